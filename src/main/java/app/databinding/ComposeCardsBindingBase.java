/*
 * Keeps a CardsBindingBase as cardsBinding and registers the root with ViewDataBinding, reserving
 * one local field slot. onFieldChange answers false for any slot, so a change reported there never
 * requests a rebind from this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ComposeCardsBindingBase extends ViewDataBinding {

    public final CardsBindingBase cardsBinding;

    public ComposeCardsBindingBase(Object obj, View view, CardsBindingBase cardsBindingBase) {
        super(obj, view, 1);
        this.cardsBinding = cardsBindingBase;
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
