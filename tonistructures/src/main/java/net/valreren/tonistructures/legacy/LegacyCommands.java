/*
 * Turns each entry from Commands.all into a brigadier literal with a permission check. The bare
 * form runs with empty arguments, and the args form takes the rest of the line as one greedy
 * string. Execution and suggestions both go through Commands, and Ctx adapts the command source to
 * the CommandContext those calls take.
 */
package net.valreren.tonistructures.legacy;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2585;
import net.valreren.tonistructures.api.CommandContext;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.World;
import net.valreren.tonistructures.core.Commands;
import net.valreren.tonistructures.core.Grids;

public final class LegacyCommands {

    private LegacyCommands() {}

    public static void register(CommandDispatcher<class_2168> d) {
        for (Commands.Entry e : Commands.all()) {
            d.register(class_2170.method_9247(e.name)
                    .requires(s -> s.method_9259(e.permission))
                    .executes(c -> Commands.run(e, new Ctx(c.getSource()), ""))
                    .then(class_2170.method_9244("args", StringArgumentType.greedyString())
                            .suggests((c, b) -> {
                                // Everything typed after the literal so far, which may span
                                // several words because the argument is greedy.
                                String typed = b.getRemaining();
                                // suggest from the start of the word being typed
                                SuggestionsBuilder at =
                                        b.createOffset(b.getStart() + Commands.wordStart(typed));
                                // Each suggestion replaces only the text from wordStart onward,
                                // since the builder it is added to is offset there.
                                for (String s : Commands.suggest(e, typed)) at.suggest(s);
                                return at.buildFuture();
                            })
                            .executes(c -> Commands.run(e, new Ctx(c.getSource()),
                                    StringArgumentType.getString(c, "args")))));
        }
    }

    private static final class Ctx implements CommandContext {
        private final class_2168 src;

        Ctx(class_2168 src) { this.src = src; }

        @Override public void reply(String text, boolean toOps) { src.method_9226(new class_2585(text), toOps); }

        @Override public void fail(String text) { src.method_9213(new class_2585(text)); }

        /**
         * Floored, not truncated, so a position of -0.5 gives block -1 rather than 0.
         */
        @Override public int x() { return (int) Math.floor(src.method_9222().field_1352); }

        @Override public int y() { return (int) Math.floor(src.method_9222().field_1351); }

        @Override public int z() { return (int) Math.floor(src.method_9222().field_1350); }

        @Override public float yaw() { return src.method_9210().field_1342; }

        @Override public long seed() { return src.method_9225().method_8412(); }

        /**
         * Each call builds a new LegacyWorld over the given bounds from the source's current
         * level.
         */
        @Override public World world(int minX, int minZ, int maxX, int maxZ) {
            return new LegacyWorld(src.method_9225(), src.method_9225().method_14178().method_12129(), minX, minZ, maxX, maxZ);
        }

        /**
         * Searches the def's grid near the source's x and z with the world seed; a new
         * LegacyTerrain is made on each call.
         */
        @Override public Plan structureAt(StructureDef def) {
            return Grids.near(def, seed(), x(), z(),
                    new LegacyTerrain(src.method_9225(), src.method_9225().method_14178().method_12129()));
        }
    }
}
