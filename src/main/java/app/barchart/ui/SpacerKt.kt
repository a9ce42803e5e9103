package app.barchart.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed vertical gaps in dp. Only the height is set, so each one only adds vertical space between
 * siblings.
 */
@Composable
fun SpacerHeight64() {
    Spacer(modifier = Modifier.height(64.dp))
}

@Composable
fun SpacerHeight4() {
    Spacer(modifier = Modifier.height(4.dp))
}

@Composable
fun SpacerHeight32() {
    Spacer(modifier = Modifier.height(32.dp))
}

@Composable
fun SpacerHeight24() {
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
fun SpacerHeight16() {
    Spacer(modifier = Modifier.height(16.dp))
}

@Composable
fun SpacerHeight8() {
    Spacer(modifier = Modifier.height(8.dp))
}

@Composable
fun SpacerHeight52() {
    Spacer(modifier = Modifier.height(52.dp))
}

/** Horizontal gap between an item's icon and its text in a row. */
@Composable
fun RowSpacer() {
    Spacer(modifier = Modifier.width(16.dp))
}

/** Vertical gap between an item and the text under it. */
@Composable
fun ItemSpacer() {
    Spacer(modifier = Modifier.height(8.dp))
}

/** Vertical gap between the entries of a list. */
@Composable
fun ListItemSpacer() {
    Spacer(modifier = Modifier.height(8.dp))
}
