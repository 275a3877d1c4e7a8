/*
 * Grammar of Oracle SQL and PL/SQL for the parser in evriro.gsqlparser (CodeDispatcher).
 *
 * Written for the semantic actions of CodeDispatcher: rule N of this file (counting from 1, in
 * file order) is the rule whose action is `case N`, so the rules stay in numeric order, one a
 * line, each marked with its number. The action of rule N reads the right-hand side from the
 * parser stack by position, so rule N has the length and the token/node/list positions that the
 * case reads. There are no mid-rule actions and no actions in this file at all: the actions are
 * the Java code.
 *
 * The terminals and their codes come from
 * src/main/resources/evriro/gsqlparser/parser/oracle/plsql_tokens.txt; mktable.py prepends the
 * %token declarations, runs bison and writes plsql_yacc_table.txt (regen.sh).
 *
 * SQL statements (SELECT, WITH, INSERT, UPDATE, DELETE, MERGE, LOCK, COMMIT, ROLLBACK, SAVEPOINT,
 * and SET, ALTER, DROP, GRANT, REVOKE, RENAME, COMMENT, AUDIT, NOAUDIT, TRUNCATE as unknown
 * statements) are not parsed by this grammar: their first keyword is reduced alone (rules
 * 384-394, from a consistent state, so no lookahead is read), and the action itself collects the
 * statement's tokens up to its ';' or an unmatched ')'. No rule expects the ';' after them.
 * CREATE [OR REPLACE] VIEW/TABLE/INDEX/... (not LIBRARY, rules 18-21) is collected the same way by rule 585 (readStatement
 * after the word that follows the object kind), and the C call specification's PARAMETERS list
 * by rule 788.
 *
 * Start level (rules 1-16): one unit a parse, as TGSqlParser splits a script: CREATE PROCEDURE,
 * FUNCTION, PACKAGE [BODY], TRIGGER, TYPE [BODY] (plsql_unit), CREATE LIBRARY, an anonymous
 * block or CALL, each with or without its closing ';', or a collected SQL statement (its ';'
 * included); then optionally the '/' line (rule 12).
 * The lexer's '/' alone on a line is SLASH_LINE; '%' of name%TYPE is its own token; "1..10" must
 * lex as NUMBER_LIT DOUBLE_DOT NUMBER_LIT.
 *
 * Placeholders: a rule number whose construct is not written yet has the right-hand side
 * `PH_n ...` on the nonterminal ph_hub, where PH_n is a terminal the lexer never produces (code
 * 10000+n) and ph_node (rule 17) stands at the positions the action reads as node or list; the
 * rule keeps the numbering and is reachable (rule 6) and productive, and never reduced.
 * Placeholders now, by reason:
 *   22-23, 45-55, 98-103, 133-135, 137-146, 203-209, 225-227, 356, 366-367, 401, 404,
 *     455-456, 470-505, 510-511, 536-537, 575, 606, 610-611, 625, 639-648, 661,
 *     709-713, 790-800, 813-816, 824-826, 833-835, 917-921, 942, 1069-1439: a pass-through,
 *     empty or no-action number that the grammar does not need (no case, no action,
 *     copyFrom or a null result)
 *   4, 10, 13-14, 16: start-level numbers left over: the units share rules 1 and 7 through
 *     plsql_unit
 *   32: a second modulo operator: Oracle has MOD alone (rules 31 and 111); no action builds
 *     an exponent, so PL/SQL's ** does not parse
 *   34, 113: typecast operator: Oracle has CAST, no operator
 *   69, 71, 75-76: a comparison or IN with a parenthesized expression list on the left:
 *     with these actions LALR(1) cannot tell (a, b) from (a) at ')'
 *   89-90: a second IS [NOT] NULL form
 *   116-119, 170-174, 178-186: array access and method-call chains (T_ArrayAccess,
 *     TPTNodeList) beyond call.attr[.attr] and SQL%attr(i).attr
 *   130-132, 147-150, 156-158: other expression and name list forms
 *   191, 193, 196-201: four-part names and a second object-name family (with @dblink and !)
 *   153: a subquery as a TSelectSqlNode: subqueries are collected TSelectSqlStatements
 *     (rule 126)
 *   219-220: CONVERT with a data type first: not the Oracle form, so CONVERT parses as a
 *     plain function call
 *   243, 258, 265, 272-274, 276-279, 288, 294-297: statement and declaration item variants:
 *     list with separator, empty statement, item with end label, a label on any statement
 *   302-304, 311: parenthesized SELECT and set operations on it (the SELECT is collected
 *     whole from its keyword)
 *   326-327, 344, 354: OPEN FOR, USING and FETCH variants of the same shape as written ones
 *   419, 429, 431, 435, 443-445: type definition, cursor and parameter type variants of the
 *     same shape as written ones
 *   545-546, 548-549, 555-556: a procedure with a statement list between its parameters and
 *     AUTHID: no counterpart found in the public syntax
 *   551-552, 603-604: forward declarations and call specifications of the same shape as
 *     rules 550, 557, 602 and 609
 *   616-621, 633-638: package item wrappers: package items use the declaration items
 *     259-275
 *   623: PRAGMA RESTRICT_REFERENCES with DEFAULT
 *   650, 663, 688: second trigger form, compound trigger, REFERENCING as a T_Dummy (the
 *     clause passes its list instead)
 *   720, 722-725, 727, 729-731, 733-735, 737-743, 749-750: CREATE TYPE UNDER with AUTHID,
 *     type element forms whose actions drop the element
 *   769-781: CREATE TABLE column definitions: CREATE TABLE is collected whole by rule 585
 *   817, 819-820, 822: string and bind variable constant variants, a data type with a
 *     trailing clause
 *   861-862, 880: precision and character type variants
 *   923-938, 947-956: object-name rules for other contexts
 */

%define lr.default-reduction consistent
%expect 0
%start root

/* Operator precedence, lowest first. UMINUS only names the precedence of unary + and -. */
%left OR
%left AND
%right NOT
%nonassoc EQUAL NOT_EQUAL NOT_EQUAL2 NOT_EQUAL3 NOT_EQUAL4 LESS GREATER LESS_EQUAL GREATER_EQUAL LIKE LIKEC LIKE2 LIKE4 IN BETWEEN IS MEMBER
%precedence ESCAPE
%left PLUS_SIGN MINUS_SIGN CONCAT
%left STAR SLASH MOD
%left MULTISET
%left AT DAY YEAR
%precedence UMINUS
%%

/* ---- start level */
root: plsql_unit ; /* 1 */
root: create_library ; /* 2 */
root: call_stmt ; /* 3 */
ph_hub: PH_4 ph_node ; /* 4 placeholder */
root: block ; /* 5 */
root: ph_hub ; /* 6 placeholders (never reduced) */
root: plsql_unit SEMICOLON ; /* 7 */
root: create_library SEMICOLON ; /* 8 */
root: call_stmt SEMICOLON ; /* 9 */
ph_hub: ph_node PH_10 ; /* 10 placeholder */
root: block SEMICOLON ; /* 11 */
root: root SLASH_LINE ; /* 12 the '/' line after a PL/SQL unit */
ph_hub: ph_node PH_13 ; /* 13 placeholder */
ph_hub: ph_node PH_14 ; /* 14 placeholder */
root: sql_stmt ; /* 15 */
ph_hub: ph_node PH_16 ; /* 16 placeholder */
ph_node: PH_17 ; /* 17 no action: the node position of placeholders */

/* ---- CREATE LIBRARY */
create_library: CREATE LIBRARY obj_name opt_library_option is_as STRING_LIT ; /* 18 */
create_library: CREATE LIBRARY obj_name opt_library_option is_as STRING_LIT AGENT STRING_LIT ; /* 19 */
create_library: CREATE OR REPLACE LIBRARY obj_name opt_library_option is_as STRING_LIT ; /* 20 */
create_library: CREATE OR REPLACE LIBRARY obj_name opt_library_option is_as STRING_LIT AGENT STRING_LIT ; /* 21 */
ph_hub: PH_22 ; /* 22 placeholder */
ph_hub: PH_23 ; /* 23 placeholder */

/* ---- expressions: operators and conditions */
expr: primary ; /* 24 */
expr: PLUS_SIGN expr %prec UMINUS ; /* 25 */
expr: MINUS_SIGN expr %prec UMINUS ; /* 26 */
expr: expr PLUS_SIGN expr ; /* 27 */
expr: expr MINUS_SIGN expr ; /* 28 */
expr: expr STAR expr ; /* 29 */
expr: expr SLASH expr ; /* 30 */
expr: expr MOD expr ; /* 31 PL/SQL's MOD operator */
ph_hub: ph_node PH_32 ph_node ; /* 32 placeholder */
expr: expr CONCAT expr ; /* 33 */
ph_hub: ph_node PH_34 ph_node ; /* 34 placeholder */
expr: expr MULTISET UNION expr %prec MULTISET ; /* 35 */
expr: expr MULTISET INTERSECT expr %prec MULTISET ; /* 36 */
expr: expr MULTISET EXCEPT expr %prec MULTISET ; /* 37 */
expr: expr MULTISET INTERSECT DISTINCT expr %prec MULTISET ; /* 38 */
expr: expr MULTISET UNION DISTINCT expr %prec MULTISET ; /* 39 */
expr: expr MULTISET EXCEPT DISTINCT expr %prec MULTISET ; /* 40 */
expr: expr DAY TO SECOND ; /* 41 */
expr: expr YEAR TO MONTH ; /* 42 */
expr: expr AT TIME ZONE expr %prec AT ; /* 43 */
expr: expr AT LOCAL ; /* 44 */
ph_hub: PH_45 ; /* 45 placeholder */
ph_hub: PH_46 ; /* 46 placeholder */
ph_hub: PH_47 ; /* 47 placeholder */
ph_hub: PH_48 ; /* 48 placeholder */
ph_hub: PH_49 ; /* 49 placeholder */
ph_hub: PH_50 ; /* 50 placeholder */
ph_hub: PH_51 ; /* 51 placeholder */
ph_hub: PH_52 ; /* 52 placeholder */
ph_hub: PH_53 ; /* 53 placeholder */
ph_hub: PH_54 ; /* 54 placeholder */
ph_hub: PH_55 ; /* 55 placeholder */
expr: expr MEMBER OF expr %prec MEMBER ; /* 56 */
expr: expr MEMBER expr %prec MEMBER ; /* 57 */
expr: expr NOT MEMBER OF expr %prec MEMBER ; /* 58 */
expr: expr NOT MEMBER expr %prec MEMBER ; /* 59 */
comp_op: EQUAL ; /* 60 */
comp_op: NOT_EQUAL ; /* 61 */
comp_op: NOT_EQUAL2 ; /* 62 */
comp_op: NOT_EQUAL3 ; /* 63 */
comp_op: NOT_EQUAL4 ; /* 64 */
comp_op: LESS ; /* 65 */
comp_op: GREATER ; /* 66 */
comp_op: LESS_EQUAL ; /* 67 */
expr: expr comp_op expr %prec EQUAL ; /* 68 */
ph_hub: PH_69 ph_node PH_69 PH_69 ph_node ; /* 69 placeholder */
expr: expr comp_op quantifier paren_list %prec EQUAL ; /* 70 */
ph_hub: PH_71 ph_node PH_71 PH_71 PH_71 ph_node ; /* 71 placeholder */
expr: expr AND expr ; /* 72 */
expr: expr OR expr ; /* 73 */
expr: NOT expr ; /* 74 */
ph_hub: PH_75 ph_node PH_75 PH_75 ph_node ; /* 75 placeholder */
ph_hub: PH_76 ph_node PH_76 PH_76 PH_76 ph_node ; /* 76 placeholder */
expr: expr IN in_rhs ; /* 77 */
expr: expr NOT IN in_rhs ; /* 78 */
like_op: LIKE ; /* 79 */
like_op: LIKEC ; /* 80 */
like_op: LIKE2 ; /* 81 */
like_op: LIKE4 ; /* 82 */
expr: expr like_op expr %prec LIKE ; /* 83 */
expr: expr like_op expr ESCAPE expr %prec LIKE ; /* 84 */
expr: expr NOT like_op expr %prec LIKE ; /* 85 */
expr: expr NOT like_op expr ESCAPE expr %prec LIKE ; /* 86 */
expr: expr IS NULL ; /* 87 */
expr: expr IS NOT NULL ; /* 88 */
ph_hub: ph_node PH_89 PH_89 ; /* 89 placeholder */
ph_hub: ph_node PH_90 PH_90 PH_90 ; /* 90 placeholder */
expr: expr BETWEEN simple_expr AND simple_expr %prec BETWEEN ; /* 91 */
expr: expr NOT BETWEEN simple_expr AND simple_expr %prec BETWEEN ; /* 92 */
expr: EXISTS subquery ; /* 93 */
expr: expr IS OF LPAREN of_type_list RPAREN ; /* 94 */
expr: expr IS OF TYPE LPAREN of_type_list RPAREN ; /* 95 */
expr: expr IS NOT OF LPAREN of_type_list RPAREN ; /* 96 */
expr: expr IS NOT OF TYPE LPAREN of_type_list RPAREN ; /* 97 */
ph_hub: PH_98 ; /* 98 placeholder */
ph_hub: PH_99 ; /* 99 placeholder */
ph_hub: PH_100 ; /* 100 placeholder */
ph_hub: PH_101 ; /* 101 placeholder */
ph_hub: PH_102 ; /* 102 placeholder */
ph_hub: PH_103 ; /* 103 placeholder */

