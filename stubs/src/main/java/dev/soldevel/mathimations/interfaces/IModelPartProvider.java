// Stand-in for the mathimations library's IModelPartProvider (the maker's companion mod, not served
// here), written from the mod's callers: a model that names its animated parts.
package dev.soldevel.mathimations.interfaces;

import dev.soldevel.mathimations.model.ModelInfo;

import java.util.List;

public interface IModelPartProvider<T> {
    /** The paths of the legs, a group per side. */
    List<List<String>> getLegGroups();

    ModelInfo getRootAndChildren();
}
