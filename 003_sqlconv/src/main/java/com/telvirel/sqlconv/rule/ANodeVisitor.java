/*
 * Base parse-tree visitor that steers traversal into the expressions and nested statements of a
 * SQL tree, so subclasses only need to supply an expression visitor. Expression nodes reached
 * through preVisit(TExpression) are handed to getExpressionVisitor() for pre-order traversal,
 * which is where subclasses apply their expression-level logic. The other preVisit overloads check
 * each sub-part of insert, assignment, hierarchical, GROUP BY, result column, WHERE, RETURNING,
 * join and table nodes for null and call accept(this) on it, routing them back through this
 * visitor. PL/SQL function, package, procedure and trigger bodies and view definitions are walked
 * statement by statement through iterateStmtList.
 */
package com.telvirel.sqlconv.rule;

import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TGroupBy;
import evriro.gsqlparser.nodes.THierarchical;
import evriro.gsqlparser.nodes.TInsertCondition;
import evriro.gsqlparser.nodes.TInsertIntoValue;
import evriro.gsqlparser.nodes.TJoin;
import evriro.gsqlparser.nodes.TMultiTarget;
import evriro.gsqlparser.nodes.TMultiTargetList;
import evriro.gsqlparser.nodes.TPTNodeList;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TReturningClause;
import evriro.gsqlparser.nodes.TTable;
import evriro.gsqlparser.nodes.TWhereClause;
import evriro.gsqlparser.stmt.TAssignStmt;
import evriro.gsqlparser.stmt.TCreateViewSqlStatement;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateFunction;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreatePackage;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateProcedure;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateTrigger;

/**
 * @file ANodeVisitor
 * This is the abstract implementation of the TParseTreeVisitor interface.<br/>
 * It provides frequently using utility functions.<br/>
 * 
 */
public abstract class ANodeVisitor extends TParseTreeVisitor
{
  /**
   * Holds an expression visitor for subclasses; it stays null until a subclass assigns it.
   */
  protected IExpressionVisitor mExprVisitor = null;
 
  /**
   * Implement this function if expression visitor class is existed.
   */
  public abstract IExpressionVisitor getExpressionVisitor();
  
  /**
   * Traverse the expression with the expression visitor.
   */
  public void preVisit(TExpression node)
  {
    // The expression visitor is fetched again for every expression node, so a subclass may return
    // either a cached instance or a new one each time.
    node.preOrderTraverse(getExpressionVisitor());
  }
  
  /**
   * Visit the statements of the function.
   */
  public void preVisit(TPlsqlCreateFunction node)
  {
    // Function, package, procedure, trigger and view statements all share iterateStmtList, so each
    // nested body statement gets the same select filtering.
    iterateStmtList(node);
  }
  
  /**
   * Visit the statements of the package.
   */
  public void preVisit(TPlsqlCreatePackage node)
  {
    iterateStmtList(node);
  }
  
  /**
   * Visit the statements of the procedure.
   */
  public void preVisit(TPlsqlCreateProcedure node)
  {
    iterateStmtList(node);
  }
  
  /**
   * Visit the statements of the trigger.
   */
  public void preVisit(TPlsqlCreateTrigger node)
  {
    iterateStmtList(node);
  }
  
  /**
   * Visit the statements of the view.
   */
  public void preVisit(TCreateViewSqlStatement node)
  {
    iterateStmtList(node);
  }
  
  /**
   * Visit the conditions and the values of the insert statement.
   */
  public void preVisit(TInsertSqlStatement node)
  {
    TPTNodeList<TInsertCondition> conditionClauseList = null;
    
    TInsertCondition              conditionClause     = null;
    TExpression                   condition           = null;
    TPTNodeList<TInsertIntoValue> insertIntoValueList = null;
    
    // Conditional insert branches are visited first, each as its condition and then its value
    // lists; the statement's own value lists follow at the end.
    conditionClauseList = node.getInsertConditions();
    
    if(conditionClauseList != null)
    {
      int size = conditionClauseList.size();
      
      for(int i = 0; i < size; i++)
      {
        conditionClause = conditionClauseList.getElement(i);
        
        if(conditionClause != null)
        {
          condition = conditionClause.getCondition();
          
          if(condition != null)
          {
            // Passing this visitor, rather than the expression visitor, lets the condition enter
            // through preVisit(TExpression) like every other expression.
            condition.accept(this);
          }
          
          insertIntoValueList = conditionClause.getInsertIntoValues();
          
          if(insertIntoValueList != null)
          {
            // Branch value lists use the same visit_ walk as the top-level VALUES, so both are
            // handled identically.
            visit_(insertIntoValueList);
          }
        }
      }
    }
    
    insertIntoValueList = node.getInsertIntoValues();
    
    if(insertIntoValueList != null)
    {
      visit_(insertIntoValueList);
    }
  }
  
