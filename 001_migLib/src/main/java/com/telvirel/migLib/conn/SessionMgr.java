package com.telvirel.migLib.conn;

import com.telvirel.migLib.util.Encrypter;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.UserMessage;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/*******************************************************************************
 * 
 * This class is responsible for storing the Managing connection list to a XML file
 * 
 ******************************************************************************/
public class SessionMgr {

    /**
     * Keeps all sessions in memory, keyed by name, and rewrites the whole connections.xml from
     * that map on every add, remove and update.
     */
    protected Logger mLogger = Logger.getLogger(getClass().getName());

    /**
     * Used both for the file writer and for the encoding named in the XML declaration. The two
     * must match for the file to be read back.
     */
    public static final String ENCODING_CHARSET = "UTF-16";

    /**
     * A relative name, so the file is resolved against the process working directory.
     */
    public static final String XML_FILENAME = "connections.xml";

    private static final String XML_ELEMENT_ROOT = "ConnectionList";
    private static final String XML_ELEMENT_CONN = "Connection";

    /**
     * Key is the session name, and names are unique. Iteration order is unspecified.
     */
    private HashMap<String, Session> mSessionList;

    /***************************************************************************
     * Constructor of SessionMgr class
     * 
     * @throws MigException
     **************************************************************************/
    public SessionMgr() throws MigException {
        // The first start has no connections.xml: init creates an empty one.
        init();
    }

    /***************************************************************************
     * Initialization method of SessionMgr class
     **************************************************************************/
    private void init() throws MigException {
        mSessionList = new HashMap<String, Session>();
        if (!new File(XML_FILENAME).exists()) {
            createEmptyXml();
        }

        // load replaces the map created just above.
        load(); // Load session info. from XML file
    }

    /***************************************************************************
     * Get the session instance by name
     * 
     * @param aName
     * @return Session class
     **************************************************************************/
    public Session get(String aName) {
        return mSessionList.get(aName);
    }

    /***************************************************************************
     * Get all session names
     * 
     * @return Array of session names
     **************************************************************************/
    public String[] getAllSessionNames() {
        // Names come back in HashMap order, not insertion or alphabetical order.
        String[] result = new String[mSessionList.size()];
        int i = 0;

        for (Session session : mSessionList.values()) {
            result[i++] = session.getName();
        }

        return result;
    }

    /***************************************************************************
     * Add a session
     * 
     * @param aSession
     * @return true if addition is successful, or false
     * @throws MigException
     **************************************************************************/
    // --------------------------------------------------
    // APIs for adding/removing/updating DbConnection
    // --------------------------------------------------
    public boolean add(Session aSession) throws MigException {
        // Rejects a null session or name, and duplicate names, by throwing instead of returning
        // false.
        boolean result = false;
        String msg = "";
        if (aSession == null || aSession.getName() == null) {
            msg = UserMessage.getWarnMsg("Fail to add DB Connection.", "Session is null", "Please provide proper session object.");
            mLogger.warn(msg);
            throw new MigException(msg);
        }

        String name = aSession.getName();
        if (mSessionList.containsKey(name)) {
            msg = UserMessage.getWarnMsg("Fail to add DB Connection.", "Duplicate name found:" + name, "Please use unique name.");
            mLogger.warn(msg);
            throw new MigException(msg);
        }

        // Set DBMS version
        String dbVersionStr = aSession.getDbVersion();
        // A missing DBMS version is filled in before the session is stored, so it gets saved with
        // the rest.
        if (dbVersionStr == null) {
            aSession.setDbVersion();
        }

        // put returns null here because duplicates were rejected above. If saving throws, the
        // session is taken out of the map again.
        if (mSessionList.put(name, aSession) == null) {
            try {
                if (addToStorage(aSession)) {
                    result = true;
                }
            } catch (MigException e) {
                mSessionList.remove(name);
                throw e;
            }
        }
        return result;
    }

    /***************************************************************************
     * Remove a session
     * 
     * @param aDbConnName
     * @return true if removal is successful or false
     * @throws MigException
     **************************************************************************/
    public boolean remove(String aDbConnName) throws MigException {
        boolean result = false;
        String msg = "";

        // An unknown name throws instead of returning false.
        if (!mSessionList.containsKey(aDbConnName)) {
            msg = UserMessage.getWarnMsg("Fail to remove DB Connection.", "Unable to find DB Connection with the given name: " + aDbConnName,
                    "Please use unique name.");
            mLogger.warn(msg);
            throw new MigException(msg);
        }

        // The map entry is removed before saving. If the save throws, it is put back.
        Session session = mSessionList.remove(aDbConnName);
        if (session != null) {
            try {
                if (removeFromStorage(aDbConnName)) {
                    result = true;
                }
            } catch (MigException e) {
                mSessionList.put(aDbConnName, session);
                throw e;
            }
        }

        return result;
    }

