package evriro.gsqlparser;

/**
 * Routes each reduced rule number to a handler method covering a fixed numeric range, keeping
 * every method to a bounded number of cases. Each handler passes one states entry to tokenSink,
 * and the entry it reads depends on stackDepth.
 */
class CodeDispatcher extends TCustomParser {

    /**
     * Being static, this array is one shared copy for every instance of the class. A write from
     * one parser is visible to all others, including any running on other threads.
     */
    static int[] ruleTable;

    /**
     * Handles rule numbers 1106 through 1355, which onToken routes here. Each case hands one entry
     * of the states stack to tokenSink. All cases except 1142 and 1180 pass the top entry,
     * states[stackDepth]. Any number without a case falls to default and has no effect. The caller
     * is expected to have checked the range, so this method does not check it again.
     */
    private void dispatchTokens1106(int n) {
        switch (n) {
            // The top-of-stack read assumes stackDepth is a valid index into states. If stackDepth
            // equals states.length, the read throws instead of reaching tokenSink.
            case 1106 -> tokenSink.accept(states[stackDepth]);
            case 1107 -> tokenSink.accept(states[stackDepth]);
            case 1108 -> tokenSink.accept(states[stackDepth]);
            case 1109 -> tokenSink.accept(states[stackDepth]);
            case 1110 -> tokenSink.accept(states[stackDepth]);
            case 1111 -> tokenSink.accept(states[stackDepth]);
            case 1112 -> tokenSink.accept(states[stackDepth]);
            case 1113 -> tokenSink.accept(states[stackDepth]);
            case 1114 -> tokenSink.accept(states[stackDepth]);
            case 1115 -> tokenSink.accept(states[stackDepth]);
            case 1116 -> tokenSink.accept(states[stackDepth]);
            case 1117 -> tokenSink.accept(states[stackDepth]);
            case 1118 -> tokenSink.accept(states[stackDepth]);
            case 1119 -> tokenSink.accept(states[stackDepth]);
            case 1120 -> tokenSink.accept(states[stackDepth]);
            case 1121 -> tokenSink.accept(states[stackDepth]);
            case 1122 -> tokenSink.accept(states[stackDepth]);
            case 1123 -> tokenSink.accept(states[stackDepth]);
            case 1124 -> tokenSink.accept(states[stackDepth]);
            case 1125 -> tokenSink.accept(states[stackDepth]);
            case 1126 -> tokenSink.accept(states[stackDepth]);
            case 1127 -> tokenSink.accept(states[stackDepth]);
            case 1128 -> tokenSink.accept(states[stackDepth]);
            case 1129 -> tokenSink.accept(states[stackDepth]);
            case 1130 -> tokenSink.accept(states[stackDepth]);
            case 1131 -> tokenSink.accept(states[stackDepth]);
            case 1132 -> tokenSink.accept(states[stackDepth]);
            case 1133 -> tokenSink.accept(states[stackDepth]);
            case 1134 -> tokenSink.accept(states[stackDepth]);
            case 1135 -> tokenSink.accept(states[stackDepth]);
            case 1136 -> tokenSink.accept(states[stackDepth]);
            case 1137 -> tokenSink.accept(states[stackDepth]);
            case 1138 -> tokenSink.accept(states[stackDepth]);
            case 1139 -> tokenSink.accept(states[stackDepth]);
            case 1140 -> tokenSink.accept(states[stackDepth]);
            case 1141 -> tokenSink.accept(states[stackDepth]);
            // Unlike its neighbours, this case passes the entry one below the top of the stack,
            // states[stackDepth - 1], so stackDepth must be at least 1 here or the read throws
            // ArrayIndexOutOfBoundsException. Keep the offset if the cases in this block are
            // regrouped or rewritten.
            case 1142 -> tokenSink.accept(states[stackDepth - 1]);
            case 1143 -> tokenSink.accept(states[stackDepth]);
            case 1144 -> tokenSink.accept(states[stackDepth]);
            case 1145 -> tokenSink.accept(states[stackDepth]);
            case 1146 -> tokenSink.accept(states[stackDepth]);
            case 1147 -> tokenSink.accept(states[stackDepth]);
            case 1148 -> tokenSink.accept(states[stackDepth]);
            case 1149 -> tokenSink.accept(states[stackDepth]);
            case 1150 -> tokenSink.accept(states[stackDepth]);
            case 1151 -> tokenSink.accept(states[stackDepth]);
            case 1152 -> tokenSink.accept(states[stackDepth]);
            case 1153 -> tokenSink.accept(states[stackDepth]);
            case 1154 -> tokenSink.accept(states[stackDepth]);
            case 1155 -> tokenSink.accept(states[stackDepth]);
            case 1156 -> tokenSink.accept(states[stackDepth]);
            case 1157 -> tokenSink.accept(states[stackDepth]);
            case 1158 -> tokenSink.accept(states[stackDepth]);
            case 1159 -> tokenSink.accept(states[stackDepth]);
            case 1160 -> tokenSink.accept(states[stackDepth]);
            case 1161 -> tokenSink.accept(states[stackDepth]);
            case 1162 -> tokenSink.accept(states[stackDepth]);
            case 1163 -> tokenSink.accept(states[stackDepth]);
            case 1164 -> tokenSink.accept(states[stackDepth]);
            case 1165 -> tokenSink.accept(states[stackDepth]);
            case 1166 -> tokenSink.accept(states[stackDepth]);
            case 1167 -> tokenSink.accept(states[stackDepth]);
            case 1168 -> tokenSink.accept(states[stackDepth]);
            case 1169 -> tokenSink.accept(states[stackDepth]);
            case 1170 -> tokenSink.accept(states[stackDepth]);
            case 1171 -> tokenSink.accept(states[stackDepth]);
            case 1172 -> tokenSink.accept(states[stackDepth]);
            case 1173 -> tokenSink.accept(states[stackDepth]);
            case 1174 -> tokenSink.accept(states[stackDepth]);
            case 1175 -> tokenSink.accept(states[stackDepth]);
            case 1176 -> tokenSink.accept(states[stackDepth]);
            case 1177 -> tokenSink.accept(states[stackDepth]);
            case 1178 -> tokenSink.accept(states[stackDepth]);
            case 1179 -> tokenSink.accept(states[stackDepth]);
            // This case also reads states[stackDepth - 1] rather than the top entry. It has the
            // same precondition that stackDepth is at least 1, and that precondition must survive
            // any edit that collapses the repeated cases.
            case 1180 -> tokenSink.accept(states[stackDepth - 1]);
            case 1181 -> tokenSink.accept(states[stackDepth]);
            case 1182 -> tokenSink.accept(states[stackDepth]);
            case 1183 -> tokenSink.accept(states[stackDepth]);
            case 1184 -> tokenSink.accept(states[stackDepth]);
            case 1185 -> tokenSink.accept(states[stackDepth]);
            case 1186 -> tokenSink.accept(states[stackDepth]);
            case 1187 -> tokenSink.accept(states[stackDepth]);
            case 1188 -> tokenSink.accept(states[stackDepth]);
            case 1189 -> tokenSink.accept(states[stackDepth]);
            case 1190 -> tokenSink.accept(states[stackDepth]);
            case 1191 -> tokenSink.accept(states[stackDepth]);
            case 1192 -> tokenSink.accept(states[stackDepth]);
            case 1193 -> tokenSink.accept(states[stackDepth]);
            case 1194 -> tokenSink.accept(states[stackDepth]);
            case 1195 -> tokenSink.accept(states[stackDepth]);
            case 1196 -> tokenSink.accept(states[stackDepth]);
            case 1197 -> tokenSink.accept(states[stackDepth]);
            case 1198 -> tokenSink.accept(states[stackDepth]);
            case 1199 -> tokenSink.accept(states[stackDepth]);
            case 1200 -> tokenSink.accept(states[stackDepth]);
            case 1201 -> tokenSink.accept(states[stackDepth]);
            case 1202 -> tokenSink.accept(states[stackDepth]);
            case 1203 -> tokenSink.accept(states[stackDepth]);
            case 1204 -> tokenSink.accept(states[stackDepth]);
            case 1205 -> tokenSink.accept(states[stackDepth]);
            case 1206 -> tokenSink.accept(states[stackDepth]);
            case 1207 -> tokenSink.accept(states[stackDepth]);
            case 1208 -> tokenSink.accept(states[stackDepth]);
            case 1209 -> tokenSink.accept(states[stackDepth]);
            case 1210 -> tokenSink.accept(states[stackDepth]);
            case 1211 -> tokenSink.accept(states[stackDepth]);
            case 1212 -> tokenSink.accept(states[stackDepth]);
            case 1213 -> tokenSink.accept(states[stackDepth]);
            case 1214 -> tokenSink.accept(states[stackDepth]);
            case 1215 -> tokenSink.accept(states[stackDepth]);
            case 1216 -> tokenSink.accept(states[stackDepth]);
            case 1217 -> tokenSink.accept(states[stackDepth]);
            case 1218 -> tokenSink.accept(states[stackDepth]);
            case 1219 -> tokenSink.accept(states[stackDepth]);
            case 1220 -> tokenSink.accept(states[stackDepth]);
            case 1221 -> tokenSink.accept(states[stackDepth]);
            case 1222 -> tokenSink.accept(states[stackDepth]);
            case 1223 -> tokenSink.accept(states[stackDepth]);
            case 1224 -> tokenSink.accept(states[stackDepth]);
            case 1225 -> tokenSink.accept(states[stackDepth]);
            case 1226 -> tokenSink.accept(states[stackDepth]);
            case 1227 -> tokenSink.accept(states[stackDepth]);
            case 1228 -> tokenSink.accept(states[stackDepth]);
            case 1229 -> tokenSink.accept(states[stackDepth]);
            case 1230 -> tokenSink.accept(states[stackDepth]);
            case 1231 -> tokenSink.accept(states[stackDepth]);
            case 1232 -> tokenSink.accept(states[stackDepth]);
            case 1233 -> tokenSink.accept(states[stackDepth]);
            case 1234 -> tokenSink.accept(states[stackDepth]);
            case 1235 -> tokenSink.accept(states[stackDepth]);
            case 1236 -> tokenSink.accept(states[stackDepth]);
            case 1237 -> tokenSink.accept(states[stackDepth]);
            case 1238 -> tokenSink.accept(states[stackDepth]);
            case 1239 -> tokenSink.accept(states[stackDepth]);
            case 1240 -> tokenSink.accept(states[stackDepth]);
            case 1241 -> tokenSink.accept(states[stackDepth]);
            case 1242 -> tokenSink.accept(states[stackDepth]);
            case 1243 -> tokenSink.accept(states[stackDepth]);
            case 1244 -> tokenSink.accept(states[stackDepth]);
            case 1245 -> tokenSink.accept(states[stackDepth]);
            case 1246 -> tokenSink.accept(states[stackDepth]);
            case 1247 -> tokenSink.accept(states[stackDepth]);
            case 1248 -> tokenSink.accept(states[stackDepth]);
            case 1249 -> tokenSink.accept(states[stackDepth]);
            case 1250 -> tokenSink.accept(states[stackDepth]);
            case 1251 -> tokenSink.accept(states[stackDepth]);
            case 1252 -> tokenSink.accept(states[stackDepth]);
            case 1253 -> tokenSink.accept(states[stackDepth]);
            case 1254 -> tokenSink.accept(states[stackDepth]);
            case 1255 -> tokenSink.accept(states[stackDepth]);
            case 1256 -> tokenSink.accept(states[stackDepth]);
            case 1257 -> tokenSink.accept(states[stackDepth]);
            case 1258 -> tokenSink.accept(states[stackDepth]);
            case 1259 -> tokenSink.accept(states[stackDepth]);
            case 1260 -> tokenSink.accept(states[stackDepth]);
            case 1261 -> tokenSink.accept(states[stackDepth]);
            case 1262 -> tokenSink.accept(states[stackDepth]);
            case 1263 -> tokenSink.accept(states[stackDepth]);
            case 1264 -> tokenSink.accept(states[stackDepth]);
            case 1265 -> tokenSink.accept(states[stackDepth]);
            case 1266 -> tokenSink.accept(states[stackDepth]);
            case 1267 -> tokenSink.accept(states[stackDepth]);
            case 1268 -> tokenSink.accept(states[stackDepth]);
            case 1269 -> tokenSink.accept(states[stackDepth]);
            case 1270 -> tokenSink.accept(states[stackDepth]);
            case 1271 -> tokenSink.accept(states[stackDepth]);
            case 1272 -> tokenSink.accept(states[stackDepth]);
            case 1273 -> tokenSink.accept(states[stackDepth]);
            case 1274 -> tokenSink.accept(states[stackDepth]);
            case 1275 -> tokenSink.accept(states[stackDepth]);
            case 1276 -> tokenSink.accept(states[stackDepth]);
            case 1277 -> tokenSink.accept(states[stackDepth]);
            case 1278 -> tokenSink.accept(states[stackDepth]);
            case 1279 -> tokenSink.accept(states[stackDepth]);
            case 1280 -> tokenSink.accept(states[stackDepth]);
            case 1281 -> tokenSink.accept(states[stackDepth]);
            case 1282 -> tokenSink.accept(states[stackDepth]);
            case 1283 -> tokenSink.accept(states[stackDepth]);
            case 1284 -> tokenSink.accept(states[stackDepth]);
            case 1285 -> tokenSink.accept(states[stackDepth]);
            case 1286 -> tokenSink.accept(states[stackDepth]);
            case 1287 -> tokenSink.accept(states[stackDepth]);
            case 1288 -> tokenSink.accept(states[stackDepth]);
            case 1289 -> tokenSink.accept(states[stackDepth]);
            case 1290 -> tokenSink.accept(states[stackDepth]);
            case 1291 -> tokenSink.accept(states[stackDepth]);
            case 1292 -> tokenSink.accept(states[stackDepth]);
            case 1293 -> tokenSink.accept(states[stackDepth]);
            case 1294 -> tokenSink.accept(states[stackDepth]);
            case 1295 -> tokenSink.accept(states[stackDepth]);
            case 1296 -> tokenSink.accept(states[stackDepth]);
            case 1297 -> tokenSink.accept(states[stackDepth]);
            case 1298 -> tokenSink.accept(states[stackDepth]);
            case 1299 -> tokenSink.accept(states[stackDepth]);
            case 1300 -> tokenSink.accept(states[stackDepth]);
            case 1301 -> tokenSink.accept(states[stackDepth]);
            case 1302 -> tokenSink.accept(states[stackDepth]);
            case 1303 -> tokenSink.accept(states[stackDepth]);
            case 1304 -> tokenSink.accept(states[stackDepth]);
            case 1305 -> tokenSink.accept(states[stackDepth]);
            case 1306 -> tokenSink.accept(states[stackDepth]);
            case 1307 -> tokenSink.accept(states[stackDepth]);
            case 1308 -> tokenSink.accept(states[stackDepth]);
            case 1309 -> tokenSink.accept(states[stackDepth]);
            case 1310 -> tokenSink.accept(states[stackDepth]);
            case 1311 -> tokenSink.accept(states[stackDepth]);
            case 1312 -> tokenSink.accept(states[stackDepth]);
            case 1313 -> tokenSink.accept(states[stackDepth]);
            case 1314 -> tokenSink.accept(states[stackDepth]);
            case 1315 -> tokenSink.accept(states[stackDepth]);
            case 1316 -> tokenSink.accept(states[stackDepth]);
            case 1317 -> tokenSink.accept(states[stackDepth]);
            case 1318 -> tokenSink.accept(states[stackDepth]);
            case 1319 -> tokenSink.accept(states[stackDepth]);
            case 1320 -> tokenSink.accept(states[stackDepth]);
            case 1321 -> tokenSink.accept(states[stackDepth]);
            case 1322 -> tokenSink.accept(states[stackDepth]);
            case 1323 -> tokenSink.accept(states[stackDepth]);
            case 1324 -> tokenSink.accept(states[stackDepth]);
            case 1325 -> tokenSink.accept(states[stackDepth]);
            case 1326 -> tokenSink.accept(states[stackDepth]);
            case 1327 -> tokenSink.accept(states[stackDepth]);
            case 1328 -> tokenSink.accept(states[stackDepth]);
            case 1329 -> tokenSink.accept(states[stackDepth]);
            case 1330 -> tokenSink.accept(states[stackDepth]);
            case 1331 -> tokenSink.accept(states[stackDepth]);
            case 1332 -> tokenSink.accept(states[stackDepth]);
            case 1333 -> tokenSink.accept(states[stackDepth]);
            case 1334 -> tokenSink.accept(states[stackDepth]);
            case 1335 -> tokenSink.accept(states[stackDepth]);
            case 1336 -> tokenSink.accept(states[stackDepth]);
            case 1337 -> tokenSink.accept(states[stackDepth]);
            case 1338 -> tokenSink.accept(states[stackDepth]);
            case 1339 -> tokenSink.accept(states[stackDepth]);
            case 1340 -> tokenSink.accept(states[stackDepth]);
            case 1341 -> tokenSink.accept(states[stackDepth]);
            case 1342 -> tokenSink.accept(states[stackDepth]);
            case 1343 -> tokenSink.accept(states[stackDepth]);
            case 1344 -> tokenSink.accept(states[stackDepth]);
            case 1345 -> tokenSink.accept(states[stackDepth]);
            case 1346 -> tokenSink.accept(states[stackDepth]);
            case 1347 -> tokenSink.accept(states[stackDepth]);
            case 1348 -> tokenSink.accept(states[stackDepth]);
            case 1349 -> tokenSink.accept(states[stackDepth]);
            case 1350 -> tokenSink.accept(states[stackDepth]);
            case 1351 -> tokenSink.accept(states[stackDepth]);
            case 1352 -> tokenSink.accept(states[stackDepth]);
            case 1353 -> tokenSink.accept(states[stackDepth]);
            case 1354 -> tokenSink.accept(states[stackDepth]);
            case 1355 -> tokenSink.accept(states[stackDepth]);
            // An unmatched number is ignored without error. A rule number added to the grammar but
            // not given a case here would produce no call to tokenSink and no failure to point at
            // it.
            default -> {
            }
        }
    }

