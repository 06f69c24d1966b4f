/*
 * Maps five soul particle types to the same SoulParticle.Factory constructor and registers each
 * pair with Fabric's ParticleFactoryRegistry when init runs. The static block fills FACTORIES when
 * the class loads, so init always sees all five entries. LinkedHashMap keeps registration in
 * insertion order.
 */
package dev.soldevel.siathora.client.particles;

import dev.soldevel.siathora.common.particles.Particles;
import dev.soldevel.siathora.common.particles.SoulParticle;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2400;

@Environment(EnvType.CLIENT)
public class ClientParticles {
    /**
     * The map is public and mutable, so an entry added before init is registered too. A duplicate
     * key replaces the earlier factory.
     */
    public static final Map<class_2400, ParticleFactoryRegistry.PendingParticleFactory<class_2400>> FACTORIES =
            new LinkedHashMap<>();

    static {
        FACTORIES.put(Particles.SIATHORA_SOULS, SoulParticle.Factory::new);
        FACTORIES.put(Particles.SIATHORA_NONE_SOULS, SoulParticle.Factory::new);
        FACTORIES.put(Particles.SIATHORA_HOSTILE_SOULS, SoulParticle.Factory::new);
        FACTORIES.put(Particles.SIATHORA_PASSIVE_SOULS, SoulParticle.Factory::new);
        FACTORIES.put(Particles.SIATHORA_PLAYER_SOULS, SoulParticle.Factory::new);
    }

    public static void init() {
        ParticleFactoryRegistry registry = ParticleFactoryRegistry.getInstance();

        FACTORIES.forEach(registry::register);
    }
}
