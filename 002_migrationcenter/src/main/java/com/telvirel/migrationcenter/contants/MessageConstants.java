/*
 * Holds the user-facing text for the connection dialog, the project, option and partition dialogs,
 * the main frame's build, reconcile, run and audit steps, and table-name import and export, as
 * static final strings. Most are complete sentences shown as they are. Some start with a space and
 * read only as a suffix to a name the caller supplies. Some are String.format patterns with %s and
 * %n, and the partition notes are Swing HTML. Strings built from StringUtil.NEW_LINE or from
 * method calls are assembled once, when the class is initialised.
 */
package com.telvirel.migrationcenter.contants;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migrationcenter.util.StringUtil;

/**
 * 메시지 관리 클래스
 */
public class MessageConstants {
    public static final String COPY_RIGHT_MSG = "Copyright 2012 Sample Vendor Inc. All rights reserved.";
    public static final String SUPPORT_MSG = "http://support.vendor.example";

    /** Common */
    public static final String MIG_ERROR_MSG = "Please review your settings and correct any errors.";
    /**
     * Worded as a lead-in to a list of field names, so it reads complete only when the names
     * follow it.
     */
    public static final String EMPTY_FIELDS_MSG = "Please fill out the following fields.";

    /** 대화상자 - 데이터베이스 커넥션(DbConDialog) */
    public static final String CON_NEED_TEST_MSG = "The database connection must be tested before it can be added to n the connection list.";
    public static final String CON_CONNECT_SUCCESS_MSG = "Successfully connected to the DB with the provided values";

    /**
     * Private, so the class only serves its constants and cannot be instantiated from outside.
     */
    private MessageConstants() {}

    /**
     * Built at class initialisation, so the listed product names and version ranges come from
     * ConnInfo.DbTypes and change with it, and the value is not a compile-time constant. It starts
     * with a space and has no subject, so callers put the rejected product or version in front of
     * it.
     */
    public static final String CON_UNSUPPORTED_VERSION_MSG = new StringBuffer()
            .append(" is an unsupported database version or product.")
            .append(StringUtil.NEW_LINE)
            .append("Migration Center supports the following products only.")
            .append(StringUtil.NEW_LINE)
            .append(ConnInfo.DbTypes.Oracle.getNameWithVersionRange())
            .append(StringUtil.NEW_LINE)
            .append(ConnInfo.DbTypes.Telvirel_HDB.getNameWithVersionRange())
            .append(StringUtil.NEW_LINE)
            .append(ConnInfo.DbTypes.MS_SQL.getName())
            .append(" [ 2005 ~ ")
            .append(StringUtil.NEW_LINE)
            .append(ConnInfo.DbTypes.MySQL.getNameWithVersionRange())
            .append(StringUtil.NEW_LINE)
            .toString();
    /**
     * Covers a user with several schemas, while the next message covers a user with no suitable
     * schema in the target database.
     */
    public static final String CON_MSSQL_MULTIPLE_SCHEMA_UNSUPPORT_MSG = "Migration Center can support Ms-SQL user who has a single schema only.";
    public static final String CON_MSSQL_NO_SCHEMA_UNSUPPORT_MSG = "User doesn't have appropriate schema in target database.";
    /**
     * Has two %s slots, so String.format needs the user name twice, for example format(msg, u, u);
     * with a single argument it throws MissingFormatArgumentException. Each %n becomes the
     * platform line separator, so the pair leaves a blank line before the SQL hint.
     */
    public static final String CON_TELVIREL_NO_DEFAULT_TBS_MSG = "%s does not have a DEFAULT TABLESPACE.%n%nPlease assign a default tablespace to the user with the following SQL stmt.%nALTER USER %s DEFAULT TABLESPACE tbs_name;%n";
    /**
     * Joined with StringUtil.NEW_LINE and ends with one, so any text a caller appends starts on a
     * fresh line.
     */
    public static final String CON_TELVIREL_XDB_NEED_NATIVE_LIB_MSG = "The type of JDBC driver file that you select is 2(Native-API)."+StringUtil.NEW_LINE+"Please choose the native library paired up with it."+StringUtil.NEW_LINE;
    /** Not Native Library */
    public static final String CON_TELVIREL_XDB_NO_NATIVE_LIB_MSG = "Failed to copy the native library file%nbecause its name '%s' is not 'libxdb_jdbccli_sl.so'";
    /** 메인프레임 - 마이그레이션(MigrationActionListener) */
    /* 마이그레이션 시작 */
    public static final String MIG_START_MSG= " successfully started.";
    /**
     * Suffix for a program name. The 1.5 in the text is typed separately from
     * MigCenterConstants.MINIMUM_JAVA_VERSION, so changing one means changing the other.
     */
    public static final String MIG_NEED_MIN_JAVA_MSG = " requires version 1.5 or greater of the java platform.";

