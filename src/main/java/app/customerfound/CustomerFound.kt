/*
 * Shows the result of a customer lookup: a scaffold whose top bar sends back and close to the
 * caller's callbacks, then one of two bodies chosen by isYourAgent. If the customer already has
 * the user as agent, the body names the customer and offers a button that runs onGoToAccount.
 * Otherwise it names the customer and lists each agent in accountInfo.agentInfo with name, phone
 * and email. Missing first or last names become empty strings in the formatted text.
 */
package app.customerfound

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.Arrangement
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import com.quarebex.elbevex.network.amssalesforce.createAccount.CreateAccountTO
import com.quarebex.elbevex.utils.NameFormatter
import app.barchart.ui.AppComponents
import app.barchart.ui.TopBarAction

@Composable
fun AgentDetails(agent: CreateAccountTO.PayloadTO.AgentInfo) {
    Column {
        Text(text = "Name ${agent.agentName}", color = colorResource(R.color.text))
        // A null phone prints nothing after the label; a present one goes through
        // NameFormatter.formatPhoneNumber with an empty second argument.
        val phone = agent.agentPhone?.let { NameFormatter.formatPhoneNumber(it, "") }.orEmpty()
        Text(text = "Phone: $phone", color = colorResource(
            R.color.text))
        Text(text = "Email: ${agent.agentEmail}", color = colorResource(
            R.color.text))
        // This trailing space after every entry separates consecutive agents in the list.
        Spacer(Modifier.size(32.dp))
    }
}

@Composable
fun CustomerFoundScreen(
    accountInfo: CreateAccountTO.PayloadTO.AccountInfo,
    isYourAgent: Boolean,
    onClose: () -> Unit,
    onGoToAccount: () -> Unit,
    onBackPressed: () -> Unit
) {
    // Keyed on onBackPressed, so the wrapper is rebuilt only when a new callback arrives.
    val onBack = remember(onBackPressed) { { onBackPressed() } }
    // The system back gesture and the top bar's back arrow both end up in onBackPressed.
    BackHandler(onBack = onBack)
    Scaffold(
        topBar = {
            AppComponents.TopBar(
                title = "Customer Found",
                onBack = onBackPressed,
                actions = listOf(TopBarAction(CloseIconHolder.closeIconLambda, onClose))
            )
        },
        containerColor = colorResource(R.color.elbeVexBackgroundWhite_OffBlack)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
        ) {
            Spacer(Modifier.size(32.dp))
            // Picks the body: the button to the account appears only in the your-agent case, and
            // only the other case lists agents.
            if (isYourAgent) {
                YourAgentContent(accountInfo, onGoToAccount)
            } else {
                DifferentAgentContent(accountInfo)
            }
        }
    }
}

@Composable
fun YourAgentContent(
    accountInfo: CreateAccountTO.PayloadTO.AccountInfo,
    goToAccount: () -> Unit
) {
    // fillMaxSize with SpaceBetween keeps the text block at the top and the button at the bottom,
    // and the bottom padding keeps the button off the edge.
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            // The first and last names are passed in that order as format arguments to the string
            // resource.
            Text(
                text = stringResource(
                    R.string.customer_has_you_as_agent,
                    accountInfo.customerFirstName.orEmpty(),
                    accountInfo.customerLastName.orEmpty(),
                ),
                color = colorResource(R.color.text),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.size(16.dp))
            Text(
                text = stringResource(
                    R.string.customer_found_text2_your_agent,
                    accountInfo.customerFirstName.orEmpty(),
                    accountInfo.customerLastName.orEmpty(),
                ),
                color = colorResource(R.color.text)
            )
        }
        // Clicking runs goToAccount, which is the screen's onGoToAccount.
        AppComponents.PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.continue_to_account),
            onClick = goToAccount
        )
    }
}

/**
 * Emits its children with no wrapping column, so they stack inside the caller's Column.
 */
@Composable
fun DifferentAgentContent(accountInfo: CreateAccountTO.PayloadTO.AccountInfo) {
    Text(
        text = stringResource(
            R.string.customer_has_a_different_agent,
            accountInfo.customerFirstName.orEmpty(),
            accountInfo.customerLastName.orEmpty(),
        ),
        color = colorResource(R.color.text),
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
    )
    Spacer(Modifier.size(16.dp))
    Text(
        text = stringResource(
            R.string.customer_found_text2_other_agent,
            accountInfo.customerFirstName.orEmpty(),
            accountInfo.customerLastName.orEmpty(),
        ),
        color = colorResource(R.color.text)
    )
    Spacer(Modifier.size(16.dp))
    // Scrolls on its own, so a long agent list does not push the headline texts off screen.
    LazyColumn {
        // A null agentInfo becomes an empty list, so the list shows no rows instead of failing.
        val agents = accountInfo.agentInfo ?: emptyList()
        items(agents) { agent ->
            AgentDetails(agent)
        }
    }
}
