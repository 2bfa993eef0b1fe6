/*
 * Maps a namespaced block name that the running game lacks to a close relative, then resolves an
 * id to a native block state by walking those relatives. The EXACT table, then the PREFIX rules,
 * then the SUFFIX rules each give next one step down, and chain calls next repeatedly while the
 * loader's Natives lookup keeps failing. resolve first tries every parsed state of the id as
 * written, then every chain, then plain stone. The three tables are filled once at class load and
 * only read afterwards.
 */
package net.valreren.tonistructures.core;

import java.util.HashMap;
import java.util.Map;

/** The one shared rule for blocks this Minecraft cannot name: step down
 *  to a known relative, by exact name, by prefix or by suffix. A block
 *  whose chain finds nothing becomes stone, with a warning. */
public final class Fallbacks {
    /**
     * Keyed by the path without its namespace, so "minecraft:mud" is looked up as "mud"; filled by
     * the static block below.
     */
    private static final Map<String, String> EXACT = new HashMap<>();
    /** prefix rules, first match wins, ORDER MATTERS (waxed_ before
     *  exposed_, polished_granite_ checked after granite_ only because
     *  neither is a prefix of the other). "" = the rest is the whole
     *  fallback name. */
    private static final String[][] PREFIX = {
        {"waxed_", ""}, {"pale_oak_", "dark_oak_"}, {"cherry_", "birch_"},
        {"bamboo_mosaic_", "oak_"}, {"bamboo_mosaic", "oak_planks"}, {"bamboo_", "oak_"},
        {"mangrove_", "jungle_"}, {"crimson_", "dark_oak_"},
        {"warped_", "spruce_"}, {"stripped_", ""},
        {"cobbled_deepslate", "cobblestone"}, {"polished_deepslate", "polished_andesite"},
        {"deepslate_brick", "stone_brick"}, {"deepslate_tile", "stone_brick"},
        {"cracked_deepslate_", "cracked_stone_"}, {"chiseled_deepslate", "chiseled_stone_bricks"},
        {"deepslate_", ""}, {"polished_blackstone_brick", "stone_brick"},
        {"cracked_polished_blackstone_bricks", "cracked_stone_bricks"},
        {"chiseled_polished_blackstone", "chiseled_stone_bricks"},
        {"polished_blackstone", "polished_andesite"}, {"blackstone", "cobblestone"},
        {"tuff_brick", "stone_brick"}, {"polished_tuff", "polished_andesite"},
        {"chiseled_tuff_bricks", "chiseled_stone_bricks"},
        {"chiseled_tuff", "chiseled_stone_bricks"}, {"tuff_", "andesite_"},
        {"mud_brick", "brick"}, {"resin_brick", "brick"},
        {"exposed_", ""}, {"weathered_", ""}, {"oxidized_", ""},
        {"smooth_stone_slab", "stone_slab"},
        {"mossy_stone_brick_", "stone_brick_"}, {"mossy_cobblestone_", "cobblestone_"},
        {"granite_", "cobblestone_"}, {"diorite_", "cobblestone_"},
        {"andesite_", "cobblestone_"}, {"polished_granite_", "stone_brick_"},
        {"polished_diorite_", "stone_brick_"}, {"polished_andesite_", "stone_brick_"},
        {"smooth_sandstone_", "sandstone_"}, {"smooth_red_sandstone_", "red_sandstone_"},
        {"cut_sandstone_", "sandstone_"}, {"cut_red_sandstone_", "red_sandstone_"},
        {"red_nether_brick_", "nether_brick_"}, {"end_stone_brick_", "purpur_"},
        {"smooth_quartz_", "quartz_"}, {"prismarine_brick_", "prismarine_"},
        {"dark_prismarine_", "prismarine_"},
        {"stone_brick_wall", "cobblestone_wall"}, {"brick_wall", "cobblestone_wall"},
        {"sandstone_wall", "cobblestone_wall"}, {"red_sandstone_wall", "cobblestone_wall"},
        {"nether_brick_wall", "nether_brick_fence"}, {"prismarine_wall", "cobblestone_wall"},
        {"purpur_wall", "cobblestone_wall"},
    };
    /** suffix rules, first match wins; a replacement starting with "_"
     *  keeps the rest of the name */
    private static final String[][] SUFFIX = {
        {"_concrete_powder", "_concrete"}, {"_concrete", "_wool"},
        {"_glazed_terracotta", "_terracotta"}, {"_shulker_box", "_wool"},
        {"_candle", "air"}, {"_candle_cake", "cake"},
        {"_hanging_sign", "air"}, {"_wall_hanging_sign", "air"},
        {"_stem", "_log"}, {"_hyphae", "_wood"}, {"_wart_block", "nether_wart_block"},
        {"_froglight", "sea_lantern"}, {"_copper_bulb", "redstone_lamp"},
        {"_copper_grate", "iron_bars"}, {"_copper_door", "iron_door"},
        {"_copper_trapdoor", "iron_trapdoor"},
        // any other copper surface
        {"_copper", "orange_terracotta"},
        {"_coral_block", "light_gray_terracotta"},
        {"_coral_wall_fan", "air"}, {"_coral_fan", "air"}, {"_coral", "air"},
        // any button or plate: the stone one
        {"_button", "stone_button"}, {"_pressure_plate", "stone_pressure_plate"},
    };

