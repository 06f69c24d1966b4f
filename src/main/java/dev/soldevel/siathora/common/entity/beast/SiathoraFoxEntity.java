/*
 * A rideable beast that can fly and grows stronger with the souls it collects.
 * recalculateModifiers turns soul totals into synced multipliers for scale, damage, speed and max
 * health, and on the server rewrites attribute modifiers to match. Scale then sets size, ride and
 * flight thresholds, follow ranges and rider placement. Each server tick in method_5773 picks a
 * movement state from the rider, the sleep flag and ground clearance, then regenerates health and
 * breath on a cooldown. While a rider steers in the air, a server-only FlightController turns
 * their input into direction, pitch and yaw, which are synced for animation and rider offsets.
 */
package dev.soldevel.siathora.common.entity.beast;

import dev.soldevel.mathimations.interfaces.IAutoAnimation;
import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.SoulAccessor;
import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.ai.goal.AttackWithOverseerGoal;
import dev.soldevel.siathora.common.entity.ai.goal.ConditionalGoal;
import dev.soldevel.siathora.common.entity.ai.goal.CourseOverseerGoal;
import dev.soldevel.siathora.common.entity.ai.goal.DragonBreathGoal;
import dev.soldevel.siathora.common.entity.ai.goal.FollowOverseerGoal;
import dev.soldevel.siathora.common.entity.ai.goal.LookAroundGoalConditional;
import dev.soldevel.siathora.common.entity.ai.goal.LookAtEntityGoalConditional;
import dev.soldevel.siathora.common.entity.ai.goal.OfferEssenceToAltarGoal;
import dev.soldevel.siathora.common.entity.ai.goal.SiathoraAggressiveTargetGoal;
import dev.soldevel.siathora.common.entity.ai.goal.SiathoraDefendOverseerGoal;
import dev.soldevel.siathora.common.entity.ai.goal.SiathoraTrackOverseerAttackerGoal;
import dev.soldevel.siathora.common.entity.features.controller.FlightController;
import dev.soldevel.siathora.common.entity.features.controller.FlightControls;
import dev.soldevel.siathora.config.Config;
import dev.soldevel.siathora.ducks.DragonBreathEntity;
import dev.soldevel.siathora.ducks.FlightControlsDuck;
import dev.soldevel.siathora.ducks.MountProtectRiderModifier;
import dev.soldevel.siathora.ducks.ShouldSkipDeathDrop;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1316;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1359;
import net.minecraft.class_1366;
import net.minecraft.class_1399;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5431;
import net.minecraft.class_7;
import net.minecraft.class_8111;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

