import java.io.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build-time helper (JDK only), run by pom.xml as `java tools/AndroidRes.java ...`.
 *
 *   classes AARS CLASSES [SKIP]  unzip classes.jar and libs/*.jar of every AAR in AARS into CLASSES
 *                                (AARs whose file also lies in SKIP are left out)
 *   res TARGET MANIFEST RES AARS CLASSES PKG
 *                                as `classes`, plus: unzip each AAR's res/ into TARGET/aar/ with the fixes aapt v1
 *                                needs, compile the app res and them with aapt into TARGET/resources.ap_, and write
 *                                the libraries' R classes into TARGET/generated-sources/r (full one under PKG).
 *
 * aapt v1 insists on attr being type 0x01, while the app's R.java (aapt2 order) has anim 0x7f01 and attr 0x7f03.
 * So aapt gets a copy of res/ whose values/public.xml has type ids 0x01 and 0x03 swapped, and the same swap is
 * undone in its output: resources.arsc, every compiled XML file in the APK and the generated R.java.
 */
public class AndroidRes {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] a) throws Exception {
        if (a[0].equals("classes")) {
            unpack(Paths.get(a[1]), Paths.get(a[2]), a.length > 3 ? Paths.get(a[3]) : null, null, null, null);
        } else if (a[0].equals("res")) {
            res(Paths.get(a[1]), Paths.get(a[2]), Paths.get(a[3]), Paths.get(a[4]), Paths.get(a[5]), a[6]);
        } else {
            throw new IllegalArgumentException(a[0]);
        }
    }

    static void res(Path target, Path manifest, Path appRes, Path aars, Path classes, String pkg) throws Exception {
        List<Path> resDirs = new ArrayList<>();
        Set<String> libs = new TreeSet<>(); // the libraries' packages
        unpack(aars, classes, null, target.resolve("aar"), resDirs, libs);
        Path copy = target.resolve("app-res"), gen = target.resolve("generated-sources/r");
        delete(copy);
        delete(gen);
        Files.createDirectories(gen);
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path p : s.collect(Collectors.toList())) {
                Path q = copy.resolve(appRes.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else if (p.endsWith(Paths.get("values", "public.xml"))) write(q, swapIds(read(p)));
                else Files.copy(p, q);
            }
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "-M", manifest.toString(), "-I", FRAMEWORK, "-S", copy.toString()));
        for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
        Path apk = target.resolve("resources.ap_");
        cmd.addAll(List.of("--custom-package", pkg, "-J", gen.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        patchApk(apk);

        // the full R (ids swapped back, nested classes made extendable) and a small R per library package
        Path full = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        String r = swapIds(read(full)).replace("public static final class", "public static class");
        write(full, r);
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        List<String> types = new ArrayList<>();
        while (m.find()) types.add(m.group(1));
        String app = match(PACKAGE, read(manifest));
        for (String lib : libs) {
            if (lib.equals(pkg) || lib.equals(app)) continue;
            StringBuilder sb = new StringBuilder("package " + lib + ";\n\npublic final class R {\n");
            for (String t : types) sb.append("    public static final class " + t + " extends " + pkg + ".R." + t + " {}\n");
            write(gen.resolve(lib.replace('.', '/')).resolve("R.java"), sb.append("}\n").toString());
        }
    }

    /** Unzips each AAR's jars into classes; with resRoot, also its res/ (fixed), noting res dirs and packages. */
    static void unpack(Path aars, Path classes, Path skip, Path resRoot, List<Path> resDirs, Set<String> libs) throws IOException {
        if (!Files.isDirectory(aars)) return;
        List<Path> files;
        try (Stream<Path> s = Files.list(aars)) {
            files = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        for (Path f : files) {
            String name = f.getFileName().toString();
            if (skip != null && Files.exists(skip.resolve(name))) continue;
            Path res = resRoot == null ? null : resRoot.resolve(name.substring(0, name.length() - 4));
            if (res != null) delete(res);
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile z = new ZipFile(f.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                        unjar(z.getInputStream(e), classes);
                    } else if (n.equals("AndroidManifest.xml")) {
                        pkg = match(PACKAGE, new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    } else if (res != null && n.startsWith("res/")) {
                        byte[] d = z.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) d = fixRes(n, new String(d, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        Files.write(out, d);
                        hasRes = true;
                    }
                }
            }
            if (hasRes) resDirs.add(res.resolve("res"));
            if (libs != null && pkg != null) libs.add(pkg);
        }
    }

    /** The three things aapt v1 rejects in AAR resources. */
    static String fixRes(String name, String s) {
        if (name.startsWith("res/values")) {
            s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            return s.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        }
        return s.replace("\"@id/", "\"@+id/");
    }

    static void unjar(InputStream in, Path dir) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/MANIFEST")) continue;
            Path out = dir.resolve(e.getName());
            Files.createDirectories(out.getParent());
            Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // ---- swapping resource types 0x01 and 0x03 of package 0x7f ----

    static String swapIds(String s) {
        Matcher m = Pattern.compile("0x7f0([13])([0-9a-fA-F]{4})").matcher(s);
        return m.replaceAll(r -> "0x7f0" + (r.group(1).equals("1") ? "3" : "1") + r.group(2));
    }

    static int sw(int id) {
        int t = (id >>> 16) & 0xff;
        return (id >>> 24) == 0x7f && (t == 1 || t == 3) ? (id & 0xff00ffff) | ((4 - t) << 16) : id;
    }

    /** A Res_value at p: references and attribute references get swapped. */
    static void value(ByteBuffer b, int p) {
        int type = b.get(p + 3) & 0xff;
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(p + 4, sw(b.getInt(p + 4)));
    }

    static void patchApk(Path apk) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipFile z = new ZipFile(apk.toFile()); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : Collections.list(z.entries())) {
                byte[] d = z.getInputStream(e).readAllBytes();
                ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) arsc(b);
                else if (d.length > 8 && b.getInt(0) == 0x00080003) xml(b);
                ZipEntry n = new ZipEntry(e.getName());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(d);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(d.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(d);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void arsc(ByteBuffer b) {
        for (int c = b.getShort(2); c < b.getInt(4); c += b.getInt(c + 4)) {
            if (b.getShort(c) != 0x0200) continue; // package chunk
            int ts = c + b.getInt(c + 268); // type name string pool: swap names 1 and 3, it is not sorted then
            int offs = ts + b.getShort(ts + 2);
            int x = b.getInt(offs);
            b.putInt(offs, b.getInt(offs + 8));
            b.putInt(offs + 8, x);
            b.putInt(ts + 16, b.getInt(ts + 16) & ~1);
            for (int k = c + b.getShort(c + 2); k < c + b.getInt(c + 4); k += b.getInt(k + 4)) {
                int type = b.getShort(k);
                if (type != 0x0201 && type != 0x0202) continue; // type / typeSpec chunks
                int id = b.get(k + 8);
                if (id == 1 || id == 3) b.put(k + 8, (byte) (4 - id));
                if (type != 0x0201) continue;
                int n = b.getInt(k + 12), idx = k + b.getShort(k + 2), entries = k + b.getInt(k + 16);
                for (int i = 0; i < n; i++) {
                    int off = b.getInt(idx + 4 * i);
                    if (off == -1) continue;
                    int e = entries + off, size = b.getShort(e);
                    if ((b.getShort(e + 2) & 1) == 0) {
                        value(b, e + size);
                        continue;
                    }
                    b.putInt(e + 8, sw(b.getInt(e + 8))); // bag parent, then each key and value
                    for (int j = 0, p = e + size; j < b.getInt(e + 12); j++, p += 12) {
                        b.putInt(p, sw(b.getInt(p)));
                        value(b, p + 4);
                    }
                }
            }
        }
    }

    static void xml(ByteBuffer b) {
        for (int c = 8; c < b.getInt(4); c += b.getInt(c + 4)) {
            int type = b.getShort(c), x = c + b.getShort(c + 2);
            if (type == 0x0180) { // resource map
                for (int p = c + 8; p < c + b.getInt(c + 4); p += 4) b.putInt(p, sw(b.getInt(p)));
            } else if (type == 0x0102) { // start element
                int start = x + (b.getShort(x + 8) & 0xffff), size = b.getShort(x + 10) & 0xffff;
                for (int i = 0; i < (b.getShort(x + 12) & 0xffff); i++) value(b, start + i * size + 12);
            } else if (type == 0x0104) { // CDATA
                value(b, x + 4);
            }
        }
    }

    // ---- small file helpers ----

    static String match(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    static void write(Path p, String s) throws IOException {
        Files.createDirectories(p.getParent());
        Files.write(p, s.getBytes(StandardCharsets.UTF_8));
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
