#!/usr/bin/env bash
# Makes R and the resource package with Debian's aapt (v1), as the Android build would:
# unpacks every AAR (classes to target/classes, test-only ones to target/test-classes), packs the
# app's resources with each library's, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
rdir=$target/generated-sources/r
work=$target/aar-res
rm -rf "$work" "$rdir"
mkdir -p "$work" "$rdir" "$target/classes" "$target/test-classes"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ]; then
        # aapt v1 knows no <id> element
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/test-aars/*.aar; do
    [ -e "$aar" ] || continue
    [ -e "$target/aars/$(basename "$aar")" ] && continue
    dir=$work/test-$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" classes.jar -d "$dir" 2>/dev/null || continue
    unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" -F "$target/app.ap_" --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$target/app.ap_
android_custom_package=com.ralrador.gradecalculator
PROPS
