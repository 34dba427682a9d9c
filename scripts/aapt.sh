#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes in target/classes, and links the app's and the AARs' resources
# with Debian's aapt into R sources (target/generated-sources/aapt) and a resource apk, which
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$base/aar-unpacked" "$base/generated-sources/aapt"
mkdir -p "$base/aar-unpacked" "$base/generated-sources/aapt" "$base/classes" "$base/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$base"/aar/*.aar; do
  dir="$base/aar-unpacked/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$base/classes"; fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # Their R stands in src/main/java: a generated one beside it would be a duplicate class.
  case "$package" in androidx.recyclerview|androidx.navigation.common) ;; *) packages+=("$package") ;; esac
  if [ -d "$dir/res" ]; then
    # aapt 1 refuses three forms that the AARs use.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr name="android:[^"]*")[^>]*format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    res_args+=(-S "$dir/res")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$base/generated-sources/aapt" -F "$base/resources.ap_" --extra-packages "$extra"

cat > "$base/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$base/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=online.quadavel
EOF
