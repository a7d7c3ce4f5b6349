/*
 * Read-only helpers over the extra-armor capability. Slot lookups map the four armor slots to
 * storage indexes 0–3 and return the empty stack when the slot is not an armor slot or the player
 * lacks the capability. The totals sum per-item values from every stored stack whose item is an
 * ArmorItem.
 */
package com.alvelor.layeredarmor.api;

import com.alvelor.layeredarmor.capability.ExtraArmorProvider;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

/**
 * Public API surface for interacting with secondary armor.
 */
public final class LayeredArmorAPI {
    private LayeredArmorAPI() {}

    public static ItemStack getSecondaryArmor(Player player, EquipmentSlot slot) {
        int idx = slotToIndex(slot);
        // Hand slots map to -1 and return empty without querying the capability.
        if (idx < 0) return ItemStack.f_41583_;
        return player.getCapability(ExtraArmorProvider.CAPABILITY)
                .map(cap -> cap.get(idx))
                .orElse(ItemStack.f_41583_);
    }

    public static boolean hasSecondaryArmor(Player player, EquipmentSlot slot) {
        return !getSecondaryArmor(player, slot).m_41619_();
    }

    /**
     * An empty query stack is never secondary; otherwise this returns true on the first of the
     * four stored stacks that m_41728_ reports as matching.
     */
    public static boolean isSecondaryArmor(Player player, ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int i = 0; i < 4; i++) {
            // The lambda cannot capture the changing loop counter, so it gets an effectively final
            // copy.
            int index = i;
            ItemStack s = player.getCapability(ExtraArmorProvider.CAPABILITY)
                    .map(cap -> cap.get(index))
                    .orElse(ItemStack.f_41583_);
            if (ItemStack.m_41728_(s, stack)) return true;
        }
        return false;
    }

    public static int getSecondaryArmorValue(Player player) {
        int total = 0;
        for (int i = 0; i < 4; i++) {
            ItemStack s = getSecondaryArmor(player, indexToSlot(i));
            // Non-armor and empty stacks add nothing; pieces with values 3 and 6 give a total of
            // 9.
            if (s.m_41720_() instanceof ArmorItem a) total += a.m_40404_();
        }
        return total;
    }

    public static float getSecondaryToughness(Player player) {
        float total = 0;
        for (int i = 0; i < 4; i++) {
            ItemStack s = getSecondaryArmor(player, indexToSlot(i));
            if (s.m_41720_() instanceof ArmorItem a) total += a.m_40405_();
        }
        return total;
    }

    public static int slotToIndex(EquipmentSlot slot) {
        return switch (slot) {
            // This order must match indexToSlot and the slot order used by SecondaryArmorLayer.
            case HEAD -> 0; case CHEST -> 1; case LEGS -> 2; case FEET -> 3; default -> -1;
        };
    }

    public static EquipmentSlot indexToSlot(int i) {
        return switch (i) {
            // Any index outside 0–3 gives null; loops in this class pass only 0–3.
            case 0 -> EquipmentSlot.HEAD; case 1 -> EquipmentSlot.CHEST; case 2 -> EquipmentSlot.LEGS; case 3 -> EquipmentSlot.FEET; default -> null;
        };
    }
}
