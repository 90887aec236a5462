/*
 * Keeps terminology JSON objects in memory, in a map from workspace to a map from each
 * terminology's "name" to its object. Every call finds its terminology by the "name" of the JSON
 * it is given. Calls that change status go through mark, which writes the status and, for most of
 * them, copies the caller's "user" into an author field. The group lookups read the workspace JSON
 * that initialize stores, so initialize must run before them. destroy empties everything, and
 * later calls start again from empty workspaces.
 */
package com.obdanex.example;

import com.obdanex.BaseTerminologyAdapter;
import com.obdanex.TerminologyMetadata;
import com.obdanex.TerminologyStatus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An example terminology adapter that keeps terminologies in memory, by
 * workspace and by the terminology's "name". Its main runs one workspace
 * through each call.
 */
public class TerminologyAdapterExample extends BaseTerminologyAdapter {

	/** Terminologies by workspace, then by name */
	private Map<String, Map<String, JSONObject>> terminologies = new HashMap<String, Map<String, JSONObject>>();

	/** The workspace given to initialize, with the users' groups */
	private JSONObject workspace;

	/**
	 * The group methods read this field and ignore their own workspace argument, so calling them
	 * before initialize throws a NullPointerException.
	 */
	public void initialize(JSONObject workspace) throws Exception {
		this.workspace = workspace;
	}

	public void destroy() throws Exception {
		// Drops every workspace at once; stored() recreates an empty one on the next call, so
		// later lists come back empty rather than failing.
		terminologies.clear();
		workspace = null;
	}

	/**
	 * Returns the terminologies of a workspace by name
	 */
	private Map<String, JSONObject> stored(String workspace) {
		// computeIfAbsent also creates an entry when a workspace is only read. LinkedHashMap keeps
		// save order, so lists and searches return terminologies in the order they were first
		// saved.
		return terminologies.computeIfAbsent(workspace, name -> new LinkedHashMap<String, JSONObject>());
	}

	/**
	 * Returns the stored terminology that the JSON names
	 * 
	 * @throws Exception
	 *             if the workspace has no terminology of that name
	 */
	private JSONObject find(String workspace, JSONObject terminology) throws Exception {
		// getString throws a JSONException when the JSON has no "name", before the lookup runs.
		JSONObject stored = stored(workspace).get(terminology.getString("name"));
		if (stored == null) {
			throw new Exception("No terminology named " + terminology.getString("name") + " in workspace " + workspace);
		}
		return stored;
	}

	/**
	 * Sets the status of a stored terminology and, where an author field is
	 * named, the options' "user" as that author
	 */
	private JSONObject mark(String workspace, JSONObject options, TerminologyStatus.status status, String authorField) throws Exception {
		// put returns the same object, so the stored terminology itself is changed and returned.
		// The status is the enum constant's name, e.g. "SUBMITTED_TERMINOLOGY". "user" is read
		// only when an author field is given, and getString throws if it is absent.
		JSONObject stored = find(workspace, options).put(TerminologyStatus.TERMINOLOGY_STATUS, status.name());
		return authorField == null ? stored : stored.put(authorField, options.getString("user"));
	}

	/**
	 * Lists the terminologies for which a test holds
	 */
	private JSONObject list(String workspace, Predicate<JSONObject> test) {
		JSONArray list = new JSONArray();
		stored(workspace).values().stream().filter(test).forEach(list::put);
		return new JSONObject().put("terminologies", list);
	}

	public JSONObject saveTerminology(String workspace, JSONObject terminology) throws Exception {
		// The copy made through toString keeps later changes to the caller's JSON out of the
		// store. Removing "user" keeps the caller out of the stored fields, and saving an existing
		// name replaces the earlier terminology.
		JSONObject stored = new JSONObject(terminology.toString());
		stored.remove("user");
		stored(workspace).put(stored.getString("name"), stored);
		// mark reads the name and user from the original JSON, which still holds "user". For
		// {name: military_terms, user: alice} the stored copy gets NEW_TERMINOLOGY and alice as
		// original author.
		return mark(workspace, terminology, TerminologyStatus.status.NEW_TERMINOLOGY, TerminologyMetadata.TERMINOLOGY_ORIGINAL_AUTHOR);
	}

