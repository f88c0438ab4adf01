#!/usr/bin/env python3
"""Writes src/main/res, src/main/AndroidManifest.xml and tools/r-packages.txt from the code.

The tree came without resources. This script reads src/main/java and writes:
- a resource for every R.<type>.<name> the code names (in any R package: aapt gives the app's
  package and every package in tools/r-packages.txt the same names), plain placeholders:
  strings made from their names (with %n$s where callers pass format arguments), colours and
  dimensions read from their names, drawables as aliases of a few shared shapes;
- a layout for every ViewBinding class (its views, ids, types, includes, merge roots) and for
  the other layouts the code inflates (the views the code looks up in them);
- res/values/public.xml, which keeps the ids of the first commit's R classes and of the
  resource numbers written in the code;
- the manifest: every activity, service and receiver class in the tree, with the filters the
  code reads, and the permissions it asks for.
Run: python3 tools/gen-res.py            (writes everything)
     python3 tools/gen-res.py --check GEN (checks the R classes aapt wrote to GEN, e.g.
                                           after tools/android-prep.py --aapt-check /tmp/x: GEN=/tmp/x/gen)
"""
import bisect, collections, hashlib, os, re, shutil, struct, sys, zlib

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
RES = os.path.join(ROOT, 'src/main/res')
APP = 'in.redbus.android'
AAR_DIR = os.path.join(ROOT, 'target/aar/main')
# nested R classes some files read ids from under other names (they are R.id in aapt's R)
ID_NAMES = {'id', 'ViewIds', 'ViewIdResources', 'Id', 'ViewId', 'DropDownList'}
ANDROID_PKGS = ('android.widget.', 'android.view.', 'android.webkit.')

# Resource numbers written in the code with no name; each gets a plain name here. (Two more,
# 2131099648 and 2131099728, are Black500 and blue700 of the first commit's R classes.)
# (values whose type byte disagrees with the first commit's R classes cannot keep their number)
LITERALS = {
    2131100013: ('color', 'profile_status_complete_text'),
    2131230955: ('drawable', 'profile_step_done_background'),
    2131231464: ('drawable', 'bus_pass_question_expanded'),
    2131231529: ('drawable', 'bus_pass_question_collapsed'),
    2131231719: ('drawable', 'bus_pass_image_placeholder'),
    2131231925: ('drawable', 'package_option_selected'),
    2131232065: ('drawable', 'rpool_favourite_marked'),
    2131232862: ('drawable', 'upcoming_trip_driver_icon'),
    2131232872: ('drawable', 'upcoming_trip_passenger_icon'),
    2131232908: ('drawable', 'upcoming_trip_status_background'),
    2131232909: ('drawable', 'upcoming_trip_card_background'),
    2131296256: ('font', 'rpool_filter_font'),
    2131367267: ('id', 'profile_option_row'),
    2131886161: ('raw', 'rpool_notification_sound'),
    # type byte 0x12 is raw in the first commit's R classes: these keep their names, not numbers
    2131886440: ('id', 'recharge_plan_progress'),
    2131886629: ('id', 'hotel_deal_image'),
    2131887099: ('id', 'hotel_deal_title'),
    2131888691: ('id', 'hotel_addon_list'),
    2131886906: ('string', 'rpool_personal_details_pending'),
    2131887767: ('string', 'rpool_profile_verification_failed'),
    2131887878: ('string', 'rpool_profile_status_error'),
    2131888567: ('string', 'rpool_no_rides_found'),
    2131889483: ('string', 'rpool_trip_status_ongoing'),
}

# declare-styleables the code reads by index: attributes in index order (ids pinned ascending)
STYLEABLES = {
    'PaymentV3TextInput': [('paymentInputType', 'integer'), ('paymentCardPrefix', 'string'),
                           ('paymentMaxLength', 'integer'), ('paymentTitle', 'string'),
                           ('paymentTitleAllCaps', 'boolean')],
    'TicketView': [('ticketShadowRadius', 'dimension'), ('ticketCornerRadius', 'dimension'),
                   ('ticketDividerType', 'integer'), ('ticketShadowBlurRadius', 'dimension'),
                   ('ticketUseGradient', 'boolean'), ('ticketBackgroundColor', 'color'),
                   ('ticketBackgroundShadeColor', 'color'), ('ticketNotchRadius', 'dimension'),
                   ('ticketBackgroundSecondColor', 'color'), ('ticketBackgroundSecondShadeColor', 'color')],
    'SeatPreview': [('seatBorderColor', 'color|boolean'), ('seatAvailableColor', 'color'),
                    ('seatUnavailableColor', 'color'), ('seatSelectedColor', 'color'),
                    ('seatHorizontal', 'boolean'), ('seatGap', 'dimension'), ('seatWheelColor', 'color'),
                    ('seatAisleWidth', 'dimension'), ('seatSize', 'dimension')],
    'JourneyTrackerBubbleView': [('trackerHeaderText', 'string'), ('trackerShowHeader', 'boolean'),
                                 ('trackerShowLine', 'boolean'), ('trackerBubbleType', 'integer')],
    'ThreeStateView': [('threeStateTitle', 'string'), ('threeStateInactiveIcon', 'reference'),
                       ('threeStateActiveIcon', 'reference')],
    'MaxHeightWrappedListView': [('listMaxHeight', 'dimension')],
    'GifMoviewView': [('gifMovie', 'reference'), ('gifPaused', 'boolean')],
    'PromoSubscriptionView': [('promoTextVisible', 'boolean'), ('promoTextSize', 'integer')],
}

ARRAYS = {
    'bus_tentative': ['Confirming your seats', 'Contacting the operator', 'Almost done'],
    'hotel_tentative': ['Confirming your room', 'Contacting the hotel', 'Almost done'],
    'cars_tentative': ['Confirming your ride', 'Contacting the driver', 'Almost done'],
    'otb_seat_select': ['Checking seat availability', 'Holding your seats', 'Almost done'],
    'client_types': ['Person', 'Company'],
    'user_types': ['Person', 'Company'],
    'identification_types': ['National ID', 'Passport', 'Foreign ID'],
    'identification_type_2': ['Tax ID', 'National ID', 'Passport'],
    'identification_instruments': ['National ID', 'Passport', 'Foreign ID'],
    'nationality': ['Indian', 'Malaysian', 'Singaporean', 'Indonesian', 'Other'],
    'insurance_extra_titles_V3': ['Trip cover', 'Medical cover', 'Baggage cover'],
    'insurance_extra_subtitles_V3': ['For delays and cancellations', 'For accidents on the trip', 'For lost luggage'],
    'red_hotel_reviews_titles': ['All reviews', 'Positive', 'Critical'],
    'time_slots': ['Morning', 'Afternoon', 'Evening', 'Night'],
    'xp_addnl_details_voucher_type': ['Adult', 'Child', 'Senior'],
    'xp_gender_title': ['Mr', 'Ms', 'Mrs'],
    'xp_srp_sort_names': ['Popularity', 'Near me', 'Price low to high', 'Price high to low', 'Rating'],   # (SearchHelper.getSortValue's order)
    'com_google_android_gms_fonts_certs_dev': [],
    'com_google_android_gms_fonts_certs_prod': [],
}

STRINGS = {  # strings that are settings or keys rather than text
    'app_name': 'Bus tickets', 'pref_key_country': 'pref_key_country',
    'pref_key_language': 'pref_key_language', 'pref_key_currency': 'pref_key_currency',
    'preference_file_key': 'app_preferences', 'LANGUAGE_KEY': 'language',
    'default_font_name': 'sans-serif',
    'xp_srp_amt_text': '\u20b9%s', 'xp_srp_you_pay': 'You pay %s',   # an activity's price (the deal and search cards format them)
    # the help tab's WhatsApp chat: the first message it writes
    'whatsapp_content': 'Hi, I need help with my booking',
    # the auto rides' Namma Yatri consent (AutoSplashScreen): "By continuing you accept its Terms of use and Privacy policy"
    'ny_tnc': 'By continuing you accept Namma Yatri\'s', 'ny_terms_of_use': 'Terms of use', 'ny_privacy_policy': 'Privacy policy',
    'and': 'and', 'go_back_lower': 'Go back',
    'hotel_not_found_error': 'No hotels match these filters',   # the hotel filters' apply with nothing left
    'text_order_id_key': 'ourl=',   # the hotel payment's end URL (HotelPaymentPresenter's SURL): the order follows it
    # the hotel guest details: the e-mail check; the terms line, whose link the screen starts at character 40
    'enter_valid_email_error': 'Enter a valid email ID',
    'by_clicking_agree_to_terms_condition': 'By tapping proceed to payment, I accept Terms and conditions',
    # the payment screen's link-a-wallet sheet; the scratch cards screen's load failure; the loyalty pass's expiry
    'link_your_wallet_to_enabled_faster_and_secure_transaction': 'Link your %1$s wallet for faster, secure payments',
    'activation_fails_v2': 'If linking fails', 'ensure_instruction_v2': 'Make sure this number is registered with %1$s',
    'contact_instruction_v2': 'Contact %1$s support for help', 'scratch_card_error': 'Could not load your scratch cards',
    'validityUpto': 'Valid till',
    # the passenger screen's travel protection plan card: its price
    'travel_protection_txt_cust_info': 'Protect your trip for %1$s',
    # the passenger screen's insurance card: its choices, and the ages it covers ("... 5 to 70 years of age")
    'yes_secure_insurance_India': 'Yes, insure my trip', 'no_secure_insurance_India': 'No, I will travel uninsured',
    'insurance_age_limit': 'Insurance covers passengers from', 'to_lower_case': 'to', 'years_of_age': 'years of age',
    # live bus tracking: the bus card (seats, the call button) and the boarding and dropping point cards
    'passenger_seat_no_lt': 'Seats', 'bus_lt': 'Call bus', 'boarding_point_msg_lt': 'Boarding point',
    'drop_point_title_lt': 'Dropping point',
    # rating the tracking: the trip it rates and the question each emoji asks
    'template_for_your_trip': 'Your trip from %1$s to %2$s', 'template_on': 'on %1$s',
    'vehicle_tracking_feedback_question_bad': 'What went wrong?', 'vehicle_tracking_feedback_question_okay': 'What could be better?',
    'vehicle_tracking_feedback_question_good': 'What did you like?',
    # the payment status check, for an order the server has not confirmed as paid
    'we_are_not_able_to_confir_your_payment_status': 'We are not able to confirm your payment status',
    # the bank transfer and store vouchers (OfflineVoucherDetailsActivity): the time left to pay
    'complete_your_payment_in_s': 'Complete your payment in %1$s',
    # a store voucher (Indomaret etc.): its code and amount, named for the store
    's_payment_code': '%1$s payment code', 's_amount_to_be_paid': 'Amount to be paid at %1$s',
    # the payment screen's pay-at-bus sheet
    'pay_bus': 'Pay at bus', 'pab_instruction': 'Your seat is reserved now; pay the fare to the bus staff when you board',
    'pab_privacy_policy': 'Your name and phone number are shared with the bus operator',
    # the payment screen's exit sheet: leaving the booking (its seats are released)
    'payment_exit_dialog_secondary_cta_bus': 'Leave booking',
    # account settings: signing out, deleting the account (the date it goes), and why it can't go yet (wallet amount)
    'delete_card_desc': 'It will no longer be offered when you pay',
    'gstin_text': 'GSTIN', 'invalid_gstin_text': 'GST invoices carry this GSTIN: check that it is yours',
    'gst_address_error': 'Enter your business address',
    'confirm_logout_text': 'Log out?', 'confirm_logout_desc': 'You will need to log in again to see your trips and offers',
    'delete_account_info1': 'Your trips, travellers and saved payment methods are removed',
    'delete_account_info2': 'Your wallet balance and offers are lost', 'delete_account_info3': 'You can log in again before the account is deleted to keep it',
    'delete_account_info_text': 'Your account will be deleted on %1$s', 'alert_dialog_title': 'This can not be undone',
    'account_confirm_deletion_text': 'Are you sure you want to delete?', 'account_deletion_failure_title': 'Your account can not be deleted yet',
    'account_deletion_failure_text1': '%1$s left in your wallet',
    # saved passengers and their form
    'copax_title': 'Saved passengers', 'pax_personal_details': 'Personal details', 'pax_personal_dob_hint': 'Date of birth',
    'pax_date_err': 'Enter a valid date of birth',
    # the passenger details add-ons: the boarding pass row (the served text, then the price)
    'bparding_pass_txt_addons': '%1$s %2$s',
    # onboarding pages: the served offer of the app's language, the app's country
    'onboarding_offer_desc_cashback_new': 'Get %1$s cashback on your first booking',
    'idn_page_three_msg': 'Book bus tickets across %1$s',
    'sgp_page_five_msg_new': 'Cashback on your bus bookings', 'sgp_page_five_msg': 'Cashback on your first booking',
    # the bookings tab (time_diff_days also gets a date text, so %1$s)
    'time_diff_today': 'Updated today at %1$s', 'time_diff_days': 'Updated %1$s days ago',
    'time_diff_years': 'Updated over a year ago', 'desktop_sync_sucess_msg': 'Your trips are up to date',
    # the promos tab's offer cards (spoken): business unit, title, end date, code
    'offer_card_description': '%1$s offer: %2$s, valid till %3$s, code %4$s',
    # the home's upcoming trip card (spoken): date, time, from, to
    'upcoming_trip_description': 'Upcoming trip on %1$s at %2$s from %3$s to %4$s',
    # a trip-rewards streak card's footer: trips still to make, the streak's end date
    'card_footer_InProgress': '%1$s more trips by %2$s for a free ticket',
    'card_footer_Completing': '%1$s more trip by %2$s for a free ticket',
    'card_footer_Qualified': 'Unlock trip rewards with %1$s',
    # the home's resume-booking card: its title (one or more unfinished bookings) and the card's action
    'rubi_complete_booking': 'Complete your booking', 'rubi_complete_bookings': 'Complete your bookings',
    # the wallet screen: its title, and the offer cash nearest its expiry (amount, date)
    'dfm_title_wallet': 'Wallet', 'wallet_offer_expiry_text': '%1$s expires on %2$s',
    # refer and earn: the code's copy action, the history tab, a referral row (date, what the friend did), how it works
    'copy_dbt': 'Tap to copy', 'referral_refer_history_title': 'Referral history',
    'referral_refer_history_title_v2': 'Referral history', 'ref_history_text': '%1$s · %2$s',
    're_how_it_works': 'How it works', 're_share_code_title': 'Share your code',
    're_share_code_desc': 'Send your referral code to your friends', 're_download_title': 'Your friend books',
    're_download_desc': 'Your friend signs up with your code and books a bus ticket',
    're_rewarded_title': 'You are rewarded', 're_rewarded_desc': 'Your reward is added to your wallet',
    'ref_total_rewards': 'Total rewards', 'ticket_pending': 'Pending',
    'uh_oh_error_text': 'Uh oh!',
    # the trip rating screen: submit before any star is given
    'rating_error_prompt': 'Please rate your trip before you submit',
    # the rest stop feedback: submit before any question is answered
    'feedback_not_provided': 'Please answer a question before you submit',
    'zero_trips_desc': 'You have no %1$s trips', 'trips_type_past': 'past',
    'booking_history_completed': 'Completed', 'booking_history_cancelled': 'Cancelled',
    'ticket_status_confirmed': 'Confirmed', 'bp_info': 'Boarding at %1$s',
    'scroll_hint': 'Scroll down for past trips', 'login_booking': 'Log in to see your bookings',
    'my_trips_server_error': 'Could not load your trips, try again later',
    'overflow_customer_support': 'Customer support', 'overflow_call_support': 'Call customer care',
    'overflow_feedback_parent': 'Feedback',
    'about_redbus_text': 'About us', 'about_us_share_with_friends': 'Share with friends',
    'about_us_redbus_history': 'Book bus tickets across the country in a few taps: pick your seat, pay and travel.',
    'terms_and_conds': 'Terms and conditions',
    # bus search: the home's bus header lines, the results' duration (6h 30m), seats and bus counts
    'sub_text1': 'Book bus tickets across the country', 'sub_text2': 'Compare buses, fares and seats',
    'hours_symbol': 'h', 'mins_symbol': 'm', 'seats_left': 'seats left', 'text_bus_count_capitalize': '%1$s Buses',
    'text_camel_sort': 'Sort', 'text_bus_type': 'Bus type', 'text_with_mid_space': '%1$s %2$s',   # (two values with a space between)
    # the home's promotions; the open ticket's routes ("Bangalore to Chennai", from the user's city) and its price after a label
    'whats_new': "What's new", 'header_title_format': '%1$s to %2$s', 'exact_route': 'Routes from %1$s', 'other_route': 'Other routes',
    'text_format_without_space': '%1$s%2$s',
    # the seat screen's bus details: rest stop halt, cancellation charges (charge, percentage), reviews
    'rs_stoppage_time': 'Stops for %1$s min', 'canc_charges': 'Cancellation charges', 'canc_charge_with_percentage': '%1$s (%2$s)',
    'view_all_reviews': 'View all %1$s reviews', 'count_trips': '%1$s trips',
    # the results' filter sheet: its groups and the departure-time frames (the stand-in's frames)
    'filter_dept_time': 'Departure time', 'filter_boarding_point': 'Boarding points', 'filter_dropping_point': 'Dropping points',
    'time_frame1_24hr': '06:00 - 12:00', 'time_frame2_24hr': '12:00 - 18:00', 'time_frame3_24hr': '18:00 - 24:00', 'time_frame4_24hr': '00:00 - 06:00',
    'srp_sort_price': 'Price - low to high', 'sort_bus_rated': 'Best rated first', 'sort_early_dept': 'Early departure', 'sort_late_dept': 'Late departure',
    'oops_subTitle': 'There are no buses for this search', 'oops_with_filter': 'No bus matches the filters you chose',
    'oops_Title': 'No buses found', 'oops_subTitle_no_broad_match_found': 'No buses run from %1$s to %2$s on this day',
    # a route without buses: the results' notify-me row (WhatsApp) and the sheet confirming the registration
    'whatsapp_notify_oops_title': 'No buses on this route yet', 'notify_me_on_whatsapp': 'Notify me on WhatsApp',
    'whatsapp_notify_subtitle': 'Get a WhatsApp message when buses run on this route',
    'oops_msg_txt': 'We will let you know when buses run on this route',
    # notify me's own screens: the thank-you (contacts, route), the OTP check, the title
    'receive_update': 'We will tell %1$s when buses run on %2$s', 'enter_a_valid_otp_message': 'Enter a valid OTP',
    'notify_thank_you': 'Thank you',
    # the results' return-trip sheet of a state transport operator
    'ksrtc_exclusive_options': 'State transport options', 'rtc_return_date_optional': 'Book the return trip too (optional)',
    'rtc_return_date_text': 'Return date', 'if_opted_single_lady_quota_seats': 'Seats kept for women travelling alone',
    'template_years': '%1$s years',   # a passenger's age
    # the passenger details form: a field whose value its rule rejects (the field's label), a gender not chosen
    'is_not_valid': '%1$s is not valid', 'select_radio_error': 'Please select one',
    # refund accounts (NEFT): a saved account's labels, the form's button, what saving says
    'acc_holder_name': 'Account holder name', 'acc_num': 'Account number', 'save_bank_det': 'Save bank details',
    'acc_added': 'Account added', 'no_acc_added': 'No bank account added yet',
    'no_acc_added_desc': 'Add a bank account to get refunds by NEFT',
    # the auto rides' home (the AUTO tab) and the cancellation sheet with the served reasons to choose from
    'rides_label': 'Auto rides', 'home_header': 'Autos and cabs at fares the drivers set',
    'enable_location_nudge_text': 'Turn on location to find rides near you',
    'cancel_title': 'Cancel your ride?', 'cancel_subtitle': 'Tell us why you are cancelling',
    # bus hire's quote cards: the code puts the count or the bus type right before these
    'single_quote_bh': '\\u0020quote', 'multiple_quotes_bh': '\\u0020quotes', 'people_bh': '\\u0020people',
    'vehicle_bh': '\\u0020vehicle',
    'rupee_bh': '₹',   # the currency sign the code puts before an amount (and before a fare's "%d/km" pattern)
    'rupee': '₹',   # (the same, where the code names it rupee)
    'adult_cout': 'Adults:\\u0020', 'children_count': 'Children:\\u0020',   # a voucher summary's counts (the count follows)
    # the store voucher (Indomaret, Alfamart): its labels, the how-to-pay steps, the help line (the voucher id), the trip line
    'bank_details_indomaret': 'Indomaret payment code', 'amount_to_transfer_indomaret': 'Amount to pay at Indomaret',
    'hurray_there_is_no_additional_fees_at_indomaret': 'No additional fees at Indomaret',
    'indomaret_step_1': 'Go to the nearest Indomaret store', 'indomaret_step_2': 'Tell the cashier you want to pay for your ticket',
    'indomaret_step_3': 'Show the payment code and pay the amount', 'indomaret_step_4': 'Keep the receipt: your ticket is sent once the payment is confirmed',
    'bank_details_alfamart': 'Alfamart payment code', 'amount_to_transfer_alfamart': 'Amount to pay at Alfamart',
    'hurray_there_is_no_additional_fees_at_alfamart': 'No additional fees at Alfamart',
    'alfa_step_1': 'Go to the nearest Alfamart or Alfamidi store', 'alfa_step_2': 'Show the payment code to the cashier',
    'alfa_step_3': 'Pay the amount and keep the receipt',
    'voucher_help_text': 'Questions about voucher %1$s? Call us', 'source_destination_date': '%1$s to %2$s, %3$s',
    'persons_bh': 'Persons', 'pay_only_partial_amount_to_confirm': 'Pay only %1$s %2$s to confirm',
    'rupee_with_space': '₹\\u0020', 'invalid_card_number_toast': 'Please enter a valid card number',
    'pickup_text_bh': 'Pickup',   # the trip form's pickup field
    # bus hire's Safety+: the home's cards, the details' opening line (the code bolds characters 6 to 12: safety) and measures
    'masks_worn_by_all_the_staff_bus_hire': 'Masks worn by all the staff', 'deep_cleaning_of_vehicles_bus_hire': 'Deep cleaning of vehicles',
    'no_blankets_or_linen_provided_bus_hire': 'No blankets or linen provided',
    'hand_sanitizers_in_all_vehicles_bus_hire': 'Hand sanitizers in all vehicles',
    'mandatory_staff_body_temperature_checks_bus_hire': 'Mandatory staff body temperature checks',
    'we_at_redbus_value_the_safety_and_well_being_of_our_customers': 'Here, safety and the well-being of our customers come first',
    'all_our_vehicles_are_deep_cleaaned_bh': 'All our vehicles are deep cleaned',
    'we_are_equipping_all_our_vehicleswith_sanitizers': 'We are equipping all our vehicles with sanitizers',
    'vehicle_personnels_aresubjected_to_temperature_check_before_every_trip_bh': 'The vehicle staff get a temperature check before every trip',
    'passengers_are_advised_no_to_travel_if_they_are_unwell_bh': 'Passengers are advised not to travel if they are unwell',
    # the reschedule calendar: the days the served policy allows (one day, or from - to)
    'reschedule_heading': 'Pick a new date of journey',
    'reschedule_charges': 'The new bus adds its reschedule charge; what you paid counts toward its fare',
    'reschedule_instruction_for': 'This trip can be moved to %1$s only',
    'reschedule_instruction_from_to': 'This trip can be moved to a day from %1$s to %2$s',
    # the trip screen's banner for a ticket that can be rescheduled (just booked, or upcoming)
    'reschedule_msg_on_bus_buddy_payment_confirmed': 'Plans may change: you can reschedule this trip from your bookings',
    'reschedule_msg_on_bus_buddy_upcomming': 'Plans changed? Reschedule this trip from your bookings',
    'hotel_save_rupees': 'Save',   # a hotel tile's saving: the code puts the amount after it
    'date_change_charges': '%1$s (%2$s)',   # a charge and its share of the fare: the code bolds the charge at its start
    # the seat screen: the bus photos' count (the code puts the count right before these), the route line, the seat
    # recheck's wait, the fare breakup's fee, a short route bus's arrival (minutes; hours and minutes), a reschedule's
    # seats, the seats a failed gender check leaves, a bus without points, a last-minute bus's next boarding point
    'image': '\\u0020Image', 'imagess': '\\u0020Images', 'text_with_mid_separation': '%1$s - %2$s',
    'seat_recheck': 'Checking seat availability', 'service_fee_updated': 'Service fee',
    'seat_not_available_error': 'The seats you chose are no longer available', 'select_seat_accordingly': 'Please choose other seats',
    'text_bus_arriving_in': 'Bus arriving in %1$s min', 'text_bus_arriving_in_hr_n_min': 'Bus arriving in %1$s h %2$s min',
    'reschedule_error_seats': 'Choose as many seats as there are passengers on your ticket',
    'seat_selection_change_seat_layout': 'Please choose from these seats: %1$s',
    'bpdp_empty': 'This bus has no boarding or dropping points to choose from', 'lmb_upcoming_seat': 'Next boarding point:\\u0020',
    # the boarding and dropping points (BpDpSelectionActivity): the row that opens the map to find the nearest point,
    # what proceeding without a point says, the pickup address field, an in-transit bus's start
    'text_help_boarding_point': 'Find the boarding point nearest you',
    'text_help_dropping_point': 'Find the dropping point nearest your destination',
    'bp_dp_select': 'Please select a boarding and a dropping point', 'select_boarding': 'Please select a boarding point',
    'select_dropping': 'Please select a dropping point', 'minimum_10_characters_left': 'Enter at least 10 characters',
    'pickup_hint': 'Enter your pickup address', 'drop_hint': 'Enter your drop address', 'bus_depart_from': 'This bus departs from %1$s',
    # passenger details (CustInfoView): the terms line (its two links are found in it), an add-on's sign-in row, the
    # state transport's age rules, a repeated ID, the terms check, the bus's cancel and reschedule policy, a short
    # route bus's arrival (minutes, seconds)
    'booking_terms_condition': 'By proceeding, I agree to the Terms and conditions and Privacy policy',
    'termscond': 'Terms and conditions', 'privacypolicy': 'Privacy policy', 'login_to_optin': 'Log in to opt in to %1$s',
    'passenger_above_msg': 'Passengers must be at least %1$s years old',
    'one_passenger_msg': 'At least one passenger must be %1$s years or older',
    'first_passenger_msg': 'The first passenger must be %1$s years or older',
    'all_passenger_msg': 'All passengers must be at least %1$s years old',
    'error_same_id_no': 'Each passenger needs a different ID number',
    'tnc_acceptance_message': 'Please accept the terms and conditions to continue',
    'tnc_acceptance_message_2': 'Please accept the terms and conditions to continue',
    'refund_txt': 'Refundable', 'non_refund_txt': 'Non-refundable', 'reschedulable_txt': 'Reschedulable',
    'non_reschedulable_txt': 'Not reschedulable', 'text_short_routes_payment_timer': 'Bus arrives in %1$s min %2$s sec',
    'min': '%1$sm', 'hour': '%1$sh', 'hr_mins': '%1$sh %2$sm',   # a journey's duration (as the code's own fallback writes it)
    # the payment screen: the coupon section, the trust markers (India's; Indonesia's), the failed hold's button, the
    # wallet and add-on lines, the applied offer's texts, the pay-at-bus sheet, the exit sheet, the session's timeout
    'coupon_code_payment_title': 'Have a coupon code?', 'trust_marker_1': 'Secure payments', 'trust_marker_2': 'No hidden charges',
    'trust_marker_3': 'Trusted by millions of travellers', 'trust_marker_secure_payment': 'Secure payments',
    'trust_marker_hidden_charge': 'No hidden charges', 'trust_marker_trusted_by': 'Trusted by millions of travellers',
    'screen_choose_seat': 'Choose seats', 'redbus_wallet_view_text': 'Wallet', 'wallet_amt_used': 'Wallet amount used',
    't_and_c_short': 'T&C', 'add_ons_selected': '%1$s add-ons selected', 'saved_template': 'You saved %1$s',
    'cashback_template': '%1$s cashback', 'deal_applied': '%1$s applied', 'on_ticket': 'on this ticket',
    'txt_can_not_combine': '%1$s can not be combined with', 'apply_offer_payment': 'Apply offer',
    'dont_go_back': "Don't go back yet", 'go_back_desc': 'If you leave now, the seats you chose are released',
    'booking_session_expires': 'Your booking session has expired',
    # the ticket screen (OldVelreNiaActivity): its title and subtitle from My trips, after booking; the resend wait
    'bus_buddy_tittle': 'Your trip', 'bus_buddy_subtittle': 'Ticket and trip details',
    'title_activity_confirm_booking_screen': 'Booking confirmed', 'can_resend': 'You can resend in %1$s',
    'text_you_won_scratch_card': 'You won a scratch card',
    # home: the upcoming trip's tag (the days left; tomorrow has its own), the search widget, recent searches, offers,
    # what's new (spoken), the rating card's fallbacks, the wallet card (amount, date; days and hours left)
    'days_to_go_text': 'Days to go: %1$s', 'date_of_onward': 'Date of journey', 'date_of_return_optional': 'Return date (optional)',
    'booking_women': 'Booking for women', 'booking_women_enabled': 'Booking for women is on',
    'booking_women_disabled': 'Booking for women is off', 'rubi_recent_search': 'Recent searches',
    'recent_search_description': 'Recent search from %1$s to %2$s on %3$s', 'promo_operator_count': '%1$s operators',
    'rubi_offers': 'Offers', 'rubi_view_all': 'View all', 'rubi_get_best_deals_with_great_offers': 'Get the best deals with great offers',
    'whats_new_': "What's new", 'whats_new_card_description': "What's new: %1$s",
    'rating_card_header': 'Rate your trip', 'rating_card_title': 'How was your trip?',
    'rating_card_subtitle': 'Tell us how your last trip went', 'rating_card_btntext': 'Rate now',
    # the ticket's NPS sheet: its question (the app's name in between), the rating slider's two ends, its submit
    'nps_title_msg': 'How likely are you to recommend', 'nps_subtitle_msg': 'to a friend?',
    'nps_txt_msg1': 'Not likely', 'nps_txt_msg2': 'Very likely', 'nps_btn_txt': 'Submit rating',
    'you_have_wallet': 'You have %1$s in your wallet', 'wallets_msg': 'Use %1$s on your next booking',
    'wallet_expiry_heading': '%1$s expires on %2$s', 'wallet_expiry_msg': 'Use it before %1$s', 'wallet_expiry': '%1$sd %2$sh left',
    # bus results: a section's route and bus count (nearby places), the time slots chosen, the departure times (12-hour),
    # a bus's start or via places (the code puts them right after), the seats left of all
    'from_to_text': '%1$s to %2$s', 'bus_from_points': '%1$s bus', 'buses_from_points': '%1$s buses',
    'showing_buses_for_slot': 'Showing buses for %1$s', 'showing_buses_for_slots': 'Showing buses for %1$s and %2$s',
    'time_frame1': '6 AM - 12 PM', 'time_frame2': '12 PM - 6 PM', 'time_frame3': '6 PM - 12 AM', 'time_frame4': '12 AM - 6 AM',
    'starts_at': 'Starts at\\u0020', 'via_route': 'Via\\u0020', 'total_available_seats': '%1$s of %2$s seats left',
    # the bus details sheet's point tabs (the code passes no count)
    'tab_bp': 'Boarding points', 'tab_dp': 'Dropping points',
    # things to do: the customer's name after the title, the phone after its country code
    'xp_details_full_name': '%1$s %2$s', 'xp_custinfo_phone_fmt': '%1$s %2$s',
    # a package's nights (the count first), the legacy results' 12-hour times, the car-pool profile's incomplete status
    'night': '%1$s Night', 'nights': '%1$s Nights', 'text_upper_am': 'AM', 'text_upper_pm': 'PM',
    'text_title_incomplete': 'Profile incomplete', 'text_subtitle_incomplete': 'Add your details to offer or find rides',
    # texts that read as their names: the ticket's point cards (the bus's time follows the label), its
    # phone instruction card (the number below), the co-passengers' WhatsApp row, the wake-up call (the number)
    'bus_arrives_at_simple': 'Bus arrives at', 'live_tracking_bus_reaches_at': 'Bus reaches at',
    'call_boarding_point_caps_2': 'CALL BOARDING POINT', 'bus_extra_text': 'Live tracking and trip updates are sent to this number',
    'bus_extra_text_without_gps': 'Trip updates are sent to this number', 'send_booking_details_all': 'Send booking details to all passengers',
    'wake_up_msg': 'Wake-up call', 'wake_up_call_msg': 'We will call %1$s to wake you before your stop',
    'title_activity_ticket_details_screen': 'Ticket details', 'upcomingtrips': 'Upcoming trips', 'invalid_tin': 'Invalid ticket number',
    'please_wait_cancellation_progress': 'Please wait, your ticket is being cancelled',
    # the seat screen: its detail tabs (the old sheet's too), the seat legend, the proceed button before points are chosen
    'seat_layout_tab_amenities': 'Amenities', 'seat_layout_tab_reviews': 'Reviews', 'cancellation_policy_tab': 'Cancellation policy',
    'tab_rest_stops': 'Rest stops', 'tab_safety': 'Safety', 'tab_why_book_this_bus': 'Why book this bus',
    'tab_bp_and_dp': 'Boarding and dropping points', 'tab_route': 'Route', 'tab_rest_stop_display': 'Rest stops',
    'tab_bus_facilities': 'Bus facilities', 'tab_ratings_and_review': 'Ratings and reviews', 'tab_booking_policy': 'Booking policies',
    'seat_type_seater_available_female': 'Available only for female passengers',
    'seat_type_seater_unavailable_female': 'Booked by female passengers',
    'seat_type_seater_available_male': 'Available only for male passengers',
    'select_bp_dp_points_text': 'Select boarding and dropping points', 'didnt_like': "Didn't like",
    'cheaper_terminal_banner_txt': 'Cheaper than at the bus terminal', 'sub_text': 'Book bus tickets across the country',
    # the open ticket's route (the destination follows), the passenger form (name check, train and state fields)
    'open_ticket_with_src': '%1$s to', 'pax_name_err': 'Enter a valid name', 'pax_rails_title': 'Train preferences',
    'pax_rails_berth': 'Berth preference', 'pax_rails_meal': 'Meal preference', 'pax_rails_seat': 'Seat preference',
    'state_of_res_hint': 'State of residence',
    # the bank transfer voucher; the trip rating sheet (one caller passes an empty name, so only the operator shows)
    'voucher_bank_transfer_details': 'Bank transfer details', 'voucher_reference_number': 'Reference number',
    'voucher_account_number': 'Account number', 'voucher_account_holder_name': 'Account holder name',
    'after_confirmation_message': 'Your ticket is sent once the payment is confirmed',
    'ugc_rate_trip': 'Rate your trip', 'how_was_your_trip_with_operator': 'How was your trip with %2$s?',
    # account, sign-in and notification preferences; the status tag of a cancelled trip; the wallet's history title
    'login_info_text': 'Log in to manage your trips and offers', 'dont_have_an_account_text': "Don't have an account?",
    'sign_avail_offers': 'Sign in to get offers', 'user_already_exist': 'An account with these details already exists',
    'otp_hint': 'Enter OTP', 'booking_info_txt': 'Updates about your bookings',
    'offer_promotion_info_text': 'News about offers and promotions', 'label_cancelled_status': 'Cancelled',
    'overflow_wallet': 'Wallet', 'title_payment_webview': 'Payment',
    # auto rides; the bus pass in the booking (total saving, offer percent); the home's loyalty pass card (rides left
    # of all, the saving); the survey's cashback (amount with its currency); the trip question's boarding point and time
    'booking_pref': 'Booking preferences', 'terms_conditions_auto': 'Terms and conditions',
    'inFunnelMsgHeader': 'Save %1$s with a bus pass', 'inFunnelMsg': 'Get %1$s off every trip with a bus pass',
    'rides_left': '%1$s of %2$s', 'loyalty_pass_footer': 'You saved %1$s with this pass',
    'safety_audit_toolbar_heading': 'Safety feedback',
    'safety_audit_question_fragment_subheading_noamount': 'Your trip from %1$s to %2$s on %3$s',
    'safety_audit_question_fragment_congrats_withCashback_towallet': 'Congrats! %1$s cashback is added to your wallet',
    'covid_money_feedback_wallet': '%1$s is added to your wallet', 'valid_cashback_msg_questionair_text': 'Answer all questions to get %1$s cashback',
    'boarding_details': 'Boarding at %1$s, %2$s', 'referrals_pending': 'Refer %1$s more friends to earn',
    # car pool: the home's greeting (the first name) and line, the tabs, shared distance, amounts, a top-up's ID
    'text_home_screen_title': 'Hi %1$s', 'text_home_screen_subtitle': 'Find or offer a ride',
    'invited_requested_text': 'Invited and requested', 'km_shared_with_value': '%1$s km shared',
    'rpool_rupee_with_value': '\u20b9%1$s', 'rpool_rupee_with_value_float': '\u20b9%1$s', 'transcation_id': 'Transaction ID %1$s',
    # hotels: a rival hotel's review count, distance (a caller writes on after it), star rating, a review tag's count,
    # the wallet's limit, a price
    'cars_driver_review': '%1$s reviews', 'text_kms_away': '%1$s km away\\u0020', 'text_hotel_start_rating_value': '%1$s star',
    'review_tag_with': '%1$s (%2$s)', 'hotel_wallet_max_usage': 'Use up to %1$s from your wallet', 'rupee_with_value_int': '\u20b9%1$s',
    # airport transfers' return date; things to do: sections, the rate plan's button, filters (dates, ratings, price and
    # time ranges), a card's rating, the price breakup's rows (type, count), the voucher count, a pass's expiry
    'round_trip_info': 'Return on %1$s',
    'xp_details_about': 'About', 'xp_details_address': 'Address', 'xp_details_highlights': 'Highlights', 'xp_details_deals': 'Deals',
    'xp_details_inclusions': 'Inclusions', 'xp_details_svc_provider': 'Service provider', 'xp_details_tips': 'Tips',
    'xp_rateplan_select': 'Select', 'xp_srp_filter_week': 'This week', 'xp_srp_filter_weekend': 'This weekend',
    'xp_srp_filter_rating': '%1$s stars', 'xp_srp_filter_rating_plus': '%1$s+ stars', 'xp_range_format': '%1$s - %2$s',
    'xp_srp_no_deals_with_filters': 'No deals match these filters', 'xp_srp_rating_amt': '%1$s/5',
    'xp_addnl_details_voucher_text': '%1$s x %2$s', 'xp_voucher_total_singular': '%1$s voucher',
    'xp_voucher_total_plural': '%1$s vouchers', 'xp_details_expiry_date': 'Valid till: %1$s',
    'rating_review_tab': 'Reviews', 'tnc_tab': 'Terms and conditions',   # a package's section tags (the terms also a link's words)
}
PLURALS = {'srp_bus_count': ('%1$s bus', '%1$s buses'),
           'reviews_count': ('review', 'reviews'),   # after a hotel's review count
           # account deletion refused: what the account still has (trips to come, open support tickets)
           'account_deletion_failure_text2': ('%1$s trip still to come', '%1$s trips still to come'),
           'account_deletion_failure_text3': ('%1$s open support ticket', '%1$s open support tickets'),
           'note_partial_cancellable_seat': ('Seat %1$s cannot be cancelled', 'Seats %1$s cannot be cancelled'),
           'passenger_count': ('%1$s passenger', '%1$s passengers'),
           'text_passenger': ('%1$s passenger', '%1$s passengers'),
           # seats: booked on the payment screen and the ticket; a count's word (the code puts the count before it)
           'seat_count': ('%1$s seat', '%1$s seats'), 'seat_count_label': ('%1$s seat', '%1$s seats'),
           'text_seats': ('Seat', 'Seats'), 'tickets': ('ticket', 'tickets'), 'plurals_ride_text': ('ride', 'rides'),
           'ci_years_text': ('year', 'years')}  # plurals given their forms: (one, other) (a traveller's age: the code puts it before)
