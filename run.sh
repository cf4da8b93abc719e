#!/bin/sh
# Builds the program, starts the stand-in chat service and opens the program in the emulator's window.
set -e
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
CP=target/classes:$(cat target/cp.txt)
java -cp "$CP" ChatServer 8077 &
trap 'kill $!' EXIT
java -cp "$CP" org.microemu.app.Main --appclassloader system --propertiesjad Twogo.jad Twogo
