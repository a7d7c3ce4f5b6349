// Game stand-in.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraftforge.eventbus.api.*;

public class EntityRenderersEvent {
  public static class AddLayers extends Event {
    private final Map<String, PlayerRenderer> skins;
    private final EntityRendererProvider.Context context;
    public AddLayers(Map<String, PlayerRenderer> skins, EntityRendererProvider.Context context) { this.skins = skins; this.context = context; }
    public PlayerRenderer getSkin(String name) { return skins.get(name); }
    public EntityRendererProvider.Context getContext() { return context; }
  }
}
