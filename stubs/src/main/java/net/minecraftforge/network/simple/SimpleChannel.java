// Game stand-in.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraftforge.network.*;
import standin.*;

public class SimpleChannel {
  private final Map<Class<?>, Consumer<Object>> receivers = new HashMap<>();
  public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
      BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    receivers.put(type, message -> {
      FriendlyByteBuf buffer = new FriendlyByteBuf();
      encoder.accept(type.cast(message), buffer);
      NetworkEvent.Context context = new NetworkEvent.Context(Game.player);
      handler.accept(decoder.apply(buffer), () -> context);
    });
  }
  /**
   * Handles the message at once in this process, with no network hop, where Forge sends it to the
   * server.
   */
  public void sendToServer(Object message) { receivers.get(message.getClass()).accept(message); }
}
