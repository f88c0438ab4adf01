/*
 * Binds the detail and title text views of a title/detail row layout whose root is a
 * ConstraintLayout. bind looks up the two children by id and throws a NullPointerException naming
 * the first one missing. If both are found, it wraps them together with the root.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Viewbinding intermediate class for pilgrimage_title_detail_row.xml.
 */
public final class PilgrimageTitleDetailRowBinding implements ViewBinding {
  /**
   * Refers to the same object as titleDetailRow, because bind passes the root for both.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleDetailRow;

  /**
   * The parameter order differs from the field order: the two text views come first, then the
   * root. bind passes the same ConstraintLayout as both the third and fourth arguments.
   */
  public PilgrimageTitleDetailRowBinding(@NonNull TextView detail, @NonNull TextView title,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout titleDetailRow) {
    this.rootView = rootView;
    this.detail = detail;
    this.title = title;
    this.titleDetailRow = titleDetailRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageTitleDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageTitleDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done explicitly below so that bind
    // receives the row's own root.
    View root = inflater.inflate(R.layout.pilgrimage_title_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageTitleDetailRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // titleDetailRow is taken from the root rather than looked up, so it can never be the
      // missing view. The cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout titleDetailRow = (ConstraintLayout) rootView;

      return new PilgrimageTitleDetailRowBinding(detail, title, titleDetailRow,
          titleDetailRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
