// Stand-in for the mathimations library's ModelInfo (the maker's companion mod, not served here),
// written from the mod's callers: a model's root part and the paths of the parts under it
// ("body/head/top_jaw"); "ROOT" is the root itself.
package dev.soldevel.mathimations.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_630;

public record ModelInfo(class_630 root, List<String> children) {
    public static Optional<ModelInfo> getInfo(class_630 root) {
        if (root == null) {
            return Optional.empty();
        }
        List<String> paths = new ArrayList<>();
        collect(root, "", paths);
        return Optional.of(new ModelInfo(root, paths));
    }

    private static void collect(class_630 part, String prefix, List<String> paths) {
        for (Map.Entry<String, class_630> child : part.children().entrySet()) {
            paths.add(prefix + child.getKey());
            collect(child.getValue(), prefix + child.getKey() + "/", paths);
        }
    }

    /** The part at the path, or null when the model has none there. */
    public class_630 getPart(String path) {
        if (path.equals("ROOT")) {
            return root;
        }
        if (!children.contains(path)) {
            return null;
        }
        class_630 part = root;
        for (String name : path.split("/")) {
            part = part.method_32086(name);
        }
        return part;
    }
}
