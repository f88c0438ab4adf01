package in.dortarix.trident;

public final class R {
    private R() {
    }

    public static final class anim {

        public static final int bottomsheet_slide_down = 2130772000;

        public static final int bottomsheet_slide_up = 2130772001;

        public static final int rotate_icon;

        private anim() {
        }

        static {
            rotate_icon = 2130772055;
        }
    }

    public static final class drawable {

        public static final int dashed_separator = 2131231886;

        public static final int down_arrow_cev = 2131231927;

        public static final int ic_challenge_indicator;

        public static final int ic_dortarix_icon = 2131232542;

        public static final int ic_dortarix_safe_loader = 2131232543;

        public static final int ic_micro_loader;

        public static final int ic_network_mastercard;

        public static final int ic_network_visa;

        public static final int ic_secure = 2131232964;

        public static final int ic_secured_by_dortarix = 2131232965;

        public static final int ic_secured_dortarix = 2131232966;

        public static final int ic_tick;

        public static final int jp_ic_close = 2131233184;

        public static final int loader_background_rounded = 2131233217;

        public static final int semi_black_color = 2131233921;

        public static final int transparent_color = 2131234083;

        public static final int visible_bottom_sheet_rounded = 2131234113;

        private drawable() {
        }

        static {
            ic_challenge_indicator = 2131232265;
            ic_micro_loader = 2131232628;
            ic_network_mastercard = 2131232660;
            ic_network_visa = 2131232661;
            ic_tick = 2131233052;
        }
    }

    public static final class id {

        public static final int action_buttons;

        public static final int bottom_divider;

        public static final int bottom_sheet_header;

        public static final int branding_zone;

        public static final int cancel;

        public static final int cancel_icon;

        public static final int cancel_text;

        public static final int challenge_action_zone;

        public static final int challenge_add_info;

        public static final int challenge_header_text;

        public static final int challenge_info_label;

        public static final int challenge_info_text;

        public static final int challenge_info_zone;

        public static final int challenge_label_zone;

        public static final int challenge_text_wrapper;

        public static final int checkbox_wrapper;

        public static final int content_text;

        public static final int continue_button;

        public static final int divider;

        public static final int ds_logo;

        public static final int exit_button;

        public static final int exit_button_wrapper;

        public static final int expand_info_icon;

        public static final int expand_info_label;

        public static final int expand_info_text;

        public static final int expand_info_wrapper;

        public static final int expand_info_zone;

        public static final int header_layout;

        public static final int header_text;

        public static final int header_zone;

        public static final int indicator_icon;

        public static final int issuer_image;

        public static final int dortarix_loader_layout;

        public static final int dortarix_safe_icon;

        public static final int dortarix_zone;

        public static final int loader_image_view;

        public static final int micro_loader;

        public static final int native_challenge_wrapper;

        public static final int otpLayout;

        public static final int otp_field;

        public static final int overlay_layout;

        public static final int processing_layout;

        public static final int processing_text;

        public static final int progress_bar = 2131365967;

        public static final int progress_bar_layout;

        public static final int ps_image;

        public static final int resendLayout;

        public static final int resend_button;

        public static final int resend_text;

        public static final int resend_timer;

        public static final int secured_by_dortarix;

        public static final int secured_dortarix;

        public static final int single_selection;

        public static final int snackbar_container;

        public static final int spacer;

        public static final int stop_auto_submit;

        public static final int sub_text;

        public static final int submit_and_pay;

        public static final int submit_button;

        public static final int switch_view;

        public static final int toolbar_title;

        public static final int top_divider;

        public static final int underline_stroke;

        public static final int visibleSheet;

        public static final int web_challenge_action_zone;

        public static final int web_challenge_wrapper;

        public static final int webview = 2131368745;

        public static final int whitelist_info_text;

        public static final int whitelist_info_zone;

        public static final int whole_layout;

        public static final int why_info_icon;

        public static final int why_info_label;

        public static final int why_info_text;

        public static final int why_info_wrapper;

        public static final int why_info_zone;

        private id() {
        }

