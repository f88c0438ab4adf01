/*
 * Binds the selectable_vertical_item layout, where the root ConstraintLayout doubles as the
 * verticalItem field and vertical_text is the only child looked up. inflate builds the tree and
 * passes it to bind, which returns the binding or throws a NullPointerException with the resource
 * name of vertical_text if that view is absent.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.commonhome.R;

public final class SelectableVerticalItemBinding implements ViewBinding {
  @NonNull

  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout verticalItem;

  @NonNull
  public final AppCompatTextView verticalText;

  public SelectableVerticalItemBinding(@NonNull ConstraintLayout rootView,
                @NonNull ConstraintLayout verticalItem, @NonNull AppCompatTextView verticalText) {
    this.rootView =  rootView;
    this.verticalItem =  verticalItem;
    this.verticalText =  verticalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selectable_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableVerticalItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // verticalItem is the root cast directly, so there is no lookup to fail here; a root of
      // another type throws ClassCastException instead.
      ConstraintLayout verticalItem = (ConstraintLayout) rootView;

      id = R.id.vertical_text;
      AppCompatTextView verticalText = ViewBindings.findChildViewById(rootView, id);
      if (verticalText == null) {
        break missingId;
      }

      return new SelectableVerticalItemBinding((ConstraintLayout) rootView, verticalItem,
          verticalText);
    }
    // id is sure to be set here, because the only break follows the assignment of
    // R.id.vertical_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
