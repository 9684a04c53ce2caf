// Stand-in for Minecraft's clickable widget (class_339): a box with a message.
package net.minecraft;

public abstract class class_339 {
  protected final int x;
  protected final int y;
  protected final int width;
  protected final int height;
  public class_2561 message;

  protected class_339(int x, int y, int width, int height, class_2561 message) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.message = message;
  }

  public void method_25355(class_2561 message) {
    this.message = message;
  }

  public abstract void render(class_332 context);
}
