package com.telvirel.migLib.util;

/**
 * An utility class to provide user defined messages.
 */
public class UserMessage {

    /* Message type */
    public static final int USERMSG_TYPE_INFO = 0;
    public static final int USERMSG_TYPE_WARN = 1;
    public static final int USERMSG_TYPE_ERROR = 2;

    /* Strings */
    public static final String USERMSG_STR_INFO = "[INFO] ";
    public static final String USERMSG_STR_WARN = "[WARN] ";
    public static final String USERMSG_STR_ERR = "[ERROR] ";
    public static final String USERMSG_STR_CAUSE = "[CAUSE] ";
    public static final String USERMSG_STR_ACTION = "[ACTION] ";

    /* Common action message */
    public static final String USERMSG_COMMON_ACTION = "Please resolve the problem and try it again.";

    /**
     * Provides an information message
     */
    public static String getInfoMsg(String aInfo) {
        // Info messages are a single line with no cause or action part.
        return (USERMSG_STR_INFO + aInfo);
    }

    /**
     * Provides a warning message
     * @param aSymptom     Symptom
     * @param aCause       Cause
     * @param aActon       Action
     */
    public static String getWarnMsg(String aSymptom, String aCause, String aActon) {
        return getMessage(USERMSG_TYPE_WARN, aSymptom, aCause, aActon).toString();
    }

    /**
     * Provides an error message
     * @param aSymptom     Symptom
     * @param aCause       Cause
     * @param aActon       Action
     */
    public static String getErrMsg(String aSymptom, String aCause, String aActon) {
        return getMessage(USERMSG_TYPE_ERROR, aSymptom, aCause, aActon).toString();
    }

    /**
     * Any type above WARN gets the [ERROR] prefix, and every other type gets [WARN]. The result
     * has three lines (symptom, cause and action) joined by SystemProperty.NEW_LINE, with no
     * newline after the action.
     */
    protected static StringBuffer getMessage(int aMsgType, String aSymptom, String aCause, String aAction) {
        StringBuffer msg = new StringBuffer();
        msg.append((aMsgType > USERMSG_TYPE_WARN) ? USERMSG_STR_ERR : USERMSG_STR_WARN);
        msg.append(aSymptom).append(SystemProperty.NEW_LINE);
        msg.append(USERMSG_STR_CAUSE).append(aCause).append(SystemProperty.NEW_LINE);
        msg.append(USERMSG_STR_ACTION).append(aAction);

        return msg;
    }
}
