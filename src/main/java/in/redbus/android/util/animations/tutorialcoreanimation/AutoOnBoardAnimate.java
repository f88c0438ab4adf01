/*
 * Moves tutorial views between their start and end coordinates. init gathers the MovableView
 * children of the root view. initialAnimation moves each view from start to end on a layout pass
 * that finds the fragment's static isActivityCreated flag set. animate places the views by a pager
 * progress fraction, and computeX and computeY interpolate one axis, with Position telling whether
 * the fraction is measured from the start point or the end point.
 */
package in.redbus.android.util.animations.tutorialcoreanimation;

import android.animation.ObjectAnimator;
import android.support.v4.media.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

public class AutoOnBoardAnimate {
    /**
     * Tells computeX, computeY and animate which end a fraction is measured from.
     */
    public enum Position {START, END}

    /**
     * If the start equals the end, endX is returned regardless of fraction. For START, fraction 1
     * lands on endX. When startX < endX the value moves from startX toward endX, so startX 100, endX 300
     * and fraction 0.5 give 200. For END with startX < endX, fraction 0 gives endX and fraction 1
     * gives startX.
     */
    public static float computeX(Position endPosition, float startX, float endX, float moveFraction) {
        float x = 0;
        switch (endPosition) {
            case START:
                if (endX == startX) {
                    x = endX;
                } else if (startX <= endX) {
                    x = startX + (endX - startX) * moveFraction;
                } else {
                    x = startX - (startX - endX) * moveFraction;
                }
                break;
            case END:
                if (endX == startX) {
                    x = endX;
                } else if (endX < startX) {
                    x = a_2.b(startX, endX, moveFraction, endX);
                } else {
                    x = endX - (endX - startX) * moveFraction;
                }
                break;
        }
        return x;
    }

    /**
     * Works like computeX on the y axis. START moves from startY toward endY with the fraction.
     * END with startY greater than endY runs from endY at 0 to startY at 1, so startY 300, endY
     * 100 and fraction 0.25 give 150.
     */
    public static float computeY(Position endPosition, float startY, float endY, float moveFraction) {
        float y = 0;
        switch (endPosition) {
            case START:
                if (endY == startY) {
                    y = endY;
                } else if (startY < endY) {
                    y = startY + (endY - startY) * moveFraction;
                } else {
                    y = startY - (startY - endY) * moveFraction;
                }
                break;
            case END:
                if (endY == startY) {
                    y = endY;
                } else if (startY < endY) {
                    y = a_2.b(startY, endY, moveFraction, endY);
                } else {
                    y = endY - (endY - startY) * moveFraction;
                }
                break;
        }
        return y;
    }

    /**
     * Places every view for a fraction of the page swipe and sets its alpha to that same fraction.
     * The coordinates are truncated to int before interpolating.
     */
    public static void animate(Position position, ArrayList<MovableView> movableViewList, float progressFactor) {
        if (movableViewList != null) {
            for (int i = 0; i < movableViewList.size(); i++) {
                int startX = (int) movableViewList.get(i).getStartX();
                int startY = (int) movableViewList.get(i).getStartY();
                int endX = (int) movableViewList.get(i).getEndX();
                int endY = (int) movableViewList.get(i).getEndY();
                // position is a local copy that each view can flip. Once a view in START mode
                // lands exactly on endX, the views after it in the list are placed in END mode,
                // and END mode switches back in the same way on startX.
                switch (position) {
                    case START:
                        float x = computeX(position, startX, endX, progressFactor);
                        float y = computeY(position, startY, endY, progressFactor);
                        movableViewList.get(i).setX(x);
                        movableViewList.get(i).setY(y);
                        movableViewList.get(i).setAlpha(progressFactor);
                        if (movableViewList.get(i).getX() == endX)
                            position = Position.END;
                        break;
                    case END:
                        // END measures from the other side. Progress 0.25 becomes fraction 0.75,
                        // so a view with startX 100 and endX 300 lands at 300 - 200 * 0.75 = 150.
                        x = computeX(position, startX, endX, Math.abs(progressFactor - 1));
                        y = computeY(position, startY, endY, Math.abs(progressFactor - 1));
                        movableViewList.get(i).setX(x);
                        movableViewList.get(i).setY(y);
                        movableViewList.get(i).setAlpha(progressFactor);
                        if (movableViewList.get(i).getX() == startX)
                            position = Position.START;
                        break;
                }
                movableViewList.get(i).invalidate();
            }
        }
    }

    /**
     * Builds a new list on every call; it is empty when the root has no MovableView children.
     */
    public static ArrayList<MovableView> init(View view) {
        ArrayList<MovableView> movableViews = new ArrayList<>();
        movableViews.clear();
        // Make sure we are working with the top most layout
        ViewGroup rootView = (ViewGroup) view.getRootView();
        // Only direct children of the root are checked, so deeper MovableViews are not collected.
        // The root must be a ViewGroup, or the cast throws.
        for (int y = 0; y < rootView.getChildCount(); ++y) {
            View nextChild = rootView.getChildAt(y);
            if (nextChild instanceof MovableView) {
                movableViews.add((MovableView) nextChild);
            }
        }
        return movableViews;
    }

    /**
     * Adds a global-layout listener to view. It acts only on a layout pass that finds
     * isActivityCreated true, and it clears the flag before animating, so later layout passes
     * leave the views alone until the flag is set again.
     */
    public static void initialAnimation(ArrayList<MovableView> movableViewList, View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (TutorialRedBusFragment.isActivityCreated || TutorialRedBusFragment.isActivityCreated) {
                    TutorialRedBusFragment.isActivityCreated = false;
                    for (int i = 0; i < movableViewList.size(); i++) {
                        // Each view is hidden while it is moved to its start point with alpha 0,
                        // then shown, before the move begins.
                        movableViewList.get(i).setUpXAndY();
                        movableViewList.get(i).setVisibility(View.INVISIBLE);
                        int endX = (int)movableViewList.get(i).getEndX();
                        int endY = (int)movableViewList.get(i).getEndY();
                        int startX = (int)movableViewList.get(i).getStartX();
                        int startY = (int)movableViewList.get(i).getStartY();
                        movableViewList.get(i).setX(startX);
                        movableViewList.get(i).setY(startY);
                        movableViewList.get(i).setAlpha(0);
                        movableViewList.get(i).setVisibility(View.VISIBLE);
                        // Three separate 1000 ms ObjectAnimators take x, y and alpha from their
                        // current values to endX, endY and 1, running together.
                        ObjectAnimator animator =
                                ObjectAnimator.ofFloat(movableViewList.get(i), "x", endX)
                                        .setDuration(1000);
                        ObjectAnimator animator1 =
                                ObjectAnimator.ofFloat(movableViewList.get(i), "y", endY)
                                        .setDuration(1000);
                        ObjectAnimator animator2 =
                                ObjectAnimator.ofFloat(movableViewList.get(i), "alpha", 1)
                                        .setDuration(1000);
                        animator.start();
                        animator1.start();
                        animator2.start();
                    }
                    TutorialRedBusFragment.isActivityCreated = false;
                }
            }
        });
    }
}
