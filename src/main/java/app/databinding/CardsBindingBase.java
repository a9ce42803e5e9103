package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import binding.LayoutBinding;

/**
 * Keeps the LinearLayout passed in as cardsLayout.
 */
public abstract class CardsBindingBase extends LayoutBinding {

    public final LinearLayout cardsLayout;

    public CardsBindingBase(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.cardsLayout = linearLayout;
    }
}
