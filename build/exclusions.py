#!/usr/bin/env python3
"""Usage: python3 build/exclusions.py [--write] [--kotlin] [--errors FILE]   (after one `mvn -q -B test -DskipTests`)
Compiles every .java under src/main/java (plus stubs/ and generated R) with javac alone, drops the files
with errors until the rest compiles, prints counts. --write regenerates src/main/excluded-sources.txt
(keeps the '# duplicates' section). --errors FILE writes the first round's javac errors to FILE.
--kotlin also tries every .kt file (kotlinc from ~/.m2, slower); without it only .kt files already off the list are compiled."""
import subprocess, re, os, sys, tempfile
top = subprocess.check_output(['git','rev-parse','--show-toplevel']).decode().strip()
os.chdir(top)
cpf = os.path.join(top, 'target', 'cp.txt')
if not os.path.exists(cpf) or os.path.getmtime(cpf) < os.path.getmtime('pom.xml'):
    subprocess.run(['mvn','-q','-B','dependency:build-classpath','-Dmdep.outputFile='+cpf], check=True)
import glob
aarjars = []
for d in open(os.path.join(top, 'target', 'aar-dirs.lst')).read().split():
    aarjars += glob.glob(d + '/classes.jar') + glob.glob(d + '/libs/*.jar')
cp = open(cpf).read().strip() + ':' + ':'.join(aarjars)
files = sorted(subprocess.check_output(['find','src/main/java','-name','*.java']).decode().split())
excl_text = open('src/main/excluded-sources.txt').read()
dups = []
if '# duplicates' in excl_text:
    dups = [l.strip() for l in excl_text.split('# duplicates',1)[1].splitlines()[1:] if l.strip() and not l.startswith('#')]
files = [f for f in files if f[len('src/main/java/'):] not in dups]
kt_included = [f for f in subprocess.check_output(['find','src/main/java','-name','*.kt']).decode().split()
               if f[len('src/main/java/'):] not in excl_text.split()]
gen = subprocess.check_output(['find','target/generated-sources/r','stubs','-name','*.java']).decode().split()
out = tempfile.mkdtemp()
cur = set(files)
kts = set(f for f in subprocess.check_output(['find','src/main/java','-name','*.kt']).decode().split()
          if f[len('src/main/java/'):] not in dups) if '--kotlin' in sys.argv else set(kt_included)
errfile = sys.argv[sys.argv.index('--errors')+1] if '--errors' in sys.argv else None
m2 = os.path.expanduser('~/.m2/repository/org/jetbrains')
kc = ':'.join(sorted(glob.glob(m2 + '/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar') + glob.glob(m2 + '/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar')
              + glob.glob(m2 + '/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar') + glob.glob(m2 + '/kotlin/kotlin-script-runtime/2.2.21/*.jar')
              + glob.glob(m2 + '/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar')[-1:] + glob.glob(m2 + '/intellij/deps/trove4j/*/*.jar')[:1]
              + glob.glob(m2 + '/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar')[:1] + glob.glob(m2 + '/annotations/*/annotations-*.jar')[-1:]))
ktout = tempfile.mkdtemp()
errs = ''
for it in range(60):
    changed = False
    if kts:
        subprocess.run(['rm','-rf',ktout]); os.makedirs(ktout)
        r = subprocess.run(['java','-cp',kc,'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler','-no-stdlib','-no-reflect','-nowarn',
                            '-jvm-target','17','-cp',cp,'-d',ktout]+sorted(kts)+sorted(cur)+gen, capture_output=True, text=True)
        if it == 0: errs += r.stderr
        badk = set(m.group(1) for m in re.finditer(r'^(src/main/java/\S+?\.kt):\d+:\d+: error', r.stderr, re.M))
        if r.returncode != 0 and not badk:
            print(r.stderr[-4000:]); sys.exit(1)
        if badk:
            kts -= badk; changed = True; continue
    r = subprocess.run(['javac','-proc:none','-nowarn','-encoding','UTF-8','-Xmaxerrs','100000','-d',out,'-cp',cp+':'+ktout]+sorted(cur)+gen, capture_output=True, text=True)
    if it == 0 or (kts and it == 1): errs += r.stderr
    bad = set(m.group(1) for m in re.finditer(r'^(src/main/java/\S+?\.java):\d+: error', r.stderr, re.M))
    if r.returncode == 0 and not changed: break
    if r.returncode != 0 and not bad:
        print(r.stderr[-4000:]); sys.exit(1)
    cur -= bad
if errfile: open(errfile,'w').write(errs)
print('compiling kotlin files:', len(kts))
kt_included = list(kts)
print('compiling java files:', len(cur), 'of', len(files), '(kotlin included by list:', len(kt_included), ')')
if '--write' in sys.argv:
    allf = sorted(p[len('src/main/java/'):] for p in subprocess.check_output(['find','src/main/java','-type','f']).decode().split())
    ok = set(f[len('src/main/java/'):] for f in cur) | set(f[len('src/main/java/'):] for f in kt_included)
    lines = ['# Files not compiled yet (Ant patterns, relative to src/main/java); this list only shrinks.']
    lines += [f for f in allf if f not in ok and f not in dups]
    if dups:
        lines += ['', '# duplicates: a fuller copy of the same class is built instead (see README)'] + sorted(dups)
    open('src/main/excluded-sources.txt','w').write('\n'.join(lines)+'\n')
    print('wrote src/main/excluded-sources.txt')
