/*
 * Holds the alert settings as public fields and keeps them in a properties file in the loader's
 * config directory. load builds an instance with defaults, overlays any stored values, and writes
 * the file back when it is missing or cannot be read. save writes every field each time it is
 * called.
 */
package com.beldator.beacon_alerts_22705bf6;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class BeaconAlertsConfig {
  public boolean beaconEnabled = true;
  public String beaconTitle = "Beacon has been reset";
  public boolean kothEnabled = true;
  public String kothTitle = "KOTH";
  public boolean airdropEnabled = true;
  public boolean airdropTitleEnabled = false;
  /**
   * Packed RGB; only the low 24 bits are kept on save, so 0x00FFFF is written as 00FFFF.
   */
  public int airdropColor = 0x00FFFF;

  private static Path path() {
    return FabricLoader.getInstance().getConfigDir().resolve(BeaconAlertsMod.MOD_ID + ".properties");
  }

  public static BeaconAlertsConfig load() {
    BeaconAlertsConfig config = new BeaconAlertsConfig();
    Path path = path();
    if (Files.exists(path)) {
      Properties properties = new Properties();
      try (BufferedReader reader = Files.newBufferedReader(path)) {
        properties.load(reader);
        // parseBoolean yields true only for "true" in any case, so a value such as "yes" becomes
        // false.
        config.beaconEnabled = Boolean.parseBoolean(properties.getProperty("beaconEnabled", "true"));
        config.beaconTitle = properties.getProperty("beaconTitle", config.beaconTitle);
        config.kothEnabled = Boolean.parseBoolean(properties.getProperty("kothEnabled", "true"));
        config.kothTitle = properties.getProperty("kothTitle", config.kothTitle);
        config.airdropEnabled = Boolean.parseBoolean(properties.getProperty("airdropEnabled", "true"));
        config.airdropTitleEnabled = Boolean.parseBoolean(properties.getProperty("airdropTitleEnabled", "false"));
        // Read as hex without a prefix; a value like "0x00FF" or "GG0000" throws and falls to the
        // catch below.
        config.airdropColor = Integer.parseInt(properties.getProperty("airdropColor", "00FFFF"), 16);
      } catch (IOException | NumberFormatException ignored) {
        // Fields parsed before the failure keep their file values, the rest keep defaults, and the
        // file is rewritten with that mix.
        config.save();
      }
    } else {
      config.save();
    }
    return config;
  }

  public void save() {
    Properties properties = new Properties();
    properties.setProperty("beaconEnabled", Boolean.toString(beaconEnabled));
    properties.setProperty("beaconTitle", beaconTitle);
    properties.setProperty("kothEnabled", Boolean.toString(kothEnabled));
    properties.setProperty("kothTitle", kothTitle);
    properties.setProperty("airdropEnabled", Boolean.toString(airdropEnabled));
    properties.setProperty("airdropTitleEnabled", Boolean.toString(airdropTitleEnabled));
    properties.setProperty("airdropColor", String.format("%06X", airdropColor & 0xFFFFFF));
    try {
      // Creates the config directory first so the writer can open the file on a fresh install; a
      // write error is dropped and the in-memory values stay in use.
      Files.createDirectories(path().getParent());
      try (BufferedWriter writer = Files.newBufferedWriter(path())) {
        properties.store(writer, "Beacon Alerts configuration");
      }
    } catch (IOException ignored) {
    }
  }
}
