package evriro.gsqlparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import evriro.gsqlparser.nodes.ENodeType;
import evriro.gsqlparser.nodes.TBindArgument;
import evriro.gsqlparser.nodes.TBindArgumentList;
import evriro.gsqlparser.nodes.TBlockSqlNode;
import evriro.gsqlparser.nodes.TCallSpec;
import evriro.gsqlparser.nodes.TCaseExpression;
import evriro.gsqlparser.nodes.TColumnDefinition;
import evriro.gsqlparser.nodes.TColumnDefinitionList;
import evriro.gsqlparser.nodes.TConstant;
import evriro.gsqlparser.nodes.TCreateFunctionSqlNode;
import evriro.gsqlparser.nodes.TCreatePackageSqlNode;
import evriro.gsqlparser.nodes.TCreateProcedureSqlNode;
import evriro.gsqlparser.nodes.TCreateTriggerSqlNode;
import evriro.gsqlparser.nodes.TDatatypeAttribute;
import evriro.gsqlparser.nodes.TDummy;
import evriro.gsqlparser.nodes.TDummyList;
import evriro.gsqlparser.nodes.TExceptionClause;
import evriro.gsqlparser.nodes.TExceptionHandler;
import evriro.gsqlparser.nodes.TExceptionHandlerList;
import evriro.gsqlparser.nodes.TExpression;
import evriro.gsqlparser.nodes.TExpressionList;
import evriro.gsqlparser.nodes.TFunctionCall;
import evriro.gsqlparser.nodes.TNonDmlTriggerClause;
import evriro.gsqlparser.nodes.TObjectName;
import evriro.gsqlparser.nodes.TObjectNameList;
import evriro.gsqlparser.nodes.TPTNodeList;
import evriro.gsqlparser.nodes.TParameterDeclaration;
import evriro.gsqlparser.nodes.TParameterDeclarationList;
import evriro.gsqlparser.nodes.TSelectSqlNode;
import evriro.gsqlparser.nodes.TStatementListSqlNode;
import evriro.gsqlparser.nodes.TStatementSqlNode;
import evriro.gsqlparser.nodes.TTrimArgument;
import evriro.gsqlparser.nodes.TTypeAttribute;
import evriro.gsqlparser.nodes.TTypeAttributeList;
import evriro.gsqlparser.nodes.TTypeName;
import evriro.gsqlparser.nodes.TVarDeclStmt;
import evriro.gsqlparser.nodes.TWhenClauseItem;
import evriro.gsqlparser.nodes.TWhenClauseItemList;
import evriro.gsqlparser.nodes.oracle.TInvokerRightsClause;
import evriro.gsqlparser.nodes.oracle.TParallelEnableClause;
import evriro.gsqlparser.nodes.oracle.TStreamingClause;
import evriro.gsqlparser.stmt.TCaseStmt;
import evriro.gsqlparser.stmt.TCursorDeclStmt;
import evriro.gsqlparser.stmt.TDeleteSqlStatement;
import evriro.gsqlparser.stmt.TExitStmt;
import evriro.gsqlparser.stmt.TIfStmt;
import evriro.gsqlparser.stmt.TInsertSqlStatement;
import evriro.gsqlparser.stmt.TLoopStmt;
import evriro.gsqlparser.stmt.TMergeSqlStatement;
import evriro.gsqlparser.stmt.TSelectSqlStatement;
import evriro.gsqlparser.stmt.TUnknownSqlStatement;
import evriro.gsqlparser.stmt.TUpdateSqlStatement;
import evriro.gsqlparser.stmt.oracle.TPlsqlCreateType;
import evriro.gsqlparser.stmt.oracle.TPlsqlForallStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlTableTypeDefStmt;
import evriro.gsqlparser.stmt.oracle.TPlsqlVarrayTypeDefStmt;

class CodeDispatcher extends TCustomParser{
    private static int actionCount = 0;
	  private static int gotoCount = 0;
	  private static int stateCount = 0;
	  private static int ruleCount = 0;
	  /**
	   * For i in 1..actionCount, actionSymbols[i] is a lookahead symbol and actionTargets[i] its
	   * action.
	   */
	  static int[] actionSymbols;
    static int[] actionTargets;
    static int[] ruleLengths;
    static int[] ruleSymbols;
    static int[] gotoSymbols;
    /**
     * Goto targets, paired index by index with gotoSymbols, for 1..gotoCount.
     */
    static int[] gotoTargets;
    static int[] defaultActions;
    /**
     * The action entries of state s are actionRowStart[s]..actionRowEnd[s], both inclusive; goto
     * rows follow the same scheme.
     */
    static int[] actionRowStart;
    static int[] actionRowEnd;
    static int[] gotoRowStart;
    static int[] gotoRowEnd;

    // Out-parameter of actionLookup and gotoLookup.
    int[] lookupResult = new int[1];
    // Error recovery (MS SQL only): the first token of the run marked as a syntax error, and the
    // position just after the last token shifted while recovering.
    TSourceToken errorStartToken;
    int lastRecoveredPos;
    int marker;

    private static String tableResourcePath = "/evriro/gsqlparser/parser/oracle/plsql_yacc_table.txt";

    static{
      // The tables are loaded once per class load and shared by all instances.
      loadTables();
    }

    CodeDispatcher(TSourceTokenList sourcetokenlist){
        this.dbVendor = evriro.gsqlparser.EDbVendor.dbvoracle;
      this.sourcetokenlist = sourcetokenlist;
    }

    // Adds tokens to the statement up to a semicolon or an unmatched right parenthesis.
    private void collectStatementTokens(TCustomSqlStatement stmt)
    {
      int nextTokenCode = 0;
      int level = 0;
      for (;;)
      {
        nextTokenCode = nextTokenCode(false);
        // A negative code is treated like end of input.
        if (nextTokenCode < 0) {
          nextTokenCode = 0;
        }
        if (nextTokenCode == 0) {
          break;
        }
        // An identifier-coded token (264) with a nonzero tag is stored with its tag as the code.
        if ((lookahead.token.tag != 0) && (lookahead.token.tokencode == TCustomLexer.IDENT)) {
          lookahead.token.tokencode = lookahead.token.tag;
        }
        if (lookahead.token.tokentype == ETokenType.ttleftparenthesis) {
          level++;
        } else if (lookahead.token.tokentype == ETokenType.ttrightparenthesis) {
          level--;
        }
        // An unmatched right parenthesis belongs to an enclosing construct. It is not added, and
        // pos steps back one so the caller reads it next.
        if (level < 0)
        {
          this.pos -= 1;
          break;
        }
        stmt.sourcetokenlist.add(lookahead.token);
        // The semicolon is kept in the statement before stopping.
        if (lookahead.token.tokentype == ETokenType.ttsemicolon)
        {
          break;
        }
      }
    }

