package com.telvirel.sqlconv.rule.oracle;

import com.telvirel.sqlconv.SqlConvConstant;
import com.telvirel.sqlconv.SqlFunction;
import com.telvirel.sqlconv.XmlFileMgr;
import com.telvirel.sqlconv.rule.AExpressionVisitor;
import com.telvirel.sqlconv.rule.ANodeVisitor;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.Rule4Expression;
import com.telvirel.sqlconv.rule.RuleContainer;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbVersion;

import evriro.gsqlparser.EExpressionType;
import evriro.gsqlparser.EFunctionType;
import evriro.gsqlparser.ETableSource;
import evriro.gsqlparser.nodes.IExpressionVisitor;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TObjectAccess;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TParseTreeNode;
import evriro.gsqlparser.nodes.TParseTreeVisitor;
import evriro.gsqlparser.nodes.TResultColumn;
import evriro.gsqlparser.nodes.TResultColumnList;
import evriro.gsqlparser.nodes.TTable;

import java.util.ArrayList;
import java.util.HashMap;

public class Rule20004_SQL_function_unsupported extends RuleContainer {
	protected String getTitle_() { return "RULE-20004"; }
	protected DbVersion getMaxDbVersion_() { return new DbVersion("100.0.0.0.0"); }
	protected SqlConvConstant.SqlType getSqlType_() { return SqlConvConstant.SqlType.DML; }

	public Rule20004_SQL_function_unsupported() throws AltiException {}

	/**
	 * Oracle's Unsupported SQL Function
	 */
	public class Rule20004_Sql_function_unsupported_0_0_0_0_0 extends Rule4Expression {
		public Rule20004_Sql_function_unsupported_0_0_0_0_0(String aTitle, SqlConvConstant.SqlType aSqlType, DbVersion aNextDbVersion) {
			super(aTitle, aSqlType, aNextDbVersion);
		}

		protected String getDescription_() { return "Unsupported function"; }
		protected RuleType getRuleType_() { return RuleType.TODO; }

		/**
		 * Each call returns a new NodeVisitor bound to this rule. Because its ExprVisitor is built
		 * lazily, the function map is loaded again per visitor, not per expression.
		 */
		protected TParseTreeVisitor getVisitor() { return new NodeVisitor(this); }
		
		class NodeVisitor extends ANodeVisitor {
			private Rule mRule =  null;
			
			public NodeVisitor(Rule aRule) { mRule = aRule; }

			public IExpressionVisitor getExpressionVisitor() {
				// The expression visitor is created on first request and then reused. This keeps
				// the map construction in ExprVisitor to once per NodeVisitor.
				if(mExprVisitor == null) {
					mExprVisitor = new ExprVisitor(mRule);
				}
				
				return mExprVisitor;
			}
			
			public void preVisit(TTable node) {
				TExpression		expr = null;
				ETableSource	tableType = null;
				
				expr = node.getTableExpr();
				if(expr != null) {
					// Table expressions are sent through this visitor so function calls inside a
					// table source are checked as well.
					expr.accept(this);
				}
				
				tableType = node.getTableType();
				if(tableType != null) {
					// An XMLTABLE source is flagged as a whole table node; it is not renamed.
					if(tableType == ETableSource.xmltable) {
						Rule20004_Sql_function_unsupported_0_0_0_0_0.this.mCommentWriter.setComment(mRule, node);
					}
				}
			}
		}

		class ExprVisitor extends AExpressionVisitor {
			private Rule mRule = null;
			/**
			 * Keys come from getName as stored. Lookups pass the upper-cased source text, so nvl2
			 * in SQL is looked up as NVL2.
			 */
			private HashMap<String, SqlFunction> mUnsupportedFunctionMap = null;

			public ExprVisitor(Rule aRule) {
				mRule = aRule;
				
				final ArrayList<SqlFunction> funcList = XmlFileMgr.getInstance().getUnsupportedSqlFunctionList();
				
				mUnsupportedFunctionMap = new HashMap<String, SqlFunction>();
				for(SqlFunction f : funcList) {
					// When two entries share a name, the later entry in the list replaces the
					// earlier one.
					mUnsupportedFunctionMap.put(f.getName(), f);
				}
				
				if(Rule20004_Sql_function_unsupported_0_0_0_0_0.this.mLogger.isDebugEnabled()) {
					StringBuilder sb = new StringBuilder();
					int i = 0;
					
					Rule20004_Sql_function_unsupported_0_0_0_0_0.this.mLogger.debug("Registered # of functions: " + mUnsupportedFunctionMap.size());
					for(SqlFunction f : mUnsupportedFunctionMap.values()) {
						sb.append(' ').append(++i).append('.').append(f);
					}
					Rule20004_Sql_function_unsupported_0_0_0_0_0.this.mLogger.debug("Regsitered functions:" + sb.toString());
				}
			}

