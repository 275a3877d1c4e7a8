/*
 * Log4j appender that turns each logging event into a single line of timestamp, level and message
 * and adds it to the list shown by LogPanel. It reaches that list through LogPanel's static
 * getters, so events logged before any LogPanel exists are dropped. Formatting runs on the logging
 * thread, while the list change is queued to the event dispatch thread.
 */
package com.telvirel.migrationcenter.main.frame;

import com.telvirel.migrationcenter.main.frame.model.FIFOListModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class LogAppender extends AppenderSkeleton {
    private final static String SPACE = " ";
    private static final DateFormat mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    private static final int GC_COUNT = 1000;
    /**
     * Static, so it counts appends across all instances.
     */
    private static int mLogCount4GC = 0;

    @Override
    protected void append(LoggingEvent event) {
        final FIFOListModel listModel = LogPanel.getListModel();
        if(listModel == null) // TODO: error handling.
            return;

        StringBuilder sLogMsg = null;
        final JList jList = LogPanel.getList();

        // sLogMsg: TimeStamp Level LogMessage
        String dateFormatted = mDateFormatter.format(new Date(event.getTimeStamp()));

        // Each part is preceded by a space, so a line reads " <timestamp> <level> <message>".
        sLogMsg = new StringBuilder()
                .append(SPACE).append(dateFormatted)
                .append(SPACE).append(event.getLevel().toString())
                .append(SPACE);

        // append log-message.
        if(event.getMessage() instanceof String) {
            sLogMsg.append((String) event.getMessage());
        } else {
            // A null message is logged as "null".
            sLogMsg.append(event.getMessage());
        }

        // The list is Swing's, so it is changed on the event dispatch thread, whichever thread
        // logs.
        final String sLine = sLogMsg.toString();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // Taken before the add, so the row scrolled to is the one that was last before
                // this line; on an empty list it is -1, which the check below skips.
                int sIdx4List = listModel.getSize() - 1;

                listModel.addElement(sLine);

                try {
                    if(sIdx4List >= 0)
                        jList.ensureIndexIsVisible(sIdx4List);
                } catch (NullPointerException e) {
                    // No Problem...
                }
            }
        });

        // Every 1000th event requests a garbage collection and restarts the count at zero.
        if(++mLogCount4GC % GC_COUNT == 0) {
            System.gc();
            mLogCount4GC = 0;
        }
    }

    @Override
    public boolean requiresLayout() {
        // false, because the line is built here and no Layout is applied.
        return false;
    }

    @Override
    public void close() {
    }
}
