// Game stand-in.
package net.minecraftforge.items;

import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

public class SlotItemHandler extends Slot {
  private final IItemHandler handler;
  /**
   * Forge passes a shared empty container here instead of null.
   */
  public SlotItemHandler(IItemHandler handler, int slot, int x, int y) { super(null, slot, x, y); this.handler = handler; }
  public ItemStack m_7993_() { return handler.getStackInSlot(slot); }
  public void m_5852_(ItemStack stack) { handler.setStackInSlot(slot, stack); m_6654_(); }
  public boolean m_5857_(ItemStack stack) { return !stack.m_41619_() && handler.isItemValid(slot, stack); }
}
