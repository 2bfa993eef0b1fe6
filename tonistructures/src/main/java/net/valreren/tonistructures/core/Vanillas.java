/*
 * Fills two fixed tables in a static block, names and older class names, both keyed by the full
 * minecraft: id. A bare id such as "village" finds nothing in either.
 */
package net.valreren.tonistructures.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of vanilla structures by their {@code minecraft:} id, plus the older
 * class names for some of them. Unknown ids give {@code null}.
 */
public final class Vanillas {
    private static final Map<String, String> NAMES = new HashMap<>();
    private static final Map<String, String[]> OLD = new HashMap<>();

    static {
        // Flat pairs: each even index is an id path and the next index its name, so the array
        // length must stay even or the loop below reads past the end.
        String[] names = {
            "monument", "Monument", "end_city", "EndCity", "mansion", "Mansion",
            "village", "Village", "fortress", "Fortress", "stronghold", "Stronghold",
            "mineshaft", "Mineshaft", "desert_pyramid", "Desert_Pyramid",
            "jungle_pyramid", "Jungle_Pyramid", "swamp_hut", "Swamp_Hut",
            "igloo", "Igloo", "shipwreck", "Shipwreck", "ocean_ruin", "Ocean_Ruin",
            "buried_treasure", "Buried_Treasure", "pillager_outpost", "Pillager_Outpost",
            "bastion_remnant", "Bastion_Remnant", "ruined_portal", "Ruined_Portal",
            "nether_fossil", "Nether_Fossil",
        };
        for (int i = 0; i < names.length; i += 2) {
            // The pair at 0 and 1 puts minecraft:monument mapped to Monument.
            NAMES.put("minecraft:" + names[i], names[i + 1]);
        }
        // older spellings: class name plus the variant where one class covers several
        OLD.put("minecraft:monument", new String[] {"StructureOceanMonument", null});
        OLD.put("minecraft:end_city", new String[] {"MapGenEndCity", null});
        OLD.put("minecraft:mansion", new String[] {"WoodlandMansion", null});
        OLD.put("minecraft:village", new String[] {"MapGenVillage", null});
        OLD.put("minecraft:fortress", new String[] {"MapGenNetherBridge", null});
        OLD.put("minecraft:stronghold", new String[] {"MapGenStronghold", null});
        OLD.put("minecraft:mineshaft", new String[] {"MapGenMineshaft", null});
        // Several ids share one class name, and the second slot tells them apart; ids with a class
        // of their own keep null there, so callers must allow a null second element.
        OLD.put("minecraft:desert_pyramid", new String[] {"MapGenScatteredFeature", "DesertPyramid"});
        OLD.put("minecraft:jungle_pyramid", new String[] {"MapGenScatteredFeature", "JunglePyramid"});
        OLD.put("minecraft:swamp_hut", new String[] {"MapGenScatteredFeature", "SwampHut"});
        OLD.put("minecraft:igloo", new String[] {"MapGenScatteredFeature", "Igloo"});
    }

    private Vanillas() {}

    public static String name(String id) { return NAMES.get(id); }

    /**
     * Returns the stored array itself, so writing into it changes what every later call sees.
     */
    public static String[] old(String id) { return OLD.get(id); }
}
