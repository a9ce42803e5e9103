/*
 * Builds lazy-list rows of agent buttons. agentItems emits one AgentItemComposable per agent,
 * together with its position. Each row wraps drawAgentButton in a clickable Column whose handler
 * is a ClickAction, and all rows share one selectedIndexState, which every row reads when it
 * draws.
 */
package com.quarebex.elbevex.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.data.SessionManager.Companion.ComposeAgent

// One clickable agent button per agent; a click selects that agent's index
fun LazyListScope.agentItems(
    selectedIndexState: MutableState<Int>,
    agents: List<ComposeAgent>,
    onAgentSelected: (Int) -> Unit,
) {
    itemsIndexed(agents) { index, agent ->
        AgentItemComposable(agent, index, selectedIndexState, onAgentSelected)
    }
}

/** One clickable agent button; a click selects its index. */
@Composable
fun AgentItemComposable(
    agent: ComposeAgent,
    index: Int,
    selectedIndexState: MutableState<Int>,
    onSelectedChanged: (Int) -> Unit,
) {
    // remember is keyed on the callback, the index and the state, so the ClickAction is rebuilt
    // only when one of them changes and the same click object survives recompositions.
    val onClick = remember(onSelectedChanged, index, selectedIndexState) {
        ClickAction(
            onIndexSelected = onSelectedChanged,
            index = index,
            selectedIndexState = selectedIndexState,
        )
    }
    Column(
        modifier = Modifier
            .clickable(
                onClick = onClick,
            )
            .padding(6.dp),
    ) {
        // Reading selectedIndexState.value during composition subscribes this row to the shared
        // state, so a click on any row recomposes every row with the new selection.
        drawAgentButton(
            agent = agent,
            i = index,
            selectedIdx = selectedIndexState.value,
        )
    }
}
