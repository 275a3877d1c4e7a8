package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.util.AltiException;

import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TTypeName;

/**
 * @file ICommentBehavior.java 
 * This interface define functions to handle each Rule Type.<br/>
 * 
 * 
 */
public interface ICommentBehavior
{
  // Comment Prefix for rule having TODO type
  String COMMENT_PREFIX_TODO           =  " /* [TODO] ";
  
  // Comment Prefix for rule having REMOVED type
  String COMMENT_PREFIX_REMOVED        =  " */ /* [REMOVED] ";
  
  // Comment Prefix for rule having CONVERTED type
  String COMMENT_PREFIX_CONVERTED      =  " /* [CONVERTED] ";
  
  // Comment delimiter
  String COMMENT_DELIMITER_START_4_REMOVED =  "/* ";
  String COMMENT_DELIMITER_END             =  " */";

  /**
   * Add comment by rule's comment type.('TODO', 'REMOVED').<br/>
   * @param aRule
   * @param aTargetToken
   */
  void setComment(Rule aRule, TSourceToken aTargetToken);
  
  /**
   * Add comment by rule's comment type.('TODO', 'REMOVED').<br/>
   * @param aRule
   * @param aTargetNode
   */
  void setComment(Rule aRule, TParseTreeNode aTargetNode);
  
  /**
   * Add comment by rule's comment type.('TODO', 'REMOVED').<br/>
   * @param aRule
   * @param aTargetExpr
   */
  void setComment(Rule aRule, TExpression aTargetExpr) throws AltiException;
  
  /**
   * Add comment by rule's comment type.('TODO', 'REMOVED').<br/>
   * @param aRule
   * @param aTargetType
   */
  void setComment(Rule aRule, TTypeName aTargetType) throws AltiException;
  
  /**
   * Add comment by rule's comment type.('TODO', 'REMOVED').<br/>
   * @param aRule
   * @param aTargetAttribute
   */
  void setComment(Rule aRule, TDatatypeAttribute aTargetAttribute) throws AltiException;
  
  /**
   * Add comment by rule's comment type.('TODO', 'REMOVED').<br/>
   * @param aRule
   * @param aStartToken
   * @param aEndToken
   */
  void setComment(Rule aRule, TSourceToken aStartToken, TSourceToken aEndToken)
      throws AltiException;
  
  /**
   * Return the comment string for the given rule.
   * @param aRule
   * @return
   * The comment string.
   */
  String getComment(Rule aRule);
}
