/*
 * Draws a pie or donut chart on a Compose Canvas from percentage slices, optionally sweeping them
 * in over two seconds. The canvas size is stored in a state during layout and read while drawing.
 * Each slice's end angle feeds the next slice's start angle. Labels and the centre total go
 * through the native canvas with TextPaint, and the same data becomes a spoken content
 * description.
 */
package app.barchart.ui

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.quarebex.elbevex.R
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun PieChart(
    dataList: List<PieChartData>,
    showGaps: Boolean = true,
    showCenter: Boolean = true,
    animate: Boolean = true,
    total: Int = 0
) {
    val sizeState = remember {
        // neverEqualPolicy counts every layout write as a change, so drawing is invalidated even
        // when the size is unchanged.
        mutableStateOf(IntSize.Zero, policy = neverEqualPolicy())
    }
    // Built in dataList order; the draw loop reads colors[index], so both lists must stay aligned.
    val colors = dataList.map { colorResource(it.color) }

    val context = LocalContext.current
    val textResource = context.resources
    val textColor = ResourcesCompat.getColor(textResource, R.color.text, null)

    val backgroundColor = colorResource(R.color.elbeVexBackgroundWhite_Black)

    val animationProgress = remember {
        // Starting at 1 when not animating draws every slice at full size on the first frame.
        Animatable(if (animate) 0f else 1f)
    }

    if (animate) {
        // Keyed on Unit, so the sweep runs once on entering composition and is not restarted by
        // new data.
        LaunchedEffect(Unit) {
            animationProgress.animateTo(
                targetValue = 1f,
                animationSpec = tween(durationMillis = 2000)
            )
        }
    }

    val paint: TextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        textSize = 54f
        color = textColor
        typeface = Typeface.DEFAULT_BOLD
    }

    val totalPaint: TextPaint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        textSize = 100f
        color = textColor
        typeface = Typeface.DEFAULT_BOLD
    }

    Spacer(modifier = Modifier.height(20.dp))

    Canvas(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                sizeState.value = coordinates.size
            }
            .semantics {
                val text = StringBuilder()
                val pieSize = dataList.size
                if (pieSize > 1) {
                    text.append(
                        String.format(
                            Locale.getDefault(),
                            "The pie chart has %d entries. ",
                            pieSize
                        )
                    )
                } else {
                    text.append(
                        String.format(
                            Locale.getDefault(),
                            "The pie chart has %d entry. ",
                            pieSize
                        )
                    )
                }
                // toInt truncates, so a value of 33.7 is read out as 33 percent.
                dataList.forEach { item ->
                    text.append(
                        String.format(
                            Locale.getDefault(),
                            "%s is at %d percent.",
                            item.label,
                            item.value.toInt()
                        )
                    )
                }
                text.append(
                    String.format(
                        Locale.getDefault(),
                        "There are a total of %d. ",
                        total
                    )
                )
                contentDescription = text.toString()
            }
    ) {
        val currentSize = sizeState.value
        // Half the shorter side keeps the circle inside the canvas, e.g. 1000x800 px gives 400.
        val radius = minOf(currentSize.width, currentSize.height) / 2f
        val centerX = (currentSize.width / 2).toFloat()
        val centerY = (currentSize.height / 2).toFloat()
        val donutRadius = radius * 0.5f
        // The gap is a fraction of the circle: 0.01 leaves 3.6 degrees between slices, and a
        // single slice gets none.
        val gap = if (dataList.size == 1 || !showGaps) 0.00f else 0.01f

        // Angles run clockwise from 3 o'clock, so -90 is the top; adding half a gap (1.8) centres
        // the closing gap on 12 o'clock when the values add up to 100.
        var startAngle = -90f + (gap * 360) / 2
        dataList.forEachIndexed { index, item ->
            val sweepAngle = (item.value * 360 / 100)
            val animationProgress = animationProgress.value
            // This is the slice's end angle, not a sweep: progress times the share, plus the
            // start, less one gap. With value 25, gap 0.01 and full progress: 90 - 88.2 - 3.6 =
            // -1.8, so drawArc sweeps 86.4 degrees.
            val animatedSweep = (animationProgress * sweepAngle) + startAngle - (gap * 360)

            drawArc(
                color = colors[index],
                startAngle = startAngle,
                sweepAngle = animatedSweep - startAngle,
                useCenter = true,
                topLeft = Offset(x = centerX - radius, y = centerY - radius),
                size = Size(2 * radius, 2 * radius),
            )

            // Three quarters of the radius places labels between the donut hole at 0.5 and the
            // outer edge.
            val shiftedRadius = radius * 0.75f
            val angleInRadians =
                Math.toRadians(((startAngle + animatedSweep) / 2).toDouble())
            val x = cos(angleInRadians).toFloat() * shiftedRadius + centerX
            val y = sin(angleInRadians).toFloat() * shiftedRadius + centerY
            // Half the text size (27 px) is added to the baseline so the text sits roughly centred
            // on the point.
            drawContext.canvas.nativeCanvas.drawText(
                item.percentString,
                x,
                y + paint.textSize / 2,
                paint
            )

            // Adding the gap back makes the next start equal this start plus the animated share,
            // e.g. -1.8 + 3.6 = 1.8.
            startAngle = animatedSweep + gap * 360
        }

        if (showCenter) {
            // Drawn after the arcs, this background-coloured circle covers the inner half of the
            // radius to form a donut, leaving the labels at 0.75 visible.
            drawCircle(
                color = backgroundColor,
                radius = donutRadius,
                center = Offset(x = centerX, y = centerY)
            )
        }

        if (total > 0) {
            // Painted last so the total sits on top of the centre circle, using the same half-size
            // (50 px) baseline shift.
            drawContext.canvas.nativeCanvas.drawText(
                total.toString(),
                centerX,
                centerY + totalPaint.textSize / 2,
                totalPaint
            )
        }
    }
}
