// Game stand-in.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.model.*;
import net.minecraft.client.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
  public final List<HumanoidArmorLayer<AbstractClientPlayer, ?, ?>> layers = new ArrayList<>();
  public final boolean m_115326_(HumanoidArmorLayer<AbstractClientPlayer, ?, ?> layer) { return layers.add(layer); }
  public void render(AbstractClientPlayer player, MultiBufferSource buffers) {
    // Only the added layers run, each with a fixed light value and zero angles. Minecraft's
    // renderer also draws the player model.
    for (var layer : layers) layer.m_6494_(new PoseStack(), buffers, 0xF000F0, player, 0, 0, 0, 0, 0, 0);
  }
}