        static {
            action_buttons = 2131361879;
            bottom_divider = 2131362315;
            bottom_sheet_header = 2131362323;
            branding_zone = 2131362375;
            cancel = 2131362681;
            cancel_icon = 2131362688;
            cancel_text = 2131362690;
            challenge_action_zone = 2131362821;
            challenge_add_info = 2131362822;
            challenge_header_text = 2131362823;
            challenge_info_label = 2131362824;
            challenge_info_text = 2131362825;
            challenge_info_zone = 2131362826;
            challenge_label_zone = 2131362827;
            challenge_text_wrapper = 2131362828;
            checkbox_wrapper = 2131362856;
            content_text = 2131363110;
            continue_button = 2131363115;
            divider = 2131363370;
            ds_logo = 2131363445;
            exit_button = 2131363564;
            exit_button_wrapper = 2131363565;
            expand_info_icon = 2131363570;
            expand_info_label = 2131363571;
            expand_info_text = 2131363572;
            expand_info_wrapper = 2131363573;
            expand_info_zone = 2131363574;
            header_layout = 2131363927;
            header_text = 2131363932;
            header_zone = 2131363938;
            indicator_icon = 2131364446;
            issuer_image = 2131364540;
            dortarix_loader_layout = 2131364618;
            dortarix_safe_icon = 2131364619;
            dortarix_zone = 2131364620;
            loader_image_view = 2131365085;
            micro_loader = 2131365208;
            native_challenge_wrapper = 2131365302;
            otpLayout = 2131365591;
            otp_field = 2131365592;
            overlay_layout = 2131365602;
            processing_layout = 2131365930;
            processing_text = 2131365931;
            progress_bar_layout = 2131365969;
            ps_image = 2131365995;
            resendLayout = 2131366311;
            resend_button = 2131366313;
            resend_text = 2131366314;
            resend_timer = 2131366315;
            secured_by_dortarix = 2131366706;
            secured_dortarix = 2131366707;
            single_selection = 2131366798;
            snackbar_container = 2131366821;
            spacer = 2131366884;
            stop_auto_submit = 2131366992;
            sub_text = 2131367017;
            submit_and_pay = 2131367028;
            submit_button = 2131367030;
            switch_view = 2131367068;
            toolbar_title = 2131367915;
            top_divider = 2131367928;
            underline_stroke = 2131368465;
            visibleSheet = 2131368689;
            web_challenge_action_zone = 2131368742;
            web_challenge_wrapper = 2131368743;
            whitelist_info_text = 2131368761;
            whitelist_info_zone = 2131368762;
            whole_layout = 2131368763;
            why_info_icon = 2131368765;
            why_info_label = 2131368766;
            why_info_text = 2131368767;
            why_info_wrapper = 2131368768;
            why_info_zone = 2131368769;
        }
    }

    public static final class layout {

        public static final int activity_challenge;

        public static final int dialog_3ds_dortarix;

        public static final int dialog_3ds_network;

        public static final int fragment_auto_read_otp;

        public static final int fragment_bottom_chip;

        public static final int fragment_cancel_bottom_sheet_dialog;

        public static final int fragment_multi_select_challenge;

        public static final int fragment_oob_challenge;

        public static final int fragment_single_select_challenge;

        public static final int fragment_text_challenge;

        public static final int fragment_text_challenge_land;

        public static final int fragment_web_challenge;

        private layout() {
        }

        static {
            activity_challenge = 2131558450;
            dialog_3ds_dortarix = 2131558769;
            dialog_3ds_network = 2131558770;
            fragment_auto_read_otp = 2131558815;
            fragment_bottom_chip = 2131558817;
            fragment_cancel_bottom_sheet_dialog = 2131558831;
            fragment_multi_select_challenge = 2131558850;
            fragment_oob_challenge = 2131558861;
            fragment_single_select_challenge = 2131558877;
            fragment_text_challenge = 2131558880;
            fragment_text_challenge_land = 2131558881;
            fragment_web_challenge = 2131558897;
        }
    }

    public static final class string {

        public static final int auto_reading_otp;

        public static final int card_network_cd = 2131952614;

        public static final int could_not_fetch;

        public static final int down_arrow_cd = 2131953352;

        public static final int enter_otp_manually;

        public static final int indicator_icon_cd = 2131954332;

        public static final int issuer_bank_cd = 2131954431;

        public static final int dortarix_icon_cd = 2131954450;

        public static final int micro_loader_cd = 2131954767;

        public static final int opt_sent;

        public static final int otp_hint = 2131955457;

        public static final int otp_read_success;

        public static final int processing_payment = 2131955999;

        public static final int processing_your_payment;

        public static final int resend_otp;

        public static final int resend_timer;

        public static final int secured_by_dortarix_cd = 2131956916;

        public static final int stop_submit = 2131957271;

        public static final int submit_and_pay = 2131957306;

        public static final int submit_otp;

        public static final int submitting_otp;

        public static final int tap_to_enter_manually = 2131957381;

        public static final int toolbar_close_icon_cd = 2131958000;

        public static final int trident_version = 2131958128;

        public static final int try_resend;

        private string() {
        }

        static {
            auto_reading_otp = 2131952010;
            could_not_fetch = 2131953047;
            enter_otp_manually = 2131953532;
            opt_sent = 2131955374;
            otp_read_success = 2131955460;
            processing_your_payment = 2131956001;
            resend_otp = 2131956469;
            resend_timer = 2131956475;
            submit_otp = 2131957311;
            submitting_otp = 2131957316;
            try_resend = 2131958172;
        }
    }

    public static final class style {

        public static final int AppBottomSheetDialogTheme = 2132017168;

        public static final int AppModalStyle = 2132017170;

        public static final int BottomSheetDialogAnimation;

        public static final int Theme_TridentSDK = 2132018150;

        private style() {
        }

        static {
            BottomSheetDialogAnimation = 2132017495;
        }
    }
}
