// Game stand-in.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;

public abstract class AbstractContainerMenu {
  public final List<Slot> f_38839_ = new ArrayList<>();
  private final MenuType<?> type;
  protected AbstractContainerMenu(MenuType<?> type, int containerId) { this.type = type; }
  public MenuType<?> getType() { return type; }
  protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }
  /**
   * Puts items only into the first empty slot that accepts them; Minecraft first merges them into
   * matching stacks.
   */
  protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
    for (int i = 0; i < to - from; i++) {
      Slot slot = f_38839_.get(reverse ? to - 1 - i : from + i);
      if (!slot.m_6657_() && slot.m_5857_(stack)) { slot.m_5852_(stack.split(slot.m_6641_())); return true; }
    }
    return false;
  }
  public abstract ItemStack m_7648_(Player player, int index);
  public abstract boolean m_6875_(Player player);
}
