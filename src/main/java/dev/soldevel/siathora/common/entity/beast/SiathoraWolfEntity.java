/*
 * Keeps a soul-driven mount's size and its damage, health, defence and speed multipliers in synced
 * tracked values, rebuilt from the current soul counts. When souls are added or saved data is
 * read, the scale is set first. Then recalculateModifiers derives the four multipliers and, on the
 * server, rewrites attribute modifiers that have fixed ids. Then refreshInventory resizes the item
 * store to the current column count. The overseer can ride it once it is large enough: rider input
 * becomes damped movement, charged jumps and a seat offset that grows with scale. Incoming damage,
 * and damage passed through modifyPlayerDamageAmount for the overseer, is divided by the defence
 * multiplier, while hits it lands apply status effects.
 */
package dev.soldevel.siathora.common.entity.beast;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.SoulAccessor;
import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.ai.goal.AttackWithOverseerGoal;
import dev.soldevel.siathora.common.entity.ai.goal.CourseOverseerGoal;
import dev.soldevel.siathora.common.entity.ai.goal.OfferEssenceToAltarGoal;
import dev.soldevel.siathora.common.entity.ai.goal.PathfindingBehaviourGoal;
import dev.soldevel.siathora.common.entity.ai.goal.PounceDiveAttackGoal;
import dev.soldevel.siathora.common.entity.ai.goal.SiathoraAggressiveTargetGoal;
import dev.soldevel.siathora.common.entity.ai.goal.SiathoraDefendOverseerGoal;
import dev.soldevel.siathora.common.entity.ai.goal.SiathoraFrightenedEntityGoal;
import dev.soldevel.siathora.common.entity.ai.goal.SiathoraTrackOverseerAttackerGoal;
import dev.soldevel.siathora.common.entity.effect.ModStatusEffects;
import dev.soldevel.siathora.config.Config;
import dev.soldevel.siathora.ducks.MountProtectRiderModifier;
import dev.soldevel.siathora.ducks.PounceDiveAttackModifier;
import dev.soldevel.siathora.ducks.ShouldSkipDeathDrop;
import dev.soldevel.siathora.ducks.SiathoraInventoryDuck;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1265;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1316;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1359;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1399;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.minecraft.class_7248;
import net.minecraft.class_8111;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SiathoraWolfEntity extends SiathoraEntity implements SoulAccessor, class_7248, class_1316, class_1265, PounceDiveAttackModifier, MountProtectRiderModifier {
	/**
	 * Upper bounds passed as the last getScaledValue argument: the scale in handleSoulsAddition,
	 * and defence, damage, health and speed in recalculateModifiers.
	 */
	private static final float MAX_SCALE = 4.5F;
	private static final float MAX_DEFENCE = 4.0F;
	private static final float MAX_DAMAGE = 12.0F;
	private static final float MAX_HEALTH_MULTIPLIER = 6.0F;
	private static final float MAX_SPEED = 1.9F;
	/**
	 * Tracked values registered in the static block and given defaults in method_5693: the
	 * multipliers start at 1, LIMIT_SCALE at -1 (no cap) and JUMPING at false.
	 */
	private static final class_2940<Float> SCALE;
	private static final class_2940<Float> DAMAGE;
	private static final class_2940<Float> HEALTH;
	private static final class_2940<Float> DEFENCE;
	private static final class_2940<Float> SPEED;
	private static final class_2940<Boolean> JUMPING;
	private static final class_2940<Float> LIMIT_SCALE;
	/**
	 * Ticks counted toward the next heal in method_5773; reset after each heal and whenever the
	 * wolf is dead or at full health.
	 */
	private int regenerationCooldown = 0;
	/**
	 * Charge from method_6154, between 0.4 and 1, consumed and reset to 0 on the next grounded
	 * rider tick in method_49481.
	 */
	protected float jumpStrength;
	/**
	 * Set by method_6155 and cleared in method_5773 once grounded with no charge left; while it is
	 * set on the ground with zero charge, method_49482 returns no movement.
	 */
	protected boolean jumping;
	/**
	 * Airborne flag for rider control: false on grounded ticks, true on airborne ticks and after
	 * executeRiderJump.
	 */
	protected boolean inAir;

	public SiathoraWolfEntity(class_1299<? extends SiathoraWolfEntity> entityType, class_1937 world) {
		super(entityType, world);
		// Three slots per column, so the start size is 3 or 15 depending on the PLAYER soul share.
		this.items = new class_1277(this.getInventoryColumns() * 3);
		this.method_5941(class_7.field_6, 0.0F);
	}

	/**
	 * The parent value times the scale modifier, capped by LIMIT_SCALE only when that limit is
	 * positive: base 1, scale 4.5 and limit 3 give 3, while the default limit of -1 leaves 4.5.
	 */
	public float method_55693() {
		float scaleLimit = this.field_6011.method_12789(LIMIT_SCALE);
		if (scaleLimit <= 0) {
			return super.method_55693() * this.getScaleModifier();
		} else {
			return Math.min(scaleLimit, super.method_55693() * this.getScaleModifier());
		}
	}

	/**
	 * Grows with scale plus a fixed 0.6: base 1 at scale 2 gives 2.6.
	 */
	public float method_49476() {
		return super.method_49476() * this.getScaleModifier() + 0.6F;
	}

	public float getScaleModifier() {
		return this.method_5841().method_12789(SCALE);
	}

	public float getSiathoraDamageMultiplier() {
		return this.method_5841().method_12789(DAMAGE);
	}

	public float getHealthMultiplier() {
		return this.method_5841().method_12789(HEALTH);
	}

	public float getSiathoraDefenceMultiplier() {
		return this.method_5841().method_12789(DEFENCE);
	}

	public float getSiathoraSpeedMultiplier() {
		return this.method_5841().method_12789(SPEED);
	}

	public int getMaxEssence() {
		return (int)this.getScaledValue(SoulType.PASSIVE, 0.0F, 400.0F, 2000.0F);
	}

	public int getEssenceRegen() {
		return 1;
	}

	/**
	 * Ticks between heals shrink as the health multiplier grows: multiplier 1 gives 40 and
	 * multiplier 4 gives 10. A multiplier of 0 gives float infinity, which the tick counter never
	 * reaches.
	 */
	public float getRegenerationInterval() {
		return 40.0F / this.getHealthMultiplier();
	}

	/**
	 * Combined with the interval, healing grows with the square of the multiplier: multiplier 4
	 * heals 2 every 10 ticks, 8 per 40 ticks, against 0.5 per 40 ticks at multiplier 1.
	 */
	public float getRegenerationAmount() {
		return 0.5F * this.getHealthMultiplier();
	}

	public int getMaxSouls() {
		// The config value must be an Integer, or the cast throws.
		return (Integer)Config.INSTANCE.getValue("siathora/wolf/maxSouls");
	}

	public boolean method_5733() {
		return this.method_16914();
	}

	public float minFollowRange() {
		return 4.0F * this.getScaleModifier();
	}

	/**
	 * Grows with both scale and speed: scale 2 and speed 1.5 give 9.
	 */
	public float protectRange() {
		return 3.0F * this.getScaleModifier() * this.getSiathoraSpeedMultiplier();
	}

	public float maxFollowRange() {
		return 30.0F;
	}

	/**
	 * Also aggressive when unstable and at least 60% of its souls are HOSTILE, even if the parent
	 * says no.
	 */
	public boolean isAggressive() {
		return super.isAggressive() || this.isUnstable() && this.getSoulsPercentage(SoulType.HOSTILE) >= 0.6;
	}

	/**
	 * Returns the current value of the same attribute that updateAttributeModifiers scales by the
	 * speed multiplier.
	 */
	public float method_6029() {
		return (float)method_45325(class_5134.field_23719);
	}

	public short getMarkId() {
		return MARK_SIATHORA_WOLF_ID;
	}

	/**
	 * True when the controlling player reports true for the same check, so the wolf mirrors its
	 * rider; otherwise the inherited result.
	 */
	public boolean method_5624() {
		return this.getControllingPassenger() != null && this.getControllingPassenger().method_5624() || super.method_5624();
	}

	protected boolean method_29920() {
		return false;
	}

	public boolean method_48155() {
		return true;
	}

	/**
	 * Gated by soul share: 60% PLAYER here, 40% BOSS_LIKE in method_5753.
	 */
	public boolean method_5696() {
		return this.getSoulsPercentage(SoulType.PLAYER) >= 0.6;
	}

	public boolean method_5753() {
		return this.getSoulsPercentage(SoulType.BOSS_LIKE) >= 0.4;
	}

	public int getModelIndex() {
		// Model 1 only above scale 2; exactly 2 still uses model 0.
		return !(this.getScaleModifier() > 2.0F) ? 0 : 1;
	}

	public int getSoulOverlayFrame(SoulType soul, int max) {
		// The age is multiplied first and the remainder taken after: at age 100 with a 50% share,
		// 100 × 0.8 = 80, and 80 % 6 gives frame 2. A max of 0 gives NaN, which the int cast turns
		// into 0.
		return (int)(field_6012 * (this.getSoulsPercentage(soul) + 0.3F) % max);
	}

	public boolean isHeadLayerVisible() {
		return this.getSoulsPercentage(SoulType.HOSTILE) >= 0.8F;
	}

	/**
	 * Maps a hostile share from 0.4 to 1 linearly onto 0 to 1, so 0.7 gives 0.5. The pounce gate
	 * uses the same 0.4 threshold, so the result matches getClawsScaling.
	 */
	public float backFurScaling() {
		if (this.canPounceDiveAttack()) {
			float input = this.getSoulsPercentage(SoulType.HOSTILE);
			return Math.clamp((input - 0.4F) / 0.6F, 0.0F, 1.0F);
		} else {
			return 0.0F;
		}
	}

	public boolean isBodyLayerVisible() {
		return this.getSoulsPercentage(SoulType.PLAYER) >= 0.8F;
	}

	public boolean areClawsVisible() {
		return this.getSoulsPercentage(SoulType.HOSTILE) >= 0.4F;
	}

	public float getClawsScaling() {
		float input = this.getSoulsPercentage(SoulType.HOSTILE);
		return Math.clamp((input - 0.4F) / 0.6F, 0.0F, 1.0F);
	}

	public void setScaleModifier(float scale) {
		this.method_5841().method_12778(SCALE, scale);
	}

	public void setDamageMultiplier(float damage) {
		this.method_5841().method_12778(DAMAGE, damage);
	}

	public void setHealthMultiplier(float health) {
		this.method_5841().method_12778(HEALTH, health);
	}

	public void setDefence(float defence) {
		this.method_5841().method_12778(DEFENCE, defence);
	}

	public void setSpeedMultiplier(float speed) {
		this.method_5841().method_12778(SPEED, speed);
	}

	public void setInAir(boolean inAir) {
		this.inAir = inAir;
	}

	/**
	 * Defaults must be registered here before any getter reads them; the -1 for LIMIT_SCALE
	 * disables the cap in method_55693.
	 */
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(SCALE, 1.0F);
		builder.method_56912(DAMAGE, 1.0F);
		builder.method_56912(HEALTH, 1.0F);
		builder.method_56912(DEFENCE, 1.0F);
		builder.method_56912(SPEED, 1.0F);
		builder.method_56912(LIMIT_SCALE, -1.0F);
		builder.method_56912(JUMPING, false);
	}

	/**
	 * A SCALE change triggers method_18382 before the inherited handling; other keys only reach
	 * the parent.
	 */
	public void method_5674(class_2940<?> data) {
		if (SCALE.equals(data)) {
			this.method_18382();
		}

		super.method_5674(data);
	}

	/**
	 * Lower numbers win when goals compete; priority 3 holds both the pounce attack and the
	 * frightened goal. The targeting goals first follow the overseer's attackers and targets, then
	 * fall back to players and any living entity.
	 */
	protected void method_5959() {
		super.method_5959();
		this.field_6201.method_6277(1, new CourseOverseerGoal(this, 1.2F, 3.0F, 22.0F));
		this.field_6201.method_6277(2, new PathfindingBehaviourGoal(2, this));
		this.field_6201.method_6277(3, new PounceDiveAttackGoal(this, 5.0, 5.0F, 16.0F, 2.0F, 40));
		this.field_6201.method_6277(3, new SiathoraFrightenedEntityGoal(this, class_1657.class, 8.0F, 0.6, 0.9));
		this.field_6201.method_6277(4, new class_1359(this, 0.4F));
		this.field_6201.method_6277(5, new class_1366(this, 1.2, true));
		this.field_6201.method_6277(6, new PathfindingBehaviourGoal(6, this));
		this.field_6201.method_6277(7, new OfferEssenceToAltarGoal(this));
		this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F, 0.5F));
		this.field_6201.method_6277(9, new class_1376(this));
		this.field_6185.method_6277(1, new SiathoraTrackOverseerAttackerGoal(this));
		this.field_6185.method_6277(2, new AttackWithOverseerGoal(this));
		this.field_6185.method_6277(3, new SiathoraDefendOverseerGoal(this, 20, true, true));
		this.field_6185.method_6277(4, new class_1399(this).method_6318());
		this.field_6185.method_6277(5, new SiathoraAggressiveTargetGoal(this, class_1657.class));
		this.field_6185.method_6277(6, new SiathoraAggressiveTargetGoal(this, class_1309.class));
	}

	protected class_1408 method_5965(class_1937 world) {
		return super.method_5965(world);
	}

	/**
	 * Only scale and its limit are stored; the other multipliers are rebuilt from souls by
	 * readSiathoraData through recalculateModifiers.
	 */
	public void writeSiathoraData(class_2487 nbt) {
		super.writeSiathoraData(nbt);
		nbt.method_10548("Scale", this.getScaleModifier());
		class_2487 limits = new class_2487();
		limits.method_10548("Scale", this.method_5841().method_12789(LIMIT_SCALE));
		nbt.method_10566("Limits", limits);
		if (this.items != null) {
			class_2499 nbtList = new class_2499();

			// Only non-empty stacks are written, each tagged with its index as a byte; indices
			// above 127 turn negative and are masked back with & 255 on read.
			for(int i = 0; i < this.items.method_5439(); ++i) {
				class_1799 itemStack = this.items.method_5438(i);
				if (!itemStack.method_7960()) {
					class_2487 nbtCompound = new class_2487();
					nbtCompound.method_10567("Slot", (byte)i);
					nbtList.add(itemStack.method_57376(this.method_56673(), nbtCompound));
				}
			}

			nbt.method_10566("Items", nbtList);
		}

	}

	@NotNull
	private class_2487 getDebugNbt() {
		class_2487 debugInfo = new class_2487();
		// Adds all four soul counts into one Souls entry, next to health, stability and the four
		// multipliers.
		debugInfo.method_10569("Souls", this.getPassiveSouls() + this.getHostileSouls() + this.getPlayerSouls() + this.getBossSouls());
		debugInfo.method_10548("Health", this.method_6032());
		debugInfo.method_10548("Stability", this.getStability());
		debugInfo.method_10548("Damage", this.getSiathoraDamageMultiplier());
		debugInfo.method_10548("HealthM", this.getHealthMultiplier());
		debugInfo.method_10548("Defence", this.getSiathoraDefenceMultiplier());
		debugInfo.method_10548("Speed", this.getSiathoraSpeedMultiplier());
		return debugInfo;
	}

	/**
	 * Order matters: the scale is set, modifiers are recomputed from the current souls, then the
	 * inventory is resized before stacks are placed, so slot indices are checked against the
	 * current size.
	 */
	public void readSiathoraData(class_2487 nbt) {
		super.readSiathoraData(nbt);
		this.setScaleModifier(nbt.method_10583("Scale"));
		this.recalculateModifiers();
		// Without a Limits compound the tracked limit stays as it is; a Limits compound without
		// Scale resets it to -1.
		if (nbt.method_10573("Limits", 10)) {
			class_2487 limits = nbt.method_10562("Limits");
			this.method_5841().method_12778(LIMIT_SCALE, limits.method_10545("Scale") ? limits.method_10583("Scale") : -1.0F);
		}

		this.refreshInventory();
		class_2499 nbtList = nbt.method_10554("Items", 10);

		for(int i = 0; i < nbtList.size(); ++i) {
			class_2487 nbtCompound = nbtList.method_10602(i);
			int slot = nbtCompound.method_10571("Slot") & 255;
			// Stacks saved past the current size are skipped, and stacks that fail to parse become
			// empty.
			if (slot < this.items.method_5439()) {
				this.items.method_5447(slot, class_1799.method_57360(this.method_56673(), nbtCompound).orElse(class_1799.field_8037));
			}
		}

	}

	/**
	 * The scale is set only when the key exists, otherwise the current value stays.
	 */
	protected void readLegacyData(class_2487 nbt) {
		super.readLegacyData(nbt);
		if (nbt.method_10545("Scale")) {
			this.setScaleModifier(nbt.method_10583("Scale"));
		}

		this.recalculateModifiers();
		this.refreshInventory();
		class_2499 nbtList = nbt.method_10554("Items", 10);

		for(int i = 0; i < nbtList.size(); ++i) {
			class_2487 nbtCompound = nbtList.method_10602(i);
			int slot = nbtCompound.method_10571("Slot") & 255;
			// Legacy stacks move up one slot, so saved slot 0 lands in slot 1 and the last slot
			// that fits is size minus 2; slot 0 keeps whatever the resize left there.
			if (slot < this.items.method_5439() - 1) {
				this.items.method_5447(slot + 1, class_1799.method_57360(this.method_56673(), nbtCompound).orElse(class_1799.field_8037));
			}
		}

	}

	/**
	 * Each multiplier comes from one soul type: BOSS_LIKE for defence, HOSTILE for damage, PLAYER
	 * for health, PASSIVE for speed. Tracked values are set on both sides, but attributes are
	 * rebuilt only on the server.
	 */
	private void recalculateModifiers() {
		this.setDefence(this.getScaledValue(SoulType.BOSS_LIKE, 0.0F, 1.0F, MAX_DEFENCE));
		this.setDamageMultiplier(this.getScaledValue(SoulType.HOSTILE, 0.0F, 1.0F, MAX_DAMAGE));
		this.setHealthMultiplier(this.getScaledValue(SoulType.PLAYER, 0.0F, 1.0F, MAX_HEALTH_MULTIPLIER));
		this.setSpeedMultiplier(this.getScaledValue(SoulType.PASSIVE, 0.0F, 1.0F, MAX_SPEED));
		if (this.isServer()) {
			this.updateAttributeModifiers();
		}

	}

	public static class_5132.class_5133 createAttributes() {
		// Base values for the attributes later scaled in updateAttributeModifiers: 0.3 for the
		// speed one, 1.3 for field_23724 (the armor target) and 3.0 for field_23721 (the damage
		// target).
		return SiathoraEntity.createAttributes().method_26868(class_5134.field_23719, 0.3F).method_26868(class_5134.field_23717, 40.0).method_26868(class_5134.field_23724, 1.3).method_26868(class_5134.field_23721, 3.0);
	}

	/**
	 * Scale comes from all souls together, then multipliers and inventory size follow. A PLAYER
	 * share falling from 25% to 15% cuts 15 slots to 3 and drops slots 3 to 14 into the world.
	 */
	protected void handleSoulsAddition() {
		super.handleSoulsAddition();
		this.setScaleModifier(this.getTotalScaledValue(0.0F, 1.0F, MAX_SCALE));
		this.recalculateModifiers();
		this.refreshInventory();
	}

	/**
	 * Always NONE; the setter ignores its argument, so the value cannot change.
	 */
	public SoulType getRiamphurSoulType() {
		return SoulType.NONE;
	}

	public void setRiamphurSoulType(SoulType soulType) {
	}

	/**
	 * 0.6 for the large model, which lowers its seat height in getMountedHeightOffset; 1
	 * otherwise.
	 */
	public float getModelScalingOffset() {
		return this.getModelIndex() == 1 ? 0.6F : 1.0F;
	}

	/**
	 * Only the overseer, and only from scale 1.3 upward.
	 */
	protected boolean canBeRidden(class_1657 entity) {
		return this.isOverseer(entity) && this.getScaleModifier() >= 1.3F;
	}

	/**
	 * Pitch is halved from the rider and yaw is copied: a rider pitch of 40 gives 20.
	 */
	protected class_241 getRotationsFromRider(class_1309 primaryPassenger) {
		return new class_241(primaryPassenger.method_36455() * 0.5F, primaryPassenger.method_36454());
	}

	/**
	 * Body, head and previous yaw all take the rider's yaw each tick, so the wolf turns with its
	 * rider. When method_5787 holds, a stored charge fires only on a grounded tick and is cleared
	 * there either way.
	 */
	protected void method_49481(class_1657 player, class_243 input) {
		super.method_49481(player, input);
		class_241 rotations = this.getRotationsFromRider(player);
		this.method_5710(rotations.field_1342, rotations.field_1343);
		float yaw = this.method_36454();
		this.field_6241 = yaw;
		this.field_6283 = yaw;
		this.field_5982 = yaw;
		if (this.method_5787()) {
			if (this.method_24828()) {
				this.setInAir(false);
				if (this.jumpStrength > 0.0F && !this.inAir) {
					this.executeRiderJump(input);
				}

				this.jumpStrength = 0.0F;
			} else {
				this.setInAir(true);
			}
		}

	}

	/**
	 * A player passenger sits on top and is shifted forward along the wolf's yaw by (scale − 1) ×
	 * 0.22: scale 3 moves the seat 0.44 blocks forward, scale 1 not at all. Other passengers are
	 * not positioned here.
	 */
	protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater) {
		if (passenger instanceof class_1657 playerEntity) {
			double height = this.method_23318() + this.getMountedHeightOffset(playerEntity);
			float scale = this.getScaleModifier();
			double forwardOffset = (scale - 1.0F) * 0.22D;
			float yaw = (float) Math.toRadians(method_36454());
			double offsetX = -Math.sin(yaw) * forwardOffset;
			double offsetZ = Math.cos(yaw) * forwardOffset;
			positionUpdater.accept(passenger, this.method_23317() + offsetX, height, this.method_23321() + offsetZ);
		}
	}
	/**
	 * Model block height times the capped size and model factor, minus half the rider's own scale:
	 * the large model at size 3 gives 1.125 × 3 × 0.6 − 0.5 × 1 = 1.525.
	 */
	public double getMountedHeightOffset(class_1657 playerEntity) {
		float blockHeight;
		if (this.getModelIndex() == 1) {
			blockHeight = 1.125F;
		} else {
			blockHeight = 0.6875F;
		}
		float playerBlockSitHeight = 0.5F;

		return blockHeight * this.method_55693() * this.getModelScalingOffset() - playerBlockSitHeight * playerEntity.method_55693();
	}

	@Nullable
	public class_1657 getControllingPassenger() {
		List<class_1297> passengers = this.method_5685();
		if (passengers.isEmpty()) {
			return null;
		} else {
			class_1297 passenger = passengers.get(0);
			return passenger instanceof class_1657 player ? player : null;
		}
	}

	/**
	 * A charge from 0 to 89 maps to 0.4 to about 0.8, and 90 or more jumps straight to 1.0; 45
	 * gives 0.6. A negative charge or being off the ground counts as 0, giving 0.4.
	 */
	public void method_6154(int strength) {
		if (strength < 0 || !this.method_24828()) {
			strength = 0;
		}

		if (strength >= 90) {
			this.jumpStrength = 1.0F;
		} else {
			this.jumpStrength = 0.4F + 0.4F * strength / 90.0F;
		}

	}

	public boolean method_6153() {
		return true;
	}

	public void method_6155(int height) {
		this.jumping = true;
	}

	/**
	 * The parent value scaled by the speed multiplier and a fixed 1.55; executeRiderJump
	 * multiplies it by the charge.
	 */
	protected float method_23313() {
		return super.method_23313() * this.getSiathoraSpeedMultiplier() * 1.55F;
	}

	public void method_6156() {
	}

	/**
	 * Launch speed is the charge times method_23313 plus method_37416. It pushes along the look
	 * direction, tilted 0.13 rad upward, and is added to the current velocity. At pitch 0 and yaw
	 * 0 the direction is about (0, 0.13, 0.99): mostly forward with a small lift.
	 */
	protected void executeRiderJump(class_243 movementInput) {
		double jumpVelocity = (double)this.jumpStrength * (double)this.method_23313();
		double finalJumpVelocity = jumpVelocity + this.method_37416();
		float pitchRadians = this.method_36455() * 0.017453292F - 0.13F;
		float yawRadians = this.method_36454() * 0.017453292F;
		float dirX = -class_3532.method_15374(yawRadians) * class_3532.method_15362(pitchRadians);
		float dirY = -class_3532.method_15374(pitchRadians);
		float dirZ = class_3532.method_15362(yawRadians) * class_3532.method_15362(pitchRadians);
		class_243 jumpDirection = new class_243(dirX, dirY, dirZ).method_1021(finalJumpVelocity);
		class_243 newVelocity = this.method_18798().method_1019(jumpDirection);

		this.method_18799(newVelocity);

		this.setInAir(true);
		this.field_6007 = true;

	}

	/**
	 * Only the overseer gets input; anyone else gets zero movement. Strafe is halved, forward
	 * scaled by 0.58, backward by 0.18, then normalized: forward 1 and strafe 1 give (0.5, 0,
	 * 0.58), which becomes about (0.65, 0, 0.76), so the factors shape direction rather than
	 * length.
	 */
	protected class_243 method_49482(class_1657 player, class_243 input) {
		if (this.isOverseer(player)) {
			if (!this.method_24828() || this.jumpStrength != 0.0F || !this.jumping) {
				float sideways = player.field_6212 * 0.5F;
				float forward = player.field_6250;
				if (forward <= 0.0F) {
					forward *= 0.18F;
				} else {
					forward *= 0.58F;
				}

				return new class_243(sideways, 0.0, forward).method_1029();
			}
		}

		return class_243.field_1353;
	}

	/**
	 * Null or non-overseer players are ignored; on the server the wolf's yaw and pitch are copied
	 * to the player before method_5804.
	 */
	protected void putPlayerOnBack(class_1657 player) {
		if (player == null || !this.isOverseer(player)) {
			return;
		}
		if (this.isServer()) {
			player.method_36456(this.method_36454());
			player.method_36457(this.method_36455());
			player.method_5804(this);
		}
	}

	protected void method_5627(class_1297 passenger) {
		super.method_5627(passenger);
	}

	/**
	 * Each modifier is removed by its fixed id before a new one is added, so repeated calls
	 * replace instead of stacking. The added amount is the multiplier minus 1 with operation
	 * field_6331, and a multiplier of exactly 1 leaves the attribute unmodified.
	 */
	private void updateAttributeModifiers() {
		class_1324 speedAttribute = this.method_5996(class_5134.field_23719);
		class_1324 healthAttribute = this.method_5996(class_5134.field_23716);
		class_1324 armorAttribute = this.method_5996(class_5134.field_23724);
		class_1324 damageAttribute = this.method_5996(class_5134.field_23721);
		class_2960 SPEED_MODIFIER_ID = Siathora.id("speed_modifier");
		class_2960 HEALTH_MODIFIER_ID = Siathora.id("health_modifier");
		class_2960 ARMOR_MODIFIER_ID = Siathora.id("armor_modifier");
		class_2960 DAMAGE_MODIFIER_ID = Siathora.id("damage_modifier");
		if (speedAttribute != null) {
			speedAttribute.method_6200(SPEED_MODIFIER_ID);
			if (this.getSiathoraSpeedMultiplier() != 1.0F) {
				speedAttribute.method_26837(new class_1322(SPEED_MODIFIER_ID, this.getSiathoraSpeedMultiplier() - 1.0D, class_1322.class_1323.field_6331));
			}
		}

		if (healthAttribute != null) {
			float oldHealth = this.method_6032();
			float oldMaxHealth = this.method_6063();
			healthAttribute.method_6200(HEALTH_MODIFIER_ID);
			if (this.getHealthMultiplier() != 1.0F) {
				healthAttribute.method_26837(new class_1322(HEALTH_MODIFIER_ID, this.getHealthMultiplier() - 1.0D, class_1322.class_1323.field_6331));
			}

			float newMaxHealth = this.method_6063();
			// Health keeps its fraction of the maximum: 10 of 20 becomes 30 of 60 when the max
			// triples. This is skipped when the old max is 0, which would divide by zero.
			if (oldMaxHealth > 0.0F) {
				this.method_6033(oldHealth / oldMaxHealth * newMaxHealth);
			}
		}

		if (armorAttribute != null) {
			armorAttribute.method_6200(ARMOR_MODIFIER_ID);
			if (this.getSiathoraDefenceMultiplier() != 1.0F) {
				armorAttribute.method_26837(new class_1322(ARMOR_MODIFIER_ID, this.getSiathoraDefenceMultiplier() - 1.0D, class_1322.class_1323.field_6331));
			}
		}

		if (damageAttribute != null) {
			damageAttribute.method_6200(DAMAGE_MODIFIER_ID);
			if (this.getSiathoraDamageMultiplier() != 1.0F) {
				damageAttribute.method_26837(new class_1322(DAMAGE_MODIFIER_ID, this.getSiathoraDamageMultiplier() - 1.0D, class_1322.class_1323.field_6331));
			}
		}

	}

	public boolean method_17326() {
		return true;
	}

	/**
	 * Clears jumping after landing once the charge is spent. On the server it heals every interval
	 * ticks while alive and hurt, and the count restarts at full health or death. An interval of
	 * 13.33 heals on tick 14, because the int counter is compared against the float.
	 */
	public void method_5773() {
		super.method_5773();
		if (this.method_24828() && this.jumpStrength == 0.0F && this.jumping) {
			this.jumping = false;
		}

		if (this.isServer()) {
			if (this.method_5805() && this.method_6032() < this.method_6063()) {
				++this.regenerationCooldown;
				if (this.regenerationCooldown >= this.getRegenerationInterval()) {
					this.method_6025(this.getRegenerationAmount());
					this.regenerationCooldown = 0;
				}
			} else {
				this.regenerationCooldown = 0;
			}
		}

	}

	/**
	 * Sources tagged field_42345 are refused outright once defence exceeds 1.25; lower defence
	 * falls through to the parent.
	 */
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
		if (damageSource.method_49708(class_8111.field_42345) && this.getSiathoraDefenceMultiplier() > 1.25F) {
			return false;
		} else {
			return super.method_5747(fallDistance, damageMultiplier, damageSource);
		}
	}

	/**
	 * field_42342 sources first lose 70%. With defence above 1.25 and one of the seven listed
	 * types, damage is divided by twice the defence; otherwise, unless method_5530 holds, it is
	 * divided by defence. At defence 4, 10 damage becomes 1.25 for a listed type or 2.5 for
	 * others; 0.2 or less is dropped and returns false.
	 */
	public boolean method_5643(class_1282 source, float amount) {
		if (source.method_49708(class_8111.field_42342)) {
			amount *= 0.3F;
		}

		if ((!source.method_49708(class_8111.field_42345) && !source.method_49708(class_8111.field_42344) && !source.method_49708(class_8111.field_42338) && !source.method_49708(class_8111.field_42335) && !source.method_49708(class_8111.field_42350) && !source.method_49708(class_8111.field_42339) && !source.method_49708(class_8111.field_42337) || !(this.getSiathoraDefenceMultiplier() > 1.25F))) {
			if (!source.method_5530()) {
				amount *= 1.0F / this.getSiathoraDefenceMultiplier();
			}
		} else {
			amount *= 1.0F / (2.0F * this.getSiathoraDefenceMultiplier());
		}

		if (amount <= 0.2F) {
			return false;
		} else {
			return super.method_5643(source, amount);
		}
	}

	/**
	 * Mounting needs hand field_5808, a class_3222 player and an empty stack; the parent
	 * interaction still runs afterward in every case.
	 */
	public class_1269 method_5992(class_1657 player, class_1268 hand) {
		if (hand != class_1268.field_5808) {
			return super.method_5992(player, hand);
		} else {
			if (player instanceof class_3222 serverPlayer) {
				class_1799 stack = serverPlayer.method_5998(hand);
				if (stack.method_7960() && this.canBeRidden(player)) {
					this.putPlayerOnBack(player);
				}
			}

			return super.method_5992(player, hand);
		}
	}

	public class_1263 getInventory() {
		return this.items;
	}

	/**
	 * Opens only for the overseer, and only when the player implements SiathoraInventoryDuck.
	 */
	public void method_6722(class_1657 player) {
		if (this.isOverseer(player) && player instanceof SiathoraInventoryDuck inventoryDuck) {
			inventoryDuck.siathora_mod$openSiathoraScreen(this, this.items);
		}

	}

	protected void refreshInventory() {
		// Stacks are copied by index into a fresh inventory sized from the current column count.
		// Stacks in slots the smaller inventory lacks are dropped.
		class_1277 newInventory = new class_1277(this.getInventoryColumns() * 3);
		for(int i = 0; i < this.items.method_5439(); ++i) {
			if (i < newInventory.method_5439()) {
				newInventory.method_5447(i, this.items.method_5438(i));
			} else {
				this.method_5775(this.items.method_5438(i));
			}
		}
		this.items = newInventory;
	}

	/**
	 * Every slot, empty ones included, is passed to method_5775 after the parent runs.
	 */
	protected void method_16078() {
		super.method_16078();
		if (this.items != null) {
			for (int i = 0; i < this.items.method_5439(); ++i) {
				this.method_5775(this.items.method_5438(i));
			}
		}

	}

	public int getInventoryColumns() {
		// Five columns (15 slots) from a 20% PLAYER share, otherwise one column (3 slots).
		return this.getSoulsPercentage(SoulType.PLAYER) >= 0.2 ? 5 : 1;
	}

	public void method_5453(class_1263 sender) {
	}

	/**
	 * Effects follow only a successful hit on a living target. Durations use the truncated local
	 * difficulty: at 2.7, a first clawed hit gives SLASHED for 120 ticks, and a repeat hit raises
	 * its level by one for 160. Below 1 the duration is 0.
	 */
	public boolean method_6121(class_1297 target) {
		boolean attacked = super.method_6121(target);
		if (attacked && target instanceof class_1309 livingEntity) {
			float difficulty = this.method_37908().method_8404(this.method_24515()).method_5457();
			class_1293 effect;
			if (this.areClawsVisible()) {
				effect = livingEntity.method_6112(ModStatusEffects.SLASHED);
				if (effect == null) {
					livingEntity.method_37222(new class_1293(ModStatusEffects.SLASHED, 60 * (int) difficulty), this);
				} else {
					livingEntity.method_37222(new class_1293(ModStatusEffects.SLASHED, 80 * (int) difficulty, effect.method_5578() + 1), this);
				}
			}

			// A 40% BOSS_LIKE share adds THREATENED for 150 ticks per difficulty unit.
			if (this.getSoulsPercentage(SoulType.BOSS_LIKE) >= 0.4) {
				livingEntity.method_37222(new class_1293(ModStatusEffects.THREATENED, 150 * (int) difficulty), this);
			}
		}

		return attacked;
	}

	public boolean method_5874(class_3218 world, class_1309 entity) {
		// When the parent returns true and the victim carries a soul type, that type is added if
		// CanAcceptSouls is non-zero, then set to NONE on the victim. method_41329 and the drop
		// skip apply to any such victim, whether or not its soul was taken.
		if (super.method_5874(world, entity)) {
			if (entity instanceof SoulAccessor accessor) {
				SoulType soulType = accessor.getRiamphurSoulType();
				if (this.CanAcceptSouls(soulType, null) != 0) {
					this.addSouls(soulType, 1, true);
					accessor.setRiamphurSoulType(SoulType.NONE);
				}

				entity.method_41329();
				if (entity instanceof ShouldSkipDeathDrop drop) {
					drop.siathora$skipDeathDrop();
				}
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * The same 40% HOSTILE threshold also gates claws and back-fur scaling.
	 */
	public boolean canPounceDiveAttack() {
		return this.getSoulsPercentage(SoulType.HOSTILE) >= 0.4;
	}

	public float getPounceDiveAttackMinDistance() {
		return 1.3F;
	}

	public float getPounceDiveAttackMaxDistance() {
		return this.getScaledValue(SoulType.PASSIVE, 0.8F, 3.0F, 12.0F);
	}

	public float getPounceDiveAttackSpeed() {
		return this.getScaledValue(SoulType.PASSIVE, 0.5F, 3.0F, 5.0F);
	}

	/**
	 * Falls 2 ticks per percent of PLAYER share: 0% gives 220, 50% gives 120, 100% gives 20;
	 * results never go below 5.
	 */
	public int getPounceDiveAttackCooldown() {
		return Math.max(5, (int)(220.0F - this.getSoulsPercentage(SoulType.PLAYER) * 200.0F));
	}

	public float getPounceDiveAttackSplashRadius() {
		return this.getScaledValue(SoulType.BOSS_LIKE, 0.0F, 0.8F, 2.5F);
	}

	public boolean canProtectRider(class_3222 player, class_1282 source) {
		return this.isOverseer(player);
	}

	/**
	 * For the overseer, the eight listed types are divided by three times the defence once it
	 * exceeds 1.25, and zeroed at 0.2 or below. Otherwise, sources without method_5530 are divided
	 * by twice the defence. At defence 4, 12 damage becomes 1.0 for a listed type or 1.5 for
	 * others.
	 */
	public float modifyPlayerDamageAmount(class_3222 player, class_1282 source, float originalAmount) {
		if (this.isOverseer(player)) {
			float amount = originalAmount;
			if ((source.method_49708(class_8111.field_42345) || source.method_49708(class_8111.field_42344) || source.method_49708(class_8111.field_42338) || source.method_49708(class_8111.field_42335) || source.method_49708(class_8111.field_42342) || source.method_49708(class_8111.field_42350) || source.method_49708(class_8111.field_42339) || source.method_49708(class_8111.field_42337)) && this.getSiathoraDefenceMultiplier() > 1.25F) {
				amount *= 1.0F / (3.0F * this.getSiathoraDefenceMultiplier());
				if (amount <= 0.2F) {
					return 0.0F;
				}
			} else if (!source.method_5530()) {
				amount *= 1.0F / (this.getSiathoraDefenceMultiplier() * 2.0F);
			}

			return amount;
		} else {
			return originalAmount;
		}
	}

	/**
	 * Same result as getControllingPassenger.
	 */
	@Nullable
	public class_1309 method_5642() {
		return this.getControllingPassenger();
	}

	static {
		// Registration order assigns each key's id, so all seven must stay registered against this
		// class in this order.
		SCALE = class_2945.method_12791(SiathoraWolfEntity.class, class_2943.field_13320);
		DAMAGE = class_2945.method_12791(SiathoraWolfEntity.class, class_2943.field_13320);
		HEALTH = class_2945.method_12791(SiathoraWolfEntity.class, class_2943.field_13320);
		DEFENCE = class_2945.method_12791(SiathoraWolfEntity.class, class_2943.field_13320);
		SPEED = class_2945.method_12791(SiathoraWolfEntity.class, class_2943.field_13320);
		JUMPING = class_2945.method_12791(SiathoraWolfEntity.class, class_2943.field_13323);
		LIMIT_SCALE = class_2945.method_12791(SiathoraWolfEntity.class, class_2943.field_13320);
	}
}
