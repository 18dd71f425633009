#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs onto the class path, makes R with Debian's aapt,
# writes Robolectric's test_config.properties, rewrites the parcelize plugin and makes the stub server's TLS files.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi

rm -rf "$T/classes" "$T/test-classes" "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/aars" "$T/generated-sources/r"

unpack() {  # aar, classes dir
  local d="$T/aars/$(basename "$1" .aar)"
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" >/dev/null; fi
  done
  rm -f "$2/module-info.class"
  echo "$d"
}

main_aars=$(tr ':' '\n' < "$T/aar-main.txt" | grep . || true)
res_args=() packages=()
for a in $main_aars; do
  d=$(unpack "$a" "$T/classes")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 does not read <id name=".."/>, format on android: attrs, or @id/ forward references
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
done
for a in $(tr ':' '\n' < "$T/aar-test.txt" | grep . || true); do
  grep -qxF "$a" <<< "$main_aars" || unpack "$a" "$T/test-classes" >/dev/null
done

extra=$(IFS=:; echo "${packages[*]}"):kr.co.braterex.wings
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.braterex.tv88
PROPS

jar=$(ls "$T"/plugins/kotlin-parcelize-compiler-*.jar | grep -v rewritten | head -1)
java scripts/RewriteJar.java "$jar" "$T/plugins/kotlin-parcelize-compiler-rewritten.jar"

tls="$T/stub-tls"
if [ ! -f "$tls/truststore.p12" ]; then
  mkdir -p "$tls"
  san=$(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) printf "dns:%s,", $i}' stubs/hosts | sed 's/,$//')
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-server" -ext "SAN=$san" \
    -keystore "$tls/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias server -keystore "$tls/server.p12" -storepass changeit -file "$tls/server.pem"
  keytool -importcert -noprompt -alias server -file "$tls/server.pem" -keystore "$tls/truststore.p12" -storetype PKCS12 -storepass changeit
fi
