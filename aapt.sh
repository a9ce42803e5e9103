#!/bin/sh
# aapt.sh SRC_MAIN BUILD_DIR PACKAGE   (run by exec-maven-plugin in generate-sources)
# Compiles SRC_MAIN/res plus the res/ of every AAR (listed by the pom's Groovy step in BUILD_DIR/aar/resources.txt)
# into BUILD_DIR/resources.ap_, writes R.java for the app and every library package,
# and Robolectric's com/android/tools/test_config.properties.
set -eu
main=$1 out=$2 pkg=$3
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$out/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
attrs=$out/aar/framework-attrs.txt
[ -s "$attrs" ] || aapt dump resources "$fw" | sed -n 's/.* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$attrs"
set -- -S "$main/res"
extra=
tab=$(printf '\t')
while IFS="$tab" read -r lib res; do
  set -- "$@" -S "$res"
  # aapt1 compatibility, applied to the unpacked copy: aapt2's <id> tag, and android: attributes newer
  # than framework-res.apk (API 29), e.g. android:lStar, are rewritten / dropped.
  grep -rl '<id ' "$res"/values* 2>/dev/null | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
  # aapt2's <macro>: each @macro/NAME reference takes the macro's value, and the macro goes; a format on an
  # android: attribute inside a styleable is dropped (aapt1 takes it as a second definition)
  grep -rh '<macro name=' "$res"/values* 2>/dev/null | sed -E 's#.*<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1"|\2"|g; s|@macro/\1<|\2<|g#' > "$out/aar/macros.sed"
  if [ -s "$out/aar/macros.sed" ]; then
    grep -rl '@macro/' "$res" | xargs -r sed -i -f "$out/aar/macros.sed"
    grep -rl '<macro ' "$res"/values* | xargs -r sed -i '/<macro name=/d'
  fi
  # framework-res.apk is API 29: folders for newer APIs name framework resources it lacks
  find "$res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  grep -rl '"@id/' "$res"/layout* 2>/dev/null | xargs -r sed -i 's/"@id\//"@+id\//g'
  grep -rlE '<dimen name="[^"]+">[0-9.]+%<' "$res"/values* 2>/dev/null | xargs -r sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  grep -rl '<attr format="[^"]*" name="android:' "$res"/values* 2>/dev/null | xargs -r sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
  for a in $(grep -rhoE '(android:[A-Za-z0-9_]+=|"android:[A-Za-z0-9_]+")' "$res" | sed -E 's/"?android:([A-Za-z0-9_]+).*/\1/' | sort -u | comm -23 - "$attrs"); do
    echo "$a" >> "$out/aar/dropped-attrs.txt"
    grep -rlE "android:$a\b" "$res" | xargs -r sed -i -E "/<(attr|item) name=\"android:$a\"[^>]*(\/>|<\/item>)/d; s/ android:$a=\"[^\"]*\"//g"
  done
  case ":$extra:" in *":$lib:"*) ;; *) extra=${extra:+$extra:}$lib ;; esac
done < "$out/aar/resources.txt"
[ -d "$main/assets" ] && set -- "$@" -A "$main/assets"
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -I "$fw" \
  ${extra:+--extra-packages} ${extra:+"$extra"} -J "$gen" -F "$out/resources.ap_" "$@"
# library code still reads R.styleable.X_android_A for an attribute dropped above: where the styleable
# has the library's own attribute of that name (X_A, e.g. ColorStateListItem_lStar), the index is shared
for a in $(sort -u "$out/aar/dropped-attrs.txt" 2>/dev/null); do
  grep -rl "_${a} = " "$gen" | xargs -r sed -i -E "s/^( *)public static (final )?int ([A-Za-z0-9_]+)_${a} = ([0-9]+);/&\n\1public static \2int \3_android_${a} = \4;/"
done
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
PROPS
