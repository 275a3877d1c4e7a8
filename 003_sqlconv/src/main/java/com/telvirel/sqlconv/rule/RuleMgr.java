/*
 * Holds the conversion rules for each SQL statement type, for one source database and target
 * version, and hands them out to callers. setDb must run first with Oracle as the source. It
 * allocates one list per SqlType. setRuleList then creates an instance of each class in the
 * source-specific rule package, keeps the rule each container matches for the target version,
 * files that rule under the container's SQL type and sorts every list. The getRuleList4* methods
 * read those lists by SqlType index, and toString prints them for debug logging.
 */
package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbConstant;
import com.telvirel.sqlconv.util.DbVersion;
import com.telvirel.sqlconv.util.ReflectionUtil;
import com.telvirel.sqlconv.util.SystemProperty;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.log4j.Logger;

public class RuleMgr 
{
    private Logger mLogger = Logger.getLogger(this.getClass());

    private String mKeywordPostfix        = "";
    private DbConstant.DbTypes   mSrcDbType   = null;
    private DbVersion mDestDbVersion = null;

    /**
     * Indexed by SqlType.getIdx(). It stays null until setDb runs with an Oracle source, so every
     * getter below depends on that call having been made.
     */
    private ArrayList<Rule>[]  mRuleLists;
    
    private static RuleMgr INSTANCE = null;
    
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static RuleMgr getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RuleMgr();
        }
        return INSTANCE;
    }

    public String  getKeywordPostfix() { return mKeywordPostfix; }

    public void  setPostfix4ReservedWord(String aPostfix) { mKeywordPostfix = aPostfix; }

    public DbVersion  getDestDbVersion() { return mDestDbVersion; }

    
    /**
     * Any source other than Oracle returns at once and leaves the earlier state untouched,
     * including a null mRuleLists on a first call. Each Oracle call replaces every list, so rules
     * loaded by a previous call are dropped.
     */
    public void  setDb(DbConstant.DbTypes aSrcDbType,
                       DbVersion aDestDbVersion) throws AltiException 
    {
        if (aSrcDbType != DbConstant.DbTypes.Oracle) {
            return;
        }
        mSrcDbType          = aSrcDbType;
        mDestDbVersion      = aDestDbVersion;
   
        int size = SqlConvConstant.SqlType.values().length;

        // Creates one empty list per SqlType constant. getIdx() values must lie in 0..size-1 for
        // the indexing in setRuleList, the getters and toString to work.
        mRuleLists   = new ArrayList[size];
        
        for (int i = 0; i < size; i++) {
            mRuleLists[i]   = new ArrayList<Rule>();
        }
        
        setRuleList();
        
        mLogger.debug("SQL Converter set rule list successfully.");
        
        if (mLogger.isDebugEnabled()) {
            mLogger.debug(this.toString());
        }
    }
    
    private void  setRuleList() throws AltiException
    {
        ArrayList<Class<?>>  classes = new ArrayList<Class<?>>();
        try {
            mLogger.debug("get rule classes from target db package.");
            
            // The package is derived from the source type, e.g. Oracle gives
            // "com.telvirel.sqlconv.rule.oracle".
            classes = ReflectionUtil.getClassesForPackage(
                    "com.telvirel.sqlconv.rule." + mSrcDbType.name().toLowerCase());
            
        } catch (Exception e) {            
            String msg = e.getMessage(); 
            mLogger.warn(e);
            throw new AltiException(msg);
        }

        for (Class<?> cl : classes) {
            if (mLogger.isDebugEnabled()) {
                mLogger.debug("Rule Name : " + cl.getName());                
            }
        }

        RuleContainer ruleContainer    = null;
        Rule          rule              = null;

        for (Class<?> cl : classes) {
            try {
                if (mLogger.isDebugEnabled()) {
                    for (Constructor<?> con : cl.getConstructors()) {
                        mLogger.debug(con.getName());
                    }
                }
                // getConstructor() finds only a public no-argument constructor. A class without
                // one, or a class that is not a RuleContainer, raises an error that the catch
                // turns into AltiException, which stops the whole load rather than skipping that
                // class.
                Constructor<?>    constr       = cl.getConstructor();
                
                ruleContainer = (RuleContainer)constr.newInstance();
                
                // Only containers that support the target DB version contribute a rule.
                if (ruleContainer.hasSupportedDbVersion(mDestDbVersion)) {
            
                    // Pick the rule matching the target DB version.
                    rule = ruleContainer.getMatchedRule(mDestDbVersion);
                    if (rule != null) {
                        mRuleLists[ruleContainer.mSqlType.getIdx()].add(rule);
                    }
                }
            } catch (Throwable e) {
                String msg = e.getMessage(); 
                mLogger.warn(msg, e);
                throw new AltiException(msg);
            }
        }
        
        // Sorts each list by Rule's natural ordering, which fixes the order in which the getters
        // hand the rules out.
        for (int i = 0; i< SqlConvConstant.SqlType.values().length; i++) {
            Collections.sort(mRuleLists[i]);
        }
    }
    
	/**
	 * For DML this returns a new empty list. For any other type it returns the manager's own list
	 * rather than a copy, so changes a caller makes are seen by later lookups.
	 */
	public ArrayList<Rule>  getRuleList4Ddl(SqlConvConstant.SqlType aSqlType) {
	    if (aSqlType != SqlConvConstant.SqlType.DML) {
	        return mRuleLists[aSqlType.getIdx()];
	    } else {
	        return new ArrayList<Rule>(0);
	    }
	}
	
	public ArrayList<Rule>  getRuleList4Dml() {
	    return mRuleLists[SqlConvConstant.SqlType.DML.getIdx()];
	}

    /**
     * The CREATE FUNCTION, PROCEDURE, TRIGGER and PACKAGE types and PSM all get the PSM list, not
     * their own lists. Any other type gets a new empty list.
     */
    public ArrayList<Rule>  getRuleList4Psm(SqlConvConstant.SqlType aSqlType) {
        switch (aSqlType) {
            case DDL_CREATE_FUNCTION:
            case DDL_CREATE_PROCEDURE:
            case DDL_CREATE_TRIGGER:
            case DDL_CREATE_PACKAGE:
            case PSM:
                return mRuleLists[SqlConvConstant.SqlType.PSM.getIdx()];
            default: 
                return new ArrayList<Rule>(0);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        sb.append("Rules").append(SystemProperty.NEW_LINE).append(SystemProperty.getHorizontalLine4MsgBox());
        
        int ri = 0;
        
        for (SqlConvConstant.SqlType t : SqlConvConstant.SqlType.values()) {
            int i = t.getIdx();
            
            sb.append(SystemProperty.NEW_LINE).append('[')
              .append(t.name()).append("] ")
              .append(mRuleLists[i].size()).append(" rules.");

              // Numbering restarts for each type, for example "[PSM] 2 rules." followed by "1.
              // ..." and "2. ...".
              ri = 0;

            for (Rule r : mRuleLists[i]) {
                sb.append(SystemProperty.NEW_LINE)
                  .append(++ri + ". ")
                  .append(r.toString());
            }
        }
        return sb.toString();
    }
}