/* ---- expressions: arithmetic only (BETWEEN bounds, FOR ranges) and primaries */
simple_expr: primary ; /* 104 */
simple_expr: PLUS_SIGN simple_expr %prec UMINUS ; /* 105 */
simple_expr: MINUS_SIGN simple_expr %prec UMINUS ; /* 106 */
simple_expr: simple_expr PLUS_SIGN simple_expr ; /* 107 */
simple_expr: simple_expr MINUS_SIGN simple_expr ; /* 108 */
simple_expr: simple_expr STAR simple_expr ; /* 109 */
simple_expr: simple_expr SLASH simple_expr ; /* 110 */
simple_expr: simple_expr MOD simple_expr ; /* 111 */
simple_expr: simple_expr CONCAT simple_expr ; /* 112 */
ph_hub: ph_node PH_113 ph_node ; /* 113 placeholder */
primary: name ; /* 114 */
primary: constant ; /* 115 */
ph_hub: ph_node PH_116 ph_node PH_116 PH_116 ph_node PH_116 ; /* 116 placeholder */
ph_hub: ph_node PH_117 ph_node PH_117 PH_117 ph_node PH_117 PH_117 ph_node ; /* 117 placeholder */
ph_hub: ph_node PH_118 ph_node PH_118 PH_118 ph_node PH_118 PH_118 ph_node PH_118 ; /* 118 placeholder */
ph_hub: ph_node PH_119 ph_node PH_119 PH_119 ph_node PH_119 PH_119 PH_119 PH_119 PH_119 PH_119 ; /* 119 placeholder */
primary: attr_expr ; /* 120 */
primary: function_call ; /* 121 */
primary: object_access ; /* 122 */
primary: LPAREN expr RPAREN ; /* 123 */
primary: CURSOR subquery ; /* 124 */
primary: case_expr ; /* 125 */
subquery_expr: subquery ; /* 126 */
primary: NEW function_call ; /* 127 */

/* ---- expression and name lists, IN lists, CASE */
expr_list: expr ; /* 128 */
expr_list: expr_list COMMA expr ; /* 129 */
ph_hub: ph_node PH_130 ph_node ; /* 130 placeholder */
ph_hub: ph_node PH_131 ph_node ; /* 131 placeholder */
ph_hub: PH_132 ph_node ; /* 132 placeholder */
ph_hub: PH_133 ; /* 133 placeholder */
ph_hub: PH_134 ; /* 134 placeholder */
ph_hub: PH_135 ; /* 135 placeholder */
extract_arg: IDENT FROM expr ; /* 136 */
ph_hub: PH_137 ; /* 137 placeholder */
ph_hub: PH_138 ; /* 138 placeholder */
ph_hub: PH_139 ; /* 139 placeholder */
ph_hub: PH_140 ; /* 140 placeholder */
ph_hub: PH_141 ; /* 141 placeholder */
ph_hub: PH_142 ; /* 142 placeholder */
ph_hub: PH_143 ; /* 143 placeholder */
ph_hub: PH_144 ; /* 144 placeholder */
ph_hub: PH_145 ; /* 145 placeholder */
ph_hub: PH_146 ; /* 146 placeholder */
ph_hub: ph_node PH_147 ph_node ; /* 147 placeholder */
ph_hub: PH_148 ph_node ; /* 148 placeholder */
ph_hub: PH_149 ; /* 149 placeholder */
ph_hub: ph_node PH_150 PH_150 ; /* 150 placeholder */
name_list: name ; /* 151 */
name_list: name_list COMMA name ; /* 152 */
ph_hub: PH_153 ph_node ; /* 153 placeholder */
paren_list: LPAREN expr_list RPAREN ; /* 154 */
primary: NULL ; /* 155 */
ph_hub: PH_156 ph_node ; /* 156 placeholder */
ph_hub: PH_157 ph_node ; /* 157 placeholder */
ph_hub: ph_node PH_158 ph_node ; /* 158 placeholder */
in_rhs: paren_list ; /* 159 */
case_expr: CASE opt_case_selector when_list opt_case_else END ; /* 160 */
when_list: when_list when_item ; /* 161 */
when_list: when_item ; /* 162 */
when_item: WHEN expr THEN stmt_list ; /* 163 */
when_item: WHEN expr THEN expr ; /* 164 */
opt_case_else: ELSE stmt_list ; /* 165 */
opt_case_else: ELSE expr ; /* 166 */
opt_case_else: %empty ; /* 167 */
opt_case_selector: expr ; /* 168 */
opt_case_selector: %empty ; /* 169 */
ph_hub: PH_170 PH_170 PH_170 PH_170 PH_170 PH_170 PH_170 PH_170 ; /* 170 placeholder */
ph_hub: PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 ; /* 171 placeholder */
ph_hub: PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 ; /* 172 placeholder */
ph_hub: PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 ; /* 173 placeholder */
ph_hub: PH_174 PH_174 PH_174 PH_174 PH_174 ; /* 174 placeholder */

/* ---- object access, names */
object_access: access_base DOT IDENT ; /* 175 */
object_access: access_base DOT IDENT DOT IDENT ; /* 176 */
object_access: attr_expr LPAREN expr RPAREN DOT IDENT ; /* 177 */
ph_hub: ph_node PH_178 PH_178 PH_178 PH_178 PH_178 PH_178 PH_178 ; /* 178 placeholder */
ph_hub: ph_node PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 ; /* 179 placeholder */
ph_hub: ph_node PH_180 PH_180 PH_180 PH_180 PH_180 PH_180 ph_node ; /* 180 placeholder */
ph_hub: ph_node PH_181 PH_181 PH_181 PH_181 PH_181 ph_node ; /* 181 placeholder */
ph_hub: ph_node PH_182 PH_182 PH_182 PH_182 ; /* 182 placeholder */
ph_hub: PH_183 PH_183 ph_node PH_183 ; /* 183 placeholder */
ph_hub: ph_node PH_184 PH_184 PH_184 ph_node PH_184 ; /* 184 placeholder */
ph_hub: PH_185 PH_185 PH_185 ; /* 185 placeholder */
ph_hub: ph_node PH_186 PH_186 PH_186 PH_186 ; /* 186 placeholder */
name: IDENT ; /* 187 */
name: IDENT DOT IDENT ; /* 188 */
name: qualifier DOT IDENT ; /* 189 :new.a, new.a in a trigger */
name: IDENT DOT IDENT DOT IDENT ; /* 190 */
ph_hub: PH_191 PH_191 PH_191 PH_191 PH_191 PH_191 PH_191 ; /* 191 placeholder */
name: name AT_SIGN obj_name ; /* 192 */
ph_hub: PH_193 PH_193 PH_193 PH_193 PH_193 ; /* 193 placeholder */
obj_name: IDENT ; /* 194 */
obj_name: IDENT DOT IDENT ; /* 195 */
ph_hub: PH_196 PH_196 PH_196 ; /* 196 placeholder */
ph_hub: PH_197 PH_197 PH_197 PH_197 PH_197 ; /* 197 placeholder */
ph_hub: PH_198 PH_198 PH_198 PH_198 PH_198 ; /* 198 placeholder */
ph_hub: PH_199 PH_199 PH_199 PH_199 PH_199 PH_199 PH_199 ; /* 199 placeholder */
ph_hub: ph_node PH_200 ph_node ; /* 200 placeholder */
ph_hub: ph_node PH_201 PH_201 ; /* 201 placeholder */
name: BIND_VAR ; /* 202 */
ph_hub: PH_203 ; /* 203 placeholder */
ph_hub: PH_204 ; /* 204 placeholder */
ph_hub: PH_205 ; /* 205 placeholder */
ph_hub: PH_206 ; /* 206 placeholder */
ph_hub: PH_207 ; /* 207 placeholder */
ph_hub: PH_208 ; /* 208 placeholder */
ph_hub: PH_209 ; /* 209 placeholder */

/* ---- function calls and arguments */
function_call: name LPAREN RPAREN ; /* 210 */
function_call: name LPAREN arg_list RPAREN ; /* 211 */
function_call: name LPAREN ALL arg_list RPAREN ; /* 212 */
function_call: name LPAREN DISTINCT arg_list RPAREN ; /* 213 */
function_call: name LPAREN STAR RPAREN ; /* 214 */
function_call: EXTRACT LPAREN extract_arg RPAREN ; /* 215 */
function_call: EXTRACT LPAREN arg_list RPAREN ; /* 216 */
function_call: TRIM LPAREN trim_arg RPAREN ; /* 217 */
function_call: CAST LPAREN expr AS datatype RPAREN ; /* 218 */
ph_hub: PH_219 PH_219 ph_node PH_219 ph_node PH_219 ; /* 219 placeholder */
ph_hub: PH_220 PH_220 ph_node PH_220 ph_node PH_220 ph_node PH_220 ; /* 220 placeholder */
function_call: CHR LPAREN arg_list RPAREN ; /* 221 */
function_call: CHR LPAREN arg_list USING IDENT RPAREN ; /* 222 */
trim_arg: trim_spec expr FROM expr ; /* 223 */
trim_arg: trim_spec expr ; /* 224 */
ph_hub: PH_225 ; /* 225 placeholder */
ph_hub: PH_226 ; /* 226 placeholder */
ph_hub: PH_227 ; /* 227 placeholder */
trim_spec: %empty ; /* 228 */
arg_list: expr ; /* 229 */
arg_list: name_expr ARROW expr ; /* 230 */
arg_list: arg_list COMMA expr ; /* 231 */
arg_list: arg_list COMMA name_expr ARROW expr ; /* 232 */

/* ---- blocks, statement lists, statements */
block: block_prefix BEGIN stmt_list opt_exception END opt_end_label ; /* 233 */
block_prefix: opt_label ; /* 234 */
block_prefix: opt_label DECLARE ; /* 235 */
block_prefix: opt_label DECLARE decl_list ; /* 236 */
opt_label: label ; /* 237 */
opt_label: %empty ; /* 238 */
label: LABEL_BEGIN label_name LABEL_END ; /* 239 */
opt_end_label: %empty ; /* 240 */
opt_end_label: label_name ; /* 241 */
stmt_list: stmt_list stmt ; /* 242 */
ph_hub: ph_node PH_243 ph_node ; /* 243 placeholder */
stmt_list: stmt ; /* 244 */
stmt: basic_stmt SEMICOLON ; /* 245 */
stmt: assign_stmt SEMICOLON ; /* 246 */
stmt: if_stmt SEMICOLON ; /* 247 */
stmt: no_semi_stmt ; /* 248 */
stmt: loop_stmt SEMICOLON ; /* 249 */
stmt: case_stmt SEMICOLON ; /* 250 */
stmt: block SEMICOLON ; /* 251 */
stmt: exit_stmt SEMICOLON ; /* 252 */
stmt: return_stmt SEMICOLON ; /* 253 */
stmt: raise_stmt SEMICOLON ; /* 254 */
stmt: goto_stmt SEMICOLON ; /* 255 */
stmt: null_stmt SEMICOLON ; /* 256 */
stmt: other_stmt SEMICOLON ; /* 257 */
ph_hub: PH_258 ; /* 258 placeholder */
decl_list: decl_list decl_item ; /* 259 */
decl_list: decl_item ; /* 260 */
decl_item: var_decl SEMICOLON ; /* 261 */
decl_item: exception_decl SEMICOLON ; /* 262 */
decl_item: cursor_spec SEMICOLON ; /* 263 */
decl_item: type_def SEMICOLON ; /* 264 */
ph_hub: ph_node ph_node PH_265 ; /* 265 placeholder */
decl_item: pragma SEMICOLON ; /* 266 */
decl_item: proc_spec SEMICOLON ; /* 267 */
decl_item: func_spec SEMICOLON ; /* 268 */
decl_item: proc_body SEMICOLON ; /* 269 */
decl_item: cursor_def ; /* 270 */
decl_item: func_body SEMICOLON ; /* 271 */
ph_hub: ph_node PH_272 ; /* 272 placeholder */
ph_hub: ph_node PH_273 ; /* 273 placeholder */
ph_hub: PH_274 ph_node ; /* 274 placeholder */
decl_item: ref_cursor_type ; /* 275 */
ph_hub: ph_node PH_276 ; /* 276 placeholder */
ph_hub: ph_node PH_277 ; /* 277 placeholder */
ph_hub: ph_node PH_278 ; /* 278 placeholder */
ph_hub: ph_node PH_279 ; /* 279 placeholder */
stmt: LABEL_BEGIN label_name LABEL_END basic_stmt SEMICOLON ; /* 280 */
stmt: LABEL_BEGIN label_name LABEL_END assign_stmt SEMICOLON ; /* 281 */
stmt: LABEL_BEGIN label_name LABEL_END if_stmt SEMICOLON ; /* 282 */
stmt: LABEL_BEGIN label_name LABEL_END loop_stmt SEMICOLON ; /* 283 */
stmt: LABEL_BEGIN label_name LABEL_END case_stmt SEMICOLON ; /* 284 */
stmt: LABEL_BEGIN label_name LABEL_END loop_stmt label_name SEMICOLON ; /* 285 */
stmt: LABEL_BEGIN label_name LABEL_END exit_stmt SEMICOLON ; /* 286 */
stmt: LABEL_BEGIN label_name LABEL_END return_stmt SEMICOLON ; /* 287 */
ph_hub: PH_288 ph_node PH_288 ph_node ; /* 288 placeholder */
stmt: LABEL_BEGIN label_name LABEL_END raise_stmt SEMICOLON ; /* 289 */
stmt: LABEL_BEGIN label_name LABEL_END goto_stmt SEMICOLON ; /* 290 */
stmt: LABEL_BEGIN label_name LABEL_END labelled_tail ; /* 291 */
stmt: LABEL_BEGIN label_name LABEL_END null_stmt SEMICOLON ; /* 292 */
stmt: LABEL_BEGIN label_name LABEL_END other_stmt SEMICOLON ; /* 293 */
ph_hub: PH_294 ph_node PH_294 ph_node PH_294 ; /* 294 placeholder */
ph_hub: PH_295 ph_node PH_295 ph_node PH_295 ; /* 295 placeholder */
ph_hub: ph_node PH_296 ; /* 296 placeholder */
ph_hub: PH_297 ; /* 297 placeholder */

