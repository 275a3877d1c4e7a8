package com.telvirel.sqlconv.rule;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;
import com.telvirel.sqlconv.util.SystemProperty;

import evriro.gsqlparser.ETokenType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TSourceToken;
import evriro.gsqlparser.TSourceTokenList;
import evriro.gsqlparser.nodes.TParseTreeNode;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * @file Rule.java It will implement difference database difference rules.<br/> 
 * 
 *
 */

public abstract class Rule implements Comparable<Rule>
{
    public static enum RuleType
    {
        REMOVED(0),       // Comment out source nodes.
        CONVERTED(1),
        TODO(2);          // Add a TODO comment.

        private int mIdx;

        RuleType(int aIdx)
        {
            this.mIdx = aIdx;
        }
        
        public int getIdx()
        {
          return mIdx;
        }
    }

    /**
     * The logger is named after the concrete subclass, not Rule.
     */
    protected Logger         mLogger         = Logger.getLogger(this.getClass());
    
    protected String         mTitle;
    protected String         mDescription;

    protected SqlConvConstant.SqlType mSqlType;
    protected RuleType       mRuleType;

    // The mininum database version required to apply the rule.
    protected DbVersion      mMinDbVersion;

    // The next version of the database that does not support this rule.
    protected DbVersion      mNextDbVersion;
    
    /**
     * This stays null for CONVERTED rules. Callers must check before use.
     */
    protected ICommentBehavior mCommentWriter = null;
    
    protected abstract String    getDescription_();
    protected abstract RuleType  getRuleType_();
    
    /**
     * Converts the given statement to the corresponding Telvirel statement.
     * 
     * @param aStmt
     *          Target statement.
     *          
     * @throws AltiException
     *        If an error occurred while converting the given statement.
     */
    public abstract void apply(TCustomSqlStatement aStmt) throws AltiException;

    /**
     * Inside the constructor in the class, the function setMinDbVersion() is called.<br/>
     * Inside that function, the MinDbVersion of the Rule is set by using the class name.<br/>
     * In that way, it does not have to define the MinDbVersion for each Rule classes.
     * 
     * @param aTitle
     *          The title of the Rule
     * @param aSqlType
     *          The SQL type of the rule should be applied.
     * @param aNextDbVersion
     *          The next database version that does not support this Rule.
     */
    public Rule(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion)
    {
      setTitle(aTitle);
      setSqlType(aSqlType);
      setMinDbVersion();
      setNextDbVersion(aNextDbVersion);
      
      // These abstract methods run before the subclass's field initializers and constructor body.
      // Their results must not depend on subclass fields.
      mDescription = this.getDescription_();
      
      mRuleType = this.getRuleType_();
      
      // A null rule type throws NullPointerException here. CONVERTED falls to default and leaves
      // the comment writer null.
      switch(mRuleType)
      {
        case REMOVED:
          mCommentWriter = new CommentRemoved();
          break;
          
        case TODO:
          mCommentWriter = new CommentTodo();
          break;
          
        default:
          break;
      }
    }

    /** Set the mininum database version required to apply the rule by the simple class name.
     * 
     */
    protected void setMinDbVersion()
    {
      // Uses the runtime class name, so every concrete rule class must carry the version pattern
      // in its name.
      mMinDbVersion = convertInnerClassName2Version(getClass().getSimpleName());
    }
    
    public ICommentBehavior getCommentWriter()
    {
      return mCommentWriter;
    }
  
    public String getTitle()
    {
      return mTitle;
    }
    
    public String getDescription()
    {
      return mDescription;
    }
  
    public SqlConvConstant.SqlType getSqlType()
    {
      return mSqlType;
    }
    
    public RuleType getRuleType()
    {
      return mRuleType;
    }
  
    public DbVersion getMinDbVersion()
    {
      return mMinDbVersion;
    }
  
    public DbVersion getNextDbVersion()
    {
      return mNextDbVersion;
    }

    protected void setTitle(String aTitle)
    {
      mTitle = aTitle;
    }

    protected void setSqlType(SqlConvConstant.SqlType aSqlType)
    {
      mSqlType = aSqlType;
    }

    protected void setNextDbVersion(DbVersion aNextDbVersion)
    {
      mNextDbVersion = aNextDbVersion;
    }

    /**
     * Example: "RuleX7_1_0_0_0" loses its version to give "RuleX", and removing that leaves
     * "7.1.0.0.0". Only five single digits joined by '_' match, so a part such as "10" is not
     * recognised.
     */
    public static DbVersion convertInnerClassName2Version(String aClassName)
    {
        String clone = aClassName;

        // Strip the version part (digits separated by '_') to get the rest of the class name.
        aClassName   = aClassName.replaceAll("[0-9]_[0-9]_[0-9]_[0-9]_[0-9]", "");

        // Remove the rest of the class name so that only the version part remains.
        clone        = clone.replace(aClassName, "");

        // Converting the delimiter from '_' to '.'
        clone        = clone.replace('_', '.');

        return new DbVersion(clone);
    }

    /**
     * Check whether the given DB version is older than the next DB version of this Rule.
     * @param aDbVersion Target DB version to check if this version is supported
     * @return If it is a supported DB version, return true.
     *         Otherwise, return false.
     */
    public boolean isSupportedDbVersion(DbVersion aDbVersion)
    {
        // Exclusive: a version equal to mNextDbVersion returns false. Throws NullPointerException
        // if the next version is null.
        return (mNextDbVersion.compareTo(aDbVersion) > 0);
    }
    
