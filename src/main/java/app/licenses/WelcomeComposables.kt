/*
 * Builds the Compose screens for the app's entry flow: the EULA, login, open-source licence and
 * welcome screens, plus small styled text helpers. Each screen reports user actions through
 * caller-supplied callbacks and does not navigate by itself. EulaScreen shares one list scroll
 * state between its content and its button, so the button pages through the text before it will
 * accept. LoginScreen keeps the typed email in saveable state, and its demo path writes to
 * SessionManager before calling back. WelcomeScreen draws from a WelcomeUiState and calls
 * onGetIndex when that state's goToDashboard flag becomes true.
 */
package app.licenses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import com.quarebex.elbevex.utils.NameFormatter
import app.barchart.ui.PrimaryButton
import app.barchart.ui.SpacerHeight16
import app.barchart.ui.SpacerHeight24
import app.barchart.ui.SpacerHeight8
import app.barchart.ui.AppComponents
import kotlinx.coroutines.launch
import app.viewmodel.WelcomeUiState
import theme.BrandColor
import theme.OfficeTypography
import theme.outlineColor
import theme.primaryColor
import theme.secondaryColor

@Composable
fun EulaScreen(
    onAcceptClick: () -> Unit = {},
    onOpenSourceClick: () -> Unit = {}
) {
    // Only read here so it can be handed to EulaScreenContent.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This one state object is read by the list and by the button, which is what lets a button
    // press scroll the list.
    val scrollState = rememberLazyListState()

    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // weight(1f) gives the list all the height the button does not use, so the button stays
        // pinned below the text.
        LazyColumn(
            modifier = Modifier.weight(1f),
            state = scrollState
        ) {
            // The whole agreement is a single item, so scrolling moves through one tall item
            // rather than separate rows.
            item {
                EulaScreenContent(
                    context = context,
                    onOpenSourceClick = onOpenSourceClick
                )
            }
        }

        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.eula_button_title),
            clicker = {
                // Accepting only happens once the list can't scroll any further
                if (scrollState.canScrollForward) {
                    // animateScrollBy is a suspend call, so it runs in the remembered scope and
                    // moves one viewport height per press. With an 800 px viewport and 2000 px of
                    // content, the largest offset is 1200. The first press goes from 0 to 800, the
                    // second stops at 1200, and the third press calls onAcceptClick.
                    coroutineScope.launch {
                        scrollState.animateScrollBy(scrollState.layoutInfo.viewportSize.height.toFloat())
                    }
                } else {
                    onAcceptClick()
                }
            }
        )
    }
}

/**
 * Adds a 16 dp spacer after the text, so callers get consistent gaps without spacing the items
 * themselves.
 */
@Composable
fun PrimaryText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primaryColor(),
        style = OfficeTypography.primary
    )
    SpacerHeight16()
}

@Composable
fun SecondaryText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.secondaryColor(),
        style = OfficeTypography.secondary
    )
    SpacerHeight16()
}

