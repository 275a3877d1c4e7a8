package com.telvirel.migLib.meta;

import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom4Constraint;
import com.telvirel.migLib.dbObjModel.Dom4Sequence;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.meta.datatype.IDataType;
import com.telvirel.migLib.util.DbVersion;
import com.telvirel.migLib.util.MigException;
import com.telvirel.sqlconv.SqlFunction;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Source database의 Meta Data를 읽어 DOM으로 만드는 추상 클래스.
 * 
 * Each subclass reads one source database type and version in its own build() order.
 */
public abstract class SrcDbMeta extends DbMeta
{
    /**
     * Identity and serial columns become a sequence and a nextval default only for an HDB
     * destination of this version or higher.
     */
    public static final DbVersion HDB_MIN_VER4AUTO_INCREMENT = new DbVersion("6.1.1");

    protected static final int FUNC_FORM_UNKNOWN = -1;
    protected static final int FUNC_FORM_CONSTANT = 0;
    protected static final int FUNC_FORM_FUNCTION = 1;

    protected ArrayList<Short> mMigratableDbObjIdxList;
    /**
     * Types listed in the build report even though they are not migratable.
     */
    protected ArrayList<Short> mPsmObjListInReport;
    /**
     * Types added to mMigratableDbObjIdxList for the build report only.
     */
    private ArrayList<Short> mAddedPsmObjList4Report = new ArrayList<Short>(0);

    protected HashMap<SqlFunction, SqlFunction> mSqlFuncMap = null;
    protected boolean mIsNullOrEmptySqlFuncMap = true;

    public SrcDbMeta(Session aDbConn)
    {
        super(aDbConn);
        mMigratableDbObjIdxList = new ArrayList<Short>(0);
        mPsmObjListInReport = new ArrayList<Short>(0);
        setMigratableDbObjIdxList();
    }

    public abstract boolean isSrcDDLSupported();

    protected abstract void buildTablespace() throws MigException;

    protected abstract void buildTable() throws MigException;

    protected abstract void buildTable4Partition() throws MigException;

    protected abstract void buildTableColumn(Dom4Table aDom4Table, PreparedStatement aPstmt4Column) throws MigException;

    protected abstract void buildConstraint() throws MigException;

    protected abstract void buildConstraintColumn(PreparedStatement aPstmt, Dom4Constraint aDom) throws MigException;

    protected abstract void buildIndex() throws MigException;

    protected abstract void buildIndexColumn() throws MigException;

    protected abstract void buildProcedure() throws MigException;

    protected abstract void buildFunction() throws MigException;

    protected abstract void buildSynonym() throws MigException;

    protected abstract void buildSequence() throws MigException;

    protected abstract void buildView() throws MigException;

    protected abstract void buildMaterializedView() throws MigException;

    protected abstract void buildTrigger() throws MigException;

    protected abstract void setObjDependency() throws MigException;

    protected abstract void prepareSqlFuncMap();

    protected abstract String getAdjustedDefaultValue(IDataType aDataType, String aValue);

    /**
     * Fills mMigratableDbObjIdxList; called from the constructor.
     */
    protected abstract void setMigratableDbObjIdxList();

    /**
     * Fills mPsmObjListInReport; called before the build report is written.
     */
    public abstract void setPsmObjListInBuildReport();

    public ArrayList<Short> getMigratableDbObjIdxList()
    {
        return mMigratableDbObjIdxList;
    }

    public boolean isMigratableDom(short aDbObjTypeIdx)
    {
        return mMigratableDbObjIdxList.contains(Short.valueOf(aDbObjTypeIdx));
    }

    public void setCommonPsmObjects2Migratable4BuildReport()
    {
        setPsmObjListInBuildReport();
        for (Short idx : mPsmObjListInReport)
        {
            if (!mMigratableDbObjIdxList.contains(idx))
            {
                mMigratableDbObjIdxList.add(idx);
                mAddedPsmObjList4Report.add(idx);
            }
        }
    }

    public void unsetCommonPsmObjectsInMigratableDbObjIdxList()
    {
        mMigratableDbObjIdxList.removeAll(mAddedPsmObjList4Report);
        mAddedPsmObjList4Report.clear();
    }

