/*
 * Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command, where, facing which way,
 * in which level and with which permission level. It keeps the replies and failures sent to it.
 */
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerLevel level;
    private final Vec3 position;
    private final Vec2 rotation;
    private final int permissionLevel;
    private final List<Component> replies = new ArrayList<>();
    private final List<Component> failures = new ArrayList<>();

    public CommandSourceStack(ServerLevel level, Vec3 position, Vec2 rotation, int permissionLevel) {
        this.level = level;
        this.position = position;
        this.rotation = rotation;
        this.permissionLevel = permissionLevel;
    }

    /** hasPermission. */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** sendSuccess: the message is kept whether or not it is broadcast to operators. */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { replies.add(message.get()); }

    /** sendFailure. */
    public void m_81352_(Component message) { failures.add(message); }

    /** getPosition. */
    public Vec3 m_81371_() { return position; }

    /** getRotation: pitch (x) and yaw (y). */
    public Vec2 m_81376_() { return rotation; }

    /** getLevel. */
    public ServerLevel m_81372_() { return level; }

    /** The replies sent so far, oldest first (not a game member: the host reads them). */
    public List<Component> replies() { return replies; }

    /** The failures sent so far, oldest first (not a game member: the host reads them). */
    public List<Component> failures() { return failures; }
}
