/*
 * Collects user-facing message texts as constants in a class that cannot be instantiated.
 */
package com.telvirel.sqlconv;

public class MsgConstant {
    private MsgConstant() {}

    /**
     * Texts with %s or %d are String.format patterns; formatting the total-processed text with 3
     * and 5 gives "Total 3 of 5 sql files processed successfully.". Texts ending in ": " expect a
     * value appended after them.
     */
    public static final String 
    MSG_4_EXCEPTION_PARSE_ERROR = "Failed to process the input statement(s) due to an internal parsing error. "
            + "If the syntax is valid, contact Acme's Support Center (http://support.acme.example) with the input statement(s)"
            + " and the log file(s).",
            
    MSG_4_EXCEPTION_UNSUPPORTED_SRC_DB = "Unsupported DB vender as the source DB: ",
    
    MSG_4_EXCEPTION_INPUT_FILE_EMPTY = "The input file hasn't any contents.",
    
    MSG_4_EXCEPTION_FILE_PATH_NULL = "The input file path is null.",
    
    MSG_4_EXCEPTION_INVALID_FILE_PATH = "Invalid file path: ",
    
    MSG_4_EXCEPTION_FILE_HANDLE_FAIL = "Failed to handle the file '%s': %s",
    
    MSG_4_EXCEPTION_FILE_NOT_EXIST = "The file '%s' is not exist.",

    MSG_4_EXCEPTION_FILE_CREATION = "Failed to create the file '%s': %s",
    
    MSG_4_EXCEPTION_NOT_IMPLEMENTED = "This function has not been implemented yet.",
    
    MSG_4_INFORM_TOTAL_PROCESSED_FILE = "Total %d of %d sql files processed successfully.";
}
