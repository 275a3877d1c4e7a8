/*
 * Builds the HTML report pages of a migration project: build, reconcile, run and data-validation
 * reports, each a set of linked pages written into the project folder. The constructor reads the
 * project's object manager, source metadata and options, then splits the migratable object-type
 * indexes into constraint types and one menu page per other type. The build and reconcile writers
 * walk that menu, while run and audit use a fixed menu of their own. For each page a writer starts
 * with a navigation header, fills in HTML tables drawn from DomMgr lists and counts, appends the
 * footer and writes the page to a file named from a report prefix and the menu name. Only the
 * Summary page path is returned. DDL and error text pass through convert2Html before they go into
 * table cells.
 */
package com.telvirel.migLib.project;

import com.telvirel.migLib.conn.ConnInfo;
import com.telvirel.migLib.conn.Session;
import com.telvirel.migLib.dbObjModel.Dom;
import com.telvirel.migLib.dbObjModel.Dom4ConstraintFk;
import com.telvirel.migLib.dbObjModel.Dom4Index;
import com.telvirel.migLib.dbObjModel.Dom4Missing;
import com.telvirel.migLib.dbObjModel.Dom4Table;
import com.telvirel.migLib.dbObjModel.Dom4Tbs;
import com.telvirel.migLib.dbObjModel.DomConstant;
import com.telvirel.migLib.dbObjModel.DomMgr;
import com.telvirel.migLib.meta.SrcDbMeta;
import com.telvirel.migLib.option.MigOptionConstants;
import com.telvirel.migLib.run.RunMgr;
import com.telvirel.migLib.util.FileUtil;
import com.telvirel.migLib.util.MigException;
import com.telvirel.migLib.util.SystemProperty;
import com.telvirel.migLib.util.Timer;
import com.telvirel.migLib.util.UserMessage;
import com.telvirel.sqlconv.report.HtmlReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * One instance fixes the menu layout at construction and reuses it for every report it writes, so
 * the page set can't change between the build and reconcile reports of the same instance.
 */
public final class ReportMgr {
	/**
	 * Shared by all instances; report paths, per-row failures and path errors are logged here.
	 */
	protected static Logger mLogger = Logger.getLogger(ReportMgr.class.getName());

	public static final String SOURCE_DATABASE = "Source database";
	public static final String DEST_DATABASE = "Destination database";

	/**
	 * Positions into REPORT_NAMES and REPORT_FILE_PREFIX. REPORT_FILE_PREFIX has four entries, so
	 * only indexes 0 to 3 can name a file, while REPORT_NAMES also covers 4.
	 */
	public static final int REPORT_FILE_BUILD_IDX = 0;
	public static final int REPORT_FILE_RECONCILE_IDX = 1;
	public static final int REPORT_FILE_RUN_IDX = 2;
	public static final int REPORT_FILE_AUDIT_IDX = 3;
	public static final int REPORT_FILE_PSM_CONV_IDX = 4;

	/**
	 * Page titles used by getCssHeaderPrefix, indexed by the REPORT_FILE_*_IDX constants; for
	 * example, index 2 gives "Run Report".
	 */
	public static final String[] REPORT_NAMES = {
			"Build",
			"Reconcile",
			"Run",
			"Data Validation",
			"PSM Converter"
	};

	/**
	 * A page file is prefix + menu name + ".html"; for example, RunReport4 with Missing gives
	 * RunReport4Missing.html.
	 */
	protected static final String[] REPORT_FILE_PREFIX = {
			"BuildReport4",
			"ReconcileReport4",
			"RunReport4",
			"ValidationReport4"
	};

	protected static final String HTML_FILE_SUFFIX = ".html";
	/**
	 * Opening tags for report tables. The first two carry CSS classes; the borderless one sets
	 * spacing through attributes and serves as the two-column layout in buildSummary.
	 */
	protected static final String HTML_TABLE_PROP = "<TABLE class='reference notranslate'>";
	protected static final String HTML_TABLE_PROP_RESIZE = "<TABLE class='fit2size notranslate'>";
	protected static final String HTML_TABLE_PROP_NO_BORDER = "<TABLE border = '0' cellpadding = '5' cellspacing = '1'>";

	/**
	 * Shared by every summary page. The text also becomes an anchor id once whitespace is removed,
	 * for example "1.TimeInformation".
	 */
	protected static final String TITLE_TIME_INFORMATION = "1. Time Information";
	protected static final String TITLE_PRODUCT_INFORMATION = "2. Product Information";

	/**
	 * Every migratable object-type index, constraints included, in ascending order. The summary
	 * counts and the missing sections iterate it.
	 */
	protected short[] mSupportedDbObjIdxs = null;
	
	/**
	 * Constraint type indexes, all below 4, in ascending order.
	 */
	protected short[] mSupportedDbObjConstraints = null;
	
	/**
	 * Parallel arrays: mMenuIdxs[i] selects the page builder, and mMenuNames[i] names the page
	 * file and its navigation link.
	 */
	protected short[] mMenuIdxs = null;
	protected String[] mMenuNames = null;

	protected static final String MENU_SUMMARY = "Summary";
	protected static final String MENU_CONSTRAINT = "Constraint";
	protected static final String MENU_MISSING = "Missing";

	/**
	 * Sentinel menu values. Object-type menu entries are always 4 or more, so these negatives
	 * can't collide with them in the switch statements.
	 */
	protected static final short MENU_IDX_SUMMARY = -2;
	protected static final short MENU_IDX_CONSTRAINT = -1;
	protected static final short MENU_IDX_MISSING = -3;

	/**
	 * Page positions in MENU_NAMES_RUN, used as switch cases in writeRunReport.
	 */
	protected static final int MENU_RUN_SUMMARY = 0;
	protected static final int MENU_RUN_MISSING = 1;
	protected static final String[] MENU_NAMES_RUN = {
		MENU_SUMMARY, MENU_MISSING
	};
	/**
	 * An instance field that always holds 2; writeRunReport and getCssHeader4Run loop up to it.
	 */
	protected int MENU_COUNT_RUN = MENU_NAMES_RUN.length;
	
	protected Project mProject = null;
	protected DomMgr mDomMgr = null;
	protected SrcDbMeta mSrcDbMeta = null;

	/**
	 * Read once from the migration options. It adds a note to the build table page and changes the
	 * unequal-row headers in the run summary.
	 */
	protected boolean mIsUseApproxRecordCount = false;
	/**
	 * US grouping, so 1234567 formats as 1,234,567 whatever the JVM's default locale is.
	 */
	protected NumberFormat mNumberFormat = NumberFormat.getInstance(Locale.US);

	/**
	 * Order matters: arrangeDbSupportedDoms reads mSrcDbMeta and mProject, so both are set before
	 * it runs.
	 */
	public ReportMgr(Project aProject) {
		mProject = aProject;
		mDomMgr = mProject.getDomMgr();
		mSrcDbMeta = mProject.getSrcDbMeta();
		mIsUseApproxRecordCount = mProject.getMigOption().useApproxRecordCount();
		arrangeDbSupportedDoms();
	}

	/**
	 * 기본적으로 Mapping규칙에 의해 이관할 수 있는 DB Object만 관리
	 * DomConstant.DOM_NAMES에서 해당 DB Object를 가져와서 사용
	 */
	private void arrangeDbSupportedDoms() {
		// Splits the sorted indexes. Those below 4 go to the constraint list; every other index
		// gets a menu entry named from DOM_NAMES, with spaces turned into underscores.
		ArrayList<Short> migratableConstIdxList = new ArrayList<Short>(0);
		ArrayList<Short> menuIdxList = new ArrayList<Short>(0);
		ArrayList<String> menuNames = new ArrayList<String>(0);
		Short shortIdx = null;
		ArrayList<Short> migratableDbObjIdxList = mSrcDbMeta.getMigratableDbObjIdxList();
		// Sorts the returned list in place, so the menu pages and mSupportedDbObjIdxs come out in
		// ascending type order.
		Collections.sort(migratableDbObjIdxList);
		for(int i = 0, sz = migratableDbObjIdxList.size(); i < sz; i++) {
			shortIdx = migratableDbObjIdxList.get(i);
			// indexes below 4 are constraints
			if(shortIdx < 4) {
				migratableConstIdxList.add(shortIdx);
			}
			else {
				menuIdxList.add(shortIdx);
				menuNames.add(getTitle4File(DomConstant.DOM_NAMES[shortIdx]));
			}
		}
		// Worked example: sorted indexes [0,1,3,4,6,9] leave the menu as [4,6,9]. Adding Summary
		// at 0 gives [-2,4,6,9], and adding Constraint at 2 gives [-2,4,-1,6,9]. A DbTypes.Oracle
		// source then appends -3, giving [-2,4,-1,6,9,-3].
		menuIdxList.add(0, MENU_IDX_SUMMARY);
		menuNames.add(0, MENU_SUMMARY);

		// Inserting at position 2 needs at least one object-type entry besides Summary. With none,
		// ArrayList.add throws IndexOutOfBoundsException.
		menuIdxList.add(2, MENU_IDX_CONSTRAINT);
		menuNames.add(2, MENU_CONSTRAINT);
		
		// Missing must stay the last entry: writeReconcileReport and getCssHeader4Menu drop it by
		// shortening their loops by one.
		if(mProject.getSrcDb().getDbType() == ConnInfo.DbTypes.Oracle) {
			menuIdxList.add(menuIdxList.size(), MENU_IDX_MISSING);			
			menuNames.add(menuNames.size(), MENU_MISSING);
		}

		Collections.sort(migratableConstIdxList);

		// Copied into primitive arrays. Unlike the menu, mSupportedDbObjIdxs keeps the constraint
		// indexes too.
		int size = migratableDbObjIdxList.size();
		mSupportedDbObjIdxs = new short[size];
		for(short i = 0; i < size; i++) {
			mSupportedDbObjIdxs[i] = migratableDbObjIdxList.get(i);
		}
		
		size = menuIdxList.size();
		mMenuIdxs = new short[size];
		mMenuNames = new String[size];
		for(short i = 0; i < size; i++) {
			mMenuIdxs[i] = menuIdxList.get(i);
			mMenuNames[i] = menuNames.get(i);
		}

		size = migratableConstIdxList.size();
		mSupportedDbObjConstraints = new short[size];
		for(short i = 0; i < size; i++) {
			mSupportedDbObjConstraints[i] = migratableConstIdxList.get(i);
		}
	}

