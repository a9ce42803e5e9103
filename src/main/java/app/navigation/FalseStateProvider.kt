package app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Creates a boolean state that starts as false. */
val falseStateFactory: () -> MutableState<Boolean> = { mutableStateOf(false) }
