package com.chuckerteam.chucker;

public final class R {
  private R() {
  }

  public static final class color {
    public static int chucker_background_span_color = 0x7f060056;

    public static int chucker_chessboard_even_square_dark = 0x7f060057;

    public static int chucker_chessboard_even_square_light = 0x7f060058;

    public static int chucker_chessboard_odd_square_dark = 0x7f060059;

    public static int chucker_chessboard_odd_square_light = 0x7f06005a;

    public static int chucker_color_background = 0x7f06005b;

    public static int chucker_color_error = 0x7f06005c;

    public static int chucker_color_on_background = 0x7f06005d;

    public static int chucker_color_on_error = 0x7f06005e;

    public static int chucker_color_on_primary = 0x7f06005f;

    public static int chucker_color_on_secondary = 0x7f060060;

    public static int chucker_color_on_surface = 0x7f060061;

    public static int chucker_color_primary = 0x7f060062;

    public static int chucker_color_primary_variant = 0x7f060063;

    public static int chucker_color_secondary = 0x7f060064;

    public static int chucker_color_surface = 0x7f060065;

    public static int chucker_copy_icon_color = 0x7f060066;

    public static int chucker_fab_background_colour = 0x7f060067;

    public static int chucker_foreground_span_color = 0x7f060068;

    public static int chucker_ic_launcher_background = 0x7f060069;

    public static int chucker_json_boolean_color = 0x7f06006a;

    public static int chucker_json_digit_and_null_value_color = 0x7f06006b;

    public static int chucker_json_elements_color = 0x7f06006c;

    public static int chucker_json_key_color = 0x7f06006d;

    public static int chucker_json_value_color = 0x7f06006e;

    public static int chucker_status_300 = 0x7f06006f;

    public static int chucker_status_400 = 0x7f060070;

    public static int chucker_status_500 = 0x7f060071;

    public static int chucker_status_default = 0x7f060072;

    public static int chucker_status_error = 0x7f060073;

    public static int chucker_status_requested = 0x7f060074;

    private color() {
    }
  }

  public static final class dimen {
    public static int chucker_base_grid = 0x7f070055;

    public static int chucker_doub_grid = 0x7f070056;

    public static int chucker_half_grid = 0x7f070057;

    public static int chucker_item_size = 0x7f070058;

    public static int chucker_octa_grid = 0x7f070059;

    public static int chucker_quad_grid = 0x7f07005a;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int chucker_empty_payload = 0x7f0800d4;

    public static int chucker_ic_arrow_down = 0x7f0800d5;

    public static int chucker_ic_copy = 0x7f0800d6;

    public static int chucker_ic_decoded_url_white = 0x7f0800d7;

    public static int chucker_ic_delete_white = 0x7f0800d8;

    public static int chucker_ic_encoded_url_white = 0x7f0800d9;

    public static int chucker_ic_graphql = 0x7f0800da;

    public static int chucker_ic_http = 0x7f0800db;

    public static int chucker_ic_https = 0x7f0800dc;

    public static int chucker_ic_launcher_foreground = 0x7f0800dd;

    public static int chucker_ic_save_white = 0x7f0800de;

    public static int chucker_ic_search_white = 0x7f0800df;

    public static int chucker_ic_share_white = 0x7f0800e0;

    public static int chucker_ic_transaction_notification = 0x7f0800e1;

    private drawable() {
    }
  }

  public static final class id {
    public static int appBarLayout = 0x7f0a007d;

    public static int barrierRequestSize = 0x7f0a0093;

    public static int barrierRequestTime = 0x7f0a0094;

    public static int barrierResponseSize = 0x7f0a0095;

    public static int barrierResponseTime = 0x7f0a0096;

    public static int binaryData = 0x7f0a00a2;

    public static int bodyLine = 0x7f0a00a9;

    public static int cipherSuite = 0x7f0a00f9;

    public static int cipherSuiteGroup = 0x7f0a00fa;

    public static int cipherSuiteValue = 0x7f0a00fb;

    public static int clear = 0x7f0a0100;

    public static int code = 0x7f0a010c;

    public static int duration = 0x7f0a016a;

    public static int emptyPayloadImage = 0x7f0a0177;

    public static int emptyPayloadTextView = 0x7f0a0178;

    public static int emptyStateGroup = 0x7f0a0179;

    public static int encode_url = 0x7f0a017d;

    public static int export = 0x7f0a019d;

    public static int graphqlIcon = 0x7f0a01d7;

