// Stand-in for Minecraft's item/BlockItem (intermediary class_1747): places its block, whose block
// entity then reads the stack's components, and the block's onPlaced runs; the block adds its tooltip.
package net.minecraft;

import java.util.List;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1793 settings) {
        super(settings);
        this.block = block;
        // The block is mapped to this item here, on construction; Minecraft does it when the item
        // is registered.
        field_8003.put(block, this);
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }

    @Override
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);
        block.method_9568(stack, context, tooltip, type);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1750 placement = new class_1750(context);
        if (!placement.method_7716()) {
            return class_1269.field_5814;
        }
        class_1937 world = placement.method_8045();
        class_2338 pos = placement.method_8037();
        class_2680 state = block.method_9605(placement);
        // Entity collisions aren't checked here, nor is a place sound played, unlike Minecraft.
        if (state == null || !state.method_26184(world, pos)) {
            return class_1269.field_5814;
        }
        class_1799 stack = placement.method_8041();
        world.method_8652(pos, state, 11);
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity != null) {
            blockEntity.method_58683(stack);
        }
        block.method_9567(world, pos, state, placement.method_8036(), stack);
        if (placement.method_8036() == null || !placement.method_8036().method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.field_5812;
    }
}
