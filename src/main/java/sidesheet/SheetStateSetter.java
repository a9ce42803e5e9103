/*
 * Applies a requested state to a side sheet as a ViewStateSetter, refusing states 1 and 2 with
 * IllegalArgumentException. When sheet.p holds no view, the state goes to sheet.s. Otherwise a
 * SheetSettleRunnable is posted to the view when its parent has a layout pending and the view is
 * attached, and run immediately in other cases. Returns true whenever it does not throw.
 */
package sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

import app.view.ext.ViewStateEntry;
import app.view.ext.ViewUtils;

import viewcommand.ViewStateSetter;

public final class SheetStateSetter implements ViewStateSetter  {

    public final SideSheetBehavior sheet;
    public final int state;

    public SheetStateSetter(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean applyState(View view) {
        SideSheetBehavior sheet = this.sheet;
        boolean result = true;

        // The error message names 1 as STATE_DRAGGING and 2 as STATE_SETTLING.
        if (state != 1 && state != 2) {
            if (sheet.p == null || sheet.p.get() == null) {
                sheet.s(state);
            } else {
                View rawChild = (View) sheet.p.get();
                SheetSettleRunnable settleRunnable = new SheetSettleRunnable(sheet, state);
                ViewParent parent = rawChild.getParent();
                if (parent != null && parent.isLayoutRequested()) {
                    WeakHashMap<View, ViewStateEntry> viewStates = ViewUtils.animatedVectors;
                    if (rawChild.isAttachedToWindow()) {
                        // Posting defers the settle to the view's message queue instead of running
                        // it while a layout request is pending.
                        rawChild.post(settleRunnable);
                    } else {
                        settleRunnable.run();
                    }
                } else {
                    settleRunnable.run();
                }
            }
        } else {
            StringBuilder sb = new StringBuilder("STATE_");
            String str =
                    state == 1 ? "DRAGGING" : "SETTLING";

            sb.append(str);
            sb.append(" should not be set externally.");
            throw new IllegalArgumentException(sb.toString());
        }
        return result;
    }

}
