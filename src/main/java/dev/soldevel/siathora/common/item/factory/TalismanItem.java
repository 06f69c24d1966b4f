/*
 * Defines an item whose behaviour comes from a talisman looked up by the id stored in the stack's
 * TalismanData component. Each constructed item records itself in the static items map under its
 * id string, so getItem can find it later. On interaction and on tooltip rendering, getDataOrInit
 * first makes sure the stack carries talisman data, defaulting to this item's own id. getFactory
 * then resolves that id in Talismans.TALISMANS, and the matching talisman receives the call.
 */
package dev.soldevel.siathora.common.item.factory;

import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.TalismanData;
import dev.soldevel.siathora.common.talismans.BaseTalisman;
import dev.soldevel.siathora.common.talismans.Talismans;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class TalismanItem extends class_1792 {
    /**
     * Shared by all instances and keyed by id.toString(); constructing a second item with an equal
     * id replaces the earlier entry.
     */
    public static HashMap<String, TalismanItem> items = new HashMap<>();
    private class_2960 talismanId;

    public TalismanItem(class_1792.class_1793 settings, class_2960 id) {
        super(settings.method_7889(1));
        this.talismanId = id; items.put( id.toString(), this );
    }

    /**
     * Returns field_5811 without acting when the entity's world flag field_9236 is set, or when no
     * talisman is registered for the stack's id. It returns field_5812 once the talisman has
     * handled the interaction.
     */
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Talisman effects are only applied on the server
        if( entity.method_37908().field_9236 )
            return class_1269.field_5811;
        TalismanData data = getDataOrInit(stack);
        Optional<BaseTalisman> factory = getFactory(data);
        if( factory.isEmpty() )
            return class_1269.field_5811;
        factory.get().triggerStackEntityInteract(stack, user, entity);
        return class_1269.field_5812;
    }

    /**
     * A stack without the component is given one carrying this item's talismanId, so even
     * rendering a tooltip writes data onto the stack.
     */
    private TalismanData getDataOrInit(class_1799 stack) {
        TalismanData data;
        if( stack.method_57826(Components.TALISMAN_DATA) ) {
            data = stack.method_57824(Components.TALISMAN_DATA);
        } else {
            data = new TalismanData(this.talismanId);
            stack.method_57379( Components.TALISMAN_DATA, data );
        }
        return data;
    }

    /**
     * Empty both for null data and for an id that Talismans.TALISMANS does not resolve, so callers
     * need only check isEmpty.
     */
    public Optional<BaseTalisman> getFactory(TalismanData data) {
        if( data == null )
            return Optional.empty();

        BaseTalisman factory = Talismans.TALISMANS.method_10223( data.id() );
        if( factory == null )
            return Optional.empty();
        return Optional.of(factory);
    }

    /**
     * The superclass lines are added first and the talisman appends its own after them; nothing
     * more is added when the id is unknown.
     */
    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        super.method_7851(stack, context, tooltip, type);

        TalismanData data = getDataOrInit(stack);
        Optional<BaseTalisman> factory = getFactory(data);
        if( factory.isEmpty() )
            return;
        factory.get().triggerStackTooltip(stack, context, tooltip, type);
    }

    public static Optional<TalismanItem> getItem(String id) {
        return Optional.ofNullable( items.get(id) );
    }
}