	/**
	 * Summary 보고서 File Path를 return
	 * @param aReportFileType Report의 종류
	 * @return Report File Path 
	 * @throws MigException
	 */
	public String getReportFilePath(int aReportFileType) throws MigException {
		// aReportFileType must be 0 to 3, because it indexes REPORT_FILE_PREFIX inside the
		// two-argument overload.
		return getReportFilePath(aReportFileType, MENU_SUMMARY);
	}

	/**
	 * Build Report를 작성한다.
	 * @return build summary report의 file path
	 * @throws MigException
	 */
	public String writeBuildReport() throws MigException {
		String filePath = null;
		String summaryFilePath = null;
		StringBuilder content = null;
		// One page per menu entry. Each page gets a fresh builder that starts with the navigation
		// header and marks entry idx as active.
		int size = mMenuNames.length;
		for(short idx = 0; idx < size; idx++) {
			filePath = getReportFilePath(REPORT_FILE_BUILD_IDX, mMenuNames[idx]);
			content = new StringBuilder(getCssHeader4Menu(REPORT_FILE_BUILD_IDX, idx));
			content.append("<br><br>");

			// The menu value picks the builder: the sentinels go to Summary, Constraint and
			// Missing, 4 goes to the table builder and 6 to the index builder, because those lists
			// hold Dom4Table and Dom4Index. Every other type gets the generic name and DDL table.
			switch(mMenuIdxs[idx]) {
			case MENU_IDX_MISSING:
				buildMissing(content);
				break;
			case MENU_IDX_SUMMARY:
				// The Summary page path is the only path returned, so a caller can open that page
				// first.
				summaryFilePath = filePath;
				buildSummary(content);
				break;
			case MENU_IDX_CONSTRAINT:
				buildConstraint(content);
				break;
			case 4:
				buildTable(content);
				break;
			case 6:
				// Besides writing the page, buildIndex removes non-normal indexes from DomMgr's
				// type-6 list and from their tables.
				buildIndex(content);
				break;
			default:
				buildCommonDbObj(content, mMenuIdxs[idx]);
			}

			content.append(HtmlReport.getHtmlFooter());
			
			// Each page is written as soon as it is built. A MigException from path validation or
			// I/O stops the loop, leaving earlier pages on disk.
			writeReport2File(filePath, content);
		}
		
		mLogger.debug("[Build Report] Write Report to File");
		writeReport2File(filePath, content);
		
		return summaryFilePath;
	}

	/**
	 * HTML file title에서 공백은 underscore문자로 대체
	 * @param aTitle 컨텐츠 제목
	 * @return  공백이 변경된 HTML의 컨텐츠 제목
	 */
	protected String getTitle4File(String aTitle) {
		// Keeps type names usable in file names and navigation links; for example, "A B" becomes
		// "A_B". Only plain spaces are replaced.
		return aTitle.replaceAll(" ", "_");
	}

	/**
	 * Reconcile Report를 작성한다.
	 * @return Reconcile Summary Report 파일경로 
	 * @throws MigException
	 */
	public String writeReconcileReport() throws MigException {
		String filePath = null;
		String summaryFilePath = null;
		StringBuilder content = null;
		int size = mMenuNames.length;
		
		// the Missing menu is not part of the reconcile report
		if(mProject.getSrcDb().getDbType().equals(ConnInfo.DbTypes.Oracle)) {
			// Relies on Missing being the last menu entry, as arranged in arrangeDbSupportedDoms.
			// Summary stays at position 0, so the loop always reaches it.
			size = mMenuNames.length - 1;
		}
		
		for(short idx = 0; idx < size; idx++) {
			filePath = getReportFilePath(REPORT_FILE_RECONCILE_IDX, mMenuNames[idx]);
			content = new StringBuilder(getCssHeader4Menu(REPORT_FILE_RECONCILE_IDX, idx));
			content.append("<br><br>");

			// No Missing case is needed, since the shortened loop never reaches that entry. A
			// MigException thrown by reconcileTable ends the whole report here.
			switch(mMenuIdxs[idx]) {
			case MENU_IDX_SUMMARY:
				summaryFilePath = filePath;
				reconcileSummary(content);
				break;
			case MENU_IDX_CONSTRAINT:
				reconcileConstraint(content);
				break;
			case 4:
				reconcileTable(content);
				break;
			case 6:
				reconcileIndex(content);
				break;
			default:
				reconcileCommonDbObj(content, mMenuIdxs[idx]);
			}

			content.append(HtmlReport.getHtmlFooter());
			
			writeReport2File(filePath, content);
		}

		mLogger.debug("[Reconcile Report] Write Report to File");
		writeReport2File(filePath, content);
		
		return summaryFilePath;
	}

	/**
	 * Run Report(Summary, Missing)를 작성한다.
	 * @return Run Summary Report 파일경로 
	 * @throws MigException
	 */
	public String writeRunReport() throws MigException {
		String summaryFilePath = null;
		String filePath = null;
		StringBuilder content = null;
		
		// The run report has a fixed two-page menu, Summary then Missing, whatever the object
		// types. The default branch can't be reached while MENU_COUNT_RUN equals the length of
		// MENU_NAMES_RUN.
		for(int i = 0; i < MENU_COUNT_RUN; i++) {
			filePath = getReportFilePath(REPORT_FILE_RUN_IDX, MENU_NAMES_RUN[i]);
			// getCssHeader4Run marks the link at position i as active.
			content = new StringBuilder(getCssHeader4Run(i, mProject.getPath()));
			content.append("<br><br>");

			switch(i) {
			case MENU_RUN_SUMMARY:
				summaryFilePath = filePath;
				runSummary(content);
				break;
			case MENU_RUN_MISSING:
				runMissing(content);
				break;
			default:
				throw new MigException("Should not be called!");
			}

			content.append(HtmlReport.getHtmlFooter());
			
			writeReport2File(filePath, content);
		}

		return summaryFilePath;
	}

	/**
	 * Data Validation Report를 작성한다.
	 * @return Validation Summary Report 파일경로
	 * @throws MigException
	 */
	public String writeAuditReport() throws MigException {
		String summaryFilePath = null;
		String filePath = null;
		StringBuilder content = null;
		
		// Audit report has only one menu
		int i = 0;
		{
			// Reuses MENU_NAMES_RUN[0], so the single page is ValidationReport4Summary.html in the
			// project folder.
			filePath = getReportFilePath(REPORT_FILE_AUDIT_IDX, MENU_NAMES_RUN[i]);
			content = new StringBuilder(getCssHeader4Audit(i, mProject.getPath()));
			content.append("<br><br>");
			summaryFilePath = filePath;
			auditSummary(content);
			content.append(HtmlReport.getHtmlFooter());
			writeReport2File(filePath, content);
		}

		return summaryFilePath;
	}

	/**
	 * 보고서의 목차 생성
	 * 각각의 목차 제목으로 이동하는 링크를 작성
	 * @param aContent 목차를 추가할 내용
	 * @param aTitles 목차의 제목 리스트
	 */
	protected void setContents4Summary(StringBuilder aContent, String[] aTitles) {
		// The Contents heading gets the anchor id "Contents", which every [Top] link from getTitle
		// targets. Each title then becomes a link whose href matches the anchor getTitle builds
		// for the same text.
		aContent.append(getTitleWithoutGotoTop("Contents").append("<br>"));
		for(String title: aTitles) {
			aContent.append(getLocalLink(title)).append("<br>");
		}
	}

	/**
	 * 수행 시간 정보를 HTML형식에 맞춰 생성
	 * @return HTML형식의 Start Time, Stop Time, Duration
	 */
	protected StringBuilder getTimeInfo() {
		// Timer values are appended as returned, so their format comes from Timer.
		Timer timer = mProject.getTimer();
		
		StringBuilder content = new StringBuilder();

		// Time Information
		content.append(getTitle(TITLE_TIME_INFORMATION));

		// Time 
		content.append(HTML_TABLE_PROP);
		content.append("<TR><TH>Start Time</TH><TH>End Time</TH><TH>Duration</TH></TR>");
		content.append("<TR><TD>").append(timer.getStartTime()).append("</TD><TD>").append(timer.getStopTime()).append("</TD><TD>").append(timer.getDurationTime()).append("</TD></TR>");
		content.append("</TABLE>");

		return content;
	}
	
