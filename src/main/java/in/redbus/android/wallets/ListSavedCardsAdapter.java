/*
 * Lists saved payment cards in an AdapterView, one row per card, with an optional delete button
 * and a logo chosen by brand. Each getView builds a ViewHolder that binds the row and acts as its
 * click, check, text and result listener, writing shared adapter state: the selected card and the
 * entered CVV. Deletion asks for confirmation and hands the card to the fragment listener, and a
 * successful removal result reloads the list from MemCache and posts a message on the default
 * EventBus. resetCardSelection clears selection and CVV and reloads the same cache.
 */
package in.redbus.android.wallets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.lorralin.core.entities.common.savedCards.SavedCard;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.R;
import in.redbus.android.network.Callback;
import in.redbus.android.util.ET;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * ListSavedCardsAdapter shows the list of saved cards if there are any
 *
 */

@Deprecated
public class ListSavedCardsAdapter extends BaseAdapter {
	public final Context context;
	public final WalletCardInterface.View listener;
	/**
	 * Raw list of SavedCard objects, replaced from MemCache after reset or successful removal;
	 * getItem casts each element back.
	 */
	public ArrayList savedCards;
	/**
	 * CVV typed for the currently selected card, cleared whenever the selection moves to another
	 * card.
	 */
	public String cvv;
	/**
	 * Compared by reference with each row's card, so only the exact same instance counts as
	 * selected.
	 */
	public SavedCard selectedCard;
	public final boolean hideDeleteButton;
	public final LayoutInflater inflater;

	public ListSavedCardsAdapter(final Context context, ArrayList<SavedCard> savedCards, boolean hideDeleteButton, WalletCardInterface.View listener) {
		super();
		this.context = context;
		this.hideDeleteButton = hideDeleteButton;
		this.savedCards = savedCards;
		notifyDataSetChanged();
		this.listener = listener;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		L.d("getCount");
		return savedCards.size();
	}

	public String getCvv(){
		L.d("getCvv");
		return cvv;
	}

	@Override
	public SavedCard getItem(int position) {
		return (SavedCard)savedCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		L.d("getView SavedCardsAdapter");
		// Recycled rows are reused as they are; new rows inflate without a parent.
		if (view == null) {
			view = inflater.inflate(R.layout.item_saved_card, null);
			}
		final SavedCard savedCard = getItem(position);
		// A fresh holder is built on every call, and its constructor performs the binding, so
		// recycled views are rebound each time.
		view.setTag(new ViewHolder(view, savedCard, position));
		return view;
	}

	public void resetCardSelection() {
		L.d("resetCardSelection");
		selectedCard = null;
		cvv = null;
		// Selection is cleared before reloading, since reloaded card objects may not be the
		// instances selectedCard pointed to.
		savedCards = MemCache.getSavedCards();
		notifyDataSetChanged();
		notifyDataSetChanged();
	}

	@Deprecated
	public class ViewHolder implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, TextWatcher, Callback<Boolean>{
		public final SavedCard card;
		public final int position;
		public AppCompatImageButton deleteButton;
		public TextView cardNumberView;
		public TextView cardTypeView;
		public ImageView cardLogoView;
		public boolean selected;

		/**
		 * Binds the row immediately and registers itself as the click listener of the card number
		 * and, unless hidden, the delete button.
		 */
		public ViewHolder(View view, SavedCard card, int position) {
			super();
			this.card = card;
			cardNumberView = (TextView) view.findViewById(R.id.text_card_number);
			deleteButton = (AppCompatImageButton) view.findViewById(R.id.button_delete);
			cardLogoView = (ImageView) view.findViewById(R.id.image_card_logo);
			this.cardTypeView = (TextView) view.findViewById(R.id.text_card_type);
			if (hideDeleteButton) {
				deleteButton.setVisibility(View.GONE);
			} else {
				deleteButton.setOnClickListener(this);
				deleteButton.setVisibility(View.VISIBLE);
			}
			L.d("bindData");
			cardNumberView.setText(card.getCardNo());

			// Substring checks in order VISA, MASTER, MAESTRO, with a generic debit card logo
			// otherwise; getCardBrand must be non-null here because contains is called on it.
			if (card.getCardBrand().contains("VISA")) {
				cardLogoView.setBackgroundResource(R.drawable.ic_logo_visa);
			} else if (card.getCardBrand().contains("MASTER")) {
				cardLogoView.setBackgroundResource(R.drawable.mastercard_active_min);
			} else if (card.getCardBrand().contains("MAESTRO")) {
				cardLogoView.setBackgroundResource(R.drawable.maestro_active_min);
			} else {
				cardLogoView.setBackgroundResource(R.drawable.debit_card_min);
			}
			cardTypeView.setText(card.getCardName() == null ? "" : card.getCardName());

			// Marks the holder so the first check callback it receives is swallowed rather than
			// treated as a new selection.
			if (selectedCard == card) {
				L.d("selected card = " + selectedCard.getCardNo());
				this.selected = true;
			}
			cardNumberView.setOnClickListener(this);
			this.position = position;
		}

		@Override
		public void onCheckedChanged(final CompoundButton checkedView, final boolean selected) {
			L.d("onCheckedChanged " + selected + " ignored = "+this.selected);
			// A pending selected flag absorbs one callback and resets; otherwise only a check of a
			// different card changes selection, clears the CVV and redraws, and unchecking does
			// nothing.
			if (this.selected){
				this.selected = false;
			} else {
				if (selected) {
					if (selectedCard != card) {
						selectedCard = card;
						cvv = null;
						L.d("doing notifydatasetchanged");
						notifyDataSetChanged();
					}
				}
			}
		}

		@Override
		public void onClick(final View clickedView) {
			L.d("onClick");
			if (clickedView == deleteButton) {
				L.d("handleCardDeleteButton");
				final AlertDialog.Builder builder = new AlertDialog.Builder(context);
				final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						L.d("dialog buttons onClick");
						dialog.dismiss();
						// One listener serves both buttons; the dialog is always dismissed, and
						// only the positive button goes on to delete.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							final SavedCard card = ViewHolder.this.card;
							L.d("deleteCard "+card);
							// Deletion is forwarded only when the listener is a
							// WalletCardFragment, passing the holder's card and the position it
							// was built for.
							if(ListSavedCardsAdapter.this.listener instanceof WalletCardFragment) {
								ListSavedCardsAdapter.this.listener.handleDeleteCards(card, position);
							}

						}
					}
				};
				builder.setPositiveButton(context.getString(R.string.delete), listener);
				builder.setNegativeButton(context.getString(R.string.cancel_text), listener);
				builder.setTitle(context.getString(R.string.confirm_deletion_text));
				builder.setMessage(context.getString(R.string.delete_card_confirmation_text));
				builder.create().show();
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			L.d("onTextChanged");
			String editText = s.toString();
			// Each edit overwrites the shared CVV with the full current text, regardless of which
			// row the text came from.
			cvv = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {}

		@Override
		public void onProgress() {
			L.d("onProgress");
		}

		@Override
		public void onResult(Boolean result) {
			L.d("onResult "+result);
			EventBus bus = EventBus.getDefault();
			// On success the removal is tracked, a success string is posted, and the list reloads
			// from MemCache; on failure only the error string is posted.
			if (result) {
				ET.trackRemoveCard();
				bus.post(new String(context.getString(R.string.card_removal_success_text)));
				savedCards = MemCache.getSavedCards();
				notifyDataSetChanged();
			} else {
				bus.post(new String(context.getString(R.string.card_removal_error_text)));
			}
		}
	}
}
