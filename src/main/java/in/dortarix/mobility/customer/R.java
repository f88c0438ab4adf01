package in.dortarix.mobility.customer;

public final class R {

    public static final class attr {

        public static final int stateNonPlayingColor = 2130969955;

        public static final int statePlayingColor = 2130969956;

        private attr() {
        }
    }

    public static final class bool {

        public static final int local_assets = 2131034120;

        public static final int use_local_assets = 2131034125;

        private bool() {
        }
    }

    public static final class color {

        public static final int Black500 = 2131099648;

        public static final int Black700 = 2131099649;

        public static final int Black800 = 2131099650;

        public static final int PrimaryBlue = 2131099654;

        public static final int colorAccent = 2131099840;

        public static final int colorApprovalText = 2131099842;

        public static final int colorBodyText = 2131099845;

        public static final int colorCircleButton = 2131099852;

        public static final int colorGray = 2131099858;

        public static final int colorIconBackground = 2131099860;

        public static final int colorLightBlue = 2131099861;

        public static final int colorLightBlueSel = 2131099863;

        public static final int colorPrimary = 2131099866;

        public static final int colorPrimaryActive = 2131099868;

        public static final int colorPrimaryDark = 2131099869;

        public static final int colorPrimaryDisable = 2131099870;

        public static final int colorSublimePicker = 2131099875;

        public static final int colorWhite = 2131099881;

        public static final int green = 2131100132;

        public static final int grey700 = 2131100142;

        public static final int grey900 = 2131100143;

        public static final int greyDark = 2131100144;

        public static final int greylight = 2131100168;

        public static final int ic_launcher_background = 2131100184;

        private color() {
        }
    }

    public static final class drawable {

        public static final int ic_50_percent = 2131232044;

        public static final int ic_75_percent = 2131232046;

        public static final int ic_auto_nav_on_map = 2131232098;

        public static final int ic_invoice_border = 2131232539;

        public static final int ic_line = 2131232560;

        public static final int ic_line_white = 2131232561;

        public static final int ic_past_rides = 2131232734;

        public static final int ny_ic_add_address = 2131233411;

        public static final int ny_ic_banner_gender_feat = 2131233412;

        public static final int ny_ic_blue_marker = 2131233413;

        public static final int ny_ic_briefcase = 2131233414;

        public static final int ny_ic_cancel = 2131233415;

        public static final int ny_ic_chevron_left = 2131233416;

        public static final int ny_ic_chevron_left_double = 2131233417;

        public static final int ny_ic_chevron_left_white = 2131233418;

        public static final int ny_ic_chevron_right = 2131233419;

        public static final int ny_ic_chevron_right_white = 2131233420;

        public static final int ny_ic_customer_current_location = 2131233421;

        public static final int ny_ic_dest_marker = 2131233422;

        public static final int ny_ic_destination = 2131233423;

        public static final int ny_ic_empty_suggestions = 2131233425;

        public static final int ny_ic_fav = 2131233426;

        public static final int ny_ic_fav_blue = 2131233427;

        public static final int ny_ic_fav_red = 2131233428;

        public static final int ny_ic_fav_tag = 2131233429;

        public static final int ny_ic_green_circle = 2131233430;

        public static final int ny_ic_hamburger = 2131233431;

        public static final int ny_ic_help = 2131233432;

        public static final int ny_ic_home = 2131233433;

        public static final int ny_ic_home_blue = 2131233434;

        public static final int ny_ic_info = 2131233436;

        public static final int ny_ic_invoice_logo = 2131233437;

        public static final int ny_ic_launcher = 2131233438;

        public static final int ny_ic_loc_grey = 2131233439;

        public static final int ny_ic_loc_red = 2131233440;

        public static final int ny_ic_locate_on_map = 2131233441;

        public static final int ny_ic_location_access = 2131233442;

        public static final int ny_ic_menu = 2131233443;

        public static final int ny_ic_offline = 2131233445;

        public static final int ny_ic_past_rides = 2131233446;

        public static final int ny_ic_radio_button = 2131233447;

        public static final int ny_ic_recent_search = 2131233448;

        public static final int ny_ic_recenter_btn = 2131233449;

        public static final int ny_ic_red_circle = 2131233450;

        public static final int ny_ic_source_dot = 2131233454;

        public static final int ny_ic_src_marker = 2131233455;

        public static final int ny_ic_src_to_dest = 2131233456;

        public static final int ny_ic_star_active = 2131233457;

        public static final int ny_ic_star_inactive = 2131233458;

        public static final int ny_ic_user = 2131233459;

        public static final int ny_ic_work = 2131233460;

        public static final int ny_ic_work_blue = 2131233461;

        private drawable() {
        }
    }

    public static final class id {

        public static final int destination;

