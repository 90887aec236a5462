/*
 * Defines the abstract contract that each terminology adapter subclass must implement, on top of
 * BaseTDGAdapter. A pair of lifecycle methods sets up and tears down the adapter. Each remaining
 * operation takes a workspace String plus a JSON request and returns a JSON result, so callers
 * exchange all terminology data as JSONObject. Every method may throw any Exception, which callers
 * must handle.
 */
package com.obdanex;

import org.json.JSONObject;

/**
 * Base TDG Terminology adapter class. All terminology adapters should extend this class.
 *
 */
public abstract class BaseTerminologyAdapter extends BaseTDGAdapter {
   
   /**
    * Unlike the other operations, setup receives the workspace as a JSONObject rather than a
    * String.
    */
   public abstract void initialize(JSONObject workspace) throws Exception;
   public abstract void destroy() throws Exception;

   public abstract JSONObject saveTerminology(String workspace, JSONObject terminology) throws Exception;
   public abstract JSONObject deleteTerminology(String workspace, JSONObject terminology) throws Exception;
   public abstract JSONObject updateTerminology(String workspace, JSONObject terminology) throws Exception;
   public abstract JSONObject getTerminologies(String workspace, JSONObject facetOptions) throws Exception;
   public abstract JSONObject getTerminology(String workspace, JSONObject terminology) throws Exception;
   public abstract JSONObject getTerminologyProperties(String workspace, JSONObject terminology) throws Exception;
   public abstract JSONObject searchLocalTerminology(String workspace, JSONObject options) throws Exception;
   public abstract JSONObject submitTerminology(String workspace, JSONObject submittalOptions) throws Exception;
   public abstract JSONObject rejectTerminology(String workspace, JSONObject rejectionOptions) throws Exception;
   public abstract JSONObject publishTerminology(String workspace, JSONObject publishJson) throws Exception;
   public abstract JSONObject getUserSubmittalGroups(String workspace, JSONObject user) throws Exception;
   public abstract JSONObject getUserVettingGroups(String workspace, JSONObject user) throws Exception;

}
