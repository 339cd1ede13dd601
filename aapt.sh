# Unpacks the AARs into target/classes and makes R and target/app.apk with Debian's aapt.
set -e; cd target; mkdir -p classes r; S=; P=
for a in aar/*.aar; do d=${a%.aar}; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d classes; done
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values*/*.xml   # aapt v1 lacks <id>
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S ../stubs/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.apk --extra-packages ${P#:}
javac -nowarn -d classes $(find r -name R.java)
