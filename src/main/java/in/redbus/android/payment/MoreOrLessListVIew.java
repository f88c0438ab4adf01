/*
 * Vertical LinearLayout that shows adapter-built item views as plain children rather than as a
 * scrolling list. Whenever the adapter reports a change or an invalidation, the item views are
 * rebuilt.
 */
package in.redbus.android.payment;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class MoreOrLessListVIew extends LinearLayout {
	private BaseAdapter baseAdapter;
	private int minimumItemCount;

	public MoreOrLessListVIew(Context context) {
		super(context);
		init();
	}

	public MoreOrLessListVIew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MoreOrLessListVIew(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
	}

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		public void onChanged() {
			super.onChanged();
			reloadAllChildViews();
		}

		public void onInvalidated() {
			super.onInvalidated();
			reloadAllChildViews();
		}
	};

	/**
	 * Asks the adapter for positions 0 to minimumItemCount - 1, passing a null convertView so that
	 * every view is newly built. Null views are skipped, and the rest are appended in position
	 * order, so a count of 3 requests 0, 1 and 2. With no adapter, or with a count of zero or
	 * less, nothing is added.
	 */
	private void reloadAllChildViews() {
		if (baseAdapter == null)
			return;

		for (int i = 0; i < minimumItemCount; i++) {
			View view = baseAdapter.getView(i, null, this);

			if (view == null)
				continue;

			addView(view);
		}

		requestLayout();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
