// Stand-in for Fabric Loader's API (net.fabricmc.api): the two sides a class can belong to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
