package in.redbus.android.hotel.model;

import java.io.Serializable;
import java.util.List;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Details of one room type of a hotel: code, name, size, bed type, maximum occupancy, room count,
 * facilities and its image gallery. Serializable, as the all-images dialog gets it as an argument.
 */
@EvdezoInclude
public class RmdNew implements Serializable {
    private String typeCode;
    private String tnm;
    private String roomsize;
    private String bedtype;
    private Integer moc;
    private Integer roomCount;
    private List<String> fac;
    private List<List<String>> gallery;

    public String getTypeCode() {
        return typeCode;
    }

    public String getTnm() {
        return tnm;
    }

    public String getRoomsize() {
        return roomsize;
    }

    public String getBedtype() {
        return bedtype;
    }

    public Integer getMoc() {
        return moc;
    }

    public Integer getRoomCount() {
        return roomCount;
    }

    public List<String> getFac() {
        return fac;
    }

    public List<List<String>> getGallery() {
        return gallery;
    }
}
