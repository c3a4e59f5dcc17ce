/*
 * Holds 1167 named int constants and nothing else: no methods, no instance state and no value that
 * changes at run time. Each name is bound to its own value, and the values run without gaps from
 * 2131296256 to 2131297422, rising by one per declaration in the order the names appear. The names
 * follow a character-code sort, with uppercase-initial names first, so a name's position fixes its
 * number. Callers read the fields statically and use the numbers for equality tests, switch labels
 * or lookups. No field depends on another, so declaration order matters only for the numbering.
 */
package com.syvevia.superlaunchpad;

/**
 * Declared final with only static final fields, so it is never subclassed and holds no
 * per-instance data; callers read values as ResourceIds.NAME. Each field is a constant variable
 * under the Java language rules, so every class that reads one gets the literal number compiled
 * into its own bytecode. Changing a value here therefore reaches another class only when that
 * class is recompiled; a stale class keeps the old number.
 */
public final class ResourceIds {
    /**
     * Lowest value in the table, and the base from which the others count up by one. The values
     * are ordinary consecutive integers, not separate bits, so combining them with bitwise OR
     * gives nothing meaningful: ALT is divisible by four, so ALT | CTRL evaluates to 2131296258,
     * which is CTRL itself. Test these values with equality or a switch, never as flags.
     */
    public static final int ALT = 2131296256;
    /**
     * The four uppercase colour names, Blue, Green, Orange and Pink, hold 2131296257, 2131296260,
     * 2131296326 and 2131296328. Sorting puts other names between them, so no fixed step leads
     * from one to the next, and code needing the set has to name each field.
     */
    public static final int Blue = 2131296257;
    /**
     * CTRL is ALT plus two because Blue sorts between them, since 'B' comes before 'C'. Positions
     * come from the sort, not from any grouping of related names, so adding one to ALT does not
     * yield CTRL.
     */
    public static final int CTRL = 2131296258;
    public static final int FUNCTION = 2131296259;
    public static final int Green = 2131296260;
    /**
     * First of 64 names forming an 8-by-8 grid: Li1_1 through Li8_8 take 2131296261 to 2131296324
     * with no other name in between. For row r and column c, each 1 to 8, the value is 2131296261
     * + (r - 1) * 8 + (c - 1). The formula works because every row has eight columns and single
     * digits sort in numeric order.
     */
    public static final int Li1_1 = 2131296261;
    public static final int Li1_2 = 2131296262;
    public static final int Li1_3 = 2131296263;
    public static final int Li1_4 = 2131296264;
    public static final int Li1_5 = 2131296265;
    public static final int Li1_6 = 2131296266;
    public static final int Li1_7 = 2131296267;
    public static final int Li1_8 = 2131296268;
    public static final int Li2_1 = 2131296269;
    public static final int Li2_2 = 2131296270;
    public static final int Li2_3 = 2131296271;
    public static final int Li2_4 = 2131296272;
    public static final int Li2_5 = 2131296273;
    public static final int Li2_6 = 2131296274;
    public static final int Li2_7 = 2131296275;
    public static final int Li2_8 = 2131296276;
    public static final int Li3_1 = 2131296277;
    public static final int Li3_2 = 2131296278;
    public static final int Li3_3 = 2131296279;
    public static final int Li3_4 = 2131296280;
    /**
     * Worked check of the grid formula: row 3, column 5 gives 2131296261 + 2 * 8 + 4 = 2131296281,
     * the value declared here. An index derived this way stays valid only while no name lands
     * inside the Li run.
     */
    public static final int Li3_5 = 2131296281;
    public static final int Li3_6 = 2131296282;
    public static final int Li3_7 = 2131296283;
    public static final int Li3_8 = 2131296284;
    public static final int Li4_1 = 2131296285;
    public static final int Li4_2 = 2131296286;
    public static final int Li4_3 = 2131296287;
    public static final int Li4_4 = 2131296288;
    public static final int Li4_5 = 2131296289;
    public static final int Li4_6 = 2131296290;
    public static final int Li4_7 = 2131296291;
    public static final int Li4_8 = 2131296292;
    /**
     * Rows start every eight values: Li5_1 is 2131296261 + 4 * 8 = 2131296293. A loop that visits
     * the grid by arithmetic needs the row step of 8 and the column step of 1 to stay fixed.
     */
    public static final int Li5_1 = 2131296293;
    public static final int Li5_2 = 2131296294;
    public static final int Li5_3 = 2131296295;
    public static final int Li5_4 = 2131296296;
    public static final int Li5_5 = 2131296297;
    public static final int Li5_6 = 2131296298;
    public static final int Li5_7 = 2131296299;
    public static final int Li5_8 = 2131296300;
    public static final int Li6_1 = 2131296301;
    public static final int Li6_2 = 2131296302;
    public static final int Li6_3 = 2131296303;
    public static final int Li6_4 = 2131296304;
    public static final int Li6_5 = 2131296305;
    public static final int Li6_6 = 2131296306;
    public static final int Li6_7 = 2131296307;
    public static final int Li6_8 = 2131296308;
    public static final int Li7_1 = 2131296309;
    public static final int Li7_2 = 2131296310;
    public static final int Li7_3 = 2131296311;
    public static final int Li7_4 = 2131296312;
    public static final int Li7_5 = 2131296313;
    public static final int Li7_6 = 2131296314;
    public static final int Li7_7 = 2131296315;
    public static final int Li7_8 = 2131296316;
    /**
     * Last row of the Li grid: Li8_1 is 2131296261 + 7 * 8 = 2131296317, and Li8_8 ends the run at
     * 2131296324, exactly 63 above Li1_1. Any count of grid cells taken from the first and last
     * values therefore gives 64.
     */
    public static final int Li8_1 = 2131296317;
    public static final int Li8_2 = 2131296318;
    public static final int Li8_3 = 2131296319;
    public static final int Li8_4 = 2131296320;
    public static final int Li8_5 = 2131296321;
    public static final int Li8_6 = 2131296322;
    public static final int Li8_7 = 2131296323;
    public static final int Li8_8 = 2131296324;
    /**
     * META follows Li8_8 directly because 'M' sorts after 'L'. The grid is closed on both sides by
     * unrelated names, so adding one to Li8_8 gives META, not another cell.
     */
    public static final int META = 2131296325;
    public static final int Orange = 2131296326;
    public static final int PhoneMusicList = 2131296327;
    public static final int Pink = 2131296328;
    /**
     * SHIFT and SYM sit side by side at 2131296329 and 2131296330 only because "SH" sorts just
     * before "SY" and no other name falls between. ALT, CTRL, FUNCTION and META are spread
     * elsewhere, so these six uppercase names form no contiguous block.
     */
    public static final int SHIFT = 2131296329;
    public static final int SYM = 2131296330;
    /**
     * Last name that starts with an uppercase letter. Every uppercase character code is below
     * every lowercase one, so all lowercase-initial names, starting with
     * accessibility_action_clickable_span at 2131296332, come after this point however they read.
     */
    public static final int Superkit_selection_recycler = 2131296331;
    public static final int accessibility_action_clickable_span = 2131296332;
    /**
     * The 32 accessibility_custom_action_ names, numbered 0 to 31, fill 2131296333 to 2131296364,
     * but the sort is by characters, not by number. After _0 and _1 come _10 to _19, then _2, then
     * _20 to _29, then _3, _30, _31 and finally _4 to _9. So 2131296333 + n equals action n only
     * for n of 0 or 1; for n = 2 it lands on _10.
     */
    public static final int accessibility_custom_action_0 = 2131296333;
    public static final int accessibility_custom_action_1 = 2131296334;
    public static final int accessibility_custom_action_10 = 2131296335;
    public static final int accessibility_custom_action_11 = 2131296336;
    public static final int accessibility_custom_action_12 = 2131296337;
    public static final int accessibility_custom_action_13 = 2131296338;
    public static final int accessibility_custom_action_14 = 2131296339;
    public static final int accessibility_custom_action_15 = 2131296340;
    public static final int accessibility_custom_action_16 = 2131296341;
    public static final int accessibility_custom_action_17 = 2131296342;
    public static final int accessibility_custom_action_18 = 2131296343;
    public static final int accessibility_custom_action_19 = 2131296344;
    /**
     * Action 2 sits here at 2131296345, twelve above action 0, because all ten two-digit names
     * starting with 1 sort before the single character "2". Code that needs action n must go
     * through a table of the 32 fields, or the numbers come out of order.
     */
    public static final int accessibility_custom_action_2 = 2131296345;
    public static final int accessibility_custom_action_20 = 2131296346;
    public static final int accessibility_custom_action_21 = 2131296347;
    public static final int accessibility_custom_action_22 = 2131296348;
    public static final int accessibility_custom_action_23 = 2131296349;
    public static final int accessibility_custom_action_24 = 2131296350;
    public static final int accessibility_custom_action_25 = 2131296351;
    public static final int accessibility_custom_action_26 = 2131296352;
    public static final int accessibility_custom_action_27 = 2131296353;
    public static final int accessibility_custom_action_28 = 2131296354;
    public static final int accessibility_custom_action_29 = 2131296355;
    public static final int accessibility_custom_action_3 = 2131296356;
    /**
     * Action 30 is 2131296357, one after action 3, and action 31 is next. So "3", "30", "31" are
     * adjacent while action 4 follows at 2131296359. No arithmetic on the suffix finds these
     * numbers.
     */
    public static final int accessibility_custom_action_30 = 2131296357;
    public static final int accessibility_custom_action_31 = 2131296358;
    public static final int accessibility_custom_action_4 = 2131296359;
    public static final int accessibility_custom_action_5 = 2131296360;
    public static final int accessibility_custom_action_6 = 2131296361;
    public static final int accessibility_custom_action_7 = 2131296362;
    public static final int accessibility_custom_action_8 = 2131296363;
    /**
     * Action 9 has the highest value in the group, 2131296364, although 31 is the largest suffix;
     * a single digit 9 sorts after every suffix starting with 0 to 8.
     */
    public static final int accessibility_custom_action_9 = 2131296364;
    public static final int achievement_finish_text = 2131296365;
    public static final int achievemnet_notice_view = 2131296366;
    /**
     * The action names show how punctuation and digits sort: "action" is shortest and comes first,
     * then "action0", because the digit '0' has a lower code than '_', then every "action_" name.
     * So a new name with a digit suffix lands before the underscore names and moves all of their
     * values up.
     */
    public static final int action = 2131296367;
    public static final int action0 = 2131296368;
    public static final int action_bar = 2131296369;
    public static final int action_bar_activity_content = 2131296370;
    public static final int action_bar_container = 2131296371;
    public static final int action_bar_root = 2131296372;
    public static final int action_bar_spinner = 2131296373;
    public static final int action_bar_subtitle = 2131296374;
    public static final int action_bar_title = 2131296375;
    public static final int action_container = 2131296376;
    public static final int action_context_bar = 2131296377;
    public static final int action_divider = 2131296378;
    public static final int action_image = 2131296379;
    public static final int action_menu_divider = 2131296380;
    public static final int action_menu_presenter = 2131296381;
    public static final int action_mode_bar = 2131296382;
    public static final int action_mode_bar_stub = 2131296383;
    public static final int action_mode_close_button = 2131296384;
    public static final int action_text = 2131296385;
    public static final int actions = 2131296386;
    public static final int activity_chooser_view_content = 2131296387;
    public static final int adView = 2131296388;
    public static final int add = 2131296389;
    /**
     * The addlight_ names take six consecutive values, 2131296390 to 2131296395, because no other
     * name sorts among them. Inside the group, createlight and editlight come before text1 to
     * text4, since 'c' and 'e' sort before 't'.
     */
    public static final int addlight_createlight = 2131296390;
    public static final int addlight_editlight = 2131296391;
    /**
     * addlight_text1 to addlight_text4 are 2131296392 to 2131296395, so text n is 2131296391 + n
     * for n from 1 to 4. The step holds only because every suffix here is a single digit.
     */
    public static final int addlight_text1 = 2131296392;
    public static final int addlight_text2 = 2131296393;
    public static final int addlight_text3 = 2131296394;
    public static final int addlight_text4 = 2131296395;
    public static final int adjust_height = 2131296396;
    public static final int adjust_width = 2131296397;
    public static final int alertTitle = 2131296398;
    public static final int all = 2131296399;
    public static final int allsize_textview = 2131296400;
    public static final int always = 2131296401;
    public static final int animation_view = 2131296402;
    public static final int app_bar = 2131296403;
    public static final int appbar = 2131296404;
    public static final int appsize_textview = 2131296405;
    /**
     * Second 8-by-8 grid, ar1_1 to ar8_8, at 2131296406 to 2131296469 with nothing in between.
     * Value is 2131296406 + (r - 1) * 8 + (c - 1) for row r and column c. This grid starts 145
     * above the Li grid, an offset set by the names between them, not by any rule tying cells of
     * the two grids.
     */
    public static final int ar1_1 = 2131296406;
    public static final int ar1_2 = 2131296407;
    public static final int ar1_3 = 2131296408;
    public static final int ar1_4 = 2131296409;
    public static final int ar1_5 = 2131296410;
    public static final int ar1_6 = 2131296411;
    public static final int ar1_7 = 2131296412;
    public static final int ar1_8 = 2131296413;
    public static final int ar2_1 = 2131296414;
    public static final int ar2_2 = 2131296415;
    public static final int ar2_3 = 2131296416;
    public static final int ar2_4 = 2131296417;
    public static final int ar2_5 = 2131296418;
    public static final int ar2_6 = 2131296419;
    public static final int ar2_7 = 2131296420;
    public static final int ar2_8 = 2131296421;
    public static final int ar3_1 = 2131296422;
    public static final int ar3_2 = 2131296423;
    public static final int ar3_3 = 2131296424;
    public static final int ar3_4 = 2131296425;
    public static final int ar3_5 = 2131296426;
    public static final int ar3_6 = 2131296427;
    public static final int ar3_7 = 2131296428;
    public static final int ar3_8 = 2131296429;
    public static final int ar4_1 = 2131296430;
    public static final int ar4_2 = 2131296431;
    public static final int ar4_3 = 2131296432;
    public static final int ar4_4 = 2131296433;
    public static final int ar4_5 = 2131296434;
    public static final int ar4_6 = 2131296435;
    public static final int ar4_7 = 2131296436;
    public static final int ar4_8 = 2131296437;
    public static final int ar5_1 = 2131296438;
    public static final int ar5_2 = 2131296439;
    /**
     * Worked check: row 5, column 3 gives 2131296406 + 4 * 8 + 2 = 2131296440, the value declared
     * here.
     */
    public static final int ar5_3 = 2131296440;
    public static final int ar5_4 = 2131296441;
    public static final int ar5_5 = 2131296442;
    public static final int ar5_6 = 2131296443;
    public static final int ar5_7 = 2131296444;
    public static final int ar5_8 = 2131296445;
    public static final int ar6_1 = 2131296446;
    public static final int ar6_2 = 2131296447;
    public static final int ar6_3 = 2131296448;
    public static final int ar6_4 = 2131296449;
    public static final int ar6_5 = 2131296450;
    public static final int ar6_6 = 2131296451;
    public static final int ar6_7 = 2131296452;
    public static final int ar6_8 = 2131296453;
    public static final int ar7_1 = 2131296454;
    public static final int ar7_2 = 2131296455;
    public static final int ar7_3 = 2131296456;
    public static final int ar7_4 = 2131296457;
    public static final int ar7_5 = 2131296458;
    public static final int ar7_6 = 2131296459;
    public static final int ar7_7 = 2131296460;
    public static final int ar7_8 = 2131296461;
    public static final int ar8_1 = 2131296462;
    public static final int ar8_2 = 2131296463;
    public static final int ar8_3 = 2131296464;
    public static final int ar8_4 = 2131296465;
    public static final int ar8_5 = 2131296466;
    public static final int ar8_6 = 2131296467;
    public static final int ar8_7 = 2131296468;
    /**
     * ar8_8 closes the grid at 2131296469, 63 above ar1_1, and artist follows at 2131296470. "ar"
     * followed by a digit sorts before "art" because digits come before lowercase letters.
     */
    public static final int ar8_8 = 2131296469;
    public static final int artist = 2131296470;
    public static final int async = 2131296471;
    public static final int auto = 2131296472;
    public static final int automatic = 2131296473;
    /**
     * b_negative and b_possitive are adjacent, 2131296474 and 2131296475, since 'n' sorts just
     * before 'p' and no other b_ name comes between. Both spellings are the real identifiers, so
     * any caller must use them exactly as written.
     */
    public static final int b_negative = 2131296474;
    public static final int b_possitive = 2131296475;
    public static final int back = 2131296476;
    public static final int back_listusermusic = 2131296477;
    public static final int barrier = 2131296478;
    public static final int beginning = 2131296479;
    public static final int bg_intertitials = 2131296480;
    public static final int bg_lightcreator = 2131296481;
    public static final int bg_skin_selection = 2131296482;
    public static final int bg_subscription = 2131296483;
    public static final int blocking = 2131296484;
    public static final int blurView = 2131296485;
    public static final int bottom = 2131296486;
    public static final int browser_actions_header_text = 2131296487;
    public static final int browser_actions_menu_item_icon = 2131296488;
    public static final int browser_actions_menu_item_text = 2131296489;
    public static final int browser_actions_menu_items = 2131296490;
    public static final int browser_actions_menu_view = 2131296491;
    public static final int bt_delete = 2131296492;
    public static final int bt_edit = 2131296493;
    public static final int bt_favorite = 2131296494;
    public static final int bt_go_pro = 2131296495;
    public static final int bt_how_to_play = 2131296496;
    public static final int bt_upl_sequence = 2131296497;
    public static final int btn_back = 2131296498;
    public static final int buttonPanel = 2131296499;
    /**
     * The button_ names fill twelve consecutive values, 2131296500 to 2131296511, in plain
     * alphabetical order of their suffixes. Being contiguous does not make them a numbered series;
     * each caller still picks its field by name.
     */
    public static final int button_back = 2131296500;
    public static final int button_cancel = 2131296501;
    public static final int button_facebook = 2131296502;
    public static final int button_instagram = 2131296503;
    public static final int button_manage_subs = 2131296504;
    public static final int button_moreapps = 2131296505;
    public static final int button_ratethisapp = 2131296506;
    public static final int button_shareapp = 2131296507;
    public static final int button_showcolortags = 2131296508;
    public static final int button_superpadslightpro = 2131296509;
    public static final int button_twitter = 2131296510;
    public static final int button_youtube_subs_en = 2131296511;
    public static final int cancel_action = 2131296512;
    public static final int cancel_bg = 2131296513;
    public static final int cancel_imageview = 2131296514;
    public static final int card_import_kit = 2131296515;
    public static final int center = 2131296516;
    public static final int center_horizontal = 2131296517;
    public static final int center_vertical = 2131296518;
    public static final int chains = 2131296519;
    public static final int character_recycler = 2131296520;
    /**
     * check_color1 to check_color6 are 2131296521 to 2131296526, so suffix n maps to 2131296520 +
     * n. The lc_color1 to lc_color6 series follows the same pattern 354 higher, but that gap comes
     * only from the names that sort between the two groups.
     */
    public static final int check_color1 = 2131296521;
    public static final int check_color2 = 2131296522;
    public static final int check_color3 = 2131296523;
    public static final int check_color4 = 2131296524;
    public static final int check_color5 = 2131296525;
    public static final int check_color6 = 2131296526;
    public static final int checkbox = 2131296527;
    public static final int checked = 2131296528;
    public static final int chronometer = 2131296529;
    public static final int cl_alertdialog_rootview = 2131296530;
    public static final int cl_navigation__import_music = 2131296531;
    public static final int cl_social = 2131296532;
    public static final int cl_texts = 2131296533;
    public static final int clamp = 2131296534;
    public static final int clip_horizontal = 2131296535;
    public static final int clip_vertical = 2131296536;
    public static final int collapseActionView = 2131296537;
    public static final int constraintLayout = 2131296538;
    public static final int container = 2131296539;
    public static final int container_gdpr = 2131296540;
    public static final int content = 2131296541;
    public static final int contentPanel = 2131296542;
    public static final int content_layout = 2131296543;
    public static final int content_textview = 2131296544;
    public static final int coordinator = 2131296545;
    public static final int createKit_back = 2131296546;
    public static final int custom = 2131296547;
    public static final int customPanel = 2131296548;
    public static final int dark = 2131296549;
    public static final int decor_content_parent = 2131296550;
    public static final int default_activity_button = 2131296551;
    public static final int design_bottom_sheet = 2131296552;
    public static final int design_menu_item_action_area = 2131296553;
    public static final int design_menu_item_action_area_stub = 2131296554;
    public static final int design_menu_item_text = 2131296555;
    public static final int design_navigation_view = 2131296556;
    public static final int dialog_button = 2131296557;
    public static final int dimensions = 2131296558;
    public static final int direct = 2131296559;
    public static final int disableHome = 2131296560;
    public static final int discrete_scrollview = 2131296561;
    public static final int divider = 2131296562;
    public static final int download_info_progress = 2131296563;
    /**
     * The dummy_colortag_ names sort as 3_D, then light, then pixel, since the digit '3' sorts
     * before any lowercase letter. Their values are 2131296564 to 2131296566.
     */
    public static final int dummy_colortag_3_D = 2131296564;
    public static final int dummy_colortag_light = 2131296565;
    public static final int dummy_colortag_pixel = 2131296566;
    /**
     * edit_ names sort by character code, so a capital after the underscore comes before any
     * lowercase letter: edit_Crop, edit_Delete, edit_LoadingPercent and edit_Loop lead,
     * edit_PadColor_blue follows edit_PadColor_Pink, and edit_query comes after edit_Play because
     * 'q' is above 'P'.
     */
    public static final int edit_Crop = 2131296567;
    public static final int edit_Delete = 2131296568;
    public static final int edit_LoadingPercent = 2131296569;
    public static final int edit_Loop = 2131296570;
    /**
     * The four edit_PadColor_ names are 2131296571 to 2131296574, in the order Green, Orange,
     * Pink, blue. The padediting_PadColor_ names use the same order at 2131296951 to 2131296954,
     * so each pair differs by exactly 380. That holds only while no name is added between either
     * group and its neighbours.
     */
    public static final int edit_PadColor_Green = 2131296571;
    public static final int edit_PadColor_Orange = 2131296572;
    public static final int edit_PadColor_Pink = 2131296573;
    public static final int edit_PadColor_blue = 2131296574;
    public static final int edit_Play = 2131296575;
    public static final int edit_query = 2131296576;
    public static final int edit_save = 2131296577;
    public static final int edit_saveText = 2131296578;
    public static final int edit_simpleline = 2131296579;
    public static final int edit_text_url = 2131296580;
    public static final int edittext_searchkit = 2131296581;
    public static final int enable_service_text = 2131296582;
    public static final int end = 2131296583;
    public static final int end_padder = 2131296584;
    public static final int endmarker = 2131296585;
    public static final int enterAlways = 2131296586;
    public static final int enterAlwaysCollapsed = 2131296587;
    public static final int et_record_name = 2131296588;
    public static final int et_search_community = 2131296589;
    public static final int et_searchkit = 2131296590;
    public static final int exitUntilCollapsed = 2131296591;
    public static final int expand_activities_button = 2131296592;
    public static final int expandable_layout = 2131296593;
    public static final int expanded_menu = 2131296594;
    public static final int fill = 2131296595;
    public static final int fill_horizontal = 2131296596;
    public static final int fill_vertical = 2131296597;
    public static final int filled = 2131296598;
    public static final int fixed = 2131296599;
    public static final int fl_maincontainer = 2131296600;
    public static final int forever = 2131296601;
    public static final int game_id_buoy_hide_guide_checklayout = 2131296602;
    public static final int game_id_buoy_hide_guide_gif = 2131296603;
    public static final int game_id_buoy_hide_guide_remind = 2131296604;
    public static final int game_id_buoy_hide_guide_text = 2131296605;
    public static final int game_id_buoy_hide_notice_bg = 2131296606;
    public static final int game_id_buoy_hide_notice_view = 2131296607;
    public static final int ghost_view = 2131296608;
    public static final int gone = 2131296609;
    public static final int gradient_back_kit_creation = 2131296610;
    public static final int gradient_bg = 2131296611;
    public static final int gradient_bg_kit = 2131296612;
    public static final int group_divider = 2131296613;
    public static final int groups = 2131296614;
    public static final int half_hide_small_icon = 2131296615;
    public static final int hardware = 2131296616;
    /**
     * Every hiad_ name falls in one run of 50 values, 2131296617 to 2131296666, since nothing else
     * begins with "hiad_". Its inner order follows the characters of each suffix, not what the
     * entries have in common.
     */
    public static final int hiad_ad_label = 2131296617;
    public static final int hiad_ad_label_wls = 2131296618;
    public static final int hiad_ad_source = 2131296619;
    public static final int hiad_ad_source_wls = 2131296620;
    public static final int hiad_banner_ad = 2131296621;
    public static final int hiad_banner_close_button = 2131296622;
    public static final int hiad_banner_image_1 = 2131296623;
    public static final int hiad_banner_image_2 = 2131296624;
    public static final int hiad_banner_layout_1 = 2131296625;
    public static final int hiad_banner_layout_2 = 2131296626;
    public static final int hiad_btn_non_wifi_play = 2131296627;
    public static final int hiad_btn_play_or_pause = 2131296628;
    public static final int hiad_btn_skip = 2131296629;
    public static final int hiad_cb_sound = 2131296630;
    public static final int hiad_choice_view = 2131296631;
    public static final int hiad_choices_icon = 2131296632;
    public static final int hiad_closed_hint = 2131296633;
    /**
     * horizional sorts before horizontal because at the sixth letter 'i' is below 'o'. So
     * hiad_feedback_horizional_ll_wrapper takes 2131296634 and hiad_feedback_horizontal_List takes
     * 2131296635, and the same holds for the whythisad pair at 2131296662 and 2131296663.
     */
    public static final int hiad_feedback_horizional_ll_wrapper = 2131296634;
    public static final int hiad_feedback_horizontal_List = 2131296635;
    public static final int hiad_feedback_rl = 2131296636;
    public static final int hiad_feedback_vertical_feedback_List = 2131296637;
    public static final int hiad_feedback_vertical_ll_wrapper = 2131296638;
    public static final int hiad_feedback_wrapper = 2131296639;
    public static final int hiad_full_logo_region = 2131296640;
    public static final int hiad_full_mode_logo = 2131296641;
    public static final int hiad_id_video_texture_view = 2131296642;
    public static final int hiad_id_video_view = 2131296643;
    public static final int hiad_iv_preview_video = 2131296644;
    public static final int hiad_logo_stub = 2131296645;
    public static final int hiad_media_name = 2131296646;
    public static final int hiad_native_video_control_panel = 2131296647;
    public static final int hiad_native_video_ctrl_panel = 2131296648;
    public static final int hiad_non_wifi_alert_msg = 2131296649;
    public static final int hiad_open_app_nomore_remind = 2131296650;
    public static final int hiad_open_app_tips = 2131296651;
    public static final int hiad_pb_buffering = 2131296652;
    public static final int hiad_permissions_dialog_child_tv = 2131296653;
    public static final int hiad_permissions_dialog_content_lv = 2131296654;
    public static final int hiad_permissions_dialog_content_title_tv = 2131296655;
    public static final int hiad_permissions_dialog_parent_tv = 2131296656;
    public static final int hiad_pps_view_store_click_event = 2131296657;
    public static final int hiad_rl_non_wifi_alert = 2131296658;
    public static final int hiad_skip_text = 2131296659;
    public static final int hiad_view_adchoice = 2131296660;
    public static final int hiad_view_adchoice_wrapper = 2131296661;
    public static final int hiad_whythisad_horizional_ll_wrapper = 2131296662;
    public static final int hiad_whythisad_horizontal_List = 2131296663;
    public static final int hiad_whythisad_vertical_feedback_List = 2131296664;
    public static final int hiad_whythisad_vertical_ll_wrapper = 2131296665;
    public static final int hiad_whythisad_wrapper = 2131296666;
    /**
     * The three hms_ names are contiguous, 2131296667 to 2131296669: message_text, progress_bar,
     * progress_text. "bar" sorts before "text", so the bar comes between the other two.
     */
    public static final int hms_message_text = 2131296667;
    public static final int hms_progress_bar = 2131296668;
    public static final int hms_progress_text = 2131296669;
    public static final int home = 2131296670;
    public static final int homeAsUp = 2131296671;
    public static final int horizontal = 2131296672;
    /**
     * The eleven hwid_ names take 2131296673 to 2131296683 in three sorted runs: button_theme,
     * color_policy, then corner_radius. Within color_policy, white sorts before white_with_border
     * because it is a shorter prefix of it.
     */
    public static final int hwid_button_theme_full_title = 2131296673;
    public static final int hwid_button_theme_no_title = 2131296674;
    public static final int hwid_color_policy_black = 2131296675;
    public static final int hwid_color_policy_blue = 2131296676;
    public static final int hwid_color_policy_gray = 2131296677;
    public static final int hwid_color_policy_red = 2131296678;
    public static final int hwid_color_policy_white = 2131296679;
    public static final int hwid_color_policy_white_with_border = 2131296680;
    public static final int hwid_corner_radius_large = 2131296681;
    public static final int hwid_corner_radius_medium = 2131296682;
    public static final int hwid_corner_radius_small = 2131296683;
    public static final int i_fav = 2131296684;
    /**
     * ib__close_walkscreen and ib__play_preview_record, with the doubled underscore, come before
     * every ib_ name that has a letter after the first underscore, since '_' has a lower code than
     * any lowercase letter.
     */
    public static final int ib__close_walkscreen = 2131296685;
    public static final int ib__play_preview_record = 2131296686;
    public static final int ib_back__catergorykits = 2131296687;
    public static final int ib_back__import_record = 2131296688;
    public static final int ib_back__kitfeed = 2131296689;
    public static final int ib_back__privacy_policy = 2131296690;
    public static final int ib_back__profile = 2131296691;
    public static final int ib_back__record_list = 2131296692;
    public static final int ib_back__search = 2131296693;
    public static final int ib_cleartext = 2131296694;
    public static final int ib_close_recordpreview = 2131296695;
    public static final int ib_config_quit = 2131296696;
    public static final int ib_down = 2131296697;
    public static final int ib_exit_tutorial = 2131296698;
    public static final int ib_import_kit = 2131296699;
    public static final int ib_left = 2131296700;
    public static final int ib_lock = 2131296701;
    /**
     * ib_page0 to ib_page7 are 2131296702 to 2131296709, so page k maps to 2131296702 + k for k
     * from 0 to 7. The rl_page series has the same shape 449 higher, from 2131297151. A ninth page
     * would need the two-digit suffix 10, which would sort between page1 and page2 and break the
     * step.
     */
    public static final int ib_page0 = 2131296702;
    public static final int ib_page1 = 2131296703;
    public static final int ib_page2 = 2131296704;
    public static final int ib_page3 = 2131296705;
    public static final int ib_page4 = 2131296706;
    public static final int ib_page5 = 2131296707;
    public static final int ib_page6 = 2131296708;
    public static final int ib_page7 = 2131296709;
    public static final int ib_play_record = 2131296710;
    public static final int ib_quit__unlock_tutorial = 2131296711;
    public static final int ib_quit_community = 2131296712;
    public static final int ib_record_menu = 2131296713;
    public static final int ib_right = 2131296714;
    public static final int ib_search_categorylist = 2131296715;
    public static final int ib_search_profile = 2131296716;
    /**
     * ib_tab_item1 to ib_tab_item5 are 2131296717 to 2131296721, so item n is 2131296716 + n for n
     * from 1 to 5. ib_tutorial follows at 2131296722, because "ta" sorts before "tu".
     */
    public static final int ib_tab_item1 = 2131296717;
    public static final int ib_tab_item2 = 2131296718;
    public static final int ib_tab_item3 = 2131296719;
    public static final int ib_tab_item4 = 2131296720;
    public static final int ib_tab_item5 = 2131296721;
    public static final int ib_tutorial = 2131296722;
    public static final int ib_up = 2131296723;
    public static final int ib_user_records = 2131296724;
    public static final int ic_exit_cancel_autorenew = 2131296725;
    /**
     * The nine ic_menu names, 2131296726 to 2131296734, sort in the order 2, 2_1, 3, 4, 5, 6, 8,
     * 8_2, 8_3. The nine tv_menu names, 2131297363 to 2131297371, use the same suffixes in the
     * same order. Each ic_menu value plus 637 gives the tv_menu value with the same suffix, for
     * example 2131296726 + 637 = 2131297363.
     */
    public static final int ic_menu2 = 2131296726;
    public static final int ic_menu2_1 = 2131296727;
    public static final int ic_menu3 = 2131296728;
    public static final int ic_menu4 = 2131296729;
    public static final int ic_menu5 = 2131296730;
    public static final int ic_menu6 = 2131296731;
    public static final int ic_menu8 = 2131296732;
    public static final int ic_menu8_2 = 2131296733;
    public static final int ic_menu8_3 = 2131296734;
    public static final int icon = 2131296735;
    public static final int icon_group = 2131296736;
    public static final int icon_only = 2131296737;
    public static final int id_change_skin = 2131296738;
    public static final int id_edit = 2131296739;
    public static final int id_how_to_play = 2131296740;
    public static final int id_impoer_container = 2131296741;
    /**
     * id_import1 to id_import4 are 2131296742 to 2131296745. id_impoer_container sorts just before
     * them at 2131296741, because 'e' is below 'r', so it sits beside the series without belonging
     * to it.
     */
    public static final int id_import1 = 2131296742;
    public static final int id_import2 = 2131296743;
    public static final int id_import3 = 2131296744;
    public static final int id_import4 = 2131296745;
    public static final int id_itunes = 2131296746;
    public static final int id_menu = 2131296747;
    public static final int id_mic_recording = 2131296748;
    public static final int id_share_kit = 2131296749;
    public static final int id_superkits = 2131296750;
    public static final int ifRoom = 2131296751;
    /**
     * Third 8-by-8 grid, im1_1 to im8_8, at 2131296752 to 2131296815. Value is 2131296752 + (r -
     * 1) * 8 + (c - 1). It follows ifRoom because 'm' sorts after 'f'.
     */
    public static final int im1_1 = 2131296752;
    public static final int im1_2 = 2131296753;
    public static final int im1_3 = 2131296754;
    public static final int im1_4 = 2131296755;
    public static final int im1_5 = 2131296756;
    public static final int im1_6 = 2131296757;
    public static final int im1_7 = 2131296758;
    public static final int im1_8 = 2131296759;
    public static final int im2_1 = 2131296760;
    public static final int im2_2 = 2131296761;
    public static final int im2_3 = 2131296762;
    public static final int im2_4 = 2131296763;
    public static final int im2_5 = 2131296764;
    public static final int im2_6 = 2131296765;
    public static final int im2_7 = 2131296766;
    public static final int im2_8 = 2131296767;
    public static final int im3_1 = 2131296768;
    public static final int im3_2 = 2131296769;
    public static final int im3_3 = 2131296770;
    public static final int im3_4 = 2131296771;
    public static final int im3_5 = 2131296772;
    public static final int im3_6 = 2131296773;
    public static final int im3_7 = 2131296774;
    public static final int im3_8 = 2131296775;
    public static final int im4_1 = 2131296776;
    public static final int im4_2 = 2131296777;
    public static final int im4_3 = 2131296778;
    public static final int im4_4 = 2131296779;
    public static final int im4_5 = 2131296780;
    public static final int im4_6 = 2131296781;
    public static final int im4_7 = 2131296782;
    public static final int im4_8 = 2131296783;
    public static final int im5_1 = 2131296784;
    public static final int im5_2 = 2131296785;
    public static final int im5_3 = 2131296786;
    public static final int im5_4 = 2131296787;
    public static final int im5_5 = 2131296788;
    public static final int im5_6 = 2131296789;
    public static final int im5_7 = 2131296790;
    public static final int im5_8 = 2131296791;
    public static final int im6_1 = 2131296792;
    public static final int im6_2 = 2131296793;
    public static final int im6_3 = 2131296794;
    public static final int im6_4 = 2131296795;
    public static final int im6_5 = 2131296796;
    public static final int im6_6 = 2131296797;
    public static final int im6_7 = 2131296798;
    public static final int im6_8 = 2131296799;
    public static final int im7_1 = 2131296800;
    /**
     * Worked check: row 7, column 2 gives 2131296752 + 6 * 8 + 1 = 2131296801, the value declared
     * here. The im grid ends at 2131296815, 63 above its first cell.
     */
    public static final int im7_2 = 2131296801;
    public static final int im7_3 = 2131296802;
    public static final int im7_4 = 2131296803;
    public static final int im7_5 = 2131296804;
    public static final int im7_6 = 2131296805;
    public static final int im7_7 = 2131296806;
    public static final int im7_8 = 2131296807;
    public static final int im8_1 = 2131296808;
    public static final int im8_2 = 2131296809;
    public static final int im8_3 = 2131296810;
    public static final int im8_4 = 2131296811;
    public static final int im8_5 = 2131296812;
    public static final int im8_6 = 2131296813;
    public static final int im8_7 = 2131296814;
    public static final int im8_8 = 2131296815;
    public static final int image = 2131296816;
    /**
     * The imageView names sort by characters, not by the number in their names: imageView at
     * 2131296817, then imageView12, then imageView3, imageView4 and imageView5. So imageView12
     * comes before imageView3, and the suffix says nothing about the value.
     */
    public static final int imageView = 2131296817;
    public static final int imageView12 = 2131296818;
    public static final int imageView3 = 2131296819;
    public static final int imageView4 = 2131296820;
    public static final int imageView5 = 2131296821;
    public static final int importPack_samplename = 2131296822;
    public static final int importPack_songname = 2131296823;
    /**
     * importtext_1 to importtext_9 take 2131296824 to 2131296832, so suffix n maps to 2131296823 +
     * n. Adding a tenth name with suffix 10 would put it between _1 and _2 and move the values of
     * _2 to _9 up by one.
     */
    public static final int importtext_1 = 2131296824;
    public static final int importtext_2 = 2131296825;
    public static final int importtext_3 = 2131296826;
    public static final int importtext_4 = 2131296827;
    public static final int importtext_5 = 2131296828;
    public static final int importtext_6 = 2131296829;
    public static final int importtext_7 = 2131296830;
    public static final int importtext_8 = 2131296831;
    public static final int importtext_9 = 2131296832;
    public static final int info = 2131296833;
    public static final int ins = 2131296834;
    public static final int inter_ad_close = 2131296835;
    public static final int inter_ad_lottie = 2131296836;
    public static final int inter_ad_text_lootie = 2131296837;
    public static final int inter_ad_title = 2131296838;
    public static final int invisible = 2131296839;
    public static final int italic = 2131296840;
    public static final int item_touch_helper_previous_elevation = 2131296841;
    public static final int iv_ad_content = 2131296842;
    public static final int iv_addlight_selected = 2131296843;
    public static final int iv_bg_blue = 2131296844;
    public static final int iv_category100thumb = 2131296845;
    public static final int iv_category_bg = 2131296846;
    public static final int iv_cursor = 2131296847;
    public static final int iv_deleteLight = 2131296848;
    public static final int iv_download = 2131296849;
    public static final int iv_favorite = 2131296850;
    public static final int iv_gradient = 2131296851;
    public static final int iv_kit_selection_line = 2131296852;
    public static final int iv_line_start_maker = 2131296853;
    public static final int iv_selection_end_view = 2131296854;
    public static final int iv_selection_start_view = 2131296855;
    public static final int iv_separator = 2131296856;
    public static final int iv_thumb = 2131296857;
    public static final int kit_creator_adView = 2131296858;
    public static final int kit_delete = 2131296859;
    public static final int kit_edit = 2131296860;
    public static final int kit_edit_superkit = 2131296861;
    public static final int kit_loadingConstrain = 2131296862;
    public static final int kit_options = 2131296863;
    public static final int kit_selection_recycler = 2131296864;
    public static final int labeled = 2131296865;
    public static final int largeLabel = 2131296866;
    public static final int launchpad_loadingConstrain = 2131296867;
    public static final int lc_actionbar = 2131296868;
    public static final int lc_ad_parentlayout = 2131296869;
    /**
     * lc_addColor comes before lc_addframe because uppercase 'C' sorts below lowercase 'f'.
     * Likewise lc_colorPickerContainer sorts before lc_color_dots, since 'P' is below '_'.
     */
    public static final int lc_addColor = 2131296870;
    public static final int lc_addframe = 2131296871;
    public static final int lc_check_view = 2131296872;
    public static final int lc_close = 2131296873;
    public static final int lc_closecolor = 2131296874;
    /**
     * lc_color1 to lc_color6 are 2131296875 to 2131296880, so colour n is 2131296874 + n.
     * lc_colorPickerContainer follows at 2131296881, because digits sort below uppercase letters.
     */
    public static final int lc_color1 = 2131296875;
    public static final int lc_color2 = 2131296876;
    public static final int lc_color3 = 2131296877;
    public static final int lc_color4 = 2131296878;
    public static final int lc_color5 = 2131296879;
    public static final int lc_color6 = 2131296880;
    public static final int lc_colorPickerContainer = 2131296881;
    public static final int lc_color_dots = 2131296882;
    public static final int lc_color_recyclerview = 2131296883;
    public static final int lc_deleteframe = 2131296884;
    public static final int lc_design_frame_count = 2131296885;
    public static final int lc_design_framegrid = 2131296886;
    public static final int lc_frameScrollView = 2131296887;
    public static final int lc_player_backward = 2131296888;
    public static final int lc_player_forward = 2131296889;
    public static final int lc_playlight = 2131296890;
    public static final int lc_saveLight = 2131296891;
    public static final int left = 2131296892;
    public static final int light = 2131296893;
    public static final int light_creator_adView = 2131296894;
    public static final int light_recycler = 2131296895;
    public static final int line1 = 2131296896;
    public static final int line3 = 2131296897;
    public static final int linearLayout = 2131296898;
    /**
     * linearLayout, linearLayout1 and linearLayout2 are 2131296898 to 2131296900. The bare name
     * comes first as the shortest prefix, so the name with suffix n equals 2131296898 + n for n of
     * 1 or 2.
     */
    public static final int linearLayout1 = 2131296899;
    public static final int linearLayout2 = 2131296900;
    public static final int listMode = 2131296901;
    public static final int list_image = 2131296902;
    public static final int list_item = 2131296903;
    public static final int ll_bg_launchpad = 2131296904;
    public static final int ll_btn_subscribe = 2131296905;
    public static final int ll_desc_cancel_autorenew = 2131296906;
    public static final int ll_no_connection = 2131296907;
    public static final int ll_no_kit_poster = 2131296908;
    public static final int ll_playit = 2131296909;
    public static final int ll_scrollindicator = 2131296910;
    public static final int ll_top = 2131296911;
    public static final int ll_video_parent = 2131296912;
    public static final int login_notice_view = 2131296913;
    public static final int lottieAnimationView = 2131296914;
    public static final int lottie_circle = 2131296915;
    public static final int lottie_layer_name = 2131296916;
    public static final int lottie_play_pause = 2131296917;
    public static final int lottie_record_anim = 2131296918;
    public static final int lp_kitname = 2131296919;
    public static final int lp_kitname_1 = 2131296920;
    public static final int lp_songname = 2131296921;
    public static final int maintab_adview = 2131296922;
    public static final int markerBorderEnd = 2131296923;
    public static final int markerBorderStart = 2131296924;
    public static final int masked = 2131296925;
    public static final int media_actions = 2131296926;
    public static final int message = 2131296927;
    public static final int middle = 2131296928;
    public static final int mini = 2131296929;
    public static final int mirror = 2131296930;
    public static final int mtrl_child_content_container = 2131296931;
    public static final int mtrl_internal_children_alpha_tag = 2131296932;
    public static final int multiply = 2131296933;
    public static final int myanimation_recycler = 2131296934;
    public static final int name_layout = 2131296935;
    public static final int name_textview = 2131296936;
    public static final int nav_view = 2131296937;
    public static final int navigation_header_container = 2131296938;
    public static final int nested_scroll_main = 2131296939;
    public static final int never = 2131296940;
    public static final int no_kit_alert = 2131296941;
    public static final int none = 2131296942;
    public static final int normal = 2131296943;
    public static final int notification_background = 2131296944;
    public static final int notification_main_column = 2131296945;
    public static final int notification_main_column_container = 2131296946;
    public static final int off = 2131296947;
    public static final int on = 2131296948;
    public static final int outline = 2131296949;
    public static final int packed = 2131296950;
    /**
     * The padediting_ names take 2131296951 to 2131296962 in one run. Capitalised PadColor entries
     * lead, then lowercase ones from addlight to editaudio in alphabetical order.
     */
    public static final int padediting_PadColor_Green = 2131296951;
    public static final int padediting_PadColor_Orange = 2131296952;
    public static final int padediting_PadColor_Pink = 2131296953;
    public static final int padediting_PadColor_blue = 2131296954;
    public static final int padediting_addlight = 2131296955;
    /**
     * padediting_choke1 to padediting_choke4 are 2131296956 to 2131296959, so choke n equals
     * 2131296955 + n, and 2131296955 is padediting_addlight itself.
     */
    public static final int padediting_choke1 = 2131296956;
    public static final int padediting_choke2 = 2131296957;
    public static final int padediting_choke3 = 2131296958;
    public static final int padediting_choke4 = 2131296959;
    public static final int padediting_clone = 2131296960;
    public static final int padediting_delete = 2131296961;
    public static final int padediting_editaudio = 2131296962;
    /**
     * Only padtext_1, _2, _4 and _6 are declared, yet they take four consecutive values,
     * 2131296963 to 2131296966. So padtext_4 is padtext_2 plus one, and the suffix cannot be used
     * to compute a value.
     */
    public static final int padtext_1 = 2131296963;
    public static final int padtext_2 = 2131296964;
    public static final int padtext_4 = 2131296965;
    public static final int padtext_6 = 2131296966;
    public static final int parallax = 2131296967;
    public static final int parent = 2131296968;
    public static final int parentPanel = 2131296969;
    public static final int parent_lightcreator_launchpad = 2131296970;
    public static final int parent_ll_saverecord = 2131296971;
    public static final int parent_main_launchpad = 2131296972;
    public static final int parent_matrix = 2131296973;
    public static final int parent_rl_listrecord = 2131296974;
    public static final int percent = 2131296975;
    public static final int picker = 2131296976;
    public static final int pin = 2131296977;
    public static final int play_sample = 2131296978;
    public static final int play_song = 2131296979;
    public static final int price_skin = 2131296980;
    public static final int progress_circular = 2131296981;
    public static final int progress_horizontal = 2131296982;
    /**
     * Fourth 8-by-8 grid, r1_1 to r8_8, at 2131296983 to 2131297046. Value is 2131296983 + (r - 1)
     * * 8 + (c - 1). It comes right after progress_horizontal because a digit after 'r' sorts
     * below any letter that follows 'r' in later names.
     */
    public static final int r1_1 = 2131296983;
    public static final int r1_2 = 2131296984;
    public static final int r1_3 = 2131296985;
    public static final int r1_4 = 2131296986;
    public static final int r1_5 = 2131296987;
    public static final int r1_6 = 2131296988;
    public static final int r1_7 = 2131296989;
    public static final int r1_8 = 2131296990;
    public static final int r2_1 = 2131296991;
    public static final int r2_2 = 2131296992;
    public static final int r2_3 = 2131296993;
    public static final int r2_4 = 2131296994;
    public static final int r2_5 = 2131296995;
    public static final int r2_6 = 2131296996;
    public static final int r2_7 = 2131296997;
    /**
     * Worked check: row 2, column 8 gives 2131296983 + 1 * 8 + 7 = 2131296998, the value declared
     * here. r3_1 follows at 2131296999, so each row starts eight after the previous one.
     */
    public static final int r2_8 = 2131296998;
    public static final int r3_1 = 2131296999;
    public static final int r3_2 = 2131297000;
    public static final int r3_3 = 2131297001;
    public static final int r3_4 = 2131297002;
    public static final int r3_5 = 2131297003;
    public static final int r3_6 = 2131297004;
    public static final int r3_7 = 2131297005;
    public static final int r3_8 = 2131297006;
    public static final int r4_1 = 2131297007;
    public static final int r4_2 = 2131297008;
    public static final int r4_3 = 2131297009;
    public static final int r4_4 = 2131297010;
    public static final int r4_5 = 2131297011;
    public static final int r4_6 = 2131297012;
    public static final int r4_7 = 2131297013;
    public static final int r4_8 = 2131297014;
    public static final int r5_1 = 2131297015;
    public static final int r5_2 = 2131297016;
    public static final int r5_3 = 2131297017;
    public static final int r5_4 = 2131297018;
    public static final int r5_5 = 2131297019;
    public static final int r5_6 = 2131297020;
    public static final int r5_7 = 2131297021;
    public static final int r5_8 = 2131297022;
    public static final int r6_1 = 2131297023;
    public static final int r6_2 = 2131297024;
    public static final int r6_3 = 2131297025;
    public static final int r6_4 = 2131297026;
    public static final int r6_5 = 2131297027;
    public static final int r6_6 = 2131297028;
    public static final int r6_7 = 2131297029;
    public static final int r6_8 = 2131297030;
    public static final int r7_1 = 2131297031;
    public static final int r7_2 = 2131297032;
    public static final int r7_3 = 2131297033;
    public static final int r7_4 = 2131297034;
    public static final int r7_5 = 2131297035;
    public static final int r7_6 = 2131297036;
    public static final int r7_7 = 2131297037;
    public static final int r7_8 = 2131297038;
    public static final int r8_1 = 2131297039;
    public static final int r8_2 = 2131297040;
    public static final int r8_3 = 2131297041;
    public static final int r8_4 = 2131297042;
    public static final int r8_5 = 2131297043;
    public static final int r8_6 = 2131297044;
    public static final int r8_7 = 2131297045;
    public static final int r8_8 = 2131297046;
    public static final int radio = 2131297047;
    /**
     * record_Action, record_Delete and record_OK lead the record_ run at 2131297048 to 2131297050
     * because their capitals sort below the lowercase suffixes. The whole record_ group spans
     * twelve values up to record_waveformView at 2131297059.
     */
    public static final int record_Action = 2131297048;
    public static final int record_Delete = 2131297049;
    public static final int record_OK = 2131297050;
    public static final int record_animation_view = 2131297051;
    public static final int record_endMarker = 2131297052;
    public static final int record_iv_cursor = 2131297053;
    public static final int record_markerBorderEnd = 2131297054;
    public static final int record_markerBorderStart = 2131297055;
    public static final int record_play = 2131297056;
    public static final int record_startMarker = 2131297057;
    public static final int record_timer = 2131297058;
    public static final int record_waveformView = 2131297059;
    public static final int recorditem_delete = 2131297060;
    public static final int recorditem_share = 2131297061;
    public static final int relativeLayout = 2131297062;
    public static final int relativeLayout2 = 2131297063;
    public static final int relativeLayout3 = 2131297064;
    public static final int relativeLayout4 = 2131297065;
    public static final int repeat = 2131297066;
    public static final int restart = 2131297067;
    public static final int reverse = 2131297068;
    public static final int right = 2131297069;
    public static final int right_icon = 2131297070;
    public static final int right_side = 2131297071;
    public static final int rl_accept_gdpr = 2131297072;
    public static final int rl_bg_blue = 2131297073;
    public static final int rl_btn_limited_version = 2131297074;
    public static final int rl_btn_start_free_trail = 2131297075;
    public static final int rl_btn_watch = 2131297076;
    public static final int rl_button_privacy_policy = 2131297077;
    public static final int rl_button_terms = 2131297078;
    public static final int rl_desc_cancel_autorenew = 2131297079;
    public static final int rl_download_kit = 2131297080;
    public static final int rl_how_to_cancel_autorenew = 2131297081;
    public static final int rl_icon_tutorial = 2131297082;
    public static final int rl_kit_import = 2131297083;
    public static final int rl_myrecordings = 2131297084;
    public static final int rl_notDownloaded = 2131297085;
    public static final int rl_not_accept_gdpr = 2131297086;
    /**
     * Fifth 8-by-8 grid, rl_pad1_1 to rl_pad8_8, at 2131297087 to 2131297150. Value is 2131297087
     * + (r - 1) * 8 + (c - 1). The grid sorts before rl_page0 because "pad" comes before "pag".
     */
    public static final int rl_pad1_1 = 2131297087;
    public static final int rl_pad1_2 = 2131297088;
    public static final int rl_pad1_3 = 2131297089;
    public static final int rl_pad1_4 = 2131297090;
    public static final int rl_pad1_5 = 2131297091;
    public static final int rl_pad1_6 = 2131297092;
    public static final int rl_pad1_7 = 2131297093;
    public static final int rl_pad1_8 = 2131297094;
    public static final int rl_pad2_1 = 2131297095;
    public static final int rl_pad2_2 = 2131297096;
    public static final int rl_pad2_3 = 2131297097;
    public static final int rl_pad2_4 = 2131297098;
    public static final int rl_pad2_5 = 2131297099;
    public static final int rl_pad2_6 = 2131297100;
    public static final int rl_pad2_7 = 2131297101;
    public static final int rl_pad2_8 = 2131297102;
    public static final int rl_pad3_1 = 2131297103;
    public static final int rl_pad3_2 = 2131297104;
    public static final int rl_pad3_3 = 2131297105;
    public static final int rl_pad3_4 = 2131297106;
    public static final int rl_pad3_5 = 2131297107;
    public static final int rl_pad3_6 = 2131297108;
    public static final int rl_pad3_7 = 2131297109;
    public static final int rl_pad3_8 = 2131297110;
    public static final int rl_pad4_1 = 2131297111;
    public static final int rl_pad4_2 = 2131297112;
    public static final int rl_pad4_3 = 2131297113;
    public static final int rl_pad4_4 = 2131297114;
    public static final int rl_pad4_5 = 2131297115;
    public static final int rl_pad4_6 = 2131297116;
    public static final int rl_pad4_7 = 2131297117;
    public static final int rl_pad4_8 = 2131297118;
    public static final int rl_pad5_1 = 2131297119;
    public static final int rl_pad5_2 = 2131297120;
    public static final int rl_pad5_3 = 2131297121;
    public static final int rl_pad5_4 = 2131297122;
    public static final int rl_pad5_5 = 2131297123;
    public static final int rl_pad5_6 = 2131297124;
    public static final int rl_pad5_7 = 2131297125;
    public static final int rl_pad5_8 = 2131297126;
    public static final int rl_pad6_1 = 2131297127;
    public static final int rl_pad6_2 = 2131297128;
    public static final int rl_pad6_3 = 2131297129;
    /**
     * Worked check: row 6, column 4 gives 2131297087 + 5 * 8 + 3 = 2131297130, the value declared
     * here. The grid ends at 2131297150, 63 above its first cell, and rl_page0 follows at
     * 2131297151.
     */
    public static final int rl_pad6_4 = 2131297130;
    public static final int rl_pad6_5 = 2131297131;
    public static final int rl_pad6_6 = 2131297132;
    public static final int rl_pad6_7 = 2131297133;
    public static final int rl_pad6_8 = 2131297134;
    public static final int rl_pad7_1 = 2131297135;
    public static final int rl_pad7_2 = 2131297136;
    public static final int rl_pad7_3 = 2131297137;
    public static final int rl_pad7_4 = 2131297138;
    public static final int rl_pad7_5 = 2131297139;
    public static final int rl_pad7_6 = 2131297140;
    public static final int rl_pad7_7 = 2131297141;
    public static final int rl_pad7_8 = 2131297142;
    public static final int rl_pad8_1 = 2131297143;
    public static final int rl_pad8_2 = 2131297144;
    public static final int rl_pad8_3 = 2131297145;
    public static final int rl_pad8_4 = 2131297146;
    public static final int rl_pad8_5 = 2131297147;
    public static final int rl_pad8_6 = 2131297148;
    public static final int rl_pad8_7 = 2131297149;
    public static final int rl_pad8_8 = 2131297150;
    /**
     * rl_page0 to rl_page7 are 2131297151 to 2131297158, so page k maps to 2131297151 + k for k
     * from 0 to 7. Each value is exactly 449 above the ib_page value with the same index.
     */
    public static final int rl_page0 = 2131297151;
    public static final int rl_page1 = 2131297152;
    public static final int rl_page2 = 2131297153;
    public static final int rl_page3 = 2131297154;
    public static final int rl_page4 = 2131297155;
    public static final int rl_page5 = 2131297156;
    public static final int rl_page6 = 2131297157;
    public static final int rl_page7 = 2131297158;
    public static final int rl_parent_kit_options = 2131297159;
    public static final int rl_record_btn = 2131297160;
    public static final int rl_seekbar_parent = 2131297161;
    public static final int rl_splash_container = 2131297162;
    public static final int rl_toolbar_community = 2131297163;
    public static final int rl_top_notice = 2131297164;
    public static final int rl_waveform__trim_audio = 2131297165;
    public static final int root_type100 = 2131297166;
    public static final int rootparent_unlock_tutorial = 2131297167;
    public static final int rootparent_walk_screen = 2131297168;
    public static final int rootview_category = 2131297169;
    public static final int rootview_search = 2131297170;
    /**
     * rv28, rv29, rv36 and rv37 are 2131297171 to 2131297174, consecutive despite the gaps in
     * their suffixes. They come before rv__import_record because digits sort below '_'.
     */
    public static final int rv28 = 2131297171;
    public static final int rv29 = 2131297172;
    public static final int rv36 = 2131297173;
    public static final int rv37 = 2131297174;
    public static final int rv__import_record = 2131297175;
    public static final int rv__record_list = 2131297176;
    public static final int rv_categorykits = 2131297177;
    public static final int rv_communitylist = 2131297178;
    public static final int rv_kitfeed = 2131297179;
    public static final int rv_list = 2131297180;
    public static final int rv_rootparent = 2131297181;
    public static final int rv_save_share_record = 2131297182;
    public static final int rv_save_tutorial_record = 2131297183;
    public static final int rv_saveonly_record = 2131297184;
    public static final int rv_type1 = 2131297185;
    public static final int rv_type2 = 2131297186;
    public static final int rv_type3 = 2131297187;
    public static final int rv_useraudiolist = 2131297188;
    public static final int sample_recycler = 2131297189;
    public static final int samples_Ok = 2131297190;
    public static final int saveKit = 2131297191;
    public static final int save_SaveIt = 2131297192;
    public static final int save_edit_createdby = 2131297193;
    public static final int save_edit_createdbyCounter = 2131297194;
    /**
     * save_edit_kitSubTile_counter at 2131297195 comes before save_edit_kitSubTitle at 2131297196.
     * The two names first differ at "Til" followed by 'e' or 't', and 'e' sorts lower.
     */
    public static final int save_edit_kitSubTile_counter = 2131297195;
    public static final int save_edit_kitSubTitle = 2131297196;
    public static final int save_edit_kitname = 2131297197;
    public static final int save_edit_kitname_counter = 2131297198;
    public static final int save_image_matrix = 2131297199;
    public static final int save_non_transition_alpha = 2131297200;
    public static final int save_scale_type = 2131297201;
    /**
     * save_selectColor_1 to save_selectColor_8 take 2131297202 to 2131297209, so suffix n maps to
     * 2131297201 + n for n from 1 to 8.
     */
    public static final int save_selectColor_1 = 2131297202;
    public static final int save_selectColor_2 = 2131297203;
    public static final int save_selectColor_3 = 2131297204;
    public static final int save_selectColor_4 = 2131297205;
    public static final int save_selectColor_5 = 2131297206;
    public static final int save_selectColor_6 = 2131297207;
    public static final int save_selectColor_7 = 2131297208;
    public static final int save_selectColor_8 = 2131297209;
    public static final int saving_back = 2131297210;
    public static final int screen = 2131297211;
    public static final int scroll = 2131297212;
    public static final int scrollIndicatorDown = 2131297213;
    public static final int scrollIndicatorUp = 2131297214;
    public static final int scrollView = 2131297215;
    public static final int scroll_anim = 2131297216;
    public static final int scroll_layout = 2131297217;
    public static final int scroll_view_text_view = 2131297218;
    public static final int scrollable = 2131297219;
    public static final int search = 2131297220;
    public static final int search_badge = 2131297221;
    public static final int search_bar = 2131297222;
    public static final int search_button = 2131297223;
    public static final int search_close_btn = 2131297224;
    public static final int search_edit_frame = 2131297225;
    public static final int search_go_btn = 2131297226;
    public static final int search_mag_icon = 2131297227;
    public static final int search_plate = 2131297228;
    public static final int search_src_text = 2131297229;
    public static final int search_voice_btn = 2131297230;
    public static final int seekbar_tutorial = 2131297231;
    public static final int select_dialog_listview = 2131297232;
    public static final int selected = 2131297233;
    public static final int shortcut = 2131297234;
    public static final int showCustom = 2131297235;
    public static final int showHome = 2131297236;
    public static final int showTitle = 2131297237;
    public static final int size_layout = 2131297238;
    public static final int skin_back = 2131297239;
    public static final int skin_image = 2131297240;
    public static final int skin_image_name = 2131297241;
    public static final int skin_locked = 2131297242;
    public static final int smallLabel = 2131297243;
    public static final int small_icon = 2131297244;
    public static final int small_window_layout = 2131297245;
    public static final int snackbar_action = 2131297246;
    public static final int snackbar_text = 2131297247;
    public static final int snap = 2131297248;
    public static final int snapMargins = 2131297249;
    public static final int software = 2131297250;
    public static final int song_search = 2131297251;
    public static final int spacer = 2131297252;
    public static final int splash_back = 2131297253;
    public static final int splash_why_this_ad = 2131297254;
    public static final int splash_wls_view = 2131297255;
    public static final int split_action_bar = 2131297256;
    public static final int spread = 2131297257;
    public static final int spread_inside = 2131297258;
    public static final int squareLinearLayout = 2131297259;
    public static final int src_atop = 2131297260;
    public static final int src_in = 2131297261;
    public static final int src_over = 2131297262;
    public static final int standard = 2131297263;
    public static final int start = 2131297264;
    public static final int startmarker = 2131297265;
    public static final int status_bar_latest_event_content = 2131297266;
    public static final int stretch = 2131297267;
    /**
     * The sub_ names fill 2131297268 to 2131297284 in one run of seventeen values. sub_price1_info
     * comes before sub_price_free because '1' sorts below '_'.
     */
    public static final int sub_bt_free = 2131297268;
    public static final int sub_bt_restore = 2131297269;
    public static final int sub_bt_week = 2131297270;
    public static final int sub_bt_year = 2131297271;
    public static final int sub_close = 2131297272;
    public static final int sub_lottie_scrolls = 2131297273;
    public static final int sub_price1_info = 2131297274;
    public static final int sub_price1_month = 2131297275;
    public static final int sub_price1_time = 2131297276;
    public static final int sub_price_free = 2131297277;
    public static final int sub_price_month_after = 2131297278;
    public static final int sub_price_week = 2131297279;
    public static final int sub_price_week_title = 2131297280;
    public static final int sub_price_year = 2131297281;
    public static final int sub_price_year_title = 2131297282;
    public static final int sub_title = 2131297283;
    public static final int sub_unlockable_titles = 2131297284;
    public static final int submenuarrow = 2131297285;
    public static final int submit_area = 2131297286;
    public static final int superkit_delete = 2131297287;
    public static final int superkit_how_to_play = 2131297288;
    public static final int switch_accept = 2131297289;
    public static final int switch_age = 2131297290;
    public static final int switch_consent = 2131297291;
    public static final int switch_showclrtags = 2131297292;
    public static final int t_author_ame = 2131297293;
    public static final int t_inspired_by__item_kit = 2131297294;
    public static final int t_kit = 2131297295;
    public static final int t_kitName = 2131297296;
    public static final int t_music_name = 2131297297;
    public static final int t_no_fav = 2131297298;
    public static final int tabMode = 2131297299;
    public static final int tab_kitstab = 2131297300;
    public static final int tabs = 2131297301;
    /**
     * The eight tag_ names, 2131297302 to 2131297309, are ordinary members of the same sequence.
     * Nothing in this class keeps them apart from the rest, so any code that tells such values
     * apart does it by comparing against specific fields.
     */
    public static final int tag_accessibility_actions = 2131297302;
    public static final int tag_accessibility_clickable_spans = 2131297303;
    public static final int tag_accessibility_heading = 2131297304;
    public static final int tag_accessibility_pane_title = 2131297305;
    public static final int tag_screen_reader_focusable = 2131297306;
    public static final int tag_transition_group = 2131297307;
    public static final int tag_unhandled_key_event_manager = 2131297308;
    public static final int tag_unhandled_key_listeners = 2131297309;
    public static final int text = 2131297310;
    public static final int text2 = 2131297311;
    public static final int textSpacerNoButtons = 2131297312;
    public static final int textSpacerNoTitle = 2131297313;
    public static final int textStart = 2131297314;
    /**
     * textView, textView2, textView3, textView4 and textView9 are 2131297315 to 2131297319.
     * textView9 is only one above textView4, so the suffix cannot be used to compute a value.
     */
    public static final int textView = 2131297315;
    public static final int textView2 = 2131297316;
    public static final int textView3 = 2131297317;
    public static final int textView4 = 2131297318;
    public static final int textView9 = 2131297319;
    public static final int text_input_password_toggle = 2131297320;
    public static final int text_noKitCreated = 2131297321;
    public static final int text_no_result_found = 2131297322;
    public static final int text_no_result_found_superkit = 2131297323;
    public static final int textinput_counter = 2131297324;
    public static final int textinput_error = 2131297325;
    public static final int textinput_helper_text = 2131297326;
    public static final int third_app_dl_progress_text = 2131297327;
    public static final int third_app_dl_progressbar = 2131297328;
    public static final int third_app_warn_text = 2131297329;
    public static final int thumbnail = 2131297330;
    public static final int time = 2131297331;
    public static final int title = 2131297332;
    public static final int titleDividerNoCustom = 2131297333;
    public static final int title_template = 2131297334;
    public static final int toolbar = 2131297335;
    public static final int toolbar_layout = 2131297336;
    public static final int top = 2131297337;
    public static final int topPanel = 2131297338;
    public static final int top_notice_bg = 2131297339;
    public static final int top_notice_text = 2131297340;
    public static final int touchCollapeExpand = 2131297341;
    public static final int touch_outside = 2131297342;
    public static final int transition_current_scene = 2131297343;
    public static final int transition_layout_save = 2131297344;
    public static final int transition_position = 2131297345;
    public static final int transition_scene_layoutid_cache = 2131297346;
    public static final int transition_transform = 2131297347;
    public static final int tv_accept_gdpr = 2131297348;
    public static final int tv_alertdialog_description = 2131297349;
    public static final int tv_alertdialog_title = 2131297350;
    public static final int tv_audiolength = 2131297351;
    public static final int tv_cancel_record = 2131297352;
    public static final int tv_category = 2131297353;
    /**
     * tv_cropped_cound is the identifier exactly as written, at 2131297354; any reference must
     * match this spelling, since Java resolves fields only by exact name.
     */
    public static final int tv_cropped_cound = 2131297354;
    public static final int tv_desc_cancel_autorenw = 2131297355;
    public static final int tv_downloads = 2131297356;
    public static final int tv_fetchkit = 2131297357;
    public static final int tv_gdpr_description = 2131297358;
    public static final int tv_iaccept = 2131297359;
    public static final int tv_inform = 2131297360;
    public static final int tv_ins_by = 2131297361;
    public static final int tv_kitname = 2131297362;
    /**
     * This is the first of the nine tv_menu values matched to the ic_menu values; the matching
     * holds with a constant offset of 637 only while both groups keep the same suffixes and no new
     * name sorts inside either run.
     */
    public static final int tv_menu2 = 2131297363;
    public static final int tv_menu2_1 = 2131297364;
    public static final int tv_menu3 = 2131297365;
    public static final int tv_menu4 = 2131297366;
    public static final int tv_menu5 = 2131297367;
    public static final int tv_menu6 = 2131297368;
    public static final int tv_menu8 = 2131297369;
    public static final int tv_menu8_2 = 2131297370;
    public static final int tv_menu8_3 = 2131297371;
    public static final int tv_play = 2131297372;
    public static final int tv_privacy_policy = 2131297373;
    public static final int tv_read_terms = 2131297374;
    public static final int tv_recordlength = 2131297375;
    public static final int tv_recordname = 2131297376;
    public static final int tv_seeall = 2131297377;
    public static final int tv_subtitle = 2131297378;
    public static final int tv_title = 2131297379;
    public static final int tv_title_cancel_autorenew = 2131297380;
    public static final int tv_title_navigation__import_music = 2131297381;
    public static final int tv_type1 = 2131297382;
    public static final int tv_type2 = 2131297383;
    public static final int tv_type3 = 2131297384;
    public static final int tv_versionname = 2131297385;
    public static final int tv_welcome = 2131297386;
    public static final int txt_record = 2131297387;
    /**
     * txt_save1 to txt_save7 are 2131297388 to 2131297394, so suffix n maps to 2131297387 + n for
     * n from 1 to 7. txt_select_a_color follows, because "sa" sorts before "se".
     */
    public static final int txt_save1 = 2131297388;
    public static final int txt_save2 = 2131297389;
    public static final int txt_save3 = 2131297390;
    public static final int txt_save4 = 2131297391;
    public static final int txt_save5 = 2131297392;
    public static final int txt_save6 = 2131297393;
    public static final int txt_save7 = 2131297394;
    public static final int txt_select_a_color = 2131297395;
    public static final int txt_select_a_skin = 2131297396;
    public static final int unchecked = 2131297397;
    public static final int uniform = 2131297398;
    public static final int unlabeled = 2131297399;
    public static final int up = 2131297400;
    public static final int useLogo = 2131297401;
    public static final int v1 = 2131297402;
    public static final int version_layout = 2131297403;
    public static final int version_textview = 2131297404;
    public static final int vertical = 2131297405;
    public static final int video_view_walkscreen = 2131297406;
    public static final int viewPager = 2131297407;
    public static final int viewPager_menuContainer = 2131297408;
    public static final int view_offset_helper = 2131297409;
    public static final int viewpager_kitfragmentholder = 2131297410;
    public static final int visible = 2131297411;
    public static final int vp_profile = 2131297412;
    /**
     * wave_form_view and wave_form_view_selected_segment come before waveformholder because '_'
     * sorts below 'f'. The longer name follows its prefix because a shorter prefix always sorts
     * first.
     */
    public static final int wave_form_view = 2131297413;
    public static final int wave_form_view_selected_segment = 2131297414;
    public static final int waveformholder = 2131297415;
    public static final int webview = 2131297416;
    public static final int wide = 2131297417;
    public static final int window_image_content = 2131297418;
    public static final int window_image_progress = 2131297419;
    public static final int withText = 2131297420;
    public static final int wrap = 2131297421;
    /**
     * Highest value and last field: 2131297422, exactly 1166 above ALT, so the 1167 fields use
     * every integer in that range once with no duplicates. Any pair can therefore share one switch
     * without a duplicate-label error. The value is 16186225 below Integer.MAX_VALUE, so adding
     * offsets of that size or less stays within int range without overflow.
     */
    public static final int wrap_content = 2131297422;
}