    static {
        // pairs: missing block, its stand-in
        String[] pairs = {
            "dirt_path", "grass_path", "short_grass", "grass",
            "iron_chain", "chain",
            // the two air kinds, and the copper blocks
            "cave_air", "air", "void_air", "air",
            "exposed_copper", "copper_block", "weathered_copper", "copper_block",
            "oxidized_copper", "copper_block", "copper_block", "orange_terracotta",
            "copper_grate", "iron_bars", "copper_bulb", "redstone_lamp",
            "copper_door", "iron_door", "copper_trapdoor", "iron_trapdoor",
            "chiseled_copper", "cut_copper", "cut_copper", "orange_terracotta",
            "cut_copper_stairs", "brick_stairs", "cut_copper_slab", "brick_slab",
            "copper_lantern", "lantern", "copper_torch", "torch",
            "copper_chain", "iron_chain", "copper_bars", "iron_bars",
            "lightning_rod", "end_rod",
            "crafter", "crafting_table", "vault", "spawner",
            "trial_spawner", "spawner", "heavy_core", "air",
            // pale garden
            "pale_moss_block", "moss_block", "pale_moss_carpet", "moss_carpet",
            "pale_hanging_moss", "air",
            "creaking_heart", "dark_oak_log", "resin_block", "orange_terracotta",
            "resin_clump", "air", "chiseled_resin_bricks", "bricks",
            "chiseled_bookshelf", "bookshelf", "decorated_pot", "flower_pot",
            "suspicious_sand", "sand", "suspicious_gravel", "gravel",
            "calibrated_sculk_sensor", "sculk_sensor", "pink_petals", "air",
            "torchflower", "poppy", "pitcher_plant", "rose_bush",
            "sniffer_egg", "air",
            // mangrove
            "mud", "dirt", "packed_mud", "dirt", "muddy_mangrove_roots", "dirt",
            "mangrove_roots", "jungle_log", "mangrove_propagule", "air",
            // deepslate and sculk
            "reinforced_deepslate", "obsidian", "sculk", "black_wool",
            "sculk_vein", "air", "sculk_catalyst", "black_wool",
            "sculk_shrieker", "black_wool", "sculk_sensor", "black_wool",
            "frogspawn", "air",
            // cave grounds
            "deepslate", "stone", "tuff", "andesite", "calcite", "diorite",
            "smooth_basalt", "basalt",
            "amethyst_block", "purpur_block", "budding_amethyst", "purpur_block",
            "amethyst_cluster", "air",
            "dripstone_block", "granite", "pointed_dripstone", "air",
            "tinted_glass", "black_stained_glass",
            // every filled cauldron: the plain one
            "water_cauldron", "cauldron", "lava_cauldron", "cauldron",
            "powder_snow_cauldron", "cauldron",
            "candle", "air", "candle_cake", "cake",
            "moss_block", "green_wool", "moss_carpet", "green_carpet",
            "glow_lichen", "air",
            // azalea: leaves
            "azalea", "oak_leaves", "flowering_azalea", "oak_leaves",
            "azalea_leaves", "oak_leaves", "flowering_azalea_leaves", "oak_leaves",
            "rooted_dirt", "dirt", "hanging_roots", "air", "spore_blossom", "air",
            "big_dripleaf", "air", "small_dripleaf", "air",
            "cave_vines", "air", "cave_vines_plant", "air",
            // raw metal blocks by their metal
            "raw_iron_block", "iron_block", "raw_gold_block", "gold_block",
            "raw_copper_block", "orange_terracotta",
            "powder_snow", "snow_block", "light", "air",
            // nether
            "basalt", "stone", "polished_basalt", "stone",
            "soul_soil", "soul_sand", "soul_lantern", "lantern",
            "soul_torch", "torch", "soul_wall_torch", "wall_torch",
            "soul_campfire", "campfire", "soul_fire", "fire",
            "chain", "iron_bars",
            "netherite_block", "obsidian", "ancient_debris", "netherrack",
            "crying_obsidian", "obsidian", "respawn_anchor", "obsidian",
            "lodestone", "chiseled_stone_bricks", "shroomlight", "glowstone",
            "target", "hay_block", "quartz_bricks", "quartz_block",
            "cracked_nether_bricks", "nether_bricks", "chiseled_nether_bricks", "nether_bricks",
            "gilded_blackstone", "gold_block", "nether_gold_ore", "nether_quartz_ore",
            "crimson_nylium", "netherrack", "warped_nylium", "netherrack",
            "crimson_roots", "air", "warped_roots", "air", "nether_sprouts", "air",
            "crimson_fungus", "brown_mushroom", "warped_fungus", "brown_mushroom",
            "twisting_vines", "air", "weeping_vines", "air",
            // bees and honey
            "bee_nest", "hay_block", "beehive", "hay_block",
            "honey_block", "slime_block", "honeycomb_block", "orange_wool",
            // village professions and utility
            "barrel", "chest",
            "lectern", "bookshelf", "smoker", "furnace", "blast_furnace", "furnace",
            "cartography_table", "crafting_table", "fletching_table", "crafting_table",
            "smithing_table", "crafting_table", "loom", "crafting_table",
            "grindstone", "anvil", "stonecutter", "stone_slab",
            "bell", "air", "lantern", "glowstone", "campfire", "netherrack",
            "scaffolding", "air", "composter", "cauldron",
            "jigsaw", "air",
            // bushes and plants
            "sweet_berry_bush", "air", "bamboo", "sugar_cane", "bamboo_sapling", "air",
            "wither_rose", "poppy", "cornflower", "blue_orchid",
            "lily_of_the_valley", "oxeye_daisy",
            "stone_stairs", "cobblestone_stairs", "smooth_stone", "stone",
            // standing signs and the wall variants
            "spruce_sign", "oak_sign", "birch_sign", "oak_sign",
            "jungle_sign", "oak_sign", "acacia_sign", "oak_sign",
            "dark_oak_sign", "oak_sign", "spruce_wall_sign", "oak_wall_sign",
            "birch_wall_sign", "oak_wall_sign", "jungle_wall_sign", "oak_wall_sign",
            "acacia_wall_sign", "oak_wall_sign", "dark_oak_wall_sign", "oak_wall_sign",
            "oak_sign", "sign", "oak_wall_sign", "wall_sign",
            // ocean
            "tube_coral_block", "blue_terracotta", "brain_coral_block", "pink_terracotta",
            "bubble_coral_block", "magenta_terracotta", "fire_coral_block", "red_terracotta",
            "horn_coral_block", "yellow_terracotta",
            "kelp", "water", "kelp_plant", "water", "seagrass", "water",
            "tall_seagrass", "water", "bubble_column", "water",
            "sea_pickle", "sea_lantern",
            "conduit", "beacon", "blue_ice", "packed_ice", "dried_kelp_block", "green_wool",
            "turtle_egg", "air",
            "smooth_quartz", "quartz_block", "smooth_sandstone", "sandstone",
            "smooth_red_sandstone", "red_sandstone", "prismarine_stairs", "stone_brick_stairs",
            "prismarine_slab", "stone_slab",
            "spruce_trapdoor", "oak_trapdoor", "birch_trapdoor", "oak_trapdoor",
            "jungle_trapdoor", "oak_trapdoor", "acacia_trapdoor", "oak_trapdoor",
            "dark_oak_trapdoor", "oak_trapdoor", "purpur_block", "quartz_block",
            "purpur_pillar", "quartz_pillar", "purpur_stairs", "quartz_stairs",
            "purpur_slab", "quartz_slab", "end_stone_bricks", "end_stone",
            "end_rod", "torch", "chorus_plant", "air", "chorus_flower", "air",
            "beetroots", "air", "grass_path", "dirt", "frosted_ice", "ice",
            "structure_void", "air", "magma_block", "netherrack",
            "nether_wart_block", "red_wool", "red_nether_bricks", "nether_bricks",
            "bone_block", "quartz_block", "observer", "dispenser",
            "shulker_box", "chest",
        };
        // The array is read two at a time, so it must have an even length; a lone last name would
        // make pairs[i + 1] go out of bounds while the class initializes, and every later use of
        // Fallbacks would then fail.
        for (int i = 0; i < pairs.length; i += 2) EXACT.put(pairs[i], pairs[i + 1]);
    }

