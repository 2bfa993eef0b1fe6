/*
 * Stand-in for Minecraft 1.20.1's StructureManager: the structure starts of a level, found from
 * every chunk that a start's pieces reach.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public final class StructureManager {
    private final Map<ChunkPos, List<StructureStart>> references = new HashMap<>();

    /** Records a start, referenced from every chunk its box crosses. */
    public void addStart(StructureStart start) {
        BoundingBox b = start.m_73601_();
        for (int cx = b.m_162395_() >> 4; cx <= b.m_162399_() >> 4; cx++)
            for (int cz = b.m_162398_() >> 4; cz <= b.m_162401_() >> 4; cz++)
                references.computeIfAbsent(new ChunkPos(cx, cz), k -> new ArrayList<>()).add(start);
    }

    /** startsForStructure: the starts that reach a chunk, of the structures the filter takes. */
    public List<StructureStart> m_220477_(ChunkPos chunk, Predicate<Structure> filter) {
        List<StructureStart> out = new ArrayList<>();
        for (StructureStart s : references.getOrDefault(chunk, List.of())) if (filter.test(s.m_226861_())) out.add(s);
        return out;
    }
}
