/*
 * Builds a map text bubble view. It inflates the bubble layout, finds the RotationLayout as the
 * root's first child and the text view inside it, and gives the root a LayeredBubbleDrawable
 * background with a dark text style.
 */
package maps.bubble;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;
import com.quarebex.elbevex.R;

public final class TextBubble {

    public final Context context;
    public final ViewGroup root;
    public final RotationLayout rotationLayout;
    public TextView textView;

    public TextBubble(Context context) {
        this.context = context;
        LayeredBubbleDrawable backgroundDrawable = new LayeredBubbleDrawable(context);
        root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null);
        rotationLayout = (RotationLayout) root.getChildAt(0);
        textView = (TextView) rotationLayout.findViewById(R.id.amu_text);
        backgroundDrawable.fillColor = -1;
        // Goes through setBubbleDrawable so the root also gets the drawable's padding, not only
        // the background.
        setBubbleDrawable(backgroundDrawable);
        if (textView != null) {
            TextView textView = this.textView;
            textView.setTextAppearance(context, R.style.amu_Bubble_TextAppearance_Dark);
        }
    }

    public final void setBubbleDrawable(Drawable backgroundDrawable) {
        View root = this.root;
        root.setBackgroundDrawable(backgroundDrawable);
        if (backgroundDrawable != null) {
            Rect rect = new Rect();
            Drawable drawable = backgroundDrawable;
            drawable.getPadding(rect);
            // Copying the drawable's padding keeps the content inside the bubble; a null drawable
            // resets the padding to zero.
            root.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            root.setPadding(0, 0, 0, 0);
        }
    }
}