        public static final int driverName;

        public static final int fareBreakupContainer = 2131363624;

        public static final int fareBreakupElements;

        public static final int finalAmount;

        public static final int headingText;

        public static final int invoice = 2131364535;

        public static final int lincensePlate;

        public static final int paymentDetail;

        public static final int referenceText;

        public static final int rideDate;

        public static final int rideEndTime;

        public static final int rideId;

        public static final int rideStartTime;

        public static final int source;

        public static final int userName;

        static {
            destination = 2131363309;
            driverName = 2131363426;
            fareBreakupElements = 2131363625;
            finalAmount = 2131363734;
            headingText = 2131363942;
            lincensePlate = 2131364990;
            paymentDetail = 2131365751;
            referenceText = 2131366209;
            rideDate = 2131366433;
            rideEndTime = 2131366434;
            rideId = 2131366435;
            rideStartTime = 2131366436;
            source = 2131366857;
            userName = 2131368494;
        }

        private id() {
        }
    }

    public static final class layout {

        public static final int invoice_template;

        static {
            invoice_template = 2131558959;
        }

        private layout() {
        }
    }

    public static final class raw {

        public static final int dortarix_mobility_customer_keep = 2131886123;

        public static final int dortarix_mobilitycustomer_keep = 2131886125;

        public static final int keep = 2131886127;

        private raw() {
        }
    }

    public static final class string {

        public static final int accept_offer = 2131951712;

        public static final int and = 2131951927;

        public static final int app_name = 2131951937;

        public static final int away = 2131952031;

        public static final int bodyText = 2131952172;

        public static final int chatting_is_enabled = 2131952710;

        public static final int client_id = 2131952841;

        public static final int decline = 2131953235;

        public static final int dev_port = 2131953285;

        public static final int driver_receipt_downloaded;

        public static final int driver_receipt_for_your_ride_is_downloaded;

        public static final int extra = 2131953649;

        public static final int includes_pickup_charges_10 = 2131954323;

        public static final int invoice_downloaded;

        public static final int invoice_for_your_ride_is_downloaded;

        public static final int location = 2131954608;

        public static final int location_is_turned_off_permission_is_disabled = 2131954609;

        public static final int location_is_turned_on = 2131954610;

        public static final int new_ride_assigned = 2131954970;

        public static final int new_ride_available_for_offering = 2131954971;

        public static final int new_ride_req = 2131954972;

        public static final int no_enabled_browser = 2131955051;

        public static final int not_interested = 2131955133;

        public static final int okay_got_it = 2131955248;

        public static final int on_another_ride = 2131955253;

        public static final int open_settings = 2131955326;

        public static final int phone = 2131955782;

        public static final int pickup = 2131955802;

        public static final int please_allow_permission_to_capture_the_image = 2131955829;

        public static final int qr_downloaded = 2131956049;

        public static final int qr_for_your_vpa_is_downloaded = 2131956050;

        public static final int request = 2131956415;

        public static final int required_permission = 2131956417;

        public static final int ride_assigned = 2131956580;

        public static final int ride_assigned_to_another_driver = 2131956581;

        public static final int ride_cancelled = 2131956582;

        public static final int ride_rejected = 2131956586;

        public static final int select_allow = 2131956934;

        public static final int select_date = 2131956955;

        public static final int sending_request_to_customer = 2131957036;

        public static final int service;

        public static final int tap_on = 2131957377;

        public static final int tap_on_permission = 2131957378;

        public static final int tip_included = 2131957890;

        public static final int too_far = 2131957997;

        public static final int trip = 2131958129;

        public static final int upload_image = 2131958325;

        public static final int waiting_for_customer_response = 2131958568;

        public static final int waiting_for_gps_signal = 2131958569;

        public static final int we_have_updated_your_app_kindly_relaunch = 2131958643;

        public static final int we_made_you_offline = 2131958645;

        public static final int we_made_you_online = 2131958646;

        public static final int you_can_now_chat_with_customer = 2131958747;

        public static final int you_can_now_chat_with_driver = 2131958748;

        public static final int your_location_is_being_updated = 2131958802;

        static {
            driver_receipt_downloaded = 2131953388;
            driver_receipt_for_your_ride_is_downloaded = 2131953389;
            invoice_downloaded = 2131954422;
            invoice_for_your_ride_is_downloaded = 2131954423;
            service = 2131957044;
        }

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] SoundVisualizerBarView = {2130969955, 2130969956};
        public static final int SoundVisualizerBarView_stateNonPlayingColor = 0;
        public static final int SoundVisualizerBarView_statePlayingColor = 1;

        private styleable() {
        }
    }

    public static final class xml {

        public static final int file_paths = 2132213767;

        private xml() {
        }
    }

    private R() {
    }
}
