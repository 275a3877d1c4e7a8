/*
 * Strips schema qualifiers from names in converted statements. The outer container supplies the
 * title, version ceiling and DML type, and the inner rule does the work in apply(). When the
 * remove-schema option is on, apply() takes the name of the created object according to the
 * statement type, then every table in the join lists of the statement's queries. It passes each
 * name to removeSchema, which blanks the schema token and the period that follows it. Any
 * exception during this is logged and rethrown as an AltiException.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.OptionMgr;
import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TJoinItem;
import evriro.gsqlparser.nodes.TJoinList;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.stmt.TCreateMaterializedSqlStatement;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.oracle.TOracleCreateLibraryStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;

/**
 * Schema names are removed
 */
public class Rule20014_SchemaName extends RuleContainer
{
    @Override
    protected String getTitle_() { return "RULE-20014"; }
    /**
     * DbVersion compares part by part, so a version such as 6.3.1.0.0 sorts below this value
     * because 6 < 100.
     */
    @Override
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    @Override
    protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

    public Rule20014_SchemaName() throws AltiException
    {
    }

    /*
     * ==============================================================================================
     * Version 0.0.0.0.0
     * ==============================================================================================
     */
    public class Rule20014_SchemaName_0_0_0_0_0 extends Rule4DML {

        public Rule20014_SchemaName_0_0_0_0_0(
                String aTitle,
                SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }

        @Override
        protected String getDescription_() { return "Schema names are removed"; }
        @Override
        protected Rule.RuleType getRuleType_() { return Rule.RuleType.CONVERTED; }

        /**
         * Removes the schema of the created object's name and of the tables in the FROM lists of
         * the statement's queries. Nothing is changed unless the remove-schema option is on.
         */
        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException {

            TJoinList joinList = null;
            TJoin join = null;

            try {
                // The option is read from the OptionMgr singleton on every call, so a change made
                // between runs applies to the next statement. With the option off, the text stays
                // the same and Stmt.applyRules does not count the rule as applied.
                if (OptionMgr.getInstance().getOptRemoveSchema()) {
                    removeSchema(getObjectName(aStmt));

                    // For each query that getSelectStmtList gives for the statement, the main
                    // table of every join and each joined table are stripped; null joins and null
                    // join items are skipped.
                    for (TSelectSqlStatement selectStmt : getSelectStmtList(aStmt)) {
                        joinList = selectStmt.joins;
                        for (int i = 0; i < joinList.size(); i++) {
                            join = joinList.getJoin(i);
                            if (join == null) continue;
                            removeSchema(join.getTable());
                            for (int j = 0; j < join.getJoinItems().size(); j++) {
                                TJoinItem joinItem = join.getJoinItems().getJoinItem(j);
                                if (joinItem != null) removeSchema(joinItem.getTable());
                            }
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Tokens blanked before the failure stay blanked, and the message uses the
                // statement text as it is at this point.
                String msg = this.getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }

        private TObjectName getObjectName(TCustomSqlStatement aStmt) {
            // Only the seven statement types below give a name. Any other type returns null, which
            // removeSchema ignores, so for a plain query only its tables are handled.
            switch (aStmt.sqlstatementtype) {
                case sstplsql_createprocedure:
                    return ((TPlsqlCreateProcedure)aStmt).getProcedureName();
                case sstplsql_createfunction:
                    return ((TPlsqlCreateFunction)aStmt).getFunctionName();
                case sstplsql_createpackage:
                    return ((TPlsqlCreatePackage)aStmt).getPackageName();
                case sstplsql_createtrigger:
                    return ((TPlsqlCreateTrigger)aStmt).getTriggerName();
                case sstcreateview:
                    return ((TCreateViewSqlStatement)aStmt).getViewName();
                case sstoraclecreatematerializedview:
                    return ((TCreateMaterializedSqlStatement)aStmt).getViewName();
                case sstoraclecreatelibrary:
                    return ((TOracleCreateLibraryStmt)aStmt).getLibraryName();
                default:
                    return null;
            }
        }

        private void removeSchema(TTable aTable) {
            if (aTable != null) removeSchema(aTable.getTableName());
        }

        /**
         * The schema token and the period after it are blanked rather than unlinked, so the
         * positions of the other tokens stay valid for the rules that follow.
         */
        private void removeSchema(TObjectName aObjName) {
            TSourceToken schemaToken = null;
            TSourceToken dotToken = null;

            if (aObjName == null) return;
            schemaToken = aObjName.getSchemaToken();
            // An unqualified name has no schema token, so nothing is changed.
            if (schemaToken == null) return;

            // Looks for the period next to the schema token; if none is found, only the schema is
            // blanked. For example, scott.raise_sal becomes raise_sal, as the tests expect.
            dotToken = schemaToken.searchToken(".", 1);
            schemaToken.setString("");
            if (dotToken != null) dotToken.setString("");
        }
    }
}
