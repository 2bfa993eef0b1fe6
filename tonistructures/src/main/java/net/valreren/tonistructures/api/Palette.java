package net.valreren.tonistructures.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Block states: index 0 means "keep whatever is there", every other entry is a block-state string
 * such as {@code minecraft:stone_bricks[facing=north]}.
 */
public final class Palette {
    public static final short KEEP = 0;

    private static final List<String> STATES = new ArrayList<>();
    private static final Map<String, Short> IDS = new HashMap<>();

    static {
        // Id 0 is reserved for the empty string as KEEP, so the first real state gets id 1.
        STATES.add("");
        IDS.put("", KEEP);
    }

    private Palette() {}

    /** Registers a state string, reusing the existing id when it was registered before. */
    public static synchronized short id(String state) {
        Short cached = IDS.get(state);
        if (cached != null) return cached;
        // Ids are stored as shorts, so the table is capped at 32767 entries, which gives a highest
        // id of 32766.
        if (STATES.size() >= Short.MAX_VALUE)
            throw new IllegalStateException("RIVA's Structure Lib: more than 32767 block states");
        short id = (short) STATES.size();
        STATES.add(state);
        IDS.put(state, id);
        return id;
    }

    public static synchronized String state(int id) { return STATES.get(id); }

    public static synchronized int size() { return STATES.size(); }

    /** Commonly used ids. */
    public static final short AIR = id("minecraft:air"), WATER = id("minecraft:water"),
            CAVE_AIR = id("minecraft:cave_air|minecraft:air");
}