    /* 버튼 활성화 */
    public static final String MIG_NOT_READY_MSG = "Project is not ready for migration.";
    public static final String MIG_OPTION_NOT_READY_MSG = "One or more migration options have not been set.";

    /* CLI 모드 */
    public static final String MIG_ILLEGAL_ARG_MSG = " is illegal argument, CLI mode can be run with 'Run' command only.";
    /**
     * A complete sentence, unlike MIG_ILLEGAL_ARG_MSG above, which is a suffix for the rejected
     * argument.
     */
    public static final String MIG_UNACCEPTED_CMD_MSG = "Unknown command. Please read the Migration Center user manual.";

    /** 대화상자 - 프로젝트 생성(AddProjectDialog) */
    public static final String PROJ_NO_NAME_MSG = "Please fill in the Project Name field.";
    public static final String PROJ_CANT_CREATE_DIR_MSG = "Failed to creating a directory with the project name.";
    public static final String PROJ_EXISTING_MSG = "The project already exists.";
    public static final String PROJ_NO_DB_CON_MSG = "No source database connection is selected.";
    /**
     * Suffix for the name of the rejected item, e.g. name + PROJ_UNSUPPORT_MIG_MSG.
     */
    public static final String PROJ_UNSUPPORT_MIG_MSG = " is not supported.";

    /** 대화상자 - 마이그레이션 옵션 설정(MigRunOptionDialog) */
    public static final String MIG_OPTION_INFO_MSG = "A dialog box for setting migration options will now appear, " +
            StringUtil.NEW_LINE + "but you can change these options later by selecting the Options menu subitem from the" +
            " Migration menu item.";
    public static final String MIG_OPTION_CONFIRM_MSG = "The migration option was successfully set.";
    
    /** 대화상자 - 마이그레이션 옵션 설정 - 리컨사일(MigRunOptionDialog) */
    public static final String MIG_OPTION_NEED_MSG = "The execution thread count must be set before configuring project reconcile.";
    public static final String MIG_OPTION_INIT_MSG = "Do you really want to initailize all fields ?";
    public static final String MIG_OPTION_QUESTION_MSG = "Are you sure that all migration options are correct ?";
    
    /** 대화상자 - 파티션 설정 (AlterPartitionDailog) */
    public static final String LIST_ONLY_ONE_COL_MSG = "A list partition column can be set with only one column.";
    /**
     * The <html> wrapper makes Swing labels render the text as HTML; the leading numbers order the
     * two cautions, which are kept as separate strings.
     */
    public static final String PARTITION_CAUTION1_MSG = "<html> 1. Telvirel range and list partitioned tables must have at least one default partition.</html>";
    public static final String PARTITION_CAUTION2_MSG = "<html> 2. Telvirel partitioned tables can only be created in disk tablespaces.</html>";
    /**
     * Uses <br> for line breaks inside one HTML string, because plain line separators are treated
     * as spaces once Swing renders the text as HTML.
     */
    public static final String PARTITION_EG_MSG = "<html> Default value e.g : " + "VALUES DEFAULT <br>" +
                                                  " Range value e.g : " + "VALUES LESS THAN(20)) <br>" +
                                                  " List value e.g : " + "VALUES ('A')</html>";
    public static final String PARTITION_ADD_NEED_NAME_MSG = "Please set the partition name property.";
    public static final String PARTITION_ADD_NEED_CALUSE_MSG = "Please set the clause property.";
    public static final String PARTITION_NEED_ONE_PARTITION_MSG = "A partitioned table must have at least one partition.";