# Stand-in Firebase project options (the real ones come from a google-services.json the tree lacks):
# FirebaseApp needs an app id, an API key and a project to start; nothing here reaches a Firebase server.
FIREBASE_OPTIONS = {'google_app_id': '1:000000000000:android:0000000000000000', 'google_api_key': 'stand-in-api-key',
                    'project_id': 'stand-in-project', 'gcm_defaultSenderId': '000000000000',
                    # the build id the Crashlytics Gradle plugin writes; Crashlytics won't start without one
                    'com.google.firebase.crashlytics.mapping_file_id': '00000000000000000000000000000000'}
SECRET = re.compile(r'(secret|token|client_id|api_key|container_id|_key$)', re.I)

PALETTE = ['#1A73E8', '#D84E55', '#1E8E3E', '#F57C00', '#7B1FA2', '#00897B', '#5D4037', '#3949AB',
           '#C2185B', '#0097A7', '#689F38', '#455A64']
LIGHT = ['#E8F0FE', '#FCE8E6', '#E6F4EA', '#FEF3E0', '#F3E5F5', '#E0F2F1']
NAMED_COLORS = [('transparent', '#00000000'), ('white', '#FFFFFF'), ('black', '#1D1D1D'),
                ('charcoal', '#3E3E52'), ('grey', '#8E8E8E'), ('gray', '#8E8E8E'), ('silver', '#B0B0B0'),
                ('steel', '#7E8A9A'), ('platinum', '#E5E4E2'), ('red', '#D84E55'), ('scarlet', '#D63941'),
                ('rose', '#FAE5E5'), ('pink', '#E6006B'), ('plum', '#8E4585'), ('purple', '#7B1FA2'),
                ('lavender', '#FFF0F5'), ('navy', '#1A237E'), ('blue', '#1A73E8'), ('sky', '#4FC3F7'),
                ('teal', '#00897B'), ('sea', '#2E8B57'), ('green', '#1E8E3E'), ('mint', '#C8F7DC'),
                ('jungle', '#29AB87'), ('yellow', '#F9C74F'), ('orange', '#F57C00'), ('tangerine', '#FF9F1C'),
                ('peach', '#FFDAB9'), ('cream', '#FFFDD0'), ('almond', '#EFDECD'), ('brown', '#795548'),
                ('coffee', '#EEE8DF'), ('dusk', '#4E5481'), ('eerie', '#1B1B1B'), ('aqua', '#EDF4F4'),
                ('smoky', '#F5F5F5'), ('floral', '#FFFAF0')]
# colours the code gives shown texts though their names read as a card's, a background's or a pale tint: written as text
TEXT_COLORS = {'card_headings', 'gocars_auto_complete_bg', 'pale_grey', 'reschedule_bg', 'very_light_grey'}
TEXT_GREY = '#3E3E52'   # the dark grey written for texts (and for the strips the code writes white titles on)


def camel_snake(s):
    return re.sub(r'(?<=[a-z0-9])(?=[A-Z])|(?<=[A-Z])(?=[A-Z][a-z])', '_', s).lower()


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;').replace("'", "\\'").replace('"', '\\"')


def split_args(s):
    out, depth, cur = [], 0, ''
    for ch in s:
        if ch in '([{':
            depth += 1
        elif ch in ')]}':
            depth -= 1
        if ch == ',' and depth == 0:
            out.append(cur.strip())
            cur = ''
        else:
            cur += ch
    if cur.strip():
        out.append(cur.strip())
    return out


def call_args(t, open_paren):
    depth = 0
    for i in range(open_paren, len(t)):
        if t[i] == '(':
            depth += 1
        elif t[i] == ')':
            depth -= 1
            if depth == 0:
                return t[open_paren + 1:i]
    return ''


# ---------------------------------------------------------------- reading the code

def read_sources():
    files = {}
    for dp, ds, fs in os.walk(SRC):
        ds.sort()   # the same order on every checkout
        for f in sorted(fs):
            if f.endswith(('.kt', '.java')) and f != 'R.java':
                p = os.path.join(dp, f)
                files[os.path.relpath(p, SRC)] = open(p, encoding='utf-8', errors='replace').read()
    return files


IMPORT = re.compile(r'^import\s+(static\s+)?([\w.`]+)(?:\s+as\s+(\w+))?\s*;?\s*$', re.M)
QUALIFIED = re.compile(r'(?<![\w.`])((?:`?[a-z]\w*`?\.)+)R\.(\w+)\.(\w+)')


def package_of(t):
    m = re.search(r'^package\s+([\w.`]+)', t, re.M)
    return m.group(1).replace('`', '') if m else ''


RAW_REFS = collections.defaultdict(set)   # as r_refs, with the nested class names as written


def r_refs(files):
    """(type, name) -> set of R packages; per file: list of (type, name, start, end) and the text
    with every R reference rewritten to R.<type>.<name> (ids as R.id) for the pattern scans."""
    refs = collections.defaultdict(set)
    per_file = {}
    for rel, t in files.items():
        pkg = package_of(t)
        alias, type_alias = {}, {}
        for static, q, a in IMPORT.findall(t):
            parts = q.replace('`', '').split('.')
            if 'R' not in parts:
                continue
            i = len(parts) - 1 - parts[::-1].index('R')
            rpkg, rest = '.'.join(parts[:i]), parts[i + 1:]
            if not rest:
                alias[a or 'R'] = rpkg
            elif len(rest) == 1:
                type_alias[a or rest[0]] = (rpkg, rest[0])
        alias.setdefault('R', pkg)
        found = []
        body = IMPORT.sub(lambda m: ' ' * len(m.group(0)), t)
        for m in QUALIFIED.finditer(body):
            found.append((m.group(1).replace('`', '').rstrip('.'), m.group(2), m.group(3), m.start(), m.end()))
        taken = set(x[3] for x in found)
        rx = re.compile(r'(?<![\w.`])(%s)\.(\w+)\.(\w+)' % '|'.join(map(re.escape, alias)))
        for m in rx.finditer(body):
            if m.start() not in taken and not any(s <= m.start() < e for _, _, _, s, e in found):
                found.append((alias[m.group(1)], m.group(2), m.group(3), m.start(), m.end()))
        for k, (rpkg, ty) in type_alias.items():
            for m in re.finditer(r'(?<![\w.`])%s\.(\w+)\b' % re.escape(k), body):
                if not any(s <= m.start() < e for _, _, _, s, e in found):
                    found.append((rpkg, ty, m.group(1), m.start(), m.end()))
        found = [f for f in found if f[0] != 'android']
        found.sort(key=lambda f: f[3])
        out, last, items = [], 0, []
        for rpkg, ty, name, s, e in found:
            RAW_REFS[(ty, name)].add(rpkg)
            ty = 'id' if ty in ID_NAMES else ty
            refs[(ty, name)].add(rpkg)
            items.append((ty, name))
            out.append(t[last:s])
            out.append('R.%s.%s' % (ty, name))
            last = e
        out.append(t[last:])
        per_file[rel] = (items, ''.join(out))
    return refs, per_file


def first_commit_r(raw=False):
    """package -> {(type, name): value} of the R.java files in the tree."""
    out = {}
    for dp, ds, fs in os.walk(SRC):
        ds.sort()
        if 'R.java' not in fs:
            continue
        t = open(os.path.join(dp, 'R.java'), encoding='utf-8').read()
        entries, cur = {}, None
        for line in t.split('\n'):
            c = re.search(r'class (\w+)', line)
            if c:
                cur = c.group(1)
                continue
            for n, v in re.findall(r'\b(\w+)\s*=\s*(-?\d+|0x[0-9a-fA-F]+)\s*;', line):
                entries[('id' if cur in ID_NAMES and not raw else cur, n)] = int(v, 0) & 0xffffffff
        out[package_of(t)] = entries
    return out


def aar_resources():
    """Names the AARs handed to aapt define, by type."""
    import importlib.util
    spec = importlib.util.spec_from_file_location('prep', os.path.join(ROOT, 'tools/android-prep.py'))
    prep = importlib.util.module_from_spec(spec)
    spec.loader.exec_module(prep)
    names, pkgs = collections.defaultdict(set), set()
    if not os.path.isdir(AAR_DIR):
        sys.exit('target/aar/main is missing: run the build (or android-prep.py) once first')
    for a in sorted(os.listdir(AAR_DIR)):
        d = os.path.join(AAR_DIR, a)
        r = os.path.join(d, 'res')
        if not os.path.isdir(d) or prep.NO_RES.match(a):
            continue
        rtxt = os.path.join(d, 'R.txt')
        if (os.path.isdir(r) and os.listdir(r)) or (os.path.exists(rtxt) and os.path.getsize(rtxt)):
            pkgs.add(prep.aar_package(d))
        if not os.path.isdir(r):
            continue
        for sub in os.listdir(r):
            ty = sub.split('-')[0]
            for fn in os.listdir(os.path.join(r, sub)):
                p = os.path.join(r, sub, fn)
                if ty != 'values':
                    names[ty].add(fn.split('.')[0])
                    if fn.endswith('.xml'):
                        names['id'].update(re.findall(r'@\+id/(\w+)', open(p, encoding='utf-8', errors='replace').read()))
                    continue
                t = open(p, encoding='utf-8').read()
                for tag, n in re.findall(r'<(string|plurals|color|dimen|style|attr|bool|integer|string-array|integer-array|array|declare-styleable|fraction|drawable|item type="\w+")[^>]*?\bname="([^"]+)"', t):
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
                    if tag.startswith('item'):
                        tag = tag.split('"')[1]
                    if not n.startswith('android:'):
                        names[tag].add(n.replace('.', '_'))
                for sn, body in re.findall(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', t, re.S):
                    for an in re.findall(r'<attr name="([^"]+)"', body):
                        names['styleable'].add(sn + '_' + an.replace(':', '_'))
    return names, pkgs - {None}


# ---------------------------------------------------------------- view bindings

FRAMEWORK = {}   # simple name -> package, for the framework's view classes (read from android-all)
SIMPLE = collections.defaultdict(set)   # simple name -> the tree's classes of that name
ABSTRACT = {'android.view.ViewGroup': 'android.widget.FrameLayout', 'android.widget.CompoundButton': 'android.widget.CheckBox',
            'android.widget.Checkable': 'android.widget.CheckBox', 'android.widget.AbsListView': 'android.widget.ListView',
            'android.widget.AdapterView': 'android.widget.ListView', 'android.widget.AbsSpinner': 'android.widget.Spinner',
            'android.widget.AbsSeekBar': 'android.widget.SeekBar', 'android.widget.ViewAnimator': 'android.widget.ViewFlipper'}


def load_framework():
    import glob, zipfile
    jars = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))
    if jars:
        for n in zipfile.ZipFile(sorted(jars)[-1]).namelist():
            m = re.match(r'android/(widget|view|webkit)/(\w+)\.class$', n)
            if m:
                FRAMEWORK.setdefault(m.group(2), 'android.%s.' % m.group(1))


def resolve_type(simple, imports, pkg, classes):
    """Fully qualified name of a class named in a file."""
    simple = simple.strip()
    if '.' in simple and simple[0].islower():
        return ABSTRACT.get(simple, simple)
    head = simple.split('.')[0]
    if head in imports:
        fq = imports[head] + simple[len(head):]
    elif '%s.%s' % (pkg, head) in classes:
        fq = '%s.%s' % (pkg, simple)
    elif head in FRAMEWORK or not FRAMEWORK and head in ('View', 'ViewGroup', 'ViewStub'):
        fq = FRAMEWORK.get(head, 'android.view.') + simple
    elif len(SIMPLE.get(head, ())) == 1:
        fq = next(iter(SIMPLE[head])) + simple[len(head):]
    elif head in SIMPLE:
        fq = sorted(SIMPLE[head])[0] + simple[len(head):]
    else:
        fq = 'android.widget.' + simple if not FRAMEWORK else '%s.%s' % (pkg, simple)
    return ABSTRACT.get(fq, fq)


def tag_of(fqn):
    """The XML tag LayoutInflater needs for a class."""
    for p in ANDROID_PKGS:
        if fqn.startswith(p) and '.' not in fqn[len(p):]:
            return fqn[len(p):]
    parts = fqn.split('.')
    for i in range(len(parts) - 1, 0, -1):   # a class of the tree with classes nested in it
        if '.'.join(parts[:i]) in CLASSES:
            return 'view class="%s$%s"' % ('.'.join(parts[:i]), '$'.join(parts[i:]))
    return fqn


CLASSES = set()


def parse_binding(t, rel, by_value):
    """Root type, layout name, merge root, and the views (id, type, field) one binding reads."""
    t = re.sub(r'//[^\n]*', '', t)
    t = re.sub(r'/\*.*?\*/', '', t, flags=re.S)
    cls = re.search(r'class (\w+)\s+(?:implements\s+ViewBinding|extends\s+ViewDataBinding)', t).group(1)
    fields = dict((n, ty) for ty, n in re.findall(r'public\s+final\s+([\w.]+)\s+(\w+)\s*;', t))
    root = re.search(r'public\s+(?:@NonNull\s+)?([\w.]+)\s+getRoot\(\)', t)
    root = root.group(1) if root else 'View'
    root_field = re.search(r'getRoot\(\)\s*\{\s*return\s+(?:this\.)?(\w+)\s*;', t)
    root_field = root_field.group(1) if root_field else 'rootView'
    lay = re.search(r'inflate(?:Internal)?\(\s*(?:inflater,\s*)?R\.layout\.(\w+)', t) or re.search(r'R\.layout\.(\w+)', t)
    layout = lay.group(1) if lay else None
    if not layout:
        m = re.search(r'inflate\(\s*(-?\d+)', t)
        layout = by_value.get(int(m.group(1)) & 0xffffffff) if m else None
    layout = layout or camel_snake(cls[:-7])
    merge = bool(re.search(r'inflate\(\s*[\w.]+\s*,\s*parent\s*\)', t)) or 'NullPointerException("parent")' in t

    def id_name(x):
        x = x.strip()
        m = re.match(r'(?:[\w.]*\.)?(?:%s)\.(\w+)$' % '|'.join(ID_NAMES), x)
        if m:
            return m.group(1)
        if re.match(r'-?\d+$', x):
            return by_value.get(int(x) & 0xffffffff)
        return None

    # constructor parameter -> field, so locals named otherwise (decompiled "title2") map back
    param_field, params = {}, []
    cm = re.search(r'(?:public|private)\s+%s\s*\(' % cls, t)
    if cm:
        params = [x.split()[-1] for x in split_args(call_args(t, cm.end() - 1))]
        for f, p in re.findall(r'this\.(\w+)\s*=\s*(\w+)\s*;', t[cm.end():t.find('}', cm.end())]):
            param_field[p] = f
    bm = re.search(r'static\s+\w+\s+bind\(\s*(?:@NonNull\s+)?(?:final\s+)?View\s+(\w+)\s*\)', t)
    views, root_ids = [], []
    if bm and 'extends ViewDataBinding' not in t:
        body = t[bm.end():]
        roots = set(re.findall(r'\s\w+\s*\(\s*(?:@NonNull\s+)?(?:final\s+)?View\s+(\w+)\s*\)', t[bm.start():]))
        for _ in range(2):
            roots |= set(a for a, b in re.findall(r'View\s+(\w+)\s*=\s*(\w+)\s*;', body) if b in roots)
        var_field = {}
        nm = re.search(r'new\s+%s\s*\(' % cls, body)
        if nm and params:
            for a, p in zip(split_args(call_args(body, nm.end() - 1)), params):
                a = re.sub(r'^\(\s*[\w.]+\s*\)\s*', '', a)
                if p in param_field:
                    if a in roots:
                        root_ids.append(param_field[p])
                    else:
                        var_field[a] = param_field[p]
        found, cur, includes, id_vars = [], None, {}, {}
        for st in re.split(r'[;{}]', body):
            st = ' '.join(st.split())
            m = re.match(r'^(?:int )?(\w+) = (\S+)$', st)
            if m and not m.group(2).isidentifier() and id_name(m.group(2)):
                id_vars[m.group(1)] = cur = id_name(m.group(2))
                continue
            m = re.match(r'^(?:final )?([\w.]+) (\w+) = (.*)$', st)
            fm = m and re.search(r'(?:findChildViewById|findViewById)\s*\(', m.group(3))
            if fm:
                a = split_args(call_args(m.group(3), fm.end() - 1))
                last = a[-1] if a else ''
                found.append((id_vars[last] if last in id_vars else (cur if last == 'id' else id_name(last)), m.group(2)))
                continue
            m = re.match(r'^(?:final )?[\w.]+ (\w+) = \( ?[\w.]+ ?\) ?(\w+)$', st)
            if m and m.group(2) in roots:
                root_ids.append(m.group(1))
                continue
            m = re.match(r'^(?:final )?\w+Binding (\w+) = (?:[\w.]+\.)?(\w+Binding)\.bind\( ?(\w+) ?\)$', st)
            if m:
                includes[m.group(3)] = (m.group(2), m.group(1))
        for idn, var in found:
            base = re.sub(r'\d+$', '', var)
            field = var_field.get(var) or (var if var in fields else base if base in fields else None)
            if var in includes:
                field = var_field.get(includes[var][1]) or field
                ty = includes[var][0]
            else:
                ty = fields.get(field, 'View')
            views.append([idn, ty, field or var])
        # lookups written inline, e.g. (v = findChildViewById(root, (i = R.id.x))) != null
        seen = {v[2] for v in views} | {var_field.get(r, r) for r in root_ids} | {root_field}
        used = {v[0] for v in views}
        left = [m for m in re.findall(r'(?:R\.)?(?:%s)\.(\w+)' % '|'.join(ID_NAMES), body) if m not in used]
        for n, ty in fields.items():
            if n not in seen:
                c = [i for i in left if i.replace('_', '').lower() == n.lower()]
                if c:
                    views.append([c[0], ty, n])
        root_ids = [var_field.get(r, r) for r in root_ids]
    else:   # data binding classes: one view per field
        views = [[None, ty, n] for n, ty in fields.items() if n != root_field]
    root_ids = [r for r in root_ids if r != root_field]
    return dict(cls=cls, root=root, layout=layout, merge=merge, views=views,
                root_id=root_ids[0] if root_ids else None)


# ---------------------------------------------------------------- views the other code looks up

