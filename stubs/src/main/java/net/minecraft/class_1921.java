// Stand-in for Minecraft's client/render/RenderLayer (intermediary class_1921): a layer by name, with the
// texture it draws (null for layers that have none).
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    /**
     * Builds a new layer on each call, where Minecraft returns one shared cutout layer; two layers
     * with the same name and texture are still equal as records.
     */
    public static class_1921 method_23581() {
        return new class_1921("cutout", null);
    }

    public static class_1921 method_25448(class_2960 texture) {
        return new class_1921("armor_cutout_no_cull", texture);
    }

    public static class_1921 method_27949() {
        return new class_1921("armor_entity_glint", class_2960.method_60655("minecraft", "textures/misc/enchanted_glint_entity.png"));
    }

    public static class_1921 method_42600(class_2960 texture) {
        return new class_1921("entity_translucent_emissive", texture);
    }
}