			/**
			 * Always returns true whatever the expression type, including when a
			 * NullPointerException is caught.
			 */
			public boolean exprVisit(TParseTreeNode pNode, boolean isLeafNode) {
				TExpression		expr = null;
				EExpressionType	exprType = null;
				TExpressionList	exprList = null;
				TFunctionCall	funcCall = null;
				TObjectName		funcName = null;
				TObjectAccess	objAcc = null;

				try {
					expr = (TExpression)pNode;
					exprType = expr.getExpressionType();
					
					switch(exprType) {
					case list_t:
						exprList = expr.getExprList();
						visitExprList(exprList);
						break;
					case simple_object_name_t:
						// A name used without parentheses is checked as a NOT_EXIST use, and the
						// name node itself is the one flagged.
						funcName = expr.getObjectOperand();
						visitFuncName(funcName, SqlFunction.EParenthesisType.NOT_EXIST, funcName);
						break;
					case object_access_t :
						objAcc = expr.getObjectAccess();
						visitObjectAccess(objAcc);
						break;
					case function_t :
						funcCall = expr.getFunctionCall();
						visitFunction(funcCall);
						break;
					default:
						break;
					}
				} catch(NullPointerException e) {
					// 일부 예외적인 SQL 문에서 파서가 null을 반환하면서 발생하는
					// 예외가 있으며, 이는 오류로 처리하지 않는다.

					final String msg = "The parser returns null: " + e.getMessage();
					// Only this expression's check is abandoned; the warning is logged and the
					// traversal goes on.
					Rule20004_Sql_function_unsupported_0_0_0_0_0.this.mLogger.warn(msg);
				}
				return true;
			}

			private void visitFuncName(TObjectName aFuncName, SqlFunction.EParenthesisType aParenType, TParseTreeNode aTargetNode) {
				SqlFunction	srcFunc = null;
				SqlFunction	convFunc = null;
				String			name4Src = null;

				name4Src = aFuncName.toString().toUpperCase();
				
				srcFunc = getSqlFunction(name4Src, aParenType);
				if(srcFunc == null) {
					return;
				}
				
				// Functions in the map that are marked supported are left untouched.
				if(srcFunc.isSupported() == false) {
					convFunc = srcFunc.getConvertableFunction();
					if(convFunc != null && convFunc.isSupported()) {
						// When parentheses are already present only the name is replaced. For a
						// bare name, "()" is appended if the replacement needs parentheses: a bare
						// F with an EXIST replacement G becomes G().
						if(aParenType == SqlFunction.EParenthesisType.EXIST) {
							aFuncName.setString(convFunc.getName());
						} else {
							aFuncName.setString(convFunc.getName()
									            + (convFunc.getParenthesisType() == SqlFunction.EParenthesisType.EXIST ? "()" : ""));
						}
					} else {
						// A null or unsupported replacement means the target node is flagged. For
						// calls the target is the whole call, not just its name.
						Rule20004_Sql_function_unsupported_0_0_0_0_0.this.mCommentWriter.setComment(mRule, aTargetNode);
					}
				}
			}

			private void visitObjectAccess(TObjectAccess aObjAcc) {
				TExpression		objExpr = null;
				TFunctionCall	funcCall = null;
				TObjectName		funcName = null;
				TExpressionList	funcArgs = null;
				EExpressionType	exprType = null;
				SqlFunction		func = null;
				SqlFunction		convFunc = null;
				String				name = null;
				
				objExpr = aObjAcc.getObjectExpr();
				// A null object expression throws here and is absorbed by the NullPointerException
				// handler in exprVisit.
				exprType = objExpr.getExpressionType();
				if(exprType == EExpressionType.function_t) {
					funcCall = objExpr.getFunctionCall();
					funcName = funcCall.getFunctionName();
					
					name = funcName.toString().toUpperCase();
					
					func = getSqlFunction(name, SqlFunction.EParenthesisType.EXIST);

					if(func != null && !func.isSupported()) {
						convFunc = func.getConvertableFunction();
						if(convFunc != null && convFunc.isSupported()) {
							funcName.setString(convFunc.getName());
						} else {
							Rule20004_Sql_function_unsupported_0_0_0_0_0.this.mCommentWriter.setComment(mRule, aObjAcc);
						}
					}
					
					// The arguments are visited whether or not the function name matched, so
					// unsupported calls nested in the arguments are still found.
					funcArgs = funcCall.getArgs();
					if(funcArgs != null) {
						visitExprList(funcArgs);
					}
				}
			}

			private void visitFunction(TFunctionCall aFuncCall) {
				TObjectName		funcName = null;
				TExpressionList	funcArgs = null;
				TResultColumnList	valueList = null;
				TResultColumn		value = null;
				TExpression			expr = null;
				EFunctionType		funcType = null;
				
				funcName = aFuncCall.getFunctionName();
				if(funcName != null) {
					visitFuncName(funcName, SqlFunction.EParenthesisType.EXIST, aFuncCall);
				}
				
				funcType = aFuncCall.getFunctionType();
				// XMLELEMENT values are kept in a result column list rather than an argument list,
				// so each value expression is traversed with this visitor directly.
				if(funcType == EFunctionType.xmlelement_t) {
					valueList = aFuncCall.getXMLElementValueExprList();
					if(valueList != null) {
						for(int i = 0, size = valueList.size(); i < size; i++) {
							value = valueList.getResultColumn(i);
							if(value != null) {
								expr = value.getExpr();
								if(expr != null) {
									expr.preOrderTraverse(this);
								}
							}
						}
					}
				} else {
					funcArgs = aFuncCall.getArgs();
					if(funcArgs != null) {
						visitExprList(funcArgs);
					}
				}
			}
			
			/**
			 * Returns null when the name is absent or the parenthesis form differs. For example,
			 * an entry stored as NOT_EXIST does not match a call with parentheses, while an
			 * UNKNOWN entry matches both forms.
			 */
			private SqlFunction getSqlFunction(String aFuncName, SqlFunction.EParenthesisType aParenType) {
				SqlFunction	function = null;
				SqlFunction.EParenthesisType	parenType = null;
				
				function = mUnsupportedFunctionMap.get(aFuncName);
				if(function != null) {
					parenType = function.getParenthesisType();
					if(parenType != aParenType && parenType != SqlFunction.EParenthesisType.UNKNOWN) {
						function = null;
					}
				}
				
				return function;
			}
		}
	}
}
