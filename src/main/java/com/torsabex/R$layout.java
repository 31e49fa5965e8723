/*
 * Maps each layout resource name to the fixed int ID under which the Android resource table stores
 * it, so code can pass a constant instead of a name wherever a layout is looked up or inflated.
 * Each value packs three fields: the top byte 0x7f is the app's package, the next byte 0x03 marks
 * the layout type, and the low 16 bits are the entry index. Indexes here run consecutively from
 * 0x0000 to 0x00aa, giving 171 entries with no gaps or repeats. The class has no state and no
 * methods, only these constants.
 */
package com.torsabex;

/**
 * The class is final and every field is a static final int set from a literal, so each field is a
 * compile-time constant. Java copies the number into every class that uses it, so a value changed
 * here reaches those classes only when they are recompiled as well.
 */
public final class R$layout {
    /**
     * This is the first layout entry, at index zero. Its value 0x7f030000 shows the split into
     * package 0x7f, type 0x03 and entry 0x0000, and each later field adds one to the entry.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_expanded_menu_layout = 0x7f030009;
    public static final int abc_list_menu_item_checkbox = 0x7f03000a;
    public static final int abc_list_menu_item_icon = 0x7f03000b;
    public static final int abc_list_menu_item_layout = 0x7f03000c;
    public static final int abc_list_menu_item_radio = 0x7f03000d;
    public static final int abc_popup_menu_item_layout = 0x7f03000e;
    public static final int abc_screen_content_include = 0x7f03000f;
    public static final int abc_screen_simple = 0x7f030010;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abc_screen_toolbar = 0x7f030012;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030013;
    public static final int abc_search_view = 0x7f030014;
    public static final int abc_simple_dropdown_hint = 0x7f030015;
    /**
     * The type byte keeps same-numbered entries in different classes apart. For example,
     * acitivity_about is 0x7f030016 while the string cube_ptr_pull_down is 0x7f060016: the low 16
     * bits are equal, but the two IDs are not interchangeable.
     */
    public static final int acitivity_about = 0x7f030016;
    public static final int acitivity_about_patch = 0x7f030017;
    public static final int acitivity_reason = 0x7f030018;
    public static final int activity_album = 0x7f030019;
    public static final int activity_capture = 0x7f03001a;
    public static final int activity_collect = 0x7f03001b;
    public static final int activity_componentdtl = 0x7f03001c;
    public static final int activity_consultationtype = 0x7f03001d;
    public static final int activity_fb = 0x7f03001e;
    public static final int activity_forget = 0x7f03001f;
    public static final int activity_friend = 0x7f030020;
    public static final int activity_friends = 0x7f030021;
    public static final int activity_login = 0x7f030022;
    /**
     * Worked example: 0x7f030023 has entry 0x0023, which is 35. That makes it the thirty-sixth
     * layout, counting abc_action_bar_title_item at index zero as the first.
     */
    public static final int activity_main = 0x7f030023;
    public static final int activity_new_product = 0x7f030024;
    public static final int activity_product_detail = 0x7f030025;
    public static final int activity_product_warn = 0x7f030026;
    public static final int activity_productdb = 0x7f030027;
    public static final int activity_productdtl = 0x7f030028;
    public static final int activity_productdtl_new = 0x7f030029;
    public static final int activity_register = 0x7f03002a;
    public static final int activity_register_next = 0x7f03002b;
    public static final int activity_reply = 0x7f03002c;
    public static final int activity_report = 0x7f03002d;
    public static final int activity_search = 0x7f03002e;
    public static final int activity_search2 = 0x7f03002f;
    public static final int activity_search_product = 0x7f030030;
    public static final int activity_selected = 0x7f030031;
    public static final int activity_set = 0x7f030032;
    public static final int activity_star = 0x7f030033;
    public static final int activity_submit = 0x7f030034;
    public static final int activity_unscrambles = 0x7f030035;
    public static final int activity_welcome = 0x7f030036;
    public static final int activity_wx = 0x7f030037;
    /**
     * Entries keep rising by one whatever the name prefix, so this bdp_update entry at 0x0038 (56)
     * comes straight after activity_wx at 0x0037.
     */
    public static final int bdp_update_activity_confirm_dialog = 0x7f030038;
    public static final int biz_video_media_controller = 0x7f030039;
    public static final int cube_ptr_classic_default_header = 0x7f03003a;
    public static final int cube_ptr_simple_loading = 0x7f03003b;
    public static final int dialog_confirm = 0x7f03003c;
    public static final int dialog_confirm_edit = 0x7f03003d;
    public static final int dialog_image = 0x7f03003e;
    public static final int dialog_list = 0x7f03003f;
    public static final int dialog_progress = 0x7f030040;
    public static final int footer_add = 0x7f030041;
    /**
     * These values are distinct ints known at compile time, so they can serve as case labels in a
     * switch, and no two of them collide within this type.
     */
    public static final int fragment_01 = 0x7f030042;
    public static final int fragment_02 = 0x7f030043;
    public static final int fragment_03 = 0x7f030044;
    public static final int fragment_04 = 0x7f030045;
    public static final int fragment_consultation = 0x7f030046;
    public static final int fragment_home = 0x7f030047;
    public static final int fragment_maim_01 = 0x7f030048;
    public static final int fragment_mian_02 = 0x7f030049;
    public static final int fragment_mian_03 = 0x7f03004a;
    public static final int fragment_mian_04 = 0x7f03004b;
    public static final int fragment_my = 0x7f03004c;
    public static final int fragment_my22 = 0x7f03004d;
    public static final int fragment_product = 0x7f03004e;
    public static final int fragment_selected = 0x7f03004f;
    public static final int fragmento_activity = 0x7f030050;
    public static final int header_bill = 0x7f030051;
    public static final int header_selected = 0x7f030052;
    public static final int headerview_productfragment = 0x7f030053;
    public static final int home_list_child = 0x7f030054;
    public static final int home_list_header = 0x7f030055;
    public static final int item_activity = 0x7f030056;
    public static final int item_bill_name = 0x7f030057;
    public static final int item_bill_product_list = 0x7f030058;
    public static final int item_collect = 0x7f030059;
    public static final int item_comment = 0x7f03005a;
    public static final int item_comment2 = 0x7f03005b;
    public static final int item_comment_pic = 0x7f03005c;
    public static final int item_component = 0x7f03005d;
    public static final int item_component2 = 0x7f03005e;
    public static final int item_consultation = 0x7f03005f;
    public static final int item_grid = 0x7f030060;
    public static final int item_gridpic = 0x7f030061;
    public static final int item_gridpic_album = 0x7f030062;
    public static final int item_header = 0x7f030063;
    public static final int item_img = 0x7f030064;
    public static final int item_lv_main = 0x7f030065;
    public static final int item_open = 0x7f030066;
    public static final int item_patch = 0x7f030067;
    public static final int item_pic = 0x7f030068;
    public static final int item_product = 0x7f030069;
    public static final int item_product_db_component = 0x7f03006a;
    public static final int item_product_header = 0x7f03006b;
    public static final int item_productdb = 0x7f03006c;
    public static final int item_search_history = 0x7f03006d;
    public static final int item_selected = 0x7f03006e;
    public static final int item_sort_list = 0x7f03006f;
    public static final int item_sort_list2 = 0x7f030070;
    public static final int item_text = 0x7f030071;
    public static final int item_text2 = 0x7f030072;
    /**
     * Field names are the resource names and are used exactly as spelled here. An ID that matches
     * no entry in the packaged resource table makes a Resources lookup throw
     * Resources.NotFoundException rather than return null.
     */
    public static final int lay1 = 0x7f030073;
    public static final int lay2 = 0x7f030074;
    public static final int layout_comdtl = 0x7f030075;
    public static final int layout_comment = 0x7f030076;
    public static final int layout_components = 0x7f030077;
    public static final int layout_components2 = 0x7f030078;
    public static final int layout_effect = 0x7f030079;
    public static final int layout_fragment_01 = 0x7f03007a;
    public static final int layout_fragment_my = 0x7f03007b;
    public static final int layout_fragment_my22 = 0x7f03007c;
    public static final int layout_fragmento_02_header = 0x7f03007d;
    public static final int layout_home_piechart = 0x7f03007e;
    public static final int layout_img = 0x7f03007f;
    public static final int layout_item = 0x7f030080;
    public static final int layout_notice = 0x7f030081;
    public static final int layout_patch = 0x7f030082;
    public static final int layout_product = 0x7f030083;
    public static final int layout_product2 = 0x7f030084;
    public static final int layout_product_dtl = 0x7f030085;
    public static final int layout_product_dtl_new2 = 0x7f030086;
    public static final int layout_product_list = 0x7f030087;
    public static final int layout_search_history = 0x7f030088;
    public static final int layout_sort = 0x7f030089;
    public static final int layout_sort_list = 0x7f03008a;
    public static final int list_footer = 0x7f03008b;
    /**
     * A layout ID is a plain int like any other resource ID. Passing it where a string or menu ID
     * is expected therefore compiles without complaint, and only the type byte, 0x03 here, tells
     * them apart at run time.
     */
    public static final int patch = 0x7f03008c;
    public static final int pop_open = 0x7f03008d;
    public static final int pop_patch = 0x7f03008e;
    public static final int pop_photo = 0x7f03008f;
    public static final int pop_share = 0x7f030090;
    public static final int pop_surplus_time = 0x7f030091;
    public static final int popupwindow_dialog = 0x7f030092;
    public static final int popupwindow_item = 0x7f030093;
    /**
     * Entry indexes follow the order of these fields. A number saved outside the app, such as in
     * preferences, is therefore tied to this exact table, and any renumbering would make it point
     * at a different layout.
     */
    public static final int super_vodeo_player_layout = 0x7f030094;
    public static final int support_simple_spinner_dropdown_item = 0x7f030095;
    public static final int video_button = 0x7f030096;
    public static final int video_easy_switcher_layout = 0x7f030097;
    public static final int video_seekbar = 0x7f030098;
    public static final int view_activity_header = 0x7f030099;
    public static final int view_comment = 0x7f03009a;
    public static final int view_header = 0x7f03009b;
    public static final int view_home_tab = 0x7f03009c;
    public static final int view_like_header = 0x7f03009d;
    /**
     * view_my_01 through view_my_04 take four consecutive entries, 0x009e to 0x00a1, following the
     * same one-step increase.
     */
    public static final int view_my_01 = 0x7f03009e;
    public static final int view_my_02 = 0x7f03009f;
    public static final int view_my_03 = 0x7f0300a0;
    public static final int view_my_04 = 0x7f0300a1;
    public static final int view_player = 0x7f0300a2;
    public static final int view_product_like = 0x7f0300a3;
    public static final int view_sort_list_footer = 0x7f0300a4;
    public static final int viewpager_fragments = 0x7f0300a5;
    public static final int vw_update_bar = 0x7f0300a6;
    public static final int vw_update_bar2 = 0x7f0300a7;
    public static final int web = 0x7f0300a8;
    public static final int wheel = 0x7f0300a9;
    /**
     * This is the last entry, index 0x00aa, which is 170, so the table covers indexes 0 through
     * 170. The 16-bit entry field limits a single type to 65,536 entries.
     */
    public static final int wheel_text_item = 0x7f0300aa;
  }
