// Game stand-in.
package net.minecraft.client.model.geom;

import net.minecraft.resources.*;

public class ModelLayers {
  public static final ModelLayerLocation f_171164_ = player("player", "inner_armor"), f_171165_ = player("player", "outer_armor"),
      f_171167_ = player("player_slim", "inner_armor"), f_171168_ = player("player_slim", "outer_armor");
  private static ModelLayerLocation player(String model, String layer) { return new ModelLayerLocation(new ResourceLocation("minecraft", model), layer); }
}
