#!/usr/bin/env bash
# Builds the project and starts the game stand-in (stubs.Launcher) with every mod of the build;
# commands are read from standard input. Arguments, if given, name the @Mod classes to load.
# The game folder is ./run (config/, data_driven/); -D options go in JAVA_OPTS.
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime >&2
cp=""
mods=()
for module in $(sed -n 's|.*<module>\(.*\)</module>.*|\1|p' pom.xml); do
    cp="$cp:$module/target/classes:$(cat "$module/target/classpath.txt")"
    [ -f "$module/target/classes/META-INF/mods.toml" ] && mods+=($(grep -rl --include=*.java '^@Mod(' "$module/src/main/java" | sed 's|.*/src/main/java/||; s|\.java$||; s|/|.|g'))
done
[ $# -gt 0 ] && mods=("$@")
mkdir -p run
run=(java ${JAVA_OPTS:-} -Dstart.gameDir=run -cp "${cp#:}" stubs.Launcher "${mods[@]}")
# The shaders part reads pixels through a real OpenGL context: give it a virtual display when there is none.
if [ -z "${DISPLAY:-}" ] && command -v xvfb-run >/dev/null; then run=(xvfb-run -a "${run[@]}"); fi
exec "${run[@]}"
