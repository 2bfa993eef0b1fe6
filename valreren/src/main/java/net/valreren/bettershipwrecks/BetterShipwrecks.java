/*
 * The class FML constructs for the mod. Its constructor starts one daemon thread that keeps the
 * guide's polling going: GuideClient.pump, then, once a Minecraft instance exists, GuideRecipe.pump
 * with the integrated server, then a sleep of the delay pump returned. The thread ends when it is
 * interrupted.
 */
package net.valreren.bettershipwrecks;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.Mod;
import net.valreren.bettershipwrecks.client.GuideClient;
import net.valreren.bettershipwrecks.world.GuideRecipe;

/** Better Shipwrecks' entry point: sets the Shipwreck Guide's polling going. */
@Mod("bettershipwrecks")
public final class BetterShipwrecks {

    public BetterShipwrecks() {
        Thread t = new Thread(BetterShipwrecks::poll, "Better Shipwrecks guide");
        t.setDaemon(true);
        t.start();
    }

    private static void poll() {
        try {
            while (true) {
                long delay = GuideClient.pump();
                // server() needs the instance; GuideRecipe.pump ignores a null server.
                if (Minecraft.m_91087_() != null) {
                    GuideRecipe.pump(GuideClient.server());
                }
                Thread.sleep(delay);
            }
        } catch (InterruptedException e) {
            // Interrupted: the polling ends.
        }
    }
}
