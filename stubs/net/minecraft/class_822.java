// Stand-in for Minecraft's beacon beam renderer (class_822): it prints the beam it would draw.
package net.minecraft;

public final class class_822 {
  public static final class_2960 field_4338 = new class_2960("textures/entity/beacon_beam.png");

  public static void method_3545(class_4587 matrices, class_11659 queue, class_2960 texture, float heightScale, float rotationDegrees,
                                 int yOffset, int height, int color, float innerRadius, float outerRadius) {
    double[] at = matrices.translation();
    System.out.printf("beam at %.2f %.2f %.2f height %d color %08X%n", at[0], at[1] + yOffset, at[2], height, color);
  }
}
