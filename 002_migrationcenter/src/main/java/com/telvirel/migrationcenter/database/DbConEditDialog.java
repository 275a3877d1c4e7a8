package com.telvirel.migrationcenter.database;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.main.MigLibMgr;
import com.telvirel.migrationcenter.main.frame.MainFrame;

import java.awt.Color;

import javax.swing.JDialog;

/**
 * Dialog that either edits an existing connection or starts a new one copied from an existing
 * connection. Every field is read from a props array indexed by ConnInfo.DbProperties ordinals.
 */
public class DbConEditDialog extends DbConView
{
    private static final long serialVersionUID = 8411851406594070842L;

    public static final String TITLE = "Edit Database Connection";
    
    /**
     * Light yellow tint marking the fields that a copy leaves blank.
     */
    private static final Color mColor2Fill = new Color(255, 255, 204);
    
    /**
     * Set only by the edit constructor; it stays null for a copy.
     */
    private String mEditedConName;
    
    private ConnInfo.DbTypes mSourceProduct;
    
    private String[] mOriginalDbProps;
    
    private MigLibMgr mMigLib;
    
    /**
     * True only when the three-argument (copy) constructor built the dialog.
     */
    private boolean mIsNewByCopying = false;
    
    /**
     * Create the dialog.
     * @param aParent a parent dialog
     * @param aConName DB connection name
     */
    public DbConEditDialog(JDialog aParent, String aConName)
    {
        super(aParent);

        setResizable(false);
        setTitle(TITLE);
        
        mMigLib = MainFrame.getMigLib();
        
        mEditedConName = aConName;
        // Must be loaded before initProperties, which reads every field from this array.
        mOriginalDbProps = mMigLib.getSession(mEditedConName).getDbProps();
        
        // Must also be set before initProperties, because it switches on this value and a null
        // enum in a switch throws NullPointerException.
        mSourceProduct = ConnInfo.DbTypes.getEnumConstant(mOriginalDbProps[ConnInfo.DbProperties.DBTYPE.ordinal()]);
        
        // Fills the fields before the URL below is built from getProperties().
        initProperties();
        
        /* URL text field */
        mUrlTextArea.setText(Session.getConnString(getProperties()));
    }
    
    /**
     * Create the dialog through copying.
     * @param aParent a parent dialog
     * @param aConName name of the DB connection to copy
     * @param aNewConnName name for the new connection (not used)
     */
    public DbConEditDialog(JDialog aParent, String aConName, String aNewConnName)
    {
        super(aParent);

        setResizable(false);
        setTitle(TITLE);
        
        mMigLib = MainFrame.getMigLib();
        
        // mEditedConName is left null here, so getEditedCon() returns null for a copy.
        mIsNewByCopying = true;
        mOriginalDbProps = mMigLib.getSession(aConName).getDbProps();
        
        /* DB product */
        mSourceProduct = ConnInfo.DbTypes.getEnumConstant(mOriginalDbProps[ConnInfo.DbProperties.DBTYPE.ordinal()]);
        
        // Copies every field from the source connection; the lines below then blank and tint the
        // connection name and that product's database name.
        initProperties();
        
        /* Connection name */
        mConNameTxt.setText("");
        mConNameTxt.setBackground(mColor2Fill);
        
        // Only the database name field of the source product is cleared. For a product not listed,
        // only the connection name is blanked.
        switch(mSourceProduct)
        {
        case Telvirel_HDB:
            /* Telvirel database name */
            mAltiDbNameTxt.setText("");
            mAltiDbNameTxt.setBackground(mColor2Fill);
            break;
        case Telvirel_HDB_DA:
            /* Telvirel XDB database name
             */
            mAltiXDBDbNameTxt.setText("");
            mAltiXDBDbNameTxt.setBackground(mColor2Fill);
            break;
        case Oracle:
            /* Oracle SID */
            mSIDTxt.setText("");
            mSIDTxt.setBackground(mColor2Fill);
            break;
        case MS_SQL:
            /* MsSQL DB name */
            mMsSQLDbNameTxt.setText("");
            mMsSQLDbNameTxt.setBackground(mColor2Fill);
            break;
        case MySQL:
            /* MySQL DB name */
            mMySQLDbNameTxt.setText("");
            mMySQLDbNameTxt.setBackground(mColor2Fill);
            break;
        case Informix:
            /* Informix database name */
            mInformixDbNameTxt.setText("");
            mInformixDbNameTxt.setBackground(mColor2Fill);
            break;
        default:
            break;
        }
        
        /* URL text field */
        mUrlTextArea.setText(Session.getConnString(getProperties()));
    }
    