@SuppressWarnings({"UnstableApiUsage", "deprecation"})
public class SiathoraFoxEntity extends SiathoraEntity implements IAutoAnimation, SoulAccessor, class_1316, MountProtectRiderModifier, DragonBreathEntity {
    // Upper end of the scale multiplier range used in recalculateModifiers; the lower end there is
    // 1.0.
    public static final float MAX_SCALE = 5.8F;
    // Upper end of the damage multiplier, which hostile souls drive from a floor of 1.0.
    private static final float MAX_DAMAGE_MULTIPLIER = 16.0F;
    // Upper end of the speed multiplier, which passive souls drive from a floor of 1.0.
    private static final float MAX_SPEED_MULTIPLIER = 3.0F;
    // Upper end of the max health multiplier, which player souls drive from a floor of 1.0.
    private static final float MAX_STAT_HEALTH_MULTIPLIER = 20.0F;
    // Each key below is registered against this class so its value is synced from server to
    // client; its starting value is set in method_5693.
    private static final class_2940<Float> SCALE = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> SPEED_MULTIPLIER = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> MAX_HEALTH_MULTIPLIER = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);
    private static final class_2940<Float> DAMAGE_MULTIPLIER = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);
    // Optional cap on the size returned by method_55693; zero or below, including the default -1,
    // means no cap.
    private static final class_2940<Float> LIMIT_SCALE = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);
    // Holds one of the MOVEMENT_STATE_* values; written only in the server branch of method_5773
    // and read on both sides by getCurrentAnimation.
    private static final class_2940<Integer> MOVEMENT_STATE = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13327);
    private static final class_2940<Boolean> IS_FLYING = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13323);
    private static final class_2940<Boolean> IS_SLEEPING = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13323);
    // Any value above zero counts as an active breath attack for the head layer and for the
    // fallback animation.
    private static final class_2940<Integer> BREATH_ATTACK_STATE = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13327);
    // Breath pool; consumeBreath and regenerateBreath write the new value with no bounds of their
    // own, so the regeneration in method_5773 caps its amount itself.
    private static final class_2940<Float> BREATH = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);
    // Written from the flight controller during ridden flight; chooses fly up or fly down
    // animations and tilts the rider offset.
    private static final class_2940<Float> FLIGHT_PITCH = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);

    // Stores the controller's turn rate, which getFlightRoll returns and method_5865 uses as a
    // roll angle in degrees.
    private static final class_2940<Float> FLIGHT_TURN_RATE = class_2945.method_12791(
            SiathoraFoxEntity.class,
            class_2943.field_13320);

    private static final String SCALE_KEY = "Scale";
    private static final String SLEEPING_KEY = "Sleeping";
    private static final String BREATH_KEY = "Breath";
    private static final String LIMITS_KEY = "Limits";

    // Same text as SCALE_KEY but written inside the separate Limits compound, so the two entries
    // do not collide.
    private static final String LIMIT_SCALE_KEY = "Scale";
  // Flight speed is movement speed times scale times this factor, e.g. 0.36 × 2.0 × 0.75 = 0.54
  // per input.
  private static final float FLYING_SPEED_MULTIPLIER = 0.75F;
    // Animation ids returned by getCurrentAnimation; ANIMATION_NOTHING marks a layer with nothing
    // to play.
    public static final short ANIMATION_IDLE = 1;
    public static final short ANIMATION_FLY_UP = 2;
    public static final short ANIMATION_FLY_DOWN = 3;
    public static final short ANIMATION_FLY_IDLE = 4;
    public static final short ANIMATION_RIDING = 5;
    public static final short ANIMATION_SLEEPING = 7;
    public static final short ANIMATION_WALKING = 8;
    public static final short ANIMATION_NOTHING = 9;
    public static final short ANIMATION_BREATH_ATTACK = 10;

    public static final byte ANIMATION_LAYER_BODY = 0;
    public static final byte ANIMATION_LAYER_LEGS = 1;
    public static final byte ANIMATION_LAYER_HEAD = 2;
    // The wing layers share index 2 with the head, so a request for any of them goes to the head
    // case and returns the breath attack result.
    public static final byte ANIMATION_LAYER_WINGS_1 = 2;
    public static final byte ANIMATION_LAYER_WINGS_2 = 2;
    public static final byte ANIMATION_LAYER_WINGS_3 = 2;
    public static final byte ANIMATION_LAYER_WINGS_4 = 2;

    // Movement states chosen each server tick in method_5773; the CONTROLLED variants mean a
    // player passenger is steering.
    public static final int MOVEMENT_STATE_WALKING = 1;
    public static final int MOVEMENT_STATE_CONTROLLED = 2;
    public static final int MOVEMENT_STATE_FLYING = 3;
    public static final int MOVEMENT_STATE_FLYING_CONTROLLED = 4;
    public static final int MOVEMENT_STATE_SLEEPING = 5;
    // Server tick counter toward the next regeneration; reset only when health or breath was
    // actually restored.
    private int regenerationCooldown = 0;
    // Set by method_6154 when the rider jumps and consumed on the next ridden movement step in
    // method_49481.
    private boolean nextMovementJump = false;
    private boolean nextMovementLand = false;
    // Position change over the last tick, rotated into the body's frame; updated only on the
    // client, so it stays zero on the server.
    private class_243 clientLocalVelocity = new class_243(0, 0, 0);
    @Nullable
    private FlightController<SiathoraFoxEntity> flightController = null;

    // Starts from the base attributes and overrides four of them; recalculateModifiers later
    // stacks soul-based modifiers on the speed, health and damage values.
    public static class_5132.class_5133 createAttributes()
    {
        return SiathoraEntity
            .createAttributes()
            .method_26868(class_5134.field_23719, 0.36F)
            .method_26868(class_5134.field_23717, 40)
            .method_26868(class_5134.field_23724, 1.8)
            .method_26868(class_5134.field_23721, 4);
    }

    public SiathoraFoxEntity(class_1299<? extends SiathoraEntity> entityType, class_1937 world)
    {
        super(entityType, world);
        // The flight controller is built only on the server; the client reads flight pitch and
        // turn rate from synced data instead.
        if (isServer())
        {
            flightController = new FlightController<>(this);
        }
        this.method_5941(class_7.field_6, 0.0f); // No pathfinding penalty for this node type
    }

    // Returns the animation for one layer. The leg and head layers return right away. The body
    // layer falls through to the movement-state switch, and any other index gives -1. Example
    // while flying: pitch 20 with positive forward local velocity gives FLY_DOWN; pitch -15 gives
    // FLY_UP whatever the velocity; pitch 20 while drifting backward gives FLY_IDLE.
    @Override
    public short getCurrentAnimation(byte layerIndex)
    {
        int movementState = getMovementState();
        switch (layerIndex)
        {
            case ANIMATION_LAYER_BODY:
                // Body animation is chosen from the movement state below
                break;
            case ANIMATION_LAYER_LEGS:
                switch (movementState)
                {
                    case MOVEMENT_STATE_WALKING:
                    case MOVEMENT_STATE_CONTROLLED:
                        return ANIMATION_WALKING;
                    case MOVEMENT_STATE_FLYING:
                    case MOVEMENT_STATE_FLYING_CONTROLLED:
                    case MOVEMENT_STATE_SLEEPING:
                        return ANIMATION_NOTHING;
                }
                // Reached only for a state outside 1 to 5; the body switch below then matches
                // nothing either and the breath fallback decides.
                break;
            case ANIMATION_LAYER_HEAD:
                return getBreathAttackState() > 0 ? ANIMATION_BREATH_ATTACK : ANIMATION_NOTHING;
            default:
                return -1;
        }

        switch (movementState)
        {
            case MOVEMENT_STATE_WALKING:
            case MOVEMENT_STATE_CONTROLLED:
                return ANIMATION_IDLE;
            case MOVEMENT_STATE_FLYING:
            case MOVEMENT_STATE_FLYING_CONTROLLED:
                float pitch = this.getFlightPitch();
                // Takes the z part of the body-frame velocity from method_5773; on the server it
                // is zero, so FLY_DOWN is never chosen there.
                double forwardMovement = clientLocalVelocity.method_10215();
                if (pitch > 12 && forwardMovement > 0)
                {
                    return ANIMATION_FLY_DOWN;
                }
                else if (pitch < -12)
                {
                    return ANIMATION_FLY_UP;
                }
                return ANIMATION_FLY_IDLE;
            case MOVEMENT_STATE_SLEEPING:
                return ANIMATION_SLEEPING;
        }

        // Handle attack
        return getBreathAttackState() > 0 ? ANIMATION_BREATH_ATTACK : ANIMATION_NOTHING;
    }

    public int getMovementState()
    {
        return this.field_6011.method_12789(MOVEMENT_STATE);
    }
  
    private void setMovementState(int state) {
        this.field_6011.method_12778(MOVEMENT_STATE, state);
    }

    public class_243 getClientLocalVelocity()
    {
        return clientLocalVelocity;
    }

    /**
     * Gets the scale modifier, scale limits don't affect this
     * @return Modifier to the default scale
     */
    public float getScaleModifier() {
        return this.field_6011.method_12789(SCALE);
    }

    public float getDamageModifier() {
        return this.field_6011.method_12789(DAMAGE_MULTIPLIER);
    }

    public float getSpeedModifier() {
        return this.field_6011.method_12789(SPEED_MULTIPLIER);
    }

    public float getMaxHealthModifier() {
        return this.field_6011.method_12789(MAX_HEALTH_MULTIPLIER);
    }

    // A change here reaches method_5674, which refreshes the entity's dimensions.
    public void setScaleModifier(float scale) {
        this.field_6011.method_12778(SCALE, scale);
    }

    public void setDamageModifier(float damage) {
        this.field_6011.method_12778(DAMAGE_MULTIPLIER, damage);
    }

    public void setSpeedModifier(float speed) {
        this.field_6011.method_12778(SPEED_MULTIPLIER, speed);
    }

    public void setMaxHealthModifier(float max) {
        this.field_6011.method_12778(MAX_HEALTH_MULTIPLIER, max);
    }

    // Grows with hostile souls through the inherited getScaledValue, while the breath pool itself
    // grows with boss-like souls in getMaxBreath.
    @Override
    public float getBreathDamagePerSecond() {
        return getScaledValue(SoulType.HOSTILE, 0.3F, 0, 240);
    }

    @Override
    public float getCurrentBreath() {
        return this.field_6011.method_12789(BREATH);
    }

    @Override
    public void consumeBreath(float amount) {
        this.field_6011.method_12778(BREATH, getCurrentBreath() - amount);
    }

    @Override
    public void regenerateBreath(float amount) {
        this.field_6011.method_12778(BREATH, getCurrentBreath() + amount);
    }

    @Override
    public float getMaxBreath() {
        return getScaledValue(SoulType.BOSS_LIKE, 0.3F, 0, 90);
    }

    @Override
    public int getBreathAttackState() {
        return this.field_6011.method_12789(BREATH_ATTACK_STATE);
    }

    @Override
    public void setBreathAttackingState(int state) {
        this.field_6011.method_12778(BREATH_ATTACK_STATE, state);
    }

    public boolean isFlying() {
        return this.field_6011.method_12789(IS_FLYING);
    }

    // method_5773 calls this every server tick, so the early return keeps the flight controller
    // reset and the fall distance reset from running unless the flag really changes.
    private void setFlying(boolean flying) {
        if (flying == isFlying())
        {
            return;
        }
        this.field_6011.method_12778(IS_FLYING, flying);
        this.flightController.resetForState(flying);
        this.field_6017 = 0; // Reset fall distance whenever we toggle flying
    }

    public boolean isFoxSleeping() {
        return this.field_6011.method_12789(IS_SLEEPING);
    }

    public boolean isNotSleeping() {
        return !isFoxSleeping();
    }

    private void setFoxSleeping(boolean sleeping) {
        this.field_6011.method_12778(IS_SLEEPING, sleeping);
    }

    private void toggleSleeping() {
        setFoxSleeping(!isFoxSleeping());
    }

    public float getFlightPitch() {
        return this.field_6011.method_12789(FLIGHT_PITCH);
    }

    public float getFlightRoll() {
        return this.field_6011.method_12789(FLIGHT_TURN_RATE);
    }

    // The 1.3 threshold matches canBeRidden and the tail checks, so a fox big enough to ride can
    // also fly and shows the large tail.
    public boolean canFly() {
        return getScaleModifier() >= 1.3f;
    }

    @Override
    public int getMaxEssence() {
        // The scaled float is truncated toward zero by the int cast.
        return (int)getScaledValue(SoulType.PASSIVE, 0, 400, 6000);
    }

    @Override
    public int getEssenceRegen() {
        return 1;
    }

    // super runs first so the base keys exist; multipliers start at 1 (no change), the scale limit
    // at -1 (no cap), and the state at walking.
    protected void method_5693(@NotNull class_2945.class_9222 builder) {
        super.method_5693(builder);

        builder.method_56912(SCALE, 1F);
        builder.method_56912(MAX_HEALTH_MULTIPLIER, 1F);
        builder.method_56912(SPEED_MULTIPLIER, 1F);
        builder.method_56912(DAMAGE_MULTIPLIER, 1F);
        builder.method_56912(LIMIT_SCALE, -1F);
        builder.method_56912(MOVEMENT_STATE, MOVEMENT_STATE_WALKING);
        builder.method_56912(IS_FLYING, false);
        builder.method_56912(IS_SLEEPING, false);
        builder.method_56912(FLIGHT_PITCH, 0f);
        builder.method_56912(FLIGHT_TURN_RATE, 0f);
        builder.method_56912(BREATH, 0F);
        builder.method_56912(BREATH_ATTACK_STATE, 0);
    }

    @Override
    public float protectRange() {
        // Grows with both size and speed, e.g. scale 2.0 and speed 1.5 give 3 × 2 × 1.5 = 9.
        return 3.0F * this.getScaleModifier() * this.getSpeedModifier();
    }
    // Ticks between regenerations; multiplier 1 gives 40, multiplier 4 gives 10.
    public float getRegenerationInterval() {
        return 40F / getMaxHealthModifier();
    }

    // Together with the interval the rate grows with the square of the multiplier: multiplier 1
    // heals 0.5 per 40 ticks, multiplier 4 heals 2 per 10 ticks, sixteen times faster.
    public float getRegenerationAmount() {
        return 0.5F * getMaxHealthModifier();
    }

    // Size used for dimensions, rider offset and mouth position. Base 1 with scale modifier 5
    // gives 5 uncapped, or 3 with a limit of 3.
    @Override
    public float method_55693() {
        Float scaleLimit = this.field_6011.method_12789(LIMIT_SCALE);
        if (scaleLimit <= 0)
        {
            return super.method_55693() * getScaleModifier();
        }
        return Math.min(scaleLimit, super.method_55693() * getScaleModifier());
    }

    @Override
    public float method_49476()
    {
        // Scales the inherited value by the scale modifier and then adds a fixed 0.6 that does not
        // scale.
        return super.method_49476() * getScaleModifier() + 0.6F;
    }

    // Runs on both sides whenever a tracked value changes, so a synced scale also resizes the
    // client's copy.
    public void method_5674(class_2940<?> data)
    {
        if (SCALE.equals(data))
        {
            this.method_18382(); // Refresh the size
        }
        super.method_5674(data);
    }

    @Override
    protected void method_5959()
    {
        // Lower numbers win. Follow, breath and the two numbered attack goals are wrapped so they
        // run only while awake, and essence offering has no such check. In the target selector,
        // tracking whoever attacks the overseer comes first and the aggressive player and
        // living-entity targets come last.
        super.method_5959();
        this.field_6201.method_6277(1, new ConditionalGoal(this::canFollow, new CourseOverseerGoal(this, 1.2F, 3.0F, 24.0F)));
        this.field_6201.method_6277(2, new ConditionalGoal(this::canFollow, new FollowOverseerGoal(this, false)));
        this.field_6201.method_6277(3, new ConditionalGoal(this::isNotSleeping, new DragonBreathGoal(this)));
        this.field_6201.method_6277(4, new ConditionalGoal(this::isNotSleeping, new class_1359(this, 0.4f)));
        this.field_6201.method_6277(5, new ConditionalGoal(this::isNotSleeping, new class_1366(this, 1.2, true)));
        this.field_6201.method_6277(6, new OfferEssenceToAltarGoal(this));
        this.field_6201.method_6277(7, new ConditionalGoal(this::isNotSleeping, new LookAtEntityGoalConditional(this, class_1657.class, 8.0F, this::shouldLookAtEntity)));
        this.field_6201.method_6277(8, new ConditionalGoal(this::isNotSleeping, new LookAroundGoalConditional(this, this::shouldLookAround)));
        this.field_6185.method_6277(1, new SiathoraTrackOverseerAttackerGoal(this));
        this.field_6185.method_6277(2, new AttackWithOverseerGoal(this));
        this.field_6185.method_6277(3, new SiathoraDefendOverseerGoal(this, 20, true, true));
        this.field_6185.method_6277(4, new class_1399(this).method_6318());
        this.field_6185.method_6277(5, new SiathoraAggressiveTargetGoal<>(this, class_1657.class));
        this.field_6185.method_6277(6, new SiathoraAggressiveTargetGoal<>(this, class_1309.class));
    }

    @Override
    public void writeSiathoraData(class_2487 nbt)
    {
        // Only scale, sleep, breath and the scale limit are written; damage, speed and health
        // multipliers are rebuilt from souls on read.
        super.writeSiathoraData(nbt);
        nbt.method_10548(SCALE_KEY, this.getScaleModifier());
        nbt.method_10556(SLEEPING_KEY, this.isFoxSleeping());
        nbt.method_10548(BREATH_KEY, this.getCurrentBreath());
        class_2487 limits = new class_2487();
        limits.method_10548(LIMIT_SCALE_KEY, this.method_5841().method_12789(LIMIT_SCALE));
        nbt.method_10566(LIMITS_KEY, limits);
    }

    @Override
    public void readSiathoraData(class_2487 nbt)
    {
        // Values are applied only when their key exists, so missing entries keep the current
        // tracked values.
        super.readSiathoraData(nbt);
        if (nbt.method_10545(SCALE_KEY))
        {
            this.setScaleModifier(nbt.method_10583(SCALE_KEY));
        }
        if (nbt.method_10545(SLEEPING_KEY))
        {
            this.setFoxSleeping(nbt.method_10577(SLEEPING_KEY));
        }
        if (nbt.method_10545(BREATH_KEY))
        {
            this.field_6011.method_12778(BREATH, nbt.method_10583(BREATH_KEY));
        }
        if (nbt.method_10573(LIMITS_KEY, 10)) // Compound
        {
            class_2487 limits = nbt.method_10562(LIMITS_KEY);
            // A Limits compound without a Scale entry resets the limit to -1, meaning no cap.
            this.method_5841().method_12778(LIMIT_SCALE, limits.method_10545(LIMIT_SCALE_KEY) ? limits.method_10583(LIMIT_SCALE_KEY) : -1F);
        }

        // Runs after all reads, so the Scale just read is replaced by the value derived from soul
        // totals, and on the server the attribute modifiers are rebuilt.
        recalculateModifiers();
    }

    @Override
    protected void readLegacyData(class_2487 nbt)
    {
        // The legacy layout carries only scale and sleep; breath and limits keep their current
        // values.
        super.readLegacyData(nbt);
        if (nbt.method_10545(SCALE_KEY))
        {
            this.setScaleModifier(nbt.method_10583(SCALE_KEY));
        }
        if (nbt.method_10545(SLEEPING_KEY))
        {
            this.setFoxSleeping(nbt.method_10577(SLEEPING_KEY));
        }
        recalculateModifiers();
    }

    @SuppressWarnings("resource")
    @Override
    protected class_1269 method_5992(@NotNull class_1657 player, @NotNull class_1268 hand)
    {
        // Acts only for the main hand on the server with an empty hand. A sneaking overseer
        // toggles sleep while the fox is on the ground with no passengers; otherwise a player
        // allowed to ride wakes it and mounts. super runs in every case afterward.
        if (hand == class_1268.field_5808 && player instanceof class_3222 serverPlayer)
        {
            class_1799 stack = serverPlayer.method_5998(hand);
            if (stack.method_7960())
            {
                if (player.method_5715() && isOverseer(player) && this.method_24828() && !this.method_5782())
                {
                    toggleSleeping();
                }
                else if (this.canBeRidden(player))
                {
                    if (isFoxSleeping())
                    {
                        setFoxSleeping(false);
                    }
                    putPlayerOnBack(player);
                }
            }
        }
        return super.method_5992(player, hand);
    }

    @Override
    public short getMarkId() {
        return MARK_SIATHORA_FOX_ID;
    }

    @Override
    public int getMaxSouls() {
        // The config value is cast to Integer, so a value stored as another type throws
        // ClassCastException here.
        return (Integer) Config.INSTANCE.getValue("siathora/fox/maxSouls");
    }

    @Override
    public float minFollowRange() {
        // Follow ranges scale with size, e.g. scale 2 gives a minimum of 16 and a maximum of 80
        // with maxFollowRange.
        return 8.0F * getScaleModifier();
    }

    @Override
    public float maxFollowRange() {
        return 40.0F * getScaleModifier();
    }

    public boolean canFollow() {
        return !this.isFoxSleeping();
    }


    @Override
    protected void handleSoulsAddition()
    {
        super.handleSoulsAddition();
        // Recalculation runs before healing so the cap below already uses the new max health.
        recalculateModifiers();
        // Heals health gain per soul times the last batch size, capped at max health, e.g. gain 2
        // with 3 souls adds 6.
        float healAmount = this.getSoulHealthGain() * lastSoulAmount;
        this.method_6033(Math.min(method_6032() + healAmount, method_6063()));
    }

    @Override
    public SoulType getRiamphurSoulType()
    {
        return SoulType.NONE;
    }

    @Override
    public void setRiamphurSoulType(SoulType soulType)
    {
        // This entity doesn't want to store other's souls
    }

    // Each soul type drives one stat: hostile for damage, player for health, passive for speed,
    // and the overall total for scale. Setting the scale also resizes the entity through
    // method_5674.
    private void recalculateModifiers()
    {
        this.setDamageModifier(getScaledValue(SoulType.HOSTILE, 0.0F, 1.0F, MAX_DAMAGE_MULTIPLIER));
        this.setMaxHealthModifier(getScaledValue(SoulType.PLAYER, 0.0F, 1.0F, MAX_STAT_HEALTH_MULTIPLIER));
        this.setSpeedModifier(getScaledValue(SoulType.PASSIVE, 0.0F, 1.0F, MAX_SPEED_MULTIPLIER));
        this.setScaleModifier(getTotalScaledValue(0.0F, 1.0F, MAX_SCALE));
        // Only update attribute modifiers on the server side
        if (this.isServer()) {
            this.updateAttributeModifiers();
        }
    }

    // Each modifier is removed by id before being re-added, so repeated calls replace the old one
    // instead of stacking it. A multiplier m is added as m − 1, so 1.0 adds nothing and is
    // skipped, and 2.5 adds 1.5.
    private void updateAttributeModifiers()
    {
        class_1324 speedAttribute = this.method_5996(class_5134.field_23719);
        class_1324 healthAttribute = this.method_5996(class_5134.field_23716);
        class_1324 damageAttribute = this.method_5996(class_5134.field_23721);
        final class_2960 SPEED_MODIFIER_ID = Siathora.id("speed_modifier");
        final class_2960 HEALTH_MODIFIER_ID = Siathora.id("health_modifier");
        final class_2960 DAMAGE_MODIFIER_ID = Siathora.id("damage_modifier");
        if (speedAttribute != null)
        {
            speedAttribute.method_6200(SPEED_MODIFIER_ID);
            if (this.getSpeedModifier() != 1.0F)
            {
                speedAttribute.method_26837(new class_1322(SPEED_MODIFIER_ID, this.getSpeedModifier() - 1.0, class_1322.class_1323.field_6331));
            }
        }
        if (healthAttribute != null)
        {
            // Health keeps its fraction of the maximum across the change, e.g. 30 of 40 becomes 60
            // when the maximum rises to 80; the positive check avoids dividing by zero.
            float oldHealth = this.method_6032();
            float oldMaxHealth = this.method_6063();
            healthAttribute.method_6200(HEALTH_MODIFIER_ID);
            if (this.getMaxHealthModifier() != 1.0F)
            {
                healthAttribute.method_26837(new class_1322(HEALTH_MODIFIER_ID, this.getMaxHealthModifier() - 1.0, class_1322.class_1323.field_6331));
            }
            float newMaxHealth = this.method_6063();
            if (oldMaxHealth > 0.0F) {
                this.method_6033((oldHealth / oldMaxHealth) * newMaxHealth);
            }
        }
        if (damageAttribute != null)
        {
            damageAttribute.method_6200(DAMAGE_MODIFIER_ID);
            if (this.getDamageModifier() != 1.0F)
            {
                damageAttribute.method_26837(new class_1322(DAMAGE_MODIFIER_ID, this.getDamageModifier() - 1.0, class_1322.class_1323.field_6331));
            }
        }
    }

    public float getSoulHealthGain()
    {
        // Health restored per soul in handleSoulsAddition, driven by player souls.
        return getScaledValue(SoulType.PLAYER, 0, 1, 20f);
    }

    @Override
    public boolean method_5643(@NotNull class_1282 source, float amount)
    {
        // The two listed damage types are cut to 1%, then any hit under 0.3 is rejected with
        // false: 20 of those types becomes 0.2 and is ignored, while 50 becomes 0.5 and passes on.
        if (source.method_49708(class_8111.field_42345) || source.method_49708(class_8111.field_42342))
        {
            amount *= 0.01F; // Only 1% damage from these two damage types
        }
        if (amount < 0.3F)
        {
            return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public float method_6029()
    {
        // Returns the attribute value with the soul speed modifier included, which ridden jumps
        // and flight speed both build on.
        return (float) this.method_45325(class_5134.field_23719);
    }

    protected boolean canBeRidden(class_1657 entity)
    {
        // Same 1.3 scale threshold as canFly, and only for the overseer.
        return isOverseer(entity) && getScaleModifier() >= 1.3f;
    }

    protected class_241 getRotationsFromRider(class_1309 primaryPassenger)
    {
        // Rider pitch is halved and yaw copied, e.g. a rider looking 40 degrees down tilts the fox
        // 20 degrees.
        return new class_241(primaryPassenger.method_36455() * 0.5F, primaryPassenger.method_36454());
    }

    @Override
    public boolean method_17326()
    {
        // Adds having an overseer as a further reason for true, on top of the inherited rule.
        return super.method_17326() || this.hasOverseer();
    }

    public boolean renderTail()
    {
        // Exactly one of renderTail and renderLargeTail is true for any scale, split at 1.3.
        return this.getScaleModifier() < 1.3f;
    }

    public boolean renderLargeTail()
    {
        return this.getScaleModifier() >= 1.3f;
    }

    // While flying, movement is applied in method_49481 through method_5784, so the inherited
    // travel logic must not move the entity a second time.
    @Override
    public void method_6091(class_243 movementInput)
    {
        // Flight movement is handled separately, skip vanilla handling while flying
        if (isFlying())
        {
            return;
        }
        super.method_6091(movementInput);
    }

    public void updateFlyVelocity(float speed, class_243 movementInput) {
        class_243 velocityInput = movementInputToVelocity(movementInput, speed, this.method_36454());
        // Keeps 10% of the current velocity and adds the new input, e.g. old x 1.0 plus input 0.5
        // gives 0.6.
        this.method_18799(this.method_18798().method_1021(0.1F).method_1019(velocityInput));
    }
    // Converts local input to world velocity. The squared length is tested against a tiny bound to
    // return zero, input longer than 1 is normalized, and the result is scaled by speed and
    // rotated by yaw in degrees. Yaw 90 with input (0, 0, 1) and speed s gives (-s, 0, 0).
    protected static class_243 movementInputToVelocity(@NotNull class_243 movementInput, float speed, float yaw) {
        double inputLength = movementInput.method_1027();
        if (inputLength < 1.0E-7) {
            return class_243.field_1353;
        } else {
            class_243 scaledInput = (inputLength > 1.0 ? movementInput.method_1029() : movementInput).method_1021(speed);
            float sinYaw = class_3532.method_15374(yaw * 0.017453292F);
            float cosYaw = class_3532.method_15362(yaw * 0.017453292F);
            return new class_243(scaledInput.field_1352 * cosYaw - scaledInput.field_1350 * sinYaw, scaledInput.field_1351, scaledInput.field_1350 * cosYaw + scaledInput.field_1352 * sinYaw);
        }
    }

    @Override
    public boolean method_5787()
    {
        // While flying only the server reports true, matching where the flight controller exists.
        return this.isFlying() ? this.isServer() : super.method_5787();
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public void method_5773()
    {
        super.method_5773();
        // Server branch: with a player rider, flight lasts until canLand and starts on the ground
        // when canTakeOff allows. Without a rider, sleeping forces walking-ground behavior, flight
        // is dropped at once, and a grounded fox with enough clearance enters FLYING.
        if (this.method_37908() instanceof class_3218)
        {
            // Server worlds
            int newState;
            if (this.hasLocalControllingPassenger())
            {
                // We are being controlled
                if (this.isFlying())
                {
                    if (this.canLand())
                    {
                        newState = MOVEMENT_STATE_CONTROLLED;
                        this.method_5875(false);
                        setFlying(false);
                    }
                    else
                    {
                        newState = MOVEMENT_STATE_FLYING_CONTROLLED;
                        this.method_5875(true);
                        setFlying(true);
                    }
                }
                else
                {
                    if (this.canTakeOff())
                    {
                        newState = MOVEMENT_STATE_FLYING_CONTROLLED;
                        this.method_5875(true);
                        setFlying(true);
                    }
                    else
                    {
                        newState = MOVEMENT_STATE_CONTROLLED;
                        this.method_5875(false);
                        setFlying(false);
                    }
                }
            }
            else if (isFoxSleeping())
            {
                newState = MOVEMENT_STATE_SLEEPING;
                this.method_5875(false);
                setFlying(false);
            }
            else if (isFlying())
            {
                // Set it to walking no matter what, so that it lands
                newState = MOVEMENT_STATE_WALKING;
                this.method_5875(false);
                setFlying(false);
            }
            else
            {
                if (canTakeOff())
                {
                    newState = MOVEMENT_STATE_FLYING;
                    this.method_5875(false);
                    setFlying(true);
                }
                else
                {
                    newState = MOVEMENT_STATE_WALKING;
                    this.method_5875(false);
                    setFlying(false);
                }
            }
            setMovementState(newState);
            // Regeneration happens only while alive. The cooldown keeps counting at full health
            // and breath, so the next deficit is restored right away.
            if (this.method_5805()) {
                regenerationCooldown++;
                boolean regenerated = false;
                if (regenerationCooldown >= getRegenerationInterval()) {
                    if (method_6032() < method_6063())
                    {
                        method_6025(getRegenerationAmount());
                        regenerated = true;
                    }
                    if (getCurrentBreath() < getMaxBreath())
                    {
                        // Only regenerate to max amount, not too much
                        float amount = Math.min(getRegenerationAmount(), getMaxBreath() - getCurrentBreath());
                        regenerateBreath(amount);
                        regenerated = true;
                    }
                }
                if (regenerated)
                {
                    regenerationCooldown = 0;
                }
            }
        }
        // Client branch: the previous-tick position gives a world delta, which is rotated by the
        // body yaw so animation can tell forward flight from backward.
        if (this.method_37908().field_9236) {
            double deltaX = this.method_23317() - this.field_6014;
            double deltaY = this.method_23318() - this.field_6036;
            double deltaZ = this.method_23321() - this.field_5969;
            class_243 deltaPos = new class_243(deltaX, deltaY, deltaZ);
            this.clientLocalVelocity = deltaPos.method_1024((float) Math.toRadians(this.field_6283));
        }
    }

    @Override
    protected void method_49481(class_1657 player, class_243 input)
    {
        super.method_49481(player, input);
        var rotations = getRotationsFromRider(player);
        // In flight only the pitch follows the rider here, because yaw comes from the flight
        // controller below; on the ground yaw, body and head all follow the rider.
        if (isFlying())
        {
            this.method_36457(rotations.field_1343);
        }
        else
        {
            this.method_5710(rotations.field_1342, rotations.field_1343);
            this.field_6241 = this.field_6283 = this.field_5982 = this.method_36454();
        }

        float speed;
        // Ridden flight returns early, so a pending jump flag is neither used nor cleared while
        // flying.
        if (isFlying() && player instanceof FlightControlsDuck duck)
        {
            assert flightController != null;
            this.method_5875(true);

            FlightControls controls = duck.siathora$getFlightControls();
            // The two numeric arguments go to the controller unexplained here; its direction,
            // pitch and yaw then set rotation, and the move is applied directly.
            flightController.updateInput(controls, 30f / 400f, 0.42F);
            Vector3f dir = flightController.getDirection();
            float pitch = flightController.getPitch();
            float yaw = flightController.getYaw();

            this.method_5710(yaw, pitch);
            this.field_6241 = this.field_6283 = this.field_5982 = this.method_36454();

            updateFlyVelocity(this.method_6029() * getScaleModifier() * FLYING_SPEED_MULTIPLIER, new class_243(dir));
            this.method_5784(class_1313.field_6308, this.method_18798());
            // Pitch and turn rate are synced so the client can pick flight animations and tilt the
            // rider offset.
            this.field_6011.method_12778(FLIGHT_PITCH, pitch);
            this.field_6011.method_12778(FLIGHT_TURN_RATE, flightController.getTurnRate());

            return;
        }

        // A pending jump fires only on the ground, with speed = movement speed × scale × 1.5; the
        // flag is cleared either way, so a jump pressed in the air is dropped.
        if (this.method_5787())
        {
            if (this.method_24828() && nextMovementJump)
            {
                speed = this.method_6029() * this.getScaleModifier() * 1.5F;
                this.executeRiderJump(speed, input);
            }
            nextMovementJump = false;
        }
    }

    // Places a player passenger above the fox, shifted forward with size and tilted by flight
    // pitch, roll and yaw. Only player passengers are positioned here.
    protected void method_5865(class_1297 passenger, class_1297.class_4738 positionUpdater)
    {
        if (passenger instanceof class_1657 playerEntity)
        {
            double verticalPos = this.method_23318() + this.getMountedHeightOffset(playerEntity);

            float scale = method_55693();
            // Scale 3 gives a forward shift of 0.96, and scale 1 gives none.
            double forwardOffset = (scale - 1) * 0.48;
            float yaw = (float) Math.toRadians(this.method_36454());
            float pitch = 0;
            float roll = 0;

            if (isFlying()) {
                pitch = (float) Math.toRadians(this.getFlightPitch());
                roll = (float) Math.toRadians(getFlightRoll());
            }

            double offsetX = 0;      // Lateral movement (X axis)
            double offsetY = 0;      // Vertical movement (Y axis)
            double offsetZ = forwardOffset; // Longitudinal movement (Z axis)

            // shift for pitch
            if (pitch != 0) {
                // With offsetY starting at zero, pitch moves the seat down by a fifth of the sine
                // and shortens the forward offset to the average of cosine and 1. At 30 degrees,
                // 0.96 forward becomes about -0.096 vertical and 0.896 forward.
                double tempY = offsetY * Math.cos(pitch) - offsetZ * Math.sin(pitch) * 0.2;
                double tempZ = offsetY * Math.sin(pitch) + offsetZ * (Math.cos(pitch) + 1) * 0.5;
                offsetY = tempY;
                offsetZ = tempZ;
            }

            // shift for roll
            if (roll != 0) {
                // With offsetX starting at zero, roll only adds a sideways shift proportional to
                // offsetY, sine of roll and the uncapped scale modifier, so it is zero whenever
                // pitch is zero.
                double tempX = offsetX * Math.cos(roll) - offsetY * Math.sin(roll) * -0.3F * getScaleModifier();
                offsetX= tempX;
            }

            // shift for yaw
            if (yaw != 0) {
                // Standard rotation of the local offset around the vertical axis by yaw.
                double tempX = offsetX * Math.cos(yaw) - offsetZ * Math.sin(yaw);
                double tempZ = offsetX * Math.sin(yaw) + offsetZ * Math.cos(yaw);
                offsetX = tempX;
                offsetZ = tempZ;
            }
            positionUpdater.accept(passenger,
                this.method_23317() + offsetX,
                verticalPos + offsetY,
                this.method_23321() + offsetZ);
        }
    }

    // Saddle height scales with the fox and subtracts half the player's scale, e.g. fox 2 and
    // player 1 give 1.875 − 0.5 = 1.375.
    public double getMountedHeightOffset(class_1657 playerEntity) {
        float blockHeight = 0.9375F;
        float playerBlockSitHeight = 0.5F;
        //noinspection DataFlowIssue
        return blockHeight * method_55693() - playerBlockSitHeight * playerEntity.method_55693();
    }

    // Breath origin relative to the entity: 0.8125 up and 0.75 ahead in body yaw, all times size.
    // Yaw 0 gives (0, 0.8125, 0.75); yaw 90 gives about (-0.75, 0.8125, 0); scale 2 doubles it.
    @Override
    public class_243 getRelativeMouthPosition() {
        float yOffset = 0.8125F;
        float zOffset = 0.75F;
        float yawRadians = -(float) Math.toRadians(this.field_6283);
        float rotatedX = (float) (zOffset * Math.sin(yawRadians));
        float rotatedZ = (float) (zOffset * Math.cos(yawRadians));
        class_243 offset = new class_243(rotatedX, yOffset, rotatedZ);
        return offset.method_1021(method_55693());
    }
    public boolean hasLocalControllingPassenger()
    {
        return this.getControllingPassenger() != null;
    }

    // Only the first passenger can control, and only if it is a player; any other passenger gives
    // null.
    @Nullable
    public class_1657 getControllingPassenger()
    {
        List<class_1297> passengers = this.method_5685();
        if (passengers.isEmpty())
        {
            return null;
        }

        class_1297 passenger = passengers.get(0);
        if (passenger instanceof class_1657 player)
        {
            return player;
        }
        return null;
    }

    // JumpingMount
    public void method_6154(int strength)
    {
        nextMovementJump = true;
    }

    public boolean method_6153()
    {
        // Jumping is offered only when not flying.
        return !isFlying();
    }

    @Override
    protected float method_23313()
    {
        // Multiplier used by executeRiderJump; at 1.0 the jump power equals the speed passed in.
        return 1.0F;
    }

    @Override
    public void method_6155(int height)
    {
        
    }

    public void method_6156()
    {

    }

    protected void executeRiderJump(float speed, class_243 movementInput)
    {
        // Vertical velocity is replaced by speed plus method_37416 while horizontal velocity is
        // kept; forward input also adds a 0.4 push along the current yaw.
        double jumpPower = (double)(speed * 1.0F) * (double)this.method_23313();
        double jumpY = jumpPower + method_37416();
        class_243 velocity = this.method_18798();
        this.method_18800(velocity.field_1352, jumpY, velocity.field_1350);

        if (movementInput.field_1350 > 0.0)
        {
            float sinYaw = class_3532.method_15374(this.method_36454() * 0.017453292F);
            float cosYaw = class_3532.method_15362(this.method_36454() * 0.017453292F);
            this.method_18799(this.method_18798().method_1031(-0.4F * sinYaw * 1.0F, 0.0, 0.4F * cosYaw * 1.0F));
        }

        this.field_6007 = true;
    }

    // A non-overseer rider gets zero input. Sideways input is halved, and on the ground backward
    // input is multiplied by 0.18 and forward by 0.58, e.g. full forward gives 0.58; in the air
    // forward passes unchanged.
    protected class_243 method_49482(class_1657 player, class_243 input)
    {
        if (!isOverseer(player))
            return class_243.field_1353;
        float sideways = player.field_6212 * 0.5F;
        float forward = player.field_6250;
        if (this.method_24828())
        {
            if (forward <= 0.0F)
                forward *= 0.18F;
            else
                forward *= 0.58F;
        }

        return new class_243(sideways, 0.0, forward);
    }

    protected void putPlayerOnBack(class_1657 player)
    {
        // Mounting happens only on the server, and the rider's yaw is aligned first so they start
        // facing the same way as the fox.
        if (player != null && isOverseer(player))
        {
            if (this.isServer())
            {
                // Align the rider's yaw with the fox
                player.method_36456(this.method_36454());
                player.method_5804(this);
            }
        }
    }

    @Override
    public boolean method_5874(class_3218 world, class_1309 entity)
    {
        // A kill from a SoulAccessor moves one soul of its type if CanAcceptSouls returns
        // non-zero, then clears the victim's type so it cannot be taken again. method_41329 and
        // the death-drop skip run for any SoulAccessor victim, whether or not a soul was taken.
        if(super.method_5874(world, entity)) {
            if(entity instanceof SoulAccessor accessor) {
                SoulType soulType = accessor.getRiamphurSoulType();
                if (CanAcceptSouls(soulType, null) != 0) {
                    addSouls(soulType, 1,  true);
                    accessor.setRiamphurSoulType(SoulType.NONE);
                }
                entity.method_41329();
                if (entity instanceof ShouldSkipDeathDrop drop) { drop.siathora$skipDeathDrop(); }
            }
            return true;
        }
        return false;
    }

    // Checks blocks straight down from the entity's position for an upward-facing supporting
    // surface. The loop runs while i < distance, so 2.0 checks offsets 0 and 1, and 2.4 checks 0,
    // 1 and 2.
    public boolean isVerticallyNearBlock(float distance)
    {
        class_2338 blockPos = method_24515();
        for (int i = 0; i < distance; i++) {
            class_1937 world = method_37908();
            class_2338 newPos = blockPos.method_10087(i);
            class_2680 state = world.method_8320(newPos);
            if (state.method_30368(world, newPos, class_2350.field_11036, class_5431.field_25823)) {
                return true;
            }
        }
        return false;
    }

    public boolean canLand()
    {
        // At least two blocks are checked, e.g. scale 5 gives 3.0 and checks three.
        return isVerticallyNearBlock(Math.max(2F, 0.6F * this.getScaleModifier()));
    }

    public boolean canTakeOff()
    {
        // Needs the flight scale and clear space beneath, e.g. scale 1.3 gives 2.08 and checks
        // three blocks down.
        return canFly() && !isVerticallyNearBlock(1.6F * this.getScaleModifier());
    }

    private boolean shouldLookAtEntity(class_1309 entity)
    {
        // Looking goals run only while nothing is riding.
        return !method_5782();
    }

    private boolean shouldLookAround()
    {
        return !method_5782();
    }

    @Override
    public boolean canProtectRider(class_3222 player, class_1282 source)
    {
        // Protection applies only when the rider is the overseer.
        return this.isOverseer(player);
    }

    @Override
    public float modifyPlayerDamageAmount(class_3222 player, class_1282 source, float originalAmount)
    {
        // One damage type to a protected rider is cancelled; all other damage passes unchanged.
        if (source.method_49708(class_8111.field_42345))
        {
            return 0;
        }
        return originalAmount;
    }

    @Override
    public @Nullable class_1309 method_5642()
    {
        // Uses the same first-passenger-player rule as getControllingPassenger.
        return this.getControllingPassenger();
    }
}
