/*
 * Holds references to the views of the bus pass customer info bottom sheet, including a nested
 * binding for its how it works section. inflate builds the layout and passes the root to bind.
 * bind checks twelve child ids in turn and stops with a NullPointerException naming the first one
 * that is missing. The included section is found as a plain view and wrapped by
 * BusPassHowItWorksSectionBinding.bind, so callers reach its views through howItWorksSection. The
 * root RelativeLayout fills both rootView and busPassInfoBottomSheet.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusPassCustInfoBottomsheetBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonTxt;

  @NonNull
  public final RecyclerView busPassCustInfoList;

  @NonNull
  public final RelativeLayout busPassInfoBottomSheet;

  @NonNull
  public final TextView busPassSubTitle;

  @NonNull
  public final TextView busPassText;

  @NonNull
  public final ConstraintLayout busPassView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonConfirm;

  @NonNull
  public final AppCompatButton buttonConfirmPass;

  @NonNull
  public final NestedScrollView custInfoSwipeUpScrollView;

  /**
   * A binding object rather than a View, built from the section's root view in bind.
   */
  @NonNull
  public final BusPassHowItWorksSectionBinding howItWorksSection;

  @NonNull
  public final ProgressBar progressIndicatorCustInfoBusPass;

  @NonNull
  public final TextView removePassTxt;

  public BusPassCustInfoBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomButtonTxt, @NonNull RecyclerView busPassCustInfoList,
      @NonNull RelativeLayout busPassInfoBottomSheet, @NonNull TextView busPassSubTitle,
      @NonNull TextView busPassText, @NonNull ConstraintLayout busPassView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatButton buttonConfirm,
      @NonNull AppCompatButton buttonConfirmPass,
      @NonNull NestedScrollView custInfoSwipeUpScrollView,
      @NonNull BusPassHowItWorksSectionBinding howItWorksSection,
      @NonNull ProgressBar progressIndicatorCustInfoBusPass, @NonNull TextView removePassTxt) {
    this.rootView = rootView;
    this.bottomButtonTxt = bottomButtonTxt;
    this.busPassCustInfoList = busPassCustInfoList;
    this.busPassInfoBottomSheet = busPassInfoBottomSheet;
    this.busPassSubTitle = busPassSubTitle;
    this.busPassText = busPassText;
    this.busPassView = busPassView;
    this.buttonClose = buttonClose;
    this.buttonConfirm = buttonConfirm;
    this.buttonConfirmPass = buttonConfirmPass;
    this.custInfoSwipeUpScrollView = custInfoSwipeUpScrollView;
    this.howItWorksSection = howItWorksSection;
    this.progressIndicatorCustInfoBusPass = progressIndicatorCustInfoBusPass;
    this.removePassTxt = removePassTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusPassCustInfoBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusPassCustInfoBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView below, so bind runs on the complete tree; parent still
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.bus_pass_cust_info_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusPassCustInfoBottomsheetBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error path can name it; for example, if bus_pass_text is
    // absent, the break leaves R.id.bus_pass_text here.
    int id;
    // Each failed lookup breaks to the error path after this block; the constructor call at its
    // end runs only when every lookup succeeds.
    missingId: {
      id = R.id.bottom_button_txt;
      LinearLayout bottomButtonTxt = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonTxt == null) {
        break missingId;
      }

      id = R.id.bus_pass_cust_info_list;
      RecyclerView busPassCustInfoList = ViewBindings.findChildViewById(rootView, id);
      if (busPassCustInfoList == null) {
        break missingId;
      }

      // The root cast sits between lookups, so it is skipped when either of the first two lookups
      // fails; it throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout busPassInfoBottomSheet = (RelativeLayout) rootView;

      id = R.id.bus_pass_sub_title;
      TextView busPassSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (busPassSubTitle == null) {
        break missingId;
      }

      id = R.id.bus_pass_text;
      TextView busPassText = ViewBindings.findChildViewById(rootView, id);
      if (busPassText == null) {
        break missingId;
      }

      id = R.id.bus_pass_view;
      ConstraintLayout busPassView = ViewBindings.findChildViewById(rootView, id);
      if (busPassView == null) {
        break missingId;
      }

      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_confirm_pass;
      AppCompatButton buttonConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmPass == null) {
        break missingId;
      }

      id = R.id.custInfoSwipeUpScrollView;
      NestedScrollView custInfoSwipeUpScrollView = ViewBindings.findChildViewById(rootView, id);
      if (custInfoSwipeUpScrollView == null) {
        break missingId;
      }

      id = R.id.how_it_works_section;
      // Looked up as a plain View, since only the wrapper binding built from it is stored.
      View howItWorksSection = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksSection == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if it throws, that error surfaces ahead of any
      // missing progress indicator or remove text.
      BusPassHowItWorksSectionBinding binding_howItWorksSection = BusPassHowItWorksSectionBinding.bind(howItWorksSection);

      id = R.id.progressIndicatorCustInfoBusPass;
      ProgressBar progressIndicatorCustInfoBusPass = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorCustInfoBusPass == null) {
        break missingId;
      }

      id = R.id.remove_pass_txt;
      TextView removePassTxt = ViewBindings.findChildViewById(rootView, id);
      if (removePassTxt == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as busPassInfoBottomSheet.
      return new BusPassCustInfoBottomsheetBinding((RelativeLayout) rootView, bottomButtonTxt,
          busPassCustInfoList, busPassInfoBottomSheet, busPassSubTitle, busPassText, busPassView,
          buttonClose, buttonConfirm, buttonConfirmPass, custInfoSwipeUpScrollView,
          binding_howItWorksSection, progressIndicatorCustInfoBusPass, removePassTxt);
    }
    // getResourceName gives the package:type/name form of the failed id for the message, and
    // throws instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
