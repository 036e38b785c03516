/*
 * Maps 305 names to int values, with one public static field per name and no methods or other
 * logic. Together the values fill the range 2130837504 to 2130837808 with no gaps, and each field
 * holds a different number, so each value belongs to exactly one field. Most fields count up by
 * one in the order they are declared, and names that share a prefix form runs of neighbouring
 * values. Only the last four declarations break that order. Nothing runs here apart from the field
 * initializers, which are set when the class is first initialized.
 */
package android.support.v7.appcompat;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one and instances can still be created, though they carry no state because
 * every field is static. No field is final, so none is a compile-time constant. Each read is a
 * field access at run time rather than an inlined number, and none of these fields can be used as
 * a switch case label. Any code with access can overwrite a value; every later reader then sees
 * the new number, and values may no longer be distinct.
 */
public final class R$drawable {
	/**
	 * This is the base of the numbering. For the first 301 fields, a field's value is 2130837504
	 * plus its zero-based position in the declaration order. For example, ab_logo at position 2
	 * holds 2130837506, and widget_preview_bg at position 299 holds 2130837803.
	 */
	public static int ab_bg_light = 2130837504;
	public static int ab_bottom_solid_orange = 2130837505;
	public static int ab_logo = 2130837506;
	public static int ab_solid_nightly = 2130837507;
	public static int ab_solid_orange = 2130837508;
	public static int ab_stacked_solid_orange = 2130837509;
	public static int ab_texture_tile_orange = 2130837510;
	public static int ab_transparent_orange = 2130837511;
	/**
	 * The abc_ names run without a gap from 2130837512 here to 2130837598 at
	 * abc_textfield_searchview_right_holo_light, which is 87 entries. They appear in name order,
	 * so a _dark entry often sits right before its _light partner and differs by one, as
	 * 2130837512 here does with 2130837513 on the next field.
	 */
	public static int abc_ab_bottom_solid_dark_holo = 2130837512;
	public static int abc_ab_bottom_solid_light_holo = 2130837513;
	public static int abc_ab_bottom_transparent_dark_holo = 2130837514;
	public static int abc_ab_bottom_transparent_light_holo = 2130837515;
	public static int abc_ab_share_pack_holo_dark = 2130837516;
	public static int abc_ab_share_pack_holo_light = 2130837517;
	public static int abc_ab_solid_dark_holo = 2130837518;
	public static int abc_ab_solid_light_holo = 2130837519;
	public static int abc_ab_stacked_solid_dark_holo = 2130837520;
	public static int abc_ab_stacked_solid_light_holo = 2130837521;
	public static int abc_ab_stacked_transparent_dark_holo = 2130837522;
	public static int abc_ab_stacked_transparent_light_holo = 2130837523;
	public static int abc_ab_transparent_dark_holo = 2130837524;
	public static int abc_ab_transparent_light_holo = 2130837525;
	public static int abc_cab_background_bottom_holo_dark = 2130837526;
	public static int abc_cab_background_bottom_holo_light = 2130837527;
	public static int abc_cab_background_top_holo_dark = 2130837528;
	public static int abc_cab_background_top_holo_light = 2130837529;
	public static int abc_ic_ab_back_holo_dark = 2130837530;
	public static int abc_ic_ab_back_holo_light = 2130837531;
	public static int abc_ic_cab_done_holo_dark = 2130837532;
	public static int abc_ic_cab_done_holo_light = 2130837533;
	public static int abc_ic_clear = 2130837534;
	public static int abc_ic_clear_disabled = 2130837535;
	public static int abc_ic_clear_holo_light = 2130837536;
	public static int abc_ic_clear_normal = 2130837537;
	public static int abc_ic_clear_search_api_disabled_holo_light = 2130837538;
	public static int abc_ic_clear_search_api_holo_light = 2130837539;
	public static int abc_ic_commit_search_api_holo_dark = 2130837540;
	public static int abc_ic_commit_search_api_holo_light = 2130837541;
	public static int abc_ic_go = 2130837542;
	public static int abc_ic_go_search_api_holo_light = 2130837543;
	public static int abc_ic_menu_moreoverflow_normal_holo_dark = 2130837544;
	public static int abc_ic_menu_moreoverflow_normal_holo_light = 2130837545;
	public static int abc_ic_menu_share_holo_dark = 2130837546;
	public static int abc_ic_menu_share_holo_light = 2130837547;
	public static int abc_ic_search = 2130837548;
	public static int abc_ic_search_api_holo_light = 2130837549;
	public static int abc_ic_voice_search = 2130837550;
	public static int abc_ic_voice_search_api_holo_light = 2130837551;
	public static int abc_item_background_holo_dark = 2130837552;
	public static int abc_item_background_holo_light = 2130837553;
	public static int abc_list_divider_holo_dark = 2130837554;
	public static int abc_list_divider_holo_light = 2130837555;
	public static int abc_list_focused_holo = 2130837556;
	public static int abc_list_longpressed_holo = 2130837557;
	public static int abc_list_pressed_holo_dark = 2130837558;
	public static int abc_list_pressed_holo_light = 2130837559;
	public static int abc_list_selector_background_transition_holo_dark = 2130837560;
	public static int abc_list_selector_background_transition_holo_light = 2130837561;
	public static int abc_list_selector_disabled_holo_dark = 2130837562;
	public static int abc_list_selector_disabled_holo_light = 2130837563;
	public static int abc_list_selector_holo_dark = 2130837564;
	public static int abc_list_selector_holo_light = 2130837565;
	public static int abc_menu_dropdown_panel_holo_dark = 2130837566;
	public static int abc_menu_dropdown_panel_holo_light = 2130837567;
	public static int abc_menu_hardkey_panel_holo_dark = 2130837568;
	public static int abc_menu_hardkey_panel_holo_light = 2130837569;
	public static int abc_search_dropdown_dark = 2130837570;
	public static int abc_search_dropdown_light = 2130837571;
	public static int abc_spinner_ab_default_holo_dark = 2130837572;
	public static int abc_spinner_ab_default_holo_light = 2130837573;
	public static int abc_spinner_ab_disabled_holo_dark = 2130837574;
	public static int abc_spinner_ab_disabled_holo_light = 2130837575;
	public static int abc_spinner_ab_focused_holo_dark = 2130837576;
	public static int abc_spinner_ab_focused_holo_light = 2130837577;
	public static int abc_spinner_ab_holo_dark = 2130837578;
	public static int abc_spinner_ab_holo_light = 2130837579;
	public static int abc_spinner_ab_pressed_holo_dark = 2130837580;
	public static int abc_spinner_ab_pressed_holo_light = 2130837581;
	public static int abc_tab_indicator_ab_holo = 2130837582;
	public static int abc_tab_selected_focused_holo = 2130837583;
	public static int abc_tab_selected_holo = 2130837584;
	public static int abc_tab_selected_pressed_holo = 2130837585;
	public static int abc_tab_unselected_pressed_holo = 2130837586;
	public static int abc_textfield_search_default_holo_dark = 2130837587;
	public static int abc_textfield_search_default_holo_light = 2130837588;
	public static int abc_textfield_search_right_default_holo_dark = 2130837589;
	public static int abc_textfield_search_right_default_holo_light = 2130837590;
	public static int abc_textfield_search_right_selected_holo_dark = 2130837591;
	public static int abc_textfield_search_right_selected_holo_light = 2130837592;
	public static int abc_textfield_search_selected_holo_dark = 2130837593;
	public static int abc_textfield_search_selected_holo_light = 2130837594;
	public static int abc_textfield_searchview_holo_dark = 2130837595;
	public static int abc_textfield_searchview_holo_light = 2130837596;
	public static int abc_textfield_searchview_right_holo_dark = 2130837597;
	public static int abc_textfield_searchview_right_holo_light = 2130837598;
	/**
	 * This value follows directly after the last abc_ entry, and no gaps are reserved anywhere.
	 * Adding a field in the middle of a run therefore means renumbering every later field or using
	 * 2130837809, the first value above the range. Either way no number may repeat, because two
	 * names that share a value can no longer be told apart by value.
	 */
	public static int actionbar_abs_bg = 2130837599;
	public static int arrow_up = 2130837600;
	public static int author_placeholder = 2130837601;
	public static int background_tab = 2130837602;
	public static int btn_cab_done_default_orange = 2130837603;
	public static int btn_cab_done_focused_orange = 2130837604;
	public static int btn_cab_done_orange = 2130837605;
	public static int btn_cab_done_pressed_orange = 2130837606;
	public static int btn_default_disabled_focused_holo_dark = 2130837607;
	public static int btn_default_disabled_holo_dark = 2130837608;
	public static int btn_default_focused_holo_dark = 2130837609;
	public static int btn_default_holo_dark = 2130837610;
	public static int btn_default_normal_holo_dark = 2130837611;
	public static int btn_default_pressed_holo_dark = 2130837612;
	public static int cab_background_bottom_orange = 2130837613;
	public static int cab_background_top_orange = 2130837614;
	/**
	 * The com_facebook_ run covers 2130837615 to 2130837646, which is 32 entries. The same prefix
	 * appears again at com_facebook_picker_default_separator_color, with value 2130837804, outside
	 * this run. A range test on 2130837615 to 2130837646 therefore does not match every
	 * com_facebook_ name.
	 */
	public static int com_facebook_button_blue = 2130837615;
	public static int com_facebook_button_blue_focused = 2130837616;
	public static int com_facebook_button_blue_normal = 2130837617;
	public static int com_facebook_button_blue_pressed = 2130837618;
	public static int com_facebook_button_check = 2130837619;
	public static int com_facebook_button_check_off = 2130837620;
	public static int com_facebook_button_check_on = 2130837621;
	public static int com_facebook_button_grey_focused = 2130837622;
	public static int com_facebook_button_grey_normal = 2130837623;
	public static int com_facebook_button_grey_pressed = 2130837624;
	public static int com_facebook_close = 2130837625;
	public static int com_facebook_inverse_icon = 2130837626;
	public static int com_facebook_list_divider = 2130837627;
	public static int com_facebook_list_section_header_background = 2130837628;
	public static int com_facebook_loginbutton_silver = 2130837629;
	public static int com_facebook_logo = 2130837630;
	public static int com_facebook_picker_item_background = 2130837631;
	public static int com_facebook_picker_list_focused = 2130837632;
	public static int com_facebook_picker_list_longpressed = 2130837633;
	public static int com_facebook_picker_list_pressed = 2130837634;
	public static int com_facebook_picker_list_selector = 2130837635;
	public static int com_facebook_picker_list_selector_background_transition = 2130837636;
	public static int com_facebook_picker_list_selector_disabled = 2130837637;
	public static int com_facebook_picker_magnifier = 2130837638;
	public static int com_facebook_picker_top_button = 2130837639;
	public static int com_facebook_place_default_icon = 2130837640;
	public static int com_facebook_profile_default_icon = 2130837641;
	public static int com_facebook_profile_picture_blank_portrait = 2130837642;
	public static int com_facebook_profile_picture_blank_square = 2130837643;
	public static int com_facebook_top_background = 2130837644;
	public static int com_facebook_top_button = 2130837645;
	public static int com_facebook_usersettingsfragment_background_gradient = 2130837646;
	public static int content_arrow = 2130837647;
	public static int drawer_shadow = 2130837648;
	public static int edit_textbox_bg = 2130837649;
	public static int edit_textbox_bg2 = 2130837650;
	public static int generic_btn_active = 2130837651;
	public static int generic_btn_normal = 2130837652;
	public static int generic_cbx = 2130837653;
	public static int generic_cbx_checked = 2130837654;
	/**
	 * The ic_action_ names are not uniform. Some have only a base form, such as ic_action_new.
	 * ic_action_important has three forms, holding 2130837661, 2130837662 and 2130837663.
	 * ic_action_share_orange, at 2130837673, has no _nightly partner. Code that builds a variant
	 * by adding a suffix to a name needs that exact field to exist.
	 */
	public static int ic_action_copy_nightly = 2130837655;
	public static int ic_action_copy_orange = 2130837656;
	public static int ic_action_facebook_nightly = 2130837657;
	public static int ic_action_facebook_orange = 2130837658;
	public static int ic_action_full_screen = 2130837659;
	public static int ic_action_import_export = 2130837660;
	public static int ic_action_important = 2130837661;
	public static int ic_action_important_nightly = 2130837662;
	public static int ic_action_important_orange = 2130837663;
	public static int ic_action_new = 2130837664;
	public static int ic_action_not_important = 2130837665;
	public static int ic_action_not_important_nightly = 2130837666;
	public static int ic_action_not_important_orange = 2130837667;
	public static int ic_action_overflow = 2130837668;
	public static int ic_action_remove = 2130837669;
	public static int ic_action_search = 2130837670;
	public static int ic_action_selection = 2130837671;
	public static int ic_action_share = 2130837672;
	public static int ic_action_share_orange = 2130837673;
	public static int ic_action_sort = 2130837674;
	public static int ic_action_storage = 2130837675;
	public static int ic_cross_light = 2130837676;
	public static int ic_drawer = 2130837677;
	public static int ic_fave_count_active_nightly = 2130837678;
	public static int ic_fave_count_active_orange = 2130837679;
	public static int ic_fave_count_inactive_nightly = 2130837680;
	public static int ic_fave_count_inactive_orange = 2130837681;
	public static int ic_launcher = 2130837682;
	public static int ic_notification = 2130837683;
	public static int ic_quote_fave_off_nightly = 2130837684;
	public static int ic_quote_fave_off_orange = 2130837685;
	public static int ic_quote_fave_on_nightly = 2130837686;
	public static int ic_quote_fave_on_orange = 2130837687;
	public static int ic_quote_share_nightly = 2130837688;
	public static int ic_quote_share_orange = 2130837689;
	public static int ic_refresh_content_nightly = 2130837690;
	public static int ic_refresh_content_ornage = 2130837691;
	public static int ic_sm_authors_nightly = 2130837692;
	public static int ic_sm_authors_orange = 2130837693;
	/**
	 * ic_sm_categories_orange, at 2130837694, is followed by ic_sm_categories_orange_nightly at
	 * 2130837695. For the faves names the order is reversed: the _nightly form, 2130837700, comes
	 * before the _orange form, 2130837701. The offset between theme variants changes sign from
	 * name to name, so a variant has to be picked by naming its field, not by adding or
	 * subtracting one.
	 */
	public static int ic_sm_categories_orange = 2130837694;
	public static int ic_sm_categories_orange_nightly = 2130837695;
	public static int ic_sm_dashboard_nightly = 2130837696;
	public static int ic_sm_dashboard_orange = 2130837697;
	public static int ic_sm_facebook_nightly = 2130837698;
	public static int ic_sm_facebook_orange = 2130837699;
	public static int ic_sm_faves_nightly = 2130837700;
	public static int ic_sm_faves_orange = 2130837701;
	public static int ic_sm_filters_nightly = 2130837702;
	public static int ic_sm_filters_orange = 2130837703;
	/**
	 * The same ordering as the categories pair holds here: ic_sm_gplus_orange is 2130837704 and
	 * its _orange_nightly form is 2130837705.
	 */
	public static int ic_sm_gplus_orange = 2130837704;
	public static int ic_sm_gplus_orange_nightly = 2130837705;
	public static int ic_sm_quotes_nightly = 2130837706;
	public static int ic_sm_quotes_orange = 2130837707;
	public static int ic_sm_top50_nightly = 2130837708;
	public static int ic_sm_top50_orange = 2130837709;
	public static int ic_sm_twitter_nightly = 2130837710;
	public static int ic_sm_twitter_orange = 2130837711;
	public static int ic_star_normal_light = 2130837712;
	public static int ic_star_selected_light = 2130837713;
	public static int ic_tick_checked_nightly = 2130837714;
	public static int ic_tick_checked_orange = 2130837715;
	public static int ic_tick_normal = 2130837716;
	public static int list_activated_holo = 2130837717;
	public static int list_focused_holo = 2130837718;
	public static int list_focused_orange = 2130837719;
	public static int list_longpressed_holo = 2130837720;
	public static int list_pressed_holo_dark = 2130837721;
	public static int list_selector_background_transition_default_light = 2130837722;
	public static int list_selector_disabled_holo_dark = 2130837723;
	public static int list_star_active = 2130837724;
	public static int list_star_normal = 2130837725;
	public static int menu_dropdown_panel_orange = 2130837726;
	public static int pressed_background_orange = 2130837727;
	public static int progress_bg_orange = 2130837728;
	public static int progress_horizontal_orange = 2130837729;
	public static int progress_primary_orange = 2130837730;
	public static int progress_secondary_orange = 2130837731;
	public static int quote_preview_large = 2130837732;
	public static int quote_preview_small = 2130837733;
	public static int quotes_list_item_normal_nightly = 2130837734;
	public static int quotes_list_item_normal_orange = 2130837735;
	public static int quotes_list_item_pressed_nightly = 2130837736;
	public static int quotes_list_item_pressed_orange = 2130837737;
	public static int selectable_background_orange = 2130837738;
	public static int socrates = 2130837739;
	public static int spinner_ab_default_orange = 2130837740;
	public static int spinner_ab_disabled_orange = 2130837741;
	public static int spinner_ab_focused_orange = 2130837742;
	public static int spinner_ab_pressed_orange = 2130837743;
	public static int spinner_background_ab_orange = 2130837744;
	public static int splash_screen = 2130837745;
	/**
	 * The state_ names run from 2130837746 to 2130837772, which is 27 entries. In this run, each
	 * of the eight _nightly names comes exactly one before its _orange partner. For example,
	 * state_action_btn_bg_nightly is 2130837746 and state_action_btn_bg_orange is 2130837747.
	 */
	public static int state_action_btn_bg_nightly = 2130837746;
	public static int state_action_btn_bg_orange = 2130837747;
	public static int state_author_image_bg = 2130837748;
	public static int state_author_info_item_bg_nightly = 2130837749;
	public static int state_author_info_item_bg_orange = 2130837750;
	public static int state_author_info_list_item_bg = 2130837751;
	public static int state_checkable_fave_icon_nightly = 2130837752;
	public static int state_checkable_fave_icon_orange = 2130837753;
	public static int state_checkable_image_button = 2130837754;
	public static int state_checkable_tick_nightly = 2130837755;
	public static int state_checkable_tick_orange = 2130837756;
	public static int state_generic_btn = 2130837757;
	public static int state_generic_cbx = 2130837758;
	public static int state_list_item_star = 2130837759;
	public static int state_quote_list_item_bg_nightly = 2130837760;
	public static int state_quote_list_item_bg_orange = 2130837761;
	public static int state_side_menu_item_bg_nightly = 2130837762;
	public static int state_side_menu_item_bg_orange = 2130837763;
	public static int state_simple_checkable_list_item_nightly = 2130837764;
	public static int state_simple_checkable_list_item_orange = 2130837765;
	public static int state_simple_list_bg = 2130837766;
	public static int state_simple_list_item_bg_nightly = 2130837767;
	public static int state_simple_list_item_bg_orange = 2130837768;
	public static int state_tablet_checkable_list_item_light = 2130837769;
	public static int state_widget_left_btn = 2130837770;
	public static int state_widget_refresh_btn = 2130837771;
	public static int state_widget_right_btn = 2130837772;
	public static int tab_indicator_ab_orange = 2130837773;
	public static int tab_selected_focused_orange = 2130837774;

