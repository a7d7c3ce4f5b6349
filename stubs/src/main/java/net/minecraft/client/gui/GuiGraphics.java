// Game stand-in.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.*;
import net.minecraft.network.chat.*;

public class GuiGraphics {
  public final BufferedImage image;
  public final List<String> texts = new ArrayList<>();
  private final Graphics2D g;
  public GuiGraphics(BufferedImage image) { this.image = image; g = image.createGraphics(); }
  public void translate(int x, int y) { g.translate(x, y); }
  public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
    g.setColor(new Color(argb, true));
    g.fillRect(x1, y1, x2 - x1, y2 - y1);
  }
  /**
   * Ignores the shadow flag, which in Minecraft adds a drop shadow.
   */
  public void m_280614_(Font font, Component text, int x, int y, int rgb, boolean shadow) {
    texts.add(text.getString());
    g.setColor(new Color(rgb));
    g.drawString(text.getString(), x, y + 8);
  }
}
