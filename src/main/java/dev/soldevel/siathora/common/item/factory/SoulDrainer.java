/*
 * Item held in use that turns drains on the holder into soul energy stored on the stack, and pays
 * out a soul item for every SOUL_BREAKPOINT of energy. method_7836 starts the use, and method_7852
 * runs on each tick of it. That tick shows particles and sound where world.field_9236 is true and
 * drains where it is false. method_7840 sets a 20-tick cooldown once the use has lasted at least
 * 10 ticks. Energy lives in Components.SOUL_ENERGY, which both the tick and the tooltip read with
 * a default of 0.
 */
package dev.soldevel.siathora.common.item.factory;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.SoulAccessor;
import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.common.components.Components;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;

public class SoulDrainer extends class_1792 {
    /**
     * Damage per health step, which runs only while player.method_6032() is above this value.
     */
    private static final float HEALTH_DRAIN_PER_TICK = 0.8f;
    private static final int XP_DRAIN_PER_TICK = 1;
    /**
     * Energy spent per soul item, after which any remainder carries over.
     */
    private static final int SOUL_BREAKPOINT = 100;
    /**
     * Drain steps run when remainingUseTicks is a multiple of 2, which is every second tick.
     */
    private static final int TICKS_TO_ENERGY = 2;
    /**
     * Energy gained per experience step, while a health step gives one less (4).
     */
    private static final int ENERGY_PER_DRAIN = 5;
    /**
     * Returned by method_7881 and used in method_7840 to work out how long the use lasted.
     */
    private static final int MAX_USE_TIME = 72000;

    public SoulDrainer(class_1792.class_1793 settings) {
        super(settings.method_7895(256));
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return MAX_USE_TIME;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_39058;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        player.method_6019(hand);
        
        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657 player) {
            // For example, 72000 − 71995 = 5 ticks held, which is below 10, so the method returns
            // without a cooldown.
            int useTime = method_7881(stack, user) - remainingUseTicks;

            if (useTime < 10) {
                return;
            }

            if (!world.field_9236) {
                player.method_7357().method_7906(this, 20);
                player.method_7259(class_3468.field_15372.method_14956(this));
            }
        }
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        if (user instanceof class_1657 player) {
            if (world.field_9236) {
                // A random value below 0.2 gates the particle, which is offset by (r − 0.5) × 0.5,
                // so it lands within 0.25 of the player on x and z, and 0.3 below method_23318
                // plus method_5751.
                if (world.method_8409().method_43057() < 0.2f) {
                    double x = player.method_23317() + (world.method_8409().method_43058() - 0.5) * 0.5;
                    double y = player.method_23318() + player.method_5751() - 0.3;
                    double z = player.method_23321() + (world.method_8409().method_43058() - 0.5) * 0.5;

                    world.method_8406(class_2398.field_23114,
                            x, y, z, 0, 0.05, 0);
                }

                // Plays the sound once every 20 remaining ticks, with a pitch of 0.5 plus up to
                // 0.5 more from random.
                if (remainingUseTicks % 20 == 0) {
                    world.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_14565, class_3419.field_15248,
                            0.1f, 0.5f + world.method_8409().method_43057() * 0.5f);
                }

                // Returning here keeps the drain and energy logic out of the world.field_9236
                // side.
                return;
            }


            boolean drained = false;

            // Read at the start of every tick and written back at the end, even on ticks without a
            // drain step.
            int currentEnergy = stack.method_57825(Components.SOUL_ENERGY, 0);

            if (remainingUseTicks % TICKS_TO_ENERGY == 0) {

                // The experience step comes first, and setting drained turns the health step below
                // from certain into a 30% chance.
                if (player.field_7495 > 0) {
                    player.method_7255(-XP_DRAIN_PER_TICK);
                    currentEnergy += ENERGY_PER_DRAIN;
                    drained = true;
                }

                // The health step is certain when no experience was taken and otherwise happens
                // when a random value falls below 0.3, always provided health exceeds 0.8. A step
                // with both drains yields 5 + 4 = 9 energy.
                if ((!drained || world.method_8409().method_43057() < 0.3f) && player.method_6032() > HEALTH_DRAIN_PER_TICK) {
                    player.method_5643(world.method_48963().method_48831(), HEALTH_DRAIN_PER_TICK);
                    currentEnergy += ENERGY_PER_DRAIN - 1;
                    drained = true;
                }

                // On each drain step there is a 1% chance of applying method_7970(1, ...) to the
                // stack in use, in the slot of the hand that holds it.
                if (world.method_8409().method_43057() < 0.01f) {
                    stack.method_7970(1, player, stack == player.method_6047() ? class_1304.field_6173 : class_1304.field_6171);
                }
            }
            // Checked on every tick, not only on drain steps, and 100 is subtracted once, so 103
            // becomes 3 and at most one soul appears per tick. Without SoulAccessor, energy keeps
            // growing past 100, and an unmatched SoulType still costs 100 while producing no item.
            if (currentEnergy >= SOUL_BREAKPOINT && player instanceof SoulAccessor accessor) {
                SoulType soulType = accessor.getRiamphurSoulType();
                Optional<class_1799> soulItem = createSoulItem(soulType);
                if (soulItem.isPresent()) {
                    if (!player.method_31548().method_7394(soulItem.get())) {
                        player.method_7328(soulItem.get(), false);
                    }
                    // The sound plays whether the soul went into the inventory or through
                    // method_7328.
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_15119, class_3419.field_15248, 1.0f, 1.0f);
                }
                currentEnergy -= SOUL_BREAKPOINT;
            }
            stack.method_57379(Components.SOUL_ENERGY, currentEnergy);
        }
    }

    /**
     * Maps four SoulType values to single stacks of the matching Items soul, and any other value
     * gives empty.
     */
    private Optional<class_1799> createSoulItem(SoulType soulType){
        class_1799 soulStack;
        switch (soulType) {
            case PASSIVE -> soulStack = new class_1799(Items.PASSIVE_SOUL);
            case HOSTILE -> soulStack = new class_1799(Items.HOSTILE_SOUL);
            case PLAYER -> soulStack = new class_1799(Items.PLAYER_SOUL);
            case BOSS_LIKE -> soulStack = new class_1799(Items.BOSS_SOUL);
            default -> {return Optional.empty();}
        }
        return Optional.of(soulStack);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        int storedEnergy = stack.method_57825(Components.SOUL_ENERGY, 0);

        tooltip.add(class_2561.method_43471("tooltip.siathora.soul_drainer.1").method_27692(class_124.field_1080));

        // Shows the stored energy against SOUL_BREAKPOINT, for example 37 and 100.
        tooltip.add(class_2561.method_43469("tooltip.siathora.soul_drainer.2", storedEnergy, SOUL_BREAKPOINT)
                .method_27692(class_124.field_1078));
    }
}
