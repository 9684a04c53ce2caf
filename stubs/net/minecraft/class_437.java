// Stand-in for Minecraft's screen (class_437): its widgets, init at the client's size, render and close.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
  public final class_2561 field_22785;
  public final List<class_339> children = new ArrayList<>();
  protected class_310 field_22787;
  protected int field_22789;
  protected int field_22790;
  protected class_327 field_22793;

  protected class_437(class_2561 title) {
    field_22785 = title;
  }

  public void method_25423(class_310 client, int width, int height) {
    field_22787 = client;
    field_22789 = width;
    field_22790 = height;
    field_22793 = client.field_1772;
    method_37067();
    method_25426();
  }

  protected void method_25426() {}

  protected void method_37067() {
    children.clear();
  }

  protected <T extends class_339> T method_37063(T widget) {
    children.add(widget);
    return widget;
  }

  /**
   * Ignores the mouse and delta, which the game's screen passes to every drawable widget.
   */
  public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    for (class_339 widget : children) widget.render(context);
  }

  public void method_25419() {
    field_22787.method_1507(null);
  }
}
