package com.beldator.beacon_alerts_22705bf6;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in client in a new JVM, as the README's start command does. */
class BeaconAlertsModTest {
  private static final String BEACON_RESET = "game ʙʀᴜʜʜʙᴏx » Beacon has been reset!";

  @TempDir
  Path game;

  private String play(String... lines) throws Exception {
    // -Dstdout.encoding=UTF-8 makes the child print the small-capital letters as UTF-8, matching
    // the decoding below; merging stderr puts any stack trace into the failure message.
    Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
      "-Dstdout.encoding=UTF-8", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", game.toString())
      .redirectErrorStream(true).start();
    // Closing stdin makes the client's readLine return null so its main method returns; otherwise
    // readAllBytes below would wait forever.
    try (var stdin = process.getOutputStream()) {
      stdin.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
    }
    String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    assertEquals(0, process.waitFor(), output);
    return output;
  }

  /** What the frame after the given input line shows. */
  private static String after(String output, String line) {
    // The client echoes each input as "> " plus the line and a newline, so the frame starts
    // line.length() + 3 characters after the first match; for hud that skips "> hud" and the
    // newline.
    String rest = output.substring(output.indexOf("> " + line + "\n") + line.length() + 3);
    // The frame runs to the next echoed input, or to the end of the output after the last line.
    return rest.contains("\n> ") ? rest.substring(0, rest.indexOf("\n> ")) : rest;
  }

  private Path settingsFile() {
    return game.resolve("config/beacon_alerts_22705bf6.properties");
  }

  private Properties settings() throws IOException {
    Properties properties = new Properties();
    try (var reader = Files.newBufferedReader(settingsFile())) {
      properties.load(reader);
    }
    return properties;
  }

  private void writeSettings(String lines) throws IOException {
    Files.createDirectories(settingsFile().getParent());
    Files.writeString(settingsFile(), lines);
  }

  @Test
  void startRunsBothEntrypointsAndWritesDefaults() throws Exception {
    assertTrue(play("modmenu").contains("screen: Beacon Alerts"));
    Properties settings = settings();
    assertEquals("true", settings.getProperty("beaconEnabled"));
    assertEquals("KOTH", settings.getProperty("kothTitle"));
    assertEquals("false", settings.getProperty("airdropTitleEnabled"));
    assertEquals("00FFFF", settings.getProperty("airdropColor"));
  }

  @Test
  void savedSettingsAreReadOnTheNextStart() throws Exception {
    // click presses the first button whose label starts with the argument, so KOTH and KOTH: can
    // pick different buttons.
    play("modmenu", "click KOTH", "click KOTH:", "esc");
    assertEquals("false", settings().getProperty("kothEnabled"));
    assertFalse(play("chat ᴋᴏᴛʜ started").contains("title:"));
  }

  @Test
  void beaconResetShowsTheBeaconTitle() throws Exception {
    assertTrue(play(BEACON_RESET).contains("title: Beacon has been reset (10+50+10 ticks)"));
  }

  @Test
  void kothStartShowsTheKothTitle() throws Exception {
    assertTrue(play("chat ᴋᴏᴛʜ started at spawn").contains("title: KOTH"));
  }

  @Test
  void airdropCoordinatesSetTheMarker() throws Exception {
    writeSettings("airdropColor=FF8000\n");
    String frame = after(play("pos -100 0", "game Airdrop spawned at X: 100 Z: -200"), "game Airdrop spawned at X: 100 Z: -200");
    assertTrue(frame.contains("text \"Airdrop: X 100 Z -200\" at 8,8"), frame);
    assertTrue(frame.contains("text \"283m NE\""), frame);
    assertTrue(frame.contains("text \"Reset: /resetairdrop\""), frame);
    assertTrue(frame.contains("beam at 200.00 -128.62 -200.00 height 382 color FFFF8000"), frame);
    assertFalse(frame.contains("title:"), frame);
  }

  @Test
  void resetAirdropClearsTheMarker() throws Exception {
    String output = play("game Airdrop at 5 64 7", "/resetairdrop");
    String frame = after(output, "/resetairdrop");
    assertTrue(frame.startsWith("chat: Airdrop waypoint cleared."), frame);
    assertFalse(frame.contains("Airdrop: X") || frame.contains("beam"), frame);
  }

