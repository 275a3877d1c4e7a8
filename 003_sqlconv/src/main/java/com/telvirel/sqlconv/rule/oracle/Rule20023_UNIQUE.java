/*
 * Rewrites the UNIQUE form of a SELECT into DISTINCT for DML statements. The container supplies
 * the rule title, an upper version bound and the SQL type. The nested rule does the work in apply:
 * it gathers the SELECT statements of the statement, reads each one's distinct clause, and
 * overwrites the keyword text wherever the parser reports distinct type 4.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.nodes.TSelectDistinct;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20023_UNIQUE extends RuleContainer
{
    protected String  getTitle_()      { return "RULE-20023"; };
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); };
    protected SqlConvConstant.SqlType getSqlType_()       { return SqlConvConstant.SqlType.DML; };  
    
    public Rule20023_UNIQUE() throws AltiException
    {
    }
    
    /**
     * Converting rule; its constructor only forwards the title, SQL type and next version to
     * Rule4DML.
     */
    public class Rule20023_UNIQUE_0_0_0_0_0 extends Rule4DML
    {
        protected String    getDescription_()   { return "'UNIQUE' keyword is converted"; }
        protected Rule.RuleType  getRuleType_()      { return Rule.RuleType.CONVERTED; }

        public Rule20023_UNIQUE_0_0_0_0_0( String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion )
        {
            super( aTitle, aSqlType, aNextDbVersion );
        }

        public void apply( TCustomSqlStatement aStmt ) throws AltiException
        {
            // Distinct type code that marks the keyword to replace; a SELECT with any other type,
            // or with no distinct clause at all, is left untouched.
            int                             dt_unique_type                  = 4;
            ArrayList<TSelectSqlStatement>  selectList                      = null;
            TSelectSqlStatement             select                          = null;
            TSelectDistinct                 selectDistinct                  = null;
            int                             distinctType                    = 0;
            
            try
            {
                // Each SELECT returned here is checked on its own, so one statement holding
                // several of them can have several keywords rewritten.
                selectList = getSelectStmtList( aStmt );
                
                int size = selectList.size();
                for (int i = 0; i < size; i++)
                {
                    select = selectList.get(i);
                    selectDistinct = select.getSelectDistinct();
                    
                    if (selectDistinct != null)
                    {
                        distinctType = selectDistinct.getDistinctType();
                        
                        if (distinctType == dt_unique_type)
                        {
                            // Only the keyword node's text changes; the select list after it stays
                            // as it is.
                            selectDistinct.setString("DISTINCT");
                        }
                    }
                }
            }
            catch ( Exception e )
            {
                // Any failure, including a null from the parser, is logged as a warning and then
                // rethrown as AltiException with the same message, so the caller learns that this
                // statement could not be converted.
                String msg = getErrMsg4ApplyFailure( e, aStmt.toString() );
                mLogger.warn( msg );
                throw new AltiException( msg );
            }
        }

    }
}
