package in.redbus.android.myBookings.busBooking;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lorralin.core.utils.ConstantsCore;
import com.squareup.picasso.Picasso;

import in.redbus.android.R;
import in.redbus.android.databinding.LayoutScratchCardDetailsBinding;
import in.redbus.android.navigate.Navigator;

/**
 * The ticket's scratch-card coupon: the code as title, the banner, the description and the expiry
 * text from the arguments TicketDetailFragment sets. A banner tap opens the landing page; the
 * close button is the only way out (the caller makes the dialog non-cancelable).
 */
public class ScratchCardDialog extends DialogFragment {

    public static final String TAG = "ScratchCardDialog";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LayoutScratchCardDetailsBinding binding = LayoutScratchCardDetailsBinding.inflate(requireActivity().getLayoutInflater());
        binding.tvScratchCardText.setText(args.getString(ConstantsCore.SCRATCH_CARD_DESCRIPTION));
        binding.tvScratchCardSubtext.setText(args.getString(ConstantsCore.MCOUPON_EXPIRY_TEXT));

        String banner = args.getString(ConstantsCore.SCRATCH_CARD_BANNER);
        if (TextUtils.isEmpty(banner)) {
            binding.imageScard.setVisibility(View.GONE);
        } else {
            Picasso.with(requireContext()).load(banner).into(binding.imageScard);
        }
        String landingPageUrl = args.getString(ConstantsCore.SCRATCH_CARD_LANDING_PAGE_URL);
        if (!TextUtils.isEmpty(landingPageUrl)) {
            binding.imageScard.setOnClickListener(v -> Navigator.openWebPage(requireContext(), landingPageUrl));
        }

        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ConstantsCore.MCOUPON_CODE))
                .setView(binding.getRoot())
                .setPositiveButton(R.string.close, (dialog, which) -> dismiss())
                .create();
    }
}
