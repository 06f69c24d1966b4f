/*
 * Item that cycles a FluteMode stored on the stack when used while user.method_5715() is true, and
 * otherwise starts a use whose length method_7881 gives as 40. When that use finishes, the
 * selected mode is applied to every SiathoraEntity in range whose overseer is the user. getMode
 * and setMode keep the mode in Components.FLUTE_MODE, and the tooltip, the cycling branch and the
 * finish handler all read it there. Using the flute on an entity the user oversees makes that
 * entity drop its talismans.
 */
package dev.soldevel.siathora.common.item.factory;

import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.features.flute.FluteMode;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5328;

public class ResonanceFlute extends class_1792 {
    /**
     * Grown onto every side of the user's box by selectEntities, so the search reaches 112 units
     * beyond it in each direction.
     */
    public static final float RANGE = 112f;

    public ResonanceFlute(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 40;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_39058;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // This branch only changes the mode and never starts a use. The change and the message
        // happen only where world.field_9236 is false, and the result passes field_9236 on
        // unchanged.
        if (user.method_5715()) {
            if (!world.field_9236) {
                FluteMode currentMode = getMode(stack);
                // Because getMode writes a default first, a fresh flute moves from FOLLOW_OVERSEER
                // to whatever next() returns for it.
                FluteMode nextMode = currentMode.next();

                setMode(stack, nextMode);

                user.method_7353(class_2561.method_43469("tooltip.siathora.flute.selected_mode", nextMode.getDisplayName()), true);
            }
            return class_1271.method_29237(stack, world.field_9236);
        }else{
            return class_5328.method_29282(world, user, hand);
        }
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (!world.field_9236 && user instanceof class_1657 player) {
            // The cooldown is a quarter of the mode's duration, rounded down by integer division:
            // a duration of 200 gives 50, and a duration of 3 gives 0.
            player.method_7357().method_7906(this, getMode(stack).getDuration() / 4);
            applyFluteEffect(stack, world, player);
        }
        return stack;
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Only an overseer gets this branch. Both sides return field_5812, but talismans drop only
        // when user is a class_3222, so the other side reports the same result without acting.
        if (entity instanceof SiathoraEntity siathoraEntity && siathoraEntity.isOverseer(user)) {
            if (user instanceof class_3222) {
                siathoraEntity.dropAllTalismans();
                return class_1269.field_5812;
            }
            return class_1269.field_5812;
        }
        return super.method_7847(stack, user, entity, hand);
    }

    /**
     * The mode is read once from the same stack, so every selected entity receives the same mode
     * for this use.
     */
    private void applyFluteEffect(class_1799 stack, class_1937 world, class_1657 player) {
        List<SiathoraEntity> entities = selectEntities(stack, world, player);
        FluteMode mode = getMode(stack);

        for (SiathoraEntity entity : entities) {
            entity.applyFluteEffect(mode, player);
        }
    }

    /**
     * A non-player user gets an empty list. For a player, the box is the user's own box grown by
     * RANGE and filtered to entities for which isOverseer(player) holds.
     */
    protected List<SiathoraEntity> selectEntities(class_1799 stack, class_1937 world, class_1309 user) {
        if (user instanceof class_1657 player) {
            class_238 searchBox = user.method_5829().method_1014(RANGE);

            return world.method_8390(SiathoraEntity.class, searchBox,
                    siathoraEntity -> siathoraEntity.isOverseer(player)
            );
        }
        return new ArrayList<>();
    }

    /**
     * Reading has a side effect: a stack without the component gets FOLLOW_OVERSEER written to it,
     * so even the tooltip call sets the mode.
     */
    public static FluteMode getMode(class_1799 stack) {
        FluteMode data;
        if (stack.method_57826(Components.FLUTE_MODE)) {
            data = stack.method_57824(Components.FLUTE_MODE);
        } else {
            data = FluteMode.FOLLOW_OVERSEER;
            stack.method_57379(Components.FLUTE_MODE, data);
        }
        return data;
    }

    public static void setMode(class_1799 stack, FluteMode mode) {
        stack.method_57379(Components.FLUTE_MODE, mode);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        FluteMode mode = getMode(stack);
        // The first line reuses the key and argument of the message shown when the mode changes.
        tooltip.add(class_2561.method_43469("tooltip.siathora.flute.selected_mode", mode.getDisplayName()).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.siathora.flute.change_mode").method_27692(class_124.field_1063));
    }
}
