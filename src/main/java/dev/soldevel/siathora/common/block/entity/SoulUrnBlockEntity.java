/*
 * Holds at most one captured creature's saved data for an urn block and moves creatures between
 * the world and that data. putSiathora plays effects from the live entity, captures it with
 * SiathoraDataComponent.from, removes it and then sets the block's ACTIVE property. removeSiathora
 * rebuilds a wolf or fox from the stored type and tag, finds a spot for it, spawns it and clears
 * the data. Each successful change ends with method_5431 and sync, and method_11007 and
 * method_11014 carry currentSiathora through NBT.
 */
package dev.soldevel.siathora.common.block.entity;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.common.block.BlockEntities;
import dev.soldevel.siathora.common.block.Blocks;
import dev.soldevel.siathora.common.block.factory.SoulUrnBlock;
import dev.soldevel.siathora.common.components.Components;
import dev.soldevel.siathora.common.components.SiathoraDataComponent;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.network.packet.s2c.play.SiathoraParticleFlowEffect;
import dev.soldevel.siathora.common.sound.Sounds;
import dev.soldevel.siathora.utils.SoulTypeExtension;

import java.util.Comparator;
import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_14;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4050;
import net.minecraft.class_7;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class SoulUrnBlockEntity extends class_2586 {

    /**
     * Null when the entity was built by the two-argument constructor and nothing has been read or
     * written yet; method_11007 replaces null with an empty component before writing.
     */
    private SiathoraDataComponent currentSiathora;

    public SoulUrnBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
        currentSiathora = SiathoraDataComponent.empty();
    }

    public SoulUrnBlockEntity(class_2338 pos, class_2680 state) {
        super(BlockEntities.SOUL_URN_BLOCK_ENTITY, pos, state);
    }

    /**
     * Treats a null field and an empty component alike, so every guard in this class sees a fresh
     * entity as an empty urn.
     */
    public boolean hasSiathora() {
        return currentSiathora != null && !currentSiathora.isEmpty();
    }

    /**
     * Unlike putSiathora and removeSiathora, this does not call updateBlockState, so the ACTIVE
     * property and the sounds stay as they were.
     */
    public void setData(SiathoraDataComponent data) {
        this.currentSiathora = data;
        method_5431();
        sync();
    }


    /**
     * Returns super's compound with everything method_11007 writes added, so this tag and the
     * saved tag carry the stored component in the same form.
     */
    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        class_2487 nbt = super.method_16887(registryLookup);
        method_11007(nbt, registryLookup);
        return nbt;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);

        // Normalising null here gives writeTo a receiver, so a fresh two-argument entity writes an
        // empty component instead of failing.
        if (currentSiathora == null) {
            currentSiathora = SiathoraDataComponent.empty();
        }
        currentSiathora.writeTo(nbt);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Overwrites the field with whatever readFrom builds from the tag, so loading also drops
        // any data held before.
        currentSiathora = SiathoraDataComponent.readFrom(nbt);
    }

    private void sync() {
        // Runs only with a world and when method_8608 is false; the old and new state passed are
        // the same object, so the block itself does not change and only the flag-2 notification is
        // triggered.
        if (this.field_11863 != null && !this.field_11863.method_8608()) {
            // 2: notify listeners
            field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 2);
        }
    }

    /**
     * Returns null when the urn is occupied or nothing is in range, and throws
     * NullPointerException without a world. The search box is the block's box grown by 8 on every
     * side; with onlyOverseer set, only entities for which isOverseer(player) holds are kept. The
     * nearest is chosen by method_5707 to the block's corner point cast to int, so distances 2.3
     * and 2.9 compare as equal.
     */
    public SiathoraEntity findAvailableSiathora(class_1657 player, boolean onlyOverseer) {
        if (hasSiathora()) {
            return null;
        }

        class_2338 pos = this.method_11016();
        int maxDistance = 8;
        class_238 area = new class_238(pos).method_1014(maxDistance);

        return Objects.requireNonNull(method_10997()).method_8390(SiathoraEntity.class, area, siathora -> !onlyOverseer || siathora.isOverseer(player))
                .stream()
                .min(Comparator.comparing(siathora -> (int) siathora.method_5707(new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260()))))
                .orElse(null);
    }

    /**
     * Returns false with no side effects when occupied, worldless or given null. Order matters:
     * sound and particles use the live entity's position and soul counts, the data is captured
     * before method_5650 removes the entity, and updateBlockState runs after currentSiathora is
     * set so ACTIVE becomes true and the put sound plays.
     */
    public boolean putSiathora(SiathoraEntity siathoraEntity) {
        if (hasSiathora() || method_10997() == null || siathoraEntity == null) {
            return false;
        }

        siathoraEntity.method_5942().method_6340();
        method_10997().method_43128(null, method_11016().method_10263(), method_11016().method_10264(), method_11016().method_10260(), Sounds.SIATHORA_SOULS_MOVING, class_3419.field_15251, 1f, 0.8f);
        spawnAbsorptionParticles(siathoraEntity, method_11016());

        this.currentSiathora = SiathoraDataComponent.from(siathoraEntity);
        //noinspection resource
        siathoraEntity.method_5650(class_1297.class_5529.field_26999);

        updateBlockState();
        method_5431();
        sync();
        return true;
    }

    /**
     * Returns false and keeps the data when the urn is empty, when the stored type is neither 1
     * nor 2, or when the created entity is not a SiathoraEntity; only a successful spawn clears
     * currentSiathora.
     */
    public boolean removeSiathora() {
        if (!hasSiathora()) {
            return false;
        }

        class_1299<?> selectedType = null;

        // Any stored type code other than 1 or 2 leaves selectedType null, which the next check
        // turns into a false return with the data kept.
        switch (currentSiathora.type()) {
            case 1 -> selectedType = Entities.SIATHORA_WOLF;
            case 2 -> selectedType = Entities.SIATHORA_FOX;
        }

        if (selectedType == null) {
            return false;
        }

        class_1297 entity = selectedType.method_5883(method_10997());
        if (entity instanceof SiathoraEntity siathoraEntity) {
            // The stored tag is loaded first and the placement below comes after it, so the spot
            // chosen here is the last position given to the entity.
            siathoraEntity.method_5749(currentSiathora.nbt());

            class_243 outPos = trySpawn(siathoraEntity);

            // After 15 failed tries the creature appears at the urn itself: outPos is the block's
            // corner and the entity goes to the block centre raised by 0.3, e.g. an urn at (10,
            // 64, -3) gives (10.5, 64.3, -2.5).
            if (outPos == null) {
                class_2338 pos = method_11016();
                int x = pos.method_10263();
                int y = pos.method_10264();
                int z = pos.method_10260();
                outPos = new class_243(x, y, z);
                siathoraEntity.method_24203(x + 0.5, y + 0.3, z + 0.5);
            }
            siathoraEntity.method_29495(outPos);

            Objects.requireNonNull(this.method_10997()).method_8649(siathoraEntity);
            method_10997().method_43128(null, method_11016().method_10263(), method_11016().method_10264(), method_11016().method_10260(), Sounds.SIATHORA_SOULS_MOVING, class_3419.field_15251, 1f, 1.5f);
            spawnWithdrawParticles(outPos, method_11016(), siathoraEntity);

            // Cleared only after the entity is in the world, and before updateBlockState, so
            // ACTIVE becomes false and the take sound plays.
            currentSiathora = SiathoraDataComponent.empty();
            updateBlockState();
            method_5431();
            sync();
            return true;
        }

        return false;
    }

    @Override
    public @Nullable class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    /**
     * Returns one urn item carrying the current component under SIATHORA_DATA, so the creature's
     * data travels with the stack; an empty urn gives a stack holding an empty component.
     */
    public class_1799 asItemStack() {
        class_1792 item = Blocks.SOUL_URN.method_8389();
        class_1799 stack = new class_1799(item);
        stack.method_57379(Components.SIATHORA_DATA, this.currentSiathora);
        return stack;
    }

    /**
     * Makes 15 random tries at offsets -5..5 on x and z and -2..2 on y around the urn. The
     * returned point uses the raw block x and z with y raised by 0.3, while trySpawnAt has already
     * moved the entity to the block centre; null means every try failed.
     */
    private class_243 trySpawn(SiathoraEntity entity) {
        class_2338 blockPos = this.method_11016();
        for (int i = 0; i < 15; ++i) {
            int x = getRandomInt(-5, 5);
            int y = getRandomInt(-2, 2);
            int z = getRandomInt(-5, 5);

            class_243 pos = new class_243(blockPos.method_10263() + x, blockPos.method_10264() + y + 0.3, blockPos.method_10260() + z);

            boolean success = this.trySpawnAt(blockPos.method_10263() + x, blockPos.method_10264() + y, blockPos.method_10260() + z, entity);
            if (success) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Refuses any column whose x and z offsets are both under 2, keeping the creature out of the
     * 3x3 columns around the urn at every height: offset (1, -2, -1) is refused, (2, 0, 0) passes.
     * On success the entity is moved to x + 0.5, y, z + 0.5.
     */
    private boolean trySpawnAt(int x, int y, int z, SiathoraEntity entity) {
        class_2338 blockPos = method_11016();
        if (Math.abs((double)x - blockPos.method_10263()) < 2.0 && Math.abs((double)z - blockPos.method_10260()) < 2.0) {
            return false;
        }
        if (!canSpawnAt(new class_2338(x, y, z), entity)) {
            return false;
        }

        entity.method_5808(x + 0.5, y, z + 0.5, 0.0f, 0.0f);
        return true;
    }

    /**
     * Two checks: the path-node type class_14.method_57625 gives for pos must be class_7.field_12,
     * then the entity's box, shifted by the offset from its current block to pos, must pass
     * method_8587, so the spot is tested without moving the entity.
     */
    private boolean canSpawnAt(class_2338 pos, SiathoraEntity entity) {
        class_7 pathNodeType = class_14.method_57625(entity, pos.method_25503());
        if (pathNodeType != class_7.field_12) {
            return false;
        }
        this.field_11863.method_8320(pos.method_10074());
        class_2338 offset = pos.method_10059(entity.method_24515());
        return this.field_11863.method_8587(entity, entity.method_5829().method_996(offset));
    }

    /**
     * max - min + 1 is the count of allowed values; for -5..5 the bound is 11 and adding min
     * shifts the drawn value into the signed range.
     */
    private int getRandomInt(int min, int max) {
        return Objects.requireNonNull(method_10997()).method_8409().method_43048(max - min + 1) + min;
    }

    /**
     * Writes ACTIVE from hasSiathora into the current block state and plays the matching put or
     * take sound; without a world nothing happens. Callers must change currentSiathora first.
     */
    public void updateBlockState() {
        class_1937 world = method_10997();
        if (world != null) {
            class_2680 blockState = world.method_8320(method_11016());
            world.method_8501(method_11016(), blockState.method_11657(SoulUrnBlock.ACTIVE, hasSiathora()));

            if (hasSiathora()) {
                playPutSound();
            } else {
                playTakeSound();
            }
        }
    }

    /**
     * Runs only on a class_3218 world and does nothing for a creature with no souls. The budget is
     * totalSouls / 30, at least 1, split by each type's share and floored at 1 again: 90 souls
     * give 3, so 30 souls of a type send 1 and 60 send 2. Because of the per-type floor, three
     * types of 10 souls each send 3 in total against a budget of 1.
     */
    public void spawnAbsorptionParticles(SiathoraEntity entity, class_2338 potPos) {
        if (this.method_10997() instanceof class_3218 serverWorld) {
            int totalSouls = entity.getTotalSoulCount();

            if (totalSouls == 0) return;

            int particleAmount = Math.max(1, (int)(totalSouls / 30.0));

            for (SoulType type : SoulType.values()) {
                int soulAmount = entity.getSoulCount(type);

                if(soulAmount == 0) continue;

                class_2394 particleEffect = SoulTypeExtension.getParticleEffect(type);

                int amount = Math.max(1, (int)((soulAmount / (double)totalSouls) * particleAmount));

                SiathoraParticleFlowEffect.sendParticleSync(
                        serverWorld,
                        class_243.method_24953(potPos).method_1031(0.0, 0.8, 0.0),
                        entity.method_19538(),
                        particleEffect,
                        true,
                        amount,
                        0.05F,
                        (float) entity.method_24833(class_4050.field_18076).method_995()
                );
            }
        }
    }

    /**
     * Uses the same budget maths as spawnAbsorptionParticles, but the flow ends at endPos, the
     * boolean argument is false and the two float arguments trade places.
     */
    public void spawnWithdrawParticles(class_243 endPos, class_2338 potPos, SiathoraEntity entity) {
        if (this.method_10997() instanceof class_3218 serverWorld) {
            int totalSouls = entity.getTotalSoulCount();

            if (totalSouls == 0) return;

            int particleAmount = Math.max(1, (int)(totalSouls / 30.0));

            for (SoulType type : SoulType.values()) {
                int soulAmount = entity.getSoulCount(type);

                if(soulAmount == 0) continue;

                class_2394 particleEffect = SoulTypeExtension.getParticleEffect(type);

                int amount = Math.max(1, (int)((soulAmount / (double)totalSouls) * particleAmount));

                SiathoraParticleFlowEffect.sendParticleSync(
                        serverWorld,
                        class_243.method_24953(potPos).method_1031(0.0, 0.8, 0.0),
                        endPos,
                        particleEffect,
                        false,
                        amount,
                        (float) entity.method_24833(class_4050.field_18076).method_995(),
                        0.05F
                );
            }
        }
    }

    /**
     * Both sound helpers do nothing without a world and differ only in the sound event;
     * updateBlockState chooses between them.
     */
    public void playPutSound() {
        class_1937 world = method_10997();
        if (world != null) {
            world.method_8396(null, this.method_11016(), class_3417.field_42581, class_3419.field_15245, 0.5F, 0.5F);
        }
    }

    public void playTakeSound() {
        class_1937 world = method_10997();
        if (world != null) {
            world.method_8396(null, this.method_11016(), class_3417.field_42577, class_3419.field_15245, 0.5F, 0.5F);
        }
    }
}
