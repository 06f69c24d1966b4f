// Stand-in for Minecraft's util/math/random/Random (intermediary class_5819), on java.util.Random.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        // The game's default random fails when two threads use it at once, but this stub wraps a
        // plain java.util.Random, which has no such check.
        java.util.Random random = new java.util.Random();
        return new class_5819() {
            @Override
            public int method_43048(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float method_43057() {
                return random.nextFloat();
            }

            @Override
            public double method_43058() {
                return random.nextDouble();
            }

            @Override
            public void method_43052(long seed) {
                random.setSeed(seed);
            }
        };
    }

    int method_43048(int bound);

    float method_43057();

    double method_43058();

    /** setSeed. */
    void method_43052(long seed);
}
