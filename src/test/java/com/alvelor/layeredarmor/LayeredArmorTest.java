/*
 * Loads the mod as a client and drives players through Game to check registration, saving,
 * attribute bonuses, damage sharing and wear, death drops, the API, the menu with its key and
 * button, and rendering. The wearing and set helpers build a player with chosen secondary armor.
 * hurtAmount and the two listeners added once in load are shared by all tests. Knockback
 * resistance shows whether a piece's non-armor bonus is applied, because each ArmorItem here adds
 * 0.1.
 */
package com.alvelor.layeredarmor;

import static com.alvelor.layeredarmor.api.LayeredArmorAPI.*;
import static net.minecraft.world.entity.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alvelor.layeredarmor.capability.*;
import com.alvelor.layeredarmor.client.*;
import com.alvelor.layeredarmor.menu.*;
import java.awt.image.BufferedImage;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraft.client.renderer.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;
import standin.*;

class LayeredArmorTest {
  static final ArmorItem HELMET = new ArmorItem("netherite_helmet", HEAD, 3, 3, 0.1, 407);
  static final ArmorItem CHESTPLATE = new ArmorItem("netherite_chestplate", CHEST, 8, 3, 0.1, 592);
  static final ArmorItem LEGGINGS = new ArmorItem("netherite_leggings", LEGS, 6, 3, 0.1, 555);
  /**
   * BLOCKED is the one source the attack listener cancels. BYPASSES_ARMOR carries the tag name
   * that DamageTypeTags uses for hits that ignore armor.
   */
  static final DamageSource BYPASSES_ARMOR = new DamageSource("bypasses_armor"), BLOCKED = new DamageSource();
  /**
   * Holds the amount of the last hurt event. A cancelled hit never reaches that event, so the
   * value from the previous hit stays.
   */
  static float hurtAmount;

