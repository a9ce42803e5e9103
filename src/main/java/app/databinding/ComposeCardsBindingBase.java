package app.databinding;

import android.view.View;

import binding.LayoutBinding;

public abstract class ComposeCardsBindingBase extends LayoutBinding {

    public final CardsBindingBase cardsBinding;

    /**
     * Holds a nested cards binding. The superclass receives 1, where the sibling bases pass 0.
     */
    public ComposeCardsBindingBase(Object obj, View view, CardsBindingBase cardsBindingBase) {
        super(obj, view, 1);
        this.cardsBinding = cardsBindingBase;
    }
}
