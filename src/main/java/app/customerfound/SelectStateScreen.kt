/*
 * Shows a list of state names, each with a radio button, and lets the user pick one before
 * continuing. The chosen row is held as an index into the list, survives recreation through
 * rememberSaveable, and is turned back into a name only when Continue is pressed. The system back
 * gesture and the top bar's back action both go to the same callback.
 */
package app.customerfound

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.barchart.ui.PrimaryButton
import androidx.compose.ui.text.font.FontFamily
import app.barchart.ui.AppComponents.TopBar
import com.quarebex.elbevex.R

/**
 * Screen listing the given states with a radio button each and a "Continue" button
 * that is enabled once a state has been selected.
 */
@Composable
fun SelectStateContent(
    listOfStates: List<String>,
    onStateSelected: () -> Unit,
    onContinueClicked: (selectedState: String) -> Unit,
    onBackPressed: () -> Unit
) {
    // Intercepts the system back gesture so it runs the same onBackPressed callback as the top
    // bar's back action.
    BackHandler { onBackPressed() }

    // -1 means no state has been selected yet
    var selectedIndex by rememberSaveable { mutableStateOf(-1) }

    Scaffold(
        topBar = { TopBar(title = "Select State", onBack = onBackPressed) },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { padding ->

        Column(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {

            // The list and the button sit in separate children of a SpaceBetween column, so the
            // Continue button is pushed to the bottom of the screen.
            Column {
                Spacer(modifier = Modifier.height(18.dp))
                // Selection is tracked by position, so tapping the third row of ["A", "B", "C"]
                // sets selectedIndex to 2.
                listOfStates.forEachIndexed { index, item ->
                    Row {
                        Text(
                            text = item,
                            modifier = Modifier.padding(top = 14.dp),
                            color = colorResource(R.color.text),
                            fontFamily = FontFamily.SansSerif
                        )
                        // Tapping a button stores its row's index, which marks only that button as
                        // selected. It then calls onStateSelected, which gets no argument; the
                        // chosen name is passed on only through onContinueClicked.
                        RadioButton(
                            selected = index == selectedIndex,
                            onClick = {
                                selectedIndex = index
                                onStateSelected()
                            },
                            colors = RadioButtonDefaults.colors(selectedColor = colorResource(R.color.mmo_red))
                        )
                    }
                }
            }
            // The button is disabled while selectedIndex is -1. Its click looks up the name at
            // selectedIndex, so after the second row is tapped it passes listOfStates[1].
            PrimaryButton(
                text = "Continue",
                clicker = { onContinueClicked(listOfStates[selectedIndex]) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                enabled = selectedIndex != -1
            )
        }
    }
}
