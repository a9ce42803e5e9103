/*
 * Supplies fixed composable lambdas for the labels, search placeholder, search icon and
 * clear-history button of a customer form, held as object properties so each caller gets the same
 * instances. Most are a single Text. The two state labels add accessibility text through separate
 * semantics objects, and the search icon builds its vector once and keeps it in a private field.
 */
package app.customerselect

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.quarebex.elbevex.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object ContactFormComposables {
    /**
     * The RowScope receiver fits the content slot of Material 3 buttons; the text is semibold in
     * the red color resource.
     */
    val clearHistoryButtonContent: @Composable() RowScope.() -> Unit = {
        Text(
            text = "Clear History",
            color = colorResource(id = R.color.mmo_red),
            fontWeight = FontWeight.SemiBold,
        )
    }

    val firstNameFieldContent: @Composable() () -> Unit = {
        Text(text = "First Name")
    }

    val lastNameFieldContent: @Composable() () -> Unit = {
        Text(text = "Last Name (Required)")
    }

    val phoneFieldContent: @Composable() () -> Unit = {
        Text(text = "Phone (Required)")
    }

    val otherPhoneFieldContent: @Composable() () -> Unit = {
        Text(text = "Phone (Required)")
    }

    /**
     * Shows the short label "St" while StateSemanticsBlock sets the content description "State"
     * for accessibility services.
     */
    val stateFieldContent: @Composable() () -> Unit = {
        Text(
            text = "St",
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = StateSemanticsBlock
            )
        )
    }

    /**
     * Same as the label above, with its description set by OtherStateSemanticsBlock instead.
     */
    val otherStateFieldContent: @Composable() () -> Unit = {
        Text(
            text = "St",
            modifier = Modifier.semantics(
                mergeDescendants = false,
                properties = OtherStateSemanticsBlock
            )
        )
    }

    val zipFieldContent: @Composable() () -> Unit = {
        Text(text = "Zip")
    }

    val otherZipFieldContent: @Composable() () -> Unit = {
        Text(text = "Zip")
    }

    val cityFieldContent: @Composable() () -> Unit = {
        Text(text = "City")
    }

    val otherCityFieldContent: @Composable() () -> Unit = {
        Text(text = "City")
    }

    val organizationNameFieldContent: @Composable() () -> Unit = {
        Text(text = "Organization Name (Required)")
    }

    val searchPlaceholderContent: @Composable() () -> Unit = {
        Text(text = "Search By Name or Phone Number", color = colorResource(id = R.color.search_placeholder_text))
    }

    // The search icon vector is built on first use and then reused
    private var searchIconVector: ImageVector? = null

    /**
     * Only a composition that finds the cache null builds the path; later ones reuse the stored
     * ImageVector.
     */
    val searchIconContent: @Composable() () -> Unit = {
        var icon = searchIconVector
        if (icon == null) {
            // A 24 dp square over a 24 by 24 viewport, so one path unit equals one dp.
            val builder = ImageVector.Builder(
                name = "Rounded.Search",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            )
            val path = PathBuilder()
            // First subpath: the outer lens outline and the handle, which runs down and to the
            // right to a rounded tip.
            path.moveTo(15.5f, 14.0f)
            path.horizontalLineToRelative(-0.79f)
            path.lineToRelative(-0.28f, -0.27f)
            path.curveToRelative(1.2f, -1.4f, 1.82f, -3.31f, 1.48f, -5.34f)
            path.curveToRelative(-0.47f, -2.78f, -2.79f, -5.0f, -5.59f, -5.34f)
            path.curveToRelative(-4.23f, -0.52f, -7.79f, 3.04f, -7.27f, 7.27f)
            path.curveToRelative(0.34f, 2.8f, 2.56f, 5.12f, 5.34f, 5.59f)
            path.curveToRelative(2.03f, 0.34f, 3.94f, -0.28f, 5.34f, -1.48f)
            path.lineToRelative(0.27f, 0.28f)
            path.verticalLineToRelative(0.79f)
            path.lineToRelative(4.25f, 4.25f)
            path.curveToRelative(0.41f, 0.41f, 1.08f, 0.41f, 1.49f, 0.0f)
            path.curveToRelative(0.41f, -0.41f, 0.41f, -1.08f, 0.0f, -1.49f)
            path.lineTo(15.5f, 14.0f)
            path.close()
            // Second subpath: a circle of radius 4.5 centered at (9.5, 9.5), passing (9.5, 14),
            // (5, 9.5), (9.5, 5) and (14, 9.5), forming the inner edge of the lens.
            path.moveTo(9.5f, 14.0f)
            path.curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
            path.reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
            path.reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
            path.reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
            path.close()
            // The black fill is only a base color; Icon recolors it with the tint from the text
            // color resource.
            builder.addPath(pathData = path.nodes, fill = SolidColor(Color.Black))
            icon = builder.build()
            searchIconVector = icon
        }
        Icon(
            icon,
            contentDescription = null,
            tint = colorResource(id = R.color.text)
        )
    }
}
