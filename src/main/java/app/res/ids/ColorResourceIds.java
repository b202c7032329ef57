/*
 * Defines a fixed table of named int ids as public static final fields, with no methods and no
 * instance state. Most names come in _dark/_light pairs whose ids differ by one, for example
 * background_material_dark 2130968604 and background_material_light 2130968605. Every field except
 * success_stroke_color has a constant initializer, so the compiler can copy those values straight
 * into code that reads them, and they can serve as switch case labels. success_stroke_color
 * instead gets its value from the static initializer when the class is first initialized.
 */
package app.res.ids;

/**
 * Being final, the class can't be subclassed to add or shadow ids, and since it holds no state,
 * reading a field has no effect beyond class initialization.
 */
public final class ColorResourceIds {
    /**
     * Ids rise strictly in the order the names sort alphabetically, but with gaps:
     * abc_secondary_text_material_light is 2130968593 and the next constant, accent_material_dark,
     * is 2130968600, so neighbouring constants are not always one apart.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2130968576;
    public static final int abc_background_cache_hint_selector_material_light = 2130968577;
    public static final int abc_input_method_navigation_guard = 2130968583;
    public static final int abc_primary_text_disable_only_material_dark = 2130968584;
    public static final int abc_primary_text_disable_only_material_light = 2130968585;
    public static final int abc_primary_text_material_dark = 2130968586;
    public static final int abc_primary_text_material_light = 2130968587;
    public static final int abc_search_url_text = 2130968588;
    public static final int abc_search_url_text_normal = 2130968589;
    public static final int abc_search_url_text_pressed = 2130968590;
    public static final int abc_search_url_text_selected = 2130968591;
    public static final int abc_secondary_text_material_dark = 2130968592;
    public static final int abc_secondary_text_material_light = 2130968593;
    public static final int accent_material_dark = 2130968600;
    public static final int accent_material_light = 2130968601;
    public static final int background_floating_material_dark = 2130968602;
    public static final int background_floating_material_light = 2130968603;
    public static final int background_material_dark = 2130968604;
    public static final int background_material_light = 2130968605;
    public static final int blue_btn_bg_color = 2130968606;
    public static final int blue_btn_bg_pressed_color = 2130968607;
    public static final int bright_foreground_disabled_material_dark = 2130968608;
    public static final int bright_foreground_disabled_material_light = 2130968609;
    public static final int bright_foreground_inverse_material_dark = 2130968610;
    public static final int bright_foreground_inverse_material_light = 2130968611;
    public static final int bright_foreground_material_dark = 2130968612;
    public static final int bright_foreground_material_light = 2130968613;
    public static final int button_material_dark = 2130968621;
    public static final int button_material_light = 2130968622;
    public static final int button_text_color = 2130968624;
    public static final int custom_float_bg = 2130968641;
    public static final int dim_foreground_disabled_material_dark = 2130968642;
    public static final int dim_foreground_disabled_material_light = 2130968643;
    public static final int dim_foreground_material_dark = 2130968644;
    public static final int dim_foreground_material_light = 2130968645;
    public static final int error_stroke_color = 2130968648;
    public static final int float_transparent = 2130968649;
    public static final int gray_btn_bg_color = 2130968652;
    public static final int gray_btn_bg_pressed_color = 2130968653;
    public static final int highlighted_text_material_dark = 2130968654;
    public static final int highlighted_text_material_light = 2130968655;
    public static final int main_blue_color = 2130968656;
    public static final int main_blue_stroke_color = 2130968657;
    public static final int main_cyan_color = 2130968658;
    public static final int main_cyan_stroke_color = 2130968659;
    public static final int main_disabled_color = 2130968660;
    public static final int main_disabled_stroke_color = 2130968661;
    public static final int main_green_color = 2130968662;
    public static final int main_green_stroke_color = 2130968663;
    public static final int main_orange_color = 2130968664;
    public static final int main_orange_light_color = 2130968665;
    public static final int main_orange_light_stroke_color = 2130968666;
    public static final int main_orange_stroke_color = 2130968667;
    /**
     * The sort is by characters, not by number, which is why material_blue_grey_80 (2130968668)
     * comes before _800 (2130968669) and both come before _90 (2130968670).
     */
    public static final int material_blue_grey_80 = 2130968668;
    public static final int material_blue_grey_800 = 2130968669;
    public static final int material_blue_grey_90 = 2130968670;
    public static final int material_blue_grey_900 = 2130968671;
    public static final int material_blue_grey_95 = 2130968672;
    public static final int material_blue_grey_950 = 2130968673;
    public static final int material_deep_teal_20 = 2130968674;
    public static final int material_deep_teal_200 = 2130968675;
    public static final int material_deep_teal_50 = 2130968676;
    public static final int material_deep_teal_500 = 2130968677;
    /**
     * Names that pair a plain form with a _dark form also put the _dark id one higher:
     * message_color 2130968685 and message_color_dark 2130968686, and likewise
     * sweet_dialog_bg_color and title_color.
     */
    public static final int message_color = 2130968685;
    public static final int message_color_dark = 2130968686;
    public static final int primary_dark_material_dark = 2130968689;
    public static final int primary_dark_material_light = 2130968690;
    public static final int primary_material_dark = 2130968691;
    public static final int primary_material_light = 2130968692;
    public static final int primary_text_default_material_dark = 2130968693;
    public static final int primary_text_default_material_light = 2130968694;
    public static final int primary_text_disabled_material_dark = 2130968695;
    public static final int primary_text_disabled_material_light = 2130968696;
    public static final int red_btn_bg_color = 2130968697;
    public static final int red_btn_bg_pressed_color = 2130968698;
    public static final int ripple_material_dark = 2130968699;
    public static final int ripple_material_light = 2130968700;
    public static final int secondary_text_default_material_dark = 2130968701;
    public static final int secondary_text_default_material_light = 2130968702;
    public static final int secondary_text_disabled_material_dark = 2130968703;
    public static final int secondary_text_disabled_material_light = 2130968704;
    /**
     * This blank final static field must be assigned exactly once in a static initializer, which
     * the block below does, so it is not a compile-time constant and cannot be used as a case
     * label.
     */
    public static final int success_stroke_color;
    public static final int sweet_dialog_bg_color = 2130968706;
    public static final int sweet_dialog_bg_color_dark = 2130968707;
    public static final int switch_thumb_normal_material_dark = 2130968712;
    public static final int switch_thumb_normal_material_light = 2130968713;
    public static final int text_color = 2130968714;
    public static final int title_color = 2130968715;
    public static final int title_color_dark = 2130968716;
    public static final int trans_success_stroke_color = 2130968719;
    public static final int warning_stroke_color = 2130968720;

    static {
        // The value 2130968705 keeps the sorted sequence intact, sitting between
        // secondary_text_disabled_material_light (2130968704) and sweet_dialog_bg_color
        // (2130968706).
        success_stroke_color = 2130968705;
    }
}
