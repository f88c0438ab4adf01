/*
 * Gson fills one wallet history entry from its JSON keys, and the history list shows it as a
 * transaction row. getItemType tells the list adapter which kind of row it has.
 * WalletTransactionHistoryLoader subclasses this class, so a loader row is also an instance of
 * this type. Adapters should therefore branch on getItemType rather than on instanceof.
 */
package in.redbus.android.data.objects.personalisation;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet transaction: CREDIT or DEBIT, its mode (REFUND, CORE_BALANCE, CASH_COUPON, offers,
 * ...), amount, date and, for trip-linked entries, the ticket.
 */
public class WalletTransactionHistoryModel extends WalletTransactionHistoryBaseModel {
    /**
     * Every value is kept as the raw JSON string and is never parsed here, so date formats and
     * number formats are whatever the server sends.
     */
    @SerializedName("TransactionDate")
    private String transactionDate;
    @SerializedName("TransactionType")
    private String transactionType;
    @SerializedName("TransactionMode")
    private String transactionMode;
    /**
     * Amount and AmountUsed are strings, so any sum or comparison needs the caller to parse them
     * first.
     */
    @SerializedName("Amount")
    private String amount;
    @SerializedName("AmountUsed")
    private String amountUsed;
    @SerializedName("ReferenceNo")
    private String referenceNo;
    @SerializedName("OfferName")
    private String offerName;
    /**
     * The field and its getter keep the name exprationDate, while the JSON key is
     * "ExpirationDate".
     */
    @SerializedName("ExpirationDate")
    private String exprationDate;
    /**
     * Stays null when the entry has no TicketData key, so callers must check it before reading
     * tin, source or destination.
     */
    @SerializedName("TicketData")
    private TicketData ticketData;

    /**
     * Returns TUPLE for a real entry; the loader subclass overrides this to return LOADER.
     */
    @Override
    public WalletItemType getItemType() {
        return WalletItemType.TUPLE;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public String getAmount() {
        return amount;
    }

    public String getAmountUsed() {
        return amountUsed;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getExprationDate() {
        return exprationDate;
    }

    public TicketData getTicketData() {
        return ticketData;
    }

    /** The trip a transaction belongs to. */
    public static class TicketData {
        @SerializedName("tin")
        private String tin;
        @SerializedName("source")
        private String source;
        @SerializedName("destination")
        private String destination;

        public String getTin() {
            return tin;
        }

        public String getSource() {
            return source;
        }

        public String getDestination() {
            return destination;
        }
    }
}
