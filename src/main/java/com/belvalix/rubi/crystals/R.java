package com.belvalix.rubi.crystals;

public final class R {
    private R() {}

    public static final class drawable {
        public static final int action_forward = 2131231342;
        public static final int arrow_back = 2131231377;
        public static final int bg = 2131231484;
        public static final int bg_offer_tupple = 2131231559;
        public static final int bottom_tab_mybooking = 2131231668;
        public static final int bottom_tab_mybooking_filled = 2131231669;
        public static final int cart = 2131231785;
        public static final int close_bs = 2131231814;
        public static final int content_copy = 2131231857;
        public static final int copy_text = 2131231859;
        public static final int cred_logo = 2131231863;
        public static final int dot = 2131231916;
        public static final int filled_home = 2131231962;
        public static final int ic_favorite_heart = 2131232430;
        public static final int ic_hide_password = 2131232497;
        public static final int ic_password = 2131232733;
        public static final int ic_person_icon = 2131232753;
        public static final int ic_sad_face = 2131232931;
        public static final int ic_show_password = 2131232980;
        public static final int ic_total_view_icon = 2131233077;
        public static final int keyboard_alt = 2131233194;
        public static final int my_location = 2131233339;
        public static final int offer_icons = 2131233463;
        public static final int outline_home = 2131233488;
        public static final int rail_sel = 2131233571;
        public static final int rb_selected = 2131233665;
        public static final int rubi_hot_deal_image = 2131233779;
        public static final int rubi_ic_best_price = 2131233783;
        public static final int rubi_ic_close_icon = 2131233789;
        public static final int rubi_ic_cross_icon = 2131233791;
        public static final int rubi_ic_delete_alpha = 2131233792;
        public static final int rubi_ic_delete_outline = 2131233793;
        public static final int rubi_ic_drop_down_expand = 2131233795;
        public static final int rubi_ic_facebook = 2131233796;
        public static final int rubi_ic_happy_face = 2131233798;
        public static final int rubi_ic_passenger = 2131233802;
        public static final int rubi_ic_social_icon = 2131233807;
        public static final int rubi_refresh_icon = 2131233817;
        public static final int rubi_srp_triangular_notch = 2131233818;
        public static final int rubi_visibility_off = 2131233820;
        public static final int rubi_visibility_on = 2131233821;
        public static final int ryde = 2131233822;
        public static final int ryde_selected = 2131233826;
        public static final int search = 2131233837;
        public static final int single_button_image = 2131233943;
        public static final int tick = 2131234064;
        public static final int wallet = 2131234115;

        private drawable() {}
    }

    public static final class raw {
        public static final int bottom_bookings = 2131886082;
        public static final int bottom_help = 2131886083;
        public static final int bottom_home = 2131886084;
        public static final int bottom_profile = 2131886085;
        public static final int bus_40_48 = 2131886088;
        public static final int bus_new_lottie = 2131886090;
        public static final int composite = 2131886094;
        public static final int confetti_celebration = 2131886096;
        public static final int dynamiccard = 2131886098;
        public static final int headers_rail = 2131886111;
        public static final int headers_rb = 2131886112;
        public static final int headers_ryde = 2131886113;
        public static final int help = 2131886114;
        public static final int home = 2131886116;
        public static final int home_3d = 2131886117;
        public static final int home_new = 2131886118;
        public static final int lt = 2131886132;
        public static final int mb = 2131886135;
        public static final int profile = 2131886147;
        public static final int rail_40_48 = 2131886150;
        public static final int rb_40_48 = 2131886155;
        public static final int ryde_40_48 = 2131886163;
        public static final int ryde_new = 2131886164;

        private raw() {}
    }

    public static final class dimen {
        public static final int fab_margin = 2131166276;

        private dimen() {}
    }

    public static final class layout {
        public static final int activity_rgrouped_buttons = 2131558500;

        private layout() {}
    }

    public static final class style {
        public static final int Theme_Rubicon_AppBarOverlay = 2132018146;
        public static final int Theme_Rubicon_NoActionBar = 2132018147;
        public static final int Theme_Rubicon_PopupOverlay = 2132018148;

        private style() {}
    }
}
