#!/usr/bin/env bash
# Build step run by maven-antrun-plugin at generate-sources (see pom.xml):
# unpacks each AAR's classes and res (Maven puts no AAR on a class path), the apklib's sources and res,
# then runs Debian's aapt to make R for the app and every library package, plus target/resources.ap_
# and the test_config.properties Robolectric reads to load the app's real resources.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
mkdir -p $T/lib-classes $T/lib-test-classes $T/classes $T/test-classes/com/android/tools $T/aar-res $T/generated-sources/r $T/apklib-src
packages=()
resdirs=()
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/aar-res/$name
  dest=$T/lib-classes
  case "$name" in androidx.test*|org.robolectric*) dest=$T/lib-test-classes ;; esac
  if [ ! -f "$out/.done" ] || [ "$aar" -nt "$out/.done" ]; then
    rm -rf "$out" && mkdir -p "$out"
    unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$out" 2>/dev/null || true
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1 || unzip -qo "$jar" -d "$dest"; fi
    done
    touch "$out/.done"
  fi
  pkg=$(manifest_package "$out/AndroidManifest.xml")
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ] && [ -n "$pkg" ]; then
    packages+=("$pkg"); resdirs+=(-S "$out/res")
  fi
done
for apklib in $T/aars/*.apklib; do
  [ -f "$apklib" ] || continue
  name=$(basename "$apklib" .apklib)
  out=$T/aar-res/$name
  rm -rf "$out" && mkdir -p "$out"
  unzip -qo "$apklib" 'src/*' 'res/*' 'AndroidManifest.xml' -d "$out"
  cp -r "$out"/src/. $T/apklib-src/
  # its private hasDividerBeforeChildAt clashes with the protected one newer LinearLayouts have
  sed -i 's/private boolean hasDividerBeforeChildAt/protected boolean hasDividerBeforeChildAt/' \
    $T/apklib-src/com/viewpagerindicator/IcsLinearLayout.java
  packages+=("$(manifest_package "$out/AndroidManifest.xml")"); resdirs+=(-S "$out/res")
done
# the libraries' classes go on the class paths (target/lib-classes alone is what fix-ups compile against)
cp -a $T/lib-classes/. $T/classes/
cp -a $T/lib-test-classes/. $T/test-classes/
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${resdirs[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lorlator.runner
PROPS
