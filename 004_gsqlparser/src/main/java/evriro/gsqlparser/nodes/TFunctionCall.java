/*
 * Represents one function call node. init takes the function kind from args[0] and the name from
 * args[1], each only when it has the right type, and everything else is attached later by setters.
 * Besides the plain argument list, the class has slots for special call forms: an EXTRACT time
 * token, a TRIM argument, a type name, XML value, XPath and namespace parts, and an analytic
 * clause. Which fields are set depends on the kind of call, so readers check for null before using
 * any of them.
 */
package evriro.gsqlparser.nodes;

import evriro.gsqlparser.EAggregateType;
import evriro.gsqlparser.EFunctionType;
import evriro.gsqlparser.TSourceToken;

/**
 * A function call: its name, kind and arguments.
 */
public class TFunctionCall extends TParseTreeNode {

    private EFunctionType functionType;
    private TObjectName functionName;
    /**
     * Null until setArgs is called; createFunctionCall in the node factory does not set it, so a
     * call built there has no argument list until the grammar adds one.
     */
    private TExpressionList args;
    private EAggregateType aggregateType;
    /**
     * An int kind kept apart from functionType; the two are set on separate paths, and nothing
     * here keeps them in step.
     */
    private int funcType;
    private TSourceToken extract_time_token;
    /**
     * A general operand slot whose meaning depends on the kind of call; it stays null for calls
     * that don't set it.
     */
    private TExpression expr1;
    private TExpression expr2;
    private TTrimArgument trimArgument;
    private TTypeName typename;
    private TResultColumnList XMLElementValueExprList;
    private TExpression XPath_String;
    private TExpression namespace_String;
    private TAnalyticFunction analyticFunction;

    @Override
    protected void init(Object[] args) {
        // A missing or wrongly typed argument leaves the field null rather than failing; for
        // example, init(new Object[]{functionType}) sets only functionType and leaves functionName
        // null.
        if (args.length > 0 && args[0] instanceof EFunctionType) {
            functionType = (EFunctionType) args[0];
        }
        if (args.length > 1 && args[1] instanceof TObjectName) {
            functionName = (TObjectName) args[1];
        }
    }

    public EFunctionType getFunctionType() {
        return functionType;
    }

    public TObjectName getFunctionName() {
        return functionName;
    }

    public TExpressionList getArgs() {
        return args;
    }

    public void setArgs(TExpressionList args) {
        this.args = args;
    }

    public void setAggregateType(EAggregateType aggregateType) {
        this.aggregateType = aggregateType;
    }

    public void setFuncType(int funcType) {
        this.funcType = funcType;
    }

    public TSourceToken getExtract_time_token() {
        return extract_time_token;
    }

    public void setExtract_time_token(TSourceToken extract_time_token) {
        this.extract_time_token = extract_time_token;
    }

    public TExpression getExpr1() {
        return expr1;
    }

    public void setExpr1(TExpression expr1) {
        this.expr1 = expr1;
    }

    public void setExpr2(TExpression expr2) {
        this.expr2 = expr2;
    }

    public TTrimArgument getTrimArgument() {
        return trimArgument;
    }

    public void setTrimArgument(TTrimArgument trimArgument) {
        this.trimArgument = trimArgument;
    }

    public void setTypename(TTypeName typename) {
        this.typename = typename;
    }

    public TResultColumnList getXMLElementValueExprList() {
        return XMLElementValueExprList;
    }

    public TExpression getXPath_String() {
        return XPath_String;
    }

    public TExpression getNamespace_String() {
        return namespace_String;
    }

    public TAnalyticFunction getAnalyticFunction() {
        return analyticFunction;
    }

    public void setXPath_String(TExpression XPath_String) {
        this.XPath_String = XPath_String;
    }

    public void setNamespace_String(TExpression namespace_String) {
        this.namespace_String = namespace_String;
    }

    public void setAnalyticFunction(TAnalyticFunction analyticFunction) {
        this.analyticFunction = analyticFunction;
    }
}