    public static int graphqlPath = 0x7f0a01d8;

    public static int guideline = 0x7f0a01e2;

    public static int host = 0x7f0a01f6;

    public static int loadingProgress = 0x7f0a0290;

    public static int method = 0x7f0a02c0;

    public static int overviewGuideline = 0x7f0a0332;

    public static int path = 0x7f0a033d;

    public static int payloadRecyclerView = 0x7f0a033f;

    public static int protocol = 0x7f0a0350;

    public static int requestSize = 0x7f0a0361;

    public static int requestSizeLabel = 0x7f0a0362;

    public static int requestTime = 0x7f0a0363;

    public static int requestTimeLabel = 0x7f0a0364;

    public static int response = 0x7f0a0366;

    public static int responseCopy = 0x7f0a0367;

    public static int responseHeaders = 0x7f0a0368;

    public static int responseSize = 0x7f0a0369;

    public static int responseSizeLabel = 0x7f0a036a;

    public static int responseTime = 0x7f0a036b;

    public static int responseTimeLabel = 0x7f0a036c;

    public static int rootSearchSummary = 0x7f0a0379;

    public static int save_body = 0x7f0a0387;

    public static int save_group = 0x7f0a0389;

    public static int save_har = 0x7f0a038a;

    public static int save_text = 0x7f0a038d;

    public static int search = 0x7f0a0399;

    public static int searchNavButton = 0x7f0a039a;

    public static int searchNavButtonUp = 0x7f0a039b;

    public static int searchSummary = 0x7f0a039c;

    public static int share_curl = 0x7f0a03bc;

    public static int share_file = 0x7f0a03bd;

    public static int share_group = 0x7f0a03bf;

    public static int share_har = 0x7f0a03c0;

    public static int share_text = 0x7f0a03c2;

    public static int size = 0x7f0a03d3;

    public static int ssl = 0x7f0a03ee;

    public static int sslGroup = 0x7f0a03ef;

    public static int sslValue = 0x7f0a03f0;

    public static int status = 0x7f0a03fe;

    public static int tabLayout = 0x7f0a0416;

    public static int timeStart = 0x7f0a044b;

    public static int tlsGroup = 0x7f0a0452;

    public static int tlsVersion = 0x7f0a0453;

    public static int tlsVersionValue = 0x7f0a0454;

    public static int toolbar = 0x7f0a0457;

    public static int toolbarTitle = 0x7f0a0458;

    public static int totalSize = 0x7f0a045d;

    public static int transactionsRecyclerView = 0x7f0a0461;

    public static int tutorialDescription = 0x7f0a046f;

    public static int tutorialGroup = 0x7f0a0470;

    public static int tutorialLink = 0x7f0a0471;

    public static int tutorialTitle = 0x7f0a0472;

    public static int url = 0x7f0a0528;

    public static int viewPager = 0x7f0a0548;

    private id() {
    }
  }

  public static final class layout {
    public static int chucker_activity_main = 0x7f0d003c;

    public static int chucker_activity_transaction = 0x7f0d003d;

    public static int chucker_fragment_transaction_overview = 0x7f0d003e;

    public static int chucker_fragment_transaction_payload = 0x7f0d003f;

    public static int chucker_list_item_transaction = 0x7f0d0040;

    public static int chucker_transaction_item_body_line = 0x7f0d0041;

    public static int chucker_transaction_item_copy = 0x7f0d0042;

    public static int chucker_transaction_item_headers = 0x7f0d0043;

    public static int chucker_transaction_item_image = 0x7f0d0044;

    private layout() {
    }
  }

  public static final class menu {
    public static int chucker_transaction = 0x7f0f0001;

    public static int chucker_transactions_list = 0x7f0f0002;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int chucker_ic_launcher = 0x7f100000;

    private mipmap() {
    }
  }

  public static final class string {
    public static int chucker_binary_data = 0x7f14003c;

    public static int chucker_body_content_truncated = 0x7f14003d;

    public static int chucker_body_empty = 0x7f14003e;

    public static int chucker_body_omitted = 0x7f14003f;

    public static int chucker_cancel = 0x7f140040;

    public static int chucker_change = 0x7f140041;

    public static int chucker_check_readme = 0x7f140042;

    public static int chucker_clear = 0x7f140043;

    public static int chucker_clear_http_confirmation = 0x7f140044;

    public static int chucker_copy_response = 0x7f140045;