    /**
     * "Y" and "YES" (any case) are true.
     */
    public static boolean convertYesNo2Boolean(String aValue)
    {
        return "Y".equalsIgnoreCase(aValue) || "YES".equalsIgnoreCase(aValue);
    }

    /**
     * Runs the bound statement and joins column 1 of every row in order.
     */
    protected String getMultilineText(PreparedStatement aPstmt) throws SQLException
    {
        StringBuilder sb = new StringBuilder();
        ResultSet rs = null;
        try
        {
            rs = aPstmt.executeQuery();
            while (rs.next())
            {
                String text = rs.getString(1);
                if (text != null)
                {
                    sb.append(text);
                }
            }
        }
        finally
        {
            Session.closeResource(rs);
        }
        return sb.toString();
    }

    /**
     * @return FUNC_FORM_FUNCTION for "NAME(...)", FUNC_FORM_CONSTANT for a bare name such as
     *         SYSDATE, FUNC_FORM_UNKNOWN for anything else (literals, numbers, expressions).
     */
    protected int getFuncForm(String aValue)
    {
        if (aValue == null)
        {
            return FUNC_FORM_UNKNOWN;
        }
        String value = aValue.trim();
        if (value.matches("[A-Za-z_][A-Za-z0-9_$#.]*\\s*\\(.*\\)"))
        {
            return FUNC_FORM_FUNCTION;
        }
        if (value.matches("[A-Za-z_][A-Za-z0-9_$#]*") && !value.equalsIgnoreCase("NULL"))
        {
            return FUNC_FORM_CONSTANT;
        }
        return FUNC_FORM_UNKNOWN;
    }

    /**
     * Replaces the function name by the destination's one from mSqlFuncMap; the value is kept when
     * the map has no such function.
     */
    protected String convertSqlFunction(String aValue, int aFuncForm)
    {
        String value = aValue.trim();
        int parenIdx = (aFuncForm == FUNC_FORM_FUNCTION) ? value.indexOf('(') : value.length();
        String name = value.substring(0, parenIdx).trim();
        SqlFunction.EParenthesisType parenType = (aFuncForm == FUNC_FORM_FUNCTION) ? SqlFunction.EParenthesisType.EXIST
                                                                                   : SqlFunction.EParenthesisType.NOT_EXIST;
        for (Map.Entry<SqlFunction, SqlFunction> entry : mSqlFuncMap.entrySet())
        {
            if (entry.getKey().getName().equalsIgnoreCase(name) && entry.getKey().getParenthesisType() == parenType
                && entry.getValue() != null)
            {
                return entry.getValue().getName() + value.substring(parenIdx);
            }
        }
        return aValue;
    }

    protected boolean isValueFunction(String aDefault)
    {
        return getFuncForm(aDefault) != FUNC_FORM_UNKNOWN;
    }

    /**
     * Fills aValues from columns 1 to aValues.length of the current row.
     * 
     * @return true (and logs the column) when any of them is null.
     */
    protected boolean hasNullValueForDepdency(String[] aNames, String[] aValues, ResultSet aRs, int aRowNo)
            throws SQLException
    {
        boolean hasNull = false;
        for (int i = 0; i < aValues.length; i++)
        {
            aValues[i] = aRs.getString(i + 1);
            if (aValues[i] == null)
            {
                mLogger.warn("Null value in dependency row " + aRowNo + ": " + aNames[i]);
                hasNull = true;
            }
        }
        return hasNull;
    }

    /**
     * Example: table T1, column ID gives "T1_ID_SEQ".
     */
    protected String getSequenceName4AutoIncrement(String aTableName, String aColumnName)
    {
        return aTableName + "_" + aColumnName + "_SEQ";
    }

    protected Dom4Sequence buildSequence4AutoIncrement(String aSeqName, long aIncrement, long aStartValue)
            throws MigException
    {
        return mDomCreator.createSequence(aSeqName, 1, Long.MAX_VALUE, aIncrement, false, false, 20, aStartValue);
    }
}
