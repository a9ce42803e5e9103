/*
 * Binds a layout with four mapped slots: the ConstraintLayout root and three views found by id
 * (moa_switcher_toolbar, available_office_text, office_list). Construction through the mapping
 * path tags the root, sets the flags and calls invalidateAll. executeBindings has nothing to apply
 * and only resets the dirty flags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarebex.elbevex.R;

public final class OfficeSwitcherBinding extends ConstraintBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moa_switcher_toolbar, 1);
        sViewsWithIds.put(R.id.available_office_text, 2);
        sViewsWithIds.put(R.id.office_list, 3);
    }

    /**
     * Has no initialiser, so it is 0 on the three-argument path; the mapping path sets -1 and then
     * invalidateAll stores 0x1.
     */
    public long mDirtyFlags;
    /**
     * This constructor does not call invalidateAll, so hasPendingBindings returns false until
     * something does.
     */
    public OfficeSwitcherBinding(Object bindingComponent, View root, ConstraintLayout layout) {
        super(bindingComponent, root, layout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets without reading, so after any invalidateAll, hasPendingBindings returns false
            // once this has run.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Maps the root (slot 0), the toolbar (1), the available-office text (2) and the office list
     * (3); only the root is kept.
     */
    public OfficeSwitcherBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private OfficeSwitcherBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // Set after the delegated constructor, since that path leaves the field at 0;
        // invalidateAll below then replaces -1 with 0x1.
        this.mDirtyFlags = -1L;
        this.layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
