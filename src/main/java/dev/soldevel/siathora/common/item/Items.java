/*
 * Declares the mod's items as static fields and one item group keyed by SHENANIGANS_ITEM_GROUP.
 * Each field is built through registerItem, which passes the item to class_2378.method_10230 under
 * Siathora.id(name) and then attaches it to that group through an ItemGroupEvents listener. All of
 * this runs in the static initializer. The first touch of the class, normally the call to init(),
 * therefore registers the items in field order before init registers the group itself.
 */
package dev.soldevel.siathora.common.item;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.item.factory.RefinedScolriteArmorItem;
import dev.soldevel.siathora.common.item.factory.ResonanceFlute;
import dev.soldevel.siathora.common.item.factory.SiathoraEcho;
import dev.soldevel.siathora.common.item.factory.SiathoraEssenceBottle;
import dev.soldevel.siathora.common.item.factory.SiathoraKey;
import dev.soldevel.siathora.common.item.factory.SoulDrainer;
import dev.soldevel.siathora.common.item.factory.TalismanItem;
import dev.soldevel.siathora.common.talismans.Talismans;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class Items {
    /**
     * Used both as the suffix of the group's translation key and as the path of the id the group
     * is registered and looked up under, so the two uses stay in step.
     */
    public final static String SHENANIGANS_ITEM_GROUP = "siathora_shenanigans";
    /**
     * The icon is given as a supplier, so Items.SIATHORA_ECHO is read only when the icon is asked
     * for, after the field below has been assigned. Read directly here, it would still be null,
     * because this field is initialised first.
     */
    public final static class_1761 ModItemsGroup = FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemgroup.siathora." + SHENANIGANS_ITEM_GROUP)).method_47320(() -> new class_1799(Items.SIATHORA_ECHO)).method_47324();
    /**
     * Field order is registration order, since each initializer calls registerItem while the class
     * is being initialised.
     */
    public static final class_1792 SIATHORA_ECHO = registerItem("siathora_echo", new SiathoraEcho(new class_1792.class_1793().method_24359()));
    public static final class_1792 SIATHORA_ESSENCE_BOTTLE = registerItem("siathora_essence_bottle", new SiathoraEssenceBottle(new class_1792.class_1793()));
    public static final class_1792 SOUL_DRAINER = registerItem("soul_drainer", new SoulDrainer(new class_1792.class_1793()));
    public static final class_1792 SIATHORA_KEY = registerItem("siathora_key", new SiathoraKey(new class_1792.class_1793()));
    public static final class_1792 REFINED_SCOLRITE_INGOT = registerItem("refined_scolrite_ingot", new class_1792(new class_1792.class_1793()));
    /**
     * The four armor pieces differ only in the class_1738.class_8051 constant they pass. Each caps
     * its settings with method_7889(1), as the flute does, and RefinedScolriteArmorItem fixes the
     * material and durability factor itself.
     */
    public static final class_1792 REFINED_SCOLRITE_HELMET = registerItem("refined_scolrite_helmet", new RefinedScolriteArmorItem(class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 REFINED_SCOLRITE_CHESTPLATE = registerItem("refined_scolrite_chestplate", new RefinedScolriteArmorItem(class_1738.class_8051.field_41935, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 REFINED_SCOLRITE_LEGGINGS = registerItem("refined_scolrite_leggings", new RefinedScolriteArmorItem(class_1738.class_8051.field_41936, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 REFINED_SCOLRITE_BOOTS = registerItem("refined_scolrite_boots", new RefinedScolriteArmorItem(class_1738.class_8051.field_41937, new class_1792.class_1793().method_7889(1)));
    public static final class_1792 RESONANCE_FLUTE = registerItem("resonance_flute", new ResonanceFlute(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 EMPTY_TALISMAN = registerItem("empty_talisman", new class_1792(new class_1792.class_1793()));
    /**
     * The four talisman fields share TalismanItem and are told apart only by the Talismans id
     * passed in.
     */
    public static final class_1792 PASSIVE_TALISMAN = registerItem("passive_talisman", new TalismanItem(new class_1792.class_1793(), Talismans.PassiveTalismanId));
    public static final class_1792 PASSIVE_KIND_TALISMAN = registerItem("passive_kind_talisman", new TalismanItem(new class_1792.class_1793(), Talismans.PassiveKindTalismanId));
    public static final class_1792 PASSIVE_ENTITY_TALISMAN = registerItem("passive_entity_talisman", new TalismanItem(new class_1792.class_1793(), Talismans.PassiveEntityTalismanId));
    public static final class_1792 AGGRESSIVE_TALISMAN = registerItem("aggressive_talisman", new TalismanItem(new class_1792.class_1793(), Talismans.AggressiveTalismanId));

    /**
     * The field stores whatever class_2378.method_10230 returns, and that returned value is the
     * one handed to the group hook.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        class_1792 registeredItem = class_2378.method_10230(class_7923.field_41178, Siathora.id(name), item);
        AddItemToGroup(registeredItem);
        return registeredItem;
    }
    
    /**
     * Each call registers a separate listener on the group's key, and the item is added to the
     * entries only when that event fires. Because the method is public, items declared elsewhere
     * can join the same group.
     */
    public static void AddItemToGroup(class_1792 item) {
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, Siathora.id(SHENANIGANS_ITEM_GROUP))).register(
                entries -> entries.method_45421(item)
        );
    }

    /**
     * Touching Items here runs the static initializers first, so all item fields are registered
     * and their group listeners attached before the group is registered below under the same id.
     */
    public static void init() {
        Siathora.Log("Registering Items!");
        class_2378.method_10230(class_7923.field_44687, Siathora.id(SHENANIGANS_ITEM_GROUP), ModItemsGroup);

    }
}
