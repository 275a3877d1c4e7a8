package com.telvirel.sqlconv;

import com.telvirel.hdb.reservedword.ReservedWordMgr;
import com.telvirel.sqlconv.datatype.PSMDataType4Telvirel;
import com.telvirel.sqlconv.idTree.IdNodeMgr;
import com.telvirel.sqlconv.report.ReportMgr;
import com.telvirel.sqlconv.rule.Rule;
import com.telvirel.sqlconv.rule.RuleMgr;
import com.telvirel.sqlconv.rule.oracle.Rule20014_SchemaName;
import com.telvirel.sqlconv.stmt.Stmt;
import com.telvirel.sqlconv.stmt.Stmt4Package;
import com.telvirel.sqlconv.util.AltiException;
import com.telvirel.sqlconv.util.DbConstant;
import com.telvirel.sqlconv.util.DbVersion;
import com.telvirel.sqlconv.util.FileUtil;
import com.telvirel.sqlconv.util.SystemProperty;

import evriro.gsqlparser.EDbVendor;
import evriro.gsqlparser.ESqlStatementType;
import evriro.gsqlparser.TCustomSqlStatement;
import evriro.gsqlparser.TGSqlParser;
import evriro.gsqlparser.TStatementList;
import evriro.gsqlparser.TSyntaxError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.mozilla.universalchardet.UniversalDetector;

/**
 * <p><b>SqlConvMgr</b></p>
 * 
 * <p>
 * This class provides the Sql Convert functions with other classes in this 
 * package.
 * So this class is the main manager class of a SQL Convert.
 * </p>
 *
 */
public final class SqlConvMgr 
{
	/**
	 * Logger instance
	 */
	private Logger mLogger = Logger.getLogger(getClass());
	
	/**
	 * Holds the instance of parser
	 */
	public static TGSqlParser gSqlParser = null;
	
	/**
	 * No conversion state has been reported yet.
	 */
	public final static int STATE_NONE = 0;
	
	/**
	 * Preprocessing (analyzing global identifiers) has started.
	 */
	public final static int STATE_PREPROCESSING_START = 1;
	
	/**
	 * The global identifier tree is being refined.
	 */
	public final static int STATE_PREPROCESSING_REFINE = 2;
	
	/**
	 * Converting the SQL has started.
	 */
	public final static int STATE_CONVERTING_START = 3;
	
	/**
	 * The state name corresponding to each state
	 */
	public static final String[] STATE_NAMES = {
		"", // state 0
		"Analyzing Global Identifier", // state 1
		"Refining Global Identifier Tree", // state 2
		"Converting SQL" // state 3
	};

	/**
	 * source DB type
	 */
	private EDbVendor mSrcDbVendor = null;
	
	/**
	 * Telvirel version for the converted SQL
	 */
	private DbVersion mDestDbVersion = null;
	
	/**
	 * Rule manager
	 */
	private RuleMgr mRuleMgr = null;
	
	/**
	 * SQL type manager
	 */
	private SqlTypeMgr mSqlTypeMgr = null;
	
	/**
	 * XML file manager
	 */
	private XmlFileMgr mXmlFileMgr = null;
	
	/**
	 * IDs manager
	 */
	private IdNodeMgr mIdNodeMgr = null;
	
	/**
	 * Option manager
	 */
	private OptionMgr mOptionMgr = null;
	
	/**
	 * Report manager
	 */
	private ReportMgr mReportMgr = null;
	
	/**
	 * Reserved word manager
	 */
	private ReservedWordMgr mReservedWordMgr = null;
	
	/**
	 * Statements from the most recent parse, in input order.
	 */
	private ArrayList<Stmt> mStmtList = null;
	
	/**
	 * PSM dat type in Telvirel
	 */
	private PSMDataType4Telvirel mPSMDataType4Telvirel = null;
	/**
	 * each file will be notified as it starts to convert.
	 */
	private ArrayList<ISqlConvObserver> mSqlConvObserverList = null;

