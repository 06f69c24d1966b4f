/*
 * Small waterloggable block whose GlassOfSoulsEntity stores souls, capped at 15 per soul type.
 * Right-clicking with a SoulItem moves items from the held stack into the entity through
 * acceptSouls; placing a stack that carries SOUL_CONTENTS copies its components into the new
 * entity, and breaking drops the entity's stacks plus the glass item. The state carries
 * WATERLOGGED and a LIGHT_LEVEL property from 1 to 15, which createLightLevelFromBlockState reads.
 */
package dev.soldevel.siathora.common.block.factory;

import com.mojang.serialization.MapCodec;

import dev.soldevel.riamphur.components.Components;
import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.items.SoulItem;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.block.entity.GlassOfSoulsEntity;

import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_8567;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

public class GlassOfSouls extends class_2237 {
    /**
     * Spans 4 to 12 on x and z and 0 to 10 on y, and is returned for every state.
     */
    private static final class_265 SHAPE = class_2248.method_9541(4, 0, 4, 12, 10, 12);
    private static final class_2746 WATERLOGGED = class_2741.field_12508;
    public static final class_2758 LIGHT_LEVEL = class_2758.method_11867("light_level", 1, 15);
    /**
     * A state that has LIGHT_LEVEL reports its value; any other state reports the given default.
     */
    public static ToIntFunction<class_2680> createLightLevelFromBlockState(int defaultLightLevel) {
        return state -> {
            if (state.method_28498(GlassOfSouls.LIGHT_LEVEL)) {
                return state.method_11654(GlassOfSouls.LIGHT_LEVEL);
            }
            return defaultLightLevel;
        };
    }


    public GlassOfSouls(class_4970.class_2251 settings) {
        super(settings);
        // Default state is not waterlogged with LIGHT_LEVEL 1, the lowest value the property
        // allows.
        this.method_9590(this.field_10647.method_11664().method_11657(WATERLOGGED, false).method_11657(LIGHT_LEVEL, 1));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
         return method_54094(GlassOfSouls::new);
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        // Placement is allowed only where method_20044 accepts the neighbour in direction
        // field_11033 on its field_11036 face.
        return class_2248.method_20044(world, pos.method_10093(class_2350.field_11033), class_2350.field_11036);
    }

    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 lootParameterBuilder) {
        // Adds to the list getDroppedStacks returns, so that list must accept add; without the
        // entity, super's loot applies and the glass item is not added here.
        class_2586 blockEntity = lootParameterBuilder.method_51873(class_181.field_1228);
        if(blockEntity instanceof GlassOfSoulsEntity glassOfSoulsEntity) {
            List<class_1799> stacks = glassOfSoulsEntity.getDroppedStacks();
            stacks.add(Blocks.GLASS_OF_SOULS.method_8389().method_7854());
            return stacks;
        }
        return super.method_9560(state, lootParameterBuilder);
    }
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While waterlogged, every neighbour change schedules a field_15910 fluid tick at its
        // method_15789 delay.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        return super.method_9575(state, world, pos);
    }

    /** Called when right clicked */
    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Sneaking players skip soul insertion and get the default handling.
        if(player.method_21823()) return super.method_55765(stack, state, world, pos, player, hand, hit);

        if(stack.method_7909() instanceof SoulItem soulItem) {
            if(!(world.method_8321(pos) instanceof GlassOfSoulsEntity glassOfSoulsEntity)) return super.method_55765(stack, state, world, pos, player, hand, hit);

            int soulsOfType = glassOfSoulsEntity.getSoulCount(soulItem.getSoulType());

            // At 15 or more of this type the click falls through to super. The client reports
            // success without changing anything; the server adds min(15 - stored, stack size),
            // e.g. 11 stored and a stack of 10 adds 4 and shrinks the stack by 4, while creative
            // players (method_7337) keep their items.
            if (soulsOfType < 15) {
                if (world.method_8608()) return class_9062.field_47728;

                int amount = Math.min((15 - soulsOfType), stack.method_7947());

                acceptSouls(world, pos, soulItem.getSoulType(), amount);
                if(!player.method_7337()) stack.method_7934(amount);
                return class_9062.field_47728;
            }
        }

        return super.method_55765(stack, state, world, pos, player, hand, hit);
    }

    /**
     * Looks the block entity up again, so a missing or different entity adds nothing and raises no
     * error.
     */
    private void acceptSouls(class_1937 world, class_2338 pos, SoulType soulType, int amount) {
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof GlassOfSoulsEntity glassOfSoulsEntity) {
            glassOfSoulsEntity.addSouls(soulType, amount);
        }
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 ctx) {
        class_3610 fluidState = ctx.method_8045().method_8316(ctx.method_8037());
        // Starts waterlogged only when the fluid at the target position is field_15910.
        return this.method_9564().method_11657(WATERLOGGED, fluidState.method_15772() == class_3612.field_15910);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // Only stacks that carry SOUL_CONTENTS are copied in with method_58683, before super runs;
        // other stacks leave the new entity as constructed.
        if (itemStack.method_57826(Components.SOUL_CONTENTS)) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof GlassOfSoulsEntity glassOfSoulsEntity) {
                glassOfSoulsEntity.method_58683(itemStack);
            }
        }

        super.method_9567(world, pos, state, placer, itemStack);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(WATERLOGGED, LIGHT_LEVEL);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Reports field_15910's fluid state while waterlogged, otherwise super's.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2498 method_9573(class_2680 state) {
        return class_2498.field_11537;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new GlassOfSoulsEntity(pos, state);
    }
}
