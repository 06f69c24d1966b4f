// Stand-in for Minecraft's entity/player/PlayerEntity (intermediary class_1657): inventory and hands,
// experience, cooldowns, stats, messages, creative mode, attacking, and the player's use of an entity
// (interact). It declares the methods that PlayerEntityMixin targets.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final GameProfile gameProfile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 itemCooldownManager = new class_1796();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    /** The messages sent to this player, with whether each went to the action bar. */
    public final List<Map.Entry<class_2561, Boolean>> receivedMessages = new ArrayList<>();
    public int field_7495;
    public int field_7520;
    public float field_7510;
    public class_1703 field_7512;
    private boolean creative;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.gameProfile = gameProfile;
        method_5826(gameProfile.getId());
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0.0F);
    }

    public GameProfile method_7334() {
        return gameProfile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(gameProfile.getName());
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1796 method_7357() {
        return itemCooldownManager;
    }

    public boolean method_7337() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public boolean method_7325() {
        // Always false here; the game's player asks its game mode.
        return false;
    }

    @Override
    public boolean method_33190() {
        return !creative && !method_7325();
    }

    public boolean method_21823() {
        return method_5715();
    }

    public boolean method_7256(class_1657 other) {
        // Always true here; the game's player checks teams and friendly fire.
        return true;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        receivedMessages.add(Map.entry(message, overlay));
    }

    public void method_7259(class_3445<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    /** addExperience: the total and the level move together, levels costing as in the game. */
    public void method_7255(int experience) {
        // The game also adds the experience to the player's score; this stub doesn't.
        this.field_7510 += (float) experience / method_7349();
        this.field_7495 = Math.max(0, field_7495 + experience);
        while (field_7510 < 0.0F) {
            float progress = field_7510 * method_7349();
            if (field_7520 > 0) {
                field_7520--;
                this.field_7510 = 1.0F + progress / method_7349();
            } else {
                field_7520 = 0;
                this.field_7510 = 0.0F;
            }
        }
        while (field_7510 >= 1.0F) {
            this.field_7510 = (field_7510 - 1.0F) * method_7349();
            field_7520++;
            this.field_7510 /= method_7349();
        }
    }

    /** getNextLevelExperience. */
    public int method_7349() {
        return field_7520 >= 30 ? 112 + (field_7520 - 30) * 9 : field_7520 >= 15 ? 37 + (field_7520 - 15) * 5 : 7 + field_7520 * 2;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        // retainOwnership is ignored here, and the item gets no throw velocity, thrower or pickup
        // delay, unlike the game's drop.
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            case field_48824 -> class_1799.field_8037;
            default -> inventory.field_7548.get(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        applyModifiers(method_6118(slot), slot, false);
        switch (slot) {
            case field_6173 -> inventory.field_7547.set(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            case field_48824 -> {
            }
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
        applyModifiers(stack, slot, true);
    }

    /** isPartVisible: every skin layer shows. */
    public boolean method_7348(class_1664 part) {
        return true;
    }

    @Override
    public void method_29239() {
        super.method_29239();
    }

    @Override
    public void method_5773() {
        itemCooldownManager.method_7903();
        super.method_5773();
    }

    /** interact: the entity's own interaction first, then the held stack's useOnEntity. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1799 stack = method_5998(hand);
        class_1799 copy = stack.method_7972();
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) {
            if (creative && stack == method_5998(hand) && stack.method_7947() < copy.method_7947()) {
                stack.method_7939(copy.method_7947());
            }
            return result;
        }
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            if (creative) {
                stack = copy;
            }
            class_1269 used = stack.method_7920(this, living, hand);
            if (used.method_23665()) {
                if (stack.method_7960() && !creative) {
                    method_6122(hand, class_1799.field_8037);
                }
                return used;
            }
        }
        return class_1269.field_5811;
    }

    /** attack: a melee hit with the attack damage attribute. */
    public void method_7324(class_1297 target) {
        // Unlike the game's attack, there are no critical or sweep hits, knockback, cooldown
        // scaling or exhaustion; only the attribute damage is dealt.
        float damage = (float) method_45325(class_5134.field_23721);
        if (target.method_5643(method_37908().method_48963().method_48802(this), damage)) {
            method_6114(target);
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only experience is saved here beside what the superclass saves; the game's player also
        // saves its inventory, selected slot, score and abilities.
        nbt.method_10569("XpTotal", field_7495);
        nbt.method_10569("XpLevel", field_7520);
        nbt.method_10548("XpP", field_7510);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.field_7495 = nbt.method_10550("XpTotal");
        this.field_7520 = nbt.method_10550("XpLevel");
        this.field_7510 = nbt.method_10583("XpP");
    }
}
