/*
 * Paints a monogram as the onDraw lambda of a Compose Canvas. It first draws the vector background
 * scaled to a size-by-size square in pixels. It then draws the first letters of the name's first
 * two lines through the platform canvas.
 */
package com.quarebex.elbevex.utils

import android.graphics.Paint
import android.graphics.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.VectorPainter
import com.quarebex.elbevex.data.SessionManager
import theme.InitialsTextColor

// Draws the background painter and the agent's initials on top of it
class AgentInitialsCanvas(
    private val painter: VectorPainter,
    private val agent: SessionManager.Companion.ComposeAgent,
    private val size: Float
    ) : (DrawScope) -> Unit{

    override fun invoke(p1: DrawScope) {
        with(painter) {
            p1.draw(Size(size, size), 1.0f, null)
        }
        // The name must have a first and a second line, each non-empty; otherwise the indexing or
        // substring call throws.
        val nameParts = agent.name.split("\n")
        val firstNameInitial: String = nameParts[0].substring(0, 1)
        val lastNameInitial: String = nameParts[1].substring(0, 1)
        val paint = Paint(1)
        paint.color = InitialsTextColor.toArgb()
        paint.textSize = 120f
        val boundsRect = Rect()
        val strX = firstNameInitial.plus(lastNameInitial)
        paint.getTextBounds(strX,0, strX.length,boundsRect)
        // After the halving at drawText, x is (size - 5 - textWidth) / 2, and y sets the baseline
        // so that the text bounds sit vertically centered. For example, with size 160 and bounds
        // of 100 by 80, x = 27.5 and y = 120.
        val strXCoordinate: Float = size - 5 - boundsRect.width()
        val strYCoordinate: Float = (size + boundsRect.height()) / 2
        p1.drawContext.canvas.nativeCanvas.drawText(strX,
            strXCoordinate / 2, strYCoordinate, paint)
    }
}
