// Stand-in for Minecraft's item/Item (intermediary class_1792): the behaviours the mod's items
// override, with the game's defaults, and the settings items are made with.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** Block items by block, as asItem finds them. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount;
    private final int maxDamage;
    private final boolean fireproof;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.fireproof = settings.fireproof;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return maxCount;
    }

    public int method_7841() {
        return maxDamage;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // Slashes in the path are kept here; Minecraft's key turns them into dots.
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    public class_9285 method_7844() {
        return class_9285.field_49326;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This and the later use defaults ignore food, unlike Minecraft's, which let a stack with
        // a food component be eaten.
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        return stack;
    }

    public int method_7881(class_1799 stack, class_1309 user) {
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // Gives the full id here; Minecraft's Item gives only its path.
        return id == null ? super.toString() : id.toString();
    }

    public static class class_1793 {
        private int maxCount = 64;
        private int maxDamage;
        private boolean fireproof;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
