#!/usr/bin/env bash
# Recomputes the compiler exclude list in pom.xml: compiles every source with javac, leaves out each
# file that has an error, and repeats until the rest compiles (a fixed point). Run after `mvn compile`
# has made R and unzipped the AARs (target/aars). Prints the files left out.
#   usage: bash build/excludes.sh [--dry]
set -euo pipefail
cd "$(dirname "$0")/.."
W=target/excludes; rm -rf "$W"; mkdir -p "$W/aar" "$W/out"
mvn -B -q dependency:build-classpath -Dmdep.outputFile="$W/cp.txt" >/dev/null
for j in target/aars/*/classes.jar target/aars/*/libs/*.jar; do unzip -qqo "$j" -x 'META-INF/*' -d "$W/aar" 2>/dev/null || true; done
CP="$W/aar:$(tr ':' '\n' < "$W/cp.txt" | grep -v '\.aar$' | paste -sd:)"
{ find src/main/java target/generated-sources/r -name '*.java'
  for d in $(sed -n 's|.*<source>${project.basedir}/\(stubs/[^<]*\)</source>.*|\1|p' pom.xml); do find "$d" -name '*.java'; done
} | sort > "$W/all.txt"
: > "$W/out.txt"
while :; do
  grep -vxF -f "$W/out.txt" "$W/all.txt" > "$W/in.txt" || true
  rm -rf "$W/out" && mkdir -p "$W/out"
  javac -J-Xmx3g -encoding UTF-8 --release 8 -proc:none -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
    -cp "$CP" -d "$W/out" @"$W/in.txt" > "$W/log.txt" 2>&1 && break
  sed -n 's|^\(/\?[^: ]*\.java\):[0-9]*: error:.*|\1|p' "$W/log.txt" | sort -u > "$W/bad.txt"
  [ -s "$W/bad.txt" ] || { cat "$W/log.txt" >&2; exit 1; }
  cat "$W/log.txt" >> "$W/log-all.txt"
  echo "pass: $(wc -l < "$W/bad.txt") files with errors" >&2
  sort -u "$W/out.txt" "$W/bad.txt" -o "$W/out.txt"
done
grep '^src/main/java/' "$W/out.txt" | sed 's|^src/main/java/||' > "$W/excluded.txt" || true
echo "$(wc -l < "$W/excluded.txt") of $(grep -c '^src/main/java/' "$W/all.txt") files out" >&2
# tests whose classes under test are out stay out too, the same way
mkdir -p "$W/test-out"; : > "$W/test-excluded.txt"
{ find src/test/java -name '*.java'; [ -d stubs/server/java ] && find stubs/server/java -name '*.java'; } | sort > "$W/test-all.txt"
while [ -s "$W/test-all.txt" ]; do
  grep -vxF -f "$W/test-excluded.txt" "$W/test-all.txt" > "$W/test-in.txt" || true
  [ -s "$W/test-in.txt" ] || break
  rm -rf "$W/test-out" && mkdir -p "$W/test-out"
  javac -J-Xmx3g -encoding UTF-8 --release 8 -proc:none -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
    -cp "$W/out:$CP" -d "$W/test-out" @"$W/test-in.txt" > "$W/test-log.txt" 2>&1 && break
  sed -n 's|^\(/\?[^: ]*\.java\):[0-9]*: error:.*|\1|p' "$W/test-log.txt" | sort -u > "$W/bad.txt"
  [ -s "$W/bad.txt" ] || { cat "$W/test-log.txt" >&2; exit 1; }
  sort -u "$W/test-excluded.txt" "$W/bad.txt" -o "$W/test-excluded.txt"
done
sed -i 's|^src/test/java/||' "$W/test-excluded.txt"
echo "$(grep -c . "$W/test-excluded.txt") test files out" >&2
[ "${1:-}" = --dry ] && exit 0
python3 - "$W/excluded.txt" "$W/test-excluded.txt" <<'PY'
import re, sys
pom = open("pom.xml", encoding="utf-8").read()
for tag, path in (("excludes", sys.argv[1]), ("testExcludes", sys.argv[2])):
    files = [l.strip() for l in open(path) if l.strip()]
    body = "".join("            <exclude>%s</exclude>\n" % f for f in files)
    pom = re.sub(r"(<%s>\n).*?(\s*</%s>)" % (tag, tag), lambda m: m.group(1) + body + m.group(2).lstrip("\n"), pom, flags=re.S)
open("pom.xml", "w", encoding="utf-8").write(pom)
PY
