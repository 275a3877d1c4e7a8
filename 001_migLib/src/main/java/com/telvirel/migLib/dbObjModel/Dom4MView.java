/*
 * Models a materialized view with type index 13. Its DDL comes from setDestDdl with the default
 * semicolon terminator. toDdl returns only the new line, because it is reached only when that DDL
 * is empty.
 */
package com.telvirel.migLib.dbObjModel;

import com.telvirel.migLib.util.SystemProperty;

/**
 * materialized view 객체를 추상화한 model 객체.
 */
public class Dom4MView extends Dom4SchemaObj {
	private static final long serialVersionUID = -6007833565210262555L;

	public Dom4MView(String aObjName) {
		super(aObjName);
	}

	@Override
	public String toDdl() {
		return new StringBuilder().append(mDestDdl).append(SystemProperty.NEW_LINE).toString();
	}

	@Override
	public short getDbObjTypeIdx() {
		return 13;
	}
}
