/*
 * Wraps the subfilter item layout and holds typed references to its title text, three row
 * containers and a horizontal scroller, all located once in bind. Both inflate overloads end in
 * bind, which throws a NullPointerException naming the first required id it cannot find, so a
 * binding it returns has every field set. The container field is not a child lookup but the root
 * view itself cast to ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemSrpSubfilterBinding implements ViewBinding {
  /**
   * Same object as container; this is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final HorizontalScrollView scrollFirst;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirddRow;

  @NonNull
  public final TextView tvTitle;

  public ItemSrpSubfilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout firstRow,
      @NonNull HorizontalScrollView scrollFirst, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirddRow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.firstRow = firstRow;
    this.scrollFirst = scrollFirst;
    this.secondRow = secondRow;
    this.thirddRow = thirddRow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSrpSubfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSrpSubfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand afterwards, so bind always receives the
    // inflated root; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.item_srp_subfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSrpSubfilterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this labeled block leaves id
    // holding the missing resource. For example, a layout lacking scroll_first passes the firstRow
    // check and breaks at the second, with id set to R.id.scroll_first.
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-id message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.scroll_first;
      HorizontalScrollView scrollFirst = ViewBindings.findChildViewById(rootView, id);
      if (scrollFirst == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirddRow;
      LinearLayout thirddRow = ViewBindings.findChildViewById(rootView, id);
      if (thirddRow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSrpSubfilterBinding((ConstraintLayout) rootView, container, firstRow,
          scrollFirst, secondRow, thirddRow, tvTitle);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
