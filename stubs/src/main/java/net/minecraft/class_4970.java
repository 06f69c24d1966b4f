// Stand-in for Minecraft's block/AbstractBlock (intermediary class_4970): a block's settings and the
// behaviours blocks override, with the game's defaults; its block states forward to them.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 implements class_1935 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** createCodec: the block is made again from a copy of its settings. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> blockFromSettings) {
        // The codec writes nothing and its decode always gives an error result, whereas
        // Minecraft's createCodec reads the block's settings and builds the block from them.
        return new MapCodec<>() {
            @Override
            public <T> void encode(B input, DynamicOps<T> ops, Map<String, T> into) {
            }

            @Override
            public <T> DataResult<B> decode(DynamicOps<T> ops, Map<String, T> from) {
                return DataResult.error("Blocks are not decoded here");
            }
        };
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23155.collidable ? state.method_26172(world, pos, context) : class_259.method_1073();
    }

    protected class_265 method_26159(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9549(state, world, pos, context);
    }

    protected class_3610 method_9545(class_2680 state) {
        return class_3612.field_15906.method_15785();
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos,
            class_2338 neighborPos) {
        return state;
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand,
            class_3965 hit) {
        return class_9062.field_47731;
    }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** getDroppedStacks: the block's loot table. */
    protected List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        // Only the state's block reaches the lookup here, so the state's properties and the
        // builder's other parameters cannot change the drops, unlike Minecraft, which builds a
        // loot context from them.
        return builder.method_51863().method_8503().getLootTables().blockDrops(state.method_26204());
    }

    protected void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
    }

    protected class_2498 method_9573(class_2680 state) {
        return field_23155.soundGroup;
    }

    protected float method_9575(class_2680 state, class_1922 world, class_2338 pos) {
        // Always 1.0 here, while Minecraft's default gives 0.2 for a full-cube state.
        return 1.0F;
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    public static class class_2251 {
        ToIntFunction<class_2680> luminance = state -> 0;
        float hardness;
        float resistance;
        boolean collidable = true;
        boolean toolRequired;
        boolean solid;
        class_2498 soundGroup = class_2498.field_11544;
        class_3620 mapColor = class_3620.field_16008;
        class_2766 instrument = class_2766.field_12651;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        public static class_2251 method_9630(class_4970 block) {
            // solid is left false in the copy, unlike Minecraft's copy, which carries that setting
            // over.
            class_2251 copy = new class_2251();
            class_2251 from = block.field_23155;
            copy.luminance = from.luminance;
            copy.hardness = from.hardness;
            copy.resistance = from.resistance;
            copy.collidable = from.collidable;
            copy.toolRequired = from.toolRequired;
            copy.soundGroup = from.soundGroup;
            copy.mapColor = from.mapColor;
            copy.instrument = from.instrument;
            return copy;
        }

        public class_2251 method_9618() {
            return method_9629(0.0F, 0.0F);
        }

        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) {
            this.luminance = luminance;
            return this;
        }

        public class_2251 method_29292() {
            this.toolRequired = true;
            return this;
        }

        public class_2251 method_31710(class_3620 mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public class_2251 method_51368(class_2766 instrument) {
            this.instrument = instrument;
            return this;
        }

        public class_2251 method_9626(class_2498 soundGroup) {
            this.soundGroup = soundGroup;
            return this;
        }

        public class_2251 method_51369() {
            this.solid = true;
            return this;
        }

        public class_2251 method_9634() {
            this.collidable = false;
            return this;
        }
    }

    /** AbstractBlockState (intermediary class_4971): a block with its property values. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        public class_2248 method_26204() {
            return field_24739;
        }

        public boolean method_26215() {
            // Only the one air block counts here; Minecraft reads an air flag in the settings,
            // which cave and void air also set.
            return field_24739 == class_2246.field_10124;
        }

        public int method_26213() {
            return field_24739.field_23155.luminance.applyAsInt((class_2680) this);
        }

        public class_3610 method_26227() {
            return field_24739.method_9545((class_2680) this);
        }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9530((class_2680) this, world, pos, context);
        }

        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9549((class_2680) this, world, pos, context);
        }

        public class_265 method_26165(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_26159((class_2680) this, world, pos, context);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return field_24739.method_9558((class_2680) this, world, pos);
        }

        public class_2680 method_26191(class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
            return field_24739.method_9559((class_2680) this, direction, neighborState, world, pos, neighborPos);
        }

        public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, (class_2680) this, world, hit.method_17777(), player, hand, hit);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766((class_2680) this, world, hit.method_17777(), player, hit);
        }

        public List<class_1799> method_26189(class_8567.class_8568 builder) {
            return field_24739.method_9560((class_2680) this, builder);
        }

        public void method_26180(class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
            field_24739.method_9565((class_2680) this, world, pos, tool, dropExperience);
        }

        /** isSolidBlock: a full cube to collide with. */
        public boolean method_26212(class_1922 world, class_2338 pos) {
            // One box must span the whole unit cube, so a full cube built from several boxes is
            // not solid here, while Minecraft tests the shape as a whole and lets a block's
            // settings replace the test.
            class_265 shape = method_26194(world, pos, class_3726.method_16194());
            for (class_238 box : shape.method_1090()) {
                if (box.field_1323 <= 0 && box.field_1322 <= 0 && box.field_1321 <= 0 && box.field_1320 >= 1 && box.field_1325 >= 1 && box.field_1324 >= 1) {
                    return true;
                }
            }
            return false;
        }

        public boolean method_30368(class_1922 world, class_2338 pos, class_2350 direction, class_5431 shapeType) {
            return shapeType.method_29968(method_26194(world, pos, class_3726.method_16194()), direction);
        }
    }
}
