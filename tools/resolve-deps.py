#!/usr/bin/env python3
"""Resolves the Android dependency closure the way Gradle would and writes it,
flat and pinned, into pom.xml between the ANDROID-DEPS markers.

Maven alone cannot resolve AndroidX: exact version ranges between siblings,
AAR artifacts listed without <type>aar</type>, and Gradle BOMs. This script
reads the POMs itself (downloaded with `mvn dependency:get`), lets the highest
requested version win, applies every visited POM's <dependencyManagement> as
constraints, takes the type from <packaging>, and emits one <dependency> per
artifact with a *:* exclusion so that Maven never walks those POMs again.

usage: tools/resolve-deps.py tools/android-deps.txt pom.xml
android-deps.txt lines:  compile g:a:v[:type[:classifier]] | test g:a:v[...]
                         bom g:a:v | force g:a:v | skip g:a
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'


def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            q = p.lower()
            rank = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 2, 'cr': 2}.get(re.sub(r'\d+$', '', q), 3 if q not in ('', 'final', 'release') else 4)
            out.append((1, rank, q))
    while out and out[-1] == (2, 0, ''):
        out.pop()
    return out


def pom_path(g, a, v):
    return os.path.join(M2, g.replace('.', '/'), a, v, f'{a}-{v}.pom')


def fetch(gav):
    g, a, v = gav
    if os.path.exists(pom_path(g, a, v)):
        return True
    r = subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom', '-Dtransitive=false'],
                       stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return os.path.exists(pom_path(g, a, v))


def fetch_all(gavs):
    gavs = [x for x in set(gavs) if not os.path.exists(pom_path(*x))]
    if gavs:
        with ThreadPoolExecutor(6) as ex:
            list(ex.map(fetch, gavs))


def txt(el, name):
    c = el.find(NS + name)
    return c.text.strip() if c is not None and c.text else None


class Pom:
    cache = {}

    @classmethod
    def get(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            cls.cache[k] = Pom(g, a, v) if fetch(k) else None
        return cls.cache[k]

    def __init__(self, g, a, v):
        root = ET.parse(pom_path(g, a, v)).getroot()
        self.g, self.a, self.v = g, a, v
        self.gradle = b'published-with-gradle-metadata' in open(pom_path(g, a, v), 'rb').read()
        self.packaging = txt(root, 'packaging') or 'jar'
        par = root.find(NS + 'parent')
        self.props = {}
        self.dm = {}
        if par is not None:
            pp = Pom.get(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'))
            if pp:
                self.props.update(pp.props)
                self.dm.update(pp.dm)
        self.props.update({'project.version': v, 'project.groupId': g, 'version': v, 'pom.version': v,
                           'project.parent.version': txt(par, 'version') if par is not None else v})
        pr = root.find(NS + 'properties')
        if pr is not None:
            for c in pr:
                self.props[c.tag.replace(NS, '')] = (c.text or '').strip()
        dmel = root.find(NS + 'dependencyManagement/' + NS + 'dependencies')
        if dmel is not None:
            for d in dmel:
                dg, da, dv = self.sub(txt(d, 'groupId')), self.sub(txt(d, 'artifactId')), self.sub(txt(d, 'version'))
                if not dv:
                    continue
                if txt(d, 'scope') == 'import':
                    b = Pom.get(dg, da, exact(dv))
                    if b:
                        for k2, v2 in b.dm.items():
                            self.dm.setdefault(k2, v2)
                else:
                    self.dm[(dg, da)] = exact(dv)
        self.deps = []
        for d in root.findall(NS + 'dependencies/' + NS + 'dependency'):
            scope = txt(d, 'scope') or 'compile'
            if scope not in ('compile', 'runtime') or txt(d, 'optional') == 'true':
                continue
            dg, da = self.sub(txt(d, 'groupId')), self.sub(txt(d, 'artifactId'))
            dv = self.sub(txt(d, 'version')) or self.dm.get((dg, da))
            if not dv:
                print(f'note: no version for {dg}:{da} in {g}:{a}:{v}', file=sys.stderr)
                continue
            self.deps.append((dg, da, exact(dv), txt(d, 'classifier')))

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s


def exact(v):
    v = v.strip()
    if v.startswith('['):
        inner = v.strip('[]()').split(',')
        return (inner[0] or inner[-1]).strip()
    return v


def main(depsfile, pomfile):
    roots, boms, force, skip = [], [], {}, set()
    for line in open(depsfile):
        line = line.split('#')[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        p = coord.split(':')
        if kind == 'bom':
            boms.append(tuple(p[:3]))
        elif kind == 'force':
            force[(p[0], p[1])] = p[2]
        elif kind == 'skip':
            skip.add((p[0], p[1]))
        else:
            roots.append((kind, p[0], p[1], p[2], p[3] if len(p) > 3 else None, p[4] if len(p) > 4 else None))
    fetch_all([r[1:4] for r in roots] + boms)
    bomc = {}
    for b in boms:
        pb = Pom.get(*b)
        bomc.update(pb.dm)
    selected = {}
    for it in range(30):
        req = {}   # (g,a) -> set of versions
        scope = {}
        classifier = {}
        constraints = dict(bomc)
        todo = [(r[1], r[2], r[3], r[0]) for r in roots]
        for r in roots:
            if r[5]:
                classifier[(r[1], r[2])] = r[5]
        seen = set()
        while todo:
            fetch_all([(g, a, selected.get((g, a), v)) for g, a, v, s in todo])
            nxt = []
            for g, a, v, s in todo:
                if (g, a) in skip:
                    continue
                req.setdefault((g, a), set()).add(v)
                if scope.get((g, a)) != 'compile':
                    scope[(g, a)] = s
                vv = selected.get((g, a), v)
                if (g, a, vv, s) in seen:
                    continue
                seen.add((g, a, vv, s))
                pom = Pom.get(g, a, vv)
                if pom is None:
                    print(f'error: no pom for {g}:{a}:{vv}', file=sys.stderr)
                    continue
                for k, cv in pom.dm.items():
                    if k not in constraints or vkey(cv) > vkey(constraints[k]):
                        constraints[k] = cv
                for dg, da, dv, dc in pom.deps:
                    if dc:
                        classifier[(dg, da)] = dc
                    nxt.append((dg, da, dv, s))
            todo = nxt
        new = {}
        for k, vs in req.items():
            cands = list(vs)
            if k in constraints:
                cands.append(constraints[k])
            new[k] = force.get(k) or force.get((k[0], '*')) or max(cands, key=vkey)
        if new == selected:
            break
        selected = new
    fetch_all([(g, a, v) for (g, a), v in selected.items()])
    out = []
    roottype = {(r[1], r[2]): r[4] for r in roots if r[4]}
    for (g, a), v in sorted(selected.items()):
        pom = Pom.get(g, a, v)
        if pom is None:
            print(f'error: dropping {g}:{a}:{v} (no pom)', file=sys.stderr)
            continue
        # Kotlin-multiplatform roots: classes live in the -android / -jvm module they depend on
        if pom.gradle and any(d[1] in (a + '-android', a + '-jvm') for d in pom.deps):
            continue
        typ = roottype.get((g, a)) or ('aar' if pom.packaging == 'aar' else 'jar')
        if pom.packaging == 'pom' and (g, a) not in roottype:
            continue
        out.append((g, a, v, typ, classifier.get((g, a)), scope[(g, a)]))
    lines = []
    for g, a, v, typ, cl, sc in out:
        lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s%s'
                     '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                     % (g, a, v, '<type>aar</type>' if typ == 'aar' else '', f'<classifier>{cl}</classifier>' if cl else '',
                        '<scope>test</scope>' if sc == 'test' else ''))
    text = open(pomfile).read()
    b, e = '<!-- ANDROID-DEPS-BEGIN -->', '<!-- ANDROID-DEPS-END -->'
    i, j = text.index(b) + len(b), text.index(e)
    text = text[:i] + '\n' + '\n'.join(lines) + '\n    ' + text[j:]
    open(pomfile, 'w').write(text)
    print(f'{len(out)} dependencies, {sum(1 for o in out if o[3] == "aar")} AARs', file=sys.stderr)


if __name__ == '__main__':
    main(sys.argv[1], sys.argv[2])
