// Game stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.*;
import net.minecraftforge.event.entity.living.*;

public class PlayerEvent extends LivingEvent {
  public PlayerEvent(Player player) { super(player); }
  public Player getEntity() { return (Player) super.getEntity(); }
  public static class Clone extends PlayerEvent {
    private final Player original;
    public Clone(Player player, Player original) { super(player); this.original = original; }
    public Player getOriginal() { return original; }
  }
  public static class PlayerLoggedInEvent extends PlayerEvent { public PlayerLoggedInEvent(Player player) { super(player); } }
  public static class PlayerLoggedOutEvent extends PlayerEvent { public PlayerLoggedOutEvent(Player player) { super(player); } }
  public static class PlayerRespawnEvent extends PlayerEvent { public PlayerRespawnEvent(Player player) { super(player); } }
  public static class PlayerChangedDimensionEvent extends PlayerEvent { public PlayerChangedDimensionEvent(Player player) { super(player); } }
}
