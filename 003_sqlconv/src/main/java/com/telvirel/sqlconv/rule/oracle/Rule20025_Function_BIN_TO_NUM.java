/*
 * Rewrites BIN_TO_NUM calls in DML expressions by joining their arguments with the || operator.
 * NodeVisitor lazily builds one ExprVisitor, which walks expression lists and the arguments of
 * every function call. Once a call's arguments have been visited, a call whose name matches
 * BIN_TO_NUM has its argument list text replaced by concatArguments. The container only supplies
 * the rule title, version bound and SQL type.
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

public class Rule20025_Function_BIN_TO_NUM extends RuleContainer
{
    protected String     getTitle_()   { return "RULE-20025"; }
    protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
    protected SqlConvConstant.SqlType getSqlType_()        { return SqlConvConstant.SqlType.DML; }    
   
    public Rule20025_Function_BIN_TO_NUM() throws AltiException
    {
    }
    
    public class Rule20025_Function_BIN_TO_NUM_0_0_0_0_0 extends Rule4Expression
    {
        public Rule20025_Function_BIN_TO_NUM_0_0_0_0_0( String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion )
        {
            super( aTitle, aSqlType, aNextDbVersion );
        }
        protected String    getDescription_()   { return "The arguments of the BIN_TO_NUM function are concatenated."; }
        protected Rule.RuleType  getRuleType_()      { return Rule.RuleType.CONVERTED; }        
        /**
         * Each call returns a new NodeVisitor with its own cached expression visitor.
         */
        protected TParseTreeVisitor getVisitor(){ return new NodeVisitor(); }
        class NodeVisitor extends ANodeVisitor
        {
            public IExpressionVisitor getExpressionVisitor() 
            {
                // Built on the first request and cached in mExprVisitor for later requests on the
                // same NodeVisitor.
                if ( mExprVisitor == null )
                {
                    mExprVisitor = new ExprVisitor();
                }
                
                return mExprVisitor; 
            }
        }
        
        class ExprVisitor extends AExpressionVisitor
        {
            /**
             * The arguments of every function call are descended into, BIN_TO_NUM included, and
             * expression types other than list and function fall through the switch untouched. The
             * method returns true in every case, even after a logged null.
             */
            public boolean exprVisit( TParseTreeNode pNode, boolean isLeafNode )
            {
                TExpression         expr        = null;
                TExpressionList     exprList    = null;
                TFunctionCall       funcCall    = null;
                TExpressionList     funcArgs    = null;
                EExpressionType     exprType    = null;

                String str_BIN_TO_NUM       = "BIN_TO_NUM";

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
                        
                        funcArgs = funcCall.getArgs();
                        if ( funcArgs != null )
                        {
                            // Arguments are visited before the outer call is checked, so
                            // BIN_TO_NUM calls nested in the arguments are handled before the
                            // outer argument list is rewritten. A call with no argument list is
                            // skipped entirely.
                            visitExprList( funcArgs );
                            
                            // The name test is delegated to equalsToFuncName with the literal
                            // BIN_TO_NUM.
                            if ( equalsToFuncName( funcCall, str_BIN_TO_NUM ) )
                                concatArguments( funcArgs );
                        }
                        break;
                    }
                }
                catch ( NullPointerException e )
                {
                    // A null from the parser is only logged as a warning; the visitor carries on.
                    String msg = "The parser returns null: " + e.getMessage();
                    mLogger.warn( msg );
                }

                return true;
            }
            
            /**
             * For example, BIN_TO_NUM(1, 0, 1) gets the argument text "1 || 0 || 1". With a single
             * argument, or none, the list is left unchanged.
             */
            private void concatArguments( TExpressionList aFuncArgs )
            {
                int         size    = 0;
                int         i       = 0;
                StringBuffer sb     = new StringBuffer();
                
                size = aFuncArgs.size();
                
                if ( size > 1 )
                {
                    for ( i = 0; i < size; i++ )
                    {
                        // The separator goes before every argument except the first, so no leading
                        // or trailing || appears.
                        if ( i != 0 )
                            sb.append( " || " );
                    
                        sb.append( aFuncArgs.getExpression( i ) );
                    }
                    aFuncArgs.setString( sb.toString() );
                }
            }
        }
    }
}
