/*
 * Stand-in for Minecraft 1.20.1's BoundingBox: a box of blocks, both corners included.
 */
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;

public class BoundingBox {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.minZ = Math.min(minZ, maxZ);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.maxZ = Math.max(minZ, maxZ);
    }

    /** minX, minY, minZ, maxX, maxY, maxZ. */
    public int m_162395_() { return minX; }
    public int m_162396_() { return minY; }
    public int m_162398_() { return minZ; }
    public int m_162399_() { return maxX; }
    public int m_162400_() { return maxY; }
    public int m_162401_() { return maxZ; }

    /** getXSpan, getYSpan, getZSpan. */
    public int m_71056_() { return maxX - minX + 1; }
    public int m_71057_() { return maxY - minY + 1; }
    public int m_71058_() { return maxZ - minZ + 1; }

    /** isInside. */
    public boolean m_71051_(BlockPos p) {
        return p.m_123341_() >= minX && p.m_123341_() <= maxX && p.m_123342_() >= minY && p.m_123342_() <= maxY
            && p.m_123343_() >= minZ && p.m_123343_() <= maxZ;
    }

    /** intersects. */
    public boolean m_71049_(BoundingBox b) {
        return maxX >= b.minX && minX <= b.maxX && maxZ >= b.minZ && minZ <= b.maxZ
            && maxY >= b.minY && minY <= b.maxY;
    }

    /**
     * Prints the corners as bare numbers, unlike the game's BoundingBox, whose text names each
     * field.
     */
    @Override public String toString() {
        return minX + " " + minY + " " + minZ + " - " + maxX + " " + maxY + " " + maxZ;
    }
}
