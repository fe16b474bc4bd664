#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (their classes onto the class
# path, androidx.test's onto the test one) and compiles the app's res with the support libraries'
# into target/r (R.java) and target/app.ap_, which Robolectric loads.
set -e
cd target
mkdir -p classes test-classes r
for f in aar/*.aar; do
	d=${f%.aar}
	mkdir -p "$d" && (cd "$d" && jar xf "../${f#aar/}")
	case $f in *androidx.test*) out=test-classes ;; *) out=classes ;; esac
	if [ -f "$d/classes.jar" ]; then (cd $out && jar xf "../$d/classes.jar"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
	-S aar/com.android.support.appcompat-v7-28.0.0/res -S aar/com.android.support.support-compat-28.0.0/res \
	-S aar/com.android.support.coordinatorlayout-28.0.0/res -I /usr/share/android-framework-res/framework-res.apk \
	--extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
	-J r -F app.ap_
