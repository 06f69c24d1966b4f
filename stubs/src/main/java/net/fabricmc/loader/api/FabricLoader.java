// Stand-in for Fabric Loader's FabricLoader: the game and config directories. The game directory is
// the working directory unless the system property "fabric.gameDir" names another one.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return Paths.get(System.getProperty("fabric.gameDir", ".")).toAbsolutePath().normalize();
    }

    public Path getConfigDir() {
        return getGameDir().resolve("config");
    }
}
