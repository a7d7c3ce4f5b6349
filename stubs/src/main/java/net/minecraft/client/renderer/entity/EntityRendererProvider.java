// Game stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.resources.model.*;

public interface EntityRendererProvider {
  class Context {
    public ModelPart m_174023_(ModelLayerLocation layer) { return new ModelPart(layer); }
    public ModelManager m_266367_() { return new ModelManager(); }
  }
}
