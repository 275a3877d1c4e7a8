package com.telvirel.migrationcenter.util;

import java.awt.Container;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 *<code>MigUserMessage.java</code> User에게 메시지를 보여주는 기능을 담당한다.
 */
public class MigUserMessage {
    /** 
     * <pre>
     * Message 구분 
     * </pre>
     */
    public static final int MESSAGE_INFO = 1;

    /**
     * The MESSAGE_* codes run from 1 to 5 and belong to this class. They are distinct from the
     * JOptionPane style constants below.
     */
    public static final int MESSAGE_WARN = MESSAGE_INFO + 1;

    public static final int MESSAGE_QUESTION = MESSAGE_WARN + 1;

    public static final int MESSAGE_ERROR = MESSAGE_QUESTION + 1;

    public static final int MESSAGE_FATAL = MESSAGE_ERROR + 1;

    
    public static final int ERROR_MESSAGE = JOptionPane.ERROR_MESSAGE;
    
    public static final int INFORMATION_MESSAGE = JOptionPane.INFORMATION_MESSAGE;
    
    public static final int WARNING_MESSAGE = JOptionPane.WARNING_MESSAGE;
    
    public static final int QUESTION_MESSAGE = JOptionPane.QUESTION_MESSAGE;
    
    public static final int PLAIN_MESSAGE = JOptionPane.PLAIN_MESSAGE;
    
    public static final String LOG_SEPERATOR = "============================================================================================";                         
    
    private static Logger mLogger = Logger.getLogger(MigUserMessage.class.getName());
    
    /**
     * <pre>
     * 마이그레이션 메시지와 조치 내용을 줄바꿈으로 이어서 반환한다.
     * </pre>
     * @param aMigLibMsg
     * @param aAction
     * @return
     */
    public static String getMessage4Mig(String aMigLibMsg,
                                  String aAction) {
        // Joins with the platform line separator, so "a" and "b" give "a" + NEW_LINE + "b". A null
        // argument appears as "null".
        StringBuffer msg = new StringBuffer();
        msg.append(aMigLibMsg);
        msg.append(StringUtil.NEW_LINE);
        msg.append(aAction);
        return msg.toString();
    }
    

    /**
     * <pre>
     * 사용자에게 메세지 팝업을 보여준다.
     * </pre>
     * @param aParent 멤세지를 보여줄 Component
     * @param aType 메세지의 타입
     * @param aMsg 메세지의 내용
     */
    public static void openMsgDialog(Container aParent, int aType,
			               String aMsg){
		String sTitle = "";
		int sStyle = PLAIN_MESSAGE;
		
		// Only the MESSAGE_* codes of this class reach the dialog. Any other code is logged and
		// ends in AssertionError, an Error that catch (Exception) does not stop.
		switch (aType) {
	        case MESSAGE_INFO: {
	    		sStyle = INFORMATION_MESSAGE;
	    		sTitle = "Information";
	    		break;
	        }
	        case MESSAGE_WARN: {
	    		sStyle = WARNING_MESSAGE;
	    		sTitle = "Warning";
	    		break;
	        }
	        case MESSAGE_ERROR: {
	    		sStyle = ERROR_MESSAGE;
	    		sTitle = "Error";
	    		break;
	        }
	        case MESSAGE_QUESTION: {
	    		sStyle = QUESTION_MESSAGE;
	    		sTitle = "Question";
	    		break;
	        }
	        case MESSAGE_FATAL: {
	    		sStyle = ERROR_MESSAGE;
	    		sTitle = "Fatal";
	    		break;
	        }

	        default:
	        	String msg = "Unknown Message Type: " + aType;
	        	mLogger.warning(msg);
	        	throw new AssertionError("Message Type: " + aType + ", Message: " + msg);
		}
		
		// The dialog is modal, so this call blocks until the user dismisses it.
		JOptionPane.showMessageDialog(aParent, aMsg, sTitle, sStyle);
    }
    
    /**
     * Confirm Dialog를 보여준다.
     * 
     * @param aTitle Dialog Title
     * @param aMsg Message
     * @param aParent Parent Component
     * @return User의 Confirm 요청에 대한 선택 값 (확인, 취소, 닫기 중 하나)
     */
    public static int openConfirmDialog(String aTitle, String aMsg, Container aParent) {
    	// Returns JOptionPane.OK_OPTION, CANCEL_OPTION, or CLOSED_OPTION when the window is
    	// closed.
    	return JOptionPane.showConfirmDialog(aParent, aMsg, aTitle, 
    			JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

}
