/*
 * Text view that measures itself as a square and shifts its drawing to center the text in the
 * added space.
 */
package maps.bubble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.microsoft.intune.mam.client.widget.MAMTextView;

@SuppressLint({"AppCompatCustomView"})
public final class RotatedTextView extends MAMTextView {

    public int offsetY;
    public int offsetX;

    public RotatedTextView(Context context) {
        super(context);
        offsetY = 0;
        offsetX = 0;
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        // Moves by half the stored offset. With width 100 and height 40, offsetY is 60 and the
        // text shifts down 30. Integer division drops the half pixel of an odd offset.
        canvas.translate(offsetX / 2, offsetY / 2);
        super.draw(canvas);
    }

    // Measures as a square and keeps the offset needed to center the text
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        RotatedTextView view = this;
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        int size = Math.max(width, height);
        if (width > height) {
            view.offsetY = width - height;
            view.offsetX = 0;
        } else {
            view.offsetY = 0;
            view.offsetX = height - width;
        }

        // The larger side wins, so the view is never smaller than its text measures.
        view.setMeasuredDimension(size, size);
    }
}
