// Game stand-in.
package net.minecraft.world.item;

import com.google.common.collect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

public class Item {
  public final String id;
  final int maxDamage;
  public Item(String id, int maxDamage) { this.id = id; this.maxDamage = maxDamage; }
  public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) { return ImmutableMultimap.of(); }
}
