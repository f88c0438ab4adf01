/*
 * Wraps another pager adapter so paging seems endless. It reports a huge page count and maps each
 * page position onto the delegate's items by remainder. View matching, state saving and update
 * callbacks pass straight through to the delegate.
 */
package com.veldefen.infiniteviewpager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class OTInfinitePagerAdapter extends PagerAdapter {

  public final PagerAdapter delegate;

  public OTInfinitePagerAdapter(PagerAdapter delegate) {
    this.delegate = delegate;
  }

  @Override
  public int getCount() {
    // Integer.MAX_VALUE acts as an effectively unbounded page count while the delegate has items;
    // an empty delegate reports 0, so no pages exist.
    return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
  }

  public int getRealCount() {
    return delegate.getCount();
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return delegate.isViewFromObject(view, o);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    int realCount = getRealCount();
    // For example, page 7 with 3 real items maps to delegate item 1. A delegate with 0 items gives
    // getCount() 0, so no page is asked for.
    int virtualPosition = position % realCount;
    return delegate.instantiateItem(container, virtualPosition);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    int realCount = getRealCount();
    // This uses the same remainder as instantiateItem, so a page is destroyed under the delegate
    // position it was created with; for example, page 7 with 3 items goes to 1.
    int virtualPosition = position % realCount;
    delegate.destroyItem(container, virtualPosition, object);
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    delegate.finishUpdate(container);
  }

  @Override
  public void restoreState(Parcelable bundle, ClassLoader classLoader) {
    delegate.restoreState(bundle, classLoader);
  }

  @Override
  public Parcelable saveState() {
    return delegate.saveState();
  }

  @Override
  public void startUpdate(ViewGroup container) {
    delegate.startUpdate(container);
  }

}