	/**
	 * 수행 Build 결과 요약하여 출력:
	 * 1. Time Information : start time, stop time, duration
	 * 2. Product Information : 원본 및 대상 DB의 연결 정보 
	 * 3. Tablespaces : 원본 및 대상 DB의 Tablespace
	 * 4. Migration target candidate counts by DB Object type.
	 */
	protected void buildSummary(StringBuilder aContent) throws MigException {
		mLogger.debug("[Build Report] Write DBMS Information");

		// The same four strings feed both the contents links and the section headings, which keeps
		// link targets and anchor ids identical.
		String titles[] = new String[] {
			TITLE_TIME_INFORMATION,
			TITLE_PRODUCT_INFORMATION,
			"3. Tablespaces",
			"4. Migration Target Candidates"
		};

		setContents4Summary(aContent, titles);

		aContent.append(getTimeInfo()).append("<br>");

		// Product Information
		aContent.append(getProductInfo(mProject.getSrcDb(), 
										mProject.getDestDb())).append("<br>");

		mLogger.debug("[Build Report] Write Tbs Information");

		// TABLESPACE Information
		aContent.append(getTitle(titles[2]));
		// Borderless two-column layout: the left cell lists source tablespaces with their sizes,
		// the right cell lists destination tablespaces with a T/F default flag.
		aContent.append(HTML_TABLE_PROP_NO_BORDER);
		aContent.append("<TR>")
					.append("<TH>")
					.append("<h4>").append(SOURCE_DATABASE).append("</h4>")
					.append("</TH><TH>")
					.append("<h4>").append(DEST_DATABASE).append("</h4>")
					.append("</TH>")
				.append("</TR>");
		
		aContent.append("<TR>");	
		{
			aContent.append("<TD valign='top'>");

			aContent.append(HTML_TABLE_PROP);
			aContent.append("<TR><TH>Name</TH><TH>Size(KB)</TH></TR>");

			Dom4Tbs dom;
			for(Iterator<Dom4Tbs> iter=mDomMgr.getSrcTbsListNameOrder().iterator(); iter.hasNext();) {
				dom = iter.next();
				
				aContent.append("<TR><TD>");
				aContent.append(convert2Html(dom.getName4Src()));
				aContent.append("</TD><TD col align = 'right'>");
				// Source size is formatted in KB by Dom; destination rows show no size on this
				// page.
				aContent.append(Dom.getSizeKbInFormattedNumber(dom.getSize()));			
				aContent.append("</TD></TR>");
			}
			aContent.append("</TABLE>");
			aContent.append("</TD>");
		}

		{
			aContent.append("<TD valign='top'>");

			aContent.append(HTML_TABLE_PROP);
			aContent.append("<TR><TH>Name</TH><TH>Default Tablespace</TH></TR>");

			Dom4Tbs dom;
			for(Iterator<Dom4Tbs> iter=mDomMgr.getDestTbsListNameOrder().iterator(); iter.hasNext();) {
				dom = iter.next();
				aContent.append("<TR><TD>");
				aContent.append(convert2Html(dom.getName4Src()));
				aContent.append("</TD><TD>");
				aContent.append((dom.isDefaultTbs())?"T":"F");
				aContent.append("</TD></TR>");
			}
			aContent.append("</TABLE>");
			aContent.append("</TD>");
		}
		
		aContent.append("</TR>");		
		aContent.append("</TABLE>");
		aContent.append("<br>");
		

		// DbTypes.Oracle sources get the target, success and missing comparison, which includes a
		// row for objects of unknown type. Other sources get a plain count per type plus a total.
		if(mProject.getSrcDb().getDbType() == ConnInfo.DbTypes.Oracle) {
			aContent.append(getDbObjCount2Compare4Build(titles[3]));
		}
		else {
			aContent.append(getTitle(titles[3]));
			aContent.append(HTML_TABLE_PROP_RESIZE);
			aContent.append("<TR><TH>DB Object Type</TH><TH>Count</TH>");
			int objCnt = 0;
			for(short idx: mSupportedDbObjIdxs) {
				// getDbObjCount4Build appends the row and returns the count, so TOTAL equals the
				// sum of the rows shown; counts of 3, 5 and 2 give 10.
				objCnt += getDbObjCount4Build(idx, aContent);
			}
			aContent.append("<TR><TD>");
			aContent.append("<I>TOTAL</I>");
			aContent.append("</TD><TD align = 'right'>");
			aContent.append(objCnt);
			aContent.append("</TD></TR>");
			aContent.append("</TABLE>");	
		}
	}

	/**
	 * Anchor name을 기재한 Title 생성
	 * 제목 뒤에 목차로 돌아가는 [Top] 링크 첨부
	 * @param aTitle 컨텐츠 제목
	 * @return Content title with Anchor name
	 */
	protected StringBuilder getTitle(String aTitle) {
		// Closes the h4 left open by getTitleWithoutGotoTop, after adding a [Top] link back to the
		// Contents anchor.
		return getTitleWithoutGotoTop(aTitle).append("<a href='#Contents'>[Top]</a></h4>");
	}

	/**
	 * Anchor name 생성 후 제목 생성
	 * @param aTitle 컨텐츠 제목
	 * @return Content of anchor name
	 */
	protected StringBuilder getTitleWithoutGotoTop(String aTitle) {
		// The anchor id is the title with all whitespace removed, matching getLocalLink. For
		// example, "4. Migration Target Candidates" gets the id "4.MigrationTargetCandidates". The
		// h4 is left open for the caller to finish.
		return new StringBuilder("<h4><a id='")
				.append(aTitle.replaceAll("\\s", ""))
				.append("'>")
				.append(aTitle)
				.append("</a> ");
	}
	
	/**
	 * Local anchor name 생성 후 제목 생성
	 * @param aTitle 컨텐츠 제목
	 * @return Content of local anchor name 
	 */
	protected StringBuilder getLocalLink(String aTitle) {
		// Strips whitespace exactly as getTitleWithoutGotoTop does; that match is what makes
		// contents links land on their headings.
		return new StringBuilder("<a href='#")
				.append(aTitle.replaceAll("\\s", ""))
				.append("'>")
				.append(aTitle)
				.append("</a>");
	}

	/**
	 * Table: name, source DDL, records, table size, tablespace name 작성
	 * @param aContent 
	 */
	protected void buildTable(StringBuilder aContent) {
		// The note tells readers that record counts come from source statistics rather than from
		// counting rows.
		if(mIsUseApproxRecordCount) {
			aContent.append("<h4><em>* Record count values comes from statistic in source database.</em></h4><p>");
		}
		
		aContent.append(HTML_TABLE_PROP);
		aContent.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH><TH>Record Count</TH><TH>Table Size</TH><TH>Source Tablespace</TH></TR>");

		Dom4Table table;
		int i = 0;
		// Type 4 list in name order; each element is cast to Dom4Table.
		for(Dom dom: mDomMgr.getDomListNameOrder((short) 4)) {
			// Per-row try: a failure is logged and the loop moves on to the next table. Any part
			// of the row already appended stays in the output.
			try {
				table = (Dom4Table)dom;
				aContent.append("<TR><TD>");
				// Numbering counts only rows that reach this point. If the cast fails for the
				// second table, the third table is numbered 2.
				aContent.append(++i);
				aContent.append("</TD><TD>");				
				aContent.append(table.getName4Src());
				aContent.append("</TD><TD>");				
				aContent.append(convert2Html(table.getSrcDdl()));
				
				aContent.append("</TD><TD align = 'right'>");				
				aContent.append(Dom.getRecordCountInFormattedNumber(table.getRecCount4Src()));
				
				aContent.append("</TD><TD align = 'right'>");				
				aContent.append(Dom.getSizeMbInFormmatedNumber(table.getSize4Table()));

				aContent.append("</TD><TD>");				
				// Temporary tables show the text "null" in place of a tablespace name.
				aContent.append(table.isTemporary() ? "null" : table.getSrcTbsName());				
				aContent.append("</TD></TR>");
			} catch(Throwable e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(e.getMessage());
				// The warning adds the page content built so far after the exception message,
				// which shows where the failing row was.
				if(aContent != null) {
					errMsg.append(aContent);
				}
				mLogger.warn(errMsg, e);
			}
		}
		aContent.append("</TABLE>");
	}

	/**
	 * Name, Source DDL, Size, Base table, Tablespace name 작성
	 * @param aContent 
	 */
	protected void buildIndex(StringBuilder aContent) {
		aContent.append(HTML_TABLE_PROP);
		aContent.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH><TH>Source Size</TH><TH>Base Table</TH><TH>Source Tablespace</TH></TR>");

		int i = 0;
		Dom4Index index = null;
		Dom4Table table = null;
		for(Dom dom: mDomMgr.getDomListNameOrder((short) 6)) {
			try {
				index = (Dom4Index)dom;
				// The base table's temporary flag decides the tablespace cell below.
				table = index.getTable();
						
				aContent.append("<TR><TD>");				
				aContent.append(++i);
				aContent.append("</TD><TD>");

				aContent.append(index.getName4Src());
				aContent.append("</TD><TD>");				
				aContent.append(convert2Html(index.getSrcDdl()));
				
				aContent.append("</TD><TD align = 'right'>");
				aContent.append(Dom.getSizeMbInFormmatedNumber(index.getSize()));
				
				aContent.append("</TD><TD>");
				aContent.append(convert2Html(table.getName4Src()));

				aContent.append("</TD><TD>");
				
				// Shows "null" for indexes on temporary tables or with no source tablespace;
				// otherwise shows the source tablespace name.
				aContent.append(convert2Html(table.isTemporary() ? "null"
																: (index.getSrcTbs() != null) ? 
																		index.getSrcTbsName() 
																		: "null"));
				aContent.append("</TD></TR>");

				// non-normal indexes are listed in the report but dropped from migration
				if (index.isNormalIndex() == false) {
					// Removal comes after the row is written, so the build page still lists the
					// index. Afterwards neither the DomMgr type-6 list nor the table's index list
					// holds it.
					mDomMgr.removeDomFromList((short) 6,
							index);
					index.getTable().removeIndex(index);
				}
			} catch(Throwable e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(e.getMessage());
				if(aContent != null) {
					errMsg.append(aContent);
				}
				mLogger.warn(errMsg, e);
			}
		}
		aContent.append("</TABLE>");
	}
	
