package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quarebex.elbevex.R;

public final class BottomNavComposeBinding2 extends ConstraintNavBindingBase {
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.ViewIds.compose_view, 2);
    }

    public BottomNavComposeBinding2(View view, ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, Object obj) {
        super(view, constraintLayout, bottomNavigationView, obj);
    }

    @Override
    public final void t() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 3 covers bits 1 and 2. w() sets 2, so the first t() after w() clears the navigation
        // listener.
        if ((j & 3) != 0) {
            this.navigationView.setOnNavigationItemSelectedListener(null);
        }
    }

    @Override
    public final boolean v() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void w() {
        synchronized (this) {
            // Assigning 2 replaces every pending bit, and the result still falls inside the mask
            // tested in t().
            this.dirtyFlags = 2L;
        }
        z();
    }
}
