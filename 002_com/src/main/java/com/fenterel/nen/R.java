package com.fenterel.nen;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int sds_flimsy_lies_normal = 2131165360;
        public static final int sds_flimsy_lies_pressed = 2131165361;
        public static final int sds_open_nfc_settings_normal = 2131165362;
        public static final int sds_open_nfc_settings_pressed = 2131165363;
        public static final int sds_simple_button_normal = 2131165364;
        public static final int sds_simple_button_pressed = 2131165365;
        public static final int sds_toast_whole_bg = 2131165366;
    }

    public static final class drawable {
        public static final int sds_enable_nfc_guide = 2130837907;
        public static final int sds_flimsy_lies_bg = 2130837908;
        public static final int sds_flimsy_lies_button_selector = 2130837909;
        public static final int sds_ic_failed = 2130837910;
        public static final int sds_ic_logo = 2130837911;
        public static final int sds_ic_success = 2130837912;
        public static final int sds_open_nfc_settings_selector = 2130837913;
        public static final int sds_simple_button_selector = 2130837914;
        public static final int sds_tips_card = 2130837915;
        public static final int sds_tips_phone = 2130837916;
        public static final int sds_tips_success = 2130837917;
    }

    public static final class id {
        public static final int button = 2131296950;
        public static final int charge = 2131296952;
        public static final int charge_success = 2131296959;
        public static final int close = 2131296430;
        public static final int content = 2131296465;
        public static final int custom_view = 2131296974;
        public static final int divider = 2131296519;
        public static final int divider_2 = 2131296963;
        public static final int failed_reason = 2131296962;
        public static final int help_center = 2131296954;
        public static final int ic_success = 2131296960;
        public static final int image = 2131296949;
        public static final int loading = 2131296967;
        public static final int loading_text = 2131296973;
        public static final int money = 2131296433;
        public static final int order_id = 2131296965;
        public static final int partner_name = 2131296964;
        public static final int pay_footer = 2131296968;
        public static final int pay_footer_logo = 2131296970;
        public static final int pay_footer_provider = 2131296969;
        public static final int pay_title = 2131296951;
        public static final int pay_title_text = 2131296971;
        public static final int payment_list = 2131296961;
        public static final int product_name = 2131296953;
        public static final int root = 2131296577;
        public static final int steps = 2131296948;
        public static final int sub_title = 2131296407;
        public static final int text = 2131296972;
        public static final int tips = 2131296334;
        public static final int tips_card = 2131296957;
        public static final int tips_phone = 2131296956;
        public static final int tips_success = 2131296955;
        public static final int tips_text = 2131296958;
        public static final int title = 2131296406;
        public static final int version_code = 2131296680;
        public static final int webview_container = 2131296966;
    }

    public static final class layout {
        public static final int sds_enable_nfc_guide = 2130903204;
        public static final int sds_fragment_pay = 2130903205;
        public static final int sds_fragment_pay_failed = 2130903206;
        public static final int sds_fragment_pay_success = 2130903207;
        public static final int sds_help_center = 2130903208;
        public static final int sds_inc_pay_footer = 2130903209;
        public static final int sds_inc_pay_title = 2130903210;
        public static final int sds_view_flimsy_lies = 2130903211;
    }

    public static final class anim {
        public static final int sds_guide_card = 2130968582;
    }

    public static final class style {
        public static final int sds_charge_success_result_list_key = 2131427408;
        public static final int sds_charge_success_result_list_layout = 2131427409;
        public static final int sds_charge_success_result_list_value = 2131427410;
        public static final int sds_flimsy_lies_button = 2131427411;
    }

    public static final class string {
        public static final int sds_check_result_no_activity = 2131362390;
        public static final int sds_check_result_no_nfc_module = 2131362391;
        public static final int sds_check_result_no_permission = 2131362392;
        public static final int sds_common_cancel = 2131362393;
        public static final int sds_common_close = 2131362394;
        public static final int sds_common_name = 2131362395;
        public static final int sds_common_ok = 2131362396;
        public static final int sds_common_slogan = 2131362397;
        public static final int sds_enable_nfc_guide_button = 2131362398;
        public static final int sds_enable_nfc_guide_steps = 2131362399;
        public static final int sds_enable_nfc_guide_sub_title = 2131362400;
        public static final int sds_enable_nfc_guide_title = 2131362401;
        public static final int sds_hisoka_local_check_failed = 2131362403;
        public static final int sds_hisoka_local_check_ok = 2131362404;
        public static final int sds_hisoka_local_checking = 2131362405;
        public static final int sds_no_nfc_dialog_message = 2131362406;
        public static final int sds_no_nfc_dialog_title = 2131362407;
        public static final int sds_pay_failed_look_for_help = 2131362409;
        public static final int sds_pay_failed_pay_result = 2131362410;
        public static final int sds_pay_failed_reason_default = 2131362411;
        public static final int sds_pay_failed_reason_prefix = 2131362412;
        public static final int sds_pay_help = 2131362413;
        public static final int sds_pay_paying_failed = 2131362414;
        public static final int sds_pay_paying_loading = 2131362415;
        public static final int sds_pay_paying_success = 2131362416;
        public static final int sds_pay_paying_tips = 2131362417;
        public static final int sds_pay_provider_end = 2131362418;
        public static final int sds_pay_provider_start = 2131362419;
        public static final int sds_pay_success_money = 2131362420;
        public static final int sds_pay_success_order_id = 2131362421;
        public static final int sds_pay_success_partner_name = 2131362422;
        public static final int sds_pay_success_pay_complete_time = 2131362423;
        public static final int sds_pay_success_pay_result = 2131362424;
        public static final int sds_pay_success_product_name = 2131362425;
        public static final int sds_pay_tips = 2131362426;
        public static final int sds_pay_title = 2131362427;
        public static final int sds_pay_unit = 2131362428;
    }
}
