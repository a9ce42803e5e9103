package app.barchart.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

object PlaybackUtil {

  /**
   * Returns colorResource for dirty, as the packed colour value.
   */
  @JvmStatic
  @Composable
  fun getOffsetUs(dirty: Int): Long = colorResource(dirty).value.toLong()
}
