/*
 * Registers the extra_armor menu type under the layeredarmor namespace; its client factory ignores
 * the extra data buffer and builds the menu from the window id and inventory.
 */
package com.alvelor.layeredarmor.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "layeredarmor");

    public static final RegistryObject<MenuType<ExtraArmorMenu>> EXTRA_ARMOR =
            MENUS.register("extra_armor",
                    () -> IForgeMenuType.create((windowId, inv, data) -> new ExtraArmorMenu(windowId, inv)));

}
