/*
 * Builds a Minecraft structure type and piece type for each StructureDef and keeps both by the
 * def's id so other code in this package can look them up later. newType and newPiece must run for
 * a def before type or piece is asked for it, otherwise those lookups return null.
 */
package net.valreren.tonistructures.mc;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.valreren.tonistructures.api.StructureDef;

/**
 * Creates Minecraft structure types and piece types for a {@link StructureDef} and keeps them
 * by the def's id for later lookup.
 */
public final class McTypes {
    private static final Map<String, StructureType<?>> TYPES = new ConcurrentHashMap<>();
    private static final Map<String, StructurePieceType> PIECES = new ConcurrentHashMap<>();

    private McTypes() {
    }

    public static ResourceLocation id(StructureDef def) {
        return new ResourceLocation(def.id());
    }

    /** Creates (and retains) the structure type for a def. */
    public static StructureType<?> newType(StructureDef def) {
        // Each decoded settings value gets a new McStructure bound to this def, so one def yields
        // one codec and one type.
        Codec<McStructure> codec = Structure.m_226607_(settings -> new McStructure(settings, def));
        StructureType<McStructure> type = () -> codec;
        // A second call for the same id replaces the stored type, and ConcurrentHashMap throws if
        // the id is null.
        TYPES.put(def.id(), type);
        return type;
    }

    /** Creates (and retains) the piece type for a def. */
    public static StructurePieceType newPiece(StructureDef def) {
        // Piece loading receives only the saved tag, so the def is captured here and handed to
        // every McPiece this type creates.
        StructurePieceType piece = (StructurePieceType.ContextlessType) tag -> new McPiece(def, tag);
        PIECES.put(def.id(), piece);
        return piece;
    }

    static StructureType<?> type(StructureDef def) {
        return TYPES.get(def.id());
    }

    static StructurePieceType piece(StructureDef def) {
        return PIECES.get(def.id());
    }
}
