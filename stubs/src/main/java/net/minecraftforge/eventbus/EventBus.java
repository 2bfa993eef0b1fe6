/*
 * Stand-in for Forge's EventBus, the IEventBus implementation.
 *
 * A listener's event type is erased (listeners are method references and lambdas), so an event is
 * handed to each listener, and a ClassCastException thrown by the listener's own entry cast means
 * the event is not of its type. Such an exception's first shown frame is this bus's post: the
 * lambda class that casts is hidden from stack traces. A ClassCastException thrown from a
 * listener's body, and any other exception, propagates. A listener remembers the event classes it
 * refused and is not handed them again (a cast that fails often enough is thrown by the JIT
 * without a stack trace).
 */
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public final class EventBus implements IEventBus {
    private final List<Listener> listeners = new ArrayList<>();

    private record Listener(Consumer<Event> consumer, Set<Class<?>> refused) {}

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener((Consumer<Event>) listener, new HashSet<>()));
    }

    @Override public void post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            if (listener.refused.contains(event.getClass())) continue;
            try {
                listener.consumer.accept(event);
            } catch (ClassCastException e) {
                if (!atEntry(e)) throw e;
                listener.refused.add(event.getClass());
            }
        }
    }

    /** Whether the cast failed before the listener's body ran. */
    private static boolean atEntry(ClassCastException e) {
        for (StackTraceElement frame : e.getStackTrace()) {
            // Shown only under -XX:+ShowHiddenFrames.
            if (frame.getClassName().contains("$$Lambda")) continue;
            return frame.getClassName().equals(EventBus.class.getName()) && frame.getMethodName().equals("post");
        }
        return false;
    }
}
