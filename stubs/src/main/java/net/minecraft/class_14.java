// Stand-in for Minecraft's entity/ai/pathing/LandPathNodeMaker (intermediary class_14): a space is
// walkable when it and the space above have no collision and the block below has.
package net.minecraft;

public class class_14 {
    public static class_7 method_57625(class_1308 mob, class_2338 pos) {
        class_1937 world = mob.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() instanceof class_2397) {
            return class_7.field_6;
        }
        if (world.method_8316(pos).method_15772() != class_3612.field_15906) {
            return class_7.field_18;
        }
        if (world.hasCollision(pos)) {
            return class_7.field_22;
        }
        return world.hasCollision(pos.method_10074()) && !world.hasCollision(pos.method_10084()) ? class_7.field_12 : class_7.field_7;
    }
}
