// The Android part of the Maven build (DESIGN.md 3 and 4), run by gmavenplus in generate-sources.
//  1. Each AAR dependency is unpacked under target/aars/; its classes.jar (and libs/*.jar) take the
//     AAR's place on the compile and test class paths.
//  2. The resource table: public.xml pins the ids of the committed R.java files, Debian's aapt links
//     src/main/res with every AAR's res/ against framework-res.apk into target/android-resources/.
//  3. R classes of the AAR packages whose R.java is not committed, from each AAR's R.txt with the
//     table's values, go to target/generated-sources/aapt.
//  4. com/android/tools/test_config.properties tells Robolectric where the table, manifest and assets are.
import java.util.zip.ZipFile

def log = { msg -> println "[android] $msg" }
File base = project.basedir
File target = new File(project.build.directory)
String appPackage = 'com.application.continuex'
def committedR = ['com/application/continuex/R.java', 'androidx/viewpager/R.java', 'coil3/core/R.java',
                  'com/chuckerteam/chucker/R.java']

// ---- 1. AARs -------------------------------------------------------------------------------------
// The profile android-libraries names the AARs; their graph is resolved here, Gradle's way: the
// highest version asked for wins, a version the profile names is kept, and an artifact that a POM
// names as a jar but that is published as an AAR is taken as the AAR.
def system = session.container.lookup(org.eclipse.aether.RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def interpolate = { String v -> v?.replaceAll(/\$\{([^}]+)\}/) { all, k -> project.properties[k] ?: all } }
def newer = { String a, String b -> new org.apache.maven.artifact.versioning.ComparableVersion(a).compareTo(new org.apache.maven.artifact.versioning.ComparableVersion(b)) > 0 }
def lowerBound = { String v -> v.startsWith('[') || v.startsWith('(') ? v.substring(1).split(',')[0].replaceAll(/[\])]/, '').trim() : v }
def fixed = project.artifacts.collectEntries { ["${it.groupId}:${it.artifactId}".toString(), it] }
def chosen = [:]   // g:a -> [version, scope, type]
def pinned = [] as Set
def queue = []
def want = { String g, String a, String v, String scope, String type, boolean pin ->
    String key = "$g:$a"
    if (fixed.containsKey(key) || !v) return
    def c = chosen[key]
    if (c == null || (!pinned.contains(key) && (pin || newer(v, c.version)))) {
        chosen[key] = [version: v, scope: c?.scope == 'compile' ? 'compile' : scope, type: type ?: c?.type]
        if (pin) pinned << key
        queue << key
    } else if (scope == 'compile' && c.scope != 'compile') {
        c.scope = 'compile'
        queue << key
    }
}
project.model.profiles.find { it.id == 'android-libraries' }.dependencies.each { d ->
    want(d.groupId, d.artifactId, interpolate(d.version), d.scope ?: 'compile', d.type, true)
}
while (queue) {
    String key = queue.remove(0)
    def c = chosen[key]
    def (g, a) = key.split(':')
    def desc = system.readArtifactDescriptor(repoSession, new org.eclipse.aether.resolution.ArtifactDescriptorRequest(
            new org.eclipse.aether.artifact.DefaultArtifact(g, a, 'pom', c.version), repos, null))
    desc.dependencies.each { dep ->
        if (dep.optional || !(dep.scope in ['compile', 'runtime', ''])) return
        def da = dep.artifact
        want(da.groupId, da.artifactId, lowerBound(da.version), c.scope, da.extension == 'aar' ? 'aar' : null, false)
    }
}
def fetch = { String g, String a, String v, String ext ->
    try {
        system.resolveArtifact(repoSession, new org.eclipse.aether.resolution.ArtifactRequest(
                new org.eclipse.aether.artifact.DefaultArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (org.eclipse.aether.resolution.ArtifactResolutionException e) { null }
}
def resolved = project.artifacts.findAll { it.type == 'aar' }.collect { [g: it.groupId, a: it.artifactId + '-classes', v: it.version, scope: it.scope, file: it.file] }
def unresolved = []
chosen.each { key, c ->
    def (g, a) = key.split(':')
    String first = c.type == 'aar' ? 'aar' : 'jar'
    File f = fetch(g, a, c.version, first) ?: fetch(g, a, c.version, first == 'aar' ? 'jar' : 'aar')
    if (f == null) unresolved << "$key:${c.version}" else resolved << [g: g, a: a, v: c.version, scope: c.scope, file: f]
}
if (unresolved) throw new RuntimeException("cannot resolve ${unresolved}")

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
        }
    }
}

