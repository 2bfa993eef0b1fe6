/*
 * The game's part, on the stand-ins: FML constructing the mods, the registry and command events, a
 * flat ocean with a client and its integrated server, the generation of the chunks around spawn,
 * then lines from standard input until it ends: commands, completions, moving, looking at blocks,
 * saving pieces, and the Shipwreck Guide with the input and frames of its screen.
 */
package net.valreren.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.valreren.bettershipwrecks.BetterShipwrecks;
import net.valreren.bettershipwrecks.client.GuideScreen;
import net.valreren.tonistructures.forge.ForgeEntry;

/**
 * Runs one session from main: start builds the world and reports each structure once, then every
 * input line is handled after a tick. All state lives in this single instance, and the fields
 * below carry positions and print counts from one line to the next.
 */
public final class Example {
    /** Chunks generated around spawn, each way. */
    private static final int RADIUS = 4;
    /**
     * Recipe id that result() looks up on the integrated server to craft the guide book.
     */
    private static final ResourceLocation GUIDE = new ResourceLocation("bettershipwrecks", "guide");

    /**
     * Handed to the mod event bus in start inside a RegisterEvent, so what the mods register there
     * ends up here; start iterates it to decode the structures.
     */
    private final Registry<StructureType<?>> types = new Registry<>(Registries.f_256938_);
    /**
     * Filled the same way; save builds its serialization context on it and looks piece types up in
     * it by each tag's "id".
     */
    private final Registry<StructurePieceType> pieces = new Registry<>(Registries.f_256786_);
    /**
     * Given to the mods through RegisterCommandsEvent; the "/" and "?" lines run and complete
     * against it.
     */
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    /**
     * Every structure start found in the square around spawn, each object once, in the order first
     * met; report and save walk it.
     */
    private final List<StructureStart> starts = new ArrayList<>();
    private ServerLevel level;
    private Minecraft mc;
    private MinecraftServer server;
    /**
     * Position of every command source built by source(); changed only by an "at" line.
     */
    private Vec3 player = new Vec3(0.5, 64, 0.5);
    /**
     * The screen last announced by showScreen, compared by reference.
     */
    private Screen shown;
    /**
     * The mouse position is the last click's, reused by release, scroll and every rendered frame;
     * sounds and links count the entries draw has already printed.
     */
    private int mouseX, mouseY, sounds, links;

