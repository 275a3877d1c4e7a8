package com.telvirel.sqlconv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvirel.sqlconv.util.DbConstant;
import com.telvirel.sqlconv.util.DbVersion;

import org.junit.Test;

/**
 * The ./conf data files load through the validating reader, and their entries reach the rules
 * according to the target version.
 */
public class XmlFileMgrTest
{
    @Test
    public void testConfFiles() throws Exception
    {
        XmlFileMgr mgr = XmlFileMgr.getInstance();
        mgr.setDb(DbConstant.DbTypes.Oracle, new DbVersion("6.3.1.0.0"));

        // a function the target lacks, with a supported alternative, and one without
        SqlFunction sysTs = null;
        SqlFunction lag = null;
        for (SqlFunction f : mgr.getUnsupportedSqlFunctionList())
        {
            if (f.getName().equals("SYSTIMESTAMP")) sysTs = f;
            if (f.getName().equals("LAG")) lag = f;
        }
        assertEquals("SYSDATE", sysTs.getConvertableFunction().getName());
        assertEquals(SqlFunction.EParenthesisType.NOT_EXIST, sysTs.getParenthesisType());
        assertEquals(null, lag.getConvertableFunction());
        assertEquals(sysTs, mgr.getFunctionConvMap().keySet().stream()
                               .filter(f -> f.getName().equals("SYSTIMESTAMP")).findFirst().get());
        assertTrue(mgr.getSqlFunctionList(ESqlFunctionType.AGGREGATE).stream().anyMatch(f -> f.getName().equals("SUM")));

        // functions of unsupported packages are listed apart from the procedures
        assertTrue(mgr.getUnsupportedBuiltinPkgList(1).contains("DBMS_SQL.OPEN_CURSOR"));
        assertFalse(mgr.getUnsupportedBuiltinPkgList(0).contains("DBMS_SQL.OPEN_CURSOR"));
        assertEquals("VARCHAR(32000)", mgr.getDataTypeMap().get("LONG").toString());

        // from 6.5.1.0.0 on the target has LAG
        mgr.setDb(DbConstant.DbTypes.Oracle, new DbVersion("6.5.1.0.0"));
        assertFalse(mgr.getUnsupportedSqlFunctionList().stream().anyMatch(f -> f.getName().equals("LAG")));

        mgr.setDb(DbConstant.DbTypes.MsSql, new DbVersion("6.3.1.0.0"));
        assertTrue(mgr.getFunctionConvMap().keySet().stream().anyMatch(f -> f.getName().equals("GETDATE")));
    }
}
