// Stand-in for Minecraft's entity/data/TrackedData (intermediary class_2940): one tracked value's id
// and kind. Ids are unique across all classes here, so a mixin's data never clashes with its target's.
package net.minecraft;

public record class_2940<T>(int comp_2327, class_2941<T> comp_2328) {
}
