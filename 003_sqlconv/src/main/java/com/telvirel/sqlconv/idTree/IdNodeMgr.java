/*
 * Builds and prunes a tree of declared SQL object names from parsed statements. getIdName picks
 * the object name for each supported statement type. createIdTree adds one node per named
 * statement, under the given parent or the shared root, and descends into package declarations.
 * refineIdTree4ReservedWord then cuts away branches that hold no reserved word. A single lazily
 * created instance owns the root, and initIdTree detaches the old tree before starting a new one.
 */
package com.telvirel.sqlconv.idTree;

import com.telvirel.hdb.reservedword.ReservedWordMgr;
import com.telvirel.sqlconv.OptionMgr;

import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.stmt.TCommonBlock;
import evriro.gsqlparser.stmt.TCommonStoredProcedureSqlStatement;
import evriro.gsqlparser.stmt.TCreateMaterializedSqlStatement;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TCursorDeclStmt;
import evriro.gsqlparser.stmt.oracle.TOracleCreateLibraryStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;
import evriro.gsqlparser.stmt.oracle.TPlsqlRecordTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlTableTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlVarrayTypeDefStmt;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class IdNodeMgr {

    private Logger mLogger = Logger.getLogger(getClass());
    /**
     * The unnamed root; its empty name is what keeps it out of qualified names.
     */
    private IdNode mRootNode = null;
    private ReservedWordMgr mReservedWordMgr = null;
    /**
     * Static because the static stripQuotes reads it. It stays null until the constructor runs, so
     * getInstance must be called before getIdName returns a name.
     */
    private static OptionMgr mOptionMgr = null;
    private static IdNodeMgr INSTANCE = null;

    /**
     * Returns this singleton object.
     *
     * @return the singleton instance
     */
    public static IdNodeMgr getInstance() {
        // Created on the first call and reused on every later call.
        if (INSTANCE == null) {
            INSTANCE = new IdNodeMgr();
        }

        return INSTANCE;
    }

    /**
     * Constructor prevents being accessed from out side of this instance
     */
    private IdNodeMgr() {
        // Runs before the reserved-word manager is set, which works because initIdTree uses only
        // the root field and the logger, both ready by then.
        initIdTree();
        mReservedWordMgr = ReservedWordMgr.getInstance();
        mOptionMgr = OptionMgr.getInstance();
    }

    public IdNode getRootNode() {
        return mRootNode;
    }

    /**
     * Replaces the root. The old tree is detached first, so any old node a caller still holds ends
     * with no parent and no children.
     */
    public void initIdTree() {
        if (mRootNode != null) {
            unconnectIdTree(mRootNode);
        }
        mRootNode = new IdNode("", false);
        mLogger.debug("Id tree is initialized.");
    }

    /**
     * Post-order: each child subtree is detached before this node's own list is cleared. Clearing
     * happens after the loop, because clearing inside it would disturb the iteration.
     */
    public void unconnectIdTree(IdNode aIdNode) {
        IdNode parent = aIdNode.getParent();
        ArrayList<IdNode> childList = aIdNode.getChildList();
        for (IdNode child : childList) {
            unconnectIdTree(child);
        }

        if (parent != null) {
            aIdNode.removeParent();
        }
        childList.clear();
    }

    /**
     * Registers the object named by aStmt as a child of aParent, or of the root when aParent is
     * null. A statement for which getIdName gives null adds nothing, and its nested declarations
     * are not visited.
     */
    public void createIdTree(TCustomSqlStatement aStmt,
                                    IdNode aParent) {

        TCommonStoredProcedureSqlStatement psmStmt = null;
        TStatementList declStmtList = null;
        TCustomSqlStatement declStmt = null;
        ESqlStatementType stmtType = null;

        IdNode sIdNode = null;
        String name = null;

        name = getIdName(aStmt);
        if(name != null){
            // create
            sIdNode = new IdNode(name, mReservedWordMgr.isReservedWord(name));

            // connect (parent - me)
            if (aParent == null) {
                aParent = mRootNode;
            }
            aParent.addChild(sIdNode);
            sIdNode.setParent(aParent);
            mLogger.debug("Id node " + sIdNode + " is registered.");

            // in case of "create package", call createIdTree() recursively for its declare statements
            stmtType = aStmt.sqlstatementtype;
            if (stmtType != null) {
               // Only packages recurse, and a package reaches here only when getIdName returned a
               // name for it. The new node becomes the parent, so a variable V declared in package
               // PKG gets the qualified name "PKG.V".
               if (stmtType == ESqlStatementType.sstplsql_createpackage) {
                    psmStmt = (TCommonStoredProcedureSqlStatement)aStmt;
                    declStmtList = psmStmt.getDeclareStatements();
                    if (declStmtList != null) {
                        int size = declStmtList.size();
                        for(int i = 0; i < size; i++) {
                            declStmt = declStmtList.get(i);
                            // Null entries in the declaration list are skipped.
                            if(declStmt != null) createIdTree(declStmt, sIdNode);
                        }
                    }
               }
            }
        }
    }

    // If there is neither reserved word nor its descendant, this node is removable.
    public boolean refineIdTree4ReservedWord(IdNode aNode) {
        // Post-order pruning. A reserved-word node is kept and its subtree is not visited. A plain
        // node first prunes its children, then reports itself removable once none remain. For
        // example, PKG with a plain leaf V and a reserved child SELECT loses V, keeps SELECT, and
        // returns false. The node passed in is never detached here; that is left to the caller.
        boolean isRemovable = false;
        ArrayList<IdNode> childList = null;
        IdNode child = null;
        Iterator<IdNode> itr = null;

        if (!aNode.isReservedWord()) {
            childList = aNode.getChildList();
            // Iterates over a copy because matching children are removed from the live list inside
            // the loop, which would otherwise make the ArrayList iterator throw
            // ConcurrentModificationException.
            itr = new ArrayList<IdNode>(childList).iterator();
            while (itr.hasNext()) {
                child = itr.next();
                if (refineIdTree4ReservedWord(child)) {
                    mLogger.debug("Id node " + child + " is removed from the tree.");
                    // IdNode does not override equals, so remove drops this exact child object.
                    childList.remove(child) ;
                    child.removeParent();
                }
            }
            isRemovable = (childList.size() < 1);
        }

        return isRemovable;
    }

    /**
     * Returns the object name for the statement types listed below, passed through stripQuotes.
     * Returns null for any other type, for a null type, or when the statement carries no name.
     */
    public static String getIdName(TCustomSqlStatement aStmt) {
        String name = null;
        TObjectName objName = null;
        ESqlStatementType stmtType = null;

        // ESqlStatementType.sstplsql_createpackage
        TPlsqlCreatePackage pkgStmt = null;

        // ESqlStatementType.sstplsql_createprocedure
        TPlsqlCreateProcedure procStmt = null;

        // ESqlStatementType.sstplsql_createfunction
        TPlsqlCreateFunction funcStmt = null;

        // ESqlStatementType.sstplsql_createtrigger
        TPlsqlCreateTrigger trigStmt = null;

        // ESqlStatementType.sstcreateview
        TCreateViewSqlStatement viewStmt = null;

        // ESqlStatementType.sstoraclecreatematerializedview
        TCreateMaterializedSqlStatement mviewStmt = null;

        // ESqlStatementType.sstoraclecreatelibrary
        TOracleCreateLibraryStmt libStmt = null;

        // ESqlStatementType.sstplsql_vardecl
        TVarDeclStmt varDeclStmt = null;

        // ESqlStatementType.sstplsql_cursordecl
        TCursorDeclStmt curDeclStmt = null;

        // ESqlStatementType.sstplsql_tabletypedef
        TPlsqlTableTypeDefStmt nestedTblStmt = null;

        // ESqlStatementType.sstplsql_varraytypedef
        TPlsqlVarrayTypeDefStmt varrayStmt = null;

        // ESqlStatementType.sstplsql_recordtypedef
        TPlsqlRecordTypeDefStmt recStmt = null;

        // ESqlStatementType.sstplsql_block
        TCommonBlock blockStmt = null;

        stmtType = aStmt.sqlstatementtype;
        if(stmtType != null) {
            switch (stmtType) {
                case sstplsql_createpackage :
                    pkgStmt = (TPlsqlCreatePackage)aStmt;
                    // Only kind 3 yields a name. Any other package statement gives null, so
                    // createIdTree registers nothing for it and skips its declarations.
                    if (pkgStmt.getKind() == 3) {
                        objName = pkgStmt.getPackageName();
                    }
                    break;
                case sstplsql_createprocedure :
                    procStmt = (TPlsqlCreateProcedure)aStmt;
                    objName = procStmt.getProcedureName();
                    break;
                case sstplsql_createfunction :
                    funcStmt = (TPlsqlCreateFunction)aStmt;
                    objName = funcStmt.getFunctionName();
                    break;
                case sstplsql_createtrigger :
                    trigStmt = (TPlsqlCreateTrigger)aStmt;
                    objName = trigStmt.getTriggerName();
                    break;
                case sstcreateview :
                    viewStmt = (TCreateViewSqlStatement)aStmt;
                    objName = viewStmt.getViewName();
                    break;
                case sstoraclecreatematerializedview :
                    mviewStmt = (TCreateMaterializedSqlStatement)aStmt;
                    objName = mviewStmt.getViewName();
                    break;
                case sstoraclecreatelibrary :
                    libStmt = (TOracleCreateLibraryStmt)aStmt;
                    objName = libStmt.getLibraryName();
                    break;
                case sstplsql_vardecl :
                    varDeclStmt = (TVarDeclStmt)aStmt;
                    objName = varDeclStmt.getElementName();
                    break;
                case sstplsql_cursordecl :
                    curDeclStmt = (TCursorDeclStmt)aStmt;
                    objName = curDeclStmt.getCursorName();
                    // Falls back to the cursor type name when the declaration has no cursor name.
                    if(objName == null) {
                        objName = curDeclStmt.getCursorTypeName();
                    }
                    break;
                case sstplsql_tabletypedef :
                    nestedTblStmt = (TPlsqlTableTypeDefStmt)aStmt;
                    objName = nestedTblStmt.getTypeName();
                    break;
                case sstplsql_varraytypedef :
                    varrayStmt = (TPlsqlVarrayTypeDefStmt)aStmt;
                    objName = varrayStmt.getTypeName();
                    break;
                case sstplsql_recordtypedef :
                    recStmt = (TPlsqlRecordTypeDefStmt)aStmt;
                    objName = recStmt.getTypeName();
                    break;
                case sstplsql_block :
                    blockStmt = (TCommonBlock)aStmt;
                    objName = blockStmt.getLabelName();
                    break;
                default : objName = null;
            }

            if(objName != null) {
                if (objName.toString() != null) {
                    name = stripQuotes(objName.toString());
                }
            }
        }

        return name;
    }

    /**
     * Remove outer quotes
     */
    private static String stripQuotes(String aName) {
        String unquotedName = null;

        // When the remove-quotes option is on and the name starts with a double quote, the first
        // and last characters are dropped, e.g. "\"MY_PROC\"" becomes "MY_PROC". Otherwise the
        // name is returned unchanged.
        if (mOptionMgr.getOptRemoveQuotes() && aName.startsWith("\"")) {
            unquotedName = aName.substring(1, aName.length() - 1);
        } else {
            unquotedName = aName;
        }

        return unquotedName;
    }
}
