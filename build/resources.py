#!/usr/bin/env python3
"""Build step (process-sources): unpacks the AARs that Maven copied to target/aar/main, puts their classes on the class
path (target/classes), makes their res readable for Debian's aapt v1, links src/main/res with them into
target/resources.ap_ and writes the R classes the code imports into target/generated-sources/r. Arguments: resource
folders of a build variant (the single-app profile's), linked over src/main/res."""
import glob, os, re, shutil, subprocess, sys, zipfile

T = "target"
AAR_DIR, X_DIR, RES_DIR = f"{T}/aar/main", f"{T}/aar/x", f"{T}/aar/res"
GEN = f"{T}/generated-sources/r"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.bralevo.unified"
# Packages whose code imports the app's own R under their name.
APP_R_PACKAGES = ["com.bralevo.unified", "com.bralevo.middle", "com.bralevo.unified.html",
                  "com.bralevo.unified.commons", "com.zennetix.sportsdk"]
STAMP = f"{T}/resources.stamp"


def newest(paths):
    m = 0
    for p in paths:
        for root, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for f in files:
                try:
                    m = max(m, os.path.getmtime(os.path.join(root, f)))
                except OSError:
                    pass
    return m


def unpack(aar, classes="classes"):
    name = os.path.basename(aar)[:-4]
    out = f"{X_DIR}/{name}"
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    for jar in [f"{out}/classes.jar"] + glob.glob(f"{out}/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    # Kotlin finds the top-level functions of a library (bundleOf, …) through its .kotlin_module.
                    if n.endswith(".class") and not n.startswith("META-INF") or n.endswith(".kotlin_module"):
                        z.extract(n, f"{T}/{classes}")
    return name, out


def fix_values(text, macros):
    text = re.sub(r"<macro\s+name=\"[^\"]*\"\s*>.*?</macro>", "", text, flags=re.S)
    text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), "@null"), text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">\s*(-?[\d.]+)%\s*</dimen>",
                  lambda m: f'<item name="{m.group(1)}" type="dimen" format="float">{float(m.group(2)) / 100}</item>', text)
    text = re.sub(r"\s*<attr name=\"android:lStar\"\s*/>", "", text)
    text = re.sub(r"\s*<item name=\"android:lStar\">[^<]*</item>", "", text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if not name.startswith("android:"):
                return a.group(0)
            if name in seen:
                return ""
            seen.add(name)
            return re.sub(r'\s+format="[^"]*"', "", a.group(0))
        return re.sub(r"<attr\b[^>]*/>", attr, m.group(0))
    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def fix_res(src, dst):
    macros = {}
    for f in glob.glob(f"{src}/values*/*.xml"):
        for m in re.finditer(r"<macro\s+name=\"([^\"]*)\"\s*>(.*?)</macro>", open(f, encoding="utf-8").read(), re.S):
            macros[m.group(1)] = m.group(2).strip()
    for d in os.listdir(src):
        v = re.search(r"-v(\d+)", d)
        if v and int(v.group(1)) >= 30:
            continue
        for f in os.listdir(f"{src}/{d}"):
            path, out = f"{src}/{d}/{f}", f"{dst}/{d}/{f}"
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not f.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if d.startswith("values"):
                text = fix_values(text, macros)
            else:
                text = re.sub(r"\"@id/", "\"@+id/", text)
                text = re.sub(r"\s(android|app):lStar=\"[^\"]*\"", "", text)
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), "@null"), text)
            open(out, "w", encoding="utf-8").write(text)


def read_rtxt(path):
    rows = []
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            rows.append(parts)
    return rows


def write_r(package, rows, values):
    types = {}
    for kind, rtype, name, value in rows:
        value = values.get((rtype, name), value.strip())
        types.setdefault(rtype, []).append((kind, name, value))
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(types):
        lines.append(f"  public static final class {rtype} {{")
        for kind, name, value in types[rtype]:
            lines.append(f"    public static final {kind} {name} = {value.replace('{', '{ ').replace('}', ' }') if kind == 'int[]' else value};")
        lines.append("  }")
    lines.append("}")
    out = f"{GEN}/{package.replace('.', '/')}/R.java"
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    overlays = [d for d in sys.argv[1:] if d]
    aars = sorted(glob.glob(f"{AAR_DIR}/*.aar"))
    # AAR classes go onto the class path once after each clean of target/classes.
    for aars_of, classes in ((aars, "classes"), (sorted(glob.glob(f"{T}/aar/test/*.aar")), "test-classes")):
        marker = f"{T}/{classes}/.aar-classes"
        if not os.path.exists(marker):
            for aar in aars_of:
                unpack(aar, classes)
            os.makedirs(os.path.dirname(marker), exist_ok=True)
            open(marker, "w").close()
    inputs = aars + ["src/main/res", "src/main/AndroidManifest.xml", "src/main/assets", "build/resources.py"] + overlays
    if os.path.exists(STAMP) and os.path.exists(f"{GEN}") and newest(inputs) <= os.path.getmtime(STAMP) \
            and open(STAMP).read() == " ".join(overlays):
        print("resources: up to date")
        return
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = f"{X_DIR}/{name}"
        if os.path.isdir(f"{out}/res") and os.listdir(f"{out}/res"):
            dst = f"{RES_DIR}/{name}"
            if not os.path.isdir(dst):
                fix_res(f"{out}/res", dst)
            libs.append((name, out, dst))
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(f"{T}/aapt-gen", exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
           "-J", f"{T}/aapt-gen", "--output-text-symbols", T, "-F", f"{T}/resources.ap_"]
    for overlay in overlays:
        cmd += ["-S", overlay]
    if os.path.isdir("src/main/res"):
        cmd += ["-S", "src/main/res"]
    for _, _, dst in libs:
        cmd += ["-S", dst]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("resources: aapt failed")
    app_rows = read_rtxt(f"{T}/R.txt")
    values = {(t, n): v.strip() for _, t, n, v in app_rows}
    for package in APP_R_PACKAGES:
        write_r(package, app_rows, values)
    in_tree = {os.path.dirname(p)[len("src/main/java/"):].replace("/", ".")
               for p in glob.glob("src/main/java/**/R.java", recursive=True)}
    placeholder = 0x7fff0000
    for name, out, _ in libs + [(n, o, None) for n, o in ((os.path.basename(a)[:-4], f"{X_DIR}/{os.path.basename(a)[:-4]}") for a in aars)
                               if not os.path.isdir(f"{o}/res") or not os.listdir(f"{o}/res")]:
        rtxt, manifest = f"{out}/R.txt", f"{out}/AndroidManifest.xml"
        if not os.path.exists(rtxt) or not os.path.exists(manifest) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read()).group(1)
        if package in APP_R_PACKAGES or package in in_tree:
            continue
        rows = read_rtxt(rtxt)
        for kind, rtype, n, v in rows:
            if (rtype, n) not in values and kind == "int" and rtype != "styleable":
                values[(rtype, n)] = hex(placeholder)
                placeholder += 1
        write_r(package, rows, values)
    open(STAMP, "w").write(" ".join(overlays))
    print(f"resources: linked {len(libs)} library res dirs, {len(app_rows)} symbols")


if __name__ == "__main__":
    main()
