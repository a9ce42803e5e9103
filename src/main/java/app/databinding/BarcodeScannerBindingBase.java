/*
 * Holds the scanner layout's chip, camera preview, graphic overlay and two image views as public
 * final fields, each set once by the constructor from the views a subclass pulls out of its slot
 * array.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.chip.Chip;
import com.quarebex.elbevex.utils.barcodescanner.camera.CameraSourcePreview;
import com.quarebex.elbevex.utils.barcodescanner.camera.GraphicOverlay;

public abstract class BarcodeScannerBindingBase extends ViewDataBinding {
    public static final int unusedFlag = 0;
    public final Chip chip;
    public final CameraSourcePreview cameraPreview;
    public final GraphicOverlay graphicOverlay;
    public final ImageView firstImage;
    public final ImageView secondImage;

    public BarcodeScannerBindingBase(Object obj, View view, Chip chip, CameraSourcePreview cameraSourcePreview, GraphicOverlay graphicOverlay, ImageView closeButton, ImageView flashButton) {
        // The 0 is the number of observable local fields, which fits onFieldChange() returning
        // false.
        super(obj, view, 0);
        this.chip = chip;
        this.cameraPreview = cameraSourcePreview;
        this.graphicOverlay = graphicOverlay;
        // The closeButton and flashButton arguments are stored as firstImage and secondImage, in
        // that order.
        this.firstImage = closeButton;
        this.secondImage = flashButton;
    }

    // The layout declares no variables and observes no fields.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
