/*
 * Exposes every command from the core Commands registry to the game's command dispatcher and
 * adapts the game's command source into the core's CommandContext. Each command can run with no
 * text or with a greedy "args" string, and tab completion is delegated to the core. The nested Ctx
 * reads position, rotation, seed and level lazily from the wrapped source on each call. It also
 * builds McWorld views on request and finds the Plan of the McPiece whose structure contains the
 * source's position.
 */
package net.valreren.tonistructures.mc;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.World;
import net.valreren.tonistructures.core.Commands;

/**
 * Registers the core {@link Commands} with the Minecraft {@link CommandDispatcher}, wrapping each
 * command source into the core's platform-neutral command context.
 */
public final class McCommands {

    private McCommands() {}

    /** Registers every core command as a literal with an optional greedy argument string. */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // One literal node is registered per entry, so every entry name becomes its own top-level
        // command.
        for (Commands.Entry e : Commands.all()) {
            dispatcher.register(net.minecraft.commands.Commands.literal(e.name)
                    .requires(s -> allowed(s, e.permission))
                    .executes(c -> Commands.run(e, new Ctx(c.getSource()), ""))
                    .then(net.minecraft.commands.Commands.argument("args", StringArgumentType.greedyString())
                            .suggests((c, b) -> {
                                // Suggest relative to the current word, not the whole line.
                                String typed = b.getRemaining();
                                // The offset starts suggestions at the current word so a
                                // completion replaces only that word; if typed is "a bc" and
                                // wordStart returns 2, suggestions begin two characters after the
                                // argument's start.
                                SuggestionsBuilder at = b.createOffset(b.getStart() + Commands.wordStart(typed));
                                for (String s : Commands.suggest(e, typed)) at.suggest(s);
                                return at.buildFuture();
                            })
                            .executes(c -> Commands.run(e, new Ctx(c.getSource()),
                                    StringArgumentType.getString(c, "args")))));
        }
    }

    /**
     * A level of zero or less needs no permission; any higher level is turned into a
     * command-permission level through PermissionLevel.byId.
     */
    private static boolean allowed(CommandSourceStack s, int level) {
        return level <= 0 || s.permissions().hasPermission(new Permission.HasCommandLevel(PermissionLevel.byId(level)));
    }

    /**
     * A fresh Ctx is made for every execution, so it holds no state beyond the source it wraps.
     */
    private static final class Ctx implements net.valreren.tonistructures.api.CommandContext {
        private final CommandSourceStack src;

        Ctx(CommandSourceStack src) { this.src = src; }

        @Override public void reply(String message, boolean toOps) {
            src.sendSuccess(() -> Component.literal(message), toOps);
        }

        @Override public void fail(String message) {
            src.sendFailure(Component.literal(message));
        }

        private net.minecraft.world.phys.Vec3 at() { return src.getPosition(); }

        /**
         * Mth.floor rounds toward negative infinity, so a source at x = -0.5 reports block -1
         * rather than the 0 that a plain int cast would give.
         */
        @Override public int x() { return Mth.floor(at().x); }
        @Override public int y() { return Mth.floor(at().y); }
        @Override public int z() { return Mth.floor(at().z); }
        /**
         * The rotation vector keeps pitch in x and yaw in y.
         */
        @Override public float yaw() { return src.getRotation().y; }

        @Override public long seed() { return src.getLevel().getSeed(); }

        @Override public World world(int minX, int minZ, int maxX, int maxZ) {
            ServerLevel level = src.getLevel();
            // The view is built from the level's own chunk generator and random source, limited to
            // the requested block bounds.
            return new McWorld(level, level.getChunkSource().getGenerator(), level.getRandom(),
                    minX, minZ, maxX, maxZ);
        }

        @Override public Plan structureAt(StructureDef def) {
            BlockPos pos = new BlockPos(x(), y(), z());
            // Only the structure starts referenced by the source's chunk are scanned.
            for (StructureStart start : src.getLevel().structureManager()
                    .startsForStructure(pos.getX() >> 4, pos.getZ() >> 4, s -> true)) {
                for (StructurePiece piece : start.getPieces()) {
                    // The def is compared by identity, so only the same StructureDef instance
                    // matches.
                    if (piece instanceof McPiece mp && mp.def() == def && piece.getBoundingBox().isInside(pos)) {
                        return mp.plan();
                    }
                }
            }
            // Null means that no piece of this def contains the source's block position.
            return null;
        }
    }
}
