/*
 * Stand-in for Minecraft 1.20.1's StructurePieceSerializationContext: what saving a piece needs,
 * here the registry that names piece types.
 */
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.core.Registry;

public record StructurePieceSerializationContext(Registry<StructurePieceType> pieceTypes) {
}