    /**
     * initialize connection related properties and their relevant UI components.
     */
    private void initProperties()
    {
        // The product is fixed in both edit and copy modes, because the fields are filled per
        // product.
        mProductCBox.setEnabled(false);
        
        /* Connection name */
        mConNameTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.NAME.ordinal()]);
        
        /* Host name or IP address */
        mIPTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.ADDRESS.ordinal()]);
        
        /* Port number */
        mPortTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.PORT.ordinal()]);
        
        /* User ID */
        mUserTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.USERID.ordinal()]);
        
        /* Password */
        mPasswordTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.PASSWORD.ordinal()]);
        
        /* DB product */
        mProductCBox.setSelectedIndex(mSourceProduct.ordinal());
        
        // Each case fills only its own product's fields; the other products' fields keep whatever
        // DbConView gave them.
        switch(mSourceProduct)
        {
        case Telvirel_HDB:
            /* Telvirel database name */
            mAltiDbNameTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DBNAME.ordinal()]);
            
            /* Telvirel JDBC file path */
            mAltiJDBCFilePathTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DRIVERLOCATION.ordinal()]);
            
            /* Telvirel character encoding setting */
            mAltiEncodingTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.NLS.ordinal()]);
            
            /* Telvirel IP version */
            mAltiIpVerCBox.setSelectedIndex(isIpV4() ? IP_VERSION.IPv4.ordinal() : IP_VERSION.IPv6.ordinal());
            
            /* Telvirel additional properties */
            mAltiPropTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.ADDITIONALPROPS.ordinal()]);
            break;
        case Telvirel_HDB_DA:
            /* Telvirel XDB database name
             */
            mAltiXDBDbNameTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DBNAME.ordinal()]);
            
            /* Telvirel XDB JDBC file path */
            mAltiXDBJDBCFilePathTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DRIVERLOCATION.ordinal()]);
            
            // Boolean.parseBoolean yields false for anything but "true" in any case, including
            // null.
            mAltiXDBDACheckBox.setSelected(Boolean.parseBoolean(mOriginalDbProps[ConnInfo.DbProperties.DAMODE.ordinal()]));
            
            /* Telvirel XDB character encoding setting */
            mAltiXDBEncodingTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.NLS.ordinal()]);
            
            /* Telvirel XDB IP version */
            mAltiXDBIpVerCBox.setSelectedIndex(isIpV4() ? IP_VERSION.IPv4.ordinal() : IP_VERSION.IPv6.ordinal());
            
            /* Telvirel XDB additional properties */
            mAltiXDBPropTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.ADDITIONALPROPS.ordinal()]);
            
            /* Telvirel XDB JDBC driver type */
            setDriverType4Telvirel_XDB(Integer.parseInt(mOriginalDbProps[ConnInfo.DbProperties.DRIVERTYPE.ordinal()]));
            break;
        // For Oracle only the SID and the IP version are restored; no driver path or additional
        // properties are set.
        case Oracle:
            /* Oracle SID */
            mSIDTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DBNAME.ordinal()]);
            
            /* Oracle IP version */
            mOraIpVerCBox.setSelectedIndex(isIpV4() ? IP_VERSION.IPv4.ordinal() : IP_VERSION.IPv6.ordinal());
            
            break;
        case MS_SQL:
            /* MsSQL DB name */
            mMsSQLDbNameTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DBNAME.ordinal()]);
            
            /* MsSQL JDBC driver file path */
            mMsSQLJDBCFilePathTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DRIVERLOCATION.ordinal()]);
            
            /* MsSQL IP version */
            mMsSQLIPVerCBox.setSelectedIndex(isIpV4() ? IP_VERSION.IPv4.ordinal() : IP_VERSION.IPv6.ordinal());
            
            /* MsSQL additional properties */
            mMsSQLPropTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.ADDITIONALPROPS.ordinal()]);
            
            break;
        case MySQL:
            /* MySQL DB name */
            mMySQLDbNameTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DBNAME.ordinal()]);
            
            /* MySQL JDBC driver file path */
            mMySQLJDBCFilePathTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DRIVERLOCATION.ordinal()]);
            
            /* MySQL IP version */
            mMySQLIpVerCBox.setSelectedIndex(isIpV4() ? IP_VERSION.IPv4.ordinal() : IP_VERSION.IPv6.ordinal());
            
            /* MySQL additional properties */
            mMySQLPropTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.ADDITIONALPROPS.ordinal()]);
            
            break;
        case Informix:
            /* Informix DB name */
            mInformixDbNameTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DBNAME.ordinal()]);
            
            /* Informix server name */
            mInformixServerNameTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.SERVERNAME.ordinal()]);
            
            /* Informix JDBC driver file path */
            mInformixJDBCFilePathTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.DRIVERLOCATION.ordinal()]);
            
            /* Informix IP version */
            mInformixIpVerCBox.setSelectedIndex(isIpV4() ? IP_VERSION.IPv4.ordinal() : IP_VERSION.IPv6.ordinal());
            
            /* Informix additional properties */
            mInformixPropTxt.setText(mOriginalDbProps[ConnInfo.DbProperties.ADDITIONALPROPS.ordinal()]);
            
            break;
        default:
            break;
        }
        
        /* OK button */
        mOkButton.addActionListener(new DbConEditAction(this));
    }
    
    /**
     * Returns null when the dialog was opened as a copy.
     */
    public String getEditedCon()
    {
        return mEditedConName;
    }
    
    /**
     * Get migration library manager
     * @return migration library manager
     */
    public MigLibMgr getMigLib()
    {
        return mMigLib;
    }
    
    /**
     * a new connection is created by copying another existing one
     * @return boolean value
     */
    public boolean isNewFromCopy()
    {
        return mIsNewByCopying;
    }

    /**
     * Any IPTYPE other than "IPv4" (case ignored), including an empty one, counts as IPv6. A null
     * IPTYPE throws NullPointerException.
     */
    private boolean isIpV4()
    {
        return mOriginalDbProps[ConnInfo.DbProperties.IPTYPE.ordinal()].equalsIgnoreCase(IP_VERSION.IPv4.toString());
    }
}
