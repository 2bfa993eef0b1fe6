package net.valreren.tonistructures.core;

import java.io.InputStream;
import java.util.Properties;

/**
 * The Minecraft version and loader this jar targets, read from
 * {@code /tonistructures.target}. Each version part is read up to its first
 * non-digit, so suffixes such as "-alpha" are ignored when comparing.
 */
public final class Target {

    public static final String MINECRAFT;
    public static final String LOADER;

    static {
        Properties p = new Properties();
        try (InputStream in = Target.class.getResourceAsStream("/tonistructures.target")) {
            // A missing or unreadable resource leaves MINECRAFT at "0", so atLeast is false for
            // any nonzero version.
            if (in != null) p.load(in);
        } catch (Exception ignored) { /* unreadable: defaults apply */ }
        MINECRAFT = p.getProperty("minecraft", "0");
        LOADER = p.getProperty("loader", "unknown");
    }

    private Target() {}

    /** Compares dotted versions part by part; missing parts count as 0. */
    public static int compare(String a, String b) {
        // "1.20" and "1.20.0" compare equal, and "1.20.1-rc1" reads as 1.20.1.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? number(x[i]) : 0;
            int yi = i < y.length ? number(y[i]) : 0;
            // Only -1, 0 or 1 is returned.
            if (xi != yi) return xi < yi ? -1 : 1;
        }
        return 0;
    }

    private static int number(String part) {
        int n = 0;
        // A part that starts with a non-digit reads as 0. Very long digit runs overflow int.
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            n = n * 10 + (part.charAt(i) - '0');
        }
        return n;
    }

    /** True if the targeted Minecraft version is at least the given one. */
    public static boolean atLeast(String version) {
        return compare(MINECRAFT, version) >= 0;
    }
}
