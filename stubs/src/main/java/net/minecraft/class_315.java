// Stand-in for Minecraft's client/option/GameOptions (intermediary class_315): the movement keys.
package net.minecraft;

public class class_315 {
    public final class_304 field_1894 = new class_304("key.forward");
    public final class_304 field_1881 = new class_304("key.back");
    public final class_304 field_1903 = new class_304("key.jump");
    public final class_304 field_1832 = new class_304("key.sneak");
    public final class_304 field_1867 = new class_304("key.sprint");
}
