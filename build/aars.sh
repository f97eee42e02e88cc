#!/bin/bash
# Unpacks the AAR dependencies: their classes go to target/classes, their resources are compiled with the app's by aapt.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar; mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res="" pkgs=""
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  unzip -q -o "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  # Kotlin needs each library's module file to see its top-level functions (viewModelScope, lifecycleScope...)
  [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d $t/classes 2>/dev/null || true; }
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    # aapt reads <item type="id"> where newer libraries write <id>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name=\("[^"]*"\) */>#<item type="id" name=\1/>#g' {} +
    # and wants @+id/ where a layout names an id before defining it
    find "$d/res" -name '*.xml' ! -path '*values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    # and refuses an attr listed twice in one declare-styleable
    for v in $(find "$d/res" -path "*values*" -name "*.xml"); do awk '/<declare-styleable/{delete seen} /<attr name=".*"\/>/{if(seen[$0]++)next} {print}' "$v" > "$v.tmp" && mv "$v.tmp" "$v"; done
    # nor a format given again to an android: attribute
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's#<attr format="[^"]*" name="android:#<attr name="android:#' {} +
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "${pkgs#:}"
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=russian.english.translator
P
