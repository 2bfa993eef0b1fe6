/*
 * Drives the library's command layer end to end: three commands are registered through
 * TONIStructures, Game starts with HUT, a level with seed 11 gets one generated HUT, and the
 * shared Brigadier dispatcher from Game.commands serves every test. Each test builds
 * CommandSourceStacks at a chosen position and permission level, executes or completes a command
 * line, then reads the replies or failures that source collected.
 */
package net.valreren.tonistructures.mc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.valreren.tonistructures.api.Command;
import net.valreren.tonistructures.api.CommandContext;
import net.valreren.tonistructures.api.StructureDef;
import net.valreren.tonistructures.api.TONIStructures;
import net.valreren.tonistructures.api.World;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The lib's commands and their context, through Forge's command event and Brigadier. */
class CommandsTest {
    static final StructureDef HUT = new Game.Tower("tests:hut");
    static ServerLevel level;
    static CommandDispatcher<CommandSourceStack> dispatcher;

    @BeforeAll
    static void start() {
        // echo needs permission 2, replies its words joined by "|", and suggests three fixed words
        // plus its first word.
        TONIStructures.command("echo", 2, new Command() {
            @Override public void run(CommandContext ctx, String[] args) { ctx.reply(String.join("|", args), false); }

            @Override public List<String> suggest(String[] args) { return List.of("alpha", "Beta", "bravo", args[0]); }
        });
        TONIStructures.command("boom", 0, (ctx, args) -> { throw new IllegalStateException("bad"); });
        // The four bounds print with no separator, so the area built from 1, 2, 3, 4 reads as
        // 1234.
        TONIStructures.command("where", 0, (ctx, args) -> {
            World w = ctx.world(1, 2, 3, 4);
            ctx.reply(ctx.x() + " " + ctx.y() + " " + ctx.z() + " " + ctx.yaw() + " " + ctx.seed() + " "
                + w.minX() + w.minZ() + w.maxX() + w.maxZ() + " " + w.surface(2, 3) + " " + ctx.structureAt(HUT), false);
        });
        Game.start(HUT);
        level = Game.level(11);
        Game.generate(level, 1, HUT);
        dispatcher = Game.commands();
    }

    /**
     * Every source has the same rotation; its second value, 45.5, is what ctx.yaw() reports.
     */
    private static CommandSourceStack source(double x, double y, double z, int permission) {
        return new CommandSourceStack(level, new Vec3(x, y, z), new Vec2(10, 45.5f), permission);
    }

    private static List<String> texts(List<Component> messages) {
        return messages.stream().map(Component::getString).toList();
    }

    @Test
    void runsWithWordsGatedByPermission() throws CommandSyntaxException {
        CommandSourceStack op = source(0, 0, 0, 2);
        // A bare echo replies an empty string; extra spaces are dropped, so "echo  one two " gives
        // "one|two" and returns 1.
        dispatcher.execute("echo", op);
        assertEquals(1, dispatcher.execute("echo  one two ", op));
        assertEquals(List.of("", "one|two"), texts(op.replies()));
        // Permission 1 is below echo's 2, so the command does not parse.
        assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("echo one", source(0, 0, 0, 1)));
    }

    @Test
    void completesTheWordBeingTyped() {
        CommandSourceStack op = source(0, 0, 0, 2);
        // Only suggestions starting with "b", in either case, stay; 11 is where that word begins
        // in "echo first b".
        List<Suggestion> got = dispatcher.getCompletionSuggestions(dispatcher.parse("echo first b", op)).join().getList();
        assertEquals(List.of("Beta", "bravo"), got.stream().map(Suggestion::getText).toList());
        assertEquals(11, got.get(0).getRange().getStart());
    }

    @Test
    void throwingCommandReportsToItsSender() throws CommandSyntaxException {
        CommandSourceStack src = source(0, 0, 0, 0);
        // A thrown exception makes the command return 0 and sends its sender "/boom: " plus the
        // exception's text.
        assertEquals(0, dispatcher.execute("boom x", src));
        assertEquals(List.of("/boom: java.lang.IllegalStateException: bad"), texts(src.failures()));
    }

    @Test
    void contextGivesPositionWorldAndStructure() throws CommandSyntaxException {
        CommandSourceStack inside = source(15.7, 64.2, 15.4, 0);
        dispatcher.execute("where", inside);
        // Positions are floored, 15.7 to 15 and -3.5 to -4; 11 is the seed, 63 the surface at (2,
        // 3), and the last part is what structureAt gives, null outside the hut.
        assertEquals("15 64 15 45.5 11 1234 63 15 63 15 (tall)", texts(inside.replies()).get(0));
        CommandSourceStack outside = source(-3.5, 64, 15, 0);
        dispatcher.execute("where", outside);
        assertEquals("-4 64 15 45.5 11 1234 63 null", texts(outside.replies()).get(0));
    }
}
