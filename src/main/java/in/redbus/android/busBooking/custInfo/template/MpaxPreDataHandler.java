package in.redbus.android.busBooking.custInfo.template;

import com.lorralin.core.entities.common.MPax;

/**
 * A Mpax field that can also be filled from saved MPax data.
 */
interface MpaxPreDataHandler extends MpaxHandler {
    /**
     * For setting existing mpax data
     *
     * @param mPax pre data
     */
    void setMpaxPreData(MPax mPax);

}
