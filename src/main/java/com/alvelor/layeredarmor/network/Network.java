/*
 * Registers one message with no payload, sent from client to server, whose handler opens an
 * ExtraArmorMenu for the sender under the title key gui.layeredarmor.title; init must run before
 * the message is sent.
 */
package com.alvelor.layeredarmor.network;

import com.alvelor.layeredarmor.LayeredArmorMod;
import com.alvelor.layeredarmor.menu.ExtraArmorMenu;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Client to server channel: asks the server to open the secondary armor menu.
 */
public class Network {
    private static final String PROTOCOL = "1";
    /**
     * Both accept tests require the remote side to report the same version string, so changing
     * PROTOCOL makes clients and servers on different values refuse each other.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(LayeredArmorMod.MODID, "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    public static void init() {
        // The encoder writes nothing and the decoder builds a fresh instance, because the message
        // has no fields.
        CHANNEL.registerMessage(0, OpenMenuPacket.class, (msg, buf) -> {}, buf -> new OpenMenuPacket(), OpenMenuPacket::handle);
    }

    /** Sent by the O key and the inventory button; it has no payload. */
    public static class OpenMenuPacket {
        private static void handle(OpenMenuPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The menu is opened inside enqueueWork so that it is created on the server's main
            // thread, not the network thread.
            ctx.get().enqueueWork(() -> NetworkHooks.openScreen(ctx.get().getSender(), new SimpleMenuProvider(
                    (id, inv, player) -> new ExtraArmorMenu(id, inv), Component.m_237115_("gui.layeredarmor.title"))));
            ctx.get().setPacketHandled(true);
        }
    }
}
