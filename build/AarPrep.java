/*
 * Each AAR in the test-scope list is unpacked and copied once per scope, guarded by a stamp file;
 * main-scope AARs also supply resource directories and package names to a single aapt run, whose
 * non-zero exit fails the build.
 */
import java.io.*;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (run by Maven in generate-sources): Maven puts no AAR on a class path, so this unpacks each AAR
 * that target/aars.txt lists, copies its classes.jar and libs/*.jar into target/classes (test-only AARs into
 * target/test-classes), and runs Debian's aapt over the app's resources and the AARs' resources, making R for
 * the app and, through --extra-packages, for each library, and target/resources.ap_ for Robolectric.
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2];
        List<String> main = list(target.resolve("aars.txt"));
        // Only this list is walked, so it has to include the main AARs too; an AAR counts as
        // test-only when aars.txt lacks it.
        List<String> all = list(target.resolve("aars-test.txt"));
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String aar : all) {
            boolean test = !main.contains(aar);
            // The MD5 suffix of the full path keeps two AARs that share a file name in separate
            // directories.
            Path dir = target.resolve("aar").resolve(Paths.get(aar).getFileName().toString().replace(".aar", "") + "-" + hash(aar));
            Path classes = target.resolve(test ? "test-classes" : "classes");
            // The stamp is created only after all copies succeed, so an exception leaves the AAR
            // to be redone on the next run; the scope suffix means an AAR that moves from test to
            // main is copied again, this time into classes.
            Path stamp = dir.resolve(".done-" + (test ? "test" : "main"));
            if (!Files.exists(stamp)) {
                unzip(Paths.get(aar), dir);
                copyJar(dir.resolve("classes.jar"), classes);
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path jar : jars) copyJar(jar, classes);
                    }
                }
                Files.createFile(stamp);
            }
            if (test) continue;
            // This runs even when the stamp skipped unpacking, reading the directory left by an
            // earlier run.
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res.toString());
            Path rtxt = dir.resolve("R.txt");
            // An empty or missing R.txt keeps the library out of --extra-packages; otherwise
            // AndroidManifest.xml must exist, or readAllBytes throws.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        // Library -S directories follow the app's, and aapt lets earlier directories win, so app
        // resources override library ones.
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
    }

    static List<String> list(Path file) throws IOException {
        // A missing or blank file gives an empty mutable list; trim drops a trailing newline
        // before splitting, e.g. a.aar:b.aar gives two entries where the separator is a colon.
        String text = Files.exists(file) ? new String(Files.readAllBytes(file), "UTF-8").trim() : "";
        return text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(File.pathSeparator)));
    }

    static String hash(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // Only the first four digest bytes are kept, giving eight hex digits; %02x prints a
        // negative byte as its unsigned two-digit value.
        return String.format("%02x%02x%02x%02x", d[0], d[1], d[2], d[3]);
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Normalizing and then testing startsWith drops entries such as ../x that would
                // land outside the target.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyJar(Path jar, Path to) throws IOException {
        if (!Files.exists(jar)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // META-INF entries are skipped so the jars' manifests and signatures are not
                // copied; directories are made from file paths below.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
