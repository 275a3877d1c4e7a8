package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.util.AltiException;

import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TTypeName;

/**
 * @file CommentTodo.java 
 * This class define the functions to handle TODO Comment Type Rule.<br/>
 * 
 * 
 */
public class CommentTodo implements ICommentBehavior
{
  private final String LOG_PREFIX_4_DETECTED = "Detected: ";
  
  /**
   * Append a TODO comment to the end token of the target node.
   */
  public void setComment(Rule aRule, TParseTreeNode aTargetNode)
  {
    // There is no null check here. A node without an end token throws NullPointerException at
    // setString.
    TSourceToken endToken = aTargetNode.getEndToken();
    
    // The concatenation takes the token's toString() text. The note is appended after it, so the
    // original SQL stays live.
    endToken.setString(endToken + getComment(aRule));
    
    if(aRule.mLogger.isDebugEnabled() == true)
    {
      aRule.mLogger.debug(LOG_PREFIX_4_DETECTED + aTargetNode.toString());
    }
  }

  /**
   * Append a TODO comment to the end token of the target expression.
   */
  public void setComment(Rule aRule, TExpression aTargetExpr)
  {
    TSourceToken endToken = aTargetExpr.getEndToken();
    
    endToken.setString(endToken + getComment(aRule));
    
    if(aRule.mLogger.isDebugEnabled() == true)
    {
      aRule.mLogger.debug(LOG_PREFIX_4_DETECTED + aTargetExpr.toString());
    }
  }

  /**
   * Append a TODO comment to the end token of the target attribute.
   */
  public void setComment(Rule aRule, TDatatypeAttribute aTargetAttribute)
  {
    TSourceToken endToken = aTargetAttribute.getEndToken();
    
    endToken.setString(endToken + getComment(aRule));
    
    if(aRule.mLogger.isDebugEnabled() == true)
    {
      aRule.mLogger.debug(LOG_PREFIX_4_DETECTED + aTargetAttribute.toString());
    }
  }

  /**
   * Append a TODO comment to the end token of the target type.
   */
  public void setComment(Rule aRule, TTypeName aTargetType)
  {
    TSourceToken endToken = aTargetType.getEndToken();
    
    endToken.setString(endToken + getComment(aRule));
    
    if(aRule.mLogger.isDebugEnabled() == true)
    {
      aRule.mLogger.debug(LOG_PREFIX_4_DETECTED + aTargetType.toString());
    }
  }

  /**
   * Append a TODO comment to the target token.
   */
  public void setComment(Rule aRule, TSourceToken aTargetToken)
  {
    aTargetToken.setString(aTargetToken + getComment(aRule));
    
    if(aRule.mLogger.isDebugEnabled() == true)
    {
      aRule.mLogger.debug(LOG_PREFIX_4_DETECTED + aTargetToken.toString());
    }
  }
  
  public String getComment(Rule aRule)
  {
    // This calls getDescription_() on each use, unlike CommentRemoved, which uses the description
    // stored by the constructor.
    return new StringBuffer().append(COMMENT_PREFIX_TODO)
                             .append(aRule.getTitle()).append(" : ")
                             .append(aRule.getDescription_())
                             .append(COMMENT_DELIMITER_END).toString();
  }
  
  /**
   * Not supported for this comment type.
   */
  public void setComment(Rule aRule, TSourceToken aStartToken, TSourceToken aEndToken)
      throws AltiException
  {
    throw new AltiException("This function has not been implemented yet.");
  }
}
