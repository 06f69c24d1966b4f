// Stand-in for the mathimations library's EntityAnimationWrapper (the maker's companion mod, not served
// here), written from the mod's callers: animations registered per layer and id; each frame every layer
// plays the animation its entity (an IAutoAnimation) names (the first at once, a change fading in over
// its transition time) and writes the states to the model's parts; resetEntity puts the parts back in
// their default pose.
package dev.soldevel.mathimations.animations;

import dev.soldevel.mathimations.interfaces.IAutoAnimation;
import dev.soldevel.mathimations.interfaces.IMathAnimation;
import dev.soldevel.mathimations.interfaces.IModelPartProvider;
import dev.soldevel.mathimations.model.ModelInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;

public class EntityAnimationWrapper<T extends class_1297, M extends IModelPartProvider<T>> {
    private final M model;
    private final List<Map<Short, IMathAnimation<? super T>>> layers = new ArrayList<>();
    /** Per entity id and layer: the animation playing and the time (seconds) it started. */
    private final Map<Integer, double[][]> playing = new HashMap<>();

    public EntityAnimationWrapper(byte layerCount, M model) {
        this.model = model;
        for (int i = 0; i < layerCount; i++) {
            layers.add(new HashMap<>());
        }
    }

    public void registerGlobalAnimation(byte layer, short id, IMathAnimation<? super T> animation) {
        layers.get(layer).put(id, animation);
    }

    public void initOrUpdate(T entity, float tickDelta) {
        double time = (entity.field_6012 + tickDelta) / 20.0;
        double[][] current = playing.computeIfAbsent(entity.method_5628(), id -> new double[layers.size()][]);
        ModelInfo info = model.getRootAndChildren();
        for (int layer = 0; layer < layers.size(); layer++) {
            short id = entity instanceof IAutoAnimation auto ? auto.getCurrentAnimation((byte) layer) : -1;
            IMathAnimation<? super T> animation = layers.get(layer).get(id);
            if (animation == null) {
                continue;
            }
            if (current[layer] == null || current[layer][0] != id) {
                // The first animation a layer plays starts at once; a change fades in.
                current[layer] = new double[] {id, current[layer] == null ? Double.NEGATIVE_INFINITY : time};
            }
            AnimationContext context = new AnimationContext(info, time, tickDelta);
            animation.update(entity, context);
            float fade = animation.getTransitionTime() <= 0 ? 1.0F
                    : (float) Math.min(1.0, (time - current[layer][1]) / animation.getTransitionTime());
            context.states.forEach((part, state) -> state.applyTo(part, fade));
        }
    }

    public void resetEntity(T entity) {
        ModelInfo info = model.getRootAndChildren();
        info.root().resetTransform();
        info.children().forEach(path -> info.getPart(path).resetTransform());
    }
}