    public static int chucker_duration = 0x7f140046;

    public static int chucker_encode_url = 0x7f140047;

    public static int chucker_export = 0x7f140048;

    public static int chucker_export_empty_text = 0x7f140049;

    public static int chucker_export_har_http_confirmation = 0x7f14004a;

    public static int chucker_export_no_file = 0x7f14004b;

    public static int chucker_export_postfix = 0x7f14004c;

    public static int chucker_export_prefix = 0x7f14004d;

    public static int chucker_export_separator = 0x7f14004e;

    public static int chucker_export_text_http_confirmation = 0x7f14004f;

    public static int chucker_file_not_saved = 0x7f140050;

    public static int chucker_file_not_saved_body_is_empty = 0x7f140051;

    public static int chucker_file_saved = 0x7f140052;

    public static int chucker_graphql_operation_is_empty = 0x7f140053;

    public static int chucker_http_notification_title = 0x7f140054;

    public static int chucker_method = 0x7f140055;

    public static int chucker_name = 0x7f140056;

    public static int chucker_network_notification_category = 0x7f140057;

    public static int chucker_network_tutorial = 0x7f140058;

    public static int chucker_no = 0x7f140059;

    public static int chucker_notifications_permission_not_granted = 0x7f14005a;

    public static int chucker_overview = 0x7f14005b;

    public static int chucker_protocol = 0x7f14005c;

    public static int chucker_request = 0x7f14005d;

    public static int chucker_request_copied = 0x7f14005e;

    public static int chucker_request_is_empty = 0x7f14005f;

    public static int chucker_request_not_ready = 0x7f140060;

    public static int chucker_request_size = 0x7f140061;

    public static int chucker_request_time = 0x7f140062;

    public static int chucker_response = 0x7f140063;

    public static int chucker_response_copied = 0x7f140064;

    public static int chucker_response_is_empty = 0x7f140065;

    public static int chucker_response_size = 0x7f140066;

    public static int chucker_response_time = 0x7f140067;

    public static int chucker_save = 0x7f140068;

    public static int chucker_save_as_har = 0x7f140069;

    public static int chucker_save_as_text = 0x7f14006a;

    public static int chucker_save_body = 0x7f14006b;

    public static int chucker_save_empty_text = 0x7f14006c;

    public static int chucker_save_failed_to_open_document = 0x7f14006d;

    public static int chucker_save_har_http_confirmation = 0x7f14006e;

    public static int chucker_save_text_http_confirmation = 0x7f14006f;

    public static int chucker_scroll_buttons_for_search = 0x7f140070;

    public static int chucker_search = 0x7f140071;

    public static int chucker_search_results_title = 0x7f140072;

    public static int chucker_setup = 0x7f140073;

    public static int chucker_share = 0x7f140074;

    public static int chucker_share_all_transactions_subject = 0x7f140075;

    public static int chucker_share_all_transactions_title = 0x7f140076;

    public static int chucker_share_as_curl = 0x7f140077;

    public static int chucker_share_as_file = 0x7f140078;

    public static int chucker_share_as_har = 0x7f140079;

    public static int chucker_share_as_text = 0x7f14007a;

    public static int chucker_share_transaction_subject = 0x7f14007b;

    public static int chucker_share_transaction_title = 0x7f14007c;

    public static int chucker_shortcut_label = 0x7f14007d;

    public static int chucker_ssl = 0x7f14007e;

    public static int chucker_status = 0x7f14007f;

    public static int chucker_tls_cipher_suite = 0x7f140080;

    public static int chucker_tls_version = 0x7f140081;

    public static int chucker_total_size = 0x7f140082;

    public static int chucker_url = 0x7f140083;

    public static int chucker_version = 0x7f140084;

    public static int chucker_yes = 0x7f140085;

    private string() {
    }
  }

  public static final class style {
    public static int Chucker_BaseTheme = 0x7f150129;

    public static int Chucker_TextAppearance_Body = 0x7f15012a;

    public static int Chucker_TextAppearance_Label = 0x7f15012b;

    public static int Chucker_TextAppearance_ListItem = 0x7f15012c;

    public static int Chucker_TextAppearance_Title = 0x7f15012d;

    public static int Chucker_TextAppearance_Value = 0x7f15012e;

    public static int Chucker_Theme = 0x7f15012f;

    private style() {
    }
  }

  public static final class xml {
    public static int chucker_provider_paths = 0x7f170001;

    private xml() {
    }
  }
}