    private Fallbacks() {}

    /** The next fallback name for this one, null if minecraft knows no
     *  sensible relative. */
    public static String next(String name) {
        // Only the minecraft namespace has relatives: a name with no colon, or with any other
        // namespace, gives null, which ends the chain at once.
        int colon = name.indexOf(':');
        if (colon < 0 || !name.substring(0, colon).equals("minecraft")) return null;
        // For "minecraft:waxed_cut_copper" this leaves path "waxed_cut_copper", which the three
        // tables are matched against.
        String path = name.substring(colon + 1);
        // The exact table is checked before any pattern, so an entry there overrides a prefix or
        // suffix rule the same name would also match, as "exposed_copper" goes to "copper_block"
        // instead of through the "exposed_" prefix.
        String exact = EXACT.get(path);
        if (exact != null) return "minecraft:" + exact;
        // Rules are tried in array order and the first match ends the search, so a longer, more
        // specific prefix has to sit before a shorter one it begins with.
        for (String[] rule : PREFIX) {
            // The equals check skips a rule whose replacement is the path itself, so such a name
            // falls through to later rules rather than mapping to itself.
            if (path.startsWith(rule[0]) && !path.equals(rule[1])) {
                // The matched prefix is swapped for the replacement and the tail kept:
                // "waxed_cut_copper" with {"waxed_", ""} becomes "cut_copper", and "granite_wall"
                // with {"granite_", "cobblestone_"} becomes "cobblestone_wall".
                String alt = rule[1] + path.substring(rule[0].length());
                // stripping the whole name leaves "" or "_wall", "_slab" ...
                // never a block, no relative
                if (alt.isEmpty() || alt.startsWith("_")) return null;
                // Only one step is taken here; the new name may itself need a fallback, which
                // chain handles by calling next again.
                return "minecraft:" + alt;
            }
        }
        // Suffix rules are reached only when no prefix rule matched the path.
        for (String[] rule : SUFFIX) {
            // As with prefixes, the first matching suffix in array order wins.
            if (path.endsWith(rule[0])) {
                // A replacement starting with "_" swaps only the suffix: "red_concrete_powder"
                // becomes "red_concrete", then on the next step "red_wool". Any other replacement
                // is the whole new name, as "oak_button" becomes "stone_button".
                String alt = rule[1].startsWith("_")
                        ? path.substring(0, path.length() - rule[0].length()) + rule[1] : rule[1];
                // A whole-name replacement can equal the path, as "stone_button" matching
                // "_button"; null then stops the walk instead of looping on the same name.
                return alt.equals(path) ? null : "minecraft:" + alt;
            }
        }
        // No table matched, so this name has no relative and the chain ends here.
        return null;
    }

