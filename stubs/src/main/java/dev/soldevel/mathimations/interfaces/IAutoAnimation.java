// Stand-in for the mathimations library's IAutoAnimation (the maker's companion mod, not served here):
// an entity that tells which animation each layer of its model plays.
package dev.soldevel.mathimations.interfaces;

public interface IAutoAnimation {
    short getCurrentAnimation(byte layerIndex);
}
