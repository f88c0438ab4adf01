package in.redbus.android.data.objects.rbnow;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The next arrival of one operator's service at a boarding point: minutes from now and the arrival
 * time as text.
 */
public class NextETA implements Parcelable {

    private int rbOpId;

    private String serviceId;

    private int eTA;

    private String sETA;

    public NextETA() {
    }

    protected NextETA(Parcel in) {
        rbOpId = in.readInt();
        serviceId = in.readString();
        eTA = in.readInt();
        sETA = in.readString();
    }

    public int getRbOpId() {
        return rbOpId;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Minutes until the bus arrives.
     */
    public int getETA() {
        return eTA;
    }

    /**
     * The arrival time as shown, e.g. "10:35".
     */
    public String getSETA() {
        return sETA;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rbOpId);
        dest.writeString(serviceId);
        dest.writeInt(eTA);
        dest.writeString(sETA);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NextETA> CREATOR = new Creator<NextETA>() {
        @Override
        public NextETA createFromParcel(Parcel in) {
            return new NextETA(in);
        }

        @Override
        public NextETA[] newArray(int size) {
            return new NextETA[size];
        }
    };
}
