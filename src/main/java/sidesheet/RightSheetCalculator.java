/*
 * Right-edge positioning rules for a side sheet, mirroring LeftSheetCalculator. Left coordinates
 * shrink as the sheet expands. sheet.m is both the hidden offset and the sheet margin, and the
 * maximum expanded offset doubles as the minimum offset.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class RightSheetCalculator extends SheetOffsetCalculator {

  public final SideSheetBehavior<? extends View> sheet;

  public RightSheetCalculator(SideSheetBehavior<? extends View> sheet) {
    this.sheet = sheet;
  }

  @Override
  public final int getEdgeMargin(ViewGroup.MarginLayoutParams marginParams) {
    return marginParams.rightMargin;
  }

  @Override
  public final float toFraction(int left) {
    // Gives fraction 0 at the hidden position sheet.m and 1 at the maximum expanded offset. For
    // example, with m 1080, l 300 and o 16, expanded is 764, so left 922 gives 158 / 316 = 0.5.
    return (sheet.m - left) / (float) (sheet.m - getMaxExpandedOffset());
  }

  @Override
  public final int getMaxExpandedOffset() {
    // Clamped at 0 when l plus o exceeds m.
    return Math.max(0, sheet.m - sheet.l - sheet.o);
  }

  @Override
  public final int getHiddenOffset() {
    return sheet.m;
  }

  @Override
  public final int getSheetMargin() {
    return sheet.m;
  }

  @Override
  public final int getMinOffset() {
    return getMaxExpandedOffset();
  }

  @Override
  public final <V extends View> int getOuterEdgeOffset(V sheet) {
    return sheet.getLeft() - this.sheet.o;
  }

  @Override
  public final int getParentEdge(CoordinatorLayout parent) {
    return parent.getRight();
  }

  @Override
  public final int getSwipeDirection() {
    return 0;
  }

  @Override
  public final boolean isSwipeForward(float velocity) {
    return velocity < 0.0F;
  }

  @Override
  public final boolean isPastHalfway(View sheet) {
    return sheet.getLeft() > (this.sheet.m + getMaxExpandedOffset()) / 2;
  }

  @Override
  public final boolean isFlingFast(float xVelocity, float yVelocity) {
    return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
  }

  @Override
  public final boolean isReleasedPastThreshold(View sheet, float velocity) {
    float xPosition = sheet.getRight() + (this.sheet.k * velocity);
    return Math.abs(xPosition) > 0.5F;
  }

  @Override
  public final void updateMargin(ViewGroup.MarginLayoutParams marginParams, int left, int margin) {
    if (left <= sheet.m) {
      // The right margin is the distance from sheet.m to the left position; for example, left 764
      // with m 1080 gives 316.
      marginParams.rightMargin = sheet.m - left;
      return;
    }
  }
}
