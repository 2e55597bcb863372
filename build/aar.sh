#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar (classes into target/classes, res/ kept for
# aapt), target/aar-classes (classes only) and target/test-aar (classes into target/test-classes),
# then makes R and the binary resource table target/resources.ap_ with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r

unpack() { # aar-file classes-dir
  local aar=$1 out=$2 name x
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$name
  if [ ! -f "$x/.done" ] || [ "$aar" -nt "$x/.done" ]; then
    rm -rf "$x"; mkdir -p "$x"
    unzip -qo "$aar" -d "$x"
    touch "$x/.done"
  fi
  # unzip exits 1 on a warning, such as an empty classes.jar (bugly keeps its classes in libs/)
  for j in "$x/classes.jar" "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out" || [ $? -eq 1 ]; fi
  done
  return 0
}

res_args=()
packages=(com.dorvabex com.dorvabex.zxing com.hyphenate.easeui)
for aar in $T/aar/*.aar; do
  unpack "$aar" $T/classes
  x=$T/aar-x/$(basename "$aar" .aar)
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then res_args+=(-S "$x/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && packages+=("$p")
done
for aar in $T/aar-classes/*.aar; do
  [ -f "$aar" ] && unpack "$aar" $T/classes
done
for aar in $T/test-aar/*.aar; do
  [ -f "$aar" ] && unpack "$aar" $T/test-classes
done

extra=$(IFS=:; echo "${packages[*]}")
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
# The assets, added to the package by aapt add: aapt package's -A refuses file names that are not
# ASCII (保险条款.html).
(cd src/main && find assets -type f -exec aapt add "../../$T/resources.ap_" {} + > /dev/null)