    /** 대화상자 - 프로젝트 메인 창(MainFrame) */
    /* Build */
    public static final String MIG_BUILD_START = "The build step for the project has started.";
    public static final String MIG_BUILD_FINISH = "The build step for the project has finished.";
    public static final String MIG_BUILD_REPORT_START = "Reports for the build step has been started.";
    public static final String MIG_BUILD_REPORT_FINISH = "Reports for the build step were generated successfully.";

    /* Reconcile */
    public static final String MIG_RECONCILE_START = "The reconcile step for the project has started.";
    public static final String MIG_RECONCILE_FINISH = "The reconcile step for the project has finished.";
    public static final String MIG_RECONCILE_REPORT_START = "The reports for the reconcile step has been started.";
    public static final String MIG_RECONCILE_REPORT_FINISH = "The reports for the reconcile step were generated successfully.";
    public static final String MIG_RECONCILE_NO_SPLIT_TABLE_PARTS = "There are no split table parts.";
    public static final String MIG_RECONCILE_SET_NUMBER_ONLY = "Text box may contain only numbers.";
    public static final String MIG_RECONCILE_NEED_ONE_TABLE = "Please select the target table.";

    /* Run */
    public static final String MIG_RUN_CONFIRM_MSG = "Migration will be started. are you ready to migration ?";
    public static final String MIG_RUN_START = "Project migration has started.";
    public static final String MIG_RUN_CONNECT_SRC_DB = "Trying to establish a connection to the source database.";
    public static final String MIG_RUN_CONNECT_DEST_DB = "Trying to establish a connection to the destination database";
    public static final String MIG_RUN_PREPARE = "Preparing for migration.";
    public static final String MIG_RUN_PRE_SCHEMA_START = "Pre-schema migration has started.";
    public static final String MIG_RUN_TABLE_DATA_START = "Table migration has started.";
    public static final String MIG_RUN_POST_SCHEMA_START = "Post-schema migration has started.";
    public static final String MIG_RUN_FINISH = "The run step for the project has finished.";
    /**
     * One %s slot for the step name, e.g. String.format(MIG_RUN_REPORT_START, name) gives "Reports
     * for the " + name + " step has been started."
     */
    public static final String MIG_RUN_REPORT_START = "Reports for the %s step has been started.";
    /**
     * Same single %s slot as MIG_RUN_REPORT_START, so both take the same step name.
     */
    public static final String MIG_RUN_REPORT_FINISH = "Reports for the %s step were generated successfully.";
    public static final String MIG_RUN_DISCONNECT_SRC_DB = "Trying to terminate the connection with the source database.";
    public static final String MIG_RUN_DISCONNECT_DEST_DB = "Trying to terminate the connection with the destination database.";
    /**
     * Concatenation puts StringUtil.NEW_LINE between the two sentences, so the menu hint appears
     * on its own line.
     */
    public static final String MIG_RUN_NOT_MIG_OPTION_MSG = "Migration options should be checked. " +
            StringUtil.NEW_LINE + "please check Menu - Migration - Option.";
    public static final String MIG_RUN_USER_ALRAM_MSG = "For more detailed information, " + StringUtil.NEW_LINE +
            "please check information files in the migration project directory.";
    
    /* Audit */
    public static final String MIG_AUDIT_CONFIRM_MSG = "Data validation will be started. are you ready ?";
    public static final String MIG_AUDIT_NO_CANDIDATE_MSG = "There is no candidate table.";
    /** Export Table names */
    public static final String FILE_EXPORT_FAILED_MSG = "Exporting table name to file has been failed.";
    public static final String FILE_EXPORT_FILE_ONLY_MSG = "Table names could be saved in file only.";
    public static final String FILE_EXPORT_SUCCESS_MSG = "Successfully export table name to file.";
    
    /** Import Table names */
    public static final String FILE_IMPORT_FAILED_MSG = "Fail to choose tables for table mode.";
    public static final String FILE_IMPORT_FILE_ONLY_MSG = "Table names could be imported from file only.";
    /**
     * Three import-failure texts follow: a short heading, a cause and an action, each a complete
     * sentence on its own.
     */
    public static final String FILE_IMPORT_UNIDENTIFY_MSG = "Unidentified table name(s).";
    public static final String FILE_IMPORT_FAILED_CAUSE_MSG = "Unable to find matching table name(s) in the candidiate list.";
    public static final String FILE_IMPORT_FAILED_ACTION_MSG = "Please check the candidate list and retry.";
}
