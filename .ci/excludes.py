#!/usr/bin/env python3
"""Rewrites the compiler <excludes> of pom.xml: every file of src/main/java and stubs/ that does not
compile yet, found by compiling the rest again and again until nothing fails (a package by glob where
all of it is out). Run from the project's root after `mvn dependency:build-classpath` works:
    python3 .ci/excludes.py
"""
import os, re, subprocess, sys, tempfile

ROOTS = ["src/main/java", "stubs"]
os.chdir(subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True, check=True).stdout.strip())
os.makedirs("target", exist_ok=True)
subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=target/excl-cp.txt"], check=True,
               stdout=subprocess.DEVNULL)
cp = open("target/excl-cp.txt").read().strip()
piece = re.compile(r"\.[0-9]+\.java$")
files = {}
for root in ROOTS:
    for d, _, names in os.walk(root):
        for n in names:
            if n.endswith(".java"):
                p = os.path.join(d, n)
                files[p] = os.path.relpath(p, root)
out = set(p for p in files if piece.search(p))
empty = tempfile.mkdtemp()
while True:
    todo = sorted(p for p in files if p not in out)
    with open("target/excl-sources.txt", "w") as f:
        f.write("\n".join(todo) + "\n")
    r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "100000", "-proc:none",
                        "--add-exports", "java.base/sun.security.action=ALL-UNNAMED", "-sourcepath", empty,
                        "-cp", cp, "-d", tempfile.mkdtemp(), "@target/excl-sources.txt"], capture_output=True, text=True)
    bad = set(m for m in re.findall(r"^(\S+\.java):\d+: error:", r.stdout + r.stderr, re.M))
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stdout + r.stderr)
    out |= bad
    print("%d files out" % len(out), file=sys.stderr)

# A package whose every file is out goes by glob; so does a whole subtree.
by_dir = {}
for p, rel in files.items():
    by_dir.setdefault(os.path.dirname(rel), []).append(p)
def all_out(d):
    return all(p in out for q, ps in by_dir.items() if q == d or q.startswith(d + "/") for p in ps)
lines, done = [], set()
for d in sorted(by_dir):
    if any(d == x or d.startswith(x + "/") for x in done):
        continue
    if all_out(d):
        parent = d
        while os.path.dirname(parent) and all_out(os.path.dirname(parent)):
            parent = os.path.dirname(parent)
        done.add(parent)
        lines.append(parent + "/**")
        continue
    for p in sorted(by_dir[d]):
        if p in out:
            lines.append(files[p])
pom = open("pom.xml").read()
body = "".join("            <exclude>%s</exclude>\n" % l for l in lines)
pom = re.sub(r"(<!-- EXCLUDES-BEGIN -->\n).*?(\s*<!-- EXCLUDES-END -->)", lambda m: m.group(1) + body + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print("%d of %d files excluded" % (len(out), len(files)))
