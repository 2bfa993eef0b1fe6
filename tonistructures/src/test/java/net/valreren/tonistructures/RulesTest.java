/*
 * Tests the core's text rules: command names and word splitting, suggestions, block fallback
 * chains and their resolution, parsing of state text, and comparing version strings. Commands.add
 * registers into a shared list that the rest of the test reads back through Commands.all.
 */
package net.valreren.tonistructures;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.valreren.tonistructures.api.Command;
import net.valreren.tonistructures.core.Commands;
import net.valreren.tonistructures.core.Fallbacks;
import net.valreren.tonistructures.core.StateText;
import net.valreren.tonistructures.core.Target;

import org.junit.jupiter.api.Test;

/** The core's text rules: command names, words and suggestions, fallbacks, state text, versions. */
class RulesTest {
    @Test
    void commandNamesWordsAndSuggestions() {
        // A name with a capital letter or with a space is rejected.
        assertThrows(IllegalArgumentException.class, () -> Commands.add("Bad", 0, (c, a) -> {}));
        assertThrows(IllegalArgumentException.class, () -> Commands.add("two words", 0, (c, a) -> {}));
        Commands.add("rules-test", 0, new Command() {
            @Override public void run(net.valreren.tonistructures.api.CommandContext c, String[] a) {}

            @Override public List<String> suggest(String[] a) { return Arrays.asList("Apple", "avocado", null, "apricot"); }
        });
        // Adding a name a second time throws, even with a different second argument.
        assertThrows(IllegalArgumentException.class, () -> Commands.add("rules-test", 2, (c, a) -> {}));
        // null gives no words; runs of spaces split and spaces at the ends are dropped.
        assertArrayEquals(new String[0], Commands.words(null));
        assertArrayEquals(new String[] {"a", "b"}, Commands.words("  a   b "));
        // 6 is the index where the last word, "ho", begins.
        assertEquals(6, Commands.wordStart("place ho"));
        // The entry is found by name, and "A", the last word, matches both Apple and avocado, so
        // case is ignored.
        Commands.Entry e = Commands.all().stream().filter(x -> x.name.equals("rules-test")).findFirst().get();
        // The broken entry ends the list; what was matched before it stays.
        assertEquals(List.of("Apple", "avocado"), Commands.suggest(e, "x A"));
    }

    @Test
    void fallbacksStepToRelatives() {
        // Waxed steps to unwaxed, then each level of oxidation down to plain cut copper, then to
        // brick.
        assertEquals("minecraft:exposed_cut_copper_stairs", Fallbacks.next("minecraft:waxed_exposed_cut_copper_stairs"));
        assertEquals("minecraft:cut_copper_stairs", Fallbacks.next("minecraft:exposed_cut_copper_stairs"));
        assertEquals("minecraft:brick_stairs", Fallbacks.next("minecraft:cut_copper_stairs"));
        // Concrete powder steps to concrete, then to wool of the same colour.
        assertEquals("minecraft:red_concrete", Fallbacks.next("minecraft:red_concrete_powder"));
        assertEquals("minecraft:red_wool", Fallbacks.next("minecraft:red_concrete"));
        // Candles fall back to air, and a granite wall to a cobblestone wall.
        assertEquals("minecraft:air", Fallbacks.next("minecraft:red_candle"));
        assertEquals("minecraft:cobblestone_wall", Fallbacks.next("minecraft:granite_wall"));
        // null where no rule applies: a button, a bare prefix with nothing after it, another
        // namespace, or an unknown name.
        assertNull(Fallbacks.next("minecraft:stone_button"));
        assertNull(Fallbacks.next("minecraft:waxed_"));
        assertNull(Fallbacks.next("othermod:waxed_copper"));
        assertNull(Fallbacks.next("minecraft:unheard_of"));
    }

    @Test
    void resolveTriesAsWrittenThenChainsThenStone() {
        Set<String> known = Set.of("minecraft:birch_planks", "minecraft:dark_oak_planks", "minecraft:stone");
        // Knows only the three names and returns the state text for them; any other name gives
        // null.
        Fallbacks.Natives<String> game = s -> known.contains(s.name) ? s.toString() : null;
        // Alternatives split on "|" are tried in order: pale oak is unknown, so birch is used.
        assertEquals("minecraft:birch_planks", Fallbacks.resolve("minecraft:pale_oak_planks|minecraft:birch_planks", game));
        // With no alternative the fallback chain runs from pale oak to dark oak, and the
        // properties stay on the result.
        assertEquals("minecraft:dark_oak_planks[axis=x]", Fallbacks.resolve("minecraft:pale_oak_planks[axis=x]", game));
        // A name with no known relative ends on stone; if stone is unknown as well, resolve
        // throws.
        assertEquals("minecraft:stone", Fallbacks.resolve("minecraft:unheard_of", game));
        assertThrows(IllegalStateException.class, () -> Fallbacks.resolve("minecraft:unheard_of", s -> null));
    }

    @Test
    void stateTextParsesIdsAndProperties() {
        // A bare name gets the minecraft namespace, and spaces around "|", "=" and "," are
        // dropped.
        StateText[] two = StateText.parse("dirt | mymod:block[a=1, b = 2]");
        assertEquals("minecraft:dirt", two[0].name);
        assertEquals("mymod:block[a=1,b=2]", two[1].toString());
        assertEquals("block", two[1].path());
        // The key-less "=4" and the empty entry are dropped, both age keys are kept, and the
        // missing "]" is accepted; prop gives the first value.
        StateText odd = StateText.one("wheat[=4,,age=4,age=5");
        assertArrayEquals(new String[] {"age", "age"}, odd.keys);
        assertEquals("4", odd.prop("age"));
        assertNull(odd.prop("moisture"));
        assertEquals("minecraft:carrots[age=4,age=5]", odd.renamed("minecraft:carrots").toString());
    }

    @Test
    void versionsCompareByNumberedParts() {
        // Missing parts count as zero and a "-" suffix is ignored, so both pairs are equal.
        assertEquals(0, Target.compare("1.20", "1.20.0"));
        assertEquals(0, Target.compare("1.20.1-rc1", "1.20.1"));
        // Parts compare as numbers, so 9 is below 10; "b1.7" ranks below "1.0".
        assertEquals(-1, Target.compare("1.9", "1.10"));
        assertEquals(1, Target.compare("1.20.1", "1.20"));
        assertEquals(-1, Target.compare("b1.7", "1.0"));
    }
}
