// Game stand-in.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> {
  protected final Component f_96539_;
  protected final Font f_96547_ = new Font();
  public final List<Button> children = new ArrayList<>();
  public int width, height;
  protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
  protected AbstractContainerScreen(T menu, Inventory inventory, Component title) { f_96539_ = title; }
  public void init(int width, int height) {
    this.width = width;
    this.height = height;
    f_97735_ = (width - f_97726_) / 2;
    f_97736_ = (height - f_97727_) / 2;
    MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
  }
  public int getGuiLeft() { return f_97735_; }
  public int getGuiTop() { return f_97736_; }
  /**
   * Draws only the background and the labels; Minecraft also draws the widgets, the slots, their
   * items and the carried stack.
   */
  public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
    m_7286_(g, partialTick, mouseX, mouseY);
    g.translate(f_97735_, f_97736_);
    m_280003_(g, mouseX, mouseY);
    g.translate(-f_97735_, -f_97736_);
  }
  public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, width, height, 0xC0101010); }
  protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);
  protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) { g.m_280614_(f_96547_, f_96539_, 8, 6, 0x404040, false); }
  /**
   * Empty here; Minecraft draws the tooltip of the hovered slot's item.
   */
  protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {}
}
