#!/usr/bin/env python3
"""Android part of the Maven build, run by maven-antrun in generate-sources.

Maven can't use .aar files, so this unpacks those that maven-dependency-plugin copied:
the classes of the app's AARs go to target/classes (the compile classpath), those of the
test-only AARs (Robolectric's) to target/test-classes. It then runs Debian's aapt over the
app's res/ and the AARs' res/ to make R.java for every package and the resource file that
Robolectric reads, and writes Robolectric's test_config.properties pointing at both.
Usage: build/android.py <target dir>
"""
import os, re, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
target = os.path.abspath(sys.argv[1])
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
manifest = os.path.join(base, "src/main/AndroidManifest.xml")


def unpack(aar, into_classes):
    """Unpacks one AAR; copies the classes of its jars into into_classes; returns its folder."""
    name = os.path.splitext(os.path.basename(aar))[0]
    folder = os.path.join(target, "aars/unpacked", name)
    stamp = os.path.join(folder, ".done-" + os.path.basename(into_classes))
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return folder
    with zipfile.ZipFile(aar) as z:
        z.extractall(folder)
    jars = [os.path.join(folder, "classes.jar")]
    libs = os.path.join(folder, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(into_classes, [n for n in z.namelist() if n.endswith(".class")])
    open(stamp, "w").close()
    return folder


def aars(kind):
    folder = os.path.join(target, "aars", kind)
    return sorted(os.path.join(folder, f) for f in os.listdir(folder) if f.endswith(".aar")) if os.path.isdir(folder) else []


main = aars("main")
main_names = {os.path.basename(a) for a in main}
folders = [unpack(a, os.path.join(target, "classes")) for a in main]
for a in aars("test"):
    if os.path.basename(a) not in main_names:
        unpack(a, os.path.join(target, "test-classes"))

res_dirs, packages = [], []
for folder in folders:
    res = os.path.join(folder, "res")
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        with open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8") as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

gen = os.path.join(target, "generated-sources/r")
os.makedirs(gen, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
       "-S", os.path.join(base, "src/main/res")]
for res in res_dirs:
    cmd += ["-S", res]
cmd += ["-I", FRAMEWORK, "-J", gen, "-F", apk]
if packages:
    cmd += ["--extra-packages", ":".join(packages)]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-classes/com/android/tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n"
            "android_custom_package=com.lanrevik.moviebrowser\n" % (manifest, apk))
