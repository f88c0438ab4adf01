package in.redbus.android.payment.common.OfferCode.model.dto;

import in.redbus.android.payment.hotel.dto.CustData;
import in.redbus.android.payment.hotel.dto.HBR;

/**
 * Body of the hotel offer-code check: the entered offer, the booking (HBR), the guest and the
 * hotel's promotion.
 */
public class OfferCodeRequest {
    private Offer offer;
    private HBR HBR;
    private CustData custData;
    private String RBPromotion;

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public void setHBR(HBR HBR) {
        this.HBR = HBR;
    }

    public void setCustData(CustData custData) {
        this.custData = custData;
    }

    public void setRBPromotion(String RBPromotion) {
        this.RBPromotion = RBPromotion;
    }

    public static class Offer {
        private String code;

        public void setCode(String code) {
            this.code = code;
        }
    }
}