// The rewrites Debian's aapt (API 29's framework-res) needs in a copy of a library's res (DESIGN.md, facts).
def fixLibraryRes = { File res ->
    res.listFiles().findAll { it.directory && it.name =~ /-v(3[1-9]|[4-9]\d)(-|$)/ }.each { it.deleteDir() }
    res.eachFileRecurse { File f ->
        if (!f.name.endsWith('.xml')) return
        String dirName = f.parentFile.name
        String t = f.getText('UTF-8'), o = t
        if (dirName.startsWith('values')) {
            t = t.replaceAll(/\s*<attr name="android:lStar"\s*\/>/, '')
            t = t.replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
            t = t.replaceAll(/<attr format="[^"]*" (name="android:[^"]+")/, '<attr $1')
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
        }
        if (dirName.startsWith('color')) t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
        if (dirName.startsWith('layout')) t = t.replace('"@id/', '"@+id/')
        if (t != o) f.setText(t, 'UTF-8')
    }
}

// Each jar joins the resolved artifacts, which the later goals' class paths are made of.
def handler = new org.apache.maven.artifact.handler.DefaultArtifactHandler('jar')
handler.addedToClasspath = true
def classpath = new LinkedHashSet(project.artifacts)
def onClasspath = { String g, String a, String v, String scope, File jar ->
    def art = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, 'jar', null, handler)
    art.file = jar
    classpath << art
}
def libs = []
resolved.each { r ->
    if (!r.file.name.endsWith('.aar')) { onClasspath(r.g, r.a, r.v, r.scope, r.file); return }
    File dir = new File(target, "aars/${r.g}_${r.a}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != r.file.path) {
        dir.deleteDir()
        unzip(r.file, dir)
        if (new File(dir, 'res').isDirectory()) fixLibraryRes(new File(dir, 'res'))
        stamp.text = r.file.path
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.exists()) onClasspath(r.g, r.a, r.v, r.scope, classes)
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jar ->
        onClasspath(r.g, r.a + '-' + (jar.name - '.jar'), r.v, r.scope, jar)
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    String pkg = manifest.exists() ? (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    libs << [dir: dir, pkg: pkg, name: "${r.g}:${r.a}"]
}
project.resolvedArtifacts = classpath

// ---- 2. The resource table -----------------------------------------------------------------------
// Fields of a generated R.java: [type: [name: value]]; styleable arrays keep their literal text.
def parseR = { String text ->
    text = text.replaceAll(/(?s)\/\*.*?\*\//, '').replaceAll(/\/\/[^\n]*/, '')
    def fields = [:].withDefault { [:] }
    // the classes are flat inside R: walk them by their headers
    def headers = (text =~ /(?:public\s+)?static\s+final\s+class\s+(\w+)\s*\{/)
    def starts = []
    while (headers.find()) starts << [name: headers.group(1), at: headers.end()]
    starts.eachWithIndex { h, i ->
        String body = text.substring(h.at, i + 1 < starts.size() ? starts[i + 1].at : text.length())
        (body =~ /public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/).each { all, n, v ->
            fields[h.name][n] = v.startsWith('0x') ? Long.parseLong(v.substring(2), 16) as int : v as int
        }
        (body =~ /(?s)public\s+static\s+(?:final\s+)?int\[\]\s+(\w+)\s*=\s*\{(.*?)\}\s*;/).each { all, n, v ->
            fields[h.name][n] = v.trim().replaceAll(/\s+/, ' ')
        }
    }
    fields
}

File appRes = new File(target, 'android-res/app')
appRes.deleteDir()
appRes.mkdirs()
File srcRes = new File(base, 'src/main/res')
if (srcRes.isDirectory()) {
    srcRes.eachFileRecurse { File f ->
        if (f.file) { File out = new File(appRes, srcRes.toPath().relativize(f.toPath()).toString()); out.parentFile.mkdirs(); out.bytes = f.bytes }
    }
}
File out = new File(target, 'android-resources')
out.mkdirs()

// The merged manifest: the libraries' components, permissions and meta-data join the app's, an
// element of the same kind and name merging into the app's one (as the Android build merges them).
String ANDROID = 'http://schemas.android.com/apk/res/android', TOOLS = 'http://schemas.android.com/tools'
def dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance()
dbf.namespaceAware = true
def doc = dbf.newDocumentBuilder().parse(new File(base, 'src/main/AndroidManifest.xml'))
String applicationId = doc.documentElement.getAttribute('package')
def children = { node -> (0..<node.childNodes.length).collect { node.childNodes.item(it) }.findAll { it instanceof org.w3c.dom.Element } }
def clean
clean = { org.w3c.dom.Element e ->
    def attrs = (0..<e.attributes.length).collect { e.attributes.item(it) }
    attrs.findAll { it.namespaceURI == TOOLS || it.nodeName == 'xmlns:tools' }.each { e.removeAttributeNode(it) }
    attrs.findAll { it.value.contains('${applicationId}') }.each { it.value = it.value.replace('${applicationId}', applicationId) }
    children(e).each { clean(it) }
}
def mergeInto
mergeInto = { org.w3c.dom.Element into, org.w3c.dom.Element from ->
    children(from).each { org.w3c.dom.Element c ->
        if (c.getAttributeNS(TOOLS, 'node') == 'remove' || c.tagName == 'uses-sdk') return
        String name = c.getAttributeNS(ANDROID, 'name')
        def same = children(into).find { it.tagName == c.tagName && (c.tagName == 'application' || it.getAttributeNS(ANDROID, 'name') == name) }
        if (same != null && (name || c.tagName == 'application')) { if (c.tagName != 'uses-permission') mergeInto(same, c); return }
        if (!name && into.tagName != 'manifest' && same != null) return
        def copy = doc.importNode(c, true)
        clean(copy)
        into.appendChild(copy)
    }
}
libs.each { lib ->
    File m = new File(lib.dir, 'AndroidManifest.xml')
    if (m.exists()) mergeInto(doc.documentElement, dbf.newDocumentBuilder().parse(m).documentElement)
}
File manifest = new File(out, 'AndroidManifest.xml')
def tf = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
tf.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, 'yes')
tf.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(manifest))
File assets = new File(target, 'android-assets')
assets.deleteDir()
assets.mkdirs()
([new File(base, 'src/main/assets')] + libs.collect { new File(it.dir, 'assets') }).findAll { it.isDirectory() }.each { File a ->
    a.eachFileRecurse { File f ->
        if (f.file) { File o = new File(assets, a.toPath().relativize(f.toPath()).toString()); o.parentFile.mkdirs(); o.bytes = f.bytes }
    }
}
File apk = new File(out, 'resources.ap_')
File fullR = new File(target, 'android-res/R')
def resDirs = [appRes] + libs.collect { new File(it.dir, 'res') }.findAll { it.isDirectory() }
def aapt = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path, '-I', project.properties['framework.res'],
            '-A', assets.path, '-F', apk.path, '-J', fullR.path, '--custom-package', appPackage]
