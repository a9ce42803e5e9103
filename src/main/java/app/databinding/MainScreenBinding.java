package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarebex.elbevex.R;

public final class MainScreenBinding extends CymeRelViewModel {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.ViewIds.main_screen_cv, 1);
    }

    public MainScreenBinding(f6.b_2 bindingComponent, View view) {
        // 2 slots: the root at 0 and the ComposeView at 1.
        this(bindingComponent, view, f6.d_2.y(bindingComponent, view, 2, null, viewIdToIndex));
    }

    private MainScreenBinding(f6.b_2 bindingComponent, View view, Object[] list) {
        super(bindingComponent, view, (ComposeView) list[1]);
        // This -1 is replaced by 1 when w() runs at the end of the constructor.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) list[0]).setTag(null);
        view.setTag(R.ViewIds.dataBinding, this);
        w();
    }

    /**
     * Only clears flags, so this binding pushes no values to its views.
     */
    @Override
    public final void t() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean v() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void w() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        z();
    }
}
