// Game stand-in.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
  public static final Attribute f_22278_ = new Attribute("knockback_resistance");
  public static final Attribute f_22284_ = new Attribute("armor");
  public static final Attribute f_22285_ = new Attribute("armor_toughness");
}
