// Game stand-in.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.*;
import net.minecraftforge.eventbus.api.*;

public class ScreenEvent {
  public static class Init {
    public static class Post extends Event {
      private final AbstractContainerScreen<?> screen;
      public Post(AbstractContainerScreen<?> screen) { this.screen = screen; }
      public AbstractContainerScreen<?> getScreen() { return screen; }
      public void addListener(Button listener) { screen.children.add(listener); }
    }
  }
}
