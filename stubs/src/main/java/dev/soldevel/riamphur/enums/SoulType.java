// Stand-in for the riamphur mod's SoulType (the maker's companion mod, not served here): the kinds of
// soul, written from the Siathora sources' use of them.
package dev.soldevel.riamphur.enums;

public enum SoulType {
    NONE,
    PASSIVE,
    HOSTILE,
    PLAYER,
    BOSS_LIKE
}