    /**
     * Each line gets a tick first, so tasks queued by the previous line have run before it acts. A
     * RuntimeException such as a NumberFormatException from "at 1 x 2" is printed and the loop
     * goes on. A checked exception, or any exception thrown in start, ends the program.
     */
    public static void main(String[] args) throws Exception {
        Example game = new Example();
        game.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            game.tick();
            try {
                game.line(line.trim());
            } catch (RuntimeException e) {
                System.out.println("could not do that: " + e);
            }
        }
    }

    /**
     * The order matters: mods are constructed before any event is posted, registries are filled
     * before structures are decoded, and every chunk's structures exist before any chunk is
     * decorated.
     */
    private void start() throws Exception {
        // Each class must carry @Mod, or getAnnotation returns null and value() throws. Each also
        // needs a no-argument constructor.
        for (Class<?> mod : List.of(SampleMod.class, ForgeEntry.class, BetterShipwrecks.class)) {
            System.out.println("constructing mod " + mod.getAnnotation(Mod.class).value());
            mod.getDeclaredConstructor().newInstance();
        }
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(Registries.f_256938_, types));
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(Registries.f_256786_, pieces));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

        // Long.getLong falls back to the default both when the "seed" property is absent and when
        // it does not parse as a long.
        long seed = Long.getLong("seed", 20261218L);
        // The one biome used everywhere carries the is_ocean tag, so the "#minecraft:is_ocean"
        // biome list in the settings below can match it.
        Holder<Biome> ocean = new Holder<>(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation("ocean")),
            Set.of(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("is_ocean"))));
        level = new ServerLevel(seed, new ChunkGenerator(new BiomeSource(ocean), 50, 63), Difficulty.NORMAL);
        mc = new Minecraft(640, 480, 2);
        // The integrated server returned here is the one whose tasks tick runs and whose recipes
        // result() reads.
        server = mc.loadWorld();
        System.out.println("level: flat ocean, seed " + seed + ", ground 50, sea level 63; client 320x240 at GUI scale 2");

        // Each registered structure type decodes its structure from the settings, as a data pack gives them.
        JsonObject settings = new JsonObject();
        settings.addProperty("biomes", "#minecraft:is_ocean");
        List<Structure> structures = new ArrayList<>();
        // One structure per registered type, in registry order. A codec that rejects these
        // settings throws out of start and ends the run.
        for (StructureType<?> type : types) structures.add(type.m_226880_().parse(settings));
        ChunkGenerator generator = level.m_7726_().m_8481_();
        // RADIUS 4 gives chunks -4 to 4 each way, 81 in all. Structures are created for all of
        // them before the second loop decorates any chunk.
        for (int x = -RADIUS; x <= RADIUS; x++)
            for (int z = -RADIUS; z <= RADIUS; z++) generator.createStructures(structures, level, new ChunkPos(x, z));
        // A start that reaches several chunks is returned once for each of them. Keying on
        // identity and adding only when put returns null keeps one entry per start object.
        Map<StructureStart, Boolean> seen = new IdentityHashMap<>();
        for (int x = -RADIUS; x <= RADIUS; x++)
            for (int z = -RADIUS; z <= RADIUS; z++) {
                generator.applyBiomeDecoration(level, new ChunkPos(x, z));
                // The predicate accepts every structure, so starts of all types are collected.
                for (StructureStart s : level.m_215010_().m_220477_(new ChunkPos(x, z), t -> true))
                    if (seen.put(s, true) == null) starts.add(s);
            }
        for (StructureStart s : starts) report(s);
        // Runs queued tasks and renders the first frame, which also announces the opening screen.
        tick();
    }

    /** Where a structure stands and what it changed: blocks unlike the untouched terrain, block entities, entities. */
    private void report(StructureStart start) {
        BoundingBox b = start.m_73601_();
        // A second level on the same seed and generator, on which no structures were created. Its
        // blocks serve as the untouched terrain to compare against.
        ServerLevel plain = new ServerLevel(level.m_7328_(), level.m_7726_().m_8481_(), Difficulty.NORMAL);
        int blocks = 0, blockEntities = 0, entities = 0;
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = b.m_162395_(); x <= b.m_162399_(); x++)
            for (int z = b.m_162398_(); z <= b.m_162401_(); z++)
                for (int y = level.m_141937_(); y <= b.m_162400_(); y++) {
                    p.m_122178_(x, y, z);
                    // States are compared by reference, so a block counts as changed whenever the
                    // two levels return different state objects.
                    if (level.m_8055_(p) != plain.m_8055_(p)) blocks++;
                    if (level.m_7702_(p) != null) blockEntities++;
                }
        // Shifting by 4 gives the chunk of a block coordinate, rounding down for negatives: x -1
        // gives chunk -1 and x 17 gives chunk 1.
        for (int cx = b.m_162395_() >> 4; cx <= b.m_162399_() >> 4; cx++)
            for (int cz = b.m_162398_() >> 4; cz <= b.m_162401_() >> 4; cz++)
                for (CompoundTag e : level.m_6325_(cx, cz).m_63292_()) {
                    // "Pos" is read as a list of type 6, NBT doubles; only x and z are tested, so
                    // height is ignored.
                    double x = e.m_128437_("Pos", 6).m_128772_(0), z = e.m_128437_("Pos", 6).m_128772_(2);
                    // The box's maximum is an inclusive block coordinate, so an entity at 8.7 lies
                    // inside a box ending at 8 and one at 9.0 does not.
                    if (x >= b.m_162395_() && x < b.m_162399_() + 1 && z >= b.m_162398_() && z < b.m_162401_() + 1) entities++;
                }
        System.out.println(types.m_7981_(start.m_226861_().m_213658_()) + " stands at " + b + ": " + blocks
            + " blocks, " + blockEntities + " block entities, " + entities + " entities");
    }

    /** Runs the client's and the server's queued tasks, and renders a frame of the open screen, unseen. */
    private void tick() {
        // Client and server tasks run before rendering, so a screen set by a task is drawn in the
        // same tick.
        mc.runAllTasks();
        server.runAllTasks();
        mc.renderFrame(mouseX, mouseY);
        showScreen();
    }

    /** Says when the open screen has changed. */
    private void showScreen() {
        Screen s = mc.f_91080_;
        // Prints only on a change, and "none" once the screen closes.
        if (s != shown) System.out.println("screen: " + (s == null ? "none" : s.getClass().getSimpleName()));
        shown = s;
    }

    /** Ticks until the condition holds, for up to five seconds. */
    private boolean await(BooleanSupplier done) throws InterruptedException {
        // Checks after each tick and sleeps 10 ms after each miss, so at least one tick always
        // runs. It gives up after about 5000 ms by returning false rather than throwing.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            tick();
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    /**
     * Branch order matters: the screen-only words are first tested against a null screen, so the
     * branches after that one can use screen without checking it. The screen is read before the
     * line acts.
     */
    private void line(String line) throws Exception {
        // The line is already trimmed, so only an empty line yields a single empty word.
        String[] w = line.split("\\s+");
        Screen screen = mc.f_91080_;
        if (line.startsWith("/")) {
            // A fresh source per line, read again after the run for its replies and failures.
            CommandSourceStack src = source();
            try {
                System.out.println("result " + dispatcher.execute(line.substring(1), src));
            } catch (CommandSyntaxException e) {
                System.out.println("refused: " + e.getMessage());
            }
            for (Component c : src.replies()) System.out.println("reply: " + c.getString());
            for (Component c : src.failures()) System.out.println("failure: " + c.getString());
        } else if (line.startsWith("?")) {
            List<String> got = new ArrayList<>();
            // join blocks until the completions are ready. A line with no space after the command
            // name gets no completions from this dispatcher.
            for (Suggestion s : dispatcher.getCompletionSuggestions(dispatcher.parse(line.substring(1), source()))
                    .join().getList())
                got.add(s.getText());
            System.out.println("completions: " + String.join(", ", got));
        } else if (w[0].equals("at") && w.length == 4) {
            // Needs exactly three numbers after "at"; any later command runs from this position.
            player = new Vec3(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
            System.out.println("player at " + w[1] + " " + w[2] + " " + w[3]);
        } else if (w[0].equals("block") && w.length == 4) {
            BlockPos pos = new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
            BlockEntity e = level.m_7702_(pos);
            // The loot table or spawned entity type is appended only when the block entity is of
            // the matching kind.
            System.out.println(level.m_8055_(pos)
                + (e instanceof RandomizableContainerBlockEntity c ? ", loot table " + c.lootTable() : "")
                + (e instanceof SpawnerBlockEntity s ? ", spawns " + s.entityType() : ""));
        } else if (line.equals("save")) {
            StructurePieceSerializationContext ctx = new StructurePieceSerializationContext(pieces);
            for (StructureStart s : starts)
                for (StructurePiece piece : s.m_73602_()) {
                    // Each piece is saved, loaded back through the type named by its "id", then
                    // saved again. The Seed and Variant printed therefore come from the reloaded
                    // piece.
                    CompoundTag tag = piece.m_192646_(ctx);
                    System.out.println("saved " + tag);
                    StructurePiece back = pieces.m_7745_(new ResourceLocation(tag.m_128461_("id"))).m_210042_(ctx, tag);
                    CompoundTag again = back.m_192646_(ctx);
                    System.out.println("loaded to " + back.m_73547_() + ", seed " + again.m_128454_("Seed")
                        + ", variant " + again.m_128461_("Variant"));
                }
        } else if (line.equals("guide")) {
            // Can block for up to two five-second waits.
            guide();
        } else if (screen == null && line.matches("left|right|up|down|click .*|release|scroll .*|esc|draw")) {
            System.out.println("no screen is open");
        } else if (line.matches("left|right|up|down|esc")) {
            // GLFW key codes for the four arrows, with escape for anything else that matched.
            int key = switch (line) {
                case "left" -> 263;
                case "right" -> 262;
                case "up" -> 265;
                case "down" -> 264;
                default -> 256;
            };
            System.out.println("handled: " + screen.m_7933_(key, 0, 0));
        } else if (w[0].equals("click") && w.length == 3) {
            mouseX = Integer.parseInt(w[1]);
            mouseY = Integer.parseInt(w[2]);
            System.out.println("handled: " + screen.m_6375_(mouseX, mouseY, 0));
        } else if (line.equals("release")) {
            System.out.println("handled: " + screen.m_6348_(mouseX, mouseY, 0));
        } else if (w[0].equals("scroll") && w.length == 2) {
            System.out.println("handled: " + screen.m_6050_(mouseX, mouseY, Double.parseDouble(w[1])));
        } else if (line.equals("draw")) {
            draw();
        } else if (!line.isEmpty()) {
            System.out.println("unknown line: " + line);
        }
        // Announces at once any screen change this line caused, such as a click that closed the
        // screen.
        showScreen();
    }

    /**
     * Rebuilt on every call, so it always carries the current player position.
     */
    private CommandSourceStack source() { return new CommandSourceStack(level, player, new Vec2(0, 0), 2); }

    /** Crafts the guide, holds it and opens the vanilla book screen for the mod to swap. */
    private void guide() throws InterruptedException {
        // result() is looked up afresh on every check.
        if (!await(() -> result() != null && result().m_41782_())) {
            System.out.println("the guide recipe was not filled");
            return;
        }
        ItemStack book = result().m_41777_();
        System.out.println("crafted " + book.m_41786_().getString() + ", held in the main hand");
        mc.f_91074_.setMainHand(book);
        // Nothing here opens a GuideScreen, so the second wait succeeds only if something else
        // replaces this book screen within five seconds. The announcement just before it shows the
        // book screen before any swap.
        mc.m_91152_(new BookViewScreen());
        showScreen();
        System.out.println(await(() -> mc.f_91080_ instanceof GuideScreen)
            ? "the book screen was swapped" : "the book screen was not swapped");
    }

    private ItemStack result() {
        // An absent recipe gives null rather than an empty Optional.
        return server.m_129894_().m_44043_(GUIDE).map(r -> r.m_8043_(server.m_206579_())).orElse(null);
    }

    /** Renders one frame and prints what it drew, the sounds played and the links opened since the last. */
    private void draw() {
        // Renders a further frame at the last mouse position and lists only what that frame drew.
        GuiGraphics g = mc.renderFrame(mouseX, mouseY);
        for (GuiGraphics.Drawn d : g.drawn) {
            if (d instanceof GuiGraphics.Text t)
                System.out.println("text \"" + t.text() + "\" at " + t.x() + " " + t.y() + " scale " + t.scale());
            else if (d instanceof GuiGraphics.Fill f)
                System.out.printf("rect %s %s - %s %s colour %08x%n", f.x0(), f.y0(), f.x1(), f.y1(), f.color());
            else if (d instanceof GuiGraphics.Blit b)
                System.out.println("image slot " + (b.texture().m_135815_().endsWith("book") ? 0 : 1) + " "
                    + b.textureWidth() + "x" + b.textureHeight() + " drawn at " + b.x() + " " + b.y() + " size "
                    + b.width() + "x" + b.height());
        }
        List<SoundInstance> played = mc.m_91106_().played();
        // sounds marks how far the played list has been printed, so each sound is printed once
        // across all draws.
        for (; sounds < played.size(); sounds++) System.out.println("sound " + played.get(sounds).getLocation());
        List<String> opened = Util.m_137581_().opened();
        // Works the same way for opened links.
        for (; links < opened.size(); links++) System.out.println("link opened " + opened.get(links));
    }
}
