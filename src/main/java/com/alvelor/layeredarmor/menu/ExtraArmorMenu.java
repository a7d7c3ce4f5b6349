/*
 * Container menu that shows the four secondary armor slots above the player's inventory and
 * hotbar. Menu slots 0-3 wrap the capability's item handler, each taking one armor piece of the
 * matching type; slots 4-30 are inventory indices 9-35 and slots 31-39 are the hotbar. Shift-click
 * moves secondary pieces into the inventory, and moves an armor item from the inventory into its
 * typed slot only when that slot is empty.
 */
package com.alvelor.layeredarmor.menu;

import com.alvelor.layeredarmor.capability.ExtraArmorProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class ExtraArmorMenu extends AbstractContainerMenu {
    public static final int WIDTH = 176;
    public static final int HEIGHT = 122;

    /** Vanilla's empty slot icons for head, chest, legs, and feet. */
    private static final ResourceLocation[] EMPTY_ICONS = {
            InventoryMenu.f_39693_,
            InventoryMenu.f_39694_,
            InventoryMenu.f_39695_,
            InventoryMenu.f_39696_
    };

    public ExtraArmorMenu(int id, Inventory inv) {
        super(ModMenus.EXTRA_ARMOR.get(), id);
        Player player = inv.f_35978_;
        IItemHandler handler = player.getCapability(ExtraArmorProvider.CAPABILITY)
                .map(ExtraArmorProvider.ExtraArmor::items)
                .orElseGet(() -> new ItemStackHandler(4));  // empty stand-in when the capability is absent

        for (int i = 0; i < 4; i++) {
            final int index = i;
            // Slots sit in a row at y 18, 18 pixels apart; each accepts only armor whose own slot
            // matches its position and holds at most one item.
            SlotItemHandler slot = new SlotItemHandler(handler, i, 8 + i * 18, 18) {
                @Override public boolean m_5857_(ItemStack stack) {
                    return stack.m_41720_() instanceof ArmorItem armor
                            && armor.m_40402_() == slotFor(index);
                }
                @Override public int m_6641_() { return 1; }
            };
            slot.setBackground(
                    InventoryMenu.f_39692_,
                    EMPTY_ICONS[i]
            );

            this.m_38897_(slot);
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Maps inventory indices 9-35 row by row; column 2 of row 1 is index 20 at x 44, y
                // 58.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 40 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 98));
        }
    }

    /**
     * Index 0 is head, 1 chest, 2 legs; any other index, including out-of-range ones, falls to
     * feet.
     */
    static EquipmentSlot slotFor(int index) {
        return switch (index) {
            case 0 -> EquipmentSlot.HEAD;
            case 1 -> EquipmentSlot.CHEST;
            case 2 -> EquipmentSlot.LEGS;
            default -> EquipmentSlot.FEET;
        };
    }

    @Override public ItemStack m_7648_(Player player, int index) {
        Slot source = this.f_38839_.get(index);
        if (source == null || !source.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = source.m_7993_();
        ItemStack original = stack.m_41777_();

        if (index < 4) {
            // From a secondary slot the stack goes into menu slots 4 onward, filled from the end
            // first.
            if (!m_38903_(stack, 4, this.f_38839_.size(), true)) return ItemStack.f_41583_;
        } else {
            if (!(stack.m_41720_() instanceof ArmorItem armor)) return ItemStack.f_41583_;
            int target = switch (armor.m_40402_()) {
                case HEAD -> 0;
                case CHEST -> 1;
                case LEGS -> 2;
                case FEET -> 3;
                default -> -1;
            };
            // A chestplate in menu slot 10 targets slot 1; the move fails when that slot is taken
            // or the item has a non-armor slot such as a shield-like type.
            if (target < 0 || this.f_38839_.get(target).m_6657_()
                    || !m_38903_(stack, target, target + 1, false)) {
                return ItemStack.f_41583_;
            }
        }

        // Clears the source if everything moved, else marks it changed; the returned copy is the
        // stack before the move, or empty when nothing moved.
        if (stack.m_41619_()) {
            source.m_5852_(ItemStack.f_41583_);
        } else {
            source.m_6654_();
        }
        return original;
    }

    @Override public boolean m_6875_(Player player) {
        return player.m_6084_();
    }
}
