/*
 * Lists categories of SQL functions, each tied to a short label, and maps a label back to its
 * category.
 */
package com.telvirel.sqlconv;

public enum ESqlFunctionType {
	MODEL						("MODEL"),
	OBJECT_REFERENCE			("OBJ_REF"),
	ENVIRONMENT_AND_IDENTIFIER	("END_N_ID"),
	NULL_RELATED				("NULL_RELATED"),
	ENCODING_AND_DECODING		("ENC_N_DEC"),
	XML							("XML"),
	HIERARCHICAL				("HIERARCHICAL"),
	COLLECTION					("COLLECTION"),
	LARGE_OBJECT				("LARGE_OBJ"),
	DATA_MINING					("DATA_MINING"),
	CONVERSION					("CONVERSION"),
	DATETIME					("DATETIME"),
	CHARACTER					("CHARACTER"),
	NUMERIC						("NUMERIC"),
	ANALYTIC					("ANALYTIC"),
	AGGREGATE					("AGGREGATE"),
	UNKNOWN						("UNKNOWN");
	
	private String mTypeName = null;
	
	ESqlFunctionType(String aTypeName) {
		this.mTypeName = aTypeName;
	}
	
	public String getTypeName() { return mTypeName; }
	
	/**
	 * Compares the argument case-insensitively with each label, not the constant name, so
	 * "obj_ref" yields OBJECT_REFERENCE while "OBJECT_REFERENCE" yields UNKNOWN. No match also
	 * yields UNKNOWN, and a null argument throws NullPointerException.
	 */
	static ESqlFunctionType getFunctionType(String aTypeName) {
		ESqlFunctionType functionType = UNKNOWN;
		
		for (ESqlFunctionType t : ESqlFunctionType.values()) {
			if (aTypeName.equalsIgnoreCase(t.getTypeName()))
				functionType = t;
		}
		
		return functionType;
	}
}
