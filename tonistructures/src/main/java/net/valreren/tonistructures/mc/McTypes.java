/*
 * Keeps one StructureType and one StructurePieceType per definition id, created by newType and
 * newPiece and looked up later by McStructure and McPiece. A lookup returns null for an id never
 * passed to the matching new method. Calling a new method again for the same id replaces the
 * earlier entry.
 */
package net.valreren.tonistructures.mc;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.valreren.tonistructures.api.StructureDef;

/** Vanilla type-holder bookkeeping, one entry per loaded structure definition. */
public final class McTypes {
    private McTypes() {
    }

    private static final Map<String, StructureType<?>> TYPES = new ConcurrentHashMap<>();
    private static final Map<String, StructurePieceType> PIECES = new ConcurrentHashMap<>();

    public static Identifier id(StructureDef def) {
        return Identifier.parse(def.id());
    }

    public static StructureType<?> newType(StructureDef def) {
        // Every structure this codec decodes is bound to this def, so the codec fixed here decides
        // which definition a loaded structure uses.
        MapCodec<McStructure> codec = Structure.simpleCodec(s -> new McStructure(s, def));
        StructureType<McStructure> type = () -> codec;
        TYPES.put(def.id(), type);
        return type;
    }

    public static StructurePieceType newPiece(StructureDef def) {
        // This contextless type rebuilds a piece from its NBT through McPiece's tag constructor,
        // for this def.
        StructurePieceType type = (StructurePieceType.ContextlessType) t -> new McPiece(def, t);
        PIECES.put(def.id(), type);
        return type;
    }

    static StructureType<?> type(StructureDef def) {
        return TYPES.get(def.id());
    }

    static StructurePieceType piece(StructureDef def) {
        return PIECES.get(def.id());
    }
}