	/**
	 * setDb must run before setPostfix4ReservedWord, because setDb is what assigns mRuleMgr; in
	 * the other order the postfix call would hit a null manager.
	 */
	public SqlConvMgr(DbConstant.DbTypes aSrcDbType, String aDestDbVersion, String aPostfix4ReservedWord) throws AltiException 
	{
		// load the logging configuration from log4j.properties file
		PropertyConfigurator.configure("log4j.properties");	

		mStmtList = new ArrayList<Stmt>();
		mSqlConvObserverList = new ArrayList<ISqlConvObserver>();

		//set the destination DB Version and target DB Vendor for PLSQL parser. 
		setDb(aSrcDbType, new DbVersion(aDestDbVersion));
		
		//set postfix to check the reserved word in TELVIREL
		setPostfix4ReservedWord(aPostfix4ReservedWord);
	}
	
	/**
	 * Observers are notified in the order added; adding one twice notifies it twice.
	 */
	public void addObserver(ISqlConvObserver aObserver)
	{
		mSqlConvObserverList.add(aObserver);
	}

	public boolean removeObserver(ISqlConvObserver aObserver)
	{
		// Returns false if the observer was not registered; only the first occurrence is removed.
		return mSqlConvObserverList.remove(aObserver);
	}
	
	public void setMsg4Observer(String aMsg){
		for(ISqlConvObserver observer : mSqlConvObserverList){
			observer.update(aMsg);
		}
	}
	
	/**
	 * It will notified you before the conversion, the observer should implement ISqlConvObserver.
	 * @param aSif the SqlInputFile and you should set the file path,status before notify.
	 */
	public void notifyConStart(SqlInputFile aSif){
		for(ISqlConvObserver observer : mSqlConvObserverList){
			observer.setConvStart(aSif);
		}
	}
	
	/**
	 * It will notified you at any sql converting state, the observer should implement ISqlConvObserver.
	 * @param aState PREPROCESSING_START,PREPROCESSING_REFINE,CONVERTING_START
	 */
	public void notifySqlConvState(int aState){
		for(ISqlConvObserver observer : mSqlConvObserverList){
				observer.setSqlConvState(aState);
		}
	}
	
	/**
	 * It will notified you after the conversion, the observer should implement ISqlConvObserver.
	 * @param aSif the SqlInputFile and you should set the file path,status before notify.
	 */
	public void notifyConvFinish(SqlInputFile aSif){
		for(ISqlConvObserver observer : mSqlConvObserverList){
				observer.setConvFinish(aSif);
		}
	}
	
	/**
	 * @param aSif the SqlInputFile and you should set the file path,status before notify.
	 */
	public void notifyPreprocessingFinish(SqlInputFile aSif){
		for(ISqlConvObserver observer : mSqlConvObserverList){
				observer.setPreprocessingFinish(aSif);
		}
	}
	
	/**
	 * @param aSrcDbType
	 * @throws AltiException
	 */
	private void setDb(DbConstant.DbTypes aSrcDbType, DbVersion aDestDbVersion) throws AltiException
	{
		// Any source type other than Oracle, MsSql or MySql fails here, before any manager is
		// configured.
		switch(aSrcDbType) {
		case Oracle:
			mSrcDbVendor = EDbVendor.dbvoracle;
			break;
		case MsSql:
			mSrcDbVendor = EDbVendor.dbvmssql;
			break;
		case MySql:
			mSrcDbVendor = EDbVendor.dbvmysql;
			break;
		default:
			throw new AltiException("Unsupported DB vender as the source DB: " + aSrcDbType.name());
		}

		mDestDbVersion = aDestDbVersion;
		
		// These managers are singletons; setDb reconfigures the shared instances for every holder,
		// not just this one.
		mRuleMgr = RuleMgr.getInstance();
		mRuleMgr.setDb(aSrcDbType, mDestDbVersion);
		
		mSqlTypeMgr = SqlTypeMgr.getInstance();
		mSqlTypeMgr.setDb(aSrcDbType, mDestDbVersion);
		
		mXmlFileMgr = XmlFileMgr.getInstance();
		mXmlFileMgr.setDb(aSrcDbType, mDestDbVersion);
		
		// The parser is static, so each new SqlConvMgr replaces the parser used by every other
		// instance.
		gSqlParser = new TGSqlParser(mSrcDbVendor);
		// The map is copied only when a project path longer than one character is set and the
		// project lacks the file, so an existing map is never overwritten.
		if(SqlConvConstant.FILE_PROJECT_PATH != null && 
				SqlConvConstant.FILE_PROJECT_PATH.length()>1 && 
				!FileUtil.isFileExist(SqlConvConstant.FILE_PROJECT_PATH + "Or2Al_PLSQL_data_type_map.xml"))
		{			
			mXmlFileMgr.copyDataTypeMap2Proj();  // need to call after setting the mXmlFileMgr variable and it's DB info
		}
		
		mReservedWordMgr = ReservedWordMgr.getInstance();
		mOptionMgr = OptionMgr.getInstance();
		mIdNodeMgr = IdNodeMgr.getInstance();
		mReportMgr = ReportMgr.getInstance();

		// isValid throws on the first missing part, so this branch runs only when setup is
		// complete; toString needs both the vendor and the version to be set.
		if(isValid()){
			String msg = toString();
			mLogger.debug(msg);
			
			setMsg4Observer(msg);
		}
	}
	
