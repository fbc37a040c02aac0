// Android build steps that plain Maven lacks (run in generate-sources by gmavenplus):
// resolves the AARs named in the pom, unpacks their classes into the build output, compiles
// their resources with the app's through Debian's aapt into a resources APK, writes the R
// classes of the app and of each library, and the Robolectric test configuration.
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def aarDir = new File(target, 'aar')
def gen = new File(target, 'generated-sources/r')
def system = session.container.lookup(RepositorySystem)

def unzip = { File zip, File dest, Closure<Boolean> want ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || !want(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { o -> z.getInputStream(e).withCloseable { o << it } }
        }
    }
}

def resolve = { String coords ->
    def (g, a, v) = coords.split(':')
    def req = new ArtifactRequest(new DefaultArtifact(g, a, 'aar', v), project.remoteProjectRepositories, null)
    system.resolveArtifact(session.repositorySession, req).artifact.file
}

def unpack = { String list, File classDest ->
    list.trim().split(/\s+/).collect { coords ->
        def dir = new File(aarDir, coords.replace(':', '_'))
        if (!dir.exists()) {
            unzip(resolve(coords), dir, { true })
        }
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.toList() ?: [])
        jars.findAll { it.exists() && it.name.endsWith('.jar') }.each { jar ->
            unzip(jar, classDest, { it.endsWith('.class') || !it.startsWith('META-INF') })
        }
        dir
    }
}

def libs = unpack(project.properties['aar.main'], classes)
unpack(project.properties['aar.test'], testClasses)

// aapt v1 rejects a few newer forms in the library resources: rewrite them in the unpacked copy.
libs.each { dir ->
    def res = new File(dir, 'res')
    if (!res.exists()) return
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def fixed = text
        if (f.parentFile.name.startsWith('values')) {
            fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            fixed = fixed.replaceAll(/<attr\b[^>]*>/) { String tag ->
                tag.contains('name="android:') ? tag.replaceAll(/\s+format="[^"]*"/, '') : tag
            }
        }
        if (f.parentFile.name.startsWith('layout')) {
            fixed = fixed.replaceAll(/"@id\//, '"@+id/')
        }
        if (fixed != text) f.setText(fixed, 'UTF-8')
    }
}

def manifest = new File(base, 'src/main/AndroidManifest.xml')
def symbols = new File(target, 'symbols')
[gen, symbols].each { it.mkdirs() }
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', gen.path, '--output-text-symbols', symbols.path,
           '-F', new File(target, 'resources.ap_').path, '-S', new File(base, 'src/main/res').path]
libs.each { dir -> if (new File(dir, 'res').exists()) cmd += ['-S', new File(dir, 'res').path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new IllegalStateException('aapt failed:\n' + err)

// Each library's R class from its own R.txt, each id taken from the merged table.
def merged = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(\S+) (\S+) (\S+) (.*)$/
    if (m) merged[m[0][2] + ' ' + m[0][3]] = m[0][4]
}
libs.each { dir ->
    def rtxt = new File(dir, 'R.txt')
    if (!rtxt.exists() || rtxt.length() == 0) return
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    def types = [:].withDefault { [] }
    rtxt.eachLine { line ->
        def m = line =~ /^(\S+) (\S+) (\S+) (.*)$/
        if (!m) return
        def (kind, type, name) = [m[0][1], m[0][2], m[0][3]]
        def value = merged[type + ' ' + name] ?: (kind == 'int[]' ? '{ }' : '0')
        types[type] << "    public static final ${kind} ${name} = ${value};"
    }
    def out = new File(gen, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.withWriter('UTF-8') { w ->
        w << "package ${pkg};\n\npublic final class R {\n"
        types.each { type, fields ->
            w << "  public static final class ${type} {\n" << fields.join('\n') << "\n  }\n"
        }
        w << "}\n"
    }
}
project.addCompileSourceRoot(gen.path)

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.absolutePath}\n" +
        "android_resource_apk=${new File(target, 'resources.ap_').absolutePath}\n" +
        "android_custom_package=sdrw.cich.hxdwchy\n"
