// Stand-in for Minecraft's text field (class_342): text, max length, predicate and changed listener.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public final class class_342 extends class_339 {
  private String text = "";
  private int maxLength = 32;
  private Predicate<String> predicate = value -> true;
  private Consumer<String> changedListener = value -> {};

  public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
    super(x, y, width, height, message);
  }

  public void method_1880(int maxLength) {
    this.maxLength = maxLength;
  }

  public void method_1852(String text) {
    String cut = text.length() > maxLength ? text.substring(0, maxLength) : text;
    if (!predicate.test(cut)) return;
    this.text = cut;
    changedListener.accept(cut);
  }

  public void method_1863(Consumer<String> changedListener) {
    this.changedListener = changedListener;
  }

  public void method_1890(Predicate<String> predicate) {
    this.predicate = predicate;
  }

  public String method_1882() {
    return text;
  }

  /**
   * Prints only the text; the game's field also draws its box and, when focused, a cursor.
   */
  @Override
  public void render(class_332 context) {
    context.method_51433(class_310.method_1551().field_1772, text, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
  }
}
