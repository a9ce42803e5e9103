/*
 * Binds a scanner screen whose slot 0 is a CoordinatorLayout and whose other seven views are found
 * by id into slots 1 to 7. The chip, camera preview, graphic overlay and the close and flash image
 * views go to fields of the base class, while the progress bar and overlay container stay in
 * locals. No view depends on the dirty flags: executeBindings() just clears them, so
 * hasPendingBindings() is false after each pass until invalidateAll() runs again.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.chip.Chip;
import com.quarebex.elbevex.R;
import com.quarebex.elbevex.utils.barcodescanner.camera.CameraSourcePreview;
import com.quarebex.elbevex.utils.barcodescanner.camera.GraphicOverlay;

public final class BarcodeScannerBinding extends BarcodeScannerBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.camera_preview, 1);
        sparseIntArray.put(R.id.camera_preview_graphic_overlay, 2);
        sparseIntArray.put(R.id.static_overlay_container, 3);
        sparseIntArray.put(R.id.search_progress_bar, 4);
        sparseIntArray.put(R.id.bottom_prompt_chip, 5);
        sparseIntArray.put(R.id.close_button, 6);
        sparseIntArray.put(R.id.flash_button, 7);
    }

    public BarcodeScannerBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots, slot 0 plus the seven ids listed in viewIdToIndex.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIdToIndex));
    }

    private BarcodeScannerBinding(DataBindingComponent bindingComponent, View view, Object[] list) {
        // Slots 6 and 7 are passed in that order, so the close button becomes firstImage and the
        // flash button secondImage.
        super(bindingComponent, view, (Chip) list[5], (CameraSourcePreview) list[1], (GraphicOverlay) list[2], (ImageView) list[6], (ImageView) list[7]);
        ProgressBar searchProgressBar = (ProgressBar) list[4];
        FrameLayout staticOverlayContainer = (FrameLayout) list[3];
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) list[0]).setTag(null);
        // Registers this binding on the root so the library can return it for that view.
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
