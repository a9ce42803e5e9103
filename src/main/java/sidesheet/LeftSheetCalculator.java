/*
 * Left-edge positioning rules for a side sheet, overriding SheetOffsetCalculator with formulas
 * built from fields of the wrapped SideSheetBehavior. Left coordinates grow toward the expanded
 * side. The hidden offset maps to fraction 0 and the maximum expanded offset to 1, and
 * RightSheetCalculator holds the mirrored rules.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class LeftSheetCalculator extends SheetOffsetCalculator {

  public final SideSheetBehavior<? extends View> sheet;

  public LeftSheetCalculator(SideSheetBehavior<? extends View> sheet) {
    this.sheet = sheet;
  }

  @Override
  public final int getEdgeMargin(ViewGroup.MarginLayoutParams marginParams) {
    return marginParams.leftMargin;
  }

  @Override
  public final float toFraction(int left) {
    // Linear map from left position to fraction. For example, with l 300, o 16 and n 0, hidden is
    // -316 and expanded is 16, so left -150 gives 166 / 332 = 0.5.
    return (left - getHiddenOffset()) / (float) (getMaxExpandedOffset() - getHiddenOffset());
  }

  @Override
  public final int getMaxExpandedOffset() {
    return Math.max(0, sheet.n + sheet.o);
  }

  @Override
  public final int getHiddenOffset() {
    return -sheet.l - sheet.o;
  }

  @Override
  public final int getSheetMargin() {
    return sheet.o;
  }

  @Override
  public final int getMinOffset() {
    return -sheet.l;
  }

  @Override
  public final <V extends View> int getOuterEdgeOffset(V sheet) {
    return sheet.getRight() + this.sheet.o;
  }

  @Override
  public final int getParentEdge(CoordinatorLayout parent) {
    return parent.getLeft();
  }

  @Override
  public final int getSwipeDirection() {
    return 1;
  }

  @Override
  public final boolean isSwipeForward(float velocity) {
    return velocity > 0.0F;
  }

  @Override
  public final boolean isPastHalfway(View sheet) {
    return sheet.getRight() < (getMaxExpandedOffset() - getHiddenOffset()) / 2;
  }

  @Override
  public final boolean isFlingFast(float xVelocity, float yVelocity) {
    // A fling counts only when horizontal speed beats vertical speed and exceeds 500 in magnitude.
    return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500;
  }

  @Override
  public final boolean isReleasedPastThreshold(View sheet, float velocity) {
    float xPosition = sheet.getLeft() + (this.sheet.k * velocity);
    return Math.abs(xPosition) > 0.5F;
  }

  @Override
  public final void updateMargin(ViewGroup.MarginLayoutParams marginParams, int left, int margin) {
    // Positions beyond sheet.m leave the margin params untouched.
    if (left <= sheet.m) {
      marginParams.leftMargin = margin;
      return;
    }
  }
}
