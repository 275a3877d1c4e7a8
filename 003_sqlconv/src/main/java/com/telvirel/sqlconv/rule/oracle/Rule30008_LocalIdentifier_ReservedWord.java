/*
 * Converts local identifiers in a stored program whose names are reserved words, using a
 * configured keyword postfix. applyPSM loads the postfix and the ReservedWordMgr into instance
 * fields, then calls visitPlsqlBlock. That method walks the program and its nested blocks and
 * builds a tree of IdNode objects: one node per block and, under it, one child per declared name
 * that is a reserved word. Each block then scans its own source tokens for identifier chains.
 * getName2Conv resolves each chain against the tree, returning the rewritten text, or an empty
 * string when the chain does not name a tracked declaration.
 */
package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.hdb.reservedword.ReservedWordMgr;
import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.idTree.IdNode;
import com.telvirel.sqlconv.idTree.IdNodeMgr;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4PSM;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.rule.RuleMgr;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;

import java.util.ArrayList;

/**
 * Rule container that reports this rule's title, maximum DbVersion and PSM SQL type; the
 * conversion itself is in the inner Rule4PSM class.
 */
public class Rule30008_LocalIdentifier_ReservedWord extends RuleContainer
{
    public Rule30008_LocalIdentifier_ReservedWord() throws AltiException
    { }
    
    @Override
    protected String getTitle_()
    { return "RULE-30008"; }

    @Override
    protected DbVersion getMaxDbVersion_()
    { return new DbVersion("100.0.0.0.0"); }

    @Override
    protected SqlConvConstant.SqlType getSqlType_()
    { return SqlConvConstant.SqlType.PSM; }
    
    /**
     * Rule4PSM implementation marked CONVERTED; the constructor passes its arguments unchanged to
     * the superclass.
     */
    public class Rule30008_LocalIdentifier_ReservedWord_0_0_0_0_0 extends Rule4PSM
    {
        /**
         * Both fields are filled at the start of every applyPSM call and read by visitPlsqlBlock
         * and getName2Conv, so those helpers must only run after applyPSM has set them.
         */
        private ReservedWordMgr    mReservedWordMgr    = null;
        private String             mKeywordPostfix     = null;

        public Rule30008_LocalIdentifier_ReservedWord_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType,
                DbVersion aNextDbVersion)
        { super(aTitle, aSqlType, aNextDbVersion); }

        @Override
        protected String getDescription_()
        { return "The local identifier that is an TELVIREL reserved word is converted"; }
    
        @Override
        protected Rule.RuleType getRuleType_()
        { return Rule.RuleType.CONVERTED; }
        
        @Override
        public void applyPSM(TCommonStoredProcedureSqlStatement aStmt) throws AltiException
        {
            try
            {
                mKeywordPostfix = RuleMgr.getInstance().getKeywordPostfix();
                
                // A null or empty postfix is refused before any tree is built; the exception is
                // caught below and rethrown as an apply failure.
                if (    (mKeywordPostfix == null)
                     || (mKeywordPostfix.length() == 0) )
                {
                    throw new AltiException("Postfix for keyword length is zero.");
                }
                
                mReservedWordMgr = ReservedWordMgr.getInstance();
                
                // The top-level program has no parent node, so its IdNode becomes the root of the
                // tree.
                visitPlsqlBlock(null, aStmt);
            }
            catch (Exception e)
            {
                String msg = getErrMsg4ApplyFailure(e, aStmt.toString());
                mLogger.warn(msg);
                throw new AltiException(msg);
            }
        }
        
