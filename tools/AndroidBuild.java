/*
 * Each main AAR gets its jars merged into target/classes and its res/, R.txt and manifest package
 * copied under target/aars/res/<aar name>; test AARs contribute only their jars, to
 * target/test-classes. A single aapt run then compiles the app's resources together with every
 * collected library res directory into resources.ap_, writes the app's R.java under
 * generated-sources/r and dumps the merged symbol table. That merged table, read after aapt
 * finishes, supplies the ids for each library package's R class, whose field names come from that
 * library's own R.txt. The library R classes therefore depend on the aapt run, and the properties
 * file is written last.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (JDK only): puts the classes of the AARs that Maven copied to target/aars on the class path,
 * runs Debian's aapt over the app's and the AARs' resources, writes each library's R class with the ids that aapt
 * gave, and writes the file through which Robolectric finds the app's manifest and resources.
 * Usage: java tools/AndroidBuild.java BASEDIR TARGETDIR
 */
public class AndroidBuild {
    /**
     * aapt gets this with -I, so the app's resources can refer to the platform's android:
     * resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * A library whose manifest declares this package gets no R class of its own, since aapt's -J
     * output already holds R for the manifest's package; it is also written as
     * android_custom_package.
     */
    static final String APP_PACKAGE = "com.elnorel.elnorel";

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Path libRes = target.resolve("aars/res");
        // The app's own res comes first, followed by each AAR's res in sorted file order; this
        // list is the order of the -S arguments given to aapt.
        List<String> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res").toString());
        // Keyed by library package, each value is a set of "type name" strings such as "id
        // toolbar"; two AARs with the same package share one set, so duplicates collapse into one
        // field.
        Map<String, Set<String>> librarySymbols = new LinkedHashMap<>();
        for (File aar : list(target.resolve("aars/main"))) {
            // For example, target/aars/main/foo-1.0.aar is unpacked to target/aars/res/foo-1.0.
            Path out = libRes.resolve(aar.getName().replace(".aar", ""));
            String pkg = unpack(aar, target.resolve("classes"), out);
            if (Files.isDirectory(out.resolve("res"))) {
                resDirs.add(out.resolve("res").toString());
            }
            Path rTxt = out.resolve("R.txt");
            if (pkg != null && !pkg.equals(APP_PACKAGE) && Files.exists(rTxt)) {
                Set<String> names = librarySymbols.computeIfAbsent(pkg, k -> new LinkedHashSet<>());
                for (String line : Files.readAllLines(rTxt)) {
                    // An R.txt line looks like "int id toolbar 0x7f0a0001", where tokens 1 and 2
                    // give "id toolbar"; the value is ignored because the library's ids are
                    // replaced by the merged ones. Lines with fewer than three tokens are skipped.
                    String[] parts = line.split(" ");
                    if (parts.length >= 3) {
                        names.add(parts[1] + " " + parts[2]);
                    }
                }
            }
        }
        for (File aar : list(target.resolve("aars/test"))) {
            // A null resDir keeps test AARs' resources and manifests out of aapt and out of the R
            // generation.
            unpack(aar, target.resolve("test-classes"), null);
        }

        Path rSource = target.resolve("generated-sources/r");
        Path symbols = target.resolve("r-symbols");
        Files.createDirectories(rSource);
        Files.createDirectories(symbols);
        // -f overwrites existing output, -m creates package directories under -J, and
        // --auto-add-overlay accepts resources that appear only in a later -S directory.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        // --output-text-symbols writes R.txt into the symbols directory, which is read back below;
        // -F names the resource package that the config file points to.
        cmd.addAll(Arrays.asList("--output-text-symbols", symbols.toString(), "-J", rSource.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's messages to the build's own console.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Map<String, String> appSymbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // The limit of 4 keeps a styleable value whole: "int[] styleable Foo { 0x7f01, 0x7f02
            // }" becomes key "styleable Foo" with value "int[] { 0x7f01, 0x7f02 }".
            String[] parts = line.split(" ", 4);
            appSymbols.put(parts[1] + " " + parts[2], parts[0] + " " + parts[3]);
        }
        for (Map.Entry<String, Set<String>> lib : librarySymbols.entrySet()) {
            writeR(rSource, lib.getKey(), lib.getValue(), appSymbols);
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // This is written under test-classes, so it is on the test class path as
        // com/android/tools/test_config.properties.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    static File[] list(Path dir) {
        // listFiles gives null when the directory does not exist, so a missing aars folder yields
        // no AARs. Sorting fixes an order that listFiles does not guarantee.
        File[] files = dir.toFile().listFiles((d, name) -> name.endsWith(".aar"));
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** Unzips the AAR's jars into classesDir and, when resDir is given, its res/, R.txt and manifest there. */
    static String unpack(File aar, Path classesDir, Path resDir) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                String name = entry.getName();
                // All jars of every AAR go into one directory, so a class file with the same path
                // in two jars keeps the last one written.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                        extractJar(jar, classesDir);
                    }
                } else if (resDir != null && !entry.isDirectory()
                        && (name.startsWith("res/") || name.equals("R.txt"))) {
                    copy(zip.getInputStream(entry), resDir.resolve(name));
                } else if (name.equals("AndroidManifest.xml")) {
                    String manifest = new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                    // Returns the first package attribute found in the AAR's text manifest; it is
                    // null when there is no manifest or no match.
                    pkg = m.find() ? m.group(1) : null;
                }
            }
        }
        return pkg;
    }

    static void extractJar(ZipInputStream jar, Path classesDir) throws IOException {
        for (ZipEntry e = jar.getNextEntry(); e != null; e = jar.getNextEntry()) {
            String name = e.getName();
            // Each jar carries its own META-INF files and module-info, and in one merged directory
            // they would overwrite one another; this also skips META-INF/versions/ entries.
            if (e.isDirectory() || name.startsWith("META-INF/") || name.endsWith("module-info.class")) {
                continue;
            }
            // readAllBytes on the ZipInputStream stops at the end of the current entry, so only
            // this entry is copied.
            copy(jar, classesDir.resolve(name));
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        // An existing file at the same path is overwritten.
        Files.write(to, in.readAllBytes());
    }

    /** A library's R class: its own symbol names, with the values of the app's merged R (0 where aapt has none). */
    static void writeR(Path rSource, String pkg, Set<String> names, Map<String, String> appSymbols)
            throws IOException {
        // Declarations are grouped by resource type in first-seen order, and each type becomes one
        // nested class.
        Map<String, StringBuilder> types = new LinkedHashMap<>();
        for (String name : names) {
            String[] typeAndName = name.split(" ");
            String app = appSymbols.get(name);
            String decl;
            if (app == null) {
                // The value comes from the merged table. For "int[] { 0x7f01 }", substring(6)
                // gives "int[] Foo = { 0x7f01 }"; for "int 0x7f0a0001", substring(4) gives "int
                // toolbar = 0x7f0a0001".
                decl = "int " + typeAndName[1] + " = 0";
            } else if (app.startsWith("int[] ")) {
                decl = "int[] " + typeAndName[1] + " = " + app.substring(6);
            } else {
                decl = "int " + typeAndName[1] + " = " + app.substring(4);
            }
            types.computeIfAbsent(typeAndName[0], k -> new StringBuilder())
                    .append("    public static final ").append(decl).append(";\n");
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> type : types.entrySet()) {
            src.append("  public static final class ").append(type.getKey()).append(" {\n")
                    .append(type.getValue()).append("  }\n");
        }
        src.append("}\n");
        // The package sets the source path, for example com.example.lib gives
        // generated-sources/r/com/example/lib/R.java.
        Path file = rSource.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src);
    }
}
