package dev.soldevel.siathora.common.entity;

import dev.soldevel.riamphur.components.Components;
import dev.soldevel.riamphur.components.SoulBundleContents;
import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.EntitySoulAcceptor;
import dev.soldevel.riamphur.items.SoulItem;
import dev.soldevel.siathora.common.entity.features.flute.FluteMode;
import dev.soldevel.siathora.common.entity.features.pathfinding.PathFindingMode;
import dev.soldevel.siathora.common.item.Items;
import dev.soldevel.siathora.common.item.factory.TalismanItem;
import dev.soldevel.siathora.common.particles.effects.RadiusUpParticleEffect;
import dev.soldevel.siathora.common.sound.Sounds;
import dev.soldevel.siathora.common.talismans.TalismanHandler;
import dev.soldevel.siathora.ducks.SiathoraStabilityDuck;
import dev.soldevel.siathora.utils.SoulTypeExtension;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1321;
import net.minecraft.class_1496;
import net.minecraft.class_1571;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3321;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4050;
import net.minecraft.class_5132;

import org.jetbrains.annotations.Nullable;

/**
 * The parent class for all Siathora entities.
 */
public abstract class SiathoraEntity extends class_1314 implements EntitySoulAcceptor, SiathoraStabilityDuck {

    // Mark ids
    public final static int MARK_SIATHORA_WOLF_ID = 1;
    public final static int MARK_SIATHORA_FOX_ID = 2;

