/*
 * Draws secondary armor by reusing the vanilla armor layer. For a single render call, it copies
 * the stored secondary stacks into the player's real armor slots and lets HumanoidArmorLayer draw
 * them. It then puts the original equipment back.
 */
package com.alvelor.layeredarmor.client;

import com.alvelor.layeredarmor.api.LayeredArmorAPI;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Renders secondary armor as an additional pass on the player.
 */
public class SecondaryArmorLayer<T extends Player, M extends HumanoidModel<T>> extends HumanoidArmorLayer<T, M, HumanoidModel<T>> {
    private final boolean slim;

    public SecondaryArmorLayer(RenderLayerParent<T, M> parent, HumanoidModel<T> inner, HumanoidModel<T> outer, boolean slim, ModelManager modelManager) {
        super(parent, inner, outer, modelManager);
        this.slim = slim;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource bufferSource, int packedLight, T entity,
                       float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        EquipmentSlot[] slots = new EquipmentSlot[] { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
        ItemStack[] original = new ItemStack[4];
        ItemStack[] extra = new ItemStack[4];
        boolean any = false;
        // Temporarily swap the secondary pieces into the equipment slots so the vanilla layer draws them
        for (int i = 0; i < 4; i++) {
            EquipmentSlot s = slots[i];
            original[i] = entity.m_6844_(s);
            // The copy keeps the renderer from working directly on the stored stack.
            extra[i] = LayeredArmorAPI.getSecondaryArmor(entity, s).m_41777_();
            if (!extra[i].m_41619_()) any = true;
            // An empty secondary slot is cleared, so the super pass draws only secondary pieces
            // and never draws the real armor a second time.
            if (!extra[i].m_41619_()) entity.m_8061_(s, extra[i]);
            else entity.m_8061_(s, ItemStack.f_41583_);
        }
        // With no secondary pieces the vanilla pass is skipped, but the slots were already changed
        // above and still need restoring.
        if (any) {
            try {
                super.m_6494_(pose, bufferSource, packedLight, entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch);
            } finally {
                for (int i = 0; i < 4; i++) entity.m_8061_(slots[i], original[i]);
            }
        } else {
            for (int i = 0; i < 4; i++) entity.m_8061_(slots[i], original[i]);
        }
    }
}
