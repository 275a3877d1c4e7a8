#!/usr/bin/env python3
"""Builds plsql_yacc_table.txt, the LALR table that CodeDispatcher.loadTables/yyparse read, from
plsql.y and the token-code list plsql_tokens.txt.

  mktable.py [-o TABLE]     default TABLE: the resource next to plsql_tokens.txt

Steps: prepend the %token declarations generated from the token list (and the PH_n placeholder
terminals the grammar uses, code 10000+n) to plsql.y, run `bison --xml`, convert the automaton
to the table format, and check it against the semantic actions read from the CodeDispatcher
sources:
  - exactly 1439 rules and no useless rule or nonterminal;
  - rule N is at least as long as its action reads, and each position the action reads as
    node or list is a nonterminal;
  - the rules whose actions read tokens themselves (384-394, 585, 788), and the rules that end
    them, are reduced only as the default action of a consistent state, so no lookahead has
    been read before them;
  - a default reduction only in a state without other actions;
  - the conflict count equals the grammar's %expect / %expect-rr.
Any failed check prints the reason and exits 1 without writing the table.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

HERE = os.path.dirname(os.path.abspath(__file__))
MODULE = os.path.normpath(os.path.join(HERE, "..", "..", ".."))
RES = os.path.join(MODULE, "src", "main", "resources", "evriro", "gsqlparser", "parser", "oracle")
SRC = os.path.join(MODULE, "src", "main", "java", "evriro", "gsqlparser")
GRAMMAR = os.path.join(HERE, "plsql.y")
TOKENS = os.path.join(RES, "plsql_tokens.txt")
TABLE = os.path.join(RES, "plsql_yacc_table.txt")
NRULES = 1439
SELF_READING = list(range(384, 395)) + [585, 788]
PH_BASE = 10000
FIXED = {"END_OF_INPUT", "ERROR"}  # bison's own $end and error stand for these


def fail(msg):
    sys.exit("mktable: " + msg)


def read_tokens():
    codes = {}
    for line in open(TOKENS, encoding="utf-8"):
        line = line.strip()
        if not line or line.startswith("#"):
            continue
        parts = line.split(None, 2)
        name, code = parts[0], int(parts[1])
        if name in codes or code in codes.values():
            fail("token %s %d is listed twice" % (name, code))
        codes[name] = code
    return codes


def action_reads():
    """Rule number -> list of (offset, slot) that its case reads from the stack, from the code."""
    label = re.compile(r"\bcase\s+(\d+)\s*(?::|->)|\bdefault\s*(?::|->)")
    read = re.compile(r"\[\s*(?:stackDepth|stackTop)\s*(?:-\s*(\d+))?\s*\]\s*(?:\.\s*(\w+)|\))")
    reads = {}
    for name in sorted(os.listdir(SRC)):
        if not (name.startswith("CodeDispatcher") or name == "ReductionParser.java"):
            continue
        text = open(os.path.join(SRC, name), encoding="utf-8").read()
        text = re.sub(r"//[^\n]*|/\*.*?\*/", "", text, flags=re.S)
        marks = list(label.finditer(text))
        pending = []
        for i, m in enumerate(marks):
            end = marks[i + 1].start() if i + 1 < len(marks) else len(text)
            body = text[m.end():end]
            if m.group(1) is None:
                pending = []
                continue
            pending.append(int(m.group(1)))
            if not body.strip():
                continue  # falls through to the next label's body
            found = []
            for r in read.finditer(body):
                k = int(r.group(1) or 0)
                field = r.group(2)
                slot = ("token" if field == "token" else "node" if field == "node"
                        else "state" if field is None else "list")
                found.append((k, slot))
            for n in pending:
                reads[n] = found
            pending = []
    return reads


def run_bison(codes, workdir):
    grammar = open(GRAMMAR, encoding="utf-8").read()
    decl = []
    for name, code in sorted(codes.items(), key=lambda x: x[1]):
        if name not in FIXED:
            decl.append("%%token %s %d" % (name, code))
    for n in sorted(set(int(x) for x in re.findall(r"\bPH_(\d+)\b", grammar))):
        decl.append("%%token PH_%d %d" % (n, PH_BASE + n))
    path = os.path.join(workdir, "plsql.y")
    # The declarations go first; bison's messages give plsql.y's line plus their count.
    with open(path, "w", encoding="utf-8") as f:
        f.write("\n".join(decl) + "\n")
        f.write(grammar)
    xml = os.path.join(workdir, "plsql.xml")
    p = subprocess.run(["bison", "-Wall", "--xml=" + xml, "-o", os.path.join(workdir, "plsql.tab.c"), path],
                       capture_output=True, text=True)
    msg = p.stderr.replace(path, "plsql.y(+%d)" % len(decl))
    if p.returncode != 0:
        fail("bison failed:\n" + msg)
    if msg.strip():
        sys.stderr.write(msg)
    if "useless" in msg or "never reduced" in msg:
        fail("the grammar has useless rules or nonterminals (see above)")
    return ET.parse(xml).getroot(), grammar


def convert(root, codes, grammar):
    g = root.find("grammar")
    rules = {}
    for r in g.find("rules"):
        if r.get("usefulness", "useful") != "useful":
            fail("rule %s is %s" % (r.get("number"), r.get("usefulness")))
        rhs = [s.text for s in r.find("rhs") if s.tag == "symbol"]
        rules[int(r.get("number"))] = (r.find("lhs").text, rhs)
    nonterms = {}
    for nt in g.find("nonterminals"):
        if nt.get("usefulness", "useful") != "useful":
            fail("nonterminal %s is useless" % nt.get("name"))
        nonterms[nt.get("name")] = int(nt.get("symbol-number"))
    base = max(c for c in codes.values() if c < PH_BASE) + 1  # nonterminal codes above all terminals
    ntcode = {name: base + num for name, num in nonterms.items()}

    def tcode(sym):
        if sym == "$end":
            return 0
        if sym == "error":
            return 256
        m = re.match(r"PH_(\d+)$", sym)
        if m:
            return PH_BASE + int(m.group(1))
        if sym not in codes:
            fail("terminal %s is not in plsql_tokens.txt" % sym)
        return codes[sym]

    states = root.find("automaton")
    n_states = len(states)
    yya, yyg, yyd, yyal, yyah, yygl, yygh = [], [], [], [], [], [], []
    reduced_by = {}  # rule -> list of (state, kind) where kind is "default" or "lookahead"
    conflicts_sr = conflicts_rr = 0
    accept_states = set()
    for st in states:
        if any(r.get("rule") == "accept" for r in st.iter("reduction")):
            accept_states.add(int(st.get("number")))
    for st in sorted(states, key=lambda s: int(s.get("number"))):
        s = int(st.get("number"))
        row, grow, default = [], [], 0
        shifted = set()
        for t in st.iter("transition"):
            sym, target = t.get("symbol"), int(t.get("state"))
            if t.get("type") == "goto":
                grow.append((ntcode[sym], target))
            elif sym == "$end" and target in accept_states:
                row.append((0, 0))
                shifted.add(sym)
            else:
                row.append((tcode(sym), target))
                shifted.add(sym)
        reduced = set()
        for r in st.iter("reduction"):
            if r.get("rule") == "accept":
                continue
            rule, sym = int(r.get("rule")), r.get("symbol")
            if r.get("enabled") == "false":
                if sym in shifted:
                    conflicts_sr += 1
                else:
                    conflicts_rr += 1
                continue
            if sym == "$default":
                default = -rule
                reduced_by.setdefault(rule, []).append((s, "default"))
            else:
                if sym in reduced:
                    conflicts_rr += 1
                reduced.add(sym)
                row.append((tcode(sym), -rule))
                reduced_by.setdefault(rule, []).append((s, "lookahead"))
        if default and row:
            fail("state %d reduces rule %d by default but has other actions; "
                 "%%define lr.default-reduction consistent is missing" % (s, -default))
        yyal.append(len(yya) + 1)
        yya.extend(row)
        yyah.append(len(yya))
        yygl.append(len(yyg) + 1)
        yyg.extend(grow)
        yygh.append(len(yyg))
        yyd.append(default)
    return dict(rules=rules, nonterms=nonterms, yya=yya, yyg=yyg, yyd=yyd, yyal=yyal, yyah=yyah,
                yygl=yygl, yygh=yygh, ntcode=ntcode, n_states=n_states, reduced_by=reduced_by,
                conflicts=(conflicts_sr, conflicts_rr))


def check(t, grammar):
    rules, nonterms = t["rules"], t["nonterms"]
    errors = []
    if len(rules) - 1 != NRULES:
        errors.append("the grammar has %d rules, the actions need exactly %d" % (len(rules) - 1, NRULES))
    for n, found in sorted(action_reads().items()):
        if n not in rules:
            continue
        rhs = rules[n][1]
        for k, slot in found:
            if k >= len(rhs):
                errors.append("rule %d has %d symbols, its action reads offset -%d" % (n, len(rhs), k))
            elif slot in ("node", "list") and rhs[len(rhs) - 1 - k] not in nonterms:
                errors.append("rule %d: the action reads %s at -%d, but %s is a terminal"
                              % (n, slot, k, rhs[len(rhs) - 1 - k]))
    # A rule that ends such a rule with its left-hand side must not read a lookahead either.
    self_reading, todo = set(), list(SELF_READING)
    while todo:
        n = todo.pop()
        if n in self_reading or n not in rules:
            continue
        self_reading.add(n)
        rhs = rules[n][1]
        if rhs and rhs[-1] in nonterms:
            todo.extend(r for r, (lhs, _) in rules.items() if lhs == rhs[-1])
    for n in sorted(self_reading):
        for s, kind in t["reduced_by"].get(n, []):
            if kind != "default":
                errors.append("rule %d reads its tokens itself but state %d reduces it on a lookahead" % (n, s))
    m = re.search(r"^%expect\s+(\d+)", grammar, re.M)
    m_rr = re.search(r"^%expect-rr\s+(\d+)", grammar, re.M)
    expected = (int(m.group(1)) if m else 0, int(m_rr.group(1)) if m_rr else 0)
    if t["conflicts"] != expected:
        errors.append("conflicts (s/r, r/r) %s differ from %%expect %s" % (t["conflicts"], expected))
    if errors:
        fail("\n  ".join(["checks failed:"] + errors))


def write(t, out):
    def section(name, values):
        lines = ["%s =" % name]
        for i in range(0, len(values), 20):
            lines.append(",".join(str(v) for v in values[i:i + 20]) + ",")
        lines.append(";")
        return "\n".join(lines)

    rules = t["rules"]
    parts = [
        "yynacts = %d;" % len(t["yya"]),
        "yyngotos = %d;" % len(t["yyg"]),
        "yynrules = %d;" % (len(rules) - 1),
        "yynstates = %d;" % t["n_states"],
        section("yya_sym", [a for a, _ in t["yya"]]),
        section("yya_act", [b for _, b in t["yya"]]),
        section("yyg_sym", [a for a, _ in t["yyg"]]),
        section("yyg_act", [b for _, b in t["yyg"]]),
        section("yyr_sym", [t["ntcode"][rules[r][0]] for r in range(1, len(rules))]),
        section("yyr_len", [len(rules[r][1]) for r in range(1, len(rules))]),
        section("yyd", t["yyd"]),
        section("yyal", t["yyal"]),
        section("yyah", t["yyah"]),
        section("yygl", t["yygl"]),
        section("yygh", t["yygh"]),
    ]
    head = ("Generated by 004_gsqlparser/src/main/grammar/mktable.py from plsql.y and plsql_tokens.txt;"
            " do not edit.\n")
    with open(out, "w", encoding="utf-8", newline="\n") as f:
        f.write(head + "\n".join(parts) + "\n")


def main():
    out = TABLE
    if len(sys.argv) == 3 and sys.argv[1] == "-o":
        out = sys.argv[2]
    elif len(sys.argv) != 1:
        sys.exit(__doc__)
    codes = read_tokens()
    with tempfile.TemporaryDirectory() as work:
        root, grammar = run_bison(codes, work)
        t = convert(root, codes, grammar)
    check(t, grammar)
    write(t, out)
    print("mktable: %d rules, %d states, conflicts %d/%d, written %s"
          % (len(t["rules"]) - 1, t["n_states"], t["conflicts"][0], t["conflicts"][1], out))


if __name__ == "__main__":
    main()
