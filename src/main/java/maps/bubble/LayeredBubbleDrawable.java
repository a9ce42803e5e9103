/*
 * Draws a two-layer bubble: a background layer recolored to fillColor, with a foreground layer
 * drawn untinted on top. Bounds set on this drawable go to both layers, and its padding comes from
 * the background layer only.
 */
package maps.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayeredBubbleDrawable extends Drawable {

    public final Drawable backgroundLayer;
    public final Drawable foregroundLayer;
    /**
     * ARGB color used for the tint; -1 is opaque white.
     */
    public int fillColor = -1;

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        backgroundLayer.setBounds(left, top, right, bottom);
        foregroundLayer.setBounds(left, top, right, bottom);
    }

    @Override
    public final void setBounds(@NonNull Rect bounds) {
        backgroundLayer.setBounds(bounds);
        foregroundLayer.setBounds(bounds);
    }

    public LayeredBubbleDrawable(Context context) {
        backgroundLayer = g5.a_2.getDrawable(context, 2131230846);
        foregroundLayer = g5.a_2.getDrawable(context, 2131230847);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        backgroundLayer.draw(canvas);
        // SRC_IN keeps the alpha of what is already drawn and replaces its color with fillColor,
        // so the background's shape takes the fill color.
        canvas.drawColor(fillColor, PorterDuff.Mode.SRC_IN);
        foregroundLayer.draw(canvas);
    }

    @Override
    public final void setAlpha(int alpha) {
        // Alpha and color filters are not supported, and calling either always throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean getPadding(@NonNull Rect padding) {
        return backgroundLayer.getPadding(padding);
    }
}
