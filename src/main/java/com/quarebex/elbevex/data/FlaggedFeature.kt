/*
 * One feature flag: the feature, its state, and optional message and title.
 */
package com.quarebex.elbevex.data

data class FlaggedFeature (
    val nameOfFeatureFlaggedName: FeatureFlaggedName,
    val isFlagEnabled: Boolean,
    val message: String?,
    val title: String?
)
