package com.telvirel.sqlconv.util;

/**
 * Source database types of the SQL converter. RuleMgr builds the rule package name from the
 * lower-cased constant name, e.g. Oracle gives com.telvirel.sqlconv.rule.oracle.
 */
public class DbConstant {

    public enum DbTypes { Oracle, MsSql, MySql }
}