    /** Native state for the id, first as written, then walking the
     *  fallback chain. Always returns something - the last resort is
     *  stone, with one log line saying what was asked for. */
    public static <S> S resolve(String id, Natives<S> natives) {
        // The id may parse to several candidate states; each pass below goes over all of them in
        // order.
        StateText[] states = StateText.parse(id);
        // The first pass tries every candidate as written, so an exact hit on a later candidate
        // wins over any fallback of an earlier one.
        for (StateText state : states) {
            S found = natives.find(state);
            if (found != null) return found;
        }
        // Only when no candidate exists as written does each candidate, in order, walk its own
        // fallback chain.
        for (StateText state : states) {
            S found = chain(state, natives);
            if (found != null) return found;
        }
        // The last resort is looked up directly, without a chain.
        S last = natives.find(StateText.one("minecraft:stone"));
        // If even stone cannot be found, nothing can be returned, so this throws rather than
        // return null against the promise that resolve always yields a state.
        if (last == null) throw new IllegalStateException(
                "TONI's Structure Lib: no stone in this game");
        // Logged on every call that ends at stone, naming the requested id and the running game
        // version.
        Log.warn("no block for " + id + " in Minecraft " + Target.MINECRAFT + ": stone");
        return last;
    }

    /**
     * Walks one state down its fallback names until the loader finds one, giving up after ten
     * lookups or when next returns null.
     */
    private static <S> S chain(StateText start, Natives<S> natives) {
        StateText now = start;
        // The cap bounds the walk at ten lookups even if the tables ever formed a cycle. A real
        // chain is short: "waxed_exposed_cut_copper_stairs" goes to "exposed_cut_copper_stairs",
        // then "cut_copper_stairs", then by the exact table "brick_stairs", four lookups.
        for (int i = 0; i < 10 && now != null; i++) {
            // The current name is checked before stepping, so the first lookup repeats the
            // as-written try from resolve; it costs one extra find but keeps the loop simple.
            S found = natives.find(now);
            if (found != null) return found;
            // Another example: "copper_chain" steps to "iron_chain", then "chain", then
            // "iron_bars", stopping at the first the loader knows.
            String alt = next(now.name);
            // keep the properties while the NAME walks down
            now = alt == null ? null : now.renamed(alt);
        }
        // Reached when next ran out of relatives or the ten lookups were used up; resolve then
        // moves on to the next candidate or to stone.
        return null;
    }

    /** How a loader looks up a block's native state. */
    public interface Natives<S> { S find(StateText state); }
}
