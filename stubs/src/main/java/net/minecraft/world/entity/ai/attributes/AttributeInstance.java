// Game stand-in.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
  private final double base;
  private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
  public AttributeInstance(double base) { this.base = base; }
  public void m_22118_(AttributeModifier modifier) {
    if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
  }
  public void m_22120_(UUID id) { modifiers.remove(id); }
  public Set<AttributeModifier> m_22122_() { return Set.copyOf(modifiers.values()); }
  public double m_22135_() {
    double added = base, multiplyBase = 1, multiplyTotal = 1;
    for (AttributeModifier m : modifiers.values()) {
      switch (m.m_22217_()) {
        case ADDITION -> added += m.m_22218_();
        case MULTIPLY_BASE -> multiplyBase += m.m_22218_();
        case MULTIPLY_TOTAL -> multiplyTotal *= 1 + m.m_22218_();
      }
    }
    // Returns the raw product, unlike Minecraft, which clamps it to the attribute's allowed range.
    return added * multiplyBase * multiplyTotal;
  }
}
