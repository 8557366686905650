#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources); needs Debian's aapt, android-framework-res and unzip.
#  1. explodes the AARs that maven-dependency-plugin copied to target/aars/{main,test}
#  2. unzips their classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes,
#     where kotlinc, javac and surefire see them (Maven never puts an .aar on a class path)
#  3. aapt: app res + every main AAR's res -> target/resources.ap_ (binary resources for
#     Robolectric) and R.java for the app package and for every library package
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_RES=src/main/res
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

res_args=() pkgs=()
for scope in main test; do
  classes=$T/classes; [ $scope = main ] || classes=$T/test-classes
  mkdir -p "$classes"
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
    [ $scope = main ] || continue
    if [ -d "$d/res" ]; then
      # aapt2-only syntax that aapt (v1) rejects: a format= on a redeclared android: attr,
      # and the <id name=".."/> shorthand
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
      # aapt2 resolves forward @id/ references inside a layout, aapt does not: make them @+id/
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$d/res")
    fi
    # an R class for every library that has resources (an empty R.txt: its code uses no R)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && { [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$pkg"); fi
  done
  rm -f "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class"
done

gen=$T/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
extra=$(printf '%s\n' "${pkgs[@]}" com.kwad.sdk | sort -u | paste -sd: -)
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
# -S order = precedence: the app's res first, then the libraries'
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S $APP_RES "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK" \
  -J "$gen" --extra-packages "$extra" \
  -F $T/resources.ap_
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java, $((${#res_args[@]} / 2)) AAR res dirs -> $T/resources.ap_"
