// Stand-in for Fabric API's world render events, with the one the mod uses.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_11659;
import net.minecraft.class_4587;

public final class WorldRenderEvents {
  public static final Event<DebugRender> BEFORE_DEBUG_RENDER = new Event<>();

  public interface DebugRender {
    void beforeDebugRender(Context context);
  }

  public record Context(class_4587 matrices, class_11659 commandQueue) {}
}
