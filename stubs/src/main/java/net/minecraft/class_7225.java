// Stand-in for Minecraft's registry/RegistryWrapper (intermediary class_7225): the lookup handed to
// saving and loading.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
