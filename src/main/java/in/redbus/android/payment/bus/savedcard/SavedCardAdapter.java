/*
 * Shows the user's saved cards as an expandable list in which each card row can open a single
 * child row for entering the CVV. Each parent row is bound from a SavedCardItem, and tapping a row
 * changes the single selection tracked in lastCheckedPosition. The tap then either opens the CVV
 * row or, for a card that cannot expand, submits "-1" at once. The CVV row's text watcher submits
 * the entry once it reaches three characters. All submissions and selection changes go to the
 * SavedCardsPresenter passed to the constructor, and each selection change rebinds every row so
 * the radio buttons and dividers match the new state.
 */
package in.redbus.android.payment.bus.savedcard;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.lorralin.core.entities.common.savedCards.SavedCard;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.SavedCardItem;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardBrand;
import in.redbus.android.payment.common.Payments.paymentOptions.cardPayment.CardIdentifier;
import in.redbus.android.util.Utils;

import java.util.List;

/**
 * Parents are SavedCardItem rows and children are untyped placeholders; the child holder is only
 * used to host the CVV field of its parent card.
 */
public class SavedCardAdapter extends ExpandableRecyclerAdapter<SavedCardItem, Object, SavedCardAdapter.SavedCardPVH, SavedCardAdapter.SavedCardCVH> {

