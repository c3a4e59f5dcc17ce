/*
 * Gives each string resource a fixed int identifier, one public static final int per string, so
 * other code can pass a name such as app_general_save wherever an int identifier is expected. The
 * class has no methods and no state beyond these 507 constants, so there is no call order to keep.
 * Each constant holds only the identifier, never the text, which is resolved elsewhere. Fields are
 * sorted by name, and values mostly rise by one with that order, but a few fields break the
 * pattern. No two fields share a value.
 */
package com.syvevia.superlaunchpad;

/** Identifiers of the app's string resources. */
public final class StringResources {
    /**
     * ACCEPT holds 2131820544, the lowest value in the class. From here, values rise by exactly
     * one per field as far as app_messages_yes. For example, Version sits 22 fields later and
     * holds 2131820544 + 22 = 2131820566.
     */
    public static final int ACCEPT = 2131820544;
    /**
     * Every field is a compile-time constant, so the Java compiler copies the number into each
     * class that reads it. If a value here changes, callers keep the old number until they are
     * recompiled. Being constants, the fields can also serve as switch case labels.
     */
    public static final int ARTISTS = 2131820545;
    /**
     * Names sort by character code, so this field follows ARTISTS: the second letters are 'R' (82)
     * and 'l' (108), and 82 is lower. The value follows the same order: 2131820545 for ARTISTS,
     * then 2131820546 here.
     */
    public static final int All_subscriptions_are_auto_renewable = 2131820546;
    public static final int And_Also_you_can_see_a_link = 2131820547;
    /**
     * Callers bind to the field name in source but to the number once compiled. Renaming this long
     * name breaks source that uses it, while the value stays 2131820548.
     */
    public static final int By_tapping_Accept_you_are_confirming_that_you_have_reviewed_and_accepted_our_Terms = 2131820548;
    public static final int COUNTRY = 2131820549;
    public static final int Cancellation_of_the_current_subscription = 2131820550;
    public static final int Error_saving_sound_file = 2131820551;
    public static final int Filename_cannot_be_blank = 2131820552;
    public static final int ForAnnualSubscription = 2131820553;
    public static final int GENRE = 2131820554;
    public static final int GET_IT_NOW = 2131820555;
    public static final int How_to_cancel_the_auto_renewed_subscription = 2131820556;
    public static final int LATEST = 2131820557;
    public static final int PREMIUM_VERSION = 2131820558;
    public static final int PROFILE = 2131820559;
    public static final int PaymentForAnnualSubscriptionXEvery12Months = 2131820560;
    public static final int Please_read_and_accept_our_updated_Terms_and_Privacy_Policy = 2131820561;
    public static final int SEE_ALL = 2131820562;
    public static final int START = 2131820563;
    /**
     * Mixed-case names fall among the all-caps ones by character code. For example, START comes
     * before Search_Community_Kits because 'T' (84) is lower than 'e' (101). START holds
     * 2131820563 and this field holds 2131820564.
     */
    public static final int Search_Community_Kits = 2131820564;
    public static final int Trim_size_too_small = 2131820565;
    public static final int Version = 2131820566;
    public static final int Volume = 2131820567;
    /**
     * Volume, then WELCOME, then You_can_cancel_auto_renewal keep the one-step rise: 2131820567,
     * 2131820568, 2131820569.
     */
    public static final int WELCOME = 2131820568;
    public static final int You_can_cancel_auto_renewal = 2131820569;
    public static final int Your_Super_Pads_Lights_subscription = 2131820570;
    /**
     * Every name starting with a capital letter comes before this point, because 'Y' (89) is lower
     * than 'a' (97). This first lowercase field carries the count on without a break:
     * Your_Super_Pads_Lights_subscription holds 2131820570 and this one holds 2131820571.
     */
    public static final int abc_action_bar_home_description = 2131820571;
    public static final int abc_action_bar_up_description = 2131820572;
    public static final int abc_action_menu_overflow_description = 2131820573;
    public static final int abc_action_mode_done = 2131820574;
    public static final int abc_activity_chooser_view_see_all = 2131820575;
    public static final int abc_activitychooserview_choose_application = 2131820576;
    public static final int abc_capital_off = 2131820577;
    public static final int abc_capital_on = 2131820578;
    public static final int abc_menu_alt_shortcut_label = 2131820579;
    public static final int abc_menu_ctrl_shortcut_label = 2131820580;
    public static final int abc_menu_delete_shortcut_label = 2131820581;
    public static final int abc_menu_enter_shortcut_label = 2131820582;
    public static final int abc_menu_function_shortcut_label = 2131820583;
    public static final int abc_menu_meta_shortcut_label = 2131820584;
    public static final int abc_menu_shift_shortcut_label = 2131820585;
    public static final int abc_menu_space_shortcut_label = 2131820586;
    public static final int abc_menu_sym_shortcut_label = 2131820587;
    public static final int abc_prepend_shortcut_label = 2131820588;
    public static final int abc_search_hint = 2131820589;
    public static final int abc_searchview_description_clear = 2131820590;
    public static final int abc_searchview_description_query = 2131820591;
    public static final int abc_searchview_description_search = 2131820592;
    public static final int abc_searchview_description_submit = 2131820593;
    public static final int abc_searchview_description_voice = 2131820594;
    public static final int abc_shareactionprovider_share_with = 2131820595;
    public static final int abc_shareactionprovider_share_with_application = 2131820596;
    public static final int abc_toolbar_collapse_description = 2131820597;
    /**
     * Like every field here, this holds only the int identifier, not the text it names. Reading
     * the string itself takes a lookup by this number.
     */
    public static final int admob_id = 2131820598;
    public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131820599;
    public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131820600;
    public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131820601;
    public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131820602;
    public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131820603;
    public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131820604;
    public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131820605;
    public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131820606;
    public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131820607;
    public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131820608;
    public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131820609;
    public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131820610;
    public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131820611;
    public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131820612;
    public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131820613;
    public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131820614;
    public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131820615;
    public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131820616;
    public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131820617;
    public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131820618;
    /**
     * This field resumes the run directly after the prior group: 2131820618 there, 2131820619
     * here.
     */
    public static final int android_animations_lib_name = 2131820619;
    public static final int app_cell_kit_inspired_by = 2131820620;
    public static final int app_cropping_alert = 2131820621;
    public static final int app_cropping_alert_message = 2131820622;
    public static final int app_general_app_name = 2131820623;
    public static final int app_general_apply = 2131820624;
    public static final int app_general_cancel = 2131820625;
    public static final int app_general_check_network = 2131820626;
    public static final int app_general_connected = 2131820627;
    public static final int app_general_device_disconnected = 2131820628;
    public static final int app_general_getit = 2131820629;
    public static final int app_general_kit = 2131820630;
    public static final int app_general_kit_load_error = 2131820631;
    public static final int app_general_kit_loaded = 2131820632;
    public static final int app_general_lets_play = 2131820633;
    public static final int app_general_my_recordings = 2131820634;
    public static final int app_general_next = 2131820635;
    public static final int app_general_no_connection = 2131820636;
    public static final int app_general_no_internet_connection = 2131820637;
    public static final int app_general_no_left_space = 2131820638;
    public static final int app_general_press_again_exit = 2131820639;
    public static final int app_general_privacy_policy = 2131820640;
    public static final int app_general_purchase = 2131820641;
    public static final int app_general_save = 2131820642;
    public static final int app_general_save_record = 2131820643;
    public static final int app_general_search = 2131820644;
    public static final int app_general_see_all = 2131820645;
    public static final int app_general_share_message = 2131820646;
    public static final int app_general_show_color_tags = 2131820647;
    public static final int app_general_super_pads_lights_pro = 2131820648;
    public static final int app_general_terms = 2131820649;
    public static final int app_images_how_to_play = 2131820650;
    public static final int app_images_how_to_play_rec = 2131820651;
    public static final int app_images_subs_youtube = 2131820652;
    public static final int app_menu_alternative_audio = 2131820653;
    public static final int app_menu_animate_pad = 2131820654;
    public static final int app_menu_info = 2131820655;
    public static final int app_menu_moreapps = 2131820656;
    public static final int app_menu_rate = 2131820657;
    public static final int app_menu_share = 2131820658;
    public static final int app_menu_shownumbers = 2131820659;
    /**
     * The app_messages_ fields are consecutive from 2131820660 to 2131820665. The next field in
     * value order is app_options_kit_delete, not app_name, even though app_name sits between them
     * by name.
     */
    public static final int app_messages_are_you_sure = 2131820660;
    public static final int app_messages_error = 2131820661;
    public static final int app_messages_if_persist_restart = 2131820662;
    public static final int app_messages_if_you_leave_video_will_lost = 2131820663;
    public static final int app_messages_no = 2131820664;
    public static final int app_messages_yes = 2131820665;
    /**
     * The value here does not follow name order. Its neighbours app_messages_yes (2131820665) and
     * app_options_kit_delete (2131820666) are consecutive. This field holds 2131820822 instead,
     * one above app_warning_usb_midi_supported (2131820821) and one below
     * appbar_scrolling_view_behavior (2131820823). Do not infer a value from a field's position.
     */
    public static final int app_name = 2131820822;
    /**
     * With app_name holding a value elsewhere, this field takes the slot right after
     * app_messages_yes: 2131820665 + 1 = 2131820666.
     */
    public static final int app_options_kit_delete = 2131820666;
    public static final int app_options_kit_favorite = 2131820667;
    public static final int app_options_kit_how_to_play = 2131820668;
    public static final int app_options_kit_share = 2131820669;
    public static final int app_options_kit_unfavorite = 2131820670;
    public static final int app_permission_microphone = 2131820671;
    public static final int app_permission_settings = 2131820672;
    public static final int app_permission_storage = 2131820673;
    public static final int app_preview_kit_by = 2131820674;
    public static final int app_screen_addlight_add_light = 2131820675;
    public static final int app_screen_addlight_already_twenty_free_animations = 2131820676;
    public static final int app_screen_addlight_animation = 2131820677;
    public static final int app_screen_addlight_characters = 2131820678;
    public static final int app_screen_addlight_delete_light = 2131820679;
    public static final int app_screen_addlight_free_users_are_limited = 2131820680;
    public static final int app_screen_addlight_launch_pad_pro_feature = 2131820681;
    public static final int app_screen_addlight_my_lights = 2131820682;
    public static final int app_screen_addlight_my_lights_premiun = 2131820683;
    public static final int app_screen_choose_skins_footer_cancel = 2131820684;
    public static final int app_screen_choose_skins_head_title = 2131820685;
    public static final int app_screen_choose_skins_price_free = 2131820686;
    public static final int app_screen_community_community = 2131820687;
    public static final int app_screen_community_no_kits_found = 2131820688;
    public static final int app_screen_create_kit_add_light = 2131820689;
    public static final int app_screen_create_kit_alert_light_overwrite_or_new = 2131820690;
    public static final int app_screen_create_kit_alert_message_pad_already_has_audio = 2131820691;
    public static final int app_screen_create_kit_alert_new = 2131820692;
    public static final int app_screen_create_kit_alert_overwrite = 2131820693;
    public static final int app_screen_create_kit_alert_overwrite_or_new = 2131820694;
    public static final int app_screen_create_kit_alert_select_color = 2131820695;
    public static final int app_screen_create_kit_alert_should_delete = 2131820696;
    public static final int app_screen_create_kit_alert_title_pad_already_has_audio = 2131820697;
    public static final int app_screen_create_kit_alert_warning = 2131820698;
    public static final int app_screen_create_kit_alert_will_lost_clone_pad = 2131820699;
    public static final int app_screen_create_kit_alert_will_lost_kit_changes = 2131820700;
    public static final int app_screen_create_kit_alert_will_lost_pad_changes = 2131820701;
    public static final int app_screen_create_kit_clone = 2131820702;
    public static final int app_screen_create_kit_color = 2131820703;
    public static final int app_screen_create_kit_edit = 2131820704;
    public static final int app_screen_create_kit_edit_pad = 2131820705;
    public static final int app_screen_create_kit_group = 2131820706;
    public static final int app_screen_create_kit_load_sound = 2131820707;
    public static final int app_screen_create_kit_loop = 2131820708;
    public static final int app_screen_create_kit_pitch = 2131820709;
    public static final int app_screen_create_kit_save = 2131820710;
    public static final int app_screen_create_kit_time = 2131820711;
    public static final int app_screen_create_kit_title = 2131820712;
    public static final int app_screen_create_light_colors = 2131820713;
    public static final int app_screen_create_light_create_light = 2131820714;
    public static final int app_screen_create_light_override = 2131820715;
    public static final int app_screen_create_light_override_or_new = 2131820716;
    /**
     * The app_screen_import_ fields from here to app_screen_import_url_to_import hold 2131820717
     * through 2131820737, each number exactly once, but not in name order. Only the first three
     * here (717, 718, 719) rise with their position.
     */
    public static final int app_screen_import_file_name = 2131820717;
    public static final int app_screen_import_import = 2131820718;
    public static final int app_screen_import_import_file = 2131820719;
    /**
     * The three app_screen_import_kit_ fields take 2131820726 to 2131820728. These values are
     * higher than those of the fields that follow them by name, such as app_screen_import_open_kit
     * at 2131820720.
     */
    public static final int app_screen_import_kit_import_and_open = 2131820726;
    public static final int app_screen_import_kit_save_and_open = 2131820727;
    public static final int app_screen_import_kit_save_kit = 2131820728;
    /**
     * The count drops back here. This field holds 2131820720 and the next holds 2131820721,
     * filling the numbers skipped after app_screen_import_import_file (2131820719).
     */
    public static final int app_screen_import_open_kit = 2131820720;
    public static final int app_screen_import_save_and_share = 2131820721;
    /**
     * The nine app_screen_import_sound_ fields hold 2131820729 to 2131820737 in order. That run
     * ends at the top of the import range, even though four import fields follow by name.
     */
    public static final int app_screen_import_sound_files = 2131820729;
    public static final int app_screen_import_sound_import_from = 2131820730;
    public static final int app_screen_import_sound_library = 2131820731;
    public static final int app_screen_import_sound_microphone = 2131820732;
    public static final int app_screen_import_sound_my_kit = 2131820733;
    public static final int app_screen_import_sound_not_downloaded = 2131820734;
    public static final int app_screen_import_sound_protected = 2131820735;
    public static final int app_screen_import_sound_record_from = 2131820736;
    public static final int app_screen_import_sound_super_pads_song = 2131820737;
    /**
     * The last four import fields, from app_screen_import_success to
     * app_screen_import_url_to_import, take 2131820722 to 2131820725. These are the only numbers
     * in 717 to 737 not yet used above.
     */
    public static final int app_screen_import_success = 2131820722;
    public static final int app_screen_import_success_message = 2131820723;
    public static final int app_screen_import_title = 2131820724;
    public static final int app_screen_import_url_to_import = 2131820725;
    /**
     * Order resumes after the import group: the highest import value is 2131820737 and this field
     * holds 2131820738. From here, values rise by one per field through
     * app_warning_usb_midi_supported at 2131820821.
     */
    public static final int app_screen_interstitial_be_a_launchpad_pro = 2131820738;
    public static final int app_screen_interstitial_right_now = 2131820739;
    public static final int app_screen_kits_favorites_empty = 2131820740;
    public static final int app_screen_kits_navigation_all = 2131820741;
    public static final int app_screen_kits_navigation_downloaded = 2131820742;
    public static final int app_screen_kits_navigation_favorites = 2131820743;
    public static final int app_screen_kits_navigation_my_kits = 2131820744;
    public static final int app_screen_kits_navigation_new = 2131820745;
    public static final int app_screen_kits_navigation_super_kits = 2131820746;
    public static final int app_screen_kits_navigation_top = 2131820747;
    public static final int app_screen_kits_no_created_kits = 2131820748;
    public static final int app_screen_kits_no_results_found = 2131820749;
    public static final int app_screen_kits_search = 2131820750;
    public static final int app_screen_profile_profile = 2131820751;
    /**
     * The purchase names mix digits and letters. By character code, digits (48 to 57) sort before
     * letters, so app_screen_purchase_1_month through app_screen_purchase_7_days come before
     * app_screen_purchase_after.
     */
    public static final int app_screen_purchase_1_month = 2131820752;
    public static final int app_screen_purchase_1_week = 2131820753;
    public static final int app_screen_purchase_1_year = 2131820754;
    public static final int app_screen_purchase_7_days = 2131820755;
    public static final int app_screen_purchase_after = 2131820756;
    public static final int app_screen_purchase_after_x_month = 2131820757;
    public static final int app_screen_purchase_free = 2131820758;
    public static final int app_screen_purchase_info_title = 2131820759;
    public static final int app_screen_purchase_month = 2131820760;
    public static final int app_screen_purchase_restore = 2131820761;
    public static final int app_screen_purchase_title = 2131820762;
    public static final int app_screen_record_sound_alert_delete = 2131820763;
    public static final int app_screen_record_sound_alert_lost = 2131820764;
    public static final int app_screen_record_sound_analysing_file = 2131820765;
    public static final int app_screen_record_sound_opening_file = 2131820766;
    public static final int app_screen_record_sound_title = 2131820767;
    public static final int app_screen_records_my_recordings = 2131820768;
    public static final int app_screen_records_you_dont_have_any_recordings = 2131820769;
    public static final int app_screen_samples_title = 2131820770;
    public static final int app_screen_save_kit_kit_author = 2131820771;
    public static final int app_screen_save_kit_kit_creator = 2131820772;
    public static final int app_screen_save_kit_kit_name = 2131820773;
    public static final int app_screen_save_kit_kit_name_is_required = 2131820774;
    public static final int app_screen_save_kit_kit_song = 2131820775;
    public static final int app_screen_save_kit_kit_subtitle = 2131820776;
    public static final int app_screen_save_kit_preview = 2131820777;
    public static final int app_screen_save_kit_reward_closed_message = 2131820778;
    public static final int app_screen_save_kit_reward_closed_title = 2131820779;
    public static final int app_screen_save_kit_save_kit = 2131820780;
    public static final int app_screen_save_kit_select_color = 2131820781;
    public static final int app_screen_save_kit_song_name_is_required = 2131820782;
    public static final int app_screen_search_downloaded = 2131820783;
    public static final int app_screen_select_skin_select_a_skin = 2131820784;
    public static final int app_screen_share_kit_reward_closed_message = 2131820785;
    public static final int app_screen_subscribe_remove_all_ads = 2131820786;
    public static final int app_screen_subscribe_unlimited_animations = 2131820787;
    public static final int app_screen_subscribe_unlock_all_skins = 2131820788;
    public static final int app_screen_trim_sound_invalid_duration = 2131820789;
    public static final int app_screen_trim_sound_max_duration = 2131820790;
    public static final int app_screen_trim_sound_min_duration = 2131820791;
    public static final int app_screen_trim_sound_title = 2131820792;
    public static final int app_screen_trim_sound_trimming_file = 2131820793;
    public static final int app_screen_tutorial_paywall_become_a_pro = 2131820794;
    public static final int app_screen_tutorial_paywall_become_pro_argument = 2131820795;
    public static final int app_screen_tutorial_paywall_try_one_week_free = 2131820796;
    public static final int app_screen_tutorial_paywall_unlock_the_tutorial = 2131820797;
    public static final int app_screen_tutorial_paywall_watch = 2131820798;
    public static final int app_screen_tutorial_paywall_watch_a_video = 2131820799;
    public static final int app_screen_walkthrough_one_create_your_kits_and_customise_your_lights = 2131820800;
    public static final int app_screen_walkthrough_one_unlimited_lights = 2131820801;
    public static final int app_screen_walkthrough_subscription_become_a_superpadder = 2131820802;
    public static final int app_screen_walkthrough_subscription_or_use_the_limited_version = 2131820803;
    public static final int app_screen_walkthrough_subscription_start_a_free_trial_now = 2131820804;
    public static final int app_screen_walkthrough_subscription_start_free_trial_button = 2131820805;
    public static final int app_screen_walkthrough_subscription_start_free_trial_subtitle = 2131820806;
    public static final int app_screen_walkthrough_subscription_start_free_trial_title = 2131820807;
    public static final int app_screen_walkthrough_subscription_topic_cancel_anytime = 2131820808;
    public static final int app_screen_walkthrough_subscription_topic_get_new_songs_every_week = 2131820809;
    public static final int app_screen_walkthrough_subscription_topic_no_ads_experience = 2131820810;
    public static final int app_screen_walkthrough_subscription_topic_unlock_all_skins = 2131820811;
    public static final int app_screen_walkthrough_three_our_tutorials_make_it_easier = 2131820812;
    public static final int app_screen_walkthrough_three_play_your_favorite_songs = 2131820813;
    public static final int app_screen_walkthrough_two_change_your_skins = 2131820814;
    public static final int app_screen_walkthrough_two_make_it_yours = 2131820815;
    /**
     * app_text_push_body and app_text_push_title hold 2131820816 and 2131820817. Any link to the
     * push_cat_ fields lower down rests on names alone; the values are unrelated.
     */
    public static final int app_text_push_body = 2131820816;
    public static final int app_text_push_title = 2131820817;
    public static final int app_title = 2131820818;
    public static final int app_warning_delete_kit = 2131820819;
    public static final int app_warning_usb_midi_not_supported = 2131820820;
    /**
     * This is the last field of the run that began at app_screen_interstitial_be_a_launchpad_pro.
     * Its value, 2131820821, is directly followed by app_name's 2131820822, not by the next field
     * in the listing.
     */
    public static final int app_warning_usb_midi_supported = 2131820821;
    /**
     * This field continues from app_name's out-of-place value: 2131820822 + 1 = 2131820823. It
     * starts a run that rises by one through bottom_sheet_behavior at 2131820838.
     */
    public static final int appbar_scrolling_view_behavior = 2131820823;
    public static final int application_id = 2131820824;
    public static final int appupdater_btn_disable = 2131820825;
    public static final int appupdater_btn_dismiss = 2131820826;
    public static final int appupdater_btn_update = 2131820827;
    public static final int appupdater_channel = 2131820828;
    public static final int appupdater_channel_name = 2131820829;
    public static final int appupdater_update_available = 2131820830;
    public static final int appupdater_update_available_description_dialog = 2131820831;
    public static final int appupdater_update_available_description_dialog_before_release_notes = 2131820832;
    public static final int appupdater_update_available_description_notification = 2131820833;
    public static final int appupdater_update_available_description_snackbar = 2131820834;
    public static final int appupdater_update_not_available = 2131820835;
    public static final int appupdater_update_not_available_description = 2131820836;
    /**
     * auto_renew_service_agreement (2131820837) and bottom_sheet_behavior (2131820838) close the
     * run before the first jump in values.
     */
    public static final int auto_renew_service_agreement = 2131820837;
    public static final int bottom_sheet_behavior = 2131820838;
    /**
     * Values jump here. bottom_sheet_behavior holds 2131820838 and this field holds 2131820842, so
     * no field in the class holds 2131820839, 2131820840 or 2131820841. Counting fields from
     * ACCEPT gives the wrong value from this point on.
     */
    public static final int c_buoycircle_auto_hide_notice = 2131820842;
    public static final int c_buoycircle_cancel = 2131820843;
    /**
     * Another jump: c_buoycircle_cancel holds 2131820843 and this field holds 2131820846. Neither
     * 2131820844 nor 2131820845 is held by any field.
     */
    public static final int c_buoycircle_confirm = 2131820846;
    /**
     * This field skips four numbers: c_buoycircle_confirm holds 2131820846 and this one holds
     * 2131820851, leaving 2131820847 to 2131820850 unheld. The fields that follow, down to
     * c_buoycircle_install, rise by one from here: 852, 853, and so on up to 858.
     */
    public static final int c_buoycircle_floatwindow_click_fail_toast = 2131820851;
    public static final int c_buoycircle_hide_guide_btn_cancel = 2131820852;
    public static final int c_buoycircle_hide_guide_btn_confirm = 2131820853;
    public static final int c_buoycircle_hide_guide_content_nosensor = 2131820854;
    public static final int c_buoycircle_hide_guide_content_sensor = 2131820855;
    public static final int c_buoycircle_hide_guide_noremind = 2131820856;
    public static final int c_buoycircle_hide_guide_title = 2131820857;
    public static final int c_buoycircle_install = 2131820858;
    /**
     * This is the last jump. c_buoycircle_install holds 2131820858 and this field holds
     * 2131820862, so 2131820859 to 2131820861 are unheld. Across the class, the four jumps leave 3
     * + 2 + 4 + 3 = 12 numbers unheld between the lowest and highest value. That is why 519
     * possible numbers carry 507 fields.
     */
    public static final int character_counter_content_description = 2131820862;
    /**
     * From here to the last field, values rise by exactly one per field with no breaks. For
     * example, hms_abort sits 110 fields after character_counter_content_description and holds
     * 2131820862 + 110 = 2131820972.
     */
    public static final int character_counter_pattern = 2131820863;
    public static final int com_crashlytics_android_build_id = 2131820864;
    public static final int common_google_play_services_enable_button = 2131820865;
    public static final int common_google_play_services_enable_text = 2131820866;
    public static final int common_google_play_services_enable_title = 2131820867;
    public static final int common_google_play_services_install_button = 2131820868;
    public static final int common_google_play_services_install_text = 2131820869;
    public static final int common_google_play_services_install_title = 2131820870;
    public static final int common_google_play_services_notification_channel_name = 2131820871;
    public static final int common_google_play_services_notification_ticker = 2131820872;
    public static final int common_google_play_services_unknown_issue = 2131820873;
    public static final int common_google_play_services_unsupported_text = 2131820874;
    public static final int common_google_play_services_update_button = 2131820875;
    public static final int common_google_play_services_update_text = 2131820876;
    public static final int common_google_play_services_update_title = 2131820877;
    public static final int common_google_play_services_updating_text = 2131820878;
    public static final int common_google_play_services_wear_update_text = 2131820879;
    public static final int common_open_on_phone = 2131820880;
    public static final int common_signin_button_text = 2131820881;
    public static final int common_signin_button_text_long = 2131820882;
    /**
     * As with every field, only an identifier is stored here. The string it points to is not part
     * of this class, and code that needs the text must resolve it.
     */
    public static final int default_web_client_id = 2131820883;
    public static final int define_appupdater = 2131820884;
    public static final int define_roundedimageview = 2131820885;
    public static final int dsv_ex_msg_adapter_wrong_recycler = 2131820886;
    public static final int dsv_ex_msg_dont_set_lm = 2131820887;
    public static final int fab_transformation_scrim_behavior = 2131820888;
    public static final int fab_transformation_sheet_behavior = 2131820889;
    public static final int facebook_app_id = 2131820890;
    public static final int fb_login_protocol_scheme = 2131820891;
    public static final int fcm_fallback_notification_channel_label = 2131820892;
    public static final int firebase_database_url = 2131820893;
    public static final int gcm_defaultSenderId = 2131820894;
    /**
     * Despite the name, this field holds just the int identifier 2131820895. The text it refers to
     * is not present in this class.
     */
    public static final int google_api_key = 2131820895;
    public static final int google_app_id = 2131820896;
    public static final int google_crash_reporting_api_key = 2131820897;
    public static final int google_storage_bucket = 2131820898;
    /**
     * The hiad_ fields run from 2131820899 to 2131820970 in name order. Names ending in _new or
     * _zh sort directly after their shorter stems because a stem is a prefix of them.
     */
    public static final int hiad_ad_label = 2131820899;
    public static final int hiad_ad_label_new = 2131820900;
    public static final int hiad_app_installed = 2131820901;
    public static final int hiad_app_open_notification = 2131820902;
    public static final int hiad_app_permission = 2131820903;
    public static final int hiad_choices_ad_closed = 2131820904;
    public static final int hiad_choices_ad_no_interest = 2131820905;
    public static final int hiad_choices_hide = 2131820906;
    public static final int hiad_choices_whythisad = 2131820907;
    public static final int hiad_consume_data_to_play_video = 2131820908;
    public static final int hiad_consume_data_to_play_video_no_data_size = 2131820909;
    public static final int hiad_continue_download = 2131820910;
    public static final int hiad_continue_download_new = 2131820911;
    public static final int hiad_continue_to_play = 2131820912;
    public static final int hiad_copy_link = 2131820913;
    public static final int hiad_data_size_prompt = 2131820914;
    public static final int hiad_default_app_name = 2131820915;
    public static final int hiad_default_skip_text = 2131820916;
    public static final int hiad_default_skip_text_time = 2131820917;
    public static final int hiad_detail = 2131820918;
    public static final int hiad_detail_download_now = 2131820919;
    public static final int hiad_dialog_accept = 2131820920;
    public static final int hiad_dialog_allow = 2131820921;
    public static final int hiad_dialog_cancel = 2131820922;
    public static final int hiad_dialog_close = 2131820923;
    public static final int hiad_dialog_continue = 2131820924;
    public static final int hiad_dialog_dismiss = 2131820925;
    public static final int hiad_dialog_install_desc = 2131820926;
    public static final int hiad_dialog_install_source = 2131820927;
    public static final int hiad_dialog_ok = 2131820928;
    public static final int hiad_dialog_open = 2131820929;
    public static final int hiad_dialog_reject = 2131820930;
    public static final int hiad_dialog_title = 2131820931;
    public static final int hiad_dialog_title_tip = 2131820932;
    public static final int hiad_download_app_via_mobile_data = 2131820933;
    public static final int hiad_download_download = 2131820934;
    public static final int hiad_download_download_with_size = 2131820935;
    public static final int hiad_download_failed_toast_content = 2131820936;
    public static final int hiad_download_file_corrupted = 2131820937;
    public static final int hiad_download_file_not_exist = 2131820938;
    public static final int hiad_download_install = 2131820939;
    public static final int hiad_download_installing = 2131820940;
    public static final int hiad_download_no_space = 2131820941;
    public static final int hiad_download_open = 2131820942;
    public static final int hiad_download_resume = 2131820943;
    public static final int hiad_download_retry_toast_content = 2131820944;
    public static final int hiad_download_use_mobile_network = 2131820945;
    /**
     * Both this field and the one above it are separate constants, 2131820945 and 2131820946. Code
     * choosing between them must name each one; neither is derived from the other.
     */
    public static final int hiad_download_use_mobile_network_zh = 2131820946;
    public static final int hiad_install_completed = 2131820947;
    public static final int hiad_landing_page_open_app = 2131820948;
    public static final int hiad_link_already_copied = 2131820949;
    public static final int hiad_mobile_download_prompt = 2131820950;
    public static final int hiad_network_error = 2131820951;
    public static final int hiad_network_no_available = 2131820952;
    public static final int hiad_no_more_remind = 2131820953;
    public static final int hiad_non_wifi_download_prompt = 2131820954;
    public static final int hiad_non_wifi_download_prompt_zh = 2131820955;
    public static final int hiad_open_in_browser = 2131820956;
    public static final int hiad_page_load_failed = 2131820957;
    public static final int hiad_permission_dialog_title = 2131820958;
    public static final int hiad_prepare_download = 2131820959;
    public static final int hiad_prepare_download_title = 2131820960;
    public static final int hiad_prepare_download_zh = 2131820961;
    public static final int hiad_privacy_policy = 2131820962;
    public static final int hiad_refresh = 2131820963;
    public static final int hiad_reminder_app_over_size = 2131820964;
    public static final int hiad_reward_close_dialog_close = 2131820965;
    public static final int hiad_reward_close_dialog_continue = 2131820966;
    public static final int hiad_reward_close_dialog_message = 2131820967;
    public static final int hiad_whether_download = 2131820968;
    public static final int hiad_wifi_loaded_already = 2131820969;
    public static final int hiad_wifi_loaded_already_zh = 2131820970;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820971;
    /**
     * The hms_ fields span 2131820972 to 2131821002. This follows from the unbroken run: 31 fields
     * starting at 2131820972 end at 2131820972 + 30 = 2131821002.
     */
    public static final int hms_abort = 2131820972;
    public static final int hms_abort_message = 2131820973;
    public static final int hms_base_google = 2131820974;
    public static final int hms_base_vmall = 2131820975;
    public static final int hms_bindfaildlg_message = 2131820976;
    public static final int hms_bindfaildlg_title = 2131820977;
    public static final int hms_cancel = 2131820978;
    public static final int hms_check_failure = 2131820979;
    public static final int hms_check_no_update = 2131820980;
    public static final int hms_checking = 2131820981;
    public static final int hms_confirm = 2131820982;
    public static final int hms_download_failure = 2131820983;
    public static final int hms_download_no_space = 2131820984;
    public static final int hms_download_retry = 2131820985;
    public static final int hms_downloading = 2131820986;
    public static final int hms_downloading_loading = 2131820987;
    public static final int hms_downloading_new = 2131820988;
    public static final int hms_game_achievement_finish_notice = 2131820989;
    public static final int hms_game_check_update_failed_content = 2131820990;
    public static final int hms_game_check_update_success_content = 2131820991;
    public static final int hms_game_login_notice = 2131820992;
    public static final int hms_gamebox_name = 2131820993;
    public static final int hms_install = 2131820994;
    public static final int hms_install_message = 2131820995;
    public static final int hms_retry = 2131820996;
    public static final int hms_update = 2131820997;
    public static final int hms_update_continue = 2131820998;
    public static final int hms_update_message = 2131820999;
    public static final int hms_update_message_new = 2131821000;
    public static final int hms_update_nettype = 2131821001;
    public static final int hms_update_title = 2131821002;
    public static final int hwid_huawei_login_button_text = 2131821003;
    /**
     * The library_appupdater_ and library_roundedimageview_ groups are consecutive: 2131821004 to
     * 2131821011, then 2131821012 to 2131821020. The two groups do not share the same set of field
     * names, so match each one by its own names.
     */
    public static final int library_appupdater_author = 2131821004;
    public static final int library_appupdater_authorWebsite = 2131821005;
    public static final int library_appupdater_isOpenSource = 2131821006;
    public static final int library_appupdater_libraryDescription = 2131821007;
    public static final int library_appupdater_libraryName = 2131821008;
    public static final int library_appupdater_libraryWebsite = 2131821009;
    public static final int library_appupdater_licenseId = 2131821010;
    public static final int library_appupdater_repositoryLink = 2131821011;
    public static final int library_roundedimageview_author = 2131821012;
    public static final int library_roundedimageview_authorWebsite = 2131821013;
    public static final int library_roundedimageview_isOpenSource = 2131821014;
    public static final int library_roundedimageview_libraryDescription = 2131821015;
    public static final int library_roundedimageview_libraryName = 2131821016;
    public static final int library_roundedimageview_libraryVersion = 2131821017;
    public static final int library_roundedimageview_libraryWebsite = 2131821018;
    public static final int library_roundedimageview_licenseId = 2131821019;
    public static final int library_roundedimageview_repositoryLink = 2131821020;
    /**
     * Values keep the one-step rise through this part of the listing. manage_subscription sits 159
     * fields after character_counter_content_description and holds 2131820862 + 159 = 2131821021.
     */
    public static final int manage_subscription = 2131821021;
    public static final int mtrl_chip_close_icon_content_description = 2131821022;
    public static final int not_accept_gdpr = 2131821023;
    /**
     * A single-word name such as or sorts by character code like any other. 'o' falls between 'n'
     * and 'p', so this field lies between not_accept_gdpr (2131821023) and
     * password_toggle_content_description (2131821025).
     */
    public static final int or = 2131821024;
    public static final int password_toggle_content_description = 2131821025;
    public static final int path_password_eye = 2131821026;
    public static final int path_password_eye_mask_strike_through = 2131821027;
    public static final int path_password_eye_mask_visible = 2131821028;
    public static final int path_password_strike_through = 2131821029;
    public static final int privacy_policy_amp_terms_of_use = 2131821030;
    public static final int project_id = 2131821031;
    public static final int push_cat_body = 2131821032;
    public static final int push_cat_head = 2131821033;
    public static final int save_new_light_or_overwrite_existing_light = 2131821034;
    public static final int search_menu_title = 2131821035;
    public static final int sender_id = 2131821036;
    public static final int status_bar_notification_info_overflow = 2131821037;
    public static final int subscription_info = 2131821038;
    /**
     * The upsdk_ fields are the last 24 in the class. They hold 2131821039 to 2131821062 in name
     * order.
     */
    public static final int upsdk_app_dl_installing = 2131821039;
    public static final int upsdk_app_download_info_new = 2131821040;
    public static final int upsdk_app_size = 2131821041;
    public static final int upsdk_app_version = 2131821042;
    public static final int upsdk_cancel = 2131821043;
    public static final int upsdk_checking_update_prompt = 2131821044;
    public static final int upsdk_choice_update = 2131821045;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131821046;
    public static final int upsdk_detail = 2131821047;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131821048;
    public static final int upsdk_install = 2131821049;
    public static final int upsdk_no_available_network_prompt_toast = 2131821050;
    public static final int upsdk_ota_app_name = 2131821051;
    /**
     * The upsdk_ota_ names sort after upsdk_no_available_network_prompt_toast because "ot" follows
     * "no" by character code. Their values keep the one-step rise: 2131821051 for
     * upsdk_ota_app_name, up to 2131821055 for upsdk_ota_title.
     */
    public static final int upsdk_ota_cancel = 2131821052;
    public static final int upsdk_ota_force_cancel_new = 2131821053;
    public static final int upsdk_ota_notify_updatebtn = 2131821054;
    public static final int upsdk_ota_title = 2131821055;
    public static final int upsdk_storage_utils = 2131821056;
    public static final int upsdk_store_url = 2131821057;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821058;
    public static final int upsdk_third_app_dl_install_failed = 2131821059;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131821060;
    public static final int upsdk_update_check_no_new_version = 2131821061;
    /**
     * This is the highest value in the class. Counting every field from ACCEPT's 2131820544 to
     * this 2131821062 gives 507 fields, matching 519 possible numbers minus the 12 left unheld by
     * the jumps.
     */
    public static final int upsdk_updating = 2131821062;
}
