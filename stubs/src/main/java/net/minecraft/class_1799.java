// Stand-in for Minecraft's item/ItemStack (intermediary class_1799): an item, a count, damage and the
// components set on it. Saved as {id, count, components} with each component's codec.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private final class_9323 components;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this(item == null ? null : item.method_8389(), count, new class_9323());
    }

    private class_1799(class_1792 item, int count, class_9323 components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    public void method_7934(int amount) {
        method_7933(-amount);
    }

    public int method_7914() {
        // Read from the item only; in Minecraft a max stack size component on the stack decides.
        return method_7909().method_7882();
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, count);
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.isIn(tag, method_7909());
    }

    public boolean method_7942() {
        // Always false here; Minecraft shows a glint for enchanted stacks and for glint overrides.
        return false;
    }

    // Damage

    public int method_7936() {
        return method_7909().method_7841();
    }

    public boolean method_7963() {
        // Unbreakable stacks still count as damageable here, unlike Minecraft.
        return method_7936() > 0;
    }

    /** damage: wears the stack; a creative player's is kept; at its max damage it breaks. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (!method_7963() || (entity instanceof class_1657 player && player.method_7337())) {
            return;
        }
        // The full amount is added here; in Minecraft enchantments can reduce it and the holder is
        // told when the item breaks.
        this.damage += amount;
        if (damage >= method_7936()) {
            method_7934(1);
            this.damage = 0;
        }
    }

    // Components

    @Override
    public class_9323 method_57353() {
        return components;
    }

    public <T> T method_57379(class_9331<? super T> type, T value) {
        return components.set(type, value);
    }

    // Copies

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : method_46651(count);
    }

    public class_1799 method_46651(int count) {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count, components.copy());
        copy.damage = damage;
        return copy;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    /** areEqual: the same item, count, damage and components. */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        return a.method_7947() == b.method_7947() && method_31577(a, b) && (a.method_7960() || a.damage == b.damage);
    }

    // Use, forwarded to the item

    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) {
        return method_7909().method_7836(world, user, hand);
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        return method_7909().method_7847(this, user, entity, hand);
    }

    public void method_7949(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7909().method_7852(world, user, this, remainingUseTicks);
    }

    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) {
        method_7909().method_7840(this, world, user, remainingUseTicks);
    }

    public class_1799 method_7910(class_1937 world, class_1309 user) {
        return method_7909().method_7861(this, world, user);
    }

    public int method_7935(class_1309 user) {
        return method_7909().method_7881(this, user);
    }

    /** getTooltip: the name, then the item's lines. */
    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        // Only the item's name and lines appear here; Minecraft uses a custom name when one is set
        // and adds component lines such as enchantments and attribute modifiers.
        List<class_2561> lines = new ArrayList<>();
        lines.add(method_7909().method_7848());
        method_7909().method_7851(this, context, lines, type);
        return lines;
    }

    // Saving

    public class_2520 method_57376(class_7225.class_7874 registries, class_2520 prefix) {
        if (method_7960()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        class_2487 nbt = prefix instanceof class_2487 compound ? compound.method_10553() : new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 saved = new class_2487();
        if (damage > 0) {
            saved.method_10569("minecraft:damage", damage);
        }
        for (class_9331<?> type : components.method_57831()) {
            encode(type, saved);
        }
        if (!saved.method_33133()) {
            nbt.method_10566("components", saved);
        }
        return nbt;
    }

    private <T> void encode(class_9331<T> type, class_2487 into) {
        Codec<T> codec = type.method_57875();
        if (codec != null) {
            into.method_10566(class_7923.field_49658.method_10221(type).toString(),
                    codec.encodeStart(class_2509.field_11560, components.method_57829(type)).getOrThrow());
        }
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 element) {
        if (!(element instanceof class_2487 nbt) || !nbt.method_10545("id")) {
            return Optional.empty();
        }
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            return Optional.empty();
        }
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id), Math.max(1, nbt.method_10550("count")));
        class_2487 saved = nbt.method_10562("components");
        for (String key : saved.method_10541()) {
            if (key.equals("minecraft:damage")) {
                stack.damage = saved.method_10550(key);
                continue;
            }
            class_9331<?> type = class_7923.field_49658.method_10223(class_2960.method_60654(key));
            if (type != null && type.method_57875() != null) {
                decode(type, saved.method_10580(key), stack);
            }
        }
        return Optional.of(stack);
    }

    private static <T> void decode(class_9331<T> type, class_2520 value, class_1799 stack) {
        type.method_57875().parse(class_2509.field_11560, value).result().ifPresent(parsed -> stack.method_57379(type, parsed));
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }

    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // The hash follows item and count while equals stays identity; Minecraft's ItemStack keeps
        // Object's hash, which a count change never alters.
        return Objects.hashCode(item) * 31 + count;
    }
}
