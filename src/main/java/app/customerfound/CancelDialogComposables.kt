package app.customerfound

// Composable lambda singletons for the cancel dialog, each keyed by its group hash.
val cancelIconContent: u2.a_2 = u2.a_2(1807048561, CancelIconContent, false)

/**
 * Both cancel-dialog entries use the third argument false.
 */
val closeIconContent: u2.a_2 = u2.a_2(-1135811589, CloseButtonIconContent, false)
