package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import binding.LayoutBinding;

/**
 * Holds the compose view given to the constructor. The superclass receives 0.
 */
public abstract class ComposeBindingBase extends LayoutBinding {

    public final ComposeView composeView;

    public ComposeBindingBase(Object obj, View view, ComposeView composeView) {
        super(obj, view, 0);
        this.composeView = composeView;
    }
}
