/*
 * Gives typed access to the views of the fragment_account_deletion_info layout: a ConstraintLayout
 * root and nine text views. Instances come from inflate, which inflates that layout and passes it
 * to bind, or from bind on an existing tree. bind looks up the nine ids in a fixed order and
 * throws on the first one it cannot find, naming it. A binding is returned only when every text
 * view was found.
 */
package my.com.prilaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.prilaria.R;

public final class FragmentAccountDeletionInfoBinding implements ViewBinding {
  /**
   * bind casts the root it receives to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accDelInfo3;

  @NonNull
  public final TextView accDelInfo4;

  @NonNull
  public final TextView accDelInfo5;

  @NonNull
  public final TextView accDelInfo6;

  @NonNull
  public final TextView deletionInfoHeader;

  @NonNull
  public final TextView deletionInfoTextHeader;

  @NonNull
  public final TextView loginInfo;

  @NonNull
  public final TextView protectAcc;

  @NonNull
  public final TextView stayLogout;

  public FragmentAccountDeletionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accDelInfo3, @NonNull TextView accDelInfo4, @NonNull TextView accDelInfo5,
      @NonNull TextView accDelInfo6, @NonNull TextView deletionInfoHeader,
      @NonNull TextView deletionInfoTextHeader, @NonNull TextView loginInfo,
      @NonNull TextView protectAcc, @NonNull TextView stayLogout) {
    this.rootView = rootView;
    this.accDelInfo3 = accDelInfo3;
    this.accDelInfo4 = accDelInfo4;
    this.accDelInfo5 = accDelInfo5;
    this.accDelInfo6 = accDelInfo6;
    this.deletionInfoHeader = deletionInfoHeader;
    this.deletionInfoTextHeader = deletionInfoTextHeader;
    this.loginInfo = loginInfo;
    this.protectAcc = protectAcc;
    this.stayLogout = stayLogout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountDeletionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is attached nowhere and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountDeletionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below. If attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_account_deletion_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root was added, so a missing id throws while the view is already a child
    // of parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAccountDeletionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Example: if acc_del_info3 through acc_del_info6 are found but deletion_info_header is not,
    // id is R.id.deletion_info_header when the break leaves the block, and the return is skipped.
    missingId: {
      id = R.id.acc_del_info3;
      // The generic result is cast to TextView, so a view with this id of an unrelated class
      // throws ClassCastException instead of the missing-view error.
      TextView accDelInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (accDelInfo3 == null) {
        break missingId;
      }

      id = R.id.acc_del_info4;
      TextView accDelInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (accDelInfo4 == null) {
        break missingId;
      }

      id = R.id.acc_del_info5;
      TextView accDelInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (accDelInfo5 == null) {
        break missingId;
      }

      id = R.id.acc_del_info6;
      TextView accDelInfo6 = ViewBindings.findChildViewById(rootView, id);
      if (accDelInfo6 == null) {
        break missingId;
      }

      id = R.id.deletion_info_header;
      TextView deletionInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (deletionInfoHeader == null) {
        break missingId;
      }

      id = R.id.deletion_info_text_header;
      TextView deletionInfoTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (deletionInfoTextHeader == null) {
        break missingId;
      }

      id = R.id.login_info;
      TextView loginInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginInfo == null) {
        break missingId;
      }

      id = R.id.protect_acc;
      TextView protectAcc = ViewBindings.findChildViewById(rootView, id);
      if (protectAcc == null) {
        break missingId;
      }

      id = R.id.stay_logout;
      TextView stayLogout = ViewBindings.findChildViewById(rootView, id);
      if (stayLogout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even if all nine ids
      // were found.
      return new FragmentAccountDeletionInfoBinding((ConstraintLayout) rootView, accDelInfo3,
          accDelInfo4, accDelInfo5, accDelInfo6, deletionInfoHeader, deletionInfoTextHeader,
          loginInfo, protectAcc, stayLogout);
    }
    // The numeric id is turned into a name like package:id/entry so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