	public void initIdTree()
	{
		mIdNodeMgr.initIdTree();
	}
	
	public void refineIdTree()
	{
		mIdNodeMgr.refineIdTree4ReservedWord(mIdNodeMgr.getRootNode());
	}

	public void createIdTree(File aFile) throws AltiException {
		String sql = null;
		String sql_trimed = null;
		
		sql = extractContent(aFile);
		sql_trimed = sql.trim();
		if (sql_trimed.length() < 1) throw new AltiException("The input file hasn't any contents.");

		createIdTree(sql_trimed);
	}
	
	public void createIdTree(String aSqlString)
	{
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;
		Rule rule4Schema = null;
		
		try {
			gSqlParser.setSqltext(aSqlString);
			gSqlParser.parse();
			stmtList = gSqlParser.getSqlstatements();
			int size = stmtList.size();

			/**
			 * To avoid potential problems due to a schema (or user) name, we remove it beforehand. 
			 */
			if (mOptionMgr.getOptRemoveSchema() == true) {
				// Each statement is rewritten without its schema name, joined with newlines and
				// reparsed, so the identifier tree is built from schema-free text.
				rule4Schema = new Rule20014_SchemaName().getMatchedRule(mDestDbVersion);
				try {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < size; i++) {
						stmt = stmtList.get(i);
						if (stmt != null) {
							rule4Schema.apply(stmt);
							if (i > 0) sb.append(SystemProperty.NEW_LINE);
							sb.append(stmt);
						}
					}
					aSqlString = sb.toString();
				} catch (AltiException e1) {} // just ignore if rule creation failed
				gSqlParser.setSqltext(aSqlString);
				gSqlParser.parse();
				stmtList = gSqlParser.getSqlstatements();
				size = stmtList.size();
			}

			for (int i = 0; i < size; i ++)
			{
				stmt = stmtList.get(i);
				if (stmt != null)
				{
					mIdNodeMgr.createIdTree(stmt, null);
				}
			}

		} catch (Throwable e) {
			String msg = e.getMessage();
			mLogger.warn(msg, e);
		}
	}
	/**
	 * Run the SQL Convert for specific directory
	 * 
	 * @param File aSelectedFile: the file object that is selected
	 * @param ArrayList<SqlInputFile> aSqlFileList: the list of input files
	 * @throws AltiException
	 */
	public String run4File(File aSelectedFile, ArrayList<SqlInputFile>aSqlFileList) throws AltiException
	{
		File f = null;
		ArrayList<String> errorMsgList = new ArrayList<String>();
		String selectedDirPath = null;
		String filePath = null;
		String msg =  null;
		int successCnt = 0;

		// Both passes below walk the list in this sorted order.
		Collections.sort(aSqlFileList);

		// Identifiers from all files go into the tree, and the tree is refined, before any file is
		// converted, so a file can refer to objects declared in another one.
		notifySqlConvState(SqlConvMgr.STATE_PREPROCESSING_START);
		initIdTree();
		for (SqlInputFile sif : aSqlFileList) {
			f = sif.getFile();
			// A file that cannot be read or is empty adds nothing to the tree; the conversion
			// pass below reports it as failed, and the other files go on.
			try {
				createIdTree(f);
			} catch (AltiException e) {
				mLogger.warn(e.getMessage());
			}
			this.notifyPreprocessingFinish(sif);
		}
		notifySqlConvState(SqlConvMgr.STATE_PREPROCESSING_REFINE);
		refineIdTree();
		mReportMgr.initReport();
		
		if (aSelectedFile.isDirectory()) {
			selectedDirPath = aSelectedFile.getPath();
		} else {
			selectedDirPath = aSelectedFile.getParent();
		}
		mReportMgr.setSelectedDirPath(selectedDirPath);
		
		notifySqlConvState(SqlConvMgr.STATE_CONVERTING_START);
		for (SqlInputFile sif : aSqlFileList) {
			f = sif.getFile();
			try{
				this.notifyConStart(sif);
				run4SingleFile(sif);
				filePath = f.getPath();
				
				// Makes the report path relative to the selected directory, e.g. "/work/sql" and
				// "/work/sql/a/b.sql" give "a/b.sql"; the +1 drops the separator.
				if (selectedDirPath != null && selectedDirPath.length()>0) {
					int size = selectedDirPath.length();
					if (filePath.substring(0,size).equals(selectedDirPath)) {
						filePath = filePath.substring(size+1);
					}
				}
				
				sif.setReportPaths(mReportMgr.writeReport4File(filePath, mStmtList));
				// The report manager is finished after each file, not once at the end.
				mReportMgr.finish();
				// Only state 1 counts as success; states 2 and 3 are excluded from successCnt.
				if(sif.getState()==SqlInputFile.STATE_SUCCESS){
					successCnt++;
				}
			} catch (AltiException e) {
				msg = String.format("Failed to handle the file '%s': %s", f.getAbsolutePath(), e.getMessage());
				errorMsgList.add(msg);	
				// Any failure marks the file as state 3, and the finally block still sends the
				// finish notice.
				sif.setState(SqlInputFile.STATE_FAIL);
			} catch (Exception e){
				msg = "Failed to process a file: " + e.getMessage();
				errorMsgList.add(msg);
				sif.setState(SqlInputFile.STATE_FAIL);
			}finally{
				// Closes the report files of a file whose report failed; a no-op after finish().
				finish4Report();
				this.notifyConvFinish(sif);
			}
			
		}

		mReportMgr.writeSummary(aSqlFileList);
		
		// Collected error messages are only written to the debug log; the caller gets just the
		// summary report path.
		if(mLogger.isDebugEnabled()){
			for(String str : errorMsgList){
				mLogger.debug(str);
			}
			mLogger.debug(String.format("Total %d of %d sql files processed successfully.", 
					successCnt,aSqlFileList.size()));
		}
		
		return mReportMgr.getSummaryReportPath();
	}

	
	/**
	 * Process one input file, producing SQL conversion result and setting 
	 * the file state (1: success, 2: some rules failed, 3: parse failure).
	 * 
	 * @param aInputFile the SQL Input File descriptor carrying input file information 
	 * @throws AltiException if something was wrong with the input file or it has any problem, such as
	 *     no access permission ,wrong encoding and no content 
	 */
	private void run4SingleFile(SqlInputFile aInputFile) throws AltiException
	{
		String sql = null;
		String sql_trimed = null;
		Stmt stmt = null;
		int state = SqlInputFile.STATE_SUCCESS;
		int parsedStmtCnt = 0;

		sql = extractContent(aInputFile.getFile());
		sql_trimed = sql.trim();
		if (sql_trimed.length() < 1) throw new AltiException("The input file hasn't any contents.");
		
		// The untrimmed text is parsed, so parser line numbers count from the file's first line;
		// the trimmed copy is only for the emptiness check.
		gSqlParser.setSqltext(sql);
		doParse();
		
		int size = mStmtList.size();
		aInputFile.setTotalStmtCnt(size);
		for (int i = 0; i < size; i++) {
			stmt = mStmtList.get(i);
			if (stmt.isSrcSqlValid()) {
				parsedStmtCnt++;
			}	
		}
		aInputFile.setParsedStmtCnt(parsedStmtCnt);
		// Any statement that failed to parse gives state 3.
		if (size != parsedStmtCnt) state = SqlInputFile.STATE_FAIL;

		// A failed rule sets state 2 even when state 3 was already set.
		if (doApplyRules()) state = SqlInputFile.STATE_SUCCESS_WITH_FAILED_RULE;
		aInputFile.setState(state);
	}
	
	/**
	 * Extract file content into a character string. 
	 * 
	 * @param aFile input SQL file intended for conversion
	 * @throws AltiException if the file cannot be read
	 */
	private String extractContent(File aFile) throws AltiException
	{
		String path = null;
		String encoding = null;
		String content = null;
		
		try {
			path = aFile.getAbsolutePath();
			encoding = detectFileEncoding(path);
			mReportMgr.setFileEncoding(encoding);
			content = FileUtil.readFile(path, encoding);
			
		} catch (IOException e) {
			String errMsg = String.format("Failed to handle the file '%s': %s", path, e.getMessage());
			mLogger.warn(errMsg);
			throw new AltiException(errMsg);
		}
		
		return content;
	}
	
	public ArrayList<Stmt> run4String(String aSqlString) throws AltiException
	{
		String trimedStr = null;
		
		if (aSqlString == null) throw new AltiException("Input string is null.");
		trimedStr = aSqlString.trim();
		if (trimedStr.length() < 1) throw new AltiException("Input string length is zero.");
		
		gSqlParser.setSqltext(aSqlString);
		doParse();
		
		// The rule failure flag is not used for string input.
		doApplyRules();
		mReportMgr.writeReport4String(mStmtList);
		
		int size = mStmtList.size();
		for (int i = 0; i < size; i++) {
			// attachSlash runs only after writeReport4String has consumed the statements.
			mStmtList.get(i).attachSlash();
		}
		
		// This is the internal list itself; the next parse clears and refills it.
		return mStmtList;
	}
	
	public static String getHeader4Parse()
	{
		return "[PARSING] ";
	}
	
	public static String getHeader4Convert()
	{
		return "[CONVERTING] ";
	}
	
	/**
	 * do a parse to convert from source SQL to target SQL.
	 * If there are any exceptions, make a temporal Stmt instance  
	 * with the exception and push it to the list of Stmt.
	 */
    private void doParse()  throws AltiException
	{
		String msg = null;
		StringBuilder errMsg = null;
		TStatementList stmtList = null;
		TCustomSqlStatement stmt = null;
		ESqlStatementType stmtType = null;	
		// -100 remains if parse() did not return
		int ret = -100;
		
		msg = getHeader4Parse() + "started.";
		mLogger.debug(msg);
		setMsg4Observer(msg);
		
		// The list always holds only the result of the latest parse.
		mStmtList.clear();
		try {
			ret = gSqlParser.parse();
		} catch (Throwable e) {
			msg = e.getMessage();
			mLogger.warn(msg, e);
			// On a parser crash the list holds a single Stmt numbered 1 carrying the whole input
			// text, and the exception is then rethrown.
			mStmtList.add(new Stmt(1, 
					gSqlParser.getSqltext(),
					"Failed to process the input statement(s) due to an internal parsing error. " +
					"If the syntax is valid, contact Telvirel's Support Center (http://support.vendor.example) with the input statement(s) and the log file(s)." + 
					msg));
			throw new AltiException(msg);
		}
		
		if (ret != SqlConvConstant.PARSE_SUCCESS) {
			errMsg = new StringBuilder();
		
			errMsg.append(gSqlParser.getErrorCount()).
				append(" parse error(s) found at the input SQL").
				append(SystemProperty.NEW_LINE).
				append(SystemProperty.getHorizontalLine4MsgBox()).append(SystemProperty.NEW_LINE).
				append(gSqlParser.getSqltext()).append(SystemProperty.NEW_LINE).
				append(SystemProperty.getHorizontalLine4MsgBox());
			for(TSyntaxError err : gSqlParser.getSyntaxErrors()) {
				errMsg.append(SystemProperty.NEW_LINE).
					append(" [Line]").append(err.lineNo).
					append(" [Token]").append(err.tokentext).
					append(" [Hint]").append(err.hint);
			}
			
			msg = getHeader4Parse() + errMsg.toString();
			mLogger.warn(msg);
			setMsg4Observer(msg);
		}
		
		if (ret != -100) {
			stmtList = gSqlParser.getSqlstatements();
			int size = stmtList.size();
			// Numbers are given only to statements that are added, so skipped SQL*Plus commands
			// use no number; e.g. [CREATE, SQL*Plus command, SELECT] become 1 and 2.
			int stmtCnt = 0;
			for (int i = 0; i < size; i ++) {
				stmt = stmtList.get(i);
				stmtType = stmt.sqlstatementtype;
				
				int errCnt = stmt.getErrorCount();
				if (errCnt > 0 || stmtType == ESqlStatementType.sstinvalid) {
					mStmtList.add(new Stmt(++stmtCnt, 
							stmt.toString(),
							"Failed to process the input statement(s) due to an internal parsing error. " +
							"If the syntax is valid, contact Telvirel's Support Center (http://support.vendor.example) with the input statement(s) and the log file(s)." + 
							SystemProperty.NEW_LINE +
							errMsg.toString()));
				} else {
					switch(stmtType) {
					case sstplsql_createpackage:
						//We separate package statement into package and package body statements
						mStmtList.add(new Stmt4Package(++stmtCnt, stmt));
						break;
					//We should skip processing for sql*plus command statement
					case sstsqlpluscmd:
						break;

					default:
						mStmtList.add(new Stmt(++stmtCnt, stmt));
						break;
					}
				}
			}
			
			msg = getHeader4Parse() + "finished: " + stmtCnt + " statements found.";
			mLogger.debug(msg);
			setMsg4Observer(msg);
		}
	}
	
	/**
	 * <p><b>doApplyRules</b></p>
	 * <p>
	 * 1) Apply rules to stmts
	 * 2) Update statuses of stmts and return if there is invalid stmt among stmt
	 * 3) Send applying rules information to the observer like IDE.
	 * </p>
	 */
	private boolean doApplyRules(){
		boolean hasRuleFailed = false;
		int i = 0;
		// size counts invalid statements too, while the counter only advances for valid ones; e.g.
		// with 3 of 4 valid the last message is "3/4".
		int size = mStmtList.size();
		
		String msg = getHeader4Convert() + "started.";
		mLogger.debug(msg);
		setMsg4Observer(msg);
		
		for (Stmt stmt : mStmtList){
			if (stmt.isSrcSqlValid()){
				stmt.applyRules();
				
				msg = getHeader4Convert() + (++i) + "/" + size + " converted successfully." ;
				mLogger.debug(msg);
				setMsg4Observer(msg);
			}
			// Failed rules are checked on every statement, including ones not applied; once true
			// the flag stays true.
			if (hasRuleFailed == false) hasRuleFailed = stmt.getFailedRuleList() .size()> 0;
		}
		
		msg = getHeader4Convert() + "finished.";
		mLogger.debug(msg);
		setMsg4Observer(msg);
		
		return hasRuleFailed;
	}
	
	private boolean isValid() throws AltiException
	{
		if (mSrcDbVendor == null) throw new AltiException("Source DB has not been set.");
		if (mDestDbVersion == null) throw new AltiException("TELVIREL DB version has not been set.");
		if (gSqlParser == null) throw new AltiException("Failed to initiate SQL Parser.");
		if (mRuleMgr == null) throw new AltiException("Failed to initiate Rule Manager.");
		if (mXmlFileMgr == null) throw new AltiException("Failed to initiate XML File Manager.");
		if (mOptionMgr == null) throw new AltiException("Failed to initiate Option Manager.");
		if (mReservedWordMgr == null) throw new AltiException("Failed to initiate Reserved Word Manager.");
		if (mIdNodeMgr == null) throw new AltiException("Failed to initiate DB Object Manager.");
		
		return true;
	}
	
	public String getVersion()
	{
		return SqlConvConstant.CURRENT_VERSION;
	}
	
	/**
	 * Get the version of GeneralSQLParser library 
	 */
	public String getGSPVersion()
	{
		return "General SQL Parser Java Version 1.5.3.8 developer license";
	}
	
	/**
	 * Get the postfix for the reserved word in the converted query
	 */
	public String getKeywordPostfix()
	{
		return mRuleMgr.getKeywordPostfix();
	}
	
	/**
	 * detect encoding of a file; the default charset is used if detection fails
	 * @param aFilePath path of the file to examine
	 * @return the detected (or default) encoding name
	 * @throws IOException 
	 */
	private String detectFileEncoding(String aFilePath) throws IOException 
	{
		byte[] buf = new byte[4096];
		FileInputStream fis = new FileInputStream(aFilePath);

		UniversalDetector detector =  new UniversalDetector(null);

		int nread;
		// Reading stops at end of file or once the detector has decided, so large files need not
		// be read in full.
		try {
			while ((nread = fis.read(buf)) > 0 && !detector.isDone()) {
				detector.handleData(buf, 0, nread);
			}
		} finally {
			fis.close();
		}
		detector.dataEnd();

		String encoding = detector.getDetectedCharset();
		String msg = null;
		if (encoding != null) {
			msg = new StringBuilder().append("[").append(encoding).append("] ")
					.append(" file encoding detected for ").append(aFilePath).toString();
		} else {
			// Used when the detector reaches no result, e.g. for content too short or ambiguous.
			encoding = SqlConvConstant.FILE_DEFAULT_CHARSET;
			msg = new StringBuilder().append("[").append(encoding).append("] ")
					.append(" Default file encoding will be used due to encoding detection failure.").toString();
		}
		
		setMsg4Observer(msg);
		mLogger.info(msg);
		
		// Clears the detector state after the charset has been read from it.
		detector.reset();
		
		return encoding;
	}
	
    @Override
	public String toString() 
	{
    	return new StringBuffer('[' + getClass().getName() + "] ").
				append("Source DB type: ").append(mSrcDbVendor.name()).
				append(", TELVIREL version: ").append(mDestDbVersion).toString();
	}

    /**
     * The project path is stored with a trailing separator before setDb runs, because setDb reads
     * SqlConvConstant.FILE_PROJECT_PATH to decide whether to copy the data type map into the
     * project.
     */
    public SqlConvMgr(DbConstant.DbTypes aSrcDbType, String aDestDbVersion, String aProjectPath, String aPostfix4keyword) throws AltiException 
    	{
    		SqlConvConstant.FILE_PROJECT_PATH = aProjectPath + File.separator; // set Project Path

    		// load the logging configuration from log4j.properties file
    		PropertyConfigurator.configure("log4j.properties");	

    		mStmtList = new ArrayList<Stmt>();
    		mSqlConvObserverList = new ArrayList<ISqlConvObserver>();

    		//set the destination DB Version and target DB Vendor for PLSQL parser. 
    		mLogger.debug("SQL Converter start to set db properties.");
    		setDb(aSrcDbType, new DbVersion(aDestDbVersion));
    		
    		//set postfix to check the reserved word in TELVIREL
    		setPostfix4ReservedWord(aPostfix4keyword);
    	}
    
    public PSMDataType4Telvirel getPSMDataType4Telvirel(){
    	return mPSMDataType4Telvirel;
    }
    
	/**
	 * set post fix from IDE
	 * @param aPostfix postfix for reserved word
	 */
	public void setPostfix4ReservedWord(String aPostfix)
	{
		mRuleMgr.setPostfix4ReservedWord(aPostfix);
	}

	public void setOptRemoveSchema(boolean aValue) {
		mOptionMgr.setOptRemoveSchema(aValue);
	}
	
	public boolean getOptRemoveSchema() {
		return mOptionMgr.getOptRemoveSchema();
	}

	public void setOptRemoveQuotes(boolean aValue) {
		mOptionMgr.setOptRemoveQuotes(aValue);
	}

	public boolean getOptRemoveQuotes() {
		return mOptionMgr.getOptRemoveQuotes();
	}
	
	public void setDefaultDataTypeMap() throws AltiException
	{
		mXmlFileMgr.setDefaultDataTypeMap();
	}
	
	public void saveDataTypeMap() throws AltiException
	{
		mXmlFileMgr.saveDataTypeMap();
	}
	
	public ArrayList<DataTypeMap4Mig> getDataTypeMap() throws AltiException
	{
		return mXmlFileMgr.getDataTypeMap4Mig();
	}
    
	public HashMap<SqlFunction, SqlFunction> getFunctionConvMap()
	{
		return mXmlFileMgr.getFunctionConvMap();
	}

	/**
	 * <p><b>finish4Report</b></p>
	 * <p>
	 * Save the result of a SQL Convert in the files and respective views.
	 * </p>
	 */
	public void finish4Report(){
		// A report failure is logged and not rethrown, so callers of this method never see it.
		try {
			mReportMgr.finish();
		} catch (AltiException e) {
			mLogger.warn(e.getMessage());
		}
	}

}
