/*
 * Stand-in for Minecraft 1.20.1's BookViewScreen: the vanilla screen a written book opens.
 */
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BookViewScreen extends Screen {
    public BookViewScreen() { super(Component.m_237113_("")); }
}
