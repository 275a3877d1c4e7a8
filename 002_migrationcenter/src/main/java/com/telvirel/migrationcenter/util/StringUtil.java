package com.telvirel.migrationcenter.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <code>StringUtil.java</code> String과 관련된 메서드를 모아놓은 유틸리티 객체<br>
 *
 */
public class StringUtil {
	
	/** New Line을 나타내는 character */
	public static final String NEW_LINE = System.getProperty("line.separator");
	
	public static final String SLASH = " / ";

	/**
	 * Removes the first "(" wherever it is and cuts at the last ")". For example, "(a(b))" gives
	 * "a(b)". A string without ")" throws StringIndexOutOfBoundsException.
	 */
	public static String getStringExceptBraket(String aStrWithBraket) {
		String temp;
		temp = aStrWithBraket.replaceFirst("\\(", "");
		return temp.substring(0, temp.lastIndexOf(")"));
	}

	/** 
	 * aBigWord 안에 aSmallWord가 대소문자 구분 없이 포함되어 있으면 true를 반환한다.<br>
	 * 
	 * @param aBigWord 찾아질 String
	 * @param aSmallWord 찾기 위한 String (정규식으로 사용됨)
	 * @return 대소문자 구분 없이 포함되어 있으면 true, 아니면 false
	 */
	public static boolean isWordContains(String aBigWord, String aSmallWord) {
		// aSmallWord keeps its regex meaning, so characters such as "." or "(" are not matched
		// literally.
		Pattern p = Pattern.compile(".*"+aSmallWord+".*", Pattern.CASE_INSENSITIVE); 
		return p.matcher(aBigWord).matches();
	}

    /**
     * 매개변수 String이 newLine으로 끝나는지 체크한다.<br>
     * 
     * @param aTargetStr 체크하고자 하는 String
     * @return newLine으로 끝나면 true, 아니면 false
     */
	public static boolean isLastCharNewLine(String aTargetStr){
		// ".+" needs at least one character before the separator, so a string that is only
		// NEW_LINE gives false.
		Pattern sPattern = Pattern.compile(".+"+NEW_LINE+"$");
		Matcher sMatcher = sPattern.matcher(aTargetStr);
		
		
		try{
			// When find fails, group() throws IllegalStateException, and the catch below turns
			// that into false.
			sMatcher.find();
			if(sMatcher.group() != null) {
				return true;
			}
			else{
				return false;
			}
		}catch(IllegalStateException e){
			return false;
		}
	}
	
	
    public static String getMsgWithArgumentBindingReportGenerateFile(String aFileName) {
        return String.format("Cannot find file : %s.", aFileName);
    }

}
