@file:JvmName("AppComponents")

package app.barchart.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import theme.ColorTokens

/**
 * A no-op composable for places that need a content lambda but should render nothing.
 */
val defaultContent: @Composable () -> Unit = {}

// ═══════════════════════════════════════════════════════════
// PDF PAGE LIST — rendered pages in a vertical lazy list,
// optional caller content after the last page
// ═══════════════════════════════════════════════════════════

@Composable
fun PdfPageList(
    pdfPages: SnapshotStateList<ImageBitmap>,
    content: (@Composable () -> Unit)? = null,
    ) {

    Column {
        LazyColumn(
            modifier = Modifier
                .padding(10.dp)
                .weight(1f),
            contentPadding = PaddingValues(bottom = 6.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(pdfPages) { page ->
                Image(
                    bitmap = page,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Content is emitted inside the item whose bitmap equals the last page, so it
                // scrolls with the pages. With no pages this lambda never runs, so last() is not
                // reached and no content shows.
                if (page == pdfPages.last()) {
                    content?.invoke()
                }
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════
// OUTLINED ICON BUTTON — optional icon + label
// ═══════════════════════════════════════════════════════════
@Composable
fun OutlinedIconButton(
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    text: String ="Test",
    textAlign: TextAlign? = null,
    textColor: Int? = null,
    enabled: Boolean = true,
    clicker: (() -> Unit)? = null,
) {
    // A null clicker leaves the button clickable, but a click does nothing.
    OutlinedButton(
        onClick = { clicker?.invoke() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(1000),
        border = BorderStroke(2.dp, if (enabled) colorResource(R.color.mmo_red) else colorResource(R.color.background_disabled)),
    ) {
        if (iconRes != null) {
            // An unspecified tint keeps the drawable's own colors.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = Color.Unspecified,
            )
            // The gap is added only with an icon, so a text-only button stays centered.
            Spacer(Modifier.width(16.dp))
        }
        Text(
            text = text,
            color = if(enabled){ colorResource(textColor ?:R.color.text) } else colorResource( R.color.red_button_text_disabled),
            fontSize = 16.sp,
            textAlign = textAlign ?: TextAlign.Center,
            modifier = Modifier.padding(12.dp).fillMaxWidth(),
        )
    }
}

// ═══════════════════════════════════════════════════════════
// PRIMARY BUTTON — solid primary CTA
// ═══════════════════════════════════════════════════════════
@Composable
fun PrimaryButton(
    modifier: Modifier? = Modifier,
    text: String ="Test",
    enabled: Boolean = true,
    clicker: (() -> Unit)? = null,
) {
    // A null modifier renders nothing at all, not a button with a default modifier.
    if( modifier!= null) {
        // RoundedCornerShape(8) takes a percentage of the button's size, not dp.
        Button(
            onClick = { clicker?.invoke() },
            modifier = modifier,
            enabled = enabled,
            shape = RoundedCornerShape(8),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorTokens.ctaText,
                disabledContainerColor = colorResource(R.color.background_disabled),
            ),
        ) {

            Text(
                text = text,
                color = if(enabled){ ColorTokens.ctaBgTint } else colorResource( R.color.red_button_text_disabled),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(12.dp),
            )
        }
    }
}

// ═══════════════════════════════════════════════════════════
// LOADING SPINNER
// ═══════════════════════════════════════════════════════════

@Composable
fun LoadingSpinner() {
    // Fixed 70dp square, whatever space the parent offers.
    CircularProgressIndicator(
        modifier = Modifier.height(70.dp).width(70.dp),
        color = colorResource(R.color.action_color),
    )
}
