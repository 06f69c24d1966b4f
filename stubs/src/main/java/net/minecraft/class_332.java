// Stand-in for Minecraft's client/gui/DrawContext (intermediary class_332): records each draw call as a
// line of text ("texture <id> at x,y uv u,v size wxh", "item <stack> at x,y", "text <text> at x,y",
// "tooltip <text> at x,y", "background"); entities drawn on it go through the entity renderers into its
// vertex consumers.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> draws = new ArrayList<>();
    public final class_4587 matrices = new class_4587();
    public final class_4597.Recording vertexConsumers = new class_4597.Recording();

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        draws.add("texture " + texture + " at " + x + "," + y + " uv " + u + "," + v + " size " + width + "x" + height);
    }

    public void drawItem(class_1799 stack, int x, int y) {
        draws.add("item " + stack + " at " + x + "," + y);
    }

    public void drawText(class_2561 text, int x, int y) {
        draws.add("text " + text.getString() + " at " + x + "," + y);
    }

    public void drawTooltip(class_2561 text, int x, int y) {
        draws.add("tooltip " + text.getString() + " at " + x + "," + y);
    }

    public void fillBackground() {
        draws.add("background");
    }
}
