/*
 * Binds the personalized_search_layout resource, a LinearLayout root holding a button, three
 * LinearLayout containers and eight text views. The inflate overloads inflate the layout and call
 * bind. bind resolves each of the eleven children by id under the root and passes them, with the
 * root, to the constructor. There is no included header and no field that aliases the root. bind
 * returns only when every child is found, and otherwise throws naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btnSwap;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout destinationLayout;

  @NonNull
  public final TextView searchTag;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final TextView txtDayOfMonth;

  @NonNull
  public final TextView txtDayOfWeek;

  @NonNull
  public final TextView txtDestination;

  @NonNull
  public final TextView txtMonth;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final TextView txtToday;

  /**
   * btnSwap comes before rootView, and sourceLayout before searchTag, so the argument order
   * differs from the field order. bind's call at the end follows this order, and any other caller
   * must too.
   */
  public PersonalizedSearchLayoutBinding(@NonNull ImageButton btnSwap,
      @NonNull LinearLayout rootView, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout destinationLayout, @NonNull LinearLayout sourceLayout,
      @NonNull TextView searchTag,
      @NonNull TextView txtDayOfMonth, @NonNull TextView txtDayOfWeek,
      @NonNull TextView txtDestination, @NonNull TextView txtMonth, @NonNull TextView txtSource,
      @NonNull TextView txtToday) {
    this.rootView = rootView;
    this.btnSwap = btnSwap;
    this.dateLayout = dateLayout;
    this.destinationLayout = destinationLayout;
    this.searchTag = searchTag;
    this.sourceLayout = sourceLayout;
    this.txtDayOfMonth = txtDayOfMonth;
    this.txtDayOfWeek = txtDayOfWeek;
    this.txtDestination = txtDestination;
    this.txtMonth = txtMonth;
    this.txtSource = txtSource;
    this.txtToday = txtToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against a parent, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. The optional addView below needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.personalized_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order their ids are set below, so the first absent one in this sequence
    // is the id reported. For example, dateLayout is reported when btnSwap is present but
    // dateLayout is not.
    missingId: {
      id = R.id.btnSwap;
      ImageButton btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.destinationLayout;
      LinearLayout destinationLayout = ViewBindings.findChildViewById(rootView, id);
      if (destinationLayout == null) {
        break missingId;
      }

      // search_tag is looked up here but passed to the constructor after sourceLayout, matching
      // that constructor's parameter list.
      id = R.id.search_tag;
      TextView searchTag = ViewBindings.findChildViewById(rootView, id);
      if (searchTag == null) {
        break missingId;
      }

      id = R.id.sourceLayout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.txtDayOfMonth;
      TextView txtDayOfMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfMonth == null) {
        break missingId;
      }

      id = R.id.txtDayOfWeek;
      TextView txtDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtDayOfWeek == null) {
        break missingId;
      }

      id = R.id.txtDestination;
      TextView txtDestination = ViewBindings.findChildViewById(rootView, id);
      if (txtDestination == null) {
        break missingId;
      }

      id = R.id.txtMonth;
      TextView txtMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtMonth == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtToday;
      TextView txtToday = ViewBindings.findChildViewById(rootView, id);
      if (txtToday == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout. It
      // runs only after all eleven lookups have succeeded.
      return new PersonalizedSearchLayoutBinding(btnSwap, (LinearLayout) rootView, dateLayout,
          destinationLayout, sourceLayout, searchTag, txtDayOfMonth, txtDayOfWeek,
          txtDestination, txtMonth, txtSource, txtToday);
    }
    // Reached only by a break out of the labeled block, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
