/*
 * Maps each string resource name to its int ID in the Android resource table, for use wherever
 * text is looked up by ID. The IDs use the same packing as the other resource classes: package
 * byte 0x7f, type byte 0x06 for strings, and a 16-bit entry index. The 59 entries run from 0x0000
 * to 0x003a without gaps. The numbers follow the order of the fields rather than alphabetical
 * order. The text itself lives in the resource table; this class holds only the handles.
 */
package com.torsabex;

public final class R$string {
    /**
     * This is index zero of the string type. Like the layout IDs, each value is a compile-time
     * constant that is copied into the classes that use it.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    public static final int abc_action_bar_up_description = 0x7f060003;
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    public static final int abc_action_mode_done = 0x7f060005;
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    public static final int abc_searchview_description_clear = 0x7f060008;
    public static final int abc_searchview_description_query = 0x7f060009;
    public static final int abc_searchview_description_search = 0x7f06000a;
    public static final int abc_searchview_description_submit = 0x7f06000b;
    public static final int abc_searchview_description_voice = 0x7f06000c;
    public static final int abc_shareactionprovider_share_with = 0x7f06000d;
    public static final int abc_shareactionprovider_share_with_application = 0x7f06000e;
    public static final int abc_toolbar_collapse_description = 0x7f06000f;
    /**
     * The three entries starting here occupy 0x0010 to 0x0012, between the abc_ group and the
     * cube_ptr_ group.
     */
    public static final int com_sina_weibo_sdk_login = 0x7f060010;
    public static final int com_sina_weibo_sdk_login_with_weibo_account = 0x7f060011;
    public static final int com_sina_weibo_sdk_logout = 0x7f060012;
    /**
     * The cube_ptr_ entries take 0x0013 through 0x001b, nine consecutive strings.
     */
    public static final int cube_ptr_hours_ago = 0x7f060013;
    public static final int cube_ptr_last_update = 0x7f060014;
    public static final int cube_ptr_minutes_ago = 0x7f060015;
    public static final int cube_ptr_pull_down = 0x7f060016;
    public static final int cube_ptr_pull_down_to_refresh = 0x7f060017;
    public static final int cube_ptr_refresh_complete = 0x7f060018;
    public static final int cube_ptr_refreshing = 0x7f060019;
    public static final int cube_ptr_release_to_refresh = 0x7f06001a;
    public static final int cube_ptr_seconds_ago = 0x7f06001b;
    /**
     * The ordering is not alphabetical: action_settings gets 0x001c, after cube_ptr_seconds_ago at
     * 0x001b, although by name it would sort first. No code should infer name order from these
     * numbers.
     */
    public static final int action_settings = 0x7f06001c;
    public static final int app_name = 0x7f06001d;
    public static final int baozhiqi = 0x7f06001e;
    public static final int bdp_update_action_download = 0x7f06001f;
    public static final int bdp_update_action_install = 0x7f060020;
    public static final int bdp_update_as_action_cancel = 0x7f060021;
    public static final int bdp_update_as_action_install = 0x7f060022;
    public static final int bdp_update_as_download_complete = 0x7f060023;
    public static final int bdp_update_as_install_tip = 0x7f060024;
    public static final int bdp_update_as_notify_tip = 0x7f060025;
    public static final int bdp_update_as_notify_title = 0x7f060026;
    public static final int bdp_update_download_complete = 0x7f060027;
    public static final int bdp_update_download_main_tip = 0x7f060028;
    public static final int bdp_update_ignore = 0x7f060029;
    public static final int bdp_update_install_main_tip = 0x7f06002a;
    public static final int bdp_update_minor_tip = 0x7f06002b;
    public static final int bdp_update_new_download = 0x7f06002c;
    public static final int bdp_update_not_now = 0x7f06002d;
    public static final int bdp_update_request_net_error = 0x7f06002e;
    public static final int bdp_update_title_as = 0x7f06002f;
    public static final int bdp_update_title_download = 0x7f060030;
    public static final int bdp_update_title_install = 0x7f060031;
    /**
     * Different resource types reuse entry numbers. dlna_device_title is 0x7f060032, and the
     * layout at the same entry, 0x7f030032, is activity_set, so only the type byte separates them.
     */
    public static final int dlna_device_title = 0x7f060032;
    public static final int hello_world = 0x7f060033;
    public static final int patch_num = 0x7f060034;
    public static final int pinpai = 0x7f060035;
    public static final int request_failure = 0x7f060036;
    public static final int shengchanriqi = 0x7f060037;
    public static final int updatebar_doing_update = 0x7f060038;
    public static final int updatebar_pull_update = 0x7f060039;
    /**
     * This is the last string entry, 0x003a, which is 58, confirming 59 entries counted from zero.
     */
    public static final int updatebar_release_update = 0x7f06003a;
  }
