/*
 * Binds the rtc_layout layout: two title text views, a RecyclerView, and rtcTravelLayout, which is
 * the root ConstraintLayout itself exposed under a second name. inflate creates the tree and
 * delegates to bind. bind checks the three children in the order subtitle, title, list, and the
 * first absent one ends the search with a NullPointerException carrying its resource name.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.commonhome.R;

public final class RtcLayoutBinding implements ViewBinding {
  @NonNull

  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatTextView rtcSubtitleText;

  @NonNull
  public final AppCompatTextView rtcTitleText;

  @NonNull
  public final ConstraintLayout rtcTravelLayout;

  @NonNull
  public final RecyclerView rvTravelsItem;

  public RtcLayoutBinding(@NonNull ConstraintLayout rootView,
                @NonNull AppCompatTextView rtcSubtitleText,
                @NonNull AppCompatTextView rtcTitleText, @NonNull ConstraintLayout rtcTravelLayout,
                @NonNull RecyclerView rvTravelsItem) {
    this.rootView =  rootView;
    this.rtcSubtitleText =  rtcSubtitleText;
    this.rtcTitleText =  rtcTitleText;
    this.rtcTravelLayout =  rtcTravelLayout;
    this.rvTravelsItem =  rvTravelsItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rtc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The code after this block is reached only through a break, so id then holds the ID whose
    // lookup returned null.
    missingId: {
      id = R.id.rtcSubtitleText;
      AppCompatTextView rtcSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (rtcSubtitleText == null) {
        break missingId;
      }

      id = R.id.rtcTitleText;
      AppCompatTextView rtcTitleText = ViewBindings.findChildViewById(rootView, id);
      if (rtcTitleText == null) {
        break missingId;
      }

      // rtcTravelLayout is the root view, so it needs no lookup and cannot be missing; id is left
      // unchanged, so later failures still report the right view.
      ConstraintLayout rtcTravelLayout = (ConstraintLayout) rootView;

      id = R.id.rvTravelsItem;
      RecyclerView rvTravelsItem = ViewBindings.findChildViewById(rootView, id);
      if (rvTravelsItem == null) {
        break missingId;
      }

      return new RtcLayoutBinding((ConstraintLayout) rootView, rtcSubtitleText, rtcTitleText,
          rtcTravelLayout, rvTravelsItem);
    }
    // If rtcTitleText is found but rvTravelsItem is not, id is R.id.rvTravelsItem and the message
    // ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
