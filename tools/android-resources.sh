#!/bin/bash
# Build step run by Maven at generate-sources (pom.xml): puts each aar's classes onto the classpath
# and links the app's and the aars' resources with aapt2, pinning the ids that the three given R
# classes hold. Writes Robolectric's test_config.properties. See ../shared/ANDROID_BUILD.md.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PACKAGE=com.evnoto.crush.master.game
mkdir -p "$T/aar-x" "$T/res-zip" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

if [ ! -x "$T/aapt2/aapt2" ]; then
    unzip -q -o "$T/aapt2/aapt2.jar" aapt2 -d "$T/aapt2"
    chmod +x "$T/aapt2/aapt2"
fi
aapt2() {
    if [ "$(uname -m)" = x86_64 ]; then
        "$T/aapt2/aapt2" "$@"
    else
        qemu-x86_64 -L /usr/x86_64-linux-gnu "$T/aapt2/aapt2" "$@"
    fi
}

# Each aar once: its classes into target/classes, its resources compiled into its own zip.
packages=()
overlays=()
for aar in "$T"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-x/$name
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$T/classes"
        fi
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        if [ ! -f "$T/res-zip/$name.zip" ]; then
            aapt2 compile --dir "$dir/res" -o "$T/res-zip/$name.zip"
        fi
        overlays+=(-R "$T/res-zip/$name.zip")
    fi
done

# Robolectric's own aars (androidx.test) are needed by the tests only.
for aar in "$T"/aar-test/*.aar; do
    if [ ! -d "$T/aar-x/test-$(basename "$aar" .aar)" ]; then
        unzip -q -o "$aar" classes.jar -d "$T/aar-x/test-$(basename "$aar" .aar)"
        unzip -q -o "$T/aar-x/test-$(basename "$aar" .aar)/classes.jar" -d "$T/test-classes"
    fi
done

# Stable ids: every int field of the given R classes (decimal or hex), styleables left out.
ids=$T/stable-ids.txt
for r in src/main/java/com/hjq/http/R.java src/main/java/com/ixdazo/app/ads/adsmodule/R.java \
         src/main/java/com/ixdazo/app/coin/manager/R.java; do
    awk -v pkg="$PACKAGE" '
        /static final class/ { match($0, /class [A-Za-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
        /static final int [A-Za-z0-9_]+ = / && type != "styleable" {
            name = $5; value = $7; sub(/;.*/, "", value)
            if (type == "style") sub(/^Theme_/, "Theme.", name)
            if (value !~ /^0x/) value = sprintf("0x%08x", value)
            print pkg ":" type "/" name " = " value
        }' "$r"
done | sort -u > "$ids.new"
cmp -s "$ids.new" "$ids" || mv "$ids.new" "$ids"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
EOF

# Linking is slow under qemu: it is skipped while nothing it reads changed.
inputs=(src/main/res src/main/assets src/main/AndroidManifest.xml "$ids")
if [ -f "$T/resources.ap_" ] && [ -z "$(find "${inputs[@]}" -newer "$T/resources.ap_" | head -1)" ]; then
    exit 0
fi
rm -f "$T/res-zip/app.zip"
aapt2 compile --dir src/main/res -o "$T/res-zip/app.zip"
rm -rf "$T/generated-sources/r"
# The assets go into the apk: Robolectric's AssetManager reads them from there.
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml -o "$T/resources.ap_" -A src/main/assets \
    --java "$T/generated-sources/r" --stable-ids "$ids" --auto-add-overlay \
    "${overlays[@]}" -R "$T/res-zip/app.zip" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

