/*
 * ButterKnife binding for RecentSearchHolder. The constructor looks up the title and date-time
 * TextViews in the row view and assigns them to the holder. unbind() nulls them and clears the
 * target so the binding cannot be used again.
 */
package in.redbus.android.busBooking.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class RecentSearchAdapter$RecentSearchHolder_ViewBinding implements Unbinder {
  public RecentSearchAdapter.RecentSearchHolder target;

  @UiThread
  public RecentSearchAdapter$RecentSearchHolder_ViewBinding(RecentSearchAdapter.RecentSearchHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type; the field
    // description string is used in that error message.
    target.sourceDestinationTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'sourceDestinationTextView'", TextView.class);
    target.dateTimeTextView = Utils.findRequiredViewAsType(source, R.id.text_dateTime, "field 'dateTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchAdapter.RecentSearchHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceDestinationTextView = null;
    target.dateTimeTextView = null;
  }
}
