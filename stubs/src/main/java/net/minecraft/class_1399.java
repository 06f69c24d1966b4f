// Stand-in for Minecraft's entity/ai/goal/RevengeGoal (intermediary class_1399): targets whatever hurt
// the mob last, once per hit; with group revenge, nearby mobs of its class join in.
package net.minecraft;

public class class_1399 extends class_1405 {
    private static final class_4051 VALID_AVOIDABLES_PREDICATE = class_4051.method_36625().method_18424();
    private final Class<?>[] noRevengeTypes;
    private boolean groupRevenge;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.noRevengeTypes = noRevengeTypes;
    }

    /**
     * noHelpTypes is ignored here; in the game, nearby mobs of those classes don't join in.
     */
    public class_1399 method_6318(Class<?>... noHelpTypes) {
        this.groupRevenge = true;
        return this;
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = field_6660.method_6065();
        // Unlike the game, a player attacker is not checked against the universal anger rule.
        if (field_6660.method_6117() == lastAttackedTime || attacker == null) {
            return false;
        }
        for (Class<?> type : noRevengeTypes) {
            if (type.isInstance(attacker)) {
                return false;
            }
        }
        return method_6328(attacker, VALID_AVOIDABLES_PREDICATE);
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6660.method_6065());
        this.field_6664 = field_6660.method_5968();
        this.lastAttackedTime = field_6660.method_6117();
        if (groupRevenge) {
            double range = method_6326();
            class_238 box = field_6660.method_5829().method_1009(range, 10.0, range);
            for (class_1308 other : field_6660.method_37908().method_8390(field_6660.getClass(), box, mob -> mob != field_6660)) {
                if (other.method_5968() == null) {
                    other.method_5980(field_6660.method_6065());
                }
            }
        }
        super.method_6269();
    }
}
