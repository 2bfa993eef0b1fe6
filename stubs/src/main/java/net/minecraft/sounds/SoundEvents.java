/*
 * Stand-in for Minecraft 1.20.1's SoundEvents: the two sounds the guide plays.
 */
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    /** BOOK_PAGE_TURN. */
    public static final SoundEvent f_11713_ = new SoundEvent(new ResourceLocation("item.book.page_turn"));
    /** UI_BUTTON_CLICK. */
    public static final SoundEvent f_12490_ = new SoundEvent(new ResourceLocation("ui.button.click"));
}
