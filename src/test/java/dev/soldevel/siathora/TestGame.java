package dev.soldevel.siathora;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.loader.impl.StandInLoader;

/**
 * Boots the stand-in loader once per JVM, in a temporary game directory: the mixins are applied by its
 * java agent and every entrypoint runs, as in the game.
 */
public final class TestGame {
    private TestGame() {
    }

    public static synchronized void boot() {
        if (System.getProperty("fabric.gameDir") == null) {
            try {
                System.setProperty("fabric.gameDir", Files.createTempDirectory("siathora-game").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        StandInLoader.boot();
    }
}
