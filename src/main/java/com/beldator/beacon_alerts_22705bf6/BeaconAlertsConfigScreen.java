/*
 * Lets the player edit the settings in three tabs, Beacon, KOTH and Airdrop, all working on the
 * single config object held by the mod class. Choosing a tab sets selected and rebuilds every
 * widget, so only the chosen section's controls exist at once. Toggles and fields write to the
 * config and save the file as they change. Done and closing copy the visible fields back once
 * more, save, and return to the parent screen.
 */
package com.beldator.beacon_alerts_22705bf6;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class BeaconAlertsConfigScreen extends class_437 {
  private final class_437 parent;
  /**
   * Survives rebuilds, so it decides which init method runs and which field saveCurrentSection
   * reads.
   */
  private Section selected = Section.BEACON;
  /**
   * Holds the title field of the last Beacon or KOTH layout; it is not cleared when switching to
   * Airdrop, which is why saveCurrentSection checks selected before using it.
   */
  private class_342 textField;
  private class_342 colorField;

  public BeaconAlertsConfigScreen(class_437 parent) {
    super(class_2561.method_43470("Beacon Alerts"));
    this.parent = parent;
  }

  @Override
  protected void method_25426() {
    rebuild();
  }

  /**
   * Called again by every tab button, so it begins by clearing the widgets already added before
   * laying the screen out anew.
   */
  private void rebuild() {
    method_37067();
    // Three 100-pixel tabs spaced 105 apart span 310 pixels, so starting 155 left of the centre
    // centres the row; the fields below reuse the same left edge and width.
    int left = this.field_22789 / 2 - 155;
    this.method_37063(class_4185.method_46430(class_2561.method_43470("Beacon"), button -> {
      selected = Section.BEACON;
      rebuild();
    }).method_46434(left, 42, 100, 20).method_46431());
    this.method_37063(class_4185.method_46430(class_2561.method_43470("KOTH"), button -> {
      selected = Section.KOTH;
      rebuild();
    }).method_46434(left + 105, 42, 100, 20).method_46431());
    this.method_37063(class_4185.method_46430(class_2561.method_43470("Airdrop"), button -> {
      selected = Section.AIRDROP;
      rebuild();
    }).method_46434(left + 210, 42, 100, 20).method_46431());

    switch (selected) {
      case BEACON -> initBeacon(left);
      case KOTH -> initKoth(left);
      case AIRDROP -> initAirdrop(left);
    }

    this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> {
      saveCurrentSection();
      BeaconAlertsMod.config.save();
      if (this.field_22787 != null) {
        this.field_22787.method_1507(this.parent);
      }
    }).method_46434(this.field_22789 / 2 - 75, this.field_22790 - 32, 150, 20).method_46431());
  }

  private void initBeacon(int left) {
    BeaconAlertsConfig config = BeaconAlertsMod.config;
    // Each toggle flips its flag, relabels its own button to match, and saves at once, so leaving
    // without Done still keeps the change.
    this.method_37063(class_4185.method_46430(toggleText("Beacon", config.beaconEnabled), button -> {
      config.beaconEnabled = !config.beaconEnabled;
      button.method_25355(toggleText("Beacon", config.beaconEnabled));
      config.save();
    }).method_46434(left, 84, 150, 20).method_46431());
    textField = new class_342(this.field_22793, left, 126, 310, 20, class_2561.method_43470("Beacon title"));
    // Titles are capped at 80 characters; the listener saves on every edit, so each keystroke
    // rewrites the properties file.
    textField.method_1880(80);
    textField.method_1852(config.beaconTitle);
    textField.method_1863(value -> {
      config.beaconTitle = value;
      config.save();
    });
    this.method_37063(textField);
  }

  private void initKoth(int left) {
    BeaconAlertsConfig config = BeaconAlertsMod.config;
    this.method_37063(class_4185.method_46430(toggleText("KOTH", config.kothEnabled), button -> {
      config.kothEnabled = !config.kothEnabled;
      button.method_25355(toggleText("KOTH", config.kothEnabled));
      config.save();
    }).method_46434(left, 84, 150, 20).method_46431());
    textField = new class_342(this.field_22793, left, 126, 310, 20, class_2561.method_43470("KOTH title"));
    textField.method_1880(80);
    textField.method_1852(config.kothTitle);
    textField.method_1863(value -> {
      config.kothTitle = value;
      config.save();
    });
    this.method_37063(textField);
  }

  private void initAirdrop(int left) {
    BeaconAlertsConfig config = BeaconAlertsMod.config;
    this.method_37063(class_4185.method_46430(toggleText("Airdrop", config.airdropEnabled), button -> {
      config.airdropEnabled = !config.airdropEnabled;
      button.method_25355(toggleText("Airdrop", config.airdropEnabled));
      config.save();
    }).method_46434(left, 84, 150, 20).method_46431());
    this.method_37063(class_4185.method_46430(toggleText("Airdrop title", config.airdropTitleEnabled), button -> {
      config.airdropTitleEnabled = !config.airdropTitleEnabled;
      button.method_25355(toggleText("Airdrop title", config.airdropTitleEnabled));
      config.save();
    }).method_46434(left + 160, 84, 150, 20).method_46431());
    colorField = new class_342(this.field_22793, left, 126, 120, 20, class_2561.method_43470("Beam color"));
    // Six characters plus the hex-only filter below mean the field holds at most one RRGGBB value,
    // while partial input like "FF8" is allowed during typing.
    colorField.method_1880(6);
    colorField.method_1852(String.format("%06X", config.airdropColor & 0xFFFFFF));
    colorField.method_1890(value -> value.matches("[0-9a-fA-F]{0,6}"));
    colorField.method_1863(value -> {
      // Only a complete value is applied, e.g. "FF8800" becomes 0xFF8800; shorter text leaves the
      // previous colour in the config and in the preview swatch.
      if (value.length() == 6) {
        config.airdropColor = Integer.parseInt(value, 16);
        config.save();
      }
    });
    this.method_37063(colorField);
  }

  private static class_2561 toggleText(String label, boolean enabled) {
    return class_2561.method_43470(label + ": " + (enabled ? "ON" : "OFF"));
  }

  /**
   * Copies the visible fields into the config as a last pass before saving; the colour is applied
   * only with all six digits, matching the field's own listener.
   */
  private void saveCurrentSection() {
    BeaconAlertsConfig config = BeaconAlertsMod.config;
    if (textField != null) {
      if (selected == Section.BEACON) config.beaconTitle = textField.method_1882();
      else if (selected == Section.KOTH) config.kothTitle = textField.method_1882();
    }
    if (colorField != null && colorField.method_1882().length() == 6) {
      config.airdropColor = Integer.parseInt(colorField.method_1882(), 16);
    }
  }

  @Override
  public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
    super.method_25394(context, mouseX, mouseY, deltaTicks);
    context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 18, 0xFFFFFFFF);
    int left = this.field_22789 / 2 - 155;
    if (selected == Section.AIRDROP) {
      context.method_51433(this.field_22793, "Beam color hex", left, 112, 0xFFA0A0A0, true);
      // The preview swatch sits right of the 120-pixel colour field, from left+132 to left+182,
      // with alpha forced to full so the stored RGB is drawn opaque.
      context.method_25294(left + 132, 126, left + 182, 146, 0xFF000000 | (BeaconAlertsMod.config.airdropColor & 0xFFFFFF));
    } else {
      context.method_51433(this.field_22793, "Title text", left, 112, 0xFFA0A0A0, true);
    }
  }

  @Override
  public void method_25419() {
    saveCurrentSection();
    BeaconAlertsMod.config.save();
    if (this.field_22787 != null) {
      this.field_22787.method_1507(this.parent);
    }
  }

  private enum Section {BEACON, KOTH, AIRDROP}
}
