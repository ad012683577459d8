# Run by exec-maven-plugin (generate-sources) in the project dir, after
# dependency:copy-dependencies put every AAR into target/aar.
set -e
t="$PWD/target" P=
set --
for a in "$t"/aar/*.aar; do
  d="${a%.aar}"; mkdir -p "$d" "$t/classes"
  (cd "$d" && jar xf "$a")
  (cd "$t/classes" && jar xf "$d/classes.jar")  # AAR code -> compile + test class path
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  if [ -s "$d/R.txt" ]; then P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "$@" ${P:+--extra-packages ${P#:}} \
  -J "$t/generated-sources/r" -F "$t/resources.apk"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$t/resources.apk" > "$t/test-classes/com/android/tools/test_config.properties"