/* ---- simple PL/SQL statements */
basic_stmt: name_expr ; /* 298 */
basic_stmt: function_call ; /* 299 */
other_stmt: open_stmt ; /* 300 */
subquery: LPAREN select_stmt RPAREN ; /* 301 */
ph_hub: PH_302 ph_node PH_302 ; /* 302 placeholder */
ph_hub: PH_303 ph_node PH_303 PH_303 PH_303 PH_303 PH_303 PH_303 ; /* 303 placeholder */
ph_hub: PH_304 ph_node PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 ; /* 304 placeholder */
other_stmt: close_stmt ; /* 305 */
other_stmt: fetch_stmt ; /* 306 */
other_stmt: exec_imm_stmt ; /* 307 */
other_stmt: pipe_row_stmt ; /* 308 */
other_stmt: call_stmt ; /* 309 */
exit_stmt: continue_stmt ; /* 310 */
ph_hub: PH_311 ; /* 311 placeholder */
close_stmt: CLOSE name ; /* 312 */
open_stmt: OPEN name ; /* 313 */
open_stmt: OPEN name LPAREN arg_list RPAREN ; /* 314 */
continue_stmt: CONTINUE ; /* 315 */
continue_stmt: CONTINUE label_name ; /* 316 */
continue_stmt: CONTINUE label_name WHEN expr ; /* 317 */
continue_stmt: CONTINUE WHEN expr ; /* 318 */
open_for_select: OPEN name FOR select_stmt ; /* 319 */
dyn_expr: name ; /* 320 */
dyn_expr: constant ; /* 321 */
dyn_expr: function_call ; /* 322 */
dyn_expr: dyn_expr CONCAT dyn_expr ; /* 323 */
open_stmt: OPEN name FOR dyn_expr ; /* 324 */
open_stmt: OPEN name FOR dyn_expr USING bind_list ; /* 325 */
ph_hub: PH_326 ph_node PH_326 ph_node ; /* 326 placeholder */
ph_hub: PH_327 ph_node PH_327 ph_node PH_327 ph_node ; /* 327 placeholder */
exec_imm_stmt: EXECUTE IMMEDIATE dyn_expr opt_into opt_using opt_returning ; /* 328 */
opt_into: INTO name_list ; /* 329 */
opt_into: BULK COLLECT INTO name_list ; /* 330 */
opt_into: %empty ; /* 331 */
opt_using: USING bind_list ; /* 332 */
opt_using: %empty ; /* 333 */
bind_list: bind_expr ; /* 334 */
bind_list: IN bind_expr ; /* 335 */
bind_list: OUT bind_expr ; /* 336 */
bind_list: IN OUT bind_expr ; /* 337 */
bind_list: bind_list COMMA bind_expr ; /* 338 */
bind_list: bind_list COMMA IN bind_expr ; /* 339 */
bind_list: bind_list COMMA OUT bind_expr ; /* 340 */
bind_list: bind_list COMMA IN OUT bind_expr ; /* 341 */
name_expr: name ; /* 342 */
bind_expr: constant ; /* 343 */
ph_hub: PH_344 ph_node ; /* 344 placeholder */
bind_expr: function_call ; /* 345 */
attr_expr: name PERCENT IDENT ; /* 346 */
opt_returning: RETURNING INTO name_list ; /* 347 */
opt_returning: RETURN INTO name_list ; /* 348 */
opt_returning: %empty ; /* 349 */
pipe_row_stmt: PIPE ROW LPAREN expr RPAREN ; /* 350 */
fetch_stmt: FETCH name INTO name_list ; /* 351 */
fetch_stmt: FETCH name BULK COLLECT INTO name_list ; /* 352 */
fetch_stmt: FETCH name BULK COLLECT INTO name_list LIMIT limit_value ; /* 353 */
ph_hub: PH_354 ph_node PH_354 PH_354 PH_354 ph_node PH_354 PH_354 PH_354 PH_354 PH_354 ; /* 354 placeholder */
bind_expr: name_expr ; /* 355 */
ph_hub: PH_356 ; /* 356 placeholder */
opt_exception: EXCEPTION handler_list ; /* 357 */
opt_exception: %empty ; /* 358 */
handler_list: handler ; /* 359 */
handler_list: handler_list handler ; /* 360 */
handler: WHEN OTHERS THEN stmt_list ; /* 361 */
handler: WHEN exception_names THEN stmt_list ; /* 362 */

/* ---- variable declarations */
var_decl: SUBTYPE IDENT IS datatype opt_not_null ; /* 363 */
var_decl: IDENT datatype opt_not_null opt_default ; /* 364 */
var_decl: IDENT CONSTANT datatype opt_not_null opt_default ; /* 365 */
ph_hub: PH_366 ; /* 366 placeholder */
ph_hub: PH_367 ; /* 367 placeholder */
opt_not_null: NOT NULL ; /* 368 */
opt_not_null: %empty ; /* 369 */
opt_default: ASSIGN expr ; /* 370 */
opt_default: DEFAULT expr ; /* 371 */
opt_default: %empty ; /* 372 */
null_stmt: NULL ; /* 373 */

/* ---- SQL statements, collected from their first keyword */
plsql_sql_stmt: select_stmt ; /* 374 */
plsql_sql_stmt: insert_stmt ; /* 375 */
plsql_sql_stmt: delete_stmt ; /* 376 */
plsql_sql_stmt: update_stmt ; /* 377 */
plsql_sql_stmt: lock_stmt ; /* 378 */
plsql_sql_stmt: merge_stmt ; /* 379 */
plsql_sql_stmt: commit_stmt ; /* 380 */
plsql_sql_stmt: rollback_stmt ; /* 381 */
plsql_sql_stmt: savepoint_stmt ; /* 382 */
plsql_sql_stmt: set_stmt ; /* 383 */
select_stmt: SELECT ; /* 384 */
select_stmt: WITH ; /* 385 */
insert_stmt: INSERT ; /* 386 */
delete_stmt: DELETE ; /* 387 */
update_stmt: UPDATE ; /* 388 */
lock_stmt: LOCK ; /* 389 */
merge_stmt: MERGE ; /* 390 */
commit_stmt: COMMIT ; /* 391 */
rollback_stmt: ROLLBACK ; /* 392 */
savepoint_stmt: SAVEPOINT ; /* 393 */
set_stmt: other_sql_kw ; /* 394 */

/* ---- CALL */
call_stmt: CALL name LPAREN RPAREN ; /* 395 */
call_stmt: CALL name LPAREN arg_list RPAREN ; /* 396 */
call_stmt: CALL name LPAREN RPAREN INTO BIND_VAR ; /* 397 */
call_stmt: CALL name LPAREN arg_list RPAREN INTO BIND_VAR ; /* 398 */
call_stmt: CALL name LPAREN RPAREN INTO BIND_VAR INDICATOR BIND_VAR ; /* 399 */
call_stmt: CALL name LPAREN arg_list RPAREN INTO BIND_VAR INDICATOR BIND_VAR ; /* 400 */

/* ---- statement groups */
ph_hub: PH_401 ; /* 401 placeholder */
no_semi_stmt: open_for_select ; /* 402 */
no_semi_stmt: forall_stmt ; /* 403 */
ph_hub: PH_404 ; /* 404 placeholder */

/* ---- type definitions */
type_def: TYPE ident_name IS TABLE OF datatype opt_not_null opt_index_by ; /* 405 */
create_coll_type: create_prefix TYPE obj_name opt_force is_as TABLE OF datatype opt_not_null opt_index_by ; /* 406 */
index_key_type: PLS_INTEGER ; /* 407 */
index_key_type: BINARY_INTEGER ; /* 408 */
index_key_type: VARCHAR2 LPAREN int_const RPAREN ; /* 409 */
index_key_type: VARCHAR2 LPAREN int_const char_unit RPAREN ; /* 410 */
index_key_type: VARCHAR LPAREN int_const RPAREN ; /* 411 */
index_key_type: VARCHAR LPAREN int_const char_unit RPAREN ; /* 412 */
index_key_type: LONG ; /* 413 */
index_key_type: STRING LPAREN int_const RPAREN ; /* 414 */
index_key_type: STRING LPAREN int_const char_unit RPAREN ; /* 415 */
opt_index_by: INDEX BY index_key_type ; /* 416 */
opt_index_by: %empty ; /* 417 */
index_key_type: user_type ; /* 418 */
ph_hub: PH_419 ph_node ph_node ; /* 419 placeholder */
type_def: TYPE ident_name IS VARRAY LPAREN int_const RPAREN OF datatype opt_not_null ; /* 420 */
type_def: TYPE ident_name IS VARYING ARRAY LPAREN int_const RPAREN OF datatype opt_not_null ; /* 421 */
create_varray_body: TYPE obj_name opt_force is_as VARRAY LPAREN int_const RPAREN OF datatype opt_not_null ; /* 422 */
create_varray_body: TYPE obj_name opt_force is_as VARYING ARRAY LPAREN int_const RPAREN OF datatype opt_not_null ; /* 423 */
type_def: TYPE ident_name IS RECORD LPAREN field_list RPAREN ; /* 424 */
field_list: field ; /* 425 */
field_list: field_list COMMA field ; /* 426 */
field: ident_name datatype opt_not_null opt_default ; /* 427 */

/* ---- cursors and their parameters */
cursor_def: CURSOR ident_name opt_cursor_params IS select_stmt ; /* 428 */
ph_hub: PH_429 ph_node ph_node PH_429 ph_node ; /* 429 placeholder */
cursor_def: CURSOR ident_name opt_cursor_params RETURN datatype IS select_stmt ; /* 430 */
ph_hub: PH_431 ph_node ph_node PH_431 ph_node PH_431 ph_node ; /* 431 placeholder */
ref_cursor_type: TYPE ident_name IS REF CURSOR SEMICOLON ; /* 432 */
ref_cursor_type: TYPE ident_name IS REF CURSOR RETURN datatype SEMICOLON ; /* 433 */
cursor_spec: CURSOR ident_name opt_cursor_params RETURN datatype ; /* 434 */
ph_hub: PH_435 ph_node ph_node PH_435 ph_node PH_435 ph_node ; /* 435 placeholder */
opt_cursor_params: LPAREN cparam_list RPAREN ; /* 436 */
opt_cursor_params: %empty ; /* 437 */
cparam_list: cparam ; /* 438 */
cparam_list: cparam_list COMMA cparam ; /* 439 */
cparam: ident_name opt_in datatype opt_default ; /* 440 */
opt_in: IN ; /* 441 */
opt_in: %empty ; /* 442 */
ph_hub: PH_443 ph_node ; /* 443 placeholder */
ph_hub: ph_node PH_444 PH_444 ; /* 444 placeholder */
ph_hub: ph_node PH_445 PH_445 ; /* 445 placeholder */

/* ---- exceptions, pragmas, assignment */
exception_decl: IDENT EXCEPTION ; /* 446 */
exception_names: name ; /* 447 */
exception_names: exception_names OR name ; /* 448 */
pragma: PRAGMA EXCEPTION_INIT LPAREN IDENT COMMA expr RPAREN ; /* 449 */
pragma: PRAGMA INTERFACE LPAREN IDENT COMMA IDENT COMMA NUMBER_LIT RPAREN ; /* 450 */
pragma: PRAGMA AUTONOMOUS_TRANSACTION ; /* 451 */
assign_stmt: assign_target ASSIGN expr ; /* 452 */
assign_target: name_expr ; /* 453 */
assign_target: function_call ; /* 454 */
ph_hub: PH_455 ; /* 455 placeholder */
ph_hub: PH_456 ; /* 456 placeholder */