	/**
	 * PK, Unique, FK, Check, ... 작성
	 * @param aContent 
	 */
	protected void buildConstraint(StringBuilder aContent) {
		// Constraint
		StringBuilder[] sbs = new StringBuilder[25];
		// Slots are addressed by constraint type index, and only 0 to 3 are filled. nos holds each
		// type's running row number.
		short[] nos = new short[25];
		for(int i = 0; i < 25; i++) {
			nos[i] = 0;
			sbs[i] = new StringBuilder();
		}

		// PK
		short idx = 0;
		// Rows are collected per type and emitted later in a fixed order. Each loop has its own
		// try, so one bad object loses only its own row.
		for(Dom dom: mDomMgr.getDomListNameOrder(idx)) {
			try {
				sbs[idx].append("<TR><TD>");					
				sbs[idx].append(++nos[idx]);
				sbs[idx].append("</TD><TD>");
				sbs[idx].append(dom.getName4Src());
				sbs[idx].append("</TD><TD>");
				
				sbs[idx].append(convert2Html(dom.getSrcDdl()));
				sbs[idx].append("</TD></TR>");
			} catch(Throwable e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(e.getMessage());
				if(aContent != null) {
					errMsg.append(aContent);
				}
				mLogger.warn(errMsg, e);
			}
		}

		// UNIQUE
		idx = 1;
		for(Dom dom: mDomMgr.getDomListNameOrder(idx)) {
			try {
				sbs[idx].append("<TR><TD>");					
				sbs[idx].append(++nos[idx]);
				sbs[idx].append("</TD><TD>");
				sbs[idx].append(dom.getName4Src());
				sbs[idx].append("</TD><TD>");
				
				sbs[idx].append(convert2Html(dom.getSrcDdl()));
				sbs[idx].append("</TD></TR>");
			} catch(Throwable e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(e.getMessage());
				if(aContent != null) {
					errMsg.append(aContent);
				}
				mLogger.warn(errMsg, e);
			}
		}

		// Check
		idx = 2;
		for(Dom dom: mDomMgr.getDomListNameOrder(idx)) {
			try {
				sbs[idx].append("<TR><TD>");					
				sbs[idx].append(++nos[idx]);
				sbs[idx].append("</TD><TD>");
				
				sbs[idx].append(dom.getName4Src());
				
				sbs[idx].append("</TD><TD>");				
				sbs[idx].append(convert2Html(dom.getSrcDdl()));
				sbs[idx].append("</TD></TR>");
			} catch(Throwable e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(e.getMessage());
				if(aContent != null) {
					errMsg.append(aContent);
				}
				mLogger.warn(errMsg, e);
			}
		}

		// FK
		idx = 3;
		for(Dom dom: mDomMgr.getDomListNameOrder(idx)) {
			try {
				// The cast provides the referencing table, referenced table and referenced
				// constraint columns. An element that isn't an FK ends in the catch and is logged.
				Dom4ConstraintFk fk = (Dom4ConstraintFk) dom;
								
				sbs[idx].append("<TR><TD>");					
				sbs[idx].append(++nos[idx]);
				
				sbs[idx].append("</TD><TD>");	
				sbs[idx].append(dom.getName4Src());
				
				// Table name
				sbs[idx].append("</TD><TD>");	
				sbs[idx].append(fk.getTableName());
				
				// Ref Table name
				sbs[idx].append("</TD><TD>");	
				sbs[idx].append(fk.getRefSchemaTableName());
				
				// Ref Const name
				sbs[idx].append("</TD><TD>");	
				sbs[idx].append(fk.getRefConstName());
				
				sbs[idx].append("</TD><TD>");				
				sbs[idx].append(convert2Html(dom.getSrcDdl()));
				sbs[idx].append("</TD></TR>");
			} catch(Throwable e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(e.getMessage());
				if(aContent != null) {
					errMsg.append(aContent);
				}
				mLogger.warn(errMsg, e);
			}
		}
		
		// Generate Table
		aContent.append("<h4>Primary Key</h4>");
		aContent.append(HTML_TABLE_PROP);
		aContent.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH></TR>");
		aContent.append(sbs[0]);
		aContent.append("</TABLE>");
		aContent.append("<br>");

		aContent.append("<h4>Unqiue</h4>");
		aContent.append(HTML_TABLE_PROP);
		aContent.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH></TR>");
		aContent.append(sbs[1]);
		aContent.append("</TABLE>");
		aContent.append("<br>");

		aContent.append("<h4>Foreign Key</h4>");
		aContent.append(HTML_TABLE_PROP);
		aContent.append("<TR><TH>No.</TH><TH>Name</TH><TH>Referencing Table</TH><TH>Referenced Table</TH><TH>Referenced Constraint</TH><TH>Source DDL</TH></TR>");
		aContent.append(sbs[3]);
		aContent.append("</TABLE>");
		aContent.append("<br>");

		aContent.append("<h4>Check</h4>");
		aContent.append(HTML_TABLE_PROP);
		aContent.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH></TR>");
		aContent.append(sbs[2]);
		aContent.append("</TABLE>");
	}

	/**
	 * 그 외 DB Object의 Name, Source DDL 작성
	 * @param aContent 
	 * @param aDbObjIdx 
	 */
	protected void buildCommonDbObj(StringBuilder aContent, short aDbObjIdx) {
		// Generic page for types without a dedicated builder: row number, source name and escaped
		// source DDL, in the name order DomMgr gives.
		aContent.append(HTML_TABLE_PROP)
					.append("<TR><TH>No.</TH>")
					.append("<TH>Name</TH>")
					.append("<TH>Source DDL</TH></TR>");

		Dom dom;
		int i = 0;
		for(Iterator<Dom> iter = mDomMgr.getDomListNameOrder(aDbObjIdx).iterator(); iter.hasNext();) {
			dom = iter.next();
			try {
				aContent.append("<TR><TD>");
				aContent.append(++i);
				aContent.append("</TD><TD>");
				aContent.append(dom.getName4Src());
				aContent.append("</TD><TD>");
				aContent.append(convert2Html(dom.getSrcDdl()));
				aContent.append("</TD></TR>");
			} catch(Throwable e) {
				StringBuilder errMsg = new StringBuilder();
				errMsg.append(e.getMessage());
				if(aContent != null) {
					errMsg.append(aContent);
				}
				mLogger.warn(errMsg, e);
			}
		}
		aContent.append("</TABLE>");
	}

	protected void buildUnsupportedDbObj(StringBuilder aContent, short aDbObjIdx) {
		// A plain sentence rather than a table; aDbObjIdx must be a valid DOM_NAMES index.
		aContent.append(DomConstant.DOM_NAMES[aDbObjIdx])
			.append(" is not supported DB Object for migration.");
	}

	protected void buildMissing(StringBuilder aContent) {
		// Each type's section goes into sb first. Only types with at least one missing object get
		// a contents entry, so the contents list is complete before sb is appended after it.
		StringBuilder sb = new StringBuilder();
		ArrayList<String> titleList = new ArrayList<String>(0);
		for(short idx: mSupportedDbObjIdxs) {
			if(getMissingObj4Build(sb, idx) > 0) {
				titleList.add(DomConstant.DOM_NAMES[idx]);
			}
		}
		
		// -1: missing objects of unknown type
		if(getMissingObj4Build(sb, (short) -1) > 0) {
			titleList.add("Unknown");
		}

		// Contents links use DOM_NAMES[idx], while getMissingObj4Build titles its sections with
		// getDbObjTypeName(idx). A link reaches its section only when the two give the same text
		// once whitespace is removed.
		setContents4Summary(aContent, titleList.toArray(new String[titleList.size()]));
		aContent.append(sb);
	}

	/**
	 * Build 단계에서 누락된 DB Object 목록 작성
	 * @param aContent
	 * @param aDbObjTypeIdx
	 * @return 누락된 DB Object 수
	 */
	private int getMissingObj4Build(StringBuilder aContent, short aDbObjTypeIdx) {
		// Rows go into a local table. The heading, count line and table reach aContent only when
		// the count is above zero, so types with nothing missing leave no output. The count is
		// returned either way.
		int count = 0;
		StringBuilder content = new StringBuilder();
		content.append(HTML_TABLE_PROP)
					.append("<TR><TH>No.</TH>")
					.append("<TH>Name</TH>")
					.append("<TH>Source DB</TH>")
					.append("<TH>Cause</TH></TR>");
		for(Iterator<?> iter = mDomMgr.getMissingDomList4Build(aDbObjTypeIdx).iterator(); iter.hasNext();) {
			// Every element must be a Dom4Missing; its error message fills the Cause column.
			Dom dom = (Dom4Missing) iter.next();
			count++;
			
			content.append("<TR><TD valign='top' align='right'>");
				content.append(count);
			content.append("</TD><TD valign='top'>");
				content.append(dom.getName4Src());
			content.append("</TD><TD valign='top'>");
				content.append(convert2Html(dom.getSrcDdl()));
			content.append("</TD><TD valign='top'>");
				content.append(convert2Html(dom.getErrMsg()));
			content.append("</TD></TR>");
		}
		content.append("</TABLE>");

		if(count > 0) {
			// The value -1 titles the section "Unknown" instead of asking DomConstant for a name.
			aContent.append(getTitle((aDbObjTypeIdx != -1) ? 
										DomConstant.getDbObjTypeName(aDbObjTypeIdx) : "Unknown"))
						.append("Missing count: ").append(count)
						.append(content);		
		}
		
		return count;
	}

