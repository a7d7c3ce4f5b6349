// Game stand-in.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.*;

public class Button {
  public final Component message;
  private final OnPress onPress;
  public int x, y, width, height;
  public Tooltip tooltip;
  private Button(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
  public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }
  public void press() { onPress.onPress(this); }
  public interface OnPress { void onPress(Button button); }
  /**
   * Every build call returns the same Button here, whereas Minecraft builds a new one each time.
   */
  public record Builder(Button button) {
    public Builder m_252987_(int x, int y, int width, int height) { button.x = x; button.y = y; button.width = width; button.height = height; return this; }
    public Builder m_257505_(Tooltip tooltip) { button.tooltip = tooltip; return this; }
    public Button m_253136_() { return button; }
  }
}
