/*
 * Draws GuideUi through Minecraft's screen API and forwards mouse, scroll and arrow-key input to
 * it. m_88315_ stores the GuiGraphics it receives in g and then calls ui.frame, and the GuideHost
 * drawing methods all draw through g, so they only work after at least one m_88315_ call. Image
 * slots 0 and 1 each hold a DynamicTexture registered under a fixed id. A slot's pixels are
 * re-uploaded only when its version number changes. Closing resets GuideUi and frees both
 * textures.
 */
package net.valreren.bettershipwrecks.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStream;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.valreren.bettershipwrecks.guide.GuideHost;
import net.valreren.bettershipwrecks.guide.GuideUi;

/**
 * The book GUI: Minecraft drawing ({@code Screen}/GuiGraphics, native textures) for
 * the {@link GuideUi} state. Guide state is reset on close.
 */
public final class GuideScreen extends Screen implements GuideHost {

    // GLFW key codes for the arrow keys.
    private static final int KEY_LEFT = 263, KEY_RIGHT = 262, KEY_UP = 265, KEY_DOWN = 264;

    /**
     * GuideUi gets this screen as its host for drawing, resources, links and sound.
     */
    private final GuideUi ui = new GuideUi(this);
    /**
     * textures, ids and versions are parallel by slot, so drawImage slots must be 0 or 1.
     */
    private final DynamicTexture[] textures = new DynamicTexture[2];
    private final ResourceLocation[] ids = {
        new ResourceLocation("bettershipwrecks", "guide/book"),
        new ResourceLocation("bettershipwrecks", "guide/view")
    };
    /**
     * Last version uploaded per slot; a caller passing the same version again skips the pixel
     * copy.
     */
    private final int[] versions = new int[2];
    private GuiGraphics g;

    public GuideScreen() {
        super(Component.m_237113_("Shipwreck Guide"));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        this.m_280273_(g);
        super.m_88315_(g, mx, my, partialTick);
        // g is assigned before ui.frame so the host methods draw into the GuiGraphics of this
        // pass.
        this.g = g;
        Window w = Minecraft.m_91087_().m_91268_();
        ui.frame(this.f_96543_, this.f_96544_, w.m_85449_(), mx, my);
    }

    public boolean m_6375_(double mx, double my, int button) {
        return ui.mouseDown(mx, my, button);
    }

    /**
     * Only the button reaches GuideUi, and the release is always reported as handled.
     */
    public boolean m_6348_(double mx, double my, int button) {
        ui.mouseUp(button);
        return true;
    }

    public boolean m_6050_(double mx, double my, double scrollY) {
        return ui.scroll(scrollY);
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Arrow keys become GuideUi codes 1 to 4 (left, right, up, down); any other key gives 0
        // and goes straight to the superclass, as does an arrow that ui.key declines.
        int k = key == KEY_LEFT ? 1 : key == KEY_RIGHT ? 2 : key == KEY_UP ? 3
            : key == KEY_DOWN ? 4 : 0;
        if (k != 0 && ui.key(k)) {
            return true;
        }
        return super.m_7933_(key, scanCode, modifiers);
    }

    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        ui.closed();
        // Release the textures; a reopen creates them again.
        for (int i = 0; i < textures.length; i++) {
            if (textures[i] != null) {
                // Only slots that were created are released, and nulling them makes drawImage's
                // null check build and register a new texture.
                Minecraft.m_91087_().m_91097_().m_118513_(ids[i]);
                textures[i] = null;
            }
        }
        super.m_7861_();
    }

    // ---- GuideHost: native drawing / IO / sound ----------------------------

    @Override
    public void fillRect(int x0, int y0, int x1, int y1, int argb) {
        // g is null until m_88315_ has run once.
        g.m_280509_(x0, y0, x1, y1, argb);
    }

    @Override
    public void drawText(String t, float x, float y, float scale, int color, boolean shadow) {
        // Position and scale are applied to the pose and the string is drawn at 0,0, so scaling is
        // about the text's top-left corner; e.g. scale 2 at (10, 20) draws double-size glyphs
        // starting at (10, 20).
        PoseStack p = g.m_280168_();
        p.m_85836_();
        p.m_252880_(x, y, 0);
        p.m_85841_(scale, scale, 1);
        g.m_280056_(this.f_96547_, t, 0, 0, color, shadow);
        p.m_85849_();
    }

    @Override
    public int textWidth(String t) {
        // Unscaled width; drawText's scale is not applied here.
        return this.f_96547_.m_92895_(t);
    }

    @Override
    public String translated(String key) {
        return I18n.m_118938_(key);
    }

    @Override
    public void drawImage(int slot, int[] argb, int w, int h, int version,
                          int x, int y, int drawW, int drawH) {
        // A texture is rebuilt when the slot is empty, its image is missing, or w or h differ;
        // e.g. a 64x64 slot asked for 128x64 gets a new 128x64 image under the same id.
        DynamicTexture t = textures[slot];
        if (t == null || t.m_117991_() == null
                || t.m_117991_().m_84982_() != w || t.m_117991_().m_85084_() != h) {
            // NativeImage stores ABGR (R least significant); our data is 0xAARRGGBB,
            // so red and blue are swapped at upload.
            t = new DynamicTexture(new NativeImage(w, h, false));
            Minecraft.m_91087_().m_91097_().m_118495_(ids[slot], t);
            textures[slot] = t;
            // Even at Integer.MIN_VALUE the subtraction wraps to Integer.MAX_VALUE, which still
            // differs from version.
            versions[slot] = version - 1; // force the upload below
        }
        if (versions[slot] != version) {
            NativeImage img = t.m_117991_();
            // argb must hold at least w*h pixels in row-major order; i walks it row by row.
            int i = 0;
            for (int py = 0; py < h; py++) {
                for (int px = 0; px < w; px++) {
                    int c = argb[i++]; // AARRGGBB
                    // Example: 0x80FF0000 keeps 0x80000000 from the mask, moves 0xFF to the low
                    // byte and adds 0 from blue, giving 0x800000FF; the 0xFF mask makes the sign
                    // of the shift irrelevant.
                    img.m_84988_(px, py, (c & 0xFF00FF00) | ((c >> 16) & 0xFF) | ((c & 0xFF) << 16));
                }
            }
            // versions is updated only after the upload, so an upload that throws is retried on
            // the next call.
            t.m_117985_();
            versions[slot] = version;
        }
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The whole w by h source is stretched to drawW by drawH at (x, y), with blending set just
        // before so pixel alpha takes effect.
        g.m_280411_(ids[slot], x, y, drawW, drawH, 0, 0, w, h, w, h);
    }

    @Override
    public InputStream openResource(String path) {
        // First an absolute lookup next to the Minecraft class, then this class's loader with the
        // path as given; the result is null if neither finds it.
        InputStream s = Minecraft.class.getResourceAsStream("/" + path);
        return s != null ? s : GuideScreen.class.getClassLoader().getResourceAsStream(path);
    }

    @Override
    public void openLink(String url) {
        Util.m_137581_().m_137646_(url);
    }

    @Override
    public boolean confirmsLinks() {
        return false;
    }

    @Override
    public void playSound(int kind) {
        // kind 0 plays SoundEvents.f_11713_ and every other kind plays SoundEvents.f_12490_, each
        // through a different SimpleSoundInstance factory.
        Minecraft.m_91087_().m_91106_().m_120367_(kind == 0
            ? SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1f)
            : SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1f));
    }

    @Override
    public void closeGuide() {
        this.m_7379_();
    }
}
