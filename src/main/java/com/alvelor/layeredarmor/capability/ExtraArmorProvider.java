/*
 * Keeps four secondary armor stacks per player in an ItemStackHandler, exposes them as a Forge
 * capability and saves them as NBT. getCapability hands out one cached LazyOptional for CAPABILITY
 * and an empty one for anything else. invalidate must run when the owning entity drops its
 * capabilities. isItemValid accepts only ArmorItem stacks, and each content change calls
 * ExtraArmorEvents.refresh when the owner is set and the owner's level flag f_46443_ is false.
 */
package com.alvelor.layeredarmor.capability;

import com.alvelor.layeredarmor.event.ExtraArmorEvents;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Capability provider that stores up to 4 secondary armor pieces.
 */
public class ExtraArmorProvider implements ICapabilitySerializable<CompoundTag> {
    /**
     * This value only becomes usable once LayeredArmorMod has registered ExtraArmor.
     */
    public static final Capability<ExtraArmor> CAPABILITY = CapabilityManager.get(new CapabilityToken<>(){});

    private final ExtraArmor data;
    private final LazyOptional<ExtraArmor> optional;

    public ExtraArmorProvider(@Nullable Player owner) {
        this.data = new ExtraArmor(owner);
        // The supplier returns the same data instance each time, so every holder of the optional
        // shares one storage.
        this.optional = LazyOptional.of(() -> data);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Capabilities are singleton instances, so a reference comparison is enough.
        if (cap == CAPABILITY) return optional.cast();
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() { return data.save(); }

    @Override
    public void deserializeNBT(CompoundTag nbt) { data.load(nbt); }

    public void invalidate() { optional.invalidate(); }

    /**
     * Storage for secondary armor items.
     */
    public static class ExtraArmor {
        private final Player owner;
        /**
         * The four slots use the same indexing as LayeredArmorAPI.slotToIndex, running from head
         * at 0 to feet at 3.
         */
        private final ItemStackHandler items = new ItemStackHandler(4) {
            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // The handler's insert path checks this, but setStackInSlot (used by set) does not
                // consult it.
                return stack.m_41720_() instanceof ArmorItem;
            }
            @Override
            protected void onContentsChanged(int slot) {
                // A provider built without an owner never triggers a refresh.
                if (owner != null && !owner.m_9236_().f_46443_) {
                    ExtraArmorEvents.refresh(owner);
                }
            }
        };

        public ExtraArmor(@Nullable Player owner) { this.owner = owner; }

        public ItemStackHandler items() { return items; }
        public CompoundTag save() { return items.serializeNBT(); }
        /**
         * The tag must come from save, since it is read in ItemStackHandler's own format.
         */
        public void load(CompoundTag tag) { items.deserializeNBT(tag); }

        /**
         * ItemStackHandler rejects any index outside 0–3.
         */
        public ItemStack get(int index) { return items.getStackInSlot(index); }
        public void set(int index, ItemStack stack) { items.setStackInSlot(index, stack); }
    }
}