	public JSONObject deleteTerminology(String workspace, JSONObject terminology) throws Exception {
		// find runs first, so an unknown name throws instead of removing nothing. The removed
		// object is returned.
		return stored(workspace).remove(find(workspace, terminology).getString("name"));
	}

	public JSONObject updateTerminology(String workspace, JSONObject terminology) throws Exception {
		JSONObject stored = find(workspace, terminology);
		// Every field except "user" is copied over the stored one, including the status, which
		// mark then overwrites. For {name: military_terms, user: bob, language: ara}, language
		// becomes ara and bob becomes modification author.
		for (String field : terminology.keySet()) {
			if (!field.equals("user")) {
				stored.put(field, terminology.get(field));
			}
		}
		return mark(workspace, terminology, TerminologyStatus.status.UPDATED_TERMINOLOGY, TerminologyMetadata.TERMINOLOGY_MODIFICATION_AUTHOR);
	}

	public JSONObject getTerminologies(String workspace, JSONObject facetOptions) throws Exception {
		// With no status in the options the filter sees null and lists every terminology; main's
		// call after destroy relies on this.
		String status = facetOptions.optString(TerminologyStatus.TERMINOLOGY_STATUS, null);
		return list(workspace, terminology -> status == null || status.equals(terminology.getString(TerminologyStatus.TERMINOLOGY_STATUS)));
	}

	public JSONObject getTerminology(String workspace, JSONObject terminology) throws Exception {
		return find(workspace, terminology);
	}

	public JSONObject getTerminologyProperties(String workspace, JSONObject terminology) throws Exception {
		// This org.json constructor copies only the named keys that are present, so fields never
		// set are left out rather than returned as null.
		return new JSONObject(find(workspace, terminology), TerminologyStatus.TERMINOLOGY_STATUS,
				TerminologyMetadata.TERMINOLOGY_ORIGINAL_AUTHOR, TerminologyMetadata.TERMINOLOGY_MODIFICATION_AUTHOR,
				TerminologyMetadata.TERMINOLOGY_VETTING_AUTHOR, TerminologyMetadata.TERMINOLOGY_SUPPORTING_SCHEMA_NAME,
				TerminologyMetadata.TERMINOLOGY_SUPPORTING_SCHEMA_DATA, TerminologyMetadata.TERMINOLOGY_SUPPORTING_INDEXING_SCHEMA_NAME,
				TerminologyMetadata.TERMINOLOGY_SUPPORTING_INDEXING_SCHEMA_DATA);
	}

	public JSONObject searchLocalTerminology(String workspace, JSONObject options) throws Exception {
		String query = options.getString("query");
		// A case-sensitive substring test on the name; "query" is required and getString throws
		// without it.
		return list(workspace, terminology -> terminology.getString("name").contains(query));
	}

	public JSONObject submitTerminology(String workspace, JSONObject submittalOptions) throws Exception {
		// No author field is given, so submitting does not read "user" and records no submitter.
		return mark(workspace, submittalOptions, TerminologyStatus.status.SUBMITTED_TERMINOLOGY, null);
	}

	public JSONObject rejectTerminology(String workspace, JSONObject rejectionOptions) throws Exception {
		// Rejection and publishing write the same vetting author field, so whichever runs last
		// names the vetting user.
		return mark(workspace, rejectionOptions, TerminologyStatus.status.REJECTED_TERMINOLOGY, TerminologyMetadata.TERMINOLOGY_VETTING_AUTHOR);
	}

	public JSONObject publishTerminology(String workspace, JSONObject publishJson) throws Exception {
		return mark(workspace, publishJson, TerminologyStatus.status.APPROVED_TERMINOLOGY, TerminologyMetadata.TERMINOLOGY_VETTING_AUTHOR);
	}