	protected StringBuilder getProductInfo(Session aSrcDbSession, Session aDestDbSession) {
		// The two sessions sit side by side, one row per property; values are appended unescaped.
		StringBuilder content = new StringBuilder();

		content.append(getTitle(TITLE_PRODUCT_INFORMATION));
		content.append(HTML_TABLE_PROP);
		
		content.append("<TR><TH>Properties</TH>" + 
							 " <TH>Source DBMS</TH>" +
							 " <TH>Destination DBMS</TH> </TR>");
		content.append("<TR><TD>Connection Name</TD><TD>");
		content.append(aSrcDbSession.getName());
		content.append("</TD><TD>");
		content.append(aDestDbSession.getName());
		content.append("</TD></TR>");
		
		content.append("<TR><TD>Product</TD><TD>");
		content.append(aSrcDbSession.getDbType().getName());
		content.append("</TD><TD>");
		content.append(aDestDbSession.getDbType().getName());
		content.append("</TD></TR>");
		
		content.append("<TR><TD>DBMS Version</TD><TD>");
		content.append(aSrcDbSession.getDbVersion());
		content.append("</TD><TD>");
		content.append(aDestDbSession.getDbVersion());
		content.append("</TD></TR>");
		
		content.append("<TR><TD>JDBC</TD><TD>");
		content.append(aSrcDbSession.getJdbcFileNameOnly());
		// The JDBC cell shows the driver file name followed by its version in parentheses.
		content.append(" (").append(aSrcDbSession.getJdbcVersion()).append(')');
		content.append("</TD><TD>");
		content.append(aDestDbSession.getJdbcFileNameOnly());
		content.append(" (").append(aDestDbSession.getJdbcVersion()).append(')');
		content.append("</TD></TR>");
		
		content.append("<TR><TD>Address</TD><TD>");
		content.append(aSrcDbSession.getIpPort());
		content.append("</TD><TD>");
		content.append(aDestDbSession.getIpPort());
		content.append("</TD></TR>");
		
		content.append("<TR><TD>DB Name</TD><TD>");
		content.append(aSrcDbSession.getDbName());
		content.append("</TD><TD>");
		content.append(aDestDbSession.getDbName());
		content.append("</TD></TR>");
		
		content.append("<TR><TD>User Name</TD><TD>");
		content.append(aSrcDbSession.getUserId());
		content.append("</TD><TD>");
		content.append(aDestDbSession.getUserId());
		content.append("</TD></TR>");

		content.append("<TR><TD>Migration Center</TD><TD COLSPAN=2 ALIGN='center'>");
		content.append("6.11");
		content.append("</TD></TR>");
		
		content.append("</TABLE>");
		
		return content;
	}

	/**
	 * Run-stage counterpart of getMissingObj4Build. It walks the run list for the type and keeps
	 * only objects flagged as run-missed, showing the destination name, both DDLs and the error.
	 * It follows the same rule for output and return value.
	 */
	protected int getMissingObj(StringBuilder aContent, short aDbObjTypeIdx) {
		int count = 0;
		StringBuilder content = new StringBuilder();
		content.append(HTML_TABLE_PROP)
					.append("<TR><TH>No.</TH>")
					.append("<TH>Name</TH>")
					.append("<TH>Source DB</TH>")
					.append("<TH>Destination DB</TH>")
					.append("<TH>Cause</TH></TR>");
		for(Dom dom: mDomMgr.getDomList4Run(aDbObjTypeIdx)) {
			if(dom.isRunMissed()) {
				count++;
				content.append("<TR><TD valign='top' align='right'>");
					content.append(count);
				content.append("</TD><TD valign='top'>");
					content.append(dom.getName4Dest());
				content.append("</TD><TD valign='top'>");
					content.append(convert2Html(dom.getSrcDdl()));
				content.append("</TD><TD valign='top'>");
					content.append(convert2Html(dom.getDestDdl()));
				content.append("</TD><TD valign='top'>");
					content.append(convert2Html(dom.getErrMsg()));
				content.append("</TD></TR>");
			}
		}
		content.append("</TABLE>");

		if(count > 0) {
			aContent.append(getTitle(DomConstant.getDbObjTypeName(aDbObjTypeIdx)))
					.append("Missing count: ").append(count)
					.append(content);		

		}
		
		return count;
	}

	/**
	 * HTML 특수문자, 공백, 줄바꿈, tab 및 160 이상의 문자를 HTML 표현으로 변환
	 * 
	 * @param string html로 변경할 원본
	 * @return 변환된 html code, null 또는 빈 문자열이면 ""
	 */
	protected String convert2Html(String string) {
		// Null and empty input both give an empty string, so callers can pass DDL or error fields
		// that were never set.
		if (string == null || string.length() < 1) {
			return "";
		}
		StringBuilder sb = new StringBuilder(string.length());
		// Kept across the whole string; see the space case below.
		boolean wasLastBlankChar = false;		
		for(int i = 0, len = string.length(); i < len; i++) {
			char c = string.charAt(i);
			switch (c) {
			// Only spaces flip the flag; no other character resets it. So spaces alternate between
			// a plain space and "&nbsp;" across the whole string, not per run. "a  b" becomes "a
			// &nbsp;b", and "a b c" becomes "a b&nbsp;c". The plain spaces keep line wrapping
			// possible while runs of blanks still keep their width.
			case ' ':
			    if (wasLastBlankChar) {
			  		wasLastBlankChar = false;
			    	sb.append("&nbsp;");
			    }
			    else {
			    	wasLastBlankChar = true;
		    		sb.append(' ');
 		    	}
			    break;
			// A newline becomes a line break, and a tab becomes four non-breaking spaces.
			case '\n':
		    	sb.append("<br/>"); 
			    break;
			case '\t':
			   	sb.append("&nbsp;&nbsp;&nbsp;&nbsp;"); 
			   	break;
			// Markup characters are escaped so DDL text displays as text instead of being read as
			// HTML.
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			   	
			default:
			   	// A Java char already lies in 0 to 65535. Values from 160 upward become decimal
			   	// character references, so 'é' (233) is written as "&#233;". A character outside
			   	// the Basic Multilingual Plane arrives as two surrogate chars and yields two
			   	// references.
			   	int ci = 0xffff & c;
			    if (ci < 160 ) {
			        sb.append(c);
				}
			    else {  
			        sb.append("&#"); 
			        sb.append(Integer.toString(ci));
			        sb.append(';');
 			    }
			}
		}
		return sb.toString();
	}

	protected void reconcileSummary(StringBuilder aContent) {
		// The first two sections match the build summary. Then come counts per supported type from
		// the run lists and the destination tablespaces.
		DomMgr domMgr = mProject.getDomMgr();
		
		String[] titles = new String[] {
			TITLE_TIME_INFORMATION,
			TITLE_PRODUCT_INFORMATION,
			"3. Migration Targets",
			"4. Destination Tablespaces"
		};

		setContents4Summary(aContent, titles);

		aContent.append(getTimeInfo()).append("<br>");

		aContent.append(getProductInfo(mProject.getSrcDb(), 
										mProject.getDestDb())).append("<br>");

		aContent.append(getTitle(titles[2]));
		aContent.append(HTML_TABLE_PROP_RESIZE);
		aContent.append("<TR><TH>DB Object Type</TH><TH>Count</TH>");
		int objCnt = 0;
		for(short idx: mSupportedDbObjIdxs) {
			// Counts come from getDomCount4Run, the objects selected for the run, while the build
			// summary uses getDomCount4Build.
			objCnt += getDbObjCount4Reconcile(idx, aContent);
		}
		aContent.append("<TR><TD>");
		aContent.append("<I>TOTAL</I>");
		aContent.append("</TD><TD align = 'right'>");
		aContent.append(objCnt);
		aContent.append("</TD></TR>");
		aContent.append("</TABLE>");

		aContent.append("<br>");

		aContent.append(getTitle(titles[3]));
		aContent.append(HTML_TABLE_PROP_RESIZE);
		aContent.append("<TR><TH>Name</TH><TH>Required Size *</TH>");	

		Dom4Tbs tbs;	
		for(Iterator<Dom4Tbs> iter=domMgr.getDestTbsListNameOrder().iterator(); iter.hasNext();) {
			tbs = iter.next();
			aContent.append("<TR><TD>");
			aContent.append(tbs.getName4Src());
			aContent.append("</TD><TD align = 'right'>");
			// Required size is getSize4SelectedTables formatted in MB by Dom.
			aContent.append(Dom.getSizeMbInFormmatedNumber(tbs.getSize4SelectedTables()));
			aContent.append("</TD></TR>");
		}
		aContent.append("</TABLE>");
		aContent.append("<em>* Required size for Tablespace is roughly guessed value at best and doesn't include partitioned tables.</em>");
		aContent.append("<br><em>* So, please use it just for reference.</em>");
	}

	/**
	 * Name, Source DDL, Table Size, Destination DDL, Destination Tablespace 작성
	 * 
	 * @param aContent
	 * @throws MigException 
	 */
	protected void reconcileTable(StringBuilder aContent) throws MigException {
		Dom4Table table = null;
		int i = 0;

		aContent.append(HTML_TABLE_PROP);
			aContent.append("<TR><TH>No.</TH>")
						.append("<TH>Name</TH>")
						.append("<TH>Source DDL</TH>")
						.append("<TH>Table Size</TH>")
						.append("<TH>Destination DDL</TH>")
						.append("<TH>Destination Tablespace</TH></TR>");

		// One try covers the whole loop: the first failing table stops the page and is rethrown as
		// MigException. writeReconcileReport doesn't catch it, so later pages aren't written.
		// table keeps the last cast value, so the message can name that table.
		try {
			for(Dom dom: mDomMgr.getDomList4Run((short) 4)) {
				table = (Dom4Table)dom;
				aContent.append("<TR><TD>");
				aContent.append(++i);
				aContent.append("</TD>");
				
				aContent.append("<TD>");
				aContent.append(table.getName4Dest());
	
				aContent.append("</TD><TD>");
				aContent.append(convert2Html(table.getSrcDdl()));

				aContent.append("</TD><TD align = 'right'>");
				aContent.append(Dom.getSizeMbInFormmatedNumber(table.getSize4Table()));

				aContent.append("</TD><TD>");
				aContent.append(convert2Html(table.getDestDdl()));
	
				aContent.append("</TD><TD>");
				// Each table in the run list must have a destination tablespace; a null here ends
				// in the catch.
				aContent.append(table.getDestTbs().getName4Src());
				aContent.append("</TD></TR>");
			}
			aContent.append("</TABLE>");
		} catch(Exception e) {
			StringBuilder msgBuilder = new StringBuilder("Failed to write a table infomation into the reconcile report: ");
			msgBuilder.append(e.getMessage());

			if(table != null) {
				msgBuilder.append(SystemProperty.NEW_LINE).append("(Table Name: ").append(table.getName4Src()).append(")");
			}
			mLogger.warn(msgBuilder);
			throw new MigException(msgBuilder.toString());
		}
	}
	
