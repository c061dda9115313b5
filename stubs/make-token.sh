#!/bin/sh
# Stand-in for the hardware token: makes a SoftHSM2 token (Debian's softhsm2) in a folder of its
# own, whose serial starts with the prefix that the program asks of the token type: HS
# (HYPERSECU), WD (WD ProxKey), CL (mToken) or PR (Precision Biometric). Prints the serial.
# Usage: stubs/make-token.sh DIR PREFIX, then use it with SOFTHSM2_CONF=DIR/softhsm2.conf.
# User PIN: $TOKEN_PIN, 123456 by default; SO PIN: 12345678.
set -e
dir=$(realpath -m "$1")
prefix=$2
rm -rf "$dir/tokens"
mkdir -p "$dir/tokens"
printf 'directories.tokendir = %s/tokens\nobjectstore.backend = file\nlog.level = ERROR\n' "$dir" > "$dir/softhsm2.conf"
export SOFTHSM2_CONF="$dir/softhsm2.conf"
softhsm2-util --init-token --free --label "Applicant Token" --so-pin 12345678 --pin "${TOKEN_PIN:-123456}" > /dev/null
serial=$(softhsm2-util --show-slots | sed -n 's/^ *Serial number: *\([0-9a-f]\{16\}\) *$/\1/p' | head -n 1)
# The file store keeps the serial as text in token.object: same length, only the prefix changes.
perl -0777 -pi -e "s/$serial/$prefix${serial#??}/" "$dir"/tokens/*/token.object
echo "$prefix${serial#??}"