    /**
     * Handles rule numbers 1356 through 1439, and every case passes the top entry,
     * states[stackDepth]. Because onToken sends every rule at or above 1356 here, numbers above
     * 1439 also arrive in this method and end in default.
     */
    private void dispatchTokens1356(int n) {
        switch (n) {
            case 1356 -> tokenSink.accept(states[stackDepth]);
            case 1357 -> tokenSink.accept(states[stackDepth]);
            case 1358 -> tokenSink.accept(states[stackDepth]);
            case 1359 -> tokenSink.accept(states[stackDepth]);
            case 1360 -> tokenSink.accept(states[stackDepth]);
            case 1361 -> tokenSink.accept(states[stackDepth]);
            case 1362 -> tokenSink.accept(states[stackDepth]);
            case 1363 -> tokenSink.accept(states[stackDepth]);
            case 1364 -> tokenSink.accept(states[stackDepth]);
            case 1365 -> tokenSink.accept(states[stackDepth]);
            case 1366 -> tokenSink.accept(states[stackDepth]);
            case 1367 -> tokenSink.accept(states[stackDepth]);
            case 1368 -> tokenSink.accept(states[stackDepth]);
            case 1369 -> tokenSink.accept(states[stackDepth]);
            case 1370 -> tokenSink.accept(states[stackDepth]);
            case 1371 -> tokenSink.accept(states[stackDepth]);
            case 1372 -> tokenSink.accept(states[stackDepth]);
            case 1373 -> tokenSink.accept(states[stackDepth]);
            case 1374 -> tokenSink.accept(states[stackDepth]);
            case 1375 -> tokenSink.accept(states[stackDepth]);
            case 1376 -> tokenSink.accept(states[stackDepth]);
            case 1377 -> tokenSink.accept(states[stackDepth]);
            case 1378 -> tokenSink.accept(states[stackDepth]);
            case 1379 -> tokenSink.accept(states[stackDepth]);
            case 1380 -> tokenSink.accept(states[stackDepth]);
            case 1381 -> tokenSink.accept(states[stackDepth]);
            case 1382 -> tokenSink.accept(states[stackDepth]);
            case 1383 -> tokenSink.accept(states[stackDepth]);
            case 1384 -> tokenSink.accept(states[stackDepth]);
            case 1385 -> tokenSink.accept(states[stackDepth]);
            case 1386 -> tokenSink.accept(states[stackDepth]);
            case 1387 -> tokenSink.accept(states[stackDepth]);
            case 1388 -> tokenSink.accept(states[stackDepth]);
            case 1389 -> tokenSink.accept(states[stackDepth]);
            case 1390 -> tokenSink.accept(states[stackDepth]);
            case 1391 -> tokenSink.accept(states[stackDepth]);
            case 1392 -> tokenSink.accept(states[stackDepth]);
            case 1393 -> tokenSink.accept(states[stackDepth]);
            case 1394 -> tokenSink.accept(states[stackDepth]);
            case 1395 -> tokenSink.accept(states[stackDepth]);
            case 1396 -> tokenSink.accept(states[stackDepth]);
            case 1397 -> tokenSink.accept(states[stackDepth]);
            case 1398 -> tokenSink.accept(states[stackDepth]);
            case 1399 -> tokenSink.accept(states[stackDepth]);
            case 1400 -> tokenSink.accept(states[stackDepth]);
            case 1401 -> tokenSink.accept(states[stackDepth]);
            case 1402 -> tokenSink.accept(states[stackDepth]);
            case 1403 -> tokenSink.accept(states[stackDepth]);
            case 1404 -> tokenSink.accept(states[stackDepth]);
            case 1405 -> tokenSink.accept(states[stackDepth]);
            case 1406 -> tokenSink.accept(states[stackDepth]);
            case 1407 -> tokenSink.accept(states[stackDepth]);
            case 1408 -> tokenSink.accept(states[stackDepth]);
            case 1409 -> tokenSink.accept(states[stackDepth]);
            case 1410 -> tokenSink.accept(states[stackDepth]);
            case 1411 -> tokenSink.accept(states[stackDepth]);
            case 1412 -> tokenSink.accept(states[stackDepth]);
            case 1413 -> tokenSink.accept(states[stackDepth]);
            case 1414 -> tokenSink.accept(states[stackDepth]);
            case 1415 -> tokenSink.accept(states[stackDepth]);
            case 1416 -> tokenSink.accept(states[stackDepth]);
            case 1417 -> tokenSink.accept(states[stackDepth]);
            case 1418 -> tokenSink.accept(states[stackDepth]);
            case 1419 -> tokenSink.accept(states[stackDepth]);
            case 1420 -> tokenSink.accept(states[stackDepth]);
            case 1421 -> tokenSink.accept(states[stackDepth]);
            case 1422 -> tokenSink.accept(states[stackDepth]);
            case 1423 -> tokenSink.accept(states[stackDepth]);
            case 1424 -> tokenSink.accept(states[stackDepth]);
            case 1425 -> tokenSink.accept(states[stackDepth]);
            case 1426 -> tokenSink.accept(states[stackDepth]);
            case 1427 -> tokenSink.accept(states[stackDepth]);
            case 1428 -> tokenSink.accept(states[stackDepth]);
            case 1429 -> tokenSink.accept(states[stackDepth]);
            case 1430 -> tokenSink.accept(states[stackDepth]);
            case 1431 -> tokenSink.accept(states[stackDepth]);
            case 1432 -> tokenSink.accept(states[stackDepth]);
            case 1433 -> tokenSink.accept(states[stackDepth]);
            case 1434 -> tokenSink.accept(states[stackDepth]);
            case 1435 -> tokenSink.accept(states[stackDepth]);
            case 1436 -> tokenSink.accept(states[stackDepth]);
            case 1437 -> tokenSink.accept(states[stackDepth]);
            case 1438 -> tokenSink.accept(states[stackDepth]);
            case 1439 -> tokenSink.accept(states[stackDepth]);
            // Numbers above 1439 reach this branch and are dropped silently. Extending the top
            // range only needs new case labels here, with no change to onToken.
            default -> {
            }
        }
    }