	/**
	 * PK, Unique, FK, Check의 Source DDL, Destination DDL 작성
	 * @param content
	 */
	protected void reconcileConstraint(StringBuilder content) {
		// Constraint
		StringBuilder[] sbs = new StringBuilder[25];
		// There are no try blocks here, so any exception leaves this method and the reconcile
		// report. It uses the same slot scheme as buildConstraint, with a Destination DDL column
		// added.
		short[] nos = new short[25];
		for(int i = 0; i < 25; i++) {
			nos[i] = 0;
			sbs[i] = new StringBuilder();
		}

		// PK
		short idx = 0;
		for(Dom dom: mDomMgr.getDomList4Run(idx)) {
			sbs[idx].append("<TR><TD>");					
			sbs[idx].append(++nos[idx]);
			sbs[idx].append("</TD><TD>");
			
			// Primary key rows show the destination name; the unique, check and FK rows below show
			// the source name.
			sbs[idx].append(dom.getName4Dest());
			
			sbs[idx].append("</TD><TD>");				
			sbs[idx].append(convert2Html(dom.getSrcDdl()));
			sbs[idx].append("</TD><TD>");
			sbs[idx].append(convert2Html(dom.getDestDdl()));
			sbs[idx].append("</TD></TR>");
		}

		// UNIQUE
		idx = 1;
		for(Dom dom: mDomMgr.getDomList4Run(idx)) {
			sbs[idx].append("<TR><TD>");					
			sbs[idx].append(++nos[idx]);
			sbs[idx].append("</TD><TD>");
			sbs[idx].append(dom.getName4Src());
			sbs[idx].append("</TD><TD>");
			
			sbs[idx].append(convert2Html(dom.getSrcDdl()));
			sbs[idx].append("</TD><TD>");
			sbs[idx].append(convert2Html(dom.getDestDdl()));
			sbs[idx].append("</TD></TR>");
		}

		// Check
		idx = 2;
		for(Dom dom: mDomMgr.getDomList4Run(idx)) {
			sbs[idx].append("<TR><TD>");					
			sbs[idx].append(++nos[idx]);
			sbs[idx].append("</TD><TD>");
			sbs[idx].append(dom.getName4Src());
			sbs[idx].append("</TD><TD>");
			
			sbs[idx].append(convert2Html(dom.getSrcDdl()));
			sbs[idx].append("</TD><TD>");
			sbs[idx].append(convert2Html(dom.getDestDdl()));
			sbs[idx].append("</TD></TR>");
		}

		// FK
		idx = 3;
		for(Dom dom: mDomMgr.getDomList4Run(idx)) {
			Dom4ConstraintFk fk = (Dom4ConstraintFk) dom;
			
			sbs[idx].append("<TR><TD>");					
			sbs[idx].append(++nos[idx]);
			
			sbs[idx].append("</TD><TD>");	
			sbs[idx].append(dom.getName4Src());
			
			// Table name
			sbs[idx].append("</TD><TD>");	
			sbs[idx].append(fk.getTableName());
			
			// Ref Table name
			sbs[idx].append("</TD><TD>");	
			sbs[idx].append(fk.getRefSchemaTableName());
			
			// Ref Const name
			sbs[idx].append("</TD><TD>");	
			sbs[idx].append(fk.getRefConstName());
			
			sbs[idx].append("</TD><TD>");				
			sbs[idx].append(convert2Html(dom.getSrcDdl()));
			
			sbs[idx].append("</TD><TD>");
			sbs[idx].append(convert2Html(dom.getDestDdl()));
			sbs[idx].append("</TD></TR>");
		}
		
		// Generate Table
		content.append("<br><br>");
		content.append("<h4>Primary Key</h4>");
		content.append(HTML_TABLE_PROP);
		content.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH><TH>Destination DDL</TH></TR>");
		content.append(sbs[0]);
		content.append("</TABLE>");
		content.append("<br>");

		content.append("<h4>Unqiue</h4>");
		content.append(HTML_TABLE_PROP);
		content.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH><TH>Destination DDL</TH></TR>");
		content.append(sbs[1]);
		content.append("</TABLE>");
		content.append("<br>");

		content.append("<h4>Foreign Key</h4>");
		content.append(HTML_TABLE_PROP);
		content.append("<TR><TH>No.</TH><TH>Name</TH><TH>Referencing Table</TH><TH>Referenced Table</TH><TH>Referenced Constraint</TH><TH>Source DDL</TH><TH>Destination DDL</TH></TR>");
		content.append(sbs[3]);
		content.append("</TABLE>");
		content.append("<br>");

		content.append("<h4>Check</h4>");
		content.append(HTML_TABLE_PROP);
		content.append("<TR><TH>No.</TH><TH>Name</TH><TH>Source DDL</TH><TH>Destination DDL</TH></TR>");
		content.append(sbs[2]);
		content.append("</TABLE>");
	}

	/**
	 * Index의 Name, source-DDL, destination-DDL, size, base-table-name, destination-tablespace 작성
	 * @param aContent
	 */
	protected void reconcileIndex(StringBuilder aContent) {
		aContent.append(HTML_TABLE_PROP);
			aContent.append("<TR><TH>No.</TH>")
						.append("<TH>Name</TH>")
						.append("<TH>Source DDL</TH>")
						.append("<TH>Destination DDL</TH>")
						.append("<TH>Source Size</TH>")
						.append("<TH>Base Table</TH>")
						.append("<TH>Destination Tablespace</TH></TR>");

		int i = 0;
		Dom4Index index = null;
		for(Dom dom: mDomMgr.getDomList4Run((short) 6)) {
			// Every element of the type-6 run list is cast to Dom4Index.
			index = (Dom4Index)dom;
			aContent.append("<TR><TD>");
			aContent.append(++i);
			aContent.append("</TD><TD>");
						
			aContent.append(index.getName4Dest());
			
			aContent.append("</TD><TD>");
			aContent.append(convert2Html(index.getSrcDdl()));
						
			aContent.append("</TD><TD>");
			aContent.append(convert2Html(index.getDestDdl()));
	
			aContent.append("</TD><TD align = 'right'>");
			aContent.append(Dom.getSizeMbInFormmatedNumber(index.getSize()));

			aContent.append("</TD><TD>");
			
			aContent.append(convert2Html(index.getTable().getName4Src()));

			aContent.append("</TD><TD>");
			// Each index in the run list needs a base table and a destination tablespace for these
			// cells.
			aContent.append(convert2Html(index.getDestTbs().getName4Src()));
			aContent.append("</TD></TR>");
		}
		aContent.append("</TABLE>");
	}
	
	/**
	 * 그 외 DB Object의 Name, Source DDL, Destination DDL 작성
	 * @param aContent
	 * @param aDbObjIdx
	 */
	protected void reconcileCommonDbObj(StringBuilder aContent, short aDbObjIdx) {
		aContent.append(HTML_TABLE_PROP)
					.append("<TR><TH>No.</TH>")
					.append("<TH>Name</TH>")
					.append("<TH>Source DDL</TH>") 
					.append("<TH>Destination DDL</TH></TR>");

		Dom dom;
		int i = 0;
		for(Iterator<Dom> iter = mDomMgr.getDomList4Run(aDbObjIdx).iterator(); iter.hasNext();) {
			dom = iter.next();

			aContent.append("<TR><TD>")
						.append(++i)
						.append("</TD><TD>")
						.append(dom.getName4Dest())
						.append("</TD><TD>")
						.append(convert2Html(dom.getSrcDdl()))
						.append("</TD><TD>")
						.append(convert2Html(dom.getDestDdl()))
						.append("</TD></TR>");
		}

		aContent.append("</TABLE>");		
	}

	/**
	 * 하위 Method를 호출
	 * @param aContent
	 */
	protected void runSummary(StringBuilder aContent) {
		// i starts at 2, so the two count sections take titles[2] and titles[3] in order.
		int i = 2;

		String[] titles = new String[] {
			TITLE_TIME_INFORMATION,
			TITLE_PRODUCT_INFORMATION,
			"3. Schema Miration",
			"4. Data Migration"
		};

		setContents4Summary(aContent, titles);
		aContent.append(getTimeInfo()).append("<br>");
		aContent.append(getProductInfo(mProject.getSrcDb(), 
										mProject.getDestDb())).append("<br>");

		// Object counts compare RunMgr success counts with the run lists; record counts cover the
		// type-4 run list.
		aContent.append(getDbObjCount2Compare(titles[i++], mProject.getRunMgr()));
		aContent.append(getTableRecordCount2Compare(titles[i++], mDomMgr.getDomList4Run((short) 4)));
														
		aContent.append("</TABLE>");
	}

	/**
	 * Name, Source DDL, Destination DDL, Cause 작성
	 * @param aContent
	 */
	protected void runMissing(StringBuilder aContent) {
		// Built in the same two steps as buildMissing but using run-missed flags, and with no
		// Unknown section.
		StringBuilder sb = new StringBuilder();
		ArrayList<String> titleList = new ArrayList<String>(0);
		for(short idx: mSupportedDbObjIdxs) {
			if(getMissingObj(sb, idx) > 0) {
				titleList.add(DomConstant.DOM_NAMES[idx]);
			}
		}

		setContents4Summary(aContent, titleList.toArray(new String[titleList.size()]));
		aContent.append(sb);
	}
	