TYPE_PATTERNS = [  # (regex, id group, type group) over text with R references normalized
    (r'\w+<([\w.]+)\??>\(\s*R\.id\.(\w+)\s*\)(?!\s*as\??\s)', 2, 1),   # (a cast after it names the type)
    (r'\(\s*((?!R\.)[A-Z][\w.]*)\s*\)\s*\(?(?:[\w.]|\(\))*?(?:(?:findViewById|findRequiredView\w*)\(\s*R\.id\.\w+\s*\)\s*\.\s*)*'
     r'(?:findViewById|findRequiredView\w*)\(\s*R\.id\.(\w+)\s*\)', 2, 1),
    (r'findViewById(?:<View>)?\(\s*R\.id\.(\w+)\s*\)\s*as\??\s+([\w.]+)', 1, 2),
    (r'R\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*([\w.]+)\.class', 1, 2),
    (r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:@\w+\s*)*(?:(?:public|protected|private|internal)\s+)?(?:lateinit\s+var\s+\w+\s*:\s*([\w.]+)|([\w.]+)\s+\w+\s*;)', 1, (2, 3)),
    (r'(?<![\w.])([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)\s*\)', 2, 1),
    (r'(?:val|var)\s+\w+\s*:\s*([\w.]+)\??\s*=\s*[\w.()]*?findViewById\(\s*R\.id\.(\w+)', 2, 1),
]
CONTAINER = re.compile(r'(?:findFragmentById\s*\(|\.(?:add|replace)\s*\(|\b(?:add|replace)Fragment\w*\([^;]{0,80}?(?<![\w.]))\s*R\.id\.(\w+)\s*[,)]')   # fragment containers
CONTAINER_VAL = re.compile(r'(?:\bval\s+\w*[cC]ontainer\w*\s*(?::\s*Int\s*)?=|\bfun\s+\w*[cC]ontainer\w*\s*\(\s*\)\s*:\s*Int\s*\{\s*return)\s*R\.id\.(\w+)')   # a container id kept in a constant or returned by a getter
CONTAINER_IDS = set()
# a fragment that a screen finds in the layout it sets (cast from findFragmentById) and adds nowhere: the layout declares it
# (<fragment>); not the maps' fragment (Play services, which these machines lack: those screens find none, as before)
DECLARED_FRAGMENT = re.compile(r'\(\s*(\w+Fragment)\s*\)\s*[\w.]*?(?:getSupportFragmentManager\(\)|\w+)\s*\.\s*findFragmentById\(\s*R\.id\.(\w+)\s*\)')
DECLARED_FRAGMENTS = {}   # (layout, id) -> the fragment's class
LOOKUP = re.compile(r'(?:findViewById|findRequiredView\w*|BindView|Utils\.a|findChildViewById|requireViewById|bind<[^>]*>|findViewById<[^>]*>)\s*\(\s*(?:[\w.]+\s*,\s*)?R\.id\.(\w+)')
NAME_TYPES = [(r'^(tv|txt|text|label|lbl|title|subtitle|heading|desc)', 'TextView'),
              (r'^(iv|img|image|icon|ic)(_|[A-Z]|$)', 'ImageView'), (r'^(btn|button)', 'Button'),
              (r'^(et|edit|edt)(_|[A-Z])', 'EditText'), (r'^(rv|recycler)', 'androidx.recyclerview.widget.RecyclerView'),
              (r'^(progress|pb)', 'ProgressBar'), (r'^(cb|checkbox|check_?box)', 'CheckBox'),
              (r'^(rb|radio)', 'RadioButton'), (r'^switch', 'androidx.appcompat.widget.SwitchCompat'),
              (r'^(ll|linear|lin|layout|container|holder)', 'LinearLayout'),
              (r'^card', 'androidx.cardview.widget.CardView'), (r'^(web|wv)', 'WebView'),
              (r'^toolbar', 'androidx.appcompat.widget.Toolbar'), (r'(text|title|label|name|txt|msg|message|count|amount|price|date|time)$', 'TextView'),
              (r'(image|icon|img|logo|arrow)$', 'ImageView'), (r'(button|btn|cta)$', 'Button'),
              (r'(recycler|recyclerview|list|rv)$', 'androidx.recyclerview.widget.RecyclerView')]


SUPERS = {'TextView': ('EditText', 'Button', 'CheckBox', 'RadioButton', 'Switch', 'CheckedTextView', 'Chip', 'Chronometer'),
          'FrameLayout': ('ScrollView', 'CardView', 'MaterialCardView', 'ShimmerFrameLayout'), 'ImageView': ('ImageButton',),
          'CompoundButton': ('CheckBox', 'RadioButton', 'Switch'), 'LinearLayout': ('RadioGroup', 'TextInputLayout', 'ChipGroup')}


def maybe_super(local, usual):
    """Whether a view of class [usual] may be cast to [local] (a rough check by names: View, pre-AndroidX and unknown casts pass)."""
    lo, us = local.split('.')[-1], usual.split('.')[-1]
    if lo in ('View', 'ViewGroup') or local.startswith('android.support.') or us.endswith(lo) or local == usual:
        return True
    if not local.startswith(('android.', 'androidx.', 'com.google.android.material.')):
        return True
    return any(us.endswith(x) for x in SUPERS.get(lo, ()))


def type_from_name(idn):
    for rx, ty in NAME_TYPES:
        if re.search(rx, idn, re.I):
            return ty if '.' in ty else ('android.webkit.' if ty == 'WebView' else 'android.widget.') + ty
    return 'android.view.View'


def imports_of(t):
    return {m.split('.')[-1]: m for m in (x.replace('`', '') for x in re.findall(r'^import\s+([\w.`]+)\s*;?\s*$', t, re.M))}


def id_types(files, per_file, classes):
    """id -> Counter of view classes the code casts it to."""
    ev = collections.defaultdict(collections.Counter)
    for rel, (items, t) in per_file.items():
        if 'R.id.' not in t:
            continue
        imp, pkg = imports_of(files[rel]), package_of(files[rel])
        for rx, gi, gt in TYPE_PATTERNS:
            for m in re.finditer(rx, t):
                ty = m.group(gt) if isinstance(gt, int) else (m.group(gt[0]) or m.group(gt[1]))
                if ty and (ty[0].isupper() or '.' in ty) and not ty.startswith('R.'):
                    fq = resolve_type(ty, imp, pkg, classes)
                    if fq.split('.')[-1] not in ('T', 'V', 'VB', 'String', 'Int', 'Integer', 'Object', 'Any'):
                        ev[m.group(gi)][fq] += 1
        for name, field in re.findall(r'\b(\w+)\s*=\s*bind<View>\(\s*R\.id\.(\w+)\s*\)', t):   # bound loosely, cast where read
            cast = re.search(r'\b%s\.value\s+as\s+([\w.]+)' % name, t)
            if cast and cast.group(1) != 'View':
                ev[field][resolve_type(cast.group(1), imp, pkg, classes)] += 2
        for name, field in re.findall(r'\b(\w+)\s*=\s*(?:[\w.]|\(\))*?(?:findViewById\(\s*R\.id\.\w+\s*\)\s*\.\s*)*findViewById\(\s*R\.id\.(\w+)\s*\)', t):
            d = re.search(r'(?:([A-Z][\w.]*)(?:<[^>]*>)?\s+(?:\w+\s*,\s*)*%s\s*[;=,])|(?:(?:val|var)\s+%s\s*:\s*([\w.]+))' % (name, name), t)
            if d:
                ev[field][resolve_type(d.group(1) or d.group(2), imp, pkg, classes)] += 1
    return ev


def host_file(rel, files):
    """The class a ButterKnife X_ViewBinding.java binds."""
    base = re.sub(r'(\$\w+)?_ViewBinding\.java$', '', rel)
    for ext in ('.java', '.kt'):
        if base + ext in files:
            return base + ext
    return rel


ADDED_TO = {'questionContainer', 'container_parent'}   # containers the code adds sections to (a column: LinearLayout's default row gives a second section no room)
ADDED_TO |= {'cross_sell_container_top', 'cross_sell_container_bottom', 'layout_room_type_container', 'layout_container'}   # (the ticket's hotels, a room's options, the legacy filters)
ADDED_TO |= {'passengers_container', 'sort_option_layout', 'passengerDetailsLayout'}   # (passenger details: a form a seat; the reviews'
# sort options; the open ticket's and airport transfer's contact fields)
# (the lists the code fills with rows, one an item, each as wide as the container: policy slots, fares, passengers, form fields,
# notes, steps; the containers of small items laid side by side, a pager's dots, chips, filters, icons and the seat legend, stay rows)
ADDED_TO |= {'addon_fare_container', 'addon_sub_view', 'allianceOffersDetailView', 'allianceOffersSubTitleView', 'bo_list',
             'bp_detail_contact_container', 'breakup_details_container', 'cancellation_break_up_holder', 'cancellation_detail_holder',
             'cancellation_policy_row', 'chargesContainer', 'contact_info_container', 'containerPromoWidget', 'countBreakup',
             'custInfoFAQ', 'date_change_break_up_holder', 'description_view', 'detailsContainer', 'dp_detail_contact_container',
             'dress_code_row', 'evoucherlayout', 'exclusion_row', 'fare_breakup_row', 'flexiTicket_main_container', 'guidelineViewLL',
             'how_to_pay_container', 'image_capture_container', 'inclusion_row', 'itinerary_row', 'layoutAddOnPrices',
             'layoutAddOnVerticalCard', 'layoutContent', 'layoutDescriptionContainer', 'layoutInstructionSet', 'layoutPolicy',
             'layoutQuestionAnswer', 'layout_room_container', 'linearLayoutHowToPay', 'linearLayout_cancellation_type_container',
             'll_bp_dp_list_holder', 'll_filters', 'll_recent_searches', 'll_saved_location_container', 'mpax_container',
             'neftformLayout', 'on_time_list', 'parent_fare_breakup', 'parent_passenger_container', 'parent_useful_information',
             'pass_infunnel_container', 'passengerCountLayout', 'passengerList', 'passengerPhoneNumberInputLayout',
             'passenger_container', 'passenger_extras', 'passenger_info_row', 'plain_text', 'preferenceLL', 'priceBreakupComponent',
             'priceBreakupContainer', 'primo_feedback_container', 'quantityContainer', 'refund_neftDetails_layout',
             'refund_promo_layout', 'refund_status_layout', 'ruc_values_container', 'sort_options', 'steps_container',
             'subFareBreakUpHolder', 'tag_item_container', 'terms_conditions_row', 'ticket_note_holder', 'tips_holder_frag',
             'tnc_container', 'tnc_or_cancellation_policy_row', 'track_refund_layout', 'traveller_container', 'travellersList',
             'updateInfoContainer'}


def sections(t):
    """layout -> ids a file looks up in a section it inflates on its own (`inflate(R.layout.x, null, false)`) and adds to a
    container of its screen: those looked up in the same method after the inflate (directly or through a property that
    does). The section holds them, the screen's own layout the rest (not every id in each)."""
    props = dict(re.findall(r'\bval\s+\w+\.(\w+)\s+get\(\)\s*=\s*[^\n]*?findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)\s*\)', t))
    out = collections.defaultdict(list)
    for m in re.finditer(r'inflate\(\s*R\.layout\.(\w+)\s*,\s*null\s*,\s*false\s*\)', t):
        start, end, depth = m.start(), m.end(), 0
        while start > 0 and depth >= 0:   # (the method around it)
            start -= 1
            depth += {'}': 1, '{': -1}.get(t[start], 0)
        depth = 0
        while end < len(t) and depth >= 0:
            depth += {'{': 1, '}': -1}.get(t[end], 0)
            end += 1
        added = {a or props.get(b) for a, b in re.findall(r'(?:R\.id\.(\w+)\s*\)|\b(\w+))\s*\??\.addView\(', t[start:end]) if a or b in props}
        if not added:
            continue
        ADDED_TO.update(added)
        after = LOOKUP.findall(t[m.end():end]) + [props[n] for n in re.findall(r'\b(\w+)\b', t[m.end():end]) if n in props]
        out[m.group(1)] += [i for i in dict.fromkeys(after) if i not in added]
    return out


SCREEN_VIEWS = {'', 'this', 'requireView', 'getView', 'view', 'rootView', 'mView', 'activity', 'requireActivity', 'getActivity'}
LOOKED_UP_ON = re.compile(r'((?:\w+(?:\(\))?\s*(?:\?|!!)?\s*\.\s*)*)(?:findViewById|requireViewById)(?:<[^>]*>)?\(\s*R\.id\.(\w+)|'
                          r'(?:Utils\.a|findChildViewById)\(\s*(?:[\w.]*\.)?(\w+)(?:\(\))?\s*,\s*R\.id\.(\w+)')


def placed(rel, t, held):
    """id -> where a screen's class looks it up: 'screen' (the activity, requireView(), the fragment's view, or a view found
    there), the item layout held in a variable it is looked up on, 'other' (a view holder's row, an argument); and
    id -> how many such lookups (findViewById on a receiver or none) the class makes."""
    def kind(name, depth=0):
        if name == ')':   # (a scope function's receiver that is no name: a view found by an id held in a variable)
            return 'other'
        if name in held:
            return next(iter(held[name])) if len(held[name]) == 1 else 'other'
        if name in SCREEN_VIEWS:
            return 'screen'
        m = re.search(r'\b%s\s*(?::\s*[\w.<>?]+|\s+get\(\))?\s*=\s*(?:\([\w.]+\)\s*)?((?:\w+(?:\(\))?\s*(?:\?|!!)?\s*\.\s*)*)findViewById' % name, t)
        return kind(last(m.group(1)), depth + 1) if m and depth < 4 else 'other'
    last = lambda chain: (re.findall(r'(\w+)\W*$', chain) or [''])[-1]
    scopes = [(s.start(), ''.join(s.groups(''))) for s in re.finditer(r'(\b\w+|\))\s*(?:\?|!!)?\.\s*(?:apply|run)\s*\{|\bwith\(\s*(\w+)\s*\)\s*\{', t)]
    where, kinds, count = collections.defaultdict(set), {}, collections.Counter()
    for m in LOOKED_UP_ON.finditer(t):
        chain, idn = (m.group(1), m.group(2)) if m.group(2) else (m.group(3), m.group(4))
        count[idn] += 1
        names = [last(chain)]
        if names[0] in ('', 'this') and rel.endswith('.kt'):   # (a bare lookup: in an extension property's getter, or in a scope function's block)
            ext = re.search(r'\bval\s+(\w+)\.(\w+)\s+get\(\)\s*=\s*$', t[t.rfind('\n', 0, m.start()) + 1:m.start()])
            scope = [n for at, n in scopes if at < m.start()]   # (the last one opened before it)
            names = ([''] if ext.group(1) != 'View' else re.findall(r'(\w+)\s*(?:\?|!!)?\.\s*%s\b' % ext.group(2), t)) if ext else scope[-1:] or ['']
        where[idn].update(kinds[n] if n in kinds else kinds.setdefault(n, kind(n)) for n in names)
    return where, count


def layout_lookups(files, per_file, known_ids):
    """layout -> ids the code looks up in it; menu -> item ids; layout -> root class."""
    lay_ids = collections.defaultdict(list)
    menu_ids = collections.defaultdict(list)
    roots = {}
    file_ids = collections.defaultdict(list)
    synthetic_use = collections.defaultdict(str)
    held_ids = {}
    for rel, (items, t) in per_file.items():
        ids = LOOKUP.findall(t)
        if re.search(r'findViewById(?:<[^>]*>)?\(\s*(?!R\.)[a-z]\w*(?:\[[^\]]*\])?\s*\)', t):   # views looked up through ids held in variables, arrays or arguments
            held_ids[rel] = [i for i in re.findall(r'(?:\b[a-z]\w*\s*=|[{,(])\s*R\.id\.(\w+)\s*(?=[;,})\n])', t) if i not in ids]
            ids += held_ids[rel]
        containers = CONTAINER.findall(t) + CONTAINER_VAL.findall(t)
        CONTAINER_IDS.update(containers)
        ids += containers
        for cls, idn in DECLARED_FRAGMENT.findall(t):
            cls = resolve_type(cls, imports_of(files[rel]), package_of(files[rel]), CLASSES)
            if not cls.startswith('com.google.android.gms.') and not any(re.search(r'\.(?:add|replace)\s*\(\s*R\.id\.%s\b' % idn, u) for _, u in per_file.values()):
                DECLARED_FRAGMENTS.update(((lay, idn), cls) for lay in re.findall(r'setContentView\(\s*R\.layout\.(\w+)', t))
        for m in re.finditer(r'@OnClick\(\s*\{?([^)]*)\}?\s*\)', t):
            ids += re.findall(r'R\.id\.(\w+)', m.group(1))
        file_ids[host_file(rel, files) if rel.endswith('_ViewBinding.java') else rel] += ids
        if 'kotlinx.android.synthetic' in t:
            declared = set(re.findall(r'\b(?:val|var|fun|class|object)\s+(\w+)|(\w+)\s*:\s*[A-Z]', t))
            declared = {a or b for a, b in declared}
            used = set(re.findall(r'(?<![\w.])([a-z]\w*)\s*\??\.\s*[a-zA-Z]', t))
            used |= set(re.findall(r'(?:itemView|view|rootView|containerView|\w+View|\w+Layout)\??\.([a-z]\w*_\w+|[a-z]\w*(?:View|Text|Tv|TV|Button|Btn|Layout|Image|Icon|Container|Rv|List|Label|Title))\b', t))
            ids = sorted(i for i in used - declared if i in known_ids and '_' in i or
                         re.search(r'_|(View|Text|Tv|TV|Button|Btn|Layout|Image|Icon|Container|Rv|List|Label|Title|Bar)$', i) and i not in declared
                         and i not in ('itemView', 'rootView', 'containerView', 'contentView', 'view'))
            for lay in re.findall(r'import kotlinx\.android\.synthetic\.main\.(\w+)', t):
                lay_ids[lay] += ids
                for i in ids:
                    synthetic_use[i] += ' '.join(re.findall(r'\b%s\b\??\.[^\n]{0,40}' % i, t))
    for rel, (items, t) in per_file.items():   # a helper handed its screen (`fragment: XFragment`) looks views up in the screen's layout
        if any(ty == 'layout' for ty, _ in items):
            continue
        for var, cls in set(re.findall(r'\b(\w+)\s*:\s*([A-Z]\w*(?:Fragment|Activity))\b', t)):
            host = [os.path.join(os.path.dirname(rel), cls + ext) for ext in ('.kt', '.java')]
            host = [r for r in host if r in per_file]
            if len(host) == 1:
                file_ids[host[0]] += re.findall(r'\b%s\s*\.\s*requireView\(\)\s*\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)' % var, t)
    nest, content_ids, hand_ids = {}, collections.defaultdict(list), collections.defaultdict(list)
    for rel, (items, t) in per_file.items():   # a helper handed its screen that adds a fragment through the screen's activity:
        for var, cls in set(re.findall(r'\b(\w+)\s*:\s*([A-Z]\w*Fragment)\b', t)):   # the container is in the layout of the activity adding that screen
            adds = re.findall(r'\b%s\s*\.\s*activity\s*\??\.\s*supportFragmentManager\s*\??\.\s*beginTransaction\(\)\s*\??\.\s*add\(\s*R\.id\.(\w+)' % var, t)
            for r, (_, u) in per_file.items() if adds and not any(ty == 'layout' for ty, _ in items) else ():
                if r.endswith('Activity.kt') and re.search(r'\b%s\.newInstance\(' % cls, u):
                    for b in re.findall(r'\b(\w+)Binding\.inflate\(\s*layoutInflater\s*\)', u):
                        content_ids[camel_snake(b)] += adds
    for rel, (items, t) in per_file.items():
        for a, b in re.findall(r'findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)\s*\)\s*\??\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)', t):
            nest.setdefault(b, a)
        groups = re.findall(r'R\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*RadioGroup\.class', t) if rel.endswith('_ViewBinding.java') else []
        for r in re.findall(r'R\.id\.(\w+)\s*,\s*"[^"]*"\s*,\s*\w*RadioButton\.class', t) if len(groups) == 1 else ():   # a binding's radio
            nest.setdefault(r, groups[0])   # buttons sit in the one group it binds (its checked one is read there)
    for rel, (items, t) in per_file.items():
        layouts = [n for ty, n in items if ty == 'layout']
        # a view holder's base class in its own file, looking up the views of the layouts this file inflates for it
        bases = [os.path.join(os.path.dirname(rel), b + ext) for b in re.findall(r'\)\s*:\s*(\w+ViewHolder)\(', t) for ext in ('.kt', '.java')]
        # and a view holder of another file built on the row the adapter inflates for it (`inflate(R.layout.x, ...)` then `XViewHolder(v)`)
        made = {l: [r for r in per_file if os.path.basename(r).rsplit('.', 1)[0] == h and   # (the adapter's own package's, where two have that name)
                    (os.path.dirname(r) == os.path.dirname(rel) or os.path.join(os.path.dirname(rel), os.path.basename(r)) not in per_file)] for l, h in
                re.findall(r'inflate\(\s*R\.layout\.(\w+)[^;{}]*?\)\s*(\w+ViewHolder)\(', t) +   # (or `XRow(...inflate(R.layout.x, ...))`)
                [(l, h) for h, l in re.findall(r'\b(\w+(?:Row|ViewHolder))\(\s*LayoutInflater\.from\([\w.]+\)\s*\.\s*inflate\(\s*R\.layout\.(\w+)', t)]}
        secs = sections(t)   # (see sections)
        held = collections.defaultdict(set)   # a variable holding a layout inflated by hand: the ids looked up on it
        for var, lay in re.findall(r'\b(\w+)(?:\s*:\s*View)?\s*=\s*[^;=\n]*?\binflate(?:Layout\(\s*\w+\s*,)?\(?\s*R\.layout\.(\w+)', t):
            held[var].add(lay)
        screens = set(re.findall(r'setContentView\((?:\s*\w+\s*,)?\s*R\.layout\.(\w+)', t) + re.findall(r'inflate\(\s*R\.layout\.(\w+)\s*,\s*container\b', t))
        where, chained = placed(rel, t, held) if screens else ({}, {})   # (an item a screen's class inflates holds the ids looked up on it;
        # a screen holds the ids its class looks up, but not those it finds only on items it inflates: the item holds them)
        items_only = lambda lay, i: where.get(i) and not where[i] & {'screen', 'other', lay} and file_ids[rel].count(i) <= chained[i]
        own = lambda lay, i: not screens or lay in screens and not items_only(lay, i) or \
            bool({'other', lay} & (where.get(i) or {'other' if i in held_ids.get(rel, ()) else 'screen'}))
        claimed = {i for ids in secs.values() for i in ids}
        for lay in layouts:
            if secs:
                lay_ids[lay] += secs[lay] if lay in secs else [i for i in file_ids.get(rel, []) if i not in claimed and own(lay, i)]
                continue
            lay_ids[lay] += [i for i in file_ids.get(rel, []) if own(lay, i)] + [i for b in bases if b in per_file and 'R.layout.' not in per_file[b][1] for i in file_ids.get(b, [])]
            lay_ids[lay] += [i for b in made.get(lay, [])[:1] if len(made[lay]) == 1 for i in file_ids.get(b, [])]
            HELD[lay].update(i for b in made.get(lay, [])[:1] if len(made[lay]) == 1 for i in file_ids.get(b, []))   # (their ids stay in ids.xml)
            BOUND[lay] += re.findall(r'\bby\s+bind\(\s*R\.id\.(\w+)', t)
            HELD[lay].update(held_ids.get(rel, ()))
        # a base screen's setContentView that looks views up in a view of the layout it is given (PaymentBaseActivity: its
        # toolbar's title and timer): where the layout's binding holds that view as another layout's (an include), they sit there
        base = re.search(r'\bextends\s+(\w+)', t) if 'setContentView(R.layout.' in t else None
        base = next((u for r, (_, u) in per_file.items() if base and os.path.basename(r) == base.group(1) + '.java'), '')
        over = re.search(r'void\s+setContentView\(\s*@LayoutRes\s+int\b[^{]*\{([^}]*)\}', base)
        for bar, a in re.findall(r'\b(\w+)\s*=\s*findViewById\(\s*R\.id\.(\w+)\s*\)', over.group(1) if over else ''):
            for lay in re.findall(r'setContentView\(\s*R\.layout\.(\w+)', t):
                binding = ''.join(w.capitalize() for w in lay.split('_')) + 'Binding.java'
                for inc in {camel_snake(b) for r, (_, u) in per_file.items() if os.path.basename(r) == binding
                            for b in re.findall(r'public final (\w+)Binding %s;' % a, u)}:
                    content_ids[inc] += re.findall(r'\b%s\s*\.\s*findViewById\(\s*R\.id\.(\w+)' % bar, over.group(1))
        for lay in re.findall(r'setContentView\(\s*R\.layout\.(\w+)', t):
            content_ids[lay] += file_ids.get(rel, [])
            for bar, appbar in re.findall(r'\b(\w+)\s*=\s*initialiseToolBar\(\s*(\w+)', t):   # the toolbar initialiseToolBar finds in the
                for a in re.findall(r'\b%s\s*=\s*[\w.]*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)' % appbar, t)[:1]:   # app bar held in a
                    content_ids[lay].append('baseToolBar')   # variable, and the views looked up in that toolbar (see HELD_NEST)
                    HELD_NEST[lay] = dict({b: 'baseToolBar' for b in re.findall(r'\b%s\s*\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)' % bar, t)},
                                          baseToolBar=a, **HELD_NEST.get(lay, {}))
        for var, lays in held.items():
            if len(lays) == 1:
                hand_ids[next(iter(lays))] += re.findall(r'\b%s\s*\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)' % var, t)
                lay, box = next(iter(lays)), [(m.group(1), m.group(2), m.end()) for m in re.finditer(
                    r'\b(\w+)\s*=\s*(?:\([\w.]+\)\s*)?%s\s*\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)' % var, t)]
                while box:   # views looked up through a container held in a variable, itself looked up there in the same method: they sit in it
                    c, a, at = box.pop()
                    depth, end = 0, at
                    while end < len(t) and depth >= 0:   # (to the end of the method)
                        depth += {'{': 1, '}': -1}.get(t[end], 0)
                        end += 1
                    for m in re.finditer(r'(?:\b(\w+)\s*=\s*(?:\([\w.]+\)\s*)?)?\b%s\s*\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)' % c, t[at:end]):
                        if (a, m.group(2)) not in HELD_IN[lay] and a != m.group(2):
                            HELD_IN[lay].append((a, m.group(2)))
                            hand_ids[lay].append(m.group(2))
                            box += [(m.group(1), m.group(2), at + m.end())] if m.group(1) else []
        for m in re.finditer(r'\(\s*([A-Z][\w.]*)(?<!\.this)\s*\)\s*(?!\.)[\w.()]*?inflate\(\s*R\.layout\.(\w+)', t):
            if m.group(1) != 'View':
                roots.setdefault(m.group(2), resolve_type(m.group(1), imports_of(files[rel]), package_of(files[rel]), CLASSES))
        for m in re.finditer(r'\bArrayAdapter(?:<[^>]*>)?\(\s*[\w.@]+\s*,\s*R\.layout\.(\w+)\s*,\s*(?!R\.id\.)', t):   # a list adapter's row: its text view
            if not any(re.search(r'inflate\(\s*R\.layout\.%s\b' % m.group(1), u) for _, u in per_file.values()):   # (inflated nowhere else)
                roots.setdefault(m.group(1), 'android.widget.TextView')
        for m in re.finditer(r'inflate\((?:\s*\w+\s*,)?\s*R\.layout\.(\w+)(?:[^;\n]*?|[^;()]*?)\)\s+as\??\s+([\w.]+)', t):   # (View.inflate, over lines)
            if m.group(2) != 'View':
                roots.setdefault(m.group(1), resolve_type(m.group(2), imports_of(files[rel]), package_of(files[rel]), CLASSES))
        menus = [n for ty, n in items if ty == 'menu']
        if menus:
            mids = re.findall(r'findItem\(\s*R\.id\.(\w+)', t)
            for m in re.finditer(r'onOptionsItemSelected|onMenuItemClick|OnMenuItemClickListener|onNavigationItemSelected', t):
                part = re.split(r'\n    (?:public|private|protected|override|fun|@Override)\b', t[m.end():m.end() + 4000])[0]
                mids += re.findall(r'case\s+R\.id\.(\w+)\s*:|R\.id\.(\w+)\s*(?:,[^\n>]*)?->|[iI]temId\(?\)?\s*==\s*R\.id\.(\w+)', part)
            mids = [x if isinstance(x, str) else next(y for y in x if y) for x in mids]
            search = set(re.findall(r'findItem\(\s*R\.id\.(\w+)\s*\)[^;\n]{0,80}[aA]ctionView', t))
            for var, i in re.findall(r'(\w+)\s*=\s*[\w?.]+?\.findItem\(\s*R\.id\.(\w+)\s*\)', t):
                if re.search(r'\b%s\??\.(getActionView|actionView)' % var, t):
                    search.add(i)
            sv = 'android.widget.SearchView' if 'import android.widget.SearchView' in t else 'androidx.appcompat.widget.SearchView'
            for mn in menus:
                menu_ids[mn] += [(i, sv if i in search else None) for i in mids]
    return lay_ids, menu_ids, roots, synthetic_use, nest, content_ids, hand_ids


USES = [(r'\.(text\s*=|setText|textSize|setTextColor|paintFlags|typeface)', 'android.widget.TextView'),
        (r'\.(setImage\w+|load\()|into\(', 'android.widget.ImageView'),
        (r'\.(adapter\s*=|layoutManager|addItemDecoration|scrollToPosition|smoothScroll)', 'androidx.recyclerview.widget.RecyclerView'),
        (r'\.(isChecked|setChecked)', 'android.widget.CheckBox'), (r'\.(loadUrl|settings\.)', 'android.webkit.WebView'),
        (r'\.(addView|removeAllViews|childCount|getChildAt)', 'android.widget.LinearLayout'),
        (r'\.(progress\s*=|setProgress|max\s*=)', 'android.widget.ProgressBar')]


