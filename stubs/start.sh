#!/bin/sh
# Starts the program here with its stand-ins: one SoftHSM2 token in target/token behind every
# token type's driver (serial prefix $1, HS by default; made anew when $1 is given), and the CA
# server stand-in on 127.0.0.1:$CA_PORT (8080 by default). Build first with mvn package.
cd "$(dirname "$0")/.."
if [ -n "$1" ] || [ ! -d target/token/tokens ]; then stubs/make-token.sh target/token "${1:-HS}"; fi
export SOFTHSM2_CONF="$PWD/target/token/softhsm2.conf"
port=${CA_PORT:-8080}
java -cp "target/lib/*" stubs/CaServer.java "$port" &
server=$!
trap 'kill $server' EXIT
lib=/usr/lib/softhsm/libsofthsm2.so
java -Doldpkcs11nativeLibraryEpass=$lib -Dpkcs11nativeLibraryEpass=$lib -Dpkcs11nativeLibraryProxKey=$lib \
    -Doldpkcs11nativeLibraryMToken=$lib -Dpkcs11nativeLibraryMToken=$lib -Dpkcs11nativeLibraryInnaIT=$lib \
    -DserverUrl=http://127.0.0.1:$port/ekyc/ -jar target/galvano-1.4.2.jar