	public JSONObject getUserSubmittalGroups(String workspace, JSONObject user) throws Exception {
		// getJSONObject throws if the workspace has no "submittal_groups". A user missing from it
		// gets an empty array; carol here gets [] while her vetting groups are [reviewers,
		// admins].
		return new JSONObject().put("groups", this.workspace.getJSONObject("submittal_groups").optJSONArray(user.getString("user"), new JSONArray()));
	}

	public JSONObject getUserVettingGroups(String workspace, JSONObject user) throws Exception {
		return new JSONObject().put("groups", this.workspace.getJSONObject("vetting_groups").optJSONArray(user.getString("user"), new JSONArray()));
	}

	/**
	 * Runs one workspace through the adapter and prints each result
	 */
	public static void main(String[] args) throws Exception {
		String workspace = "lexicography";
		TerminologyAdapterExample adapter = new TerminologyAdapterExample();
		adapter.initialize(new JSONObject("{name: lexicography, submittal_groups: {alice: [editors], bob: [editors]},"
				+ " vetting_groups: {carol: [reviewers, admins]}}"));

		// The schema name is saved as an ordinary field, so it comes back later through
		// getTerminologyProperties.
		System.out.println("save: " + adapter.saveTerminology(workspace, new JSONObject("{name: military_terms, user: alice,"
				+ " " + TerminologyMetadata.TERMINOLOGY_SUPPORTING_SCHEMA_NAME + ": lmf_rev16.xsd}")));
		System.out.println("save: " + adapter.saveTerminology(workspace, new JSONObject("{name: diplomacy_terms, user: bob}")));
		System.out.println("update: " + adapter.updateTerminology(workspace, new JSONObject("{name: military_terms, user: bob, language: ara}")));
		System.out.println("submit: " + adapter.submitTerminology(workspace, new JSONObject("{name: military_terms, user: bob}")));
		System.out.println("submit: " + adapter.submitTerminology(workspace, new JSONObject("{name: diplomacy_terms, user: bob}")));
		// diplomacy_terms goes from submitted to rejected, with carol as vetting author; only
		// military_terms is approved below.
		System.out.println("reject: " + adapter.rejectTerminology(workspace, new JSONObject("{name: diplomacy_terms, user: carol}")));
		System.out.println("publish: " + adapter.publishTerminology(workspace, new JSONObject("{name: military_terms, user: carol}")));
		System.out.println("search 'terms': " + adapter.searchLocalTerminology(workspace, new JSONObject("{query: terms}")));
		System.out.println("approved: " + adapter.getTerminologies(workspace, new JSONObject().put(TerminologyStatus.TERMINOLOGY_STATUS,
				TerminologyStatus.status.APPROVED_TERMINOLOGY.name())));
		// Prints status APPROVED_TERMINOLOGY, original author alice, modification author bob,
		// vetting author carol and the schema name.
		System.out.println("properties: " + adapter.getTerminologyProperties(workspace, new JSONObject("{name: military_terms}")));
		System.out.println("carol's submittal groups: " + adapter.getUserSubmittalGroups(workspace, new JSONObject("{user: carol}")));
		System.out.println("carol's vetting groups: " + adapter.getUserVettingGroups(workspace, new JSONObject("{user: carol}")));
		System.out.println("delete: " + adapter.deleteTerminology(workspace, new JSONObject("{name: diplomacy_terms}")));
		try {
			// diplomacy_terms was just deleted, so find throws and only the message is printed.
			adapter.getTerminology(workspace, new JSONObject("{name: diplomacy_terms}"));
		} catch (Exception exception) {
			System.out.println("get: " + exception.getMessage());
		}
		adapter.destroy();
		System.out.println("all terminologies after destroy: " + adapter.getTerminologies(workspace, new JSONObject()));
	}
}
