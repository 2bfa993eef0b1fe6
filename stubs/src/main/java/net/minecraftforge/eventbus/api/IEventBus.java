/*
 * Stand-in for Forge's IEventBus: listeners of one event type each, and posting to them.
 */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /** Adds a listener for the event type its consumer takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Hands the event to the listeners of its type, in the order they were added. */
    void post(Event event);
}
