package in.redbus.android.hotel.model;

import java.util.List;

/**
 * One guest review in the short keys of the reviews answer: reviewer names (fNm, lNm), title (rTl), text
 * (rcn), date-time (sAt, ISO with a T), views (vnt), likes (lnt), rating out of 5 (trt), the hotel's reply
 * (hly) and the review's photos (img).
 */
public class Datum {
    private String fNm;
    private String lNm;
    private String rTl;
    private String rcn;
    private String sAt;
    private String vnt;
    private int lnt;
    private Integer trt;
    private Hly hly;
    private List<ReviewImage> img;

    public String getFNm() {
        return fNm;
    }

    public String getLNm() {
        return lNm;
    }

    public String getRTl() {
        return rTl;
    }

    public String getRcn() {
        return rcn;
    }

    public String getSAt() {
        return sAt;
    }

    public String getVnt() {
        return vnt;
    }

    public int getLnt() {
        return lnt;
    }

    public Integer getTrt() {
        return trt;
    }

    public Hly getHly() {
        return hly;
    }

    public List<ReviewImage> getImg() {
        return img;
    }
}
