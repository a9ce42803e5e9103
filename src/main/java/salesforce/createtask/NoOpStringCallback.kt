/*
 * No-op value-change handler for the read-only, disabled due-date TextField.
 */
package salesforce.createtask

internal val NoOpStringCallback: (String) -> Unit = {}
