// Stand-in for Minecraft's entity/LivingEntity (intermediary class_1309): health, attributes, status
// effects (saved: the attributes, then health and effects), equipment and hands, item use, travel with
// gravity and friction (or as steered by a riding player; on a client, the server's positions with the
// walk cycle they make), damage and death with its drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);

    private final Map<class_6880<class_1320>, class_1324> attributes;
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    public final class_8080 field_42108 = new class_8080();
    public float field_6212;
    public float field_6227;
    public float field_6250;
    public float field_6241;
    public float field_6283;
    public int field_6213;
    private double[] trackedPosition;
    protected boolean field_6272;
    protected boolean field_6282;
    private float movementSpeed;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1309 attacking;
    private int lastAttackTime;
    private class_1657 attackingPlayer;
    private class_1282 lastDamageSource;
    private boolean experienceDroppingDisabled;
    private class_1799 activeItemStack = class_1799.field_8037;
    private class_1268 activeHand = class_1268.field_5808;
    private int itemUseTimeLeft;
    private int despawnCounter;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5135.method_26873(type).createInstances();
        method_6033(method_6063());
        method_18382();
    }

    public static class_5132.class_5133 method_26827() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(HEALTH, 1.0F);
    }

    // Attributes

    public class_1324 method_5996(class_6880<class_1320> attribute) {
        return attributes.get(attribute);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.method_6194();
    }

    // Health

    public float method_6032() {
        return field_6011.method_12789(HEALTH);
    }

    public void method_6033(float health) {
        field_6011.method_12778(HEALTH, Math.max(0.0F, Math.min(health, method_6063())));
    }

    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    public void method_6025(float amount) {
        if (method_6032() > 0.0F) {
            method_6033(method_6032() + amount);
        }
    }

    public boolean method_29504() {
        return method_6032() <= 0.0F;
    }

    @Override
    public boolean method_5805() {
        return !method_31481() && method_6032() > 0.0F;
    }

    public boolean method_33190() {
        return true;
    }

    public float method_55693() {
        return method_6109() ? 0.5F : 1.0F;
    }

    public boolean method_6109() {
        return false;
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        return super.method_18377(pose).method_55685(method_55693());
    }

    public class_238 method_24833(class_4050 pose) {
        return method_18377(pose).method_30757(method_19538());
    }

    // Status effects

    public boolean method_37222(class_1293 effect, class_1297 source) {
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        // A stronger or longer effect replaces the old one whole, and no applied hook runs, unlike
        // Minecraft, which checks whether the entity can take the effect, upgrades the existing
        // instance and notifies the entity.
        if (old == null || effect.method_5578() > old.method_5578() || effect.method_5584() > old.method_5584()) {
            activeStatusEffects.put(effect.method_5579(), effect);
            return true;
        }
        return false;
    }

    public class_1293 method_6112(class_6880<class_1291> effect) {
        return activeStatusEffects.get(effect);
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return activeStatusEffects.containsKey(effect);
    }

    /** tickStatusEffects. */
    protected void method_6050() {
        for (class_1293 effect : new ArrayList<>(activeStatusEffects.values())) {
            if (!method_37908().field_9236 && !effect.method_5585(this)) {
                activeStatusEffects.remove(effect.method_5579());
            }
        }
    }

    // Combat

    public class_1309 method_6065() {
        return attacker;
    }

    public void method_6015(class_1309 attacker) {
        this.attacker = attacker;
        this.lastAttackedTime = field_6012;
    }

    public int method_6117() {
        return lastAttackedTime;
    }

    public class_1309 method_6052() {
        return attacking;
    }

    public int method_6083() {
        return lastAttackTime;
    }

    /** onAttacking: remembers what this entity hit last. */
    public void method_6114(class_1297 target) {
        this.attacking = target instanceof class_1309 living ? living : null;
        this.lastAttackTime = field_6012;
    }

    public void method_29505(class_1657 player) {
        this.attackingPlayer = player;
    }

    public boolean method_18395(class_1309 target) {
        return target.method_33190();
    }

    public boolean method_5973(class_1299<?> type) {
        return true;
    }

    public boolean method_6102() {
        return true;
    }

    public void method_41329() {
        this.experienceDroppingDisabled = true;
    }

    public void method_16826(int despawnCounter) {
        this.despawnCounter = despawnCounter;
    }

    public boolean method_6121(class_1297 target) {
        method_6114(target);
        return false;
    }

    /**
     * The body is empty in this stub, unlike Minecraft, where this starts the hand-swing animation
     * and sends it to clients tracking the entity.
     */
    public void method_6104(class_1268 hand) {
    }

    public boolean method_6057(class_1297 entity) {
        if (entity.method_37908() != method_37908()) {
            return false;
        }
        class_243 from = new class_243(method_23317(), method_23320(), method_23321());
        class_243 to = new class_243(entity.method_23317(), entity.method_23320(), entity.method_23321());
        return to.method_1022(from) <= 128.0 && method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348, this)).method_17783() == class_239.class_240.field_1333;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || !method_33190() || amount <= 0.0F) {
            return false;
        }
        class_1297 attackerEntity = source.method_5529();
        if (attackerEntity instanceof class_1309 living) {
            method_6015(living);
            if (attackerEntity instanceof class_1657 player) {
                method_29505(player);
            }
        }
        this.lastDamageSource = source;
        // Health drops by the full amount, with no armor, enchantment or absorption reduction and
        // no invulnerability window. Minecraft, by contrast, ignores or reduces hits that land
        // during the hurt cooldown after a previous hit.
        method_6033(method_6032() - amount);
        if (method_29504()) {
            method_6078(source);
        }
        return true;
    }

    /** getRecentDamageSource: the source of the last damage taken. */
    public class_1282 method_6081() {
        return lastDamageSource;
    }

    public void method_6078(class_1282 source) {
        if (method_31481() || field_6272) {
            return;
        }
        this.field_6272 = true;
        class_1297 killer = source.method_5529();
        if (method_37908() instanceof class_3218 world) {
            if (killer != null) {
                killer.method_5874(world, this);
            }
            method_16080(world, source);
        }
    }

    /** drop. */
    protected void method_16080(class_3218 world, class_1282 source) {
        method_16077(source, attackingPlayer != null);
        method_16078();
    }

    /** dropLoot: the drops of the type's loot table, loaded from data/<namespace>/loot_table/entities. */
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        // The damage source and causedByPlayer are ignored here, unlike Minecraft, which passes
        // them into the loot context so that conditions such as killed-by-player can apply.
        if (method_37908() instanceof class_3218 world) {
            for (class_1799 stack : world.method_8503().getLootTables().entityDrops(method_5864())) {
                method_5775(stack);
            }
        }
    }

    protected void method_16078() {
    }

    /** updatePostDeath: the body stays 20 ticks, then goes. */
    protected void method_6108() {
        if (++field_6213 >= 20 && !method_31481()) {
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    // Equipment and item use

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    /** equipStack: the item's attribute modifiers for that slot follow the stack. */
    public void method_5673(class_1304 slot, class_1799 stack) {
        applyModifiers(method_6118(slot), slot, false);
        equipment.put(slot, stack);
        applyModifiers(stack, slot, true);
    }

    protected void applyModifiers(class_1799 stack, class_1304 slot, boolean add) {
        if (stack.method_7960()) {
            return;
        }
        for (class_9285.class_9287 entry : stack.method_7909().method_7844().comp_2393()) {
            class_1324 instance = method_5996(entry.comp_2395());
            if (instance != null && entry.comp_2397().method_57287(slot)) {
                instance.method_6200(entry.comp_2396().comp_2447());
                if (add) {
                    instance.addTemporaryModifier(entry.comp_2396());
                }
            }
        }
    }

    public boolean method_6084(class_1304 slot) {
        return !method_6118(slot).method_7960();
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && !method_6115()) {
            this.activeItemStack = stack;
            this.activeHand = hand;
            this.itemUseTimeLeft = stack.method_7935(this);
        }
    }

    public boolean method_6115() {
        return !activeItemStack.method_7960();
    }

    /** stopUsingItem: the player lets go before the use is finished. */
    public void method_6075() {
        if (method_6115()) {
            activeItemStack.method_7930(method_37908(), this, itemUseTimeLeft);
        }
        method_6021();
    }

    public void method_6021() {
        this.activeItemStack = class_1799.field_8037;
        this.itemUseTimeLeft = 0;
    }

    /** tickActiveItemStack. */
    protected void method_6076() {
        if (!method_6115()) {
            return;
        }
        if (method_5998(activeHand) != activeItemStack) {
            method_6021();
            return;
        }
        activeItemStack.method_7949(method_37908(), this, itemUseTimeLeft);
        if (--itemUseTimeLeft <= 0 && method_6115()) {
            class_1799 result = activeItemStack.method_7910(method_37908(), this);
            class_1268 hand = activeHand;
            method_6021();
            method_6122(hand, result);
        }
    }

    // Movement

    public float method_6029() {
        return movementSpeed;
    }

    public void method_6125(float movementSpeed) {
        this.movementSpeed = movementSpeed;
    }

    /** setJumping. */
    public void method_6100(boolean jumping) {
        this.field_6282 = jumping;
    }

    protected float method_6106() {
        return 0.42F * method_23313() + method_37416();
    }

    public float method_37416() {
        return 0.0F;
    }

    /** jump. */
    protected void method_6043() {
        class_243 velocity = method_18798();
        method_18800(velocity.field_1352, Math.max(method_6106(), velocity.field_1351), velocity.field_1350);
        this.field_6007 = true;
    }

    protected boolean method_29920() {
        return true;
    }

    public boolean method_6082(double x, double y, double z, boolean particleEffects) {
        // The entity is always moved and true is returned, unlike Minecraft, which drops the
        // target down to the ground and returns false, without moving, when there is no room
        // there.
        method_24203(x, y, z);
        return true;
    }

    /** On a client, the position the server last sent is taken in the next tick. */
    @Override
    public void updateTrackedPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
        this.trackedPosition = new double[] {x, y, z, yaw, pitch};
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().field_9236) {
            if (trackedPosition != null) {
                method_23327(trackedPosition[0], trackedPosition[1], trackedPosition[2]);
                method_5710((float) trackedPosition[3], (float) trackedPosition[4]);
                trackedPosition = null;
            }
            // updateLimbs: the walk cycle follows the move the server sent.
            float moved = (float) method_19538().method_1022(new class_243(field_6014, field_6036, field_5969));
            field_42108.method_48568(Math.min(moved * 4.0F, 1.0F), 0.4F);
            return;
        }
        method_6050();
        method_6076();
        method_6007();
        if (method_29504()) {
            method_6108();
        }
    }

    /** tickMovement: AI, then travel (steered by a riding player when one controls it). */
    public void method_6007() {
        if (method_29504()) {
            this.field_6282 = false;
            this.field_6212 = 0.0F;
            this.field_6250 = 0.0F;
        } else {
            tickAi();
        }
        if (field_6282 && method_24828()) {
            method_6043();
        }
        class_243 input = new class_243(field_6212, field_6227, field_6250);
        class_243 before = method_19538();
        if (method_5642() instanceof class_1657 player && method_5805()) {
            class_243 controlled = method_49482(player, input);
            method_49481(player, controlled);
            method_6125(method_6029());
            method_6091(controlled);
        } else {
            method_6091(input);
        }
        float moved = (float) Math.sqrt(method_19538().method_1020(before).method_37268());
        this.field_5973 += moved;
        field_42108.method_48568(Math.min(moved * 4.0F, 1.0F), 0.4F);
    }

    /** The AI's part of tickMovement; mobs run their goals here. */
    protected void tickAi() {
    }

    protected void method_49481(class_1657 controllingPlayer, class_243 movementInput) {
    }

    protected class_243 method_49482(class_1657 controllingPlayer, class_243 movementInput) {
        return movementInput;
    }

    /** travel: input accelerates along the yaw; gravity 0.08, ground friction 0.546, air 0.91. */
    public void method_6091(class_243 movementInput) {
        if (!method_5787()) {
            return;
        }
        // Ground friction is fixed whatever the block below, and water, lava, climbing and gliding
        // are not handled. Minecraft instead uses the slipperiness of the block below times 0.91,
        // which gives 0.546 only for ordinary blocks.
        float friction = method_24828() ? 0.546F : 0.91F;
        float speed = method_24828() ? method_6029() : 0.02F;
        method_18799(method_18798().method_1019(movementInputToVelocity(movementInput, speed, method_36454())));
        method_5784(class_1313.field_6308, method_18798());
        class_243 velocity = method_18798();
        double gravity = method_5740() ? 0.0 : 0.08;
        method_18800(velocity.field_1352 * friction, (velocity.field_1351 - gravity) * 0.98, velocity.field_1350 * friction);
    }

    private static class_243 movementInputToVelocity(class_243 input, float speed, float yaw) {
        double length = input.method_1027();
        if (length < 1.0E-7) {
            return class_243.field_1353;
        }
        class_243 scaled = (length > 1.0 ? input.method_1029() : input).method_1021(speed);
        float sin = class_3532.method_15374(yaw * (float) (Math.PI / 180.0));
        float cos = class_3532.method_15362(yaw * (float) (Math.PI / 180.0));
        return new class_243(scaled.field_1352 * cos - scaled.field_1350 * sin, scaled.field_1351, scaled.field_1350 * cos + scaled.field_1352 * sin);
    }

    // Saving

    @Override
    protected void method_5652(class_2487 nbt) {
        // Only attributes, health and effect id, duration and amplifier are written, unlike
        // Minecraft, which also saves absorption, hurt and death timers, the brain and more.
        class_2499 saved = new class_2499();
        attributes.values().forEach(instance -> saved.add(instance.toNbt()));
        nbt.method_10566("attributes", saved);
        nbt.method_10548("Health", method_6032());
        class_2499 effects = new class_2499();
        for (class_1293 effect : activeStatusEffects.values()) {
            class_2487 tag = new class_2487();
            tag.method_10582("id", class_7923.field_41174.method_10221(effect.method_5579().comp_349()).toString());
            tag.method_10569("duration", effect.method_5584());
            tag.method_10569("amplifier", effect.method_5578());
            effects.add(tag);
        }
        nbt.method_10566("active_effects", effects);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        class_2499 saved = nbt.method_10554("attributes", class_2520.COMPOUND_TYPE);
        for (int i = 0; i < saved.size(); i++) {
            class_2487 tag = saved.method_10602(i);
            class_7923.field_41190.method_55841(class_2960.method_60654(tag.method_10558("id"))).map(attributes::get)
                    .ifPresent(instance -> instance.readNbt(tag));
        }
        if (nbt.method_10573("Health", class_2520.NUMBER_TYPE)) {
            method_6033(nbt.method_10583("Health"));
        }
        class_2499 effects = nbt.method_10554("active_effects", class_2520.COMPOUND_TYPE);
        for (int i = 0; i < effects.size(); i++) {
            class_2487 tag = effects.method_10602(i);
            class_7923.field_41174.method_55841(class_2960.method_60654(tag.method_10558("id"))).ifPresent(effect ->
                    activeStatusEffects.put(effect, new class_1293(effect, tag.method_10550("duration"), tag.method_10550("amplifier"))));
        }
    }
}
