/*
 * Keeps a fixed number of opened clones of one template Session, each with its auto-commit mode
 * set. All of them are opened up front by the constructor, and those already opened are closed if
 * one fails. mSessionList records every pooled session, while mSessionQueue holds the idle ones:
 * borrowOpenedSession blocks until one is queued, and surrenderSessiom puts it back. cleanUp
 * rebuilds the queue, replacing each session whose isConnected() text is non-empty. setAtomic is a
 * separate static helper for prepared statements.
 */
package com.telvirel.migLib.util;

import com.telvirel.migLib.conn.Session;

import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.log4j.Logger;

public class SessionPool {

    /* Logging */
    protected static Logger mLogger = Logger.getLogger(ClassFinder.class.getName());

    /* Pooled values */
    private int                      mPoolSize        = 0;
    private int                      mCurrentPoolSize = 0;
    private boolean mIsAutoCommit;
    private Session mSession;
    private BlockingQueue<Session> mSessionQueue;
    private ArrayList<Session>    mSessionList;

    public SessionPool(Session aSession, int aPoolSize,boolean aAutoCommit) throws MigException {
        if (aPoolSize < 1)
            throw new IllegalArgumentException("Invalid pool size");
        mSession = aSession;
        mPoolSize = aPoolSize;
        mIsAutoCommit = aAutoCommit;
        // The queue is bounded by the pool size, and offer returns false rather than blocking when
        // it already holds mPoolSize sessions.
        mSessionQueue = new LinkedBlockingQueue<Session>(mPoolSize);
        mSessionList = new ArrayList<Session>(mPoolSize);
        initSession();

    }

    /**
     * Initialize sessions to be pooled.
     * 
     * @throws MigException
     */
    private void initSession() throws MigException {
        try {
            for (int i = 0; i < mPoolSize; i++) {
                openAndPoolSession();
            }
        } catch (MigException e) {
            for (Session opened : mSessionList) {
                // Only sessions already added to the list are closed here; one that failed at
                // setAutoCommit was closed in openAndPoolSession.
                Session.closeResource(opened.getConn());
            }
            mSessionList.clear();
            mSessionQueue.clear();
            throw e;
        }
    }

    private synchronized void openAndPoolSession() throws MigException {
        if (mSessionQueue == null)
            throw new MigException("Already shut down.");

        // Returns without opening anything when mCurrentPoolSize equals mPoolSize.
        if (mCurrentPoolSize == mPoolSize)
            return;

        /* Obtain a new session */
        Session session = mSession.getClone();
        session.open();

        /* Adjust default values */
        try {
            session.getConn().setAutoCommit(mIsAutoCommit);
        } catch (SQLException e) {
            Session.closeResource(session.getConn());
            throw new MigException(e);
        }

        /* Pooling */
        mSessionList.add(session);
        mSessionQueue.offer(session);
    }

    public Session borrowOpenedSession() throws MigException, InterruptedException {
        if (mSessionQueue == null)
            throw new MigException("Already shut down.");

        // Blocks the calling thread until another caller surrenders a session, and can be
        // interrupted.
        return mSessionQueue.take();
    }

    public void surrenderSessiom(Session aSession) throws MigException {
        if (mSessionQueue == null)
            throw new MigException("Already shut down.");
        
        // A session whose isConnected() returns non-empty text is reopened before it goes back in
        // the queue.
        if (aSession.isConnected().length() > 0) {
            aSession.open();
        }
        mSessionQueue.offer(aSession);
    }

    /**
     * Clean up sessions being pooled
     */
    public void cleanUp() {
        mSessionQueue.clear();
        
        // Iterates over a copy because the loop removes entries from mSessionList, which would
        // otherwise raise ConcurrentModificationException.
        Iterator<Session> iter = new ArrayList<Session>(mSessionList).iterator();
        while (iter.hasNext()) {
            Session session = iter.next();
            try{
                if (session.isConnected().length() > 0) {
                    Session.closeResource(session.getConn());
                    mSessionList.remove(session);
                    session = null;
                    // Opens a fresh clone in place of the one just closed and removed.
                    openAndPoolSession(); 
                } else {
                    mSessionQueue.offer(session);
                }
            }catch (Exception e){
                // A failure on one session is only logged, and the loop goes on with the rest.
                mLogger.warn(e.getMessage());
            }
        }
    }
    
    /**
     * statement set Atomic batch method
     * @param aPstmt
     */
    public static void setAtomic(PreparedStatement aPstmt) {
        try {
            Class[] sArgTypeArray = { boolean.class };
            // 메소드 추출 후
            Method sMethod = aPstmt.getClass().getDeclaredMethod(
                    "setAtomicBatch", sArgTypeArray);

            Object[] sArgValueArray = { new Boolean(true) };

            // 메소드 호출
            sMethod.invoke(aPstmt, sArgValueArray);
        } catch (Exception e) {
            mLogger.debug("Unable to apply setAtomicBatch method: "+e.getMessage());
        }
    }


}
