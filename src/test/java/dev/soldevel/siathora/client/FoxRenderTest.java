package dev.soldevel.siathora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.soldevel.mathimations.model.ModelInfo;
import dev.soldevel.siathora.TestGame;
import dev.soldevel.siathora.client.entity.model.SiathoraFoxModel;
import dev.soldevel.siathora.client.entity.model.SiathoraFoxRenderer;
import dev.soldevel.siathora.common.entity.Entities;
import dev.soldevel.siathora.common.entity.beast.SiathoraFoxEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** J32: the fox drawn each frame through its registered renderer; its pose read while it is drawn. */
class FoxRenderTest {
    private final MinecraftServer server = TestGame.server();
    private final class_3218 world = server.method_30002();
    private final class_3222 player = TestGame.join(server, "Rider", 12, 0, 0);
    private final class_310 client = TestGame.client(player);
    /** Per part path: pitch, yaw, roll (degrees), pivot y, visible (1); as the features see the model. */
    private final Map<String, float[]> pose = new HashMap<>();
    /** The right wing's roll in each frame. */
    private final List<Float> flaps = new ArrayList<>();
    private class_4597.Recording frame;

    /** Server and client tick together n times, the client's fox drawn each frame. */
    private void frames(SiathoraFoxEntity fox, int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            client.tick();
            frame = new class_4597.Recording();
            client.getEntityRenderDispatcher().render(client.field_1687.method_8469(fox.method_5628()), 0, 0, 0, 0, 0.0F, new class_4587(), frame,
                    0xF000F0);
        }
    }

    /** n frames with the client's jump (up), forward and sneak (down) keys held as given. */
    private void steer(SiathoraFoxEntity fox, int n, boolean up, boolean forward, boolean down) {
        var keys = client.field_1690;
        try {
            keys.field_1903.method_23481(up);
            keys.field_1894.method_23481(forward);
            keys.field_1832.method_23481(down);
            frames(fox, n);
        } finally {
            keys.field_1903.method_23481(false);
            keys.field_1894.method_23481(false);
            keys.field_1832.method_23481(false);
        }
    }

    /** Rounded to hundredths. */
    private float at(String path, int i) {
        return Math.round(pose.get(path)[i] * 100.0F) / 100.0F;
    }

    @Test
    void drawsBaseAndEmissivePassesPosedByState() {
        var renderer = (SiathoraFoxRenderer) client.getEntityRenderDispatcher().method_3953(Entities.SIATHORA_FOX.method_5883(client.field_1687));
        renderer.method_4046(new class_3887<>(renderer) {
            @Override
            public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, SiathoraFoxEntity entity, float limbAngle,
                    float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
                ModelInfo info = ((SiathoraFoxModel<?>) method_17165()).getRootAndChildren();
                pose.clear();
                for (String path : info.children()) {
                    class_630 p = info.getPart(path);
                    pose.put(path, new float[] {(float) Math.toDegrees(p.field_3654), (float) Math.toDegrees(p.field_3675),
                            (float) Math.toDegrees(p.field_3674), p.pivotY, p.field_3665 ? 1 : 0});
                }
                pose.put("ROOT", new float[] {0, 0, 0, info.root().pivotY, 1});
                flaps.add(pose.get("body/wings/right_wing_1")[2]);
            }
        });
        TestGame.floor(world, TestGame.stone(), -4, -4, 20, 4, -1);

        // A small fox walks after its overseer: idle body, swinging legs, small tail, no wings.
        SiathoraFoxEntity fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 0, 0, player, 10);
        frames(fox, 12);
        assertEquals(List.of("entity_cutout_no_cull siathora:textures/entity/fox/siathora-fox.png",
                "entity_translucent_emissive siathora:textures/entity/fox/siathora-fox-emissive.png"),
                frame.passes.stream().map(p -> p.layer().name() + " " + p.layer().texture()).toList());
        assertEquals(frame.passes.get(0).vertices().size(), frame.passes.get(1).vertices().size());
        assertEquals(-47.5F, at("body/large_tail", 0), 0.011);
        assertEquals(List.of(1.0F, 0.0F, 0.0F), List.of(at("body/tail", 4), at("body/large_tail", 4), at("body/wings", 4)));
        float swing = at("body/front_left_leg", 0);
        assertTrue(Math.abs(swing) > 5.0F, "legs swing while walking: " + swing);
        assertEquals(swing, at("back_left_leg", 0), 0.011);
        assertEquals(-swing, at("body/front_right_leg", 0), 0.011);

        // Breathing opens the jaws.
        fox.setBreathAttackingState(1);
        frames(fox, 30);
        assertEquals(List.of(-12.5F, 30.0F), List.of(at("body/head/top_jaw", 0), at("body/head/bottom_jaw", 0)));

        // The sneaking overseer puts it to sleep: lowered root, turned head, folded legs.
        fox.setBreathAttackingState(0);
        player.method_5660(true);
        player.method_7287(fox, class_1268.field_5808);
        frames(fox, 30);
        assertEquals(32.0F, at("ROOT", 3), 0.011);
        assertEquals(List.of(-43.0F, -80.0F, -82.0F), List.of(at("body/head", 1), at("body/front_left_leg", 0), at("back_left_leg", 0)));

        // Grown (250 passive souls, scale 1.6) and ridden high above ground, it flies: large tail, wings, folded legs.
        SiathoraFoxEntity grown = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 100, 10, player, 250);
        player.method_5660(false);
        player.method_5808(0, 100, 11, 0, 0);
        player.method_7287(grown, class_1268.field_5808);
        frames(grown, 30);
        assertTrue(grown.isFlying());
        assertEquals(List.of(0.0F, 1.0F, 1.0F), List.of(at("body/tail", 4), at("body/large_tail", 4), at("body/wings", 4)));
        assertEquals(65.0F, at("back_right_leg", 0), 0.011);
        // Fly idle: wing layers 35 degrees apart in roll, mirrored left and right; a full beat takes -15 + 45 x (-1 to 1).
        flaps.clear();
        frames(grown, 20);
        DoubleSummaryStatistics beat = flaps.stream().mapToDouble(Float::doubleValue).summaryStatistics();
        assertTrue(beat.getMin() > -60.01 && beat.getMax() < 30.01 && beat.getMax() - beat.getMin() > 85, beat.toString());
        assertEquals(16.0F, at("body/wings/right_wing_1", 0), 0.011);
        assertEquals(35.0F, at("body/wings/right_wing_1", 2) - at("body/wings/right_wing_1/right_wing_2", 2), 0.011);
        assertEquals(-at("body/wings/right_wing_1", 2), at("body/wings/left_wing_1", 2), 0.011);

        // Up: pitch below -12, wings pitched by 0.6 of it and 50 degrees apart in roll.
        steer(grown, 30, true, false, false);
        float pitch = grown.getFlightPitch();
        assertTrue(pitch < -12, "pitch " + pitch);
        assertEquals(pitch * 0.6F, at("body/wings/right_wing_1", 0), 0.011);
        assertEquals(50.0F, at("body/wings/right_wing_1", 2) - at("body/wings/right_wing_1/right_wing_2", 2), 0.011);

        // Forward and down: the dive pose (pitch passes 12 after some 11 ticks, then it fades in).
        steer(grown, 40, false, true, true);
        pitch = grown.getFlightPitch();
        assertTrue(pitch > 12, "pitch " + pitch);
        assertEquals(pitch * 0.66F - 30.0F, at("body/wings/right_wing_1", 0), 0.011);
        assertEquals(List.of(34.9F, 4.4F, -7.5F), List.of(at("body/wings/right_wing_1", 1), at("body/wings/right_wing_1", 2),
                at("body/wings/right_wing_1/right_wing_2", 2)));
    }

    /** The rider turns west (yaw 90) and dives: the client's copy plays the dive in each frame. */
    @Test
    void aFoxDivingWestIsDrawnDiving() {
        SiathoraFoxEntity fox = TestGame.siathora(world, Entities.SIATHORA_FOX, 0, 100, 10, player, 250);
        player.method_5808(0, 100, 11, 0, 0);
        player.method_7287(fox, class_1268.field_5808);
        player.method_36456(90.0F);
        frames(fox, 30);
        steer(fox, 40, false, true, true);
        var copy = (SiathoraFoxEntity) client.field_1687.method_8469(fox.method_5628());
        List<Short> animations = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            steer(fox, 1, false, true, true);
            animations.add(copy.getCurrentAnimation(SiathoraFoxEntity.ANIMATION_LAYER_BODY));
        }
        assertTrue(fox.method_18798().field_1352 < -0.3, "west: " + fox.method_18798());
        assertEquals(Collections.nCopies(10, SiathoraFoxEntity.ANIMATION_FLY_DOWN), animations);
    }
}
