// Game stand-in.
package net.minecraft.tags;

public class DamageTypeTags {
  /**
   * A plain string here, whereas Minecraft uses a damage type tag key.
   */
  public static final String f_268490_ = "bypasses_armor";
}
