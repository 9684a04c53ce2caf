// Stand-in for Minecraft's game options (class_315): HUD hidden, as F1 sets it.
package net.minecraft;

public final class class_315 {
  public boolean field_1842;
}
