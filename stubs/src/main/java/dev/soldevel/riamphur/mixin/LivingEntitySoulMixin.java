// Stand-in for the riamphur mod's soul type on living entities: players PLAYER, hostile mobs (of the
// monster spawn group) HOSTILE, other mobs PASSIVE, until set otherwise (BOSS_LIKE, or NONE once the
// soul is taken).
package dev.soldevel.riamphur.mixin;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.SoulAccessor;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_1309.class)
public abstract class LivingEntitySoulMixin extends class_1297 implements SoulAccessor {
    @Unique
    private SoulType riamphur$soulType;

    protected LivingEntitySoulMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public SoulType getRiamphurSoulType() {
        if (riamphur$soulType == null) {
            Object self = this;
            riamphur$soulType = self instanceof class_1657 ? SoulType.PLAYER
                    : method_5864().method_5891() == class_1311.field_6302 ? SoulType.HOSTILE : SoulType.PASSIVE;
        }
        return riamphur$soulType;
    }

    @Override
    public void setRiamphurSoulType(SoulType soulType) {
        this.riamphur$soulType = soulType;
    }
}
