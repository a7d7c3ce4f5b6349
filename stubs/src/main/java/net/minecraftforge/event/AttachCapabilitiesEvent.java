// Game stand-in.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.eventbus.api.*;

public class AttachCapabilitiesEvent<T> extends Event {
  private final T object;
  public final Map<ResourceLocation, ICapabilitySerializable<?>> caps = new LinkedHashMap<>();
  public AttachCapabilitiesEvent(T object) { this.object = object; }
  public T getObject() { return object; }
  public void addCapability(ResourceLocation key, ICapabilitySerializable<?> provider) { caps.put(key, provider); }
  /**
   * Listeners are dropped here; Forge keeps them and runs them when the capabilities are
   * invalidated.
   */
  public void addListener(Runnable listener) {}
}
