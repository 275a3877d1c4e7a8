package evriro.gsqlparser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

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
    static int[] ruleTable;
    static int[] defaultActions;
    /**
     * The action entries of state s are actionRowStart[s]..actionRowEnd[s], both inclusive; goto
     * rows follow the same scheme.
     */
    static int[] actionRowStart;
    static int[] actionRowEnd;
    static int[] gotoRowStart;
    static int[] gotoRowEnd;

    private static String tableResourcePath = "/evriro/gsqlparser/parser/oracle/plsql_yacc_table.txt";

    static{
      // The tables are loaded once per class load and shared by all instances.
      loadTables();
    }

    CodeDispatcher(TSourceTokenList sourcetokenlist){
        this.dbVendor = evriro.gsqlparser.EDbVendor.dbvoracle;
      this.sourcetokenlist = null;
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
        if ((lookahead.token.tag != 0) && (lookahead.token.tokencode == 264)) {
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
          int i = this.pos;
          break;
        }
        stmt.sourcetokenlist.add(lookahead.token);
        // The semicolon is kept in the statement before stopping.
        if (lookahead.token.tokentype == ETokenType.ttsemicolon)
        {
          TSourceToken st = lookahead.token;


          int i = this.pos;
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

        boolean yysMore = false;
        boolean yythMore = false;
        boolean yysgMore = false;
        boolean yytgMore = false;
        boolean yysrMore = false;
        boolean yyr_lenMore = false;
        boolean yydMore = false;
        boolean yyr_ralMore = false;
        boolean yya_rahMore = false;
        boolean yyr_rglMore = false;
        boolean yyr_rghMore = false;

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
                    ruleTable = new int[gotoCount+1];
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
                    if (yysMore) {
                        yysMore = false;
                        // A count mismatch is only printed and loading goes on. More entries than
                        // the count fail earlier with ArrayIndexOutOfBoundsException while
                        // filling.
                        if ((actionCount + 1) != actionSymbolIndex) {
                            System.out.println("required:"+actionCount +" actually:"+ (actionSymbolIndex-1));
                        }
                    } else if (yythMore) {
                        yythMore = false;
                        if ((actionCount + 1) != actionTargetRow) {
                            System.out.println("required:"+actionCount +" actually:"+ (actionTargetRow-1));
                        }
                    }
                    else if (yysgMore) {
                        yysgMore = false;
                        if ((gotoCount + 1) != gotoSymbolRow) {
                            System.out.println("required:"+gotoCount +" actually:"+ (gotoSymbolRow-1));
                        }
                    }
                    else if (yytgMore) {
                        yytgMore = false;
                        if ((gotoCount + 1) != gotoTargetRow) {
                            System.out.println("required:"+gotoCount +" actually:"+ (gotoTargetRow-1));
                        }
                    }
                    else if (yysrMore) {
                        yysrMore = false;
                        if ((ruleCount + 1) != ruleSymbolRow) {
                            System.out.println("required:"+ruleCount +" actually:"+ (ruleSymbolRow-1));
                        }
                    }
                    else if (yyr_lenMore) {
                        yyr_lenMore = false;
                        if ((ruleCount + 1) != ruleLengthRow) {
                            System.out.println("required:"+ruleCount +" actually:"+ (ruleLengthRow-1));
                        }
                    }
                    else if (yydMore) {
                        yydMore = false;
                        if (stateCount != defaultActionRow) {
                            System.out.println("required:" + stateCount + " actually:" + defaultActionRow);
                        }
                    }
                    else if (yyr_ralMore) {
                        yyr_ralMore = false;
                        if (stateCount != actionRowStartRow) {
                            System.out.println("required:" + stateCount + " actually:" + actionRowStartRow);
                        }
                    }
                    else if (yya_rahMore) {
                        yya_rahMore = false;
                        if (stateCount != actionRowEndRow) {
                            System.out.println("required:" + stateCount + " actually:" + actionRowEndRow);
                        }
                    }
                    else if (yyr_rglMore) {
                        yyr_rglMore = false;
                        if (stateCount != gotoRowStartRow) {
                            System.out.println("required:" + stateCount + " actually:" + gotoRowStartRow);
                        }
                    }
                    else if (yyr_rghMore) {
                        yyr_rghMore = false;
                        if (stateCount != gotoRowEndRow) {
                            System.out.println("required:" + stateCount + " actually:" + gotoRowEndRow);
                        }
                    }

                }
                else
                if (line.trim().startsWith("yya_sym =")) {
                    yysMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yya_act =")) {
                    yythMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyg_sym =")) {
                    yysgMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyg_act =")) {
                    yytgMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyr_sym =")) {
                    yysrMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyr_len =")) {
                    yyr_lenMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyd =")) {
                    yydMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyal =")) {
                    yyr_ralMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yyah =")) {
                    yya_rahMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yygl =")) {
                    yyr_rglMore = true;
                    continue;
                }
                else
                if (line.trim().startsWith("yygh =")) {
                    yyr_rghMore = true;
                    continue;
                }
                else
                {
                    // Blank lines, and non-blank lines outside any section, are ignored.
                    if (line.trim().length() != 0) {
                        if (yysMore) {
                            // String.split drops trailing empty strings, so a trailing comma is
                            // accepted. An empty field in the middle makes parseInt throw
                            // NumberFormatException.
                            String[] tmp = line.split("[,]");

                            for (int i=0;i<tmp.length;i++) {
                                actionSymbols[actionSymbolIndex++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }

                        if (yythMore) {
                            String[] tmp = line.split("[,]");

                            for (int i=0;i<tmp.length;i++) {
                                actionTargets[actionTargetRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }

                        if (yysgMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                gotoSymbols[gotoSymbolRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yytgMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                ruleTable[gotoTargetRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yysrMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                ruleSymbols[ruleSymbolRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yyr_lenMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                ruleLengths[ruleLengthRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yydMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                defaultActions[defaultActionRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yyr_ralMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                actionRowStart[actionRowStartRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yya_rahMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                actionRowEnd[actionRowEndRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yyr_rglMore) {
                            String[] tmp = line.split("[,]");
                            for (int i=0;i<tmp.length;i++) {
                                gotoRowStart[gotoRowStartRow++] = Integer.parseInt(tmp[i].trim());
                            }
                            continue;
                        }
                        if (yyr_rghMore) {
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

    }

    // Table driven LALR parse loop with error recovery.
    @Override
      public int yyparse() {

        int yyn = 0;
        // Slot 0 is never used: stackTop is incremented before each push, so slots 1..1048 hold
        // states, matching the overflow check below.
        int[] YYSS = new int[1049];

        pos = 0;
        int firstCode;
        // Empty input returns 0 at once, the same value as a successful parse.
        if ((firstCode = emptyInputCode()) == -1)
        {
          return 0;
        }

        int YYSTATE = 0;
        int YYCHAR = -1;
        int yyerrflag = 0;
        this.stackTop = 0;
        boolean needRecovery = false;
        boolean recovered = false;
        boolean needReduce = false;
        boolean needShift = false;
        int initialStackTop = this.stackTop;
        inRecovery = true;

        for (;;)
        {
            // Each pass pushes YYSTATE. The inner loop runs until a shift, a reduce or a recovery
            // yields the next state to push.
            this.stackTop++;
            if (this.stackTop > 1048)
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

            YYSS[this.stackTop] = YYSTATE;
            // states runs parallel to YYSS and keeps the token state recorded at each shift; error
            // recovery reads it to find where an error began.
            this.states[this.stackTop] = this.savedState;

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
                    } while (YYCHAR == 258 || YYCHAR == 257 || YYCHAR == 259 || YYCHAR == 260 || YYCHAR == 273);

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
                        if (matchRule(YYSTATE, YYCHAR, misrulevalue)) {
                            yyn = misrulevalue[0];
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
                            lookahead.token.tokencode = 264;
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
                            try {
                                for (int i = this.stackTop; i > 0; i--) {
                                    if (states[i].token != null) {
                                        errorStartToken = states[i].token;
                                    }
                                }
                            } finally {
                                errorStartToken = null;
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
                        int currentPos = this.pos;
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
                    if (matchRule(YYSS[this.stackTop], 256, misrulevalue) && (yyn = misrulevalue[0]) < 0) {
                        boolean canReduce = false;
                        int reducedTop = this.stackTop - ruleLengths[-yyn];
                        if (matchRuleAlt(YYSS[reducedTop], ruleSymbols[-yyn], misrulevalue)) {
                            int gotoState = misrulevalue[0];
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
                            YYCHAR = 256;
                            needReduce = true;
                            break YYSTATE_match;
                        }
                    }

                    // pop states until one can shift the error token
                    int savedTop = this.stackTop;
                    // Pops states until one has a shift (a positive action) on the error token
                    // 256. yyn then holds that shift target, which becomes YYSTATE, so the outer
                    // loop pushes it above the surviving state.
                    while (this.stackTop > 0 && (!matchRule(YYSS[this.stackTop], 256, misrulevalue) || (yyn = misrulevalue[0]) <= 0)) {
                        this.stackTop--;
                    }
                    if (savedTop != this.stackTop) {
                        reportSyntaxError(YYCHAR, 10101);
                    }
                    if (this.stackTop == 0) {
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
                    if (savedTop == this.stackTop) {
                        errorStartToken = sourcetokenlist.get(this.pos - 1);
                    }
                    if (errorStartToken == null) {
                        for (int i = this.stackTop + 1; i < savedTop + 1; i++) {
                            if (states[i].token != null) {
                                errorStartToken = states[i].token;
                                break;
                            }
                        }
                    }
                    if (errorStartToken == null) {
                        for (int i = this.stackTop; i > 0 && states[i].token == null; i--) {}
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
                    int currentPos = this.pos;
                    recovered = true;
                }

                if (recovered) {
                    recovered = false;
                    break;
                }

                if (needShift) {
                    needShift = false;
                    int shiftTop = this.stackTop;
                    ParserState previousState = this.savedState;
                    // Shifting the error token itself does not count toward leaving recovery.
                    if (yyerrflag > 0 && YYCHAR != 256) {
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
                    if (this.dbVendor == EDbVendor.dbvmssql) {
                        int currentPos = this.pos;
                        TSourceToken currentToken = this.errorToken;
                    }
                    break;
                }

                if (needReduce) {
                    needReduce = false;
                    if (this.dbVendor == EDbVendor.dbvmssql) {
                        int reduceTop = this.stackTop;
                    }
                    this.marker = 0;
                    // A reduced nonterminal gets an empty ParserState, so its slot in states
                    // carries no token.
                    this.savedState = new ParserState();
                    this.onToken(-yyn);
                    // Pops the rule's right-hand side, then takes the goto on the rule's left-hand
                    // symbol from the uncovered state.
                    this.stackTop -= ruleLengths[-yyn];
                    if (matchRuleAlt(YYSS[this.stackTop], ruleSymbols[-yyn], misrulevalue)) {
                        YYSTATE = yyn = misrulevalue[0];
                    }
                }
                break;
            }
        }
    }

    @Override
    final boolean matchRuleAlt(int state,int sym,int[] misrulevalue) {

      int result = 0;
      int tmp;

      // The same scan over the state's goto row; a miss leaves misrulevalue untouched.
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
          misrulevalue[0] = ruleTable[tmp];
          result = 1;
      }

      return result  == 1;

  }

    @Override
    final boolean matchRule(int state,int sym,int[] misrulevalue)
    {
      int result = 0;
      int tmp;

      // Linear scan of the state's row; the first matching symbol wins. For example, with a row of
      // 10..12 and the symbol at 11, the result is actionTargets[11]. A start above the end means
      // an empty row. misrulevalue[0] is written only on a match, so callers must check the return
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
          misrulevalue[0] = actionTargets[tmp];
          result = 1;
      }

      return result  == 1;

    }
}
