#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar-files and puts their classes on the class path
# (the output folder); makes R for the app and for each AAR that has resources, and the resource
# APK that Robolectric reads (test_config.properties), with Debian's aapt. Argument: the build folder.
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
# An AAR is unpacked once; the libraries' classes are complete once every AAR has been.
[ -f "$target/aar-classes/.complete" ] || rm -rf "$target/aar" "$target/aar-classes"
mkdir -p "$target/aar-classes"
for aar in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$aar" .aar)"
  [ "$d/.done" -nt "$aar" ] && continue
  rm -rf "$d" && mkdir -p "$d"
  (cd "$d" && jar xf "$aar" classes.jar R.txt AndroidManifest.xml res libs 2>/dev/null || true)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$target/aar-classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  # aapt2 writes <id name="x"/>, which Debian's aapt (version 1) reads as <item type="id" name="x"/>
  # and Debian's framework-res (API 29) lacks android:lStar (API 31)
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    find "$d/res" -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"/d; /<item name="android:lStar">/d; s/ android:lStar="[^"]*"//g' {} +
  fi
  touch "$d/.done"
done
touch "$target/aar-classes/.complete"
# The output folders start anew from the libraries' classes, so that no class of a source that is
# now left out (or gone) stays behind to be compiled against or run; javac forgets what it made
# last time, lest it delete those files again after Kotlin has written them.
rm -rf "$target/classes" "$target/test-classes" "$target/maven-status"
cp -r "$target/aar-classes" "$target/classes"
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S "$base/src/main/res")
pkgs=app:app.account:app.recording.ui
for d in "$target"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case ":$pkgs:" in *":$pkg:"*) ;; *) pkgs="$pkgs:$pkg" ;; esac
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$pkgs" -F "$target/resources.ap_"
props="$target/test-classes/com/android/tools"
mkdir -p "$props"
cat > "$props/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=eu.talmevio.iptv
PROPS
