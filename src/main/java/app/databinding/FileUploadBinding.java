/*
 * Binds a file upload screen: slot 0 ConstraintLayout, then a toolbar, a RecyclerView and a
 * floating action button mapped by id into slots 1 to 3. The button and the list become the base's
 * firstView and secondView, while the toolbar stays in a local. No data is bound, so a rebind just
 * clears the dirty flags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quarebex.elbevex.R;

public final class FileUploadBinding extends TwoViewBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_file_upload, 1);
        sparseIntArray.put(R.id.rv_claim_file_upload, 2);
        sparseIntArray.put(R.id.fab_upload_file, 3);
    }

    public FileUploadBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, slot 0 plus the three ids in viewIdToIndex.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, viewIdToIndex));
    }

    private FileUploadBinding(DataBindingComponent bindingComponent, View view, Object[] list) {
        // Slot 3 is passed before slot 2, so firstView is the button and secondView the
        // RecyclerView.
        super(bindingComponent, view, (FloatingActionButton) list[3], (RecyclerView) list[2]);
        Toolbar toolbar = (Toolbar) list[1];
        this.dirtyFlags = -1L;
        ((ConstraintLayout) list[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 1 replaces the -1 from the constructor. executeBindings() only clears flags, so no view
            // is updated.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
