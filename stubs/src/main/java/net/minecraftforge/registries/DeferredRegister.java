// Game stand-in.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
  private final Map<ResourceLocation, T> registry;
  private final String modid;
  private final List<Runnable> entries = new ArrayList<>();
  private DeferredRegister(Map<ResourceLocation, T> registry, String modid) { this.registry = registry; this.modid = modid; }
  public static <B> DeferredRegister<B> create(Map<ResourceLocation, B> registry, String modid) { return new DeferredRegister<>(registry, modid); }
  public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
    RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
    entries.add(() -> registry.put(object.getId(), object.value = supplier.get()));
    return object;
  }
  /**
   * This stub runs every entry on each RegisterEvent, while Forge fills each register only on the
   * event for its own registry.
   */
  public void register(IEventBus modBus) { modBus.addListener((RegisterEvent event) -> entries.forEach(Runnable::run)); }
}