/* ---- numbers without an action (used for empty or unused values) */
opt_force: %empty ; /* 457 */
opt_force: FORCE ; /* 458 */
opt_c_name: %empty ; /* 459 */
opt_c_name: NAME STRING_LIT ; /* 460 */
opt_library_option: %empty ; /* 461 */
opt_library_option: SHARING EQUAL IDENT ; /* 462 */
opt_library_option: TRUSTED ; /* 463 */
opt_library_option: UNTRUSTED ; /* 464 */
opt_c_name: NAME IDENT ; /* 465 */
impl_kw: %empty ; /* 466 PIPELINED USING: PIPELINED is the last hint */
opt_when: enable_kw ; /* 467 ENABLE or DISABLE before the body */
enable_kw: ENABLE ; /* 468 */
enable_kw: DISABLE ; /* 469 */
ph_hub: PH_470 ; /* 470 placeholder */
ph_hub: PH_471 ; /* 471 placeholder */
ph_hub: PH_472 ; /* 472 placeholder */
ph_hub: PH_473 ; /* 473 placeholder */
ph_hub: PH_474 ; /* 474 placeholder */
ph_hub: PH_475 ; /* 475 placeholder */
ph_hub: PH_476 ; /* 476 placeholder */
ph_hub: PH_477 ; /* 477 placeholder */
ph_hub: PH_478 ; /* 478 placeholder */
ph_hub: PH_479 ; /* 479 placeholder */
ph_hub: PH_480 ; /* 480 placeholder */
ph_hub: PH_481 ; /* 481 placeholder */
ph_hub: PH_482 ; /* 482 placeholder */
ph_hub: PH_483 ; /* 483 placeholder */
ph_hub: PH_484 ; /* 484 placeholder */
ph_hub: PH_485 ; /* 485 placeholder */
ph_hub: PH_486 ; /* 486 placeholder */
ph_hub: PH_487 ; /* 487 placeholder */
ph_hub: PH_488 ; /* 488 placeholder */
ph_hub: PH_489 ; /* 489 placeholder */
ph_hub: PH_490 ; /* 490 placeholder */
ph_hub: PH_491 ; /* 491 placeholder */
ph_hub: PH_492 ; /* 492 placeholder */
ph_hub: PH_493 ; /* 493 placeholder */
ph_hub: PH_494 ; /* 494 placeholder */
ph_hub: PH_495 ; /* 495 placeholder */
ph_hub: PH_496 ; /* 496 placeholder */
ph_hub: PH_497 ; /* 497 placeholder */
ph_hub: PH_498 ; /* 498 placeholder */
ph_hub: PH_499 ; /* 499 placeholder */
ph_hub: PH_500 ; /* 500 placeholder */
ph_hub: PH_501 ; /* 501 placeholder */
ph_hub: PH_502 ; /* 502 placeholder */
ph_hub: PH_503 ; /* 503 placeholder */
ph_hub: PH_504 ; /* 504 placeholder */
ph_hub: PH_505 ; /* 505 placeholder */

/* ---- EXIT, GOTO, IF, FORALL, CASE, loops, RAISE, RETURN */
exit_stmt: EXIT ; /* 506 */
exit_stmt: EXIT label_name ; /* 507 */
exit_stmt: EXIT label_name WHEN expr ; /* 508 */
exit_stmt: EXIT WHEN expr ; /* 509 */
ph_hub: PH_510 ; /* 510 placeholder */
ph_hub: PH_511 ; /* 511 placeholder */
goto_stmt: GOTO label_name ; /* 512 */
if_stmt: IF expr THEN stmt_list END IF ; /* 513 */
if_stmt: IF expr THEN stmt_list ELSE stmt_list END IF ; /* 514 */
if_stmt: IF expr THEN stmt_list elsif_list END IF ; /* 515 */
if_stmt: IF expr THEN stmt_list elsif_list ELSE stmt_list END IF ; /* 516 */
elsif_list: elsif_list elsif ; /* 517 */
elsif_list: elsif ; /* 518 */
elsif: ELSIF expr THEN stmt_list ; /* 519 */
forall_stmt: FORALL IDENT IN forall_bounds sql_stmt ; /* 520 */
forall_stmt: FORALL IDENT IN forall_bounds SAVE EXCEPTIONS sql_stmt ; /* 521 */
forall_stmt: FORALL IDENT IN forall_bounds exec_imm_stmt SEMICOLON ; /* 522 */
forall_bounds: simple_expr DOUBLE_DOT simple_expr ; /* 523 */
forall_bounds: INDICES OF IDENT ; /* 524 */
forall_bounds: INDICES OF IDENT BETWEEN simple_expr AND simple_expr ; /* 525 */
forall_bounds: VALUES OF IDENT ; /* 526 */
case_stmt: case_expr CASE opt_end_label ; /* 527 */
loop_stmt: LOOP stmt_list END LOOP ; /* 528 */
loop_stmt: WHILE expr LOOP stmt_list END LOOP ; /* 529 */
loop_stmt: FOR ident_name IN simple_expr DOUBLE_DOT simple_expr LOOP stmt_list END LOOP ; /* 530 */
loop_stmt: FOR ident_name IN REVERSE simple_expr DOUBLE_DOT simple_expr LOOP stmt_list END LOOP ; /* 531 */
loop_stmt: FOR ident_name IN subquery LOOP stmt_list END LOOP ; /* 532 */
loop_stmt: FOR ident_name IN name LOOP stmt_list END LOOP ; /* 533 */
loop_stmt: FOR ident_name IN name LPAREN arg_list RPAREN LOOP stmt_list END LOOP ; /* 534 */
loop_stmt: FOR ident_name IN name LPAREN RPAREN LOOP stmt_list END LOOP ; /* 535 */
ph_hub: PH_536 ; /* 536 placeholder */
ph_hub: PH_537 ; /* 537 placeholder */
label_name: IDENT ; /* 538 */
raise_stmt: RAISE ; /* 539 */
raise_stmt: RAISE name ; /* 540 */
return_stmt: RETURN ; /* 541 */
return_stmt: RETURN expr ; /* 542 */

/* ---- procedures, functions and their clauses */
create_procedure: create_prefix PROCEDURE obj_name opt_params opt_invoker is_as decl_list BEGIN stmt_list opt_exception END opt_end_label ; /* 543 */
create_procedure: create_prefix PROCEDURE obj_name opt_params opt_invoker is_as BEGIN stmt_list opt_exception END opt_end_label ; /* 544 */
ph_hub: ph_node PH_545 ph_node ph_node ph_node ph_node PH_545 ph_node PH_545 ph_node ph_node PH_545 ph_node ; /* 545 placeholder */
ph_hub: ph_node PH_546 ph_node ph_node ph_node ph_node PH_546 PH_546 ph_node ph_node PH_546 ph_node ; /* 546 placeholder */
create_procedure: create_prefix PROCEDURE obj_name opt_params opt_invoker is_as call_spec ; /* 547 */
ph_hub: ph_node PH_548 ; /* 548 placeholder */
ph_hub: ph_node ph_node PH_549 ; /* 549 placeholder */
proc_spec: PROCEDURE ident_name opt_params ; /* 550 */
ph_hub: PH_551 ph_node ph_node ; /* 551 placeholder */
ph_hub: PH_552 ph_node ph_node PH_552 ph_node ; /* 552 placeholder */
proc_body: PROCEDURE ident_name opt_params opt_invoker is_as decl_list BEGIN stmt_list opt_exception END opt_end_label ; /* 553 */
proc_body: PROCEDURE ident_name opt_params opt_invoker is_as BEGIN stmt_list opt_exception END opt_end_label ; /* 554 */
ph_hub: PH_555 ph_node ph_node ph_node ph_node PH_555 ph_node PH_555 ph_node ph_node PH_555 ph_node ; /* 555 placeholder */
ph_hub: PH_556 ph_node ph_node ph_node ph_node PH_556 PH_556 ph_node ph_node PH_556 ph_node ; /* 556 placeholder */
proc_body: PROCEDURE ident_name opt_params opt_invoker is_as call_spec ; /* 557 */
opt_params: LPAREN param_list RPAREN ; /* 558 */
opt_params: %empty ; /* 559 */
opt_fn_tail: %empty ; /* 560 */
param_list: param ; /* 561 */
param_list: param_list COMMA param ; /* 562 */
param: ident_name datatype opt_default ; /* 563 */
param: ident_name IN datatype opt_default ; /* 564 */
param: ident_name OUT datatype opt_default ; /* 565 */
param: ident_name IN OUT datatype opt_default ; /* 566 */
param: ident_name IN NOCOPY datatype opt_default ; /* 567 */
param: ident_name OUT NOCOPY datatype opt_default ; /* 568 */
param: ident_name IN OUT NOCOPY datatype opt_default ; /* 569 */
create_function: create_prefix FUNCTION obj_name opt_params RETURN datatype opt_func_hints opt_fn_tail is_as decl_list BEGIN stmt_list opt_exception END opt_end_label ; /* 570 */
create_function: create_prefix FUNCTION obj_name opt_params RETURN datatype opt_func_hints opt_fn_tail is_as BEGIN stmt_list opt_exception END opt_end_label ; /* 571 */
create_function: create_prefix FUNCTION obj_name opt_params RETURN datatype opt_func_hints opt_fn_tail is_as call_spec ; /* 572 */
create_function: create_prefix FUNCTION obj_name opt_params RETURN datatype opt_func_hints impl_kw USING obj_name ; /* 573 */
impl_kw: AGGREGATE ; /* 574 */
ph_hub: PH_575 ; /* 575 placeholder */
opt_func_hints: func_hint_list ; /* 576 */
opt_func_hints: %empty ; /* 577 */
func_hint_list: func_hint ; /* 578 */
func_hint_list: func_hint_list func_hint ; /* 579 */
func_hint: invoker_rights ; /* 580 */
func_hint: DETERMINISTIC ; /* 581 */
func_hint: parallel_enable ; /* 582 */
func_hint: result_cache ; /* 583 */
func_hint: pipelined_kw ; /* 584 */
ddl_stmt: CREATE ddl_object_kw IDENT ; /* 585 */
invoker_rights: AUTHID IDENT ; /* 586 */
opt_invoker: invoker_rights ; /* 587 */
opt_invoker: %empty ; /* 588 */
parallel_enable: PARALLEL_ENABLE ; /* 589 */
parallel_enable: PARALLEL_ENABLE LPAREN PARTITION name BY ANY RPAREN opt_streaming ; /* 590 */
parallel_enable: PARALLEL_ENABLE LPAREN PARTITION name BY hash_or_range LPAREN name_list RPAREN RPAREN opt_streaming ; /* 591 */
hash_or_range: HASH ; /* 592 */
hash_or_range: RANGE ; /* 593 */
opt_streaming: streaming ; /* 594 */
order_or_cluster: ORDER ; /* 595 */
order_or_cluster: CLUSTER ; /* 596 */
opt_streaming: %empty ; /* 597 */
streaming: order_or_cluster name BY LPAREN name_list RPAREN ; /* 598 */
result_cache: RESULT_CACHE ; /* 599 */
result_cache: RESULT_CACHE RELIES_ON LPAREN RPAREN ; /* 600 */
result_cache: RESULT_CACHE RELIES_ON LPAREN name_list RPAREN ; /* 601 */
func_spec: FUNCTION ident_name opt_params RETURN datatype opt_func_hints opt_fn_tail ; /* 602 */
ph_hub: PH_603 ph_node ph_node PH_603 ph_node ph_node PH_603 ; /* 603 placeholder */
ph_hub: PH_604 ph_node ph_node PH_604 ph_node ph_node PH_604 PH_604 ph_node ; /* 604 placeholder */
opt_fn_tail: accessible_by ; /* 605 */
ph_hub: PH_606 ; /* 606 placeholder */
func_body: FUNCTION ident_name opt_params RETURN datatype opt_func_hints opt_fn_tail is_as decl_list BEGIN stmt_list opt_exception END opt_end_label ; /* 607 */
func_body: FUNCTION ident_name opt_params RETURN datatype opt_func_hints opt_fn_tail is_as BEGIN stmt_list opt_exception END opt_end_label ; /* 608 */
func_body: FUNCTION ident_name opt_params RETURN datatype opt_func_hints opt_fn_tail is_as call_spec ; /* 609 */
ph_hub: PH_610 ; /* 610 placeholder */
ph_hub: PH_611 ; /* 611 placeholder */