def type_from_use(idn, use):
    for rx, ty in USES:
        if re.search(rx, use):
            return ty
    return type_from_name(idn)


# ---------------------------------------------------------------- values

ABBR = {'tnc': 'terms and conditions', 'doj': 'date of journey', 'bp': 'boarding point', 'dp': 'dropping point',
        'pax': 'passenger', 'otp': 'OTP', 'pnr': 'PNR', 'upi': 'UPI', 'cvv': 'CVV', 'id': 'ID', 'sms': 'SMS',
        'gst': 'GST', 'faq': 'FAQ', 'emi': 'EMI', 'ac': 'AC', 'desc': 'description', 'ttd': 'things to do',
        'nps': 'rating', 'hiw': 'how it works', 'rtc': 'RTC', 'dob': 'date of birth', 'qr': 'QR', 'pdf': 'PDF',
        'gps': 'GPS', 'ok': 'OK', 'btn': '', 'txt': '', 'lbl': '', 'tv': '', 'str': '', 'bh': '', 'rb': '',
        'srp': '', 'cta': '', 'xp': '', 'gft': '', 'ci': '', 'lc': '', 'abt': 'about'}
DROP = {'text', 'msg', 'label', 'title', 'caps', 'v2', 'v3', 'new', 'camel', 'capitalised', 'capitalize',
        'placeholder', 'sea', 'string', 'value', 'plural'}


def words(name):
    toks = [x.lower() for x in re.split(r'_+|(?<=[a-z])(?=[A-Z])', name) if x]
    if any(len(x) >= 6 and not re.search('[aeiouy]', x) and x not in ABBR for x in toks) or \
            (len(name) >= 16 and len(toks) < 2) or len(re.findall(r'[a-z][0-9]|[0-9][a-z]', name.lower())) >= 4:
        return None   # looks encoded: no made-up text
    keep = [x for x in toks if x not in DROP and not re.fullmatch(r'v\d+', x)] or toks
    keep = [ABBR.get(x, x) for x in keep]
    keep = ' '.join(re.sub(r'(?<=[a-z])(?=\d)|(?<=\d)(?=[a-z])', ' ', x) for x in keep if x)
    text = keep or ' '.join(toks)
    text = text[:1].upper() + text[1:]
    return text.upper() if 'caps' in toks else text


FORMAT_CALL = re.compile(r'(?i)string|plural|quantity|^getText$|^format$')


def format_counts(per_file):
    """(type, name) -> most format arguments any caller passes."""
    n = collections.Counter()
    for rel, (items, t) in per_file.items():
        for m in re.finditer(r'R\.(string|plurals)\.(\w+)', t):
            j, depth = m.start() - 1, 0
            while j >= 0 and not (t[j] == '(' and depth == 0):
                depth += {')': 1, '(': -1}.get(t[j], 0)
                j -= 1
            if j < 0:
                continue
            name = re.search(r'(\w+)\s*(?:<[^>]*>)?\s*$', t[max(0, j - 60):j])
            name = name.group(1) if name else ''
            args = split_args(call_args(t, j))
            k = next((i for i, a in enumerate(args) if m.group(0) in a), 0)
            after = len(args) - 1 - k
            cnt = 0
            if FORMAT_CALL.search(name) and not re.match(r'set|make|show|add|put', name):
                cnt = after - 1 if re.search('(?i)quantity|plural', name) else after
                if after == 0 and name != 'format':
                    end = j + len(call_args(t, j)) + 2
                    nxt = re.match(r'\s*\)?\s*\.format\(', t[end:end + 20])
                    if nxt:
                        cnt = len(split_args(call_args(t, end + nxt.end() - 1)))
                    else:
                        o, depth = j - 1, 0
                        while o >= 0 and not (t[o] == '(' and depth == 0):
                            depth += {')': 1, '(': -1}.get(t[o], 0)
                            o -= 1
                        if o > 0 and re.search(r'format\s*$', t[max(0, o - 20):o]):
                            outer = split_args(call_args(t, o))
                            kk = next((i for i, a in enumerate(outer) if m.group(0) in a), 0)
                            cnt = len(outer) - 1 - kk
            n[(m.group(1), m.group(2))] = max(n[(m.group(1), m.group(2))], max(cnt, 0))
    return n


def string_value(name, nargs):
    if name in STRINGS:
        return STRINGS[name]
    if SECRET.search(name):
        return 'not_configured'
    text = words(name) or 'Text'
    if nargs:
        text += ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(nargs))
    return text


def blend(hexcol, other, f):
    a = [int(hexcol[i:i + 2], 16) for i in (1, 3, 5)]
    b = [int(other[i:i + 2], 16) for i in (1, 3, 5)]
    return '#' + ''.join('%02X' % round(x + (y - x) * f) for x, y in zip(a, b))


def pick(name, palette):
    return palette[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(palette)]


def color_value(name):
    if name in TEXT_COLORS:
        return TEXT_GREY
    low = name.lower()
    m = re.search(r'(?:^|_)([0-9a-fA-F]{8}|[0-9a-fA-F]{6})(?:_|$)', name)
    if m and (re.search(r'\d', m.group(1)) or m.group(1).isupper()):
        return '#' + m.group(1).upper()
    col = None
    for key, c in NAMED_COLORS:
        if key in low:
            col = c
            break
    if col is None:
        if re.search(r'divider|separator|border|stroke|outline|line', low):
            col = '#D9D9D9'
        elif re.search(r'disable|hint|unselected|inactive', low):
            col = '#B0B0B0'
        elif re.search(r'text|font', low):
            col = TEXT_GREY
        elif re.search(r'bg|background|canvas|card|fill|surface|container', low):
            col = pick(name, LIGHT)
        elif re.search(r'primary|brand|accent', low):
            col = '#D84E55'
        elif re.search(r'success|positive', low):
            col = '#1E8E3E'
        elif re.search(r'error|warning|fail', low):
            col = '#D84E55'
        else:
            col = pick(name, PALETTE)
    if col != '#00000000':
        if re.search(r'very_?light|pale|off_|lite|light|_bg|background', low) and col not in LIGHT:
            col = blend(col, '#FFFFFF', 0.75 if 'very' in low or 'pale' in low else 0.55)
        elif re.search(r'dark|deep|bold', low):
            col = blend(col, '#000000', 0.35)
        a = re.search(r'_a(\d\d)$|_(\d\d)$|trans', low)
        if a:
            pct = int(a.group(1) or a.group(2) or 50)
            col = '#%02X%s' % (round(255 * pct / 100), col[1:])
    return col


TYPE_SCALE = {'display_large': 57, 'display_medium': 45, 'display_small': 36, 'headline_large': 32,
              'headline_medium': 28, 'headline_small': 24, 'title_large': 22, 'title_medium': 16,
              'title_small': 14, 'body_large': 16, 'body_medium': 14, 'body_small': 12, 'label_large': 14,
              'label_medium': 12, 'label_small': 11, 'button_text': 14, 'link_text': 14, 'over_line': 10}
NUMBER_WORDS = {'one': 1, 'two': 2, 'four': 4, 'eight': 8, 'twelve': 12, 'sixteen': 16}


def dimen_value(name):
    low = name.lower()
    base = low[:-3] if low.endswith('_lh') else low
    if base in TYPE_SCALE:
        size = TYPE_SCALE[base]
        return '%dsp' % (round(size * 1.35) if low.endswith('_lh') else size)
    sign = '-' if 'minus' in low else ''
    m = re.search(r'(\d+)', low)
    num = int(m.group(1)) if m else next((v for k, v in NUMBER_WORDS.items() if k in low.split('_')), None)
    text = re.search(r'sp\b|sp$|text|font|size', low) and not re.search(r'margin|padding|spacing|width|height', low)
    unit = 'sp' if text else 'dp'
    if num is None:
        num = 14 if text else (48 if re.search(r'height|width|size', low) else 8)
    return '%s%d%s' % (sign, num, unit)


# ---------------------------------------------------------------- layouts

VERTICAL = {'android.widget.LinearLayout', 'androidx.appcompat.widget.LinearLayoutCompat', 'android.widget.RadioGroup',
            'com.google.android.material.appbar.AppBarLayout', 'android.widget.TableLayout'}
CONSTRAINT = {'androidx.constraintlayout.widget.ConstraintLayout', 'androidx.constraintlayout.motion.widget.MotionLayout'}
HELPERS = re.compile(r'\.(Guideline|Barrier|Group|Placeholder|Flow|Layer)$')
LEAF = re.compile(r'(^|\.)(View|\w*TextView|\w*ImageView|\w*Button|\w*EditText|\w*CheckBox|\w*RadioButton|\w*Switch\w*|'
                  r'ProgressBar|SeekBar|RatingBar|Space|ComposeView|WebView|Chip|Guideline|Barrier)$')
SMALL = re.compile(r'(TextView|ImageView|Button|CheckBox|RadioButton|Switch\w*|Chip|ImageButton|ProgressBar|Space|RatingBar|Badge\w*|Spinner)$')


# Rows whose label the code never sets, by layout: the row's text, and whether it starts gone (its code only reveals it)
ROW_LABELS = {
    'activity_seat_selection_screen': {'more_abt_bus': ('@string/more_abt_bus', False), 'doneButton': ('@string/done', False),
        # the seat info's done; the no-seat-layout buses' done (their code shows it); the old seat screen's cancel (this one has none)
        'btnDone': ('@string/done', False), 'noSlDoneButton': ('@string/done', True), 'cancelButton': ('@string/cancel', True),
        'ladies_toggle': ('@string/single_ladies_seat', True)},   # (shown for a bus with single ladies' seats)
    'seat_selection_info': {'btnDone': ('@string/done', False)},   # the seat sheet's done (the screen's seat info holds it)
    'activity_bp_dp_selection': {'proceedButton': ('@string/proceed', False)},   # the booking path's main actions
    'fragment_feedback_support': {
        'call_support': ('Call customer care', False), 'EmailSupport': ('Email customer care', False),
        'TripsFeedBack': ('Rate your past trips', True), 'complaints': ('Track your complaints', True),
        'bookOfComplaints': ('Book of complaints', True), 'whatsapp_support': ('Chat on WhatsApp', True),
        'voice_note': ('Send a voice note', True)},
    'fragment_profile_home': {t[0]: (t[1], t[0] == 'verify_phone') for t in [
        ('editProfile', 'Edit profile'), ('verify_phone', 'Verify your phone number'), ('login', 'Log in'),
        ('signUpButton', 'Sign up'), ('walletTV', 'Wallet'), ('tripsTV', 'My trips'), ('offersTV', 'Offers'),
        ('textMyRewards', 'My rewards'), ('loyaltyPass', 'Loyalty pass'), ('referTV', 'Refer and earn'),
        ('callSupportTV', 'Call customer care'), ('coPassengersTV', 'Co-passengers'), ('emailSupportTV', 'Email support'),
        ('bussPassTv', 'My passes'), ('cardsTV', 'Saved cards'), ('bookingProfile', 'Booking profile'),
        ('aboutTV', 'About us'), ('emailFeedback', 'Send feedback'), ('feedBackTV', 'Help'), ('settingsTV', 'Settings'),
        ('notificationPermission', 'Notifications'), ('logoutTV', 'Sign out')]},
}
ROW_LABELS['activity_settings_screen'] = {   # the settings rows (tapped to choose) and the titles of their lists
    'country': ('Change country', False), 'currency': ('Change currency', False), 'language': ('Change language', False),
    'countrylabel': ('Country', False), 'currencylabel': ('Currency', False), 'languagelabel': ('Language', False)}
ROW_LABELS.update({   # the legacy ticket screen: its summary row (tapped to show more or less) and the tips' links
    'ticket_details_fragment': {'layout_ticket_summary': ('Ticket summary', False)},
    'tips_layout': {'more_clickable_text': ('More tips', False), 'less_clickable_text': ('Fewer tips', False)},
    'fragment_offers_list': {'no_offers_view': ('@string/no_offers', True)},   # the offers list's empty state, shown when none
    # a trip row's reschedule link (its flexi logo and rating stars shown by its code); the reschedule calendar's search
    # button and its error's close button
    'item_mytrips_bus': {'reschedule': ('@string/reschedule', False), 'flexi_logo': (None, True), 'rating_count': (None, True)},
    'activity_reschedule_calender_activity': {'schedule': ('Search buses on this day', False), 'cancelBtn': ('Close', True)}})
ROW_LABELS['date_change_reschedule_bottomsheet'] = {   # the newer ticket's date-change-or-cancel sheet: its buttons, its charges' titles
    'cancel_button': ('@string/cancel_ticket', False), 'change_date_button': ('@string/change_date', False),
    'cancellation_title': ('@string/cancellation_charges', False), 'reschedule_title': ('Date change charges', False)}
ROW_LABELS['layout_phone_number_input'] = {   # a co-passenger's number the country's rule refuses (shown by the form's submit)
    'tvPhoneNumberError': ('@string/enter_valid_mobile_number', True)}
ROW_LABELS['hotel_payment_fragment'] = {'hotel_long_summary': (None, False)}   # (see OWN_NEST: shown by its drop-down)
ROW_LABELS['activity_bus_srp_filters_screen'] = {'applyButton': ('Apply', False), 'clearButton': ('Clear', False)}   # the legacy filters' buttons
ROW_LABELS['activity_bus_payment_failure'] = {'retry_btn': ('@string/retry', False)}   # a failed payment's retry (GFT screens relabel it)
ROW_LABELS['layout_srp_sort_activity'] = {'labelSortBy': ('Sort by', False), 'radioPrice': ('Lowest price first', False),   # the short
    'radioDistance': ('Nearest first', False), 'radioBusAvailable': ('Most buses first', False)}                         # routes' sort
ROW_LABELS['activity_internation_short_routes_srpscreen'] = {'textSort': ('Sort', False), 'textSkip': ('Skip', False),
    'layoutLocationName': ('Search boarding points near a place', False)}   # (its places search)
ROW_LABELS['crowd_sourcing_questions'] = {   # the boarding-point question's answers and the location prompt's
    'answer_yes': ('Yes', False), 'answer_no': ('No', False), 'yesPermission': ('Share location', False), 'noPermission': ('Not now', False)}
ROW_LABELS['rest_stop_feedback_activity'] = {'submit_feedback': ('Submit', False)}   # the rest stop feedback's submit
ROW_LABELS['frag_enter_otp'] = {'layout_verify_otp': ('@string/verify_otp', False)}   # the OTP entry's verify
ROW_LABELS['pass_infunnel_info_new'] = {'bpChangeBtn': ('View passes', False), 'bpModifyBtn': ('Modify', False)}   # the passenger details' pass offer: its passes, the chosen pass's modify
ROW_LABELS['fragment_rpool_home'] = {   # the rides home's entries
    'constraint_find_ride': ('Find a ride', False), 'constraint_offer_ride': ('Offer a ride', False),
    'constraint_rpool_my_trips': ('My rides', False), 'constraint_my_preference': ('Ride preferences', False),
    'constraint_rpool_points': ('Points', False), 'constraint_my_chat_history': ('Chats', False)}
ROW_LABELS['activity_wheel_point'] = {'backbutton': ('Back', False), 'recharge': ('Top up', False), 'redeem': ('Redeem', False)}   # the points'
ROW_LABELS['activity_rpool_recharge'] = {'et_amount': ('Amount', False), 'btn_proceed': ('@string/proceed', False)}   # the points' top up
ROW_LABELS['activity_rpool_ride_creation'] = {'txt_source': ('Pick-up point', False), 'txt_destination': ('Drop point', False),   # ride
    'txt_date_time': ('Date and time', False), 'et_seats': ('Seats', False), 'et_fare': ('Fare per seat', False),   # creation's
    'btn_continue': ('Continue', False)}                                                                          # fields
ROW_LABELS['safetyaudit_fragment_question'] = {'btnProceed': ('@string/proceed', False)}   # the safety survey's proceed, its
ROW_LABELS['safetyaudit_fragment_credit_type'] = {'btnCompleted': ('@string/done', False),   # cashback's choices and done
    'radio1Layout': ('Cashback to your wallet', False), 'radio2Layout': ('Cashback as a coupon', False)}
ROW_LABELS['activity_vehicle_tracking_feedback'] = {   # the tracking rating's emoji and its submit
    'radioButton_emoji_bad': ('Bad', False), 'radioButton_emoji_okay': ('Okay', False), 'radioButton_emoji_good': ('Good', False),
    'text_submit_vehicle_tracking_feedback': ('Submit', False)}
ROW_LABELS['include_hotel_recommendation_container'] = {'text_view_all_hotels': ('View all hotels', False)}   # the ticket's hotels' link
ROW_LABELS['activity_hotels_list'] = {'layout_sort': ('Sort', False), 'layout_filter_bottom': ('Filter', False),   # the hotel list's
                                      'layout_location_bottom': ('Location', False)}                                  # sort and filters
ROW_LABELS['fragment_sort'] = {'layout_recommendation': ('Recommended', False), 'layout_low_to_high': ('Price: low to high', False),
                               'layout_high_to_low': ('Price: high to low', False)}
ROW_LABELS['fragment_new_hotel_filters'] = {'layout_amenity_' + n: (None, True)   # the hotel filters' amenity slots: the code
    for n in ('one', 'two', 'three', 'four', 'five', 'six', 'seven')}                 # shows one for each amenity the city has
ROW_LABELS['fragment_new_hotel_filters'].update({'text_rating_' + n: ('%d star%s' % (i + 1, 's' if i else ''), False)
                                              for i, n in enumerate(('one', 'two', 'three', 'four', 'five'))})
ROW_LABELS['fragment_new_hotel_filters'].update({'btn_apply_filter': ('@string/apply', False), 'text_reset': ('Reset', False),   # its actions
    'text_close': ('Close', False), 'layout_hotel_location': ('Location', False), 'layout_property_type': ('Property type', False)})
ROW_LABELS['item_hotel_cross_sell'] = {'content_layout': ('View hotel', False)}   # a hotel tile on the ticket
ROW_LABELS['package_detail_activity'] = {'book_package': ('Book package', False), 'itinerary_detail_text': ('Itinerary', False),
    'dress_code_text': ('Dress code', False), 'rating_summary_text': ('Reviews', False),   # its sections' titles (tapped tags
    'cancellation_policy_text': ('Cancellation policy', False), 'tnc_text': ('Terms and conditions', False)}   # scroll to them)
ROW_LABELS['activity_room_selection'] = {'button_book_room': ('Book room', False), 'button_offers_info': ('Offer details', False)}
ROW_LABELS['rpool_srp_fragment'] = {'slider': ('', True)}   # the car-pool results' slide-to-start: only a driver's shows it
ROW_LABELS['cust_info_view'] = {i: (None, True) for i in ('insuranceV2View', 'insuranceV3View', 'insuranceview',
                                                            'seatAssuranceView')}   # shown when served
ROW_LABELS['cust_info_view']['proceed_to_payment'] = ('Proceed to payment', False)
ROW_LABELS['addons_generic_row'] = {'addon_view_details': ('@string/view_details', False)}   # an add-on row's link to its details
ROW_LABELS['addons_bottom_sheet_frag'] = {'button_close': ('Skip and continue', False)}   # the meals sheet's skip and its
ROW_LABELS['airport_transfer_srp_bottomsheet'] = {'book_tickets_btn': ('Book airport transfer', False)}   # the results' airport transfer offer
ROW_LABELS['fragment_airport_transfer_search'] = {'oneWayButton': ('One way', False), 'roundTripButton': ('Round trip', False),   # an airport
    'bookTicketsButton': ('Book tickets', True), 'tryAgainButton': ('@string/retry', False)}   # transfer's fares (book: shown by its scroll)
ROW_LABELS['layout_new_reviews_dialog_display'] = {'sort_filter_bar_v2': ('Sort and filter', False)}   # all reviews: the sort and filter sheet's
ROW_LABELS['rating_review_detail_item'] = {'helpful_container': ('Helpful', False)}                       # bar; a review's helpful vote
ROW_LABELS['sort_and_filter_layout'] = {'apply_sort_filter': ('@string/apply', False), 'clear_sort_filter': ('Clear', False)}   # (its sheet's actions)
ROW_LABELS['fare_break_up_view'] = {'pay_text': ('@string/pay', False)}   # a payment's fare bar: its pay button (as its pay-now text)
ROW_LABELS['open_tkt_cust_info_activity'] = {'textProceed': ('@string/proceed', False)}   # the open ticket's proceed to payment
ROW_LABELS['custom_calender_dialog_fragment'] = {'btn_done': ('@string/done', True)}   # the date sheet's Done (its code shows it when picking doesn't close the sheet)
ROW_LABELS['bottomsheet_fragment_calendar'] = {'textSetTravelTime': ('Set travel time', False)}   # a short route's day and slot sheet's confirm
ROW_LABELS['view_addons_fare_breakup'] = {'addonRemoveBtn': ('Remove', True)}   # an add-on's line in the breakup: its remove (when offered)
ROW_LABELS['addons_fare_break_up'] = {'proceedButton': ('@string/proceed', False)}                  # fare bar's proceed
ROW_LABELS['passenger_mpax_collection_view'] = {'choose_passenger': ('Choose saved traveller', True), 'clear': ('Clear', True)}   # (shown by their code)
ROW_LABELS['view_bp_dp_list_item'] = {i: (None, True) for i in ('text_boarding_time', 'text_selected_lmb_bp', 'enterBoardingPointText',   # a point row's
    'pickupLocation', 'pickupLocationFreeText', 'pickupLocationTag')}   # lines and pickup field: shown by its code (for a point that has them)
ROW_LABELS['layout_seat_assurance'] = {'call_to_action1': ('Know more', False)}   # the seat assurance card's link to its sheet
ROW_LABELS['fragment_xp_search_filter'] = {'applyFilters': ('@string/apply', False)}
ROW_LABELS['xp_payment_layout'] = {'imgBack': ('Back', False)}   # things to do's payment: its back (an image: the words describe it)
ROW_LABELS['fragment_xp_search'] = {'sortMarker': (None, True),   # its visibility marks the sort sheet open: it starts closed
                                    'filtBtn': ('@string/filter', False), 'sortBtn': ('Sort', False)}   # (the search's buttons)
# a deal's details: its error views (shown on a failure) and the page's retry, wired only on one, start hidden
ROW_LABELS['fragment_xp_details'] = dict.fromkeys(('error_container', 'rateplan_error_container', 'retryBtn'), (None, True))
ROW_LABELS['activity_new_cancellation_screen'] = {'cancel_tkt': ('@string/cancel_ticket', False)}   # the legacy cancellation's actions
ROW_LABELS['activity_refund_ticket_screen'] = {'refund_ticket_button': ('@string/refund', False),
                                               'online_radio': ('@string/refund_to_original_payment_method', False), 'wallet_radio': ('Wallet', False)}
ROW_LABELS['activity_bus_buddy'] = {'book_return_ticket': ('@string/book_return', False),   # the ticket's actions from My trips
                                    'cancel_booking': ('@string/cancel_ticket', False),        # (after booking the code words them)
                                    'shareButton': ('Share ticket', False), 'floating_track_bus': ('Track bus', False)}
ROW_LABELS.update({   # the newer ticket's buttons: its error's retry and its added services' bar (shown by their code), that bar's
    # payment, its links, a trip's rating (shown to a rater), its actions' row and its boarding point card; Bookings' sign-in (and its past trips pages')
    'activity_bus_buddy_v3': {'button_try_again': ('@string/retry', True), 'proceedBtnLayout': (None, True)},
    'layout_addon_proceed': {'proceedToPayment': ('Proceed to payment', False)},
    'fragment_bus_buddy_v3': {'button_view_ticket_detail': ('View ticket details', False), 'button_rate_trip': ('@string/rate_trip', True)},
    'item_bus_buddy_header_action': {'button_cancel': ('@string/cancel_ticket', False), 'button_reschedule': ('@string/reschedule', False),
                                     'button_share': ('@string/share', False), 'button_share_alone': ('@string/share', False)},
    'item_bus_buddy_tracking': {'button_track_bus': ('Track bus', False), 'button_call_bus_operator': ('Call operator', False),
                                'button_navigate_board_drop_location': ('Navigate', False)},
    'new_mytrips': {'login': ('@string/login', False)}, 'fragment_reviewed_tickets': {'btn_dial': ('@string/login', False)}})
ROW_LABELS.update({   # things to do: the deal's and the customer's proceed; bus hire: the home's links and buttons, the trips'
    # tabs and a trip's rating, the rating sheets' steps, the trip form's button, the payment's instruments and its pay button
    'fragment_xp_addnl_details': {'proceed': ('@string/proceed', False)},
    'fragment_xp_customer_info': {'proceed': ('Proceed to payment', False)},
    'fragment_bus_hire_old': {'viewallbtn': ('@string/view_all', False), 'my_trips_view_all_btn': ('@string/view_all', False),
                              'know_more_tv': ('@string/know_more', False), 'hire_vechile': ('Hire a vehicle', False),
                              'ease_of_payment': ('Ease of payment', False), 'exact_bus': ('Exact bus', False),
                              'transparency': ('Transparency', False)},
    'bus_hire_my_trips': {'upcomingTrips': ('Upcoming', False), 'completedTrips': ('@string/completed', False)},
    'mytrips_each_trip': {'my_trips_rate_your_trip': ('@string/rate_trip', False)},
    'dialog_bushire_rate_your_trip': {'proceed_btn': ('@string/proceed', False)},
    'dialog_bushire_intrip_feedback_second': {'button_submit': ('Submit', False), 'button_holiday': ('Holiday', False),
                                              'button_corporate': ('Corporate', False), 'button_marriage': ('Marriage', False),
                                              'button_pilgrimage': ('Pilgrimage', False)},
    'outstation_lead_gen_fragment': {'view_vehicles_btn': ('View vehicles', False)},
    'safety_plus_fragment': {'back_btn': ('Back', False), 'hire_vehicle': ('Hire a vehicle', False)},   # the Safety+ details
    'quote_fragment': {'quote_detail_btn': ('@string/view_details', False)},
    'lead_gen_journey_type_card_layout': {'journey_card_view': ('Select', False)},
    'bushire_payment_details': {'proceed_btn': ('@string/proceed', False)},
    'bushire_payment_instrument': {'constraintLayout3_debit_block': ('@string/debit_card', False),
                                   'constraint_credit_block': ('@string/credit_card', False), 'constraint_netbank': ('Net banking', False),
                                   'constraintLayout6_amazon': ('@string/amazon_pay', False), 'constraintLayout7_paytm': ('@string/paytm', False),
                                   'constraintLayout9_phonepe': ('@string/phonepe', False), 'bottom_proceed_btn': ('Proceed to pay', False)}})
# screens added over one still shown (FragmentTransaction.add into a container that holds a screen, or over android.R.id.content):
# bus hire's (FragmentUtil's add*), the newer cancellation's (review, policy, refund status), the ticket's (details, amenities,
# boarding point images), the profile's (e-mail, mobile OTP), the open ticket's (boarding points, ticket details): their root
# hides and holds the touches of the screen below
OVERLAID = {'lead_gen_search_fragment', 'lead_gen_otp_verification_layout', 'lead_gen_fragment', 'local_lead_gen_fragment',
            'outstation_lead_gen_fragment', 'airport_lead_gen_fragment', 'lead_gen_trip_summary_fragment', 'trip_quotes_fragment',
            'quote_detail_fragment', 'vehicle_image_gallery_fragment', 'bushire_payment_instrument', 'bushire_netbanking_layout',
            'bushire_payment_details', 'fragment_payment_failure', 'gps_tracking_fragment', 'safety_plus_fragment',
            'fragment_cancellation_v2', 'fragment_bus_buddy_v3_ticket_detail', 'fragment_bus_buddy_amenities',
            'fragment_bus_buddy_bp_image_viewer', 'fragment_email_updatation', 'fragment_manual_otp_verification',
            'open_tkt_boarding_point_list_fragment', 'open_tkt_details_fragment'}
