/*
 * Holds typed references to the seventeen views of the item_qr_code layout: a ConstraintLayout
 * root plus sixteen descendants, namely a card, a QR image, two guidelines, three nested layouts
 * and nine text views for passenger, seat, city and QR-type details. Both inflate overloads end in
 * bind, and a caller can also hand an already inflated tree to bind directly. bind looks each id
 * up under the root in a fixed order and builds the binding only once all sixteen are found. As a
 * result, a binding from bind never holds a null view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unchecked")
public final class ItemQrCodeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardViewQrCode;

    @NonNull
    public final ConstraintLayout constrainLayoutQRCode;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final AppCompatImageView imageViewQrCode;

    @NonNull
    public final ConstraintLayout layoutQrCodeDetails;

    @NonNull
    public final Guideline layoverGuideline;

    @NonNull
    public final ConstraintLayout passengerDetailsLayout;

    @NonNull
    public final AppCompatTextView tvAgeGender;

    @NonNull
    public final AppCompatTextView tvPassengerName;

    @NonNull
    public final AppCompatTextView tvPassengerSeatName;

    @NonNull
    public final AppCompatTextView tvPassengerSeatNo;

    @NonNull
    public final AppCompatTextView tvPsngrName;

    @NonNull
    public final AppCompatTextView tvQRCodeType;

    @NonNull
    public final AppCompatTextView tvSeat;

    @NonNull
    public final AppCompatTextView tvSeatName;

    @NonNull
    public final AppCompatTextView tvSrcDstCityName;

    /**
     * Stores each view exactly as passed, with no lookups or checks. Parameter order matches
     * bind's call, so reordering only one side would silently swap views of the same type, such as
     * the nine AppCompatTextView parameters.
     */
    public ItemQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardViewQrCode,
            @NonNull ConstraintLayout constrainLayoutQRCode, @NonNull Guideline guideLine,
            @NonNull AppCompatImageView imageViewQrCode,
            @NonNull ConstraintLayout layoutQrCodeDetails, @NonNull Guideline layoverGuideline,
            @NonNull ConstraintLayout passengerDetailsLayout, @NonNull AppCompatTextView tvAgeGender,
            @NonNull AppCompatTextView tvPassengerName, @NonNull AppCompatTextView tvPassengerSeatName,
            @NonNull AppCompatTextView tvPassengerSeatNo, @NonNull AppCompatTextView tvPsngrName,
            @NonNull AppCompatTextView tvQRCodeType, @NonNull AppCompatTextView tvSeat,
            @NonNull AppCompatTextView tvSeatName, @NonNull AppCompatTextView tvSrcDstCityName) {
        this.rootView = rootView;
        this.cardViewQrCode = cardViewQrCode;
        this.constrainLayoutQRCode = constrainLayoutQRCode;
        this.guideLine = guideLine;
        this.imageViewQrCode = imageViewQrCode;
        this.layoutQrCodeDetails = layoutQrCodeDetails;
        this.layoverGuideline = layoverGuideline;
        this.passengerDetailsLayout = passengerDetailsLayout;
        this.tvAgeGender = tvAgeGender;
        this.tvPassengerName = tvPassengerName;
        this.tvPassengerSeatName = tvPassengerSeatName;
        this.tvPassengerSeatNo = tvPassengerSeatNo;
        this.tvPsngrName = tvPsngrName;
        this.tvQRCodeType = tvQRCodeType;
        this.tvSeat = tvSeat;
        this.tvSeatName = tvSeatName;
        this.tvSrcDstCityName = tvSrcDstCityName;
    }

    /**
     * Narrows ViewBinding's return type to ConstraintLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is attached nowhere; the
     * caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ItemQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root. Attaching is
        // done by hand below so that this call returns the layout's own root, which bind needs,
        // rather than the parent.
        View root = inflater.inflate(R.layout.item_qr_code, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Inflates nothing; it works on any already inflated tree whose root is a ConstraintLayout.
     * Lookups run in field order and stop at the first absent id, so if both tvSeat and
     * tvSrcDstCityName were missing, only tvSeat would be reported.
     */
    @NonNull
    public static ItemQrCodeBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below, reporting the last id looked up.
        int id;
        // The block ends in a return, so control reaches the code after it only through a break.
        missingId: {
            id = R.id.cardViewQrCode;
            CardView cardViewQrCode = ViewBindings.findChildViewById(rootView, id);
            if (cardViewQrCode == null) {
                break missingId;
            }

            id = R.id.constrainLayoutQRCode;
            ConstraintLayout constrainLayoutQRCode = ViewBindings.findChildViewById(rootView, id);
            if (constrainLayoutQRCode == null) {
                break missingId;
            }

            id = R.id.guideLine;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.imageViewQrCode;
            AppCompatImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageViewQrCode == null) {
                break missingId;
            }

            id = R.id.layoutQrCodeDetails;
            ConstraintLayout layoutQrCodeDetails = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCodeDetails == null) {
                break missingId;
            }

            id = R.id.layoverGuideline;
            Guideline layoverGuideline = ViewBindings.findChildViewById(rootView, id);
            if (layoverGuideline == null) {
                break missingId;
            }

            id = R.id.passengerDetailsLayout;
            ConstraintLayout passengerDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengerDetailsLayout == null) {
                break missingId;
            }

            id = R.id.tvAgeGender;
            AppCompatTextView tvAgeGender = ViewBindings.findChildViewById(rootView, id);
            if (tvAgeGender == null) {
                break missingId;
            }

            id = R.id.tvPassengerName;
            AppCompatTextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengerName == null) {
                break missingId;
            }

            id = R.id.tvPassengerSeatName;
            AppCompatTextView tvPassengerSeatName = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengerSeatName == null) {
                break missingId;
            }

            id = R.id.tvPassengerSeatNo;
            AppCompatTextView tvPassengerSeatNo = ViewBindings.findChildViewById(rootView, id);
            if (tvPassengerSeatNo == null) {
                break missingId;
            }

            id = R.id.tvPsngrName;
            AppCompatTextView tvPsngrName = ViewBindings.findChildViewById(rootView, id);
            if (tvPsngrName == null) {
                break missingId;
            }

            id = R.id.tvQRCodeType;
            AppCompatTextView tvQRCodeType = ViewBindings.findChildViewById(rootView, id);
            if (tvQRCodeType == null) {
                break missingId;
            }

            id = R.id.tvSeat;
            AppCompatTextView tvSeat = ViewBindings.findChildViewById(rootView, id);
            if (tvSeat == null) {
                break missingId;
            }

            id = R.id.tvSeatName;
            AppCompatTextView tvSeatName = ViewBindings.findChildViewById(rootView, id);
            if (tvSeatName == null) {
                break missingId;
            }

            id = R.id.tvSrcDstCityName;
            AppCompatTextView tvSrcDstCityName = ViewBindings.findChildViewById(rootView, id);
            if (tvSrcDstCityName == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a root of the wrong type
            // surfaces here as ClassCastException rather than as the missing-view error.
            return new ItemQrCodeBinding((ConstraintLayout) rootView, cardViewQrCode,
                    constrainLayoutQRCode, guideLine, imageViewQrCode, layoutQrCodeDetails,
                    layoverGuideline, passengerDetailsLayout, tvAgeGender, tvPassengerName,
                    tvPassengerSeatName, tvPassengerSeatNo, tvPsngrName, tvQRCodeType, tvSeat,
                    tvSeatName, tvSrcDstCityName);
        }
        // getResourceName turns the failed id into a package:type/entry name, for example one
        // ending in id/tvSeat, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
