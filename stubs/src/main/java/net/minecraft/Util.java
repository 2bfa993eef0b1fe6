/*
 * Stand-in for Minecraft 1.20.1's Util: the platform, which keeps the addresses it is asked to
 * open. It also lists and opens the classpath resources the stand-ins read in place of packs.
 */
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Util {
    private static final OS PLATFORM = new OS();

    private Util() {}

    /** getPlatform. */
    public static OS m_137581_() { return PLATFORM; }

    /** The platform. */
    public static final class OS {
        private final List<String> opened = Collections.synchronizedList(new ArrayList<>());

        /** openUri: the address must be a URI. */
        public void m_137646_(String uri) {
            try {
                new URI(uri);
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }
            opened.add(uri);
        }

        /** The addresses opened, in order. */
        public List<String> opened() { return opened; }
    }

    /** Paths of the files under dir on the context class loader's classpath, in folders and jars. */
    public static List<String> listResources(String dir) {
        List<String> out = new ArrayList<>();
        try {
            Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources(dir);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("jar")) {
                    URLConnection c = url.openConnection();
                    c.setUseCaches(false);
                    try (JarFile jar = ((JarURLConnection) c).getJarFile()) {
                        for (JarEntry e : Collections.list(jar.entries()))
                            if (e.getName().startsWith(dir + "/") && !e.isDirectory()) out.add(e.getName());
                    }
                } else {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile).forEach(p ->
                            out.add(dir + "/" + root.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    /** Opens a resource listed by listResources. */
    public static InputStream openResource(String path) {
        return Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
    }
}
