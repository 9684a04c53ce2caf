// Stand-in for Minecraft's client world (class_638): its time in ticks, 20 a second.
package net.minecraft;

public final class class_638 {
  public long method_75260() {
    return System.currentTimeMillis() / 50;
  }
}
