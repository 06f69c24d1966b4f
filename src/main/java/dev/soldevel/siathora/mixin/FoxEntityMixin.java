/*
 * Gives foxes a soul count, a conversion countdown and the UUID of the player who last started a
 * conversion, kept as tracked data and saved under the NBT keys "ConvertProgress", "Souls" and
 * "Accessor". Using a SiathoraEcho item starts a 400-tick countdown and records that player. The
 * countdown drops by one each tick, and on reaching zero in a class_3218 world the fox is replaced
 * by a new SiathoraFoxEntity that gets the recorded UUID as its overseer. A countdown of zero
 * means no conversion is running.
 */
package dev.soldevel.siathora.mixin;

import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;
import dev.soldevel.siathora.common.item.factory.SiathoraEcho;
import dev.soldevel.siathora.ducks.SiathoraConversionDuck;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1321;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4019;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4019.class)
public abstract class FoxEntityMixin extends class_1429 implements SiathoraConversionDuck {
	/**
	 * Registered on class_4019 and given the value 0 in siathora$initDataTracker.
	 */
	@Unique
	private static final class_2940<Integer> SIATHORA$SOULS = class_2945.method_12791(class_4019.class, class_2943.field_13327);
	@Unique
	private static final class_2940<Integer> SIATHORA$CONVERSION_TIME = class_2945.method_12791(class_4019.class, class_2943.field_13327);
	/**
	 * Empty until a player starts a conversion; on load it is filled only when the NBT holds
	 * "Accessor".
	 */
	@Unique
	private static final class_2940<Optional<UUID>> SIATHORA$LAST_ACCESSOR = class_2945.method_12791(class_4019.class, class_2943.field_13313);
	/**
	 * Ticks from interaction to conversion: the tick hook takes the countdown from 400 to 0 on its
	 * 400th decrement.
	 */
	@Unique
	private static final int CONVERSION_TIME = 400;

	protected FoxEntityMixin(class_1299<? extends class_1321> entityType, class_1937 world) {
		super(entityType, world);
	}

	@Override
	@Unique
	public boolean siathora$isConverting() {
		return this.method_5841().method_12789(SIATHORA$CONVERSION_TIME) > 0;
	}

	@Override
	@Unique
	public int siathora$getConversionTime() {
		return this.method_5841().method_12789(SIATHORA$CONVERSION_TIME);
	}

	@Override
	@Unique
	public int siathora$getSouls() {
		return this.method_5841().method_12789(SIATHORA$SOULS);
	}

	@Override
	@Unique
	public void siathora$setConvertionTime(int time) {
		this.method_5841().method_12778(SIATHORA$CONVERSION_TIME, time);
	}

	@Override
	@Unique
	public void siathora$setSouls(int souls) {
		// Nothing in this class changes the count except through this setter, and the count plays
		// no part in conversion.
		this.method_5841().method_12778(SIATHORA$SOULS, souls);
	}

	@Inject(at = @At("RETURN"), method = "initDataTracker")
	public void siathora$initDataTracker(class_2945.class_9222 builder, CallbackInfo ci) {
		builder.method_56912(SIATHORA$SOULS, 0);
		builder.method_56912(SIATHORA$CONVERSION_TIME, 0);
		builder.method_56912(SIATHORA$LAST_ACCESSOR, Optional.empty());
	}

	@Inject(at = @At("RETURN"), method = "readCustomDataFromNbt")
	public void siathora$readCustomDataFromNbt(class_2487 nbt, CallbackInfo ci) {
		this.siathora$setConvertionTime(nbt.method_10550("ConvertProgress"));
		this.siathora$setSouls(nbt.method_10550("Souls"));
		this.method_5841().method_12778(SIATHORA$LAST_ACCESSOR, nbt.method_25928("Accessor") ? Optional.of(nbt.method_25926("Accessor")) : Optional.empty());
	}

	@Inject(at = @At("RETURN"), method = "writeCustomDataToNbt")
	public void siathora$writeCustomDataToNbt(class_2487 nbt, CallbackInfo ci) {
		nbt.method_10569("ConvertProgress", this.siathora$getConversionTime());
		nbt.method_10569("Souls", this.siathora$getSouls());
		if (this.method_5841().method_12789(SIATHORA$LAST_ACCESSOR).isPresent()) {
			nbt.method_25927("Accessor", this.method_5841().method_12789(SIATHORA$LAST_ACCESSOR).get());
		}
	}

	@Inject(at = @At("HEAD"), method = "tick")
	public void siathora$tick(CallbackInfo ci) {
		if (this.siathora$isConverting()) {
			if (this.method_5805()) {
				// The countdown drops wherever this runs, but only a class_3218 world performs the
				// replacement.
				this.siathora$setConvertionTime(this.siathora$getConversionTime() - 1);
				if (this.method_37908() instanceof class_3218) {
					if (this.siathora$getConversionTime() <= 0) {
						// The countdown is cleared first, so if the created entity is not a
						// SiathoraFoxEntity and the method returns, the fox stays and is no longer
						// converting.
						this.siathora$setConvertionTime(0);
						class_1297 entity = Entities.SIATHORA_FOX.method_5883(this.method_37908());
						if (!(entity instanceof SiathoraFoxEntity siathora)) {
							return;
						}
						class_243 pos = this.method_19538();
						// Places the new entity at the fox's position with y raised by 0.15; x and
						// z are unchanged.
						siathora.method_29495(new class_243(pos.field_1352, pos.field_1351 + 0.15, pos.field_1350));
						if (this.method_5841().method_12789(SIATHORA$LAST_ACCESSOR).isPresent()) {
							siathora.setOverseerUuid(this.method_5841().method_12789(SIATHORA$LAST_ACCESSOR).get());
						}
						Objects.requireNonNull(this.method_37908()).method_8649(siathora);
						this.method_5650(class_1297.class_5529.field_26999);
					}
				}
			}
		}
	}

	@Override
	public class_1269 method_5992(class_1657 player, class_1268 hand) {
		if (this.method_5805() && player instanceof class_3222 owner) {
			class_1799 stack = owner.method_5998(hand);
			if (stack.method_7909() instanceof SiathoraEcho) {
				// A fox that is already converting keeps its countdown, and the item is not used.
				if (this.siathora$isConverting()) {
					return class_1269.field_5811;
				} else {
					// Restarts the countdown at 400 and records this player as the one whose UUID
					// the new entity will receive.
					this.siathora$setConvertionTime(CONVERSION_TIME);
					this.method_5841().method_12778(SIATHORA$LAST_ACCESSOR, Optional.of(player.method_5667()));
					if (!owner.method_7337()) {
						stack.method_7934(1);
					}
					return class_1269.field_5812;
				}
			}
		}
		// Other items, and players that are not class_3222, get the fox's usual interaction.
		return super.method_5992(player, hand);
	}
}
