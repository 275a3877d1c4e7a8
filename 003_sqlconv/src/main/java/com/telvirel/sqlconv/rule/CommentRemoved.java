package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.SystemProperty;

import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TTypeName;

/**
 * @file CommentRemoved.java 
 * This class define the functions to handle Removed Comment Type Rule.<br/>
 * 
 * 
 */
public class CommentRemoved implements ICommentBehavior
{
  private final String LOG_PREFIX_4_REMOVED = "Removed: ";
  
  /**
   * Comment out the tokens of the target node.
   */
  public void setComment(Rule aRule, TParseTreeNode aTargetNode)
  {
    TSourceTokenList tokenList   = null;
    TSourceToken     token       = null;
    TSourceToken     startToken  = null;
    TSourceToken     endToken    = null;
    
    startToken = aTargetNode.getStartToken();
    endToken   = aTargetNode.getEndToken();
    
    // If the node lacks a start or end token, it is left unchanged and nothing is logged.
    if((startToken != null) && (endToken != null))
    {
      tokenList = new TSourceTokenList();
      
      // Put every tokens into the token list which are included in the parse tree node object.
      aTargetNode.addAllMyTokensToTokenList(tokenList, 0);
      int size = tokenList.size();
      
      // Invalidate the comment postfix("*\/") if it's exists in the token string of its own token list.
      for(int i = 0; i < size; i++)
      {
        token = tokenList.get(i);
        
        if(token != null)
        {
          token.setString(invalidateCommentPostfix(token.astext));
        }
      }
      
      // Set the SQL Converter's individual comment string to the start token and the end token
      // of the parse tree node.
      startToken.setString(COMMENT_DELIMITER_START_4_REMOVED + startToken.astext);
      endToken.setString(endToken.astext + getComment(aRule));
      
      if(aRule.mLogger.isDebugEnabled())
      {
        aRule.mLogger.debug(LOG_PREFIX_4_REMOVED + aTargetNode.toString());
      }
    }
  }

  /**
   * Comment out the target token.
   */
  public void setComment(Rule aRule, TSourceToken aTargetToken)
  {
    String tokenStr = invalidateCommentPostfix(aTargetToken.astext);
    
    aTargetToken.setString(COMMENT_DELIMITER_START_4_REMOVED + tokenStr + getComment(aRule));
  }
  
  /**
   * Comment out the tokens from the start token to the end token.
   */
  public void setComment(Rule aRule, TSourceToken aStartToken, TSourceToken aEndToken)
  {
    // Both tokens must be in the same container, with the start at or before the end. The range is
    // inclusive of the end token.
    TSourceTokenList tokenList  = aStartToken.container;
    TSourceToken     token      = null;
    
    int size = aEndToken.posinlist + 1;
    
    // Invalidate the comment postfix("*\/") if it's exists in the token string of its own token list.
    for(int i = aStartToken.posinlist; i < size; i++)
    {
      token = tokenList.get(i);
      
      if(token != null)
      {
        token.setString(invalidateCommentPostfix(token.astext));
      }
    }
    
    // Set the SQL Converter's individual comment string to the start token and the end token.
    aStartToken.setString(COMMENT_DELIMITER_START_4_REMOVED + aStartToken.astext);
    aEndToken.setString(aEndToken.astext + getComment(aRule));
  }

  public String invalidateCommentPostfix(String aTargetString)
  {
    String   regex_CommentPostfix    = "\\*\\/";
    
    String   str2Replace             = "*\\\\/"
                                     + " -- Multi-line comment delimiter(end) is invaliated by SQL Converter."
                                     + SystemProperty.NEW_LINE;
    
    return   aTargetString.replaceAll(regex_CommentPostfix, str2Replace);
  }
  
  public String getComment(Rule aRule)
  {
    return new StringBuffer().append(COMMENT_PREFIX_REMOVED)
                             .append(aRule.getTitle()).append(" : ")
                             .append(aRule.getDescription())
                             .append(COMMENT_DELIMITER_END).toString();
  }

  /**
   * Not supported for this comment type.
   */
  public void setComment(Rule aRule, TTypeName aTargetType) throws AltiException
  {
    // These target types always throw AltiException for REMOVED rules.
    throw new AltiException("This function has not been implemented yet.");
  }

  /**
   * Not supported for this comment type.
   */
  public void setComment(Rule aRule, TDatatypeAttribute aTargetAttribute) throws AltiException
  {
    throw new AltiException("This function has not been implemented yet.");
  }

  /**
   * Not supported for this comment type.
   */
  public void setComment(Rule aRule, TExpression aTargetExpr) throws AltiException
  {
    throw new AltiException("This function has not been implemented yet.");
  }
}
