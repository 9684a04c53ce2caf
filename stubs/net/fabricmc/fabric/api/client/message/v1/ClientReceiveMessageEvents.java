// Stand-in for Fabric API's incoming message events; the arguments the mod ignores are plain objects.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {
  public static final Event<Game> GAME = new Event<>();
  public static final Event<Chat> CHAT = new Event<>();

  public interface Game {
    void onReceiveGameMessage(class_2561 message, boolean overlay);
  }

  public interface Chat {
    void onReceiveChatMessage(class_2561 message, Object signedMessage, Object sender, Object params, Object receptionTimestamp);
  }
}
