/*
 * Prepares an Android app for plain Java compilers and Robolectric. main unpacks the resolved AARs
 * into per-library folders and class directories, deletes previously compiled app classes, mirrors
 * the wanted sources into target/src-main, and then links all resources with aapt2. main sets the
 * static fields base, target and frameworkAty first, and every later step reads them.
 * linkResources fills frameworkAttrs before filterXml reads it. Marker files (.unpacked,
 * .aar-<name>) and cached outputs (res-filtered.zip, framework-attrs.txt) let a repeated run skip
 * finished work. The symbol table from the final link feeds writeRClasses, which writes Java R
 * classes under target/generated-sources/r.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin) before the compilers: what the Android Gradle plugin would do.
 * 1. Unpacks the AARs Maven resolved: their classes go to target/classes (test AARs to target/test-classes).
 * 2. Copies src/main/java, less the files named in buildtools/not-built.txt, to target/src-main.
 * 3. Links the resources with aapt2 against the framework: library resources (filtered for API 29) and
 *    src/main/res, with the ids of the first commit's R classes (--stable-ids); writes the APK Robolectric
 *    reads and the R classes of the libraries and of the modules that have none in the sources.
 * Usage: java buildtools/Prepare.java BASEDIR FRAMEWORK_RES_APK
 */
public class Prepare {
    /**
     * main sets these once before any other method runs, and every path below is resolved against
     * them.
     */
    static Path base, target;
    static String frameworkApk;
    /** Libraries whose resources nothing uses and that need unserved libraries to link (Amplify's developer menu). */
    static final Set<String> SKIP_RESOURCES = Set.of("core-2.21.1", "support-compat-28.0.0");
    /**
     * Libraries of which only the classes under a path are taken: the old support library's ContextCompat, which
     * MaterialBetterSpinner calls. Its other classes include copies of some that AndroidX core holds too
     * (android.support.v4.os.ResultReceiver and others), and its resources have the names of AndroidX core's, which
     * they would override.
     */
    static final Map<String, String> ONLY_CLASSES = Map.of("support-compat-28.0.0", "android/support/v4/content/ContextCompat");
    /**
     * writeRClasses gives each of these packages an R class with every field of the linked symbol
     * table, not just one library's own fields.
     */
    static final Set<String> MODULES_WITHOUT_R = Set.of("com.ralsatra.vinscanner", "com.ralsatra.user_guide", "com.ralsatra.location_service", "ai.roo.aws");