    /***************************************************************************
     * Update a session
     * 
     * @param aSession
     * @return true if update is successful or false
     * @throws MigException
     **************************************************************************/
    public boolean update(Session aSession) throws MigException {
        // It must be replaced already in hashMap
        return updateToStorage(aSession);
    }

    /***************************************************************************
     * Add a session to the storage (XML file in this case)
     * 
     * @param aSession
     * @return true if addition is successful or false
     * @throws MigException
     **************************************************************************/
    private boolean addToStorage(Session aSession) throws MigException {
        // Storage is all-or-nothing: the whole map is written, not just this session.
        return save();
    }

    /***************************************************************************
     * Remove a session from the storage (XML file in this case)
     * 
     * @param aDbConnName
     * @return true if removal is successful or false
     * @throws MigException
     **************************************************************************/
    private boolean removeFromStorage(String aDbConnName) throws MigException {
        // The name is not used, because save writes the current map, from which the entry has
        // already been removed.
        return save();
    }

    /***************************************************************************
     * Update a session to the storage (XML file in this case)
     * 
     * @param aSession
     * @return true if update is successful or false
     * @throws MigException
     **************************************************************************/
    private boolean updateToStorage(Session aSession) throws MigException {
        // The argument is not read. Whatever the map currently holds is written.
        return save();
    }

