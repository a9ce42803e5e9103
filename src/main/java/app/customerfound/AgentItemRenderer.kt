/*
 * Builds a lazy-list item content lambda that shows the details of the agent at each index.
 */
package app.customerfound

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quarebex.elbevex.network.amssalesforce.createAccount.CreateAccountTO

/**
 * The index is not checked, so a value outside agents throws.
 */
private fun AgentItemRenderer(
    agents: List<CreateAccountTO.PayloadTO.AgentInfo>
) = @Composable { _: LazyItemScope, index: Int ->
    AgentDetails(agents[index])
}
