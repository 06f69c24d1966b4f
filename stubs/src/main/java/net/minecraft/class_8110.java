// Stand-in for Minecraft's entity/damage/DamageType (intermediary class_8110): loaded from
// data/<namespace>/damage_type/<path>.json.
package net.minecraft;

public record class_8110(String comp_1242, float comp_1245) {
}