	/**
	 * The numbering goes straight on past the blank space above. tab_selected_orange holds
	 * 2130837775, one more than the 2130837774 of tab_selected_focused_orange, so no value is
	 * skipped.
	 */
	public static int tab_selected_orange = 2130837775;
	public static int tab_selected_pressed_orange = 2130837776;
	public static int tab_unselected_focused_orange = 2130837777;
	public static int tab_unselected_orange = 2130837778;
	public static int tab_unselected_pressed_orange = 2130837779;
	public static int triangle_nightly = 2130837780;
	public static int triangle_orange = 2130837781;
	/**
	 * The widget_bg_ names cover 2130837782 to 2130837795, which is 14 entries, and their order
	 * follows the names alone.
	 */
	public static int widget_bg_blue_semitransparent = 2130837782;
	public static int widget_bg_brown_semitransparent = 2130837783;
	public static int widget_bg_dark_gredient = 2130837784;
	public static int widget_bg_dark_semitransparent = 2130837785;
	public static int widget_bg_green_semitransparent = 2130837786;
	/**
	 * The five oldtexture entries hold 2130837787 to 2130837791. The digit n at the end of each
	 * name matches 2130837786 + n; for example, oldtexture3 is 2130837789. This match comes only
	 * from the order of the names, not from any rule in the code.
	 */
	public static int widget_bg_oldtexture1 = 2130837787;
	public static int widget_bg_oldtexture2 = 2130837788;
	public static int widget_bg_oldtexture3 = 2130837789;
	public static int widget_bg_oldtexture4 = 2130837790;
	public static int widget_bg_oldtexture5 = 2130837791;
	public static int widget_bg_plain_dark = 2130837792;
	public static int widget_bg_plain_white = 2130837793;
	public static int widget_bg_red_semitransparent = 2130837794;
	public static int widget_bg_silver_semitransparent = 2130837795;
	/**
	 * Each widget_control_ base name comes directly before its _a form and differs from it by one:
	 * left is 2130837796 and 2130837797, refresh is 2130837798 and 2130837799, and right is
	 * 2130837800 and 2130837801.
	 */
	public static int widget_control_left = 2130837796;
	public static int widget_control_left_a = 2130837797;
	public static int widget_control_refresh = 2130837798;
	public static int widget_control_refresh_a = 2130837799;
	public static int widget_control_right = 2130837800;
	public static int widget_control_right_a = 2130837801;
	/**
	 * widget_preview_background, at 2130837802, and widget_preview_bg, at 2130837803, are separate
	 * fields with different values despite their similar names.
	 */
	public static int widget_preview_background = 2130837802;
	public static int widget_preview_bg = 2130837803;
	/**
	 * This is the last field whose value still matches the position formula: position 300 gives
	 * 2130837504 + 300 = 2130837804. From here on, declaration order no longer follows value
	 * order.
	 */
	public static int com_facebook_picker_default_separator_color = 2130837804;
	/**
	 * dark_grey holds 2130837807 but is declared before transparent and very_dark_grey. At
	 * position 301 the formula would predict 2130837805, so from this field on, value and position
	 * must be read separately.
	 */
	public static int dark_grey = 2130837807;
	public static int light_grey = 2130837808;
	/**
	 * transparent, at position 303, would be predicted as 2130837807 but holds 2130837805. Between
	 * them, the last four fields fill 2130837805 to 2130837808 with no gap or repeat.
	 */
	public static int transparent = 2130837805;
	/**
	 * very_dark_grey holds 2130837806, one above transparent. The highest value in the class,
	 * 2130837808 at light_grey, leaves 16645839 values before Integer.MAX_VALUE, so further
	 * increments cannot overflow an int for some time.
	 */
	public static int very_dark_grey = 2130837806;
	
}