	protected void auditSummary(StringBuilder aContent) {
		int i = 2;
		String[] titles = new String[] {
			TITLE_TIME_INFORMATION,
			TITLE_PRODUCT_INFORMATION,
			"3. Data validation",
			"4. Issues"
		};

		setContents4Summary(aContent, titles);
		aContent.append(getTimeInfo()).append("<br>");
		aContent.append(getProductInfo(mProject.getSrcDb(), 
										mProject.getDestDb())).append("<br>");

		// The audit mode picks the six column headers, and the three middle count columns mean
		// different things in each mode.
		MigOptionConstants.AuditMode auditMode = mProject.getMigOption().getAuditMode();
		String[] tableHeaders = null;
		switch(auditMode) {
		case DIFF:
			tableHeaders = new String[] { "Source Table", "Total verified", "Equal", "Diff", "Src. Only", "Destination Table" };
			break;
		case FILESYNC:
			tableHeaders = new String[] { "Source Table", "Total read", "N/A", "Updated", "Inserted", "Destination Table" };
			break;
		// getAuditResult iterates the headers, so it needs one of the two modes above.
		default:
			break;
		}
		
		// The heading adds the mode, for example "3. Data validation [Mode: DIFF]"; its anchor id
		// drops the spaces.
		aContent.append(getAuditResult(titles[i++] + " [Mode: " + auditMode.name() + "]", 
										tableHeaders));
														
		aContent.append(getAuditFailed(titles[i++]));
	}
	
	protected StringBuilder getAuditResult(String aTitle, String[] tableHeaders) {
		long[] cnts = null;
		
		StringBuilder sb = new StringBuilder();
		sb.append(getTitle(aTitle))
			.append(HTML_TABLE_PROP_RESIZE)
			.append("<TR>");
			for(String header: tableHeaders) {
				sb.append("<TH>").append(header).append("</TH>");
			}
			
			sb.append("</TR>");
		// Only tables not flagged as run-missed get a row here, and getAuditFailed lists the rest.
		// Each table in the type-4 run list therefore appears in exactly one of the two tables.
		for(Dom dom: mDomMgr.getDomList4Run((short) 4)) {
			Dom4Table table = (Dom4Table)dom;
			if(table.isRunMissed() == false) {
				// getAuditCnts must hold at least three values. Elements 0, 1 and 2 fill the three
				// count columns after the total, formatted with US grouping.
				cnts = table.getAuditCnts();
				sb.append("<TR>")
					.append("<TD>").append(table.getName4Src()).append("</TD>")
					.append("<TD align = 'right'>").append(mNumberFormat.format(table.getAuditTotalCnt())).append("</TD>")
					.append("<TD align = 'right'>").append(mNumberFormat.format(cnts[0])).append("</TD>")
					.append("<TD align = 'right'>").append(mNumberFormat.format(cnts[1])).append("</TD>")
					.append("<TD align = 'right'>").append(mNumberFormat.format(cnts[2])).append("</TD>")
					.append("<TD>").append(table.getName4Dest()).append("</TD>")
					.append("</TR>");
			}
		}
		sb.append("</TABLE>");
		return sb;
	}
	
	protected StringBuilder getAuditFailed(String aTitle) {
		StringBuilder sb = new StringBuilder();
		sb.append(getTitle(aTitle))
			.append(HTML_TABLE_PROP_RESIZE)
			.append("<TR>")
				.append("<TH>Source table</TH>")
				.append("<TH>Cause</TH>")
				.append("<TH>Destination table</TH>")
			.append("</TR>");
		for(Dom dom: mDomMgr.getDomList4Run((short) 4)) {
			Dom4Table table = (Dom4Table)dom;
			if(table.isRunMissed()) {
				// Error text is escaped; table names are not.
				sb.append("<TR>")
					.append("<TD>").append(table.getName4Src()).append("</TD>")
					.append("<TD>").append(convert2Html(table.getErrMsg())).append("</TD>")
					.append("<TD>").append(table.getName4Dest()).append("</TD>")
				.append("</TR>");
			}
		}
		sb.append("</TABLE>");
		return sb;
	}
	
	/**
	 * Report의 종류와 제목에 따라 Report의 full-path 생성
	 * 
	 * @param aReportIdx File Name의 Prefix
	 * @param aMenuName File Name의 Suffix
	 * @return Project의 Path와 Prefix, suffix가 더해진 full-path
	 */
	protected String getReportFilePath(int aReportIdx, String aMenuName) throws MigException {
		// Example: project path /proj, the build report and menu Summary give /proj, the
		// separator, then BuildReport4Summary.html. An invalid name is logged and thrown as
		// MigException, never returned.
		StringBuilder filePath = new StringBuilder();		
		filePath.append(mProject.getPath())
							.append(SystemProperty.FILE_SEPARATOR)
							.append(REPORT_FILE_PREFIX[aReportIdx])
							.append(aMenuName)
							.append(HTML_FILE_SUFFIX);

		if(FileUtil.isValidFileName(filePath.toString()) == false) {			
			String errMsg = UserMessage.getWarnMsg("Unable to generate report.",
												filePath + " is not a valid file path.",
												"Please consult Telvirel Support team with this issue.");
			mLogger.warn(errMsg);
			throw new MigException(errMsg);
		}
		
		return filePath.toString();
	}

	/**
	 * Report content를 Report file-path의 file에 기재
	 * @param aFilePath file-name
	 * @param content html-header, html-title, html-contents of table, html-end
	 * @throws MigException
	 */
	protected void writeReport2File(String aFilePath, StringBuilder content) throws MigException {
		String errMsg = "";
		String errSymptom = "Fail to generate a report.";
		mLogger.debug("Report created: " + aFilePath);
		
		try {
			File file = new File(aFilePath);
		
			// The MigException thrown here isn't an IOException, so it passes the catch below
			// unchanged.
			if(content == null) {			
				errMsg = errSymptom + ": content object is null";
				mLogger.debug(errMsg);
				throw new MigException(errMsg);
			}

			// FileWriter creates the file, or truncates an existing one. It writes in the
			// platform default charset.
			BufferedWriter bw = new BufferedWriter( new FileWriter(file) );
			// finally closes the writer even when the write fails. The IOException then reaches
			// the outer catch and is wrapped in MigException.
			try {
				bw.write(content.toString());
				bw.flush();
			} finally {
				bw.close();
			}
		}
		catch(IOException e) {
			errMsg = errSymptom + ": " + e.getMessage();
			mLogger.warn(errMsg);
			throw new MigException(errMsg);
		}
	}
	
	protected int getDbObjCount4Reconcile(short aDbObjIdx, StringBuilder aSb) {
		// Appends one row and returns the count so the caller can total it. The build variant
		// below differs only in using getDomCount4Build.
		int count = mDomMgr.getDomCount4Run(aDbObjIdx);
		getDbObjCount_(aDbObjIdx, aSb, count);
		return count;
	}

	protected int getDbObjCount4Build(short aDbObjIdx, StringBuilder aSb) {
		int count = mDomMgr.getDomCount4Build(aDbObjIdx);
		getDbObjCount_(aDbObjIdx, aSb, count);
		return count;
	}
	
	protected void getDbObjCount_(short aDbObjIdx, StringBuilder aSb, int aCount) {
		// Row writer shared by both count variants: type name, then the count right-aligned.
		aSb.append("<TR><TD>");
		aSb.append(DomConstant.getDbObjTypeName(aDbObjIdx));
		aSb.append("</TD><TD align = 'right'>");
		aSb.append(aCount);
		aSb.append("</TD></TR>");
	}
	
	protected StringBuilder getDbObjCount2Compare4Build(String aTitle) {
		int srcCnt = 0;
		int totalSrcCnt = 0;
		
		int missingCnt = 0;
		int totalMissingCnt = 0;
				
		int successCnt = 0;
		int totalSuccessCnt = 0;
		
		StringBuilder sb = new StringBuilder();
		sb.append(getTitle(aTitle))
				.append(HTML_TABLE_PROP_RESIZE)
				.append("<TR><TH>DB Object Type</TH>")
							.append("<TH>Target count</TH>")
							.append("<TH>Success count</TH>")
							.append("<TH>Missing count</TH></TR>");
		
		for(short idx: mSupportedDbObjIdxs) {
			// Success here means the object was built; the DomMgr missing count supplies the other
			// column.
			successCnt = mDomMgr.getDomCount4Build(idx);
			totalSuccessCnt += successCnt;
			
			missingCnt = mDomMgr.getMissingDomCount(idx);
			totalMissingCnt += missingCnt;
			
			// Target is derived rather than read: built plus missing. For example, 10 built and 2
			// missing give target 12, success 10 and missing 2.
			srcCnt = successCnt + missingCnt;
			totalSrcCnt += srcCnt;
						
			setRow4DbObjCount2Compare(sb, 
													DomConstant.getDbObjTypeName(idx),
													srcCnt,
													successCnt,
													missingCnt);
		}
		
		// -1: missing objects of unknown type
		successCnt = 0;
		missingCnt = mDomMgr.getMissingDomCount((short) -1);
		totalMissingCnt += missingCnt;			
		
		srcCnt = successCnt + missingCnt;
		totalSrcCnt += srcCnt;
					
		setRow4DbObjCount2Compare(sb, 
												"Unknown",
												srcCnt,
												successCnt,
												missingCnt);

		// The total row sums every row, the Unknown row included.
		setRow4TotalDbObjCount2Compare(sb, 
												totalSrcCnt, 
												totalSuccessCnt, 
												totalMissingCnt);
		
		sb.append("</TABLE>");

		return sb;
	}
	