  @Test
  void configScreenWritesEachChangeAndDoneReturnsToTheParent() throws Exception {
    String output = play("modmenu", "click Beacon:", "type Reset", "click Done");
    assertTrue(after(output, "click Beacon:").contains("text \"Beacon: OFF\""));
    // 213 is half the 427-wide GUI size the client opens screens at.
    assertTrue(after(output, "modmenu").contains("text \"Beacon Alerts\" centred on 213,18 color FFFFFFFF"));
    assertTrue(after(output, "modmenu").contains("text \"Title text\" at 58,112 color FFA0A0A0"));
    assertTrue(after(output, "click Done").contains("screen: Mods"));
    assertEquals("false", settings().getProperty("beaconEnabled"));
    assertEquals("Reset", settings().getProperty("beaconTitle"));
  }

  @Test
  void coordinatesPreferLabelsThenThreeNumbersThenTwo() throws Exception {
    // Labels win over the three numbers in the first line, with -12.2 landing on -13; the second
    // line takes X and Z from its first and third numbers; the third falls back to two numbers.
    String output = play("game Airdrop at 1 2 3 x: 40 z: -12.2", "game Airdrop at 120 64 -300", "game Lootdrop 7, -9");
    assertTrue(output.contains("Airdrop: X 40 Z -13"), output);
    assertTrue(output.contains("Airdrop: X 120 Z -300"), output);
    assertTrue(output.contains("Airdrop: X 7 Z -9"), output);
  }

  @Test
  void followUpCoordinatesCountOnlyInsideTheWatchWindow() throws Exception {
    // Numbers before the announcement are ignored, the first pair after it becomes the marker, and
    // the later 5 6 does not replace it.
    String output = play("game 11 22", "game An airdrop is coming!", "game 300 -40", "game 5 6");
    assertFalse(output.contains("Airdrop: X 11"), output);
    assertTrue(after(output, "game An airdrop is coming!").contains("text \"Waiting for airdrop coords 5s\""), output);
    assertTrue(after(output, "game 5 6").contains("Airdrop: X 300 Z -40"), output);
  }

  @Test
  void togglesAndFormattingCodesDecideWhichTitlesShow() throws Exception {
    writeSettings("beaconEnabled=false\nairdropTitleEnabled=true\n");
    String output = play(BEACON_RESET, "game §6ᴋᴏᴛʜ §lstarted", "game Airdrop at 1 2");
    assertFalse(output.contains("title: Beacon"), output);
    assertTrue(output.contains("title: KOTH"), output);
    assertTrue(output.contains("title: Airdrop X 1 Z 2"), output);
  }

  @Test
  void nonHexColourInTheFileKeepsTheDefaultAndWritesTheMixBack() throws Exception {
    writeSettings("beaconTitle=Custom\nairdropColor=zz\n");
    // With no lines the client still gets one empty line, which it reports as unknown input; only
    // start-up matters here.
    play();
    assertEquals("Custom", settings().getProperty("beaconTitle"));
    assertEquals("00FFFF", settings().getProperty("airdropColor"));
  }

  @Test
  void colourFieldTakesOnlyHexAndSixDigits() throws Exception {
    // Each type replaces the whole field text rather than appending: 12zz leaves the field at
    // 00FFFF, FF80 leaves the swatch at the old colour, and only six-digit FF8000 changes and
    // saves it.
    String output = play("modmenu", "click Airdrop", "type 12zz", "type FF80", "type FF8000");
    assertTrue(after(output, "type 12zz").contains("text \"00FFFF\""), output);
    assertTrue(after(output, "type 12zz").contains("text \"Beam color hex\" at 58,112 color FFA0A0A0"), output);
    assertTrue(after(output, "type FF80").contains("fill 190,126 to 240,146 color FF00FFFF"), output);
    assertTrue(after(output, "type FF8000").contains("fill 190,126 to 240,146 color FFFF8000"), output);
    assertEquals("FF8000", settings().getProperty("airdropColor"));
  }

  @Test
  void hudHidesUnderF1() throws Exception {
    // hud flips the F1 flag: the HUD text goes, but the world-render beam is still drawn.
    String frame = after(play("game Airdrop at 1 2", "hud"), "hud");
    assertFalse(frame.contains("Airdrop: X"), frame);
    assertTrue(frame.contains("beam"), frame);
  }
}
