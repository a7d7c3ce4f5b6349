// Game stand-in.
package net.minecraft.world.item;

import com.google.common.collect.*;
import java.util.function.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public class ItemStack {
  public static final ItemStack f_41583_ = new ItemStack(null);
  private final Item item;
  private int count = 1, damage;
  public ItemStack(Item item) { this.item = item; }
  public Item m_41720_() { return item; }
  public int getDamageValue() { return damage; }
  public boolean m_41619_() { return item == null || count <= 0; }
  public boolean m_41763_() { return !m_41619_() && item.maxDamage > 0; }
  /**
   * Unlike Minecraft, ignores Unbreaking and creative mode, and empties the whole stack on break
   * instead of shrinking it by one.
   */
  public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
    if (!m_41763_()) return;
    damage += amount;
    if (damage >= item.maxDamage) { onBroken.accept(entity); count = 0; damage = 0; }
  }
  public ItemStack split(int amount) {
    ItemStack part = m_41777_();
    part.count = Math.min(amount, count);
    count -= part.count;
    return part;
  }
  public ItemStack m_41777_() {
    if (m_41619_()) return f_41583_;
    ItemStack copy = new ItemStack(item);
    copy.count = count;
    copy.damage = damage;
    return copy;
  }
  public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) { return m_41619_() ? ImmutableMultimap.of() : item.getDefaultAttributeModifiers(slot); }
  public static boolean m_41728_(ItemStack a, ItemStack b) {
    return a.m_41619_() ? b.m_41619_() : a.item == b.item && a.count == b.count && a.damage == b.damage;
  }
}
