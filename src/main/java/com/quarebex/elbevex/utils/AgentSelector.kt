/*
 * Draws horizontally scrolling rows of agents and reports which one the user taps, using index
 * positions in the given list as identifiers. Each row function keeps its own selected index in
 * saveable composition state, seeded from the index argument. Both functions hand that state to
 * each item so that items can show which one is selected. A tap updates both that state and the
 * caller through onSelectedChanged. The renderer class holds no fields, so all selection state
 * lives in the composition of each call site.
 */
package com.quarebex.elbevex.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.data.SessionManager

/**
 * Horizontal agent pickers that report the tapped agent's index through onSelectedChanged.
 */
object AgentSelector {

    /**
     * Built once when the object is first accessed and shared by every reader; its fields are
     * fixed at construction.
     */
    val defaultAgent: SessionManager.Companion.ComposeAgent =
        SessionManager.Companion.ComposeAgent(
            id = "",
            name = "Internet",
            alias = "INT",
        )

    /**
     * Shared renderer instance; sharing it across screens is harmless because the class keeps no
     * fields and each composable call holds its own state.
     */
    val renderer = AgentSelectorRenderer()

    class AgentSelectorRenderer {

        /**
         * Row of agents; a null list is shown as empty.
         */
        @Composable
        fun renderLazyRow(
            agents: List<SessionManager.Companion.ComposeAgent>?,
            modifier: Modifier = Modifier,
            index: Int = 0, // Initial selected
            onSelectedChanged: (Int) -> Unit,
        ) {
            // The index argument is read only when this state is first created or restored, so
            // later changes to index from the caller do not move the selection. The same state
            // object goes to every item, so one tap updates all of them.
            val selectedIndex = rememberSaveable { mutableStateOf(index) }

            // The modifier is applied to the inner LazyRow, not to this wrapping Row.
            Row(
                content = {
                    LazyRow(
                        modifier = modifier,
                        contentPadding = PaddingValues(5.dp),
                        content = {
                            itemsIndexed(
                                items = agents ?: emptyList(),
                                itemContent = { idx, agent ->
                                    AgentItemComposable(
                                        agent = agent,
                                        index = idx,
                                        selectedIndexState = selectedIndex,
                                        onSelectedChanged = onSelectedChanged,
                                    )
                                },
                            )
                        },
                    )
                },
            )
        }

        /**
         * Row of compact agent buttons, each wrapped in a clickable, padded column.
         */
        @Composable
        fun renderLazyRowKeyed(
            agents: List<SessionManager.Companion.ComposeAgent>?,
            modifier: Modifier = Modifier,
            index: Int = 0, // Initial selected
            onSelectedChanged: (Int) -> Unit,
        ) {
            // Same seeding rule as renderLazyRow: with index = 2, item 2 starts selected, and
            // after a tap on item 0 it stays at 0 even if the caller passes 2 again.
            val selectedIndex = rememberSaveable { mutableStateOf(index) }

            // A null agents list yields no items rather than failing.
            Row(
                content = {
                    LazyRow(
                        modifier = modifier,
                        contentPadding = PaddingValues(5.dp),
                        content = {
                            itemsIndexed(
                                items = agents ?: emptyList(),
                                itemContent = { idx, agent ->
                                    val onClick = remember(onSelectedChanged, idx, selectedIndex) {
                                        {
                                            // The caller is notified before local state changes,
                                            // so it receives the tapped index even when that index
                                            // is already selected.
                                            onSelectedChanged(idx)
                                            // Writing the state recomposes items that read
                                            // selectedIndex.value, so each item's
                                            // drawAgentButtonCompact call gets the new
                                            // selectedIdx.
                                            selectedIndex.value = idx
                                        }
                                    }

                                    Column(
                                        modifier = Modifier
                                            .clickable(onClick = onClick)
                                            .padding(6.dp),
                                        content = {
                                            drawAgentButtonCompact(
                                                agent = agent,
                                                i = idx,
                                                selectedIdx = selectedIndex.value,
                                            )
                                        },
                                    )
                                },
                            )
                        },
                    )
                },
            )
        }
    }
}
