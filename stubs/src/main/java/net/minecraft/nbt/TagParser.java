/*
 * Stand-in for Minecraft 1.20.1's TagParser: reads SNBT text into tags. Compounds, lists, strings
 * (quoted with " or ', or unquoted words) and numbers (suffix b, s, L, f or d; a plain integer is
 * an int, a plain decimal a double; true and false are bytes). Malformed text throws a
 * CommandSyntaxException giving the position, as the game's does.
 */
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class TagParser {
    private static final String INT = "[-+]?(?:0|[1-9][0-9]*)";
    private static final String DEC = "[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:[eE][-+]?[0-9]+)?";

    private final String text;
    private int pos;

    private TagParser(String text) { this.text = text; }

    /** parseTag. */
    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        TagParser p = new TagParser(text);
        CompoundTag tag = p.compound();
        p.skipSpace();
        if (p.pos < text.length()) throw p.error("Unexpected trailing data");
        return tag;
    }

    private Tag value() throws CommandSyntaxException {
        skipSpace();
        char c = peek();
        if (c == '{') return compound();
        // Reads only plain lists, so typed arrays such as [I;1,2] fail here, unlike the game,
        // which reads [B;, [I; and [L; arrays.
        if (c == '[') return list();
        if (c == '"' || c == '\'') return StringTag.m_129297_(quoted());
        String word = word();
        if (word.isEmpty()) throw error("Expected value");
        return scalar(word);
    }

    private CompoundTag compound() throws CommandSyntaxException {
        expect('{');
        CompoundTag tag = new CompoundTag();
        if (next('}')) return tag;
        do {
            skipSpace();
            String key = peek() == '"' || peek() == '\'' ? quoted() : word();
            // A trailing comma, as in {a:1,}, ends here with this error (and in lists with
            // Expected value), unlike the game, which accepts one trailing comma in compounds and
            // lists.
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            tag.m_128365_(key, value());
        } while (next(','));
        expect('}');
        return tag;
    }

    private ListTag list() throws CommandSyntaxException {
        expect('[');
        ListTag list = new ListTag();
        if (next(']')) return list;
        do {
            Tag t = value();
            if (!list.isEmpty() && t.m_7060_() != list.m_7264_()) throw error("Can't mix tag types in a list");
            list.add(t);
        } while (next(','));
        expect(']');
        return list;
    }

    private static Tag scalar(String w) {
        try {
            if (w.matches(INT + "[bB]")) return new NumericTag(Tag.TAG_BYTE, Byte.parseByte(cut(w)));
            if (w.matches(INT + "[sS]")) return new NumericTag(Tag.TAG_SHORT, Short.parseShort(cut(w)));
            if (w.matches(INT + "[lL]")) return new NumericTag(Tag.TAG_LONG, Long.parseLong(cut(w)));
            if (w.matches(INT)) return new NumericTag(Tag.TAG_INT, Integer.parseInt(w));
            if (w.matches(DEC + "[fF]")) return new NumericTag(Tag.TAG_FLOAT, Float.parseFloat(cut(w)));
            if (w.matches(DEC + "[dD]")) return new NumericTag(Tag.TAG_DOUBLE, Double.parseDouble(cut(w)));
            if (w.matches(DEC)) return new NumericTag(Tag.TAG_DOUBLE, Double.parseDouble(w));
        } catch (NumberFormatException outOfRange) {
            // As in the game, a number out of its type's range stays a string.
        }
        if (w.equals("true") || w.equals("false")) return new NumericTag(Tag.TAG_BYTE, (byte) (w.equals("true") ? 1 : 0));
        return StringTag.m_129297_(w);
    }

    private static String cut(String w) { return w.substring(0, w.length() - 1); }

    private String quoted() throws CommandSyntaxException {
        char quote = text.charAt(pos++);
        StringBuilder out = new StringBuilder();
        while (pos < text.length()) {
            char c = text.charAt(pos++);
            if (c == quote) return out.toString();
            if (c == '\\') {
                char e = peek();
                if (e != quote && e != '\\') throw error("Invalid escape sequence");
                pos++;
                c = e;
            }
            out.append(c);
        }
        throw error("Unclosed quoted string");
    }

    private String word() {
        skipSpace();
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) && text.charAt(pos) < 128
                || "_-.+".indexOf(text.charAt(pos)) >= 0)) pos++;
        return text.substring(start, pos);
    }

    private boolean next(char c) {
        skipSpace();
        if (peek() != c) return false;
        pos++;
        return true;
    }

    private void expect(char c) throws CommandSyntaxException {
        if (!next(c)) throw error("Expected '" + c + "'");
    }

    private char peek() { return pos < text.length() ? text.charAt(pos) : '\0'; }

    private void skipSpace() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
    }

    private CommandSyntaxException error(String message) {
        return new CommandSyntaxException(message + " at position " + pos);
    }
}
