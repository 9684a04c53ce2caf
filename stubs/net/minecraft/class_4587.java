// Stand-in for Minecraft's matrix stack (class_4587): it keeps the translation only.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public final class class_4587 {
  private final Deque<double[]> stack = new ArrayDeque<>();

  public class_4587() {
    stack.push(new double[3]);
  }

  public void method_22903() {
    stack.push(stack.peek().clone());
  }

  /**
   * Adds directly; the game's translation follows earlier rotation and scale.
   */
  public void method_22904(double x, double y, double z) {
    double[] translation = stack.peek();
    translation[0] += x;
    translation[1] += y;
    translation[2] += z;
  }

  public void method_22909() {
    stack.pop();
  }

  public double[] translation() {
    return stack.peek();
  }
}
