// Game stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.tags.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
  public float health = 20;
  private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
  private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
  public LivingEntity(Level level, UUID uuid) {
    super(level, uuid);
    for (Attribute attribute : List.of(Attributes.f_22284_, Attributes.f_22285_, Attributes.f_22278_)) attributes.put(attribute, new AttributeInstance(0));
  }
  public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
  public int m_21230_() { return (int) Math.floor(attributes.get(Attributes.f_22284_).m_22135_()); }
  public boolean m_6084_() { return health > 0; }
  public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
  /**
   * Updates attribute modifiers at once, while Minecraft applies equipment modifier changes during
   * the entity's next tick.
   */
  public void m_8061_(EquipmentSlot slot, ItemStack stack) {
    ItemStack old = equipment.put(slot, stack);
    if (m_9236_().f_46443_) return;
    if (old != null) old.m_41638_(slot).forEach((attribute, modifier) -> m_21051_(attribute).m_22120_(modifier.m_22209_()));
    stack.m_41638_(slot).forEach((attribute, modifier) -> m_21051_(attribute).m_22118_(modifier));
  }
  /**
   * Posts the attack and hurt events but skips invulnerability time, absorption, enchantment
   * protection and LivingDamageEvent, all of which Minecraft applies.
   */
  public void hurt(DamageSource source, float amount) {
    if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return;
    LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
    if (MinecraftForge.EVENT_BUS.post(hurt)) return;
    amount = hurt.getAmount();
    if (!source.m_269533_(DamageTypeTags.f_268490_)) {
      int wear = Math.max(1, (int) (amount / 4));
      equipment.forEach((slot, worn) -> { if (worn.m_41720_() instanceof ArmorItem armor && armor.m_40402_() == slot) worn.m_41622_(wear, this, broken -> {}); });
      float armor = m_21230_(), toughness = (float) m_21051_(Attributes.f_22285_).m_22135_();
      amount *= 1 - Math.min(20, Math.max(armor / 5, armor - amount / (2 + toughness / 4))) / 25;
    }
    health -= amount;
    if (health <= 0) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
  }
}