OPAQUE = ['android:background="?android:attr/colorBackground"', 'android:clickable="true"']   # (an OVERLAID root's, a sheet's)
HOST_CLICKS = {'more_clickable_text', 'less_clickable_text', ('activity_bus_buddy', 'book_return_ticket'), ('activity_bus_buddy', 'cancel_booking')}   # clicks the host activity's onClick(View) takes and no code listens for
DARK = {('fragment_bookings', 'tabs_booking')}   # (layout, id) of strips the code writes white titles on (Bookings' tabs)
PASSIVE = {('filter_bustype_item', 'image'), ('filter_bustype_item', 'text')}   # (layout, id) showing their row's state: a tap goes to the row
# images the code loads fitted to their size (Picasso's fit() waits for one) and a user taps: (layout, id) -> size, what a tap does
FITTED = {('safetyaudit_row_item', 'imgSafety'): ('48dp', 'Seen on this trip')}
FITTED[('layout_addon_proceed', 'fareBreakupBtn')] = ('48dp', 'Fare breakup')   # the add-ons bar's toggle of its breakup
LABELS = {}   # the ROW_LABELS entry of the layout being written
TEXTED = set()   # the names the code gives a text (X.setText, X.text =): a button it words keeps its code's words alone
HINTED = set()   # the names the code gives a hint (X.setHint, X.hint =)
GLUED = {'cvvnumber', 'fname', 'lname', 'idnumber', 'mno', 'rideemailid', 'ridename', 'vechilebrand', 'vehiclecolor', 'mpax', 'addrpin', 'dobedit'}
FIELD_WORDS = {'edit', 'text', 'et', 'edt', 'input', 'field', 'tiet', 'txt', 'view', 'value', 'box', 'enter', 'entered'}
TEXTED_IN = collections.defaultdict(set)   # the same by layout, in the code that names it (a name another screen words is no word here)
CLICKED = set()   # the names and ids the code gives a click listener (X.setOnClickListener, a variable found by its id, @OnClick)
CARRIED = {}   # layout -> {id: (text, starts gone)}: the words a layout carries for views its class only fades, shows or clicks (see carried_texts)
STRONG = set()   # drawables the code sets as a view's background in the branch that gives the view white text (see strong_drawables)
BOUND = collections.defaultdict(list)   # layout -> ids a view holder inflating it binds lazily (BaseItemModel's `by bind`)
HELD = collections.defaultdict(set)   # layout -> ids its code looks up through variables (written as references: their ids stay in ids.xml)
HELD_IN = collections.defaultdict(list)   # layout -> (container id, id) of views its inflating code looks up through a held container
class Ref(str): pass   # a view's class where it is written as a reference to an id declared before it
HAND_VIEWS = set()   # (layout, id) of views written for code that inflates a binding's layout by hand
# a custom view of the tree that looks its own children up when inflated (onFinishInflate) and has no layout of its own:
# class -> [(id, class)] it holds wherever a layout declares it (as references: the ids stay declared where they are)
OWN_KIDS = {
    # (one that looks its column up only when its screen hands it the fields: the open-ticket passenger form)
    'in.redbus.android.busBooking.openTicket.purchase.view.OpenTktPassengerDetailsView': [('passengerDetailsLayout', 'android.widget.LinearLayout')]}
# such a view whose card (tapped) holds the texts it shows: class -> {id: the id of the card it sits in}
OWN_NEST = {'in.redbus.busHire.leadgen.ui.CustomEditTextWithErrorLayout': dict.fromkeys(('edit_text', 'edit_tv'), 'edit_text_card_view')}
# such a ConstraintLayout that sizes children it holds (a 0 height there is 'match constraints': with no constraints, the
# whole view): its children stand in one plain column inside it
OWN_COLUMN = set()
# such a view that its own layout (named after it) holds, not as its root, beside the children it looks up: class -> that
# layout. There they sit in it; a layout that holds the view elsewhere includes that layout (no id: the view inside has it)
HOMES = {}
LOOKS = {}   # a view class of the build without a layout it names -> the ids its own code looks up in it (findViewById on
# itself): they sit in it wherever a layout holds them (and those of OWN_KIDS it holds nowhere are written in it too)
OWN_DEPTH = [0, set(), '', {}]   # inside such children; the ids and name of the layout being written; id -> layout declaring it
HAND_INCLUDES = set()   # those written as an include of the layout whose root has the id (the include names no id)
REF = {}   # id -> '@id/' for those views in the layout being written: they refer to ids declared elsewhere (ids.xml, other
           # layouts), so that aapt numbers the ids as before (an id declared in another place renumbers what follows)


RELATIVE_IDS = set()
CONSTRAINT_IDS = set()
ROOT_IDS = {'item_view_otherhotel_hotels_list': 'llOtherHotelParent', 'item_view_redhotel_hotels_list': 'llRedHotelItemParent'}   # rows whose
# adapter listens on the row itself and tells the clicks by these ids (kept in ids.xml: the root refers to them)
LIST_MANAGERS = {'recyclerView_cancellation', 'rv_hotel_review_list'}   # lists whose code sets no layout manager (a vertical list)
ROW_LISTS = {'itinerary_tag_list'}   # (the same, a row: a package's section tags, whose code scrolls the next tag into view)


def element(idn, fqn, prev, parent_kind, indent, kids=()):
    """One view (or include) of a layout; kids are views the code looks up inside it."""
    if idn in RELATIVE_IDS:   # inside a RelativeLayout without an id (the ids keep their order)
        pad = ' ' * indent
        return '%s<RelativeLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content">\n%s\n%s</RelativeLayout>' % (
            pad, pad, pad, _element(idn, fqn, None, 'relative', indent + 4, kids), pad)
    if idn in CONSTRAINT_IDS and parent_kind != 'constraint':   # (the same, in a ConstraintLayout, unless it is in one)
        pad = ' ' * indent
        return '%s<androidx.constraintlayout.widget.ConstraintLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content">\n%s\n%s</androidx.constraintlayout.widget.ConstraintLayout>' % (
            pad, pad, pad, _element(idn, fqn, None, None, indent + 4, kids), pad)
    if idn in IN_COORDINATOR.get(OWN_DEPTH[2], ()):   # (the same, in a CoordinatorLayout: its screen reads that layout's params)
        pad = ' ' * indent
        inner = _element(idn, fqn, None, None, indent + 4, kids)
        if idn in SHEET_IN_COORDINATOR.get(OWN_DEPTH[2], {}):   # (see SHEET_IN_COORDINATOR)
            inner = inner.replace('id/%s"' % idn, 'id/%s"\n%s        app:layout_behavior="%s"' % (idn, pad, SHEET_IN_COORDINATOR[OWN_DEPTH[2]][idn]), 1)
            ns = '\n%s    xmlns:app="http://schemas.android.com/apk/res-auto"' % pad
        else:
            ns = ''
        return '%s<androidx.coordinatorlayout.widget.CoordinatorLayout%s\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content">\n%s\n%s</androidx.coordinatorlayout.widget.CoordinatorLayout>' % (
            pad, ns, pad, pad, inner, pad)
    kids = list(kids) + [(i, f, []) for i, f in HELD_TWICE.get(OWN_DEPTH[2], {}).get(idn, ())]   # (see HELD_TWICE)
    return _element(idn, fqn, prev, parent_kind, indent, kids)


def _element(idn, fqn, prev, parent_kind, indent, kids=()):
    attrs = []
    if isinstance(fqn, tuple):
        tag = 'include'
        attrs.append('layout="@layout/%s"' % fqn[1])
    else:
        if kids and LEAF.search(fqn) or fqn == 'android.view.View' and LABELS.get(idn, ('',))[0] \
                or (OWN_DEPTH[2], idn) in ADDED_TO:   # (a loose View with a label: a row; a section container: a column)
            fqn = 'android.widget.LinearLayout'
        tag = tag_of(fqn)
    if (OWN_DEPTH[2], idn) in DECLARED_FRAGMENTS and not kids:   # (see DECLARED_FRAGMENT)
        tag = 'fragment'
        attrs.append('android:name="%s"' % DECLARED_FRAGMENTS[OWN_DEPTH[2], idn])
    own = not OWN_DEPTH[0] and not isinstance(fqn, tuple) and fqn in OWN_KIDS and (bool(LOOKS.get(fqn)) or not kids   # (a class left
        and not {i for i, _ in OWN_KIDS[fqn]} - {idn} & OWN_DEPTH[1])   # out of the build: only where the layout holds none of them)
    if own:   # those it lacks (the layout's own sit in it: see LOOKS), referring to ids declared in ids.xml or an earlier layout,
        have = {k[0] for k in kids} | OWN_DEPTH[1] | {idn}   # declared here where only a later layout declares them (a class of the build)
        kids = list(kids) + [(i, Ref(f) if OWN_DEPTH[3].get(i, '') < OWN_DEPTH[2] else f, []) for i, f in OWN_KIDS[fqn]
                             if i not in have and (LOOKS.get(fqn) or OWN_DEPTH[3].get(i, '') < OWN_DEPTH[2])]
        held = OWN_NEST.get(fqn, {})   # (see OWN_NEST)
        kids = [(i, f, list(k2) + [k for k in kids if held.get(k[0]) == i]) for i, f, k2 in kids if i not in held]
    if idn and REF.get(idn) != '':
        attrs.append('android:id="%s%s"' % ('@id/' if isinstance(fqn, Ref) else REF.get(idn, '@+id/'), idn))
    small = not isinstance(fqn, tuple) and SMALL.search(fqn)
    attrs.append('android:layout_width="%s"' % ('wrap_content' if small else 'match_parent'))
    # a plain View measures wrap_content as all the room it is offered: one line high (a divider) instead
    if parent_kind == 'vertical' and not isinstance(fqn, tuple) and re.search(r'(ViewPager2?|\.RecyclerView)$', fqn) and 'Wrap' not in fqn \
            and (FULL or not fqn.endswith('.RecyclerView')):
        # a pager or list measures wrap_content as all the room it is offered: it takes what the views after it leave
        attrs += ['android:layout_height="0dp"', 'android:layout_weight="1"']
    elif PAGED[0] and not isinstance(fqn, tuple) and (re.search(r'ViewPager2?$', fqn)
                                                      or any(isinstance(f, str) and re.search(r'ViewPager2?$', f) for _, f, _ in kids)):
        attrs.append('android:layout_height="%s"' % PAGE_ROOMS.get(OWN_DEPTH[2], PAGE_ROOM))   # (the pager's own view, or the refresh view it sits in)
    else:
        attrs.append('android:layout_height="%s"' % ('1dp' if fqn == 'android.view.View' and not kids else 'wrap_content'))
    helper = not isinstance(fqn, tuple) and HELPERS.search(fqn)
    if parent_kind == 'constraint':
        if helper and fqn.endswith('Guideline'):
            attrs += ['android:orientation="vertical"', 'app:layout_constraintGuide_begin="16dp"']
        elif not helper:
            attrs.append('app:layout_constraintStart_toStartOf="parent"')
            attrs.append('app:layout_constraintTop_toBottomOf="%s%s"' % (REF.get(prev, '@+id/'), prev) if prev else 'app:layout_constraintTop_toTopOf="parent"')
    elif parent_kind == 'row':   # (beside the one before: see ROWS)
        attrs += ['app:layout_constraintStart_toEndOf="%s%s"' % (REF.get(prev, '@+id/'), prev), 'app:layout_constraintTop_toTopOf="%s%s"' % (REF.get(prev, '@+id/'), prev)]
    elif parent_kind == 'relative' and prev:
        attrs.append('android:layout_below="%s%s"' % (REF.get(prev, '@+id/'), prev))
    if (fqn == 'android.widget.LinearLayout' or fqn in HOMES or fqn in LINEAR_CLASSES) and (kids or idn in ADDED_TO):
        attrs.append('android:orientation="vertical"')
    if (OWN_DEPTH[2], idn) in FITTED:   # (see FITTED)
        size, word = FITTED[OWN_DEPTH[2], idn]
        attrs = [a for a in attrs if not a.startswith(('android:layout_width=', 'android:layout_height='))] + [
            'android:layout_width="%s"' % size, 'android:layout_height="%s"' % size, 'android:contentDescription="%s"' % esc(word)]
    if (OWN_DEPTH[2], idn) in DARK:
        attrs.append('android:background="%s"' % TEXT_GREY)
    if (OWN_DEPTH[2], idn) in PASSIVE:
        attrs.append('android:clickable="false"')
    if idn in HOST_CLICKS or (OWN_DEPTH[2], idn) in HOST_CLICKS:   # (by id, or by layout and id)
        attrs.append('android:onClick="onClick"')
    if (OWN_DEPTH[2], idn) in VIEW_MENUS:   # (see VIEW_MENUS)
        attrs += ['xmlns:app="http://schemas.android.com/apk/res-auto"', 'app:menu="@menu/%s"' % VIEW_MENUS[OWN_DEPTH[2], idn][0]]
    if (OWN_DEPTH[2], idn) in CHIP_ROWS:   # (see CHIP_ROWS)
        tag = 'com.google.android.material.chip.ChipGroup'
        attrs += ['xmlns:app="http://schemas.android.com/apk/res-auto"', 'app:singleSelection="true"']
    if idn in LIST_MANAGERS | ROW_LISTS:   # a list whose code sets no layout manager: its layout names one
        attrs += ['xmlns:app="http://schemas.android.com/apk/res-auto"', 'app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"']
        attrs += ['android:orientation="horizontal"'] if idn in ROW_LISTS else []
    if fqn in ('android.widget.ImageView', 'androidx.appcompat.widget.AppCompatImageView') and idn:   # the art the tree lacks
        attrs.append('android:src="@drawable/%s"' % pick(idn, ['placeholder_icon_%d' % i for i in range(len(PALETTE))]))
    names = {idn, re.sub(r'_(\w)', lambda m: m.group(1).upper(), idn or '')}
    word = isinstance(fqn, str) and re.search(r'(^|\.)(Material|AppCompat)?(Button|TextView)$', fqn) and (fqn.endswith('Button') or names & CLICKED
        and idn not in CARRIED.get(OWN_DEPTH[2], ())) and idn and idn not in LABELS and not names & TEXTED_IN.get(OWN_DEPTH[2], TEXTED) and words(re.sub(r'(?:(?<![^_])b|B)utton(?![a-z0-9])', lambda m: m.group()[0] + 'tn', idn))
    if word:   # a button, or a text view the code listens on, that no code words: its id's words (its 'button' read as the 'btn' they leave out)
        attrs.append('android:text="%s"' % esc(word))
    hint = isinstance(fqn, str) and fqn.endswith('EditText') and idn and idn not in LABELS and not names & HINTED \
        and words('_'.join(x for x in re.split(r'_+|(?<=[a-z])(?=[A-Z])', idn) if x.lower() not in FIELD_WORDS))
    if hint and (re.search(r'(?i)\d|layout|\bedit|dummy|static|single|calend', hint) or set(hint.lower().split()) & GLUED):
        hint = None   # (an id that says no more than where the field sits, or words run together)
    if hint:   # a field that no code hints: what its id says it takes (not a bare 'edit text')
        attrs.append('android:hint="%s"' % esc(hint))
    pad = ' ' * indent
    if idn in LABELS and LABELS[idn][0] is None:   # no words: a card hidden until its code shows it
        attrs.append('android:visibility="gone"')
    elif idn in LABELS and not kids:   # a text view gets the label as its text, a field as its hint, a row a text view with it
        text, gone = LABELS[idn]
        leaf = SMALL.search(fqn) or fqn.endswith('EditText')
        word = 'contentDescription' if re.search(r'Image(View|Button)$', fqn) else 'text' if SMALL.search(fqn) else 'hint'   # (an image's: described)
        attrs += (['android:visibility="gone"'] if gone else []) + (['android:%s="%s"' % (word, esc(text))] if leaf else [])
        out = '%s<%s\n%s    %s' % (pad, tag, pad, ('\n%s    ' % pad).join(attrs))
        if leaf:
            return out + ' />'
        return out + '>\n%s    <TextView\n%s        android:layout_width="match_parent"\n%s        android:layout_height="wrap_content"\n' \
            '%s        android:padding="16dp"\n%s        android:text="%s" />\n%s</%s>' % ((pad,) * 5 + (esc(text), pad, tag))
    if kids and fqn in CONSTRAINT:
        attrs.append('xmlns:app="http://schemas.android.com/apk/res-auto"')
    out = '%s<%s\n%s    %s' % (pad, tag, pad, ('\n%s    ' % pad).join(attrs))
    if not kids:
        return out + ' />'
    OWN_DEPTH[0] += own
    placing = 'constraint' if fqn in CONSTRAINT else 'relative' if fqn == 'android.widget.RelativeLayout' else None
    inner = '\n'.join(chain(kids, placing, indent + 4))   # (in a ConstraintLayout or RelativeLayout each below the one before, as a root's)
    if own and fqn in OWN_COLUMN or isinstance(fqn, str) and (fqn.endswith(STACKING) or fqn in STACKING_CLASSES) and len(kids) > 1:   # (see OWN_COLUMN; a scroll view
        # holds one child, a frame or card stacks its children on each other: theirs stand in a column)
        col = ' ' * (indent + 4)
        inner = '%s<LinearLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"\n%s    android:orientation="vertical">\n%s\n%s</LinearLayout>' % (
            col, col, col, col, re.sub(r'(?m)^', '    ', inner), col)
    OWN_DEPTH[0] -= own
    return out + '>\n%s\n%s</%s>' % (inner, pad, 'view' if tag.startswith('view class=') else tag)


STACKING = ('ScrollView', '.FrameLayout', '.CardView', '.MaterialCardView')
LINEAR_CLASSES = set()   # the tree's LinearLayouts: a column where they hold children (a row would leave all but the first 0 px wide)
STACKING_CLASSES = set()   # the tree's views that stack their children as a frame or card does (or a RelativeLayout, given no places)


IN_RELATIVE = {'cust_info_view': {'cust_info_scroll'}}   # layout -> ids of views its screen gives RelativeLayout params: each sits in
# a RelativeLayout of its own (found from the screen's bound fields; these from views it looks up itself)
IN_CONSTRAINT = {}   # layout -> ids of views whose screen reads ConstraintLayout params: each sits in a ConstraintLayout of its own
IN_COORDINATOR = {'fragment_xp_details': {'nsv'}, 'v3_frag_srp_list': {'appBar'},
                  'open_tkt_cust_info_activity': {'openTktBusInfoBottomSheet'},
                  'activity_bottom_navigation': {'tag_review_bottom_sheet'}}   # (the same for CoordinatorLayout params)
# a sheet of a column layout the code takes a behavior from (XBehavior.from(view)): in its CoordinatorLayout with that behavior
SHEET_IN_COORDINATOR = {'open_tkt_cust_info_activity': {'openTktBusInfoBottomSheet': 'in.redbus.android.view.ViewPagerBottomSheetBehavior'},
                        'activity_bottom_navigation': {'tag_review_bottom_sheet': 'com.google.android.material.bottomsheet.BottomSheetBehavior'}}
# two containers the code looks the same views up in (one error view each): layout -> container -> [(id, class)] it holds
# (as references to the ids declared before them; a deal's rate plans' error, first in its layout, declares them)
HELD_TWICE = {'fragment_xp_details': {i: [('errorRetryBtn', c('android.widget.Button')), ('oops_title', c('android.widget.TextView')),
    ('oops_content', c('android.widget.TextView'))] for i, c in (('error_container', Ref), ('rateplan_error_container', str))},
    'fragment_xp_customer_info': {'custInfoContainer': [('changeDetails', Ref('android.widget.TextView'))]},
    'activity_bottom_navigation': {'old_home_action_bar': [('brandicon', Ref('android.widget.ImageView'))]}}
# views the code finds by an id it keeps in a value, not by a lookup (their ids stay in ids.xml): layout -> [(id, class)]
KEPT = {'fragment_xp_details': [('xpDealsList', Ref('android.widget.LinearLayout'))]}   # a deal's details: the deals' section
KEPT['airport_lead_gen_fragment'] = [('nested_scroll_view', 'androidx.core.widget.NestedScrollView')]   # bus hire's airport form (SCREENS)
ADDED_TO.add(('fragment_xp_details', 'contentContainer'))   # (by layout and id: the code's ViewGroup, a column of sections)
ADDED_TO.add(('airport_lead_gen_fragment', 'container_layout'))   # (the same: bus hire's airport form, its fields' sections)
CHIP_ROWS = {('fragment_xp_details', 'sectionTags')}   # rows the code adds chips to and checks one of at a time: a ChipGroup of one choice
CHECKABLE = {'item_chipgroup_rounded'}   # the things-to-do chips: their code checks them (and makes a closed slot's not checkable)
# Bottom sheets the code takes a behavior from (XBehavior.from(view)), by layout: a direct child of the CoordinatorLayout root
# Layouts whose column of sections is longer than a screen: the code scrolls between the sections
SCROLL_COLUMNS = {'fragment_profile_home', 'fragment_xp_customer_info'}   # (the account tab's rows; things to do's customer form)
FULL = True   # the layout being written fills its screen (set by layout_xml)
# views the code looks up through a container it holds in a variable (layout -> id -> the id of the view it sits in)
# (the views declared between them go in with them, so the ids keep their order)
HELD_NEST = {'activity_food_home': {'cityName': 'toolbarView'},
             'fragment_xp_customer_info': dict.fromkeys(('custTitleEdit', 'custNameEdit', 'custEmailEdit', 'custPhCodeEdit',
                                                         'custPhoneEdit', 'updateNow', 'emailError', 'phoneError'), 'custInfoContainer'),
             'bus_operator_review_layout': dict.fromkeys(('reviews_scroll_container', 'textContainer', 'textReviewCard', 'top_bar',
                                                         'upload_image_view', 'userReview'), 'reviewTextHolder'),
             # the tapped option (a rest stop answer) shows its emoji and text
             'rest_stop_feedback_tag': {'option_emoji': 'option_container', 'option_text': 'option_container'},
             'package_detail_activity': {'title': 'baseToolBar'}, 'bus_details_activity': {'title': 'baseToolBar'},   # their toolbar titles
             # an add-on card's sign-in line sits in the sign-in row the code hides for a signed-in user
             'item_add_on_vertical_card': {'textLogInToRedeem': 'layoutLogin'},
             # (a synthetic on the held container); a deal's details: the container its code adds the sections to holds the
             # three it keeps (the title card, the wallet's card, the deals' section with the rate plans); its tags' row their scroll view
             'fragment_xp_details': dict(errorChangeDate='rateplan_error_container', sectionTags='sectionHSV', rateplanContainer='xpDealsList',
                                         **dict.fromkeys(('titleCard', 'wallet_card', 'xpDealsList'), 'contentContainer'),
                                         **dict.fromkeys(('rateplanProgressBar', 'rateplan_error_container', 'rateplans'), 'rateplanContainer')),
             # the legacy home's upcoming trips: the list the code looks up in the section it tags
             'personalized_bus_upcoming_trips_layout': {'rv_UpcomingTrips': 'upcomingTripsLayout'},
             # the trips' pager and a trips page's list pull to refresh (beside the refresh view they got no height); that
             # page's sign-in sits in the part the code hides for a signed-in user
             'new_mytrips': {'pager': 'swipe_view'}, 'fragment_reviewed_tickets': {'reviewedList': 'refresh_view', 'btn_dial': 'show_booking_layout'},
             # a voucher's row (My vouchers): what it shows sits in the part the code opens the voucher from
             'item_voucher': dict.fromkeys(('icon_voucher_timer', 'image_operator_logo', 'label_onward', 'label_payment_method',
                                            'label_return', 'label_voucher_expires_in', 'progressBar_item_voucher',
                                            'text_onward_dateTime', 'text_onward_operator_name', 'text_onward_source_destination',
                                            'text_payment_method', 'text_payment_status', 'text_return_dateTime',
                                            'text_return_operator_name', 'text_return_source_destination', 'text_total_price',
                                            'text_voucher_remaining_time', 'view_divider_0', 'view_divider_1', 'view_divider_2'),
                                           'constrainLayout_my_voucher'),
             # the tracking rating's emoji: the buttons of the group whose checked change the code listens for
             'activity_vehicle_tracking_feedback': dict.fromkeys(('radioButton_emoji_bad', 'radioButton_emoji_okay',
                                                                  'radioButton_emoji_good'), 'radioGroup_feedback_emoji'),
             # the legacy home's toolbar holds its action bars and the savings title; the old bar its brand title (and icon: HELD_TWICE)
             # (the views between go in with them; the new bar sits in the old one before the title, so the ids keep their order)
             'activity_bottom_navigation': dict(dict.fromkeys(('brandicon', 'brandtitle_bold', 'tag_review_bottom_sheet', 'rating_bottom_sheet',
                                                               'img_ecometer', 'img_shortlist_hotels', 'old_home_action_bar'), 'toolbar'),
                                                new_home_action_bar='old_home_action_bar', brandtitle='old_home_action_bar')}
HELD_NEST['bushire_payment_details'] = {'proceed_btn': 'bottom_proceed_btn'}   # bus hire: the summary's pay bar holds its button
HELD_NEST['fragment_bus_hire_old'] = dict.fromkeys(('safety_measures_recyclerview', 'know_more_tv'), 'safety_plus_container')   # bus hire's home: its Safety+ part holds its cards and Know more
HELD_NEST['sort_and_filter_layout'] = {'sort_option_layout': 'sort_filter_nested_scroll'}   # the reviews' sort options scroll in the room
HELD_NEST['insurance_layout'] = {'yestext': 'yesroot', 'notext': 'noroot'}   # the insurance's choices: each row (tapped to choose) holds its words
# a Bookings trip row: the coupon's and the layover's routes (and the layover's note) sit in the parts its code shows
# only for such a trip (the views declared between them go in with them, so the ids keep their order)
HELD_NEST['item_mytrips_bus'] = dict(couponSource='couponSdLayout', layover_details_subtitle='layover_details_layout',
                                     **dict.fromkeys(('layover_destination', 'layover_details_layout', 'layover_source'), 'layover_booking_area'))
# a hotel booking's summary on its payment screen: the short one (the guest) and the long one its drop-down opens (the guest
# again, the fare's break-up and the amount to pay), which starts hidden
OWN_NEST['in.redbus.android.payment.hotel.booking.HotelBookingInfoView'] = dict(dict.fromkeys(('customer_full_name', 'customer_contact_number'), 'hotel_short_summary'), **dict.fromkeys(
    ('long_summary_customer_name', 'long_summary_customer_contact_number', 'fare_break_up_list', 'payable_amount_text'), 'hotel_long_summary'))
HELD_NEST['layout_room_type_detail'] = {'text_select': 'layout_detail_parent'}   # a room option: tapped to choose it (its code words it)
# the hotel filters' star ratings: each row holds its stars and its words (ROW_LABELS), which the code marks when chosen
HELD_NEST['fragment_new_hotel_filters'] = {v + n: 'layout_rating_' + n for n in ('one', 'two', 'three', 'four', 'five') for v in ('img_rating_', 'text_rating_')}
SHEETS = {'activity_seat_selection_screen': {'info_holder': 'in.redbus.android.view.ViewPagerBottomSheetBehavior'}}
PEEKS = {'info_holder': ['app:behavior_peekHeight="@dimen/seat_layout_bottom_bar_height"']}   # a sheet's peek: the one its code collapses it to
# a navigation bar whose code looks its items up in it (findViewById, selected item ids): (layout, id) -> its menu and items
# (references to ids declared before: in ids.xml or the layout, so that none is renumbered)
VIEW_MENUS = {('activity_bottom_navigation', 'bottom_navigation'): ('widget_bottom_navigation', ('action_home', 'action_my_trips', 'action_customer_support', 'action_profile'))}
# a ConstraintLayout root (its binding's type) whose screen takes sheets' behaviors (BottomSheetBehavior.from): its views sit
# in a CoordinatorLayout it holds; id -> the layout that view is (an include; the ids it holds are not declared again) or
# the behavior of a sheet (after the other views)
COORDINATED = {'user_feedback_activity': {'rating_bottom_sheet': ('include', 'bottom_user_feedback'),
                                          'bottom_tag_review_feedback': 'com.google.android.material.bottomsheet.BottomSheetBehavior'}}


# Screens whose column is taller than a phone's window (360 x 800 dp): layout -> (the scrolling view of the code's own that
# holds the screen's content, or None for a NestedScrollView of the layout's; the main actions, kept in reach below it). A
# pager in the scrolling column (and the view holding it) gets a page's room (in a column that wraps its content it would get none).
SCREENS = {'activity_seat_selection_screen': (None, ('seatsSelectedText', 'fare', 'doneButton')),
           'activity_bp_dp_selection': (None, ('proceedButton',)),
           'cust_info_view': ('cust_info_scroll', ('proceed_to_payment',)),
           'activity_bus_buddy': ('scrollView', ('book_return_ticket', 'cancel_booking')),
           'activity_bus_buddy_v3': (None, ('proceedBtnLayout',)),
           'new_mytrips': (None, ('login',))}   # Bookings: the upcoming trips above the tabs' pages
ABOVE = {'new_mytrips': {'tabs': 'swipe_view'}}   # in a SCREENS column or a sheet: a view that sits right above another (the tabs of its pages)
TOP = {}   # in a SCREENS layout: views kept above its scrolling column, in reach (the tags or tabs that scroll it to a section)
ORDER = {}   # in a SCREENS column: the views that come first, in the order its code reads them (its sections; the rest after them)
SCREENS['addons_bottom_sheet_frag'] = (None, ('itemProceedButton', 'tab_layout', 'text_title', 'titleContainer'))   # the meals sheet: its list above
# its fare and proceed bar (the views after the bar stay after it: aapt numbers ids in the order it meets them)
SCREENS['fragment_airport_transfer_search'] = (None, ())   # an airport transfer's page: fares, schedule and more
SCREENS['layout_new_reviews_dialog_display'] = (None, ())   # all reviews: the reviews, then the title and the sort and filter bar
SCREENS['open_tkt_cust_info_activity'] = (None, ())   # the open ticket's details, its form and its proceed
SCREENS['activity_airport_transfer_cust_info'] = (None, ())   # an airport transfer's traveller and contact, and its proceed
SCREENS['custom_calender_dialog_fragment'] = (None, ('btn_done',))   # the date sheet: its month's weeks, then Done (shown once a day is picked)
SCREENS['activity_internation_short_routes_srpscreen'] = (None, ())   # a short route's older results: the buses, then the sort and skip
SCREENS['activity_addons'] = (None, ('proceedBtnLayout', 'skipBtn', 'titleText', 'toolbar'))   # the add-ons of a push: the trip and the
# add-ons above the proceed bar (and the views after it)
SCREENS.update({'activity_otbsummary': (None, ()), 'activity_new_bus_payment_failure': (None, ())})   # a payment link's summary, a failed
# booking's refund: their columns scroll (their actions sit among the views the code finds after them)
SCREENS.update({   # bus hire: the home's cards, lists and pagers; a trip's rating sheets, the trip form, a quote's cells, the
    # booking's summary and its payment options above their buttons (a quote's price and details, the pay bar and its note)
                'fragment_bus_hire_old': (None, ()), 'dialog_bushire_rate_your_trip': (None, ('proceed_btn',)),
                'dialog_bushire_intrip_feedback_second': (None, ('button_submit',)),
                'outstation_lead_gen_fragment': ('nested_scroll_view', ('view_vehicles_btn',)),
                'airport_lead_gen_fragment': ('nested_scroll_view', ('view_vehicles_btn',)),   # (its fields' listeners scroll it)
                'quote_fragment': (None, ('quote_detail_btn', 'quote_price_tv', 'distance_tv', 'extra_per_km_tv', 'extra_per_hour_tv')),
                'bushire_payment_details': (None, ('bottom_proceed_btn', 'proceed_btn_subtxt')),
                'bushire_payment_instrument': (None, ('bottom_proceed_btn', 'proceed_btn_subtxt'))})
