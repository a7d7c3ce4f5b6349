// Game stand-in.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.*;

public record FMLJavaModLoadingContext(IEventBus getModEventBus) {
  private static FMLJavaModLoadingContext current;
  public static void begin(IEventBus modBus) { current = new FMLJavaModLoadingContext(modBus); }
  public static FMLJavaModLoadingContext get() { return current; }
}
