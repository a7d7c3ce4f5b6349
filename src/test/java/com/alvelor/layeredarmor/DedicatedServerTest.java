/*
 * Loads the game as a dedicated server and checks that a joining player still gets the extra armor
 * capability, while no key mapping, player skin layer or inventory screen button is set up.
 */
package com.alvelor.layeredarmor;

import static org.junit.jupiter.api.Assertions.*;

import com.alvelor.layeredarmor.capability.*;
import java.util.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraftforge.api.distmarker.*;
import org.junit.jupiter.api.*;
import standin.*;

class DedicatedServerTest {
  @Test
  void loadsWithoutClientParts() throws Exception {
    Game.load(Dist.DEDICATED_SERVER);
    assertTrue(Game.join(UUID.randomUUID()).getCapability(ExtraArmorProvider.CAPABILITY).isPresent());
    assertTrue(Game.KEYS.isEmpty() && Game.SKINS.isEmpty());
    InventoryScreen inventory = new InventoryScreen(Game.player);
    inventory.init(427, 240);
    assertTrue(inventory.children.isEmpty(), "no client event class is registered");
  }
}