@Composable
fun LoginScreen(
    onClick: (String?) -> Unit
) {
    // rememberSaveable keeps the typed text through activity recreation, such as a rotation, and
    // not only through recomposition.
    val email = rememberSaveable { mutableStateOf("") }
    // The key is the state holder, which stays the same object, so the lambda is built once. It
    // reads email.value each time it is invoked, so its result tracks every keystroke.
    val isEmailRequired = remember(email) {
        {
            // The literal "+dmo" passes this check directly, whatever NameFormatter.isDemo returns
            // for it.
            NameFormatter.isDemo(email.value) || email.value == "+dmo"
        }
    }

    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp)
    ) {
        SpacerHeight24()
        Icon(
            painter = painterResource(id = R.drawable.ic_sf_logo),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 22.dp, bottom = 22.dp),
            tint = BrandColor
        )
        SpacerHeight24()

        Text(
            text = stringResource(id = R.string.login),
            color = MaterialTheme.colorScheme.secondaryColor(),
            style = OfficeTypography.login
        )
        SpacerHeight24()

        Text(
            text = stringResource(R.string.login_description),
            color = MaterialTheme.colorScheme.secondaryColor(),
            style = OfficeTypography.loginDescription
        )
        SpacerHeight24()

        // The error styling and message need both a failed check and non-empty text. An empty
        // field is therefore not shown in red, but the login button still stays disabled.
        TextField(
            value = email.value,
            onValueChange = { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = stringResource(R.string.email)) },
            supportingText = {
                if (!isEmailRequired() && email.value.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.valid_email_required),
                        fontSize = 12.sp
                    )
                }
            },
            isError = !isEmailRequired() && email.value.isNotEmpty(),
            singleLine = true,
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.secondaryColor(),
                unfocusedTextColor = MaterialTheme.colorScheme.secondaryColor(),
                errorTextColor = MaterialTheme.colorScheme.secondaryColor(),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                errorContainerColor = Color.Transparent,
                focusedIndicatorColor = MaterialTheme.colorScheme.outlineColor(),
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outlineColor(),
                errorIndicatorColor = BrandColor,
                focusedLabelColor = MaterialTheme.colorScheme.secondaryColor(),
                unfocusedLabelColor = MaterialTheme.colorScheme.secondaryColor(),
                errorLabelColor = BrandColor,
                errorSupportingTextColor = BrandColor
            )
        )
        SpacerHeight24()

        // The button is enabled only while isEmailRequired() returns true, so onClick never
        // receives text that failed that check.
        PrimaryButton(
            text = stringResource(R.string.login_button),
            clicker = {
                // "+dmo" switches the app into demo mode instead of a real login
                if (email.value == "+dmo") {
                    // Both demo flags are set before onClick(null), so the caller already sees
                    // demo mode when it gets the null that stands in for an email.
                    SessionManager.isInDemoMode.value = true
                    SessionManager.setPlusDemoUser(true)
                    onClick(null)
                } else {
                    // For every other accepted input, the raw text is passed on unchanged, with no
                    // trimming.
                    onClick(email.value)
                }
            },
            enabled = isEmailRequired(),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Uses the same colour and style as PrimaryText and differs only in adding an 8 dp spacer instead
 * of a 16 dp one.
 */
@Composable
fun TertiaryText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.primaryColor(),
        style = OfficeTypography.primary
    )
    SpacerHeight8()
}

/**
 * Adds an 8 dp spacer after footer-styled text in the secondary colour.
 */
@Composable
fun FooterText(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.secondaryColor(),
        style = OfficeTypography.footer
    )
    SpacerHeight8()
}

@Composable
fun OpenSourceLicenseScreen(onBackPressed: () -> Unit) {
    // The Scaffold's inner padding is passed to OpenSourceLicenses.paddedContent, so the licence
    // content starts below the top bar.
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = stringResource(id = R.string.open_source_license_title),
                onBack = { onBackPressed() },
            )
        }
    ) { innerPadding ->
        OpenSourceLicenses.paddedContent(innerPadding)
    }
}

@Composable
fun WelcomeScreen(
    uiState: WelcomeUiState,
    timeOfDay: String,
    date: String,
    onRetry: () -> Unit,
    onGetIndex: () -> Unit
) {
    // Keyed on goToDashboard, this effect restarts only when the flag changes value, so onGetIndex
    // runs once each time the flag turns true. It does not run again on every recomposition while
    // the flag stays true.
    LaunchedEffect(uiState.goToDashboard) {
        if (uiState.goToDashboard) {
            onGetIndex()
        }
    }

    // Inside, the fixed 20 dp start and 200 dp top padding are applied first, and the Scaffold's
    // innerPadding is added on top of them rather than replacing them.
    Scaffold(
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_Black)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.elbeVexBackgroundWhite_Black))
                .padding(start = 20.dp, top = 200.dp)
                .padding(innerPadding)
        ) {
            Text(
                text = timeOfDay,
                color = colorResource(R.color.text),
                fontSize = 24.sp,
            )
            Text(
                text = date,
                color = colorResource(R.color.text),
                fontWeight = FontWeight.Bold,
                fontSize = 30.sp
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.sf_logo_big),
                    contentDescription = stringResource(R.string.sf_logo_content_des),
                )
            }
            // The spinner and the Retry button never appear together. Whenever isLoading is false,
            // Retry is shown, whatever goToDashboard holds.
            if (uiState.isLoading) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.padding(top = 20.dp),
                        color = colorResource(R.color.mmo_red)
                    )
                    Text(
                        "Loading ...",
                        color = colorResource(R.color.text),
                        modifier = Modifier.padding(top = 12.dp)
                    )
                }

            } else {
                // fillMaxSize together with Arrangement.Bottom pushes the Retry button to the
                // bottom of whatever height is left below the logo.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    PrimaryButton(
                        text = "Retry",
                        clicker = {
                            onRetry()
                        },
                        enabled = true,
                        modifier = Modifier.fillMaxWidth().padding(start = 40.dp, end = 40.dp, bottom = 40.dp)
                    )
                }
            }
        }
    }
}
