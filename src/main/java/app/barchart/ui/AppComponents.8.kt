package app.barchart.ui

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import theme.DisabledCardDark
import theme.DisabledCardLight
import theme.cardBorderColor

/**
 * Card with fixed 12 dp corners that fills the available width. outerPadding lies outside the
 * border and innerPadding inside it.
 */
@Composable
fun OutlinedLoadingCard(
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(0.dp),
    innerPadding: PaddingValues = PaddingValues(24.dp),
    backgroundColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
    isLoading: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    innerModifier: Modifier = Modifier,
    border: BorderStroke = BorderStroke(
        width = 1.dp,
        color = MaterialTheme.colorScheme.cardBorderColor
    ),
    content: @Composable ColumnScope.() -> Unit
) {
    // Pulses between white and light gray while loading.
    val shimmerColor by rememberInfiniteTransition(label = stringResource(R.string.loading)).animateColor(
        initialValue = Color.White,
        targetValue = Color.LightGray,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = stringResource(R.string.loading)
    )
    OutlinedCard(
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = if (isLoading) {
                // While loading, the pulse replaces backgroundColor. One white-to-gray pass takes
                // 1000 ms and then reverses, so a full round trip takes 2000 ms.
                shimmerColor
            } else backgroundColor
        ),
        border = border
    ) {
        // innerModifier comes before innerPadding, so any size or background it sets also covers
        // the padded area.
        Column(
            modifier = innerModifier.padding(innerPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            // Content is still shown while loading and sits over the pulsing container.
            content()
        }
    }
}


/**
 * A null onClick gives a disabled card in disabledBackgroundColor with a zero-width border.
 */
@Composable
fun ClickableLoadingCard(
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(0.dp),
    innerPadding: PaddingValues = PaddingValues(24.dp),
    backgroundColor: Color = colorResource(R.color.elbeVexBackgroundWhite_Black),
    disabledBackgroundColor: Color = if (isSystemInDarkTheme()) DisabledCardDark else DisabledCardLight,
    onClick: (() -> Unit)? = null,
    isLoading: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    // Pulses between white and light gray while loading.
    val shimmerColor by rememberInfiniteTransition(label = stringResource(R.string.loading)).animateColor(
        initialValue = Color.White,
        targetValue = Color.LightGray,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = stringResource(R.string.loading)
    )
    // Enabled depends only on onClick, so a loading card stays enabled but its click is dropped
    // here. The disabled color also pulses, so a card without onClick still shows the loading
    // state.
    OutlinedCard(
        onClick = { if (!isLoading) onClick?.invoke() },
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth(),
        enabled = onClick != null,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = if (isLoading) shimmerColor else backgroundColor,
            disabledContainerColor = if (isLoading) shimmerColor else disabledBackgroundColor
        ),
        // The border is only visible when the card is clickable.
        border = BorderStroke(
            width = if (onClick != null) 1.dp else 0.dp,
            color = MaterialTheme.colorScheme.cardBorderColor
        )
    ) {
        // Horizontal alignment is fixed to Start here, and innerPadding is the only inner
        // modifier.
        Column(
            modifier = Modifier.padding(innerPadding),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
