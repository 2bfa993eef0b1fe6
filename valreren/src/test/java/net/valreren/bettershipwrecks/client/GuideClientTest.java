/*
 * The book swap and GuideClient's hand and screen rules: each case pumps once and runs the queued look on a
 * fresh stand-in Minecraft, which clears the shared queued flag again.
 */
package net.valreren.bettershipwrecks.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.valreren.bettershipwrecks.guide.GuideBook;

import org.junit.jupiter.api.Test;

class GuideClientTest {

    private static ItemStack written(String snbt) throws Exception {
        ItemStack s = new ItemStack(Items.f_42615_);
        s.m_41751_(TagParser.m_129359_(snbt));
        return s;
    }

    /** The screen shown after one pump and look, with the hands and screen given. */
    private static Screen look(ItemStack main, ItemStack off, Screen shown) {
        Minecraft mc = new Minecraft(640, 480, 2);
        mc.f_91074_ = new LocalPlayer();
        mc.f_91074_.setMainHand(main);
        mc.f_91074_.setOffhand(off);
        mc.m_91152_(shown);
        GuideClient.pump();
        mc.runAllTasks();
        return mc.f_91080_;
    }

    @Test
    void heldGuideSwapsTheBookScreen() throws Exception {
        ItemStack book = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("book")));
        assertInstanceOf(GuideScreen.class, look(written(GuideBook.nbt()), book, new BookViewScreen()));
    }

    @Test
    void handAndScreenRules() throws Exception {
        ItemStack guide = written(GuideBook.nbt());
        ItemStack other = written("{title:\"Logbook\",author:\"Crew\",pages:[]}");
        ItemStack book = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("book")));
        // The offhand counts only while the main hand holds no written book.
        assertInstanceOf(GuideScreen.class, look(book, guide, new BookViewScreen()));
        assertInstanceOf(BookViewScreen.class, look(other, guide, new BookViewScreen()));
        assertInstanceOf(BookViewScreen.class, look(other, book, new BookViewScreen()));
        // Only exactly a BookViewScreen is swapped, and no screen stays none, polled fast.
        Screen sub = new BookViewScreen() { };
        assertEquals(sub, look(guide, book, sub));
        assertNull(look(guide, book, null));
        assertEquals(2, GuideClient.pump());
        Minecraft.m_91087_().runAllTasks();
        Minecraft.m_91087_().f_91074_.setMainHand(book);
        GuideClient.pump();
        Minecraft.m_91087_().runAllTasks();
        assertEquals(150, GuideClient.pump());
        Minecraft.m_91087_().runAllTasks();
    }
}
