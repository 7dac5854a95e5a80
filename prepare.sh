#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied to target/aar-deps, puts their classes beside the
# app's, builds the bundled database from its SQL text, and generates R for the app and each
# library with aapt.
set -e
cd "$(dirname "$0")"
t=target; rm -rf $t/aar $t/generated-sources/r; mkdir -p $t/aar $t/classes $t/generated-sources/r
for f in $t/aar-deps/*; do
  n=$(basename "$f"); n=${n%.*}
  case "$n" in androidx.test.*) out=$t/test-classes ;; *) out=$t/classes ;; esac; mkdir -p $out
  case "$f" in
    *.aar) mkdir -p $t/aar/$n; unzip -qo "$f" -d $t/aar/$n
           [ -f $t/aar/$n/classes.jar ] && unzip -qo $t/aar/$n/classes.jar -d $out ;;
    *.jar) unzip -qo "$f" -d $out -x 'META-INF/*' ;;
  esac
done
# the bundled database, built from its SQL text
mkdir -p $t/generated-res/raw; rm -f $t/generated-res/raw/cesdtennis
sqlite3 $t/generated-res/raw/cesdtennis < src/main/sql/cesdtennis.sql
# aapt reads <item type="id"> but not the newer <id> tag
grep -rl '<id ' $t/aar/*/res 2>/dev/null | xargs -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g'
pk=$(for d in $(ls -d $t/aar/*/ | grep -v androidx.test); do sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1; done | paste -sd:)
res=$(for d in $(ls -d $t/aar/*/res | grep -v androidx.test); do [ -d $d ] && printf -- '-S %s ' $d; done)
aapt package -f -m --auto-add-overlay --extra-packages "$pk" -M src/main/AndroidManifest.xml -S src/main/res -S $t/generated-res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
