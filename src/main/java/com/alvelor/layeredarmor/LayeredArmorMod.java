/*
 * Bootstraps the mod: its constructor registers the menu register and a capability-registration
 * listener on the mod bus, attaches the extra-armor capability to players through the Forge event
 * bus, calls Network.init, and runs ClientInit only on the client side. Each player gets its own
 * ExtraArmorProvider, whose LazyOptional is released when that player's capabilities are
 * invalidated.
 */
package com.alvelor.layeredarmor;

import com.alvelor.layeredarmor.capability.ExtraArmorProvider;
import com.alvelor.layeredarmor.client.ClientInit;
import com.alvelor.layeredarmor.menu.ModMenus;
import com.alvelor.layeredarmor.network.Network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Main mod entry for Layered Armor (secondary armor layer).
 */
@Mod(LayeredArmorMod.MODID)
public class LayeredArmorMod {
    public static final String MODID = "layeredarmor";

    public LayeredArmorMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register menu
        ModMenus.MENUS.register(modBus);

        // Capabilities
        modBus.addListener(LayeredArmorMod::registerCapabilities);
        // The generic listener sees every entity type, so attachCapabilities filters for players
        // itself.
        MinecraftForge.EVENT_BUS.addGenericListener(Entity.class, LayeredArmorMod::attachCapabilities);

        // Networking
        Network.init();

        // Client GUI open on keybind (key mapping registered on client mod bus)
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientInit::init);
    }

    /**
     * Registering the ExtraArmor type is what lets the token-based CAPABILITY in
     * ExtraArmorProvider resolve to a usable capability.
     */
    private static void registerCapabilities(RegisterCapabilitiesEvent e) {
        e.register(ExtraArmorProvider.ExtraArmor.class);
    }

    private static void attachCapabilities(AttachCapabilitiesEvent<Entity> e) {
        if (e.getObject() instanceof Player player) {
            ExtraArmorProvider provider = new ExtraArmorProvider(player);
            e.addCapability(new ResourceLocation(MODID, "extra_armor"), provider);
            // Without this listener the provider's LazyOptional would stay valid after the
            // player's capabilities are invalidated.
            e.addListener(provider::invalidate);
        }
    }
}
