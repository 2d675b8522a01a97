#!/bin/bash
# Run by Maven: fetches the Android libraries with coursier, unpacks them and runs aapt.
set -e
cs() { java -cp "$CP" coursier.cli.Coursier fetch -q -A aar,jar --reconciliation '*:*:relaxed' $MAIN "$@"; }
unpack() { unzip -qo $1 -d $2 -x module-info.class 2>/dev/null || [ $? = 11 ]; }
CP=$1 T=target G=target/android MAIN="com.google.dagger:hilt-android:2.52 org.jetbrains.kotlin:kotlin-stdlib:2.1.0"
for a in compose.{material3:material3-android:1.3.1,material:material-ripple-android:1.7.6} \
  compose.{ui:ui,foundation:foundation}-android:1.7.6 activity:activity-compose:1.9.3 glance:glance-appwidget:1.1.1 \
  core:core-splashscreen:1.0.1 collection:collection{,-ktx}:1.4.4 annotation:annotation:1.8.1 \
  lifecycle:lifecycle-{viewmodel,viewmodel-savedstate,livedata-core,livedata,runtime}:2.8.3; do MAIN+=" androidx.$a"; done
rm -rf $G; mkdir -p $G $T/test-classes/com/android/tools
main=$(cs) pkgs=() res=()
for f in $(cs androidx.compose.ui:ui-test-junit4-android:1.7.6 androidx.test:monitor:1.8.0); do
  case ${f##*/} in junit-*) continue ;; esac
  grep -qxF $f <<<"$main" && out=$T/classes || out=$T/test-classes
  [[ $f == *.aar ]] || { unpack $f $out; continue; }
  d=$G/$(basename $f .aar); unzip -qo $f -d $d
  [ ! -f $d/classes.jar ] || unpack $d/classes.jar $out
  [ $out = $T/classes ] || continue
  pkgs+=($(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)); [ ! -d $d/res ] || res+=(-S $d/res)
done
# aapt (API 29) takes the library resources once their newer forms are left out
find $G/*/res -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' ! -name 'layout-*' -prune -exec rm -r {} +
find $G/*/res -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I \
  /usr/share/android-framework-res/framework-res.apk -J $G -F $T/resources.apk --extra-packages $(IFS=:; echo "${pkgs[*]}")
javac -nowarn -d $T/classes $(find $G/androidx $G/dagger -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/$T/resources.apk $PWD/src/main/AndroidManifest.xml \
  >$T/test-classes/com/android/tools/test_config.properties