    /**
     * The arguments are positional: args[0] is the project directory and args[1] is the framework
     * resource APK, which aapt2 receives as -I. With fewer than two arguments this throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        frameworkApk = args[1];
        target = base.resolve("target");
        List<Path> mainAars = aars(target.resolve("aar-compile.txt"));
        List<Path> testAars = aars(target.resolve("aar-test.txt"));
        // A test AAR that is also on the compile list is removed here, so it is extracted only
        // into target/classes.
        testAars.removeAll(mainAars);
        // LinkedHashMap keeps the compile-list order, which later becomes the order of the -R
        // inputs. Only main AARs are linked; test AARs only supply classes.
        Map<Path, Path> unpacked = new LinkedHashMap<>();
        for (Path aar : mainAars) unpacked.put(aar, unpack(aar, target.resolve("classes")));
        for (Path aar : testAars) unpack(aar, target.resolve("test-classes"));
        // This must run after unpacking, because it removes the androidx/viewpager R classes that
        // unpacking has just copied into target/classes.
        cleanAppClasses();
        copySources();
        linkResources(new ArrayList<>(unpacked.values()));
    }

    /**
     * The file holds one line of entries separated by the platform path separator, and non-.aar
     * entries are dropped. A missing file yields an empty mutable list, so main can still call
     * removeAll on it.
     */
    static List<Path> aars(Path list) throws IOException {
        if (!Files.exists(list)) return new ArrayList<>();
        return Arrays.stream(Files.readString(list).trim().split(File.pathSeparator))
                .filter(s -> s.endsWith(".aar")).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static Path unpack(Path aar, Path classesDir) throws IOException {
        // For example, mylib.aar gives mylib. The same name is the key for ONLY_CLASSES and, as
        // the folder name, for SKIP_RESOURCES.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        // The marker is written only after unzip completes, so an interrupted unpack is redone on
        // the next run.
        Path done = dir.resolve(".unpacked");
        if (!Files.exists(done)) {
            unzip(aar, dir, null);
            Files.writeString(done, "");
        }
        // A second marker, kept per class directory, tracks extraction separately from unpacking.
        // Deleting the class directory removes its marker and forces re-extraction from the
        // already unpacked folder.
        if (!Files.exists(classesDir.resolve(".aar-" + name))) {
            Files.createDirectories(classesDir);
            String only = ONLY_CLASSES.get(name);
            // The jar manifest is not copied. When only is set, just the entries under that prefix
            // are extracted.
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classesDir, "META-INF/MANIFEST.MF", only);
            Path libs = dir.resolve("libs");
            // Jars bundled under the AAR's libs/ folder go into the same directory, with no prefix
            // filter.
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(jar, classesDir, "META-INF/MANIFEST.MF");
            }
            Files.writeString(classesDir.resolve(".aar-" + name), "");
        }
        // Returns the unpacked folder; linkResources later reads its res, R.txt and
        // AndroidManifest.xml.
        return dir;
    }

    /**
     * skip names one exact entry to leave out; null leaves none out, because equals(null) is
     * false.
     */
    static void unzip(Path zip, Path to, String skip) throws IOException {
        unzip(zip, to, skip, null);
    }

    /** With only set, just the entries whose names start with it. */
    static void unzip(Path zip, Path to, String skip, String only) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries need no handling, since createDirectories on each file's
                // parent builds the tree. Names containing ".." are skipped as well.
                if (e.isDirectory() || e.getName().equals(skip) || e.getName().contains("..")) continue;
                // This is a raw prefix match: "a/b/C" matches a/b/C.class and a/b/C$1.class, but
                // also a/b/CFoo.class.
                if (only != null && !e.getName().startsWith(only)) continue;
                Path out = to.resolve(e.getName());
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes. REPLACE_EXISTING lets a later jar's class
                // overwrite an earlier one with the same path.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Drops the classes compiled from the sources last time, so that a file taken out of the build leaves none behind. */
    static void cleanAppClasses() throws IOException {
        Path classes = target.resolve("classes");
        // Whole package trees are removed, including any library classes unpacked into them.
        for (String dir : List.of("ai/roo", "com/dalbevel", "com/evvitia", "com/ralsatra", "com/tbuonomo", "ja", "roo", "stubs")) deleteTree(classes.resolve(dir));
        // the classes of the stand-ins in stubs/<name>/src, which may share packages with the libraries
        try (Stream<Path> dirs = Files.list(base.resolve("stubs"))) {
            for (Path stub : dirs.map(d -> d.resolve("src")).filter(Files::isDirectory).collect(Collectors.toList()))
                try (Stream<Path> s = Files.walk(stub)) {
                    for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        // For example, stubs/x/src/org/foo/Bar.java gives rel org/foo/Bar. The
                        // loop then deletes classes/org/foo/Bar.class and Bar$*.class and leaves
                        // the other classes in that package alone.
                        String rel = stub.relativize(p).toString().replaceAll("\\.(java|kt)$", "");
                        Path dir = classes.resolve(rel).getParent();
                        String name = classes.resolve(rel).getFileName().toString();
                        if (Files.isDirectory(dir)) try (Stream<Path> c = Files.list(dir)) {
                            // Pattern.quote keeps the name literal, and the suffix must be empty
                            // or start with $, so Bar does not match BarBaz.class.
                            for (Path f : c.filter(f -> f.getFileName().toString().matches(Pattern.quote(name) + "(\\$.*)?\\.class")).collect(Collectors.toList())) Files.delete(f);
                        }
                    }
                }
        }
        // With these deleted, any R for this package comes from writeRClasses with the linked ids.
        Path viewpager = classes.resolve("androidx/viewpager");
        if (Files.isDirectory(viewpager)) try (Stream<Path> s = Files.list(viewpager)) {
            for (Path p : s.filter(f -> f.getFileName().toString().matches("R(\\$.*)?\\.class")).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse ordering visits children before their parents, so each directory is already
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /** src/main/java less buildtools/not-built.txt into target/src-main (only what changed is copied). */
    static void copySources() throws IOException {
        // Entries are paths relative to the project directory with forward slashes, for example
        // src/main/java/com/x/Foo.kt. Blank lines and lines starting with # are ignored, and the
        // file must exist.
        Set<String> left = Files.readAllLines(base.resolve("buildtools/not-built.txt")).stream()
                .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        Path src = base.resolve("src/main/java"), out = target.resolve("src-main");
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes are turned into slashes so the lookup also matches on Windows.
                String rel = base.relativize(p).toString().replace('\\', '/');
                if (left.contains(rel)) continue;
                Path o = out.resolve(src.relativize(p).toString());
                wanted.add(o);
                // A file is copied when its output is missing, older or a different size.
                // COPY_ATTRIBUTES carries the modification time across, so the next run skips an
                // unchanged file.
                if (!Files.exists(o) || Files.getLastModifiedTime(o).compareTo(Files.getLastModifiedTime(p)) < 0
                        || Files.size(o) != Files.size(p)) {
                    Files.createDirectories(o.getParent());
                    Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Stand-ins for libraries the registry does not serve: stubs/<name>/src beside the sources (not the server).
        try (Stream<Path> dirs = Files.list(base.resolve("stubs"))) {
            // Folders named server are left out. Every other stubs/<name>/src tree goes into the
            // same output root as src/main/java.
            for (Path stub : dirs.filter(d -> !d.getFileName().toString().equals("server")).map(d -> d.resolve("src")).filter(Files::isDirectory).collect(Collectors.toList()))
                try (Stream<Path> s = Files.walk(stub)) {
                    for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        Path o = out.resolve(stub.relativize(p).toString());
                        wanted.add(o);
                        if (!Files.exists(o) || Files.getLastModifiedTime(o).compareTo(Files.getLastModifiedTime(p)) < 0 || Files.size(o) != Files.size(p)) {
                            Files.createDirectories(o.getParent());
                            Files.copy(p, o, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                        }
                    }
                }
        }
        // Any output file not produced in this run is deleted, for example a source just added to
        // not-built.txt. Empty directories remain.
        if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(p)) Files.delete(p);
        }
    }

    // ---------------------------------------------------------------- resources

    static Set<String> frameworkAttrs;

    /**
     * libs are the unpacked folders of compile AARs, in classpath order.
     */
    static void linkResources(List<Path> libs) throws Exception {
        Path res = target.resolve("res");
        Files.createDirectories(res);
        // This must be set before filterLibraryRes runs, because filterXml reads the static set.
        frameworkAttrs = frameworkAttrs(res);
        // stableIds runs here, before any library is compiled. The link writes the APK
        // (resources.ap_) and R.txt, the symbol table writeRClasses reads.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", frameworkApk,
                "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--stable-ids", stableIds(res, libs).toString(), "--auto-add-overlay", "--no-version-vectors",
                "-o", res.resolve("resources.ap_").toString(), "--output-text-symbols", res.resolve("R.txt").toString()));
        Map<String, Path> libPackages = new LinkedHashMap<>();
        for (Path lib : libs) {
            Path libRes = lib.resolve("res");
            // A library adds resources only if its res folder holds at least one file and it is
            // not in SKIP_RESOURCES. Its R.txt is read below either way.
            if (Files.isDirectory(libRes) && !isEmpty(libRes) && !SKIP_RESOURCES.contains(lib.getFileName().toString())) {
                Path zip = lib.resolve("res-filtered.zip");
                // The compiled zip is cached in the AAR folder, so changes to the filters take
                // effect only once res-filtered.zip is deleted.
                if (!Files.exists(zip)) {
                    Path filtered = lib.resolve("res-filtered");
                    filterLibraryRes(libRes, filtered);
                    run(List.of("aapt2", "compile", "--dir", filtered.toString(), "-o", zip.toString()));
                }
                link.add("-R");
                link.add(zip.toString());
            }
            // Libraries are keyed by manifest package. A manifest without a package attribute
            // gives "", which writeRClasses skips. Two libraries with the same package keep the
            // later R.txt.
            if (Files.exists(lib.resolve("R.txt"))) libPackages.put(manifestPackage(lib.resolve("AndroidManifest.xml")), lib.resolve("R.txt"));
        }
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            // Unlike the library zips, the app's resources are recompiled on every run, into a
            // freshly deleted archive.
            Path zip = res.resolve("app.zip");
            Files.deleteIfExists(zip);
            run(List.of("aapt2", "compile", "--dir", appRes.toString(), "-o", zip.toString()));
            link.add("-R");
            link.add(zip.toString());
        }
        // If aapt2 exits non-zero, this throws before any R class is written.
        run(link);
        writeRClasses(res.resolve("R.txt"), libPackages, target.resolve("generated-sources/r"));
    }

    static boolean isEmpty(Path dir) throws IOException {
        // Files are counted at any depth, so a res folder holding only empty subfolders counts as
        // empty.
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    static Set<String> frameworkAttrs(Path res) throws Exception {
        Path cache = res.resolve("framework-attrs.txt");
        // The dump is rerun only when the cache is missing or empty. A cache built from another
        // framework APK is kept.
        if (!Files.exists(cache) || Files.size(cache) == 0) {
            Process p = new ProcessBuilder("aapt2", "dump", "resources", frameworkApk).redirectErrorStream(true).start();
            Set<String> attrs = new TreeSet<>();
            // The whole output is read before waitFor. The regex collects the names of attr
            // resources whose ids begin with 0x0101.
            Matcher m = Pattern.compile("resource 0x0101\\w+ attr/(\\w+)").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) attrs.add(m.group(1));
            if (p.waitFor() != 0) throw new IllegalStateException("failed: aapt2 dump resources " + frameworkApk);
            // Names are written one per line, sorted by the TreeSet.
            Files.write(cache, attrs);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    /** Drops folders for API 30+, inlines macros and removes framework attributes that API 29 lacks. */
    static void filterLibraryRes(Path from, Path to) throws IOException {
        // Matches the first -v<digits> in a folder name, for example 26 in mipmap-anydpi-v26.
        Pattern api = Pattern.compile("-v(\\d+)");
        Map<String, String> macros = new HashMap<>();
        // Macros are collected from every XML file, including folders dropped below, into one map
        // shared by all files. A later definition of the same name replaces an earlier one.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = macro.matcher(Files.readString(p));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (Stream<Path> dirs = Files.list(from)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                Matcher m = api.matcher(dir.getFileName().toString());
                // For example, values-v31 and layout-v30 are skipped, while values-v29 and
                // drawable-anydpi-v26 are kept. A folder without a -v qualifier is always kept.
                if (m.find() && Integer.parseInt(m.group(1)) >= 30) continue;
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path out = to.resolve(dir.getFileName().toString()).resolve(f.getFileName().toString());
                        Files.createDirectories(out.getParent());
                        // Non-XML files such as images are copied unchanged.
                        if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
                        String xml = filterXml(Files.readString(f), macros);
                        // aapt2 here refuses an @id/ that comes before its @+id/
                        if (!dir.getFileName().toString().startsWith("values")) xml = xml.replace("\"@id/", "\"@+id/");
                        Files.writeString(out, xml);
                    }
                }
            }
        }
    }

    static String filterXml(String xml, Map<String, String> macros) {
        // Macro definitions are removed first. Then each @macro/name reference is replaced by the
        // macro's trimmed text.
        xml = xml.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
        for (Map.Entry<String, String> e : macros.entrySet()) xml = xml.replace("@macro/" + e.getKey(), e.getValue());
        // style items and attributes naming framework attrs that API 29 lacks
        Matcher m = Pattern.compile("<item name=\"android:(\\w+)\"[^>]*>[^<]*</item>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        xml = sb.toString();
        m = Pattern.compile("\\sandroid:(\\w+)=\"[^\"]*\"").matcher(xml);
        sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) || m.group(1).equals("name") ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        xml = sb.toString();
        // declare-styleable entries for missing framework attrs keep their R field under a local name
        m = Pattern.compile("<attr name=\"android:(\\w+)\"\\s*/>").matcher(xml);
        sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, frameworkAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group())
                : "<attr name=\"android_" + m.group(1) + "\" format=\"float\"/>");
        m.appendTail(sb);
        return sb.toString();
    }

    /** Ids of the first commit's R classes, under the resource names the XML gives them (styles keep their dots). */
    static Path stableIds(Path res, List<Path> libs) throws IOException {
        // Maps names as R fields spell them back to the names the XML declares, for example
        // Theme_App to Theme.App. The first declaration seen wins, and app resources are scanned
        // before library ones.
        Map<String, String> realNames = new HashMap<>();
        List<Path> valueDirs = new ArrayList<>();
        valueDirs.add(base.resolve("src/main/res"));
        for (Path lib : libs) valueDirs.add(lib.resolve("res"));
        // The [^":]+ class excludes names with a colon, such as android:foo.
        Pattern name = Pattern.compile("<(style|declare-styleable|attr|string|color|dimen|integer|bool|item)\\s+name=\"([^\":]+)\"");
        for (Path d : valueDirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                // Only files sitting directly in a values* folder are scanned; qualified folders
                // such as values-night count.
                for (Path p : s.filter(f -> f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = name.matcher(Files.readString(p));
                    while (m.find()) realNames.putIfAbsent(m.group(2).replace('.', '_'), m.group(2));
                }
            }
        }
        Map<String, String> ids = new TreeMap<>();
        // Values may be hex or decimal.
        Pattern field = Pattern.compile("public static (?:final )?int (\\w+) = (0x[0-9a-fA-F]+|\\d+);");
        try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
            for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String type = null;
                for (String line : Files.readAllLines(r)) {
                    // The current inner class is taken from its declaration line. Fields before
                    // the first inner class, and styleable arrays, are ignored.
                    Matcher c = Pattern.compile("public static final class (\\w+)").matcher(line);
                    if (c.find()) { type = c.group(1); continue; }
                    if (type == null || type.equals("styleable")) continue;
                    Matcher f = field.matcher(line);
                    if (!f.find()) continue;
                    // The value is parsed as a long and printed as eight hex digits; for example,
                    // 2131034112 gives 0x7f050000.
                    long v = f.group(2).startsWith("0x") ? Long.parseLong(f.group(2).substring(2), 16) : Long.parseLong(f.group(2));
                    String n = f.group(1);
                    // Only style and attr names go through realNames; every other type keeps the
                    // field name as written.
                    if (type.equals("style") || type.equals("attr")) n = realNames.getOrDefault(n, n);
                    // Every id is recorded under the com.evvitia package, whichever R.java it came
                    // from. The first R.java walked that defines a key wins.
                    ids.putIfAbsent("com.evvitia:" + type + "/" + n, String.format("0x%08x", v));
                }
            }
        }
        Path out = res.resolve("stable-ids.txt");
        // Each line has the form package:type/name = 0x%08x, sorted by key.
        Files.write(out, ids.entrySet().stream().map(e -> e.getKey() + " = " + e.getValue()).collect(Collectors.toList()));
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // Returns "" when the manifest has no package attribute.
        return m.find() ? m.group(1) : "";
    }

    /** R classes: each library's own fields with the linked values; the modules without an R in the sources get all. */
    static void writeRClasses(Path rTxt, Map<String, Path> libs, Path out) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();   // "type name" -> "kind value"
        Map<String, String> kinds = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // Limiting the split to 4 keeps a styleable's whole brace list in p[3], for example
            // "int[] styleable Foo { 0x..., 0x... }".
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // A later line with the same type and name overwrites an earlier one.
            values.put(p[1] + " " + p[2], p[3]);
            kinds.put(p[1] + " " + p[2], p[0]);
        }
        Set<String> inSources = new HashSet<>();
        try (Stream<Path> s = Files.walk(base.resolve("src/main/java"))) {
            s.filter(p -> p.getFileName().toString().equals("R.java")).forEach(p ->
                    inSources.add(base.resolve("src/main/java").relativize(p.getParent()).toString().replace(File.separatorChar, '.')));
        }
        Map<String, Set<String>> wanted = new TreeMap<>();
        for (Map.Entry<String, Path> lib : libs.entrySet()) {
            if (inSources.contains(lib.getKey()) || lib.getKey().isEmpty()) continue;
            Set<String> keys = wanted.computeIfAbsent(lib.getKey(), k -> new LinkedHashSet<>());
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ", 4);
                // Only type and name come from the library's own R.txt. The values come from the
                // app's linked table, so the ids match the final APK.
                if (p.length >= 3) keys.add(p[1] + " " + p[2]);
            }
        }
        // These packages get every linked symbol, replacing any library entry for the same
        // package.
        for (String module : MODULES_WITHOUT_R) wanted.put(module, values.keySet());
        for (Map.Entry<String, Set<String>> e : wanted.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String key : e.getValue()) {
                String v = values.get(key);
                // A library symbol missing from the linked table, such as one filtered out above,
                // is left out of its R class.
                if (v == null) continue;
                String[] tn = key.split(" ");
                // Styleable arrays become int[] fields initialised with their brace list. The
                // fields are not final, so they are not constant variables and are read at run
                // time.
                String kind = kinds.get(key).equals("int[]") ? "int[]" : "int";
                classes.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("        public static ").append(kind).append(' ').append(tn[1]).append(" = ").append(v).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet())
                java.append("    public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("    }\n");
            java.append("}\n");
            // For example, package a.b writes target/generated-sources/r/a/b/R.java, overwriting
            // the file from the previous run.
            Path file = out.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java);
        }
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The process output goes to this console. The error message shows at most the first six
        // arguments.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 6))) + " ...");
    }
}
