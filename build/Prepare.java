// Build step run by exec-maven-plugin (generate-sources): what the Android Gradle plugin would do
// for this app. Unpacks the AARs that maven-dependency-plugin copied to target/aars (classes into
// target/classes, test AARs into target/test-classes), remaps SmartRefreshLayout's old support
// library references to AndroidX, rewrites the library resources that Debian's aapt v1 rejects,
// runs aapt once to make the app's R and the resources package, writes each library's R from its
// own R.txt with the merged values, and tells Robolectric where the manifest and resources are.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Set once at the start of main: base is the absolute project directory from the first argument
 * and target is its target folder. Every output path resolves against them.
 */
public class Prepare {
    static Path base, target;
    /**
     * Index 0 is the app package handed to Robolectric in the test config, and index 1 is the
     * package aapt also writes an R for through --extra-packages. writeLibraryRs skips libraries
     * that declare either package, because aapt has already written their R.
     */
    static final String[] APP_PACKAGES = {"com.example.download", "com.example.download.plugin"};
    /**
     * Iterated in insertion order and the first matching prefix wins, so a specific class must
     * come before its package. For example, android/support/v4/view/ViewPager$OnPageChangeListener
     * hits the ViewPager entry and becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener, never
     * androidx/core/view/ViewPager$OnPageChangeListener.
     */
    static final Map<String, String> SUPPORT_TO_ANDROIDX = new LinkedHashMap<>();
    static {
        String[][] m = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v4/widget/ListViewCompat", "androidx/core/widget/ListViewCompat"},
            {"android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/graphics/", "androidx/core/graphics/"},
            {"android/support/v4/app/", "androidx/core/app/"},
            {"android/support/v4/os/", "androidx/core/os/"},
            {"android/support/v4/util/", "androidx/core/util/"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/v7/widget/", "androidx/appcompat/widget/"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/design/widget/", "com/google/android/material/appbar/"},
        };
        for (String[] p : m) SUPPORT_TO_ANDROIDX.put(p[0], p[1]);
    }

    /**
     * The order of steps matters. AARs are unpacked and their resources fixed before aapt runs,
     * and aapt must leave target/R.txt before writeLibraryRs reads it. A non-zero aapt exit stops
     * the build before any library R or the test config is written.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path aars = target.resolve("aars"), unpacked = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        List<Path> libDirs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Sorted so that the -S folders reach aapt in the same order on every run.
            for (Path aar : s.sorted().collect(Collectors.toList())) {
                // The folder name is the file name without .aar, so foo.aar unpacks to
                // target/aar/foo.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = unpacked.resolve(name);
                // androidx.test AARs only feed test-classes and are left out of aapt and of the
                // library Rs below.
                boolean test = name.startsWith("androidx.test.");
                // An AAR whose folder already exists from an earlier run is not unzipped, fixed or
                // copied again. Its res and R.txt still feed aapt and writeLibraryRs below.
                if (!Files.isDirectory(dir)) {
                    unzip(aar, dir);
                    // Runs before aapt reads these folders.
                    fixResources(dir.resolve("res"));
                    Path out = target.resolve(test ? "test-classes" : "classes");
                    boolean remap = name.startsWith("io.github.scwang90.");
                    // copyJar returns at once when an AAR has no classes.jar.
                    copyJar(dir.resolve("classes.jar"), out, remap);
                    Path libs = dir.resolve("libs");
                    // Jars bundled under libs/ go into the same output folder, with the same remap
                    // choice as classes.jar.
                    if (Files.isDirectory(libs)) try (Stream<Path> l = Files.list(libs)) {
                        for (Path j : l.collect(Collectors.toList())) copyJar(j, out, remap);
                    }
                }
                if (!test) {
                    libDirs.add(dir);
                    Path res = dir.resolve("res");
                    // Only a res folder with at least one entry is passed to aapt as -S.
                    if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res);
                }
            }
        }
        Path rSrc = target.resolve("generated-sources/r");
        Files.createDirectories(rSrc);
        // -m writes each R.java under package folders in -J. --auto-add-overlay lets the library
        // -S folders add resources the app's own folder lacks. --output-text-symbols leaves
        // target/R.txt, the merged table that writeLibraryRs reads.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
            "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
            "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        cmd.addAll(List.of("-I", "/usr/share/android-framework-res/framework-res.apk",
            "-J", rSrc.toString(), "--output-text-symbols", target.toString(),
            "--extra-packages", APP_PACKAGES[1], "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's messages to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        writeLibraryRs(libDirs, rSrc);
        // Written under test-classes so it is on the test classpath as
        // com/android/tools/test_config.properties. The manifest it names is the app's own,
        // unmerged file.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
            + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
            + "android_custom_package=" + APP_PACKAGES[0] + "\n");
    }

    /**
     * Each entry is resolved against dir and normalized, and an entry whose path lands outside
     * dir, such as ../x, is skipped. A later entry with the same path overwrites an earlier one.
     */
    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Extracts the jar into a class folder rather than copying the jar itself, and drops
     * MANIFEST.MF and signature files. With remap, every .class is rewritten through
     * SUPPORT_TO_ANDROIDX, and all other entries are written byte for byte.
     */
    static void copyJar(Path jar, Path out, boolean remap) throws IOException {
        if (!Files.exists(jar)) return;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                Path f = out.resolve(n);
                Files.createDirectories(f.getParent());
                byte[] bytes = in.readAllBytes();
                if (remap && n.endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    // Flags are 0 on both writer and reader, so frames and max stack sizes are
                    // carried over as read and nothing is recomputed. Only type names change.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, new Remapper() {
                        @Override public String map(String internalName) {
                            // A linear scan in map order; a name that matches no prefix, such as
                            // java/lang/String, is returned unchanged.
                            for (Map.Entry<String, String> m : SUPPORT_TO_ANDROIDX.entrySet())
                                if (internalName.startsWith(m.getKey())) return m.getValue() + internalName.substring(m.getKey().length());
                            return internalName;
                        }
                    }), 0);
                    bytes = writer.toByteArray();
                }
                // A class at the same path from a later jar overwrites the earlier one.
                Files.write(f, bytes);
            }
        }
    }

    // aapt v1 (API 29) rejects a few forms that aapt2-era libraries use.
    static void fixResources(Path res) throws IOException {
        // An AAR without a res folder needs no fixing.
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                // The parent folder name picks the rules, so values-zh and layout-land are treated
                // like values and layout.
                String dir = f.getParent().getFileName().toString();
                String text = Files.readString(f, StandardCharsets.UTF_8), fixed = text;
                if (dir.startsWith("values")) {
                    // For example, <id name="foo"/> becomes <item type="id" name="foo"/>.
                    fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // Drops format from an attr that names an android: attribute when format comes
                    // after name. For example, <attr name="android:textSize" format="dimension"/>
                    // becomes <attr name="android:textSize"/>.
                    fixed = fixed.replaceAll("(<attr[^>]*?name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
                    // The same for format written before name: <attr format="color"
                    // name="android:textColor"/> becomes <attr name="android:textColor"/>.
                    fixed = fixed.replaceAll("(<attr)\\s+format=\"[^\"]*\"([^>]*?name=\"android:)", "$1$2");
                } else if (dir.startsWith("layout")) {
                    // Every "@id/ reference becomes "@+id/, so each layout declares the ids it
                    // refers to.
                    fixed = fixed.replace("\"@id/", "\"@+id/");
                }
                // Only files that changed are written back.
                if (!fixed.equals(text)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    // Each library's R holds the names of its own R.txt, with the values aapt gave the merged set.
    static void writeLibraryRs(List<Path> libDirs, Path rSrc) throws IOException {
        // Keyed by type/name. For example, the line int id tv_retry 0x7f080001 gives the key
        // id/tv_retry and the value 0x7f080001.
        Map<String, String> merged = new HashMap<>();
        // Group 1 is int or int[], group 2 the resource type, group 3 the name, and group 4 the
        // value text as written, such as { 0x1, 0x2 } for a styleable. Lines that don't match are
        // ignored.
        Pattern line = Pattern.compile("(int(?:\\[\\])?) (\\w+) (\\w+) (.*)");
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            Matcher m = line.matcher(l);
            if (m.matches()) merged.put(m.group(2) + "/" + m.group(3), m.group(4));
        }
        // Maps package to resource type to field name, all in TreeMaps, so each R.java comes out
        // sorted. Two libraries with the same package share one R, and a name they both list
        // appears once.
        Map<String, TreeMap<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        Pattern pkgAttr = Pattern.compile("package=\"([^\"]+)\"");
        for (Path dir : libDirs) {
            Path rTxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
            Matcher pm = pkgAttr.matcher(Files.readString(manifest));
            // A manifest with no package attribute is skipped, as are the two app packages whose R
            // aapt already wrote.
            if (!pm.find() || Arrays.asList(APP_PACKAGES).contains(pm.group(1))) continue;
            TreeMap<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(pm.group(1), k -> new TreeMap<>());
            for (String l : Files.readAllLines(rTxt)) {
                Matcher m = line.matcher(l);
                if (!m.matches()) continue;
                String value = merged.get(m.group(2) + "/" + m.group(3));
                boolean array = m.group(1).equals("int[]");
                // A name the library lists but the merged table lacks gets 0, or an empty array,
                // so the R still declares every field the library names.
                if (value == null) value = array ? "{ }" : "0";
                types.computeIfAbsent(m.group(2), k -> new TreeMap<>()).put(m.group(3), (array ? "int[] " : "int ") + m.group(3) + " = " + value);
            }
        }
        for (Map.Entry<String, TreeMap<String, TreeMap<String, String>>> pkg : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                // Fields are public static but not final, so javac never inlines them into other
                // classes; compiled code reads each value from this R at run time.
                for (String field : type.getValue().values()) sb.append("    public static ").append(field).append(";\n");
                sb.append("  }\n");
            }
            // For example, package com.foo.bar is written to rSrc/com/foo/bar/R.java.
            Path out = rSrc.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }
}
