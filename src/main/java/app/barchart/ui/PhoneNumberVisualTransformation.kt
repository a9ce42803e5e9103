/*
 * Displays up to ten typed characters in phone-number form, so "5551234567" becomes "(555)
 * 123-4567". It also maps cursor offsets between the raw text and the formatted text.
 */
package app.barchart.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Visual transformation for formatting phone numbers as (xxx) xxx-xxxx
 */
class PhoneNumberVisualTransformation : VisualTransformation {

    /**
     * The mapping holds no state, so one instance serves every filter call.
     */
    private val offsetMapping = PhoneOffsetMapping()

    private class PhoneOffsetMapping : OffsetMapping {
        // Original offset 4 (after "5551") maps to 4 + 3 = 7, just past the "1" in "(555) 1".
        // Offsets past 10 clamp to 14, the end of the ten-digit form.
        override fun originalToTransformed(offset: Int): Int {
            return when (offset) {
                0 -> 0
                in 1..3 -> offset + 1 // Account for "("
                in 4..6 -> offset + 3 // Account for "(", ") "
                else -> minOf(offset, 10) + 4 // Account for "(", ") ", "-"
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when (offset) {
                0 -> 0
                in 1..5 -> offset - 1 // Remove "("
                in 6..10 -> offset - 3 // Remove "(", ") "
                else -> offset - 4 // Remove "(", ") ", "-"
            }
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val originalText = text.text
        // Characters past the tenth stay in the field's value but are neither shown nor reachable
        // through the cursor mapping.
        val trimmed = if (originalText.length >= 10) originalText.substring(0..9) else originalText

        var formatted = ""

        // Empty input stays empty, with no lone "(" shown.
        if (trimmed.isNotEmpty()) {
            formatted += "("
        }

        for (i in trimmed.indices) {
            if (i == 3) {
                formatted += ") "
            }
            if (i == 6) {
                formatted += "-"
            }
            formatted += trimmed[i]
        }

        return TransformedText(AnnotatedString(formatted), offsetMapping)
    }
}
