package theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quarebex.elbevex.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlays {

    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = new int[]{R.attr.materialThemeOverlay};

    /**
     * Returns the context unchanged when no materialThemeOverlay is set (id 0) or it is already
     * applied. Otherwise it returns a ContextThemeWrapper with the view's own theme reapplied on top.
     */
    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayId = array.getResourceId(0, 0);
        array.recycle();
        // Skips wrapping when the context is a ContextThemeWrapper whose theme is this overlay id, so repeated
        // calls don't stack the same overlay.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyWrapped) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
            array = context.obtainStyledAttributes(attrs, themeAttrs);
            int themeId = array.getResourceId(0, 0);
            int appThemeId = array.getResourceId(1, 0);
            array.recycle();
            // android:theme wins; app:theme is only used when it is missing
            if (themeId == 0) {
                themeId = appThemeId;
            }

            if (themeId != 0) {
                Resources.Theme theme = wrapper.getTheme();
                // Passing true for force lets the view's theme override values the overlay set.
                theme.applyStyle(themeId, true);
            }

            return wrapper;
        } else {
            return context;
        }
    }
}
