package net.valreren.tonistructures.api;

import java.util.Collections;
import java.util.List;

/** A command added through {@link TONIStructures#command(String, int, Command)}. */
public interface Command {
    void run(CommandContext ctx, String[] args);

    /**
     * Offers no completions unless overridden.
     */
    default List<String> suggest(String[] args) { return Collections.emptyList(); }
}