SCREENS.update({'activity_hotels_list': (None, ()),   # the hotel list: its sort and filters above the hotels; the hotel filters
                'fragment_new_hotel_filters': (None, ('text_hotels_count', 'btn_apply_filter')),   # above the count and apply;
                'activity_customer_information': (None, ()),   # the hotel guest's details; the legacy results' filters; a package's
                'activity_bus_srp_filters_screen': (None, ()), 'package_detail_activity': ('package_scroll', ('book_package',)),   # sections
                'v3_frag_srp_list': (None, ())})   # the legacy results: a package's row is taller than the room below the filters
# (itinerary, stay, reviews and more) in its own scroll, its toolbar and section tags above it, Book package below it
TOP['package_detail_activity'] = ('baseToolBar', 'itinerary_tag_list')
ORDER['package_detail_activity'] = [i + s for i in ('itinerary_detail', 'dress_code', 'rating_summary', 'cancellation_policy', 'tnc')
                                    for s in ('_text', '_row')]   # (top to bottom, as its scroll listener checks them from the last up)
SCREENS['rest_stop_feedback_activity'] = ('container_scroll', ('submit_feedback',))   # the rest stop feedback: its questions in the
TOP['rest_stop_feedback_activity'] = ('rest_stop_progress', 'title_text')   # scroll view the code scrolls to each new one (gone while they load), above submit
SCREENS['activity_wheel_point'] = (None, ())   # the car-pool points: its wallets' and transactions' lists scroll with top up
SCREENS['fragment_xp_search'] = ('containerScrollView', ('filtBtn', 'sortBtn'))   # things to do's search: its results (their next page
# asked for at the scroll's end) above its filter and sort
TOP['fragment_xp_search'] = ('close', 'locationPlace', 'main_tool_bar', 'foodSearchToolbar', 'title')   # (its bar, title and place above them)
# the bus details sheet: its sections in the scroll view its code scrolls to a tab's section and follows (the tabs are the
# seat screen's), each divider right above the section whose tab reads its top
SCREENS['layout_complete_busdetails_screen'] = ('nested_scroll_bus_details', ())
ABOVE['activity_seat_selection_screen'] = {'new_bus_details_tab': 'bus_info_pager'}   # (in the seat screen's sheet, in reach above the page)
ORDER['layout_complete_busdetails_screen'] = ['bus_safety_container', 'bus_safety_divider', 'bus_features_container', 'features_bpdp_divider',
                                              'bus_bp_dp_container', 'bpdp_amenities_divider', 'route_info_view', 'route_info_rest_stops_divider',
                                              'tv_rest_stops_title', 'bus_rest_stop_container', 'rest_stop_divider', 'amenities_photo_container',
                                              'amenities_ratings_divider', 'tv_rating_reviews_title', 'container_ratings_and_reviews',
                                              'ratings_policy_divider', 'tv_booking_policy', 'tv_policy_error', 'policy_container']
ROW_LABELS['layout_complete_busdetails_screen'] = {   # its sections' titles (the code only shows them) and its policy note, shown when none
    'tv_rest_stops_title': ('@string/rest_stops', False), 'tv_rating_reviews_title': ('@string/tab_ratings_and_review', False),
    'tv_booking_policy': ('@string/booking_policies', False), 'tv_policy_error': ('No booking policies for this bus', True)}
ROW_LABELS['layout_bus_details_why_book_this_bus'] = {'no_bus_details_view': ('@string/no_bus_details', True),   # why book this bus: its note
    **dict.fromkeys(('layoutPayAtBus', 'layout_perz_recommendation', 'layout_primo_buses'), (None, True))}   # and blocks, shown by their code
SCREENS['safety_plus_fragment'] = (None, ('hire_vehicle',))   # bus hire's Safety+ details: its back above, its pictures, text and
TOP['safety_plus_fragment'] = ('back_btn',)                     # lists (in the order its code sets them) above its hire button
ORDER['safety_plus_fragment'] = ['safety_images_viewpager', 'redBus_safety_info_text', 'measures_recyclerview', 'passenger_guidelines_recyclerview']
SCREENS['fragment_xp_details'] = ('nsv', ())   # a deal's details: the sections in the code's scroll view (in its CoordinatorLayout),
TOP['fragment_xp_details'], ORDER['fragment_xp_details'] = ('sectionHSV',), ['contentContainer']   # the section tags above it
PAGE_ROOM = '480dp'
PAGE_ROOMS = {'new_mytrips': '560dp'}   # a screen's pages that need more: Bookings' past trips (a trip row below the page's sync line)
PAGED = [False]   # writing a SCREENS layout's scrolling content


ROWS = {'v3_frag_srp_list': ('prevDayButton', 'dateText', 'nextDayButton')}   # layout -> views its code sets side by side (the day before, the date, the day after)


def chain(kids, kind, indent):
    """The elements of a root's views in their order; in a RelativeLayout or ConstraintLayout each below the one before (a
    ROWS row's views beside each other, where its first one stands)."""
    lines, prev = [], None
    at = [k[0] for k in kids]
    row = [i for i in ROWS.get(OWN_DEPTH[2], ()) if i in at] if kind == 'constraint' else []
    for n in sorted(range(len(kids)), key=lambda n: at.index(row[0]) + row.index(at[n]) / 10 if at[n] in row else n):
        idn, fqn, k = kids[n]
        lines.append(element(idn, fqn, prev, 'row' if idn in row[1:] else kind, indent, k))
        if idn and not (not isinstance(fqn, tuple) and HELPERS.search(fqn)):
            prev = idn if REF.get(idn) != '' else prev
    return lines


def placed_above(name, kids):
    """kids in their order, but for each view of ABOVE[name] moved right above the view it sits above."""
    above, at = ABOVE.get(name, {}), [k[0] for k in kids]
    return sorted(kids, key=lambda k: at.index(above[k[0]]) - .5 if k[0] in above else at.index(k[0]))


def screen_xml(name, kind, kids, indent):
    """The body of a SCREENS layout: its content in a scrolling view filling the room above its main actions."""
    holder, pinned = SCREENS[name]
    top, order = TOP.get(name, ()), ORDER.get(name, [])
    content = [k for k in kids if k[0] not in pinned and k[0] != holder and k[0] not in top]
    content = placed_above(name, content)
    content.sort(key=lambda k: order.index(k[0]) if k[0] in order else len(order))
    pad, inner = ' ' * indent, ' ' * (indent + 8)
    tag = {'relative': 'RelativeLayout', 'constraint': 'androidx.constraintlayout.widget.ConstraintLayout'}.get(kind, 'LinearLayout')
    PAGED[0] = True
    lines = chain(content, kind if kind in ('relative', 'constraint') else None, indent + 12)
    PAGED[0] = False
    column = '%s<%s\n%s    android:layout_width="match_parent"\n%s    android:layout_height="wrap_content"%s>\n%s\n%s</%s>' % (
        inner, tag, inner, inner, '' if kind in ('relative', 'constraint') else '\n%s    android:orientation="vertical"' % inner,
        '\n'.join(lines), inner, tag)
    scroll = tag_of(dict((i, f) for i, f, _ in kids)[holder]) if holder else 'androidx.core.widget.NestedScrollView'
    room = 'android:layout_height="0dp"\n%s        android:layout_weight="1"' % pad
    wrap = 'RelativeLayout' if holder in IN_RELATIVE.get(name, ()) else \
        'androidx.coordinatorlayout.widget.CoordinatorLayout' if holder in IN_COORDINATOR.get(name, ()) else None
    body = '%s    <%s%s\n%s        android:layout_width="match_parent"\n%s        %s>\n%s\n%s    </%s>' % (
        pad, scroll, '\n%s        android:id="@+id/%s"' % (pad, holder) if holder else '', pad, pad,
        'android:layout_height="match_parent"' if wrap else room, column, pad, scroll)
    if wrap:   # (see IN_RELATIVE, IN_COORDINATOR)
        body = '%s    <%s\n%s        android:layout_width="match_parent"\n%s        %s>\n%s\n%s    </%s>' % (
            pad, wrap, pad, pad, room, re.sub(r'(?m)^', '    ', body), pad, wrap)
    actions = '\n'.join(element(i, f, None, 'vertical', indent + 4, k) for i, f, k in kids if i in pinned)
    tops = ''.join(element(i, f, None, None, indent + 4, k) + '\n' for i, f, k in kids if i in top)   # (each wraps its content: a row of tags)
    return '%s<LinearLayout\n%s    android:layout_width="match_parent"\n%s    android:layout_height="match_parent"\n%s    android:orientation="vertical">\n%s%s\n%s%s</LinearLayout>' % (
        pad, pad, pad, pad, tops, body, actions + '\n' if actions else '', pad)


def layout_xml(name, root, views, merge, root_id, nest=None):
    """views: list of (id, class or ('include', layout)); nest: id -> id of the view it sits in."""
    global LABELS, RELATIVE_IDS, CONSTRAINT_IDS, REF, FULL
    LABELS = ROW_LABELS.get(name, {})
    REF = {i: '' if (n, i) in HAND_INCLUDES else '@id/' for n, i in HAND_VIEWS if n == name}
    RELATIVE_IDS = IN_RELATIVE.get(name, set())
    CONSTRAINT_IDS = IN_CONSTRAINT.get(name, set())
    full = re.match(r'(activity|frag|screen|dialog|bottom_?sheet|layout_main)', name) is not None or name in SCREENS
    FULL = full   # a layout that wraps its content gives a list no room to take: the list wraps its items instead
    if LEAF.search(root) and root not in CLASSES:   # a view that holds no children (not a layout of the tree named like one)
        views = []
    OWN_DEPTH[1], OWN_DEPTH[2] = {i for i, _ in views}, name
    seen, flat = set(), []
    for idn, fqn in views:
        if not (idn and idn in seen):
            seen.add(idn)
            flat.append((idn, fqn))
    nest = {c: p for c, p in (nest or {}).items() if c in seen and p in seen and c != p}
    for idn, fqn in flat:   # (see LOOKS) the children a view looks up in itself sit in it
        nest.update({c: idn for c in LOOKS.get(fqn, ()) if c in seen and c != idn and c not in nest})
    tree = {}   # id -> (id, class, children) built bottom-up from nest
    for idn, fqn in flat:
        tree[idn] = (idn, fqn, [])
    def anchored(i):   # the chain of containers ends at the root (no cycle)
        seen = set()
        while i in nest:
            if i in seen:
                return False
            seen.add(i)
            i = nest[i]
        return True
    kids = []
    for idn, fqn in flat:
        if idn in nest and anchored(idn):
            tree[nest[idn]][2].append(tree[idn])
        else:
            kids.append(tree[idn])
    head = '<?xml version="1.0" encoding="utf-8"?>\n'
    if merge:
        if not kids:
            return head + '<merge xmlns:android="http://schemas.android.com/apk/res/android" />\n'
        return head + '<merge xmlns:android="http://schemas.android.com/apk/res/android">\n%s\n</merge>\n' % \
            '\n'.join(element(i, f, None, None, 4, k) for i, f, k in kids)
    kind = None
    if kids:
        kind = 'vertical' if root in VERTICAL else 'constraint' if root in CONSTRAINT else \
            'relative' if root == 'android.widget.RelativeLayout' else 'wrap'
    elif root in VERTICAL:
        kind = 'vertical'
    root_tag = tag_of(root)
    attrs = ['xmlns:android="http://schemas.android.com/apk/res/android"']
    sheets = SHEETS.get(name, {}) if kind == 'wrap' else {}
    if kind == 'constraint' or sheets:
        attrs.append('xmlns:app="http://schemas.android.com/apk/res-auto"')
    if root_id:
        attrs.append('android:id="@+id/%s"' % root_id)
    elif name in ROOT_IDS:
        attrs.append('android:id="@id/%s"' % ROOT_IDS[name])
    attrs.append('android:layout_width="match_parent"')
    attrs.append('android:layout_height="%s"' % ('match_parent' if full or name in OVERLAID else 'wrap_content'))
    if name in CHECKABLE:   # (see CHECKABLE)
        attrs.append('android:checkable="true"')
    if name in OVERLAID:
        attrs += OPAQUE
    if kind == 'vertical':
        attrs.append('android:orientation="vertical"')
    out = head + '<%s\n    %s' % (root_tag, '\n    '.join(attrs))
    if not kids:
        return out + ' />\n'
    if kind == 'wrap':   # one plain column inside roots that take a single child or stack children
        at = next((n for n, k in enumerate(kids) if k[0] in sheets), len(kids))   # the sheet holds the views after it (ids keep their order)
        body = screen_xml(name, 'vertical', kids[:at], 4) if name in SCREENS else element(None, 'android.widget.LinearLayout', None, None, 4, kids[:at])
        if name in SCROLL_COLUMNS:   # the column scrolls inside its root
            body = '    <androidx.core.widget.NestedScrollView\n        android:layout_width="match_parent"\n        android:layout_height="match_parent">\n' \
                + re.sub(r'(?m)^', '    ', body) + '\n    </androidx.core.widget.NestedScrollView>'
        if at < len(kids):
            i, f, k = kids[at]
            body += '\n' + element(i, f, None, None, 4, placed_above(name, list(k) + kids[at + 1:])).replace(   # (the sheet, OPAQUE,
                'id/%s"' % i, 'id/%s"%s' % (i, ''.join('\n        ' + a for a in ['app:layout_behavior="%s"' % sheets[i]] + PEEKS.get(i, []) + OPAQUE)), 1)   # hides the screen below)
    elif name in COORDINATED and kind == 'constraint':   # (see COORDINATED)
        sheets = COORDINATED[name]
        body = '\n'.join(element(i, f, None, None, 8, k).replace('id/%s"' % i, 'id/%s"\n            app:layout_behavior="%s"' % (i, sheets[i]), 1)
                         if isinstance(sheets.get(i), str) else element(i, f, None, None, 8, k)
                         for i, f, k in sorted(kids, key=lambda k: isinstance(sheets.get(k[0]), str)))
        body = '    <androidx.coordinatorlayout.widget.CoordinatorLayout\n        android:layout_width="match_parent"\n' \
            '        android:layout_height="match_parent">\n%s\n    </androidx.coordinatorlayout.widget.CoordinatorLayout>' % body
    elif name in SCREENS:
        body = screen_xml(name, kind, kids, 4)
    else:
        body = '\n'.join(chain(kids, kind, 4))
        if name in SCROLL_COLUMNS and kind == 'vertical':   # (the same for a column root: it scrolls in a column of its own)
            body = '    <androidx.core.widget.NestedScrollView\n        android:layout_width="match_parent"\n        android:layout_height="match_parent">\n' \
                '        <LinearLayout\n            android:layout_width="match_parent"\n            android:layout_height="wrap_content"\n' \
                '            android:orientation="vertical">\n' + re.sub(r'(?m)^', '        ', body) + '\n        </LinearLayout>\n    </androidx.core.widget.NestedScrollView>'
    return out + '>\n%s\n</%s>\n' % (body, 'view' if root_tag.startswith('view class=') else root_tag)


def carried_texts(per_file):
    """layout -> {id: text}: a text view that the class inflating the layout looks up only to fade, move, show or click
    it (never gives it a text) shows words its layout carries: the class's name for a faded title, else what the class
    is about; what it does for a link (a view only shown and clicked), which starts gone if its code only ever shows it.
    Each: (text, starts gone)."""
    out, given = collections.defaultdict(dict), collections.defaultdict(set)
    for rel, (items, t) in per_file.items():
        lays = re.findall(r'inflate\(\s*R\.layout\.(\w+)', t)
        what = words(os.path.basename(rel).rsplit('.', 1)[0])
        for var, idn in re.findall(r'(?:(?<![\w.])|(?<=this\.))(\w+)(?:[ \t]*:[ \t]*[\w.?]+)?[ \t]*=[ \t]*(?:\(\s*\w*TextView\s*\)\s*)?\w+\.findViewById(?:<\w*>)?\(\s*R\.id\.(\w+)\s*\)', t):
            # given a text, used for more than fading, moving, showing or clicking it, passed on, or neither faded,
            # moved nor clicked: not the layout's words
            fades = re.search(r'\b%s\s*\??\.\s*(setAlpha|alpha|animate|setTranslation\w|translation\w)\b' % var, t)
            gives = re.search(r'\b%s\s*\??\.\s*(?!(setAlpha|alpha|animate|setTranslation\w|translation\w|setScale\w|scale\w|'
                              r'setVisibility|visibility|setOnClickListener)\b)\w' % var, t) or \
                re.search(r'[(,]\s*(this\.)?%s\s*[,)]' % var, t) or not (fades or re.search(r'\b%s\s*\??\.\s*setOnClickListener\b' % var, t)
                                                                   and re.search(r'\b%s\s*\??\.\s*(setVisibility|visibility)\b' % var, t))
            for lay in lays:
                if gives or not what:
                    given[lay].add(idn)
                elif not fades:   # a link: what it does (an id of words); hidden until its code shows it, if it only ever does that
                    shown = re.findall(r'\b%s\s*\??\.\s*(?:setVisibility\s*\(|visibility\s*=)\s*(?:View\.)?(\w+)' % var, t)
                    if re.fullmatch(r'[A-Z][a-z]{0,7}( [\w]+)*', words(idn) or ''):
                        out[lay].setdefault(idn, (words(idn), set(shown) == {'VISIBLE'}))
                else:
                    out[lay].setdefault(idn, (what if re.search('(?i)title|tile|heading', idn) else 'About ' + what.lower(), False))
    return {lay: {i: x for i, x in ids.items() if i not in given[lay]} for lay, ids in out.items()}


def strong_drawables(files):
    """The drawables the code sets as a view's background in the branch (the innermost block, not the blocks in it)
    that gives the view white text: a chosen tab, slot or button, drawn strong so that its words show. The view is named
    as the setTextColor call names it (a name or its lookup); the drawable is named there or set from R.drawable, in the
    same file, on the field or variable named there."""
    out = set()
    for t in (t for t in files.values() if 'setTextColor' in t):
        braces, lookup = None, r'findViewById(?:<\w+>)?\(\s*R\.id\.%s\s*\)'
        for m in re.finditer(r'(?:(\w+)|%s)\s*\??\.\s*setTextColor\(' % (lookup % r'(\w+)'), t):
            if not re.search(r'R\.color\.\w*white|Color\.WHITE|"#[fF]{3}(?:[fF]{3})?"', call_args(t, m.end() - 1)):
                continue
            braces = braces or [(b.start(), b.group()) for b in re.finditer(r'[{}]', t)]
            k, depth = bisect.bisect(braces, (m.start(),)), 0
            while k > 0 and (braces[k - 1][1] == '}' or depth):   # (back to the block's opening brace)
                k -= 1
                depth += 1 if braces[k][1] == '}' else -1
            block, depth, last = [], 0, braces[k - 1][0] if k else -1
            for at, b in braces[k:]:   # (its text, leaving out the blocks in it)
                if depth == 0:
                    block.append(t[last + 1:at])
                depth += 1 if b == '{' else -1
                if depth < 0:
                    break
                last = at
            view = r'\b' + m.group(1) if m.group(1) else lookup % m.group(2)   # (a name or a lookup)
            for b in re.findall(view + r'\s*\??\.\s*(?:setBackground\w*\(|background\s*=)((?:\([^;]*?\)|[^;\n])*)', ' '.join(block)):
                field = re.match(r'\s*(?:this\.)?(\w+)\)?\s*$', b)   # (the statement, over lines while a bracket is open)
                out.update(re.findall(r'R\.drawable\.(\w+)', b) or field and re.findall(r'\b%s\s*=[^;\n]*?R\.drawable\.(\w+)' % field.group(1), t) or [])
    return out


# ---------------------------------------------------------------- styles, drawables, files

def style_xml(name, usage):
    """A style for R.style.<name>, its kind read from how the code uses it."""
    dotted = name.replace('_', '.')
    low = name.lower()
    items = []
    if re.search(r'windowAnimations|setWindowAnimations', usage) or low.endswith('animation') or 'animation_' in low:
        parent = ''
        items = [('android:windowEnterAnimation', '@android:anim/fade_in'), ('android:windowExitAnimation', '@android:anim/fade_out')]
    elif re.search(r'setTextAppearance|TextAppearance', usage) or re.search(r'text(view)?|chiptext', low) and 'theme' not in low:
        parent = 'TextAppearance.MaterialComponents.Body2'
        if 'bold' in low:
            items.append(('android:textStyle', 'bold'))
        items.append(('android:textColor', '#8E8E8E' if re.search('gray|grey', low) else '#1D1D1D'))
    elif low.startswith('shapeappearance'):
        parent = ''
        items = [('cornerFamily', 'rounded'), ('cornerSize', '50%')]
    elif low.startswith('widget'):
        parent = ''
    elif 'bottomsheet' in low or re.search(r'BottomSheet', usage) and 'theme' in low:
        parent = 'Theme.MaterialComponents.Light.BottomSheetDialog'
        if 'adjust' in low:
            items.append(('android:windowSoftInputMode', 'adjustResize'))
    elif 'noactionbar' in low:
        parent = 'Theme.MaterialComponents.Light.NoActionBar'
    elif 'appbaroverlay' in low or 'red_toolbar' in low:
        parent = 'ThemeOverlay.MaterialComponents.Dark.ActionBar'
    elif 'popupoverlay' in low or 'toolbar' in low:
        parent = 'ThemeOverlay.MaterialComponents.Light'
    elif re.search(r'AlertDialog\.Builder', usage):
        parent = 'Theme.MaterialComponents.Light.Dialog.Alert'
    elif re.search(r'dialog|modal|popup|location', low) or re.search(r'Dialog\(', usage):
        parent = 'Theme.MaterialComponents.Light.Dialog'
        if 'no_border' in low or 'transparent' in low:
            items.append(('android:windowBackground', '@android:color/transparent'))
    elif re.search(r'transparent', low):
        parent = 'Theme.MaterialComponents.Light.NoActionBar'
        items = [('android:windowBackground', '@android:color/transparent'), ('android:windowIsTranslucent', 'true')]
    else:
        parent = 'Theme.MaterialComponents.Light.DarkActionBar'
    out = '    <style name="%s" parent="%s"' % (dotted, parent)
    if not items:
        return out + ' />'
    return out + '>\n' + ''.join('        <item name="%s">%s</item>\n' % kv for kv in items) + '    </style>'


SHAPES = {}
for i, c in enumerate(PALETTE):
    # a vector (one filled circle): Compose's painterResource reads icons only as vectors or bitmaps
    SHAPES['placeholder_icon_%d' % i] = ('<vector xmlns:android="http://schemas.android.com/apk/res/android" android:width="24dp" android:height="24dp"\n'
                                         '    android:viewportWidth="24" android:viewportHeight="24">\n'
                                         '    <path android:fillColor="%s" android:pathData="M12,0a12,12 0,1 1,0 24a12,12 0,1 1,0 -24z" />\n</vector>\n' % c)
for i, c in enumerate(LIGHT):
    SHAPES['placeholder_background_%d' % i] = ('<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
                                               '    <solid android:color="%s" />\n    <stroke android:width="1dp" android:color="#D9D9D9" />\n'
                                               '    <corners android:radius="8dp" />\n</shape>\n' % c)
SHAPES['placeholder_line'] = ('<shape xmlns:android="http://schemas.android.com/apk/res/android">\n    <solid android:color="#D9D9D9" />\n'
                              '    <size android:height="1dp" />\n</shape>\n')
SHAPES['placeholder_selector'] = ('<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                                  '    <item android:state_checked="true" android:drawable="@drawable/placeholder_icon_0" />\n'
                                  '    <item android:state_selected="true" android:drawable="@drawable/placeholder_icon_0" />\n'
                                  '    <item android:state_pressed="true" android:drawable="@drawable/placeholder_icon_1" />\n'
                                  '    <item android:state_enabled="false" android:drawable="@drawable/placeholder_line" />\n'
                                  '    <item android:drawable="@drawable/placeholder_background_0" />\n</selector>\n')


def drawable_target(name):
    low = name.lower()
    if re.search(r'selector|state|toggle|checkbox|radio|_check', low):
        return '@drawable/placeholder_selector'
    if 'transparent' in low:
        return '@android:color/transparent'
    if re.search(r'divider|separator|dash|dotted|_line', low):
        return '@drawable/placeholder_line'
    if re.search(r'bg|background|rect|round|border|shape|corner|card|button|btn|box|curve|gradient|ripple|outline|stroke|tab|chip|pill|shadow|overlay', low):
        # an outline of the colour its name gives (a field's normal, focused and error outlines): code tells the states apart
        # by these drawables, which a shared placeholder would make one
        outline = re.search(r'_(%s)_(?:outline|stroke|border)' % '|'.join(k for k, _ in NAMED_COLORS), low)
        if outline:
            return '@drawable/placeholder_outline_' + outline.group(1)
        if name in STRONG:   # (see STRONG) the colour its name gives, else a strong one
            return '@drawable/placeholder_strong_' + next((k for k, _ in NAMED_COLORS if k in low), pick(name, PALETTE)[1:].lower())
        return '@drawable/' + pick(name, ['placeholder_background_%d' % i for i in range(len(LIGHT))])
    return '@drawable/' + pick(name, ['placeholder_icon_%d' % i for i in range(len(PALETTE))])


def png(color, size=8):
    """A small PNG of one colour, for the drawables the code decodes as bitmaps."""
    rgb = bytes(int(color[i:i + 2], 16) for i in (1, 3, 5))
    raw = b''.join(b'\0' + rgb * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def wav():
    """A tenth of a second of silence."""
    data = b'\0\0' * 800
    return (b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 16000, 2, 16)
            + b'data' + struct.pack('<I', len(data)) + data)


def anim_xml(name):
    low = name.lower()
    head = '<?xml version="1.0" encoding="utf-8"?>\n'
    ns = 'xmlns:android="http://schemas.android.com/apk/res/android"'
    def translate(axis, a, b):
        return head + '<translate %s\n    android:duration="300"\n    android:from%sDelta="%s"\n    android:to%sDelta="%s" />\n' % (ns, axis, a, axis, b)
    if 'fade_out' in low:
        return head + '<alpha %s\n    android:duration="300"\n    android:fromAlpha="1.0"\n    android:toAlpha="0.0" />\n' % ns
    if re.search(r'rotate', low):
        return head + ('<rotate %s\n    android:duration="1000"\n    android:fromDegrees="0"\n    android:toDegrees="360"\n'
                       '    android:pivotX="50%%"\n    android:pivotY="50%%"\n    android:repeatCount="infinite" />\n' % ns)
    if 'shake' in low:
        return head + ('<translate %s\n    android:duration="400"\n    android:fromXDelta="0"\n    android:toXDelta="10"\n'
                       '    android:interpolator="@android:anim/cycle_interpolator" />\n' % ns)
    if 'zoom' in low:
        return head + ('<scale %s\n    android:duration="300"\n    android:fromXScale="0.8"\n    android:fromYScale="0.8"\n'
                       '    android:toXScale="1.0"\n    android:toYScale="1.0"\n    android:pivotX="50%%"\n    android:pivotY="50%%" />\n' % ns)
    if re.search(r'(in|enter)(_from)?_left|enter_from_left', low):
        return translate('X', '-100%', '0')
    if re.search(r'(in|enter)(_from)?_right', low):
        return translate('X', '100%', '0')
    if re.search(r'(out|exit)(_to)?_left', low):
        return translate('X', '0', '-100%')
    if re.search(r'(out|exit)(_to)?_right', low):
        return translate('X', '0', '100%')
    if re.search(r'out_activity_up|top_banner_anim_exit', low):
        return translate('Y', '0', '-100%')
    if re.search(r'top_banner_anim_enter', low):
        return translate('Y', '-100%', '0')
    if re.search(r'slide_down|out_activity_down|_exit', low):
        return translate('Y', '0', '100%')
    if re.search(r'slide_up|in_activity_up|_enter', low):
        return translate('Y', '100%', '0')
    return head + '<alpha %s\n    android:duration="300"\n    android:fromAlpha="0.0"\n    android:toAlpha="1.0" />\n' % ns


LOTTIE = '{"v":"5.7.4","fr":30,"ip":0,"op":30,"w":64,"h":64,"nm":"placeholder","ddd":0,"assets":[],"layers":[]}\n'