  @BeforeAll
  static void load() throws Exception {
    Game.load(Dist.CLIENT);
    MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> hurtAmount = e.getAmount());
    // The source is compared by identity, so other tagless new DamageSource() values are not
    // cancelled, even though they look alike.
    MinecraftForge.EVENT_BUS.addListener((LivingAttackEvent e) -> e.setCanceled(e.getSource() == BLOCKED));
  }

  /**
   * Joins a fresh player with a random id and puts each piece in the extra armor index for its own
   * equipment slot. With no arguments, the player wears no secondary armor.
   */
  static ServerPlayer wearing(ArmorItem... secondary) {
    ServerPlayer player = Game.join(UUID.randomUUID());
    // slotToIndex maps head to 0 and feet to 3, as apiAnswersFromTheSlots asserts, so every piece
    // here lands in its matching index.
    for (ArmorItem piece : secondary) set(player, slotToIndex(piece.m_40402_()), piece);
    return player;
  }

  static void set(Player player, int index, Item piece) {
    // If the capability is absent, nothing is stored and no error is raised, so a later assertion
    // is what would fail.
    player.getCapability(ExtraArmorProvider.CAPABILITY).ifPresent(cap -> cap.set(index, new ItemStack(piece)));
  }

  /**
   * Each ArmorItem here adds 0.1, so one piece worn in its own slot reads 0.1 and two pieces read
   * 0.2.
   */
  static double knockbackResistance(Player player) { return player.m_21051_(Attributes.f_22278_).m_22135_(); }

  @Test
  void loadsAsClient() {
    assertSame(ModMenus.EXTRA_ARMOR.get(), ForgeRegistries.MENU_TYPES.get(new ResourceLocation("layeredarmor", "extra_armor")));
    assertEquals(List.of(ClientInit.ModEvents.OPEN), Game.KEYS);
    assertEquals(79, Game.KEYS.get(0).key);
    for (String skin : List.of("default", "slim")) assertInstanceOf(SecondaryArmorLayer.class, Game.SKINS.get(skin).layers.get(0));
    assertTrue(wearing().getCapability(ExtraArmorProvider.CAPABILITY).isPresent());
  }

  @Test
  void secondaryArmorIsSavedWithThePlayer() {
    // Leaving and rejoining under the same id means the helmet must be read back from saved data
    // and its bonus applied again on join.
    Game.leave(wearing(HELMET));
    ServerPlayer back = Game.join(Game.player.m_20148_());
    assertTrue(hasSecondaryArmor(back, HEAD));
    assertEquals(0.1, knockbackResistance(back), 1e-9);
  }

  @Test
  void onlyNonArmorBonusesOfPiecesInTheirOwnSlot() {
    ServerPlayer player = wearing(HELMET, CHESTPLATE);
    assertEquals(0.2, knockbackResistance(player), 1e-9);
    set(player, 1, LEGGINGS);
    assertEquals(0.1, knockbackResistance(player), 1e-9, "taken out, or in the wrong slot");
    // A stray armor modifier named like the mod's own must be cleared by the dimension change,
    // leaving an armor value of 0.
    player.m_21051_(Attributes.f_22284_).m_22118_(new AttributeModifier(UUID.randomUUID(), "Layered armor 0", 3, AttributeModifier.Operation.ADDITION));
    Game.changeDimension(player);
    assertEquals(0, player.m_21230_(), "no armor, leftover removed");
  }

  @Test
  void damageIsSharedBetweenMainAndSecondaryArmorWhichWearsAndBreaks() {
    ServerPlayer player = wearing(CHESTPLATE);
    // Main armor totals 3 + 8 + 6 + 3 = 20 with toughness 4 × 3 = 12. The secondary chestplate
    // alone gives 8 armor and 3 toughness.
    for (ArmorItem main : List.of(HELMET, CHESTPLATE, LEGGINGS, new ArmorItem("netherite_boots", FEET, 3, 3, 0.1, 481)))
      player.m_8061_(main.m_40402_(), new ItemStack(main));
    player.hurt(new DamageSource(), 20);
    // The 20 damage is expected to split into 14 and 6. Under the game's armor formula, 14 × (1 −
    // (20 − 14/5)/25) = 4.368 and 6 × (1 − (8 − 6/2.75)/25) ≈ 4.604.
    assertEquals(4.368f + 4.604f, hurtAmount, 0.001f, "14 vs 20 armor, 12 toughness + 6 vs 8, 3");
    // Wear is a quarter of each share, rounded down: 14 / 4 gives 3 on the main helmet, and 6 / 4
    // gives 1 on the secondary chestplate.
    assertEquals(3, player.m_6844_(HEAD).getDamageValue(), "wear of the 70% share");
    assertEquals(1, getSecondaryArmor(player, CHEST).getDamageValue());
    player.hurt(BYPASSES_ARMOR, 10);
    assertEquals(10, hurtAmount);
    player.hurt(BLOCKED, 10);
    wearing().hurt(new DamageSource(), 10);
    assertEquals(10, hurtAmount, "no armor, nothing left from the blocked hit");
    // With durability 1, any wear of at least one point breaks the helmet, and its knockback bonus
    // must disappear with it.
    wearing(new ArmorItem("worn_netherite_helmet", HEAD, 3, 3, 0.1, 1)).hurt(new DamageSource(), 4);
    assertFalse(hasSecondaryArmor(Game.player, HEAD), "broken");
    assertEquals(0, knockbackResistance(Game.player));
  }

  @Test
  void deathDropsSecondaryArmorUnlessKeepInventory() {
    // A 30-point hit that ignores armor kills the player, so the helmet should end up in the
    // level's drop list.
    wearing(HELMET).hurt(BYPASSES_ARMOR, 30);
    assertSame(HELMET, Game.SERVER_LEVEL.drops.get(0).m_41720_());
    assertFalse(hasSecondaryArmor(Game.respawn(Game.player), HEAD));
    Game.gamerule("keepInventory", true);
    wearing(HELMET).hurt(BYPASSES_ARMOR, 30);
    ServerPlayer respawned = Game.respawn(Game.player);
    assertTrue(isSecondaryArmor(respawned, new ItemStack(HELMET)));
    assertEquals(0.1, knockbackResistance(respawned), 1e-9);
    // Only the drop from the first death is counted, so keepInventory must keep the second helmet
    // out of the list.
    assertEquals(1, Game.SERVER_LEVEL.drops.size());
  }

  @Test
  void apiAnswersFromTheSlots() {
    ServerPlayer player = wearing(HELMET, LEGGINGS);
    // The helmet and leggings give 3 + 6 = 9 armor and 3 + 3 = 6 toughness.
    assertEquals(9 + 6, getSecondaryArmorValue(player) + getSecondaryToughness(player));
    assertFalse(hasSecondaryArmor(player, CHEST) || isSecondaryArmor(player, new ItemStack(CHESTPLATE)));
    assertEquals(List.of(HEAD, FEET, -1), List.of(indexToSlot(0), indexToSlot(3), slotToIndex(MAINHAND)));
    // Only indices 0 to 3 exist, so index 4 has no slot.
    assertNull(indexToSlot(4));
  }

  @Test
  void oKeyOpensOneMenuPerPressAndItsScreenIsDrawn() {
    wearing();
    Game.tick();
    assertNull(Game.player.containerMenu, "no press, no menu");
    Game.press(79);
    Game.tick();
    Object opened = assertInstanceOf(ExtraArmorMenu.class, Game.player.containerMenu);
    // A second tick with no new press must keep the same menu object instead of opening another
    // one.
    Game.tick();
    assertSame(opened, Game.player.containerMenu);

    AbstractContainerScreen<?> screen = assertInstanceOf(ClientInit.ExtraArmorScreen.class, Game.screen);
    // Drawing into an image the size of the screen lets single pixels of the background and its
    // cells be checked.
    GuiGraphics g = new GuiGraphics(new BufferedImage(screen.width, screen.height, BufferedImage.TYPE_INT_ARGB));
    screen.m_88315_(g, 0, 0, 0);
    int left = screen.getGuiLeft() + 16, top = screen.getGuiTop();
    assertEquals(0xFF3F3F3F, g.image.getRGB(left + 159, top + 121));
    assertEquals(List.of(0xFF373737, 0xFFC6C6C6), List.of(g.image.getRGB(left + 54, top + 26), g.image.getRGB(left + 72, top + 26)), "4 armor cells");
    for (int y : new int[]{48, 66, 84, 106}) assertEquals(0xFF373737, g.image.getRGB(left + 144, top + y), "9 cells in row " + y);
    assertEquals(List.of("Secondary Armor"), g.texts);
  }

  @Test
  void inventoryButtonOpensTheMenu() {
    wearing();
    InventoryScreen inventory = new InventoryScreen(Game.clientPlayer);
    Game.show(inventory);
    Button button = inventory.children.get(0);
    assertEquals(List.of(1, "\u2726", "Secondary Armor"), List.of(inventory.children.size(), button.message.getString(), button.tooltip.message().getString()));
    // The button sits 77 right and 34 down from the inventory's corner and measures 18 by 18.
    assertEquals(List.of(inventory.getGuiLeft() + 77, inventory.getGuiTop() + 34, 18, 18), List.of(button.x, button.y, button.width, button.height));
    button.press();
    assertInstanceOf(ExtraArmorMenu.class, Game.player.containerMenu);
    // After the press, Game.screen is the menu's screen, and the button must not be added to it as
    // well.
    assertTrue(Game.screen.children.isEmpty(), "other screens get no button");
  }

  @Test
  void menuSlotsTakeOnlyTheirArmorAndShiftClickMovesIt() {
    ServerPlayer player = wearing();
    ExtraArmorMenu menu = new ExtraArmorMenu(1, player.inventory);
    ItemStack stick = new ItemStack(new Item("stick", 0));
    // There are 40 slots, and the first accepts a stack of only one.
    assertEquals(List.of(40, 1), List.of(menu.f_38839_.size(), menu.f_38839_.get(0).m_6641_()));
    assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(LEGGINGS)) || menu.f_38839_.get(0).m_5857_(stick));
    player.inventory.items[9] = new ItemStack(HELMET);
    player.inventory.items[10] = new ItemStack(HELMET);
    player.inventory.items[11] = stick;
    // Items are placed at inventory indices 9, 10 and 11, and menu slots 4, 5 and 6 are
    // shift-clicked. The test therefore expects menu slot 4 to show inventory index 9.
    menu.m_7648_(player, 4);
    assertEquals(0.1, knockbackResistance(player), 1e-9, "the piece and its bonus at once");
    // An empty returned stack means nothing moved. The second helmet finds the head slot taken,
    // and the stick is not armor.
    assertTrue(menu.m_7648_(player, 5).m_41619_() && menu.m_7648_(player, 6).m_41619_(), "taken slot, not armor");
    menu.m_7648_(player, 0);
    // The helmet is expected at index 8, the last hotbar cell, even though index 9 emptied when it
    // moved out.
    assertSame(HELMET, player.inventory.items[8].m_41720_(), "back to the hotbar first");
    assertFalse(hasSecondaryArmor(player, HEAD));
  }

  @Test
  void secondaryArmorIsDrawnThenMainArmorWornAgain() {
    wearing();
    set(Game.clientPlayer, 0, HELMET);
    set(Game.clientPlayer, 2, LEGGINGS);
    // Leggings come before the helmet and use the inner layer. No chestplate is listed because the
    // secondary chest index is empty.
    assertEquals(List.of("netherite_leggings minecraft:player_slim#inner_armor", "netherite_helmet minecraft:player_slim#outer_armor"), render("slim"));
    wearing();
    assertEquals(List.of(), render("default"), "no secondary armor, nothing drawn");
  }

  /**
   * Puts a main chestplate on the client player, runs that skin's armor layers into a recording
   * buffer, and returns what was recorded.
   */
  static List<String> render(String skin) {
    ItemStack main = new ItemStack(CHESTPLATE);
    Game.clientPlayer.m_8061_(CHEST, main);
    MultiBufferSource buffers = new MultiBufferSource();
    Game.SKINS.get(skin).render(Game.clientPlayer, buffers);
    // The main chest stack must be the very same object after drawing, so any stack swapped in for
    // drawing has to be put back.
    assertSame(main, Game.clientPlayer.m_6844_(CHEST));
    return buffers.drawn;
  }
}
