// Stand-in client: it plays the Fabric loader and the game. It starts the entrypoints named in
// fabric.mod.json, reads one input line at a time (see README.md), runs the queued tasks and
// prints one frame: the world render event, the HUD and the open screen.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_11659;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_9779;

public final class Main {
  public static void main(String[] args) throws Exception {
    // The game folder is the first argument, not a --gameDir option as in the real launcher.
    FabricLoader.getInstance().gameDir = Path.of(args.length > 0 ? args[0] : "run");
    JsonObject entrypoints;
    try (var reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
      entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
    }
    class_310 client = class_310.method_1551();
    class_746 player = client.field_1724 = new class_746();
    client.field_1687 = new class_638();
    client.field_1773 = new class_757(new class_4184(player));
    // Entrypoints are plain class names built by their no-argument constructors; Fabric Loader
    // also accepts field and method references and language adapters.
    for (var name : entrypoints.getAsJsonArray("client")) ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
    ModMenuApi modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0).getAsString());

    CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    // Registry access is passed as null, where Fabric API supplies a real one.
    ClientCommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null));
    FabricClientCommandSource source = new FabricClientCommandSource();
    class_437 modList = new class_437(class_2561.method_43470("Mods")) {};

    var input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line; (line = input.readLine()) != null; ) {
      System.out.println("> " + line);
      String[] words = line.strip().split(" ", 2);
      String argument = words.length > 1 ? words[1] : "";
      class_2561 text = class_2561.method_43470(argument);
      class_437 screen = client.field_1755;
      switch (words[0]) {
        case "game" -> ClientReceiveMessageEvents.GAME.listeners.forEach(l -> l.onReceiveGameMessage(text, false));
        case "chat" -> ClientReceiveMessageEvents.CHAT.listeners.forEach(l -> l.onReceiveChatMessage(text, null, null, null, null));
        case "pos" -> {
          String[] xz = argument.split(" ");
          player.x = Double.parseDouble(xz[0]);
          player.z = Double.parseDouble(xz[1]);
        }
        case "hud" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
        case "wait" -> Thread.sleep((long) (Double.parseDouble(argument) * 1000));
        // Opens the mod's config screen directly; in the game Mod Menu opens it from its mod list,
        // here a bare screen titled Mods.
        case "modmenu" -> client.method_1507(modMenu.getModConfigScreenFactory().create(modList));
        case "esc" -> {
          if (screen != null) screen.method_25419();
        }
        case "click" -> widgets(screen).stream()
          .filter(widget -> widget instanceof class_4185 && widget.message.getString().startsWith(argument))
          .findFirst().ifPresent(button -> ((class_4185) button).press());
        case "type" -> widgets(screen).stream().filter(widget -> widget instanceof class_342)
          .findFirst().ifPresent(field -> ((class_342) field).method_1852(argument));
        default -> {
          if (!line.startsWith("/")) {
            System.out.println("chat: Unknown input: " + line);
          } else {
            try {
              dispatcher.execute(line.substring(1), source);
            } catch (IllegalArgumentException e) {
              System.out.println("chat: " + e.getMessage());
            }
          }
        }
      }
      client.runTasks();
      class_332 context = new class_332();
      WorldRenderEvents.BEFORE_DEBUG_RENDER.listeners.forEach(l -> l.beforeDebugRender(new WorldRenderEvents.Context(new class_4587(), new class_11659())));
      HudRenderCallback.EVENT.listeners.forEach(l -> l.onHudRender(context, new class_9779()));
      if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0);
    }
  }

  private static List<class_339> widgets(class_437 screen) {
    return screen == null ? List.of() : screen.children;
  }

  private static Object create(String className) throws ReflectiveOperationException {
    return Class.forName(className).getDeclaredConstructor().newInstance();
  }
}
