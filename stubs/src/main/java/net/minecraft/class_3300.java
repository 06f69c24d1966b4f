// Stand-in for Minecraft's resource/ResourceManager (intermediary class_3300): the files under the
// assets/ or data/ folders of the class path (directories and jars), by id: namespace, then path.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public interface class_3300 extends class_5912 {
    Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** A manager over every pack on the class path, for the given type. */
    static class_3300 ofClasspath(class_3264 type) {
        // Unlike Minecraft's manager, which reads the enabled resource or data packs, this indexes
        // every assets/ or data/ folder the class loader finds, once, at creation, so later
        // changes are not seen.
        Map<class_2960, List<class_3298>> files = new TreeMap<>();
        String root = type.method_14413();
        try {
            Enumeration<URL> roots = class_3300.class.getClassLoader().getResources(root);
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    Path base = Path.of(url.toURI());
                    try (Stream<Path> walk = Files.walk(base)) {
                        for (Path file : walk.filter(Files::isRegularFile).toList()) {
                            Path relative = base.relativize(file);
                            if (relative.getNameCount() >= 2) {
                                add(files, relative.getName(0).toString(), relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/'),
                                        file.toUri().toURL());
                            }
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    try (JarFile jar = new JarFile(Path.of(connection.getJarFileURL().toURI()).toFile())) {
                        jar.stream().filter(entry -> !entry.isDirectory() && entry.getName().startsWith(root + "/")).forEach(entry -> {
                            String[] parts = entry.getName().split("/", 3);
                            if (parts.length == 3) {
                                try {
                                    add(files, parts[1], parts[2], new URL("jar:" + connection.getJarFileURL() + "!/" + entry.getName()));
                                } catch (IOException e) {
                                    throw new UncheckedIOException(e);
                                }
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return new class_3300() {
            @Override
            public Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate) {
                Map<class_2960, List<class_3298>> found = new TreeMap<>();
                files.forEach((id, resources) -> {
                    if (id.method_12832().startsWith(startingPath + "/") && allowedPathPredicate.test(id)) {
                        found.put(id, resources);
                    }
                });
                return found;
            }

            @Override
            public Optional<class_3298> method_14486(class_2960 id) {
                List<class_3298> resources = files.get(id);
                // For an id found under several roots, the last in class-loader order wins;
                // Minecraft returns the copy from the highest-priority pack.
                return resources == null ? Optional.empty() : Optional.of(resources.get(resources.size() - 1));
            }
        };
    }

    private static void add(Map<class_2960, List<class_3298>> files, String namespace, String path, URL url) {
        class_2960 id = class_2960.method_12829(namespace + ":" + path);
        if (id != null) {
            files.computeIfAbsent(id, key -> new java.util.ArrayList<>()).add(new class_3298(url));
        }
    }
}
