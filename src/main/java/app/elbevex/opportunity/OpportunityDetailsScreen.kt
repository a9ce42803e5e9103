/*
 * Builds the opportunity details screen as a lazy list of collapsible sections.
 * OpportunityDetailsSections turns the opportunity payload and the passed lists into four
 * CollapsableSection values, in a fixed order. It wires each section's navigateToPage to onAction
 * with a matching OpportunityAction, then hands the list to SectionedLazyList. SectionedLazyList
 * keeps one expanded flag per section in a state list. For each visible section it emits a header,
 * an optional body, an action button and a divider. Header clicks go out through onHeaderClick.
 */
package app.elbevex.opportunity

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.model.TitledText
import app.barchart.ui.AppComponents
import app.salesforce.ui.TaskItem
import com.quarebex.elbevex.network.amssalesforce.opportunities.OpportunityDetailsTO
import com.quarebex.elbevex.R

/**
 * Displays a sectioned lazy list with collapsable items.
 *
 * @param sections The list of sections to be displayed.
 * @param modifier Modifier for styling the list.
 * @param onHeaderClick The callback to be invoked when a header is clicked.
 */
@Composable
fun SectionedLazyList(
    sections: List<CollapsableSection>,
    modifier: Modifier = Modifier,
    onHeaderClick: (Int) -> Unit
) {
    // Keyed on sections, so a different sections value discards the flags and rebuilds them; each
    // flag starts as that section's isCollapse value and is read below as isExpanded.
    val expandedState = remember(sections) {
        sections.map { it.isCollapse }.toMutableStateList()
    }

    LazyColumn(
        modifier = modifier.background(colorResource(id = R.color.elbeVexBackgroundWhite_OffBlack), RectangleShape),
    ) {
        // The flag is read before the visibility check, so hidden sections keep their slot and
        // index; indexes stay aligned with sections, and the header keys stay unique.
        sections.forEachIndexed { index, section ->
            val isExpanded = expandedState[index]

            if (!section.isVisible) return@forEachIndexed

            item(
                key = "header_$index"
            ) {
                // The header gets the shared state list and its own index along with the current
                // flag.
                CollapsableSectionItem(expandedState, index, isExpanded, onHeaderClick, sections, section)(this)
            }

            if (isExpanded) {
                // A section tagged "New" or "Assigned" shows only the no-quotes item in place of
                // rows, tasks and quotes. Below, only the placeholder quote section is tagged
                // "New".
                when (section.section) {
                    "New", "Assigned" -> item {
                        NoQuotesItem(section)(this)
                    }
                    else -> {
                        val detailItems = section.rows

                        // With key = null, LazyColumn keys these rows by position.
                        items(
                            count = detailItems.size,
                            key = null,
                            itemContent = { innerIndex ->
                                AccountDetailItem(detailItems, section)(this, innerIndex)
                            }
                        )

                        // At most five tasks are shown: eight tasks give five rows, and a null
                        // list gives none. This matches the "View More" link, which appears from
                        // five tasks up.
                        val detailTaskItems = section.taskListItem?.take(5).orEmpty()
                        items(
                            count = detailTaskItems.size,
                            key = null,
                            itemContent = { innerIndex ->
                                TaskDetailItem(detailTaskItems, section)(this, innerIndex)
                            }
                        )

                        // The attached-quotes item appears only when the count is non-null.
                        val detailQuoteItems = section.totalAttachedQuotes
                        if (detailQuoteItems != null) {
                            item {
                                AttachedQuotesItem(detailQuoteItems)(this)
                            }
                        }
                    }

                }

                // Every expanded section gets an action button, including those that took the
                // no-quotes branch.
                item {
                    ActionButtonItem(section)(this)
                }
            }

            // The divider is emitted whether or not the section is expanded, but hidden sections
            // never reach it.
            item {
                AppComponents.Divider()
            }
        }
    }
}

/**
 * Composable that displays the opportunity details sections.
 *
 * @param associatedAccount The associated account.
 * @param jalvaZa The details of the opportunity.
 * @param jalvaZaList The list of opportunity details.
 * @param associatedTasks The list of associated tasks.
 * @param quoteDetails The list of quote details.
 * @param onAction Callback to handle actions.
 * @param onHeaderClick Callback to handle clicks on section headers.
 * @param onTaskClicked Callback to handle clicks on tasks.
 */
