#!/bin/bash
# Compiles a few source files or folders (Kotlin, then Java) against the last full build,
# to check a part before taking its files off not-in-build.txt. The full build (mvn compile)
# stays the final word.
#   tools/partial-compile.sh path/or/dir ...        (paths relative to the project root)
# Needs a full build: $BASELINE/classes and $BASELINE/classpath.txt (default BASELINE=target;
# classpath.txt from mvn dependency:build-classpath -Dmdep.includeScope=compile
# -Dmdep.outputFile=target/classpath.txt). Errors are printed as path:line:col message.
set -e
ROOT=$(cd "$(dirname "$0")/.." && pwd)
BASELINE=${BASELINE:-$ROOT/target}
if [ -z "$OUT" ]; then OUT=$(mktemp -d /tmp/partial-XXXXXX); trap 'rm -rf "$OUT"' EXIT; fi
M2=~/.m2/repository
KV=2.2.21
KJ=$M2/org/jetbrains/kotlin
KCP=$KJ/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$KJ/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$KJ/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$KJ/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$KJ/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$M2/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar:$M2/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$M2/org/jetbrains/annotations/13.0/annotations-13.0.jar
CP=$BASELINE/classes:$(tr : "\n" < $BASELINE/classpath.txt | grep -v "\.aar$" | paste -sd:)
# at most PARTIAL_SLOTS (default 3) partial compiles run at once on this machine
SLOTS=${PARTIAL_SLOTS:-3}
exec 9>/dev/null
while :; do
  for s in $(seq 1 $SLOTS); do
    exec 9>/tmp/partial-compile.slot$s
    if flock -n 9; then break 2; fi
  done
  sleep 5
done
KT=(); JAVA=()
for a in "$@"; do
  p=$ROOT/$a; [ -e "$a" ] && p=$(readlink -f "$a")
  if [ -d "$p" ]; then
    while IFS= read -r f; do KT+=("$f"); done < <(find "$p" -name '*.kt')
    while IFS= read -r f; do JAVA+=("$f"); done < <(find "$p" -name '*.java')
  elif [[ "$p" == *.kt ]]; then KT+=("$p"); else JAVA+=("$p"); fi
done
OPTINS=$(grep -o '<arg>-opt-in=[^<]*' $ROOT/pom.xml | sed 's/<arg>//')
if [ ${#KT[@]} -gt 0 ]; then
  java -Xmx${KOTLIN_HEAP:-4g} -Xss4m -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xjvm-default=all-compatibility \
    -Xplugin=$KJ/kotlin-compose-compiler-plugin-embeddable/$KV/kotlin-compose-compiler-plugin-embeddable-$KV.jar \
    -Xplugin=$KJ/kotlin-parcelize-compiler/$KV/kotlin-parcelize-compiler-$KV.jar \
    -Xplugin=$KJ/kotlin-serialization-compiler-plugin-embeddable/$KV/kotlin-serialization-compiler-plugin-embeddable-$KV.jar \
    -Xnullability-annotations=@android.annotation:ignore -Xfriend-paths=$BASELINE/classes $OPTINS \
    -cp "$CP" -d "$OUT" "${KT[@]}" "${JAVA[@]}" 2>&1 | grep -v '^warning' || true
fi
if [ ${#JAVA[@]} -gt 0 ]; then
  javac -nowarn -Xmaxerrs 10000 -proc:none --release 17 -encoding UTF-8 -cp "$OUT:$CP" -d "$OUT" "${JAVA[@]}" 2>&1 | grep -v '^Note:' || true
fi
