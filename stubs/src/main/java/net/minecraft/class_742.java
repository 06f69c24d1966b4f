// Stand-in for Minecraft's client/network/AbstractClientPlayerEntity (intermediary class_742).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile) {
        // Spawns at the origin facing angle 0, unlike the game, which takes the world's spawn
        // position and angle.
        super(world, class_2338.field_10980, 0.0F, profile);
    }
}
