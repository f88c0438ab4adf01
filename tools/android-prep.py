#!/usr/bin/env python3
"""generate-sources step of the Maven build (run by maven-antrun-plugin).

1. Unpacks every AAR copied by maven-dependency-plugin (target/aar/{main,test}) and
   extracts its classes.jar and libs/*.jar into target/classes or target/test-classes
   (keeping META-INF/*.kotlin_module and META-INF/services), so that kotlinc, javac and
   surefire find them on their usual class paths. The AARs in JETIFY are rewritten from
   android.support to AndroidX by the served Jetifier first.
2. Rewrites the unpacked AAR resources that Debian's aapt (v1, API 29 platform) cannot read.
3. Runs aapt: R.java for the app package and every package in tools/r-packages.txt and the
   AARs' own packages, plus target/aapt/resources.ap_ for Robolectric.
4. Mirrors src/main/java into target/src as symlinks, leaving out every file named in
   not-in-build.txt (the files not in the build yet).
5. Writes Robolectric's com/android/tools/test_config.properties.
"""
import os, re, shutil, subprocess, sys, urllib.request, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'in.redbus.android'
PLATFORM = '/usr/share/android-framework-res/framework-res.apk'
# AARs whose resources are not handed to aapt (the legacy support library duplicates AndroidX's attributes)
NO_RES = re.compile(r'^(appcompat-v7|design|support-|cardview-v7|recyclerview-v7|coordinatorlayout-28|viewpager-28|swiperefreshlayout-28|localbroadcastmanager-28|constraint-layout-1|collections-28|react-android)')


# AARs fetched without their POM's model: maps-compose's POM imports a Compose BOM that the
# registry lacks, so Maven cannot take it as a dependency (its own dependencies are in pom.xml)
DIRECT = ['com.google.maps.android:maps-compose:6.4.1']


def fetch_direct():
    d = os.path.join(T, 'aar', 'main')
    os.makedirs(d, exist_ok=True)
    for c in DIRECT:
        g, a, v = c.split(':')
        f = os.path.expanduser(f'~/.m2/repository/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.aar')
        if not os.path.exists(f):   # Maven's dependency:get reads the POM too: fetch the file itself
            os.makedirs(os.path.dirname(f), exist_ok=True)
            urllib.request.urlretrieve(f'https://repo.maven.apache.org/maven2/{g.replace(".", "/")}/{a}/{v}/{a}-{v}.aar', f)
        if not os.path.exists(os.path.join(d, f'{a}-{v}.aar')):
            shutil.copy2(f, d)


# AARs built on the support library whose classes the app uses with AndroidX (the original build jetified them):
# unpacked from a copy that the served Jetifier (copied to target/jetifier by the pom) rewrote to AndroidX
JETIFY = re.compile(r'^(expandablerecyclerview|caldroid)-')


def jetify(aar):
    out = os.path.join(T, 'jetified', os.path.basename(aar))
    if not (os.path.exists(out) and os.path.getmtime(out) >= os.path.getmtime(aar)):
        os.makedirs(os.path.dirname(out), exist_ok=True)
        java = os.path.join(os.environ['JAVA_HOME'], 'bin', 'java') if os.environ.get('JAVA_HOME') else 'java'
        subprocess.run([java, '-cp', os.path.join(T, 'jetifier', '*'), os.path.join(ROOT, 'tools/Jetify.java'), aar, out],
                       check=True)
    return out


