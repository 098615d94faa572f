#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar, puts their classes on the class path (target/classes), and links the app's res with
# theirs by Debian's aapt into the resource APK that Robolectric loads, writing R.java for the app
# and for each library package with resources. androidx.core keeps src/main/java/androidx/core/R.java:
# its ids are pinned by a public.xml made from it, and aapt writes no second androidx.core R.
set -euo pipefail
target=$1
framework=$2
aars=$target/aar
classes=$target/classes
gen=$target/generated-sources/r
pinned=$target/pinned-res
mkdir -p "$classes" "$gen" "$pinned/values" "$target/test-classes/com/android/tools"

res_dirs=() packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ "$package" != androidx.core ] && packages+=("$package")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
link() {
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S "$pinned" -S src/main/res "${res_dirs[@]}" "$@"
}

# aapt wants attr as the first type it writes, and the pinned attr type is 3: so every type gets a
# public id, none of them 1 or 2, which aapt then leaves empty. A first link lists the types;
# then each id that src/main/java/androidx/core/R.java states is pinned, and every other type is
# given a free type id by pinning its first entry.
rm -rf "$target/r-types" && mkdir -p "$target/r-types"
echo '<resources/>' > "$pinned/values/public.xml"
link -J "$target/r-types"
python3 - "$target/r-types/com/nortedex/insideride/R.java" src/main/java/androidx/core/R.java \
  > "$pinned/values/public.xml" <<'PY'
import re, sys
def entries(path):
    types, kind = {}, None
    for line in open(path):
        m = re.search(r'static final class (\w+)', line)
        if m:
            kind = m.group(1)
            types.setdefault(kind, [])
            continue
        m = re.search(r'(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and kind != 'styleable' and 'int[]' not in line:
            types[kind].append((m.group(1), int(m.group(2), 0)))
    return types
app, core = entries(sys.argv[1]), entries(sys.argv[2])
pins = [(kind, name, rid) for kind, items in core.items() if kind != 'styleable' for name, rid in items]
used = {rid >> 16 & 0xff for _, _, rid in pins}
free = (t for t in range(3, 256) if t not in used)
for kind, items in app.items():
    if kind != 'styleable' and kind not in core and items:
        pins.append((kind, items[0][0], 0x7f000000 | next(free) << 16))
print('<resources>')
for kind, name, rid in pins:
    if kind == 'style':  # R names a style's dots as underscores
        name = name.replace('_', '.')
    if kind == 'id':  # ids that only layouts make are not known yet when aapt reads this
        print('  <item type="id" name="%s"/>' % name)
    print('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, rid))
print('</resources>')
PY
link -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.nortedex.insideride
EOF
