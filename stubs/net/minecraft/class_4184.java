// Stand-in for Minecraft's camera (class_4184): at the player's eyes.
package net.minecraft;

public final class class_4184 {
  private final class_746 player;

  public class_4184(class_746 player) {
    this.player = player;
  }

  public class_243 method_71156() {
    return new class_243(player.x, player.y + 1.62, player.z);
  }
}
