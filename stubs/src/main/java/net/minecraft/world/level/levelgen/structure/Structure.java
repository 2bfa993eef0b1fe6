/*
 * Stand-in for Minecraft 1.20.1's Structure: its settings (the biomes it may stand in), the
 * generation context, the stub a generation attempt yields, and the generation of a start.
 */
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    /** simpleCodec: decodes the settings, then makes the structure from them. */
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return json -> factory.apply(new StructureSettings(json.getAsJsonObject().get("biomes").getAsString()));
    }

    /** type. */
    public abstract StructureType<?> m_213658_();

    /** findGenerationPoint. */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /** generate: the start of this structure at the context's chunk, or null where none stands. */
    public StructureStart m_226596_(GenerationContext ctx) {
        Optional<GenerationStub> stub = m_214086_(ctx);
        if (stub.isEmpty()) return null;
        BlockPos p = stub.get().position();
        Holder<Biome> biome = ctx.f_226623_().m_203407_(QuartPos.m_175400_(p.m_123341_()),
            QuartPos.m_175400_(p.m_123342_()), QuartPos.m_175400_(p.m_123343_()), ctx.f_226624_().m_224579_());
        String b = settings.biomes();
        boolean valid = b.startsWith("#")
            ? biome.m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(b.substring(1))))
            : biome.m_203565_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(b)));
        if (!valid) return null;
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.get().generator().accept(builder);
        return builder.pieces().isEmpty() ? null : new StructureStart(this, builder.pieces());
    }

    /** The biomes the structure may stand in: a biome id, or a biome tag after '#'. */
    public record StructureSettings(String biomes) {
    }

    /** What a generation attempt knows: chunkGenerator, biomeSource, randomState, seed, chunkPos, heightAccessor. */
    public record GenerationContext(ChunkGenerator f_226622_, BiomeSource f_226623_, RandomState f_226624_,
                                    long f_226627_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
    }
}
