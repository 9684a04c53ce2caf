// Stand-in for Minecraft's game renderer (class_757): it holds the camera.
package net.minecraft;

public final class class_757 {
  private final class_4184 camera;

  public class_757(class_4184 camera) {
    this.camera = camera;
  }

  public class_4184 method_19418() {
    return camera;
  }
}
