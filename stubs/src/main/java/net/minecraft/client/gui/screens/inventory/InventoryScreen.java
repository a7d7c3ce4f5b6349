// Game stand-in.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public class InventoryScreen extends AbstractContainerScreen<AbstractContainerMenu> {
  /**
   * The menu is null here, whereas Minecraft passes the player's inventory menu.
   */
  public InventoryScreen(Player player) { super(null, player.inventory, Component.m_237115_("container.crafting")); }
  protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {}
}
