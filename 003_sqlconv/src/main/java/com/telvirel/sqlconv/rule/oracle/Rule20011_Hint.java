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
import evriro.gsqlparser.stmt.TSelectSqlStatement;

import java.util.ArrayList;

public class Rule20011_Hint extends RuleContainer
{
    public Rule20011_Hint() throws AltiException
    {
    }



    @Override
    protected String getTitle_()
    {
        return "RULE-20011";
    }



    @Override
    protected DbVersion getMaxDbVersion_()
    {
        return new DbVersion("100.0.0.0.0");
    }



    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    {
        return SqlConvConstant.SqlType.DML;
    }



    public class Rule20011_Hint_0_0_0_0_0 extends Rule4DML
    {
        public Rule20011_Hint_0_0_0_0_0(String aTitle,
                                        SqlConvConstant.SqlType aSqlType,
                                        DbVersion aNextDbVersion)
        {
            super(aTitle, aSqlType, aNextDbVersion);
        }



        @Override
        protected String getDescription_()
        {
            return "All hints are removed";
        }



        @Override
        protected Rule.RuleType getRuleType_()
        {
            return Rule.RuleType.CONVERTED;
        }



        @Override
        public void apply(TCustomSqlStatement aStmt) throws AltiException
        {
            TSourceTokenList                tokenList = null;
            ArrayList<TSelectSqlStatement>  selectList = null;
            TSelectSqlStatement             select = null;
            String                          hint_str = null;
            TSourceToken                    hint = null;

            try
            {
                // The outer statement's token list is searched rather than one list per SELECT,
                // because nested SELECTs and their hints are all part of this one statement's
                // tokens.
                tokenList = aStmt.sourcetokenlist;
                selectList = getSelectStmtList(aStmt);

                int size = selectList.size();

                // select 구문은 중첩되어 있을 수 있고, 각각 hint 를 가질 수 있음
                for (int i = 0; i < size; i++)
                {
                    select = selectList.get(i);

                    // hint 가 없는 select 가 더 많을 수 있으므로 null 체크
                    hint_str = select.getOracleHint();
                    if (hint_str != null)
                    {
                        // hint 가 있는 select 인 경우에만 해당 hint token 을 찾아서 제거함
                        hint = getHint(hint_str, tokenList);
                        if ( hint != null )
                        {
                            // hint 삭제 (token 이 제거되지 않고 string만 "" 로 set 해야 함)
                            hint.setString("");
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Errors are logged as warnings and rethrown as AltiException, with a message
                // built from the exception and the statement text.
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }



        // 일치하는 token 이 없으면 null 을 반환함
        private TSourceToken getHint(String aHint_str, TSourceTokenList aTokenList)
        {
            TSourceToken                    token = null;

            int size = aTokenList.size();
            for (int i = 0; i < size; i++)
            {
                token = aTokenList.get(i);
                if (token != null)
                {
                    if (token.toString().equalsIgnoreCase(aHint_str))
                    {
                        return token;
                    }
                }
            }

            return null;
        }
    }// end rule
} //end class
