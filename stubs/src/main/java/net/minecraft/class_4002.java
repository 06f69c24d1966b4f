// Stand-in for Minecraft's client/particle/SpriteProvider (intermediary class_4002): a particle type's
// sprites (here their ids), picked by age.
package net.minecraft;

public interface class_4002 {
    class_2960 getSprite(int age, int maxAge);
}
