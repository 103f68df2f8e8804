#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar onto the class path (target/classes), makes R
# for cancer.net and for every AAR with resources, target/resources.ap_ for Robolectric, and the
# backend stand-in's keystore.
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p target/classes target/generated-sources/r
res=(-S src/main/res) pkgs=()
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$aar" -d "$d"; }
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d target/classes
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A src/main/assets -J target/generated-sources/r -F target/resources.ap_
# The backend stand-in's certificate: self-signed, every host of stubs/hosts as a name; the tests
# and the start trust it through javax.net.ssl.trustStore.
if [ ! -f target/stub-keystore.p12 ]; then
  san=$(awk '!/^#/ && NF > 1 {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext "SAN=$san" -storetype PKCS12 -keystore target/stub-keystore.p12 \
    -storepass changeit -keypass changeit -noprompt
fi
