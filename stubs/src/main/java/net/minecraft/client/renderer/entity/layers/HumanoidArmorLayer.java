// Game stand-in.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.resources.model.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class HumanoidArmorLayer<T extends LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> {
  private final A inner, outer;
  public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A inner, A outer, ModelManager modelManager) { this.inner = inner; this.outer = outer; }
  public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
      float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
    // Visits feet, legs, chest, then head, and records text instead of drawing. Minecraft draws
    // chest, legs, feet, then head.
    for (EquipmentSlot slot : EquipmentSlot.values())
      if (entity.m_6844_(slot).m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot)
        buffers.drawn.add(armor.id + " " + (slot == EquipmentSlot.LEGS ? inner : outer).root.layer());
  }
}
