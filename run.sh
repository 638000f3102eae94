#!/usr/bin/env bash
# Starts a MIDlet of the suite in MicroEmulator's window, with the chat server stand-in behind it.
#   ./run.sh [CLASS] [server settings: --notice TEXT --alert TEXT --ad TEXT DESC LINK --refresh SECONDS]
# CLASS defaults to com.pridara.tchatz.ui.TchatzMidlet; the server listens on 127.0.0.1:$CHAT_PORT
# (default 8765) and is started only when nothing listens there yet.
set -e
cd "$(dirname "$0")"
CLASS=${1:-com.pridara.tchatz.ui.TchatzMidlet}
shift || true
PORT=${CHAT_PORT:-8765}
if [ ! -f target/classpath.txt ] || [ -n "$(find src/main stubs/lwuit pom.xml -newer target/classpath.txt | head -1)" ]; then
    mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; then
    java stubs/chat-server/ChatServer.java "$PORT" "$@" &
    until (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null; do sleep 0.3; done
fi
# the code's own server URLs reach the stand-in through the JVM's HTTP proxy setting
exec java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" -cp "target/classes:$(cat target/classpath.txt)" \
    org.microemu.app.Main --appclassloader system "$CLASS"
