// Stand-in for Minecraft's sound/BlockSoundGroup (intermediary class_2498).
package net.minecraft;

/**
 * Keeps only a name, with no volume, pitch or sounds.
 */
public final class class_2498 {
    public static final class_2498 field_11544 = new class_2498("stone");
    public static final class_2498 field_11537 = new class_2498("glass");
    public static final class_2498 field_29033 = new class_2498("deepslate");
    public static final class_2498 field_42771 = new class_2498("decorated_pot");

    private final String name;

    private class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
