// Stand-in for Minecraft's world/EntityView (intermediary class_1924): finds entities.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate);

    default <T extends class_1309> List<T> method_18467(Class<T> entityClass, class_238 box) {
        return method_8390(entityClass, box, entity -> !entity.method_7325());
    }

    class_1657 method_18470(UUID uuid);
}
