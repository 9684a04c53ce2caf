// Stand-in for Minecraft's client player (class_746): a position.
package net.minecraft;

public final class class_746 {
  public double x;
  public double y = 64;
  public double z;

  public double method_23317() {
    return x;
  }

  public double method_23321() {
    return z;
  }
}
