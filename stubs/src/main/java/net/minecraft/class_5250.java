// Stand-in for Minecraft's text/MutableText (intermediary class_5250): a literal or translatable text
// with a colour.
package net.minecraft;

import java.util.Arrays;
import java.util.stream.Collectors;

public class class_5250 implements class_2561 {
    private final String content;
    private final Object[] args;
    private Integer color;

    class_5250(String content, boolean translatable, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.color = formatting.method_532();
        return this;
    }

    public class_5250 method_54663(int color) {
        this.color = color;
        return this;
    }

    @Override
    public String getString() {
        if (args.length == 0) {
            return content;
        }
        // Translatable text reads here as its key and bracketed arguments, not Minecraft's
        // translated string.
        return content + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ", "[", "]"));
    }

    @Override
    public String toString() {
        return getString();
    }
}