    @Override
    public SavedCardCVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        View view = ActivityDetailsUtils.inflateLayout(childViewGroup,R.layout.savedcard_child, childViewGroup, false);
        return new SavedCardCVH(view);
    }

    @Override
    public SavedCardPVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        View view = ActivityDetailsUtils.inflateLayout(parentViewGroup,R.layout.savedcard_group, parentViewGroup, false);
        return new SavedCardPVH(view);
    }

    @Override
    public void onBindChildViewHolder(SavedCardCVH childViewHolder, int parentPosition, int flatPosition, Object childListItem) {
        // The card comes from the parent index, so the watcher built below is tied to the card
        // whose row this child sits under.
        SavedCard savedCard = savedCardList.get(parentPosition).getSavedCard();
        // Recycled holders may still show a CVV typed for another card, so the field is cleared
        // before a new watcher is attached.
        childViewHolder.editText.setText("");
        // Removing the previous watcher first stops an old watcher, which captured a different
        // card, from also firing on this field.
        if (childViewHolder.cvvWatcher != null) {
            childViewHolder.editText.removeTextChangedListener(childViewHolder.cvvWatcher);
        }
        childViewHolder.cvvWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence changedText, int start, int before, int count) {
                // Stored on the adapter rather than on the holder, so a CVV typed under one card
                // can be reused when another card is tapped (see the click handler).
                SavedCardAdapter.this.editTextValue = changedText;
                // Submission starts at three characters: "12" only reports a selection change,
                // while typing "123" submits "123" for this card and hides the keyboard.
                if (changedText.length() > 2) {
                    // MAESTRO and LOCAL brands submit without the emptiness check; other brands
                    // show the CVV error label if the field text is empty.
                    if (savedCard.getCardBrand().equals("MAESTRO") || savedCard.getCardBrand().equals("LOCAL")) {
                        submitCvv(childViewHolder.editText.getText().toString(), savedCard);
                    } else {
                        if (!childViewHolder.editText.getText().toString().isEmpty()) {
                            submitCvv(childViewHolder.editText.getText().toString(), savedCard);
                        }
                        else {
                            childViewHolder.editText.setError(App.getContext().getResources().getString(R.string.payments_cvv_label));

                        }
                    }
                    Utils.hideKeyBoard(App.getContext());
                } else {
                    // Under three characters, the presenter is told the selection changed, which
                    // lets its listener drop any earlier submitted card.
                    savedCardSelectionChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        childViewHolder.editText.addTextChangedListener(childViewHolder.cvvWatcher);
    }

    @Override
    public void onBindParentViewHolder(SavedCardPVH parentViewHolder, int position, SavedCardItem parentListItem) {
        final SavedCardItem savedcardItem = parentListItem;
        // The divider is hidden when the list is empty; otherwise its visibility is decided
        // further down by expansion state.
        if (this.savedCardList !=null && this.savedCardList.size() < 1) {
            parentViewHolder.dividerLine.setVisibility(View.GONE);
        }
        // Cards flagged to disable clicks cannot be tapped or selected, and are drawn with a
        // greyed, half-transparent icon and a muted number colour.
        parentViewHolder.itemView.setEnabled(!savedcardItem.shouldDisableItemClick());
        parentViewHolder.radioButton.setEnabled(!savedcardItem.shouldDisableItemClick());
        if(savedcardItem.shouldDisableItemClick()) {
            setDisable(parentViewHolder.cardIcon);
            parentViewHolder.cardNumber.setTextColor(ContextCompat.getColor(parentViewHolder.itemView.getContext(), R.color.dotted_outline));
        } else {
            setEnable(parentViewHolder.cardIcon);
            parentViewHolder.cardNumber.setTextColor(ContextCompat.getColor(parentViewHolder.itemView.getContext(), R.color.revamp_black));
        }

        // An expanded row hides its divider, so the CVV row appears attached to its card.
        if (!parentViewHolder.isExpanded()){
            parentViewHolder.dividerLine.setVisibility(View.VISIBLE);
        }else {
            parentViewHolder.dividerLine.setVisibility(View.GONE);
        }

        // Only the row at lastCheckedPosition shows as checked; with -1 none do.
        parentViewHolder.radioButton.setChecked(position == lastCheckedPosition);
        parentViewHolder.cardNumber.setText(savedcardItem.getSavedCard().CardNo);
        parentViewHolder.cardBrandName.setText("(" + savedcardItem.getSavedCard().getCardBrand() + ")");
        // The brand icon is replaced only when the card has a non-empty name; otherwise the
        // layout's default icon stays.
        if(savedcardItem.getSavedCard().getCardName() != null && !savedcardItem.getSavedCard().getCardName().isEmpty()){
            CardBrand cardBrand = new CardIdentifier().getCardBrandFromName(savedcardItem.getSavedCard().getCardBrand());
            parentViewHolder.cardIcon.setImageResource(cardBrand.getActiveBrandIcon());

        }

        parentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavedCardItem clickedDataItem = savedCardList.get(position);
                // Tapping the row that is already selected does nothing, so a second tap does not
                // collapse the row or resubmit.
                if (position != lastCheckedPosition) {
                    savedCardSelectionChanged();
                    // Expandable cards need a CVV: the previously selected row is collapsed and
                    // this one expanded, so at most one CVV row is open.
                    if (clickedDataItem.canParentExpand()) {

                        if(!parentViewHolder.isExpanded()) {
                            // Hide divider in case of expanded
                            parentViewHolder.dividerLine.setVisibility(View.GONE);
                            collapseParent(lastCheckedPosition);
                            expandParent(position);
                            // If three or more characters were already typed in any CVV field,
                            // they are submitted right away for the newly tapped card.
                            if (getEditTextValue().length() > 2) {
                                submitCvv(getEditTextValue().toString(),clickedDataItem.getSavedCard());
                            }
                        }
                    } else {
                        // Rows that cannot expand (one-click cards, as set by the presenter)
                        // submit "-1" in place of a CVV.
                        collapseParent(lastCheckedPosition);
                        submitCvv(("-1"), savedCardList.get(position).getSavedCard());
                    }

                    lastCheckedPosition = position;

                    // A full rebind is needed so every row's radio button reflects the new
                    // lastCheckedPosition.
                    notifyDataSetChanged();
                }
            }
        });
    }

    private final List<? extends SavedCardItem> savedCardList;
    /**
     * Latest text seen by any CVV watcher; starts empty so the length check in the click handler
     * is zero before typing.
     */
    private CharSequence editTextValue = "";
    /**
     * Index of the selected card row; -1 means nothing is selected.
     */
    private int lastCheckedPosition = -1;
    private final SavedCardsPresenter savedCardsPresenter;
    private SavedCard card;

    public SavedCardAdapter(@NonNull List<SavedCardItem> savedCardList, SavedCardsPresenter savedCardsPresenter) {
        super(savedCardList);
        this.savedCardList = savedCardList;
        this.savedCardsPresenter = savedCardsPresenter;
    }

    private CharSequence getEditTextValue() {
        return editTextValue;
    }

    /**
     * Null-safe relay to the presenter, which forwards to its own listener.
     */
    private void savedCardSelectionChanged() {
        if (savedCardsPresenter != null) {
            savedCardsPresenter.savedCardChanged();
        }
    }

    /**
     * Saturation 0 turns the icon grey, and alpha 128 out of 255 draws it at about half opacity.
     */
    private static void setDisable(ImageView v) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f); //0 means grayscale
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(matrix);
        v.setColorFilter(cf);
        v.setImageAlpha(128);   // 128 = 0.5
    }
    /**
     * Undoes setDisable, because recycled holders may still carry the grey filter and reduced
     * alpha.
     */
    private static void setEnable(ImageView v) {
        v.setColorFilter(null);
        v.setImageAlpha(255);
    }

    /**
     * The analytics event is sent only when a presenter exists to receive the CVV.
     */
    private void submitCvv(String cvv, SavedCard savedCard) {
        if (savedCardsPresenter != null) {
            savedCardsPresenter.onCvvSubmitted(cvv, savedCard);
            RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentSavedCardStatusEvent("EXISTING");
        }
    }

    public void collapse(int position) {
        collapseParent(position);
    }

    /**
     * Clears the selection as well as collapsing rows, so no radio button stays checked.
     */
    public void collapseAll() {
        lastCheckedPosition = -1;
        collapseAllParents();
        notifyDataSetChanged();

    }

    public void expand(int position) {
        expandParent(position);
    }

    /**
     * Selects the first card: a one-click card submits "-1" straight away, while any other card
     * opens its CVV row. The list must hold at least one item, since index 0 is read.
     */
    public void expandFirstItem() {
        if (this.savedCardList != null) {
            lastCheckedPosition = 0;
            SavedCardItem item = this.savedCardList.get(0);
            if (item.isOneClickPayment()) {
                submitCvv("-1", this.savedCardList.get(0).getSavedCard());
            } else {
                expandParent(lastCheckedPosition);
            }
            notifyDataSetChanged();
        }
    }

    public int getLastCheckedPosition() {
        return lastCheckedPosition;
    }

    /**
     * Collapses only the selected row when there is one, and all rows otherwise, then clears the
     * selection.
     */
    public void uncheckAndNotify() {
        if(lastCheckedPosition !=-1){
            collapseParent(lastCheckedPosition);
        }else{
            collapseAllParents();
        }
        lastCheckedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one card row.
     */
    public class SavedCardPVH extends ParentViewHolder {
        private final ImageView cardIcon;
        private final TextView cardNumber;
        private final TextView cardBrandName;
        private final RadioButton radioButton;
        private final View dividerLine;

        public SavedCardPVH(View itemView) {
            super(itemView);
            cardIcon = (ImageView) itemView.findViewById(R.id.cardIcon);
            cardNumber = (TextView) itemView.findViewById(R.id.cardNumber);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio);
            cardBrandName = (TextView) itemView.findViewById(R.id.cardBrand);
            dividerLine = itemView.findViewById(R.id.groupDivider);
        }

        @Override
        public boolean shouldItemViewClickToggleExpansion() {
            return false;
        }
    }

    /**
     * Holds the CVV field of a card; cvvWatcher keeps the currently attached watcher so the next
     * bind can detach it.
     */
    public class SavedCardCVH extends ChildViewHolder {

        private final EditText editText;
        private final TextView done;
        private TextWatcher cvvWatcher;

        public SavedCardCVH(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R.id.cvv_entry);
            done = (TextView) itemView.findViewById(R.id.cvv_submit);
        }

    }
}