PREF_GENERAL = '''<?xml version="1.0" encoding="utf-8"?>
<PreferenceScreen xmlns:android="http://schemas.android.com/apk/res/android">
    <ListPreference android:key="@string/pref_key_country" android:title="Country" />
    <ListPreference android:key="@string/pref_key_language" android:title="Language" />
    <ListPreference android:key="@string/pref_key_currency" android:title="Currency" />
    <EditTextPreference android:key="cApi_url1" android:title="API address" />
    <EditTextPreference android:key="hotelApi_url1" android:title="Hotels API address" />
    <EditTextPreference android:key="cars_url1" android:title="Cars API address" />
    <EditTextPreference android:key="cars_gourl1" android:title="Cars booking address" />
    <EditTextPreference android:key="yb_url" android:title="Bus tracking address" />
    <EditTextPreference android:key="yb_socket_url" android:title="Bus tracking socket address" />
    <CheckBoxPreference android:key="perz" android:title="Personalisation" />
</PreferenceScreen>
'''
FILE_PATHS = '''<?xml version="1.0" encoding="utf-8"?>
<paths>
    <cache-path name="cache" path="." />
    <files-path name="files" path="." />
    <external-path name="external" path="." />
    <external-files-path name="external_files" path="." />
</paths>
'''
FONT = '''<?xml version="1.0" encoding="utf-8"?>
<font-family xmlns:android="http://schemas.android.com/apk/res/android"
    xmlns:app="http://schemas.android.com/apk/res-auto">
    <font android:font="@font/%s" android:fontStyle="normal" android:fontWeight="%s"
        app:font="@font/%s" app:fontStyle="normal" app:fontWeight="%s" />
</font-family>
'''
FONT_FILES = {'font_regular': '/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf',
              'font_bold': '/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf'}


# ---------------------------------------------------------------- manifest

ACTIVITY_ROOTS = {'android.app.Activity', 'androidx.appcompat.app.AppCompatActivity', 'androidx.fragment.app.FragmentActivity',
                  'androidx.activity.ComponentActivity', 'androidx.core.app.ComponentActivity',
                  'android.preference.PreferenceActivity', 'android.app.ListActivity'}
SERVICE_ROOTS = {'android.app.Service', 'android.app.IntentService', 'androidx.core.app.JobIntentService',
                 'android.app.job.JobService', 'com.google.firebase.messaging.FirebaseMessagingService',
                 'androidx.lifecycle.LifecycleService', 'com.google.android.gms.gcm.GcmListenerService',
                 'com.google.android.gms.iid.InstanceIDListenerService', 'com.google.android.gms.gcm.GcmTaskService',
                 'com.firebase.jobdispatcher.JobService'}
RECEIVER_ROOTS = {'android.content.BroadcastReceiver', 'androidx.legacy.content.WakefulBroadcastReceiver',
                  'android.support.v4.content.WakefulBroadcastReceiver'}
JOB_ROOTS = {'android.app.job.JobService', 'androidx.core.app.JobIntentService'}
# intent filters the code reads: class -> [(action, [categories], [data attributes])]
# and the country sites (DeepLinkingActivity takes a link's country from its host's top-level domain: .in India, .id Indonesia)
WEB_HOSTS = ['www.travelapp.example', 'm.travelapp.example', 'www.travelapp.in', 'm.travelapp.in', 'www.travelapp.id', 'm.travelapp.id']
FILTERS = {
    'in.redbus.android.root.SplashScreen': [('android.intent.action.MAIN', ['android.intent.category.LAUNCHER'], []),
                                            ('com.google.android.gms.actions.SEARCH_ACTION', ['android.intent.category.DEFAULT'], [])],
    'in.redbus.android.deeplink.DeepLinkingActivity': [
        ('android.intent.action.VIEW', ['android.intent.category.DEFAULT', 'android.intent.category.BROWSABLE'],
         ['android:scheme="https"', 'android:scheme="http"'] + ['android:host="%s"' % h for h in WEB_HOSTS])],
    'in.redbus.android.notification.FCMService': [('com.google.firebase.MESSAGING_EVENT', [], [])],
    'in.redbus.android.receiver.RedbusBroadcastReceiver': [('android.intent.action.BOOT_COMPLETED', [], []), ('TicketSync', [], [])],
    'com.lorralin.tracking.receiver.BootCompletedReceiver': [('android.intent.action.BOOT_COMPLETED', [], [])],
    'in.redbus.android.receiver.SMSBroadcastReceiver': [('com.google.android.gms.auth.api.phone.SMS_RETRIEVED', [], [])],
    'in.redbus.android.receiver.InstallReferrerReceiver': [('com.android.vending.INSTALL_REFERRER', [], [])],
    'in.redbus.android.feedback.multimedia.MediaInfoService': [('com.firebase.jobdispatcher.ACTION_EXECUTE', [], [])],
    'in.redbus.android.notification.LocalNotifier.BackgroundService': [('com.firebase.jobdispatcher.ACTION_EXECUTE', [], [])],
}
LOCATION_SERVICES = {'in.redbus.android.busBooking.home.xp.LocationTrackerForegroundService',
                     'in.redbus.android.busBooking.rbnow.RBNowService', 'com.lorralin.tracking.service.PushLocationService'}
BASE_PERMISSIONS = ['INTERNET', 'ACCESS_NETWORK_STATE', 'WAKE_LOCK', 'RECEIVE_BOOT_COMPLETED', 'VIBRATE',
                    'FOREGROUND_SERVICE', 'FOREGROUND_SERVICE_LOCATION', 'SYSTEM_ALERT_WINDOW']
SKIP_PERMISSIONS = {'INSTALL_PACKAGES', 'MAPS_RECEIVE'}   # system-only, or the app's own


def supertypes(t, pos, kotlin):
    """Supertypes written after a class name that ends at pos."""
    def skip(i, o, c):
        depth = 0
        while i < len(t):
            depth += (t[i] == o) - (t[i] == c)
            i += 1
            if depth == 0:
                return i
        return i
    i = pos
    while i < len(t) and t[i] in ' \t\n':
        i += 1
    if i < len(t) and t[i] == '<':
        i = skip(i, '<', '>')
    if not kotlin:
        m = re.match(r'\s*extends\s+([\w.]+)', t[i:])
        return [m.group(1)] if m else []
    m = re.match(r'\s*(?:(?:@\w+(?:\([^)]*\))?|private|internal|protected|public)\s+)*(?:constructor\s*)?', t[i:])
    i += m.end()
    if i < len(t) and t[i] == '(':
        i = skip(i, '(', ')')
    m = re.match(r'\s*:\s*', t[i:])
    if not m:
        return []
    i += m.end()
    out, cur, depth = [], '', 0
    while i < len(t):
        ch = t[i]
        if depth == 0 and (ch == '{' or (ch == '\n' and not cur.rstrip().endswith(',') and cur.strip())):
            break
        depth += (ch in '(<') - (ch == ')' or ch == '>' and t[i - 1] != '-')
        if ch == ',' and depth == 0:
            out.append(cur)
            cur = ''
        else:
            cur += ch
        i += 1
    out.append(cur)
    out = [re.sub(r'[(<].*', '', x, flags=re.S).strip() for x in out if 'by ' not in x]
    return [x for x in out if x]


def class_index(files):
    """FQN -> (file, supertypes as written, abstract, text) for top-level classes."""
    out = {}
    for rel, t in files.items():
        if re.search(r'\.\d+\.(kt|java)$', rel) or '$' in rel:
            continue
        pkg = package_of(t)
        for m in re.finditer(r'^((?:public |internal |abstract |open |final |sealed |data |private )*)(class|interface|object)\s+(\w+)\b(?!\$)', t, re.M):
            sup = supertypes(t, m.end(), rel.endswith('.kt'))
            key = '%s.%s' % (pkg, m.group(3))
            if key not in out or os.path.basename(rel).split('.')[0] == m.group(3):
                out[key] = (rel, sup, 'abstract' in m.group(1) or m.group(2) == 'interface', t)
    return out


def components(files):
    index = class_index(files)
    parent = {}
    for fqn, (rel, sup, _, t) in index.items():
        imp, pkg = imports_of(t), package_of(t)
        res = []
        for s in sup:
            s = s.split('(')[0].strip()
            head = s.split('.')[0]
            res.append(s if '.' in s and s[0].islower() else imp[head] + s[len(head):] if head in imp else '%s.%s' % (pkg, s))
        parent[fqn] = res

    def kind(fqn, seen=()):
        if fqn in ACTIVITY_ROOTS or (fqn not in index and re.search(r'Activity(K|VB)?$', fqn)):
            return 'activity'
        if fqn in SERVICE_ROOTS:
            return 'service'
        if fqn in RECEIVER_ROOTS:
            return 'receiver'
        for p in parent.get(fqn, []):
            if p not in seen:
                k = kind(p, seen + (fqn,))
                if k:
                    return k
        return None

    def chain_text(fqn):
        out = ''
        while fqn in index:
            out += index[fqn][3]
            fqn = (parent.get(fqn) or [None])[0]
        return out

    def ancestors(fqn):
        out = set()
        while fqn:
            out.add(fqn)
            fqn = (parent.get(fqn) or [None])[0]
        return out
    comps = []
    for fqn, (rel, sup, abstract, t) in sorted(index.items()):
        k = kind(fqn) if sup else None
        if k and not abstract:
            comps.append((k, fqn, chain_text(fqn), ancestors(fqn)))
    return comps


def manifest_xml(files, comps):
    perms = set(BASE_PERMISSIONS)
    for t in files.values():
        perms.update(p for p in re.findall(r'(?:Manifest\.permission\.|"android\.permission\.)([A-Z_]+)', t))
    perms -= SKIP_PERMISSIONS
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Written by tools/gen-res.py from the code: every activity, service and receiver class in the tree. -->',
             '<manifest xmlns:android="http://schemas.android.com/apk/res/android"',
             '    package="%s">' % APP, '',
             '    <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="34" />', '',
             '    <!-- the app\'s own permissions (C2D_MESSAGE, MAPS_RECEIVE) stay undeclared: aapt would write a second in.redbus.android.Manifest -->']
    lines += ['    <uses-permission android:name="android.permission.%s" />' % p for p in sorted(perms)]
    lines += ['', '    <application', '        android:name="in.redbus.android.App"', '        android:allowBackup="false"',
              '        android:label="@string/app_name"', '        android:supportsRtl="true"',
              '        android:theme="@style/AppTheme"', '        android:usesCleartextTraffic="true">', '',
              '        <meta-data android:name="com.google.android.gms.version" android:value="@integer/google_play_services_version" />',
              '        <!-- Stand-in deep-link SDK key: the app\'s key table holds no SDK keys, so the served Branch SDK reads this one. -->',
              '        <meta-data android:name="io.branch.sdk.BranchKey" android:value="key_test_standin" />',
              '        <!-- Feature modules whose screens this build carries in its base (as a universal APK lists them): Play Feature Delivery counts them installed. -->',
              '        <meta-data android:name="com.android.dynamic.apk.fused.modules" android:value="base,cancellation,foodAndFun,metroticketing" />',
              '        <!-- Stand-in Facebook app id and client token (the real ones come from files the tree lacks); its SDK starts through its provider below -->',
              '        <meta-data android:name="com.facebook.sdk.ApplicationId" android:value="fb0000000000000" />',
              '        <meta-data android:name="com.facebook.sdk.ClientToken" android:value="standin_client_token" />',
              '        <meta-data android:name="com.facebook.sdk.AutoLogAppEventsEnabled" android:value="false" />',
              '        <meta-data android:name="com.facebook.sdk.AdvertiserIDCollectionEnabled" android:value="false" />', '']
    # fragments that set their own toolbar as the action bar: their hosts take a theme without one
    bar_fragments = {os.path.basename(r).split('.')[0] for r, t in files.items()
                     if 'setSupportActionBar(' in t and os.path.basename(r).split('.')[0].endswith('Fragment')}
    # layouts with a bar of their own (a view with the id action_bar): the theme's bar would take that view for its toolbar
    bar_bindings = {os.path.basename(r)[:-5] for r, t in files.items() if r.endswith('Binding.java') and 'id = R.id.action_bar;' in t}
    for kind, fqn, text, anc in comps:
        filters = FILTERS.get(fqn, [])
        attrs = ['android:name="%s"' % fqn]
        if kind == 'activity':
            own = next((t for r, t in files.items() if r.rsplit('.', 1)[0].replace('/', '.').endswith(fqn)), '') \
                if 'getSupportActionBar().hide()' in text else ''   # an activity that hides the theme's bar and sets none of its own
            # one whose own initialiseToolBar replaces the base's (which sets the layout's toolbar) and sets no bar uses the theme's
            keeps_bar = re.search(r'^(?![\s\S]*setSupportActionBar\()[\s\S]*\bToolbar initialiseToolBar\(', text.split('\npackage ', 1)[0])
            if not keeps_bar and (re.search(r'setSupportActionBar\(|\bsetContent\s*[({]', text) or fqn.endswith('SplashScreen') or
                    bar_fragments & set(re.findall(r'\b(\w+Fragment)\b', text)) or bar_bindings & set(re.findall(r'\b(\w+Binding)\b', text))) and not \
                    ('getSupportActionBar().hide()' in own and not re.search(r'setSupportActionBar\(|initialiseToolBar\(|\bsetContent\s*[({]', own)) \
                    and not re.search(r'replace\(\s*android\.R\.id\.content\b(?![\s\S]*(?:setContentView|setSupportActionBar)\()[\s\S]*getSupportActionBar\(\)',
                                      next((t for r, t in files.items() if r.rsplit('.', 1)[0].replace('/', '.').endswith(fqn)), '')):   # (not one whose content is a
                attrs.append('android:theme="@style/AppTheme.NoActionBar"')   # fragment and whose own code sets the theme's bar up)
            elif re.search(r'AsDialog$|Dialog$', fqn):
                attrs.append('android:theme="@style/AppTheme.Dialog"')
        if kind == 'service' and anc & JOB_ROOTS:
            attrs.append('android:permission="android.permission.BIND_JOB_SERVICE"')
        if fqn in LOCATION_SERVICES:
            attrs.append('android:foregroundServiceType="location"')
        if fqn.endswith('SMSBroadcastReceiver'):
            attrs.append('android:permission="com.google.android.gms.auth.api.phone.permission.SEND"')
        attrs.append('android:exported="%s"' % ('true' if filters and kind != 'service' else 'false'))
        if not filters:
            lines.append('        <%s %s />' % (kind, ' '.join(attrs)))
            continue
        lines.append('        <%s\n            %s>' % (kind, '\n            '.join(attrs)))
        for action, cats, data in filters:
            lines.append('            <intent-filter>')
            lines.append('                <action android:name="%s" />' % action)
            lines += ['                <category android:name="%s" />' % c for c in cats]
            lines += ['                <data %s />' % d for d in data]
            lines.append('            </intent-filter>')
        lines.append('        </%s>' % kind)
    lines += ['',
              '        <provider', '            android:name="androidx.core.content.FileProvider"',
              '            android:authorities="in.redbus.android"', '            android:exported="false"',
              '            android:grantUriPermissions="true">',
              '            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/file_paths" />',
              '        </provider>',
              '        <!-- WorkManager and ProcessLifecycleOwner start through androidx.startup (AAR manifests are not merged) -->',
              '        <provider', '            android:name="androidx.startup.InitializationProvider"',
              '            android:authorities="in.redbus.android.androidx-startup"', '            android:exported="false">',
              '            <meta-data android:name="androidx.work.WorkManagerInitializer" android:value="androidx.startup" />',
              '            <meta-data android:name="androidx.lifecycle.ProcessLifecycleInitializer" android:value="androidx.startup" />',
              '        </provider>',
              '        <provider android:name="com.facebook.internal.FacebookInitProvider"',
              '            android:authorities="in.redbus.android.FacebookInitProvider" android:exported="false" />',
              '        <!-- Facebook Login starts its own screen (from its AAR\'s manifest, which is not merged) -->',
              '        <activity android:name="com.facebook.FacebookActivity" android:exported="false" />',
              '        <service android:name="androidx.work.impl.background.systemjob.SystemJobService"',
              '            android:exported="true" android:permission="android.permission.BIND_JOB_SERVICE" />',
              ]
    # Firebase finds its components through this service's meta-data (from the AARs' manifests, which are not merged)
    registrars = sorted({r for a in (os.listdir(AAR_DIR) if os.path.isdir(AAR_DIR) else [])
                         if os.path.exists(os.path.join(AAR_DIR, a, 'AndroidManifest.xml'))
                         for r in re.findall(r'com\.google\.firebase\.components:([\w.]+)',
                                             open(os.path.join(AAR_DIR, a, 'AndroidManifest.xml')).read())})
    # Firebase Sessions binds a service of its own that Robolectric, the host here, can't bind (it hands over no
    # binder and Sessions' thread then fails): its registrar is left out; Crashlytics only defers to it
    registrars = [r for r in registrars if r != 'com.google.firebase.sessions.FirebaseSessionsRegistrar']
    if registrars:
        lines += ['        <service android:name="com.google.firebase.components.ComponentDiscoveryService"',
                  '            android:exported="false">']
        lines += ['            <meta-data android:name="com.google.firebase.components:%s"\n'
                  '                android:value="com.google.firebase.components.ComponentRegistrar" />' % r for r in registrars]
        lines.append('        </service>')
    lines += ['    </application>', '</manifest>', '']
    return '\n'.join(lines)


# ---------------------------------------------------------------- writing

def write(rel, text, mode='w'):
    p = os.path.join(RES, rel)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, mode) as f:
        f.write(text)