    // Tracked Data
    // Overseer UUID
    protected static final class_2940<Optional<UUID>> OVERSEER_UUID = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13313);

    // Souls
    protected static final class_2940<Integer> PASSIVE_SOULS = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13327);
    protected static final class_2940<Integer> HOSTILE_SOULS = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13327);
    protected static final class_2940<Integer> PLAYER_SOULS = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13327);
    protected static final class_2940<Integer> BOSS_SOULS = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13327);

    // Soul gain multiplier
    protected static final class_2940<Float> SOUL_GAIN_MULTIPLIER = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13320);

    protected static final class_2940<Float> STABILITY = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13320);

    protected static final class_2940<Integer> ESSENCE_AMOUNT = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13327);

    protected static final class_2940<Boolean> UNLOCKED = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13323);

    protected static final class_2940<Boolean> IS_ATTACKING = class_2945.method_12791(SiathoraEntity.class, class_2943.field_13323);

    // The inventory of the entity
    protected class_1277 items;

    // Variables for tracking soul acceptance
    protected SoulType lastSoulType;
    protected int lastSoulAmount;

    // Pathfinding mode
    protected PathFindingMode pathfindingMode = PathFindingMode.Shadow;

    // Talisman handler
    protected TalismanHandler talismanHandler;

    // Flute effects
    private int followOverseerTimer = 0;
    private int stopAttackingTimer = 0;
    private int resetTargetTimer = 0;

    /**
     * Creates a new Siathora entity with the specified world and entity type.
     * @param entityType The entity type.
     * @param world The world.
     */
    public SiathoraEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.talismanHandler = new TalismanHandler(this);
    }

    public int getPassiveSouls() {
        return this.method_5841().method_12789(PASSIVE_SOULS);
    }

    public int getHostileSouls() {
        return this.method_5841().method_12789(HOSTILE_SOULS);
    }

    public int getPlayerSouls() {
        return this.method_5841().method_12789(PLAYER_SOULS);
    }

    public int getBossSouls() {
        return this.method_5841().method_12789(BOSS_SOULS);
    }

    /**
     * Gets the amount of souls of a specific type.
     * @param type The soul type.
     * @return The amount of souls.
     */
    public int getSoulCount(SoulType type) {
        return switch (type) {
            case PASSIVE -> this.getPassiveSouls();
            case HOSTILE -> this.getHostileSouls();
            case PLAYER -> this.getPlayerSouls();
            case BOSS_LIKE -> this.getBossSouls();
            default -> 0;
        };
    }

    public int getEssenceAmount() {
        return this.method_5841().method_12789(ESSENCE_AMOUNT);
    }

    public PathFindingMode getPathfindingMode() {
        return pathfindingMode;
    }

    public int getMaxSouls() {
        return 0;
    }

    public int getMaxEssence() {
        return 0;
    }

    public int getEssenceRegen() {
        return 0;
    }

    public boolean isUnlocked() {
        return this.method_5841().method_12789(UNLOCKED);
    }

    /**
     * Gets the stability of the entity.
     * @return The stability of the entity.
     */
    @Override
    public float getStability() {
        return this.method_5841().method_12789(STABILITY);
    }

    public float getSoulGainMultiplier() {
        return this.method_5841().method_12789(SOUL_GAIN_MULTIPLIER);
    }

    public float getUnstablePoint() {
        return 0.1f;
    }

    /**
     * Checks if the entity is unstable.
     * @return True if the entity is unstable, false otherwise.
     */
    @Override
    public boolean isUnstable() {
        return this.getStability() <= this.getUnstablePoint();
    }

    /**
     * Checks if the entity is aggressive.
     * @return True if the entity is aggressive, false otherwise.
     */
    public boolean isAggressive() {
        return this.talismanHandler.isAggressive();
    }

    /**
     * Checks if the entity can move.
     * @return True if the entity can move, false otherwise.
     */
    public boolean canMove() {
        return true;
    }

    public float maxFollowRange() {
        return 0;
    }

    public float minFollowRange() {
        return 0;
    }

    public float protectRange() {
        return 0;
    }

    public float getModelScalingOffset() {
        return 1;
    }

    /**
     * Gets the mark ID of the Siathora entity.
     * @return The mark ID.
     */
    public short getMarkId() {
        return 0;
    }

    /**
     * Gets the UUID of the overseer of the Siathora entity.
     * @return The overseer UUID.
     */
    public @Nullable UUID getOverseerUuid() {
        return this.method_5841().method_12789(OVERSEER_UUID).orElse(null);
    }

    /**
     * Gets the overseer of the Siathora entity.
     * @return The overseer of the Siathora entity.
     */
    public Optional<class_1657> getOverseer() {
        if (this.getOverseerUuid() == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(this.method_37908().method_18470(this.getOverseerUuid()));
    }

    /**
     * Checks if the Siathora entity has an overseer.
     * @return True if the Siathora entity has an overseer, false otherwise.
     */
    public boolean hasOverseer() {
        return this.getOverseerUuid() != null;
    }

    /**
     * Checks if the given player entity is the overseer of the Siathora entity.
     * @param playerEntity The player entity to check.
     * @return True if the player entity is the overseer, false otherwise.
     */
    public boolean isOverseer(class_1657 playerEntity) {
        if (this.isUnstable()) {
            return false;
        }
        UUID overseer = this.getOverseerUuid();
        return overseer != null && playerEntity.method_5667().equals(overseer);
    }

    public boolean isSyncAttacking() {
        return this.method_5841().method_12789(IS_ATTACKING);
    }

    public void setSyncAttacking(boolean attacking) {
        this.method_5841().method_12778(IS_ATTACKING, attacking);
    }

    /**
     * Checks if the Siathora entity can offer essence.
     * @param playerEntity The player entity receiving the essence.
     * @return True if the Siathora entity can offer essence, false otherwise.
     */
    public boolean canOfferEssence(class_1657 playerEntity) {
        return this.isOverseer(playerEntity) && this.getEssenceAmount() >= 100;
    }

    /**
     * Decreases the essence amount of the Siathora entity.
     * @param amount The amount to decrease.
     */
    public void decreaseEssence(int amount) {
        this.method_5841().method_12778(ESSENCE_AMOUNT, this.getEssenceAmount() - amount);
    }

    /**
     * Sets the UUID of the overseer of the Siathora entity.
     * @param uuid The UUID of the overseer.
     */
    public void setOverseerUuid(@Nullable UUID uuid) {
        this.method_5841().method_12778(OVERSEER_UUID, Optional.ofNullable(uuid));
    }

    /**
     * Sets the pathfinding mode of the Siathora entity.
     * @param mode The pathfinding mode.
     */
    public void setPathfindingMode(PathFindingMode mode) {
        this.pathfindingMode = mode;
    }

    /**
     * Sets the overseer of the Siathora entity.
     * @param overseer The overseer of the Siathora entity.
     */
    public void setOverseer(@Nullable class_3222 overseer) {
        this.setOverseerUuid(overseer == null ? null : overseer.method_5667());
    }

    /**
     * Sets the stability of the Siathora entity.
     * @param stability The stability of the Siathora entity.
     */
    public void setStability(float stability) {
        // Correction to make sure the stability can't be more than 1 or less than 0
        if (stability < 0) {
            stability = 0;
        }
        if (stability > 1) {
            stability = 1;
        }
        this.method_5841().method_12778(STABILITY, stability);
        if (stability <= this.getUnstablePoint()) {
            this.setOverseer(null);
        }
    }

    @Override
    public void increaseStability(float amount) {
        this.setStability(this.getStability() + amount);
    }

    @Override
    public void decreaseStability(float amount) {
        this.setStability(this.getStability() - amount);
    }

    public boolean isFollowOverseerActive() {
        return followOverseerTimer > 0;
    }

    public boolean isStopAttackingActive() {
        return stopAttackingTimer > 0;
    }

    public boolean isResetTargetActive() {
        return resetTargetTimer > 0;
    }

    /**
     * May change the overseer of the Siathora entity.
     * @param newOverseer The new overseer of the Siathora entity.
     * @return True if the overseer was changed, false otherwise.
     */
    public boolean tryChangeOverseer(class_3222 newOverseer) {
        if (newOverseer == null) {
            return false;
        }
        if (this.isUnstable()) {
            return false;
        }
        if (this.getOverseerUuid() != null) {
            return false;
        }
        this.setOverseer(newOverseer);
        return true;
    }

    /**
     * Checks if the Siathora entity can attack the target with the given overseer.
     * @param target The target to attack.
     * @param overseer The overseer of the Siathora entity.
     * @return True if the Siathora entity can attack the target with the given overseer, false otherwise.
     */
    public boolean canAttackWithOverseer(class_1309 target, class_1657 overseer) {
        if (target instanceof class_1571) {
            return false;
        }
        if (target instanceof SiathoraEntity siathoraEntity) {
            return !siathoraEntity.isOverseer(overseer);
        }
        if (target instanceof class_1321 tameableEntity) {
            return !tameableEntity.method_6181() || tameableEntity.method_35057() != overseer;
        }
        if (target instanceof class_1657 player && !overseer.method_7256(player)) {
            return false;
        }
        if (target instanceof class_1496 horse && horse.method_6727()) {
            return false;
        }
        return !(target instanceof class_1321 tameableEntity) || !tameableEntity.method_6181();
    }

    /**
     * Gets the maximum count of souls between the passive, hostile, player, and boss souls.
     * @return The maximum count of souls between the passive, hostile, player, and boss souls.
     */
    public int getTheMaximumSoulCount() {
        var bossCount = this.getBossSouls();
        var passiveCount = this.getPassiveSouls();
        var hostileCount = this.getHostileSouls();
        var playerCount = this.getPlayerSouls();
        if (bossCount >= passiveCount && bossCount >= hostileCount && bossCount >= playerCount) {
            return bossCount;
        } else if (passiveCount >= bossCount && passiveCount >= hostileCount && passiveCount >= playerCount) {
            return passiveCount;
        } else if (hostileCount >= bossCount && hostileCount >= passiveCount && hostileCount >= playerCount) {
            return hostileCount;
        } else {
            return playerCount;
        }
    }

    /**
     * Gets the total count of souls between the passive, hostile, player, and boss souls.
     * @return The total count of souls between the passive, hostile, player, and boss souls.
     */
    public int getTotalSoulCount() {
        return this.getPassiveSouls() + this.getHostileSouls() + this.getPlayerSouls() + this.getBossSouls();
    }

    public float[] getSoulColor(SoulType soulType) {
        int max = Math.max(getMaxSouls(), getTheMaximumSoulCount());
        int passiveSoul = getPassiveSouls();
        int hostileSoul = getHostileSouls();
        int playerSoul = getPlayerSouls();
        int bossSoul = getBossSouls();
        return SoulTypeExtension.getSoulColor(soulType, max, passiveSoul, hostileSoul, playerSoul, bossSoul);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(PASSIVE_SOULS, 0);
        builder.method_56912(HOSTILE_SOULS, 0);
        builder.method_56912(PLAYER_SOULS, 0);
        builder.method_56912(BOSS_SOULS, 0);
        builder.method_56912(ESSENCE_AMOUNT, 0);
        builder.method_56912(SOUL_GAIN_MULTIPLIER, 1.0f);
        builder.method_56912(STABILITY, 0.8f);
        builder.method_56912(UNLOCKED, false);
        builder.method_56912(IS_ATTACKING, false);
        builder.method_56912(OVERSEER_UUID, Optional.empty());
    }

    /**
     * Reads the custom data from the NBT compound.
     * Prefers using `Siathora` compound tag.
     * @param nbt The NBT compound.
     */
    @Override
    public final void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("Siathora", 10)) {
            this.readSiathoraData(nbt.method_10562("Siathora"));
        } else {
            this.readLegacyData(nbt);
        }
    }

    /**
     * Write the custom data to the NBT compound.
     * @param nbt The NBT compound.
     */
    @Override
    public final void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_2487 siathoraData = new class_2487();
        this.writeSiathoraData(siathoraData);
        nbt.method_10566("Siathora", siathoraData);
    }

    /**
     * Reads the custom data from the NBT compound.
     * @param nbt The NBT compound.
     */
    protected void readSiathoraData(class_2487 nbt) {
        if (nbt.method_10573("Souls", 10)) {
            class_2487 souls = nbt.method_10562("Souls");
            this.method_5841().method_12778(PASSIVE_SOULS, souls.method_10550("Passive"));
            this.method_5841().method_12778(HOSTILE_SOULS, souls.method_10550("Hostile"));
            this.method_5841().method_12778(PLAYER_SOULS, souls.method_10550("Player"));
            this.method_5841().method_12778(BOSS_SOULS, souls.method_10550("Boss"));
            this.lastSoulType = SoulTypeExtension.getSoulType(souls.method_10550("LastType"));
            this.lastSoulAmount = souls.method_10550("LastAmount");
        }
        if (nbt.method_10573("Flute", 10)) {
            class_2487 flute = nbt.method_10562("Flute");
            this.followOverseerTimer = flute.method_10550("FollowOverseerTimer");
            this.stopAttackingTimer = flute.method_10550("StopAttackingTimer");
            this.resetTargetTimer = flute.method_10550("ResetTargetTimer");
        }
        this.method_5841().method_12778(SOUL_GAIN_MULTIPLIER, nbt.method_10545("SoulGainMultiplier") ? nbt.method_10583("SoulGainMultiplier") : 1.0f);
        this.method_5841().method_12778(STABILITY, nbt.method_10545("Stability") ? nbt.method_10583("Stability") : 1.0f);
        this.method_5841().method_12778(ESSENCE_AMOUNT, nbt.method_10550("EssenceAmount"));
        this.method_5841().method_12778(UNLOCKED, nbt.method_10577("Unlocked"));
        if (nbt.method_10545("PathfindingBehavior")) {
            this.setPathfindingMode(PathFindingMode.values()[nbt.method_10550("PathfindingBehavior")]);
        }
        this.talismanHandler.loadFromNbt(nbt);
        if (nbt.method_25928("Overseer")) {
            try {
                this.setOverseerUuid(nbt.method_25926("Overseer"));
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Writes the custom data to the NBT compound.
     * @param nbt The NBT compound.
     */
    protected void writeSiathoraData(class_2487 nbt) {
        class_2487 souls = new class_2487();
        souls.method_10569("Passive", this.getPassiveSouls());
        souls.method_10569("Hostile", this.getHostileSouls());
        souls.method_10569("Player", this.getPlayerSouls());
        souls.method_10569("Boss", this.getBossSouls());
        souls.method_10569("LastType", SoulTypeExtension.getId(this.lastSoulType));
        souls.method_10569("LastAmount", this.lastSoulAmount);
        nbt.method_10566("Souls", souls);

        class_2487 flute = new class_2487();
        flute.method_10569("FollowOverseerTimer", this.followOverseerTimer);
        flute.method_10569("StopAttackingTimer", this.stopAttackingTimer);
        flute.method_10569("ResetTargetTimer", this.resetTargetTimer);
        nbt.method_10566("Flute", flute);

        nbt.method_10548("SoulGainMultiplier", this.getSoulGainMultiplier());
        nbt.method_10548("Stability", this.getStability());
        nbt.method_10569("EssenceAmount", this.getEssenceAmount());
        nbt.method_10556("Unlocked", this.isUnlocked());
        nbt.method_10569("PathfindingBehavior", this.getPathfindingMode().ordinal());
        this.talismanHandler.saveToNbt(nbt);
        if (this.getOverseerUuid() != null) {
            nbt.method_25927("Overseer", this.getOverseerUuid());
        }
    }

    /**
     * Reads the legacy custom data from the NBT compound.
     * @param nbt The NBT compound.
     */
    protected void readLegacyData(class_2487 nbt) {
        this.method_5841().method_12778(PASSIVE_SOULS, nbt.method_10550("passiveSouls"));
        this.method_5841().method_12778(HOSTILE_SOULS, nbt.method_10550("hostileSouls"));
        this.method_5841().method_12778(PLAYER_SOULS, nbt.method_10550("playerSouls"));
        this.method_5841().method_12778(BOSS_SOULS, nbt.method_10550("bossSouls"));
        this.lastSoulType = SoulTypeExtension.getSoulType(nbt.method_10550("lastSoulType"));
        this.lastSoulAmount = nbt.method_10550("lastSoulAmount");
        if (nbt.method_10545("soulGainMultiplier")) {
            this.method_5841().method_12778(SOUL_GAIN_MULTIPLIER, nbt.method_10583("soulGainMultiplier"));
        } else {
            this.method_5841().method_12778(SOUL_GAIN_MULTIPLIER, 1.0f);
        }
        if (nbt.method_10545("Stability")) {
            this.method_5841().method_12778(STABILITY, nbt.method_10583("Stability"));
        } else {
            this.method_5841().method_12778(STABILITY, 1.0f);
        }
        if (nbt.method_10545("PathfindingBehavior")) {
            this.setPathfindingMode(PathFindingMode.values()[nbt.method_10550("PathfindingBehavior")]);
        }
        UUID overseerUuid;
        if (nbt.method_25928("Overseer")) {
            overseerUuid = nbt.method_25926("Overseer");
        } else {
            String overseerName = nbt.method_10558("Overseer");
            overseerUuid = class_3321.method_14546(this.method_5682(), overseerName);
        }

        if (overseerUuid != null) {
            try {
                this.setOverseerUuid(overseerUuid);
            } catch (Throwable ignored) {}
        }
        if (nbt.method_10545("EssenceAmount")) {
            this.method_5841().method_12778(ESSENCE_AMOUNT, nbt.method_10550("EssenceAmount"));
        }
        this.method_5841().method_12778(UNLOCKED, nbt.method_10577("Unlocked"));
    }

    /**
     * Checks if the entity can target the given target.
     * @param target The target entity.
     * @return True if the entity can target the given target.
     */
    @Override
    public boolean method_18395(class_1309 target) {
        if (this.isUnstable()) {
            return super.method_18395(target);
        }
        if (target != null && target.method_33190()) {
            if (!talismanHandler.canAttack(target)) {
                return false;
            } else if (this.hasOverseer() && target instanceof SiathoraEntity siathoraEntity) {
                if (this.getOverseerUuid() != null && Objects.equals(siathoraEntity.getOverseerUuid(), this.getOverseerUuid())) {
                    return false;
                }
            } else if (target instanceof class_1657 player) {
                if (this.isOverseer(player)) {
                    return false;
                }
            }
        }
        return super.method_18395(target);
    }

    /**
     * Gets how many souls of the given type the entity can accept.
     * @param soulType The soul type.
     * @param serverPlayerEntity The player entity that is adding souls.
     * @return The amount of souls that can be accepted.
     */
    @Override
    public int CanAcceptSouls(SoulType soulType, @Nullable class_3222 serverPlayerEntity) {
        if (this.getOverseerUuid() != null && serverPlayerEntity != null && !this.isOverseer(serverPlayerEntity)) {
            return 0;
        }
        if (this.isUnlocked()) {
            return Integer.MAX_VALUE;
        }
        return switch (soulType) {
            case PASSIVE -> Math.max(0, this.getMaxSouls() - this.getPassiveSouls());
            case HOSTILE -> Math.max(0, this.getMaxSouls() - this.getHostileSouls());
            case PLAYER -> Math.max(0, this.getMaxSouls() - this.getPlayerSouls());
            case BOSS_LIKE -> Math.max(0, this.getMaxSouls() - this.getBossSouls());
            case NONE -> 0;
            default -> 0;
        };
    }

    /**
     * Attempts to accept a certain amount of souls from a player.
     * @param soulType The soul type.
     * @param amount The amount of souls to add.
     * @param serverPlayerEntity The player entity that is offering the souls.
     */
    @Override
    public void AcceptSouls(SoulType soulType, int amount, class_3222 serverPlayerEntity) {
        this.AcceptSouls(soulType, amount, serverPlayerEntity, serverPlayerEntity == null);
    }

    /**
     * Attempts to accept a certain amount of souls from a player.
     * @param soulType The soul type.
     * @param amount The amount of souls to add.
     * @param serverPlayerEntity The player entity that is offering the souls.
     * @param selfControlled Whether the souls are self-controlled.
     */
    public void AcceptSouls(SoulType soulType, int amount, class_3222 serverPlayerEntity, boolean selfControlled) {
        if (this.getOverseerUuid() != null && serverPlayerEntity != null && !this.getOverseerUuid().equals(serverPlayerEntity.method_5667())) {
            return;
        }
        if (!this.hasOverseer() && !this.isUnstable()) {
            this.setOverseer(serverPlayerEntity);
        }
        this.addSouls(soulType, amount, selfControlled);
    }

    /**
     * Gets the percentage of souls of a specific type.
     * @param soulType The soul type.
     * @return The percentage.
     */
    public float getSoulsPercentage(SoulType soulType) {
        return switch (soulType) {
            case PASSIVE -> (float) this.getPassiveSouls() / this.getMaxSouls();
            case HOSTILE -> (float) this.getHostileSouls() / this.getMaxSouls();
            case PLAYER -> (float) this.getPlayerSouls() / this.getMaxSouls();
            case BOSS_LIKE -> (float) this.getBossSouls() / this.getMaxSouls();
            case NONE -> 0f;
            default -> 0f;
        };
    }

    /**
     * Gets the dominant soul type.
     * @return The dominant soul type.
     */
    public SoulType getDominantSoulType() {
        var passivePercentage = this.getSoulsPercentage(SoulType.PASSIVE);
        var hostilePercentage = this.getSoulsPercentage(SoulType.HOSTILE);
        var playerPercentage = this.getSoulsPercentage(SoulType.PLAYER);
        var bossPercentage = this.getSoulsPercentage(SoulType.BOSS_LIKE);
        if (passivePercentage > hostilePercentage && passivePercentage > playerPercentage && passivePercentage > bossPercentage) {
            return SoulType.PASSIVE;
        } else if (hostilePercentage > passivePercentage && hostilePercentage > playerPercentage && hostilePercentage > bossPercentage) {
            return SoulType.HOSTILE;
        } else if (playerPercentage > passivePercentage && playerPercentage > hostilePercentage && playerPercentage > bossPercentage) {
            return SoulType.PLAYER;
        } else if (bossPercentage > passivePercentage && bossPercentage > hostilePercentage && bossPercentage > playerPercentage) {
            return SoulType.BOSS_LIKE;
        } else {
            return SoulType.NONE;
        }
    }

    /**
     * Checks if the entity is on the server side.
     * @return True if the entity is on the server side.
     */
    public boolean isServer() {
        return method_37908() instanceof class_3218;
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        if (this.isServer()) {
            this.spawnDeathParticles();
        }
    }

    @Override
    protected void method_16078() {
        super.method_16078();

        // Drop the Echo item
        this.createEchoItemStack().ifPresent(this::method_5775);
    }

    /**
     * Generates an Echo item stack.
     * @return The generated Echo item stack.
     */
    public Optional<class_1799> createEchoItemStack() {
        if (this.getPassiveSouls() == 0 && this.getHostileSouls() == 0 && this.getPlayerSouls() == 0 && this.getBossSouls() == 0) {
            return Optional.empty();
        }
        class_1799 stack = new class_1799(Items.SIATHORA_ECHO);
        stack.method_57379(Components.SOUL_CONTENTS, createEchoContents());
        return Optional.of(stack);
    }

    /**
     * Creates the soul contents for the Echo item.
     * @return The soul contents.
     */
    public SoulBundleContents createEchoContents() {
        return new SoulBundleContents(getPassiveSouls(), getHostileSouls(), getBossSouls(), getPlayerSouls());
    }

    /**
     * Calculates a scaled interpolation based on the average soul percentage.
     * @param breakingPercentage The percentage at which scaling starts.
     * @param minValue The minimum value.
     * @param maxValue The maximum value.
     * @return The scaled value.
     */
    protected float getTotalScaledValue(float breakingPercentage, float minValue, float maxValue) {
        var passivePercentage = this.getSoulsPercentage(SoulType.PASSIVE);
        var hostilePercentage = this.getSoulsPercentage(SoulType.HOSTILE);
        var playerPercentage = this.getSoulsPercentage(SoulType.PLAYER);
        var bossPercentage = this.getSoulsPercentage(SoulType.BOSS_LIKE);

        var sum = passivePercentage + hostilePercentage + playerPercentage + bossPercentage;
        var percentage = sum / 4;

        if (percentage <= breakingPercentage) {
            return minValue;
        }
        var scaleFactor = (percentage - breakingPercentage) / (1 - breakingPercentage);
        return minValue + scaleFactor * (maxValue - minValue);
    }

    /**
     * Calculates a scaled interpolation of a value based on the soul percentage of a specific type.
     * @param soulType The soul type.
     * @param breakingPercentage The percentage at which scaling starts.
     * @param minValue The minimum value.
     * @param maxValue The maximum value.
     * @return The scaled value.
     */
    protected float getScaledValue(SoulType soulType, float breakingPercentage, float minValue, float maxValue) {
        var percentage = this.getSoulsPercentage(soulType);
        if (percentage <= breakingPercentage) {
            return minValue;
        }
        var scaleFactor = (percentage - breakingPercentage) / (1 - breakingPercentage);
        return minValue + scaleFactor * (maxValue - minValue);
    }

    /**
     * Adds souls of the specified type to the entity.
     * @param soulType The type of souls to add.
     * @param amount The number of souls to add.
     * @param selfControlled Whether the souls are self-controlled.
     */
    protected void addSouls(SoulType soulType, int amount, boolean selfControlled) {
        if (lastSoulType != null && !selfControlled) {
            boolean accepts = SoulTypeExtension.likes(lastSoulType, soulType);
            if (!accepts) {
                decreaseStability(0.01f);
            }
        }
        lastSoulType = soulType;
        lastSoulAmount = amount;

        amount = (int) (amount * this.getSoulGainMultiplier());
        var newSouls = -1;
        switch (soulType) {
            case PASSIVE -> {
                var currentSouls = this.method_5841().method_12789(PASSIVE_SOULS);
                newSouls = this.isUnlocked() ? currentSouls + amount : Math.min(this.getMaxSouls(), currentSouls + amount);
                this.method_5841().method_12778(PASSIVE_SOULS, newSouls);
            }
            case HOSTILE -> {
                var currentSouls = this.method_5841().method_12789(HOSTILE_SOULS);
                newSouls = this.isUnlocked() ? currentSouls + amount : Math.min(this.getMaxSouls(), currentSouls + amount);
                this.method_5841().method_12778(HOSTILE_SOULS, newSouls);
            }
            case PLAYER -> {
                var currentSouls = this.method_5841().method_12789(PLAYER_SOULS);
                newSouls = this.isUnlocked() ? currentSouls + amount : Math.min(this.getMaxSouls(), currentSouls + amount);
                this.method_5841().method_12778(PLAYER_SOULS, newSouls);
            }
            case BOSS_LIKE -> {
                var currentSouls = this.method_5841().method_12789(BOSS_SOULS);
                newSouls = this.isUnlocked() ? currentSouls + amount : Math.min(this.getMaxSouls(), currentSouls + amount);
                this.method_5841().method_12778(BOSS_SOULS, newSouls);
            }
            default -> {
            }
        }
        if (newSouls > 0) {
            this.spawnSoulParticles(soulType, newSouls);
            this.playSoulGainSound();
        }

        handleSoulsAddition();
    }

    protected void handleSoulsAddition() {

    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.isServer()) {
            if (this.getEssenceAmount() + this.getEssenceRegen() <= this.getMaxEssence()) {
                this.method_5841().method_12778(ESSENCE_AMOUNT, this.method_5841().method_12789(ESSENCE_AMOUNT) + this.getEssenceRegen());
            } else {
                this.method_5841().method_12778(ESSENCE_AMOUNT, this.getMaxEssence());
            }
            if (this.isSyncAttacking() && this.field_6012 > this.method_6083()) {
                this.setSyncAttacking(false);
            }

            // Flute timer decrement
            if (followOverseerTimer > 0) {
                followOverseerTimer--;
            }
            if (stopAttackingTimer > 0) {
                stopAttackingTimer--;
            }
            if (resetTargetTimer > 0) {
                resetTargetTimer--;
            }
        }
    }

    /**
     * Handles the interaction of the given player entity with this entity.
     * @param player The player entity.
     * @param hand The hand used for the interaction.
     * @return The action result of the interaction.
     */
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        if (player instanceof class_3222 serverPlayer) {
            class_1799 stack = serverPlayer.method_5998(hand);
            if (stack.method_31574(Items.SIATHORA_KEY)) {
                if (this.isServer()) {
                    if (!this.isOverseer(player)) {
                        this.setOverseerUuid(player.method_5667());
                        player.method_7353(class_2561.method_43471("message.siathora.siathora.edited_overseer"), true);
                        return class_1269.field_5812;
                    }

                    this.method_5841().method_12778(UNLOCKED, !this.isUnlocked());
                    if (!this.isUnlocked()) {
                        player.method_7353(class_2561.method_43471("message.siathora.siathora.locked"), true);
                    } else {
                        player.method_7353(class_2561.method_43471("message.siathora.siathora.unlocked"), true);
                    }
                }
                return class_1269.field_5812;
            }
            if (stack.method_7909() instanceof SoulItem soulItem) {
                SoulType soulType = soulItem.getSoulType();
                int itemAmount = stack.method_7947();
                if (itemAmount > 0) {
                    this.tryChangeOverseer(serverPlayer);
                }
                int amount = Math.min(this.CanAcceptSouls(soulType, serverPlayer), itemAmount);
                if (amount > 0) {
                    this.AcceptSouls(soulType, amount, serverPlayer);
                    stack.method_7934(amount);
                    return class_1269.field_5812;
                }
                itemAmount = stack.method_7947();
                if (this.method_6032() < this.method_6063()) {
                    float healAmount = Math.min(this.method_6063() - this.method_6032(), (float) itemAmount);
                    this.method_6025(healAmount);
                    stack.method_7934((int) Math.ceil(healAmount));
                    return class_1269.field_5812;
                }
            } else if (stack.method_7909() instanceof TalismanItem) {
                class_1799 removedTalisman = talismanHandler.removeTalisman(stack);
                if (!removedTalisman.method_7960()) {
                    player.method_31548().method_7398(removedTalisman);
                    return class_1269.field_5812;
                }

                if (talismanHandler.addTalisman(stack)) {
                    stack.method_7934(1);
                    return class_1269.field_5812;
                }
            } else if (stack.method_31574(class_1802.field_8469) && this.canOfferEssence(serverPlayer)) {
                stack.method_7934(1);
                player.method_37908().method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14779, class_3419.field_15245, 1.0F, 1.0F);
                player.method_31548().method_7398(new class_1799(Items.SIATHORA_ESSENCE_BOTTLE));
                this.decreaseEssence(100);
                return class_1269.field_5812;
            }
        }
        return super.method_5992(player, hand);
    }

    /**
     * Marks the entity as attacking and attacks the target.
     * @param target The target entity.
     * @return True if the attack succeeded.
     */
    @Override
    public boolean method_6121(class_1297 target) {
        this.setSyncAttacking(true);
        return super.method_6121(target);
    }

    /**
     * Checks if the inventory is different.
     * @param inventory The inventory.
     * @return True if the inventory is different.
     */
    public boolean isDifferentInventory(class_1263 inventory) {
        return this.items != inventory;
    }

    @SuppressWarnings("unused")
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828();
    }

    protected void spawnSoulParticles(SoulType type, int soulAmount) {
        var particleCount = 5 + 75 * (soulAmount - 1) / 999;
        float radius = this.method_18377(class_4050.field_18076).comp_2185() * 0.6f;
        class_243 pos = this.method_19538().method_1031(0, 0.1f, 0);
        class_2394 effect = SoulTypeExtension.getParticleEffect(type);
        if (this.method_37908() instanceof class_3218 serverWorld) {
            RadiusUpParticleEffect.createRadiusUpParticleEffectServer(serverWorld, pos, radius, effect, particleCount, 0.05);
        } else if (this.method_37908() != null) {
            RadiusUpParticleEffect.createRadiusUpParticleEffect(this.method_37908(), pos, radius, effect, particleCount, 0.05);
        }
    }

    protected void spawnDeathParticles() {
        for (SoulType type : SoulType.values()) {
            int amount = this.getSoulCount(type);
            if (amount <= 0) {
                continue;
            }
            spawnSoulParticles(type, amount);
        }
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // The stop-attacking flute effect keeps the target cleared
        if (this.isStopAttackingActive()) {
            super.method_5980(null);
            return;
        }
        super.method_5980(target);
    }

    protected void playSoulGainSound() {
        this.method_5783(Sounds.SIATHORA_SOUL_GAIN, 0.2F, 0.6F + this.method_37908().method_8409().method_43057() * 0.8F);
    }

    /**
     * Drops all talismans on the ground.
     */
    public void dropAllTalismans() {
        if (!this.isServer()) {
            return;
        }

        List<class_1799> stacks = talismanHandler.removeAllTalismans();
        for (class_1799 stack : stacks) {
            method_5775(stack);
        }
    }

    public void applyFluteEffect(FluteMode mode, class_1657 player) {
        switch (mode) {
            case FOLLOW_OVERSEER:
                followOverseerTimer = mode.getDuration();
                break;
            case STOP_ATTACKING:
                stopAttackingTimer = mode.getDuration();
                method_5980(null);
                break;
            case RESET_TARGET:
                resetTargetTimer = mode.getDuration();
                method_5980(null);
                break;
            default:
                break;
        }
    }
}