    /***************************************************************************
     * Load the information stored in the storage place (XML file in this case)
     * 
     * @return true if loading is successful or false
     * @throws MigException
     **************************************************************************/
    private boolean load() throws MigException {
        // Never returns false: it either loads the file and returns true or throws MigException.
        boolean result = false;
        String errSymptom = "Fail to load connection information from " + XML_FILENAME;
        String errMsg;

        try {
            FileInputStream fis = new FileInputStream(XML_FILENAME);
            try {
                // Non-validating, so the DOCTYPE written by save is not checked against any DTD.
                SAXBuilder builder = new SAXBuilder(false);
                // Do not resolve external entities
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Element rootElement = builder.build(fis).getRootElement();

                // Replaces the in-memory map wholesale with what the file holds.
                mSessionList = composeModelFromXml(rootElement);
            } finally {
                fis.close();
            }
            result = true;
        } catch (FileNotFoundException e) {
            // Getting this means that connections.xml file does not exist.
            errMsg = UserMessage.getWarnMsg(errSymptom, e.getMessage(), "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (IOException e) {
            errMsg = UserMessage.getWarnMsg(errSymptom, e.getMessage(), "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (JDOMException e) {
            errMsg = UserMessage.getWarnMsg(errSymptom, e.getMessage(), "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }

        return result;
    }

    /***************************************************************************
     * Save the information stored in the storage place (XML file in this case)
     * 
     * @return true if saving is successful or false
     * @throws MigException
     **************************************************************************/
    private boolean save() throws MigException {
        // Rewrites the file from scratch in UTF-16. Returns true or throws, never false.
        boolean result = false;
        String errSymptom = "Fail to save connection information to " + XML_FILENAME;
        String outputString = null;
        Document doc = null;
        String errMsg;

        try {
            doc = createXmlDocument();
            outputString = getPrettyXmlDocument(doc);

            // Opening the stream truncates any existing file before the new content is written.
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(XML_FILENAME), ENCODING_CHARSET));
            try {
                out.write(outputString);
            } finally {
                out.close();
            }

            result = true;
        } catch (UnsupportedEncodingException e) {
            errMsg = UserMessage.getWarnMsg(errSymptom, e.getMessage(), "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (FileNotFoundException e) {
            errMsg = UserMessage.getWarnMsg(errSymptom, e.getMessage(), "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        } catch (IOException e) {
            errMsg = UserMessage.getWarnMsg(errSymptom, e.getMessage(), "Please resolve the problem and try it again.");
            mLogger.warn(errMsg);
            throw new MigException(errMsg);
        }

        return result;
    }

    /***************************************************************************
     * Compose model data for this class from the XML file
     * 
     * @param aRootElement
     * @return List of Sessions
     **************************************************************************/
    private HashMap<String, Session> composeModelFromXml(Element aRootElement) {
        // Every child of the root becomes a session whatever its element name. With duplicate
        // names the later element wins.
        HashMap<String, Session> resultList = new HashMap<String, Session>(0);

        @SuppressWarnings("unchecked")
        List<Element> list = (List<Element>) aRootElement.getChildren();
        for (Element element : list) {
            Session session = buildSession(element);
            resultList.put(session.getName(), session);
        }

        return resultList;
    }

    /***************************************************************************
     * Build a session object from the elements of XML file
     * 
     * @param aElement
     * @return Session object
     **************************************************************************/
    private Session buildSession(Element aElement) {
        Session result = null;
        int i = 0;

        // The array is indexed by DbProperties ordinal, and attributes are read by constant name.
        // Renaming a constant leaves existing files unreadable for that property. Absent
        // attributes become null.
        String[] dbProps = new String[ConnInfo.DbProperties.values().length];
        for (ConnInfo.DbProperties dbProp : ConnInfo.DbProperties.values()) {
            String name = dbProp.name();
            i = dbProp.ordinal();
            dbProps[i] = aElement.getAttributeValue(name);
            // For security, decrypt the password
            if (dbProp.equals(ConnInfo.DbProperties.PASSWORD)) {
                // Passwords are stored encrypted, so they are decrypted on load to restore the
                // value used to connect.
                dbProps[i] = Encrypter.getDefault().decrypt(dbProps[i]);
            }

            // The password is masked in debug output, even after decryption.
            if (mLogger.isDebugEnabled()) {
                mLogger.debug("Load -> XML element <Name: " + name + ", Value: "
                        + (dbProp.equals(ConnInfo.DbProperties.PASSWORD) ? "****" : dbProps[i]) + ">");
            }
        }

        result = SessionFactory.createSession(dbProps);

        return result;
    }

    /***************************************************************************
     * Create a XML document using this class
     * 
     * @return Created XML document
     **************************************************************************/
    private Document createXmlDocument() {
        Document doc = new Document();
        DocType docType = new DocType(XML_ELEMENT_ROOT);
        doc.setDocType(docType);

        Element root = new Element(XML_ELEMENT_ROOT);
        for (Session session : mSessionList.values()) {
            Element sessionEle = new Element(XML_ELEMENT_CONN);
            String[] dbProps = session.getDbProps();

            for (ConnInfo.DbProperties prop : ConnInfo.DbProperties.values()) {
                String name = prop.name();
                String value = dbProps[prop.ordinal()];
                // A null property is written as "", so after reload it comes back as an empty
                // string, not null.
                value = (value == null) ? "" : value;

                // Logged before encryption, with the password masked.
                if (mLogger.isDebugEnabled()) {
                    mLogger.debug("Write -> XML element <Name: " + name + ", Value: "
                            + (prop.equals(ConnInfo.DbProperties.PASSWORD) ? "****" : value) + ">");
                }

                // For security, encrypt the password
                if (prop.equals(ConnInfo.DbProperties.PASSWORD)) {
                    // Every password is encrypted, including an empty one, since null was turned
                    // into "" above.
                    value = Encrypter.getDefault().encrypt(value);
                }

                sessionEle.setAttribute(new Attribute(name, value));
            }

            root.addContent(sessionEle);
        }

        doc.addContent(root);
        return doc;
    }

    /***************************************************************************
     * Convert the given XML document to a formatted String
     * 
     * @param doc
     * @return formatted String
     **************************************************************************/
    public static String getPrettyXmlDocument(Document doc) {
        String result = null;

        // The declaration's encoding is set to UTF-16 to match the writer used in save.
        XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat().setEncoding(ENCODING_CHARSET));
        result = xmlOutputter.outputString(doc);

        return result;
    }

    /***************************************************************************
     * Create a blank XML file
     **************************************************************************/
    public static void createEmptyXml() {
        // Writes a root-only document, overwriting any existing connections.xml.
        Document doc = new Document();
        DocType docType = new DocType(XML_ELEMENT_ROOT);
        doc.setDocType(docType);

        Element root = new Element(XML_ELEMENT_ROOT);
        doc.addContent(root);

        boolean result = false;
        String errSymptom = "Fail to save connection information to " + XML_FILENAME;
        String outputString = null;

        try {
            String prettyXml = null;
            // The same pretty format and encoding as save, so load can read the result.
            XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat().setEncoding(ENCODING_CHARSET));
            prettyXml = xmlOutputter.outputString(doc);
            outputString = prettyXml;

            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(XML_FILENAME), ENCODING_CHARSET));
            try {
                out.write(outputString);
            } finally {
                out.close();
            }

            result = true;
        } catch (UnsupportedEncodingException e) {

        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }
    }
}
