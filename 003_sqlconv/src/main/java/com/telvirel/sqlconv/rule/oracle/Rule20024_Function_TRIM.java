/*
 * Rewrites TRIM calls in DML expressions into a form with plain positional arguments. The
 * container holds the rule title, version bound and SQL type, and its nested rule hands the
 * traversal a NodeVisitor that lazily creates one ExprVisitor. ExprVisitor descends into
 * expression lists and function arguments. For each TRIM it first visits the string and
 * trim-character expressions and then calls convertTRIM. convertTRIM chooses LTRIM or RTRIM from
 * the LEADING or TRAILING keyword, drops that keyword through removeToken, and writes the
 * arguments back as text.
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
import evriro.gsqlparser.EFunctionType;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TTrimArgument;

public class Rule20024_Function_TRIM extends RuleContainer
{
    public Rule20024_Function_TRIM() throws AltiException
    {
    }
    
    protected String    getTitle_()         { return "RULE-20024"; }
    protected DbVersion getMaxDbVersion_()  { return new DbVersion("100.0.0.0.0"); }
    protected SqlConvConstant.SqlType   getSqlType_()       { return SqlConvConstant.SqlType.DML; }
    
    public class Rule20024_Function_TRIM_0_0_0_0_0 extends Rule4Expression
    {
        public Rule20024_Function_TRIM_0_0_0_0_0( String aTitle, SqlConvConstant.SqlType aSqlType,
                                                  DbVersion aNextDbVersion )
        {
            super( aTitle, aSqlType, aNextDbVersion );
        }

        protected String    getDescription_()   { return "The arguments of the TRIM function are converted"; }
        protected Rule.RuleType  getRuleType_()      { return Rule.RuleType.CONVERTED; }
        /**
         * Each call builds a fresh NodeVisitor, so the cached expression visitor is not shared
         * between calls of getVisitor.
         */
        protected TParseTreeVisitor getVisitor(){ return new NodeVisitor(); }
        
        class NodeVisitor extends ANodeVisitor
        {
            public IExpressionVisitor getExpressionVisitor()
            {
                // Created on the first request and reused for later requests on the same
                // NodeVisitor.
                if ( mExprVisitor == null )
                    mExprVisitor = new ExprVisitor();

                return mExprVisitor;
            }
        }

        class ExprVisitor extends AExpressionVisitor
        {
            /**
             * Handles one expression node, and pNode is cast to TExpression, so it must be one.
             * Lists and the arguments of non-TRIM functions go through visitExprList, and any
             * other expression type is ignored. The method returns true in every case, even after
             * a logged null.
             */
            public boolean exprVisit( TParseTreeNode pNode, boolean isLeafNode )
            {
                TExpression                 expr                = null;
                TExpressionList             exprList            = null;
                TFunctionCall               funcCall            = null;
                TObjectName                 funcName            = null;
                TTrimArgument               trimArg             = null;
                TExpression                 trimSrc             = null;
                EExpressionType             exprType            = null;
                EFunctionType               funcType            = null;

                try
                {
                    expr        = (TExpression) pNode;
                    exprType    = expr.getExpressionType();

                    switch ( exprType )
                    {
                    case list_t:
                        exprList = expr.getExprList();
                        visitExprList( exprList );
                        break;

                    case function_t:
                        funcCall = expr.getFunctionCall();
                        funcType = funcCall.getFunctionType();

                        if ( funcType == EFunctionType.trim_t )
                        {
                            funcName = funcCall.getFunctionName();
                            // If the parser gives no trim argument, the NullPointerException
                            // handler below logs a warning and this TRIM is left unconverted.
                            trimArg = funcCall.getTrimArgument();

                            // Both operands are traversed before convertTRIM replaces the argument
                            // text, so TRIM calls nested inside them are converted first.
                            trimSrc = trimArg.getStringExpression();
                            if ( trimSrc != null )
                                trimSrc.preOrderTraverse( this );

                            trimSrc = trimArg.getTrimCharacter();
                            if ( trimSrc != null )
                                trimSrc.preOrderTraverse( this );

                            convertTRIM( funcName, trimArg );
                        }
                        else
                        {
                            exprList = funcCall.getArgs();
                            if ( exprList != null )
                                visitExprList( exprList );
                        }
                        break;

                    default:
                        break;
                    }
                }
                catch ( NullPointerException e )
                {
                    // A null from the parser counts as a skip, not a failure: only a warning is
                    // logged and no exception leaves the visitor.
                    String msg = "The parser returns null: " + e.getMessage();
                    mLogger.warn( msg );
                }

                return true;
            }

            /**********************************************************************
             * Converts TRIM( LEADING | TRAILING ... ) to LTRIM / RTRIM and        *
             * rewrites the trim arguments as "src" or "src, character".           *
             **********************************************************************/
            private void convertTRIM( TObjectName aFuncName, TTrimArgument aTrimArgument )
            {
                TSourceToken                token               = null;
                TExpression                 character           = null;
                TExpression                 src                 = null;

                String                      str_LEADING         = "LEADING";
                String                      str_TRAILING        = "TRAILING";
                String                      str_LTRIM           = "LTRIM"; 
                String                      str_RTRIM           = "RTRIM";
            
                // With BOTH, or any keyword other than LEADING and TRAILING, the name stays TRIM
                // but the keyword is still removed. For example, TRIM(LEADING 'x' FROM col) gets
                // the name LTRIM and the argument text "col, 'x'", while TRIM(col) has no keyword
                // and gets just "col".
                token = aTrimArgument.getBoth_trailing_leading();
                if ( token != null )
                {
                    if ( token.astext.equalsIgnoreCase( str_LEADING ) )
                        aFuncName.setString( str_LTRIM );
                    else if ( token.astext.equalsIgnoreCase( str_TRAILING ) )
                        aFuncName.setString( str_RTRIM );
                    
                    removeToken( token );
                }
                
                character = aTrimArgument.getTrimCharacter();
                src = aTrimArgument.getStringExpression();
                
                // Without a trim character the argument text is the source expression alone; with
                // one, the source comes first and the character second, joined by a comma.
                if ( character == null )
                    aTrimArgument.setString( src.toString() );
                else
                    aTrimArgument.setString( src + ", " + character );
                
            }
                        
            /**
             * Removes a keyword token from its token list together with the non-solid tokens
             * directly beside it.
             */
            private void removeToken( TSourceToken aToken )
            {
                TSourceTokenList            tokenList           = null;
                TSourceToken                token               = null;

                tokenList = aToken.container;
                // The loop covers posinlist-1 through posinlist+1. With posinlist 5 it checks
                // positions 4, 5 and 6 and removes only the tokens the parser marks as non-solid.
                int cnt = aToken.posinlist + 2; 

                for ( int i = aToken.posinlist - 1 ; i < cnt; i++ )
                {
                    token = tokenList.get( i );
                    
                    if ( token != null  && token.isnonsolidtoken() )
                        token.removeMyFromTokenList();   
                }
                
                // The keyword itself is removed last, whatever its own kind.
                aToken.removeMyFromTokenList();
            }
        }
    }
}
