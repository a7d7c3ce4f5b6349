// Game stand-in.
package net.minecraft.world.inventory;

import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public class Slot {
  private final Inventory container;
  protected final int slot;
  public Slot(Inventory container, int slot, int x, int y) { this.container = container; this.slot = slot; }
  public ItemStack m_7993_() { return container.items[slot]; }
  public void m_5852_(ItemStack stack) { container.items[slot] = stack; m_6654_(); }
  public boolean m_6657_() { return !m_7993_().m_41619_(); }
  public void m_6654_() {}
  public boolean m_5857_(ItemStack stack) { return true; }
  public int m_6641_() { return 64; }
  /**
   * The background is dropped here, whereas Forge stores it as the empty-slot icon.
   */
  public Slot setBackground(ResourceLocation atlas, ResourceLocation sprite) { return this; }
}
