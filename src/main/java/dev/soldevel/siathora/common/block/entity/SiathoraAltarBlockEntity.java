/*
 * Altar holding a five-slot inventory, filled one item per slot, and a fluid tank measured in
 * droplets. On server ticks it asks AltarRecipeManager for a recipe from the primary item, the
 * inventory and the tank, and advances progress while there is enough fluid. On completion it
 * takes one item from every slot, drains the fluid cost and spawns the output above the block.
 * addItem, removeLastItem and finishCrafting push state through updateBlockState, while tick sends
 * progress and fill fraction every second tick. Inventory, fluid and progress are saved, and the
 * recipe is looked up again after loading.
 */
package dev.soldevel.siathora.common.block.entity;

import dev.soldevel.siathora.common.block.BlockEntities;
import dev.soldevel.siathora.common.item.Items;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraAltarSync;
import dev.soldevel.siathora.common.recipes.AltarRecipe;
import dev.soldevel.siathora.common.recipes.AltarRecipeManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1277;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class SiathoraAltarBlockEntity extends class_2586 {
    private static final int PRIMARY_SLOT = 0;
    private static final int SECONDARY_SLOTS = 4;
    private static final int TOTAL_SLOTS = 5;

    /**
     * 243000 droplets in all; each bottle adds 27000, so nine bottles fill it.
     */
    private static final long FLUID_CAPACITY = 27000 * 9; // 9 Siathora Essence Bottles

    private class_1277 inventory;
    private FluidStorage fluidStorage;

    private AltarRecipe currentRecipe;
    private int craftingProgress = 0;
    /**
     * Progress counts ticks, and the craft finishes on the tick progress reaches 60.
     */
    private int craftingDuration = 60; // 3 seconds at 20 ticks per second

    // Client-side visual state
    private float clientCraftingProgress = 0;
    /**
     * Set only through the setters; tick and the NBT methods never read or write these.
     */
    private float clientFluidPercentage = 0;

    public SiathoraAltarBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockEntities.SIATHORA_ALTAR_BLOCK_ENTITY, pos, state);
        this.inventory = new class_1277(TOTAL_SLOTS);
        this.fluidStorage = new FluidStorage();
    }
    /**
     * syncToClients runs on every even count, about ten times a second at 20 ticks per second.
     */
    private int syncCounter = 0;

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SiathoraAltarBlockEntity entity) {
        // Client worlds return here, so crafting state only changes on the server.
        if (world == null || world.field_9236) return;
        entity.updateRecipe();
        // With no matching recipe or too little fluid, progress is held, not reset. Only an empty
        // primary slot or a finished craft sets it back to zero.
        if (entity.currentRecipe != null && entity.isCrafting()) {
            entity.craftingProgress++;
            if (entity.craftingProgress >= entity.craftingDuration) {
                entity.finishCrafting();
            }
            entity.method_5431();
        }
        if (++entity.syncCounter % 2 == 0) entity.syncToClients();
    }

    private void updateRecipe() {
        class_1799 primary = inventory.method_5438(PRIMARY_SLOT);
        if (primary.method_7960()) {
            // Zeroing progress here keeps a craft from resuming when a new primary item is added.
            currentRecipe = null;
            craftingProgress = 0;
            return;
        }

        currentRecipe = AltarRecipeManager.findRecipe(primary, inventory, fluidStorage);
    }

    /**
     * Crafting needs a matching recipe and stored fluid (droplets) at least its cost (millibuckets) x 81.
     */
    private boolean isCrafting() {
        return currentRecipe != null && fluidStorage.getAmount() >= currentRecipe.getFluidCost() * 81; // Check both
    }

    private void finishCrafting() {
        if (currentRecipe == null) return;

        // Consume items
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            // Each of the five slots gives up one item. The drain below, (cost/1000)*81000, equals
            // the cost*81 that isCrafting checks: a cost of 250 drains 20250 droplets.
            inventory.method_5438(i).method_7934(1);
        }

        // Consume fluid
        fluidStorage.amount -= (long)(( currentRecipe.getFluidCost() / 1000f) * 81000f);

        // Spawn output
        class_1799 output = currentRecipe.getOutput().method_7972();
        // The output is dropped as an item entity centred on the block, 1.2 above its base.
        field_11863.method_8649(new class_1542(field_11863,
                field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.2, field_11867.method_10260() + 0.5, output));

        // Recipe and progress are cleared so the next tick looks up a fresh match from what
        // remains.
        currentRecipe = null;
        craftingProgress = 0;
        method_5431();
        updateBlockState();
    }

    /**
     * A bottle is consumed for its 27000 only while the tank has room for them; else it is kept.
     * Either way true is returned.
     */
    public boolean addItem(class_1799 stack) {
        if (stack.method_31574(Items.SIATHORA_ESSENCE_BOTTLE)) {
            // The bottle check comes first, so a bottle never goes into a slot, even when the tank
            // is full.
            if (getMissingFluid() < 27000) {
                return true;
            }
            addFluid(27000);
            stack.method_7934(1);
            method_5431();
            updateBlockState();
            return true;
        }
        // Any other item goes in one at a time: the primary slot first, then the first empty slot
        // among 1 to 4. false means all five slots are taken.
        if (inventory.method_5438(PRIMARY_SLOT).method_7960()) {
            inventory.method_5447(PRIMARY_SLOT, stack.method_46651(1));
            stack.method_7934(1);
            method_5431();
            updateBlockState();
            return true;
        }
        for (int i = 1; i < TOTAL_SLOTS; i++) {
            if (inventory.method_5438(i).method_7960()) {
                inventory.method_5447(i, stack.method_46651(1));
                stack.method_7934(1);
                method_5431();
                updateBlockState();
                return true;
            }
        }
        return false;
    }

    public class_1799 removeLastItem() {
        // Scans from slot 4 down to 0 and takes one item from the highest filled slot. An empty
        // altar returns the empty stack.
        for (int i = TOTAL_SLOTS-1; i >= 0; i--) {
            if (!inventory.method_5438(i).method_7960()) {
                class_1799 item = inventory.method_5434(i, 1);
                method_5431();
                updateBlockState();
                return item;
            }
        }
        return class_1799.field_8037;
    }

    private void syncToClients() {
        if (field_11863 instanceof class_3218) {
            // Both values are fractions from 0 to 1.
            float craftingProg = getCraftingProgress();
            float fluidPercentage = fluidStorage.getPercentage();
            SiathoraAltarSync.SiathoraAltarSyncPacket packet =
                    new SiathoraAltarSync.SiathoraAltarSyncPacket(field_11867, craftingProg, fluidPercentage);

            PlayerLookup.tracking((class_3218)field_11863, field_11867).forEach(player ->
                    ServerPlayNetworking.send(player, packet));
        }
    }

    // Getters
    public FluidStorage getFluidStorage() { return fluidStorage; }
    public class_1277 getInventory() { return inventory; }
    public AltarRecipe getCurrentRecipe() { return currentRecipe; }
    public float getCraftingProgress() {
        // A fraction of the duration: 30 of 60 ticks gives 0.5. It is 0 whenever no recipe is set,
        // even if progress is stored.
        return currentRecipe != null ? craftingProgress / (float) craftingDuration : 0;
    }
    // Client sync methods
    public void setClientCraftingProgress(float progress) { this.clientCraftingProgress = progress; }
    public void setClientFluidPercentage(float percentage) { this.clientFluidPercentage = percentage; }
    public float getClientCraftingProgress() { return clientCraftingProgress; }
    public float getClientFluidPercentage() { return clientFluidPercentage; }

    // NBT
    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10566("Inventory", inventory.method_7660(registries));
        // The recipe itself is not saved; updateRecipe finds it again on the next server tick.
        nbt.method_10544("Fluid", fluidStorage.amount);
        nbt.method_10569("CraftingProgress", craftingProgress);
    }
    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // The list holds the occupied slots in order (always the first ones): each stack goes back
        // to its own slot, where method_7659 would merge equal stacks into one.
        var items = nbt.method_10554("Inventory", 10);
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            inventory.method_5447(i, i < items.size() ? class_1799.method_57360(registries, items.method_10602(i)).orElse(class_1799.field_8037) : class_1799.field_8037);
        }
        fluidStorage.amount = nbt.method_10537("Fluid");
        craftingProgress = nbt.method_10550("CraftingProgress");
    }
    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        class_2487 nbt = super.method_16887(registryLookup);
        method_11007(nbt, registryLookup);
        return nbt;
    }
    private void updateBlockState() {
        class_1937 world = this.method_10997();
        if (world != null && !world.method_8608()) {
            // Notify listeners so clients re-render the block
            world.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 2);

            // Also send block entity update packet
            class_2622 packet = class_2622.method_38585(this);
            PlayerLookup.tracking((class_3218)world, field_11867).forEach(player -> player.field_13987.method_14364(packet));
        }
    }
    public List<class_1799> getDroppedStacks() {
        // Takes one item from each filled slot, which empties it, since addItem places one per
        // slot. The stored fluid is not dropped.
        List<class_1799> list = new ArrayList<>();
        for (int i = 0; i < TOTAL_SLOTS; i++) {
            if(!this.inventory.method_5438(i ).method_7960()){
                    class_1799 item = this.inventory.method_5434(i, 1);
                    list.add(item);
            }
        }
        return list;
    }
    public long getMissingFluid(){
        // The room left, in droplets; addItem compares it with 27000 before taking a bottle.
        return this.fluidStorage.getCapacity() - this.fluidStorage.getAmount();
    }

    public void addFluid(long transferAmount) {
        // An amount that would overflow is ignored whole, with no partial fill: at 230000 stored,
        // adding 27000 would reach 257000, above 243000, so nothing changes.
        if(transferAmount + this.fluidStorage.getAmount() > this.fluidStorage.getCapacity()){
            return;
        }
        this.fluidStorage.amount += transferAmount;
    }

    /**
     * The outer class reads and writes amount directly, bypassing setAmount. Nothing in this class
     * bounds it to the capacity.
     */
    public static class FluidStorage {
        private long amount = 0;

        public long getCapacity() {
            return FLUID_CAPACITY;
        }
        public long getAmount() {
            return amount;
        }
        public void setAmount(long amount){
            this.amount = amount;
        }
        public float getPercentage() {
            // The fill fraction, e.g. 121500 / 243000 = 0.5.
            return (float) getAmount() / getCapacity();
        }
    }

}
