#!/usr/bin/env bash
# Runs in the generate-sources phase (exec-maven-plugin), from the project root.
#  1. explodes every AAR that maven-dependency-plugin copied to target/aar/{main,test}
#  2. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs: seen by javac and by the tests), or into target/aar/test-classes
#     (test-scope AARs such as androidx.test:monitor), which surefire adds to the test class path.
#     Not target/test-classes: surefire loads every class there whose name looks like a test
#     (androidx.test...TestDirCalculator) and dies on NoClassDefFoundError kotlin/jvm/functions/Function0.
#  3. runs Debian's aapt (v1) over src/main/res plus every AAR's res/, writing R.java for the app
#     package and for every AAR package (--extra-packages) and the binary resource table
#     target/resources.ap_ that Robolectric loads (see test_config.properties).
set -euo pipefail

TARGET=${1:-target}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

EXPLODED="$TARGET/aar/exploded"
GEN="$TARGET/generated-sources/r"
STAMP="$TARGET/aar/android-resources.stamp"
MARKER="$TARGET/classes/.aar-classes"   # gone if target/classes was deleted on its own

# java.io.tmpdir of the test JVM (surefire argLine) must exist
mkdir -p "$TARGET/tmp"

# Nothing changed since the last run: keep R.java untouched so that javac has nothing to recompile.
if [ -f "$STAMP" ] && [ -f "$MARKER" ] && [ -f "$TARGET/resources.ap_" ] && [ -d "$GEN" ] && [ -z "$(find \
    src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml "$0" "$TARGET/aar/main" "$TARGET/aar/test" \
    -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android resources: up to date"
  exit 0
fi

rm -rf "$EXPLODED" "$GEN"
rm -rf "$TARGET/aar/test-classes"
mkdir -p "$EXPLODED" "$GEN" "$TARGET/classes" "$TARGET/aar/test-classes"

res_args=()
packages=()
for scope in main test; do
  dest="$TARGET/classes"
  [ "$scope" = test ] && dest="$TARGET/aar/test-classes"
  for aar in "$TARGET/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$EXPLODED/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d "$dest"
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
    fi
    # An AAR whose R.txt is not empty has classes that use <its package>.R: generate that R too.
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

extra_args=()
if [ ${#packages[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi

# The app's own res comes first: with several -S, the leftmost wins; --auto-add-overlay lets the
# library directories add resources the app does not define.
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_" \
  "${extra_args[@]}"
{ set +x; } 2>/dev/null
touch "$MARKER" "$STAMP"
