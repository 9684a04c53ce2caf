// Stand-in for Minecraft's draw context (class_332): it prints what is drawn. Text with alpha 0 is
// skipped, as the game skips it.
package net.minecraft;

public final class class_332 {
  public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
    if (color >>> 24 == 0) return;
    System.out.printf("text \"%s\" centred on %d,%d color %08X%n", text.getString(), centerX, y, color);
  }

  public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
    if (color >>> 24 == 0) return;
    System.out.printf("text \"%s\" at %d,%d color %08X%n", text, x, y, color);
  }

  public void method_25294(int x1, int y1, int x2, int y2, int color) {
    System.out.printf("fill %d,%d to %d,%d color %08X%n", x1, y1, x2, y2, color);
  }
}
