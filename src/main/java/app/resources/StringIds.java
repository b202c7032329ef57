/*
 * Maps names to int ids from 2131558404 to 2131558500. Literal-initialized fields are constants
 * inlined by javac into readers. Blank finals are set in the static block, and only reading one of
 * those forces the block to run.
 */
package app.resources;

public final class StringIds
{
    public static final int abc_action_bar_home_description = 2131558404;
    /**
     * Blank final set to 2131558405 in the static block, filling the gap between its two
     * neighbours.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131558406;
    public static final int abc_action_mode_done = 2131558407;
    public static final int abc_activity_chooser_view_see_all = 2131558408;
    public static final int abc_activitychooserview_choose_application = 2131558409;
    public static final int abc_capital_off = 2131558410;
    public static final int abc_capital_on = 2131558411;
    /**
     * Ten blank finals in a row take 2131558412 through 2131558421, one above the last each time.
     * They sit between abc_capital_on at 2131558411 and abc_search_hint at 2131558422.
     */
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131558422;
    public static final int abc_searchview_description_clear = 2131558423;
    public static final int abc_searchview_description_query = 2131558424;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131558426;
    public static final int abc_searchview_description_voice = 2131558427;
    public static final int abc_shareactionprovider_share_with = 2131558428;
    public static final int abc_shareactionprovider_share_with_application = 2131558429;
    public static final int abc_toolbar_collapse_description = 2131558430;
    /**
     * The run jumps from 2131558430 to 2131558497 and then to 2131558500, so ids here are not
     * contiguous.
     */
    public static final int search_menu_title = 2131558497;
    public static final int status_bar_notification_info_overflow = 2131558500;

    /**
     * Assigns the twelve blank finals exactly once each, ascending. Every field declared without a
     * literal must appear here, or the class fails to compile.
     */
    static
    {
        abc_action_bar_up_description = 2131558405;
        abc_menu_alt_shortcut_label = 2131558412;
        abc_menu_ctrl_shortcut_label = 2131558413;
        abc_menu_delete_shortcut_label = 2131558414;
        abc_menu_enter_shortcut_label = 2131558415;
        abc_menu_function_shortcut_label = 2131558416;
        abc_menu_meta_shortcut_label = 2131558417;
        abc_menu_shift_shortcut_label = 2131558418;
        abc_menu_space_shortcut_label = 2131558419;
        abc_menu_sym_shortcut_label = 2131558420;
        abc_prepend_shortcut_label = 2131558421;
        abc_searchview_description_search = 2131558425;
    }
}
