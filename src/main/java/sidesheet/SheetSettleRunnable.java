/*
 * Deferred action that moves the side sheet's view to the stored state by calling sheet.u with
 * false, and skips the call when sheet.p.get() returns null.
 */
package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetSettleRunnable implements Runnable {

    public final SideSheetBehavior sheet;
    public final int state;

    public SheetSettleRunnable(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final void run() {
        SideSheetBehavior sheet = this.sheet;
        View view = (View) sheet.p.get();
        if (view != null) {
            int targetState = state;
            sheet.u(view, targetState, false);
        }
    }

}