@Composable
fun OpportunityDetailsSections(
    associatedAccount: TitledText,
    jalvaZa: OpportunityDetailsTO.Payload,
    jalvaZaList: List<TitledText>,
    associatedTasks: List<TaskItem>,
    quoteDetails: List<TitledText>,
    onAction: (OpportunityAction) -> Unit,
    onHeaderClick: (Int) -> Unit,
    onTaskClicked: (String) -> Unit
) {
    // The placeholder quote section is used only when the stage is "New" or "Assigned" and the
    // pair is Life/"Life Insurance" or Auto/"Private Passenger". For example, stage "New" with lob
    // "Auto" and product "Private Passenger" takes the else branch, whose button sends
    // QUOTE_DETAILS. Any other stage takes the first branch.
    val sections = listOf(
        if ((jalvaZa.stage != "New" && jalvaZa.stage != "Assigned") ||
            (!(jalvaZa.lob == "Life" && jalvaZa.product == "Life Insurance") &&
                    !(jalvaZa.lob == "Auto" && jalvaZa.product == "Private Passenger"))
        ) {
            // isQuoteDetails is a nullable Boolean, so null counts as not true. Rows are shown
            // only when it is true and quoteDetails is non-empty.
            if (jalvaZa.isQuoteDetails == true && quoteDetails.isNotEmpty()) {
                CollapsableSection(
                    title = stringResource(R.string.quote_details),
                    navigationText1 = null,
                    navigationText2 = null,
                    rows = quoteDetails,
                    isCollapse = false,
                    totalAttachedQuotes = jalvaZa.totalAttachedQuotes,
                )
            } else {
                // This empty-titled section keeps the list at four entries, so header indexes stay
                // the same in every case.
                CollapsableSection(
                    title = "",
                    navigationText1 = null,
                    navigationText2 = null,
                    rows = emptyList(),
                    isCollapse = false,
                )
            }
        } else {
            // New or assigned life/auto opportunities without quotes yet
            CollapsableSection(
                title = stringResource(R.string.quote_details),
                navigationText1 = null,
                navigationText2 = null,
                rows = emptyList(),
                navigateToPage = remember(onAction) { { _: Int -> onAction(OpportunityAction.QUOTE_DETAILS) } },
                isCollapse = true,
                section = "New",
            )
        },
        CollapsableSection(
            title = stringResource(R.string.associated_account),
            navigationText1 = null,
            navigationText2 = null,
            rows = listOf(associatedAccount),
            taskListItem = null,
            navigateToPage = remember(onAction) { { _: Int -> onAction(OpportunityAction.ACCOUNT) } },
            isCollapse = true,
            section = stringResource(R.string.associated_account),
            totalAttachedQuotes = null
        ),
        CollapsableSection(
            title = stringResource(R.string.opportunity_details),
            navigationText1 = "Edit Opportunity Details",
            navigationText2 = null,
            rows = jalvaZaList,
            taskListItem = null,
            navigateToPage = remember(onAction) { { _: Int -> onAction(OpportunityAction.OPPORTUNITY_DETAILS) } },
            isCollapse = true,
            totalAttachedQuotes = null
        ),
        CollapsableSection(
            title = stringResource(R.string.associated_task),
            navigationText1 = "Create New Task",
            navigationText2 = if (associatedTasks.size >= 5) "View More" else null,
            rows = emptyList(),
            taskListItem = associatedTasks,
            navigateToPage = remember(onAction) {
                { index: Int ->
                    if (index == 0) {
                        // Index 0 sends ASSOCIATED_TASK and 1 sends VIEW_MORE; any other index
                        // does nothing. Because of remember(onAction), the lambda is rebuilt only
                        // when onAction changes.
                        onAction(OpportunityAction.ASSOCIATED_TASK)
                    } else if (index == 1) {
                        onAction(OpportunityAction.VIEW_MORE)
                    }
                }
            },
            isCollapse = false,
            section = stringResource(R.string.associated_task),
            totalAttachedQuotes = null,
            onTaskClicked = onTaskClicked
        ),
    )

    // No modifier is passed, so the list uses the default Modifier plus its own background.
    SectionedLazyList(
        sections = sections,
        onHeaderClick = onHeaderClick
    )
}

/** What a tap in the opportunity's sections asks for. */
enum class OpportunityAction { QUOTE_DETAILS, ACCOUNT, OPPORTUNITY_DETAILS, ASSOCIATED_TASK, VIEW_MORE, ON_STAGE_CHANGE }
