// Stand-in for Minecraft's nbt/NbtOps (intermediary class_2509): DynamicOps over NBT tags, with which
// item stacks save their components.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts only numbers, strings and compounds; a list or other tag read as a number, string or
 * map gives an error, unlike the game's NbtOps.
 */
public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {
    }

    @Override
    public class_2520 createNumeric(Number value) {
        return class_2514.of(value);
    }

    @Override
    public class_2520 createString(String value) {
        return new class_2519(value);
    }

    @Override
    public class_2520 createMap(Map<String, class_2520> entries) {
        class_2487 compound = new class_2487();
        entries.forEach(compound::method_10566);
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 number ? DataResult.success(number.value()) : DataResult.error("Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 string ? DataResult.success(string.value()) : DataResult.error("Not a string: " + input);
    }

    @Override
    public DataResult<Map<String, class_2520>> getMap(class_2520 input) {
        if (!(input instanceof class_2487 compound)) {
            return DataResult.error("Not a compound: " + input);
        }
        Map<String, class_2520> entries = new LinkedHashMap<>();
        compound.method_10541().forEach(key -> entries.put(key, compound.method_10580(key)));
        return DataResult.success(entries);
    }
}
