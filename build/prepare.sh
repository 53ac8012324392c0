#!/bin/bash
# Runs in generate-sources: unpacks the AARs that Maven copied to target/aars (and target/test-aars),
# brings the support-library ones to androidx, puts their classes on the class path,
# and has Debian's aapt make R (the app's and each library package's) and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JETIFY="album bga-banner expandablerecyclerview vlayout ucrop mediascanner refresh-layout-kernel refresh-header-classics refresh-footer-classics refresh-drawable-paint"

rm -rf $T/aar $T/jetified $T/generated-sources/r
mkdir -p $T/aar $T/jetified $T/classes $T/test-classes $T/generated-sources/r

[ -d $T/jetifier-lib ] || mvn -q -B -f build/jetifier.xml dependency:copy-dependencies -DoutputDirectory=../$T/jetifier-lib
pairs=()
for f in $T/aars/*.aar; do
    n=$(basename $f .aar)
    for j in $JETIFY; do
        case $n in $j-[0-9]*) pairs+=("$f" "$T/jetified/$n.aar") ;; esac
    done
done
java -cp "$T/jetifier-lib/*" build/Jetify.java "${pairs[@]}"

packages=()
resources=()
for f in $T/aars/*.aar; do
    n=$(basename $f .aar)
    [ -f $T/jetified/$n.aar ] && f=$T/jetified/$n.aar
    d=$T/aar/$n
    mkdir -p $d
    unzip -qo $f -d $d
    [ -f $d/classes.jar ] && unzip -qqo $d/classes.jar -d $T/classes
    for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes; done
    p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    case $p in com.umeng*) ;; *) packages+=("$p") ;; esac
    [ -d $d/res ] && resources+=(-S "$d/res")
done
for f in $T/test-aars/*.aar; do
    [ -f "$f" ] || continue
    unzip -p $f classes.jar > $T/test-aar.jar && unzip -qqo $T/test-aar.jar -d $T/test-classes
done

# What aapt v1 rejects in the libraries' resources
grep -rl '<id name=' $T/aar/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
grep -rl 'name="android:' $T/aar/constraintlayout-*/res/values* 2>/dev/null | xargs -r sed -i -E \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -S src/main/res "${resources[@]}"

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cydeto.teacher
PROPS
