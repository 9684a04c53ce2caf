/*
 * Gives Mod Menu a factory that opens the settings screen, passing in the screen to return to.
 */
package com.beldator.beacon_alerts_22705bf6;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class BeaconAlertsModMenu implements ModMenuApi {
  @Override
  public ConfigScreenFactory<?> getModConfigScreenFactory() {
    return parent -> new BeaconAlertsConfigScreen(parent);
  }
}
