// Stand-in for the mathimations library's IMathAnimation (the maker's companion mod, not served here),
// written from the mod's callers: an animation that poses the parts of a context for an entity; the
// wrapper fades it in over its transition time (seconds).
package dev.soldevel.mathimations.interfaces;

import dev.soldevel.mathimations.animations.AnimationContext;

public interface IMathAnimation<T> {
    void update(T entity, AnimationContext context);

    default float getTransitionTime() {
        return 0.0F;
    }
}
