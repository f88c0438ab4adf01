/*
 * Three annotation types act as lint-checked enums: string keys for filter categories, string
 * codes for screen actions and int codes for overlays. Marking a parameter or field with one of
 * them lets lint flag any value outside its listed constants. SOURCE retention drops the
 * annotations from compiled classes, so at runtime only the plain String and int constants exist.
 */
package in.redbus.android.busBooking.searchv3.view.bottomsheet;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Search {

    @StringDef({FilterType.AMENITIES, FilterType.BOARDING_POINT, FilterType.DROPPING_POINT, FilterType.TRAVELS, FilterType.ONLY_SHOW, FilterType.RTC_BUS_TYPE, FilterType.CAMPAIGN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FilterType {
        String AMENITIES = "amtList";
        String BOARDING_POINT = "bpList";
        String DROPPING_POINT = "dpList";
        String TRAVELS = "travelsList";
        String ONLY_SHOW = "onlyShow";
        String CAMPAIGN = "campaignFilter";
        String RTC_BUS_TYPE = "rtcBusType";
    }

    /**
     * These codes are Strings, so compare them with equals rather than ==.
     */
    @StringDef({ActionType.FILTER_INVENTORIES, ActionType.OPEN_BOTTOM_SHEET, ActionType.OPEN_FILTER_SCREEN, ActionType.DEEP_LINK})
    @Retention(RetentionPolicy.SOURCE)

    public @interface ActionType {
        String FILTER_INVENTORIES = "1";
        String OPEN_BOTTOM_SHEET = "2";
        String OPEN_FILTER_SCREEN = "3";
        String DEEP_LINK = "4";
    }

    @IntDef({Overlay.EMERGENCY, Overlay.OPEN_TICKET, Overlay.PRIMO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Overlay {
        int EMERGENCY = 11;
        int OPEN_TICKET = 22;
        int PRIMO = 33;
    }
}