    protected String getErrMsg4ApplyFailure(Exception e, String aSql)
    {
      StringBuffer sb = new StringBuffer();
      
      sb.append("[Fail to apply rule] ").append(e.getMessage()).append(SystemProperty.NEW_LINE)
        .append("Rule Name: ").append(getTitle()).append(SystemProperty.NEW_LINE)
        .append("SQL: ").append(aSql);
      
      return sb.toString();
    }
    
    

    /**
     * Return the title, the rule type and the description of the Rule.<br/>
     * This information is displayed in the report html.<br/>
     */
    public String getInfo4HtmlReport()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append("[ ").append(mTitle).append(" ] : (")
          .append(mRuleType.name()).append(") ").append(mDescription);
        
        return sb.toString();
    }

  /**
   * Searching the given target string as a keyword, returns the matched token's object. 
   * 
   * @param aNode
   *          The GUDU-SQL Parser-provided parse tree node
   * @param aTargetStr
   *          The string of source token that you want to search in the parse tree node
   *          
   * @return 
   *        If the word is found, returns the object of the last matched token. <br/>
   *        Otherwise, return 'null'.
   */
  protected TSourceToken getTargetToken(TParseTreeNode aNode, String aTargetStr)
  {
    TSourceTokenList tokenList   = new TSourceTokenList();
    TSourceToken     token       = null;
    TSourceToken     targetToken = null;

    aNode.addAllMyTokensToTokenList(tokenList, 0);

    int size = tokenList.size();

    for(int i = 0; i < size; i++)
    {
      token = tokenList.get(i);

      // Only keyword tokens are compared, and the loop does not stop at a match, so the last
      // matching keyword wins.
      if(token.tokentype == ETokenType.ttkeyword)
      {
        if(token.astext.equalsIgnoreCase(aTargetStr) == true)
        {
          targetToken = token;
        }
      }
    }

    return targetToken;
  }
  
  /**
   * tokenIdx must be the position of aStartToken in aTokenList. The collected run is the start
   * token plus the following identifiers, quoted names, keywords and periods. For example, "s . t
   * (" gives [s, ., t].
   */
  protected ArrayList<TSourceToken> getTokenList4QualifiedName(TSourceToken aStartToken, 
                                                               int          tokenIdx,
                                                               TSourceTokenList aTokenList)
  {
    ArrayList<TSourceToken> tokenList = new ArrayList<TSourceToken>();
    
    TSourceToken token         = null;
    ETokenType   tokenType     = null;
    
    boolean      isMeetEndToken = false;
    
    tokenList.add(aStartToken);
    
    int size    = aTokenList.size();

    for (int i = ( tokenIdx + 1 ); i < size; i++)
    {
      // After the first token of another type, the remaining iterations do nothing.
      if(isMeetEndToken == false)
      {
        token     = aTokenList.get(i);
        tokenType = token.tokentype;
        
        // Validate if the token type is identifier, quoted string, keyword or period.
        // If it is, add into the token list.
        // Otherwise, stop collecting tokens.
        switch(tokenType)
        {
          case ttidentifier :
          case ttdqstring   :
          case ttkeyword    :
          case ttperiod     :
            tokenList.add(token);
            break;
                      
          default :
            isMeetEndToken = true;
            break;
        }
      }
    }
    
    // If the last token in the token list is a period(ttperiod), 
    // it should clear all tokens in the token list because 
    // it will change the structure of the SQL statement, otherwise.
    if(tokenList.get(tokenList.size() - 1).tokentype == ETokenType.ttperiod)
    {
      // The result is then empty. It must not be passed to setString2TokenList, which needs at
      // least one token.
      tokenList.clear();
    }
    
    return tokenList;
  }
  
  /**
   * Clears every token of the given token list and sets the given string to the first one.
   * @param aString
   * The string which you want to set to the token string
   * @param aTokenList
   * The token list object. 
   */
  protected void setString2TokenList(String aString, ArrayList<TSourceToken> aTokenList)
  {
    // The original text is captured before the tokens are blanked below.
    StringBuilder sb = new StringBuilder("The token list '");
    
    for(TSourceToken token : aTokenList)
    {
      sb.append(token.astext);
    }
    
    for(TSourceToken token : aTokenList)
    {
      // Blanking every token and writing into only the first keeps the token count. The joined
      // text becomes aString: [s, ., t] turns into "X", "", "".
      token.setString("");
    }
      
    // An empty list throws IndexOutOfBoundsException here.
    aTokenList.get(0).setString(aString);
    
    mLogger.debug(sb.append("' is converted to '")
                    .append(aString)
                    .append("'."));
  }

    // ------------------------
    // Object-Related Functions
    // ------------------------
  /**
   * Compare two rules by the index of their rule types. (useful for sorting)
   */
  public int compareTo(Rule aRule)
  {
    RuleType ruleType = aRule.getRuleType();
    
    // Difference of the rule type indexes.
    return mRuleType.getIdx() - ruleType.getIdx();
  }

  /**
   * Return a string contains the class variables
   */
  @Override
  public String toString()
  {
      // Throws NullPointerException if mNextDbVersion is null.
      return new StringBuffer().append(mTitle).append(", ")
                               .append(mDescription).append(", ")
                               .append(mNextDbVersion.toString()).toString();
  }
}
