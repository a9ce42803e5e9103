/*
 * No-op click handler for the due-date column's tiny placeholder button.
 */
package salesforce.createtask

internal val EmptyAction: () -> Unit = {}