    // Reads the parse tables from the bundled table resource.
    private static void loadTables()
    {

        // Each count line (yynacts, yyngotos, yynrules, yynstates) must come before its data
        // sections, since the arrays are created there. A section starts with a "name =" line,
        // takes comma-separated integers from the following lines, and ends at a line starting
        // with ";".
        String line;
        // Action, goto and rule tables are filled from index 1, leaving index 0 unused; per-state
        // tables start at 0, with one entry per state.
        int actionSymbolIndex = 1;
        int actionTargetRow = 1;

        int gotoSymbolRow = 1;
        int gotoTargetRow = 1;

        int ruleSymbolRow = 1;
        int ruleLengthRow = 1;
        int defaultActionRow = 0;
        int actionRowStartRow = 0;
        int actionRowEndRow = 0;
        int gotoRowStartRow = 0;
        int gotoRowEndRow = 0;

        boolean inActionSymbols = false;
        boolean inActionTargets = false;
        boolean inGotoSymbols = false;
        boolean inGotoTargets = false;
        boolean inRuleSymbols = false;
        boolean inRuleLengths = false;
        boolean inDefaultActions = false;
        boolean inActionRowStart = false;
        boolean inActionRowEnd = false;
        boolean inGotoRowStart = false;
        boolean inGotoRowEnd = false;

        // If the resource is missing, getResourceAsStream yields null and class initialization
        // fails.
        BufferedReader br =  new BufferedReader(new InputStreamReader(CodeDispatcher.class.getResourceAsStream(tableResourcePath)));
        try{
            while ((line = br.readLine()) != null) {
                if (line.trim().startsWith("yynacts =")) {
                    String[] tmp = line.split("[=;]");

                    actionCount = Integer.parseInt(tmp[1].trim());
                    actionSymbols = new int[actionCount+1];
                    actionTargets = new int[actionCount+1];
                }
                else
                if (line.trim().startsWith("yyngotos =")) {
                    String[] tmp = line.split("[=;]");

                    gotoCount = Integer.parseInt(tmp[1].trim());
                    gotoSymbols = new int[gotoCount+1];
                    gotoTargets = new int[gotoCount+1];
                }
                else
                if (line.trim().startsWith("yynrules =")) {
                    String[] tmp = line.split("[=;]");

                    ruleCount = Integer.parseInt(tmp[1].trim());

                    ruleLengths = new int[ruleCount+1];
                    ruleSymbols = new int[ruleCount+1];
                }
                else
                if (line.trim().startsWith("yynstates =")) {
                    String[] tmp = line.split("[=;]");

                    stateCount = Integer.parseInt(tmp[1].trim());
                    defaultActions = new int[stateCount];
                    actionRowStart = new int[stateCount];
                    actionRowEnd = new int[stateCount];
                    gotoRowStart = new int[stateCount];
                    gotoRowEnd = new int[stateCount];
                }
                else
                if (line.trim().startsWith(";")) {
                    if (inActionSymbols) {
                        inActionSymbols = false;
                        // A count mismatch is only printed and loading goes on. More entries than
                        // the count fail earlier with ArrayIndexOutOfBoundsException while
                        // filling.
                        if ((actionCount + 1) != actionSymbolIndex) {
                            System.out.println("required:"+actionCount +" actually:"+ (actionSymbolIndex-1));
                        }
                    } else if (inActionTargets) {
                        inActionTargets = false;
                        if ((actionCount + 1) != actionTargetRow) {
                            System.out.println("required:"+actionCount +" actually:"+ (actionTargetRow-1));
                        }
                    }
                    else if (inGotoSymbols) {
                        inGotoSymbols = false;
                        if ((gotoCount + 1) != gotoSymbolRow) {
                            System.out.println("required:"+gotoCount +" actually:"+ (gotoSymbolRow-1));
                        }
                    }
                    else if (inGotoTargets) {
                        inGotoTargets = false;
                        if ((gotoCount + 1) != gotoTargetRow) {
                            System.out.println("required:"+gotoCount +" actually:"+ (gotoTargetRow-1));
                        }
                    }
                    else if (inRuleSymbols) {
                        inRuleSymbols = false;
                        if ((ruleCount + 1) != ruleSymbolRow) {
                            System.out.println("required:"+ruleCount +" actually:"+ (ruleSymbolRow-1));
                        }
                    }
                    else if (inRuleLengths) {
                        inRuleLengths = false;
                        if ((ruleCount + 1) != ruleLengthRow) {
                            System.out.println("required:"+ruleCount +" actually:"+ (ruleLengthRow-1));
                        }
                    }
                    else if (inDefaultActions) {
                        inDefaultActions = false;
                        if (stateCount != defaultActionRow) {
                            System.out.println("required:" + stateCount + " actually:" + defaultActionRow);
                        }
                    }
                    else if (inActionRowStart) {
                        inActionRowStart = false;
                        if (stateCount != actionRowStartRow) {
                            System.out.println("required:" + stateCount + " actually:" + actionRowStartRow);
                        }
                    }
                    else if (inActionRowEnd) {
                        inActionRowEnd = false;
                        if (stateCount != actionRowEndRow) {
                            System.out.println("required:" + stateCount + " actually:" + actionRowEndRow);
                        }
                    }
                    else if (inGotoRowStart) {
                        inGotoRowStart = false;
                        if (stateCount != gotoRowStartRow) {
                            System.out.println("required:" + stateCount + " actually:" + gotoRowStartRow);
                        }
                    }
                    else if (inGotoRowEnd) {
                        inGotoRowEnd = false;
                        if (stateCount != gotoRowEndRow) {
                            System.out.println("required:" + stateCount + " actually:" + gotoRowEndRow);
                        }
                    }

                }
                else
                if (line.trim().startsWith("yya_sym =")) {
                    inActionSymbols = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yya_act =")) {
                    inActionTargets = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyg_sym =")) {
                    inGotoSymbols = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyg_act =")) {
                    inGotoTargets = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyr_sym =")) {
                    inRuleSymbols = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyr_len =")) {
                    inRuleLengths = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyd =")) {
                    inDefaultActions = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyal =")) {
                    inActionRowStart = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyah =")) {
                    inActionRowEnd = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yygl =")) {
                    inGotoRowStart = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yygh =")) {
                    inGotoRowEnd = true;
                    continue;
                }
                else
                {
                    // Blank lines, and non-blank lines outside any section, are ignored.
                    if (line.trim().length() != 0) {
                        if (inActionSymbols) {
                            // String.split drops trailing empty strings, so a trailing comma is
                            // accepted. An empty field in the middle makes parseInt throw
                            // NumberFormatException.
                            String[] tmp = line.split("[,]");

                            for (int i=0;i<tmp.length;i++) {
                                actionSymbols[actionSymbolIndex++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }

                        if (inActionTargets) {
                            String[] tmp = line.split("[,]");

                            for (int i=0;i<tmp.length;i++) {
                                actionTargets[actionTargetRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }

                        if (inGotoSymbols) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                gotoSymbols[gotoSymbolRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inGotoTargets) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                gotoTargets[gotoTargetRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inRuleSymbols) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                ruleSymbols[ruleSymbolRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inRuleLengths) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                ruleLengths[ruleLengthRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inDefaultActions) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                defaultActions[defaultActionRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inActionRowStart) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                actionRowStart[actionRowStartRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inActionRowEnd) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                actionRowEnd[actionRowEndRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inGotoRowStart) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                gotoRowStart[gotoRowStartRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (inGotoRowEnd) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                gotoRowEnd[gotoRowEndRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                    }

                }

            }

        }
        catch (IOException e){
            // A read error is only printed, which leaves the tables partly filled.
            System.out.println(e.toString());
        }
        finally {
            try {
                br.close();
            } catch (IOException e) {
                System.out.println(e.toString());
            }
        }

    }

    // Table driven LALR parse loop with error recovery.
    @Override
      public int yyparse() {

        int yyn = 0;
        // Slot 0 is never used: stackDepth is incremented before each push, so slots 1..1048 hold
        // states, matching the overflow check below.
        int[] YYSS = new int[1049];

        pos = 0;
        // Empty input (emptyInputCode gives 10000) returns 0 at once, the same value as a
        // successful parse.
        if (emptyInputCode() == 10000)
        {
          return 0;
        }

        int YYSTATE = 0;
        int YYCHAR = -1;
        int yyerrflag = 0;
        this.stackDepth = 0;
        boolean needRecovery = false;
        boolean recovered = false;
        boolean needReduce = false;
        boolean needShift = false;
        inRecovery = true;

        for (;;)
        {
            // Each pass pushes YYSTATE. The inner loop runs until a shift, a reduce or a recovery
            // yields the next state to push.
            this.stackDepth++;
            if (this.stackDepth > 1048)
            {
                addParseError(EErrorType.spfatalerror,
                        "yyparse stack overflow error 1010",
                        this.errorToken.astext,
                        this.errorToken.lineNo, this.errorToken.columnNo, 10010);
                if (this.dbVendor == EDbVendor.dbvmssql) {
                    addParseError(EErrorType.spfatalabort,
                            "abort !!! error 1001",
                            this.errorToken.astext,
                            this.errorToken.lineNo, this.errorToken.columnNo, 10011);
                }
                return 10001;
            }

            YYSS[this.stackDepth] = YYSTATE;
            // states runs parallel to YYSS and keeps the token state recorded at each shift; error
            // recovery reads it to find where an error began.
            this.states[this.stackDepth] = this.savedState;

            for (;;)
            {
                // A token is read only when the state has no default action and no lookahead is
                // held (YYCHAR -1). Default reductions therefore never consume input.
                if (defaultActions[YYSTATE] == 0 && YYCHAR == -1)
                {
                    // skip the token codes the grammar ignores
                    do {
                        // A negative code from the reader counts as end of input (0). Codes 257 to
                        // 260 and 273 are read past without reaching the tables.
                        if ((YYCHAR = nextTokenCode(true)) < 0) {
                            YYCHAR = 0;
                        }
                    } while (YYCHAR == TCustomLexer.SIMPLE_COMMENT || YYCHAR == TCustomLexer.BRACKETED_COMMENT
                            || YYCHAR == TCustomLexer.WHITESPACE || YYCHAR == TCustomLexer.NEWLINE
                            || YYCHAR == TCustomLexer.HINT_COMMENT);

                    // At end of input the lookahead becomes a blank code 0 token with pos moved
                    // past the list, unless the list already ends with a code 0 token. Either way,
                    // errors at the end have a token to point at.
                    if (YYCHAR == 0) {

                        if (sourcetokenlist.get(sourcetokenlist.size() - 1).tokencode != 0) {
                            this.lookahead.token = new TSourceToken(" ");
                            this.lookahead.token.container = sourcetokenlist;
                            this.lookahead.token.tokencode = 0;
                            this.lookahead.token.posinlist = sourcetokenlist.size() - 1;
                            this.pos = sourcetokenlist.size();
                        } else {
                            this.lookahead.token = sourcetokenlist.get(sourcetokenlist.size()-1);
                        }

                    }

                    this.errorToken = lookahead.token;
                }

                YYSTATE_match:
                {
                    if (!needRecovery)
                    {
                        // Default actions are used as reduce actions, so -yyn is the rule number
                        // in the reduce step below.
                        if ((yyn = defaultActions[YYSTATE]) != 0) {
                            needReduce = true;
                            break YYSTATE_match;
                        }
                        // A positive entry shifts to that state, a negative one reduces by rule
                        // -yyn, and zero accepts and ends the parse with 0.
                        if (actionLookup(YYSTATE, YYCHAR, lookupResult)) {
                            yyn = lookupResult[0];
                            if (yyn > 0) {
                                needShift = true;
                                break YYSTATE_match;
                            }
                            if (yyn < 0) {
                                needReduce = true;
                                break YYSTATE_match;
                            }
                            return 0;
                        }

                        // a keyword that does not fit here is retried as an identifier
                        int reclassifiedCount = 0;
                        boolean reClassify;
                        // Any keyword code from 301 up, except 329, is retried as identifier 264
                        // by stepping pos back one and rereading the same token. Because 264 is
                        // below 301, a token is reclassified at most once, so this retry cannot
                        // loop.
                        if (lookahead.token.tokencode >= 301 && lookahead.token.tokencode != 329) {
                            lookahead.token.tokencode = TCustomLexer.IDENT;
                            lookahead.token.tokentype = ETokenType.ttidentifier;
                            reClassify = true;
                            reclassifiedCount = 1;
                        } else {
                            reClassify = false;
                        }
                        if (!reClassify) {
                            needRecovery = true;
                        }
                        if (!needRecovery) {
                            // At end of input the retry is made only while pos still lies inside
                            // the token list; otherwise recovery starts.
                            if (reClassify && (YYCHAR != 0 || YYCHAR == 0 && this.pos <= lookahead.token.container.size() - 1)) {
                                this.pos -= reclassifiedCount;
                                YYCHAR = -1;
                                continue;
                            }
                            needRecovery = true;
                        }
                    }
                    if (!needRecovery) {
                        continue;
                    }
                    needRecovery = false;

                    // Only MS SQL recovers from errors; every other vendor reports the first
                    // syntax error and stops with 10102.
                    if (this.dbVendor != EDbVendor.dbvmssql) {
                        reportSyntaxError(YYCHAR, 10102);
                        return 10102;
                    }

                    if (yyerrflag > 2) {
                        // At end of input there is nothing left to discard, so tokens up to pos
                        // are marked and parsing aborts with 10004.
                        if (YYCHAR == 0) {
                            errorStartToken = null;
                            for (int i = this.stackDepth; i > 0; i--) {
                                if (states[i].token != null) {
                                    errorStartToken = states[i].token;
                                }
                            }
                            if (errorStartToken == null) {
                                errorStartToken = sourcetokenlist.get(0);
                            }
                            for (int posinlist = errorStartToken.posinlist; posinlist < this.pos; posinlist++) {
                                sourcetokenlist.get(posinlist).tokenstatus = ETokenStatus.tssynataxerror;
                            }
                            addParseError(EErrorType.spfatalabort,
                                    "abort !!! error 1001",
                                    this.errorToken.astext,
                                    this.errorToken.lineNo, this.errorToken.columnNo, 10013);
                            return 10004;
                        }
                        // discard the offending token and retry
                        YYCHAR = -1;
                        // pos has already moved past the discarded token, so that token is at pos
                        // - 1.
                        sourcetokenlist.get(this.pos - 1).tokenstatus = ETokenStatus.tssynataxerror;
                        continue;
                    }

                    // After recovery, three real tokens must be shifted before another error gets
                    // full recovery. Each such shift decrements this flag. An error while it is
                    // still above 2 only discards the offending token.
                    yyerrflag = 3;
                    // On a fresh error the parser first tries a reduction on the error token 256.
                    // It takes it only if the goto state reached after popping the rule has a
                    // default action, or if the pop would leave just the first stack slot. In that
                    // case the current token is pushed back and 256 becomes the lookahead.
                    if (actionLookup(YYSS[this.stackDepth], TCustomLexer.ERROR, lookupResult) && (yyn = lookupResult[0]) < 0) {
                        boolean canReduce = false;
                        int reducedTop = this.stackDepth - ruleLengths[-yyn];
                        if (gotoLookup(YYSS[reducedTop], ruleSymbols[-yyn], lookupResult)) {
                            int gotoState = lookupResult[0];
                            if (defaultActions[gotoState] != 0) {
                                canReduce = true;
                            } else if (reducedTop == 1) {
                                canReduce = true;
                            }
                        }
                        if (canReduce) {
                            reportSyntaxError(YYCHAR, 10100);
                            errorStartToken = sourcetokenlist.get(this.pos - 1);
                            this.pos--;
                            YYCHAR = TCustomLexer.ERROR;
                            needReduce = true;
                            break YYSTATE_match;
                        }
                    }

                    // pop states until one can shift the error token
                    int savedTop = this.stackDepth;
                    // Pops states until one has a shift (a positive action) on the error token
                    // 256. yyn then holds that shift target, which becomes YYSTATE, so the outer
                    // loop pushes it above the surviving state.
                    while (this.stackDepth > 0 && (!actionLookup(YYSS[this.stackDepth], TCustomLexer.ERROR, lookupResult) || (yyn = lookupResult[0]) <= 0)) {
                        this.stackDepth--;
                    }
                    if (savedTop != this.stackDepth) {
                        reportSyntaxError(YYCHAR, 10101);
                    }
                    if (this.stackDepth == 0) {
                        addParseError(EErrorType.spfatalerror,
                                "error recover failed error",
                                this.errorToken.astext,
                                this.errorToken.lineNo, this.errorToken.columnNo, 10012);
                        addParseError(EErrorType.spfatalabort,
                                "abort !!! error 1001",
                                this.errorToken.astext,
                                this.errorToken.lineNo, this.errorToken.columnNo, 10013);
                        return 10003;
                    }

                    // The error start is the token just read when nothing was popped. Otherwise it
                    // is the first recorded token among the popped states, and failing that, the
                    // earliest token before pos in the run not yet marked as an error.
                    errorStartToken = null;
                    if (savedTop == this.stackDepth) {
                        errorStartToken = sourcetokenlist.get(this.pos - 1);
                    }
                    if (errorStartToken == null) {
                        for (int i = this.stackDepth + 1; i < savedTop + 1; i++) {
                            if (states[i].token != null) {
                                errorStartToken = states[i].token;
                                break;
                            }
                        }
                    }
                    if (errorStartToken == null) {
                        for (int i = this.stackDepth; i > 0 && states[i].token == null; i--) {}
                    }
                    if (errorStartToken == null) {
                        for (int i = this.pos - 1; i >= 0
                                && sourcetokenlist.get(i).tokenstatus != ETokenStatus.tssynataxerror; i--) {
                            errorStartToken = sourcetokenlist.get(i);
                        }
                    }
                    // Skips tokens already marked by an earlier recovery, then marks the rest up
                    // to pos - 1 as syntax errors.
                    if (errorStartToken != null) {
                        for (int posinlist = errorStartToken.posinlist; posinlist < this.pos; posinlist++) {
                            if (sourcetokenlist.get(posinlist).tokenstatus != ETokenStatus.tssynataxerror) {
                                errorStartToken = sourcetokenlist.get(posinlist);
                                break;
                            }
                        }
                    }
                    if (errorStartToken != null) {
                        for (int posinlist = errorStartToken.posinlist; posinlist < this.pos; posinlist++) {
                            sourcetokenlist.get(posinlist).tokenstatus = ETokenStatus.tssynataxerror;
                        }
                    }
                    YYSTATE = yyn;
                    YYCHAR = -1;
                    recovered = true;
                }

                if (recovered) {
                    recovered = false;
                    break;
                }

                if (needShift) {
                    needShift = false;
                    // Shifting the error token itself does not count toward leaving recovery.
                    if (yyerrflag > 0 && YYCHAR != TCustomLexer.ERROR) {
                        if (this.dbVendor == EDbVendor.dbvmssql) {
                            lastRecoveredPos = this.pos - 1;
                        }
                        yyerrflag--;
                    }
                    YYSTATE = yyn;
                    YYCHAR = -1;
                    // Keeps the shifted token's state; the next push stores it next to the new
                    // state.
                    this.savedState = new ParserState();
                    this.savedState.copyFrom(lookahead);
                    break;
                }

                if (needReduce) {
                    needReduce = false;
                    this.marker = 0;
                    // A reduced nonterminal gets an empty ParserState, so its slot in states
                    // carries no token.
                    this.savedState = new ParserState();
                    this.runRuleAction(-yyn);
                    // Pops the rule's right-hand side, then takes the goto on the rule's left-hand
                    // symbol from the uncovered state.
                    this.stackDepth -= ruleLengths[-yyn];
                    if (gotoLookup(YYSS[this.stackDepth], ruleSymbols[-yyn], lookupResult)) {
                        YYSTATE = yyn = lookupResult[0];
                    }
                }
                break;
            }
        }
    }

    @Override
    final boolean gotoLookup(int state,int sym,int[] lookupResult) {

      int result = 0;
      int tmp;

      // The same scan over the state's goto row; a miss leaves lookupResult untouched.
      for (tmp = gotoRowStart[state];tmp<=gotoRowEnd[state];tmp++)
      {
        if (gotoSymbols[tmp] == sym)
        {
            break;
        }
      }

      if (tmp > gotoRowEnd[state])
      {
          result = 0;
      }
      else
      {
          lookupResult[0] = gotoTargets[tmp];
          result = 1;
      }

      return result  == 1;

  }

    @Override
    final boolean actionLookup(int state,int sym,int[] lookupResult)
    {
      int result = 0;
      int tmp;

      // Linear scan of the state's row; the first matching symbol wins. For example, with a row of
      // 10..12 and the symbol at 11, the result is actionTargets[11]. A start above the end means
      // an empty row. lookupResult[0] is written only on a match, so callers must check the return
      // value.
      for (tmp = actionRowStart[state];tmp<=actionRowEnd[state];tmp++)
      {
        if (actionSymbols[tmp] == sym)
        {
            break;
        }
      }

      if (tmp > actionRowEnd[state])
      {
          result = 0;
      }
      else
      {
          lookupResult[0] = actionTargets[tmp];
          result = 1;
      }

      return result  == 1;

    }

	/**
	 * Runs the semantic action of the grammar rule with the given number, building nodes
	 * from the entries on the parser stack.
	 */
	private void runRuleActions1(int ruleId) {
		// states[stackDepth] is the last symbol of the rule's right-hand side, and
		// states[stackDepth - k] is k symbols before it. A rule of n symbols therefore starts at
		// stackDepth - (n - 1). Rule numbers with no case here, such as 17 or 98 to 103, do
		// nothing: there is no default branch, so savedState is left as it was. Each cast below
		// throws ClassCastException if the stack entry holds a node of another type.
		switch (ruleId) {
			// Cases 1 to 5 and 15 take the statement from the top entry as the result of the whole
			// parse.
			case 1:
				rootNode = states[stackDepth].node;
				break;
			case 2:
				rootNode = states[stackDepth].node;
				break;
			case 3:
				rootNode = states[stackDepth].node;
				break;
			case 4:
				rootNode = states[stackDepth].node;
				break;
			case 5:
				rootNode = states[stackDepth].node;
				break;
			// The rule has a single symbol, so its entry is handed on to savedState as the rule's
			// value.
			case 6:
				savedState.copyFrom(states[stackDepth]);
				break;
			// Cases 7 to 11, 13, 14 and 16 take the statement from one entry below the top. The
			// symbol after it is not kept in the tree.
			case 7:
				rootNode = states[stackDepth - 1].node;
				break;
			case 8:
				rootNode = states[stackDepth - 1].node;
				break;
			case 9:
				rootNode = states[stackDepth - 1].node;
				break;
			case 10:
				rootNode = states[stackDepth - 1].node;
				break;
			case 11:
				rootNode = states[stackDepth - 1].node;
				break;
			// root SLASH_LINE: rootNode was already set when the inner root was reduced.
			case 12:
				savedState.copyFrom(states[stackDepth - 1]);
				break;
			case 13:
				rootNode = states[stackDepth - 1].node;
				break;
			case 14:
				rootNode = states[stackDepth - 1].node;
				break;
			case 15:
				rootNode = states[stackDepth].node;
				break;
			case 16:
				rootNode = states[stackDepth - 1].node;
				break;
			// A six-symbol rule: the node spans from stackDepth - 5 to the last token. The name is
			// built from the last token alone, with no schema or database part.
			case 18:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 3].node,
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Two names are built, from the tokens at stackDepth - 2 and stackDepth. The symbol at
			// stackDepth - 1 between them is not stored.
			case 19:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 5].node,
								nf.createObjectName(null, null, states[stackDepth - 2].token),
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Same children as case 18, but with two more leading symbols. The start therefore
			// moves from stackDepth - 5 to stackDepth - 7.
			case 20:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 3].node,
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Same children as case 19, with two more leading symbols. The start moves to
			// stackDepth - 9.
			case 21:
				savedState.node =
						nf.createNode(ENodeType.T_OracleCreateLibrarySqlNode.getId(),
								states[stackDepth - 5].node,
								nf.createObjectName(null, null, states[stackDepth - 2].token),
								nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 22:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 24:
				savedState.copyFrom(states[stackDepth]);
				break;
			// The operator token also starts the span. The left operand is null because a unary
			// expression only has a right operand.
			case 25:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_plus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 26:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_minus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Binary layout is left, operator, right. The span runs from the left operand node to
			// the right operand node.
			case 27:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_plus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 28:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_minus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 29:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_times_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 30:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_divide_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 31 and 32 both build arithmetic_modulo_t. The resulting node does not record
			// which of the two rules matched.
			case 31:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_modulo_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 32:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_modulo_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 33:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.concatenate_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The right operand is passed as null. The cast target is stored through setTypeName,
			// and the span ends at the type name node.
			case 34:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.typecast_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node, null);
				((TExpression) savedState.node)
						.setTypeName((TTypeName) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Four-symbol form: the operator token is at stackDepth - 2, and the symbol at
			// stackDepth - 1 is not stored.
			case 35:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_union_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 36:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_intersect_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 37:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_except_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Five-symbol distinct form: the operator token is the first one after the left
			// operand, at stackDepth - 3. The two symbols after it are not stored.
			case 38:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_intersect_distinct_t,
						states[stackDepth - 3].token, (TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 39:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_union_distinct_t, states[stackDepth - 3].token,
						(TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 40:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.multiset_except_distinct_t, states[stackDepth - 3].token,
						(TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Compound expression with no second operand. It starts at the operand three entries
			// down and ends at the last token.
			case 41:
				savedState.node = nf.createCompoundExpression(EExpressionType.day_to_second_t,
						(TExpression) states[stackDepth - 3].node, null);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 42:
				savedState.node = nf.createCompoundExpression(EExpressionType.year_to_month_t,
						(TExpression) states[stackDepth - 3].node, null);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Only the operand at stackDepth - 4 and the zone expression on top are kept. The
			// three tokens between them are not stored.
			case 43:
				savedState.node =
						nf.createCompoundExpression(EExpressionType.at_time_zone_t,
								(TExpression) states[stackDepth - 4].node,
								(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The span ends at the last token, which is not stored as an operand.
			case 44:
				savedState.node = nf.createCompoundExpression(EExpressionType.at_local_t,
						(TExpression) states[stackDepth - 2].node, null);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 45:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 46:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 47:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 48:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 49:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 50:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 51:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 52:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 53:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 54:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 55:
				savedState.copyFrom(states[stackDepth]);
				break;
			// The operator token is at stackDepth - 2, and the symbol at stackDepth - 1 is not
			// stored. Case 57 is the form where the operator token sits directly before the right
			// operand.
			case 56:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 57:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The NOT token comes just before the operator token. Case 59 is the same with
			// everything one entry closer to the top.
			case 58:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 2].token,
						(TExpression) states[stackDepth - 4].node,
						(TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 59:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.member_of_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 3].node,
						(TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 60:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 61:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 62:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 63:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 64:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 65:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 66:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 67:
				savedState.copyFrom(states[stackDepth]);
				break;
			// The comparison operator is stored through setComparisonOperator, not
			// setOperatorToken. Readers of comparison nodes must look there.
			case 68:
				savedState.node = nf.createExpression(EExpressionType.simple_comparison_t,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Parenthesised row compared with a subquery, five symbols: open at -4, list at -3,
			// close at -2, operator at -1, subquery at 0. The list is read from .nodeList, not .node.
			// Its list_t wrapper spans the parentheses, so the comparison starts at the opening
			// token.
			case 69:
				savedState.node = nf.createExpression(EExpressionType.simple_comparison_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 3].nodeList);
				tempNode.setStartToken(states[stackDepth - 4].token);
				tempNode.setEndToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 1].token);
				// The subquery wrapper takes a TSelectSqlNode through setSubQueryNode. This
				// differs from case 126, which takes a TSelectSqlStatement through setSubQuery.
				tempNode2 = nf.createExpression(EExpressionType.subquery_t);
				((TExpression) tempNode2)
						.setSubQueryNode((TSelectSqlNode) states[stackDepth].node);
				tempNode2.setStartToken(states[stackDepth].node);
				tempNode2.setEndToken(states[stackDepth].node);
				((TExpression) savedState.node).setRightOperand((TExpression) tempNode2);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The quantifier token sits between the comparison operator and the right operand.
			case 70:
				savedState.node = nf.createExpression(EExpressionType.group_comparison_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth
						- 3].node);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 2].token);
				((TExpression) savedState.node).setQuantifier(states[stackDepth - 1].token);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Same as case 69 but with a quantifier. Every position below the top is shifted down
			// by one, so the list is at stackDepth - 4.
			case 71:
				savedState.node = nf.createExpression(EExpressionType.group_comparison_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 4].nodeList);
				tempNode.setStartToken(states[stackDepth - 5].token);
				tempNode.setEndToken(states[stackDepth - 3].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node)
						.setComparisonOperator(states[stackDepth - 2].token);
				((TExpression) savedState.node).setQuantifier(states[stackDepth - 1].token);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 72 and 73 keep the AND or OR token as the operator token. The span runs from
			// the left operand to the right operand.
			case 72:
				savedState.node = nf.createExpression(EExpressionType.logical_and_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 73:
				savedState.node = nf.createExpression(EExpressionType.logical_or_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// NOT has no left operand, and the span starts at the NOT token itself.
			case 74:
				savedState.node = nf.createExpression(EExpressionType.logical_not_t);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The parenthesised value list becomes a list_t left operand spanning both
			// parentheses. The whole expression starts at the opening token rather than at a node.
			case 75:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 3].nodeList);
				tempNode.setStartToken(states[stackDepth - 4].token);
				tempNode.setEndToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Same as case 75 with a NOT token at stackDepth - 2. The list and parentheses shift
			// down by one.
			case 76:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				tempNode = nf.createExpression(EExpressionType.list_t);
				((TExpression) tempNode)
						.setExprList((TExpressionList) states[stackDepth - 4].nodeList);
				tempNode.setStartToken(states[stackDepth - 5].token);
				tempNode.setEndToken(states[stackDepth - 3].token);
				((TExpression) savedState.node).setLeftOperand((TExpression) tempNode);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 77 and 78 take an expression node as the left operand instead of building a
			// list wrapper.
			case 77:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 78:
				savedState.node = nf.createExpression(EExpressionType.in_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 79:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 80:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 81:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 82:
				savedState.copyFrom(states[stackDepth]);
				break;
			// The pattern is the right operand, and the match operator token is the operator
			// token.
			case 83:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The escape keyword at stackDepth - 1 is not stored. The escape value is attached
			// through setLikeEscapeOperand and ends the span.
			case 84:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 4]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node)
						.setLikeEscapeOperand((TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 85:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 2].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// NOT form of case 84: the left operand moves to stackDepth - 5, with NOT at -4 and
			// the operator at -3.
			case 86:
				savedState.node = nf.createExpression(EExpressionType.pattern_matching_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 5]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node)
						.setLikeEscapeOperand((TExpression) states[stackDepth].node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 4].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The last token is stored as the operator token and ends the span. The symbol at
			// stackDepth - 1 is not stored. Case 89 builds the same node.
			case 87:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// NOT sits just before the last token. The symbol at stackDepth - 2 is not stored.
			// Case 90 builds the same node.
			case 88:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 1].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 89:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 90:
				savedState.node = nf.createExpression(EExpressionType.null_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 3]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 1].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// The tested value goes in betweenOperand, and the bounds go in the left and right
			// operands. The token between the two bounds, at stackDepth - 1, is not stored.
			case 91:
				savedState.node = nf.createExpression(EExpressionType.between_t);
				((TExpression) savedState.node).setBetweenOperand((TExpression) states[stackDepth
						- 4].node);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 92:
				savedState.node = nf.createExpression(EExpressionType.between_t);
				((TExpression) savedState.node).setBetweenOperand((TExpression) states[stackDepth
						- 5].node);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 2]
						.node);
				((TExpression) savedState.node).setRightOperand((TExpression) states[stackDepth]
						.node);
				((TExpression) savedState.node).setNotToken(states[stackDepth - 4].token);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 3].token);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The keyword token before the subquery starts the span. The subquery is flagged as
			// appearing inside the statement.
			case 93:
				savedState.node = nf.createExpression(EExpressionType.exists_t);
				((TExpression) savedState.node)
						.setSubQuery((TSelectSqlStatement) states[stackDepth].node);
				((TExpression) savedState.node).setSubQueryInStmt(true);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Cases 94 to 97 keep only the tested operand, plus an operator token in 96 and 97.
			// The symbols between it and the last token are not attached, and the span ends at
			// that last token.
			case 94:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 5]
						.node);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 95:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 6]
						.node);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 96:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 6]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 4].token);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 97:
				savedState.node = nf.createExpression(EExpressionType.is_of_type_t);
				((TExpression) savedState.node).setLeftOperand((TExpression) states[stackDepth - 7]
						.node);
				((TExpression) savedState.node).setOperatorToken(states[stackDepth - 5].token);
				savedState.node.setStartToken(states[stackDepth - 7].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 104:
				savedState.copyFrom(states[stackDepth]);
				break;
			// Cases 105 to 113 build the same nodes as cases 25 to 34, for the rules of another
			// expression level. Here only one rule maps to modulo.
			case 105:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_plus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 106:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.unary_minus_t, states[stackDepth - 1].token, null,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 107:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_plus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 108:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_minus_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 109:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_times_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 110:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_divide_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 111:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arithmetic_modulo_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 112:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.concatenate_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node,
						(TExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 113:
				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.typecast_t, states[stackDepth - 1].token,
						(TExpression) states[stackDepth - 2].node, null);
				((TExpression) savedState.node)
						.setTypeName((TTypeName) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// A name or constant becomes a simple expression. Start and end come from the same
			// node.
			case 114:
				savedState.node = nf.createSimpleExpression((TObjectName) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 115:
				savedState.node = nf.createSimpleExpression((TConstant) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// A seven-symbol array access: children at -6, -4 and -1, with the fourth child null.
			// The access node and its expression wrapper share the same span, ending at the last
			// token.
			case 116:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(), states[stackDepth - 6].node,
								states[stackDepth - 4].node, states[stackDepth - 1].node, null);
				tempNode.setStartToken(states[stackDepth - 6].node);
				tempNode.setEndToken(states[stackDepth].token);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Nine symbols: the fourth child is the top node, so both spans end at that node
			// rather than at a token.
			case 117:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(), states[stackDepth - 8].node,
								states[stackDepth - 6].node, states[stackDepth - 3].node,
								states[stackDepth].node);
				tempNode.setStartToken(states[stackDepth - 8].node);
				tempNode.setEndToken(states[stackDepth].node);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 8].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Ten symbols: the fourth child is at stackDepth - 1, and the spans end at the closing
			// token on top.
			case 118:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(), states[stackDepth - 9].node,
								states[stackDepth - 7].node, states[stackDepth - 4].node,
								states[stackDepth - 1].node);
				tempNode.setStartToken(states[stackDepth - 9].node);
				tempNode.setEndToken(states[stackDepth].token);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// Twelve symbols: the fourth child is a name built from the token at stackDepth - 3.
			// The start is eleven entries down.
			case 119:
				tempNode =
						nf.createNode(ENodeType.T_ArrayAccess.getId(),
								states[stackDepth - 11].node, states[stackDepth - 9].node,
								states[stackDepth - 6].node,
								nf.createObjectName(null, null, states[stackDepth - 3].token));
				tempNode.setStartToken(states[stackDepth - 11].node);
				tempNode.setEndToken(states[stackDepth].token);

				savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
						EExpressionType.arrayaccess_t, null, tempNode, null);
				savedState.node.setStartToken(states[stackDepth - 11].node);
				savedState.node.setEndToken(states[stackDepth].token);

				break;
			case 120:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 121:
				savedState.node = nf.createExpression(EExpressionType.function_t);
				((TExpression) savedState.node)
						.setFunctionCall((TFunctionCall) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 122:
				savedState.copyFrom(states[stackDepth]);
				break;
			// The inner expression is the only operand. The span includes both parentheses.
			case 123:
				savedState.node = nf.createCompoundExpression(EExpressionType.parenthesis_t,
						(TExpression) states[stackDepth - 1].node, null);
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				// Records the closing token on the opening token, so code holding the open
				// parenthesis can reach its match.
				states[stackDepth - 2].token.setLinkToken(states[stackDepth].token);
				break;
			// The span starts at the keyword token before the subquery, not at the subquery node.
			case 124:
				savedState.node = nf.createExpression(EExpressionType.cursor_t);
				((TExpression) savedState.node)
						.setSubQuery((TSelectSqlStatement) states[stackDepth].node);
				((TExpression) savedState.node).setSubQueryInStmt(true);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);

				break;
			// Wraps the case node so it can be used wherever an expression is expected. The span
			// is the case node's own.
			case 125:
				savedState.node = nf.createExpression(EExpressionType.case_t);
				((TExpression) savedState.node)
						.setCaseExpression((TCaseExpression) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The span is the subquery node alone. No surrounding token is included.
			case 126:
				savedState.node = nf.createExpression(EExpressionType.subquery_t);
				((TExpression) savedState.node)
						.setSubQuery((TSelectSqlStatement) states[stackDepth].node);
				((TExpression) savedState.node).setSubQueryInStmt(true);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// The function-call node holds the constructor, and the keyword token before it starts
			// the span.
			case 127:
				savedState.node = nf.createExpression(EExpressionType.type_constructor_t);
				((TExpression) savedState.node)
						.setFunctionCall((TFunctionCall) states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
		}
	}


	// Semantic actions for grammar rules 128 to 263.
	private void runRuleActions128( int rule ){
	
		// Each case handles one grammar rule. states[stackDepth] holds the rule's rightmost
		// symbol, and states[stackDepth - k] lies k symbols further left. So in a three-symbol
		// rule, -2 is the first symbol and -1 the separator or keyword between. The rule's result
		// is written into savedState.
		switch (rule){
	
			case 128: {
		
	savedState.nodeList = (TExpressionList) nf
			.createNode(ENodeType.T_ExpressionList.getId(),
					(TExpression) states[stackDepth].node);
		
				break;
			}
	
			// Left-recursive append: the list at -2 is extended in place and the same object is
			// passed up, while the separator at -1 is skipped. Any earlier holder of that list
			// sees the new item.
			case 129: {
		
	((TExpressionList) states[stackDepth - 2].nodeList).addExpression((TExpression) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 2].nodeList;
		
				break;
			}
	
			case 130: {
		
	((TExpressionList) states[stackDepth - 2].nodeList).addExpression((TExpression) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 2].nodeList;
		
				break;
			}
	
			case 131: {
		
	((TExpressionList) states[stackDepth - 2].nodeList).addExpression((TExpression) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 2].nodeList;
		
				break;
			}
	
			case 132: {
		
	savedState.nodeList = (TExpressionList) nf
			.createNode(ENodeType.T_ExpressionList.getId(),
					(TExpression) states[stackDepth].node);
		
				break;
			}
	
			case 133: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 134: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 135: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 136: {
		
	// The keyword token at -2 becomes the wrapper's token and its span start. The operand at 0 is
	// kept in node1.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth - 2].token);
	((TDummy) savedState.node).node1 = states[stackDepth].node;
	savedState.node.setStartToken(states[stackDepth - 2].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 137: {
		
	// An empty production gives a null node. Consumers such as cases 215 and 233 test for null
	// before using the slot.
	savedState.node = null;
		
				break;
			}
	
			case 138: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 139: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 140: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 141: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 142: {
		
	savedState.copyFrom(states[stackDepth]);

				break;
			}
	
			case 143: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 144: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 145: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 146: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 147: {
		
	// This rule stores its operand in node2, not node1, so consumers can tell it apart from the
	// case 136 shape.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth - 2].node);
	((TDummy) savedState.node).node2 = states[stackDepth].node;
	savedState.node.setStartToken(states[stackDepth - 2].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 148: {
		
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 149: {
		
	savedState.nodeList = (TObjectNameList) nf
			.createNode(ENodeType.T_ObjectNameList.getId(), nf
					.createObjectName(null, null, states[stackDepth].token));
		
				break;
			}
	
			case 150: {
		
	((TObjectNameList) states[stackDepth - 2].nodeList)
			.addObjectName(nf.createObjectName(null, null, states[stackDepth].token));
	savedState.nodeList = states[stackDepth - 2].nodeList;
		
				break;
			}
	
			case 151: {
		
	savedState.nodeList = (TObjectNameList) nf.createNode(
			ENodeType.T_ObjectNameList.getId(), (TObjectName) states[stackDepth].node);
		
				break;
			}
	
			case 152: {
		
	((TObjectNameList) states[stackDepth - 2].nodeList)
			.addObjectName((TObjectName) states[stackDepth].node);
	// An empty alternative clears only the token field and leaves node and list untouched.
	savedState.nodeList = states[stackDepth - 2].nodeList;
		
				break;
			}
	
			case 153: {
		
	savedState.node = nf.createExpression(EExpressionType.subquery_t);
	((TExpression) savedState.node).setSubQueryNode((TSelectSqlNode) states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 154: {
		
	// Parenthesised list: open token at -2, list at -1, close token at 0. The span includes both
	// parentheses.
	savedState.node = nf.createNode(ENodeType.T_Expression.getId(),
			EExpressionType.list_t, null, states[stackDepth - 1].nodeList,
			null);
	savedState.node.setStartToken(states[stackDepth - 2].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 155: {
		
	savedState.node = nf.createSimpleExpression(states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 156: {
		
	savedState.node = nf.createSimpleExpression((TConstant) states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 157: {
		
	savedState.nodeList = (TExpressionList) nf
			.createNode(ENodeType.T_ExpressionList.getId(),
					(TExpression) states[stackDepth].node);
		
				break;
			}
	
			case 158: {
		
	((TExpressionList) states[stackDepth - 2].nodeList)
			.addExpression((TExpression) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 2].nodeList;
		
				break;
			}
	
			case 159: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 160: {
		
	// The CASE keyword at -4 and the END token at 0 bound the span. Between them sit the optional
	// input expression at -3, the WHEN list at -2 and the optional ELSE node at -1.
	savedState.node = nf.createNode(ENodeType.T_CaseExpression.getId(),
			states[stackDepth - 3].node, states[stackDepth - 2].nodeList,
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			// No separator here, so the list sits directly below at -1, not -2.
			case 161: {
		
	((TWhenClauseItemList) states[stackDepth - 1].nodeList)
			.addWhenClauseItem((TWhenClauseItem) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 1].nodeList;
		
				break;
			}
	
			case 162: {
		
	savedState.nodeList = (TWhenClauseItemList) nf.createNode(
			ENodeType.T_WhenClauseItemList.getId(),
			(TWhenClauseItem) states[stackDepth].node);
		
				break;
			}
	
			case 163: {
		
	// The result list at 0 ends the span here, while case 164 ends on a single node. The keyword
	// at -3 starts both.
	savedState.node = nf.createNode(ENodeType.T_WhenClauseItem.getId(),
			states[stackDepth - 2].node, states[stackDepth].nodeList);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].nodeList);
		
				break;
			}
	
			case 164: {
		
	savedState.node = nf.createNode(ENodeType.T_WhenClauseItem.getId(),
			states[stackDepth - 2].node, states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 165: {
		
	// The list is stored in the node field, not the list field. Rules that consume this symbol
	// must read .node.
	savedState.node = states[stackDepth].nodeList;
		
				break;
			}
	
			case 166: {
		
	savedState.node = states[stackDepth].node;
		
				break;
			}
	
			case 167: {
		
	savedState.node = null;
		
				break;
			}
	
			case 168: {
		
	savedState.node = states[stackDepth].node;
		
				break;
			}
	
			case 169: {
		
	savedState.node = null;
		
				break;
			}
	
			case 170: {
		
	// Only the span is recorded for these member-access forms. The start offset reaches the rule's
	// first symbol, so -7 means an eight-symbol rule.
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 7].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 171: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 8].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 172: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 9].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 173: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 10].token);
	savedState.node.setEndToken(states[stackDepth].token);
	
				break;
			}
	
			case 174: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 175: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 2].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 176: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 177: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 5].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 178: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 7].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 179: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 9].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 180: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 7].node);
	savedState.node.setEndToken(states[stackDepth].node);
			
				break;
			}
	
			case 181: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 6].node);
	savedState.node.setEndToken(states[stackDepth].node);
			
				break;
			}
	
			case 182: {
		
	savedState.node = nf.createExpression(EExpressionType.object_access_t);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 183: {
		
	// Six symbols: name at -3, '(' at -2, arguments at -1, ')' at 0. This first call starts a new
	// PT node list.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 3].token));
	((TFunctionCall) tempNode).setArgs((TExpressionList) states[stackDepth - 1].node);
	tempNode.setStartToken(states[stackDepth - 3].token);
	tempNode.setEndToken(states[stackDepth].token);
	savedState.node = nf
			.createPTNodeList((TFunctionCall) tempNode);
			
				break;
			}
	
			case 184: {
		
	// Same call shape as case 183, appended to the existing list at -5, past the separator at -4.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 3].token));
	((TFunctionCall) tempNode).setArgs((TExpressionList) states[stackDepth - 1].node);
	tempNode.setStartToken(states[stackDepth - 3].token);
	tempNode.setEndToken(states[stackDepth].token);	
	((TPTNodeList) states[stackDepth - 5].node)
			.addNode((TFunctionCall) tempNode);
	savedState.node = states[stackDepth - 5].node;
			
				break;
			}
	
			case 185: {
		
	// Empty-parentheses form: name at -2, so no setArgs call is made.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 2].token));
	tempNode.setStartToken(states[stackDepth - 2].token);
	tempNode.setEndToken(states[stackDepth].token);
	savedState.node = nf
			.createPTNodeList((TFunctionCall) tempNode);
		
				break;
			}
	
			case 186: {
		
	// Appends the empty-argument call to the list at -4.
	tempNode = nf.createFunctionCall(EFunctionType.unknown_t, nf
			.createObjectName(null, null, states[stackDepth - 2].token));
	tempNode.setStartToken(states[stackDepth - 2].token);
	tempNode.setEndToken(states[stackDepth].token);
	((TPTNodeList) states[stackDepth - 4].node)
			.addNode((TFunctionCall) tempNode);
	savedState.node = states[stackDepth - 4].node;	
		
				break;
			}
	
			case 187: {
		
	savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
		
				break;
			}
	
			case 188: {
		
	// Two-part name: qualifier token at -2, dot at -1, name at 0. The first part is passed as
	// null.
	savedState.node =  nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 189: {
		
	savedState.node =  nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 190: {
		
	savedState.node = nf
			.createObjectName(states[stackDepth - 4].token, states[stackDepth - 2].token,
					states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 191: {
		
	// The three name parts come from -6, -4 and -2. The trailing symbol at 0 only extends the
	// span.
	savedState.node = nf.createObjectName(states[stackDepth - 6].token,
			states[stackDepth - 4].token, states[stackDepth - 2].token);
	savedState.node.setStartToken(states[stackDepth - 6].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 192: {
		
	((TObjectName) states[stackDepth - 2].node)
			.setAtsign(states[stackDepth - 1].token);
	((TObjectName) states[stackDepth - 2].node)
			.setDblink((TObjectName) states[stackDepth].node);
	savedState.node = states[stackDepth - 2].node;
	savedState.node
			.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 193: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 4].token,
			states[stackDepth - 2].token, states[stackDepth].token);
		
				break;
			}
	
			case 194: {
		
	savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
		
				break;
			}
	
			case 195: {
		
	savedState.node = nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 196: {
		
	savedState.node = nf.createObjectName(null, states[stackDepth - 2].token,
			states[stackDepth].token);
		
				break;
			}
	
			case 197: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 4].token,
			states[stackDepth - 2].token, states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 198: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 4].token,
			states[stackDepth - 2].token, states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 199: {
		
	savedState.node = nf.createObjectName(states[stackDepth - 6].token,
			states[stackDepth - 4].token, states[stackDepth - 2].token);
	savedState.node.setStartToken(states[stackDepth - 6].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 200: {
		
	((TObjectName) states[stackDepth - 2].node)
			.setAtsign(states[stackDepth - 1].token);
	((TObjectName) states[stackDepth - 2].node)
			.setDblink((TObjectName) states[stackDepth].node);
	savedState.node = states[stackDepth - 2].node;
	savedState.node
			.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 201: {
		
	((TObjectName) states[stackDepth - 2].node)
			.setAtsign(states[stackDepth - 1].token);
	((TObjectName) states[stackDepth - 2].node).setExclamationmark(states[stackDepth].token);
	savedState.node = states[stackDepth - 2].node;
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 202: {
		
	savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
		
				break;
			}
	
			case 203: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 204: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 205: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 206: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 207: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 208: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 209: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 210: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 2].node);
	savedState.node.setStartToken(states[stackDepth - 2].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 211: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 3].node);
			((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 212: {
		
	// The keyword between name and '(' selects ALL. Name at -4, arguments at -1, closing token at
	// 0.
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 4].node);
	((TFunctionCall) savedState.node).setAggregateType(EAggregateType.all);
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 213: {
		
	// Same layout as case 212 with DISTINCT.
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 4].node);
	((TFunctionCall) savedState.node).setAggregateType(EAggregateType.distinct);
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 4].node);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 214: {
		
	// A lone identifier argument at -1 is turned into a one-item expression list holding a simple
	// expression for that name.
	savedState.node = nf.createFunctionCall(EFunctionType.unknown_t,
			(TObjectName) states[stackDepth - 3].node);
	
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) nf.createNode(
					ENodeType.T_ExpressionList.getId(), nf
							.createSimpleExpression(nf.createObjectName(null, null,
									states[stackDepth - 1].token))));
	savedState.node.setStartToken(states[stackDepth - 3].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 215: {
		
	// The extract argument at -1 may be null. When present it is a TDummy whose st1 is the
	// time-unit token and whose node1 is the source expression.
	savedState.node = nf.createFunctionCall(EFunctionType.extract_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
	((TFunctionCall) savedState.node).setFuncType(4);
	if (states[stackDepth - 1].node != null) {
		((TFunctionCall) savedState.node).setExtract_time_token(((TDummy) states[stackDepth - 1].node).st1);
		((TFunctionCall) savedState.node).setExpr1((TExpression) ((TDummy) states[stackDepth - 1].node).node1);

	}
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
			
				break;
			}
	
			case 216: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.extract_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
			((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 217: {
		
	// The keyword token at -3 names the call, and the TTrimArgument built by case 223 or 224 sits
	// at -1.
	savedState.node = nf.createFunctionCall(EFunctionType.trim_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
	((TFunctionCall) savedState.node).setFuncType(1);
	((TFunctionCall) savedState.node)
			.setTrimArgument((TTrimArgument) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 218: {
		
	// CAST order: expression at -3, type name at -1.
	savedState.node = nf.createFunctionCall(EFunctionType.cast_t,
			nf.createObjectName(null, null,
					states[stackDepth - 5].token));
	((TFunctionCall) savedState.node).setFuncType(2);
	((TFunctionCall) savedState.node)
			.setExpr1((TExpression) states[stackDepth - 3].node);
	((TFunctionCall) savedState.node)
			.setTypename((TTypeName) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 5].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 219: {
		
	// CONVERT puts the type first, at -3, and the expression at -1, the reverse of case 218.
	savedState.node = nf.createFunctionCall(EFunctionType.convert_t,
			nf.createObjectName(null, null,
					states[stackDepth - 5].token));
	((TFunctionCall) savedState.node).setFuncType(3);
	((TFunctionCall) savedState.node)
			.setTypename((TTypeName) states[stackDepth - 3].node);
	((TFunctionCall) savedState.node)
			.setExpr1((TExpression) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 5].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 220: {
		
	// Extended CONVERT: type at -5, expression at -3, and the constant at -1 is wrapped as a
	// simple expression into expr2.
	savedState.node = nf.createFunctionCall(EFunctionType.convert_t,
			nf.createObjectName(null, null,
					states[stackDepth - 7].token));
	((TFunctionCall) savedState.node).setFuncType(3);
			((TFunctionCall) savedState.node)
			.setTypename((TTypeName) states[stackDepth - 5].node);
	((TFunctionCall) savedState.node)
			.setExpr1((TExpression) states[stackDepth - 3].node);
	((TFunctionCall) savedState.node).setExpr2((TExpression) nf
			.createSimpleExpression((TConstant) states[stackDepth - 1].node));
	savedState.node.setStartToken(states[stackDepth - 7].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 221: {
		
	savedState.node = nf.createFunctionCall(EFunctionType.chr_t,
			nf.createObjectName(null, null,
					states[stackDepth - 3].token));
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 222: {
		
	// Arguments are at -3. The two symbols after them, at -2 and -1, only lie within the span.
	savedState.node = nf.createFunctionCall(EFunctionType.chr_t,
			nf.createObjectName(null, null,
					states[stackDepth - 5].token));
	((TFunctionCall) savedState.node)
			.setArgs((TExpressionList) states[stackDepth - 3].node);
	savedState.node.setStartToken(states[stackDepth - 5].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 223: {
		
	// Full form: leading token at -3, node at -2, and the source node at 0.
	savedState.node = nf.createNode(ENodeType.T_TrimArgument.getId(),
			states[stackDepth - 3].token, states[stackDepth - 2].node,
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth - 3].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 224: {
		
	// Short form: the middle node is null and the token sits directly before the source at -1.
	savedState.node = nf.createNode(ENodeType.T_TrimArgument.getId(),
			states[stackDepth - 1].token, null,
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth - 1].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 225: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 226: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 227: {
		
	savedState.copyFrom(states[stackDepth]);
			
				break;
			}
	
			case 228: {
		
	savedState.token = null;
			
				break;
			}
	
			case 229: {
		
	// Argument lists built here live in the node field. That is why the function-call rules cast
	// states[...].node to TExpressionList for setArgs.
	savedState.node = (TExpressionList) nf.createNode(ENodeType.T_ExpressionList.getId(),
			(TExpression) states[stackDepth].node);
			
				break;
			}
	
			case 230: {
		
	// Named-argument form: the operator token at -1 sits between the operands at -2 and 0. The
	// resulting expression is wrapped in a fresh one-item list.
	tempNode = nf.createNode(ENodeType.T_Expression.getId(),
			EExpressionType.ref_arrow_t, states[stackDepth - 1].token,
			(TExpression) states[stackDepth - 2].node,
			(TExpression) states[stackDepth].node);
	tempNode.setStartToken(states[stackDepth - 2].node);
	tempNode.setEndToken(states[stackDepth].node);
	savedState.node = (TExpressionList) nf.createNode(ENodeType.T_ExpressionList.getId(),
			((TExpression) tempNode));
			
				break;
			}
	
			case 231: {
		
	((TExpressionList) states[stackDepth - 2].node)
			.addExpression((TExpression) states[stackDepth].node);
	savedState.node = states[stackDepth - 2].node;
			
				break;
			}
	
			case 232: {
		
	// Appends a named argument to the list at -4, which lies four slots below past the comma at
	// -3. The same list object is passed up.
	tempNode = nf.createNode(ENodeType.T_Expression.getId(),
			EExpressionType.ref_arrow_t, states[stackDepth - 1].token,
			(TExpression) states[stackDepth - 2].node,
			(TExpression) states[stackDepth].node);
	tempNode.setStartToken(states[stackDepth - 2].node);
	tempNode.setEndToken(states[stackDepth].node);
	((TExpressionList) states[stackDepth - 4].node)
			.addExpression((TExpression) tempNode);
	savedState.node = states[stackDepth - 4].node;
			
				break;
			}
	
			case 233: {
		
	savedState.node = nf.createNode(ENodeType.T_BlockSqlNode.getId(),
			states[stackDepth - 3].nodeList);
	// The prefix at -5 is optional and arrives as null when absent, as case 234 yields for an
	// empty child. The label sits two TDummy layers deep, so both node1 links are unwrapped before
	// the cast to TObjectName.
	if (states[stackDepth - 5].node != null) {
		if (((TDummy) states[stackDepth - 5].node).node1 != null) {
			((TBlockSqlNode) savedState.node)
					.setLabelName((TObjectName) ((TDummy) ((TDummy) states[stackDepth - 5].node).node1).node1);
		}
		// Declarations travel in the prefix's list1, separately from the label. Either may be
		// missing, so each is checked on its own.
		if (((TDummy) states[stackDepth - 5].node).list1 != null) {
			((TBlockSqlNode) savedState.node)
					.setDeclareStmts((TStatementListSqlNode) ((TDummy) states[stackDepth - 5].node).list1);
		}
	}
	// The exception clause at -2 is optional. The setter is skipped rather than passed a null.
	if (states[stackDepth - 2].node != null) {
		((TBlockSqlNode) savedState.node)
				.setExceptionClause((TExceptionClause) states[stackDepth - 2].node);
	}
	// The begin token at -4 sets the start first, then the prefix node at -5 sets it again. The
	// two calls must stay in this order, because swapping them changes which one the span ends up
	// using.
	savedState.node.setStartToken(states[stackDepth - 4].token);
	savedState.node.setStartToken(states[stackDepth
			- 5].node);
	// The end follows the same pattern: the end token at -1 first, then the trailing node at 0.
	savedState.node.setEndToken(states[stackDepth - 1].token);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 234: {
		
	// An absent child propagates as null instead of an empty wrapper, so case 233 can test the
	// prefix with a single null check.
	if (states[stackDepth].node == null) {
		savedState.node  = null;
	}
	else {
		savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
				states[stackDepth].node);
		savedState.node.setStartToken(states[stackDepth].node);
		savedState.node.setEndToken(states[stackDepth].node);
	}
		
				break;
			}
	
			case 235: {
		
	// The label node at -1 goes into node1, and the token at 0 only bounds the span. The later
	// setStartToken moves the start back to the label node.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
	((TDummy) savedState.node).node1 = states[stackDepth - 1].node;
	savedState.node.setStartToken(states[stackDepth].token);
	savedState.node.setEndToken(states[stackDepth].token);
	savedState.node.setStartToken(states[stackDepth - 1].node);
		
				break;
			}
	
			case 236: {
		
	// Builds the same TDummy shape as case 235, with node1 for the label node at -2 and the
	// declaration list at 0. The separator token at -1 is used only for the span before the label
	// node replaces the start.
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth].nodeList);
	((TDummy) savedState.node).node1 = states[stackDepth - 2].node;
	savedState.node.setStartToken(states[stackDepth - 1].token);
	savedState.node.setEndToken(states[stackDepth].nodeList);
	savedState.node.setStartToken(states[stackDepth - 2].node);
		
				break;
			}
	
			case 237: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			case 238: {
		
	savedState.node = null;
		
				break;
			}
	
			case 239: {
		
	savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 2].token);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 240: {
		
	savedState.node = null;
		
				break;
			}
	
			case 241: {
		
	savedState.copyFrom(states[stackDepth]);
		
				break;
			}
	
			// Separator-free append: the list is at -1. Case 243 covers the separated form with
			// the list at -2.
			case 242: {
		
	((TStatementListSqlNode) states[stackDepth - 1].nodeList)
			.addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 1].nodeList;
		
				break;
			}
	
			case 243: {
		
	((TStatementListSqlNode) states[stackDepth - 2].nodeList)
			.addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 2].nodeList;
		
				break;
			}
	
			case 244: {
		
	savedState.nodeList = (TStatementListSqlNode) nf
			.createNode(ENodeType.T_StatementListSqlNode.getId(),
					(TStatementSqlNode) states[stackDepth].node);
		
				break;
			}
	
			case 245: {
		
	// Statement node at -1 followed by a single terminating token at 0, which only ends the span.
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 246: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 247: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 248: {
		
	// Form without a terminator, so the statement node at 0 gives both ends of the span.
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth].node);
	savedState.node.setStartToken(states[stackDepth].node);
	savedState.node.setEndToken(states[stackDepth].node);
		
				break;
			}
	
			case 249: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 250: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 251: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 252: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 253: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 254: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 255: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 256: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 257: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 258: {
		
	// Empty statement: no child and no span is set.
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId());
		
				break;
			}
	
			case 259: {
		
	((TStatementListSqlNode) states[stackDepth - 1].nodeList)
			.addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
	savedState.nodeList = states[stackDepth - 1].nodeList;
		
				break;
			}
	
			case 260: {
		
	savedState.nodeList = (TStatementListSqlNode) nf
			.createNode(ENodeType.T_StatementListSqlNode.getId(),
					(TStatementSqlNode) states[stackDepth].node);
		
				break;
			}
	
			case 261: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 262: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			case 263: {
		
	savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),
			states[stackDepth - 1].node);
	savedState.node.setStartToken(states[stackDepth - 1].node);
	savedState.node.setEndToken(states[stackDepth].token);
		
				break;
			}
	
			// Rules outside 128 to 263 leave savedState unchanged here.
			default:
				break;
		}
		
	}


    // Semantic actions for the grammar rules numbered 264 to 385.
    private void runRuleActions264(int ruleIndex) {
		// states[stackDepth] holds the rightmost symbol of the rule being reduced, and
		// states[stackDepth-k] the symbol k places to its left, so a start token read from
		// stackDepth-4 means the rule has five symbols. The result for the left-hand side goes
		// into savedState: tree values in node, terminals in token, lists in nodeList.
		switch (ruleIndex) {
			case 264:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 265:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-2].node);
				((TStatementSqlNode) savedState.node).setEndlabelName((TObjectName)states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 266:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 267:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 268:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 269:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 270:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 271:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 272:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 273:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 274:
				savedState.node = states[stackDepth].node;
				break;
			case 275:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 276:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 277:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 278:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 279:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 280:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 281:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 282:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 283:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 284:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 285:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-2].node, states[stackDepth-4].node);
				((TStatementSqlNode) savedState.node).setEndlabelName((TObjectName)states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 286:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 287:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 288:
				savedState.node = states[stackDepth].node;
				((TStatementSqlNode) savedState.node).setLabelName((TObjectName)states[stackDepth-2].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				break;
			case 289:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 290:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 291:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node, states[stackDepth-2].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 292:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 293:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 294:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 295:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node, states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 296:
				savedState.node = nf.createNode
					(ENodeType.T_StatementSqlNode.getId(), states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 297:
				break;
			case 298:
				savedState.node = nf.createNode
					(ENodeType.T_BasicStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 299:
				tempNode = nf.createExpression(EExpressionType.function_t);
				((TExpression) tempNode).setFunctionCall((TFunctionCall)states[stackDepth].node);				
				((TExpression) tempNode).setStartToken((TFunctionCall)states[stackDepth].node);
				((TExpression) tempNode).setEndToken((TFunctionCall)states[stackDepth].node);
				savedState.node = nf.createNode
					(ENodeType.T_BasicStmt.getId(), tempNode);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 300:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 301:
				savedState.node = states[stackDepth-1].node;
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				states[stackDepth-2].token.setLinkToken(states[stackDepth].token);
				break;
			case 302:
				savedState.node = states[stackDepth-1].node;
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				states[stackDepth-2].token.setLinkToken(states[stackDepth].token);
				break;
			case 303:
				{
					savedState.node = states[stackDepth-6].node;
					savedState.node.setStartToken(states[stackDepth-7].token);
					savedState.node.setEndToken(states[stackDepth].token);
					// Links the token at stackDepth-7 to the one at stackDepth-5, and later the
					// one at stackDepth-2 to the top token, so two token pairs are linked.
					states[stackDepth-7].token.setLinkToken(states[stackDepth-5].token);
					((TSelectSqlStatement) savedState.node).sourcetokenlist.clear(); 
					TSourceToken startToken=states[stackDepth-7].token;
					TSourceToken endToken=states[stackDepth].token;
					for (int posinlist=startToken.posinlist;posinlist<=endToken.posinlist;posinlist++){
						((TSelectSqlStatement) savedState.node).sourcetokenlist.add(startToken.container.get(posinlist));
					}
					states[stackDepth-2].token.setLinkToken(states[stackDepth].token);
					break;
				}
			case 304:
				{
					savedState.node = states[stackDepth-9].node;
					savedState.node.setStartToken(states[stackDepth-10].token);
					savedState.node.setEndToken(states[stackDepth-3].token);
					// Passes the node through without wrapping it in a statement node.
					states[stackDepth-10].token.setLinkToken(states[stackDepth-8].token);
					((TSelectSqlStatement) savedState.node).sourcetokenlist.clear(); 
					TSourceToken startToken=states[stackDepth-10].token;
					TSourceToken endToken=states[stackDepth].token;
					for (int posinlist=startToken.posinlist;posinlist<=endToken.posinlist;posinlist++){
						((TSelectSqlStatement) savedState.node).sourcetokenlist.add(startToken.container.get(posinlist));
					}
					states[stackDepth-5].token.setLinkToken(states[stackDepth-3].token);
					break;
				}
			case 305:
				// An end label at stackDepth-1 shifts every other symbol down by one compared with
				// the unlabelled form.
				savedState.copyFrom(states[stackDepth]);
				break;
			case 306:
				// Reuses the statement node already on the stack instead of wrapping it. Only the
				// label is attached and the start moves back to the token at stackDepth-3. The end
				// token keeps whatever value the statement already had.
				savedState.copyFrom(states[stackDepth]);
				break;
			case 307:
				// This form has no closing token, so the end comes from the last node.
				savedState.copyFrom(states[stackDepth]);
				// The end is the node at stackDepth-1, so the top token is not included in the
				// span.
				break;
			case 308:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 309:
				// No action here: savedState keeps whatever it held before this reduction.
				savedState.copyFrom(states[stackDepth]);
				break;
			// The function call is first wrapped in a function_t expression, and that expression
			// becomes the statement's child. tempNode is a shared field, so its value only holds
			// within this case.
			case 310:
				// Passes the single right-hand symbol up unchanged, copying node, token and
				// nodeList together.
				savedState.copyFrom(states[stackDepth]);
				// Links the token at stackDepth-2 to the top token. The inner node's span is
				// widened to include both of them.
				break;
			case 311:
				// The node at stackDepth-6 must be a TSelectSqlStatement or the cast throws. Its
				// token list is rebuilt to cover the whole rule, from the token at stackDepth-7
				// through the top token, both included. For example, posinlist 10 to 14 adds the
				// five tokens 10 to 14 from the start token's container. Both tokens must sit in
				// the same container. If the start position is past the end, the loop adds nothing
				// and the list stays empty after clear().
				savedState.token = null;
				// Here the node's end token is the one at stackDepth-3, but its token list is
				// copied through the top token. The list therefore runs three tokens past the
				// node's end.
				break;
			case 312:
				savedState.node = nf.createNode
					(ENodeType.T_CloseStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Clears only the token. The node and nodeList in savedState are left as they were.
			case 313:
				savedState.node = nf.createNode
					(ENodeType.T_OpenStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token); 
				savedState.node.setEndToken(states[stackDepth].node);
				// The continue node has two optional slots. This rule fills the first one, the
				// next fills both, and the one after fills only the second. Null marks an empty
				// slot.
				break;
			case 314:
				savedState.node = nf.createNode
					(ENodeType.T_OpenStmt.getId(), states[stackDepth-3].node, states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// The operator token at stackDepth-1 is passed into the expression along with both
			// operands.
			case 315:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				// The node's start is the token at stackDepth-5, and the symbol at stackDepth-4 is
				// not stored. The end token is set once per child, from left to right, so the
				// rightmost child is applied last.
				break;
			// Wraps the bind list in a dummy node so it can travel in the node slot.
			case 316:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId(), states[stackDepth].node, null);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// Starts a new bind list with a single argument. The rules that follow append to
				// it. This rule leaves the mode unset, while the next three set it to 1, 2 or 3.
				break;
			case 317:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId(), states[stackDepth-2].node, states[stackDepth].node);
				// Appends to the list already built at stackDepth-2 and passes that same list
				// object up. The list grows in place in source order and is not copied.
				savedState.node.setStartToken(states[stackDepth-3].token);
				// The list sits one slot further down than in the plain case, because a keyword
				// token at stackDepth-1 comes before the argument.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Two keyword tokens come before the argument here, so the list being extended is at
			// stackDepth-4.
			case 318:
				savedState.node = nf.createNode
					(ENodeType.T_ContinueSqlNode.getId(), null, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// The expression is created with no children attached. Only its span is set, from
				// the node at stackDepth-2 to the top token.
				break;
			case 319:
				savedState.node = nf.createNode(ENodeType.T_OpenforStmt.getId(), states[stackDepth-2].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				// The node is created without children. Only its token span from stackDepth-4 to
				// the top is recorded.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 320:
				// The bind list is at stackDepth-2, and the trailing tokens up to the top extend
				// the end beyond it.
				savedState.node=nf.createSimpleExpression((TObjectName)states[stackDepth].node);
				// The cursor node is at stackDepth-9 and the list at stackDepth-5. The last five
				// symbols only widen the span.
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 321:
				savedState.node = nf.createSimpleExpression((TConstant)states[stackDepth].node);
				// nodeList also carries exception handler lists, not only bind arguments. What it
				// holds depends on the rule that produced it.
				savedState.node.setStartToken(states[stackDepth].node);
				// Adds the handler to the existing list in place and hands the same list object
				// upward.
				savedState.node.setEndToken(states[stackDepth].node);				
				// The first child is null in this form. The next rule supplies a node from
				// stackDepth-2 in that position.
				break;
			case 322:
				// The name is built from the bare token at stackDepth-3, and the symbol at
				// stackDepth-2 is not stored. The end token is set from stackDepth-1 and then from
				// the top node, so the top node is applied last.
				savedState.node = nf.createExpression(EExpressionType.function_t);
				((TExpression) savedState.node).setFunctionCall((TFunctionCall)states[stackDepth].node);	
				// The name token is at stackDepth-4 and doubles as the start token. The symbol at
				// stackDepth-3 is not stored.
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);				
				break;
			case 323:
				savedState.node = nf.createNode
					(ENodeType.T_Expression.getId(), EExpressionType.concatenate_t, states[stackDepth-1].token,
					 (TExpression)states[stackDepth-2].node, (TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				// The statement node is created but marked as not parsed.
				break;
			case 324:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-2].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].node);			
				break;
			case 325:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-4].node, states[stackDepth-2].node);
				// Only the first token comes from the stack, and collectStatementTokens gathers
				// the rest into the same list. The top token is added before that call, so the
				// list it receives is not empty.
				savedState.node.setStartToken(states[stackDepth-5].token);
				// Same as the rule above, except no select token is set on the statement.
				savedState.node.setEndToken(states[stackDepth].nodeList);		
				break;
			case 326:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-2].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].node);			
				break;
			case 327:
				savedState.node = nf.createNode
					(ENodeType.T_OpenforStmt.getId(), states[stackDepth-4].node, states[stackDepth-2].node);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);		
				break;
			case 328:
				savedState.node = nf.createNode
					(ENodeType.T_ExecImmeNode.getId(), states[stackDepth-3].node, states[stackDepth-2].node, states[stackDepth-1].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 329:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);	
				break;
			case 330:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);	
				break;
			case 331:
				savedState.node = null;
				break;
			case 332:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 333:
				savedState.node = null;
				break;
			case 334:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				tempNode.setStartToken(states[stackDepth].node);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.nodeList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 335:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(1);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.nodeList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 336:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(2);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.nodeList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 337:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(3);
				tempNode.setStartToken(states[stackDepth-2].token);
				tempNode.setEndToken(states[stackDepth].node);
				savedState.nodeList = (TBindArgumentList) nf.createNode
					(ENodeType.T_BindArgumentList.getId(), (TBindArgument) tempNode);
				break;
			case 338:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				tempNode.setStartToken(states[stackDepth].node);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-2].nodeList).addBindArgument((TBindArgument) tempNode);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			case 339:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(1);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-3].nodeList).addBindArgument((TBindArgument) tempNode);
				savedState.nodeList = states[stackDepth-3].nodeList;
				break;
			case 340:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(2);
				tempNode.setStartToken(states[stackDepth-1].token);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-3].nodeList).addBindArgument((TBindArgument) tempNode);
				savedState.nodeList = states[stackDepth-3].nodeList;
				break;
			case 341:
				tempNode = nf.createNode
					(ENodeType.T_BindArgument.getId(), states[stackDepth].node);
				((TBindArgument)tempNode).setMode(3);
				tempNode.setStartToken(states[stackDepth-2].token);
				tempNode.setEndToken(states[stackDepth].node);
				((TBindArgumentList)states[stackDepth-4].nodeList).addBindArgument((TBindArgument) tempNode);
				savedState.nodeList = states[stackDepth-4].nodeList;
				break;
			case 342:
				savedState.node = nf.createSimpleExpression((TObjectName)states[stackDepth].node); 
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 343:
				savedState.node = nf.createSimpleExpression((TConstant)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 344:
				savedState.node = nf.createSimpleExpression((TConstant)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 345:
				savedState.node = nf.createExpression(EExpressionType.function_t);
				((TExpression) savedState.node).setFunctionCall((TFunctionCall)states[stackDepth].node);	
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 346:
				savedState.node = nf.createExpression(EExpressionType.object_access_t);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 347:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 348:
				savedState.node = nf.createNode
					(ENodeType.T_Dummy.getId(), states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 349:
				savedState.node = null;
				break;
			case 350:
				savedState.node = nf.createNode
					(ENodeType.T_PlsqlPipeRowStmt.getId());
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 351:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-2].node, states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 352:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-4].node, states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 353:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-6].node, states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 354:
				savedState.node = nf.createNode
					(ENodeType.T_FetchStmt.getId(), states[stackDepth-9].node, states[stackDepth-5].nodeList);
				savedState.node.setStartToken(states[stackDepth-10].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 355:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 356:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 357:
				savedState.node = nf.createNode
					(ENodeType.T_ExceptionClause.getId(), states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 358:
				savedState.node = null;
				break;
			case 359:
				savedState.nodeList = (TExceptionHandlerList)nf.createNode
					(ENodeType.T_ExceptionHandlerList.getId(), (TExceptionHandler)states[stackDepth].node );
				break;
			case 360:
				((TExceptionHandlerList)states[stackDepth-1].nodeList).addExceptionHandler((TExceptionHandler)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-1].nodeList;
				break;
			case 361:
				savedState.node = nf.createNode
					(ENodeType.T_ExceptionHandler.getId(), null, states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 362:
				savedState.node = nf.createNode
					(ENodeType.T_ExceptionHandler.getId(), states[stackDepth-2].node, states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			case 363:
				savedState.node = nf.createNode
					(ENodeType.T_VarDeclStmt.getId(), 
							nf.createObjectName(null, null, states[stackDepth-3].token),
							states[stackDepth-1].node, 
							states[stackDepth].node, null);
				((TVarDeclStmt)savedState.node).setWhatDeclared(4);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.subtype);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 364:
				savedState.node = nf.createNode
					(ENodeType.T_VarDeclStmt.getId(), 
							nf.createObjectName(null, null, states[stackDepth-3].token),
							states[stackDepth-2].node, 
							states[stackDepth-1].node, states[stackDepth].node);
				((TVarDeclStmt)savedState.node).setWhatDeclared(1);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.variable);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 365:
				savedState.node = nf.createNode
					(ENodeType.T_VarDeclStmt.getId(),
					 nf.createObjectName(null, null, states[stackDepth-4].token),
					 states[stackDepth-2].node, states[stackDepth-1].node, states[stackDepth].node);
				((TVarDeclStmt)savedState.node).setWhatDeclared(2);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.constant);
				savedState.node.setStartToken(states[stackDepth-4].token);
				savedState.node.setEndToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 366:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 367:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 368:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), 
				states[stackDepth - 1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 369:
				savedState.node = null;
				break;
			case 370:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), 
				states[stackDepth].node);
				((TDummy)savedState.node).dbvendor = EDbVendor.dbvoracle;
				((TDummy)savedState.node).int1 = 1;
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 371:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), 
				states[stackDepth].node);
				((TDummy)savedState.node).dbvendor = EDbVendor.dbvoracle;
				((TDummy)savedState.node).int1 = 2;
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 372:
				savedState.node = null;
				break;
			case 373:
				savedState.node = nf.createNode(ENodeType.T_PlsqlNullStmt.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 374:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 375:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 376:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 377:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 378:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 379:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 380:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 381:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 382:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 383:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
					((TStatementSqlNode) savedState.node).setParsed(false);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 384:
				{
					TSelectSqlStatement statement;
					statement = new TSelectSqlStatement(EDbVendor.dbvoracle);
					statement.setSelectToken(states[stackDepth].token);
					statement.sourcetokenlist.add(states[stackDepth].token);
					collectStatementTokens(statement);
					savedState.node = statement;
					// Start and end are taken from the gathered list, not from stack entries, so
					// the node spans everything that was collected.
					savedState.node.setStartToken(statement.sourcetokenlist.get(0));
					savedState.node.setEndToken(statement.sourcetokenlist.get(statement.sourcetokenlist.size()-1));
					break;
				}
			case 385:
				{
					TSelectSqlStatement statement;
					statement = new TSelectSqlStatement(EDbVendor.dbvoracle);
					statement.sourcetokenlist.add(states[stackDepth].token);
					collectStatementTokens(statement);
					savedState.node = statement;
					savedState.node.setStartToken(statement.sourcetokenlist.get(0));
					savedState.node.setEndToken(statement.sourcetokenlist.get(statement.sourcetokenlist.size()-1));
					break;
				}
			// Rules outside 264 to 385 have no action in this method.
			default:
				break;
		}
	}


    /**
     * Runs the action for one grammar reduction, chosen by rule number, and leaves its value in
     * savedState. The symbols of the rule sit on states with the rightmost at stackDepth and the one
     * k places to its left at stackDepth - k, so a rule of n symbols spans stackDepth - (n - 1) to
     * stackDepth. For example, case 400 takes its start token from stackDepth - 8, so that rule has
     * nine symbols.
     */
    private void runRuleActions386(int rule) {
        switch (rule) {
            // Rules 386 to 394 each begin with the single keyword token on top of the stack. The
            // remaining tokens of the statement are gathered by collectStatementTokens, not by the
            // grammar.
            case 386:
                TInsertSqlStatement insertSqlStatement = new TInsertSqlStatement(EDbVendor.dbvoracle);
                insertSqlStatement.setInsertToken(states[stackDepth].token);
                // The keyword is added before collectStatementTokens runs, so it is the first
                // entry of the list that the start token is read from below.
                insertSqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(insertSqlStatement);

                savedState.node = insertSqlStatement;
                // Start and end come from the first and last entries of the collected list, so the
                // node spans every gathered token, not just the keyword.
                savedState.node.setStartToken(insertSqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(insertSqlStatement.sourcetokenlist.get(insertSqlStatement.sourcetokenlist.size() - 1));
                break;
            case 387:
                TDeleteSqlStatement deleteSqlStatement = new TDeleteSqlStatement(EDbVendor.dbvoracle);
                deleteSqlStatement.setDeleteToken(states[stackDepth].token);
                deleteSqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(deleteSqlStatement);

                savedState.node = deleteSqlStatement;
                savedState.node.setStartToken(deleteSqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(deleteSqlStatement.sourcetokenlist.get(deleteSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 388:
                TUpdateSqlStatement updateSqlStatement = new TUpdateSqlStatement(EDbVendor.dbvoracle);
                updateSqlStatement.setUpdateToken(states[stackDepth].token);
                updateSqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(updateSqlStatement);

                savedState.node = updateSqlStatement;
                savedState.node.setStartToken(updateSqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(updateSqlStatement.sourcetokenlist.get(updateSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 389:
                // The node is a TUnknownSqlStatement. Only its token list and span are filled in.
                TUnknownSqlStatement selectSqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                selectSqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(selectSqlStatement);

                savedState.node = selectSqlStatement;
                savedState.node.setStartToken(selectSqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(selectSqlStatement.sourcetokenlist.get(selectSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 390:
                TMergeSqlStatement mergeSqlStatement = new TMergeSqlStatement(EDbVendor.dbvoracle);
                mergeSqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(mergeSqlStatement);

                savedState.node = mergeSqlStatement;
                savedState.node.setStartToken(mergeSqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(mergeSqlStatement.sourcetokenlist.get(mergeSqlStatement.sourcetokenlist.size() - 1));
                break;

            case 391:
                TUnknownSqlStatement sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(sqlStatement);

                savedState.node = sqlStatement;
                savedState.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;

            case 392:
                sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(sqlStatement);

                savedState.node = sqlStatement;
                savedState.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;

            case 393:
                sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(sqlStatement);

                savedState.node = sqlStatement;
                savedState.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;

            case 394:
                sqlStatement = new TUnknownSqlStatement(EDbVendor.dbvoracle);
                sqlStatement.sourcetokenlist.add(states[stackDepth].token);
                collectStatementTokens(sqlStatement);

                savedState.node = sqlStatement;
                savedState.node.setStartToken(sqlStatement.sourcetokenlist.get(0));
                savedState.node.setEndToken(sqlStatement.sourcetokenlist.get(sqlStatement.sourcetokenlist.size() - 1));
                break;
            case 395:
                // In rules 395 to 400 each longer form adds symbols on the left, so every offset
                // shifts by the same amount. The leading token always sits one slot below the
                // first node argument: in 395 the name is at stackDepth - 2 and the start at
                // stackDepth - 3, and in 400 they are at stackDepth - 7 and stackDepth - 8.
                savedState.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), states[stackDepth - 2].node);
                savedState.node.setStartToken(states[stackDepth - 3].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 396:
                savedState.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), states[stackDepth - 3].node, states[stackDepth - 1].node);
                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 397:
                // The null stands for the argument absent in this form. It keeps the trailing
                // token in the same parameter position it has in rule 398.
                savedState.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), states[stackDepth - 4].node, null, states[stackDepth].token);
                savedState.node.setStartToken(states[stackDepth - 5].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 398:
                savedState.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), states[stackDepth - 5].node, states[stackDepth - 3].node, states[stackDepth - 1].token);
                savedState.node.setStartToken(states[stackDepth - 6].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 399:
                savedState.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), states[stackDepth - 6].node, null, states[stackDepth - 2].token, states[stackDepth].token);
                savedState.node.setStartToken(states[stackDepth - 7].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 400:
                savedState.node = nf.createNode(ENodeType.T_CallSqlNode.getId(), states[stackDepth - 7].node, states[stackDepth - 5].node, states[stackDepth - 2].token, states[stackDepth].token);
                savedState.node.setStartToken(states[stackDepth - 8].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 401:
            // Pass-through rules copy the value of their one symbol into savedState unchanged.
            case 402:
            case 403:
            case 404:
                savedState.copyFrom(states[stackDepth]);
                break;

            case 405:
                // The symbol at stackDepth - 1 is kept only as a flag: setNotNull records whether it
                // is present. The symbol on top is the index-by type and must be a TTypeName for
                // the cast to hold.
                savedState.node = nf.createNode(ENodeType.T_PlsqlTableTypeDefStmt.getId(), states[stackDepth - 6].node, states[stackDepth - 2].node);
                ((TPlsqlTableTypeDefStmt)savedState.node).setNotNull(states[stackDepth - 1].node != null);
                ((TPlsqlTableTypeDefStmt)savedState.node).setIndexByDataType((TTypeName)states[stackDepth].node);

                savedState.node.setStartToken(states[stackDepth - 7].token);
                // The end is set over the trailing symbols from left to right, so the rightmost of
                // them is applied last. The symbol at stackDepth - 1 is optional and may be null
                // (see rule 417).
                savedState.node.setEndToken(states[stackDepth - 2].node);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 406:
                // Same as rule 405 with one more leading symbol, so every offset is larger by one.
                savedState.node = nf.createNode(ENodeType.T_PlsqlTableTypeDefStmt.getId(), states[stackDepth - 7].node, states[stackDepth - 2].node);
                ((TPlsqlTableTypeDefStmt)savedState.node).setNotNull(states[stackDepth - 1].node != null);
                ((TPlsqlTableTypeDefStmt)savedState.node).setIndexByDataType((TTypeName)states[stackDepth].node);

                savedState.node.setStartToken(states[stackDepth - 8].token);
                // The symbol at stackDepth - 9 lies left of the token at stackDepth - 8 and is applied
                // second.
                savedState.node.setStartToken(states[stackDepth - 9].node);
                savedState.node.setEndToken(states[stackDepth - 2].node);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;

            case 407:
                // Rules 407 and 408 both map their one token to pls_integer_t.
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.pls_integer_t);
                savedState.node.setStartToken(states[stackDepth].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 408:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.pls_integer_t);
                savedState.node.setStartToken(states[stackDepth].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 409:
                // Rules 409 to 415 build sized types. The shorter forms read the size at stackDepth
                // - 1 and the longer ones at stackDepth - 2, because one extra symbol sits between
                // the size and the closing token.
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar2_t, states[stackDepth - 1].node);
                savedState.node.setStartToken(states[stackDepth - 3].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 410:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar2_t, states[stackDepth - 2].node);
                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 411:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar_t, states[stackDepth - 1].node);
                savedState.node.setStartToken(states[stackDepth - 3].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 412:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.varchar_t, states[stackDepth - 2].node);
                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 413:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.long_t);
                savedState.node.setStartToken(states[stackDepth].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 414:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.string_t, states[stackDepth - 1].node);
                savedState.node.setStartToken(states[stackDepth - 3].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 415:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.string_t, states[stackDepth - 2].node);
                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 416:
                savedState.node = states[stackDepth].node;
                break;

            case 417:
                // The empty alternative yields a null node. The not-null checks in rules 405, 406,
                // 420 to 423 and 427 test exactly this null.
                savedState.node = null;
                break;

            case 418:
                savedState.copyFrom(states[stackDepth]);
                break;
            case 419:
                savedState.node = states[stackDepth].node;
                // Keeps the node on top but moves its start to the symbol before it.
                savedState.node.setStartToken(states[stackDepth - 1].node);
                break;
            case 420:
                // Rules 420 to 423 differ only in how many symbols come first. In every form the
                // size limit is at stackDepth - 4, the element type at stackDepth - 1 and the optional
                // not-null symbol on top, which also makes it the last end applied.
                savedState.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), states[stackDepth - 8].node, states[stackDepth - 1].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setSizeLimit((TConstant)states[stackDepth - 4].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setNotNull(states[stackDepth].node != null);

                savedState.node.setStartToken(states[stackDepth - 9].token);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 421:
                savedState.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), states[stackDepth - 9].node, states[stackDepth - 1].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setSizeLimit((TConstant)states[stackDepth - 4].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setNotNull(states[stackDepth].node != null);

                savedState.node.setStartToken(states[stackDepth - 10].token);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 422:
                savedState.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), states[stackDepth - 9].node, states[stackDepth - 1].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setSizeLimit((TConstant)states[stackDepth - 4].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setNotNull(states[stackDepth].node != null);

                savedState.node.setStartToken(states[stackDepth - 10].token);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 423:
                savedState.node = nf.createNode(ENodeType.T_PlsqlVarrayTypeDefStmt.getId(), states[stackDepth - 10].node, states[stackDepth - 1].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setSizeLimit((TConstant)states[stackDepth - 4].node);
                ((TPlsqlVarrayTypeDefStmt)savedState.node).setNotNull(states[stackDepth].node != null);

                savedState.node.setStartToken(states[stackDepth - 11].token);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 424:
                // The field list is read from nodeList, not node, since list rules 425 and 426
                // write only nodeList.
                savedState.node = nf.createNode(ENodeType.T_PlsqlRecordTypeDefStmt.getId(), states[stackDepth - 5].node, states[stackDepth - 1].nodeList);

                savedState.node.setStartToken(states[stackDepth - 6].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 425:
                // Rules 425 and 426 build the list left-recursively. The first item creates the
                // list. Each later item is appended to the list at stackDepth - 2, skipping the
                // symbol at stackDepth - 1, and that same list object is passed up, so no copy is
                // made per item.
                savedState.nodeList = (TParameterDeclarationList)nf.createNode(ENodeType.T_ParameterDeclarationList.getId(), states[stackDepth].node);
                break;
            case 426:
                ((TParameterDeclarationList)states[stackDepth - 2].nodeList).addParameterDeclarationItem((TParameterDeclaration)states[stackDepth].node);
                savedState.nodeList = states[stackDepth - 2].nodeList;
                break;
            case 427:
                // The symbol at stackDepth - 1 is left out of the node. It is only tested for null
                // to set the not-null flag.
                savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 3].node, states[stackDepth - 2].node, states[stackDepth].node);

                ((TParameterDeclaration)savedState.node).setNotNull(states[stackDepth - 1].node != null);

                savedState.node.setStartToken(states[stackDepth - 3].node);
                savedState.node.setEndToken(states[stackDepth - 2].node);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 428:
                // Rules 428 to 435 set the kind to 1, 2, 3 or 4 depending on the form. Rules 432,
                // 433 and 434 pass no node to createNode, while the others pass the symbol on top.
                // The parameter list, at stackDepth - 2 or stackDepth - 4, comes from node and may be
                // null (rules 436 and 437).
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), states[stackDepth].node);

                ((TCursorDeclStmt)savedState.node).setCursorName((TObjectName)states[stackDepth - 3].node);
                ((TCursorDeclStmt)savedState.node).setCursorParameterDeclarations((TParameterDeclarationList)states[stackDepth - 2].node);
                ((TCursorDeclStmt)savedState.node).setKind(1);

                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 429:
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), states[stackDepth].node);

                ((TCursorDeclStmt)savedState.node).setCursorName((TObjectName)states[stackDepth - 3].node);
                ((TCursorDeclStmt)savedState.node).setCursorParameterDeclarations((TParameterDeclarationList)states[stackDepth - 2].node);
                ((TCursorDeclStmt)savedState.node).setKind(1);

                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 430:
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), states[stackDepth].node);

                ((TCursorDeclStmt)savedState.node).setCursorName((TObjectName)states[stackDepth - 5].node);
                ((TCursorDeclStmt)savedState.node).setCursorParameterDeclarations((TParameterDeclarationList)states[stackDepth - 4].node);
                ((TCursorDeclStmt)savedState.node).setRowtype((TTypeName)states[stackDepth - 2].node);
                ((TCursorDeclStmt)savedState.node).setKind(1);

                savedState.node.setStartToken(states[stackDepth - 6].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 431:
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), states[stackDepth].node);

                ((TCursorDeclStmt)savedState.node).setCursorName((TObjectName)states[stackDepth - 5].node);
                ((TCursorDeclStmt)savedState.node).setCursorParameterDeclarations((TParameterDeclarationList)states[stackDepth - 4].node);
                ((TCursorDeclStmt)savedState.node).setRowtype((TTypeName)states[stackDepth - 2].node);
                ((TCursorDeclStmt)savedState.node).setKind(1);

                savedState.node.setStartToken(states[stackDepth - 6].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;

            case 432:
                // Rules 432 and 433 set a cursor type name instead of a cursor name, and their
                // span ends at a token rather than a node.
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId());

                ((TCursorDeclStmt)savedState.node).setKind(4);
                ((TCursorDeclStmt)savedState.node).setCursorTypeName((TObjectName)states[stackDepth - 4].node);

                savedState.node.setStartToken(states[stackDepth - 5].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 433:
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId());

                ((TCursorDeclStmt)savedState.node).setCursorTypeName((TObjectName)states[stackDepth - 6].node);
                ((TCursorDeclStmt)savedState.node).setRowtype((TTypeName)states[stackDepth - 1].node);
                ((TCursorDeclStmt)savedState.node).setKind(4);

                savedState.node.setStartToken(states[stackDepth - 7].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 434:
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId());

                ((TCursorDeclStmt)savedState.node).setCursorName((TObjectName)states[stackDepth - 3].node);
                ((TCursorDeclStmt)savedState.node).setCursorParameterDeclarations((TParameterDeclarationList)states[stackDepth - 2].node);
                ((TCursorDeclStmt)savedState.node).setRowtype((TTypeName)states[stackDepth].node);
                ((TCursorDeclStmt)savedState.node).setKind(2);

                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 435:
                savedState.node = nf.createNode(ENodeType.T_CursorDeclStmt.getId(), states[stackDepth].node);

                ((TCursorDeclStmt)savedState.node).setCursorName((TObjectName)states[stackDepth - 5].node);
                ((TCursorDeclStmt)savedState.node).setCursorParameterDeclarations((TParameterDeclarationList)states[stackDepth - 4].node);
                ((TCursorDeclStmt)savedState.node).setRowtype((TTypeName)states[stackDepth - 2].node);
                ((TCursorDeclStmt)savedState.node).setKind(3);

                savedState.node.setStartToken(states[stackDepth - 6].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;

            case 436:
                // Moves the parameter list from nodeList into node, because the cursor rules above
                // read the list from node. Rule 437 gives null when there is no list, so those
                // casts may receive null.
                savedState.node = states[stackDepth - 1].nodeList;
                break;
            case 437:
                savedState.node = null;
                break;
            case 438:
                savedState.nodeList = (TParameterDeclarationList)nf.createNode(ENodeType.T_ParameterDeclarationList.getId(), states[stackDepth].node);
                break;
            case 439:
                ((TParameterDeclarationList)states[stackDepth - 2].nodeList).addParameterDeclarationItem((TParameterDeclaration)states[stackDepth].node);
                savedState.nodeList = states[stackDepth - 2].nodeList;
                break;
            case 440:
                savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 3].node, states[stackDepth - 1].node, states[stackDepth].node);

                // The token at stackDepth - 2 is optional, and rule 442 sets it to null when it is
                // absent. Only its presence sets mode 1; otherwise setMode is not called at all.
                if (states[stackDepth - 2].token != null) {
                    ((TParameterDeclaration)savedState.node).setMode(1);
                }
                savedState.node.setStartToken(states[stackDepth - 3].node);
                savedState.node.setEndToken(states[stackDepth - 1].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 441:
                savedState.copyFrom(states[stackDepth]);
                break;
            case 442:
                savedState.token = null;
                break;

            //////////// // parameter type
            case 443:
                // The data type is taken from the last token of the object name, so a qualified
                // name is typed by its final part.
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.generic_t);
                ((TTypeName)savedState.node).setDataTypeByToken(((TObjectName)states[stackDepth].node).getEndToken());
                savedState.node.setStartToken(states[stackDepth].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;

            case 444:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.generic_t);
                // The attribute node covers only the trailing token, while the type name spans
                // from the name at stackDepth - 2 to that token. Rule 445 is the same with the
                // rowtype attribute.
                tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(), EDataTypeAttribute.plsql_type_t);
                tempNode.setStartToken(states[stackDepth].token);
                tempNode.setEndToken(states[stackDepth].token);
                ((TTypeName)savedState.node).getDatatypeAttributeList().addNode((TDatatypeAttribute)tempNode);
                savedState.node.setStartToken(states[stackDepth - 2].node);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 445:
                savedState.node = nf.createNode(ENodeType.T_Typename.getId(), EDataType.generic_t);
                tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(), EDataTypeAttribute.plsql_rowtype_t);
                tempNode.setStartToken(states[stackDepth].token);
                tempNode.setEndToken(states[stackDepth].token);
                ((TTypeName)savedState.node).getDatatypeAttributeList().addNode((TDatatypeAttribute)tempNode);
                savedState.node.setStartToken(states[stackDepth - 2].node);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 446:
                // The declared name is built from the token at stackDepth - 1 alone, and the span
                // starts at that token.
                savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId(), nf.createObjectName(null, null, states[stackDepth - 1].token), null, null, null);
                ((TVarDeclStmt)savedState.node).setWhatDeclared(3);
                ((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.exception);

                savedState.node.setStartToken(states[stackDepth - 1].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 447:
                // Rules 447 and 448 grow an object-name list in node, in the same way rules 425
                // and 426 grow one in nodeList.
                savedState.node = (TObjectNameList)nf.createNode(ENodeType.T_ObjectNameList.getId(), (TObjectName)states[stackDepth].node);
                break;
            case 448:
                ((TObjectNameList)states[stackDepth - 2].node).addObjectName((TObjectName)states[stackDepth].node);
                savedState.node = states[stackDepth - 2].node;
                break;
            case 449:
                // The exception name comes from the token at stackDepth - 3 and the error number
                // from stackDepth - 1. The span runs from stackDepth - 6, so the rule has seven
                // symbols.
                savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
                ((TVarDeclStmt)savedState.node).setWhatDeclared(5);
                ((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_exception_init);
                ((TVarDeclStmt)savedState.node).setException_name(nf.createObjectName(null, states[stackDepth - 3].token, null));
                ((TVarDeclStmt)savedState.node).setError_number((TExpression)states[stackDepth - 1].node);

                savedState.node.setStartToken(states[stackDepth - 6].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 450:
                savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
                ((TVarDeclStmt)savedState.node).setWhatDeclared(10);
                ((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_interface);

                // Only the declare type and the span are kept; none of the nine symbols is stored
                // in the node.
                savedState.node.setStartToken(states[stackDepth - 8].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 451:
                savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
                ((TVarDeclStmt)savedState.node).setWhatDeclared(6);
                ((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_autonomous_transaction);

                savedState.node.setStartToken(states[stackDepth - 1].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;

            case 452:
                // The span runs from the target node on the left to the value node on the right.
                savedState.node = nf.createNode(ENodeType.T_AssignStmt.getId(), states[stackDepth - 2].node, states[stackDepth].node);

                savedState.node.setStartToken(states[stackDepth - 2].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 453:
                savedState.copyFrom(states[stackDepth]);
                break;
            case 454:
                // Wraps a bare function call in a function_t expression with the same span, so it
                // can stand where an expression node is expected.
                savedState.node = nf.createExpression(EExpressionType.function_t);
                ((TExpression)savedState.node).setFunctionCall((TFunctionCall)states[stackDepth].node);
                savedState.node.setStartToken(states[stackDepth].node);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 455:
            case 456:
                savedState.copyFrom(states[stackDepth]);
                break;

            case 457:
                break;
            case 458:
                break;
            case 459:
                break;
            case 460:
                break;
            case 461:
                break;
            case 462:
                break;
            case 463:
                break;
            case 464:
                break;
            case 465:
                break;
            case 466:
                break;
            case 467:
                break;
            case 468:
                break;
            case 469:
                break;
            case 470:
                break;
            case 471:
                break;
            case 472:
                break;
            case 473:
                break;
            case 474:
                break;
            case 475:
                break;
            case 476:
                break;
            case 477:
                break;
            case 478:
                break;
            case 479:
                break;
            case 480:
                break;
            case 481:
                break;
            case 482:
                break;
            case 483:
                break;
            case 484:
                break;
            case 485:
                break;
            case 486:
                break;
            case 487:
                break;

            case 488:

                break;
            case 489:

                break;
            case 490:

                break;
            case 491:

                break;
            case 492:

                break;
            case 493:

                break;
            case 494:

                break;
            case 495:

                break;
            case 496:

                break;
            case 497:

                break;
            case 498:

                break;
            case 499:

                break;
            case 500:

                break;
            case 501:

                break;
            case 502:

                break;
            case 503:

                break;
            case 504:

                break;
            case 505:

                break;

            //<exit>
            case 506:
                // Rules 506 to 509 cover exit with nothing after it, with a label only, with a
                // label and the symbol on top, or with only the symbol on top. When present, the
                // label always sits right after the leading token.
                savedState.node = nf.createNode(ENodeType.T_ExitStmt.getId());
                savedState.node.setStartToken(states[stackDepth].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 507:
                savedState.node = nf.createNode(ENodeType.T_ExitStmt.getId());
                ((TExitStmt)savedState.node).setExitlabelName((TObjectName)states[stackDepth].node);
                savedState.node.setStartToken(states[stackDepth - 1].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 508:
                // The symbol on top is handed to createNode, and the label is set separately
                // afterwards.
                savedState.node = nf.createNode(ENodeType.T_ExitStmt.getId(), states[stackDepth].node);
                ((TExitStmt)savedState.node).setExitlabelName((TObjectName)states[stackDepth - 2].node);
                savedState.node.setStartToken(states[stackDepth - 3].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 509:
                savedState.node = nf.createNode(ENodeType.T_ExitStmt.getId(), states[stackDepth].node);
                savedState.node.setStartToken(states[stackDepth - 2].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 510:
            case 511:
                savedState.copyFrom(states[stackDepth]);
                break;
            case 512:
                savedState.node = nf.createNode(ENodeType.T_PlsqlGotoStmt.getId(), states[stackDepth].node);
                savedState.node.setStartToken(states[stackDepth - 1].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;

            //<if_statement>
            case 513:
                // In rules 513 to 516 the condition comes from node and the statement lists from
                // nodeList. The else list is passed as null in the forms that have none.
                savedState.node = nf.createNode(ENodeType.T_IfStmt.getId(), states[stackDepth - 4].node, states[stackDepth - 2].nodeList, null);

                savedState.node.setStartToken(states[stackDepth - 5].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 514:
                savedState.node = nf.createNode(ENodeType.T_IfStmt.getId(), states[stackDepth - 6].node, states[stackDepth - 4].nodeList, states[stackDepth - 2].nodeList);

                savedState.node.setStartToken(states[stackDepth - 7].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 515:
                // The elsif list sits at stackDepth - 2 here and at stackDepth - 4 in rule 516. It is
                // set after the node is created.
                savedState.node = nf.createNode(ENodeType.T_IfStmt.getId(), states[stackDepth - 5].node, states[stackDepth - 3].nodeList, null);
                ((TIfStmt)savedState.node).setElsifStmts((TStatementListSqlNode)states[stackDepth - 2].nodeList);

                savedState.node.setStartToken(states[stackDepth - 6].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 516:
                savedState.node = nf.createNode(ENodeType.T_IfStmt.getId(), states[stackDepth - 7].node, states[stackDepth - 5].nodeList, states[stackDepth - 2].nodeList);
                ((TIfStmt)savedState.node).setElsifStmts((TStatementListSqlNode)states[stackDepth - 4].nodeList);

                savedState.node.setStartToken(states[stackDepth - 8].token);
                savedState.node.setEndToken(states[stackDepth].token);
                break;
            case 517:
                // Rules 517 and 518 wrap each statement in a TStatementSqlNode before it joins the
                // list. Rule 517 appends to the list at stackDepth - 1, with no separator symbol
                // between, and rule 518 starts a new list.
                tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
                ((TStatementListSqlNode)states[stackDepth - 1].nodeList).addStatementSqlNode((TStatementSqlNode)tempNode);
                savedState.nodeList = states[stackDepth - 1].nodeList;
                break;
            case 518:
                tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
                savedState.nodeList = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(), (TStatementSqlNode)tempNode);
                break;
            case 519:
                savedState.node = nf.createNode(ENodeType.T_ElsifStmt.getId(), states[stackDepth - 2].node, states[stackDepth].nodeList);
                savedState.node.setStartToken(states[stackDepth - 3].token);
                // The end is the statement list, so the elsif span reaches its last statement.
                savedState.node.setEndToken(states[stackDepth].nodeList);
                break;

            case 520:
                // The loop index name is built from the token at stackDepth - 3, and the bounds
                // clause is kept as a TDummy. Rule 521 is the same except for two more symbols
                // between the bounds and the body on top.
                savedState.node = nf.createNode(ENodeType.T_PlsqlForallStmt.getId(), nf.createObjectName(null, states[stackDepth - 3].token, null), states[stackDepth].node);
                ((TPlsqlForallStmt)savedState.node).setBoundsClause((TDummy)states[stackDepth - 1].node);

                savedState.node.setStartToken(states[stackDepth - 4].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;
            case 521:
                savedState.node = nf.createNode(ENodeType.T_PlsqlForallStmt.getId(), nf.createObjectName(null, states[stackDepth -5].token, null), states[stackDepth].node);
                ((TPlsqlForallStmt)savedState.node).setBoundsClause((TDummy)states[stackDepth - 3].node);

                savedState.node.setStartToken(states[stackDepth -6].token);
                savedState.node.setEndToken(states[stackDepth].node);
                break;

        }
    }

	// Builds the tree node for the reduction of the given grammar rule.
	private void runRuleActions522(int ruleIndex) {
		// The right-hand-side symbols sit on states: states[stackDepth] is the last one and
		// states[stackDepth - k] is the one k places before it. Adding or removing a symbol in a
		// rule shifts every offset in its case. Separators and keywords are skipped by offset,
		// never read.
		switch (ruleIndex) {
			case 522:
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node = nf.createNode(ENodeType.T_PlsqlForallStmt.getId(), nf.createObjectName(null, states[stackDepth - 4].token, null), tempNode);
				((TPlsqlForallStmt)savedState.node).setBoundsClause((TDummy)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 523:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
				((TDummy)savedState.node).int1 = 1;
				((TDummy)savedState.node).node2 = states[stackDepth - 2].node;
				((TDummy)savedState.node).node3 = states[stackDepth].node;
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 524:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), nf.createObjectName(null, states[stackDepth].token, null));
				((TDummy)savedState.node).int1 = 2;
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 525:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), nf.createObjectName(null, states[stackDepth - 4].token, null));
				((TDummy)savedState.node).int1 = 2;
				((TDummy)savedState.node).node2 = states[stackDepth - 2].node;
				((TDummy)savedState.node).node3 = states[stackDepth].node;
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 526:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), nf.createObjectName(null, states[stackDepth - 2].token, null));
				((TDummy)savedState.node).int1 = 3;
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 527:
				savedState.node = nf.createNode(ENodeType.T_CaseStmt.getId(), states[stackDepth - 2].node);
				((TCaseStmt)savedState.node).setEndlabelName((TObjectName)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				// This sets an end from the token before the last symbol. It only matters if the
				// call below leaves the end unset.
				savedState.node.setEndToken(states[stackDepth - 1].token);
				// The end token of the following symbol is set after the one before it. If both
				// calls set an end, the later one is what remains, so this order must be kept.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 528:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList);
				((TLoopStmt)savedState.node).setKind(1);
				savedState.node.setStartToken(states[stackDepth - 3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 529:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(2);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 530:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 8].node, states[stackDepth - 6].node, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 531:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 9].node, states[stackDepth - 6].node, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(3);
				((TLoopStmt)savedState.node).setReverse(true);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 532:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 6].node);
				((TLoopStmt)savedState.node).setKind(4);
				((TLoopStmt)savedState.node).setSubquery((TSelectSqlStatement)states[stackDepth - 4].node);
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 533:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 6].node, states[stackDepth - 4].node);
				((TLoopStmt)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 534:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 9].node, states[stackDepth - 7].node);
				((TLoopStmt)savedState.node).setKind(4);
				((TLoopStmt)savedState.node).setCursorParameterNames((TExpressionList)states[stackDepth - 5].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 535:
				savedState.node = nf.createNode(ENodeType.T_LoopStmt.getId(), states[stackDepth - 2].nodeList, states[stackDepth - 8].node, states[stackDepth - 6].node);
				((TLoopStmt)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 536:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 537:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 538:
				savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
				((TObjectName)savedState.node).setObjectType(15);
				break;
			case 539:
				savedState.node = nf.createNode(ENodeType.T_RaiseStmt.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 540:
				savedState.node = nf.createNode(ENodeType.T_RaiseStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 541:
				savedState.node = nf.createNode(ENodeType.T_ReturnStmt.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 542:
				savedState.node = nf.createNode(ENodeType.T_ReturnStmt.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 543:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 11].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 544:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 10].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 545:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 10].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 8].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 12].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 546:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 7].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 11].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 547:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 4].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 3].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 2].node);
				((TCreateProcedureSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 548:
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				tempNode.setStartToken(states[stackDepth - 1].node);
				tempNode.setEndToken(states[stackDepth].token);
				savedState.nodeList = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(), (TStatementSqlNode)tempNode);
				break;
			case 549:
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				tempNode.setStartToken(states[stackDepth - 1].node);
				tempNode.setEndToken(states[stackDepth].token);
				((TStatementListSqlNode)states[stackDepth - 2].nodeList).addStatementSqlNode((TStatementSqlNode)tempNode);
				savedState.nodeList = states[stackDepth - 2].nodeList;
				break;
			case 550:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 1].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 551:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 1].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 552:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 3].node);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 2].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(3);
				((TCreateProcedureSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 553:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 554:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 555:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 10].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 8].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 7].node);
				((TCreateProcedureSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 11].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 556:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 9].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 8].node);
				((TCreateProcedureSqlNode)savedState.node).setInnerStmts((TStatementListSqlNode)states[stackDepth - 7].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 6].node);
				((TCreateProcedureSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateProcedureSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 557:
				savedState.node = nf.createNode(ENodeType.T_CreateProcedureSqlNode.getId(), states[stackDepth - 4].node);
				((TCreateProcedureSqlNode)savedState.node).setKind(2);
				((TCreateProcedureSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 3].node);
				((TCreateProcedureSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 2].node);
				((TCreateProcedureSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 558:
				savedState.node = states[stackDepth - 1].nodeList;
				break;
			case 559:
				savedState.node = null;
				break;
			case 560:
				savedState.node = null;
				break;
			case 561:
				savedState.nodeList = (TParameterDeclarationList)nf.createNode(ENodeType.T_ParameterDeclarationList.getId(), states[stackDepth].node);
				break;
			case 562:
				((TParameterDeclarationList)states[stackDepth - 2].nodeList).addParameterDeclarationItem((TParameterDeclaration)states[stackDepth].node);
				savedState.nodeList = states[stackDepth - 2].nodeList;
				break;
			case 563:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 2].node, states[stackDepth - 1].node, states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 564:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 3].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(1);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 565:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 3].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(2);
				savedState.node.setStartToken(states[stackDepth - 3].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 566:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 4].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(3);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 567:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 4].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(1);
				((TParameterDeclaration)savedState.node).setNocopy(true);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 568:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 4].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(2);
				((TParameterDeclaration)savedState.node).setNocopy(true);
				savedState.node.setStartToken(states[stackDepth - 4].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 569:
				savedState.node = nf.createNode(ENodeType.T_ParameterDeclaration.getId(), states[stackDepth - 5].node, states[stackDepth - 1].node, states[stackDepth].node);
				((TParameterDeclaration)savedState.node).setMode(3);
				((TParameterDeclaration)savedState.node).setNocopy(true);
				savedState.node.setStartToken(states[stackDepth - 5].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 570:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 12].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 9].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 13].token);
				// The start is set from the token at -13 and then from the node at -14. The
				// earlier symbol is applied last so that it wins when it sets a value, since it
				// comes first in the text.
				savedState.node.setStartToken(states[stackDepth - 14].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 571:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 10].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 12].token);
				savedState.node.setStartToken(states[stackDepth - 13].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 572:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 573:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setImplementionType((TObjectName)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 574:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 575:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 576:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 577:
				savedState.node = null;
				break;
			case 578:
				savedState.node = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(), (TDummy)states[stackDepth].node);
				break;
			case 579:
				((TDummyList)states[stackDepth - 1].node).addDummyItem((TDummy)states[stackDepth].node);
				savedState.node = states[stackDepth - 1].node;
				break;
			case 580:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 581:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].token);
				break;
			case 582:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 583:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 584:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(), states[stackDepth].node);
				break;
			case 585:
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
				savedState.node.setStartToken(states[stackDepth - 2].token);
				savedState.node.setEndToken(readStatement());
				break;
			case 586:
				savedState.node = nf.createNode(ENodeType.T_InvokerRightsClause.getId(), nf.createObjectName(null, null, states[stackDepth].token));
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 587:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 588:
				savedState.node = null;
				break;
			case 589:
				savedState.node = nf.createNode(ENodeType.T_ParallelEnableClause.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 590:
				savedState.node = nf.createNode(ENodeType.T_ParallelEnableClause.getId(), states[stackDepth - 4].node);
				((TParallelEnableClause)savedState.node).setStreamingClause((TStreamingClause)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 7].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 591:
				savedState.node = nf.createNode(ENodeType.T_ParallelEnableClause.getId(), states[stackDepth - 7].node, states[stackDepth - 3].nodeList);
				((TParallelEnableClause)savedState.node).setStreamingClause((TStreamingClause)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 10].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 592:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 593:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 594:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 595:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 596:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 597:
				savedState.node = null;
				break;
			case 598:
				savedState.node = nf.createNode(ENodeType.T_StreamingClause.getId(), states[stackDepth - 4].node, states[stackDepth - 1].nodeList);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 599:
				savedState.node = nf.createNode(ENodeType.T_ResultCacheClause.getId());
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 600:
				savedState.node = nf.createNode(ENodeType.T_ResultCacheClause.getId());
				savedState.node.setStartToken(states[stackDepth - 3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 601:
				savedState.node = nf.createNode(ENodeType.T_ResultCacheClause.getId(), states[stackDepth - 1].nodeList);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				// The body statement at -1 is wrapped first, because the FORALL node takes a
				// statement node and not a bare statement. The index name is at -4 and the bounds
				// at -2.
				break;
			// int1 records which bounds form was matched. Form 1 keeps the two operands at -2 and
			// at the last symbol in node2 and node3, with no name.
			case 602:
				// Form 2 with only a name, taken from the last symbol. Unlike 525, node2 and node3
				// are not filled here, so readers of form 2 must not rely on them.
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 5].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 2].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 1].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(3);
				// Kind 2 adds one node at -4 ahead of the loop keyword.
				savedState.node.setStartToken(states[stackDepth - 6].token);
				// Kind 3 takes the loop body list plus three nodes: the index at -8 and the two
				// bounds at -6 and -4.
				savedState.node.setEndToken(states[stackDepth - 2].node);
				// Like 530, but the extra symbol sits between the index and the lower bound. The
				// index moves from -8 to -9 and the start from -9 to -10, while the bounds stay at
				// -6 and -4.
				savedState.node.setEndToken(states[stackDepth - 1].node);
				// Kind 4 with an inline subquery at -4. The subquery is set through setSubquery
				// rather than passed to createNode, so only two nodes are given here.
				savedState.node.setEndToken(states[stackDepth].token);
				// Kind 4 again, but the node at -4 goes to createNode as a third argument instead
				// of to setSubquery.
				break;
			// Kind 4 with cursor arguments. The expression list at -5 is stored separately, and
			// the nodes at -9 and -7 go to createNode.
			case 603:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 5].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 2].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 1].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(3);
				// With an operand, the keyword is at -1 and the operand is the last symbol.
				savedState.node.setStartToken(states[stackDepth - 6].token);
				// A bare return is the single keyword token.
				savedState.node.setEndToken(states[stackDepth - 2].node);
				savedState.node.setEndToken(states[stackDepth - 1].node);
				// Body variants share a tail: statements at -3, exception clause at -2, and the
				// closing part as the last symbol. A declare section adds one symbol at -5, which
				// shifts the header offsets by one (compare 544).
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			// An extra inner statement list at -8 shifts the name, parameters and start one place
			// further left than in 543.
			case 604:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(3);
				((TCreateFunctionSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				// Kind 3 with a call spec and no invoker-rights clause, so the name is at -3, not
				// -4.
				savedState.node.setStartToken(states[stackDepth - 8].token);
				// Same layout as 543, but kind 2 is set and the start is a token at -10 rather
				// than a node.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 605:
				savedState.copyFrom(states[stackDepth]);
				// Kind 2 counterpart of 547. Here the start is a token, not a node.
				break;
			// This passes the list at -1 up through the node field rather than nodeList. The
			// surrounding symbols, presumably brackets, are dropped.
			case 606:
				// An absent optional part yields null, and the nodes that take it get null.
				savedState.token = null;
				break;
			// The first parameter starts the list that 562 extends.
			case 607:
				// This is left-recursive: the list at -2 grows in place, and the separator at -1
				// is skipped.
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 12].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(2);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 9].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setDeclareStmts((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				// Functions put the return type at -9 and the hint list at -8. Omitting the
				// declare section in 571 shifts every header offset by one.
				savedState.node.setStartToken(states[stackDepth - 13].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				// The call-spec form has no body, so the header sits near the top of the stack.
				savedState.node.setEndToken(states[stackDepth].node);
				// Like 572, but the last symbol is stored as the implementation type instead of a
				// call spec.
				break;
			case 608:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 11].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 10].node);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 8].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(2);
				((TCreateFunctionSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreateFunctionSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 12].token);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// The end comes from readStatement() instead of from a stacked symbol, so this
				// node's span is not limited to the rule's own symbols.
				break;
			// The last token becomes a name and the keyword before it starts the span.
			case 609:
				savedState.node = nf.createNode(ENodeType.T_CreateFunctionSqlNode.getId(), states[stackDepth - 7].node);
				((TCreateFunctionSqlNode)savedState.node).setParameters((TParameterDeclarationList)states[stackDepth - 6].node);
				((TCreateFunctionSqlNode)savedState.node).setKind(2);
				((TCreateFunctionSqlNode)savedState.node).setReturnDataType((TTypeName)states[stackDepth - 4].node);
				((TCreateFunctionSqlNode)savedState.node).setFuncHintList((TDummyList)states[stackDepth - 3].node);
				((TCreateFunctionSqlNode)savedState.node).setCallSpec((TCallSpec)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 610:
				savedState.copyFrom(states[stackDepth]);
				// The operand at -4 and the list at -1 are taken, and the brackets and keywords
				// around them are skipped.
				break;
			case 611:
				// With no list, the span still runs from the keyword at -3 to the last token.
				savedState.copyFrom(states[stackDepth]);
				// The list at -1 sits inside brackets whose tokens are skipped.
				break;
			// 602 and 603 build the same node. The ends are applied left to right, so the final
			// token wins whenever it sets a value.
			case 612:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 5].node);
				((TCreatePackageSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 4].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations((TStatementListSqlNode)states[stackDepth - 2].nodeList);
				((TCreatePackageSqlNode)savedState.node).setKind(3);
				// Kind 2 counterpart of 570. Here the start is a single token at -13, with no
				// second start call.
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setStartToken(states[stackDepth - 7].node);
				// Kind 2 with a call spec as the last symbol and no body.
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			// Kind 3 package with an invoker-rights clause at -4 and items at -2. The start is set
			// from -6 and then -7, so the earlier symbol wins if it sets a value.
			case 613:
				// The same as 612 with no item list, so the offsets shrink by one.
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 4].node);
				((TCreatePackageSqlNode)savedState.node).setInvokerRightsClause((TInvokerRightsClause)states[stackDepth - 3].node);
				((TCreatePackageSqlNode)savedState.node).setKind(3);
				savedState.node.setStartToken(states[stackDepth - 5].token);
				savedState.node.setStartToken(states[stackDepth - 6].node);
				// This is the only wrapper with no terminator token, so the start and end both
				// come from the one node.
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				// Statement wrappers end at the terminator token that follows the statement.
				break;
			case 614:
				savedState.nodeList = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(), (TStatementSqlNode)states[stackDepth].node);
				break;
			case 615:
				((TStatementListSqlNode)states[stackDepth - 1].nodeList).addStatementSqlNode((TStatementSqlNode)states[stackDepth].node);
				// whatDeclared and declareType are set as a pair. Changing one without the other
				// leaves the node inconsistent.
				savedState.nodeList = states[stackDepth - 1].nodeList;
				// Kind 4 package with only items.
				break;
			// Kind 4 with items at -5 and an initialisation body at -3 and -2, which shifts the
			// header to -7.
			case 616:
				// Kind 4 with a body and no items.
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 617:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 618:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 619:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 620:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 621:
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(), states[stackDepth - 1].node);
				savedState.node.setStartToken(states[stackDepth - 1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 622:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(9);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_restrict_references);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 623:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(9);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_restrict_references);
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 624:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(7);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_serially_reusable);
				savedState.node.setStartToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 625:
				savedState.copyFrom(states[stackDepth]);
				break;
			case 626:
				savedState.node = nf.createNode(ENodeType.T_VarDeclStmt.getId());
				((TVarDeclStmt)savedState.node).setWhatDeclared(8);
				((TVarDeclStmt)savedState.node).setDeclareType(EDeclareType.pragma_timestamp);
				savedState.node.setStartToken(states[stackDepth - 4].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			case 627:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 4].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations((TStatementListSqlNode)states[stackDepth - 2].nodeList);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth - 6].token);
				savedState.node.setStartToken(states[stackDepth - 7].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 628:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 7].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations((TStatementListSqlNode)states[stackDepth - 5].nodeList);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				((TCreatePackageSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreatePackageSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 9].token);
				savedState.node.setStartToken(states[stackDepth - 10].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			case 629:
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(), states[stackDepth - 6].node);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				((TCreatePackageSqlNode)savedState.node).setStmts((TStatementListSqlNode)states[stackDepth - 3].nodeList);
				((TCreatePackageSqlNode)savedState.node).setExceptionClause((TExceptionClause)states[stackDepth - 2].node);
				savedState.node.setStartToken(states[stackDepth - 8].token);
				savedState.node.setStartToken(states[stackDepth - 9].node);
				savedState.node.setEndToken(states[stackDepth - 1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
		}
	}


	/**
	 * Runs the semantic action for one reduced grammar rule. states[stackDepth] holds the
	 * rightmost symbol of the rule, and states[stackDepth-k] holds the symbol k places to its
	 * left. The result is left in savedState. Symbols are reached only by offset, so changing a
	 * rule's length means rewriting every offset in its case.
	 */
	private void runRuleActions630( int ruleNumber ) {
		switch ( ruleNumber ) {
			case 630 :  {
				// For this alternative the definitions are set to null and the kind to 4. The name
				// node sits three places down.
				savedState.node = nf.createNode(ENodeType.T_CreatePackageSqlNode.getId(),states[stackDepth-3].node);
				((TCreatePackageSqlNode)savedState.node).setDefinitions_or_declarations(null);
				((TCreatePackageSqlNode)savedState.node).setKind(4);
				savedState.node.setStartToken(states[stackDepth-5].token);
				// Order matters here. The start is set from the token at depth-5 and then again
				// from the leading node at depth-6, so the node's call runs last.
				savedState.node.setStartToken(states[stackDepth-6].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				// The end follows the same pattern: the token at depth-1 is set first and the
				// rightmost node last.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 631 :  {
				// This starts a statement list from its first statement. The cast fails if the
				// node is not a TStatementSqlNode.
				savedState.nodeList = (TStatementListSqlNode)nf.createNode(ENodeType.T_StatementListSqlNode.getId(),(TStatementSqlNode)states[stackDepth].node);
				break;
			}
			case 632 :  {
				((TStatementListSqlNode)states[stackDepth-1].nodeList).addStatementSqlNode((TStatementSqlNode)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-1].nodeList;
				break;
			}
			case 633 :  {
				// The start comes from the node one place down. The end is the rightmost token,
				// which is not part of the wrapped node.
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 634 :  {
				// In this single-symbol rule, the node supplies both the start and the end.
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 635 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 636 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 637 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 638 :  {
				savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth-1].node);
				savedState.node.setStartToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 639 :  {
				// This is a pass-through. The rule has one symbol, and its whole state, including
				// node, list and token, moves up unchanged.
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 640 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 641 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 642 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 643 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 644 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 645 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 646 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 647 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 648 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 649 :  {
				savedState.node = nf.createNode(ENodeType.T_CreateTriggerSqlNode.getId(),states[stackDepth-4].node);
				((TCreateTriggerSqlNode)savedState.node).setTrigger_event_clause(states[stackDepth-3].node);
				((TCreateTriggerSqlNode)savedState.node).setFollowsTriggerList((TObjectNameList)states[stackDepth-2].nodeList);
				((TCreateTriggerSqlNode)savedState.node).setWhenCondition((TExpression)states[stackDepth-1].node);
				// The rightmost symbol is wrapped in a new statement node before it becomes the
				// trigger body. tempNode is a field shared with other actions, so its value holds
				// only until the next action that writes it.
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
				((TCreateTriggerSqlNode)savedState.node).setStmt((TStatementSqlNode)tempNode);
				savedState.node.setStartToken(states[stackDepth-5].token);
				// The start is set twice, and the call with the node six places down runs last.
				// Keep this order.
				savedState.node.setStartToken(states[stackDepth-6].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 650 :  {
				savedState.node = nf.createNode(ENodeType.T_CreateTriggerSqlNode.getId(),states[stackDepth-4].node);
				((TCreateTriggerSqlNode)savedState.node).setTrigger_event_clause(states[stackDepth-3].node);
				((TCreateTriggerSqlNode)savedState.node).setFollowsTriggerList((TObjectNameList)states[stackDepth-2].nodeList);
				((TCreateTriggerSqlNode)savedState.node).setWhenCondition((TExpression)states[stackDepth-1].node);
				// This is the same action as the previous rule, so both alternatives build
				// identical trigger nodes.
				tempNode = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
				((TCreateTriggerSqlNode)savedState.node).setStmt((TStatementSqlNode)tempNode);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setStartToken(states[stackDepth-6].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 651 :  {
				// When the optional list is present, it is passed up as is.
				savedState.nodeList = states[stackDepth].nodeList;
				break;
			}
			case 652 :  {
				// An empty alternative yields a null list. Only nodeList is written; the other
				// fields of savedState are left as they are.
				savedState.nodeList = null;
				break;
			}
			case 653 :  {
				savedState.node = states[stackDepth].node;
				break;
			}
			case 654 :  {
				// An empty alternative yields a null node, so whatever uses this symbol must
				// accept null.
				savedState.node = null;
				break;
			}
			case 655 :  {
				// A single token becomes a dummy node that spans just that token.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 656 :  {
				// In the two-token form, the node keeps the first token and spans to the second.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 657 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 658 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 659 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 660 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 661 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 662 :  {
				// The factory takes the node at depth-2 before the one at depth-3, the reverse of
				// their order in the rule.
				savedState.node = nf.createNode(ENodeType.T_SimpleDmlTriggerClause.getId(),states[stackDepth-2].node,states[stackDepth-3].node);
				savedState.node.setStartToken(states[stackDepth-3].node);
				savedState.node.setEndToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth-1].node);
				// The end is set three times, moving right, and the call with the rightmost node
				// runs last.
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 663 :  {
				savedState.node = nf.createNode(ENodeType.T_CompoundDmlTriggerClause.getId(),states[stackDepth-1].node);
				// The start comes from the token two places down, which is not passed to the
				// factory. The end is set from depth-1 and then from the rightmost node.
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth-1].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 664 :  {
				// For a schema-level trigger, the flag is set and the DDL event list is taken from
				// two places down. The span runs from the leading token to the rightmost one.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDdl_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 665 :  {
				// The object name is built from the token at depth-2 alone, with null for the
				// other two parts. The leading token and the DDL event list come from depth-5 and
				// depth-4.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-5].token,nf.createObjectName(null,states[stackDepth-2].token,null));
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDdl_event_list((TDummyList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 666 :  {
				// This has the same shape as the schema form, with the database flag set instead.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setDatabase(true);
				((TNonDmlTriggerClause)savedState.node).setDdl_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 667 :  {
				// This stores a database event list instead of a DDL event list and still sets the
				// schema flag.
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDatabase_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 668 :  {
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-5].token,nf.createObjectName(null,states[stackDepth-2].token,null));
				((TNonDmlTriggerClause)savedState.node).setSchema(true);
				((TNonDmlTriggerClause)savedState.node).setDatabase_event_list((TDummyList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-5].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 669 :  {
				savedState.node = nf.createNode(ENodeType.T_NonDmlTriggerClause.getId(),states[stackDepth-3].token);
				((TNonDmlTriggerClause)savedState.node).setDatabase(true);
				((TNonDmlTriggerClause)savedState.node).setDatabase_event_list((TDummyList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 670 :  {
				// The arguments are the rightmost node first, then the list from two places down,
				// the reverse of rule order. The start comes from the list.
				savedState.node = nf.createNode(ENodeType.T_DmlEventClause.getId(),states[stackDepth].node,states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-2].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 671 :  {
				// This matches the previous rule except that the list sits six places down. The
				// symbols between it and the rightmost node are not stored.
				savedState.node = nf.createNode(ENodeType.T_DmlEventClause.getId(),states[stackDepth].node,states[stackDepth-6].nodeList);
				savedState.node.setStartToken(states[stackDepth-6].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 672 :  {
				// This starts a list with its first item. Later items are added to this same
				// object by the append rule.
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 673 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 674 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 675 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 676 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 677 :  {
				// The node is built from the list at the top, but its start comes from the token
				// two places down.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].nodeList);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].nodeList);
				break;
			}
			case 678 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				// The end is the token one place down; the rightmost symbol is not stored.
				savedState.node.setEndToken(states[stackDepth-1].token);
				break;
			}
			case 679 :  {
				savedState.node = null;
				break;
			}
			case 680 :  {
				((TDummyList)states[stackDepth-1].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-1].nodeList;
				break;
			}
			case 681 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 682 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				// The return value of checkExpression is not used. The cast throws
				// ClassCastException if the rightmost entry is not a TExpression.
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 683 :  {
				// This matches the previous rule, except that the leading token is two places down
				// and the one between is not stored.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 684 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 685 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 686 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 687 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				TBaseType.checkExpression((TExpression)states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 688 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 689 :  {
				savedState.node = null;
				break;
			}
			case 690 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 691 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 692 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 693 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 694 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 695 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 696 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 697 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 698 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 699 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 700 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 701 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 702 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 703 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 704 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 705 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 706 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 707 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 708 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 709 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 710 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 711 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 712 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 713 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 714 :  {
				// Only the rightmost node is passed in. The start is set from the token one place
				// down and then from the node two places down, which runs last.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth].node);
				((TPlsqlCreateType)savedState.node).setKind(5);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-2].node);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 715 :  {
				// Worked offsets for this rule: name node at depth-7, attribute list at depth-2,
				// start token at depth-8, leading node at depth-9. The following rules shift these
				// numbers.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-7].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-8].token);
				savedState.node.setStartToken(states[stackDepth-9].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 716 :  {
				// This is identical to the previous rule; the two alternatives differ only in
				// symbols that are not stored.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-7].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-8].token);
				savedState.node.setStartToken(states[stackDepth-9].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 717 :  {
				// Two more symbols follow the attribute list than in rule 715. The list therefore
				// sits at depth-4 and every earlier offset grows by two: name at depth-9, leading
				// node at depth-11.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-9].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-10].token);
				savedState.node.setStartToken(states[stackDepth-11].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 718 :  {
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-9].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-10].token);
				savedState.node.setStartToken(states[stackDepth-11].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 719 :  {
				// One more symbol precedes the list than in rule 715. The name and start offsets
				// grow by one while the list stays at depth-2.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-8].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-9].token);
				savedState.node.setStartToken(states[stackDepth-10].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 720 :  {
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-8].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-2].nodeList);
				savedState.node.setStartToken(states[stackDepth-9].token);
				savedState.node.setStartToken(states[stackDepth-10].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 721 :  {
				// This rule combines both shifts: list at depth-4, name at depth-10, leading node
				// at depth-12.
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-10].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-11].token);
				savedState.node.setStartToken(states[stackDepth-12].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 722 :  {
				savedState.node = nf.createNode(ENodeType.T_PlsqlCreateType.getId(),states[stackDepth-10].node);
				((TPlsqlCreateType)savedState.node).setKind(3);
				((TPlsqlCreateType)savedState.node).setAttributes((TTypeAttributeList)states[stackDepth-4].nodeList);
				savedState.node.setStartToken(states[stackDepth-11].token);
				savedState.node.setStartToken(states[stackDepth-12].node);
				savedState.node.setEndToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 723 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 724 :  {
				savedState.node = null;
				break;
			}
			case 725 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 726 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 727 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 728 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 729 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 730 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 731 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 732 :  {
				// The node starts at the token three places down; the tokens in between are not
				// stored.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-3].token);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 733 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 734 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 735 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-2].token);
				savedState.node.setStartToken(states[stackDepth-2].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 736 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-3].token);
				savedState.node.setStartToken(states[stackDepth-3].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 737 :  {
				savedState.node = null;
				break;
			}
			case 738 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 739 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 740 :  {
				savedState.node = null;
				break;
			}
			case 741 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 742 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 743 :  {
				savedState.node = null;
				break;
			}
			case 744 :  {
				savedState.nodeList = (TTypeAttributeList)nf.createNode(ENodeType.T_TypeAttributeList.getId(),(TTypeAttribute)states[stackDepth].node);
				break;
			}
			// This appends an attribute in place; the separator at depth-1 is not stored.
			case 745 :  {
				((TTypeAttributeList)states[stackDepth-2].nodeList).addAttributeItem((TTypeAttribute)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 746 :  {
				// The attribute name is built from the token one place down alone, with null for
				// the other name parts.
				savedState.node = nf.createNode(ENodeType.T_TypeAttribute.getId(),nf.createObjectName(null,states[stackDepth-1].token,null),states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 747 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 748 :  {
				((TDummyList)states[stackDepth-2].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-2].nodeList;
				break;
			}
			case 749 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].nodeList);
				// The start is set from the rightmost node first and then from the list one place
				// down, which runs last. The end comes from the rightmost node.
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 750 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].nodeList);
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 751 :  {
				// Unlike rules 749 and 750, no argument goes to the factory here. The span still
				// comes from the list and the rightmost node.
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
				savedState.node.setStartToken(states[stackDepth].node);
				savedState.node.setStartToken(states[stackDepth-1].nodeList);
				savedState.node.setEndToken(states[stackDepth].node);
				break;
			}
			case 752 :  {
				savedState.copyFrom(states[stackDepth]);
				break;
			}
			case 753 :  {
				savedState.nodeList = null;
				break;
			}
			case 754 :  {
				savedState.nodeList = (TDummyList)nf.createNode(ENodeType.T_DummyList.getId(),(TDummy)states[stackDepth].node);
				break;
			}
			case 755 :  {
				((TDummyList)states[stackDepth-1].nodeList).addDummyItem((TDummy)states[stackDepth].node);
				savedState.nodeList = states[stackDepth-1].nodeList;
				break;
			}
			case 756 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 757 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 758 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
				savedState.node.setStartToken(states[stackDepth].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			case 759 :  {
				savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth-1].token);
				savedState.node.setStartToken(states[stackDepth-1].token);
				savedState.node.setEndToken(states[stackDepth].token);
				break;
			}
			// Rule numbers outside 630 to 759 fall through here and leave savedState unchanged.
			default :
				break;
		}
	}


    /**
     * Runs the semantic action for one reduced rule. states[stackDepth] holds the last symbol of
     * the right-hand side, and states[stackDepth - k] holds the symbol k places before it, so
     * every offset depends on the rule's length. The result goes into savedState. A rule number
     * with no case here falls through and leaves savedState unchanged.
     */
    private void runRuleActions760(int rule) {
        switch (rule) {
            case 760:
                {
                    // Dummy node that only records a source span. It is created with the first
                    // token and covers two symbols.
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 1].token);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 761:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 1].token);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 762:
                {
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                }
                break;
            case 763:
                {
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                }
                break;
            case 764:
                {
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                }
                break;
            case 765:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorBody.getId(), states[stackDepth - 7].node);
                    savedState.node.setStartToken(states[stackDepth - 9].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 766:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorBody.getId(), states[stackDepth - 11].node);
                    savedState.node.setStartToken(states[stackDepth - 13].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 767:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorBody.getId(), states[stackDepth - 12].node);
                    savedState.node.setStartToken(states[stackDepth - 14].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 768:
                {
                    savedState.node = nf.createNode(ENodeType.T_ConstructorSpec.getId(), states[stackDepth - 6].node);
                    savedState.node.setStartToken(states[stackDepth - 8].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 769:
                {
                    savedState.copyFrom(states[stackDepth - 7]);
                }
                break;
            case 770:
                {
                    savedState.copyFrom(states[stackDepth - 2]);
                }
                break;
            case 771:
                {
                }
                break;
            case 772:
                {
                    savedState.node = states[stackDepth].node;
                }
                break;
            case 773:
                {
                    savedState.node = null;
                }
                break;
            case 774:
                {
                    savedState.node = nf.createNode(ENodeType.T_ColumnDefinition.getId(), states[stackDepth - 3].node, states[stackDepth - 2].node, null);
                    ((TColumnDefinition) savedState.node).setNull(states[stackDepth].token != null);
                    ((TColumnDefinition) savedState.node).setDefaultExpression(((TExpression) states[stackDepth - 1].node));

                    // Start and end are set left to right over the right-hand side, so the
                    // rightmost symbol is applied last. Keep that order when symbols are added.
                    savedState.node.setStartToken(states[stackDepth - 3].node);
                    savedState.node.setEndToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth - 1].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 775:
                {
                    savedState.node = nf.createObjectName(null, null, states[stackDepth].token);
                }
                break;
            case 776:
                {
                    savedState.node = states[stackDepth].node;
                }
                break;
            case 777:
                {
                    savedState.node = null;
                }
                break;
            case 778:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 779:
                {
                    savedState.token = null;
                }
                break;
            case 780:
                {
                    ((TColumnDefinitionList) states[stackDepth - 2].nodeList).addColumn((TColumnDefinition) states[stackDepth].node);
                    savedState.nodeList = states[stackDepth - 2].nodeList;
                }
                break;
            case 781:
                {
                    savedState.nodeList = (TColumnDefinitionList) nf.createNode(ENodeType.T_ColumnDefinitionList.getId(),(TColumnDefinition) states[stackDepth].node);
                }
                break;
            case 782:
                {
                    savedState.node = nf.createNode(ENodeType.T_CallSpec.getId(), states[stackDepth].node, states[stackDepth - 2].token);
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 783:
                {
                    savedState.node = nf.createNode(ENodeType.T_CallSpec.getId(), null, states[stackDepth - 6].token);
                    savedState.node.setStartToken(states[stackDepth - 7].token);
                    savedState.node.setEndToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth - 1].node);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 784:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 785:
                {
                    savedState.node = null;
                }
                break;
            case 786:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 787:
                {
                    savedState.node = null;
                }
                break;
            case 788:
                {

                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 1].token);

                    readStatement();
                }
                break;
            case 789:
                {
                    savedState.node = null;
                }
                break;
            case 790:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 791:
                {
                    savedState.copyFrom(states[stackDepth - 2]);
                }
                break;
            case 792:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 793:
                {
                    savedState.copyFrom(states[stackDepth - 2]);
                }
                break;
            case 794:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId());
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 795:
                {
                    savedState.node = null;
                }
                break;
            case 796:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 797:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 798:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 799:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 800:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 801:
                {
                    savedState.node = nf.createNode(ENodeType.T_PlsqlCreateTypeBody.getId(), states[stackDepth - 3].node, states[stackDepth - 1].nodeList);
                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setStartToken(states[stackDepth - 6].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 802:
                {
                    savedState.nodeList = (TStatementListSqlNode) nf.createNode(ENodeType.T_StatementListSqlNode.getId(),(TStatementSqlNode) states[stackDepth].node);
                }
                break;
            case 803:
                {
                    ((TStatementListSqlNode) states[stackDepth - 1].nodeList).addStatementSqlNode((TStatementSqlNode) states[stackDepth].node);
                    savedState.nodeList = states[stackDepth - 1].nodeList;
                }
                break;
            case 804:
                {
                    savedState.node = states[stackDepth - 1].node;
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 805:
                {
                    savedState.node = states[stackDepth - 1].node;
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 806:
                {

                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 1].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 807:
                {
                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 808:
                {
                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 809:
                {
                    savedState.node = nf.createNode(ENodeType.T_StatementSqlNode.getId(),states[stackDepth].node);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 810:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 811:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 2].token);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 812:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth].token);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 813:
                {
                    savedState.node = null;
                }
                break;
            case 814:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 815:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 816:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 817:
                {
                    savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_String);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 818:
                {
                    ((TConstant) states[stackDepth].node).setNodeType(ENodeType.T_Constant_Date.getId());
                    savedState.node = states[stackDepth].node;
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                }
                break;
            case 819:
                {
                    savedState.node = nf.createConstant(states[stackDepth - 2].token,ENodeType.T_Constant_BindV);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 820:
                {
                    savedState.node = nf.createConstant(states[stackDepth - 1].token,ENodeType.T_Constant_BindV);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 821:
                {
                    ((TConstant) states[stackDepth - 1].node).setNodeType(ENodeType.T_Constant_Date.getId());
                    savedState.node = states[stackDepth - 1].node;
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 822:
                {
                    savedState.node = states[stackDepth - 1].node;
                    ((TTypeName) savedState.node).setDataTypeInTokens();
                }
                break;
            case 823:
                {
                    savedState.node = states[stackDepth].node;
                    ((TTypeName) savedState.node).setDataTypeInTokens();
                }
                break;
            case 824:
                {

                }
                break;
            case 825:
                {

                }
                break;
            case 826:
                {

                }
                break;
            case 827:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 828:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 829:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 830:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 831:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 832:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 833:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 834:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 835:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 836:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setDataTypeByToken(((TObjectName) states[stackDepth].node).getEndToken());
                    savedState.node.setStartToken(states[stackDepth].node);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 837:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setType(107);
                    // The attribute is created separately and added to the type name's attribute
                    // list, so the type name and its attribute carry different spans.
                    tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(),EDataTypeAttribute.plsql_type_t);
                    tempNode.setStartToken(states[stackDepth].token);
                    tempNode.setEndToken(states[stackDepth].token);
                    ((TTypeName) savedState.node).getDatatypeAttributeList().addNode((TDatatypeAttribute) tempNode);
                    savedState.node.setStartToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 838:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setType(108);
                    tempNode = nf.createNode(ENodeType.T_DatatypeAttribute.getId(),EDataTypeAttribute.plsql_rowtype_t);
                    tempNode.setStartToken(states[stackDepth].token);
                    tempNode.setEndToken(states[stackDepth].token);
                    ((TTypeName) savedState.node).getDatatypeAttributeList().addNode((TDatatypeAttribute) tempNode);
                    savedState.node.setStartToken(states[stackDepth - 2].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 839:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t,states[stackDepth - 1].node);
                    ((TTypeName) savedState.node).setDataTypeByToken(((TObjectName) states[stackDepth - 3].node).getEndToken());

                    savedState.node.setStartToken(states[stackDepth - 3].node);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 840:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.generic_t);
                    ((TTypeName) savedState.node).setType(3);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 841:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.natural_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 842:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.naturaln_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 843:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.positive_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 844:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.positiven_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 845:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.signtype_t);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 846:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.pls_integer_t);
                    ((TTypeName)savedState.node).setType(108);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 847:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.binary_integer_t);
                    ((TTypeName)savedState.node).setType(107);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 848:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.float_t);
                    ((TTypeName)savedState.node).setType(4);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);

                }
                break;
            case 849:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.binary_float_t);
                    ((TTypeName)savedState.node).setType(12);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 850:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.binary_double_t);
                    ((TTypeName)savedState.node).setType(12);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 851:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.double_t);
                    ((TTypeName)savedState.node).setType(8);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 852:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.dec_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(9);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 853:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.dec_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(10);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 854:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.numeric_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(11);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 855:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.number_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(12);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 856:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.int_t);
                    ((TTypeName)savedState.node).setType(14);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 857:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.int_t, states[stackDepth - 1].node);
                    ((TTypeName) savedState.node).setType(14);
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 858:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.int_t);
                    ((TTypeName)savedState.node).setType(40);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 859:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.smallint_t);
                    ((TTypeName)savedState.node).setType(41);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 860:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.real_t,states[stackDepth].node);
                    ((TTypeName)savedState.node).setType(42);
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 861:
                {
                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 1].token);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 862:
                {
                    savedState.node = null;
                }
                break;
            case 863:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 3].node,states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 864:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),
                            nf.createConstant(states[stackDepth - 3].token,ENodeType.T_Constant_String),
                            states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 865:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 1].node,null);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 866:
                {
                    savedState.node = null;
                }
                break;
            case 867:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 3].node,states[stackDepth - 1].node);
                    savedState.node.setStartToken(states[stackDepth - 4].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 868:
                {
                    savedState.node = nf.createNode(ENodeType.T_PrecisionScale.getId(),states[stackDepth - 1].node,null);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 869:
                {
                    savedState.node = null;
                }
                break;
            case 870:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    savedState.node.setStartToken(states[stackDepth - 6].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 871:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    // Same reuse as 762, but the start moves back two places, skipping the symbol
                    // at depth-1.
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    // The constructor body spans at least ten symbols. With stackDepth 30, the
                    // start token is states[21], the wrapped node states[23], and the end the node
                    // at states[30].
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // The node to wrap is at depth-11 and the start at depth-13. The end is set
                    // first to the token at depth-1, then to the last node.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // The constructor spec wraps the node at depth-6 and starts at depth-8. The end is
                // set to the token at depth-1, then to the last node.
                break;
            // Passes up, by copyFrom, the symbol seven places before the last, not the last symbol
            // itself.
            case 872:
                {
                    // No action: savedState keeps whatever it held on entry.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    // Builds a column definition from the name at depth-3 and the type at depth-2.
                    // The default expression at depth-1 may be null, because casting null succeeds
                    // in Java. setNull is true only when the last symbol carries a token, so an
                    // empty alternative for that symbol must leave its token null.
                    savedState.node.setStartToken(states[stackDepth - 6].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // Empty optional keyword: a null token marks it as absent, which is what callers such
            // as 774 test for.
            case 873:
                {
                    // Creates the list from its first column. Every later column is appended to
                    // this same object by rule 780.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    // Dummy node with no token argument, spanning the last five symbols.
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // Passes up, by copyFrom, the last symbol unchanged. The other copyFrom-only cases
            // follow the same pattern at the offset shown.
            case 874:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nvarchar2_t,states[stackDepth - 3].node);

                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 875:
                {
                    // The type body takes the node at depth-3 and the statement list at depth-1.
                    // setStartToken is called first with the token at depth-5 and then with the
                    // node at depth-6, the earlier symbol last.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nvarchar2_t);

                    // Same left-recursive pattern as 780, but with no symbol between the list and
                    // the new statement, so the list is at depth-1.
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    // Forwards the node at depth-1 and moves its end to the last token. The same
                    // node object is changed.
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // Wraps the last node and moves the start back to the token before it.
                break;
            case 876:
                {
                    // Single-token dummy: start and end are both the one token.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar2_t,states[stackDepth - 3].node);
                    // Dummy spanning three symbols, created with the first token.
                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 877:
                {
                    // Changes the node type of the existing constant in place instead of creating
                    // a node. The symbol at stackDepth must yield a TConstant, or the cast throws
                    // ClassCastException. The start is moved back to the leading token so the node
                    // covers it.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar2_t);
                    // Bind-variable constant named by the token at depth-2 and spanning three
                    // symbols. In 820, the same form is two symbols long.
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Same in-place retyping, for a constant one place before the last symbol. The
                    // start moves to depth-2 and the end to the last token, so the one node spans
                    // all three symbols.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // Same call on the last symbol's type name.
                break;
            // No action, as in 825 and 826: savedState is left as it was on entry.
            case 878:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar_t,states[stackDepth - 3].node);
                    savedState.node.setStartToken(states[stackDepth - 5].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 879:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.varchar_t);

                    // The data type is chosen from the last token of the object name. For a name
                    // of several tokens, only its final token decides.
                    savedState.node.setStartToken(states[stackDepth - 1].token);
                    // tempNode is a field shared by every action that uses it and is overwritten
                    // each time. Its value belongs to this case only and must be added to the type
                    // name before any other action runs. The attribute spans just the last token,
                    // while the type name starts at the node at depth-2.
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Same shape as 837, but with a different type code and attribute kind. The
                    // attribute again covers only the last token.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // Single-keyword type names: start and end are both the one token. This holds through
            // 847 and for 849, 850, 856, 858, 859, 893 and 894.
            case 880:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t,states[stackDepth - 4].node);

                    savedState.node.setStartToken(states[stackDepth - 6].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Start and end are first set to the keyword, then the end moves to the node
                    // that follows it.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 881:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.char_t);

                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    // The int type carries the argument node at depth-1 and spans four symbols,
                    // from the token at depth-3.
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // The real type takes the last node as its argument. The span runs from the
                // keyword to that node.
                break;
            case 882:
                {
                    // Two values at depth-3 and depth-1, with the node spanning five symbols. With
                    // stackDepth 12, it starts at states[8] and takes its values from states[9]
                    // and states[11].
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    savedState.node.setStartToken(states[stackDepth - 7].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Same one-value form as 865. The scale is null, and the node spans three
                    // symbols.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                // The length node is at depth-3, and the token at depth-5 is passed to setVarying.
                // The span starts at depth-6 and ends by way of the token at depth-1 on the last
                // node.
                break;
            // The form without a length: the token given to setVarying is at depth-1. The end
            // moves from the keyword, through that token, to the last node.
            case 883:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    // varchar2 with a length node at depth-3, spanning six symbols. 878 has the
                    // same shape for varchar.
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            // The span starts at depth-7, two places before the token given to setVarying at
            // depth-5. 884 has the same shape.
            case 884:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t,states[stackDepth - 3].node);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 5].token);

                    savedState.node.setStartToken(states[stackDepth - 7].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    // Passes the keyword token up, so a present keyword is seen as non-null.
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 885:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nchar_t);
                    ((TTypeName) savedState.node).setVarying(states[stackDepth - 1].token);

                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth - 1].token);
                    savedState.node.setEndToken(states[stackDepth].node);
                }
                break;
            case 886:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 887:
                {
                    savedState.copyFrom(states[stackDepth]);
                }
                break;
            case 888:
                {
                    savedState.token = null;
                }
                break;
            case 889:
                {
                    savedState.token = states[stackDepth].token;
                }
                break;
            case 890:
                {

                    savedState.token = null;
                }
                break;
            case 891:
                {

                    savedState.node = nf.createNode(ENodeType.T_Dummy.getId(),states[stackDepth - 2].token);
                    savedState.node.setStartToken(states[stackDepth - 2].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 892:
                {
                    savedState.node = null;
                }
                break;
            case 893:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.date_t);
                    ((TTypeName)savedState.node).setType(63);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 894:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_t);
                    ((TTypeName)savedState.node).setType(64);
                    savedState.node.setStartToken(states[stackDepth].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
            case 895:
                {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_t,states[stackDepth - 1].node);
                    ((TTypeName)savedState.node).setType(64);
                    savedState.node.setStartToken(states[stackDepth - 3].token);
                    savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
        }
    }

                // Semantic actions run when the numbered grammar rule is reduced.
                private void runRuleActions896(int ruleId) {
        // Offsets count back from the top of the stack. stackDepth-k is the symbol k places left
        // of the last one, so a rule whose start token is read at stackDepth-n spans n+1 symbols.
        switch (ruleId) {
              // This rule spans four symbols, from stackDepth-3 up to the top. With stackDepth at
              // 10, the start token comes from states[7] and the end token from states[10].
              case 896: {
                    // The cast below only works because createNode with T_Typename yields a
                    // TTypeName; any other node class would throw ClassCastException. The numeric
                    // code passed to setType is 65 both here and in rule 898, which build the same
                    // EDataType. Keep each EDataType paired with the same code in every rule.
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_time_zone_t);
                    ((TTypeName)savedState.node).setType(65);
        // The start and end tokens give the node its source range. Pointing them at the wrong
        // stack slot shifts that range without raising any error.
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This rule has the same shape as 896 but is one symbol longer, so the start token
                // moves from stackDepth-3 to stackDepth-4.
                case 897: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_local_time_zone_t);
                    ((TTypeName)savedState.node).setType(66);
        savedState.node.setStartToken(states[stackDepth-4].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The child node at stackDepth-4 goes into the type name as an extra argument. The
                // rule spans seven symbols (stackDepth-6 to the top), so the child is the third
                // symbol. With stackDepth at 10, the child is states[6] and the range runs from
                // states[4] to states[10].
                case 898: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_time_zone_t,states[stackDepth-4].node);
                    ((TTypeName)savedState.node).setType(65);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This rule mirrors 898 but is one symbol longer. The child moves to stackDepth-5
                // and the start to stackDepth-7, which makes eight symbols in all.
                case 899: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.timestamp_with_local_time_zone_t,states[stackDepth-5].node);
                    ((TTypeName)savedState.node).setType(66);
        savedState.node.setStartToken(states[stackDepth-7].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The form without an argument spans four symbols and uses code 71. Rule 901 uses
                // the same code for the same EDataType.
                case 900: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_year_to_month_t);
                    ((TTypeName)savedState.node).setType(71);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The child node sits at stackDepth-3 inside a seven-symbol span that starts at
                // stackDepth-6. Here the argument is the fourth symbol, not the third as in 898.
                case 901: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_year_to_month_t,states[stackDepth-3].node);
                    ((TTypeName)savedState.node).setType(71);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The form without arguments uses code 72. Rules 903 to 905 repeat that code for
                // the same EDataType.
                case 902: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This has the same layout as rule 901: the child is at stackDepth-3 and the span
                // of seven symbols starts at stackDepth-6.
                case 903: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t,states[stackDepth-3].node);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The first argument slot is null, so the node at stackDepth-1 lands in the second
                // slot rather than the first. Swapping the order would file this value as the
                // other argument.
                case 904: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t,null,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-6].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // Both argument slots are filled. The node at stackDepth-6 goes first and the one
                // at stackDepth-1 second, across a ten-symbol span starting at stackDepth-9. With
                // stackDepth at 12, these are states[6], states[11] and start states[3].
                case 905: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.interval_day_to_second_t,states[stackDepth-6].node,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(72);
        savedState.node.setStartToken(states[stackDepth-9].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This is a single-token type, so the start and end tokens are the same top token.
                case 906: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.long_t);
                    ((TTypeName)savedState.node).setType(73);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 907: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.long_t,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(73);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 908: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.raw_t);
                    ((TTypeName)savedState.node).setType(74);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // This type is built from two tokens, stackDepth-1 and the top. It takes no
                // argument node, unlike rule 907.
                case 909: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.long_raw_t);
                    ((TTypeName)savedState.node).setType(75);
        savedState.node.setStartToken(states[stackDepth-1].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The node at stackDepth-1 is passed in, and the rule spans four symbols from
                // stackDepth-3.
                case 910: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.raw_t,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(74);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 911: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.blob_t);
                    ((TTypeName)savedState.node).setType(76);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 912: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.clob_t);
                    ((TTypeName)savedState.node).setType(77);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 913: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.nclob_t);
                    ((TTypeName)savedState.node).setType(78);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 914: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.bfile_t);
                    ((TTypeName)savedState.node).setType(79);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // The form without an argument uses code 90. Rule 916 must keep the same code for
                // this EDataType.
                case 915: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.urowid_t);
                    ((TTypeName)savedState.node).setType(90);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 916: {
                    savedState.node = nf.createNode(ENodeType.T_Typename.getId(),EDataType.urowid_t,states[stackDepth-1].node);
                    ((TTypeName)savedState.node).setType(90);
        savedState.node.setStartToken(states[stackDepth-3].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                // These rules build no node of their own. savedState takes over whatever the last
                // symbol on the stack held, so the rule's value is the value of its rightmost
                // symbol.
                case 917: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 918: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 919: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 920: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 921: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                // A one-part name: only the top token is passed, in the last position, and the
                // first two positions stay null. No start or end token is set here, unlike the
                // type and constant rules.
                case 922: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 923: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 924: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 925: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 926: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 927: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 928: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 929: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 930: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 931: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 932: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 933: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                // Of the one-token names in this block, only this rule sets an object type on the
                // new name. The cast relies on createObjectName returning a TObjectName.
                case 934: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
    ((TObjectName)savedState.node).setObjectType(17);
                }
                break;
                case 935: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 936: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 937: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                case 938: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                // Rules 939 to 941 differ only in the constant kind passed in. A constant is one
                // token, so its start and end are that same token.
                case 939: {
                      savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_Integer);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 940: {
                      savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_String);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 941: {
                      savedState.node = nf.createConstant(states[stackDepth].token,ENodeType.T_Constant_Float);
        savedState.node.setStartToken(states[stackDepth].token);
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 942: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 943: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 944: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 945: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 946: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 947: {
                      savedState.node = nf.createObjectName(null,null,states[stackDepth].token);
                }
                break;
                // A two-part name: the tokens at stackDepth-2 and the top are passed, and the
                // token between them at stackDepth-1 is not stored. The first position stays null.
                case 948: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 949: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                // A three-part name built from the tokens at stackDepth-4, stackDepth-2 and the
                // top. The tokens at stackDepth-3 and stackDepth-1 between them are skipped.
                case 950: {
                      savedState.node = nf.createObjectName(states[stackDepth-4].token,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                // This rule creates no new name. It changes the name node already on the stack at
                // stackDepth-2, which must be a TObjectName or the cast throws. The token at
                // stackDepth-1 is stored as the at-sign, and the top token becomes a one-part name
                // stored as the dblink.
                case 951: {
                     ((TObjectName)states[stackDepth-2].node).setAtsign(states[stackDepth-1].token);
        ((TObjectName)states[stackDepth-2].node).setDblink(nf.createObjectName(null,null,states[stackDepth].token));
        // The same node object becomes the result. Its start token stays as set when it was first
        // built, and only its end is moved.
        savedState.node = states[stackDepth-2].node;
        // The end token must move to the top token so that the node's range covers the dblink part
        // just attached.
        savedState.node.setEndToken(states[stackDepth].token);
                }
                break;
                case 952: {
                      savedState.node = nf.createObjectName(states[stackDepth-4].token,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 953: {
                      savedState.node = nf.createObjectName(states[stackDepth-4].token,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 954: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 955: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                case 956: {
                      savedState.node = nf.createObjectName(null,states[stackDepth-2].token,states[stackDepth].token);
                }
                break;
                // Rules 957 to 1105 all pass the rightmost symbol's value through unchanged.
                // Giving one of them a real action means replacing that copy, not adding to it.
                case 957: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 958: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 959: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 960: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 961: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 962: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 963: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 964: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 965: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 966: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 967: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 968: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 969: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 970: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 971: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 972: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 973: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 974: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 975: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 976: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 977: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 978: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 979: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 980: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 981: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 982: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 983: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 984: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 985: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 986: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 987: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 988: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 989: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 990: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 991: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 992: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 993: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 994: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 995: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 996: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 997: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 998: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 999: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1000: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1001: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1002: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1003: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1004: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1005: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1006: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1007: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1008: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1009: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1010: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1011: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1012: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1013: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1014: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1015: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1016: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1017: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1018: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1019: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1020: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1021: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1022: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1023: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1024: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1025: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1026: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1027: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1028: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1029: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1030: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1031: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1032: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1033: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1034: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1035: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1036: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1037: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1038: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1039: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1040: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1041: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1042: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1043: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1044: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1045: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1046: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1047: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1048: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1049: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1050: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1051: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1052: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1053: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1054: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1055: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1056: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1057: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1058: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1059: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1060: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1061: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1062: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1063: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1064: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1065: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1066: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1067: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1068: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1069: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1070: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1071: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1072: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1073: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1074: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1075: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1076: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1077: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1078: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1079: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1080: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1081: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1082: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1083: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1084: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1085: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1086: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1087: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1088: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1089: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1090: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1091: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1092: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1093: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1094: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1095: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1096: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1097: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1098: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1099: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1100: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1101: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1102: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1103: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1104: {
                      savedState.copyFrom(states[stackDepth]);
                }
                break;
                case 1105: {
                      savedState.copyFrom(states[stackDepth]);
  break;
                }
            // A rule number without a case leaves savedState as it was before the call, so it
            // keeps whatever value it held from earlier.
            default:
                break;
        }
    }

    /**
     * Handles rule numbers 1106 through 1355, which runRuleAction routes here. Each case hands one entry
     * of the states stack to savedState. All cases except 1142 and 1180 pass the top entry,
     * states[stackDepth]. Any number without a case falls to default and has no effect. The caller
     * is expected to have checked the range, so this method does not check it again.
     */
    private void runRuleActions1106(int n) {
        switch (n) {
            // The top-of-stack read assumes stackDepth is a valid index into states. If stackDepth
            // equals states.length, the read throws instead of reaching savedState.
            case 1106 -> savedState.copyFrom(states[stackDepth]);
            case 1107 -> savedState.copyFrom(states[stackDepth]);
            case 1108 -> savedState.copyFrom(states[stackDepth]);
            case 1109 -> savedState.copyFrom(states[stackDepth]);
            case 1110 -> savedState.copyFrom(states[stackDepth]);
            case 1111 -> savedState.copyFrom(states[stackDepth]);
            case 1112 -> savedState.copyFrom(states[stackDepth]);
            case 1113 -> savedState.copyFrom(states[stackDepth]);
            case 1114 -> savedState.copyFrom(states[stackDepth]);
            case 1115 -> savedState.copyFrom(states[stackDepth]);
            case 1116 -> savedState.copyFrom(states[stackDepth]);
            case 1117 -> savedState.copyFrom(states[stackDepth]);
            case 1118 -> savedState.copyFrom(states[stackDepth]);
            case 1119 -> savedState.copyFrom(states[stackDepth]);
            case 1120 -> savedState.copyFrom(states[stackDepth]);
            case 1121 -> savedState.copyFrom(states[stackDepth]);
            case 1122 -> savedState.copyFrom(states[stackDepth]);
            case 1123 -> savedState.copyFrom(states[stackDepth]);
            case 1124 -> savedState.copyFrom(states[stackDepth]);
            case 1125 -> savedState.copyFrom(states[stackDepth]);
            case 1126 -> savedState.copyFrom(states[stackDepth]);
            case 1127 -> savedState.copyFrom(states[stackDepth]);
            case 1128 -> savedState.copyFrom(states[stackDepth]);
            case 1129 -> savedState.copyFrom(states[stackDepth]);
            case 1130 -> savedState.copyFrom(states[stackDepth]);
            case 1131 -> savedState.copyFrom(states[stackDepth]);
            case 1132 -> savedState.copyFrom(states[stackDepth]);
            case 1133 -> savedState.copyFrom(states[stackDepth]);
            case 1134 -> savedState.copyFrom(states[stackDepth]);
            case 1135 -> savedState.copyFrom(states[stackDepth]);
            case 1136 -> savedState.copyFrom(states[stackDepth]);
            case 1137 -> savedState.copyFrom(states[stackDepth]);
            case 1138 -> savedState.copyFrom(states[stackDepth]);
            case 1139 -> savedState.copyFrom(states[stackDepth]);
            case 1140 -> savedState.copyFrom(states[stackDepth]);
            case 1141 -> savedState.copyFrom(states[stackDepth]);
            // Unlike its neighbours, this case passes the entry one below the top of the stack,
            // states[stackDepth - 1], so stackDepth must be at least 1 here or the read throws
            // ArrayIndexOutOfBoundsException. Keep the offset if the cases in this block are
            // regrouped or rewritten.
            case 1142 -> savedState.copyFrom(states[stackDepth - 1]);
            case 1143 -> savedState.copyFrom(states[stackDepth]);
            case 1144 -> savedState.copyFrom(states[stackDepth]);
            case 1145 -> savedState.copyFrom(states[stackDepth]);
            case 1146 -> savedState.copyFrom(states[stackDepth]);
            case 1147 -> savedState.copyFrom(states[stackDepth]);
            case 1148 -> savedState.copyFrom(states[stackDepth]);
            case 1149 -> savedState.copyFrom(states[stackDepth]);
            case 1150 -> savedState.copyFrom(states[stackDepth]);
            case 1151 -> savedState.copyFrom(states[stackDepth]);
            case 1152 -> savedState.copyFrom(states[stackDepth]);
            case 1153 -> savedState.copyFrom(states[stackDepth]);
            case 1154 -> savedState.copyFrom(states[stackDepth]);
            case 1155 -> savedState.copyFrom(states[stackDepth]);
            case 1156 -> savedState.copyFrom(states[stackDepth]);
            case 1157 -> savedState.copyFrom(states[stackDepth]);
            case 1158 -> savedState.copyFrom(states[stackDepth]);
            case 1159 -> savedState.copyFrom(states[stackDepth]);
            case 1160 -> savedState.copyFrom(states[stackDepth]);
            case 1161 -> savedState.copyFrom(states[stackDepth]);
            case 1162 -> savedState.copyFrom(states[stackDepth]);
            case 1163 -> savedState.copyFrom(states[stackDepth]);
            case 1164 -> savedState.copyFrom(states[stackDepth]);
            case 1165 -> savedState.copyFrom(states[stackDepth]);
            case 1166 -> savedState.copyFrom(states[stackDepth]);
            case 1167 -> savedState.copyFrom(states[stackDepth]);
            case 1168 -> savedState.copyFrom(states[stackDepth]);
            case 1169 -> savedState.copyFrom(states[stackDepth]);
            case 1170 -> savedState.copyFrom(states[stackDepth]);
            case 1171 -> savedState.copyFrom(states[stackDepth]);
            case 1172 -> savedState.copyFrom(states[stackDepth]);
            case 1173 -> savedState.copyFrom(states[stackDepth]);
            case 1174 -> savedState.copyFrom(states[stackDepth]);
            case 1175 -> savedState.copyFrom(states[stackDepth]);
            case 1176 -> savedState.copyFrom(states[stackDepth]);
            case 1177 -> savedState.copyFrom(states[stackDepth]);
            case 1178 -> savedState.copyFrom(states[stackDepth]);
            case 1179 -> savedState.copyFrom(states[stackDepth]);
            // This case also reads states[stackDepth - 1] rather than the top entry. It has the
            // same precondition that stackDepth is at least 1, and that precondition must survive
            // any edit that collapses the repeated cases.
            case 1180 -> savedState.copyFrom(states[stackDepth - 1]);
            case 1181 -> savedState.copyFrom(states[stackDepth]);
            case 1182 -> savedState.copyFrom(states[stackDepth]);
            case 1183 -> savedState.copyFrom(states[stackDepth]);
            case 1184 -> savedState.copyFrom(states[stackDepth]);
            case 1185 -> savedState.copyFrom(states[stackDepth]);
            case 1186 -> savedState.copyFrom(states[stackDepth]);
            case 1187 -> savedState.copyFrom(states[stackDepth]);
            case 1188 -> savedState.copyFrom(states[stackDepth]);
            case 1189 -> savedState.copyFrom(states[stackDepth]);
            case 1190 -> savedState.copyFrom(states[stackDepth]);
            case 1191 -> savedState.copyFrom(states[stackDepth]);
            case 1192 -> savedState.copyFrom(states[stackDepth]);
            case 1193 -> savedState.copyFrom(states[stackDepth]);
            case 1194 -> savedState.copyFrom(states[stackDepth]);
            case 1195 -> savedState.copyFrom(states[stackDepth]);
            case 1196 -> savedState.copyFrom(states[stackDepth]);
            case 1197 -> savedState.copyFrom(states[stackDepth]);
            case 1198 -> savedState.copyFrom(states[stackDepth]);
            case 1199 -> savedState.copyFrom(states[stackDepth]);
            case 1200 -> savedState.copyFrom(states[stackDepth]);
            case 1201 -> savedState.copyFrom(states[stackDepth]);
            case 1202 -> savedState.copyFrom(states[stackDepth]);
            case 1203 -> savedState.copyFrom(states[stackDepth]);
            case 1204 -> savedState.copyFrom(states[stackDepth]);
            case 1205 -> savedState.copyFrom(states[stackDepth]);
            case 1206 -> savedState.copyFrom(states[stackDepth]);
            case 1207 -> savedState.copyFrom(states[stackDepth]);
            case 1208 -> savedState.copyFrom(states[stackDepth]);
            case 1209 -> savedState.copyFrom(states[stackDepth]);
            case 1210 -> savedState.copyFrom(states[stackDepth]);
            case 1211 -> savedState.copyFrom(states[stackDepth]);
            case 1212 -> savedState.copyFrom(states[stackDepth]);
            case 1213 -> savedState.copyFrom(states[stackDepth]);
            case 1214 -> savedState.copyFrom(states[stackDepth]);
            case 1215 -> savedState.copyFrom(states[stackDepth]);
            case 1216 -> savedState.copyFrom(states[stackDepth]);
            case 1217 -> savedState.copyFrom(states[stackDepth]);
            case 1218 -> savedState.copyFrom(states[stackDepth]);
            case 1219 -> savedState.copyFrom(states[stackDepth]);
            case 1220 -> savedState.copyFrom(states[stackDepth]);
            case 1221 -> savedState.copyFrom(states[stackDepth]);
            case 1222 -> savedState.copyFrom(states[stackDepth]);
            case 1223 -> savedState.copyFrom(states[stackDepth]);
            case 1224 -> savedState.copyFrom(states[stackDepth]);
            case 1225 -> savedState.copyFrom(states[stackDepth]);
            case 1226 -> savedState.copyFrom(states[stackDepth]);
            case 1227 -> savedState.copyFrom(states[stackDepth]);
            case 1228 -> savedState.copyFrom(states[stackDepth]);
            case 1229 -> savedState.copyFrom(states[stackDepth]);
            case 1230 -> savedState.copyFrom(states[stackDepth]);
            case 1231 -> savedState.copyFrom(states[stackDepth]);
            case 1232 -> savedState.copyFrom(states[stackDepth]);
            case 1233 -> savedState.copyFrom(states[stackDepth]);
            case 1234 -> savedState.copyFrom(states[stackDepth]);
            case 1235 -> savedState.copyFrom(states[stackDepth]);
            case 1236 -> savedState.copyFrom(states[stackDepth]);
            case 1237 -> savedState.copyFrom(states[stackDepth]);
            case 1238 -> savedState.copyFrom(states[stackDepth]);
            case 1239 -> savedState.copyFrom(states[stackDepth]);
            case 1240 -> savedState.copyFrom(states[stackDepth]);
            case 1241 -> savedState.copyFrom(states[stackDepth]);
            case 1242 -> savedState.copyFrom(states[stackDepth]);
            case 1243 -> savedState.copyFrom(states[stackDepth]);
            case 1244 -> savedState.copyFrom(states[stackDepth]);
            case 1245 -> savedState.copyFrom(states[stackDepth]);
            case 1246 -> savedState.copyFrom(states[stackDepth]);
            case 1247 -> savedState.copyFrom(states[stackDepth]);
            case 1248 -> savedState.copyFrom(states[stackDepth]);
            case 1249 -> savedState.copyFrom(states[stackDepth]);
            case 1250 -> savedState.copyFrom(states[stackDepth]);
            case 1251 -> savedState.copyFrom(states[stackDepth]);
            case 1252 -> savedState.copyFrom(states[stackDepth]);
            case 1253 -> savedState.copyFrom(states[stackDepth]);
            case 1254 -> savedState.copyFrom(states[stackDepth]);
            case 1255 -> savedState.copyFrom(states[stackDepth]);
            case 1256 -> savedState.copyFrom(states[stackDepth]);
            case 1257 -> savedState.copyFrom(states[stackDepth]);
            case 1258 -> savedState.copyFrom(states[stackDepth]);
            case 1259 -> savedState.copyFrom(states[stackDepth]);
            case 1260 -> savedState.copyFrom(states[stackDepth]);
            case 1261 -> savedState.copyFrom(states[stackDepth]);
            case 1262 -> savedState.copyFrom(states[stackDepth]);
            case 1263 -> savedState.copyFrom(states[stackDepth]);
            case 1264 -> savedState.copyFrom(states[stackDepth]);
            case 1265 -> savedState.copyFrom(states[stackDepth]);
            case 1266 -> savedState.copyFrom(states[stackDepth]);
            case 1267 -> savedState.copyFrom(states[stackDepth]);
            case 1268 -> savedState.copyFrom(states[stackDepth]);
            case 1269 -> savedState.copyFrom(states[stackDepth]);
            case 1270 -> savedState.copyFrom(states[stackDepth]);
            case 1271 -> savedState.copyFrom(states[stackDepth]);
            case 1272 -> savedState.copyFrom(states[stackDepth]);
            case 1273 -> savedState.copyFrom(states[stackDepth]);
            case 1274 -> savedState.copyFrom(states[stackDepth]);
            case 1275 -> savedState.copyFrom(states[stackDepth]);
            case 1276 -> savedState.copyFrom(states[stackDepth]);
            case 1277 -> savedState.copyFrom(states[stackDepth]);
            case 1278 -> savedState.copyFrom(states[stackDepth]);
            case 1279 -> savedState.copyFrom(states[stackDepth]);
            case 1280 -> savedState.copyFrom(states[stackDepth]);
            case 1281 -> savedState.copyFrom(states[stackDepth]);
            case 1282 -> savedState.copyFrom(states[stackDepth]);
            case 1283 -> savedState.copyFrom(states[stackDepth]);
            case 1284 -> savedState.copyFrom(states[stackDepth]);
            case 1285 -> savedState.copyFrom(states[stackDepth]);
            case 1286 -> savedState.copyFrom(states[stackDepth]);
            case 1287 -> savedState.copyFrom(states[stackDepth]);
            case 1288 -> savedState.copyFrom(states[stackDepth]);
            case 1289 -> savedState.copyFrom(states[stackDepth]);
            case 1290 -> savedState.copyFrom(states[stackDepth]);
            case 1291 -> savedState.copyFrom(states[stackDepth]);
            case 1292 -> savedState.copyFrom(states[stackDepth]);
            case 1293 -> savedState.copyFrom(states[stackDepth]);
            case 1294 -> savedState.copyFrom(states[stackDepth]);
            case 1295 -> savedState.copyFrom(states[stackDepth]);
            case 1296 -> savedState.copyFrom(states[stackDepth]);
            case 1297 -> savedState.copyFrom(states[stackDepth]);
            case 1298 -> savedState.copyFrom(states[stackDepth]);
            case 1299 -> savedState.copyFrom(states[stackDepth]);
            case 1300 -> savedState.copyFrom(states[stackDepth]);
            case 1301 -> savedState.copyFrom(states[stackDepth]);
            case 1302 -> savedState.copyFrom(states[stackDepth]);
            case 1303 -> savedState.copyFrom(states[stackDepth]);
            case 1304 -> savedState.copyFrom(states[stackDepth]);
            case 1305 -> savedState.copyFrom(states[stackDepth]);
            case 1306 -> savedState.copyFrom(states[stackDepth]);
            case 1307 -> savedState.copyFrom(states[stackDepth]);
            case 1308 -> savedState.copyFrom(states[stackDepth]);
            case 1309 -> savedState.copyFrom(states[stackDepth]);
            case 1310 -> savedState.copyFrom(states[stackDepth]);
            case 1311 -> savedState.copyFrom(states[stackDepth]);
            case 1312 -> savedState.copyFrom(states[stackDepth]);
            case 1313 -> savedState.copyFrom(states[stackDepth]);
            case 1314 -> savedState.copyFrom(states[stackDepth]);
            case 1315 -> savedState.copyFrom(states[stackDepth]);
            case 1316 -> savedState.copyFrom(states[stackDepth]);
            case 1317 -> savedState.copyFrom(states[stackDepth]);
            case 1318 -> savedState.copyFrom(states[stackDepth]);
            case 1319 -> savedState.copyFrom(states[stackDepth]);
            case 1320 -> savedState.copyFrom(states[stackDepth]);
            case 1321 -> savedState.copyFrom(states[stackDepth]);
            case 1322 -> savedState.copyFrom(states[stackDepth]);
            case 1323 -> savedState.copyFrom(states[stackDepth]);
            case 1324 -> savedState.copyFrom(states[stackDepth]);
            case 1325 -> savedState.copyFrom(states[stackDepth]);
            case 1326 -> savedState.copyFrom(states[stackDepth]);
            case 1327 -> savedState.copyFrom(states[stackDepth]);
            case 1328 -> savedState.copyFrom(states[stackDepth]);
            case 1329 -> savedState.copyFrom(states[stackDepth]);
            case 1330 -> savedState.copyFrom(states[stackDepth]);
            case 1331 -> savedState.copyFrom(states[stackDepth]);
            case 1332 -> savedState.copyFrom(states[stackDepth]);
            case 1333 -> savedState.copyFrom(states[stackDepth]);
            case 1334 -> savedState.copyFrom(states[stackDepth]);
            case 1335 -> savedState.copyFrom(states[stackDepth]);
            case 1336 -> savedState.copyFrom(states[stackDepth]);
            case 1337 -> savedState.copyFrom(states[stackDepth]);
            case 1338 -> savedState.copyFrom(states[stackDepth]);
            case 1339 -> savedState.copyFrom(states[stackDepth]);
            case 1340 -> savedState.copyFrom(states[stackDepth]);
            case 1341 -> savedState.copyFrom(states[stackDepth]);
            case 1342 -> savedState.copyFrom(states[stackDepth]);
            case 1343 -> savedState.copyFrom(states[stackDepth]);
            case 1344 -> savedState.copyFrom(states[stackDepth]);
            case 1345 -> savedState.copyFrom(states[stackDepth]);
            case 1346 -> savedState.copyFrom(states[stackDepth]);
            case 1347 -> savedState.copyFrom(states[stackDepth]);
            case 1348 -> savedState.copyFrom(states[stackDepth]);
            case 1349 -> savedState.copyFrom(states[stackDepth]);
            case 1350 -> savedState.copyFrom(states[stackDepth]);
            case 1351 -> savedState.copyFrom(states[stackDepth]);
            case 1352 -> savedState.copyFrom(states[stackDepth]);
            case 1353 -> savedState.copyFrom(states[stackDepth]);
            case 1354 -> savedState.copyFrom(states[stackDepth]);
            case 1355 -> savedState.copyFrom(states[stackDepth]);
            // An unmatched number is ignored without error. A rule number added to the grammar but
            // not given a case here would produce no call to savedState and no failure to point at
            // it.
            default -> {
            }
        }
    }

    /**
     * Handles rule numbers 1356 through 1439, and every case passes the top entry,
     * states[stackDepth]. Because runRuleAction sends every rule at or above 1356 here, numbers above
     * 1439 also arrive in this method and end in default.
     */
    private void runRuleActions1356(int n) {
        switch (n) {
            case 1356 -> savedState.copyFrom(states[stackDepth]);
            case 1357 -> savedState.copyFrom(states[stackDepth]);
            case 1358 -> savedState.copyFrom(states[stackDepth]);
            case 1359 -> savedState.copyFrom(states[stackDepth]);
            case 1360 -> savedState.copyFrom(states[stackDepth]);
            case 1361 -> savedState.copyFrom(states[stackDepth]);
            case 1362 -> savedState.copyFrom(states[stackDepth]);
            case 1363 -> savedState.copyFrom(states[stackDepth]);
            case 1364 -> savedState.copyFrom(states[stackDepth]);
            case 1365 -> savedState.copyFrom(states[stackDepth]);
            case 1366 -> savedState.copyFrom(states[stackDepth]);
            case 1367 -> savedState.copyFrom(states[stackDepth]);
            case 1368 -> savedState.copyFrom(states[stackDepth]);
            case 1369 -> savedState.copyFrom(states[stackDepth]);
            case 1370 -> savedState.copyFrom(states[stackDepth]);
            case 1371 -> savedState.copyFrom(states[stackDepth]);
            case 1372 -> savedState.copyFrom(states[stackDepth]);
            case 1373 -> savedState.copyFrom(states[stackDepth]);
            case 1374 -> savedState.copyFrom(states[stackDepth]);
            case 1375 -> savedState.copyFrom(states[stackDepth]);
            case 1376 -> savedState.copyFrom(states[stackDepth]);
            case 1377 -> savedState.copyFrom(states[stackDepth]);
            case 1378 -> savedState.copyFrom(states[stackDepth]);
            case 1379 -> savedState.copyFrom(states[stackDepth]);
            case 1380 -> savedState.copyFrom(states[stackDepth]);
            case 1381 -> savedState.copyFrom(states[stackDepth]);
            case 1382 -> savedState.copyFrom(states[stackDepth]);
            case 1383 -> savedState.copyFrom(states[stackDepth]);
            case 1384 -> savedState.copyFrom(states[stackDepth]);
            case 1385 -> savedState.copyFrom(states[stackDepth]);
            case 1386 -> savedState.copyFrom(states[stackDepth]);
            case 1387 -> savedState.copyFrom(states[stackDepth]);
            case 1388 -> savedState.copyFrom(states[stackDepth]);
            case 1389 -> savedState.copyFrom(states[stackDepth]);
            case 1390 -> savedState.copyFrom(states[stackDepth]);
            case 1391 -> savedState.copyFrom(states[stackDepth]);
            case 1392 -> savedState.copyFrom(states[stackDepth]);
            case 1393 -> savedState.copyFrom(states[stackDepth]);
            case 1394 -> savedState.copyFrom(states[stackDepth]);
            case 1395 -> savedState.copyFrom(states[stackDepth]);
            case 1396 -> savedState.copyFrom(states[stackDepth]);
            case 1397 -> savedState.copyFrom(states[stackDepth]);
            case 1398 -> savedState.copyFrom(states[stackDepth]);
            case 1399 -> savedState.copyFrom(states[stackDepth]);
            case 1400 -> savedState.copyFrom(states[stackDepth]);
            case 1401 -> savedState.copyFrom(states[stackDepth]);
            case 1402 -> savedState.copyFrom(states[stackDepth]);
            case 1403 -> savedState.copyFrom(states[stackDepth]);
            case 1404 -> savedState.copyFrom(states[stackDepth]);
            case 1405 -> savedState.copyFrom(states[stackDepth]);
            case 1406 -> savedState.copyFrom(states[stackDepth]);
            case 1407 -> savedState.copyFrom(states[stackDepth]);
            case 1408 -> savedState.copyFrom(states[stackDepth]);
            case 1409 -> savedState.copyFrom(states[stackDepth]);
            case 1410 -> savedState.copyFrom(states[stackDepth]);
            case 1411 -> savedState.copyFrom(states[stackDepth]);
            case 1412 -> savedState.copyFrom(states[stackDepth]);
            case 1413 -> savedState.copyFrom(states[stackDepth]);
            case 1414 -> savedState.copyFrom(states[stackDepth]);
            case 1415 -> savedState.copyFrom(states[stackDepth]);
            case 1416 -> savedState.copyFrom(states[stackDepth]);
            case 1417 -> savedState.copyFrom(states[stackDepth]);
            case 1418 -> savedState.copyFrom(states[stackDepth]);
            case 1419 -> savedState.copyFrom(states[stackDepth]);
            case 1420 -> savedState.copyFrom(states[stackDepth]);
            case 1421 -> savedState.copyFrom(states[stackDepth]);
            case 1422 -> savedState.copyFrom(states[stackDepth]);
            case 1423 -> savedState.copyFrom(states[stackDepth]);
            case 1424 -> savedState.copyFrom(states[stackDepth]);
            case 1425 -> savedState.copyFrom(states[stackDepth]);
            case 1426 -> savedState.copyFrom(states[stackDepth]);
            case 1427 -> savedState.copyFrom(states[stackDepth]);
            case 1428 -> savedState.copyFrom(states[stackDepth]);
            case 1429 -> savedState.copyFrom(states[stackDepth]);
            case 1430 -> savedState.copyFrom(states[stackDepth]);
            case 1431 -> savedState.copyFrom(states[stackDepth]);
            case 1432 -> savedState.copyFrom(states[stackDepth]);
            case 1433 -> savedState.copyFrom(states[stackDepth]);
            case 1434 -> savedState.copyFrom(states[stackDepth]);
            case 1435 -> savedState.copyFrom(states[stackDepth]);
            case 1436 -> savedState.copyFrom(states[stackDepth]);
            case 1437 -> savedState.copyFrom(states[stackDepth]);
            case 1438 -> savedState.copyFrom(states[stackDepth]);
            case 1439 -> savedState.copyFrom(states[stackDepth]);
            // Numbers above 1439 reach this branch and are dropped silently. Extending the top
            // range only needs new case labels here, with no change to runRuleAction.
            default -> {
            }
        }
    }

    /** Runs the action for the given rule number, handing it to the
    handler that covers its numeric range; zero and negative numbers do nothing. */
    @Override
    final void runRuleAction(int rule) {
        // This bound must equal the first case label in runRuleActions1356. If it were raised,
        // rules between 1356 and the new bound would go to runRuleActions1106 and be dropped by
        // its default.
        int lastRangeStart = 1356;
        // The checks run from the highest lower bound down, and each one tests only a lower bound.
        // The order is therefore what separates the ranges. For example, rule 1200 fails the 1356
        // test, passes the 1106 test and goes to runRuleActions1106. Moving a lower test above a
        // higher one would send every larger number to the wrong handler, where it would hit
        // default and silently do nothing.
        if (rule >= lastRangeStart) {
            runRuleActions1356(rule);
            return;
        }
        // Rules 1106 through 1355 end here. This bound and the bound above must match the case
        // labels of runRuleActions1106 exactly, with no gap or overlap.
        if (rule >= 1106) {
            runRuleActions1106(rule);
            return;
        }
        // Each later bound works the same way. The handler named after a number receives every
        // rule from that number up to one less than the bound checked just before it. For example,
        // runRuleActions896 receives 896 through 1105.
        if (rule >= 896) {
            runRuleActions896(rule);
            return;
        }
        // Rules 760 through 895 are handled by runRuleActions760. The bound of 896 tested above
        // caps this range.
        if (rule >= 760) {
            runRuleActions760(rule);
            return;
        }
        if (rule >= 630) {
            runRuleActions630(rule);
            return;
        }
        // Rules 522 through 629 are handled by runRuleActions522. The bound of 630 tested above
        // caps this range.
        if (rule >= 522) {
            runRuleActions522(rule);
            return;
        }
        if (rule >= 386) {
            runRuleActions386(rule);
            return;
        }
        // Rules 264 through 385 are handled by runRuleActions264, and rules 128 through 263 fall
        // through to runRuleActions128 next.
        if (rule >= 264) {
            runRuleActions264(rule);
            return;
        }
        if (rule >= 128) {
            runRuleActions128(rule);
            return;
        }
        // The strict greater-than test keeps rule 0 out of runRuleActions1. Rules 1 through 127
        // reach that handler.
        if (rule > 0) runRuleActions1(rule);
    }
}
