// Stand-in for Minecraft's client/particle/ParticleTextureSheet (intermediary class_3999).
package net.minecraft;

public enum class_3999 {
    field_17829
}
