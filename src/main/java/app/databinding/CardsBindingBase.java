/*
 * Keeps the root LinearLayout as cardsLayout for CardsBinding and is the type of
 * ComposeCardsBindingBase's cardsBinding field. It registers the root with ViewDataBinding with no
 * observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CardsBindingBase extends ViewDataBinding {

    public final LinearLayout cardsLayout;

    public CardsBindingBase(Object obj, View view, LinearLayout linearLayout) {
        super(obj, view, 0);
        this.cardsLayout = linearLayout;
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
