// Stand-in for Minecraft's server/network/ServerPlayerInteractionManager (intermediary class_3225):
// a player's use of the held item, of a block (the block's onUseWithItem, then its onUse, then the
// item's useOnBlock), and the breaking of a block.
package net.minecraft;

public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /** interactItem. */
    public class_1269 method_14256(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand) {
        // Unlike Minecraft, no spectator check comes first here; there a spectator's use of an
        // item simply passes.
        if (player.method_7357().method_7904(stack.method_7909())) {
            return class_1269.field_5811;
        }
        int count = stack.method_7947();
        class_1271<class_1799> result = stack.method_7913(world, player, hand);
        class_1799 value = result.method_5466();
        if (value == stack && value.method_7947() == count && !player.method_6115()) {
            return result.method_5467();
        }
        if (result.method_5467() == class_1269.field_5814 && !player.method_6115()) {
            return result.method_5467();
        }
        if (value != stack) {
            player.method_6122(hand, value);
        }
        if (value.method_7960()) {
            player.method_6122(hand, class_1799.field_8037);
        }
        return result.method_5467();
    }

    /** interactBlock. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2680 state = world.method_8320(hit.method_17777());
        boolean holding = !player.method_6047().method_7960() || !player.method_5998(class_1268.field_5810).method_7960();
        if (!(player.method_21823() && holding)) {
            class_9062 withItem = state.method_55780(stack, world, player, hand, hit);
            if (withItem.method_55644().method_23665()) {
                return withItem.method_55644();
            }
            if (withItem == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 used = state.method_55781(world, player, hit);
                if (used.method_23665()) {
                    return used;
                }
            }
        }
        if (!stack.method_7960() && !player.method_7357().method_7904(stack.method_7909())) {
            class_1838 context = new class_1838(player, hand, hit);
            if (player.method_7337()) {
                int count = stack.method_7947();
                class_1269 result = stack.method_7981(context);
                stack.method_7939(count);
                return result;
            }
            return stack.method_7981(context);
        }
        return class_1269.field_5811;
    }

    /** tryBreakBlock: onBreak, the block goes, and unless in creative its drops fall. */
    public boolean method_14266(class_2338 pos) {
        // Unlike Minecraft's, this skips game-mode and harvest checks, never damages the held
        // tool, and drops loot through dropStacks directly rather than the block's afterBreak.
        class_3218 world = player.method_51469();
        class_2680 state = world.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_2586 blockEntity = world.method_8321(pos);
        class_2680 broken = state.method_26204().method_9576(world, pos, state, player);
        boolean removed = world.method_8650(pos, false);
        if (removed && !player.method_7337()) {
            class_2248.method_9610(broken, world, pos, blockEntity, player, player.method_6047().method_7972());
        }
        return removed;
    }
}
