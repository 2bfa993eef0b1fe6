package net.valreren.tonistructures.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.valreren.tonistructures.api.Command;
import net.valreren.tonistructures.api.CommandContext;

/** The one registry of commands; each command brings its own
 *  suggestions and error text. */
public final class Commands {
    /** One registered command. permission = the op level it needs
     *  (0 = everyone). */
    public static final class Entry {
        public final String name;
        public final int permission;
        public final Command command;
        Entry(String name, int permission, Command command) {
            this.name = name; this.permission = permission; this.command = command;
        }
    }

    private static final List<Entry> ALL = new ArrayList<>();

    private Commands() {}

    /** @param name short lowercase: letters, digits, '_' and '-'.
     *  @param permission the op level it needs (0 = everyone). */
    public static void add(String name, int permission, Command command) {
        // Rejects empty names, capitals and spaces; a null name throws NullPointerException here.
        if (!name.matches("[a-z0-9_-]+"))
            throw new IllegalArgumentException("TONI's Structure Lib: bad command name " + name);
        // The duplicate check and the add share one lock, so two threads cannot both register the
        // same name.
        synchronized (ALL) {
            for (Entry e : ALL)
                if (e.name.equals(name))
                    throw new IllegalArgumentException("TONI's Structure Lib: two commands /" + name);
            ALL.add(new Entry(name, permission, command));
        }
    }

    /** Everything registered, in registration order. */
    public static List<Entry> all() {
        // A copy taken under the lock, so callers can iterate without locking and later adds do
        // not show in it.
        synchronized (ALL) { return Collections.unmodifiableList(new ArrayList<>(ALL)); }
    }

    /** Split like the command line: spaces, no empty words. */
    public static String[] words(String text) {
        // Null or blank text gives no words; "  a   b " gives ["a", "b"].
        String t = text == null ? "" : text.trim();
        return t.isEmpty() ? new String[0] : t.split("\\s+");
    }

    /** Run one command. Returns 1 on success, 0 on error. An uncaught
     *  error from the command is logged with its stack and reported to
     *  the caller instead of being thrown on. */
    public static int run(Entry entry, CommandContext context, String line) {
        try {
            entry.command.run(context, words(line));
            return 1;
        } catch (RuntimeException | LinkageError e) {
            // Errors other than LinkageError, such as OutOfMemoryError, are not caught. The player
            // sees the exception's toString, its class name and message.
            Log.warn("error in /" + entry.name + " " + line, e);
            context.fail("/" + entry.name + ": " + e);
            return 0;
        }
    }

    /** Where the token being typed starts: after the last space. */
    public static int wordStart(String text) {
        // Only a plain space splits here. "place ho" gives 6; text with no space gives 0, so the
        // whole text is the partial word.
        return text.lastIndexOf(' ') + 1;
    }

    /** Ask one command for completions, case-insensitively. */
    public static List<String> suggest(Entry entry, String text) {
        int start = wordStart(text);
        // Only finished words go to the command: "place Ho" passes ["place"] and filters by "ho".
        String[] typed = words(text.substring(0, start));
        String partial = text.substring(start).toLowerCase(Locale.ROOT);
        List<String> out = new ArrayList<>();
        try {
            // An empty partial keeps every suggestion, and matches keep the command's own case.
            for (String s : entry.command.suggest(typed))
                if (s.toLowerCase(Locale.ROOT).startsWith(partial)) out.add(s);
        } catch (RuntimeException ignored) {
            // a broken suggester must not break tab-completion
        }
        // Matches gathered before a suggester throws are still returned.
        return out;
    }
}
