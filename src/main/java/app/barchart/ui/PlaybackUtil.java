package app.barchart.ui;

import compose.Composer;
import resources.ColorResources;

public final class PlaybackUtil {

  /**
   * Returns colorResource for $dirty inside a replaceable group keyed by $changed.
   */
  public static long getOffsetUs(
      Composer $composer, int $changed, int $dirty, Composer composer2) {
    $composer.startReplaceableGroup($changed);
    long offsetUs = ColorResources.colorResource($dirty, composer2);
    $composer.endReplaceableGroup();
    return offsetUs;
  }
}
