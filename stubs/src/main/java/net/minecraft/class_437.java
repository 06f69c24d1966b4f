// Stand-in for Minecraft's client/gui/screen/Screen (intermediary class_437): a screen of the window's
// scaled size; rendering it draws its background.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 title;
    protected class_310 client;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** init: opened on the client at the window's size. */
    public void init(class_310 client, int width, int height) {
        this.client = client;
        this.field_22789 = width;
        this.field_22790 = height;
        init();
    }

    protected void init() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.fillBackground();
    }
}