/* ---- packages */
create_package: create_prefix PACKAGE obj_name opt_invoker is_as pkg_items END opt_end_label ; /* 612 */
create_package: create_prefix PACKAGE obj_name opt_invoker is_as END opt_end_label ; /* 613 */
pkg_items: decl_item ; /* 614 */
pkg_items: pkg_items decl_item ; /* 615 */
ph_hub: ph_node PH_616 ; /* 616 placeholder */
ph_hub: ph_node PH_617 ; /* 617 placeholder */
ph_hub: PH_618 ph_node ; /* 618 placeholder */
ph_hub: ph_node PH_619 ; /* 619 placeholder */
ph_hub: ph_node PH_620 ; /* 620 placeholder */
ph_hub: ph_node PH_621 ; /* 621 placeholder */
pragma: PRAGMA RESTRICT_REFERENCES LPAREN name_list RPAREN ; /* 622 */
ph_hub: PH_623 PH_623 PH_623 PH_623 PH_623 PH_623 PH_623 ; /* 623 placeholder */
pragma: PRAGMA SERIALLY_REUSABLE ; /* 624 */
ph_hub: PH_625 ; /* 625 placeholder */
pragma: PRAGMA TIMESTAMP LPAREN STRING_LIT RPAREN ; /* 626 */
create_package_body: create_prefix PACKAGE BODY obj_name is_as pkg_body_items END opt_end_label ; /* 627 */
create_package_body: create_prefix PACKAGE BODY obj_name is_as pkg_body_items BEGIN stmt_list opt_exception END opt_end_label ; /* 628 */
create_package_body: create_prefix PACKAGE BODY obj_name is_as BEGIN stmt_list opt_exception END opt_end_label ; /* 629 */
create_package_body: create_prefix PACKAGE BODY obj_name is_as END opt_end_label ; /* 630 */
pkg_body_items: decl_item ; /* 631 */
pkg_body_items: pkg_body_items decl_item ; /* 632 */
ph_hub: ph_node PH_633 ; /* 633 placeholder */
ph_hub: PH_634 ph_node ; /* 634 placeholder */
ph_hub: ph_node PH_635 ; /* 635 placeholder */
ph_hub: ph_node PH_636 ; /* 636 placeholder */
ph_hub: ph_node PH_637 ; /* 637 placeholder */
ph_hub: ph_node PH_638 ; /* 638 placeholder */
ph_hub: PH_639 ; /* 639 placeholder */
ph_hub: PH_640 ; /* 640 placeholder */
ph_hub: PH_641 ; /* 641 placeholder */
ph_hub: PH_642 ; /* 642 placeholder */
ph_hub: PH_643 ; /* 643 placeholder */
ph_hub: PH_644 ; /* 644 placeholder */
ph_hub: PH_645 ; /* 645 placeholder */
ph_hub: PH_646 ; /* 646 placeholder */
ph_hub: PH_647 ; /* 647 placeholder */
ph_hub: PH_648 ; /* 648 placeholder */

/* ---- triggers */
create_trigger: create_prefix TRIGGER obj_name trigger_clause opt_follows opt_when trigger_body ; /* 649 */
ph_hub: ph_node PH_650 ph_node ph_node ph_node ph_node ph_node ; /* 650 placeholder */
opt_follows: FOLLOWS name_list ; /* 651 */
opt_follows: %empty ; /* 652 */
opt_when: WHEN primary ; /* 653 */
opt_when: %empty ; /* 654 */
timing: BEFORE ; /* 655 */
timing: INSTEAD OF ; /* 656 */
trigger_clause: dml_trigger_clause ; /* 657 */
trigger_clause: ddl_trigger_clause ; /* 658 */
trigger_body: block ; /* 659 */
trigger_body: call_stmt ; /* 660 */
ph_hub: PH_661 ; /* 661 placeholder */
dml_trigger_clause: timing dml_event_clause opt_referencing opt_for_each_row ; /* 662 */
ph_hub: PH_663 ph_node ph_node ; /* 663 placeholder */
ddl_trigger_clause: ddl_timing ddl_event_list ON SCHEMA ; /* 664 */
ddl_trigger_clause: ddl_timing ddl_event_list ON IDENT DOT SCHEMA ; /* 665 */
ddl_trigger_clause: ddl_timing ddl_event_list ON DATABASE ; /* 666 */
ddl_trigger_clause: ddl_timing db_event_list ON SCHEMA ; /* 667 */
ddl_trigger_clause: ddl_timing db_event_list ON IDENT DOT SCHEMA ; /* 668 */
ddl_trigger_clause: ddl_timing db_event_list ON DATABASE ; /* 669 */
dml_event_clause: dml_event_list ON obj_name ; /* 670 */
dml_event_clause: dml_event_list ON NESTED TABLE IDENT OF obj_name ; /* 671 */
dml_event_list: dml_event ; /* 672 */
dml_event_list: dml_event_list OR dml_event ; /* 673 */
dml_event: INSERT ; /* 674 */
dml_event: DELETE ; /* 675 */
dml_event: UPDATE ; /* 676 */
dml_event: UPDATE OF name_list ; /* 677 */
opt_for_each_row: FOR EACH ROW ; /* 678 */
opt_for_each_row: %empty ; /* 679 */
ref_list: ref_list ref_item ; /* 680 */
ref_list: ref_item ; /* 681 */
ref_item: OLD name_expr ; /* 682 */
ref_item: OLD AS name_expr ; /* 683 */
ref_item: NEW name_expr ; /* 684 */
ref_item: NEW AS name_expr ; /* 685 */
ref_item: PARENT name_expr ; /* 686 */
ref_item: PARENT AS name_expr ; /* 687 */
ph_hub: PH_688 PH_688 PH_688 ; /* 688 placeholder */
opt_referencing: %empty ; /* 689 */
ddl_event_list: ddl_event ; /* 690 */
ddl_event_list: ddl_event_list OR ddl_event ; /* 691 */
ddl_event: ALTER ; /* 692 */
ddl_event: ANALYZE ; /* 693 */
ddl_event: ASSOCIATE STATISTICS ; /* 694 */
ddl_event: AUDIT ; /* 695 */
ddl_event: COMMENT ; /* 696 */
ddl_event: CREATE ; /* 697 */
ddl_event: DISASSOCIATE STATISTICS ; /* 698 */
ddl_event: DROP ; /* 699 */
ddl_event: GRANT ; /* 700 */
ddl_event: NOAUDIT ; /* 701 */
ddl_event: RENAME ; /* 702 */
ddl_event: REVOKE ; /* 703 */
ddl_event: TRUNCATE ; /* 704 */
ddl_event: DDL ; /* 705 */
db_event_list: db_event ; /* 706 */
db_event_list: db_event_list OR db_event ; /* 707 */
db_event: db_event_kw ; /* 708 */
ph_hub: PH_709 ; /* 709 placeholder */
ph_hub: PH_710 ; /* 710 placeholder */
ph_hub: PH_711 ; /* 711 placeholder */
ph_hub: PH_712 ; /* 712 placeholder */
ph_hub: PH_713 ; /* 713 placeholder */

/* ---- object types */
create_type: create_prefix TYPE obj_name ; /* 714 */
create_type: create_prefix TYPE obj_name opt_force is_as OBJECT LPAREN type_attrs RPAREN opt_type_mods ; /* 715 */
create_type: create_prefix TYPE obj_name opt_force UNDER obj_name LPAREN type_attrs RPAREN opt_type_mods ; /* 716 */
create_type: create_prefix TYPE obj_name opt_force is_as OBJECT LPAREN type_attrs COMMA type_methods RPAREN opt_type_mods ; /* 717 */
create_type: create_prefix TYPE obj_name opt_force UNDER obj_name LPAREN type_attrs COMMA type_methods RPAREN opt_type_mods ; /* 718 */
create_type: create_prefix TYPE obj_name opt_force invoker_rights is_as OBJECT LPAREN type_attrs RPAREN opt_type_mods ; /* 719 */
ph_hub: ph_node PH_720 ph_node PH_720 PH_720 PH_720 PH_720 PH_720 ph_node PH_720 ph_node ; /* 720 placeholder */
create_type: create_prefix TYPE obj_name opt_force invoker_rights is_as OBJECT LPAREN type_attrs COMMA type_methods RPAREN opt_type_mods ; /* 721 */
ph_hub: ph_node PH_722 ph_node PH_722 PH_722 PH_722 PH_722 PH_722 ph_node PH_722 PH_722 PH_722 ph_node ; /* 722 placeholder */
ph_hub: PH_723 ph_node ; /* 723 placeholder */
ph_hub: PH_724 ; /* 724 placeholder */
ph_hub: PH_725 ; /* 725 placeholder */
create_prefix: CREATE EDITIONABLE ; /* 726 */
ph_hub: PH_727 ; /* 727 placeholder */
create_prefix: CREATE NONEDITIONABLE ; /* 728 */
ph_hub: PH_729 PH_729 ; /* 729 placeholder */
ph_hub: PH_730 PH_730 PH_730 ; /* 730 placeholder */
ph_hub: PH_731 PH_731 PH_731 ; /* 731 placeholder */
create_prefix: CREATE OR REPLACE EDITIONABLE ; /* 732 */
ph_hub: PH_733 PH_733 ; /* 733 placeholder */
ph_hub: PH_734 PH_734 PH_734 ; /* 734 placeholder */
ph_hub: PH_735 PH_735 PH_735 ; /* 735 placeholder */
create_prefix: CREATE OR REPLACE NONEDITIONABLE ; /* 736 */
ph_hub: PH_737 ; /* 737 placeholder */
ph_hub: PH_738 ; /* 738 placeholder */
ph_hub: PH_739 PH_739 ; /* 739 placeholder */
ph_hub: PH_740 ; /* 740 placeholder */
ph_hub: PH_741 ; /* 741 placeholder */
ph_hub: PH_742 PH_742 ; /* 742 placeholder */
ph_hub: PH_743 ; /* 743 placeholder */
type_attrs: type_attr ; /* 744 */
type_attrs: type_attrs COMMA type_attr ; /* 745 */
type_attr: IDENT datatype ; /* 746 */
type_methods: type_method_item ; /* 747 */
type_methods: type_methods COMMA type_method_item ; /* 748 */
ph_hub: PH_749 ph_node ph_node ; /* 749 placeholder */
ph_hub: PH_750 ph_node ph_node ; /* 750 placeholder */
type_method_item: opt_type_mods type_method ; /* 751 */
opt_type_mods: type_mod_list ; /* 752 */
opt_type_mods: %empty ; /* 753 */
type_mod_list: type_mod ; /* 754 */
type_mod_list: type_mod_list type_mod ; /* 755 */
type_mod: FINAL ; /* 756 */
type_mod: INSTANTIABLE ; /* 757 */
type_mod: OVERRIDING ; /* 758 */
type_mod: NOT FINAL ; /* 759 */
type_mod: NOT INSTANTIABLE ; /* 760 */
type_mod: NOT OVERRIDING ; /* 761 */
type_method: MEMBER method_spec ; /* 762 */
type_method: STATIC method_spec ; /* 763 */
type_method: map_or_order MEMBER method_spec ; /* 764 */
constructor_body: CONSTRUCTOR FUNCTION ident_name opt_params RETURN SELF AS RESULT is_as call_spec ; /* 765 */
constructor_body: CONSTRUCTOR FUNCTION ident_name opt_params RETURN SELF AS RESULT is_as BEGIN stmt_list opt_exception END opt_end_label ; /* 766 */
constructor_body: CONSTRUCTOR FUNCTION ident_name opt_params RETURN SELF AS RESULT is_as decl_list BEGIN stmt_list opt_exception END opt_end_label ; /* 767 */
type_method: CONSTRUCTOR FUNCTION ident_name opt_params RETURN SELF AS RESULT opt_func_hints ; /* 768 */
ph_hub: PH_769 PH_769 PH_769 PH_769 PH_769 PH_769 PH_769 PH_769 ; /* 769 placeholder */
ph_hub: PH_770 PH_770 PH_770 ; /* 770 placeholder */
ph_hub: PH_771 ; /* 771 placeholder */
ph_hub: PH_772 ph_node ; /* 772 placeholder */
ph_hub: PH_773 ; /* 773 placeholder */
ph_hub: ph_node ph_node ph_node PH_774 ; /* 774 placeholder */
ph_hub: PH_775 ; /* 775 placeholder */
ph_hub: PH_776 ph_node ; /* 776 placeholder */
ph_hub: PH_777 ; /* 777 placeholder */
ph_hub: PH_778 ; /* 778 placeholder */
ph_hub: PH_779 ; /* 779 placeholder */
ph_hub: ph_node PH_780 ph_node ; /* 780 placeholder */
ph_hub: PH_781 ph_node ; /* 781 placeholder */

/* ---- call specifications */
call_spec: LANGUAGE JAVA NAME const_string ; /* 782 */
call_spec: LANGUAGE C opt_c_name LIBRARY IDENT opt_agent opt_with_context opt_c_params ; /* 783 */
opt_agent: AGENT IN LPAREN name_list RPAREN ; /* 784 */
opt_agent: %empty ; /* 785 */
opt_with_context: WITH CONTEXT ; /* 786 */
opt_with_context: %empty ; /* 787 */
opt_c_params: PARAMETERS LPAREN ; /* 788 */
opt_c_params: %empty ; /* 789 */
ph_hub: PH_790 ; /* 790 placeholder */
ph_hub: PH_791 PH_791 PH_791 ; /* 791 placeholder */
ph_hub: PH_792 ; /* 792 placeholder */
ph_hub: PH_793 PH_793 PH_793 ; /* 793 placeholder */
ph_hub: PH_794 PH_794 ; /* 794 placeholder */
ph_hub: PH_795 ; /* 795 placeholder */
ph_hub: PH_796 ; /* 796 placeholder */
ph_hub: PH_797 ; /* 797 placeholder */
ph_hub: PH_798 ; /* 798 placeholder */
ph_hub: PH_799 ; /* 799 placeholder */
ph_hub: PH_800 ; /* 800 placeholder */

