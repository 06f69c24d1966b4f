// Stand-in for Minecraft's world/LocalDifficulty (intermediary class_1266): the world runs on normal
// difficulty, whose local difficulty starts at 2 x 0.75.
package net.minecraft;

public class class_1266 {
    private final float localDifficulty;

    public class_1266(float localDifficulty) {
        this.localDifficulty = localDifficulty;
    }

    public float method_5457() {
        return localDifficulty;
    }
}
