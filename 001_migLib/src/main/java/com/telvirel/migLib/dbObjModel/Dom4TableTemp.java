package com.telvirel.migLib.dbObjModel;

/**
 * Temporary table model. Its rows live for a session or for a transaction.
 */
public abstract class Dom4TableTemp extends Dom4Table
{
	private static final long serialVersionUID = -6010938377010871256L;

	protected boolean mIsSessionSpecific;

	public Dom4TableTemp(String aObjName, boolean aIsSessionSpecific)
	{
		super(aObjName, 0, 0, false);
		mIsTemporary = true;
		mIsSessionSpecific = aIsSessionSpecific;
	}

	/**
	 * Session-specific rows are kept until the session ends, the others until the commit.
	 */
	protected String getTempAttrClause()
	{
		return mIsSessionSpecific ? "ON COMMIT PRESERVE ROWS" : "ON COMMIT DELETE ROWS";
	}
}
