/*
 * Stand-in for Minecraft 1.20.1's RecipeManager: reads every data/<namespace>/recipes/<path>.json
 * on the context class loader's classpath with gson, as the recipe <namespace>:<path>. Each recipe
 * keeps one result stack, made from its "result" object's item and count.
 */
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class RecipeManager {
    private static final Pattern PATH = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");

    private final Map<ResourceLocation, Recipe<?>> recipes = new HashMap<>();

    /**
     * Loads in the constructor and keeps only the result item and count; the game starts empty,
     * fills on resource reload, and logs and skips bad recipes.
     */
    public RecipeManager() {
        for (String path : Util.listResources("data")) {
            Matcher m = PATH.matcher(path);
            if (!m.matches()) continue;
            try (Reader r = new InputStreamReader(Util.openResource(path), StandardCharsets.UTF_8)) {
                JsonObject result = JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("result");
                ItemStack stack = new ItemStack(
                    BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(result.get("item").getAsString())),
                    result.has("count") ? result.get("count").getAsInt() : 1);
                recipes.put(new ResourceLocation(m.group(1), m.group(2)), registries -> stack);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** byKey. */
    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }
}
