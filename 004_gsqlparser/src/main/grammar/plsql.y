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
 * SQL statements (SELECT, INSERT, UPDATE, DELETE, MERGE, LOCK, COMMIT, ROLLBACK, SAVEPOINT, SET
 * TRANSACTION) are not parsed by this grammar: their first keyword is reduced alone (rules
 * 384-394, from a consistent state, so no lookahead is read), and the action itself collects the
 * statement's tokens up to its ';' or an unmatched ')'. No rule expects the ';' after them.
 *
 * Placeholders: a rule number whose construct is not written yet has the right-hand side
 * `PH_n ...` on the nonterminal ph_hub, where PH_n is a terminal the lexer never produces (code
 * 10000+n) and ph_node (rule 17) stands at the positions the action reads as node or list; the
 * rule keeps the numbering and is reachable (rule 6) and productive, and never reduced.
 * Placeholders now (construct not written yet): 1-5, 7-11, 13-14, 16, 18-383, 395-956, 967-1439
 */

%define lr.default-reduction consistent
%expect 0
%start root
%%

ph_hub: PH_1 ph_node ; /* 1 placeholder */
ph_hub: PH_2 ph_node ; /* 2 placeholder */
ph_hub: PH_3 ph_node ; /* 3 placeholder */
ph_hub: PH_4 ph_node ; /* 4 placeholder */
ph_hub: PH_5 ph_node ; /* 5 placeholder */
root: ph_hub ; /* 6 placeholders (never reduced) */
ph_hub: ph_node PH_7 ; /* 7 placeholder */
ph_hub: ph_node PH_8 ; /* 8 placeholder */
ph_hub: ph_node PH_9 ; /* 9 placeholder */
ph_hub: ph_node PH_10 ; /* 10 placeholder */
ph_hub: ph_node PH_11 ; /* 11 placeholder */
root: root SLASH_LINE ; /* 12 the '/' line after a PL/SQL unit */
ph_hub: ph_node PH_13 ; /* 13 placeholder */
ph_hub: ph_node PH_14 ; /* 14 placeholder */
root: sql_stmt ; /* 15 */
ph_hub: ph_node PH_16 ; /* 16 placeholder */
ph_node: PH_17 ; /* 17 no action: the node position of placeholders */
ph_hub: PH_18 PH_18 ph_node PH_18 PH_18 PH_18 ; /* 18 placeholder */
ph_hub: PH_19 PH_19 ph_node PH_19 PH_19 PH_19 PH_19 PH_19 ; /* 19 placeholder */
ph_hub: PH_20 PH_20 PH_20 PH_20 ph_node PH_20 PH_20 PH_20 ; /* 20 placeholder */
ph_hub: PH_21 PH_21 PH_21 PH_21 ph_node PH_21 PH_21 PH_21 PH_21 PH_21 ; /* 21 placeholder */
ph_hub: PH_22 ; /* 22 placeholder */
ph_hub: PH_23 ; /* 23 placeholder */
ph_hub: PH_24 ; /* 24 placeholder */
ph_hub: PH_25 ph_node ; /* 25 placeholder */
ph_hub: PH_26 ph_node ; /* 26 placeholder */
ph_hub: ph_node PH_27 ph_node ; /* 27 placeholder */
ph_hub: ph_node PH_28 ph_node ; /* 28 placeholder */
ph_hub: ph_node PH_29 ph_node ; /* 29 placeholder */
ph_hub: ph_node PH_30 ph_node ; /* 30 placeholder */
ph_hub: ph_node PH_31 ph_node ; /* 31 placeholder */
ph_hub: ph_node PH_32 ph_node ; /* 32 placeholder */
ph_hub: ph_node PH_33 ph_node ; /* 33 placeholder */
ph_hub: ph_node PH_34 ph_node ; /* 34 placeholder */
ph_hub: ph_node PH_35 PH_35 ph_node ; /* 35 placeholder */
ph_hub: ph_node PH_36 PH_36 ph_node ; /* 36 placeholder */
ph_hub: ph_node PH_37 PH_37 ph_node ; /* 37 placeholder */
ph_hub: ph_node PH_38 PH_38 PH_38 ph_node ; /* 38 placeholder */
ph_hub: ph_node PH_39 PH_39 PH_39 ph_node ; /* 39 placeholder */
ph_hub: ph_node PH_40 PH_40 PH_40 ph_node ; /* 40 placeholder */
ph_hub: ph_node PH_41 PH_41 PH_41 ; /* 41 placeholder */
ph_hub: ph_node PH_42 PH_42 PH_42 ; /* 42 placeholder */
ph_hub: ph_node PH_43 PH_43 PH_43 ph_node ; /* 43 placeholder */
ph_hub: ph_node PH_44 PH_44 ; /* 44 placeholder */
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
ph_hub: ph_node PH_56 PH_56 ph_node ; /* 56 placeholder */
ph_hub: ph_node PH_57 ph_node ; /* 57 placeholder */
ph_hub: ph_node PH_58 PH_58 PH_58 ph_node ; /* 58 placeholder */
ph_hub: ph_node PH_59 PH_59 ph_node ; /* 59 placeholder */
ph_hub: PH_60 ; /* 60 placeholder */
ph_hub: PH_61 ; /* 61 placeholder */
ph_hub: PH_62 ; /* 62 placeholder */
ph_hub: PH_63 ; /* 63 placeholder */
ph_hub: PH_64 ; /* 64 placeholder */
ph_hub: PH_65 ; /* 65 placeholder */
ph_hub: PH_66 ; /* 66 placeholder */
ph_hub: PH_67 ; /* 67 placeholder */
ph_hub: ph_node PH_68 ph_node ; /* 68 placeholder */
ph_hub: PH_69 ph_node PH_69 PH_69 ph_node ; /* 69 placeholder */
ph_hub: ph_node PH_70 PH_70 ph_node ; /* 70 placeholder */
ph_hub: PH_71 ph_node PH_71 PH_71 PH_71 ph_node ; /* 71 placeholder */
ph_hub: ph_node PH_72 ph_node ; /* 72 placeholder */
ph_hub: ph_node PH_73 ph_node ; /* 73 placeholder */
ph_hub: PH_74 ph_node ; /* 74 placeholder */
ph_hub: PH_75 ph_node PH_75 PH_75 ph_node ; /* 75 placeholder */
ph_hub: PH_76 ph_node PH_76 PH_76 PH_76 ph_node ; /* 76 placeholder */
ph_hub: ph_node PH_77 ph_node ; /* 77 placeholder */
ph_hub: ph_node PH_78 PH_78 ph_node ; /* 78 placeholder */
ph_hub: PH_79 ; /* 79 placeholder */
ph_hub: PH_80 ; /* 80 placeholder */
ph_hub: PH_81 ; /* 81 placeholder */
ph_hub: PH_82 ; /* 82 placeholder */
ph_hub: ph_node PH_83 ph_node ; /* 83 placeholder */
ph_hub: ph_node PH_84 ph_node PH_84 ph_node ; /* 84 placeholder */
ph_hub: ph_node PH_85 PH_85 ph_node ; /* 85 placeholder */
ph_hub: ph_node PH_86 PH_86 ph_node PH_86 ph_node ; /* 86 placeholder */
ph_hub: ph_node PH_87 PH_87 ; /* 87 placeholder */
ph_hub: ph_node PH_88 PH_88 PH_88 ; /* 88 placeholder */
ph_hub: ph_node PH_89 PH_89 ; /* 89 placeholder */
ph_hub: ph_node PH_90 PH_90 PH_90 ; /* 90 placeholder */
ph_hub: ph_node PH_91 ph_node PH_91 ph_node ; /* 91 placeholder */
ph_hub: ph_node PH_92 PH_92 ph_node PH_92 ph_node ; /* 92 placeholder */
ph_hub: PH_93 ph_node ; /* 93 placeholder */
ph_hub: ph_node PH_94 PH_94 PH_94 PH_94 PH_94 ; /* 94 placeholder */
ph_hub: ph_node PH_95 PH_95 PH_95 PH_95 PH_95 PH_95 ; /* 95 placeholder */
ph_hub: ph_node PH_96 PH_96 PH_96 PH_96 PH_96 PH_96 ; /* 96 placeholder */
ph_hub: ph_node PH_97 PH_97 PH_97 PH_97 PH_97 PH_97 PH_97 ; /* 97 placeholder */
ph_hub: PH_98 ; /* 98 placeholder */
ph_hub: PH_99 ; /* 99 placeholder */
ph_hub: PH_100 ; /* 100 placeholder */
ph_hub: PH_101 ; /* 101 placeholder */
ph_hub: PH_102 ; /* 102 placeholder */
ph_hub: PH_103 ; /* 103 placeholder */
ph_hub: PH_104 ; /* 104 placeholder */
ph_hub: PH_105 ph_node ; /* 105 placeholder */
ph_hub: PH_106 ph_node ; /* 106 placeholder */
ph_hub: ph_node PH_107 ph_node ; /* 107 placeholder */
ph_hub: ph_node PH_108 ph_node ; /* 108 placeholder */
ph_hub: ph_node PH_109 ph_node ; /* 109 placeholder */
ph_hub: ph_node PH_110 ph_node ; /* 110 placeholder */
ph_hub: ph_node PH_111 ph_node ; /* 111 placeholder */
ph_hub: ph_node PH_112 ph_node ; /* 112 placeholder */
ph_hub: ph_node PH_113 ph_node ; /* 113 placeholder */
ph_hub: PH_114 ph_node ; /* 114 placeholder */
ph_hub: PH_115 ph_node ; /* 115 placeholder */
ph_hub: ph_node PH_116 ph_node PH_116 PH_116 ph_node PH_116 ; /* 116 placeholder */
ph_hub: ph_node PH_117 ph_node PH_117 PH_117 ph_node PH_117 PH_117 ph_node ; /* 117 placeholder */
ph_hub: ph_node PH_118 ph_node PH_118 PH_118 ph_node PH_118 PH_118 ph_node PH_118 ; /* 118 placeholder */
ph_hub: ph_node PH_119 ph_node PH_119 PH_119 ph_node PH_119 PH_119 PH_119 PH_119 PH_119 PH_119 ; /* 119 placeholder */
ph_hub: PH_120 ; /* 120 placeholder */
ph_hub: PH_121 ph_node ; /* 121 placeholder */
ph_hub: PH_122 ; /* 122 placeholder */
ph_hub: PH_123 ph_node PH_123 ; /* 123 placeholder */
ph_hub: PH_124 ph_node ; /* 124 placeholder */
ph_hub: PH_125 ph_node ; /* 125 placeholder */
ph_hub: PH_126 ph_node ; /* 126 placeholder */
ph_hub: PH_127 ph_node ; /* 127 placeholder */
ph_hub: PH_128 ph_node ; /* 128 placeholder */
ph_hub: ph_node PH_129 ph_node ; /* 129 placeholder */
ph_hub: ph_node PH_130 ph_node ; /* 130 placeholder */
ph_hub: ph_node PH_131 ph_node ; /* 131 placeholder */
ph_hub: PH_132 ph_node ; /* 132 placeholder */
ph_hub: PH_133 ; /* 133 placeholder */
ph_hub: PH_134 ; /* 134 placeholder */
ph_hub: PH_135 ; /* 135 placeholder */
ph_hub: PH_136 PH_136 ph_node ; /* 136 placeholder */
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
ph_hub: PH_151 ph_node ; /* 151 placeholder */
ph_hub: ph_node PH_152 ph_node ; /* 152 placeholder */
ph_hub: PH_153 ph_node ; /* 153 placeholder */
ph_hub: PH_154 ph_node PH_154 ; /* 154 placeholder */
ph_hub: PH_155 ; /* 155 placeholder */
ph_hub: PH_156 ph_node ; /* 156 placeholder */
ph_hub: PH_157 ph_node ; /* 157 placeholder */
ph_hub: ph_node PH_158 ph_node ; /* 158 placeholder */
ph_hub: PH_159 ; /* 159 placeholder */
ph_hub: PH_160 ph_node ph_node ph_node PH_160 ; /* 160 placeholder */
ph_hub: PH_161 ph_node ph_node ; /* 161 placeholder */
ph_hub: PH_162 ph_node ; /* 162 placeholder */
ph_hub: PH_163 ph_node PH_163 ph_node ; /* 163 placeholder */
ph_hub: PH_164 ph_node PH_164 ph_node ; /* 164 placeholder */
ph_hub: PH_165 ph_node ; /* 165 placeholder */
ph_hub: PH_166 ph_node ; /* 166 placeholder */
ph_hub: PH_167 ; /* 167 placeholder */
ph_hub: PH_168 ph_node ; /* 168 placeholder */
ph_hub: PH_169 ; /* 169 placeholder */
ph_hub: PH_170 PH_170 PH_170 PH_170 PH_170 PH_170 PH_170 PH_170 ; /* 170 placeholder */
ph_hub: PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 PH_171 ; /* 171 placeholder */
ph_hub: PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 PH_172 ; /* 172 placeholder */
ph_hub: PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 PH_173 ; /* 173 placeholder */
ph_hub: PH_174 PH_174 PH_174 PH_174 PH_174 ; /* 174 placeholder */
ph_hub: ph_node PH_175 PH_175 ; /* 175 placeholder */
ph_hub: ph_node PH_176 PH_176 PH_176 PH_176 ; /* 176 placeholder */
ph_hub: ph_node PH_177 PH_177 PH_177 PH_177 PH_177 ; /* 177 placeholder */
ph_hub: ph_node PH_178 PH_178 PH_178 PH_178 PH_178 PH_178 PH_178 ; /* 178 placeholder */
ph_hub: ph_node PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 PH_179 ; /* 179 placeholder */
ph_hub: ph_node PH_180 PH_180 PH_180 PH_180 PH_180 PH_180 ph_node ; /* 180 placeholder */
ph_hub: ph_node PH_181 PH_181 PH_181 PH_181 PH_181 ph_node ; /* 181 placeholder */
ph_hub: ph_node PH_182 PH_182 PH_182 PH_182 ; /* 182 placeholder */
ph_hub: PH_183 PH_183 ph_node PH_183 ; /* 183 placeholder */
ph_hub: ph_node PH_184 PH_184 PH_184 ph_node PH_184 ; /* 184 placeholder */
ph_hub: PH_185 PH_185 PH_185 ; /* 185 placeholder */
ph_hub: ph_node PH_186 PH_186 PH_186 PH_186 ; /* 186 placeholder */
ph_hub: PH_187 ; /* 187 placeholder */
ph_hub: PH_188 PH_188 PH_188 ; /* 188 placeholder */
ph_hub: PH_189 PH_189 PH_189 ; /* 189 placeholder */
ph_hub: PH_190 PH_190 PH_190 PH_190 PH_190 ; /* 190 placeholder */
ph_hub: PH_191 PH_191 PH_191 PH_191 PH_191 PH_191 PH_191 ; /* 191 placeholder */
ph_hub: ph_node PH_192 ph_node ; /* 192 placeholder */
ph_hub: PH_193 PH_193 PH_193 PH_193 PH_193 ; /* 193 placeholder */
ph_hub: PH_194 ; /* 194 placeholder */
ph_hub: PH_195 PH_195 PH_195 ; /* 195 placeholder */
ph_hub: PH_196 PH_196 PH_196 ; /* 196 placeholder */
ph_hub: PH_197 PH_197 PH_197 PH_197 PH_197 ; /* 197 placeholder */
ph_hub: PH_198 PH_198 PH_198 PH_198 PH_198 ; /* 198 placeholder */
ph_hub: PH_199 PH_199 PH_199 PH_199 PH_199 PH_199 PH_199 ; /* 199 placeholder */
ph_hub: ph_node PH_200 ph_node ; /* 200 placeholder */
ph_hub: ph_node PH_201 PH_201 ; /* 201 placeholder */
ph_hub: PH_202 ; /* 202 placeholder */
ph_hub: PH_203 ; /* 203 placeholder */
ph_hub: PH_204 ; /* 204 placeholder */
ph_hub: PH_205 ; /* 205 placeholder */
ph_hub: PH_206 ; /* 206 placeholder */
ph_hub: PH_207 ; /* 207 placeholder */
ph_hub: PH_208 ; /* 208 placeholder */
ph_hub: PH_209 ; /* 209 placeholder */
ph_hub: ph_node PH_210 PH_210 ; /* 210 placeholder */
ph_hub: ph_node PH_211 ph_node PH_211 ; /* 211 placeholder */
ph_hub: ph_node PH_212 PH_212 ph_node PH_212 ; /* 212 placeholder */
ph_hub: ph_node PH_213 PH_213 ph_node PH_213 ; /* 213 placeholder */
ph_hub: ph_node PH_214 PH_214 PH_214 ; /* 214 placeholder */
ph_hub: PH_215 PH_215 ph_node PH_215 ; /* 215 placeholder */
ph_hub: PH_216 PH_216 ph_node PH_216 ; /* 216 placeholder */
ph_hub: PH_217 PH_217 ph_node PH_217 ; /* 217 placeholder */
ph_hub: PH_218 PH_218 ph_node PH_218 ph_node PH_218 ; /* 218 placeholder */
ph_hub: PH_219 PH_219 ph_node PH_219 ph_node PH_219 ; /* 219 placeholder */
ph_hub: PH_220 PH_220 ph_node PH_220 ph_node PH_220 ph_node PH_220 ; /* 220 placeholder */
ph_hub: PH_221 PH_221 ph_node PH_221 ; /* 221 placeholder */
ph_hub: PH_222 PH_222 ph_node PH_222 PH_222 PH_222 ; /* 222 placeholder */
ph_hub: PH_223 ph_node PH_223 ph_node ; /* 223 placeholder */
ph_hub: PH_224 ph_node ; /* 224 placeholder */
ph_hub: PH_225 ; /* 225 placeholder */
ph_hub: PH_226 ; /* 226 placeholder */
ph_hub: PH_227 ; /* 227 placeholder */
ph_hub: PH_228 ; /* 228 placeholder */
ph_hub: PH_229 ph_node ; /* 229 placeholder */
ph_hub: ph_node PH_230 ph_node ; /* 230 placeholder */
ph_hub: ph_node PH_231 ph_node ; /* 231 placeholder */
ph_hub: ph_node PH_232 ph_node PH_232 ph_node ; /* 232 placeholder */
ph_hub: ph_node PH_233 ph_node ph_node PH_233 ph_node ; /* 233 placeholder */
ph_hub: PH_234 ph_node ; /* 234 placeholder */
ph_hub: ph_node PH_235 ; /* 235 placeholder */
ph_hub: ph_node PH_236 ph_node ; /* 236 placeholder */
ph_hub: PH_237 ; /* 237 placeholder */
ph_hub: PH_238 ; /* 238 placeholder */
ph_hub: PH_239 ph_node PH_239 ; /* 239 placeholder */
ph_hub: PH_240 ; /* 240 placeholder */
ph_hub: PH_241 ; /* 241 placeholder */
ph_hub: PH_242 ph_node ph_node ; /* 242 placeholder */
ph_hub: ph_node PH_243 ph_node ; /* 243 placeholder */
ph_hub: PH_244 ph_node ; /* 244 placeholder */
ph_hub: ph_node PH_245 ; /* 245 placeholder */
ph_hub: ph_node PH_246 ; /* 246 placeholder */
ph_hub: ph_node PH_247 ; /* 247 placeholder */
ph_hub: PH_248 ph_node ; /* 248 placeholder */
ph_hub: ph_node PH_249 ; /* 249 placeholder */
ph_hub: ph_node PH_250 ; /* 250 placeholder */
ph_hub: ph_node PH_251 ; /* 251 placeholder */
ph_hub: ph_node PH_252 ; /* 252 placeholder */
ph_hub: ph_node PH_253 ; /* 253 placeholder */
ph_hub: ph_node PH_254 ; /* 254 placeholder */
ph_hub: ph_node PH_255 ; /* 255 placeholder */
ph_hub: ph_node PH_256 ; /* 256 placeholder */
ph_hub: ph_node PH_257 ; /* 257 placeholder */
ph_hub: PH_258 ; /* 258 placeholder */
ph_hub: PH_259 ph_node ph_node ; /* 259 placeholder */
ph_hub: PH_260 ph_node ; /* 260 placeholder */
ph_hub: ph_node PH_261 ; /* 261 placeholder */
ph_hub: ph_node PH_262 ; /* 262 placeholder */
ph_hub: ph_node PH_263 ; /* 263 placeholder */
ph_hub: ph_node PH_264 ; /* 264 placeholder */
ph_hub: ph_node ph_node PH_265 ; /* 265 placeholder */
ph_hub: ph_node PH_266 ; /* 266 placeholder */
ph_hub: ph_node PH_267 ; /* 267 placeholder */
ph_hub: ph_node PH_268 ; /* 268 placeholder */
ph_hub: ph_node PH_269 ; /* 269 placeholder */
ph_hub: PH_270 ph_node ; /* 270 placeholder */
ph_hub: ph_node PH_271 ; /* 271 placeholder */
ph_hub: ph_node PH_272 ; /* 272 placeholder */
ph_hub: ph_node PH_273 ; /* 273 placeholder */
ph_hub: PH_274 ph_node ; /* 274 placeholder */
ph_hub: PH_275 ph_node ; /* 275 placeholder */
ph_hub: ph_node PH_276 ; /* 276 placeholder */
ph_hub: ph_node PH_277 ; /* 277 placeholder */
ph_hub: ph_node PH_278 ; /* 278 placeholder */
ph_hub: ph_node PH_279 ; /* 279 placeholder */
ph_hub: PH_280 ph_node PH_280 ph_node PH_280 ; /* 280 placeholder */
ph_hub: PH_281 ph_node PH_281 ph_node PH_281 ; /* 281 placeholder */
ph_hub: PH_282 ph_node PH_282 ph_node PH_282 ; /* 282 placeholder */
ph_hub: PH_283 ph_node PH_283 ph_node PH_283 ; /* 283 placeholder */
ph_hub: PH_284 ph_node PH_284 ph_node PH_284 ; /* 284 placeholder */
ph_hub: PH_285 ph_node PH_285 ph_node ph_node PH_285 ; /* 285 placeholder */
ph_hub: PH_286 ph_node PH_286 ph_node PH_286 ; /* 286 placeholder */
ph_hub: PH_287 ph_node PH_287 ph_node PH_287 ; /* 287 placeholder */
ph_hub: PH_288 ph_node PH_288 ph_node ; /* 288 placeholder */
ph_hub: PH_289 ph_node PH_289 ph_node PH_289 ; /* 289 placeholder */
ph_hub: PH_290 ph_node PH_290 ph_node PH_290 ; /* 290 placeholder */
ph_hub: PH_291 ph_node PH_291 ph_node ; /* 291 placeholder */
ph_hub: PH_292 ph_node PH_292 ph_node PH_292 ; /* 292 placeholder */
ph_hub: PH_293 ph_node PH_293 ph_node PH_293 ; /* 293 placeholder */
ph_hub: PH_294 ph_node PH_294 ph_node PH_294 ; /* 294 placeholder */
ph_hub: PH_295 ph_node PH_295 ph_node PH_295 ; /* 295 placeholder */
ph_hub: ph_node PH_296 ; /* 296 placeholder */
ph_hub: PH_297 ; /* 297 placeholder */
ph_hub: PH_298 ph_node ; /* 298 placeholder */
ph_hub: PH_299 ph_node ; /* 299 placeholder */
ph_hub: PH_300 ; /* 300 placeholder */
ph_hub: PH_301 ph_node PH_301 ; /* 301 placeholder */
ph_hub: PH_302 ph_node PH_302 ; /* 302 placeholder */
ph_hub: PH_303 ph_node PH_303 PH_303 PH_303 PH_303 PH_303 PH_303 ; /* 303 placeholder */
ph_hub: PH_304 ph_node PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 PH_304 ; /* 304 placeholder */
ph_hub: PH_305 ; /* 305 placeholder */
ph_hub: PH_306 ; /* 306 placeholder */
ph_hub: PH_307 ; /* 307 placeholder */
ph_hub: PH_308 ; /* 308 placeholder */
ph_hub: PH_309 ; /* 309 placeholder */
ph_hub: PH_310 ; /* 310 placeholder */
ph_hub: PH_311 ; /* 311 placeholder */
ph_hub: PH_312 ph_node ; /* 312 placeholder */
ph_hub: PH_313 ph_node ; /* 313 placeholder */
ph_hub: PH_314 ph_node PH_314 ph_node PH_314 ; /* 314 placeholder */
ph_hub: PH_315 ; /* 315 placeholder */
ph_hub: PH_316 ph_node ; /* 316 placeholder */
ph_hub: PH_317 ph_node PH_317 ph_node ; /* 317 placeholder */
ph_hub: PH_318 PH_318 ph_node ; /* 318 placeholder */
ph_hub: PH_319 ph_node PH_319 ph_node ; /* 319 placeholder */
ph_hub: PH_320 ph_node ; /* 320 placeholder */
ph_hub: PH_321 ph_node ; /* 321 placeholder */
ph_hub: PH_322 ph_node ; /* 322 placeholder */
ph_hub: ph_node PH_323 ph_node ; /* 323 placeholder */
ph_hub: PH_324 ph_node PH_324 ph_node ; /* 324 placeholder */
ph_hub: PH_325 ph_node PH_325 ph_node PH_325 ph_node ; /* 325 placeholder */
ph_hub: PH_326 ph_node PH_326 ph_node ; /* 326 placeholder */
ph_hub: PH_327 ph_node PH_327 ph_node PH_327 ph_node ; /* 327 placeholder */
ph_hub: PH_328 PH_328 ph_node ph_node ph_node ph_node ; /* 328 placeholder */
ph_hub: PH_329 ph_node ; /* 329 placeholder */
ph_hub: PH_330 PH_330 PH_330 ph_node ; /* 330 placeholder */
ph_hub: PH_331 ; /* 331 placeholder */
ph_hub: PH_332 ph_node ; /* 332 placeholder */
ph_hub: PH_333 ; /* 333 placeholder */
ph_hub: PH_334 ph_node ; /* 334 placeholder */
ph_hub: PH_335 ph_node ; /* 335 placeholder */
ph_hub: PH_336 ph_node ; /* 336 placeholder */
ph_hub: PH_337 PH_337 ph_node ; /* 337 placeholder */
ph_hub: ph_node PH_338 ph_node ; /* 338 placeholder */
ph_hub: ph_node PH_339 PH_339 ph_node ; /* 339 placeholder */
ph_hub: ph_node PH_340 PH_340 ph_node ; /* 340 placeholder */
ph_hub: ph_node PH_341 PH_341 PH_341 ph_node ; /* 341 placeholder */
ph_hub: PH_342 ph_node ; /* 342 placeholder */
ph_hub: PH_343 ph_node ; /* 343 placeholder */
ph_hub: PH_344 ph_node ; /* 344 placeholder */
ph_hub: PH_345 ph_node ; /* 345 placeholder */
ph_hub: ph_node PH_346 PH_346 ; /* 346 placeholder */
ph_hub: PH_347 PH_347 ph_node ; /* 347 placeholder */
ph_hub: PH_348 PH_348 ph_node ; /* 348 placeholder */
ph_hub: PH_349 ; /* 349 placeholder */
ph_hub: PH_350 PH_350 PH_350 PH_350 PH_350 ; /* 350 placeholder */
ph_hub: PH_351 ph_node PH_351 ph_node ; /* 351 placeholder */
ph_hub: PH_352 ph_node PH_352 PH_352 PH_352 ph_node ; /* 352 placeholder */
ph_hub: PH_353 ph_node PH_353 PH_353 PH_353 ph_node PH_353 PH_353 ; /* 353 placeholder */
ph_hub: PH_354 ph_node PH_354 PH_354 PH_354 ph_node PH_354 PH_354 PH_354 PH_354 PH_354 ; /* 354 placeholder */
ph_hub: PH_355 ; /* 355 placeholder */
ph_hub: PH_356 ; /* 356 placeholder */
ph_hub: PH_357 ph_node ; /* 357 placeholder */
ph_hub: PH_358 ; /* 358 placeholder */
ph_hub: PH_359 ph_node ; /* 359 placeholder */
ph_hub: PH_360 ph_node ph_node ; /* 360 placeholder */
ph_hub: PH_361 PH_361 PH_361 ph_node ; /* 361 placeholder */
ph_hub: PH_362 ph_node PH_362 ph_node ; /* 362 placeholder */
ph_hub: PH_363 PH_363 PH_363 ph_node ph_node ; /* 363 placeholder */
ph_hub: PH_364 ph_node ph_node ph_node ; /* 364 placeholder */
ph_hub: PH_365 PH_365 ph_node ph_node ph_node ; /* 365 placeholder */
ph_hub: PH_366 ; /* 366 placeholder */
ph_hub: PH_367 ; /* 367 placeholder */
ph_hub: PH_368 PH_368 ; /* 368 placeholder */
ph_hub: PH_369 ; /* 369 placeholder */
ph_hub: PH_370 ph_node ; /* 370 placeholder */
ph_hub: PH_371 ph_node ; /* 371 placeholder */
ph_hub: PH_372 ; /* 372 placeholder */
ph_hub: PH_373 ; /* 373 placeholder */
ph_hub: PH_374 ph_node ; /* 374 placeholder */
ph_hub: PH_375 ph_node ; /* 375 placeholder */
ph_hub: PH_376 ph_node ; /* 376 placeholder */
ph_hub: PH_377 ph_node ; /* 377 placeholder */
ph_hub: PH_378 ph_node ; /* 378 placeholder */
ph_hub: PH_379 ph_node ; /* 379 placeholder */
ph_hub: PH_380 ph_node ; /* 380 placeholder */
ph_hub: PH_381 ph_node ; /* 381 placeholder */
ph_hub: PH_382 ph_node ; /* 382 placeholder */
ph_hub: PH_383 ph_node ; /* 383 placeholder */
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
set_stmt: SET ; /* 394 */
ph_hub: PH_395 ph_node PH_395 PH_395 ; /* 395 placeholder */
ph_hub: PH_396 ph_node PH_396 ph_node PH_396 ; /* 396 placeholder */
ph_hub: PH_397 ph_node PH_397 PH_397 PH_397 PH_397 ; /* 397 placeholder */
ph_hub: PH_398 ph_node PH_398 ph_node PH_398 PH_398 PH_398 ; /* 398 placeholder */
ph_hub: PH_399 ph_node PH_399 PH_399 PH_399 PH_399 PH_399 PH_399 ; /* 399 placeholder */
ph_hub: PH_400 ph_node PH_400 ph_node PH_400 PH_400 PH_400 PH_400 PH_400 ; /* 400 placeholder */
ph_hub: PH_401 ; /* 401 placeholder */
ph_hub: PH_402 ; /* 402 placeholder */
ph_hub: PH_403 ; /* 403 placeholder */
ph_hub: PH_404 ; /* 404 placeholder */
ph_hub: PH_405 ph_node PH_405 PH_405 PH_405 ph_node ph_node ph_node ; /* 405 placeholder */
ph_hub: ph_node PH_406 ph_node PH_406 PH_406 PH_406 PH_406 ph_node ph_node ph_node ; /* 406 placeholder */
ph_hub: PH_407 ; /* 407 placeholder */
ph_hub: PH_408 ; /* 408 placeholder */
ph_hub: PH_409 PH_409 ph_node PH_409 ; /* 409 placeholder */
ph_hub: PH_410 PH_410 ph_node PH_410 PH_410 ; /* 410 placeholder */
ph_hub: PH_411 PH_411 ph_node PH_411 ; /* 411 placeholder */
ph_hub: PH_412 PH_412 ph_node PH_412 PH_412 ; /* 412 placeholder */
ph_hub: PH_413 ; /* 413 placeholder */
ph_hub: PH_414 PH_414 ph_node PH_414 ; /* 414 placeholder */
ph_hub: PH_415 PH_415 ph_node PH_415 PH_415 ; /* 415 placeholder */
ph_hub: PH_416 ph_node ; /* 416 placeholder */
ph_hub: PH_417 ; /* 417 placeholder */
ph_hub: PH_418 ; /* 418 placeholder */
ph_hub: PH_419 ph_node ph_node ; /* 419 placeholder */
ph_hub: PH_420 ph_node PH_420 PH_420 PH_420 ph_node PH_420 PH_420 ph_node ph_node ; /* 420 placeholder */
ph_hub: PH_421 ph_node PH_421 PH_421 PH_421 PH_421 ph_node PH_421 PH_421 ph_node ph_node ; /* 421 placeholder */
ph_hub: PH_422 ph_node PH_422 PH_422 PH_422 PH_422 ph_node PH_422 PH_422 ph_node ph_node ; /* 422 placeholder */
ph_hub: PH_423 ph_node PH_423 PH_423 PH_423 PH_423 PH_423 ph_node PH_423 PH_423 ph_node ph_node ; /* 423 placeholder */
ph_hub: PH_424 ph_node PH_424 PH_424 PH_424 ph_node PH_424 ; /* 424 placeholder */
ph_hub: PH_425 ph_node ; /* 425 placeholder */
ph_hub: ph_node PH_426 ph_node ; /* 426 placeholder */
ph_hub: PH_427 ph_node ph_node ph_node ph_node ; /* 427 placeholder */
ph_hub: PH_428 ph_node ph_node PH_428 ph_node ; /* 428 placeholder */
ph_hub: PH_429 ph_node ph_node PH_429 ph_node ; /* 429 placeholder */
ph_hub: PH_430 ph_node ph_node PH_430 ph_node PH_430 ph_node ; /* 430 placeholder */
ph_hub: PH_431 ph_node ph_node PH_431 ph_node PH_431 ph_node ; /* 431 placeholder */
ph_hub: PH_432 ph_node PH_432 PH_432 PH_432 PH_432 ; /* 432 placeholder */
ph_hub: PH_433 ph_node PH_433 PH_433 PH_433 PH_433 ph_node PH_433 ; /* 433 placeholder */
ph_hub: PH_434 ph_node ph_node PH_434 ph_node ; /* 434 placeholder */
ph_hub: PH_435 ph_node ph_node PH_435 ph_node PH_435 ph_node ; /* 435 placeholder */
ph_hub: ph_node PH_436 ; /* 436 placeholder */
ph_hub: PH_437 ; /* 437 placeholder */
ph_hub: PH_438 ph_node ; /* 438 placeholder */
ph_hub: ph_node PH_439 ph_node ; /* 439 placeholder */
ph_hub: ph_node PH_440 ph_node ph_node ; /* 440 placeholder */
ph_hub: PH_441 ; /* 441 placeholder */
ph_hub: PH_442 ; /* 442 placeholder */
ph_hub: PH_443 ph_node ; /* 443 placeholder */
ph_hub: ph_node PH_444 PH_444 ; /* 444 placeholder */
ph_hub: ph_node PH_445 PH_445 ; /* 445 placeholder */
ph_hub: PH_446 PH_446 ; /* 446 placeholder */
ph_hub: PH_447 ph_node ; /* 447 placeholder */
ph_hub: ph_node PH_448 ph_node ; /* 448 placeholder */
ph_hub: PH_449 PH_449 PH_449 PH_449 PH_449 ph_node PH_449 ; /* 449 placeholder */
ph_hub: PH_450 PH_450 PH_450 PH_450 PH_450 PH_450 PH_450 PH_450 PH_450 ; /* 450 placeholder */
ph_hub: PH_451 PH_451 ; /* 451 placeholder */
ph_hub: ph_node PH_452 ph_node ; /* 452 placeholder */
ph_hub: PH_453 ; /* 453 placeholder */
ph_hub: PH_454 ph_node ; /* 454 placeholder */
ph_hub: PH_455 ; /* 455 placeholder */
ph_hub: PH_456 ; /* 456 placeholder */
ph_hub: PH_457 ; /* 457 placeholder */
ph_hub: PH_458 ; /* 458 placeholder */
ph_hub: PH_459 ; /* 459 placeholder */
ph_hub: PH_460 ; /* 460 placeholder */
ph_hub: PH_461 ; /* 461 placeholder */
ph_hub: PH_462 ; /* 462 placeholder */
ph_hub: PH_463 ; /* 463 placeholder */
ph_hub: PH_464 ; /* 464 placeholder */
ph_hub: PH_465 ; /* 465 placeholder */
ph_hub: PH_466 ; /* 466 placeholder */
ph_hub: PH_467 ; /* 467 placeholder */
ph_hub: PH_468 ; /* 468 placeholder */
ph_hub: PH_469 ; /* 469 placeholder */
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
ph_hub: PH_506 ; /* 506 placeholder */
ph_hub: PH_507 ph_node ; /* 507 placeholder */
ph_hub: PH_508 ph_node PH_508 ph_node ; /* 508 placeholder */
ph_hub: PH_509 PH_509 ph_node ; /* 509 placeholder */
ph_hub: PH_510 ; /* 510 placeholder */
ph_hub: PH_511 ; /* 511 placeholder */
ph_hub: PH_512 ph_node ; /* 512 placeholder */
ph_hub: PH_513 ph_node PH_513 ph_node PH_513 PH_513 ; /* 513 placeholder */
ph_hub: PH_514 ph_node PH_514 ph_node PH_514 ph_node PH_514 PH_514 ; /* 514 placeholder */
ph_hub: PH_515 ph_node PH_515 ph_node ph_node PH_515 PH_515 ; /* 515 placeholder */
ph_hub: PH_516 ph_node PH_516 ph_node ph_node PH_516 ph_node PH_516 PH_516 ; /* 516 placeholder */
ph_hub: PH_517 ph_node ph_node ; /* 517 placeholder */
ph_hub: PH_518 ph_node ; /* 518 placeholder */
ph_hub: PH_519 ph_node PH_519 ph_node ; /* 519 placeholder */
ph_hub: PH_520 PH_520 PH_520 ph_node ph_node ; /* 520 placeholder */
ph_hub: PH_521 PH_521 PH_521 ph_node PH_521 PH_521 ph_node ; /* 521 placeholder */
ph_hub: PH_522 PH_522 PH_522 ph_node ph_node PH_522 ; /* 522 placeholder */
ph_hub: ph_node PH_523 ph_node ; /* 523 placeholder */
ph_hub: PH_524 PH_524 PH_524 ; /* 524 placeholder */
ph_hub: PH_525 PH_525 PH_525 PH_525 ph_node PH_525 ph_node ; /* 525 placeholder */
ph_hub: PH_526 PH_526 PH_526 ; /* 526 placeholder */
ph_hub: ph_node PH_527 ph_node ; /* 527 placeholder */
ph_hub: PH_528 ph_node PH_528 PH_528 ; /* 528 placeholder */
ph_hub: PH_529 ph_node PH_529 ph_node PH_529 PH_529 ; /* 529 placeholder */
ph_hub: PH_530 ph_node PH_530 ph_node PH_530 ph_node PH_530 ph_node PH_530 PH_530 ; /* 530 placeholder */
ph_hub: PH_531 ph_node PH_531 PH_531 ph_node PH_531 ph_node PH_531 ph_node PH_531 PH_531 ; /* 531 placeholder */
ph_hub: PH_532 ph_node PH_532 ph_node PH_532 ph_node PH_532 PH_532 ; /* 532 placeholder */
ph_hub: PH_533 ph_node PH_533 ph_node PH_533 ph_node PH_533 PH_533 ; /* 533 placeholder */
ph_hub: PH_534 ph_node PH_534 ph_node PH_534 ph_node PH_534 PH_534 ph_node PH_534 PH_534 ; /* 534 placeholder */
ph_hub: PH_535 ph_node PH_535 ph_node PH_535 PH_535 PH_535 ph_node PH_535 PH_535 ; /* 535 placeholder */
ph_hub: PH_536 ; /* 536 placeholder */
ph_hub: PH_537 ; /* 537 placeholder */
ph_hub: PH_538 ; /* 538 placeholder */
ph_hub: PH_539 ; /* 539 placeholder */
ph_hub: PH_540 ph_node ; /* 540 placeholder */
ph_hub: PH_541 ; /* 541 placeholder */
ph_hub: PH_542 ph_node ; /* 542 placeholder */
ph_hub: ph_node PH_543 ph_node ph_node ph_node PH_543 ph_node PH_543 ph_node ph_node PH_543 ph_node ; /* 543 placeholder */
ph_hub: ph_node PH_544 ph_node ph_node ph_node PH_544 PH_544 ph_node ph_node PH_544 ph_node ; /* 544 placeholder */
ph_hub: ph_node PH_545 ph_node ph_node ph_node ph_node PH_545 ph_node PH_545 ph_node ph_node PH_545 ph_node ; /* 545 placeholder */
ph_hub: ph_node PH_546 ph_node ph_node ph_node ph_node PH_546 PH_546 ph_node ph_node PH_546 ph_node ; /* 546 placeholder */
ph_hub: ph_node PH_547 ph_node ph_node ph_node PH_547 ph_node ; /* 547 placeholder */
ph_hub: ph_node PH_548 ; /* 548 placeholder */
ph_hub: ph_node ph_node PH_549 ; /* 549 placeholder */
ph_hub: PH_550 ph_node ph_node ; /* 550 placeholder */
ph_hub: PH_551 ph_node ph_node ; /* 551 placeholder */
ph_hub: PH_552 ph_node ph_node PH_552 ph_node ; /* 552 placeholder */
ph_hub: PH_553 ph_node ph_node ph_node PH_553 ph_node PH_553 ph_node ph_node PH_553 ph_node ; /* 553 placeholder */
ph_hub: PH_554 ph_node ph_node ph_node PH_554 PH_554 ph_node ph_node PH_554 ph_node ; /* 554 placeholder */
ph_hub: PH_555 ph_node ph_node ph_node ph_node PH_555 ph_node PH_555 ph_node ph_node PH_555 ph_node ; /* 555 placeholder */
ph_hub: PH_556 ph_node ph_node ph_node ph_node PH_556 PH_556 ph_node ph_node PH_556 ph_node ; /* 556 placeholder */
ph_hub: PH_557 ph_node ph_node ph_node PH_557 ph_node ; /* 557 placeholder */
ph_hub: ph_node PH_558 ; /* 558 placeholder */
ph_hub: PH_559 ; /* 559 placeholder */
ph_hub: PH_560 ; /* 560 placeholder */
ph_hub: PH_561 ph_node ; /* 561 placeholder */
ph_hub: ph_node PH_562 ph_node ; /* 562 placeholder */
ph_hub: PH_563 ph_node ph_node ph_node ; /* 563 placeholder */
ph_hub: ph_node PH_564 ph_node ph_node ; /* 564 placeholder */
ph_hub: ph_node PH_565 ph_node ph_node ; /* 565 placeholder */
ph_hub: ph_node PH_566 PH_566 ph_node ph_node ; /* 566 placeholder */
ph_hub: ph_node PH_567 PH_567 ph_node ph_node ; /* 567 placeholder */
ph_hub: ph_node PH_568 PH_568 ph_node ph_node ; /* 568 placeholder */
ph_hub: ph_node PH_569 PH_569 PH_569 ph_node ph_node ; /* 569 placeholder */
ph_hub: ph_node PH_570 ph_node ph_node PH_570 ph_node ph_node PH_570 PH_570 ph_node PH_570 ph_node ph_node PH_570 ph_node ; /* 570 placeholder */
ph_hub: ph_node PH_571 ph_node ph_node PH_571 ph_node ph_node PH_571 PH_571 PH_571 ph_node ph_node PH_571 ph_node ; /* 571 placeholder */
ph_hub: ph_node PH_572 ph_node ph_node PH_572 ph_node ph_node PH_572 PH_572 ph_node ; /* 572 placeholder */
ph_hub: ph_node PH_573 ph_node ph_node PH_573 ph_node ph_node PH_573 PH_573 ph_node ; /* 573 placeholder */
ph_hub: PH_574 ; /* 574 placeholder */
ph_hub: PH_575 ; /* 575 placeholder */
ph_hub: PH_576 ; /* 576 placeholder */
ph_hub: PH_577 ; /* 577 placeholder */
ph_hub: PH_578 ph_node ; /* 578 placeholder */
ph_hub: PH_579 ph_node ph_node ; /* 579 placeholder */
ph_hub: PH_580 ph_node ; /* 580 placeholder */
ph_hub: PH_581 ; /* 581 placeholder */
ph_hub: PH_582 ph_node ; /* 582 placeholder */
ph_hub: PH_583 ph_node ; /* 583 placeholder */
ph_hub: PH_584 ph_node ; /* 584 placeholder */
ph_hub: PH_585 PH_585 PH_585 ; /* 585 placeholder */
ph_hub: PH_586 PH_586 ; /* 586 placeholder */
ph_hub: PH_587 ; /* 587 placeholder */
ph_hub: PH_588 ; /* 588 placeholder */
ph_hub: PH_589 ; /* 589 placeholder */
ph_hub: PH_590 PH_590 PH_590 ph_node PH_590 PH_590 PH_590 ph_node ; /* 590 placeholder */
ph_hub: PH_591 PH_591 PH_591 ph_node PH_591 PH_591 PH_591 ph_node PH_591 PH_591 ph_node ; /* 591 placeholder */
ph_hub: PH_592 ; /* 592 placeholder */
ph_hub: PH_593 ; /* 593 placeholder */
ph_hub: PH_594 ; /* 594 placeholder */
ph_hub: PH_595 ; /* 595 placeholder */
ph_hub: PH_596 ; /* 596 placeholder */
ph_hub: PH_597 ; /* 597 placeholder */
ph_hub: PH_598 ph_node PH_598 PH_598 ph_node PH_598 ; /* 598 placeholder */
ph_hub: PH_599 ; /* 599 placeholder */
ph_hub: PH_600 PH_600 PH_600 PH_600 ; /* 600 placeholder */
ph_hub: PH_601 PH_601 PH_601 ph_node PH_601 ; /* 601 placeholder */
ph_hub: PH_602 ph_node ph_node PH_602 ph_node ph_node PH_602 ; /* 602 placeholder */
ph_hub: PH_603 ph_node ph_node PH_603 ph_node ph_node PH_603 ; /* 603 placeholder */
ph_hub: PH_604 ph_node ph_node PH_604 ph_node ph_node PH_604 PH_604 ph_node ; /* 604 placeholder */
ph_hub: PH_605 ; /* 605 placeholder */
ph_hub: PH_606 ; /* 606 placeholder */
ph_hub: PH_607 ph_node ph_node PH_607 ph_node ph_node PH_607 PH_607 ph_node PH_607 ph_node ph_node PH_607 ph_node ; /* 607 placeholder */
ph_hub: PH_608 ph_node ph_node PH_608 ph_node ph_node PH_608 PH_608 PH_608 ph_node ph_node PH_608 ph_node ; /* 608 placeholder */
ph_hub: PH_609 ph_node ph_node PH_609 ph_node ph_node PH_609 PH_609 ph_node ; /* 609 placeholder */
ph_hub: PH_610 ; /* 610 placeholder */
ph_hub: PH_611 ; /* 611 placeholder */
ph_hub: ph_node PH_612 ph_node ph_node PH_612 ph_node PH_612 ph_node ; /* 612 placeholder */
ph_hub: ph_node PH_613 ph_node ph_node PH_613 PH_613 ph_node ; /* 613 placeholder */
ph_hub: PH_614 ph_node ; /* 614 placeholder */
ph_hub: PH_615 ph_node ph_node ; /* 615 placeholder */
ph_hub: ph_node PH_616 ; /* 616 placeholder */
ph_hub: ph_node PH_617 ; /* 617 placeholder */
ph_hub: PH_618 ph_node ; /* 618 placeholder */
ph_hub: ph_node PH_619 ; /* 619 placeholder */
ph_hub: ph_node PH_620 ; /* 620 placeholder */
ph_hub: ph_node PH_621 ; /* 621 placeholder */
ph_hub: PH_622 PH_622 PH_622 PH_622 PH_622 ; /* 622 placeholder */
ph_hub: PH_623 PH_623 PH_623 PH_623 PH_623 PH_623 PH_623 ; /* 623 placeholder */
ph_hub: PH_624 PH_624 ; /* 624 placeholder */
ph_hub: PH_625 ; /* 625 placeholder */
ph_hub: PH_626 PH_626 PH_626 PH_626 PH_626 ; /* 626 placeholder */
ph_hub: ph_node PH_627 PH_627 ph_node PH_627 ph_node PH_627 ph_node ; /* 627 placeholder */
ph_hub: ph_node PH_628 PH_628 ph_node PH_628 ph_node PH_628 ph_node ph_node PH_628 ph_node ; /* 628 placeholder */
ph_hub: ph_node PH_629 PH_629 ph_node PH_629 PH_629 ph_node ph_node PH_629 ph_node ; /* 629 placeholder */
ph_hub: ph_node PH_630 PH_630 ph_node PH_630 PH_630 ph_node ; /* 630 placeholder */
ph_hub: PH_631 ph_node ; /* 631 placeholder */
ph_hub: PH_632 ph_node ph_node ; /* 632 placeholder */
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
ph_hub: ph_node PH_649 ph_node ph_node ph_node ph_node ph_node ; /* 649 placeholder */
ph_hub: ph_node PH_650 ph_node ph_node ph_node ph_node ph_node ; /* 650 placeholder */
ph_hub: PH_651 ph_node ; /* 651 placeholder */
ph_hub: PH_652 ; /* 652 placeholder */
ph_hub: PH_653 ph_node ; /* 653 placeholder */
ph_hub: PH_654 ; /* 654 placeholder */
ph_hub: PH_655 ; /* 655 placeholder */
ph_hub: PH_656 PH_656 ; /* 656 placeholder */
ph_hub: PH_657 ; /* 657 placeholder */
ph_hub: PH_658 ; /* 658 placeholder */
ph_hub: PH_659 ; /* 659 placeholder */
ph_hub: PH_660 ; /* 660 placeholder */
ph_hub: PH_661 ; /* 661 placeholder */
ph_hub: PH_662 ph_node ph_node ph_node ph_node ; /* 662 placeholder */
ph_hub: PH_663 ph_node ph_node ; /* 663 placeholder */
ph_hub: PH_664 ph_node PH_664 PH_664 ; /* 664 placeholder */
ph_hub: PH_665 ph_node PH_665 PH_665 PH_665 PH_665 ; /* 665 placeholder */
ph_hub: PH_666 ph_node PH_666 PH_666 ; /* 666 placeholder */
ph_hub: PH_667 ph_node PH_667 PH_667 ; /* 667 placeholder */
ph_hub: PH_668 ph_node PH_668 PH_668 PH_668 PH_668 ; /* 668 placeholder */
ph_hub: PH_669 ph_node PH_669 PH_669 ; /* 669 placeholder */
ph_hub: ph_node PH_670 ph_node ; /* 670 placeholder */
ph_hub: ph_node PH_671 PH_671 PH_671 PH_671 PH_671 ph_node ; /* 671 placeholder */
ph_hub: PH_672 ph_node ; /* 672 placeholder */
ph_hub: ph_node PH_673 ph_node ; /* 673 placeholder */
ph_hub: PH_674 ; /* 674 placeholder */
ph_hub: PH_675 ; /* 675 placeholder */
ph_hub: PH_676 ; /* 676 placeholder */
ph_hub: PH_677 PH_677 ph_node ; /* 677 placeholder */
ph_hub: PH_678 PH_678 ; /* 678 placeholder */
ph_hub: PH_679 ; /* 679 placeholder */
ph_hub: PH_680 ph_node ph_node ; /* 680 placeholder */
ph_hub: PH_681 ph_node ; /* 681 placeholder */
ph_hub: PH_682 ph_node ; /* 682 placeholder */
ph_hub: PH_683 PH_683 ph_node ; /* 683 placeholder */
ph_hub: PH_684 ph_node ; /* 684 placeholder */
ph_hub: PH_685 PH_685 ph_node ; /* 685 placeholder */
ph_hub: PH_686 ph_node ; /* 686 placeholder */
ph_hub: PH_687 PH_687 ph_node ; /* 687 placeholder */
ph_hub: PH_688 PH_688 PH_688 ; /* 688 placeholder */
ph_hub: PH_689 ; /* 689 placeholder */
ph_hub: PH_690 ph_node ; /* 690 placeholder */
ph_hub: ph_node PH_691 ph_node ; /* 691 placeholder */
ph_hub: PH_692 ; /* 692 placeholder */
ph_hub: PH_693 ; /* 693 placeholder */
ph_hub: PH_694 PH_694 ; /* 694 placeholder */
ph_hub: PH_695 ; /* 695 placeholder */
ph_hub: PH_696 ; /* 696 placeholder */
ph_hub: PH_697 ; /* 697 placeholder */
ph_hub: PH_698 PH_698 ; /* 698 placeholder */
ph_hub: PH_699 ; /* 699 placeholder */
ph_hub: PH_700 ; /* 700 placeholder */
ph_hub: PH_701 ; /* 701 placeholder */
ph_hub: PH_702 ; /* 702 placeholder */
ph_hub: PH_703 ; /* 703 placeholder */
ph_hub: PH_704 ; /* 704 placeholder */
ph_hub: PH_705 ; /* 705 placeholder */
ph_hub: PH_706 ph_node ; /* 706 placeholder */
ph_hub: ph_node PH_707 ph_node ; /* 707 placeholder */
ph_hub: PH_708 ; /* 708 placeholder */
ph_hub: PH_709 ; /* 709 placeholder */
ph_hub: PH_710 ; /* 710 placeholder */
ph_hub: PH_711 ; /* 711 placeholder */
ph_hub: PH_712 ; /* 712 placeholder */
ph_hub: PH_713 ; /* 713 placeholder */
ph_hub: ph_node PH_714 ph_node ; /* 714 placeholder */
ph_hub: ph_node PH_715 ph_node PH_715 PH_715 PH_715 PH_715 ph_node PH_715 ph_node ; /* 715 placeholder */
ph_hub: ph_node PH_716 ph_node PH_716 PH_716 PH_716 PH_716 ph_node PH_716 ph_node ; /* 716 placeholder */
ph_hub: ph_node PH_717 ph_node PH_717 PH_717 PH_717 PH_717 ph_node PH_717 PH_717 PH_717 ph_node ; /* 717 placeholder */
ph_hub: ph_node PH_718 ph_node PH_718 PH_718 PH_718 PH_718 ph_node PH_718 PH_718 PH_718 ph_node ; /* 718 placeholder */
ph_hub: ph_node PH_719 ph_node PH_719 PH_719 PH_719 PH_719 PH_719 ph_node PH_719 ph_node ; /* 719 placeholder */
ph_hub: ph_node PH_720 ph_node PH_720 PH_720 PH_720 PH_720 PH_720 ph_node PH_720 ph_node ; /* 720 placeholder */
ph_hub: ph_node PH_721 ph_node PH_721 PH_721 PH_721 PH_721 PH_721 ph_node PH_721 PH_721 PH_721 ph_node ; /* 721 placeholder */
ph_hub: ph_node PH_722 ph_node PH_722 PH_722 PH_722 PH_722 PH_722 ph_node PH_722 PH_722 PH_722 ph_node ; /* 722 placeholder */
ph_hub: PH_723 ph_node ; /* 723 placeholder */
ph_hub: PH_724 ; /* 724 placeholder */
ph_hub: PH_725 ; /* 725 placeholder */
ph_hub: PH_726 PH_726 ; /* 726 placeholder */
ph_hub: PH_727 ; /* 727 placeholder */
ph_hub: PH_728 PH_728 ; /* 728 placeholder */
ph_hub: PH_729 PH_729 ; /* 729 placeholder */
ph_hub: PH_730 PH_730 PH_730 ; /* 730 placeholder */
ph_hub: PH_731 PH_731 PH_731 ; /* 731 placeholder */
ph_hub: PH_732 PH_732 PH_732 PH_732 ; /* 732 placeholder */
ph_hub: PH_733 PH_733 ; /* 733 placeholder */
ph_hub: PH_734 PH_734 PH_734 ; /* 734 placeholder */
ph_hub: PH_735 PH_735 PH_735 ; /* 735 placeholder */
ph_hub: PH_736 PH_736 PH_736 PH_736 ; /* 736 placeholder */
ph_hub: PH_737 ; /* 737 placeholder */
ph_hub: PH_738 ; /* 738 placeholder */
ph_hub: PH_739 PH_739 ; /* 739 placeholder */
ph_hub: PH_740 ; /* 740 placeholder */
ph_hub: PH_741 ; /* 741 placeholder */
ph_hub: PH_742 PH_742 ; /* 742 placeholder */
ph_hub: PH_743 ; /* 743 placeholder */
ph_hub: PH_744 ph_node ; /* 744 placeholder */
ph_hub: ph_node PH_745 ph_node ; /* 745 placeholder */
ph_hub: PH_746 ph_node ; /* 746 placeholder */
ph_hub: PH_747 ph_node ; /* 747 placeholder */
ph_hub: ph_node PH_748 ph_node ; /* 748 placeholder */
ph_hub: PH_749 ph_node ph_node ; /* 749 placeholder */
ph_hub: PH_750 ph_node ph_node ; /* 750 placeholder */
ph_hub: PH_751 ph_node ph_node ; /* 751 placeholder */
ph_hub: PH_752 ; /* 752 placeholder */
ph_hub: PH_753 ; /* 753 placeholder */
ph_hub: PH_754 ph_node ; /* 754 placeholder */
ph_hub: PH_755 ph_node ph_node ; /* 755 placeholder */
ph_hub: PH_756 ; /* 756 placeholder */
ph_hub: PH_757 ; /* 757 placeholder */
ph_hub: PH_758 ; /* 758 placeholder */
ph_hub: PH_759 PH_759 ; /* 759 placeholder */
ph_hub: PH_760 PH_760 ; /* 760 placeholder */
ph_hub: PH_761 PH_761 ; /* 761 placeholder */
ph_hub: PH_762 ph_node ; /* 762 placeholder */
ph_hub: PH_763 ph_node ; /* 763 placeholder */
ph_hub: PH_764 PH_764 ph_node ; /* 764 placeholder */
ph_hub: PH_765 PH_765 ph_node PH_765 PH_765 PH_765 PH_765 PH_765 PH_765 ph_node ; /* 765 placeholder */
ph_hub: PH_766 PH_766 ph_node PH_766 PH_766 PH_766 PH_766 PH_766 PH_766 PH_766 PH_766 PH_766 PH_766 ph_node ; /* 766 placeholder */
ph_hub: PH_767 PH_767 ph_node PH_767 PH_767 PH_767 PH_767 PH_767 PH_767 PH_767 PH_767 PH_767 PH_767 PH_767 ph_node ; /* 767 placeholder */
ph_hub: PH_768 PH_768 ph_node PH_768 PH_768 PH_768 PH_768 PH_768 ph_node ; /* 768 placeholder */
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
ph_hub: PH_782 PH_782 PH_782 ph_node ; /* 782 placeholder */
ph_hub: PH_783 PH_783 PH_783 PH_783 PH_783 ph_node ph_node ph_node ; /* 783 placeholder */
ph_hub: PH_784 PH_784 PH_784 PH_784 PH_784 ; /* 784 placeholder */
ph_hub: PH_785 ; /* 785 placeholder */
ph_hub: PH_786 PH_786 ; /* 786 placeholder */
ph_hub: PH_787 ; /* 787 placeholder */
ph_hub: PH_788 PH_788 ; /* 788 placeholder */
ph_hub: PH_789 ; /* 789 placeholder */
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
ph_hub: ph_node PH_801 PH_801 ph_node PH_801 ph_node PH_801 ; /* 801 placeholder */
ph_hub: PH_802 ph_node ; /* 802 placeholder */
ph_hub: PH_803 ph_node ph_node ; /* 803 placeholder */
ph_hub: ph_node PH_804 ; /* 804 placeholder */
ph_hub: ph_node PH_805 ; /* 805 placeholder */
ph_hub: ph_node PH_806 ; /* 806 placeholder */
ph_hub: PH_807 ph_node ; /* 807 placeholder */
ph_hub: PH_808 ph_node ; /* 808 placeholder */
ph_hub: PH_809 PH_809 ph_node ; /* 809 placeholder */
ph_hub: PH_810 ; /* 810 placeholder */
ph_hub: PH_811 PH_811 PH_811 ; /* 811 placeholder */
ph_hub: PH_812 ; /* 812 placeholder */
ph_hub: PH_813 ; /* 813 placeholder */
ph_hub: PH_814 ; /* 814 placeholder */
ph_hub: PH_815 ; /* 815 placeholder */
ph_hub: PH_816 ; /* 816 placeholder */
ph_hub: PH_817 ; /* 817 placeholder */
ph_hub: PH_818 ph_node ; /* 818 placeholder */
ph_hub: PH_819 PH_819 PH_819 ; /* 819 placeholder */
ph_hub: PH_820 PH_820 ; /* 820 placeholder */
ph_hub: PH_821 ph_node PH_821 ; /* 821 placeholder */
ph_hub: ph_node PH_822 ; /* 822 placeholder */
ph_hub: PH_823 ph_node ; /* 823 placeholder */
ph_hub: PH_824 ; /* 824 placeholder */
ph_hub: PH_825 ; /* 825 placeholder */
ph_hub: PH_826 ; /* 826 placeholder */
ph_hub: PH_827 ; /* 827 placeholder */
ph_hub: PH_828 ; /* 828 placeholder */
ph_hub: PH_829 ; /* 829 placeholder */
ph_hub: PH_830 ; /* 830 placeholder */
ph_hub: PH_831 ; /* 831 placeholder */
ph_hub: PH_832 ; /* 832 placeholder */
ph_hub: PH_833 ; /* 833 placeholder */
ph_hub: PH_834 ; /* 834 placeholder */
ph_hub: PH_835 ; /* 835 placeholder */
ph_hub: PH_836 ph_node ; /* 836 placeholder */
ph_hub: ph_node PH_837 PH_837 ; /* 837 placeholder */
ph_hub: ph_node PH_838 PH_838 ; /* 838 placeholder */
ph_hub: ph_node PH_839 ph_node PH_839 ; /* 839 placeholder */
ph_hub: PH_840 PH_840 ; /* 840 placeholder */
ph_hub: PH_841 ; /* 841 placeholder */
ph_hub: PH_842 ; /* 842 placeholder */
ph_hub: PH_843 ; /* 843 placeholder */
ph_hub: PH_844 ; /* 844 placeholder */
ph_hub: PH_845 ; /* 845 placeholder */
ph_hub: PH_846 ; /* 846 placeholder */
ph_hub: PH_847 ; /* 847 placeholder */
ph_hub: PH_848 ph_node ; /* 848 placeholder */
ph_hub: PH_849 ; /* 849 placeholder */
ph_hub: PH_850 ; /* 850 placeholder */
ph_hub: PH_851 PH_851 ; /* 851 placeholder */
ph_hub: PH_852 ph_node ; /* 852 placeholder */
ph_hub: PH_853 ph_node ; /* 853 placeholder */
ph_hub: PH_854 ph_node ; /* 854 placeholder */
ph_hub: PH_855 ph_node ; /* 855 placeholder */
ph_hub: PH_856 ; /* 856 placeholder */
ph_hub: PH_857 PH_857 ph_node PH_857 ; /* 857 placeholder */
ph_hub: PH_858 ; /* 858 placeholder */
ph_hub: PH_859 ; /* 859 placeholder */
ph_hub: PH_860 ph_node ; /* 860 placeholder */
ph_hub: PH_861 PH_861 PH_861 ; /* 861 placeholder */
ph_hub: PH_862 ; /* 862 placeholder */
ph_hub: PH_863 ph_node PH_863 ph_node PH_863 ; /* 863 placeholder */
ph_hub: PH_864 PH_864 PH_864 ph_node PH_864 ; /* 864 placeholder */
ph_hub: PH_865 ph_node PH_865 ; /* 865 placeholder */
ph_hub: PH_866 ; /* 866 placeholder */
ph_hub: PH_867 ph_node PH_867 ph_node PH_867 ; /* 867 placeholder */
ph_hub: PH_868 ph_node PH_868 ; /* 868 placeholder */
ph_hub: PH_869 ; /* 869 placeholder */
ph_hub: PH_870 PH_870 PH_870 ph_node PH_870 PH_870 ph_node ; /* 870 placeholder */
ph_hub: PH_871 PH_871 ph_node ; /* 871 placeholder */
ph_hub: PH_872 PH_872 PH_872 ph_node PH_872 PH_872 ph_node ; /* 872 placeholder */
ph_hub: PH_873 PH_873 ph_node ; /* 873 placeholder */
ph_hub: PH_874 PH_874 ph_node PH_874 PH_874 ph_node ; /* 874 placeholder */
ph_hub: PH_875 ph_node ; /* 875 placeholder */
ph_hub: PH_876 PH_876 ph_node PH_876 PH_876 ph_node ; /* 876 placeholder */
ph_hub: PH_877 ph_node ; /* 877 placeholder */
ph_hub: PH_878 PH_878 ph_node PH_878 PH_878 ph_node ; /* 878 placeholder */
ph_hub: PH_879 ph_node ; /* 879 placeholder */
ph_hub: PH_880 PH_880 ph_node PH_880 PH_880 PH_880 ph_node ; /* 880 placeholder */
ph_hub: PH_881 PH_881 ph_node ; /* 881 placeholder */
ph_hub: PH_882 PH_882 PH_882 PH_882 ph_node PH_882 PH_882 ph_node ; /* 882 placeholder */
ph_hub: PH_883 PH_883 PH_883 ph_node ; /* 883 placeholder */
ph_hub: PH_884 PH_884 PH_884 PH_884 ph_node PH_884 PH_884 ph_node ; /* 884 placeholder */
ph_hub: PH_885 PH_885 PH_885 ph_node ; /* 885 placeholder */
ph_hub: PH_886 ; /* 886 placeholder */
ph_hub: PH_887 ; /* 887 placeholder */
ph_hub: PH_888 ; /* 888 placeholder */
ph_hub: PH_889 ; /* 889 placeholder */
ph_hub: PH_890 ; /* 890 placeholder */
ph_hub: PH_891 PH_891 PH_891 ; /* 891 placeholder */
ph_hub: PH_892 ; /* 892 placeholder */
ph_hub: PH_893 ; /* 893 placeholder */
ph_hub: PH_894 ; /* 894 placeholder */
ph_hub: PH_895 PH_895 ph_node PH_895 ; /* 895 placeholder */
ph_hub: PH_896 PH_896 PH_896 PH_896 ; /* 896 placeholder */
ph_hub: PH_897 PH_897 PH_897 PH_897 PH_897 ; /* 897 placeholder */
ph_hub: PH_898 PH_898 ph_node PH_898 PH_898 PH_898 PH_898 ; /* 898 placeholder */
ph_hub: PH_899 PH_899 ph_node PH_899 PH_899 PH_899 PH_899 PH_899 ; /* 899 placeholder */
ph_hub: PH_900 PH_900 PH_900 PH_900 ; /* 900 placeholder */
ph_hub: PH_901 PH_901 PH_901 ph_node PH_901 PH_901 PH_901 ; /* 901 placeholder */
ph_hub: PH_902 PH_902 PH_902 PH_902 ; /* 902 placeholder */
ph_hub: PH_903 PH_903 PH_903 ph_node PH_903 PH_903 PH_903 ; /* 903 placeholder */
ph_hub: PH_904 PH_904 PH_904 PH_904 PH_904 ph_node PH_904 ; /* 904 placeholder */
ph_hub: PH_905 PH_905 PH_905 ph_node PH_905 PH_905 PH_905 PH_905 ph_node PH_905 ; /* 905 placeholder */
ph_hub: PH_906 ; /* 906 placeholder */
ph_hub: PH_907 PH_907 ph_node PH_907 ; /* 907 placeholder */
ph_hub: PH_908 ; /* 908 placeholder */
ph_hub: PH_909 PH_909 ; /* 909 placeholder */
ph_hub: PH_910 PH_910 ph_node PH_910 ; /* 910 placeholder */
ph_hub: PH_911 ; /* 911 placeholder */
ph_hub: PH_912 ; /* 912 placeholder */
ph_hub: PH_913 ; /* 913 placeholder */
ph_hub: PH_914 ; /* 914 placeholder */
ph_hub: PH_915 ; /* 915 placeholder */
ph_hub: PH_916 PH_916 ph_node PH_916 ; /* 916 placeholder */
ph_hub: PH_917 ; /* 917 placeholder */
ph_hub: PH_918 ; /* 918 placeholder */
ph_hub: PH_919 ; /* 919 placeholder */
ph_hub: PH_920 ; /* 920 placeholder */
ph_hub: PH_921 ; /* 921 placeholder */
ph_hub: PH_922 ; /* 922 placeholder */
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
ph_hub: PH_939 ; /* 939 placeholder */
ph_hub: PH_940 ; /* 940 placeholder */
ph_hub: PH_941 ; /* 941 placeholder */
ph_hub: PH_942 ; /* 942 placeholder */
ph_hub: PH_943 ; /* 943 placeholder */
ph_hub: PH_944 ; /* 944 placeholder */
ph_hub: PH_945 ; /* 945 placeholder */
ph_hub: PH_946 ; /* 946 placeholder */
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
ph_hub: PH_967 ; /* 967 placeholder */
ph_hub: PH_968 ; /* 968 placeholder */
ph_hub: PH_969 ; /* 969 placeholder */
ph_hub: PH_970 ; /* 970 placeholder */
ph_hub: PH_971 ; /* 971 placeholder */
ph_hub: PH_972 ; /* 972 placeholder */
ph_hub: PH_973 ; /* 973 placeholder */
ph_hub: PH_974 ; /* 974 placeholder */
ph_hub: PH_975 ; /* 975 placeholder */
ph_hub: PH_976 ; /* 976 placeholder */
ph_hub: PH_977 ; /* 977 placeholder */
ph_hub: PH_978 ; /* 978 placeholder */
ph_hub: PH_979 ; /* 979 placeholder */
ph_hub: PH_980 ; /* 980 placeholder */
ph_hub: PH_981 ; /* 981 placeholder */
ph_hub: PH_982 ; /* 982 placeholder */
ph_hub: PH_983 ; /* 983 placeholder */
ph_hub: PH_984 ; /* 984 placeholder */
ph_hub: PH_985 ; /* 985 placeholder */
ph_hub: PH_986 ; /* 986 placeholder */
ph_hub: PH_987 ; /* 987 placeholder */
ph_hub: PH_988 ; /* 988 placeholder */
ph_hub: PH_989 ; /* 989 placeholder */
ph_hub: PH_990 ; /* 990 placeholder */
ph_hub: PH_991 ; /* 991 placeholder */
ph_hub: PH_992 ; /* 992 placeholder */
ph_hub: PH_993 ; /* 993 placeholder */
ph_hub: PH_994 ; /* 994 placeholder */
ph_hub: PH_995 ; /* 995 placeholder */
ph_hub: PH_996 ; /* 996 placeholder */
ph_hub: PH_997 ; /* 997 placeholder */
ph_hub: PH_998 ; /* 998 placeholder */
ph_hub: PH_999 ; /* 999 placeholder */
ph_hub: PH_1000 ; /* 1000 placeholder */
ph_hub: PH_1001 ; /* 1001 placeholder */
ph_hub: PH_1002 ; /* 1002 placeholder */
ph_hub: PH_1003 ; /* 1003 placeholder */
ph_hub: PH_1004 ; /* 1004 placeholder */
ph_hub: PH_1005 ; /* 1005 placeholder */
ph_hub: PH_1006 ; /* 1006 placeholder */
ph_hub: PH_1007 ; /* 1007 placeholder */
ph_hub: PH_1008 ; /* 1008 placeholder */
ph_hub: PH_1009 ; /* 1009 placeholder */
ph_hub: PH_1010 ; /* 1010 placeholder */
ph_hub: PH_1011 ; /* 1011 placeholder */
ph_hub: PH_1012 ; /* 1012 placeholder */
ph_hub: PH_1013 ; /* 1013 placeholder */
ph_hub: PH_1014 ; /* 1014 placeholder */
ph_hub: PH_1015 ; /* 1015 placeholder */
ph_hub: PH_1016 ; /* 1016 placeholder */
ph_hub: PH_1017 ; /* 1017 placeholder */
ph_hub: PH_1018 ; /* 1018 placeholder */
ph_hub: PH_1019 ; /* 1019 placeholder */
ph_hub: PH_1020 ; /* 1020 placeholder */
ph_hub: PH_1021 ; /* 1021 placeholder */
ph_hub: PH_1022 ; /* 1022 placeholder */
ph_hub: PH_1023 ; /* 1023 placeholder */
ph_hub: PH_1024 ; /* 1024 placeholder */
ph_hub: PH_1025 ; /* 1025 placeholder */
ph_hub: PH_1026 ; /* 1026 placeholder */
ph_hub: PH_1027 ; /* 1027 placeholder */
ph_hub: PH_1028 ; /* 1028 placeholder */
ph_hub: PH_1029 ; /* 1029 placeholder */
ph_hub: PH_1030 ; /* 1030 placeholder */
ph_hub: PH_1031 ; /* 1031 placeholder */
ph_hub: PH_1032 ; /* 1032 placeholder */
ph_hub: PH_1033 ; /* 1033 placeholder */
ph_hub: PH_1034 ; /* 1034 placeholder */
ph_hub: PH_1035 ; /* 1035 placeholder */
ph_hub: PH_1036 ; /* 1036 placeholder */
ph_hub: PH_1037 ; /* 1037 placeholder */
ph_hub: PH_1038 ; /* 1038 placeholder */
ph_hub: PH_1039 ; /* 1039 placeholder */
ph_hub: PH_1040 ; /* 1040 placeholder */
ph_hub: PH_1041 ; /* 1041 placeholder */
ph_hub: PH_1042 ; /* 1042 placeholder */
ph_hub: PH_1043 ; /* 1043 placeholder */
ph_hub: PH_1044 ; /* 1044 placeholder */
ph_hub: PH_1045 ; /* 1045 placeholder */
ph_hub: PH_1046 ; /* 1046 placeholder */
ph_hub: PH_1047 ; /* 1047 placeholder */
ph_hub: PH_1048 ; /* 1048 placeholder */
ph_hub: PH_1049 ; /* 1049 placeholder */
ph_hub: PH_1050 ; /* 1050 placeholder */
ph_hub: PH_1051 ; /* 1051 placeholder */
ph_hub: PH_1052 ; /* 1052 placeholder */
ph_hub: PH_1053 ; /* 1053 placeholder */
ph_hub: PH_1054 ; /* 1054 placeholder */
ph_hub: PH_1055 ; /* 1055 placeholder */
ph_hub: PH_1056 ; /* 1056 placeholder */
ph_hub: PH_1057 ; /* 1057 placeholder */
ph_hub: PH_1058 ; /* 1058 placeholder */
ph_hub: PH_1059 ; /* 1059 placeholder */
ph_hub: PH_1060 ; /* 1060 placeholder */
ph_hub: PH_1061 ; /* 1061 placeholder */
ph_hub: PH_1062 ; /* 1062 placeholder */
ph_hub: PH_1063 ; /* 1063 placeholder */
ph_hub: PH_1064 ; /* 1064 placeholder */
ph_hub: PH_1065 ; /* 1065 placeholder */
ph_hub: PH_1066 ; /* 1066 placeholder */
ph_hub: PH_1067 ; /* 1067 placeholder */
ph_hub: PH_1068 ; /* 1068 placeholder */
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

