/*
 * Flags DUMP calls that take more than one argument, marking them for manual conversion.
 * ExprVisitor is created lazily by NodeVisitor and given this rule. It walks expression lists and
 * the arguments of every function call. After visiting a call's arguments it checks the name and
 * the argument count, and for a match it writes this rule's comment against the call through
 * mCommentWriter. The statement text itself is not rewritten.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.rule.AExpressionVisitor;
import com.telvirel.sqlconv.rule.ANodeVisitor;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4Expression;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class Rule20027_Function_DUMP extends RuleContainer
{
    protected String    getTitle_()    { return "RULE-20027"; }
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    protected SqlConvConstant.SqlType   getSqlType_()    { return SqlConvConstant.SqlType.DML; }    
   
    public Rule20027_Function_DUMP() throws AltiException
    {
    }
    
    public class Rule20027_DUMP_0_0_0_0_0 extends Rule4Expression
    {
        public Rule20027_DUMP_0_0_0_0_0( String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion )
        {
            super( aTitle, aSqlType, aNextDbVersion );
        }
        protected String    getDescription_()   { return "The DUMP function taking multiple arguments must be converted manually"; }
        protected Rule.RuleType  getRuleType_()      { return Rule.RuleType.TODO; }        
        /**
         * Passes this rule down so flagged calls are recorded under it.
         */
        protected TParseTreeVisitor getVisitor(){ return new NodeVisitor( this ); }
        class NodeVisitor extends ANodeVisitor
        {
            /**
             * Rule passed on to the expression visitor this NodeVisitor creates.
             */
            Rule    mRule = null;
            
            public NodeVisitor( Rule aRule )
            {
                mRule = aRule;
            }
            
            public IExpressionVisitor getExpressionVisitor() 
            {
                if ( mExprVisitor == null )
                {
                    // Built on the first request and cached for later requests on the same
                    // NodeVisitor.
                    mExprVisitor = new ExprVisitor( mRule );
                }
                
                return mExprVisitor; 
            }
        }
        
        class ExprVisitor extends AExpressionVisitor
        {
            Rule                    mRule       = null;
            
            public ExprVisitor( Rule aRule )
            {
                mRule = aRule;
            }
            /**
             * Acts only on list and function expressions, and returns true in every case, even
             * after a logged null.
             */
            public boolean exprVisit( TParseTreeNode pNode, boolean isLeafNode )
            {
                TExpression         expr        = null;
                TExpressionList     exprList    = null;
                TFunctionCall       funcCall    = null;
                EExpressionType     exprType    = null;
                String              str_DUMP    = "DUMP";
                
                try
                {
                    expr = (TExpression) pNode;
                    exprType = expr.getExpressionType();
                
                    switch ( exprType )
                    {
                    case list_t :
                        exprList = expr.getExprList();
                        visitExprList( exprList );
                        break;
                    case function_t :
                        funcCall = expr.getFunctionCall();
                        
                        exprList = funcCall.getArgs();
                        
                        if ( exprList != null )
                        {
                            // Arguments are visited first, so DUMP calls nested inside the
                            // arguments are flagged as well as the outer call.
                            visitExprList( exprList );
                            
                            int size = exprList.size();
                            
                            // For example, DUMP(col) has size 1 and is left alone, while DUMP(col,
                            // 16) has size 2 and is flagged. A call without an argument list is
                            // never checked.
                            if ( equalsToFuncName( funcCall, str_DUMP ) && size > 1 )
                                mCommentWriter.setComment( mRule, funcCall ); 
                        }
                        break;
                    }
                }
                catch ( NullPointerException e )
                {
                    // A null from the parser is only logged as a warning; no exception leaves the
                    // visitor.
                    String msg = "The parser returns null: " + e.getMessage();
                    mLogger.warn( msg );
                }

                return true;
            }
        }
    }
}
