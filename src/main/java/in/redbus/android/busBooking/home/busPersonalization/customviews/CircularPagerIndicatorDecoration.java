package in.redbus.android.busBooking.home.busPersonalization.customviews;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom {@link RecyclerView.ItemDecoration} which acts as a pager indicator for the {@link
 * androidx.recyclerview.widget.RecyclerView} <br> This class will only work with {@link
 * LinearLayoutManager}.
 */
public class CircularPagerIndicatorDecoration extends RecyclerView.ItemDecoration {

  public final int activeColor;
  public final int inactiveColor;

  /**
   * Read once when the class loads, from system resources. All sizes below are pixels at that
   * density.
   */
  public static final float density = Resources.getSystem().getDisplayMetrics().density;
  public final AccelerateDecelerateInterpolator interpolator;

  public final Paint paint;

  /**
   * 16dp is reserved under every item, and the dots are drawn inside that strip.
   */
  public final int bottomSpace = (int) (16 * density);

  public final float dotSize = 16 * density;
  public final float dotSpacing = 4 * density;

  public CircularPagerIndicatorDecoration(int activeColor, int inactiveColor) {
    this.interpolator = new AccelerateDecelerateInterpolator();

    // Initialise Paint instance with default style
    paint = new Paint();
    paint.setStrokeCap(Paint.Cap.ROUND);
    paint.setStrokeWidth(2 * density);
    paint.setStyle(Paint.Style.FILL);
    paint.setAntiAlias(true);

    this.activeColor = activeColor;
    this.inactiveColor = inactiveColor;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Add some extra bottom spacing for the content. Used as the indicator
    // drawing area.
    outRect.bottom = bottomSpace;
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    // The RecyclerView must already have an adapter.
    final int itemCount = parent.getAdapter().getItemCount();
    // no indicator for a single item
    if (itemCount <= 1) {
      return;
    }

    // center horizontally, calculate width and subtract half from center
    final float totalLength = dotSize * itemCount;
    // Example: 3 items at density 2 give dots 3*32=96 and gaps 2*8=16, so the total is 112. In a
    // 400px-wide list, the start x is (400-112)/2 = 144.
    final float paddingBetweenItems = Math.max(0, itemCount - 1) * dotSpacing;
    final float indicatorTotalWidth = totalLength + paddingBetweenItems;
    final float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

    // center vertically in the allotted space
    final float indicatorPosY = parent.getHeight() - bottomSpace / 2F;

    drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount);

    // Only works with a LinearLayoutManager. Any other layout manager fails the cast.
    final int currentItem = ((LinearLayoutManager) parent.getLayoutManager())
        .findFirstVisibleItemPosition();
    if (currentItem == RecyclerView.NO_POSITION) {
      return;
    }

    // find offset of current item
    View currentChild = (((LinearLayoutManager) parent.getLayoutManager()))
        .findViewByPosition(currentItem);

    // Assumes the first visible position has an attached view.
    int currentItemLeft = currentChild.getLeft();
    int currentItemWidth = currentChild.getWidth();

    // interpolated scroll offset of the current item
    float activeChildOffset = interpolator
        .getInterpolation(-1F * currentItemLeft / currentItemWidth);
    // The active dot is drawn at a fixed spot per item, so it jumps rather than slides.
    drawActiveDot(c, indicatorStartX, indicatorPosY, currentItem, activeChildOffset);
  }

  // Helper method to draw one inactive dot for each item
  private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY,
      int itemCount) {
    // width of item indicator including padding
    final float itemWidth = dotSize + dotSpacing;

    float start = indicatorStartX;
    paint.setColor(inactiveColor);
    for (int i = 0; i < itemCount; i++) {
      // draw the dot
      c.drawCircle(start + dotSize, indicatorPosY, itemWidth / 6, paint);
      start += itemWidth;
    }
  }

  // Helper method to draw the active dot which represents the currently
  // focused item
  private void drawActiveDot(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition,
      float activeChildOffset) {
    // width of item indicator including padding
    final float itemWidth = dotSize + dotSpacing;

    float highlightStart = indicatorStartX + itemWidth * highlightPosition;
    paint.setColor(activeColor);
    // draw highlight
    c.drawCircle(highlightStart + dotSize, indicatorPosY, itemWidth / 6, paint);
  }

}
