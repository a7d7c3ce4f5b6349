// Game stand-in.
package net.minecraft.world.item;

import com.google.common.collect.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;

public class ArmorItem extends Item {
  private final EquipmentSlot slot;
  private final int defense;
  private final float toughness;
  private final double knockbackResistance;
  public ArmorItem(String id, EquipmentSlot slot, int defense, float toughness, double knockbackResistance, int durability) {
    super(id, durability);
    this.slot = slot; this.defense = defense; this.toughness = toughness; this.knockbackResistance = knockbackResistance;
  }
  public EquipmentSlot m_40402_() { return slot; }
  public int m_40404_() { return defense; }
  public float m_40405_() { return toughness; }
  public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot worn) {
    ImmutableMultimap.Builder<Attribute, AttributeModifier> mods = ImmutableMultimap.builder();
    if (worn != slot) return mods.build();
    // The id comes from the slot name here; Minecraft uses a fixed id per armor type.
    UUID id = UUID.nameUUIDFromBytes(slot.name().getBytes());
    mods.put(Attributes.f_22284_, new AttributeModifier(id, "Armor modifier", defense, Operation.ADDITION));
    mods.put(Attributes.f_22285_, new AttributeModifier(id, "Armor toughness", toughness, Operation.ADDITION));
    if (knockbackResistance > 0) mods.put(Attributes.f_22278_, new AttributeModifier(id, "Armor knockback resistance", knockbackResistance, Operation.ADDITION));
    return mods.build();
  }
}
