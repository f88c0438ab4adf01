package in.redbus.android.data.objects;

/**
 * A scheduled local alarm of a booking (AlarmTracker table): the alarm's id and the ticket (TIN) it reminds of.
 */
public class AlarmTracker {
    private long id;
    private int alarmId;
    private String tin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }
}
