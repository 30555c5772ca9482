// Stand-in for Minecraft's GuiComponent.
package net.minecraft.client.gui;

public class GuiComponent {
}
