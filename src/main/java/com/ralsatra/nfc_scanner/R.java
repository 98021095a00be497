package com.ralsatra.nfc_scanner;

/**
 * 注意：该类是自动生成的，并将使用资源中的内容进行更新。不要修改或尝试编辑此文件.
 */

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int back_blue = 0x7f06001e;

    public static int blue = 0x7f06002b;

    public static int blue_dark = 0x7f06002e;

    public static int colorAccent = 0x7f060049;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f14003e;

    public static int nfc_check_helper_dialog_accept = 0x7f1402fe;

    public static int nfc_check_helper_dialog_message_not_enable = 0x7f1402ff;

    public static int nfc_check_helper_dialog_message_not_exit = 0x7f140300;

    public static int nfc_choice_valid_message_not_expected_tag = 0x7f140301;

    public static int nfc_choice_valid_read_fail = 0x7f140302;

    public static int nfc_choice_valid_read_success = 0x7f140303;

    public static int nfc_choice_valid_write_fail = 0x7f140304;

    public static int nfc_choice_valid_write_success = 0x7f140305;

    public static int nfc_choice_valid_write_success_lock = 0x7f140306;

    public static int nfc_choice_valid_write_success_lock_fail = 0x7f140307;

    public static int nfc_choice_valid_write_success_write_lock_fail = 0x7f140308;

    public static int nfc_choice_view_message_default_read = 0x7f140309;

    public static int nfc_choice_view_message_default_write = 0x7f14030a;

    public static int nfc_choice_view_message_default_write_lock = 0x7f14030b;

    public static int nfc_multi_read_button_text_complete = 0x7f14030c;

    public static int nfc_multi_read_button_text_delete = 0x7f14030d;

    public static int nfc_multi_read_delete = 0x7f14030e;

    public static int nfc_multi_read_scanned = 0x7f140310;

    public static int nfc_mutli_read_info = 0x7f140311;

    public static int nfc_utils_message_conver_data_failed = 0x7f140312;

    public static int nfc_utils_message_device_not_support_nfc = 0x7f140313;

    public static int nfc_utils_message_empty_data = 0x7f140314;

    public static int nfc_utils_message_empty_text_in_tag = 0x7f140315;

    public static int nfc_utils_message_nfc_disabled = 0x7f140316;

    public static int nfc_utils_message_parse_failed = 0x7f140317;

    public static int nfc_utils_message_something_went_wrong = 0x7f140318;

    public static int nfc_utils_message_write_fail_not_writable = 0x7f140319;

    public static int scanner_choice_view_default_text = 0x7f1403b1;
  }

  public static final class style {
    private style() {}

    public static int DialogFragmentTheme = 0x7f15013e;

    public static int DialogTheme = 0x7f150145;
  }
}
