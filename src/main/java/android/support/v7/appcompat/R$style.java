/*
 * Holds one public static int per style name, so code can refer to a style by a named field
 * instead of by a literal number. The class has no logic: it only declares these fields and an
 * empty constructor, and nothing inside it reads or writes them, so every use happens in calling
 * code. The fields are static but not final, so they are not compile-time constants: each
 * reference reads the field when it runs, and the names cannot serve as switch case labels. The
 * fields are grouped by name, not sorted by value.
 */
package android.support.v7.appcompat;

/**
 * Declared final, so it cannot be subclassed; since every member is static, callers write
 * R$style.SomeName and never need an instance.
 */
public final class R$style {
    /**
     * Field order says nothing about value order: this field holds 2131493021, while
     * ActionBar_TitleTextStyle two lines below holds the smaller 2131492997. No code may find a
     * value by its position here or assume that neighbouring names hold neighbouring numbers.
     */
    public static int ActionBar_Solid_Nightly = 2131493021;
    /**
     * Most _Nightly and _Orange twins in this class sit 16 apart, as here (2131493037 minus
     * 2131493021 is 16). The Fullscreen twins break that pattern (Theme_Nightly_Fullscreen is
     * 2131493017, Theme_Orange_Fullscreen is 2131493016), so code switching between the two
     * variants must read each variant's own field and must not derive one ID from the other by
     * adding or subtracting.
     */
    public static int ActionBar_Solid_Orange = 2131493037;
    public static int ActionBar_TitleTextStyle = 2131492997;
    public static int ActionBar_Transparent_Nightly = 2131493022;
    public static int ActionBar_Transparent_Orange = 2131493038;
    public static int ActionBarTabStyle_Nightly = 2131493025;
    public static int ActionBarTabStyle_Orange = 2131493041;
    public static int ActionButton_CloseMode_Nightly = 2131493028;
    public static int ActionButton_CloseMode_Orange = 2131493044;
    /**
     * The two AppWidgetSettings entries hold adjacent values, 2131493010 and 2131493011. That
     * closeness is not a rule the class keeps elsewhere, so it gives no basis for computing one
     * from the other.
     */
    public static int AppWidgetSettingsHeader = 2131493010;
    public static int AppWidgetSettingsItem = 2131493011;
    /**
     * Base_Theme_Transparent (2131493003) and Theme_Transparent (2131493002) are separate fields
     * with different values. Which one a caller passes decides which style it gets, even though
     * the names are close.
     */
    public static int Base_Theme_Transparent = 2131493003;
    public static int BaseFullscreenTheme = 2131493005;
    public static int Button_Nightly = 2131493030;
    public static int Button_Orange = 2131493046;
    public static int ButtonBar = 2131493006;
    public static int ButtonBarButton = 2131493007;
    public static int CustomListViewStyle = 2131493014;
    public static int DropDownListView_Nightly = 2131493024;
    public static int DropDownListView_Orange = 2131493040;
    public static int DropDownNav_Nightly = 2131493026;
    public static int DropDownNav_Orange = 2131493042;
    public static int EmptyTextView = 2131493015;
    /**
     * The field is static and not final, so assigning it anywhere at run time changes the value
     * that every later reader in the same process sees, because there is one shared copy for the
     * class.
     */
    public static int FullscreenTheme = 2131493004;
    public static int ImageButton_Nightly = 2131493031;
    public static int ImageButton_Orange = 2131493047;
    public static int LightActionBarTitleText = 2131493001;
    public static int LightAppTheme = 2131492998;
    public static int LightAppTheme_ActionBar = 2131493000;
    public static int LightAppTheme_OverFlow = 2131492999;
    public static int ListView_Nightly = 2131493032;
    /**
     * The _White forms are their own entries (2131493033 here against 2131493032 for
     * ListView_Nightly), so choosing the white list style means naming this field explicitly; no
     * suffix is added to an ID by arithmetic.
     */
    public static int ListView_Nightly_White = 2131493033;
    public static int ListView_Orange = 2131493048;
    public static int ListView_Orange_White = 2131493049;
    public static int PopupMenu_Nightly = 2131493023;
    public static int PopupMenu_Orange = 2131493039;
    public static int ProgressBar_Nightly = 2131493027;
    public static int ProgressBar_Orange = 2131493043;
    public static int SimpleButton = 2131493013;
    /**
     * In the TextAppearance group, a name with Base and its plain counterpart hold unrelated
     * values. For example, TextAppearance_AppCompat_SearchResult_Title is 2131492914 and
     * TextAppearance_AppCompat_Base_SearchResult_Title is 2131492974, 60 apart, and other pairs
     * differ by other amounts.
     */
    public static int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131492963;
    public static int TextAppearance_AppCompat_Base_SearchResult = 2131492973;
    public static int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131492975;
    public static int TextAppearance_AppCompat_Base_SearchResult_Title = 2131492974;
    public static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131492969;
    public static int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131492970;
    public static int TextAppearance_AppCompat_Light_Base_SearchResult = 2131492976;
    public static int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131492978;
    public static int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131492977;
    public static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131492971;
    public static int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131492972;
    public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131492917;
    public static int TextAppearance_AppCompat_Light_SearchResult_Title = 2131492916;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131492912;
    public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131492913;
    public static int TextAppearance_AppCompat_SearchResult_Subtitle = 2131492915;
    public static int TextAppearance_AppCompat_SearchResult_Title = 2131492914;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131492890;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131492870;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131492872;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131492869;
    public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131492871;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131492894;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131492896;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131492893;
    public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131492895;
    public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131492948;
    public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131492950;
    public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131492952;
    public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131492949;
    public static int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131492951;
    public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131492945;
    public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131492947;
    public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131492944;
    public static int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131492946;
    public static int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131492961;
    public static int TextAppearance_AppCompat_Widget_DropDownItem = 2131492897;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131492910;
    public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131492911;
    public static int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131492962;
    public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131492904;
    public static int TextWithShadow = 2131493012;
    /**
     * The Theme_AppCompat family and the Theme_Base family use different values. Theme_AppCompat
     * is 2131492983 and Theme_Base_AppCompat is 2131492990, so the two names are not aliases for
     * one entry.
     */
    public static int Theme_AppCompat = 2131492983;
    public static int Theme_AppCompat_Base_CompactMenu = 2131492993;
    public static int Theme_AppCompat_Base_CompactMenu_Dialog = 2131492994;
    public static int Theme_AppCompat_CompactMenu = 2131492986;
    public static int Theme_AppCompat_CompactMenu_Dialog = 2131492987;
    public static int Theme_AppCompat_Light = 2131492984;
    public static int Theme_AppCompat_Light_DarkActionBar = 2131492985;
    public static int Theme_Base = 2131492988;
    public static int Theme_Base_AppCompat = 2131492990;
    public static int Theme_Base_AppCompat_Light = 2131492991;
    public static int Theme_Base_AppCompat_Light_DarkActionBar = 2131492992;
    public static int Theme_Base_Light = 2131492989;
    /**
     * Theme_Base_Nightly (2131493019) and Theme_Nightly (2131493018) differ by one, and
     * Theme_Base_Orange (2131493035) and Theme_Orange (2131493034) also differ by one. Each is
     * still read from its own field.
     */
    public static int Theme_Base_Nightly = 2131493019;
    public static int Theme_Base_Orange = 2131493035;
    public static int Theme_Nightly = 2131493018;
    public static int Theme_Nightly_Fullscreen = 2131493017;
    public static int Theme_Nightly_FullscreenWithAB = 2131493020;
    public static int Theme_Nightly_Widget = 2131493029;
    public static int Theme_Orange = 2131493034;
    public static int Theme_Orange_Fullscreen = 2131493016;
    public static int Theme_Orange_FullscreenWithAB = 2131493036;
    public static int Theme_Orange_Widget = 2131493045;
    public static int Theme_Transparent = 2131493002;
    /**
     * This field holds 2131492864, the smallest value in the class; the largest is 2131493049 on
     * ListView_Orange_White. Code that checks whether an int came from this class cannot do so by
     * name, only by comparing numbers, and this class offers no such check.
     */
    public static int Widget_AppCompat_ActionBar = 2131492864;
    public static int Widget_AppCompat_ActionBar_Solid = 2131492866;
    public static int Widget_AppCompat_ActionBar_TabBar = 2131492881;
    public static int Widget_AppCompat_ActionBar_TabText = 2131492887;
    public static int Widget_AppCompat_ActionBar_TabView = 2131492884;
    public static int Widget_AppCompat_ActionButton = 2131492875;
    public static int Widget_AppCompat_ActionButton_CloseMode = 2131492877;
    public static int Widget_AppCompat_ActionButton_Overflow = 2131492879;
    public static int Widget_AppCompat_ActionMode = 2131492891;
    public static int Widget_AppCompat_ActivityChooserView = 2131492920;
    public static int Widget_AppCompat_AutoCompleteTextView = 2131492918;
    /**
     * The Widget_AppCompat_Base entries mirror the plain Widget_AppCompat names with separate
     * values, for example 2131492922 here against 2131492864 for Widget_AppCompat_ActionBar. Code
     * choosing between them must pick the matching field by name.
     */
    public static int Widget_AppCompat_Base_ActionBar = 2131492922;
    public static int Widget_AppCompat_Base_ActionBar_Solid = 2131492924;
    public static int Widget_AppCompat_Base_ActionBar_TabBar = 2131492933;
    public static int Widget_AppCompat_Base_ActionBar_TabText = 2131492939;
    public static int Widget_AppCompat_Base_ActionBar_TabView = 2131492936;
    public static int Widget_AppCompat_Base_ActionButton = 2131492927;
    public static int Widget_AppCompat_Base_ActionButton_CloseMode = 2131492929;
    public static int Widget_AppCompat_Base_ActionButton_Overflow = 2131492931;
    public static int Widget_AppCompat_Base_ActionMode = 2131492942;
    public static int Widget_AppCompat_Base_ActivityChooserView = 2131492981;
    public static int Widget_AppCompat_Base_AutoCompleteTextView = 2131492979;
    public static int Widget_AppCompat_Base_DropDownItem_Spinner = 2131492957;
    public static int Widget_AppCompat_Base_ListPopupWindow = 2131492965;
    public static int Widget_AppCompat_Base_ListView_DropDown = 2131492959;
    public static int Widget_AppCompat_Base_ListView_Menu = 2131492964;
    public static int Widget_AppCompat_Base_PopupMenu = 2131492967;
    public static int Widget_AppCompat_Base_ProgressBar = 2131492954;
    public static int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131492953;
    public static int Widget_AppCompat_Base_Spinner = 2131492955;
    public static int Widget_AppCompat_DropDownItem_Spinner = 2131492900;
    /**
     * The Light entries and their _Inverse forms are distinct fields (2131492867 for
     * Widget_AppCompat_Light_ActionBar_Solid, 2131492868 for its _Inverse form). A caller selects
     * the inverse look only by naming the _Inverse field.
     */
    public static int Widget_AppCompat_Light_ActionBar = 2131492865;
    public static int Widget_AppCompat_Light_ActionBar_Solid = 2131492867;
    public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131492868;
    public static int Widget_AppCompat_Light_ActionBar_TabBar = 2131492882;
    public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131492883;
    public static int Widget_AppCompat_Light_ActionBar_TabText = 2131492888;
    public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131492889;
    public static int Widget_AppCompat_Light_ActionBar_TabView = 2131492885;
    public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131492886;
    public static int Widget_AppCompat_Light_ActionButton = 2131492876;
    public static int Widget_AppCompat_Light_ActionButton_CloseMode = 2131492878;
    public static int Widget_AppCompat_Light_ActionButton_Overflow = 2131492880;
    public static int Widget_AppCompat_Light_ActionMode_Inverse = 2131492892;
    public static int Widget_AppCompat_Light_ActivityChooserView = 2131492921;
    public static int Widget_AppCompat_Light_AutoCompleteTextView = 2131492919;
    /**
     * Light_Base names follow the same split as the dark ones: each has its own value, separate
     * from both the Light name without Base and the Base name without Light.
     */
    public static int Widget_AppCompat_Light_Base_ActionBar = 2131492923;
    public static int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131492925;
    public static int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131492926;
    public static int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131492934;
    public static int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131492935;
    public static int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131492940;
    public static int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131492941;
    public static int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131492937;
    public static int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131492938;
    public static int Widget_AppCompat_Light_Base_ActionButton = 2131492928;
    public static int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131492930;
    public static int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131492932;
    public static int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131492943;
    public static int Widget_AppCompat_Light_Base_ActivityChooserView = 2131492982;
    public static int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131492980;
    public static int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131492958;
    public static int Widget_AppCompat_Light_Base_ListPopupWindow = 2131492966;
    public static int Widget_AppCompat_Light_Base_ListView_DropDown = 2131492960;
    public static int Widget_AppCompat_Light_Base_PopupMenu = 2131492968;
    public static int Widget_AppCompat_Light_Base_Spinner = 2131492956;
    public static int Widget_AppCompat_Light_DropDownItem_Spinner = 2131492901;
    public static int Widget_AppCompat_Light_ListPopupWindow = 2131492906;
    public static int Widget_AppCompat_Light_ListView_DropDown = 2131492903;
    public static int Widget_AppCompat_Light_PopupMenu = 2131492908;
    public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131492899;
    public static int Widget_AppCompat_ListPopupWindow = 2131492905;
    public static int Widget_AppCompat_ListView_DropDown = 2131492902;
    public static int Widget_AppCompat_ListView_Menu = 2131492909;
    public static int Widget_AppCompat_PopupMenu = 2131492907;
    public static int Widget_AppCompat_ProgressBar = 2131492874;
    public static int Widget_AppCompat_ProgressBar_Horizontal = 2131492873;
    public static int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131492898;
    /**
     * WidgetAuthorTextView (2131493009) and WidgetTextView (2131493008) are adjacent in value, but
     * they are listed in the reverse order of their numbers, which again shows that field order
     * follows names rather than values.
     */
    public static int WidgetAuthorTextView = 2131493009;
    public static int WidgetTextView = 2131493008;
    /**
     * These two lowercase names are used exactly as written. Like every other field here they are
     * plain static ints that callers read directly.
     */
    public static int com_facebook_loginview_default_style = 2131492995;
    public static int com_facebook_loginview_silver_style = 2131492996;

    /**
     * An empty public constructor. Making an instance gives no extra access, since every field is
     * static and shared, so the instance holds no state of its own.
     */
    public R$style() {
    }
}
