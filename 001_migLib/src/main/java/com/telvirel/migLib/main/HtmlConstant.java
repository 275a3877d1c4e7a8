/*
 * Declares an empty public class in the main package, with no members.
 */
package com.telvirel.migLib.main;

public class HtmlConstant
{
}