def unpack(kind):
    src = os.path.join(T, 'aar', kind)
    dest_classes = os.path.join(T, 'classes' if kind == 'main' else 'test-classes')
    os.makedirs(dest_classes, exist_ok=True)
    out = []
    if not os.path.isdir(src):
        return out
    for f in sorted(os.listdir(src)):
        if not f.endswith('.aar'):
            continue
        aar = os.path.join(src, f)
        if JETIFY.match(f):
            aar = jetify(aar)
        d = os.path.join(src, f[:-4])
        stamp = os.path.join(d, '.stamp')
        if not (os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar)
                and os.path.exists(os.path.join(dest_classes, '.aar-' + f[:-4]))):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            jars = [os.path.join(d, 'classes.jar')] if os.path.exists(os.path.join(d, 'classes.jar')) else []
            libs = os.path.join(d, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
            for j in jars:
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith('/'):
                            continue
                        if n.startswith('META-INF/') and not (n.endswith('.kotlin_module') or n.startswith('META-INF/services/')):
                            continue
                        z.extract(n, dest_classes)
            if os.path.isdir(os.path.join(d, 'res')):
                sanitize(os.path.join(d, 'res'))
            open(stamp, 'w').close()
            open(os.path.join(dest_classes, '.aar-' + f[:-4]), 'w').close()
        out.append((f[:-4], d))
    return out


# attributes the API 29 platform lacks, dropped from AAR resources
NEW_ATTRS = ['lStar', 'fontVariationSettings_not', 'windowSplashScreenBackground', 'windowSplashScreenAnimatedIcon',
             'windowSplashScreenAnimationDuration', 'windowSplashScreenIconBackgroundColor', 'windowSplashScreenBehavior',
             'enforceNavigationBarContrast_not', 'dialogCornerRadius_not', 'windowLayoutInDisplayCutoutMode_not',
             'textFontWeight_not', 'fontWeight_not', 'handwritingBoundsOffsetLeft', 'handwritingBoundsOffsetTop',
             'handwritingBoundsOffsetRight', 'handwritingBoundsOffsetBottom', 'accessibilityDataSensitive',
             'focusedByDefault_not', 'lineBreakStyle', 'lineBreakWordStyle', 'preferKeepClear', 'allowClickWhenDisabled',
             'windowBackgroundBlurRadius', 'windowBlurBehindRadius', 'windowBlurBehindEnabled', 'splitMotionEvents_not',
             'requestedHorizontalAccuracy', 'autoHandwritingEnabled', 'showWhenLocked_not', 'isCredential']
NEW_ATTR_RE = re.compile(r'android:(%s)\b' % '|'.join(a for a in NEW_ATTRS if not a.endswith('_not')))


def sanitize(res):
    # the API 29 platform can't link resources meant for API 30 and later
    for d in os.listdir(res):
        if re.search(r'-v(3\d|[4-9]\d)\b', d):
            shutil.rmtree(os.path.join(res, d))
    # aapt v1 has no <macro>: put each macro's value where it is used
    macros = {}
    for dirpath, _, files in os.walk(res):
        for fn in files:
            if fn.endswith('.xml'):
                t = open(os.path.join(dirpath, fn), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2).strip()
    for _ in range(5):
        for k, v in macros.items():
            if v.startswith('@macro/'):
                macros[k] = macros.get(v[7:], v)
    for dirpath, _, files in os.walk(res):
        for fn in files:
            if not fn.endswith('.xml'):
                continue
            p = os.path.join(dirpath, fn)
            t = open(p, encoding='utf-8').read()
            o = t
            if macros:
                t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
                t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
            if '/layout' in dirpath or '/xml' in dirpath:
                t = t.replace('"@id/', '"@+id/')  # aapt v1 can't link a forward @id reference
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
            # drop items and attributes that name attributes the platform lacks
            t = re.sub(r'\s*<item name="android:(%s)"[^>]*>[^<]*</item>' % '|'.join(a for a in NEW_ATTRS if not a.endswith('_not')), '', t)
            t = re.sub(r'\s*<attr name="android:(%s)"\s*/>' % '|'.join(a for a in NEW_ATTRS if not a.endswith('_not')), '', t)
            t = re.sub(r'\s+android:(%s)="[^"]*"' % '|'.join(a for a in NEW_ATTRS if not a.endswith('_not')), '', t)
            if '<declare-styleable' in t:
                def fix(m):
                    seen = set()
                    def one(a):
                        name = a.group(1)
                        if name in seen:
                            return ''
                        seen.add(name)
                        s = a.group(0)
                        if name.startswith('android:'):
                            s = re.sub(r'\s+format="[^"]*"', '', s)
                        return s
                    return re.sub(r'<attr\b[^>]*?name="([^"]+)"[^>]*?(/>|>.*?</attr>)', one, m.group(0), flags=re.S)
                t = re.sub(r'<declare-styleable.*?</declare-styleable>', fix, t, flags=re.S)
            if t != o:
                open(p, 'w', encoding='utf-8').write(t)


def aar_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    g = re.search(r'package="([^"]+)"', open(m, encoding='utf-8', errors='replace').read())
    return g.group(1) if g else None


def run_aapt(main_aars, gen=None, apk=None):
    res_dirs = [os.path.join(ROOT, 'src/main/res')]
    aar_rtxt = {}  # package -> AAR R.txt (the names the library's own code reads)
    for name, d in main_aars:
        r = os.path.join(d, 'res')
        has_r = os.path.isdir(r) and os.listdir(r)
        rtxt = os.path.join(d, 'R.txt')
        if has_r and not NO_RES.match(name):   # (their classes still get an R: the app's ids under the names they read)
            res_dirs.append(r)
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            p = aar_package(d)
            if p and p != APP_PACKAGE:
                aar_rtxt.setdefault(p, []).append(rtxt)
    extra = os.path.join(ROOT, 'tools/r-packages.txt')
    own = set()
    if os.path.exists(extra):
        own = {l.strip() for l in open(extra) if l.strip() and not l.startswith('#')} - {APP_PACKAGE}
    gen = gen or os.path.join(T, 'generated-sources/aapt')
    apk = apk or os.path.join(T, 'aapt/resources.ap_')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(os.path.dirname(apk), exist_ok=True)
    os.makedirs(os.path.join(ROOT, 'src/main/res'), exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', PLATFORM, '-J', gen,
           '--output-text-symbols', os.path.dirname(apk), '-F', apk]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    for r in res_dirs:
        cmd += ['-S', r]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    # aapt v1's --extra-packages writes the whole R (~4 MB) once per package. Instead, as the Android
    # Gradle plugin does, each library package gets the names of its own R.txt and each of the app's
    # other packages the names the code reads, all with the app's ids.
    app = read_rtxt(os.path.join(os.path.dirname(apk), 'R.txt'))
    used = used_names()
    for pkg in sorted(set(aar_rtxt) | own):
        entries, styleables = {}, {}
        for rt in aar_rtxt.get(pkg, []):
            lib = read_rtxt(rt)
            for (typ, name), v in lib['int'].items():
                if typ == 'styleable':
                    continue
                entries[(typ, name)] = app['int'].get((typ, name), 0)
            for sname, ids in lib['arrays'].items():
                styleables[sname] = library_styleable(sname, ids, lib, app)
        if pkg in own:
            for typ, name in used:
                if typ == 'styleable':
                    for s in app['arrays']:
                        if name == s or name.startswith(s + '_'):
                            styleables.setdefault(s, [a for a in app['attrs_of'][s] if a[0] is not None])
                elif (typ, name) in app['int']:
                    entries.setdefault((typ, name), app['int'][(typ, name)])
        write_r(gen, pkg, entries, styleables)


def read_rtxt(path):
    ints, arrays, order = {}, {}, {}
    for line in open(path):
        p = line.split()
        if len(p) < 4:
            continue
        if p[0] == 'int':
            ints[(p[1], p[2])] = int(p[3], 10 if p[1] == 'styleable' else 16)  # a styleable's index is decimal
        elif p[0] == 'int[]':
            body = line[line.index('{') + 1:line.rindex('}')]
            arrays[p[2]] = [int(x, 16) for x in body.replace(',', ' ').split()]
    attrs_of = {}
    for s, ids in arrays.items():
        names = [None] * len(ids)
        for (typ, name), v in ints.items():
            if typ == 'styleable' and name.startswith(s + '_') and v < len(ids) and names[v] is None:
                names[v] = name[len(s) + 1:]
        attrs_of[s] = [(n, i) for n, i in zip(names, ids)]
    return {'int': ints, 'arrays': arrays, 'attrs_of': attrs_of}


def library_styleable(sname, ids, lib, app):
    out = []
    for n, i in lib['attrs_of'][sname]:
        if n is None:
            continue
        if n.startswith('android_'):
            out.append((n, i))  # platform ids are final in the library's R.txt
        else:
            out.append((n, app['int'].get(('attr', n), 0)))
    return out


def used_names():
    pat = re.compile(rb'\b\w*R\w*\.(\w+)\.(\w+)')  # also R read through an import alias (CoreUiR.string.x, RB.string.x)
    used = set()
    src = os.path.join(ROOT, 'src/main/java')
    for dirpath, _, files in os.walk(src):
        for fn in files:
            if fn.endswith(('.kt', '.java')):
                text = open(os.path.join(dirpath, fn), 'rb').read()
                for m in pat.finditer(text):
                    used.add((m.group(1).decode(), m.group(2).decode()))
                # a type imported on its own (import x.R.string, then string.name)
                for typ in set(re.findall(rb'^import\s+[\w.]+\.R\.(\w+)\s*;?\s*$', text, re.M)):
                    for m in re.finditer(rb'(?<![\w.])' + typ + rb'\.(\w+)', text):
                        used.add((typ.decode(), m.group(1).decode()))
    return used


def write_r(gen, pkg, entries, styleables):
    types = {}
    for (typ, name), v in entries.items():
        types.setdefault(typ, []).append((name, v))
    out = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(set(types) | ({'styleable'} if styleables else set())):
        out.append('  public static final class %s {' % typ)
        for name, v in sorted(types.get(typ, [])):
            out.append('    public static final int %s = 0x%08x;' % (name, v))
        if typ == 'styleable':
            for s, attrs in sorted(styleables.items()):
                attrs = sorted(attrs, key=lambda a: a[1] & 0xffffffff)
                out.append('    public static final int[] %s = { %s };' % (s, ', '.join('0x%08x' % i for _, i in attrs)))
                for idx, (n, _) in enumerate(attrs):
                    out.append('    public static final int %s_%s = %d;' % (s, n, idx))
        out.append('  }')
    out.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('\n'.join(out) + '\n')


def mirror():
    src = os.path.join(ROOT, 'src/main/java')
    dst = os.path.join(T, 'src')
    listed = set()
    lf = os.path.join(ROOT, 'not-in-build.txt')
    if os.path.exists(lf):
        listed = {l.strip() for l in open(lf) if l.strip() and not l.startswith('#')}
    want = set()
    for dirpath, _, files in os.walk(src):
        for fn in files:
            if fn.endswith(('.kt', '.java')):
                rel = os.path.relpath(os.path.join(dirpath, fn), src)
                if rel not in listed:
                    want.add(rel)
    have = set()
    for dirpath, _, files in os.walk(dst):
        for fn in files:
            have.add(os.path.relpath(os.path.join(dirpath, fn), dst))
    for rel in have - want:
        os.remove(os.path.join(dst, rel))
    for rel in want - have:
        p = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(p), exist_ok=True)
        os.symlink(os.path.join(src, rel), p)
    print(f'android-prep: {len(want)} source files in the build, {len(listed)} listed in not-in-build.txt')


def test_config():
    d = os.path.join(T, 'test-classes/com/android/tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n')
        f.write(f'android_merged_resources={ROOT}/src/main/res\n')
        f.write(f'android_merged_assets={ROOT}/src/main/assets\n')
        f.write(f'android_resource_apk={T}/aapt/resources.ap_\n')
        f.write(f'android_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    if len(sys.argv) > 1 and sys.argv[1] == '--aapt-check':
        # resources only, into a folder of one's own (default /tmp/aapt-check): leaves the build's files alone
        out = sys.argv[2] if len(sys.argv) > 2 else '/tmp/aapt-check'
        aars = [(f, os.path.join(T, 'aar/main', f)) for f in sorted(os.listdir(os.path.join(T, 'aar/main')))
                if os.path.isdir(os.path.join(T, 'aar/main', f))]
        run_aapt(aars, os.path.join(out, 'gen'), os.path.join(out, 'resources.ap_'))
        print('aapt: ok, R classes in', os.path.join(out, 'gen'))
        sys.exit(0)
    fetch_direct()
    main_aars = unpack('main')
    unpack('test')
    run_aapt(main_aars)
    mirror()
    test_config()
