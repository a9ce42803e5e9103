package app.barchart.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarebex.elbevex.R
import theme.AccentColor
import theme.CardTitleStyle
import theme.LinkStyle
import theme.cardContentColor
import theme.dividerColor

/**
 * Renders nothing, for slots that must take a composable but should show nothing.
 */
val placeholderContent: @Composable () -> Unit = {}

@Composable
fun TitledCard(
    icon: Int,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.l),
    ) {
        // Icon badge and title are read as a single accessibility node
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 48dp circle around a 24dp centred icon leaves a 12dp ring on every side.
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.j)
                    .size(48.dp),
            ) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    tint = MaterialTheme.colorScheme.cardContentColor,
                )
            }
            RowSpacer()
            Text(
                text = title,
                color = MaterialTheme.colorScheme.cardContentColor,
                style = CardTitleStyle,
            )
        }
        Box(
            modifier = Modifier
                .padding(2.dp)
                .fillMaxWidth(),
        ) {
            // Clipping comes before background so the fill is rounded. Padding comes after so the
            // fill reaches under the 24dp side inset.
            Column(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.j)
                    .padding(horizontal = 24.dp),
            ) {
                content()
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Header(
    title: String,
) {
    TopAppBar(
        title = { Text(text = title, style = MaterialTheme.typography.titleLarge) },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.n),
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBarWithActions(
    title: String,
    actions: List<TopBarAction>? = null,
) {
    val context = LocalContext.current
    val colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.n)
    // Reads fontScale from the configuration, so the height is fixed per configuration. A scale of
    // exactly 1.0 keeps 64dp, and any enlargement at all switches to 82dp.
    val fontScale = context.resources.configuration.fontScale
    // Taller bar when the system font is enlarged
    val appBarHeight = if (fontScale > 1.0f) 82.dp else 64.dp
    TopAppBar(
        title = {
            Text(
                text = title,
                color = colorResource(R.color.text),
                fontSize = 20.sp,
                fontWeight = FontWeight.t,
            )
        },
        actions = {
            actions?.forEach { action ->
                IconButton(
                    onClick = { action.onClick() },
                    colors = IconButtonDefaults.iconButtonColors(contentColor = AccentColor),
                ) {
                    ActionIcon(action = action)
                }
                // Padding on an unsized Spacer gives a 20dp by 20dp gap. It follows every action,
                // including the last one, so the row ends with trailing space.
                Spacer(modifier = Modifier.padding(10.dp))
            }
        },
        expandedHeight = appBarHeight,
        colors = colors,
    )
}

@Composable
fun ViewAllLink(onClick: () -> Unit) {
    // Clickable and the merged semantics cover the divider too, so the whole column is one tap
    // target and one spoken item.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .semantics(mergeDescendants = true) {},
    ) {
        HorizontalDivider(color = MaterialTheme.colorScheme.dividerColor)
        Text(
            text = stringResource(R.string.view_all),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            color = AccentColor,
            textAlign = TextAlign.Center,
            style = LinkStyle,
        )
    }
}
