// Stand-in for Minecraft's client/particle/ParticleManager (intermediary class_702): the particles of
// the client's world. Each type's factory comes from Fabric API's ParticleFactoryRegistry, given the
// type's sprites: those its assets/<namespace>/particles/<path>.json lists on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {
    private final class_638 world;
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    /**
     * This list has no bound, unlike the game's particles, which are capped per texture sheet with
     * the oldest dropped.
     */
    public final List<class_703> particles = new ArrayList<>();

    public class_702(class_638 world) {
        this.world = world;
    }

    /** addParticle: made by the type's factory, or null when it has none. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_703 method_3056(T effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_707<T> factory = (class_707<T>) factories.computeIfAbsent(effect.method_10295(), type -> {
            ParticleFactoryRegistry.PendingParticleFactory<?> pending = ParticleFactoryRegistry.getInstance().get(type);
            return pending == null ? null : pending.create(sprites(class_7923.field_41180.method_10221(type)));
        });
        class_703 particle = factory == null ? null : factory.method_3090(effect, world, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            // The game queues a new particle and adds it at the next tick, but here it joins the
            // list at once.
            particles.add(particle);
        }
        return particle;
    }

    /** tick: every particle ticks; dead ones go. */
    public void method_3057() {
        for (class_703 particle : List.copyOf(particles)) {
            particle.method_3070();
        }
        particles.removeIf(particle -> !particle.isAlive());
    }

    /**
     * Sprites are read only from the JSON on the class path, not through resource packs as in the
     * game.
     */
    private static class_4002 sprites(class_2960 type) {
        List<class_2960> sprites = new ArrayList<>();
        String path = "assets/" + type.method_12836() + "/particles/" + type.method_12832() + ".json";
        try (InputStream in = class_702.class.getClassLoader().getResourceAsStream(path)) {
            if (in != null) {
                for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                    sprites.add(class_2960.method_60654(texture.getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return (age, maxAge) -> sprites.isEmpty() ? null : sprites.get(age * (sprites.size() - 1) / maxAge);
    }
}
