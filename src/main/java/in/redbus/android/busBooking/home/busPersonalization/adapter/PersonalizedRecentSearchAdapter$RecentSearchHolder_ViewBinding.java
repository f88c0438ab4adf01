/*
 * Fills the four TextView fields of a RecentSearchHolder from the row view and later nulls them
 * out again. Each lookup fails, with a message naming the field, when the id is missing or the
 * view is not a TextView.
 */
package in.redbus.android.busBooking.home.busPersonalization.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.redbus.android.R;

public class PersonalizedRecentSearchAdapter$RecentSearchHolder_ViewBinding implements Unbinder {

  public PersonalizedRecentSearchAdapter.RecentSearchHolder holder;

  @UiThread
  public PersonalizedRecentSearchAdapter$RecentSearchHolder_ViewBinding(
      PersonalizedRecentSearchAdapter.RecentSearchHolder holder,
      View source) {
    this.holder = holder;

    // Each id here matches the @BindView annotation on the same holder field.
    holder.sourceDestinationTextView = Utils
        .findRequiredViewAsType(source, R.id.text_title, "field 'sourceDestinationTextView'",
            TextView.class);
    holder.dateTimeTextView = Utils
        .findRequiredViewAsType(source, R.id.text_dateTime, "field 'dateTimeTextView'",
            TextView.class);
    holder.textCount = Utils
        .findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", TextView.class);
    holder.textButton = Utils
        .findRequiredViewAsType(source, R.id.textButton_bookNow, "field 'textButton'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalizedRecentSearchAdapter.RecentSearchHolder holder = this.holder;
    if (holder == null) {
      // unbind works only once: the first call clears this.holder, so a second call reaches this
      // throw.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.sourceDestinationTextView = null;
    holder.dateTimeTextView = null;
    holder.textCount = null;
    holder.textButton = null;
  }
}
