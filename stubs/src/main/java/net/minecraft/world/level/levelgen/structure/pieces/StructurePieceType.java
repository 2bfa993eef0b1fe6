/*
 * Stand-in for Minecraft 1.20.1's StructurePieceType: reads a saved piece back.
 */
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType {
    /** load. */
    StructurePiece m_210042_(StructurePieceSerializationContext context, CompoundTag tag);

    /** A piece type that needs only the tag. */
    interface ContextlessType extends StructurePieceType {
        StructurePiece m_210045_(CompoundTag tag);

        @Override default StructurePiece m_210042_(StructurePieceSerializationContext context, CompoundTag tag) {
            return m_210045_(tag);
        }
    }
}
