/*
 * Exposes the single shared FlaggedFeatureLoader instance through one global object.
 */
package app.events

object FeatureFlagHolder {
    val loader = FlaggedFeatureLoader.instance
}