resDirs.each { aapt += ['-S', it.path] }

def runAapt = { List args ->
    def p = args.execute()
    def err = new StringBuffer(), so = new StringBuffer()
    p.consumeProcessOutput(so, err)
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err.toString().readLines().take(60).join('\n'))
}
// A dry link tells which resources exist. Then public.xml pins the committed ids. aapt insists that
// type 1 be attr unless it stays empty, so every type gets a public id: a type that no committed
// R.java names gets a type id past theirs, its first entry pinned.
fullR.deleteDir()
fullR.mkdirs()
runAapt(aapt.findAll { it != '-F' && it != apk.path })
def present = parseR(new File(fullR, appPackage.replace('.', '/') + '/R.java').text)
def publicIds = new TreeMap<Integer, List>()
def missing = new TreeSet()
committedR.each { rel ->
    parseR(new File(base, 'src/main/java/' + rel).text).each { type, names ->
        if (type == 'styleable') return
        names.each { n, v ->
            if (!(v instanceof Integer)) return
            if (present[type].containsKey(n)) publicIds[v] = [type, n] else missing << "$type/$n"
        }
    }
}
def typeIds = publicIds.collectEntries { id, tn -> [tn[0], id >>> 16 & 0xff] }
int nextType = (typeIds.values().max() ?: 1) + 1
present.keySet().findAll { it != 'styleable' && present[it] && !typeIds.containsKey(it) }.sort().each { type ->
    publicIds[0x7f000000 | (nextType++ << 16)] = [type, present[type].keySet().sort()[0]]
}
// R names a resource such as a style "A.B" as A_B: find the name that res/ gives it
def dotted = [:]
resDirs.each { File d ->
    d.listFiles().findAll { it.name.startsWith('values') }.each { v ->
        v.listFiles().each { f -> (f.getText('UTF-8') =~ /name="([\w.]+\.[\w.]+)"/).each { all, n -> dotted[n.replace('.', '_')] = n } }
    }
}
File publicXml = new File(appRes, 'values/public.xml')
publicXml.parentFile.mkdirs()
publicXml.withWriter('UTF-8') { w ->
    w << '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    publicIds.each { id, tn -> w << "    <public type=\"${tn[0]}\" name=\"${dotted[tn[1]] ?: tn[1]}\" id=\"0x${Integer.toHexString(id)}\" />\n" }
    // ids that only layouts create (@+id) are not yet defined when aapt checks public symbols
    publicIds.values().findAll { it[0] == 'id' }.each { w << "    <item type=\"id\" name=\"${it[1]}\" />\n" }
    w << '</resources>\n'
}
fullR.deleteDir()
fullR.mkdirs()
runAapt(aapt)
File missingList = new File(out, 'missing-resources.txt')
missingList.delete()
if (missing) {
    missingList.text = missing.join('\n') + '\n'
    log "${missing.size()} resources that the committed R.java files name are defined nowhere (${missingList})"
}