/* ---- type bodies */
create_type_body: create_prefix TYPE BODY obj_name is_as type_body_items END ; /* 801 */
type_body_items: type_body_item ; /* 802 */
type_body_items: type_body_items type_body_item ; /* 803 */
body_semi: proc_body SEMICOLON ; /* 804 */
body_semi: func_body SEMICOLON ; /* 805 */
type_body_item: constructor_body SEMICOLON ; /* 806 */
type_body_item: MEMBER body_semi ; /* 807 */
type_body_item: STATIC body_semi ; /* 808 */
type_body_item: map_or_order MEMBER body_semi ; /* 809 */
create_prefix: CREATE ; /* 810 */
create_prefix: CREATE OR REPLACE ; /* 811 */
timing: AFTER ; /* 812 */
ph_hub: PH_813 ; /* 813 placeholder */
ph_hub: PH_814 ; /* 814 placeholder */
ph_hub: PH_815 ; /* 815 placeholder */
ph_hub: PH_816 ; /* 816 placeholder */

/* ---- constants and data types */
ph_hub: PH_817 ; /* 817 placeholder */
date_const: date_kw const_string ; /* 818 */
ph_hub: PH_819 PH_819 PH_819 ; /* 819 placeholder */
ph_hub: PH_820 PH_820 ; /* 820 placeholder */
date_const: INTERVAL const_string interval_unit ; /* 821 */
ph_hub: ph_node PH_822 ; /* 822 placeholder */
datatype: type_spec ; /* 823 */
ph_hub: PH_824 ; /* 824 placeholder */
ph_hub: PH_825 ; /* 825 placeholder */
ph_hub: PH_826 ; /* 826 placeholder */
type_spec: number_type ; /* 827 */
type_spec: char_type ; /* 828 */
type_spec: datetime_type ; /* 829 */
type_spec: lob_type ; /* 830 */
type_spec: plsql_type ; /* 831 */
type_spec: user_type ; /* 832 */
ph_hub: PH_833 ; /* 833 placeholder */
ph_hub: PH_834 ; /* 834 placeholder */
ph_hub: PH_835 ; /* 835 placeholder */
user_type: name ; /* 836 */
user_type: name PERCENT TYPE ; /* 837 */
user_type: name PERCENT ROWTYPE ; /* 838 */
user_type: name LPAREN int_const RPAREN ; /* 839 */
user_type: REF CURSOR ; /* 840 */
plsql_type: NATURAL ; /* 841 */
plsql_type: NATURALN ; /* 842 */
plsql_type: POSITIVE ; /* 843 */
plsql_type: POSITIVEN ; /* 844 */
plsql_type: SIGNTYPE ; /* 845 */
plsql_type: PLS_INTEGER ; /* 846 */
plsql_type: BINARY_INTEGER ; /* 847 */
number_type: FLOAT opt_precision ; /* 848 */
number_type: BINARY_FLOAT ; /* 849 */
number_type: BINARY_DOUBLE ; /* 850 */
number_type: DOUBLE PRECISION ; /* 851 */
number_type: DEC opt_prec_scale ; /* 852 */
number_type: DECIMAL opt_prec_scale ; /* 853 */
number_type: NUMERIC opt_prec_scale ; /* 854 */
number_type: NUMBER opt_prec_scale ; /* 855 */
number_type: INTEGER ; /* 856 */
number_type: INTEGER LPAREN int_const RPAREN ; /* 857 */
number_type: INT ; /* 858 */
number_type: SMALLINT ; /* 859 */
number_type: REAL opt_precision ; /* 860 */
ph_hub: PH_861 PH_861 PH_861 ; /* 861 placeholder */
ph_hub: PH_862 ; /* 862 placeholder */
opt_prec_scale: LPAREN int_const COMMA int_const RPAREN ; /* 863 */
opt_prec_scale: LPAREN STAR COMMA int_const RPAREN ; /* 864 */
opt_prec_scale: LPAREN int_const RPAREN ; /* 865 */
opt_prec_scale: %empty ; /* 866 */
opt_precision: LPAREN int_const COMMA int_const RPAREN ; /* 867 */
opt_precision: LPAREN int_const RPAREN ; /* 868 */
opt_precision: %empty ; /* 869 */
char_type: CHAR opt_varying LPAREN int_const opt_char_unit RPAREN opt_charset ; /* 870 */
char_type: CHAR opt_varying opt_charset ; /* 871 */
char_type: NCHAR opt_varying LPAREN int_const opt_char_unit RPAREN opt_charset ; /* 872 */
char_type: NCHAR opt_varying opt_charset ; /* 873 */
char_type: NVARCHAR2 LPAREN int_const opt_char_unit RPAREN opt_charset ; /* 874 */
char_type: NVARCHAR2 opt_charset ; /* 875 */
char_type: VARCHAR2 LPAREN int_const opt_char_unit RPAREN opt_charset ; /* 876 */
char_type: VARCHAR2 opt_charset ; /* 877 */
char_type: VARCHAR LPAREN int_const opt_char_unit RPAREN opt_charset ; /* 878 */
char_type: VARCHAR opt_charset ; /* 879 */
ph_hub: PH_880 PH_880 ph_node PH_880 PH_880 PH_880 ph_node ; /* 880 placeholder */
char_type: CHARACTER opt_varying opt_charset ; /* 881 */
char_type: NATIONAL CHAR opt_varying LPAREN int_const opt_char_unit RPAREN opt_charset ; /* 882 */
char_type: NATIONAL CHAR opt_varying opt_charset ; /* 883 */
char_type: NATIONAL CHARACTER opt_varying LPAREN int_const opt_char_unit RPAREN opt_charset ; /* 884 */
char_type: NATIONAL CHARACTER opt_varying opt_charset ; /* 885 */
opt_char_unit: BYTE ; /* 886 */
opt_char_unit: CHAR ; /* 887 */
opt_varying: %empty ; /* 888 */
opt_varying: VARYING ; /* 889 */
opt_char_unit: %empty ; /* 890 */
opt_charset: CHARACTER SET IDENT ; /* 891 */
opt_charset: %empty ; /* 892 */
datetime_type: DATE ; /* 893 */
datetime_type: TIMESTAMP ; /* 894 */
datetime_type: TIMESTAMP LPAREN int_const RPAREN ; /* 895 */
datetime_type: TIMESTAMP WITH TIME ZONE ; /* 896 */
datetime_type: TIMESTAMP WITH LOCAL TIME ZONE ; /* 897 */
datetime_type: TIMESTAMP LPAREN int_const RPAREN WITH TIME ZONE ; /* 898 */
datetime_type: TIMESTAMP LPAREN int_const RPAREN WITH LOCAL TIME ZONE ; /* 899 */
datetime_type: INTERVAL YEAR TO MONTH ; /* 900 */
datetime_type: INTERVAL YEAR LPAREN int_const RPAREN TO MONTH ; /* 901 */
datetime_type: INTERVAL DAY TO SECOND ; /* 902 */
datetime_type: INTERVAL DAY LPAREN int_const RPAREN TO SECOND ; /* 903 */
datetime_type: INTERVAL DAY TO SECOND LPAREN int_const RPAREN ; /* 904 */
datetime_type: INTERVAL DAY LPAREN int_const RPAREN TO SECOND LPAREN int_const RPAREN ; /* 905 */
lob_type: LONG ; /* 906 */
lob_type: LONG LPAREN int_const RPAREN ; /* 907 */
lob_type: RAW ; /* 908 */
lob_type: LONG RAW ; /* 909 */
lob_type: RAW LPAREN int_const RPAREN ; /* 910 */
lob_type: BLOB ; /* 911 */
lob_type: CLOB ; /* 912 */
lob_type: NCLOB ; /* 913 */
lob_type: BFILE ; /* 914 */
lob_type: UROWID ; /* 915 */
lob_type: UROWID LPAREN int_const RPAREN ; /* 916 */
ph_hub: PH_917 ; /* 917 placeholder */
ph_hub: PH_918 ; /* 918 placeholder */
ph_hub: PH_919 ; /* 919 placeholder */
ph_hub: PH_920 ; /* 920 placeholder */
ph_hub: PH_921 ; /* 921 placeholder */

/* ---- names and constants */
ident_name: IDENT ; /* 922 */
ph_hub: PH_923 ; /* 923 placeholder */
ph_hub: PH_924 ; /* 924 placeholder */
ph_hub: PH_925 ; /* 925 placeholder */
ph_hub: PH_926 ; /* 926 placeholder */
ph_hub: PH_927 ; /* 927 placeholder */
ph_hub: PH_928 ; /* 928 placeholder */
ph_hub: PH_929 ; /* 929 placeholder */
ph_hub: PH_930 ; /* 930 placeholder */
ph_hub: PH_931 ; /* 931 placeholder */
ph_hub: PH_932 ; /* 932 placeholder */
ph_hub: PH_933 ; /* 933 placeholder */
ph_hub: PH_934 ; /* 934 placeholder */
ph_hub: PH_935 ; /* 935 placeholder */
ph_hub: PH_936 ; /* 936 placeholder */
ph_hub: PH_937 ; /* 937 placeholder */
ph_hub: PH_938 ; /* 938 placeholder */
int_const: NUMBER_LIT ; /* 939 */
const_string: STRING_LIT ; /* 940 */
float_const: FLOAT_LIT ; /* 941 */
ph_hub: PH_942 ; /* 942 placeholder */
constant: int_const ; /* 943 */
constant: const_string ; /* 944 */
constant: float_const ; /* 945 */
constant: date_const ; /* 946 */
ph_hub: PH_947 ; /* 947 placeholder */
ph_hub: PH_948 PH_948 PH_948 ; /* 948 placeholder */
ph_hub: PH_949 PH_949 PH_949 ; /* 949 placeholder */
ph_hub: PH_950 PH_950 PH_950 PH_950 PH_950 ; /* 950 placeholder */
ph_hub: ph_node PH_951 PH_951 ; /* 951 placeholder */
ph_hub: PH_952 PH_952 PH_952 PH_952 PH_952 ; /* 952 placeholder */
ph_hub: PH_953 PH_953 PH_953 PH_953 PH_953 ; /* 953 placeholder */
ph_hub: PH_954 PH_954 PH_954 ; /* 954 placeholder */
ph_hub: PH_955 PH_955 PH_955 ; /* 955 placeholder */
ph_hub: PH_956 PH_956 PH_956 ; /* 956 placeholder */

