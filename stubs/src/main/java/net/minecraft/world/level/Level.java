// Game stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.world.item.*;

public class Level {
  public final boolean f_46443_;
  public final List<ItemStack> drops = new ArrayList<>();
  private final GameRules rules = new GameRules();
  public Level(boolean clientSide) { f_46443_ = clientSide; }
  public GameRules m_46469_() { return rules; }
}
