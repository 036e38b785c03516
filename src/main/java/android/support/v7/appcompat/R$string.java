/*
 * Holds integer identifiers for string resources as public static fields, one per resource name,
 * so Java code can pass them to Android calls such as Context.getString or Resources.getString and
 * get the text at runtime. The class has no methods or logic, and callers only read the fields.
 * Because the fields are not final, they are not compile-time constants. Each reference is a field
 * read at runtime, so these values are what code actually sees, and they cannot serve as case
 * labels in a switch statement. Names group by prefix, such as abc_, com_facebook_, appwidget_,
 * splash_ and share_, and ids within most groups form runs.
 */
package android.support.v7.appcompat;

/**
 * Being final, the class cannot be subclassed, and since every member is static, no instance is
 * needed. Fields are listed alphabetically by name rather than by value, so neighbouring lines
 * often do not hold neighbouring ids.
 */
public final class R$string {
    /**
     * Every value shares the high half 0x7f0b. In the Android resource id layout, the top byte is
     * the package, the next byte is the resource type, and the low 16 bits are the entry index
     * within that type. Here the entry is 0x009b, which is 155, while ab_add_new on the next line
     * is 0x0097, which is 151. So alphabetical order does not follow id order.
     */
    public static int ab_about = 0x7f0b009b;
    public static int ab_add_new = 0x7f0b0097;
    public static int ab_backup = 0x7f0b0094;
    public static int ab_export = 0x7f0b0095;
    public static int ab_full_screen = 0x7f0b009e;
    public static int ab_remove_all = 0x7f0b0093;
    public static int ab_report_mistake = 0x7f0b00a1;
    public static int ab_search = 0x7f0b0098;
    public static int ab_select_unselect = 0x7f0b009c;
    public static int ab_send_feedback = 0x7f0b009a;
    public static int ab_set_as_qod = 0x7f0b009f;
    public static int ab_settings = 0x7f0b0099;
    public static int ab_share = 0x7f0b009d;
    public static int ab_show_in_appwidget = 0x7f0b00a0;
    public static int ab_sort_authors = 0x7f0b0096;
    /**
     * The abc_ entries run through this line and the next twelve, thirteen fields in all, and they
     * take entries 0x0000 to 0x000c. That is exactly thirteen slots, so this group forms a
     * gap-free block at the bottom of the table.
     */
    public static int abc_action_bar_home_description = 0x7f0b0001;
    public static int abc_action_bar_up_description = 0x7f0b0002;
    public static int abc_action_menu_overflow_description = 0x7f0b0003;
    /**
     * Holds the lowest entry in the table, 0x0000, even though it sorts fourth among the abc_
     * names. The highest entry is app_name at 0x00f5, so entry indices in this class span 0 to
     * 245.
     */
    public static int abc_action_mode_done = 0x7f0b0000;
    public static int abc_activity_chooser_view_see_all = 0x7f0b000a;
    public static int abc_activitychooserview_choose_application = 0x7f0b0009;
    public static int abc_searchview_description_clear = 0x7f0b0006;
    public static int abc_searchview_description_query = 0x7f0b0005;
    public static int abc_searchview_description_search = 0x7f0b0004;
    public static int abc_searchview_description_submit = 0x7f0b0007;
    public static int abc_searchview_description_voice = 0x7f0b0008;
    public static int abc_shareactionprovider_share_with = 0x7f0b000c;
    public static int abc_shareactionprovider_share_with_application = 0x7f0b000b;
    public static int about_header = 0x7f0b0086;
    public static int about_info_1 = 0x7f0b0087;
    public static int about_info_2 = 0x7f0b0088;
    public static int about_info_3 = 0x7f0b0089;
    public static int add = 0x7f0b002d;
    public static int app_feedback_footer = 0x7f0b008d;
    /**
     * Holds entry 0x00f5, the largest value in this class, even though the name sorts near the top
     * of the list.
     */
    public static int app_name = 0x7f0b00f5;
    public static int app_rate_msg = 0x7f0b00a3;
    public static int app_rate_negative_btn = 0x7f0b00a6;
    public static int app_rate_positive_btn = 0x7f0b00a4;
    public static int app_rate_remind_btn = 0x7f0b00a5;
    public static int app_rate_title = 0x7f0b00a2;
    /**
     * The double underscore is part of the field name exactly as written, and any reference to
     * this id must spell it that way.
     */
    public static int appwidget__update_time = 0x7f0b00ec;
    public static int appwidget_advanced = 0x7f0b00d4;
    public static int appwidget_advanced_refresh_time = 0x7f0b00ea;
    public static int appwidget_advanced_refresh_time_title = 0x7f0b00eb;
    public static int appwidget_author_text = 0x7f0b00d9;
    public static int appwidget_background_image = 0x7f0b00dd;
    public static int appwidget_background_summary = 0x7f0b00db;
    public static int appwidget_friday = 0x7f0b00f1;
    /**
     * The seven weekday ids run in week order, starting from Monday here at 0x00ed. Tuesday is
     * 0x00ee, and so on through Sunday at 0x00f3. Code still reads each field by name, since
     * nothing here defines a relation between days beyond the literal values.
     */
    public static int appwidget_monday = 0x7f0b00ed;
    public static int appwidget_quote_text = 0x7f0b00d8;
    public static int appwidget_quotes_to_display = 0x7f0b00e9;
    public static int appwidget_reset = 0x7f0b00d6;
    public static int appwidget_saturday = 0x7f0b00f2;
    public static int appwidget_save = 0x7f0b00d5;
    public static int appwidget_save_hint = 0x7f0b00f4;
    public static int appwidget_show_author_name_summary = 0x7f0b00e6;
    public static int appwidget_show_author_name_title = 0x7f0b00e7;
    public static int appwidget_show_background = 0x7f0b00dc;
    public static int appwidget_show_favourites_btn = 0x7f0b00de;
    public static int appwidget_show_favourites_button_title = 0x7f0b00df;
    public static int appwidget_simple = 0x7f0b00d3;
    public static int appwidget_sunday = 0x7f0b00f3;
    public static int appwidget_text_color = 0x7f0b00e5;
    public static int appwidget_text_gravity = 0x7f0b00e2;
    public static int appwidget_text_lines = 0x7f0b00e4;
    public static int appwidget_text_size = 0x7f0b00e3;
    public static int appwidget_text_style = 0x7f0b00e0;
    public static int appwidget_text_typeface = 0x7f0b00e1;
    public static int appwidget_thursday = 0x7f0b00f0;
    public static int appwidget_tuesday = 0x7f0b00ee;
    public static int appwidget_wednesday = 0x7f0b00ef;
    public static int appwidget_widget_format = 0x7f0b00da;
    public static int appwidget_widget_layout = 0x7f0b00d7;
    public static int appwidget_widget_update_frequency = 0x7f0b00e8;
    public static int author_info_born = 0x7f0b0091;
    public static int author_info_btn_wikipedia = 0x7f0b0090;
    public static int author_info_died = 0x7f0b0092;
    public static int authors_no_results = 0x7f0b00a8;
    public static int auto_backup = 0x7f0b00a7;
    /**
     * Backup strings take entries 0x0045 through 0x004f. Backup_title at 0x0045 opens the run, and
     * backup_no_supported at 0x004f closes it, even though their names sort differently.
     */
    public static int backup_error_empty = 0x7f0b0046;
    public static int backup_item_date = 0x7f0b004c;
    public static int backup_item_info = 0x7f0b004d;
    public static int backup_msg = 0x7f0b0047;
    public static int backup_no_favourites = 0x7f0b0048;
    public static int backup_no_supported = 0x7f0b004f;
    public static int backup_remove_all_msg = 0x7f0b004a;
    public static int backup_remove_all_title = 0x7f0b0049;
    public static int backup_successfull_restore = 0x7f0b004b;
    public static int backup_title = 0x7f0b0045;
    public static int backups_empty = 0x7f0b004e;
    public static int buy = 0x7f0b002c;
    public static int cancel = 0x7f0b002e;
    public static int categories_no_results = 0x7f0b00a9;
    public static int close = 0x7f0b002f;
    public static int colorpicker_arrow = 0x7f0b00c6;
    /**
     * Shares the same type byte as the app's own text, so strings from other libraries and the app
     * are told apart only by name prefix, not by id range. Its entry 0x0027 sits between
     * ga_trackingId at 0x0026 and version_free at 0x0028.
     */
    public static int com_crashlytics_android_build_id = 0x7f0b0027;
    /**
     * The com_facebook_ fields, this line through the requesterror entries, number twenty-five and
     * cover entries 0x000d to 0x0025. That is twenty-five slots, so they form one contiguous block
     * just above the abc_ block.
     */
    public static int com_facebook_choose_friends = 0x7f0b001c;
    public static int com_facebook_dialogloginactivity_ok_button = 0x7f0b000d;
    public static int com_facebook_internet_permission_error_message = 0x7f0b0020;
    public static int com_facebook_internet_permission_error_title = 0x7f0b001f;
    public static int com_facebook_loading = 0x7f0b001e;
    public static int com_facebook_loginview_cancel_action = 0x7f0b0013;
    public static int com_facebook_loginview_log_in_button = 0x7f0b000f;
    public static int com_facebook_loginview_log_out_action = 0x7f0b0012;
    public static int com_facebook_loginview_log_out_button = 0x7f0b000e;
    public static int com_facebook_loginview_logged_in_as = 0x7f0b0010;
    public static int com_facebook_loginview_logged_in_using_facebook = 0x7f0b0011;
    public static int com_facebook_logo_content_description = 0x7f0b0014;
    public static int com_facebook_nearby = 0x7f0b001d;
    public static int com_facebook_picker_done_button_text = 0x7f0b001b;
    public static int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f0b0019;
    public static int com_facebook_placepicker_subtitle_format = 0x7f0b0018;
    public static int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f0b001a;
    public static int com_facebook_requesterror_password_changed = 0x7f0b0023;
    public static int com_facebook_requesterror_permissions = 0x7f0b0025;
    public static int com_facebook_requesterror_reconnect = 0x7f0b0024;
    public static int com_facebook_requesterror_relogin = 0x7f0b0022;
    public static int com_facebook_requesterror_web_login = 0x7f0b0021;
    public static int com_facebook_usersettingsfragment_log_in_button = 0x7f0b0015;
    public static int com_facebook_usersettingsfragment_logged_in = 0x7f0b0016;
    public static int com_facebook_usersettingsfragment_not_logged_in = 0x7f0b0017;
    public static int content_holder_authors = 0x7f0b008e;
    public static int content_holder_categories = 0x7f0b008f;
    public static int dashboard_qod_local = 0x7f0b0041;
    public static int dashboard_qod_random = 0x7f0b0043;
    public static int dashboard_qod_staff_pick = 0x7f0b0042;
    public static int db_problem_positive = 0x7f0b00cb;
    public static int db_problem_title = 0x7f0b00c9;
    public static int db_problem_txt = 0x7f0b00ca;
    public static int dialog_remove_favourites_msg = 0x7f0b0076;
    public static int dialog_remove_favourites_title = 0x7f0b0075;
    public static int drawer_close = 0x7f0b0040;
    public static int drawer_open = 0x7f0b003f;
    public static int export_favourites = 0x7f0b00ae;
    public static int export_file_name = 0x7f0b0067;
    public static int export_successfull_save = 0x7f0b0068;
    public static int export_successfull_send = 0x7f0b0069;
    public static int facebook_canceled_request = 0x7f0b00c1;
    public static int facebook_logout = 0x7f0b00c2;
    public static int facebook_msg_sent = 0x7f0b00c0;
    public static int filters_authors = 0x7f0b0077;
    public static int filters_categories = 0x7f0b0078;
    public static int full_version_name = 0x7f0b008c;
    /**
     * Is read like any other entry through getString. The field only locates the text, so changing
     * what it returns means changing the resource value, not this number.
     */
    public static int ga_trackingId = 0x7f0b0026;
    public static int hint_more_options_msg = 0x7f0b00b0;
    public static int hint_more_options_title = 0x7f0b00af;
    public static int initialise_dialog_body = 0x7f0b00c8;
    public static int initialise_dialog_header = 0x7f0b00c7;
    public static int loading_ad = 0x7f0b00ac;
    /**
     * Belongs to a run of short dialog and button labels at entries 0x002a through 0x0032, from
     * yes at 0x002a up to send at 0x0032. No takes 0x002b inside that run.
     */
    public static int no = 0x7f0b002b;
    public static int notifications_sheduled_update = 0x7f0b00c3;
    public static int ok = 0x7f0b0030;
    public static int promo_appwidget_advanced = 0x7f0b00ad;
    public static int promo_msg = 0x7f0b008b;
    public static int promo_title = 0x7f0b008a;
    public static int qod_cannot_be_loaded = 0x7f0b0044;
    /**
     * The quote_preview_ and quote_section_ fields interleave with export and quotes_content_
     * entries. They cover 0x005c to 0x0066, and export_file_name then continues at 0x0067.
     */
    public static int quote_preview_category = 0x7f0b005c;
    public static int quote_preview_items_stats = 0x7f0b005d;
    public static int quote_preview_seen_all = 0x7f0b005f;
    public static int quote_preview_unseen_count = 0x7f0b005e;
    public static int quote_section_all_quotes = 0x7f0b0063;
    public static int quote_section_by_author = 0x7f0b0060;
    public static int quote_section_by_category = 0x7f0b0061;
    public static int quote_section_favourites = 0x7f0b0065;
    public static int quote_section_filtered_quotes = 0x7f0b0066;
    public static int quote_section_latest_quotes = 0x7f0b0062;
    public static int quote_section_search_results = 0x7f0b0064;
    public static int quotes_content_all = 0x7f0b006f;
    public static int quotes_content_favourite = 0x7f0b0070;
    public static int quotes_content_latest = 0x7f0b006e;
    public static int quotes_content_search = 0x7f0b0071;
    public static int quotes_content_top50_all_time = 0x7f0b0074;
    public static int quotes_content_top50_this_week = 0x7f0b0073;
    public static int quotes_content_top50_today = 0x7f0b0072;
    public static int quotes_network_problem_loading = 0x7f0b006c;
    public static int quotes_no_favourites = 0x7f0b006d;
    public static int quotes_no_results = 0x7f0b006a;
    public static int quotes_problem_loading = 0x7f0b006b;
    public static int report_problem_comment_hint = 0x7f0b00b2;
    public static int report_problem_empty_comment_msg = 0x7f0b00b6;
    public static int report_problem_heading = 0x7f0b00b1;
    public static int report_problem_sending_error = 0x7f0b00b7;
    public static int report_problem_sent_msg = 0x7f0b00b8;
    public static int report_send = 0x7f0b00b4;
    public static int report_sending = 0x7f0b00b5;
    public static int report_your_email_address_hint = 0x7f0b00b3;
    /**
     * The section_ ids are mostly consecutive, 0x007f through 0x0085. Section_search sits apart at
     * 0x00aa, so a loop over a numeric range would miss it.
     */
    public static int section_authors = 0x7f0b0080;
    public static int section_categories = 0x7f0b0081;
    public static int section_dashboard = 0x7f0b007f;
    public static int section_favourites = 0x7f0b0084;
    public static int section_filters = 0x7f0b0085;
    public static int section_quotes = 0x7f0b0082;
    public static int section_search = 0x7f0b00aa;
    public static int section_top_50 = 0x7f0b0083;
    public static int select = 0x7f0b0031;
    public static int send = 0x7f0b0032;
    /**
     * Settings strings occupy 0x0079 to 0x007e. The theme dialog title is the lowest and the
     * change-interval label is the highest.
     */
    public static int settings_qod_change_interval = 0x7f0b007e;
    public static int settings_theme_dialog_msg = 0x7f0b007a;
    public static int settings_theme_dialog_title = 0x7f0b0079;
    public static int settings_theme_nightly = 0x7f0b007d;
    public static int settings_theme_orange = 0x7f0b007c;
    public static int settings_theme_summary = 0x7f0b007b;
    public static int share_dialog_header = 0x7f0b0059;
    public static int share_error_subject = 0x7f0b005a;
    public static int share_footer = 0x7f0b0057;
    public static int share_message_from_brilliant_quotes = 0x7f0b0055;
    public static int share_my_favourite_quotes = 0x7f0b0056;
    public static int share_no_app_to_handle_request_msg = 0x7f0b0051;
    public static int share_quote_copied_to_clipboard = 0x7f0b005b;
    public static int share_send_mail = 0x7f0b0054;
    public static int share_support_email = 0x7f0b0050;
    public static int share_text_copied = 0x7f0b0052;
    public static int share_the_app = 0x7f0b0058;
    public static int share_there_are_no_email_clients_installed = 0x7f0b0053;
    public static int splash_licence_dialog_buy_btn = 0x7f0b003d;
    public static int splash_licence_dialog_contact_btn = 0x7f0b003e;
    public static int splash_licence_error_msg = 0x7f0b003c;
    public static int splash_licence_error_subject = 0x7f0b003a;
    public static int splash_licence_error_title = 0x7f0b003b;
    /**
     * The splash_ strings take entries 0x0033 through 0x003e, just above the generic button
     * labels. Splash_loading is at the bottom of that run, and the licence dialog buttons are at
     * the top.
     */
    public static int splash_loading = 0x7f0b0033;
    public static int splash_loading_db_problem = 0x7f0b0034;
    public static int splash_loading_quotes = 0x7f0b0036;
    public static int splash_please_wait = 0x7f0b0037;
    public static int splash_verification_error_msg = 0x7f0b0039;
    public static int splash_verification_error_title = 0x7f0b0038;
    public static int splash_verifying_licence = 0x7f0b0035;
    public static int time_picker_dialog_title = 0x7f0b00ab;
    /**
     * The update_ labels run from update_minus at 0x00b9 to update_save at 0x00bf. That makes
     * seven ids, with the time units in between in the order minutes, hours, days.
     */
    public static int update_days = 0x7f0b00bd;
    public static int update_hours = 0x7f0b00bc;
    public static int update_minus = 0x7f0b00b9;
    public static int update_minutes = 0x7f0b00bb;
    public static int update_plus = 0x7f0b00ba;
    public static int update_save = 0x7f0b00bf;
    public static int update_widget_refresh_warning = 0x7f0b00be;
    public static int version_free = 0x7f0b0028;
    public static int version_paid = 0x7f0b0029;
    /**
     * The widget_config_ trio uses 0x00d0 to 0x00d2, directly below appwidget_simple at 0x00d3,
     * where the appwidget_ block begins.
     */
    public static int widget_config_apperance = 0x7f0b00d0;
    public static int widget_config_content = 0x7f0b00d1;
    public static int widget_config_save = 0x7f0b00d2;
    public static int widget_default_refresh_frequency_summary = 0x7f0b00cd;
    public static int widget_default_start_update_time_summary = 0x7f0b00ce;
    public static int widget_default_start_update_time_value = 0x7f0b00cf;
    public static int widget_name_large = 0x7f0b00c5;
    public static int widget_name_small = 0x7f0b00c4;
    /**
     * The field name is spelled as shown, and references must match it exactly. Its entry 0x00cc
     * is the lowest among the widget_ defaults, which continue up to 0x00cf.
     */
    public static int widgte_default_content_type = 0x7f0b00cc;
    /**
     * The last field alphabetically, yet its entry 0x002a falls in the lower quarter of the table,
     * between the 0x0000 to 0x0029 entries below and the rest above.
     */
    public static int yes = 0x7f0b002a;
}