/* ---- pass-through rules (copyFrom) */
sql_stmt: select_stmt ; /* 957 */
sql_stmt: insert_stmt ; /* 958 */
sql_stmt: delete_stmt ; /* 959 */
sql_stmt: update_stmt ; /* 960 */
sql_stmt: lock_stmt ; /* 961 */
sql_stmt: merge_stmt ; /* 962 */
sql_stmt: commit_stmt ; /* 963 */
sql_stmt: rollback_stmt ; /* 964 */
sql_stmt: savepoint_stmt ; /* 965 */
sql_stmt: set_stmt ; /* 966 */
create_package_any: create_package ; /* 967 */
create_package_any: create_package_body ; /* 968 */
create_type_any: create_type ; /* 969 */
of_type_list: name ; /* 970 */
of_type_list: of_type_list COMMA name ; /* 971 */
quantifier: ANY ; /* 972 */
quantifier: SOME ; /* 973 */
quantifier: ALL ; /* 974 */
comp_op: GREATER_EQUAL ; /* 975 */
trim_spec: LEADING ; /* 976 */
trim_spec: TRAILING ; /* 977 */
trim_spec: BOTH ; /* 978 */
char_unit: BYTE ; /* 979 */
char_unit: CHAR ; /* 980 */
limit_value: NUMBER_LIT ; /* 981 */
limit_value: IDENT ; /* 982 */
is_as: IS ; /* 983 */
is_as: AS ; /* 984 */
pipelined_kw: PIPELINED ; /* 985 */
accessible_by: ACCESSIBLE BY LPAREN name_list RPAREN ; /* 986 */
ddl_timing: BEFORE ; /* 987 */
ddl_timing: AFTER ; /* 988 */
opt_referencing: REFERENCING ref_list ; /* 989 */
db_event_kw: SERVERERROR ; /* 990 */
db_event_kw: LOGON ; /* 991 */
db_event_kw: LOGOFF ; /* 992 */
db_event_kw: STARTUP ; /* 993 */
db_event_kw: SHUTDOWN ; /* 994 */
db_event_kw: SUSPEND ; /* 995 */
method_spec: func_spec ; /* 996 */
method_spec: proc_spec ; /* 997 */
map_or_order: MAP ; /* 998 */
map_or_order: ORDER ; /* 999 */
sql_stmt: ddl_stmt ; /* 1000 */
ddl_object_kw: ddl_kind ; /* 1001 */
ddl_object_kw: OR REPLACE ddl_kind ; /* 1002 */
ddl_kind: VIEW ; /* 1003 */
ddl_kind: TABLE ; /* 1004 */
ddl_kind: INDEX ; /* 1005 */
ddl_kind: SEQUENCE ; /* 1006 */
ddl_kind: SYNONYM ; /* 1007 */
ddl_kind: MATERIALIZED ; /* 1008 */
ddl_kind: GLOBAL ; /* 1009 */
ddl_kind: FORCE ; /* 1010 */
ddl_kind: UNIQUE ; /* 1011 */
ddl_kind: PUBLIC ; /* 1012 */
ddl_kind: DIRECTORY ; /* 1013 */
ddl_kind: NOFORCE ; /* 1014 */
ddl_kind: BITMAP ; /* 1015 */
ddl_kind: EDITIONING ; /* 1016 */
ddl_kind: ROLE ; /* 1017 */
ddl_kind: USER ; /* 1018 */
ddl_kind: CONTEXT ; /* 1019 */
assign_target: object_access ; /* 1020 */
create_type_any: create_coll_type ; /* 1021 */
stmt: plsql_sql_stmt ; /* 1022 */
create_varray: create_prefix create_varray_body ; /* 1023 */
create_type_any: create_varray ; /* 1024 */
primary: subquery_expr ; /* 1025 */
in_rhs: subquery_expr ; /* 1026 */
other_sql_kw: SET ; /* 1027 */
other_sql_kw: ALTER ; /* 1028 */
other_sql_kw: DROP ; /* 1029 */
other_sql_kw: GRANT ; /* 1030 */
other_sql_kw: REVOKE ; /* 1031 */
other_sql_kw: RENAME ; /* 1032 */
other_sql_kw: COMMENT ; /* 1033 */
other_sql_kw: AUDIT ; /* 1034 */
other_sql_kw: NOAUDIT ; /* 1035 */
other_sql_kw: TRUNCATE ; /* 1036 */
plsql_unit: create_procedure ; /* 1037 */
plsql_unit: create_function ; /* 1038 */
plsql_unit: create_package_any ; /* 1039 */
plsql_unit: create_trigger ; /* 1040 */
plsql_unit: create_type_any ; /* 1041 */
plsql_unit: create_type_body ; /* 1042 */
access_base: function_call ; /* 1043 */
access_base: attr_expr ; /* 1044 */
interval_unit: YEAR ; /* 1045 */
interval_unit: MONTH ; /* 1046 */
interval_unit: DAY ; /* 1047 */
interval_unit: HOUR ; /* 1048 */
interval_unit: MINUTE ; /* 1049 */
interval_unit: SECOND ; /* 1050 */
ddl_kind: EDITIONABLE ; /* 1051 */
ddl_kind: NONEDITIONABLE ; /* 1052 */
labelled_tail: no_semi_stmt ; /* 1053 */
labelled_tail: select_stmt ; /* 1054 */
labelled_tail: insert_stmt ; /* 1055 */
labelled_tail: delete_stmt ; /* 1056 */
labelled_tail: update_stmt ; /* 1057 */
labelled_tail: lock_stmt ; /* 1058 */
labelled_tail: merge_stmt ; /* 1059 */
labelled_tail: commit_stmt ; /* 1060 */
labelled_tail: rollback_stmt ; /* 1061 */
labelled_tail: savepoint_stmt ; /* 1062 */
labelled_tail: set_stmt ; /* 1063 */
qualifier: BIND_VAR ; /* 1064 */
qualifier: NEW ; /* 1065 */
opt_when: enable_kw WHEN primary ; /* 1066 */
date_kw: DATE ; /* 1067 */
date_kw: TIMESTAMP ; /* 1068 */
ph_hub: PH_1069 ; /* 1069 placeholder */
ph_hub: PH_1070 ; /* 1070 placeholder */
ph_hub: PH_1071 ; /* 1071 placeholder */
ph_hub: PH_1072 ; /* 1072 placeholder */
ph_hub: PH_1073 ; /* 1073 placeholder */
ph_hub: PH_1074 ; /* 1074 placeholder */
ph_hub: PH_1075 ; /* 1075 placeholder */
ph_hub: PH_1076 ; /* 1076 placeholder */
ph_hub: PH_1077 ; /* 1077 placeholder */
ph_hub: PH_1078 ; /* 1078 placeholder */
ph_hub: PH_1079 ; /* 1079 placeholder */
ph_hub: PH_1080 ; /* 1080 placeholder */
ph_hub: PH_1081 ; /* 1081 placeholder */
ph_hub: PH_1082 ; /* 1082 placeholder */
ph_hub: PH_1083 ; /* 1083 placeholder */
ph_hub: PH_1084 ; /* 1084 placeholder */
ph_hub: PH_1085 ; /* 1085 placeholder */
ph_hub: PH_1086 ; /* 1086 placeholder */
ph_hub: PH_1087 ; /* 1087 placeholder */
ph_hub: PH_1088 ; /* 1088 placeholder */
ph_hub: PH_1089 ; /* 1089 placeholder */
ph_hub: PH_1090 ; /* 1090 placeholder */
ph_hub: PH_1091 ; /* 1091 placeholder */
ph_hub: PH_1092 ; /* 1092 placeholder */
ph_hub: PH_1093 ; /* 1093 placeholder */
ph_hub: PH_1094 ; /* 1094 placeholder */
ph_hub: PH_1095 ; /* 1095 placeholder */
ph_hub: PH_1096 ; /* 1096 placeholder */
ph_hub: PH_1097 ; /* 1097 placeholder */
ph_hub: PH_1098 ; /* 1098 placeholder */
ph_hub: PH_1099 ; /* 1099 placeholder */
ph_hub: PH_1100 ; /* 1100 placeholder */
ph_hub: PH_1101 ; /* 1101 placeholder */
ph_hub: PH_1102 ; /* 1102 placeholder */
ph_hub: PH_1103 ; /* 1103 placeholder */
ph_hub: PH_1104 ; /* 1104 placeholder */
ph_hub: PH_1105 ; /* 1105 placeholder */
ph_hub: PH_1106 ; /* 1106 placeholder */
ph_hub: PH_1107 ; /* 1107 placeholder */
ph_hub: PH_1108 ; /* 1108 placeholder */
ph_hub: PH_1109 ; /* 1109 placeholder */
ph_hub: PH_1110 ; /* 1110 placeholder */
ph_hub: PH_1111 ; /* 1111 placeholder */
ph_hub: PH_1112 ; /* 1112 placeholder */
ph_hub: PH_1113 ; /* 1113 placeholder */
ph_hub: PH_1114 ; /* 1114 placeholder */
ph_hub: PH_1115 ; /* 1115 placeholder */
ph_hub: PH_1116 ; /* 1116 placeholder */
ph_hub: PH_1117 ; /* 1117 placeholder */
ph_hub: PH_1118 ; /* 1118 placeholder */
ph_hub: PH_1119 ; /* 1119 placeholder */
ph_hub: PH_1120 ; /* 1120 placeholder */
ph_hub: PH_1121 ; /* 1121 placeholder */
ph_hub: PH_1122 ; /* 1122 placeholder */
ph_hub: PH_1123 ; /* 1123 placeholder */
ph_hub: PH_1124 ; /* 1124 placeholder */
ph_hub: PH_1125 ; /* 1125 placeholder */
ph_hub: PH_1126 ; /* 1126 placeholder */
ph_hub: PH_1127 ; /* 1127 placeholder */
ph_hub: PH_1128 ; /* 1128 placeholder */
ph_hub: PH_1129 ; /* 1129 placeholder */
ph_hub: PH_1130 ; /* 1130 placeholder */
ph_hub: PH_1131 ; /* 1131 placeholder */
ph_hub: PH_1132 ; /* 1132 placeholder */
ph_hub: PH_1133 ; /* 1133 placeholder */
ph_hub: PH_1134 ; /* 1134 placeholder */
ph_hub: PH_1135 ; /* 1135 placeholder */
ph_hub: PH_1136 ; /* 1136 placeholder */
ph_hub: PH_1137 ; /* 1137 placeholder */
ph_hub: PH_1138 ; /* 1138 placeholder */
ph_hub: PH_1139 ; /* 1139 placeholder */
ph_hub: PH_1140 ; /* 1140 placeholder */
ph_hub: PH_1141 ; /* 1141 placeholder */
ph_hub: PH_1142 PH_1142 ; /* 1142 placeholder */
ph_hub: PH_1143 ; /* 1143 placeholder */
ph_hub: PH_1144 ; /* 1144 placeholder */
ph_hub: PH_1145 ; /* 1145 placeholder */
ph_hub: PH_1146 ; /* 1146 placeholder */
ph_hub: PH_1147 ; /* 1147 placeholder */
ph_hub: PH_1148 ; /* 1148 placeholder */
ph_hub: PH_1149 ; /* 1149 placeholder */
ph_hub: PH_1150 ; /* 1150 placeholder */
ph_hub: PH_1151 ; /* 1151 placeholder */
ph_hub: PH_1152 ; /* 1152 placeholder */
ph_hub: PH_1153 ; /* 1153 placeholder */
ph_hub: PH_1154 ; /* 1154 placeholder */
ph_hub: PH_1155 ; /* 1155 placeholder */
ph_hub: PH_1156 ; /* 1156 placeholder */
ph_hub: PH_1157 ; /* 1157 placeholder */
ph_hub: PH_1158 ; /* 1158 placeholder */
ph_hub: PH_1159 ; /* 1159 placeholder */
ph_hub: PH_1160 ; /* 1160 placeholder */
ph_hub: PH_1161 ; /* 1161 placeholder */
ph_hub: PH_1162 ; /* 1162 placeholder */
ph_hub: PH_1163 ; /* 1163 placeholder */
ph_hub: PH_1164 ; /* 1164 placeholder */
ph_hub: PH_1165 ; /* 1165 placeholder */
ph_hub: PH_1166 ; /* 1166 placeholder */
ph_hub: PH_1167 ; /* 1167 placeholder */
ph_hub: PH_1168 ; /* 1168 placeholder */
ph_hub: PH_1169 ; /* 1169 placeholder */
ph_hub: PH_1170 ; /* 1170 placeholder */
ph_hub: PH_1171 ; /* 1171 placeholder */
ph_hub: PH_1172 ; /* 1172 placeholder */
ph_hub: PH_1173 ; /* 1173 placeholder */
ph_hub: PH_1174 ; /* 1174 placeholder */
ph_hub: PH_1175 ; /* 1175 placeholder */
ph_hub: PH_1176 ; /* 1176 placeholder */
ph_hub: PH_1177 ; /* 1177 placeholder */
ph_hub: PH_1178 ; /* 1178 placeholder */
ph_hub: PH_1179 ; /* 1179 placeholder */
ph_hub: PH_1180 PH_1180 ; /* 1180 placeholder */
ph_hub: PH_1181 ; /* 1181 placeholder */
ph_hub: PH_1182 ; /* 1182 placeholder */
ph_hub: PH_1183 ; /* 1183 placeholder */
ph_hub: PH_1184 ; /* 1184 placeholder */
ph_hub: PH_1185 ; /* 1185 placeholder */
ph_hub: PH_1186 ; /* 1186 placeholder */
ph_hub: PH_1187 ; /* 1187 placeholder */
ph_hub: PH_1188 ; /* 1188 placeholder */
ph_hub: PH_1189 ; /* 1189 placeholder */
ph_hub: PH_1190 ; /* 1190 placeholder */
ph_hub: PH_1191 ; /* 1191 placeholder */
ph_hub: PH_1192 ; /* 1192 placeholder */
ph_hub: PH_1193 ; /* 1193 placeholder */
ph_hub: PH_1194 ; /* 1194 placeholder */
ph_hub: PH_1195 ; /* 1195 placeholder */
ph_hub: PH_1196 ; /* 1196 placeholder */
ph_hub: PH_1197 ; /* 1197 placeholder */
ph_hub: PH_1198 ; /* 1198 placeholder */
ph_hub: PH_1199 ; /* 1199 placeholder */
ph_hub: PH_1200 ; /* 1200 placeholder */
ph_hub: PH_1201 ; /* 1201 placeholder */
ph_hub: PH_1202 ; /* 1202 placeholder */
ph_hub: PH_1203 ; /* 1203 placeholder */
ph_hub: PH_1204 ; /* 1204 placeholder */
ph_hub: PH_1205 ; /* 1205 placeholder */
ph_hub: PH_1206 ; /* 1206 placeholder */
ph_hub: PH_1207 ; /* 1207 placeholder */
ph_hub: PH_1208 ; /* 1208 placeholder */
ph_hub: PH_1209 ; /* 1209 placeholder */
ph_hub: PH_1210 ; /* 1210 placeholder */
ph_hub: PH_1211 ; /* 1211 placeholder */
ph_hub: PH_1212 ; /* 1212 placeholder */
ph_hub: PH_1213 ; /* 1213 placeholder */
ph_hub: PH_1214 ; /* 1214 placeholder */
ph_hub: PH_1215 ; /* 1215 placeholder */
ph_hub: PH_1216 ; /* 1216 placeholder */
ph_hub: PH_1217 ; /* 1217 placeholder */
ph_hub: PH_1218 ; /* 1218 placeholder */
ph_hub: PH_1219 ; /* 1219 placeholder */
ph_hub: PH_1220 ; /* 1220 placeholder */
ph_hub: PH_1221 ; /* 1221 placeholder */
ph_hub: PH_1222 ; /* 1222 placeholder */
ph_hub: PH_1223 ; /* 1223 placeholder */
ph_hub: PH_1224 ; /* 1224 placeholder */
ph_hub: PH_1225 ; /* 1225 placeholder */
ph_hub: PH_1226 ; /* 1226 placeholder */
ph_hub: PH_1227 ; /* 1227 placeholder */
ph_hub: PH_1228 ; /* 1228 placeholder */
ph_hub: PH_1229 ; /* 1229 placeholder */
ph_hub: PH_1230 ; /* 1230 placeholder */
ph_hub: PH_1231 ; /* 1231 placeholder */
ph_hub: PH_1232 ; /* 1232 placeholder */
ph_hub: PH_1233 ; /* 1233 placeholder */
ph_hub: PH_1234 ; /* 1234 placeholder */
ph_hub: PH_1235 ; /* 1235 placeholder */
ph_hub: PH_1236 ; /* 1236 placeholder */
ph_hub: PH_1237 ; /* 1237 placeholder */
ph_hub: PH_1238 ; /* 1238 placeholder */
ph_hub: PH_1239 ; /* 1239 placeholder */
ph_hub: PH_1240 ; /* 1240 placeholder */
ph_hub: PH_1241 ; /* 1241 placeholder */
ph_hub: PH_1242 ; /* 1242 placeholder */
ph_hub: PH_1243 ; /* 1243 placeholder */
ph_hub: PH_1244 ; /* 1244 placeholder */
ph_hub: PH_1245 ; /* 1245 placeholder */
ph_hub: PH_1246 ; /* 1246 placeholder */
ph_hub: PH_1247 ; /* 1247 placeholder */
ph_hub: PH_1248 ; /* 1248 placeholder */
ph_hub: PH_1249 ; /* 1249 placeholder */
ph_hub: PH_1250 ; /* 1250 placeholder */
ph_hub: PH_1251 ; /* 1251 placeholder */
ph_hub: PH_1252 ; /* 1252 placeholder */
ph_hub: PH_1253 ; /* 1253 placeholder */
ph_hub: PH_1254 ; /* 1254 placeholder */
ph_hub: PH_1255 ; /* 1255 placeholder */
ph_hub: PH_1256 ; /* 1256 placeholder */
ph_hub: PH_1257 ; /* 1257 placeholder */
ph_hub: PH_1258 ; /* 1258 placeholder */
ph_hub: PH_1259 ; /* 1259 placeholder */
ph_hub: PH_1260 ; /* 1260 placeholder */
ph_hub: PH_1261 ; /* 1261 placeholder */
ph_hub: PH_1262 ; /* 1262 placeholder */
ph_hub: PH_1263 ; /* 1263 placeholder */
ph_hub: PH_1264 ; /* 1264 placeholder */
ph_hub: PH_1265 ; /* 1265 placeholder */
ph_hub: PH_1266 ; /* 1266 placeholder */
ph_hub: PH_1267 ; /* 1267 placeholder */
ph_hub: PH_1268 ; /* 1268 placeholder */
ph_hub: PH_1269 ; /* 1269 placeholder */
ph_hub: PH_1270 ; /* 1270 placeholder */
ph_hub: PH_1271 ; /* 1271 placeholder */
ph_hub: PH_1272 ; /* 1272 placeholder */
ph_hub: PH_1273 ; /* 1273 placeholder */
ph_hub: PH_1274 ; /* 1274 placeholder */
ph_hub: PH_1275 ; /* 1275 placeholder */
ph_hub: PH_1276 ; /* 1276 placeholder */
ph_hub: PH_1277 ; /* 1277 placeholder */
ph_hub: PH_1278 ; /* 1278 placeholder */
ph_hub: PH_1279 ; /* 1279 placeholder */
ph_hub: PH_1280 ; /* 1280 placeholder */
ph_hub: PH_1281 ; /* 1281 placeholder */
ph_hub: PH_1282 ; /* 1282 placeholder */
ph_hub: PH_1283 ; /* 1283 placeholder */
ph_hub: PH_1284 ; /* 1284 placeholder */
ph_hub: PH_1285 ; /* 1285 placeholder */
ph_hub: PH_1286 ; /* 1286 placeholder */
ph_hub: PH_1287 ; /* 1287 placeholder */
ph_hub: PH_1288 ; /* 1288 placeholder */
ph_hub: PH_1289 ; /* 1289 placeholder */
ph_hub: PH_1290 ; /* 1290 placeholder */
ph_hub: PH_1291 ; /* 1291 placeholder */
ph_hub: PH_1292 ; /* 1292 placeholder */
ph_hub: PH_1293 ; /* 1293 placeholder */
ph_hub: PH_1294 ; /* 1294 placeholder */
ph_hub: PH_1295 ; /* 1295 placeholder */
ph_hub: PH_1296 ; /* 1296 placeholder */
ph_hub: PH_1297 ; /* 1297 placeholder */
ph_hub: PH_1298 ; /* 1298 placeholder */
ph_hub: PH_1299 ; /* 1299 placeholder */
ph_hub: PH_1300 ; /* 1300 placeholder */
ph_hub: PH_1301 ; /* 1301 placeholder */
ph_hub: PH_1302 ; /* 1302 placeholder */
ph_hub: PH_1303 ; /* 1303 placeholder */
ph_hub: PH_1304 ; /* 1304 placeholder */
ph_hub: PH_1305 ; /* 1305 placeholder */
ph_hub: PH_1306 ; /* 1306 placeholder */
ph_hub: PH_1307 ; /* 1307 placeholder */
ph_hub: PH_1308 ; /* 1308 placeholder */
ph_hub: PH_1309 ; /* 1309 placeholder */
ph_hub: PH_1310 ; /* 1310 placeholder */
ph_hub: PH_1311 ; /* 1311 placeholder */
ph_hub: PH_1312 ; /* 1312 placeholder */
ph_hub: PH_1313 ; /* 1313 placeholder */
ph_hub: PH_1314 ; /* 1314 placeholder */
ph_hub: PH_1315 ; /* 1315 placeholder */
ph_hub: PH_1316 ; /* 1316 placeholder */
ph_hub: PH_1317 ; /* 1317 placeholder */
ph_hub: PH_1318 ; /* 1318 placeholder */
ph_hub: PH_1319 ; /* 1319 placeholder */
ph_hub: PH_1320 ; /* 1320 placeholder */
ph_hub: PH_1321 ; /* 1321 placeholder */
ph_hub: PH_1322 ; /* 1322 placeholder */
ph_hub: PH_1323 ; /* 1323 placeholder */
ph_hub: PH_1324 ; /* 1324 placeholder */
ph_hub: PH_1325 ; /* 1325 placeholder */
ph_hub: PH_1326 ; /* 1326 placeholder */
ph_hub: PH_1327 ; /* 1327 placeholder */
ph_hub: PH_1328 ; /* 1328 placeholder */
ph_hub: PH_1329 ; /* 1329 placeholder */
ph_hub: PH_1330 ; /* 1330 placeholder */
ph_hub: PH_1331 ; /* 1331 placeholder */
ph_hub: PH_1332 ; /* 1332 placeholder */
ph_hub: PH_1333 ; /* 1333 placeholder */
ph_hub: PH_1334 ; /* 1334 placeholder */
ph_hub: PH_1335 ; /* 1335 placeholder */
ph_hub: PH_1336 ; /* 1336 placeholder */
ph_hub: PH_1337 ; /* 1337 placeholder */
ph_hub: PH_1338 ; /* 1338 placeholder */
ph_hub: PH_1339 ; /* 1339 placeholder */
ph_hub: PH_1340 ; /* 1340 placeholder */
ph_hub: PH_1341 ; /* 1341 placeholder */
ph_hub: PH_1342 ; /* 1342 placeholder */
ph_hub: PH_1343 ; /* 1343 placeholder */
ph_hub: PH_1344 ; /* 1344 placeholder */
ph_hub: PH_1345 ; /* 1345 placeholder */
ph_hub: PH_1346 ; /* 1346 placeholder */
ph_hub: PH_1347 ; /* 1347 placeholder */
ph_hub: PH_1348 ; /* 1348 placeholder */
ph_hub: PH_1349 ; /* 1349 placeholder */
ph_hub: PH_1350 ; /* 1350 placeholder */
ph_hub: PH_1351 ; /* 1351 placeholder */
ph_hub: PH_1352 ; /* 1352 placeholder */
ph_hub: PH_1353 ; /* 1353 placeholder */
ph_hub: PH_1354 ; /* 1354 placeholder */
ph_hub: PH_1355 ; /* 1355 placeholder */
ph_hub: PH_1356 ; /* 1356 placeholder */
ph_hub: PH_1357 ; /* 1357 placeholder */
ph_hub: PH_1358 ; /* 1358 placeholder */
ph_hub: PH_1359 ; /* 1359 placeholder */
ph_hub: PH_1360 ; /* 1360 placeholder */
ph_hub: PH_1361 ; /* 1361 placeholder */
ph_hub: PH_1362 ; /* 1362 placeholder */
ph_hub: PH_1363 ; /* 1363 placeholder */
ph_hub: PH_1364 ; /* 1364 placeholder */
ph_hub: PH_1365 ; /* 1365 placeholder */
ph_hub: PH_1366 ; /* 1366 placeholder */
ph_hub: PH_1367 ; /* 1367 placeholder */
ph_hub: PH_1368 ; /* 1368 placeholder */
ph_hub: PH_1369 ; /* 1369 placeholder */
ph_hub: PH_1370 ; /* 1370 placeholder */
ph_hub: PH_1371 ; /* 1371 placeholder */
ph_hub: PH_1372 ; /* 1372 placeholder */
ph_hub: PH_1373 ; /* 1373 placeholder */
ph_hub: PH_1374 ; /* 1374 placeholder */
ph_hub: PH_1375 ; /* 1375 placeholder */
ph_hub: PH_1376 ; /* 1376 placeholder */
ph_hub: PH_1377 ; /* 1377 placeholder */
ph_hub: PH_1378 ; /* 1378 placeholder */
ph_hub: PH_1379 ; /* 1379 placeholder */
ph_hub: PH_1380 ; /* 1380 placeholder */
ph_hub: PH_1381 ; /* 1381 placeholder */
ph_hub: PH_1382 ; /* 1382 placeholder */
ph_hub: PH_1383 ; /* 1383 placeholder */
ph_hub: PH_1384 ; /* 1384 placeholder */
ph_hub: PH_1385 ; /* 1385 placeholder */
ph_hub: PH_1386 ; /* 1386 placeholder */
ph_hub: PH_1387 ; /* 1387 placeholder */
ph_hub: PH_1388 ; /* 1388 placeholder */
ph_hub: PH_1389 ; /* 1389 placeholder */
ph_hub: PH_1390 ; /* 1390 placeholder */
ph_hub: PH_1391 ; /* 1391 placeholder */
ph_hub: PH_1392 ; /* 1392 placeholder */
ph_hub: PH_1393 ; /* 1393 placeholder */
ph_hub: PH_1394 ; /* 1394 placeholder */
ph_hub: PH_1395 ; /* 1395 placeholder */
ph_hub: PH_1396 ; /* 1396 placeholder */
ph_hub: PH_1397 ; /* 1397 placeholder */
ph_hub: PH_1398 ; /* 1398 placeholder */
ph_hub: PH_1399 ; /* 1399 placeholder */
ph_hub: PH_1400 ; /* 1400 placeholder */
ph_hub: PH_1401 ; /* 1401 placeholder */
ph_hub: PH_1402 ; /* 1402 placeholder */
ph_hub: PH_1403 ; /* 1403 placeholder */
ph_hub: PH_1404 ; /* 1404 placeholder */
ph_hub: PH_1405 ; /* 1405 placeholder */
ph_hub: PH_1406 ; /* 1406 placeholder */
ph_hub: PH_1407 ; /* 1407 placeholder */
ph_hub: PH_1408 ; /* 1408 placeholder */
ph_hub: PH_1409 ; /* 1409 placeholder */
ph_hub: PH_1410 ; /* 1410 placeholder */
ph_hub: PH_1411 ; /* 1411 placeholder */
ph_hub: PH_1412 ; /* 1412 placeholder */
ph_hub: PH_1413 ; /* 1413 placeholder */
ph_hub: PH_1414 ; /* 1414 placeholder */
ph_hub: PH_1415 ; /* 1415 placeholder */
ph_hub: PH_1416 ; /* 1416 placeholder */
ph_hub: PH_1417 ; /* 1417 placeholder */
ph_hub: PH_1418 ; /* 1418 placeholder */
ph_hub: PH_1419 ; /* 1419 placeholder */
ph_hub: PH_1420 ; /* 1420 placeholder */
ph_hub: PH_1421 ; /* 1421 placeholder */
ph_hub: PH_1422 ; /* 1422 placeholder */
ph_hub: PH_1423 ; /* 1423 placeholder */
ph_hub: PH_1424 ; /* 1424 placeholder */
ph_hub: PH_1425 ; /* 1425 placeholder */
ph_hub: PH_1426 ; /* 1426 placeholder */
ph_hub: PH_1427 ; /* 1427 placeholder */
ph_hub: PH_1428 ; /* 1428 placeholder */
ph_hub: PH_1429 ; /* 1429 placeholder */
ph_hub: PH_1430 ; /* 1430 placeholder */
ph_hub: PH_1431 ; /* 1431 placeholder */
ph_hub: PH_1432 ; /* 1432 placeholder */
ph_hub: PH_1433 ; /* 1433 placeholder */
ph_hub: PH_1434 ; /* 1434 placeholder */
ph_hub: PH_1435 ; /* 1435 placeholder */
ph_hub: PH_1436 ; /* 1436 placeholder */
ph_hub: PH_1437 ; /* 1437 placeholder */
ph_hub: PH_1438 ; /* 1438 placeholder */
ph_hub: PH_1439 ; /* 1439 placeholder */

