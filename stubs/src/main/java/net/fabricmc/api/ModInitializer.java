// Stand-in for Fabric Loader's API (net.fabricmc.api): the common entrypoint a mod implements.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
