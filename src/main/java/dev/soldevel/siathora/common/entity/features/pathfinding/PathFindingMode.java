/*
 * Lists four path-finding modes: Scout, Shadow, Territorial and PackReady.
 */
package dev.soldevel.siathora.common.entity.features.pathfinding;

public enum PathFindingMode {
    Scout,
    Shadow,
    Territorial,
    PackReady,
}
