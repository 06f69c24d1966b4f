/*
 * Keeps a SoulBundleContents tally of souls for the glass block, saves and loads it as NBT, and
 * turns it into drop stacks, colors and an animation frame. addSouls is the only path here that
 * changes the tally. It swaps in the updated contents, marks the entity changed, raises the
 * block's LIGHT_LEVEL, and pushes the new data to tracking players.
 */
package dev.soldevel.siathora.common.block.entity;

import dev.soldevel.riamphur.components.SoulBundleContents;
import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.items.Items;
import dev.soldevel.siathora.common.block.BlockEntities;
import dev.soldevel.siathora.common.block.factory.GlassOfSouls;
import dev.soldevel.siathora.utils.SoulTypeExtension;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class GlassOfSoulsEntity extends class_2586 {
	/**
	 * Starts empty, and is replaced rather than edited by addSouls and by loading.
	 */
	private SoulBundleContents contents;

	public GlassOfSoulsEntity(class_2338 pos, class_2680 state) {
		super(BlockEntities.GLASS_OF_SOULS, pos, state);
		this.contents = SoulBundleContents.empty();
	}

	public int getAnimationFrame(){
        assert field_11863 != null;
        // World time divided by 5 and wrapped to 0..3, so the frame steps every 5 ticks: time 37
        // gives 7 % 4 = 3.
        return (int)((field_11863.method_8510() /5) % 4);
	}

	@Override
	public class_2487 method_16887(class_7225.class_7874 registryLookup) {
		// Reuses method_11007, so this NBT carries the same soul data as the saved form.
		class_2487 nbt = super.method_16887(registryLookup);
		method_11007(nbt, registryLookup);
		return nbt;
	}
	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
		super.method_11007(nbt, registryLookup);
		// An empty tally is written in place of a null one, so the write cannot fail on null.
		if(contents == null){
			contents = SoulBundleContents.empty();
		}
		contents.writeToNbt(nbt);
	}
	@Override
	public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
		super.method_11014(nbt, registryLookup);
		contents = SoulBundleContents.readFromNbt(nbt);
	}

	public int getPassiveSouls() {
		return contents.passiveSoulCount();
	}
	public int getHostileSouls() {
		return contents.hostileSoulCount();
	}
	public int getPlayerSouls() {
		return contents.playerSoulCount();
	}
	public int getBossSouls() {
		return contents.bossSoulCount();
	}
    public List<class_1799> getDroppedStacks(){
        // Builds one stack per soul kind whose count is above zero, in the order passive, hostile,
        // player, boss. An empty glass gives an empty list.
        List<class_1799> stacks = new ArrayList<>();
        if(this.getPassiveSouls() > 0){
            class_1799 passiveSoulStack = new class_1799(Items.PASSIVE_SOUL , this.getPassiveSouls());
            stacks.add(passiveSoulStack);
        }
        if(this.getHostileSouls() > 0){
            class_1799 hostileSoulStack = new class_1799(Items.HOSTILE_SOUL , this.getHostileSouls());
            stacks.add(hostileSoulStack);
        }
        if(this.getPlayerSouls() > 0){
            class_1799 playerSoulStack = new class_1799(Items.PLAYER_SOUL , this.getPlayerSouls());
            stacks.add(playerSoulStack);
        }
        if(this.getBossSouls() > 0){
            class_1799 bossSoulStack = new class_1799(Items.BOSS_SOUL , this.getBossSouls());
            stacks.add(bossSoulStack);
        }
        return stacks;
    }

	public void addSouls(SoulType type, int amount) {
		this.contents = contents.addSoul(type, amount);
		// The entity is marked changed before the block state and clients are updated.
		method_5431();
		updateBlockState();
	}
	private void updateBlockState() {
		class_1937 world = this.method_10997();
		if (world != null) {
			// Light is total/4 + 1, capped at 15: 0 souls give 1, 10 give 3, and 56 or more give
			// 15. Flag 3 is passed with the new state.
			world.method_8652(this.method_11016(), world.method_8320(this.method_11016())
					.method_11657(GlassOfSouls.LIGHT_LEVEL, Math.min(15, getTotalSouls() / 4 + 1)), 3);
			world.method_8452(this.field_11867, this.method_11010().method_26204());
			// The packet is only built when method_8608 is false, and it goes to every player
			// tracking this position.
			if (!world.method_8608()) {
				class_2622 packet = class_2622.method_38585(this);
				PlayerLookup.tracking((class_3218)world, field_11867).forEach(player -> player.field_13987.method_14364(packet));
			}
		}
	}

	public int getSoulCount(SoulType type) {
		return contents.getCount(type);
	}

	public int getTotalSouls(){
		return contents.getTotalSoulCount();
	}

	public float[] getSoulColors() {
		return SoulTypeExtension.getSoulColors(15,this.getPassiveSouls(), this.getHostileSouls(), this.getPlayerSouls(), this.getBossSouls());
	}

}
