/*
 * Takes talismans from configuration to a saved Siathora on a server. spawn places a new entity of
 * a type at (x, 1, 3); use hands a fresh stack to the player and applies method_7287 to an entity,
 * and useAgain does the same with an existing stack. Tooltips are read with a null player. The
 * test configures talismans on spared, ghast and fox and puts them into a wolf overseen by the
 * player. It checks the wolf's targets with method_18395, refuses a fourth talisman and swaps one
 * out. Finally it saves and reloads the wolf and checks that the targets are kept.
 */
package dev.soldevel.siathora.common.talismans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.item.Items;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J5: talismans configured on entities, put into and taken out of a Siathora, deciding its targets, saved with it. */
class TalismanTest {
    /**
     * Created with method_5883, positioned with method_23327 and added with method_8649. Each
     * caller passes its own x, from 1 to 5.
     */
    private static <T extends class_1309> T spawn(class_3218 world, class_1299<T> type, double x) {
        T entity = type.method_5883(world);
        entity.method_23327(x, 1, 3);
        world.method_8649(entity);
        return entity;
    }

    /** The player holds a new talisman of the item and uses it on the entity; returns the stack. */
    private static class_1799 use(class_3222 player, class_1792 item, class_1297 entity) {
        class_1799 stack = new class_1799(item);
        player.method_6122(class_1268.field_5808, stack);
        player.method_7287(entity, class_1268.field_5808);
        return stack;
    }

    /**
     * Reuses the given stack, so its count and components after the call show what the use did to
     * it.
     */
    private static class_1799 useAgain(class_3222 player, class_1799 stack, class_1297 entity) {
        player.method_6122(class_1268.field_5808, stack);
        player.method_7287(entity, class_1268.field_5808);
        return stack;
    }

    private static List<String> tooltip(class_1799 stack) {
        // Passes null as the player, unlike SoulDrainerTest.tooltip, so these lines must not
        // depend on who reads them.
        return stack.method_7950(class_1792.class_9635.field_51353, null, class_1836.field_41070).stream().map(class_2561::getString).toList();
    }

    @Test
    void configuredTalismansGoIntoASiathoraDecideItsTargetsAndAreSaved() {
        MinecraftServer server = TestGame.server();
        class_3218 world = server.method_30002();
        class_3222 player = TestGame.join(server, "Talismanic", 0, 1, 0);
        var spared = spawn(world, class_1299.field_17943, 1);
        var fox = spawn(world, class_1299.field_17943, 2);
        var ghast = spawn(world, class_1299.field_6107, 3);
        var ghast2 = spawn(world, class_1299.field_6107, 4);
        SiathoraEntity wolf = spawn(world, Entities.SIATHORA_WOLF, 5);
        wolf.setOverseer(player);

        class_1799 entityTalisman = new class_1799(Items.PASSIVE_ENTITY_TALISMAN);
        assertEquals(List.of("item.siathora.passive_entity_talisman", "tooltip.siathora.talisman.passive_entity",
                "tooltip.siathora.talisman.not_configured"), tooltip(entityTalisman));
        useAgain(player, entityTalisman, spared);
        // Configuring an entity talisman stores that entity's method_5845 value under target_uuid
        // in the talisman data; the tooltip's third line then shows it.
        assertEquals(spared.method_5845(), entityTalisman.method_57824(Components.TALISMAN_DATA).data().method_10558("target_uuid"));
        assertEquals("tooltip.siathora.talisman.passive_entity_configured[" + spared.method_5845() + "]", tooltip(entityTalisman).get(2));
        class_1799 kindTalisman = use(player, Items.PASSIVE_KIND_TALISMAN, ghast);
        // A kind talisman stores the entity type id instead, here minecraft:ghast, and its tooltip
        // names the type's translation key.
        assertEquals("minecraft:ghast", kindTalisman.method_57824(Components.TALISMAN_DATA).data().method_10558("target_entity_type"));
        assertEquals("tooltip.siathora.talisman.passive_kind_configured[entity.minecraft.ghast]", tooltip(kindTalisman).get(2));
        class_1799 aggressive = use(player, Items.AGGRESSIVE_TALISMAN, fox);

        // Before any talisman, the wolf targets spared and is not aggressive.
        assertTrue(wolf.method_18395(spared));
        assertFalse(wolf.isAggressive());
        for (class_1799 stack : new class_1799[] {entityTalisman, kindTalisman, aggressive}) {
            useAgain(player, stack, wolf);
            // Each configured talisman used on the wolf leaves the hand empty, so each one is
            // taken into the wolf.
            assertTrue(stack.method_7960());
        }
        // With the three inside, spared is no longer a target and fox still is. ghast2 is spared
        // because it shares a type with ghast, and the wolf is now aggressive.
        assertFalse(wolf.method_18395(spared));
        assertTrue(wolf.method_18395(fox));
        assertFalse(wolf.method_18395(ghast2));
        assertTrue(wolf.isAggressive());
        // A fourth one stays in hand.
        class_1799 fourth = use(player, Items.PASSIVE_TALISMAN, fox);
        // This passive talisman is configured on fox, yet the wolf refuses it, so the stack keeps
        // its one item and fox stays a target.
        useAgain(player, fourth, wolf);
        assertEquals(1, fourth.method_7947());
        assertTrue(wolf.method_18395(fox));

        // A talisman of a kind it wears takes that one back out.
        useAgain(player, use(player, Items.PASSIVE_KIND_TALISMAN, fox), wolf);
        // The ghast-type talisman has left the wolf, so ghast2 is a target again. The player now
        // holds two kind-talisman stacks: the new one and the one returned.
        assertTrue(wolf.method_18395(ghast2));
        assertEquals(2, player.method_31548().field_7547.stream().filter(s -> s.method_31574(Items.PASSIVE_KIND_TALISMAN)).count());

        // The wolf is written through method_5647 into a fresh class_2487 and read into a new wolf
        // with method_5651. The new wolf must keep the spared entity, the freed ghast2 and its
        // aggression.
        class_2487 saved = wolf.method_5647(new class_2487());
        SiathoraEntity loaded = Entities.SIATHORA_WOLF.method_5883(world);
        loaded.method_5651(saved);
        assertFalse(loaded.method_18395(spared));
        assertTrue(loaded.method_18395(ghast2));
        assertTrue(loaded.isAggressive());
    }
}
