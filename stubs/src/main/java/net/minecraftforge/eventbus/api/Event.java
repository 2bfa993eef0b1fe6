/*
 * Stand-in for Forge's EventBus Event: the base class of everything posted on a bus.
 */
package net.minecraftforge.eventbus.api;

public class Event {
}
