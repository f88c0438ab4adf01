/*
 * Keeps the full bank list and a filtered copy that the inner adapter renders. onFinishInflate
 * finds the views, installs the adapter and turns search text into filter calls. setBanks needs
 * the pay button found, so it must run after inflation; it wires pay and shows everything. Row
 * taps set selectedBank, which is held by reference and survives later filtering.
 */
package in.redbus.android.payment.common.Payments.paymentOptions.netbanking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.redbus.android.R;
import in.redbus.android.payment.common.Payments.paymentInstruments.model.dto.PaymentOptionsType;

import java.util.ArrayList;
import java.util.List;

/**
 * The banks of a net banking payment type: a search field filtering the bank names, the list,
 * and pay, which is enabled once a bank is picked and hands it to the listener.
 */
public class NetBankingPaymentView extends LinearLayout {

    public interface BankSelectionListener {
        void onBankChosen(PaymentOptionsType.PaymentSubType bank);
    }

    /**
     * This one list object is cleared and refilled by filter, and the adapter reads its size and
     * items from it.
     */
    private final List<PaymentOptionsType.PaymentSubType> shownBanks = new ArrayList<>();
    /**
     * Replaced by setBanks; a null argument becomes an empty list, so filter never iterates over
     * null.
     */
    private List<PaymentOptionsType.PaymentSubType> banks = new ArrayList<>();
    private PaymentOptionsType.PaymentSubType selectedBank;
    private RecyclerView bankList;
    private TextView emptyView;
    private Button pay;

    public NetBankingPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bankList = findViewById(R.id.bank_search_list_view);
        emptyView = findViewById(R.id.empty_view);
        pay = findViewById(R.id.pay);
        SearchView search = findViewById(R.id.search_edit_text);
        bankList.setLayoutManager(new LinearLayoutManager(getContext()));
        bankList.setAdapter(new BankAdapter());
        // Stays disabled until a row is tapped; filtering never disables it again.
        pay.setEnabled(false);
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happened as the user typed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
    }

    public void setBanks(List<PaymentOptionsType.PaymentSubType> banks, final BankSelectionListener listener) {
        this.banks = banks == null ? new ArrayList<PaymentOptionsType.PaymentSubType>() : banks;
        pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against a tap on pay with no bank selected.
                if (selectedBank != null)
                    listener.onBankChosen(selectedBank);
            }
        });
        // An empty query matches every bank whose name is not null, because every string contains
        // "".
        filter("");
    }

    private void filter(String query) {
        shownBanks.clear();
        for (PaymentOptionsType.PaymentSubType bank : banks) {
            // Matching is a case-insensitive substring test on the trimmed query; banks with a
            // null name never appear. For example, " bank " matches "Example Bank".
            if (bank.getBankName() != null && bank.getBankName().toLowerCase().contains(query.trim().toLowerCase()))
                shownBanks.add(bank);
        }
        // The empty view appears whenever no bank matches, including when the list itself is
        // empty.
        emptyView.setVisibility(shownBanks.isEmpty() ? VISIBLE : GONE);
        bankList.getAdapter().notifyDataSetChanged();
    }

    private class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The single-choice row layout's root is a CheckedTextView, which the cast at bind
            // time relies on.
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final PaymentOptionsType.PaymentSubType bank = shownBanks.get(position);
            android.widget.CheckedTextView row = (android.widget.CheckedTextView) holder.itemView;
            row.setText(bank.getBankName());
            // Compares by reference, so only the same object as the one tapped shows as checked.
            row.setChecked(bank == selectedBank);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedBank = bank;
                    pay.setEnabled(true);
                    // Redraws every row so the previously checked bank is unchecked.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownBanks.size();
        }
    }
}
