/*
 * Renders one agent filter button as an 80dp circle: a full form with a name label and a compact
 * form without one. Both functions choose a path from the agent's name. Office and internet
 * entries get a gray disc with a bundled icon, and every other agent gets its image loaded by
 * Coil, with an initials painter as fallback. The button whose index i equals selectedIdx is
 * marked by its border color and a "Selected" content description, and in the full form also by a
 * bold label.
 */
package com.quarebex.elbevex.utils

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.quarebex.elbevex.R
import com.quarebex.elbevex.data.SessionManager
import theme.SelectedBorderColor

/**
 * Full form. The circle and the following Text are both emitted at the top level, so the caller's
 * layout decides how they stack.
 */
@Composable
fun drawAgentButton(agent: SessionManager.Companion.ComposeAgent, selectedIdx: Int, i: Int) {
    val context = LocalContext.current
    val mResources = context.resources
    // A name containing "Office" anywhere, or exactly "Internet", uses a bundled icon, so "Home
    // Office" takes this path but lowercase "internet" does not.
    if (agent.name.contains("Office") || agent.name == "Internet") {
        Box {
            // This is the bottom layer, a light gray 80dp disc. Its 8dp ring is red when selected
            // and transparent otherwise, and clipping first keeps the background inside the
            // circle.
            Box(
                Modifier
                    .clip(CircleShape)
                    .border(
                        8.dp,
                        if (i == selectedIdx) colorResource(R.color.mmo_red) else Color.Transparent,
                        CircleShape
                    )
                    .background(Color.LightGray, RectangleShape)
                    .size(80.dp)
            )
            // The Office test is repeated here, so only a name equal to "Internet" reaches the
            // else branch; rememberDrawablePainter takes the nullable result of getDrawable.
            var drawable: Drawable? = if(agent.name.contains("Office")) {
                ResourcesCompat.getDrawable(
                    mResources,
                    R.drawable.filter_my_office, null
                )
            }
            else {
                ResourcesCompat.getDrawable(
                    mResources,
                    R.drawable.filter_internet, null
                )
            }
            // The enclosing Box centers the 52dp icon over the 80dp disc. An unselected button
            // passes a null description.
            Image(rememberDrawablePainter(drawable),
                if(i==selectedIdx) "Selected" else null,
                Modifier.size(52.dp).align(Alignment.Center))
        }
    }
    else {
        Box {
            // When image is null nothing is drawn here and only the name label shows.
            agent.image?.let {
                val contentDescription = if(i==selectedIdx) "Selected" else null
                val borderColor = if(i == selectedIdx) colorResource(R.color.mmo_red) else Color.Transparent
                // The fallback painter is rebuilt on each composition, and createBackgroundPainter
                // also emits its own initials Canvas into this Box before the image.
                AsyncImage(
                    model = it,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .border(8.dp, borderColor, CircleShape)
                        .background(Color.White, RectangleShape)
                        .clip(CircleShape)
                        .size(80.dp),
                    fallback = createBackgroundPainter(agent),
                )
            }
        }
    }
    // The label is fixed at the circle's 80dp width so long names wrap and stay centered. It is
    // emitted on both paths, even when no image was drawn.
    Text(
        agent.name,
        Modifier.width(80.dp),
        colorResource(R.color.text),
        fontWeight = if(i == selectedIdx) FontWeight.Bold else FontWeight.Normal,
        textAlign = TextAlign.Center,
    )
}

/**
 * Compact form: the same two paths without a label. The 4dp ring is white rather than transparent
 * when unselected, so every button keeps an outline.
 */
@Composable
fun drawAgentButtonCompact(agent: SessionManager.Companion.ComposeAgent, selectedIdx: Int, i: Int) {
    val context = LocalContext.current
    val mResources = context.resources

    if (agent.name.contains("Office") || agent.name == "Internet") {
        Box {
            Box(
                Modifier
                    .clip(CircleShape)
                    .border(
                        4.dp,
                        if (i == selectedIdx) SelectedBorderColor else Color.White,
                        CircleShape
                    )
                    .background(Color.LightGray, RectangleShape)
                    .size(80.dp)
            )
            var drawable: Drawable? = if(agent.name.contains("Office")) {
                ResourcesCompat.getDrawable(
                    mResources,
                    R.drawable.filter_my_office, null
                )
            }
            else {
                ResourcesCompat.getDrawable(
                    mResources,
                    R.drawable.filter_internet, null
                )
            }
            Image(rememberDrawablePainter(drawable),
                if(i==selectedIdx) "Selected" else null,
                Modifier.size(52.dp).align(Alignment.Center))
        }
    }
    else {
        Box {
            agent.image?.let {
                val contentDescription = if(i==selectedIdx) "Selected" else null
                val borderColor = if(i == selectedIdx) SelectedBorderColor else Color.White
                // ContentScale.None draws the loaded image at its own size, centered and cropped
                // to the circle, instead of scaling it to 80dp.
                AsyncImage(
                    model = it,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .border(4.dp, borderColor, CircleShape)
                        .background(Color.White, RectangleShape)
                        .clip(CircleShape)
                        .size(80.dp),
                    fallback = createBackgroundPainter(agent),
                    contentScale = ContentScale.None,
                )
            }
        }
    }
}

// Loads the background vector, draws it with the agent's initials in a circular canvas and returns its painter
@Composable
fun createBackgroundPainter(agent: SessionManager.Companion.ComposeAgent): VectorPainter {
    val backgroundPainter = rememberVectorPainter(
        ImageVector.vectorResource(id = R.drawable.filter_background_image)
    )

    val density = LocalDensity.current
    // Converts the 80dp side to pixels, the units the initials drawing works in; at density 2 this
    // is 160.
    val sizePx = with(density) { 80.dp.toPx() }

    Canvas(
        modifier = Modifier.clip(CircleShape).size(80.dp),
        onDraw = AgentInitialsCanvas(backgroundPainter, agent, sizePx)
    )

    return backgroundPainter

}
