/*
 * Exposes every core command through Brigadier. Each Commands.Entry becomes a literal command
 * gated by its permission level, and the argument text goes to Commands.run. Ctx adapts the
 * command source to the core's CommandContext: replies, failures, block position, rotation, level
 * seed, an McWorld over requested bounds, and lookup of an McPiece at the source.
 */
package net.valreren.tonistructures.mc;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonistructures.api.Plan;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.World;
import net.valreren.tonistructures.core.Commands;

/** Registers the core's commands with Brigadier. */
public final class McCommands {

    private McCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // Each entry runs either bare, with an empty argument string, or with everything after the
        // name as one string.
        for (Commands.Entry e : Commands.all()) {
            // One greedy argument; suggestions start at the word being typed.
            d.register(net.minecraft.commands.Commands.m_82127_(e.name)
                .requires((CommandSourceStack s) -> allowed(s, e.permission))
                .executes(c -> Commands.run(e, new Ctx(c.getSource()), ""))
                .then(net.minecraft.commands.Commands.m_82129_("args", StringArgumentType.greedyString())
                    .suggests((c, b) -> {
                        String text = b.getRemaining();
                        // Offsetting the builder to the start of the current word makes each
                        // suggestion replace only that word, not the whole greedy argument typed
                        // so far.
                        SuggestionsBuilder sb = b.createOffset(b.getStart() + Commands.wordStart(text));
                        for (String prompt : Commands.suggest(e, text)) sb.suggest(prompt);
                        return sb.buildFuture();
                    })
                    .executes(c -> Commands.run(e, new Ctx(c.getSource()), StringArgumentType.getString(c, "args")))));
        }
    }

    private static boolean allowed(CommandSourceStack source, int permission) {
        return source.m_6761_(permission);
    }

    /**
     * A new Ctx wraps the source for each run and holds nothing but that source.
     */
    private static final class Ctx implements net.valreren.tonistructures.api.CommandContext {
        private final CommandSourceStack src;

        Ctx(CommandSourceStack s) { this.src = s; }

        @Override public void reply(String msg, boolean broadcast) {
            src.m_288197_(() -> Component.m_237113_(msg), broadcast);
        }

        @Override public void fail(String msg) {
            src.m_81352_(Component.m_237113_(msg));
        }

        private Vec3 at() { return src.m_81371_(); }

        @Override public int x() { return Mth.m_14107_(at().f_82479_); }
        @Override public int y() { return Mth.m_14107_(at().f_82480_); }
        @Override public int z() { return Mth.m_14107_(at().f_82481_); }

        // The yaw of the command source's rotation.
        @Override public float yaw() { return src.m_81376_().f_82471_; }

        @Override public long seed() { return src.m_81372_().m_7328_(); }

        @Override public World world(int minX, int minZ, int maxX, int maxZ) {
            ServerLevel level = src.m_81372_();
            // The McWorld gets the source's level plus the requested minX, minZ, maxX and maxZ
            // bounds.
            return new McWorld(level, level.m_7726_().m_8481_(), level.m_213780_(), minX, minZ, maxX, maxZ);
        }

        // The plan of this structure's piece that contains the source position, or null.
        @Override public Plan structureAt(StructureDef def) {
            // Only the chunk containing the source's block is searched, so a piece must be listed
            // for that chunk to be found.
            BlockPos origin = new BlockPos(x(), y(), z());
            for (StructureStart start : src.m_81372_().m_215010_()
                    .m_220477_(new ChunkPos(origin.m_123341_() >> 4, origin.m_123343_() >> 4), s -> true)) {
                for (StructurePiece piece : start.m_73602_()) {
                    // A piece must be an McPiece, have this exact def instance and have a box that
                    // holds the source block. The first hit in iteration order is returned.
                    if (piece instanceof McPiece mcPiece && mcPiece.def() == def
                            && piece.m_73547_().m_71051_(origin))
                        return mcPiece.plan();
                }
            }
            return null;
        }
    }
}
