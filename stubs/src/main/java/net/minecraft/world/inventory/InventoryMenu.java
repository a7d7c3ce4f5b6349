// Game stand-in.
package net.minecraft.world.inventory;

import net.minecraft.resources.*;

public class InventoryMenu {
  public static final ResourceLocation f_39692_ = minecraft("textures/atlas/blocks.png"), f_39693_ = minecraft("item/empty_armor_slot_helmet"),
      f_39694_ = minecraft("item/empty_armor_slot_chestplate"), f_39695_ = minecraft("item/empty_armor_slot_leggings"),
      f_39696_ = minecraft("item/empty_armor_slot_boots");
  private static ResourceLocation minecraft(String path) { return new ResourceLocation("minecraft", path); }
}
