// Stand-in for Fabric Loader: finds every fabric.mod.json on the class path, applies the mods' mixins
// to classes as they load (as a java agent, the same way for the program and for the tests), and
// defines the classes mixin generates for them (a mixin's anonymous classes), then runs every "main"
// entrypoint and then every "client" one: the stand-in game is one client with its integrated server in
// one JVM.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class StandInLoader {
    private static final String MOD_FILE = "fabric.mod.json";
    /** Only these packages pass through the mixin transformer. */
    private static final String[] TRANSFORMED = {"net/minecraft/", "dev/soldevel/", "net/fabricmc/fabric/", "com/mojang/"};

    public record Mod(String id, List<String> main, List<String> client, List<String> mixins, List<String> depends) {
    }

    private static List<Mod> mods;
    private static IMixinTransformer transformer;
    private static boolean booted;

    private StandInLoader() {
    }

    /** The agent's entry: mixins are set up before the first game class loads. */
    public static void premain(String args, Instrumentation instrumentation) {
        mods = findMods();
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (Mod mod : mods) {
            mod.mixins().forEach(Mixins::addConfiguration);
        }
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin environment could not be started", e);
        }
        transformer = StandInMixinService.transformerFactory().createTransformer();
        instrumentation.redefineModule(ClassLoader.class.getModule(), Set.of(), Map.of(),
                Map.of("java.lang", Set.of(StandInLoader.class.getModule())), Set.of(), Map.of());
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || redefined != null || name == null || !transformed(name)) {
                    return null;
                }
                try {
                    String binaryName = name.replace('/', '.');
                    byte[] result = transformer.transformClassBytes(binaryName, binaryName, bytes);
                    defineGenerated(loader, result, domain);
                    return result;
                } catch (Throwable t) {
                    // The JVM drops what a transformer throws; print it so a failed mixin is seen.
                    System.err.println("[StandInLoader] mixin transformation of " + name + " failed");
                    t.printStackTrace();
                    throw t;
                }
            }
        });
    }

    /** Defines each class the transformed class creates that mixin generates (its anonymous classes). */
    private static void defineGenerated(ClassLoader loader, byte[] bytes, ProtectionDomain domain) {
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("$Anonymous$")) {
            return;
        }
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_DEBUG);
        for (MethodNode method : node.methods) {
            for (var instruction : method.instructions) {
                if (instruction instanceof TypeInsnNode type && type.desc.contains("$Anonymous$")) {
                    String name = type.desc.replace('/', '.');
                    byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), name);
                    if (generated == null) {
                        continue;
                    }
                    try {
                        Method define = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class, int.class,
                                ProtectionDomain.class);
                        define.setAccessible(true);
                        define.invoke(loader, name, generated, 0, generated.length, domain);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Generated class " + name + " could not be defined", e);
                    }
                }
            }
        }
    }

    private static boolean transformed(String name) {
        for (String prefix : TRANSFORMED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /** The program's start: loads every mod as the game's loader would, then stops. */
    public static void main(String[] args) {
        boot();
        logRegistrations();
        System.out.println("[StandInLoader] done: " + mods.size() + " mods loaded");
    }

    /** What the mods registered: per static registry of the game, the ids outside minecraft's. */
    private static void logRegistrations() {
        try {
            for (Field field : Class.forName("net.minecraft.class_7923").getFields()) {
                Object registry = field.get(null);
                Object key = registry.getClass().getMethod("method_30517").invoke(registry);
                Object name = key.getClass().getMethod("method_29177").invoke(key);
                List<String> ids = new ArrayList<>();
                for (Object id : (Iterable<?>) registry.getClass().getMethod("method_10235").invoke(registry)) {
                    if (!id.toString().startsWith("minecraft:")) {
                        ids.add(id.toString());
                    }
                }
                if (!ids.isEmpty()) {
                    System.out.println("[StandInLoader] registry " + name + ": " + ids.size() + " " + ids);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Registries could not be read", e);
        }
    }

    /** Runs every main entrypoint, then every client one, once per JVM. */
    public static synchronized void boot() {
        if (booted) {
            return;
        }
        if (transformer == null) {
            throw new IllegalStateException("Start the JVM with -javaagent:<the stand-in loader's agent jar>");
        }
        booted = true;
        for (Mod mod : mods) {
            System.out.println("[StandInLoader] mod " + mod.id() + ", mixin configs " + mod.mixins());
        }
        for (Mod mod : mods) {
            for (String name : mod.main()) {
                ModInitializer entrypoint = instantiate(mod, name, "main", ModInitializer.class);
                if (entrypoint != null) {
                    entrypoint.onInitialize();
                    System.out.println("[StandInLoader] ran main entrypoint " + name);
                }
            }
        }
        for (Mod mod : mods) {
            for (String name : mod.client()) {
                ClientModInitializer entrypoint = instantiate(mod, name, "client", ClientModInitializer.class);
                if (entrypoint != null) {
                    entrypoint.onInitializeClient();
                    System.out.println("[StandInLoader] ran client entrypoint " + name);
                }
            }
        }
    }

    public static List<Mod> mods() {
        return mods;
    }

    private static <T> T instantiate(Mod mod, String name, String kind, Class<T> type) {
        Class<?> entrypointClass;
        try {
            entrypointClass = Class.forName(name, true, StandInLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("[StandInLoader] missing " + kind + " entrypoint " + name + " of " + mod.id() + ": not in the build");
            return null;
        }
        try {
            return type.cast(entrypointClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Entrypoint " + name + " of " + mod.id() + " could not be created", e);
        }
    }

    /** Every fabric.mod.json on the class path, at any depth, mods named in "depends" first. */
    private static List<Mod> findMods() {
        Map<String, Mod> found = new LinkedHashMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path path = Path.of(entry);
            try {
                if (Files.isDirectory(path)) {
                    try (Stream<Path> files = Files.walk(path)) {
                        for (Path file : files.filter(f -> f.getFileName().toString().equals(MOD_FILE)).toList()) {
                            try (InputStream in = Files.newInputStream(file)) {
                                putMod(found, in);
                            }
                        }
                    }
                } else if (Files.isRegularFile(path) && entry.endsWith(".jar")) {
                    try (ZipFile zip = new ZipFile(path.toFile())) {
                        for (ZipEntry zipEntry : zip.stream().filter(e -> e.getName().endsWith(MOD_FILE)).toList()) {
                            if (zipEntry.getName().equals(MOD_FILE) || zipEntry.getName().endsWith("/" + MOD_FILE)) {
                                try (InputStream in = zip.getInputStream(zipEntry)) {
                                    putMod(found, in);
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + entry, e);
            }
        }
        List<Mod> ordered = new ArrayList<>();
        for (Mod mod : found.values()) {
            addInOrder(mod, found, ordered);
        }
        return List.copyOf(ordered);
    }

    private static void addInOrder(Mod mod, Map<String, Mod> found, List<Mod> ordered) {
        if (ordered.contains(mod)) {
            return;
        }
        for (String dependency : mod.depends()) {
            if (found.containsKey(dependency) && !dependency.equals(mod.id())) {
                addInOrder(found.get(dependency), found, ordered);
            }
        }
        if (!ordered.contains(mod)) {
            ordered.add(mod);
        }
    }

    private static void putMod(Map<String, Mod> found, InputStream in) {
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        String id = json.get("id").getAsString();
        JsonObject entrypoints = json.has("entrypoints") ? json.getAsJsonObject("entrypoints") : new JsonObject();
        List<String> mixins = new ArrayList<>();
        if (json.has("mixins")) {
            for (JsonElement mixin : json.getAsJsonArray("mixins")) {
                mixins.add(mixin.isJsonObject() ? mixin.getAsJsonObject().get("config").getAsString() : mixin.getAsString());
            }
        }
        List<String> depends = json.has("depends") ? List.copyOf(json.getAsJsonObject("depends").keySet()) : List.of();
        found.putIfAbsent(id, new Mod(id, strings(entrypoints.getAsJsonArray("main")),
                strings(entrypoints.getAsJsonArray("client")), mixins, depends));
    }

    private static List<String> strings(JsonArray array) {
        List<String> values = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                values.add(element.isJsonObject() ? element.getAsJsonObject().get("value").getAsString() : element.getAsString());
            }
        }
        return values;
    }
}
