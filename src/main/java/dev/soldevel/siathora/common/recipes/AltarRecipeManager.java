/*
 * Loads altar recipes from JSON resources into a static map keyed by resource id, and finds the
 * one that fits an altar's primary stack, secondary slots and stored fluid. loadRecipes walks the
 * matching resources and loadRecipesFromFile parses and stores each one. parseRecipe and
 * parseIngredient turn the JSON into AltarRecipe objects, and findRecipe and getRecipes read the
 * same map.
 */
package dev.soldevel.siathora.common.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.block.entity.SiathoraAltarBlockEntity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class AltarRecipeManager {
    /**
     * Shared by every caller; putting a recipe under an id that is already present replaces the
     * earlier recipe.
     */
    private static final Map<class_2960, AltarRecipe> RECIPES = new HashMap<>();

    public static void loadRecipes(class_3300 manager) {
        try {
            // Counts only the files whose recipe parsed and was stored.
            int counter = 0;
            // Get all JSON files in the altar_recipe directory
            Set<class_2960> ids = manager.method_41265("altar_recipe",
                            path -> path.toString().endsWith(".json"))
                    .keySet();

            for (class_2960 id : ids) {
                Optional<class_3298> res = manager.method_14486(id);
                if (res.isEmpty()) continue;

                // try-with-resources closes each stream once its file is handled, even when
                // parsing throws.
                try (InputStream stream = res.get().method_14482()) {
                    if (loadRecipesFromFile(id, stream)) counter++;
                }
            }
            if (counter > 0)
                Siathora.Log("Loaded", counter, "ritual recipes");
        } catch (Exception e) {
            Siathora.Log("ERR: Failed to load ritual recipes", e);
        }
    }

    // Separate method to handle each recipe file
    private static boolean loadRecipesFromFile(class_2960 id, InputStream stream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        AltarRecipe recipe = parseRecipe(json);
        if (recipe != null) {
            RECIPES.put(id, recipe);
            return true;
        }
        return false;
    }

    /**
     * Requires primary, secondaries and output.item; fluidCost defaults to 1000 and the output
     * count to 1. Any failure inside is logged and returns null, so that file is not counted.
     */
    private static AltarRecipe parseRecipe(JsonObject json) {
        try {
            AltarRecipe.Ingredient primary = parseIngredient(json.getAsJsonObject("primary"));

            List<AltarRecipe.Ingredient> secondaries = new ArrayList<>();
            JsonArray secondaryArray = json.getAsJsonArray("secondaries");
            // The order of the JSON array is kept, which matters because AltarRecipe matches
            // secondaries by index.
            for (JsonElement elem : secondaryArray) {
                secondaries.add(parseIngredient(elem.getAsJsonObject()));
            }

            long fluidCost = json.has("fluidCost") ? json.get("fluidCost").getAsLong() : 1000L;

            class_1799 output = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(json.getAsJsonObject("output").get("item").getAsString())));
            int count = json.getAsJsonObject("output").has("count") ? json.getAsJsonObject("output").get("count").getAsInt() : 1;
            output.method_7939(count);

            return new AltarRecipe(primary, secondaries, fluidCost, output);
        } catch (Exception e) {
            Siathora.Log("ERR: Failed to parse ritual recipe", e);
            return null;
        }
    }

    /**
     * item wins when both keys are present. With neither key, the thrown exception is caught by
     * parseRecipe.
     */
    private static AltarRecipe.Ingredient parseIngredient(JsonObject json) {
        if (json.has("item")) {
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(json.get("item").getAsString())));
            return AltarRecipe.Ingredient.ofItem(stack);
        } else if (json.has("tag")) {
            class_6862<class_1792> tag = class_6862.method_40092(class_7924.field_41197, class_2960.method_60654(json.get("tag").getAsString()));
            return AltarRecipe.Ingredient.ofTag(tag);
        }
        throw new IllegalArgumentException("Ingredient must have 'item' or 'tag'");
    }

    /**
     * Secondaries come from inventory slots 1 to 4, and the primary is passed separately. The
     * fluid amount must reach fluidCost times 81, so the default cost of 1000 needs 81000. HashMap
     * iteration order is unspecified, so when several recipes fit, which one is returned is not
     * defined. Null means no recipe fits.
     */
    public static AltarRecipe findRecipe(class_1799 primary, class_1277 inventory, SiathoraAltarBlockEntity.FluidStorage fluidStorage) {
        List<class_1799> secondaries = new ArrayList<>();
        for (int i = 1; i < 5; i++) {
            secondaries.add(inventory.method_5438(i));
        }

        for (AltarRecipe recipe : RECIPES.values()) {
            if (recipe.matches(primary, secondaries) && fluidStorage.getAmount() >= recipe.getFluidCost() * 81) {
                return recipe;
            }
        }
        return null;
    }

    public static Map<class_2960, AltarRecipe> getRecipes() {
        return Collections.unmodifiableMap(RECIPES);
    }
}