  /**
   * Visit the expression of the assignment.
   */
  public void preVisit(TAssignStmt node)
  {
      TExpression expr = node.getExpression();
      if (expr != null)
      {
          expr.accept(this);
      }
  }
  
  /**
   * Walks each insert value entry and hands its target list to this visitor, skipping null entries
   * and entries without a target list.
   */
  public void visit_(TPTNodeList<TInsertIntoValue> aInsertIntoValueList)
  {
    TInsertIntoValue insertIntoValue = null;
    TMultiTargetList valueClauseList = null;
    
    int size = aInsertIntoValueList.size();
    
    for(int i = 0; i < size; i++)
    {
      insertIntoValue = aInsertIntoValueList.getElement(i);
      
      if(insertIntoValue != null)
      {
        valueClauseList = insertIntoValue.getTargetList();
        
        if(valueClauseList != null)
        {
          valueClauseList.accept(this);
        }
      }
    }
  }
  
  /**
   * Traverse the node in pre order.
   */
  public void preVisit(TMultiTarget node)
  {
    // Visiting the column list lets each value of a VALUES row reach preVisit(TResultColumn) and
    // then its expression.
    TResultColumnList resColList = node.getColumnList();
    if(resColList != null){
      resColList.accept(this);
    }
  }
  
  /**
   * Traverse the node in pre order.
   */
  public void preVisit(THierarchical node)
  {
    TExpression connectByClause = null;
    TExpression startWithClause = null;
    
    // The CONNECT BY condition is visited before the START WITH condition; either one may be
    // absent.
    connectByClause = node.getConnectByClause();
    
    if(connectByClause != null)
    {
      connectByClause.accept(this);
    }
    
    
    startWithClause = node.getStartWithClause();
    
    if(startWithClause != null)
    {
      startWithClause.accept(this);
    }
  }
  
  /**
   * Traverse the node in pre order.
   */
  public void preVisit(TGroupBy node)
  {
    TExpression havingClause = null;
    
    // Only the HAVING condition is visited from a GROUP BY node.
    havingClause = node.getHavingClause();
    
    if(havingClause != null)
    {
      havingClause.accept(this);
    }
  }
  
  public void preVisit(TResultColumn node)
  {
    TExpression expr = node.getExpr();
    
    if(expr != null)
    {
      expr.accept(this); 
    }
  }
  
  public void preVisit(TWhereClause node)
  {
    TExpression expr = node.getCondition();
    
    if(expr != null)
    {
      expr.accept(this);
    }
  }
  
  public void preVisit(TReturningClause node)
  {
    TExpressionList colValList = null;
    TExpressionList varList    = null;
    
    // Returned column values are visited before the INTO variable list; each list is skipped when
    // null.
    colValList = node.getColumnValueList();
    
    if(colValList != null)
    {
      colValList.accept(this);
    }
    
    varList = node.getVariableList();
    
    if(varList != null)
    {
      varList.accept(this);
    }
  }
  
  public void preVisit(TJoin node)
  {
    // For a join, only its table is followed here, and preVisit(TTable) then reaches the table
    // expression.
    TTable table = node.getTable();
    
    if(table != null)
    {
      table.accept(this);
    }
  }
  
  public void preVisit(TTable node)
  {
    TExpression expr = node.getTableExpr();
    
    if(expr != null)
    {
      expr.accept(this);
    }
  }

  
  /**
   * Visits each non-null statement of the given statement's body. For example, a body holding an
   * UPDATE, a UNION query and a plain SELECT visits the UPDATE and the plain SELECT, but not the
   * UNION.
   */
  private void iterateStmtList(TCustomSqlStatement aStmt)
  {
    TStatementList        stmtList   = null;
    TCustomSqlStatement   stmt       = null;
    TSelectSqlStatement   selectStmt = null;
    ESqlStatementType     stmtType   = null;
    
    stmtList = aStmt.getStatements();
    
    if(stmtList != null)
    {
      int size = stmtList.size();
      
      for(int i = 0; i < size; i++)
      {
        stmt = stmtList.get(i);
        
        if(stmt != null)
        {
          stmtType = stmt.sqlstatementtype;
          
          // A statement with a null type fails this test and is visited through the generic accept
          // in the else branch; the cast below relies on the sstselect type.
          if((stmtType != null) && (stmtType == ESqlStatementType.sstselect))
          {
            selectStmt = (TSelectSqlStatement)stmt;
            
            // Combined queries (e.g. UNION) are not visited here.
            if(selectStmt.isCombinedQuery() == false)
            {
              selectStmt.accept(this);
            }
          }
          else
          {
            stmt.accept(this);
          }
        }
      }
    }
  }
}
