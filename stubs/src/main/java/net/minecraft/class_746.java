// Stand-in for Minecraft's client/network/ClientPlayerEntity (intermediary class_746): the client's
// own player.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }
}
