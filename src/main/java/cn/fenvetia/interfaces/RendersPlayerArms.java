/*
 * Declares a contract for switching player-arm rendering on or off and for deciding, per hand,
 * whether it should render.
 */
package cn.fenvetia.interfaces;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public interface RendersPlayerArms {
    void setRenderArms(boolean shouldRender);

    boolean shouldAllowHandRender(ItemStack mainHand, ItemStack offHand, InteractionHand handToRender);
}
