// Build step run by exec-maven-plugin in generate-sources: unpacks the aar libraries onto the
// class paths, makes R and the resource apk with Debian's aapt, and writes Robolectric's test_config.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * main must run its steps in this order: unpack the aars, run aapt, rewrite the app R, write the
 * library R classes, then write the config. Each library R needs the type names read from the
 * app's R.java, which only exists after aapt has run.
 */
public class AndroidBuild {
    /**
     * The app package is used four ways: aapt writes R under it, the code uses it to find R.java,
     * the library R classes extend its R, and the test config names it.
     */
    static final String APP = "zalvotia.event.user";
    /**
     * Passed with -I so that references to android: resources resolve against the framework
     * package.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] a) throws Exception {
        // a[0] is the project directory, and every output goes under its target folder.
        Path base = Paths.get(a[0]), target = base.resolve("target");
        // Each list file holds aar paths joined with the platform path separator.
        List<String> compile = read(target.resolve("aars-compile.txt")), test = read(target.resolve("aars-test.txt"));
        // An aar listed for both scopes is unpacked only once, into classes.
        test.removeAll(compile);
        Path aars = target.resolve("aars");
        List<Path> libs = new ArrayList<>();
        // Only compile aars end up in libs, so only they add resources to aapt and get library R
        // classes; test aars contribute classes only.
        for (String aar : compile) libs.add(unpack(Paths.get(aar), aars, target.resolve("classes")));
        for (String aar : test) unpack(Paths.get(aar), aars, target.resolve("test-classes"));

        Path gen = target.resolve("generated-sources/aapt"), apk = target.resolve("android/resources.ap_");
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // -f overwrites existing output, -m creates package folders under -J, and
        // --auto-add-overlay lets later -S folders add resources the app's res lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-S", base.resolve("src/main/res").toString()));
        // Library resources come after the app's own, in compile order, and use the rewritten
        // res-fixed copy.
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res-fixed"))) { cmd.add("-S"); cmd.add(lib.resolve("res-fixed").toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit from aapt stops the build here, before any R rewrite.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Because of -m, R.java lands in the package path, for example zalvotia/event/user/R.java.
        Path r = gen.resolve(APP.replace('.', '/')).resolve("R.java");
        // Removing final from the nested classes lets the library R classes written below extend
        // them.
        String rText = Files.readString(r).replace("public static final class", "public static class");
        Files.writeString(r, rText);
        Set<String> types = new TreeSet<>();
        // Collects nested type names such as string or id; library R classes are limited to these,
        // since extending a type the app R lacks would not compile.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(rText);
        while (m.find()) types.add(m.group(1));
        for (Path lib : libs) libraryR(lib, gen, types);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.createDirectories(target.resolve("tmp"));
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_custom_package=" + APP + "\n");
    }

    static List<String> read(Path f) throws IOException {
        // Trimming stops a trailing newline from spoiling the last path. A missing or blank file
        // gives an empty list, and the list stays mutable so removeAll works on it.
        String s = Files.exists(f) ? Files.readString(f).trim() : "";
        return s.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(s.split(File.pathSeparator)));
    }

    /** Unpacks one aar once; copies its classes (classes.jar and libs/*.jar) into the given class folder. */
    static Path unpack(Path aar, Path aars, Path classes) throws IOException {
        // The folder name is the aar name without .aar; for example, lib-1.0.aar unpacks to
        // aars/lib-1.0.
        Path dir = aars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        // There is one stamp per class folder, written last, so an interrupted unpack is redone on
        // the next run. A skipped aar still returns dir, so it stays in libs.
        Path stamp = dir.resolve(".done-" + classes.getFileName());
        if (Files.exists(stamp)) return dir;
        unzip(aar, dir, n -> true);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(x -> x.toString().endsWith(".jar")).forEach(jars::add); }
        // Keeps .class files anywhere plus every entry outside META-INF. So META-INF/MANIFEST.MF
        // is dropped, while a class under META-INF/versions is kept.
        for (Path jar : jars) unzip(jar, classes, n -> n.endsWith(".class") || !n.startsWith("META-INF/"));
        // Resources are rewritten only on the first unpack; later runs reuse res-fixed.
        if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"), dir.resolve("res-fixed"));
        Files.writeString(stamp, "");
        return dir;
    }

    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped because parent folders are created per file below.
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target, such as ../x, is skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry from the stream. A same-named file from a later
                // jar replaces an earlier one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The meaning-keeping rewrites that aapt v1 needs in library resources. */
    static void fixResources(Path res, Path fixed) throws IOException {
        // Ids from all of the library's xml files go into one sorted set without duplicates.
        Set<String> ids = new TreeSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // Mirrors the layout, so res/layout/a.xml is written to res-fixed/layout/a.xml.
            Path out = fixed.resolve(res.relativize(f).toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = Files.readString(f, StandardCharsets.UTF_8);
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Removes format from android: attr declarations whichever attribute comes first;
            // <attr name="android:gravity" format="integer"> becomes <attr
            // name="android:gravity">.
            x = x.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", "<attr $1");
            // Every @+id/name used in the library, dotted names included, is collected so it can
            // be declared in a values file.
            Matcher m = Pattern.compile("@\\+id/([\\w.]+)").matcher(x);
            while (m.find()) ids.add(m.group(1));
            Files.writeString(out, x, StandardCharsets.UTF_8);
        }
        // No ids means no extra values file.
        if (ids.isEmpty()) return;
        Path values = fixed.resolve("values/zz_library_ids.xml");
        Files.createDirectories(values.getParent());
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) b.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(values, b.append("</resources>\n"));
    }

    /** A library's R: each nested class extends the app's, which holds the merged ids. */
    static void libraryR(Path lib, Path gen, Set<String> appTypes) throws IOException {
        Path rTxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
        // A library without R.txt, with an empty one, or without a manifest gets no R class.
        if (!Files.exists(rTxt) || Files.size(rTxt) == 0 || !Files.exists(manifest)) return;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // A library with no package attribute is skipped. So is one whose package equals the
        // app's, since its R.java would overwrite the app's own.
        if (!m.find() || m.group(1).equals(APP)) return;
        String pkg = m.group(1);
        Set<String> types = new TreeSet<>();
        // A line such as "int string title …" adds its second word, string. Lines of fewer than
        // three words are ignored.
        for (String line : Files.readAllLines(rTxt)) { String[] w = line.split(" "); if (w.length > 2) types.add(w[1]); }
        types.retainAll(appTypes);
        StringBuilder b = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        // For example, lib.R.string extends zalvotia.event.user.R.string, so the library's
        // R.string.x reaches the app's merged constant through inheritance.
        for (String t : types) b.append("    public static class ").append(t).append(" extends ").append(APP).append(".R.").append(t).append(" {}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, b.append("}\n"));
    }
}
