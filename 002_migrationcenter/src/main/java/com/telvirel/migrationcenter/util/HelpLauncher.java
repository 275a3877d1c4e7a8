package com.telvirel.migrationcenter.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

import org.apache.log4j.Logger;

/**
 * <code>HelpLauncher.java</code> JavaHelp 도움말 창을 띄우는 객체<br>
 *
 */
public class HelpLauncher {

    protected Logger mLogger = Logger.getLogger(getClass().getName());

    /**
     * Opens the help set file in a JavaHelp window. A missing or broken help set is logged and
     * reported to the user instead of being thrown.
     *
     * @param aHelpSetPath path of the .hs file
     */
    public void showHelpWindow(String aHelpSetPath) {
        try {
            URL sHelpSetUrl = new File(aHelpSetPath).toURI().toURL();
            HelpSet sHelpSet = new HelpSet(null, sHelpSetUrl);
            HelpBroker sHelpBroker = sHelpSet.createHelpBroker();
            sHelpBroker.setDisplayed(true);
        } catch (MalformedURLException e) {
            reportError(aHelpSetPath, e);
        } catch (HelpSetException e) {
            reportError(aHelpSetPath, e);
        }
    }

    private void reportError(String aHelpSetPath, Exception aException) {
        String sMsg = "Cannot open the help set " + aHelpSetPath + " : " + aException.getMessage();
        mLogger.error(sMsg);
        MigUserMessage.openMsgDialog(null, MigUserMessage.MESSAGE_ERROR, sMsg);
    }
}
