/*
 * Ordered booking stages, each carrying an explicit progress number from 0 for INVALID to 4 for
 * PAYMENT, which getProgress returns.
 */
package in.redbus.android.data.objects;

public enum ResumeBookingProgress {
    INVALID(0),
    BUS_DETAILS(1),
    SEAT_DETAILS(2),
    CUSTOMER_DETAILS(3),
    PAYMENT(4);

    private int progress;

    private ResumeBookingProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
