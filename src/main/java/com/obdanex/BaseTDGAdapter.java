package com.obdanex;

/**
 * Base TDG adapter class. The terminology adapters extend it through
 * BaseTerminologyAdapter.
 */
public abstract class BaseTDGAdapter {

}
