package com.torsabex;

/**
 * Declares 494 public static final int fields and nothing else, so the class holds no state, needs
 * no calls in any order, and is used only by reading its names. Every initializer is a constant
 * expression, which makes each field a compile-time constant. Code built against this class takes
 * the number itself rather than a link to the field, so it keeps an old value until it is rebuilt.
 * The same rule lets these fields serve as case labels in a switch. The values lie between
 * 2131427328 and 2131427821. The fields are listed roughly by name, not by value, so neighbours in
 * the listing are often far apart numerically.
 */
public final class R$id {
    /**
     * action_bar holds 2131427409, one above action_bar_container (2131427408) and one below
     * action_context_bar (2131427410). The other action_ fields fall between 2131427328 and
     * 2131427410, but they are split into several short runs rather than one block.
     */
    public static final int action_bar = 2131427409;
    /**
     * This holds 2131427328, the smallest value in the class. action_bar_spinner,
     * action_menu_divider and action_menu_presenter follow it one by one up to 2131427331.
     */
    public static final int action_bar_activity_content = 2131427328;
    public static final int action_bar_container = 2131427408;
    public static final int action_bar_root = 2131427404;
    public static final int action_bar_spinner = 2131427329;
    public static final int action_bar_subtitle = 2131427391;
    public static final int action_bar_title = 2131427390;
    public static final int action_context_bar = 2131427410;
    public static final int action_menu_divider = 2131427330;
    public static final int action_menu_presenter = 2131427331;
    public static final int action_mode_bar = 2131427406;
    public static final int action_mode_bar_stub = 2131427405;
    public static final int action_mode_close_button = 2131427392;
    /**
     * action_settings holds 2131427821, the largest value in the class, far above the other
     * action_ fields. A test that an id lies between 2131427328 and 2131427410 would therefore not
     * match it.
     */
    public static final int action_settings = 2131427821;
    public static final int activity_chooser_view_content = 2131427393;
    public static final int activity_title = 2131427504;
    public static final int addr = 2131427599;
    public static final int always = 2131427376;
    public static final int amount = 2131427535;
    public static final int back = 2131427554;
    public static final int btn = 2131427629;
    public static final int btnFull = 2131427814;
    public static final int btnPlayUrl = 2131427812;
    /**
     * batchCode is listed after btnPlayUrl, although plain character order would put it before
     * btn. Position in this listing has no effect on any value, so fields can be reordered freely
     * without changing what code compiled against them sees.
     */
    public static final int batchCode = 2131427774;
    public static final int beginning = 2131427373;
    public static final int bottom = 2131427383;
    public static final int bottom_comment = 2131427588;
    public static final int bottom_line = 2131427679;
    public static final int bottom_tab = 2131427332;
    public static final int bottom_view = 2131427680;
    public static final int bottom_wrapper1 = 2131427663;
    public static final int brand = 2131427515;
    public static final int bt_pop_cancle = 2131427783;
    public static final int btn_action_1 = 2131427606;
    public static final int btn_add = 2131427766;
    public static final int btn_back_img = 2131427442;
    public static final int btn_in = 2131427676;
    public static final int btn_login = 2131427476;
    public static final int btn_loginout = 2131427598;
    public static final int btn_next = 2131427559;
    public static final int btn_search = 2131427644;
    public static final int btn_submit = 2131427590;
    public static final int btn_submit2 = 2131427592;
    public static final int buffer = 2131427809;
    public static final int buy_date = 2131427533;
    public static final int call = 2131427469;
    public static final int cancel = 2131427333;
    /**
     * The ten capture_ fields fill 2131427449 to 2131427458 with no gap, but not in the order they
     * are listed. capture_container is 2131427449, capture_preview 2131427450, capture_mask_top
     * 2131427451, capture_crop_view 2131427452, capture_scan_line 2131427453 and
     * capture_mask_bottom 2131427454. Then capture_mask_left, capture_mask_right,
     * capture_restart_scan and capture_scan_result take 2131427455 to 2131427458.
     */
    public static final int capture_container = 2131427449;
    public static final int capture_crop_view = 2131427452;
    public static final int capture_mask_bottom = 2131427454;
    public static final int capture_mask_left = 2131427455;
    public static final int capture_mask_right = 2131427456;
    public static final int capture_mask_top = 2131427451;
    public static final int capture_preview = 2131427450;
    public static final int capture_restart_scan = 2131427457;
    public static final int capture_scan_line = 2131427453;
    public static final int capture_scan_result = 2131427458;
    public static final int categoryName = 2131427513;
    public static final int center = 2131427365;
    public static final int centerCrop = 2131427366;
    public static final int centerInside = 2131427367;
    public static final int check_hot = 2131427689;
    public static final int checkbox = 2131427401;
    public static final int clickRemove = 2131427360;
    public static final int click_layout = 2131427611;
    public static final int close = 2131427776;
    public static final int collapseActionView = 2131427377;
    public static final int comment = 2131427686;
    public static final int comment_listview = 2131427553;
    public static final int comment_pic = 2131427468;
    /**
     * contrast is listed before content, although content sorts first; the two hold 2131427334 and
     * 2131427467. txt_contrast (2131427461) and contrast_num (2131427462) are numerically close to
     * content, not to contrast.
     */
    public static final int contrast = 2131427334;
    public static final int content = 2131427467;
    public static final int contrast_num = 2131427462;
    public static final int controller = 2131427787;
    public static final int cursor = 2131427552;
    public static final int date = 2131427681;
    public static final int day = 2131427749;
    public static final int decode = 2131427335;
    public static final int decode_failed = 2131427336;
    public static final int decode_succeeded = 2131427337;
    public static final int decor_content_parent = 2131427407;
    public static final int default_activity_button = 2131427396;
    public static final int dialog = 2131427381;
    public static final int disableHome = 2131427353;
    public static final int divider = 2131427718;
    public static final int drag_handle = 2131427719;
    public static final int dropdown = 2131427382;
    public static final int edit_account = 2131427491;
    public static final int edit_add = 2131427765;
    public static final int edit_batch = 2131427642;
    public static final int edit_code = 2131427557;
    public static final int edit_msg = 2131427560;
    public static final int edit_phone = 2131427471;
    public static final int edit_pwd = 2131427472;
    public static final int edit_pwd2 = 2131427473;
    public static final int edit_query = 2131427411;
    public static final int edit_search = 2131427563;
    public static final int edit_tel = 2131427556;
    public static final int edit_verify = 2131427474;
    public static final int end = 2131427374;
    public static final int expand = 2131427615;
    public static final int expand_activities_button = 2131427394;
    public static final int expandablelist = 2131427632;
    public static final int expanded_menu = 2131427400;
    public static final int fitCenter = 2131427368;
    public static final int fitEnd = 2131427369;
    public static final int fitStart = 2131427370;
    public static final int fitXY = 2131427371;
    public static final int flingRemove = 2131427361;
    public static final int focusCrop = 2131427372;
    public static final int footerView = 2131427769;
    public static final int footview_text = 2131427770;
    public static final int foreground = 2131427481;
    public static final int forget_pwd = 2131427493;
    public static final int fragment_container = 2131427498;
    public static final int fragment_root = 2131427630;
    public static final int goucai_title = 2131427507;
    public static final int goucai_title2 = 2131427800;
    public static final int goucai_title3 = 2131427803;
    public static final int goucai_title4 = 2131427806;
    public static final int govern = 2131427446;
    public static final int grid = 2131427447;
    public static final int grid_pic = 2131427487;
    public static final int gridview = 2131427658;
    public static final int head_viewpager = 2131427659;
    public static final int header = 2131427685;
    public static final int header_add = 2131427671;
    public static final int header_title = 2131427670;
    public static final int header_view = 2131427479;
    public static final int home = 2131427338;
    public static final int homeAsUp = 2131427354;
    public static final int home_list_child = 2131427738;
    /**
     * ic_about_patch_01, _02 and _03 hold 2131427432, 2131427434 and 2131427436, so they step by
     * two, not one. The values between them belong to txt_name03 (2131427433) and txt_name04
     * (2131427435).
     */
    public static final int ic_about_patch_01 = 2131427432;
    public static final int ic_about_patch_02 = 2131427434;
    public static final int ic_about_patch_03 = 2131427436;
    public static final int ic_collection = 2131427724;
    public static final int ic_comment = 2131427727;
    public static final int ic_header = 2131427339;
    public static final int ic_like = 2131427730;
    public static final int ic_webview_bottom = 2131427586;
    public static final int icon = 2131427398;
    /**
     * icon_gcdt11 (2131427506) and goucai_title (2131427507) are adjacent, while use_num is
     * 2131427798, far from both. The later sets repeat a three-step pattern: icon_gcdt12,
     * goucai_title2 and use_num_02 hold 2131427799 to 2131427801. The 13 set holds 2131427802 to
     * 2131427804, and the 14 set holds 2131427805 to 2131427807.
     */
    public static final int icon_gcdt11 = 2131427506;
    public static final int icon_gcdt12 = 2131427799;
    public static final int icon_gcdt13 = 2131427802;
    public static final int icon_gcdt14 = 2131427805;
    public static final int icon_hdzx33 = 2131427503;
    public static final int icon_kjxx22 = 2131427500;
    public static final int icon_wdzh44 = 2131427509;
    public static final int ifRoom = 2131427378;
    public static final int image = 2131427395;
    public static final int image_slide_page = 2131427626;
    public static final int img = 2131427480;
    public static final int img2 = 2131427673;
    public static final int img_add_db = 2131427601;
    public static final int img_albums = 2131427521;
    public static final int img_ancer = 2131427693;
    public static final int img_clear = 2131427567;
    public static final int img_del = 2131427684;
    public static final int img_floatlayout = 2131427593;
    public static final int img_piechart = 2131427636;
    public static final int img_product = 2131427520;
    public static final int img_scan = 2131427518;
    public static final int img_search = 2131427566;
    public static final int img_share = 2131427574;
    public static final int img_sort = 2131427637;
    public static final int img_surfactant = 2131427692;
    public static final int img_test = 2131427638;
    public static final int input = 2131427448;
    public static final int input02 = 2131427460;
    public static final int integral_txt = 2131427796;
    public static final int isFull = 2131427788;
    public static final int item_activity = 2131427734;
    public static final int item_selected = 2131427733;
    public static final int iv_arrow = 2131427816;
    public static final int iv_content = 2131427818;
    public static final int iv_progress = 2131427817;
    public static final int jinbi = 2131427795;
    public static final int kaifeng = 2131427747;
    /**
     * lab_01 to lab_04 step by three: 2131427499, 2131427502, 2131427505 and 2131427508. Each gap
     * holds an icon_ field and a title field; for example, icon_kjxx22 is 2131427500 and
     * open_title is 2131427501.
     */
    public static final int lab_01 = 2131427499;
    public static final int lab_02 = 2131427502;
    public static final int lab_03 = 2131427505;
    public static final int lab_04 = 2131427508;
    public static final int lable = 2131427581;
    public static final int lay_down = 2131427387;
    /**
     * layout_01 (2131427597) stands apart from layout_02 to layout_07, which run one by one from
     * 2131427646 to 2131427651. Adding 1 to 5 to layout_02 reaches layout_03 to layout_07, but
     * layout_01 plus 1 is 2131427598, which is btn_loginout.
     */
    public static final int layout_01 = 2131427597;
    public static final int layout_02 = 2131427646;
    public static final int layout_03 = 2131427647;
    public static final int layout_04 = 2131427648;
    public static final int layout_05 = 2131427649;
    public static final int layout_06 = 2131427650;
    public static final int layout_07 = 2131427651;
    public static final int layout_account = 2131427470;
    public static final int layout_activity = 2131427703;
    public static final int layout_add = 2131427763;
    public static final int layout_alarm = 2131427740;
    public static final int layout_batch = 2131427633;
    public static final int layout_brand = 2131427746;
    public static final int layout_cancel = 2131427340;
    public static final int layout_collection = 2131427723;
    public static final int layout_comment = 2131427445;
    public static final int layout_component = 2131427717;
    public static final int layout_components = 2131427572;
    public static final int layout_content = 2131427594;
    public static final int layout_detail = 2131427579;
    public static final int layout_dot = 2131427654;
    public static final int layout_edit = 2131427555;
    public static final int layout_header = 2131427793;
    public static final int layout_header_dot = 2131427661;
    public static final int layout_icon = 2131427744;
    public static final int layout_img = 2131427600;
    public static final int layout_integral = 2131427794;
    public static final int layout_like = 2131427729;
    public static final int layout_main = 2131427743;
    public static final int layout_more = 2131427759;
    public static final int layout_name = 2131427745;
    public static final int layout_news = 2131427698;
    public static final int layout_notice = 2131427537;
    public static final int layout_open_bzq = 2131427527;
    public static final int layout_pie = 2131427656;
    public static final int layout_product = 2131427666;
    public static final int layout_product2 = 2131427732;
    public static final int layout_product_like = 2131427587;
    public static final int layout_product_list = 2131427463;
    public static final int layout_register = 2131427492;
    public static final int layout_reply = 2131427687;
    public static final int layout_search = 2131427565;
    public static final int layout_search_history = 2131427570;
    public static final int layout_submit = 2131427589;
    public static final int layout_tab = 2131427548;
    public static final int layout_tabs = 2131427736;
    public static final int layout_time = 2131427595;
    public static final int layout_title = 2131427341;
    public static final int layout_video = 2131427576;
    public static final int layout_videoplayer = 2131427578;
    public static final int layout_wechat = 2131427781;
    /**
     * Java names are case sensitive, so the mixed case in this name is part of it as written. This
     * field (2131427782) and layout_wechat (2131427781) are two separate constants that happen to
     * be adjacent.
     */
    public static final int layout_wechat_SceneTimeline = 2131427782;
    public static final int left = 2131427384;
    public static final int lin_other_btns = 2131427607;
    public static final int line = 2131427653;
    public static final int line02 = 2131427672;
    public static final int line2 = 2131427706;
    public static final int line_01 = 2131427583;
    public static final int line_02 = 2131427584;
    public static final int line_child = 2131427667;
    public static final int line_child2 = 2131427668;
    public static final int line_notice = 2131427739;
    public static final int line_t = 2131427696;
    public static final int linearLayoutForListView = 2131427792;
    public static final int list = 2131427536;
    public static final int listMode = 2131427350;
    /**
     * listView (2131427564) and listview (2131427465) differ only in case but are separate fields
     * with different values. Writing one name where the other was meant still compiles and yields
     * the other number.
     */
    public static final int listView = 2131427564;
    public static final int list_background = 2131427489;
    public static final int list_header = 2131427669;
    public static final int list_history = 2131427761;
    public static final int list_item = 2131427397;
    public static final int list_searching = 2131427645;
    public static final int listview = 2131427465;
    public static final int ll_pop = 2131427777;
    public static final int logo = 2131427424;
    public static final int lv_pop_menu = 2131427627;
    public static final int max = 2131427614;
    /**
     * media_controller_progress (2131427613) and mediacontroller_progress (2131427791) differ only
     * by an underscore. They are unrelated constants with different values.
     */
    public static final int media_controller_progress = 2131427613;
    public static final int mediacontroller_progress = 2131427791;
    public static final int message = 2131427622;
    public static final int middle = 2131427375;
    public static final int month = 2131427820;
    public static final int myScrollView = 2131427542;
    public static final int myaccount_title = 2131427510;
    public static final int name = 2131427483;
    /**
     * name01 to name06 run without a gap from 2131427753 to 2131427758. For k from 0 to 5, name01
     * plus k equals the field whose suffix is k + 1; for example, name01 + 2 is 2131427755, which
     * is name03.
     */
    public static final int name01 = 2131427753;
    public static final int name02 = 2131427754;
    public static final int name03 = 2131427755;
    public static final int name04 = 2131427756;
    public static final int name05 = 2131427757;
    public static final int name06 = 2131427758;
    /**
     * The underscored name_ series does not follow its suffixes: name_01 is 2131427519, name_02 is
     * 2131427512 and name_03 is 2131427516. Adding 1 to name_01 gives 2131427520, which is
     * img_product, not name_02.
     */
    public static final int name_01 = 2131427519;
    public static final int name_02 = 2131427512;
    public static final int name_03 = 2131427516;
    public static final int name_04 = 2131427522;
    public static final int name_05 = 2131427530;
    public static final int name_06 = 2131427525;
    public static final int name_07 = 2131427532;
    public static final int name_08 = 2131427534;
    public static final int name_09 = 2131427528;
    public static final int name_activity = 2131427704;
    public static final int name_news = 2131427699;
    public static final int name_pinpai = 2131427514;
    public static final int negativeButton = 2131427625;
    public static final int never = 2131427379;
    public static final int none = 2131427355;
    public static final int normal = 2131427351;
    public static final int notice = 2131427459;
    public static final int now = 2131427612;
    /**
     * num_01, num_02 and num_03 hold 2131427725, 2131427728 and 2131427731, each closing a run of
     * three. layout_collection and ic_collection come just before num_01 (2131427723, 2131427724),
     * view_comment and ic_comment before num_02, and layout_like and ic_like before num_03.
     */
    public static final int num_01 = 2131427725;
    public static final int num_02 = 2131427728;
    public static final int num_03 = 2131427731;
    public static final int onDown = 2131427362;
    public static final int onLongPress = 2131427363;
    public static final int onMove = 2131427364;
    public static final int open = 2131427664;
    public static final int open_bzq = 2131427529;
    public static final int open_shelf = 2131427531;
    public static final int open_switch = 2131427526;
    public static final int open_title = 2131427501;
    public static final int overlay = 2131427485;
    public static final int pager = 2131427655;
    public static final int pager_wrapper = 2131427735;
    public static final int parbar_view = 2131427657;
    public static final int patch = 2131427524;
    public static final int pause = 2131427610;
    public static final int pb = 2131427810;
    public static final int pic = 2131427690;
    public static final int pinpai = 2131427773;
    public static final int play_bottom = 2131427811;
    public static final int play_btn = 2131427577;
    public static final int positiveButton = 2131427624;
    public static final int positiveButtonLayout = 2131427623;
    public static final int price = 2131427682;
    public static final int product = 2131427517;
    public static final int progress_circular = 2131427342;
    public static final int progress_horizontal = 2131427343;
    public static final int progress_wheel = 2131427628;
    public static final int progressbar = 2131427771;
    /**
     * The five ptr_classic_header_rotate_view fields fill 2131427617 to 2131427621 in this order:
     * header_text, header_title, header_last_update, the bare rotate_view, then progressbar. The
     * listing order differs from that.
     */
    public static final int ptr_classic_header_rotate_view = 2131427620;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131427619;
    public static final int ptr_classic_header_rotate_view_header_text = 2131427617;
    public static final int ptr_classic_header_rotate_view_header_title = 2131427618;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131427621;
    public static final int ptr_layout = 2131427631;
    public static final int ptr_layout2 = 2131427639;
    public static final int pullBreathingView = 2131427488;
    public static final int pull_out = 2131427388;
    public static final int qq = 2131427496;
    public static final int quit = 2131427344;
    public static final int radio = 2131427403;
    public static final int recycler_view = 2131427541;
    public static final int refresh_view = 2131427464;
    public static final int register = 2131427494;
    public static final int resion = 2131427562;
    public static final int restart_preview = 2131427345;
    public static final int retrun = 2131427423;
    public static final int return_scan_result = 2131427346;
    public static final int right = 2131427385;
    public static final int rootView = 2131427683;
    public static final int save = 2131427511;
    public static final int scroll = 2131427444;
    public static final int scrollView = 2131427575;
    /**
     * The search_ fields span 2131427412 to 2131427422 in the order bar, badge, button,
     * edit_frame, mag_icon, plate, src_text and close_btn, then go_btn and voice_btn. The one slot
     * between close_btn and go_btn, 2131427420, belongs to submit_area, which is listed much
     * further down.
     */
    public static final int search_badge = 2131427413;
    public static final int search_bar = 2131427412;
    public static final int search_button = 2131427414;
    public static final int search_close_btn = 2131427419;
    public static final int search_edit_frame = 2131427415;
    public static final int search_go_btn = 2131427421;
    public static final int search_mag_icon = 2131427416;
    public static final int search_plate = 2131427417;
    public static final int search_src_text = 2131427418;
    public static final int search_voice_btn = 2131427422;
    public static final int send = 2131427466;
    public static final int set = 2131427797;
    public static final int share = 2131427737;
    public static final int shelf = 2131427523;
    public static final int shortcut = 2131427402;
    public static final int showCustom = 2131427356;
    public static final int showHome = 2131427357;
    public static final int showTitle = 2131427358;
    public static final int shrink = 2131427616;
    public static final int shuoming = 2131427643;
    public static final int signature = 2131427484;
    public static final int skbProgress = 2131427813;
    public static final int sort_list = 2131427767;
    public static final int split_action_bar = 2131427347;
    public static final int sticky_content = 2131427486;
    public static final int sticky_header = 2131427478;
    public static final int sticky_layout = 2131427477;
    public static final int submit_area = 2131427420;
    public static final int submit_line = 2131427591;
    public static final int sure = 2131427772;
    public static final int surplus_time = 2131427748;
    public static final int swipe = 2131427662;
    public static final int switcher_item_container = 2131427789;
    public static final int switcher_select = 2131427790;
    public static final int tab = 2131427539;
    public static final int tab01 = 2131427568;
    public static final int tab02 = 2131427569;
    public static final int tabMode = 2131427352;
    public static final int tel = 2131427561;
    public static final int text = 2131427428;
    /**
     * text01 (2131427660), text02 (2131427677) and text_02 (2131427596) are three separate fields;
     * the underscore makes text_02 a different name from text02.
     */
    public static final int text01 = 2131427660;
    public static final int text02 = 2131427677;
    public static final int text_02 = 2131427596;
    public static final int text_comment = 2131427702;
    public static final int text_getcode = 2131427475;
    public static final int text_love = 2131427701;
    public static final int text_notice = 2131427538;
    public static final int text_shelf = 2131427750;
    public static final int text_time = 2131427700;
    public static final int text_time2 = 2131427678;
    public static final int time = 2131427580;
    public static final int time_activity = 2131427705;
    public static final int time_video = 2131427675;
    public static final int title = 2131427399;
    public static final int title_left = 2131427443;
    public static final int top = 2131427386;
    public static final int trash = 2131427665;
    public static final int tv_cacel = 2131427780;
    public static final int tv_name_item = 2131427707;
    public static final int tv_pop_item = 2131427784;
    public static final int tv_select_pictures = 2131427779;
    public static final int tv_take_pictures = 2131427778;
    public static final int tv_title = 2131427815;
    /**
     * txt_01 to txt_07 hold 2131427429, 2131427431, 2131427439, 2131427441, 2131427549, 2131427550
     * and 2131427551. Only the last three are consecutive, so an index cannot be added to txt_01
     * to reach the others.
     */
    public static final int txt_01 = 2131427429;
    public static final int txt_02 = 2131427431;
    public static final int txt_03 = 2131427439;
    public static final int txt_04 = 2131427441;
    public static final int txt_05 = 2131427549;
    public static final int txt_06 = 2131427550;
    public static final int txt_07 = 2131427551;
    public static final int txt_action_2 = 2131427608;
    public static final int txt_action_3 = 2131427609;
    /**
     * layout_add, txt_add, edit_add and btn_add take the four consecutive values 2131427763 to
     * 2131427766, in that numeric order, although the listing scatters them by prefix.
     */
    public static final int txt_add = 2131427764;
    public static final int txt_all = 2131427752;
    public static final int txt_cas = 2131427721;
    public static final int txt_cf = 2131427540;
    public static final int txt_code = 2131427558;
    public static final int txt_contrast = 2131427461;
    public static final int txt_date = 2131427775;
    public static final int txt_day = 2131427348;
    public static final int txt_db = 2131427545;
    public static final int txt_dtl = 2131427426;
    public static final int txt_effect = 2131427543;
    public static final int txt_english = 2131427720;
    public static final int txt_fs = 2131427546;
    /**
     * txt_hazardIndexAverage (2131427713) and txt_hazardindex (2131427691) are distinct fields.
     * Their similar names do not make their values related.
     */
    public static final int txt_hazardIndexAverage = 2131427713;
    public static final int txt_hazardindex = 2131427691;
    public static final int txt_main_tip = 2131427604;
    public static final int txt_minor_tip = 2131427605;
    public static final int txt_name = 2131427425;
    public static final int txt_name02 = 2131427430;
    public static final int txt_name03 = 2131427433;
    public static final int txt_name04 = 2131427435;
    public static final int txt_name05 = 2131427437;
    public static final int txt_name06 = 2131427438;
    public static final int txt_name07 = 2131427440;
    public static final int txt_no_compenent = 2131427573;
    public static final int txt_no_product = 2131427571;
    public static final int txt_num = 2131427808;
    public static final int txt_p_date = 2131427741;
    public static final int txt_patch = 2131427709;
    public static final int txt_pinpai = 2131427641;
    public static final int txt_purpose = 2131427694;
    /**
     * txt_recordInfo (2131427544) and txt_recordinfo (2131427712) differ only in case and are
     * separate constants with different values.
     */
    public static final int txt_recordInfo = 2131427544;
    public static final int txt_recordinfo = 2131427712;
    public static final int txt_reply = 2131427688;
    public static final int txt_searching = 2131427762;
    public static final int txt_sh = 2131427760;
    public static final int txt_sort = 2131427640;
    public static final int txt_title = 2131427603;
    public static final int txt_type = 2131427697;
    /**
     * txt_type_01 to txt_type_03 run from 2131427714 to 2131427716 without a gap. txt_type
     * (2131427697) stands apart from them.
     */
    public static final int txt_type_01 = 2131427714;
    public static final int txt_type_02 = 2131427715;
    public static final int txt_type_03 = 2131427716;
    public static final int txt_unscramble = 2131427711;
    public static final int txt_usenumber = 2131427695;
    public static final int txt_version = 2131427427;
    public static final int txt_warranty = 2131427742;
    public static final int txt_zhishu = 2131427722;
    public static final int type = 2131427674;
    public static final int up = 2131427349;
    public static final int useLogo = 2131427359;
    public static final int use_num = 2131427798;
    public static final int use_num_02 = 2131427801;
    public static final int use_num_03 = 2131427804;
    public static final int use_num_04 = 2131427807;
    public static final int vPager = 2131427547;
    public static final int video_inner_container = 2131427785;
    public static final int video_view = 2131427786;
    public static final int view = 2131427708;
    public static final int view1 = 2131427482;
    public static final int view_comment = 2131427726;
    public static final int view_header = 2131427490;
    public static final int view_line = 2131427768;
    public static final int view_unscramble = 2131427710;
    public static final int view_us = 2131427751;
    public static final int viewstub = 2131427652;
    public static final int viewstub_pie = 2131427635;
    public static final int viewstub_sort_list = 2131427634;
    public static final int web = 2131427602;
    public static final int webview = 2131427585;
    public static final int wechat = 2131427497;
    public static final int weibo = 2131427495;
    public static final int withText = 2131427380;
    public static final int wordwrapview = 2131427582;
    public static final int wrap_content = 2131427389;
    /**
     * year and month are adjacent (2131427819 and 2131427820), but day is 2131427749, so the three
     * date-part fields do not form one run.
     */
    public static final int year = 2131427819;
}
