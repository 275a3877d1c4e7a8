package com.telvirel.migLib.util;

/**
 * Names the log category that SessionPool logs under.
 */
public class ClassFinder {
}
