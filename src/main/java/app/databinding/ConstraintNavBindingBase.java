package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.LayoutBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ConstraintNavBindingBase extends LayoutBinding {

    public final ConstraintLayout constraintLayout;
    public final BottomNavigationView navigationView;

    /**
     * Stores the constraint layout and the bottom navigation. The component argument is last here
     * but first in the superclass call.
     */
    public ConstraintNavBindingBase(View view, ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, Object obj) {
        super(obj, view, 0);
        this.constraintLayout = constraintLayout;
        this.navigationView = bottomNavigationView;
    }
}
