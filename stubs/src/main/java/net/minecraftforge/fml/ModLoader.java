// Stand-in for Forge 47, which no reachable registry serves: only what the mod and its host need.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mods on the classpath once per run, as Forge does: each META-INF/mods.toml names a mod id;
 * the classes beside it are scanned for its @Mod class and its @Mod.EventBusSubscriber classes.
 */
public class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> TAB_CONTENTS = new HashMap<>();
    private static Dist dist;

    public static synchronized void load(Dist side) {
        if (dist != null) return;
        dist = side;
        // The game's own content exists before any mod.
        ForgeRegistries.ITEMS.getKey(Items.AIR);
        ForgeRegistries.ENCHANTMENTS.getKey(Enchantments.SHARPNESS);
        try {
            Enumeration<URL> tomls = ModLoader.class.getClassLoader().getResources("META-INF/mods.toml");
            List<Class<?>> classes = new ArrayList<>();
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                List<String> modIds = readModIds(toml);
                List<Class<?>> found = scanClasses(toml);
                for (String modId : modIds) {
                    ModList.get().setLoaded(modId, true);
                    for (Class<?> type : found) {
                        Mod mod = type.getAnnotation(Mod.class);
                        if (mod != null && mod.value().equals(modId)) type.getConstructor().newInstance();
                    }
                }
                classes.addAll(found);
            }
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            // Only the four registries in ForgeRegistries.ALL get a RegisterEvent, whereas Forge
            // fires one for every registry, the game's own included.
            for (ForgeRegistry<?> registry : ForgeRegistries.ALL) modBus.post(new RegisterEvent(registry));
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The annotation's modid is ignored, so a subscriber is registered whatever mod id
                // it names, whereas Forge registers it only for that mod.
                if (subscriber == null || !Arrays.asList(subscriber.value()).contains(side)) continue;
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) {
                BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
                modBus.post(event);
                TAB_CONTENTS.put(tab, event.getEntries());
            }
            LootModifierManager.load();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    public static List<ItemStack> getTabContents(ResourceKey<CreativeModeTab> tab) {
        return TAB_CONTENTS.get(tab);
    }

    /** The modId of each [[mods]] entry. */
    private static List<String> readModIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String section = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                if (line.trim().startsWith("[")) section = line.trim();
                Matcher m = MOD_ID.matcher(line);
                // Only a double-quoted modId within a [[mods]] section is read, by pattern,
                // whereas Forge parses the whole file as TOML.
                if (section.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    /** The classes in the folder or jar that holds this mods.toml, loaded without running their initialisers. */
    private static List<Class<?>> scanClasses(URL toml) throws IOException, URISyntaxException, ClassNotFoundException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().forEach(entry -> names.add(entry.getName()));
            }
        } else {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(file -> names.add(root.relativize(file).toString().replace('\\', '/')));
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.endsWith("module-info.class")) continue;
            String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
            // Every class beside the toml is loaded, whereas Forge finds annotations in scan data
            // without loading classes.
            classes.add(Class.forName(className, false, ModLoader.class.getClassLoader()));
        }
        return classes;
    }
}
