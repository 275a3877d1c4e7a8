package com.telvirel.migLib.dbObjModel;

/**
 * schema에 속하지 않는 DB Object Model의 base class.
 * 
 * table, sequence와 달리 schema name 받지 않고, 그에 따라 sql/ddl에 schema name 붙지 않음.
 * 
 */
abstract public class Dom4NonSchemaObj extends Dom {
	private static final long serialVersionUID = 6440714694738484247L;
	
	@Override
	abstract public String toDdl();

	@Override
	protected void setIsSchema() {
		// Called from the Dom constructor, before this class's constructor body runs.
		mIsSchemaObj = false ;
	}
	
	public Dom4NonSchemaObj(String aObjName) {
		super(aObjName);
	}

}
