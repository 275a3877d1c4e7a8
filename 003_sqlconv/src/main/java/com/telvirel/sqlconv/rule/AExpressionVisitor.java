package com.telvirel.sqlconv.rule;

import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectName;

/**
 * @file AExpressionVisitor
 * This is the abstract implementation of the IExpressionVisitor interface.<br/>
 * It provides frequently using utility functions.<br/>
 * 
 */
public abstract class AExpressionVisitor implements IExpressionVisitor
{
  /**
   * Traverse every expression of the given list with this visitor.
   */
  protected void visitExprList(TExpressionList aExprList)
  {
    TExpression expr = null;
    int         size = aExprList.size();
    
    for(int i = 0; i < size; i++)
    {
      expr = aExprList.getExpression(i);
      // Each element is traversed with this same visitor, so nested expressions reach the
      // subclass's visit methods. A null list or a null element throws NullPointerException.
      expr.preOrderTraverse(this);
    }
  }

  /**
   * Get whether the given function name is the same of the one defined in the given function call.
   * @param aFuncCall
   * Function call object(TFunctionCall).
   * @param aFuncName
   * Function name which we want to check whether it's included in the function call.
   * @return
   * Return true if the given function name is the same of the one defined in the given function call.<br/>
   * Otherwise, return false.
   */
  protected boolean equalsToFuncName(TFunctionCall aFuncCall, String aFuncName)
  {
    boolean equalsToFuncName = false;
    
    TObjectName funcName = aFuncCall.getFunctionName();
    
    String name = null;
    
    // The whole printed name is compared, ignoring case, so "nvl" matches "NVL". A caller passes
    // the name in the same form it takes in the source text.
    name = funcName.toString();
    
    if(name.equalsIgnoreCase(aFuncName) == true)
    {
      equalsToFuncName = true;
    }
    
    return equalsToFuncName;
  }
}
