package dev.soldevel.siathora.ducks;

import net.minecraft.class_1282;
import net.minecraft.class_3222;

/**
 * Lets a mount decide whether to shield a player riding it and change how much damage that rider
 * takes.
 */
public interface MountProtectRiderModifier {

    /**
     * Determines if the entity can protect its rider from damage
     *
     * @param rider  The player riding the entity
     * @param source The damage source
     * @return true if the entity should attempt to protect the rider
     */
    boolean canProtectRider(class_3222 rider, class_1282 source);

    /**
     * Adjusts the amount of damage dealt to the rider
     *
     * @return The modified damage amount
     */
    float modifyPlayerDamageAmount(class_3222 player, class_1282 source, float amount);
}
