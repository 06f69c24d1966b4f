// Stand-in for Minecraft's block/StairsBlock (intermediary class_2510): a full block here.
package net.minecraft;

public class class_2510 extends class_2248 {
    public class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(settings);
    }
}
