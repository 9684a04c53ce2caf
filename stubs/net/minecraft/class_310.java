// Stand-in for the Minecraft client (class_310): its HUD, player, world, camera, screen and task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public final class class_310 {
  private static final class_310 INSTANCE = new class_310();
  public final class_329 field_1705 = new class_329();
  public final class_315 field_1690 = new class_315();
  public final class_327 field_1772 = new class_327();
  public class_746 field_1724;
  public class_638 field_1687;
  public class_757 field_1773;
  public class_437 field_1755;
  private final Queue<Runnable> tasks = new ArrayDeque<>();

  public static class_310 method_1551() {
    return INSTANCE;
  }

  public void execute(Runnable task) {
    tasks.add(task);
  }

  public void runTasks() {
    while (!tasks.isEmpty()) tasks.poll().run();
  }

  /** Opens a screen at a 427 by 240 GUI size; null goes back to the game. */
  public void method_1507(class_437 screen) {
    field_1755 = screen;
    System.out.println("screen: " + (screen == null ? "game" : screen.field_22785.getString()));
    if (screen != null) screen.method_25423(this, 427, 240);
  }
}
