// Stand-in for Minecraft's in-game HUD (class_329): a title is printed when it is set.
package net.minecraft;

public final class class_329 {
  private int fadeIn;
  private int stay;
  private int fadeOut;

  public void method_34001(int fadeInTicks, int stayTicks, int fadeOutTicks) {
    fadeIn = fadeInTicks;
    stay = stayTicks;
    fadeOut = fadeOutTicks;
  }

  public void method_34004(class_2561 title) {
    System.out.printf("title: %s (%d+%d+%d ticks)%n", title.getString(), fadeIn, stay, fadeOut);
  }
}
