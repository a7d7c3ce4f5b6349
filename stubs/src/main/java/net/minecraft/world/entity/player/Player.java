// Game stand-in.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
  public final Inventory inventory = new Inventory(this);
  public AbstractContainerMenu containerMenu;
  public Player(Level level, UUID uuid) { super(level, uuid); }
  /**
   * Adds the stack to the level's list, whereas Minecraft spawns an item entity.
   */
  public void m_7197_(ItemStack stack, boolean dropAround, boolean includeThrowerName) { m_9236_().drops.add(stack); }
}