def values_file(name, entries):
    write('values/%s.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(entries))


def r_packages(refs, rjava, aar_pkgs, aar):
    # a package whose partial first-commit R.java the code reads gets aapt's R too (public.xml keeps
    # the 0x7f values); that R.java stays out of the build as a repeat
    used = set(p for pk in refs.values() for p in pk)
    for pkg in rjava:  # files of that package reading their own R without an import
        d = os.path.join(SRC, *pkg.split('.'))
        for fn in os.listdir(d):
            if fn.endswith(('.kt', '.java')) and fn != 'R.java':
                s = open(os.path.join(d, fn), encoding='utf-8', errors='replace').read()
                if re.search(r'\bR\.[a-z]+\.\w', s) and not re.search(r'^import .*\.R;?\s*$', s, re.M):
                    used.add(pkg)
    # an AAR's package whose R the code reads for the app's own names gets those names too
    mixed = set(p for (ty, n), pk in refs.items() if n not in aar.get(ty, ()) for p in pk)
    return sorted(used - (aar_pkgs - mixed) - {APP})


def main():
    files = read_sources()
    refs, per_file = r_refs(files)
    rjava = first_commit_r()
    aar, aar_pkgs = aar_resources()
    by_value = {}
    for pkg, ent in rjava.items():
        for k, v in ent.items():
            by_value.setdefault(v, k[1])
    classes = CLASSES
    for rel, t in files.items():
        pkg = package_of(t)
        for c in re.findall(r'^(?:@\w+ )*(?:[a-z]+ )*(?:class|interface|object)\s+(\w+)\b(?!\$)', t, re.M):
            classes.add('%s.%s' % (pkg, c))
            SIMPLE[c].add('%s.%s' % (pkg, c))
    load_framework()

    # every name the resources must hold: the code's, the first commit's R classes', the literals'
    need = collections.defaultdict(set)
    for ty, n in refs:
        need[ty].add(n)
    pinned = {}
    for pkg, ent in rjava.items():
        for (ty, n), v in ent.items():
            if ty != 'styleable' and v >> 24 == 0x7f:
                need[ty].add(n)
                if ty != 'attr' and (v >> 16) & 0xff != 1:   # aapt v1 keeps type 1 for attr
                    pinned[(ty, n)] = v
    type_byte = collections.defaultdict(set)
    for (ty, n), v in pinned.items():
        type_byte[ty].add((v >> 16) & 0xff)
    for v, (ty, n) in LITERALS.items():
        need[ty].add(n)
        if not type_byte[ty] or type_byte[ty] == {(v >> 16) & 0xff}:
            if (v >> 16) & 0xff not in {b for t2, bs in type_byte.items() if t2 != ty for b in bs}:
                pinned[(ty, n)] = v
                type_byte[ty].add((v >> 16) & 0xff)
    mine = lambda ty: sorted(n for n in need[ty] if n not in aar.get(ty, ()) or (ty, n) in {('string', 'app_name')})

    if os.path.isdir(RES):
        shutil.rmtree(RES)
    os.makedirs(RES)

    # ---- layouts from the binding classes
    bindings = {}
    for rel, t in files.items():
        if re.search(r'implements\s+ViewBinding|extends\s+ViewDataBinding', t) and rel.endswith('.java'):
            b = parse_binding(t, rel, by_value)
            b['imports'], b['pkg'] = imports_of(t), package_of(t)
            bindings[rel] = b
    binding_layout = {}
    for rel, b in bindings.items():
        binding_layout.setdefault(b['cls'], []).append((b['pkg'], b['layout']))
    known_ids = set(need['id'])
    norm = {}
    for i in sorted(known_ids, key=lambda i: ('_' not in i, i)):   # the same name on every run; a binding field comes from a snake_case id
        norm.setdefault(i.replace('_', '').lower(), i)
    constraint_cast = collections.defaultdict(set)   # binding field -> the files that read its view's ConstraintLayout params
    for rel, t in files.items():
        for fld in re.findall(r'\.(\w+)\.layoutParams\s+as\s+ConstraintLayout\.LayoutParams', t):
            constraint_cast[fld].add(rel)
    layouts = {}
    for rel, b in sorted(bindings.items()):
        views = []
        for idn, ty, field in b['views']:
            idn = idn or norm.get(field.lower(), camel_snake(field))
            if any(b['cls'] in files[r] for r in constraint_cast.get(field, ())):
                IN_CONSTRAINT.setdefault(b['layout'], set()).add(idn)
            if ty.endswith('Binding'):
                cands = binding_layout.get(ty, [])
                lay = next((l for p, l in cands if p == b['pkg']), cands[0][1] if cands else camel_snake(ty[:-7]))
                if lay == b['layout']:
                    continue
                views.append((idn, ('include', lay)))
            else:
                views.append((idn, resolve_type(ty, b['imports'], b['pkg'], classes)))
        root_id = b['root_id'] and norm.get(b['root_id'].lower(), camel_snake(b['root_id']))
        root = resolve_type(b['root'], b['imports'], b['pkg'], classes)
        loose = root == 'android.view.View'
        if root == 'android.view.View' and views:   # the binding types its root loosely
            root = 'android.widget.LinearLayout'
        if b['layout'] in layouts:   # one layout bound from several packages: the union of their views
            old = layouts[b['layout']]
            have = {i for i, _ in old['views']}
            old['views'] += [v for v in views if v[0] not in have]
            old['root_id'] = old['root_id'] or root_id
        else:
            layouts[b['layout']] = dict(root=root, views=views, merge=b['merge'], root_id=root_id, loose=loose)
        known_ids.update(i for i, _ in views if i)
        if root_id:
            known_ids.add(root_id)
    db_tags = {}   # data binding's layouts carry tags its Impl classes find views by: "layout/<name>_0" on the root, "binding_<n>"
    for rel, t in files.items():
        b = bindings.get(rel[:-len('Impl.java')] + '.java') if rel.endswith('BindingImpl.java') and 'mapBindings(' in t else None
        sup = b and re.search(r'super\(bindingComponent,\s*root,\s*\d+((?:\s*,\s*\([\w.]+\)\s*bindings\[\d+\])*)', t)
        ctor = sup and re.search(r'protected\s+%s\(\s*Object\s+_bindingComponent,\s*View\s+_root,\s*int\s+_localFieldCount([^)]*)\)' % b['cls'],
                                 files[rel[:-len('Impl.java')] + '.java'])
        if not ctor:
            continue
        by_id = set(re.findall(r'sViewsWithIds\.put\([^,]+,\s*(\d+)\)', t))
        fields = re.findall(r'[\w.]+\s+(\w+)\s*(?:,|$)', ctor.group(1).strip())
        tags = {norm.get(f.lower(), camel_snake(f)): 'binding_' + n for f, n in zip(fields, re.findall(r'bindings\[(\d+)\]', sup.group(1))) if n not in by_id}
        db_tags[b['layout']] = dict(tags)
        db_tags[b['layout']][None] = 'layout/%s_0' % b['layout']
        root = re.search(r'mboundView0\s*=\s*\(([\w.]+)\)\s*bindings\[0\]', t)
        if root:
            layouts[b['layout']]['root'] = resolve_type(root.group(1), imports_of(t), package_of(t), classes)

    # ---- the other layouts: the views the code looks up in them
    lay_ids, menu_ids, roots, synthetic_use, nest, content_ids, hand_ids = layout_lookups(files, per_file, known_ids)
    ev = id_types(files, per_file, classes)
    for l in layouts.values():   # a binding types a view loosely (View) where the code casts it to its class
        l['views'] = [(i, ev[i].most_common(1)[0][0]) if f == 'android.view.View' and ev.get(i) else (i, f) for i, f in l['views']]
    # a custom view that binds its own layout's children (its layout's root: that class, that id) is that layout, included
    screens = collections.defaultdict(dict)   # layout -> the files that set it as their content, and their ButterKnife bindings
    for r, v in per_file.items():
        for lay in re.findall(r'setContentView\(\s*R\.layout\.(\w+)', v[1]):
            screens[lay][r] = v
    for r, v in per_file.items():
        if r.endswith('_ViewBinding.java'):
            for lay, fs in screens.items():
                if host_file(r, files) in fs:
                    fs[r] = v
    bound_roots = {(l['root'], l['root_id']): n for n, l in layouts.items() if l['root_id'] and l['views'] and not l['merge']   # (or looks them up later)
                   and re.search(r'fun onFinishInflate|void onFinishInflate|(?<![.\w])findViewById\b', files.get(l['root'].replace('.', '/') + '.kt', '') + files.get(l['root'].replace('.', '/') + '.java', ''))}
    for n, l in sorted(layouts.items()):   # and the app bar whose toolbar initialiseToolBar looks up in it (the first such layout)
        if l['root_id'] and not l['merge'] and 'baseToolBar' in dict(l['views']):
            bound_roots.setdefault((l['root'], l['root_id']), n)
            if 'title' in dict(l['views']):   # its callers look the title up in the toolbar it returns
                l['nest'] = dict(l.get('nest') or {}, title='baseToolBar')
    bound_by_class, class_includes = collections.defaultdict(list), collections.defaultdict(set)
    for n, l in sorted(layouts.items()):   # such layouts by their root's class, whatever id the root has
        if l['views'] and not l['merge'] and re.search(r'fun onFinishInflate|void onFinishInflate', files.get(l['root'].replace('.', '/') + '.kt', '') + files.get(l['root'].replace('.', '/') + '.java', '')):
            bound_by_class[l['root']].append(n)
    left_out = set(l.strip() for l in open(os.path.join(ROOT, 'not-in-build.txt'))) if os.path.exists(os.path.join(ROOT, 'not-in-build.txt')) else set()
    for rel, (items, t) in sorted(per_file.items()):   # custom views that find their own children (OWN_KIDS)
        cls = rel.rsplit('.', 1)[0].replace('/', '.')
        base = re.search(r'class\s+%s\b[^{]*?(?::|extends)\s*[\w.]*?\b(CardView|FrameLayout|MaterialCardView|RelativeLayout|LinearLayout)\b' % cls.split('.')[-1], t)
        if base:   # (see STACKING, LINEAR_CLASSES)
            (LINEAR_CLASSES if base.group(1) == 'LinearLayout' else STACKING_CLASSES).add(cls)
        LOOKS[cls] = [] if rel in left_out or 'R.layout.' in t else re.findall(r'(?<![.\w])findViewById(?:<[^>]*>)?\(\s*[`\w.]*?\bR\.id\.(\w+)\s*\)', t)   # (see LOOKS)
        home = layouts.get(camel_snake(cls.split('.')[-1]), {})
        at = [i for i, f in home.get('views', ()) if f == cls]
        if at and cls not in bound_by_class and 'R.layout.' not in t and re.search(r'fun onFinishInflate|void onFinishInflate', t):   # (see HOMES)
            HOMES[cls] = camel_snake(cls.split('.')[-1])
            looked = dict.fromkeys(re.findall(r'(?<![.\w])findViewById(?:<[^>]*>)?\(\s*[`\w.]*?\bR\.id\.(\w+)\s*\)', t))
            for i in looked:   # one it looks up that the layout lacks: the one layout whose root it is, included there
                whose = [n for n, l in layouts.items() if l['root_id'] == i and not l['merge']]
                held = set(dict(home['views'])) | {v for _, f in home['views'] if isinstance(f, tuple) for v, _ in layouts.get(f[1], {}).get('views', ())}
                if len(whose) == 1 and i not in held:
                    home['views'].append((i, ('include', whose[0])))
            HELD_NEST.setdefault(HOMES[cls], {}).update(dict.fromkeys(set(looked) & {i for i, _ in home['views']} - {at[0]}, at[0]))
        if cls in bound_by_class or camel_snake(cls.split('.')[-1]) in layouts or 'R.layout.' in t \
                or not re.search(r'fun onFinishInflate|void onFinishInflate', t):   # (not one that has a layout of its own)
            continue
        own = id_types(files, {rel: per_file[rel]}, classes)
        ids = dict.fromkeys(re.findall(r'(?<![.\w])findViewById(?:<[^>]*>)?\(\s*[`\w.]*?\bR\.id\.(\w+)\s*\)', t))
        OWN_KIDS[cls] = [(i, (own.get(i) or ev.get(i) or collections.Counter(['android.view.View'])).most_common(1)[0][0]) for i in ids]
        if re.search(r'class\s+%s\b[^{]*?(?::|extends)\s*(?:androidx\.constraintlayout\.widget\.)?ConstraintLayout\b' % cls.split('.')[-1], t) \
                and re.search(r'setHeight\(\s*findViewById|findViewById[^;\n]*\.layoutParams\.height\s*=', t):
            OWN_COLUMN.add(cls)
    inflaters = collections.defaultdict(dict)   # layout -> the built files that name it (for a hand-inflated layout's own casts)
    for r, v in per_file.items():
        for ty, n in v[0] if r not in left_out else ():
            if ty == 'layout':
                inflaters[n][r] = v
    for name in sorted(set(mine('layout')) | set(lay_ids)):
        if name in aar.get('layout', ()):
            continue
        views = []
        have = {i for i, _ in layouts[name]['views']} | {layouts[name]['root_id']} if name in layouts else set()
        own = id_types(files, screens[name], classes) if name in layouts and screens.get(name) else {}   # its own screen's casts first
        scr = id_types(files, {r: v for r, v in screens.get(name, {}).items() if r.endswith('_ViewBinding.java')}, classes)   # (ButterKnife's casts)
        for r, (items, t) in screens.get(name, {}).items() if own else ():   # views whose RelativeLayout params the screen reads
            cast = set(re.findall(r'\(\s*RelativeLayout\.LayoutParams\s*\)\s*(\w+)\.getLayoutParams\(\)', t))
            for i, fld in re.findall(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:public\s+|private\s+|protected\s+)?[\w.<>]+\s+(\w+)\s*;', t):
                if fld in cast:
                    IN_RELATIVE.setdefault(name, set()).add(i)
        for i, f in layouts[name]['views'] if own else ():   # an included layout's loosely typed root: as its screen casts it
            if isinstance(f, tuple) and own.get(i) and layouts.get(f[1], {}).get('loose'):
                layouts[f[1]]['root'] = own[i].most_common(1)[0][0]
        hand = id_types(files, inflaters.get(name, {}), classes)   # the inflating code's own casts (a binding's: of the views it adds)
        for r, (items, t) in inflaters.get(name, {}).items() if name in layouts and HELD_IN.get(name) else ():   # (and its fields declared
            base = re.search(r'\bclass\s+\w+\s+extends\s+(\w+)', t)   # in the class it extends, beside it)
            base = base and os.path.join(os.path.dirname(r), base.group(1) + '.java')
            if base in files:
                for i, c in id_types({r: files[base] + files[r]}, {r: (items, per_file[base][1] + t)}, classes).items():
                    hand[i] = hand.get(i) or c
        looked_up = (content_ids if name in layouts else lay_ids).get(name, [])
        # a binding's layout inflated by hand: the views the code inflating it looks up (see HAND_VIEWS)
        by_hand = [i for i in hand_ids.get(name, []) if i not in looked_up] if name in layouts else \
            [i for i in BOUND.get(name, []) if i not in looked_up]   # (written as references: their ids stay in ids.xml)
        inflating = hand
        hand = {i: c for i, c in hand.items() if name not in layouts or i in by_hand and HELD_IN.get(name)}   # (see HELD_IN)
        for i in dict.fromkeys(looked_up + by_hand):
            if i in have:
                continue
            if i in by_hand or i in HELD[name]:
                HAND_VIEWS.add((name, i))
            local = [t for t, _ in hand[i].most_common() if t in CLASSES or not maybe_super(t, ev[i].most_common(1)[0][0])] if hand.get(i) and ev.get(i) else []   # the inflating code's cast that the usual class can't take
            if ev.get(i) and ev[i].most_common(1)[0][0].startswith('android.support.') and hand.get(i):   # a pre-AndroidX cast of code left out
                local = [t for t, _ in hand[i].most_common() if not t.startswith('android.support.')] or local
            ty = (local[0] if local and ev[i].most_common(1)[0][0] not in hand[i] else ev[i].most_common(1)[0][0]) if ev.get(i) else hand[i].most_common(1)[0][0] if hand.get(i) else 'android.widget.FrameLayout' if i in CONTAINER_IDS else type_from_use(i, synthetic_use.get(i, ''))
            if ty == 'android.view.View' and re.match(r'(?i)coordinat\w*layout', i):   # looked up as a View (a Snackbar's anchor)
                ty = 'androidx.coordinatorlayout.widget.CoordinatorLayout'
            if ty.startswith('android.support.') and own.get(i):   # a pre-AndroidX type the screen's own code can't take
                ty = own[i].most_common(1)[0][0]
            cast = [t for t, _ in (own.get(i) or inflating.get(i) or collections.Counter()).most_common() if t != 'android.view.View']
            if ty == 'android.view.View' and cast:   # a View where taken loosely, which the code setting or inflating this layout
                ty = cast[0]   # casts to a class
            if scr.get(i) and not maybe_super(scr[i].most_common(1)[0][0], ty):   # a class the screen's binding casts to and the usual one isn't
                ty = scr[i].most_common(1)[0][0]
            # (or the one binding layout whose root is that class, included under the id the code looks up)
            bound = bound_roots.get((ty, i)) or (bound_by_class[ty][0] if len(bound_by_class.get(ty, ())) == 1 else None)
            if bound and bound != name:
                if (ty, i) not in bound_roots:
                    class_includes[name].add(bound)
                ty = ('include', bound)
            if HOMES.get(ty, name) != name and name not in layouts:   # (see HOMES)
                class_includes[name].add(HOMES[ty])
                i, ty = None, ('include', HOMES[ty])
            views.append((i, ty))
        if name in layouts:   # a binding's layout: the views its screen's own code (e.g. ButterKnife) looks up in it too
            layouts[name]['views'] += views
            continue
        own_nest = {c: p for r, (items, t) in inflaters.get(name, {}).items() for p, c in re.findall(
            r'findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)\s*\)\s*\??\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)', t)}   # the inflating code's own
        layouts[name] = dict(root=roots.get(name, 'android.widget.LinearLayout'), views=views, merge=False, root_id=None, nest=dict(nest, **own_nest))
    for name, incs in class_includes.items():   # views such an included layout holds are not declared again around it
        inner = {i for n in incs for i, _ in layouts[n]['views']}
        layouts[name]['views'] = [(i, f) for i, f in layouts[name]['views'] if i not in inner]
    for l in list(layouts.values()):   # included layouts whose binding class the tree lacks
        for _, f in l['views']:
            if isinstance(f, tuple) and f[1] not in layouts and f[1] not in aar.get('layout', ()):
                layouts[f[1]] = dict(root='android.widget.LinearLayout', views=[], merge=False, root_id=None)
    for name, l in layouts.items():   # a binding's layout whose root, a class of the tree, is named like a view without children:
        if LEAF.search(l['root']) and l['root'] in CLASSES:   # its views keep their ids where they are declared now (see below)
            HAND_VIEWS.update((name, i) for i, f in l['views'] if i and not isinstance(f, tuple))
    # the views written for code that inflates a binding's layout by hand must not declare an id before the place that
    # declares it now (aapt numbers ids in the order it meets them: layouts by name): they refer to it (@id/), or include
    # the layout whose root it is; one declared only in a later layout is left out, unless the code looks it up on a variable (HELD: declared here)
    declared, root_of = {}, collections.defaultdict(list)
    for name, l in sorted(layouts.items()):
        for i in [l['root_id']] + [i for i, _ in l['views'] if (name, i) not in HAND_VIEWS]:
            declared.setdefault(i, name)
        if l['root_id']:
            root_of[l['root_id']].append(name)
    for cls, kids in OWN_KIDS.items():   # (the children refer to ids declared in the layouts or ids.xml)
        OWN_KIDS[cls] = [(i, f) for i, f in kids if i in known_ids | need['id'] and i not in aar.get('id', ())]
    OWN_DEPTH[3] = declared
    for name, l in layouts.items():
        views = []
        for i, f in l['views']:
            if (name, i) in HAND_VIEWS and i not in aar.get('id', set()):
                if isinstance(f, tuple):   # the included layout's root has the id
                    HAND_INCLUDES.add((name, i))
                elif len(root_of.get(i, [])) == 1 and root_of[i][0] != name:
                    f = ('include', root_of[i][0])
                    HAND_INCLUDES.add((name, i))
                elif declared.get(i, '') > name and i in HELD[name]:
                    HAND_VIEWS.discard((name, i))
                elif declared.get(i, '') > name:
                    continue
            views.append((i, f))
        l['views'] = views
    def holds(n):   # the ids a layout holds, with its includes'
        return {j for i, f in layouts.get(n, {}).get('views', ()) for j in ([i] + (list(holds(f[1])) if isinstance(f, tuple) else []))}
    for name, pairs in HELD_IN.items():   # (see HELD_IN) a held container the layout included as it holds its views, once
        l = layouts.get(name, {})
        incs = {i: f[1] for i, f in l.get('views', ()) if (name, i) in HAND_INCLUDES and isinstance(f, tuple) and i in dict(pairs)}
        inner = {j for n in incs.values() for j in holds(n)} - set(incs)
        stay = {b for a, b in pairs if a not in inner and not isinstance(dict(l.get('views', ())).get(a, ()), tuple)}   # (those stay)
        l['views'] = [(i, f) for i, f in l.get('views', ()) if i not in inner or (name, i) not in HAND_VIEWS or i in stay]
        for a, b in pairs:
            at = dict(l['views']).get(a)
            at = name if at and not isinstance(at, tuple) else at[1] if at else next((n for i, n in incs.items() if a in holds(n)), None)
            if at and at != name and b in holds(at) | {a}:   # (already there)
                l['views'] = [(i, f) for i, f in l['views'] if i != b or (name, i) not in HAND_VIEWS or i in stay]
            elif at and at != name and declared.get(b, at) < at:
                layouts[at]['views'].append((b, ev[b].most_common(1)[0][0] if ev.get(b) else type_from_name(b)))
                HAND_VIEWS.add((at, b))
                l['views'] = [(i, f) for i, f in l['views'] if i != b or (name, i) not in HAND_VIEWS or i in stay]
            if at and b in dict(layouts[at]['views']) and a != layouts[at]['root_id']:
                HELD_NEST.setdefault(at, {}).setdefault(b, a)
    for name, sheets in COORDINATED.items():   # (see COORDINATED)
        held = {i for f in sheets.values() if isinstance(f, tuple) for i, _ in layouts[f[1]]['views']}
        layouts[name]['views'] = [(i, sheets[i] if isinstance(sheets.get(i), tuple) else f) for i, f in layouts[name]['views'] if i not in held]
    # a view the code finds (X = findViewById(R.id.x), @BindView(R.id.x) X, a synthetic x) and looks parts up in (X.findViewById(R.id.y)):
    # y sits in x, once, in each layout the class inflates (no gap: the bottom navigation's menu item action_my_trips;
    # CustInfoView's addon_id, in the row it adds to addons_after_insurance)
    twice = {n: dict(d) for n, d in HELD_TWICE.items()}
    for rel, (items, t) in per_file.items():
        found = collections.defaultdict(set)
        for x, v in re.findall(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:(?:public|protected|private)\s+)?[\w.<>]+\s+(\w+)\s*;', t) + [m[::-1] for m in
                re.findall(r'\b(\w+)(?:\s+get\(\))?\s*=\s*(?:\([\w.]+\)\s*)?(?:\w+(?:\(\))?\s*\.\s*)?findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)\s*\)', t)]:
            found[v].add(x)
        for v in re.findall(r'\b(\w+)\s*=\s*[^;\n=]*\binflate\(|[(,]\s*(?:final\s+)?View\s+(\w+)\s*[,)]|\b(\w+)\s*\??\.\s*addView\(', t):   # (a root inflated
            found[''.join(v)].add(None)   # or handed in; a view the code adds the parts to)
        for v, y in dict.fromkeys(re.findall(r'\b(\w+)\s*\??\.\s*findViewById(?:<[^>]*>)?\(\s*R\.id\.(\w+)\s*\)', t)):
            for lay in sorted({n for ty, n in items if ty == 'layout'} & set(layouts)):
                views = dict(layouts[lay]['views'])
                x = next(iter(found[v])) if len(found.get(v, ())) == 1 else v if v in views and 'kotlinx.android.synthetic' in t else None
                at = (layouts[lay].get('nest') or {}).get(y)
                if x in views and y in views and x != y and not isinstance(views[x], tuple) and (lay, x) not in VIEW_MENUS:
                    if y in dict(twice.get(lay, {}).get(x, ())):   # (held there already: not again beside it)
                        layouts[lay]['views'] = [(i, f) for i, f in layouts[lay]['views'] if i != y]
                        continue
                    held, n = dict(layouts[lay].get('nest') or {}, **HELD_NEST.setdefault(lay, {})), HELD_NEST[lay].setdefault(y, at if at in views else x)
                    while n in held and n != x:   # (where it sits already: inside x, or not)
                        n = held.pop(n)
                    if n != x and not isinstance(views[y], tuple) and y not in dict(HELD_TWICE.get(lay, {}).get(x, ())):   # (looked up in two: a copy in the other)
                        HELD_TWICE.setdefault(lay, {}).setdefault(x, []).append((y, views[y]))
    for name, kept in KEPT.items():   # (see KEPT)
        layouts[name]['views'] += kept
    CARRIED.update(carried_texts(per_file))
    for t in files.values():   # (see TEXTED, TEXTED_IN)
        texted = set(re.findall(r'(\w+)\)*\s*\??\.\s*(?:setText\b|text\s*=(?!=))', t))
        TEXTED.update(texted)
        for lay in set(re.findall(r'R\.layout\.(\w+)', t)) | {camel_snake(b) for b in re.findall(r'\b(\w+)Binding\b', t)}:
            TEXTED_IN[lay].update(texted)
    HINTED.update(re.findall(r'(\w+)\)*\s*\??\.\s*(?:setHint\b|hint\s*=(?!=))', '\n'.join(files.values())))   # (see HINTED)
    for t in (t for t in files.values() if 'OnClick' in t):   # (see CLICKED)
        clicked = set(re.findall(r'(\w+)\)*\s*\??\.\s*setOnClickListener\b', t))
        found = re.findall(r'(\w+)\s*=\s*(?:\([\w.]+\)\s*)?[\w.?]*findViewById(?:<[\w.]+>)?\(\s*R\.id\.(\w+)\s*\)', t)
        found += [(v, i) for i, v in re.findall(r'@BindView\(\s*R\.id\.(\w+)\s*\)\s*(?:\w+\s+)*?[\w.<>]+\s+(\w+)', t)]
        CLICKED.update(clicked, (i for v, i in found if v in clicked), re.findall(r'R\.id\.(\w+)', ' '.join(re.findall(r'@OnClick\(([^)]*)\)', t))))
    for name, l in sorted(layouts.items()):
        xml = layout_xml(name, l['root'], l['views'], l['merge'], l['root_id'], dict(l.get('nest') or {}, **HELD_NEST.get(name, {})))
        for idn, fqn in l['views']:
            if idn in CARRIED.get(name, {}) and not isinstance(fqn, tuple) and fqn.endswith('TextView'):
                text, gone = CARRIED[name][idn]
                xml = re.sub(r'(android:id="@\+id/%s"\n(\s*))(?![^>]*android:text=)' % idn, lambda m: m.group(1) + 'android:text="%s"\n' % esc(text)
                             + m.group(2) + ('android:visibility="gone"\n' + m.group(2) if gone else ''), xml, 1)
        for idn, tag in db_tags.get(name, {}).items():
            xml = re.sub(r'(\n(\s*)android:id="@\+?id/%s")' % idn if idn else r'(\n(\s*)xmlns:android="[^"]+")',
                         lambda m: '%s\n%sandroid:tag="%s"' % (m.group(1), m.group(2), tag), xml, 1)
        write('layout/%s.xml' % name, xml)
        known_ids.update(i for i, _ in l['views'] if i)
    need['layout'].update(layouts)

    # ---- menus
    for mn, its in VIEW_MENUS.values():
        need['menu'].add(mn)
        menu_ids[mn] = [(i, None) for i in its]
    for name in mine('menu'):
        items, ref = [], name in {mn for mn, _ in VIEW_MENUS.values()}
        for i, action in dict.fromkeys(menu_ids.get(name, [])):
            extra = '\n        app:actionViewClass="%s"' % action if action else ''
            items.append('    <item\n        android:id="%s%s"\n        android:title="%s"\n        app:showAsAction="ifRoom"%s />' % ('@id/' if ref else '@+id/', i, esc(words(re.sub(r'^(menu|action)_', '', i)) or 'Item'), extra))
        write('menu/%s.xml' % name, '<?xml version="1.0" encoding="utf-8"?>\n<menu xmlns:android="http://schemas.android.com/apk/res/android"\n'
              '    xmlns:app="http://schemas.android.com/apk/res-auto">\n%s\n</menu>\n' % '\n'.join(items))
        known_ids.update(i for i, _ in menu_ids.get(name, []) if not ref)

    # ---- values
    counts = format_counts(per_file)
    strings = ['    <string name="%s">%s</string>' % (n, esc(string_value(n, counts[('string', n)]))) for n in mine('string')]
    strings += ['    <string name="%s" translatable="false">%s</string>' % (n, v) for n, v in FIREBASE_OPTIONS.items() if n not in need['string']]
    values_file('strings', strings)
    plurals = []
    for n in mine('plurals'):
        text = esc(words(n) or 'Items')
        k = counts[('plurals', n)]
        args = ' '.join('%%%d$s' % (i + 1) for i in range(k))
        text = (args + ' ' + text) if k else text
        one, other = PLURALS.get(n, (text, text))
        plurals.append('    <plurals name="%s">\n        <item quantity="one">%s</item>\n        <item quantity="other">%s</item>\n    </plurals>' % (n, one, other))
    values_file('plurals', plurals)
    colors = []
    for n in mine('color'):
        if re.search(r'selector|state', n.lower()):
            write('color/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n<selector xmlns:android="http://schemas.android.com/apk/res/android">\n'
                  '    <item android:state_checked="true" android:color="#1A73E8" />\n    <item android:state_selected="true" android:color="#1A73E8" />\n'
                  '    <item android:state_enabled="false" android:color="#B0B0B0" />\n    <item android:color="%s" />\n</selector>\n' % TEXT_GREY)
        else:
            colors.append('    <color name="%s">%s</color>' % (n, color_value(n)))
    values_file('colors', colors)
    values_file('dimens', ['    <dimen name="%s">%s</dimen>' % (n, dimen_value(n)) for n in mine('dimen')])
    ints = {'padding_large': 16, 'weekday_textsize_big': 14, 'weekday_textsize_small': 12}
    values_file('integers', ['    <integer name="%s">%d</integer>' % (n, ints.get(n, 1)) for n in mine('integer')] +
                ['    <bool name="%s">false</bool>' % n for n in mine('bool')])
    arrays = []
    for n in mine('array'):
        if n == 'slider_images':
            arrays.append('    <array name="%s">\n%s    </array>' % (n, ''.join('        <item>@drawable/placeholder_background_%d</item>\n' % i for i in range(3))))
        else:
            arrays.append('    <string-array name="%s">\n%s    </string-array>' % (n, ''.join('        <item>%s</item>\n' % esc(x) for x in ARRAYS.get(n, ['First', 'Second', 'Third']))))
    values_file('arrays', arrays)
    in_files = set()
    for d in ('layout', 'menu'):
        for fn in os.listdir(os.path.join(RES, d)) if os.path.isdir(os.path.join(RES, d)) else ():
            in_files.update(re.findall(r'@\+id/(\w+)', open(os.path.join(RES, d, fn)).read()))
    # ids only in layouts are enough, except pinned ones: aapt checks public.xml before it reads layouts
    ids = ((known_ids | need['id']) - in_files - aar.get('id', set())) | {n for ty, n in pinned if ty == 'id'}
    values_file('ids', ['    <item type="id" name="%s" />' % n for n in sorted(ids)])

    # ---- attrs and styleables
    attrs, pins = [], {}
    attr_base = 0x7f010900   # after the AARs' attributes, in index order
    for sname, al in STYLEABLES.items():
        for a, fmt in al:
            if a in aar.get('attr', ()):
                sys.exit('attribute %s is already an AAR attribute' % a)
            attrs.append('    <attr name="%s" format="%s" />' % (a, fmt))
            pinned[('attr', a)] = attr_base + len(pins)
            pins[a] = 1
    for n in mine('attr'):
        if n not in pins:
            attrs.append('    <attr name="%s" format="color|reference" />' % n)
    for s in sorted(set(n.split('_')[0] for n in need['styleable'])):
        if s in aar.get('styleable', ()) and s not in STYLEABLES:
            continue
        if s in STYLEABLES:
            body = ''.join('        <attr name="%s" />\n' % a for a, _ in STYLEABLES[s])
        else:
            fields = [n[len(s) + 1:] for n in sorted(need['styleable']) if n.startswith(s + '_')]
            for f in fields:
                if f not in pins and not f.startswith('android_') and f not in aar.get('attr', ()):
                    attrs.append('    <attr name="%s" format="%s" />' % (f, 'integer' if 'Type' in f else 'string'))
            body = ''.join('        <attr name="%s" />\n' % (('android:' + f[8:]) if f.startswith('android_') else f) for f in fields)
        attrs.append('    <declare-styleable name="%s">\n%s    </declare-styleable>' % (s, body))
    values_file('attrs', attrs)

    # ---- styles
    styles = ['    <style name="AppTheme" parent="Theme.MaterialComponents.Light.DarkActionBar">\n'
              '        <item name="colorPrimary">@color/colorPrimary</item>\n        <item name="colorPrimaryDark">@color/colorPrimaryDark</item>\n'
              '        <item name="colorAccent">@color/colorAccent</item>\n    </style>',
              '    <style name="AppTheme.NoActionBar" parent="Theme.MaterialComponents.Light.NoActionBar">\n'
              '        <item name="colorPrimary">@color/colorPrimary</item>\n        <item name="colorPrimaryDark">@color/colorPrimaryDark</item>\n'
              '        <item name="colorAccent">@color/colorAccent</item>\n    </style>',
              '    <style name="AppTheme.Dialog" parent="Theme.MaterialComponents.Light.Dialog" />']
    usage = collections.defaultdict(str)
    for rel, (items, t) in per_file.items():
        for m in re.finditer(r'R\.style\.(\w+)', t):
            usage[m.group(1)] += t[max(0, m.start() - 150):m.end() + 20]
    for n in mine('style'):
        if n not in ('AppTheme',):
            styles.append(style_xml(n, usage[n]))
    values_file('styles', styles)

    # ---- drawables
    STRONG.update(strong_drawables(files))
    for n, text in SHAPES.items():
        write('drawable/%s.xml' % n, '<?xml version="1.0" encoding="utf-8"?>\n' + text)
    bitmap = set()
    for rel, (items, t) in per_file.items():
        bitmap.update(re.findall(r'(?:decodeResource|fromResource|decodeStream)\([^;]*?R\.drawable\.(\w+)', t))
    compose = set()   # drawables Compose code names: painterResource draws only vectors and bitmaps
    for rel, (items, t) in per_file.items():
        if 'androidx.compose' in files[rel] or rel.endswith('paymentMethods/ui/CardBrand.kt'):   # its icons are drawn by Compose
            compose.update(n for ty, n in items if ty == 'drawable')
    # an icon by its name (ic_) that its other words would make a shape: code hands such ids on as values to Compose
    # painters too (a card's brand logo, a filter card's icon, a snackbar's icon); a background or border stays a shape
    compose.update(n for n in mine('drawable') if n.startswith('ic_') and not re.search(r'bg|background|border', n)
                   and drawable_target(n).startswith('@drawable/placeholder_background'))
    aliases = []
    for n in mine('drawable'):
        if n in SHAPES:
            continue
        if n in bitmap:
            write('drawable-nodpi/%s.png' % n, png(pick(n, PALETTE)), 'wb')
        else:
            target = '@drawable/' + pick(n, ['placeholder_icon_%d' % i for i in range(len(PALETTE))]) if n in compose else drawable_target(n)
            shape = re.fullmatch(r'@drawable/(placeholder_(strong|outline)_(\w+))', target)
            if shape:   # (see drawable_target) a solid shape of the colour, or a white one outlined in it
                colour = dict(NAMED_COLORS).get(shape.group(3), '#' + shape.group(3).upper())
                write('drawable/%s.xml' % shape.group(1), '<?xml version="1.0" encoding="utf-8"?>\n<shape xmlns:android="http://schemas.android.com/apk/res/android">\n'
                      + ('    <solid android:color="%s" />\n' % colour if shape.group(2) == 'strong' else
                         '    <solid android:color="#FFFFFF" />\n    <stroke android:width="1dp" android:color="%s" />\n' % colour)
                      + '    <corners android:radius="8dp" />\n</shape>\n')
            aliases.append('    <item type="drawable" name="%s">%s</item>' % (n, target))
    values_file('drawables', aliases)

    # ---- anim, raw, xml, font
    for n in mine('anim'):
        write('anim/%s.xml' % n, anim_xml(n))
    for n in mine('raw'):
        if n.endswith('sound'):
            write('raw/%s.wav' % n, wav(), 'wb')
        elif re.search(r'style', n):
            write('raw/%s.json' % n, '[]\n')
        elif n.startswith('gtm_'):
            write('raw/%s' % n, '{}\n')
        else:
            write('raw/%s.json' % n, LOTTIE)
    for n in mine('xml'):
        write('xml/%s.xml' % n, PREF_GENERAL if n.startswith('pref') else FILE_PATHS)
    if mine('font'):
        for n, src in FONT_FILES.items():
            os.makedirs(os.path.join(RES, 'font'), exist_ok=True)
            shutil.copy(src, os.path.join(RES, 'font', n + '.ttf'))
        for n in mine('font'):
            f, w = ('font_bold', 700) if 'bold' in n else ('font_regular', 400)
            write('font/%s.xml' % n, FONT % (f, w, f, w))

    # ---- public.xml: the first commit's numbers and the literals'
    entries = ['    <public type="%s" name="%s" id="0x%08x" />' % (ty, n.replace('_', '.') if ty == 'style' else n, v) for (ty, n), v in sorted(pinned.items(), key=lambda x: x[1])]
    values_file('public', entries)

    # ---- manifest and R packages
    lf = os.path.join(ROOT, 'not-in-build.txt')
    listed = set(l.strip() for l in open(lf)) if os.path.exists(lf) else set()
    comps = components({r: t for r, t in files.items() if r not in listed})   # the classes the build has
    open(os.path.join(ROOT, 'src/main/AndroidManifest.xml'), 'w').write(manifest_xml(files, comps))
    pk = r_packages(refs, rjava, aar_pkgs, aar)
    open(os.path.join(ROOT, 'tools/r-packages.txt'), 'w').write(
        '# R packages the code imports beyond the app and the AARs, and AAR packages it reads app names from (written by tools/gen-res.py)\n' + '\n'.join(pk) + '\n')
    n_files = sum(len(fs) for _, _, fs in os.walk(RES))
    print('gen-res: %d files in src/main/res, %d layouts, %d strings, %d ids (%d only in ids.xml), %d drawables, %d pinned ids, %d components, %d R packages'
          % (n_files, len(layouts), len(strings), len(ids | in_files), len(ids), len(mine('drawable')), len(pinned), len(comps), len(pk)))


def read_r(path):
    have, cur = {}, None
    for line in open(path, encoding='utf-8'):
        c = re.search(r'public static final class (\w+)', line)
        if c:
            cur = c.group(1)
        for n, v in re.findall(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line):
            have[(cur, n)] = int(v, 0)
        for n in re.findall(r'public static final int\[\] (\w+)', line):
            have[(cur, n)] = -1
    return have


def check(gen):
    """Every R.<type>.<name> the code names is in aapt's R (or in the first commit's R class of its
    package), every R package has an R class, and the pinned numbers came out as pinned."""
    files = read_sources()
    refs, per_file = r_refs(files)
    rjava = first_commit_r()
    have = read_r(os.path.join(gen, *APP.split('.'), 'R.java'))
    bad = 0
    missing = sorted((ty, n) for (ty, n), pk in refs.items() if (ty, n) not in have and any(p not in rjava for p in pk))
    for ty, n in missing:
        print('missing in aapt R: R.%s.%s' % (ty, n))
    bad += len(missing)
    for pkg, ent in sorted(first_commit_r(raw=True).items()):
        lack = sorted((ty, n) for (ty, n), pk in RAW_REFS.items() if pkg in pk and (ty, n) not in ent)
        if lack:
            print('first-commit %s.R lacks %d names the code uses: %s' % (pkg, len(lack), ', '.join('%s.%s' % x for x in lack)))
    for p in sorted(set(p for pk in refs.values() for p in pk)):
        if p not in rjava and not os.path.exists(os.path.join(gen, *p.split('.'), 'R.java')):
            print('no R class for package %s' % p)
            bad += 1
    for ty, n, v in re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"', open(os.path.join(RES, 'values/public.xml')).read()):
        if have.get((ty, n.replace('.', '_'))) != int(v, 16):
            print('pinned %s/%s: wanted %s, aapt gave %s' % (ty, n, v, have.get((ty, n.replace('.', '_')))))
            bad += 1
    other = collections.Counter()
    for rel, t in files.items():
        for m in re.findall(r'\bR\.(ViewIds|ViewIdResources|Id|ViewId|DropDownList)\.', t):
            other[m] += 1
    for k, c in other.items():
        print('note: %d references read ids as R.%s (aapt writes them as R.id)' % (c, k))
    print('check: %d problems' % bad)
    sys.exit(1 if bad else 0)


if __name__ == '__main__':
    if len(sys.argv) > 2 and sys.argv[1] == '--check':
        check(sys.argv[2])
    else:
        main()
