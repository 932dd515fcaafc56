#!/bin/bash
# Run by pom.xml in generate-sources: unpacks the AARs ($1 the app's, $2 the tests'), puts their
# classes on the class path and compiles the app's and the AARs' resources with Debian's aapt.
set -e
mkdir -p "$(dirname "$0")/target" && cd "$(dirname "$0")/target"
mkdir -p aar aar-test classes test-classes/com/android/tools generated-sources/r
unpack() { # folder, class folder, AAR files
  for aar in $3; do
    dir=$1/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2"; done
  done
}
unpack aar classes "$1"
unpack aar-test test-classes "$2"
# aapt 10 reads neither these forms of aapt2 nor "@id/" for an id that is not yet declared
find aar -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find aar -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
res=() packages=()
for dir in aar/*; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" -J generated-sources/r -F resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zennora.banlv\n' \
  "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
