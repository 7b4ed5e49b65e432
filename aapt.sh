#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and makes R and the resource package with
# Debian's aapt: src/main/res first, then each AAR's res/, linked against Debian's framework-res.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
unpack() { rm -rf "${1%.aar}"; unzip -qo "$1" -d "${1%.aar}"; set -- "${1%.aar}" "$2"
  for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x "META-INF/*" 2>/dev/null; done; true; }
for d in $T/aar-test/*.aar; do unpack "$d" $T/test-classes; done
res=(); pkgs=()
for a in $T/aar/*.aar; do
  unpack "$a" $T/classes; d=${a%.aar}
  [ -d "$d/res" ] || continue
  # aapt v1 reads no <id name=".."/> in values: write it as an item
  grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.fenriro.zgw_v4
PROPS
