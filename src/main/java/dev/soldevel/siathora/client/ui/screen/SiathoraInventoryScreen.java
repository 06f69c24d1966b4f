/*
 * Draws the Siathora inventory background. The container texture is centred, and icons for
 * stability and dominant soul type are chosen by texture row. Wolves get an extra slot panel whose
 * width follows their column count. The entity model is drawn in a box and follows the cursor.
 * method_25394 stores the cursor in mouseX and mouseY before calling the superclass. method_2389
 * therefore reads coordinates from the latest method_25394 call.
 */
package dev.soldevel.siathora.client.ui.screen;

import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.siathora.Siathora;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.common.entity.beast.SiathoraWolfEntity;
import dev.soldevel.siathora.utils.SoulTypeExtension;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

@Environment(EnvType.CLIENT)
public class SiathoraInventoryScreen extends class_465<SiathoraInventoryScreenHandler> {
    private static final class_2960 TEXTURE = Siathora.id("textures/gui/container/siathora.png");

    private final SiathoraEntity entity;
    private float mouseX;
    private float mouseY;

    public SiathoraInventoryScreen(SiathoraInventoryScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.entity = handler.getEntity();
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
        // Centres the panel: a width of 400 and a panel of 176 give startX (400 - 176) / 2 = 112.
        int startX = (this.field_22789 - this.field_2792) / 2;
        int startY = (this.field_22790 - this.field_2779) / 2;

        graphics.method_25302(TEXTURE, startX, startY, 0, 0, this.field_2792, this.field_2779);

        // Stability, max 5, height 10
        float stability = entity.getStability();
        int UvXOffset = 246;
        // The product is truncated before scaling, giving rows 0 to 5 of 10 pixels each. Stability
        // 1 gives v 0. Stability 0.5 gives (int) 2.5 = 2, so v 20. Stability 0 gives v 50.
        int UvYOffset = (int) ((1 - stability ) * 5) * 10;

        graphics.method_25302(TEXTURE, startX + 65, startY + 24, UvXOffset, UvYOffset, 10, 10);

        // Dominant soul type, height 10
        SoulType dominantSoulType = entity.getDominantSoulType();
        int DomUvXOffset = 236;
        // Each soul type id selects a 10-pixel row in column 236, so id 3 reads from v 30.
        int DomUvYOffset = SoulTypeExtension.getId(dominantSoulType) * 10;

        graphics.method_25302(TEXTURE, startX + 65, startY + 39, DomUvXOffset, DomUvYOffset, 10, 10);

        if (entity instanceof SiathoraWolfEntity siathoraWolfEntity) {
            // The panel width grows by 18 pixels per column, matching the 18-pixel slot spacing in
            // the handler. Its height of 54 covers three rows.
            graphics.method_25302(TEXTURE, startX + 79, startY + 17, 166, 202, siathoraWolfEntity.getInventoryColumns() * 18, 54);
        }

        // 26 - 18 puts the model box 8 pixels in from startX. The box is 52 pixels square.
        int entityStartX = startX + 26 - 18;
        int entityStartY = startY + 18;

        // Uses the float cursor fields stored by method_25394 rather than the int parameters of
        // this method.
        class_490.method_2486(graphics, entityStartX, entityStartY, entityStartX + 52, entityStartY + 52, 28, 0.25f, this.mouseX, this.mouseY, entity);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        // method_2380 runs after the superclass call, so it draws over everything the superclass
        // drew.
        this.method_25420(graphics, mouseX, mouseY, delta);
        this.mouseX = mouseX;
        this.mouseY = mouseY;

        super.method_25394(graphics, mouseX, mouseY, delta);
        this.method_2380(graphics, mouseX, mouseY);
    }
}
