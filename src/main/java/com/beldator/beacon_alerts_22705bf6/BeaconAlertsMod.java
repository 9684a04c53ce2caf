/*
 * Client entry point that loads the config, routes every received game and chat message through
 * handleMessage, and registers a /resetairdrop command, a HUD overlay and a world-render hook.
 * Beacon and KOTH announcements show a title, while airdrop announcements open a five-second watch
 * window in which that message and later ones are searched for coordinates. A found pair becomes
 * the shared static marker, which the HUD shows as coordinates, distance and compass direction and
 * the render hook draws as a coloured beam. clearAirdrop resets both pieces of airdrop state,
 * marker and airdropWatchUntil.
 */
package com.beldator.beacon_alerts_22705bf6;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_11659;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_822;
import net.minecraft.class_9779;

public final class BeaconAlertsMod implements ClientModInitializer {
  public static final String MOD_ID = "beacon_alerts_22705bf6";
  /**
   * Set in onInitializeClient and shared with the config screen, which edits and saves this same
   * instance; the renderers also check it for null.
   */
  public static BeaconAlertsConfig config;

  private static final int WAYPOINT_BOTTOM_Y = -63;
  private static final int WAYPOINT_TOP_Y = 319;
  private static final long AIRDROP_WATCH_MILLIS = 5_000;
  /**
   * Finds an airdrop keyword and captures the rest of the message as tail, so numbers earlier in
   * the message are not read as coordinates.
   */
  private static final Pattern AIRDROP_MESSAGE = Pattern.compile(
    "\\b(?:air\\s*drop|airdrop|loot\\s*drop|lootdrop)\\b.*?(?:spawned|landed|appeared|at)?\\b(?<tail>.*)",
    Pattern.CASE_INSENSITIVE
  );
  private static final Pattern LABELED_X = Pattern.compile("\\bx\\s*[:=]?\\s*(-?\\d{1,7}(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
  private static final Pattern LABELED_Z = Pattern.compile("\\bz\\s*[:=]?\\s*(-?\\d{1,7}(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE);
  /**
   * The middle number is limited to four digits and ignored, only the first and third are used;
   * the lookarounds stop a match from starting or ending inside a longer number.
   */
  private static final Pattern THREE_COORDS = Pattern.compile("(?<![\\d.-])(-?\\d{1,7})(?:\\.\\d+)?\\s*[ ,]+\\s*(-?\\d{1,4})(?:\\.\\d+)?\\s*[ ,]+\\s*(-?\\d{1,7})(?:\\.\\d+)?(?![\\d.-])");
  private static final Pattern TWO_COORDS = Pattern.compile("(?<![\\d.-])(-?\\d{1,7})(?:\\.\\d+)?\\s*[ ,]+\\s*(-?\\d{1,7})(?:\\.\\d+)?(?![\\d.-])");
  private static final int MAX_COORDINATE = 30_000_000;

  private static AirdropMarker marker;
  /**
   * Epoch millis until which messages without an announcement are still scanned for coordinates;
   * zero means the window is closed.
   */
  private static long airdropWatchUntil;

  @Override
  public void onInitializeClient() {
    config = BeaconAlertsConfig.load();

    ClientReceiveMessageEvents.GAME.register((message, overlay) -> handleMessage(message.getString()));
    ClientReceiveMessageEvents.CHAT.register((message, signedMessage, sender, params, receptionTimestamp) ->
      handleMessage(message.getString()));

    ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
      dispatcher.register(ClientCommandManager.literal("resetairdrop").executes(context -> {
        clearAirdrop();
        context.getSource().sendFeedback(class_2561.method_43470("Airdrop waypoint cleared."));
        return 1;
      })));

    HudRenderCallback.EVENT.register(this::renderAirdropHud);
    WorldRenderEvents.BEFORE_DEBUG_RENDER.register(context -> {
      class_310 client = class_310.method_1551();
      if (client.field_1687 == null || client.field_1773 == null || client.field_1773.method_19418() == null) return;
      renderAirdropWaypoint(context.matrices(), context.commandQueue(), client.field_1773.method_19418().method_71156());
    });
  }

  private static void handleMessage(String rawMessage) {
    String message = stripFormatting(rawMessage);
    String lowerMessage = message.toLowerCase(Locale.ROOT);

    // The beacon test is an exact, case-sensitive match on the stripped text, while the KOTH test
    // uses the lowercased copy.
    if (config.beaconEnabled && message.contains("ʙʀᴜʜʜʙᴏx » Beacon has been reset!")) showTitle(config.beaconTitle);
    if (config.kothEnabled && lowerMessage.contains("ᴋᴏᴛʜ started")) showTitle(config.kothTitle);
    if (config.airdropEnabled) handleAirdropMessage(message, lowerMessage);
  }

  private static void handleAirdropMessage(String message, String lowerMessage) {
    long now = System.currentTimeMillis();
    Matcher announcement = AIRDROP_MESSAGE.matcher(message);
    boolean dropAnnouncement = announcement.find() || isDropAnnouncement(lowerMessage);
    if (dropAnnouncement) {
      airdropWatchUntil = now + AIRDROP_WATCH_MILLIS;
      // find(0) reruns the match from the start; when only the plain keyword check fired, as in
      // "airdrops incoming" where the word boundary after airdrop fails, the whole message is
      // scanned instead of a tail.
      String possibleCoordinates = announcement.find(0) ? announcement.group("tail") : message;
      parseAirdropMarker(possibleCoordinates);
    } else if (now <= airdropWatchUntil) {
      // Coordinates may follow in a later message while the watch window is open.
      parseAirdropMarker(message);
    }
  }

  private static boolean isDropAnnouncement(String lowerMessage) {
    return lowerMessage.contains("airdrop") || lowerMessage.contains("air drop") || lowerMessage.contains("lootdrop") || lowerMessage.contains("loot drop");
  }

  private static void parseAirdropMarker(String text) {
    CoordinatePair coordinates = findCoordinates(text);
    if (coordinates != null) setAirdropMarker(coordinates.x(), coordinates.z());
  }

  /**
   * Tries formats in order: labelled "X: 120 Z: -45", then three numbers "100, 64, -200" giving x
   * 100 and z -200, then two numbers "100 -200"; labels win only when both X and Z are found.
   */
  private static CoordinatePair findCoordinates(String message) {
    String labeledX = findLabeledCoordinate(message, LABELED_X);
    String labeledZ = findLabeledCoordinate(message, LABELED_Z);
    if (labeledX != null && labeledZ != null) return new CoordinatePair(labeledX, labeledZ);

    Matcher three = THREE_COORDS.matcher(message);
    if (three.find()) return new CoordinatePair(three.group(1), three.group(3));

    Matcher two = TWO_COORDS.matcher(message);
    if (two.find()) return new CoordinatePair(two.group(1), two.group(2));
    return null;
  }

  private static String findLabeledCoordinate(String message, Pattern pattern) {
    Matcher matcher = pattern.matcher(message);
    return matcher.find() ? matcher.group(1) : null;
  }

  private static void setAirdropMarker(String rawX, String rawZ) {
    try {
      int x = parseCoordinate(rawX);
      int z = parseCoordinate(rawZ);
      marker = new AirdropMarker(x, z);
      // Closing the window stops later messages from moving the marker until a new announcement
      // reopens it.
      airdropWatchUntil = 0;
      if (config.airdropTitleEnabled) showTitle("Airdrop X " + marker.x + " Z " + marker.z);
    } catch (NumberFormatException ignored) {
    }
  }

  private static int parseCoordinate(String rawCoordinate) {
    // Floors decimals, so -12.7 becomes block -13 and 12.7 becomes 12; a value past 30,000,000
    // throws, which setAirdropMarker swallows, leaving the old marker and the window unchanged.
    int coordinate = (int) Math.floor(Double.parseDouble(rawCoordinate));
    if (Math.abs(coordinate) > MAX_COORDINATE) throw new NumberFormatException("coordinate outside Minecraft world border");
    return coordinate;
  }

  public static void clearAirdrop() {
    marker = null;
    airdropWatchUntil = 0;
  }

  private static void showTitle(String title) {
    class_310 client = class_310.method_1551();
    // Queues the title update on the client's executor rather than running it in the caller.
    client.execute(() -> {
      client.field_1705.method_34001(10, 50, 10);
      client.field_1705.method_34004(class_2561.method_43470(title));
    });
  }

  private static String stripFormatting(String message) {
    // Removes section-sign colour and style codes such as §a or §l before any matching.
    return message.replaceAll("(?i)§[0-9A-FK-OR]", "");
  }

  private void renderAirdropHud(class_332 context, class_9779 tickCounter) {
    class_310 client = class_310.method_1551();
    if (client.field_1724 == null || client.field_1690.field_1842 || config == null || !config.airdropEnabled) return;
    int y = 8;
    if (marker != null) {
      double dx = marker.x + 0.5 - client.field_1724.method_23317();
      double dz = marker.z + 0.5 - client.field_1724.method_23321();
      // Horizontal distance to the block centre, hence the +0.5; e.g. dx 30 and dz 40 round to
      // 50m.
      int distance = (int) Math.round(Math.sqrt(dx * dx + dz * dz));
      context.method_51433(client.field_1772, "Airdrop: X " + marker.x + " Z " + marker.z, 8, y, 0xFF55FFFF, true);
      context.method_51433(client.field_1772, distance + "m " + direction(dx, dz), 8, y + 11, 0xFFFFFFFF, true);
      context.method_51433(client.field_1772, "Reset: /resetairdrop", 8, y + 22, 0xFFAAAAAA, true);
    } else {
      long remaining = airdropWatchUntil - System.currentTimeMillis();
      if (remaining > 0) {
        // Rounds up to whole seconds: 4001 ms left shows 5s, and 1 ms shows 1s.
        context.method_51433(client.field_1772, "Waiting for airdrop coords " + ((remaining + 999) / 1000) + "s", 8, y, 0xFFFFFF55, true);
      }
    }
  }

  private static void renderAirdropWaypoint(class_4587 matrices, class_11659 queue, class_243 cameraPos) {
    if (marker == null || config == null || !config.airdropEnabled) return;
    class_310 client = class_310.method_1551();
    if (client.field_1687 == null) return;
    double x = marker.x + 0.5 - cameraPos.field_1352;
    double z = marker.z + 0.5 - cameraPos.field_1350;
    double bottomY = WAYPOINT_BOTTOM_Y - cameraPos.field_1351;
    // 382 blocks, so the beam covers the whole span between the two Y constants.
    int height = WAYPOINT_TOP_Y - WAYPOINT_BOTTOM_Y;
    // floorMod keeps the value in 0..39 even if the counter is negative.
    float rotationDegrees = Math.floorMod(client.field_1687.method_75260(), 40);

    matrices.method_22903();
    // Offsets are relative to the camera, and x and z already include +0.5, so subtracting 0.5
    // puts the origin on the block's corner; the calls on either side of the draw bracket this
    // translation.
    matrices.method_22904(x - 0.5, bottomY, z - 0.5);
    class_822.method_3545(matrices, queue, class_822.field_4338, 1.0F, rotationDegrees, 0, height, 0xFF000000 | (config.airdropColor & 0x00FFFFFF), 0.2F, 0.25F);
    matrices.method_22909();
  }

  private static String direction(double dx, double dz) {
    // atan2(-dx, dz) puts 0° at +Z and turns toward -X, so +Z reads S and -X reads W; 350° rounds
    // to index 8, which & 7 folds back to S.
    double angle = Math.toDegrees(Math.atan2(-dx, dz));
    if (angle < 0) angle += 360;
    String[] directions = {"S", "SW", "W", "NW", "N", "NE", "E", "SE"};
    return directions[(int) Math.round(angle / 45.0) & 7];
  }

  private record AirdropMarker(int x, int z) {}
  private record CoordinatePair(String x, String z) {}
}
