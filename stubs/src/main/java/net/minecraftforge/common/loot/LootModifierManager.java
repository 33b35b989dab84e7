// Stand-in for Forge 47, which no reachable registry serves: only what the mod and its host need.
package net.minecraftforge.common.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads data/forge/loot_modifiers/global_loot_modifiers.json from the classpath, decodes each listed
 * modifier through the codec registered under its "type", and applies them to generated loot.
 */
public class LootModifierManager {
    private static final List<IGlobalLootModifier> MODIFIERS = new ArrayList<>();

    public static synchronized void load() {
        MODIFIERS.clear();
        try {
            Enumeration<URL> lists = LootModifierManager.class.getClassLoader()
                    .getResources("data/forge/loot_modifiers/global_loot_modifiers.json");
            while (lists.hasMoreElements()) {
                // The replace field is never read, so each classpath copy only adds entries,
                // unlike Forge, where replace set to true drops those loaded earlier.
                for (JsonElement entry : read(lists.nextElement().openStream()).getAsJsonArray("entries")) {
                    ResourceLocation id = ResourceLocation.parse(entry.getAsString());
                    String path = "data/" + id.getNamespace() + "/loot_modifiers/" + id.getPath() + ".json";
                    InputStream file = LootModifierManager.class.getClassLoader().getResourceAsStream(path);
                    // Throws and stops the whole load, where Forge logs and skips a modifier it
                    // cannot read.
                    if (file == null) throw new IllegalStateException("Missing loot modifier " + path);
                    JsonObject json = read(file);
                    ResourceLocation type = ResourceLocation.parse(json.get("type").getAsString());
                    Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(type);
                    if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + type);
                    MODIFIERS.add(codec.parse(json));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static synchronized ObjectArrayList<ItemStack> modifyLoot(ObjectArrayList<ItemStack> loot, LootContext context) {
        for (IGlobalLootModifier modifier : MODIFIERS) loot = modifier.apply(loot, context);
        return loot;
    }
}
