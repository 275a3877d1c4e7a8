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
import evriro.gsqlparser.EFunctionType;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;

public class Rule20026_Function_CAST extends RuleContainer
{
    protected String    getTitle_()         { return "RULE-20026"; };
    protected DbVersion getMaxDbVersion_()  { return new DbVersion("100.0.0.0.0"); };
    protected SqlConvConstant.SqlType   getSqlType_()       { return SqlConvConstant.SqlType.DML; };    
    
    public Rule20026_Function_CAST() throws AltiException
    {
    }
    
    public class Rule20026_Function_CAST_0_0_0_0_0 extends Rule4Expression
    {
        public Rule20026_Function_CAST_0_0_0_0_0( String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion )
        {
            super( aTitle, aSqlType, aNextDbVersion );
        }
        protected String    getDescription_()    { return "The CAST function taking a subquery as an argument must be converted manually"; }
        protected Rule.RuleType  getRuleType_()       { return Rule.RuleType.TODO; }        
        /**
         * Passes this rule down so the comment writer can record which rule flagged the call.
         */
        protected TParseTreeVisitor getVisitor()            { return new NodeVisitor( this ); }
        class NodeVisitor extends ANodeVisitor
        {
            /**
             * Rule handed to the expression visitor this NodeVisitor creates.
             */
            Rule    mRule       = null;
            
            public NodeVisitor( Rule aRule )
            {
                mRule = aRule;
            }
            
            public IExpressionVisitor getExpressionVisitor() 
            {
                if ( mExprVisitor == null )
                {
                    // Created once per NodeVisitor and carrying the same rule on every later
                    // request.
                    mExprVisitor = new ExprVisitor( mRule );
                }
                
                return mExprVisitor; 
            }
        }
        
        class ExprVisitor extends AExpressionVisitor
        {
            /**
             * Rule named in each comment written for a flagged CAST.
             */
            Rule                    mRule       = null;
            
            public ExprVisitor( Rule aRule )
            {
                mRule = aRule;
            }
            /**
             * Only list and function expressions are acted on, and other types fall through the
             * switch. The method returns true in every case, even after a logged null.
             */
            public boolean exprVisit( TParseTreeNode pNode, boolean isLeafNode )
            {
                TExpression         expr        = null;
                TFunctionCall       funcCall    = null;
                TExpressionList     exprList    = null;
                EExpressionType     exprType    = null;
                EFunctionType       funcType    = null;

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
                    case function_t:
                        funcCall = expr.getFunctionCall();
                        funcType = funcCall.getFunctionType();
                        
                        if ( funcType == EFunctionType.cast_t )
                        {
                            // For CAST only the first operand's expression type is checked; that
                            // operand is not traversed further, and CAST calls of other forms are
                            // left alone.
                            expr = funcCall.getExpr1();
                            if ( expr != null )
                            {
                                exprType = expr.getExpressionType();
                                // A multiset operand marks the call for manual work: the comment
                                // writer records this rule against the function call and the
                                // expression itself stays as it is.
                                if ( exprType == EExpressionType.multiset_t )
                                    mCommentWriter.setComment( mRule, funcCall ); 
                            }
                        }
                        else
                        {
                            // Non-CAST calls have their arguments visited, so a CAST nested inside
                            // another function's arguments is still found.
                            exprList = funcCall.getArgs();
                            if ( exprList != null )
                                visitExprList( exprList );
                        }
                        
                        break;
                    }
                }
                catch ( NullPointerException e )
                {
                    // A null from the parser is only logged as a warning and does not stop the
                    // traversal.
                    String msg = "The parser returns null: " + e.getMessage();
                    mLogger.warn( msg );
                }

                return true;
            }
            
            
        }
    }
}
