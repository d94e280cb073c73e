#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml), from the project's root folder.
#  1. Unpacks each AAR (maven-dependency-plugin lists them in target/aars.txt) into target/aar
#     and puts its classes on the class path: classes.jar and libs/*.jar go into target/classes.
#  2. Makes R.java (app and libraries) and the packaged resources target/resources.ap_ with
#     Debian's aapt, from src/main/res, src/main/AndroidManifest.xml and the AARs' res/.
#     Debian's aapt reads only older resource syntax: each AAR's res is copied to target/aar-res
#     and rewritten there.
#  3. Gathers the sources of the build into target/src: the files that build/sources/*.txt list
#     (a line is a path from the project's root, or a glob with **; # starts a comment), or, with
#     the argument "all", every file of src/main/java; with "rest", every file but those that
#     build/left-out.txt names (the copies of library code that stay out, README).
set -euo pipefail
cd "$(dirname "$0")/.."
mode=${1:-list}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-res" "$T/generated-sources/r"

# 1. classes
rm -rf "$T/aar"; mkdir -p "$T/aar"
for file in $(tr ':' ' ' < "$T/aars.txt"); do
  name=$(basename "$file" .aar)
  unzip -qo "$file" -d "$T/aar/$name"
done
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  stamp="$T/aar-res/$name.unpacked"
  [ -e "$stamp" ] && continue
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
  done
  touch "$stamp"
done

# 2. resources
packages=()
res_dirs=()
for aar in "$T"/aar/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$aar/res" ] || continue
  out="$T/aar-res/$name"
  if [ ! -e "$out.done2" ]; then
    rm -rf "$out"; cp -r "$aar/res" "$out"
    # Folders for API 30 and later name attributes that Android 10's framework lacks: dropped.
    find "$out" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    # Older syntax for android: attrs, ids and id items; android:lStar (API 31) is dropped.
    find "$out" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      s{<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?\s*/>}{<attr name="$2"/>}g;
      s{"\@id/}{"\@+id/}g;
      s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
      s{\s*<attr name="android:lStar"\s*/>}{}g;
      s{\s+android:lStar="[^"]*"}{}g;
      s{\s*<item name="android:lStar">[^<]*</item>}{}g;'
    touch "$out.done2"
  fi
  res_dirs+=(-S "$out")
done
app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_dirs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"
# androidx.core reads ColorStateListItem_android_lStar (API 31) when it inflates a colour selector:
# android:lStar's id (0x01010647) goes back into that styleable after the android: ids, so that R
# holds the field; no compiled file sets it, so core reads its own lStar as on older Android.
grep -rlZ 'int\[\] ColorStateListItem = ' "$T/generated-sources/r" | xargs -0 -r perl -0pi -e '
  if (s{(int\[\] ColorStateListItem = \{\s*)((?:0x0101[0-9a-f]{4},\s*)*)}{$1${2}0x01010647, }) {
    my $n = () = $2 =~ /0x/g;
    s{(int ColorStateListItem_(?!android_)\w+ = )(\d+);}{$1 . ($2 + 1) . ";"}ge;
    s{(public static final int ColorStateListItem_android_alpha )}{public static final int ColorStateListItem_android_lStar = $n;\n        $1};
  }'

# 3. sources
rm -rf "$T/src"; mkdir -p "$T/src"
shopt -s globstar nullglob
if [ "$mode" = all ] || [ "$mode" = rest ]; then
  files=(src/main/java/**/*.java src/main/java/**/*.kt)
  if [ "$mode" = rest ]; then
    declare -A out=()
    while IFS= read -r line || [ -n "$line" ]; do
      line=${line%%#*}; line=$(echo "$line" | xargs)
      [ -n "$line" ] || continue
      for f in $line; do out[$f]=1; done
    done < build/left-out.txt
    kept=(); for f in "${files[@]}"; do [ -n "${out[$f]:-}" ] || kept+=("$f"); done
    files=("${kept[@]}")
  fi
else
  files=()
  for list in build/sources/*.txt; do
    while IFS= read -r line || [ -n "$line" ]; do
      line=${line%%#*}; line=$(echo "$line" | xargs)
      [ -n "$line" ] || continue
      for f in $line; do [ -f "$f" ] && files+=("$f"); done
    done < "$list"
  done
fi
for f in "${files[@]}"; do
  rel=${f#src/main/java/}
  mkdir -p "$T/src/$(dirname "$rel")"
  ln -f "$f" "$T/src/$rel"
done
# 4. The certificate authority of the outside web services' stand-in (stubs/webservices), which
#    the test JVM trusts (surefire's argLine) from its start.
[ -f "$T/outside-services.p12" ] || keytool -genkeypair -alias outside-services -keyalg EC -groupname secp256r1 \
  -dname CN=outside-services -ext bc:c -validity 3650 -keystore "$T/outside-services.p12" -storepass changeit \
  -storetype PKCS12 > /dev/null 2>&1
echo "prepare.sh: ${#files[@]} source files, ${#res_dirs[@]} library res folders"