	protected StringBuilder getDbObjCount2Compare(String aTitle, RunMgr aRunMgr) {
		int srcCnt = 0;
		int totalSrcCnt = 0;

		int successCnt = 0;
		int totalSuccessCnt = 0;
		
		int diffCnt = 0;
		int totalDiffCnt = 0;

		StringBuilder sb = new StringBuilder();
		sb.append(getTitle(aTitle))
			.append(HTML_TABLE_PROP_RESIZE)
				.append("<TR><TH>DB Object Type</TH>")
					.append("<TH>Target count</TH>")
					.append("<TH>Success count</TH>")
					.append("<TH>Missing count</TH></TR>");
		
		for(short idx: mSupportedDbObjIdxs) {
			srcCnt = mDomMgr.getDomCount4Run(idx);
			totalSrcCnt += srcCnt;

			// Success counts come from RunMgr, while the target count comes from the run list in
			// DomMgr.
			successCnt = aRunMgr.getSuccessCount(idx);
			totalSuccessCnt += successCnt;
			
			// Missing is derived as target minus success; 12 selected and 10 succeeded give 2.
			diffCnt = srcCnt - successCnt;
			totalDiffCnt += diffCnt;
						
			setRow4DbObjCount2Compare(sb, 
										DomConstant.getDbObjTypeName(idx),
										srcCnt,
										successCnt,
										diffCnt);
		}
				
		setRow4TotalDbObjCount2Compare(sb, 
										totalSrcCnt, 
										totalSuccessCnt, 
										totalDiffCnt);
		
		sb.append("</TABLE>");

		return sb;
	}
	
	
	private void setRow4DbObjCount2Compare(StringBuilder aSb,
											String aTitle, 
											int aSrcCnt,
											int aSuccessCnt,
											int aMissingCnt) {
		aSb.append("<TR");
		// Rows with a nonzero missing count get class fixzebra; the total row written by the next
		// method never does.
		if(aMissingCnt != 0) {
			aSb.append(" class='fixzebra' ");
		}

		aSb.append(">");
			aSb.append("<TD>");
			aSb.append(aTitle);
			aSb
				.append("</TD><TD align = 'right'>").append(aSrcCnt).append("</TD>");
			aSb
				.append("<TD align = 'right'>").append(aSuccessCnt).append("</TD>");
			aSb.append("<TD align = 'right'>").append(aMissingCnt).append("</TD>");
		aSb.append("</TR>");
	}

	private void setRow4TotalDbObjCount2Compare(StringBuilder aSb,
												int aSrcCnt,
												int aSuccessCnt,
												int aMissingCnt) {
		aSb.append("<TR>");
			aSb.append("<TD><I>Total</I></TD>");
			aSb
				.append("<TD align = 'right'>").append(aSrcCnt).append("</TD>");
			aSb
				.append("<TD align = 'right'>").append(aSuccessCnt).append("</TD>");
			aSb.append("<TD align = 'right'>").append(aMissingCnt).append("</TD>");
		aSb.append("</TR>");
	}
			
	protected StringBuilder getTableRecordCount2Compare(String aTitle, List<Dom> aTableList) {
		int matchedCnt = 0;
		int mismatchedCnt = 0;

		Dom4Table table;
		long srcCnt, destCnt = 0;
		StringBuilder sb = new StringBuilder();
		StringBuilder matchedRecordSb = new StringBuilder();
		StringBuilder misMatchedRecordSb = new StringBuilder();

		// Each list element must be a Dom4Table; tables are split by whether their source and
		// destination record counts are equal.
		for(Iterator<Dom> iter = aTableList.iterator(); iter.hasNext();) {
			table = (Dom4Table)iter.next();
			srcCnt = table.getRecCount4Src();
			destCnt = table.getRecCount4Dest();
			if(srcCnt == destCnt) {
				matchedCnt++;
				getTableRecordCount2Compare_(matchedRecordSb, table.getName4Dest(), srcCnt, destCnt);
			}
			else {
				mismatchedCnt++;
				getTableRecordCount2Compare_(misMatchedRecordSb, table.getName4Dest(), srcCnt, destCnt);
			}
		}

		sb.append(getTitle(aTitle));
		// With 5 tables and 1 mismatch, this prints "Total tables: 5", then the unequal section
		// with 1 row, then the equal section with 4.
		sb.append("<h5>Total tables: ").append(matchedCnt + mismatchedCnt).append(" </h5>");

		// Unmatched record count Table
		sb.append("<h5>Unequal row count between Source/Destination table(s): ").append(mismatchedCnt).append(" </h5>");
		sb.append(HTML_TABLE_PROP_RESIZE);
		// Approximate counts relabel the count columns of the unequal table only; the equal table
		// always keeps the Source DB and Destination DB headers.
		if(mIsUseApproxRecordCount) {
			sb.append("<TR><TH>Name</TH>")
					.append("<TH>Selected Record Count</TH>")
					.append("<TH>Inserted Record Count</TH>")
					.append("<TH>Diff</TH></TR>");
		}
		else {
			sb.append("<TR><TH>Name</TH>")
				.append("<TH>Source DB</TH>")
				.append("<TH>Destination DB</TH>")
				.append("<TH>Diff</TH></TR>");
		}
		sb.append(misMatchedRecordSb);
		sb.append("</TABLE>");
		// Matched record count Table
		sb.append("<h5>Equal row count between Source/Destination table(s): ").append(matchedCnt).append(" </h5>");
		sb.append(HTML_TABLE_PROP_RESIZE);
		sb.append("<TR><TH>Name</TH>")
			.append("<TH>Source DB</TH>")
			.append("<TH>Destination DB</TH>")
			.append("<TH>Diff</TH></TR>");
		sb.append(matchedRecordSb);
		sb.append("</TABLE>");

		return sb;
	}

	// one table row; the destination count cell is highlighted when the counts differ
	protected void getTableRecordCount2Compare_(StringBuilder sb, String aTableName, long aSrcCnt, long aDestCnt) {
		sb.append("<TR><TD>");
		sb.append(aTableName);
		sb.append("</TD><TD align = 'right'>");
		sb.append(mNumberFormat.format(aSrcCnt));
		sb.append("</TD><TD align = 'right'");
		// The background color marks only the destination cell, and only when the counts differ.
		if(aSrcCnt != aDestCnt) {
			sb.append(" bgcolor = '#FF0000' ");
		}
		sb.append(">");
		sb.append(mNumberFormat.format(aDestCnt));
		sb.append("</TD><TD align = 'right'>");
		// Diff is source minus destination: 1000 and 990 give 10, and a destination with more rows
		// gives a negative number.
		sb.append(mNumberFormat.format(aSrcCnt - aDestCnt));
		sb.append("</TD></TR>");
	}

	protected StringBuilder getCssHeader4Menu(int aReportIdx, short aMenuIdx) {
		// Navigation links point at sibling files in the same folder, named as getReportFilePath
		// names them, so each link opens another page of the same report.
		StringBuilder sb = getCssHeaderPrefix(aReportIdx);

		int size = mMenuNames.length;
		// Same trimming as writeReconcileReport, so the reconcile navigation never links to a
		// Missing page it doesn't write.
		if(mProject.getSrcDb().getDbType().equals(ConnInfo.DbTypes.Oracle) && 
											aReportIdx == REPORT_FILE_RECONCILE_IDX) {
			size -= 1;
		}
		for(short idx = 0; idx < size; idx++) {
			sb.append(
					new StringBuilder().append("<li><a href=\"./")
							.append(REPORT_FILE_PREFIX[aReportIdx])
							.append(mMenuNames[idx])
							.append(HTML_FILE_SUFFIX)
							.append("\"").toString());
			// aMenuIdx is the position in mMenuNames, not the value stored in mMenuIdxs.
			if(idx == aMenuIdx) {
				sb.append(" class=\"active\"");
			}
			sb.append(">");

			sb.append(mMenuNames[idx]);
			sb.append("</a></li>");
		}
		
		sb.append(" </ul> </div>");
		
		return sb;
	}

	protected StringBuilder getCssHeader4Run(int aReportIdx, String aPath) {
		int i = 0;
		// aReportIdx is the page position, 0 or 1, compared below to mark the active link; the
		// links always use the Run prefix.
		StringBuilder sb = getCssHeaderPrefix(REPORT_FILE_RUN_IDX);
		
		for(i = 0; i < MENU_COUNT_RUN; i++) {
			sb.append(
					new StringBuilder().append("<li><a href=\"./")
							.append(REPORT_FILE_PREFIX[REPORT_FILE_RUN_IDX])
							.append(MENU_NAMES_RUN[i])
							.append(HTML_FILE_SUFFIX)
							.append("\"").toString());
			if(i == aReportIdx) {
				sb.append(" class=\"active\"");
			}
			sb.append(">");

			sb.append(MENU_NAMES_RUN[i]);
			sb.append("</a></li>");
		}
		sb.append(" </ul> </div>");

		return sb;
	}

	protected StringBuilder getCssHeader4Audit(int aReportIdx, String aPath) {
		int i = 0;
		// A single Summary link under the validation prefix; the loop runs exactly once.
		StringBuilder sb = getCssHeaderPrefix(REPORT_FILE_AUDIT_IDX);
		
		for(i = 0; i < 1; i++) {
			sb.append(
					new StringBuilder().append("<li><a href=\"./")
							.append(REPORT_FILE_PREFIX[REPORT_FILE_AUDIT_IDX])
							.append(MENU_NAMES_RUN[i])
							.append(HTML_FILE_SUFFIX)
							.append("\"").toString());
			if(i == aReportIdx) {
				sb.append(" class=\"active\"");
			}
			sb.append(">");

			sb.append(MENU_NAMES_RUN[i]);
			sb.append("</a></li>");
		}
		sb.append(" </ul> </div>");

		return sb;
	}

	protected StringBuilder getCssHeaderPrefix(int aReportIdx) {
		// Opens the document with HtmlReport's header and sets the title from REPORT_NAMES, for
		// example "Run Report". It then closes head and opens body, the centeredmenu div and a
		// list; callers add the items and close the list and div.
		StringBuilder sb = new StringBuilder();
		sb.append(HtmlReport.getHtmlHeader());
		sb.append("<title>");
			sb.append(REPORT_NAMES[aReportIdx]).append(" Report");
		sb.append("</title>"+"</head>" +"<body>");

		sb.append("<div id=\"centeredmenu\"> <ul>");
		
		return sb;
	}
}
