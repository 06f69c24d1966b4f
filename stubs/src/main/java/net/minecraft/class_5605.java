// Stand-in for Minecraft's client/model/Dilation (intermediary class_5605): how far a cuboid grows on
// every side.
package net.minecraft;

public record class_5605(float radius) {
}
