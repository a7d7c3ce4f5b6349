// Game stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.*;
import net.minecraftforge.event.*;

public class Entity {
  private final Level level;
  private final UUID uuid;
  private final AttachCapabilitiesEvent<Entity> attached = new AttachCapabilitiesEvent<>(this);
  private boolean capsValid = true;
  public Entity(Level level, UUID uuid) {
    this.level = level;
    this.uuid = uuid;
    MinecraftForge.EVENT_BUS.post(attached);
  }
  public UUID m_20148_() { return uuid; }
  public Level m_9236_() { return level; }
  public <T> LazyOptional<T> getCapability(Capability<T> cap) {
    for (ICapabilitySerializable<?> provider : attached.caps.values()) {
      LazyOptional<T> found = provider.getCapability(cap, null);
      if (capsValid && found.isPresent()) return found;
    }
    return LazyOptional.empty();
  }
  /**
   * Only a flag flips here; Forge also runs the invalidation listeners given to the attach event.
   */
  public void invalidateCaps() { capsValid = false; }
  public void reviveCaps() { capsValid = true; }
  /**
   * Capability data sits at the top level here; Forge nests it under a ForgeCaps tag.
   */
  public CompoundTag save() {
    CompoundTag tag = new CompoundTag();
    attached.caps.forEach((key, provider) -> tag.put(key.toString(), provider.serializeNBT()));
    return tag;
  }
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void load(CompoundTag tag) {
    attached.caps.forEach((key, provider) -> { if (tag.containsKey(key.toString())) ((ICapabilitySerializable) provider).deserializeNBT(tag.get(key.toString())); });
  }
}
