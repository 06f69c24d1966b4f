/*
 * Item holding per-SoulType soul counts in Components.SOUL_CONTENTS, read through getContents with
 * SoulBundleContents.empty() as the default. When a class_3222 uses it on an EntitySoulAcceptor,
 * each type with a positive count is offered, the smaller of the held and accepted amounts is
 * handed over, and the souls are removed from the stack. The stack shrinks by one once no souls
 * remain. The tooltip shows a sway that SiathoraUtils.getSway derives from the total count.
 */
package dev.soldevel.siathora.common.item.factory;

import dev.soldevel.riamphur.components.Components;
import dev.soldevel.riamphur.components.SoulBundleContents;
import dev.soldevel.riamphur.enums.SoulType;
import dev.soldevel.riamphur.interfaces.EntitySoulAcceptor;
import dev.soldevel.siathora.common.entity.SiathoraEntity;
import dev.soldevel.siathora.ducks.SiathoraStabilityDuck;
import dev.soldevel.siathora.utils.SiathoraUtils;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SiathoraEcho extends class_1792 {
    public SiathoraEcho(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Holds the number actually taken and the type, though the call in method_7847 does not read
     * it.
     */
    private record SoulRemovalResult(int amount, Optional<SoulType> soul) {}

    public static SoulBundleContents getContents(class_1799 stack) {
        return stack.method_57825(Components.SOUL_CONTENTS, SoulBundleContents.empty());
    }

    private static int getSoulCount(class_1799 bundle, SoulType soulType) {
        return getContents(bundle).getCount(soulType);
    }

    private static int getTotalSoulCount(class_1799 bundle) {
        return getContents(bundle).getTotalSoulCount();
    }

    public static SiathoraUtils.SiathoraSway getEchoType(class_1799 stack) {
        int count = getTotalSoulCount(stack);
        return SiathoraUtils.getSway(count);
    }

    /**
     * Clamps the request to what the stack holds: with 5 souls and a request of 8, soulsToRemove
     * is 5 and the count goes to 0, never below. Subtraction is done by adding a negative amount,
     * and the new contents replace the component.
     */
    private static SoulRemovalResult removeSouls(class_1799 stack, SoulType soulType, int amount) {
        SoulBundleContents contents = getContents(stack);
        if (contents == null) {
            return new SoulRemovalResult(0, Optional.empty());
        }

        int currentCount = contents.getCount(soulType);
        int soulsToRemove = Math.min(amount, currentCount);

        contents = contents.addSoul(soulType, -soulsToRemove);
        stack.method_57379(Components.SOUL_CONTENTS, contents);

        return new SoulRemovalResult(soulsToRemove, Optional.of(soulType));
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        // Only a class_3222 using it on an acceptor takes this path. Anything else, or a pass
        // where no type is transferred, falls through to super.
        if (user instanceof class_3222 serverPlayerEntity && entity instanceof EntitySoulAcceptor acceptor) {
            boolean consumed = false;

            for (SoulType type : SoulType.values()) {
                int count = getSoulCount(stack, type);
                if (count > 0) {
                    // The acceptor reports how many souls of this type it would take from this
                    // player, and a value of zero or less skips the type.
                    int amount = acceptor.CanAcceptSouls(type, serverPlayerEntity);
                    if (amount > 0) {
                        // The transfer and the drain both come to min(count, amount): with 3 held
                        // and 10 accepted, 3 are handed over and removeSouls clamps its request of
                        // 10 to 3. A SiathoraEntity receives the player and a true flag, while
                        // other acceptors receive null.
                        if (acceptor instanceof SiathoraEntity siathora) {
                            siathora.AcceptSouls(type, Math.min(count, amount), serverPlayerEntity, true);
                        }else{
                            acceptor.AcceptSouls(type, Math.min(count, amount), null);
                        }
                        // Drain from item
                        removeSouls(stack, type, amount);
                        consumed = true;

                        // Uses the count held before the drain, so 11 or more souls of one type
                        // raise stability by 0.1 on a SiathoraStabilityDuck target, once per
                        // qualifying type.
                        if (count > 10) {
                            if(entity instanceof SiathoraStabilityDuck accessor) {
                                accessor.increaseStability(0.1f);
                            }
                        }
                    }

                }
            }

            // The stack shrinks only if at least one type was transferred and the total then reads
            // zero, so a partial transfer keeps the item.
            if (consumed) {
                if (getTotalSoulCount(stack) == 0) {
                    stack.method_7934(1); // consume item
                }
                return class_1269.field_5812;
            }
        }

        return super.method_7847(stack, user, entity, hand);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 options) {
        super.method_7851(stack, context, tooltip, options);
        // The sway's text is passed as a plain string argument to the translated line.
        class_2561 swayText = SiathoraUtils.getText(getEchoType(stack));
        tooltip.add(class_2561.method_43469("tooltip.siathora.echo_type", swayText.getString()).method_27692(class_124.field_1080));
    }
}
