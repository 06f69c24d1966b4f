// Stand-in for the mathimations library's AnimationContext (the maker's companion mod, not served
// here), written from the mod's callers: one animation's view of a model for a frame: the state of each
// part by path, the entity's time in seconds and the frame's partial tick.
package dev.soldevel.mathimations.animations;

import dev.soldevel.mathimations.model.ModelInfo;
import dev.soldevel.mathimations.model.ModelPartState;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_630;

public class AnimationContext {
    private final ModelInfo model;
    private final double timeSinceEntityStart;
    private final float partialTicks;
    final Map<class_630, ModelPartState> states = new LinkedHashMap<>();

    public AnimationContext(ModelInfo model, double timeSinceEntityStart, float partialTicks) {
        this.model = model;
        this.timeSinceEntityStart = timeSinceEntityStart;
        this.partialTicks = partialTicks;
    }

    /** The state of the part at the path, or null when the model has no such part. */
    public ModelPartState getPart(String path) {
        class_630 part = model.getPart(path);
        return part == null ? null : states.computeIfAbsent(part, p -> new ModelPartState());
    }

    public double getTimeSinceEntityStart() {
        return timeSinceEntityStart;
    }

    public float getPartialTicks() {
        return partialTicks;
    }
}
