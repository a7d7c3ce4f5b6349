// Game stand-in.
package net.minecraftforge.network;

import net.minecraft.client.gui.screens.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.inventory.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.fml.loading.*;
import standin.*;

public class NetworkHooks {
  private static int containerId;
  public static void openScreen(ServerPlayer player, SimpleMenuProvider provider) {
    containerId++;
    player.containerMenu = provider.m_7208_(containerId, player.inventory, player);
    // Builds the client menu and screen directly, where Forge sends an open-screen packet.
    if (FMLEnvironment.dist != Dist.CLIENT) return;
    AbstractContainerMenu clientMenu = player.containerMenu.getType().create(containerId, Game.clientPlayer.inventory);
    Game.clientPlayer.containerMenu = clientMenu;
    Game.show(MenuScreens.create(clientMenu, Game.clientPlayer.inventory, provider.m_5446_()));
  }
}