// ---- 3. R classes of the AAR packages ------------------------------------------------------------
def table = parseR(new File(fullR, appPackage.replace('.', '/') + '/R.java').text)
committedR.each { rel ->
    parseR(new File(base, 'src/main/java/' + rel).text).each { type, names ->
        names.each { n, v -> if (v instanceof Integer && table[type][n] != null && table[type][n] != v) log "id of $type/$n in $rel differs from the table" }
    }
}
File gen = new File(target, 'generated-sources/aapt')
gen.deleteDir()
def symbols = [:].withDefault { new TreeMap().withDefault { new TreeSet() } }
libs.each { lib ->
    File rtxt = new File(lib.dir, 'R.txt')
    if (!lib.pkg || !rtxt.exists()) return
    if (committedR.contains(lib.pkg.replace('.', '/') + '/R.java')) return
    rtxt.eachLine { line ->
        def parts = line.split(' ', 4)
        if (parts.length >= 3) symbols[lib.pkg][parts[1]] << parts[2]
    }
}
symbols.each { pkg, types ->
    File f = new File(gen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter('UTF-8') { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        types.each { type, names ->
            w << "    public static final class $type {\n"
            names.each { n ->
                def v = table[type][n]
                // android:lStar, dropped from the styleables, reads the library's own lStar (same meaning)
                if (v == null && n.endsWith('_android_lStar')) v = table[type][n - '_android_lStar' + '_lStar']
                if (v instanceof Integer) w << "        public static int $n = 0x${Integer.toHexString(v)};\n"
                else if (v != null) w << "        public static int[] $n = { $v };\n"
            }
            w << "    }\n"
        }
        w << "}\n"
    }
}
project.addCompileSourceRoot(gen.path)

// ---- 4. Where Robolectric finds the table --------------------------------------------------------
File config = new File(out, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
def props = new Properties()
props['android_resource_apk'] = apk.absolutePath
props['android_merged_manifest'] = manifest.absolutePath
props['android_merged_assets'] = assets.absolutePath
props['android_custom_package'] = appPackage
config.withWriter { props.store(it, 'written by build/android.groovy') }
log "resource table: ${apk} (${resDirs.size()} res folders, R of ${symbols.size()} library packages)"