        /**
         * Builds the IdNode for one block and links it under aParent, recurses into nested blocks,
         * records reserved-word declarations, then rewrites matching identifier chains in the
         * block's tokens. Recursion happens before this block's declarations are attached, so
         * nested blocks are processed while this node holds only block children.
         */
        private void visitPlsqlBlock(IdNode aParent, TCommonStoredProcedureSqlStatement aStmt)
        {
            TStatementList                    stmtList              = null;
            TCustomSqlStatement               stmt                  = null;
            ESqlStatementType                 stmtType              = null;
            TSourceTokenList                  tokenList             = null;
            TSourceToken                      token                 = null;  
            ETokenType                        tokenType             = null; 
            ArrayList<TSourceToken>           tokenList4QualifiedName   = null;
            IdNode                            sIdNode               = null;
            IdNode                            child                 = null;
            String                            idName                = null;
            String                            objName2Conv          = null;
            boolean                           isReservedWord        = false;
            int                               size                  = -1;   
            
            // A block without a name gets an empty name and keeps the reserved flag false, so it
            // can still take its place in the tree.
            idName = IdNodeMgr.getIdName(aStmt);
            if (idName != null)
            {
                isReservedWord = mReservedWordMgr.isReservedWord(idName);
            }
            else
            {
                idName = "";
            }
            sIdNode = new IdNode(idName, isReservedWord);
            
            if (aParent != null)
            {
                sIdNode.setParent(aParent);
                aParent.addChild(sIdNode);
            }
            
            // Only direct body statements of type block are recursed into; blocks that sit inside
            // other kinds of statement are not visited from here.
            stmtList = aStmt.getBodyStatements();
            if (stmtList != null)
            {                    
                size = stmtList.size();
               
                for (int i = 0; i < size; i++)
                {                       
                    stmt = stmtList.get(i);
                           
                    if (stmt != null)
                    {
                        stmtType = stmt.sqlstatementtype;
                               
                        if (    (stmtType != null)
                             && (stmtType == ESqlStatementType.sstplsql_block))
                        {                                
                            visitPlsqlBlock(sIdNode, (TCommonStoredProcedureSqlStatement)stmt);
                        }
                    }
                }
            }
                    
            // Only declared names that are reserved words become children, so getName2Conv can
            // resolve only those and ordinary names are never rewritten.
            stmtList = aStmt.getDeclareStatements();
            if (stmtList != null)
            {                    
                size = stmtList.size();
               
                for (int i = 0; i < size; i++)
                {                       
                    stmt = stmtList.get(i);
                           
                    if (stmt != null)
                    {                             
                        idName = IdNodeMgr.getIdName(stmt);

                        if (idName != null) 
                        {    
                            isReservedWord = mReservedWordMgr.isReservedWord(idName);
                            
                            if (isReservedWord)
                            {                                    
                                child = new IdNode(idName, isReservedWord);
                                child.setParent(sIdNode);
                                sIdNode.addChild(child);
                            }                                        
                        }
                    }
                }
            }
            
            tokenList = aStmt.sourcetokenlist;
            if (tokenList != null)
            {
                size = tokenList.size(); 
                for (int i = 0; i < size; i++)
                {
                    token = tokenList.get(i);
                    
                    if (token != null)
                    {
                        tokenType = token.tokentype;
                        
                        // A chain may start with a plain or a double-quoted identifier. The check
                        // on the previous token lets only the first link of a dotted chain start a
                        // lookup, so b in a.b is not treated as a name of its own.
                        if (    ((tokenType == ETokenType.ttidentifier)
                              || (tokenType == ETokenType.ttdqstring)) )
                        {
                            if (    (i <= 0)
                                 || (    (tokenList.get(i - 1).tokentype != ETokenType.ttperiod) ) )
                            {
                                // The chain comes from getTokenList4QualifiedName, and
                                // setString2TokenList is called with the result only when
                                // getName2Conv returns non-empty text.
                                tokenList4QualifiedName = getTokenList4QualifiedName(token, i, tokenList);
                           
                                if (tokenList4QualifiedName.size() >= 1)
                                {
                                    objName2Conv = getName2Conv(sIdNode, tokenList4QualifiedName);
                                            
                                    if (    (objName2Conv != null) 
                                         && (objName2Conv.length() > 0) )
                                    { setString2TokenList(objName2Conv, tokenList4QualifiedName); }                                    
                                }
                            }
                        }
                    }
                }
            }
        }
        
        /**
         * Resolves a dotted chain against the tree. The last token must name a child of aParent.
         * Each earlier non-period token, read right to left, must then equal the simple name of
         * aParent, then of its parent, and so on. Example: for tokens [blk, ., v], where v is a
         * reserved child of block blk, the list becomes [v, blk] and is joined in reverse as blk's
         * converted name, a period, then v's converted name.
         */
        private String getName2Conv(IdNode aParent,
                ArrayList<TSourceToken> aTokenList4QualifiedName)
        {
            TSourceToken        token           = null;
            ETokenType          tokenType       = null;
            IdNode              node            = aParent;
            IdNode              child           = null;
            ArrayList<IdNode>   tokenList4ConvName = new ArrayList<IdNode>();
            StringBuilder       name2Conv       = new StringBuilder();
            String              nodeName        = null;
            boolean             isMatched       = true;
            int                 size            = aTokenList4QualifiedName.size();
                        
            // For a single token v, the list has size 1, the loop below starts at -2 and does not
            // run, and the result is just v's converted name.
            token = aTokenList4QualifiedName.get(size - 1);
                        
            if (token != null)
            {
                child = node.getChild(token.toUnQuotedString());
                            
                if (child != null)
                {
                    tokenList4ConvName.add(child);
                    
                    // Starting at size - 3 skips the last name and the period right before it; the
                    // remaining periods are passed over by the token type check.
                    for (int i = size - 3; i > -1; i--)
                    {      
                        if (isMatched)
                        {
                            token = aTokenList4QualifiedName.get(i);
                                    
                            if (token != null)
                            {
                                tokenType = token.tokentype;
                                        
                                if (tokenType != ETokenType.ttperiod)
                                {
                                    nodeName = (node != null) ? node.getSimpleName() : null;
                                                
                                    // Each matched qualifier moves node up to its parent. A null
                                    // node gives a null name, and any qualifier that does not
                                    // equal the expected block name sets isMatched to false, so
                                    // the rest of the loop does nothing and the method returns an
                                    // empty string.
                                    if (    (nodeName != null) 
                                         && (nodeName.equalsIgnoreCase(token.toUnQuotedString())) )
                                    {
                                        tokenList4ConvName.add(node);
                                        node = node.getParent();
                                    }
                                    else
                                    { isMatched = false; }
                                }
                            }
                        }
                    }
                            
                    // Only a fully matched chain is rebuilt. The list holds nodes innermost first,
                    // so it is read backwards to restore source order.
                    if (isMatched)
                    {
                        size = tokenList4ConvName.size();
                        
                        for (int i = size - 1; i > -1; i--)
                        {      
                            name2Conv.append(tokenList4ConvName.get(i).
                                    getSimpleName2Conv(mKeywordPostfix));
                            
                            if (i != 0)
                            { name2Conv.append("."); }
                        }   
                    }
                }
            }
            
            // Returns an empty string, not null, when the last name is not a tracked child or a
            // qualifier fails; the caller treats that as no change.
            return name2Conv.toString();
        }
    }
}
