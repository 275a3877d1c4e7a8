package com.telvirel.sqlconv.stmt;

import evriro.gsqlparser.TCustomSqlStatement;

/**
 * A CREATE PACKAGE or CREATE PACKAGE BODY statement. The parser hands the specification and the
 * body over as separate statements, so each one is converted as a statement of type
 * DDL_CREATE_PACKAGE.
 */
public class Stmt4Package extends Stmt
{
    public Stmt4Package(int aNum, TCustomSqlStatement aStmt)
    {
        super(aNum, aStmt);
    }
}
