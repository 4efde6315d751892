#!/bin/sh
# Puts the classes of the AARs in target/aar on the class path (target/classes), and has Debian's aapt
# link src/main/res with their resources into target/resources.ap_ and make R for the app and each library.
set -e
cd target
rm -rf aars gen
mkdir -p aars gen classes/com/android/tools
res= pkgs=
for a in aar/*.aar; do
  d=aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
# aapt v1 refuses <id name=...> and a format on an android: attr inside a declare-styleable
find aars -path '*/res/values*' -name '*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
aapt package -f -m --auto-add-overlay --extra-packages "${pkgs#:}" -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_
javac -nowarn -encoding UTF-8 -d classes $(find gen -name R.java)
echo android_resource_apk=target/resources.ap_ > classes/com/android/tools/test_config.properties
