/*
 * Sets up the client side of the extra armor feature: an O key mapping, a screen for the extra
 * armor menu, an extra armor render layer on the default and slim player renderers, and an 18x18
 * button on the inventory screen. The key and the button both send the same OpenMenuPacket to the
 * server. ModEvents handles mod-bus loading events, while init registers ClientEvents on the Forge
 * event bus for tick and screen events.
 */
package com.alvelor.layeredarmor.client;

import com.alvelor.layeredarmor.LayeredArmorMod;
import com.alvelor.layeredarmor.menu.ExtraArmorMenu;
import com.alvelor.layeredarmor.menu.ModMenus;
import com.alvelor.layeredarmor.network.Network;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only hooks for keybinds, renderers and menu screens.
 */
public class ClientInit {
    public static void init() {
        MinecraftForge.EVENT_BUS.register(ClientEvents.class);
    }

    @Mod.EventBusSubscriber(modid = LayeredArmorMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        public static final KeyMapping OPEN = new KeyMapping("key.layeredarmor.open", GLFW.GLFW_KEY_O, "key.categories.inventory");

        @SubscribeEvent
        public static void keys(RegisterKeyMappingsEvent e) { e.register(OPEN); }

        @SubscribeEvent
        public static void clientSetup(FMLClientSetupEvent e) {
            // enqueueWork defers the call to the main thread, because setup events may run in
            // parallel; the call pairs the EXTRA_ARMOR menu type with the ExtraArmorScreen
            // constructor.
            e.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.EXTRA_ARMOR.get(), ExtraArmorScreen::new));
        }

        @SubscribeEvent
        public static void addPlayerLayers(EntityRenderersEvent.AddLayers e) {
            add(e, "default", false);
            add(e, "slim", true);
        }

        /**
         * Looks up the renderer for one skin name, picks the inner and outer model layers that
         * match the slim flag, bakes a HumanoidModel from each and adds a SecondaryArmorLayer
         * built from both.
         */
        private static void add(EntityRenderersEvent.AddLayers e, String skin, boolean slim) {
            PlayerRenderer renderer = e.getSkin(skin);
            // A skin name without a renderer is skipped rather than failing.
            if (renderer == null) return;
            var context = e.getContext();
            ModelLayerLocation innerLayer = slim ? ModelLayers.f_171167_ : ModelLayers.f_171164_;
            ModelLayerLocation outerLayer = slim ? ModelLayers.f_171168_ : ModelLayers.f_171165_;
            HumanoidModel<AbstractClientPlayer> inner = new HumanoidModel<>(context.m_174023_(innerLayer));
            HumanoidModel<AbstractClientPlayer> outer = new HumanoidModel<>(context.m_174023_(outerLayer));
            renderer.m_115326_(new SecondaryArmorLayer<>(renderer, inner, outer, slim, context.m_266367_()));
        }
    }

    @Mod.EventBusSubscriber(modid = LayeredArmorMod.MODID, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void tick(TickEvent.ClientTickEvent e) {
            if (e.phase == TickEvent.Phase.END) {
                // The while loop sends one open request for each time the call reports true, so
                // several presses between ticks are not lost.
                while (ModEvents.OPEN.m_90859_()) {
                    Network.CHANNEL.sendToServer(new Network.OpenMenuPacket());
                }
            }
        }

        @SubscribeEvent
        public static void onInventoryInit(ScreenEvent.Init.Post e) {
            if (e.getScreen() instanceof InventoryScreen inv) {
                // The button sits at a fixed offset from the inventory's top-left corner, so it
                // moves with the inventory when the window is resized.
                int x = inv.getGuiLeft() + 77;
                int y = inv.getGuiTop() + 34;
                Button btn = Button.m_253074_(Component.m_237113_("\u2726"), b -> Network.CHANNEL.sendToServer(new Network.OpenMenuPacket()))
                        .m_252987_(x, y, 18, 18)
                        .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.layeredarmor.title")))
                        .m_253136_();
                e.addListener(btn);
            }
        }
    }

    /**
     * Simple screen drawing the boxes for the secondary armor and inventory slots.
     */
    public static class ExtraArmorScreen extends AbstractContainerScreen<ExtraArmorMenu> {
        public ExtraArmorScreen(ExtraArmorMenu menu, Inventory inv, Component title) {
            // The title passed in is ignored; the translated gui.layeredarmor.title is used
            // instead, as in the inventory button's tooltip.
            super(menu, inv, Component.m_237115_("gui.layeredarmor.title"));
            this.f_97726_ = ExtraArmorMenu.WIDTH;
            this.f_97727_ = ExtraArmorMenu.HEIGHT;
        }

        /**
         * Draws one 18x18 slot frame around a 16x16 slot at (x, y): a dark fill, gray top and left
         * edges and white bottom and right edges; for x = 8 the frame spans pixels 7 to 25.
         */
        private void cell(GuiGraphics g, int x, int y) {
            g.m_280509_(x - 1, y - 1, x + 17, y + 17, 0xFF373737);
            g.m_280509_(x - 1, y - 1, x + 17, y, 0xFF8B8B8B);
            g.m_280509_(x - 1, y - 1, x, y + 17, 0xFF8B8B8B);
            g.m_280509_(x - 1, y + 16, x + 17, y + 17, 0xFFFFFFFF);
            g.m_280509_(x + 16, y - 1, x + 17, y + 17, 0xFFFFFFFF);
        }

        @Override
        protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
            int x = f_97735_, y = f_97736_;
            g.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF3F3F3F);
            g.m_280509_(x + 2, y + 2, x + f_97726_ - 2, y + f_97727_ - 2, 0xFFC6C6C6);

            // Four cells in one row at y + 18, at x offsets 8, 26, 44 and 62.
            int ax = x + 8;
            int py = y + 18;
            for (int i = 0; i < 4; i++) cell(g, ax + i * 18, py);

            // A 3x9 grid with rows at y + 40, 58 and 76, so the last row ends at y + 94.
            int startX = x + 8;
            int startY = y + 40;
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 9; c++)
                    cell(g, startX + c * 18, startY + r * 18);

            // The hotbar row at startY + 58 = y + 98 leaves a 4-pixel gap below the 3x9 grid.
            for (int c = 0; c < 9; c++) cell(g, startX + c * 18, startY + 58);
        }

        @Override
        protected void m_280003_(GuiGraphics g, int mx, int my) {
            // Only the title is drawn, at (8, 6) relative to the panel, in 0x404040.
            g.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0x404040, false);
        }

        @Override
        public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
            // The first call runs before super so it sits under the panel, and the last runs after
            // super so it is drawn over the slots.
            this.m_280273_(g);
            super.m_88315_(g, mx, my, pt);
            this.m_280072_(g, mx, my);
        }
    }
}
