// Stand-in for Minecraft's nbt/NbtList (intermediary class_2499): a list of tags of one type.
package net.minecraft;

import java.util.ArrayList;

/**
 * Accepts any mix of tag types; the held type comes from the first element.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public class_2487 method_10602(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2487 compound ? compound : new class_2487();
    }

    /** getHeldType. */
    public byte method_10601() {
        return isEmpty() ? 0 : get(0).method_10711();
    }

    @Override
    public byte method_10711() {
        return LIST_TYPE;
    }

    @Override
    public class_2520 method_10707() {
        class_2499 copy = new class_2499();
        forEach(element -> copy.add(element.method_10707()));
        return copy;
    }
}