    /** Runs the action for the given rule number, handing it to the
    handler that covers its numeric range; zero and negative numbers do nothing. */
    @Override
    final void onToken(int rule) {
        // This bound must equal the first case label in dispatchTokens1356. If it were raised,
        // rules between 1356 and the new bound would go to dispatchTokens1106 and be dropped by
        // its default.
        int lastRangeStart = 1356;
        // The checks run from the highest lower bound down, and each one tests only a lower bound.
        // The order is therefore what separates the ranges. For example, rule 1200 fails the 1356
        // test, passes the 1106 test and goes to dispatchTokens1106. Moving a lower test above a
        // higher one would send every larger number to the wrong handler, where it would hit
        // default and silently do nothing.
        if (rule >= lastRangeStart) {
            dispatchTokens1356(rule);
            return;
        }
        // Rules 1106 through 1355 end here. This bound and the bound above must match the case
        // labels of dispatchTokens1106 exactly, with no gap or overlap.
        if (rule >= 1106) {
            dispatchTokens1106(rule);
            return;
        }
        // Each later bound works the same way. The handler named after a number receives every
        // rule from that number up to one less than the bound checked just before it. For example,
        // dispatchTokens896 receives 896 through 1105.
        if (rule >= 896) {
            dispatchTokens896(rule);
            return;
        }
        // Rules 760 through 895 are handled by dispatchTokens760. The bound of 896 tested above
        // caps this range.
        if (rule >= 760) {
            dispatchTokens760(rule);
            return;
        }
        if (rule >= 630) {
            dispatchTokens630(rule);
            return;
        }
        // Rules 522 through 629 are handled by dispatchTokens522. The bound of 630 tested above
        // caps this range.
        if (rule >= 522) {
            dispatchTokens522(rule);
            return;
        }
        if (rule >= 386) {
            dispatchTokens386(rule);
            return;
        }
        // Rules 264 through 385 are handled by dispatchTokens264, and rules 128 through 263 fall
        // through to dispatchTokens128 next.
        if (rule >= 264) {
            dispatchTokens264(rule);
            return;
        }
        if (rule >= 128) {
            dispatchTokens128(rule);
            return;
        }
        // The strict greater-than test keeps rule 0 out of dispatchTokens1. Rules 1 through 127
        // reach that handler.
        if (rule > 0) dispatchTokens1(rule);
    }
}
