/*
 * A node of a name tree that holds one simple name, a reserved-word flag fixed at construction, a
 * parent link and an ordered child list. Qualified names are built by walking parent links upward
 * until the parent is missing or has an empty name, which keeps an unnamed root out of the output.
 * addChild and setParent are separate calls, so whoever links nodes must make both to keep the two
 * directions consistent.
 */
package com.telvirel.sqlconv.idTree;

import java.util.ArrayList;

public class IdNode {

    private String mName;
    private boolean mIsReservedWord = false;
    private IdNode mParent;
    private ArrayList<IdNode> mChildList;

    public IdNode(String aName, boolean aIsReservedWord) {
        mName = aName;
        mIsReservedWord = aIsReservedWord;
        mChildList = new ArrayList<IdNode>();
    }

    public IdNode getParent() {
        return mParent;
    }

    /**
     * Does not add this node to the parent's child list; createIdTree pairs this call with
     * addChild on the parent.
     */
    public void setParent(IdNode aParent) {
        mParent = aParent;
    }

    public void removeParent() {
        mParent = null;
    }

    public ArrayList<IdNode> getChildList() {
        return mChildList;
    }

    /**
     * Compares case-insensitively and keeps scanning after a hit, so with duplicate names the last
     * match wins; returns null when no child matches.
     */
    public IdNode getChild(String aName) {
        IdNode sIdNode = null;

        for (IdNode child : mChildList) {
            if (child.getSimpleName().equalsIgnoreCase(aName) ) {
                sIdNode = child;
            }
        }
        return sIdNode;
    }

    public void addChild(IdNode aChild) {
        mChildList.add(aChild);
    }

    public void removeChild(IdNode aChild) {
        mChildList.remove(aChild);
    }

    /**
     * Looks at all descendants, not only direct children, and returns false for a node without
     * children.
     */
    public boolean hasReservedWordChild() {
        boolean hasReservedWordChild = false;

        for (IdNode child : mChildList) {
            hasReservedWordChild = hasReservedWordChild || child.isReservedWord() || child.hasReservedWordChild();
        }
        return hasReservedWordChild;
    }

    public boolean hasParent() {
        return mParent != null;
    }

    public boolean isReservedWord() {
        return mIsReservedWord;
    }

    public String getSimpleName() {
        return mName;
    }

    // In case of reserved word, the output name additionally has the given postfix.
    public String getSimpleName2Conv(String aPostfix) {
        return new StringBuilder(mName).append(mIsReservedWord? aPostfix : "").toString();
    }

    /**
     * Recurses upward until the parent is missing or has an empty name. For example, a node PROC
     * under PKG under the unnamed root gives "PKG.PROC".
     */
    public String getQualifiedName() {
        StringBuilder sb = new StringBuilder();

        if (mParent != null && mParent.getSimpleName().length() > 0) {
            sb.append(mParent.getQualifiedName()).append(".");
        }
        sb.append(mName);

        return sb.toString();
    }

    // In case of reserved word, each name part additionally has the given postfix.
    public String getQualifiedName2Conv(String aPostfix) {
        // Uses the same stopping rule as getQualifiedName. With postfix "_X", a reserved-word node
        // SELECT under a plain node PKG yields "PKG.SELECT_X".
        StringBuilder sb = new StringBuilder();

        if (mParent != null && mParent.getSimpleName().length() > 0) {
            sb.append(mParent.getQualifiedName2Conv(aPostfix)).append(".");
        }

        return sb.append(getSimpleName2Conv(aPostfix)).toString();
    }

    @Override
    public String toString() {
        return getQualifiedName();
    }

}
