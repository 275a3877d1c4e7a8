package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4DML;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.THierarchical;
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20010_NOCYCLE extends RuleContainer
{
    public Rule20010_NOCYCLE() throws AltiException
    {
    }



    @Override
    protected String getTitle_()
    {
        return "RULE-20010";
    }



    @Override
    protected DbVersion getMaxDbVersion_()
    {
        return new DbVersion("6.3.1.0.0");
    }



    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    {
        return SqlConvConstant.SqlType.DML;
    }



    public class Rule20010_NOCYCLE_0_0_0_0_0 extends Rule4DML
    {
        public Rule20010_NOCYCLE_0_0_0_0_0(String aTitle,
                                     SqlConvConstant.SqlType aSqlType,
                                     DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }



        //implement getDescription
        @Override
        protected String getDescription_()
        {
            return  "To convert 'NOCYCLE', 'IGNORE LOOP' should come after condition";
        }



        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.TODO;
        }



        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            // Created once before the loop and filled again for each NOCYCLE clause, so tokens
            // from earlier SELECTs remain in it while later clauses are appended.
            TSourceTokenList           tokenList = new TSourceTokenList();
            ArrayList<TSelectSqlStatement> stmtList = null;
            TSelectSqlStatement  selectStmt = null;
            THierarchical        hierarchicalClause = null;
            TExpression          connectByClause= null;
            TSourceToken         connectByToken = null;
            TSourceToken        targetToken = null;


            try
            {
                stmtList = getSelectStmtList(aStmt);

                int         size = stmtList.size();
                for(int i=0; i < size; i++)
                {
                    selectStmt = stmtList.get(i);

                    hierarchicalClause = selectStmt.getHierarchicalClause();

                    // CONNECT BY - START WITH 가 있는 SQL만
                    if  (hierarchicalClause != null)
                    {
                        // The condition's first token is used as an anchor: its position in
                        // tokenList tells where the keyword before the condition sits.
                        connectByClause     =  hierarchicalClause.getConnectByClause();
                        //connectByClause ex) connect by prior sal = 15
                        connectByToken      =  connectByClause.getStartToken();

                        // Only clauses that the parser marked as NOCYCLE are scanned; other
                        // hierarchical queries pass through with no comment.
                        if (hierarchicalClause.isNoCycle() == true )
                        {
                            hierarchicalClause.addAllMyTokensToTokenList(tokenList, 0);
                            // connectByToken ex)   connect by prior sal > 3000
                            // SELECT 문중 tokenlist 에 connect by 가 없는 SQL도 있기 때문에 동일 토큰 체크
                            int tokenSize = tokenList.size();
                            // Example: for "CONNECT BY NOCYCLE PRIOR id = pid", suppose the list
                            // holds NOCYCLE, a space token, then PRIOR at index j; then index j-2
                            // is NOCYCLE. The match therefore needs exactly one token between
                            // NOCYCLE and the condition.
                            for(int j=0; j < tokenSize; j++)
                                {
                                //connectByToken 이 있으면 그 앞 2번째 토큰에서 NOCYCLE 검색
                                if(tokenList.get(j).equals(connectByToken) )
                                {
                                    //targetToken ex) NOCYCLE
                                    targetToken = tokenList.get(j-2);
                                    // The comparison ignores case, so nocycle and NoCycle are
                                    // matched too.
                                    if (targetToken.toString().equalsIgnoreCase("NOCYCLE"))
                                    {
                                        // Stops at the first NOCYCLE that matches for this clause,
                                        // so each clause gets at most one comment from this pass.
                                        mCommentWriter.setComment(this, targetToken);
                                        break; // tokenSize for문을 빠져 나간다.
                                    }
                                }
                            } // tokenSize for
                        }//if NOCYCLE
                    }// if hierarchicalClause
                }// for selectStmt
            } catch(Exception e)
            {
                // Any failure inside the walk is logged as a warning, with a message built from
                // the exception and the statement text, and is rethrown as AltiException, so
                // callers only handle that one type.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
    }// end rule
} //end class
