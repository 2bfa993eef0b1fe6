/*
 * The example's own mod: it registers one structure and one command through TONI's Structure
 * Lib, as a mod using the lib does from its constructor.
 */
package net.valreren.example;

import java.util.List;

import net.minecraftforge.fml.common.Mod;
import net.valreren.tonistructures.api.Command;
import net.valreren.tonistructures.api.CommandContext;
import net.valreren.tonistructures.api.Model;
import net.valreren.tonistructures.api.Palette;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.Start;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.api.Terrain;

/** A small wreck every sixth chunk on the sea floor, and the /wreck command. */
@Mod("sample")
public final class SampleMod {
    static final StructureDef WRECK = new StructureDef("sample:wreck") {
        @Override public Plan plan(Start s, Terrain t) {
            if (Math.floorMod(s.chunkX, 6) != 2 || Math.floorMod(s.chunkZ, 6) != 2) return null;
            int x = s.blockX(8), z = s.blockZ(8);
            // Two blocks above the sea floor, on a gravel mound.
            return Plan.centered(x, t.floor(x, z) + 2, z, 9, 5, 7, s.seedAt(x, z), "hull");
        }

        @Override public Model build(Plan p) {
            Model m = new Model(9, 5, 7);
            m.box(0, 0, 0, 8, 4, 6, Palette.id("minecraft:oak_planks"), Palette.id("minecraft:air"));
            m.fill(0, 0, 0, 8, 0, 6, Palette.id("minecraft:spruce_planks"));
            // The stand-in game has no stripped logs: it falls back to the log.
            m.fill(0, 4, 3, 8, 4, 3, Palette.id("minecraft:stripped_spruce_log[axis=x]"));
            m.chest(2, 1, 3, "east", "minecraft:chests/shipwreck_treasure");
            m.spawner(6, 1, 3, "minecraft:drowned");
            m.mob(4, 1, 2, "minecraft:drowned");
            m.frame(4, 2, 1, "south", "minecraft:filled_map");
            m.foundation(Palette.id("minecraft:gravel"), 4, true, true);
            return m;
        }
    };

    public SampleMod() {
        TONIStructures.register(WRECK);
        TONIStructures.command("wreck", 0, new Command() {
            @Override public void run(CommandContext ctx, String[] args) {
                Plan at = ctx.structureAt(WRECK);
                ctx.reply("at " + ctx.x() + " " + ctx.y() + " " + ctx.z() + ", seed " + ctx.seed() + ", "
                    + (at == null ? "no wreck here" : "in the wreck at " + at)
                    + (args.length == 0 ? "" : ", asked " + String.join(" ", args)), false);
            }

            @Override public List<String> suggest(String[] args) { return List.of("hull", "hold", "treasure"); }
        });
    }
}
