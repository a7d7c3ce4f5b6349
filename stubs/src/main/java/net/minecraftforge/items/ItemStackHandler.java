// Game stand-in.
package net.minecraftforge.items;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;

public class ItemStackHandler implements IItemHandler {
  private final ItemStack[] stacks;
  public ItemStackHandler(int size) { stacks = new ItemStack[size]; Arrays.fill(stacks, ItemStack.f_41583_); }
  public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
  public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; onContentsChanged(slot); }
  public boolean isItemValid(int slot, ItemStack stack) { return true; }
  protected void onContentsChanged(int slot) {}
  public CompoundTag serializeNBT() {
    CompoundTag tag = new CompoundTag();
    // Forge saves an Items list plus a Size entry, while this stub stores stack copies under
    // per-slot keys.
    for (int i = 0; i < stacks.length; i++) if (!stacks[i].m_41619_()) tag.put("Slot" + i, stacks[i].m_41777_());
    return tag;
  }
  public void deserializeNBT(CompoundTag tag) {
    for (int i = 0; i < stacks.length; i++) stacks[i] = ((ItemStack) tag.getOrDefault("Slot" + i, ItemStack.f_41583_)).m_41777_();
  }
}
