package my.garvivia.app;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int app_modules_aichatdesigncomponent_view_asset_ai_background_bottom_gradient = 0x7f0800b4;

    public static int app_modules_aichatdesigncomponent_view_asset_ai_background_view_noise_filter = 0x7f0800b5;

    public static int app_modules_aichatdesigncomponent_view_asset_ai_sweep_gradient = 0x7f0800b6;

    public static int app_modules_card_view_asset_cardcomingsoon = 0x7f0800b7;

    public static int app_modules_card_view_asset_cardlimitededitioncomingsoon = 0x7f0800b8;

    public static int app_modules_card_view_asset_chromaticcard = 0x7f0800b9;

    public static int app_modules_card_view_asset_chromaticlimitedcard = 0x7f0800ba;

    public static int app_modules_card_view_asset_frozenoverlay = 0x7f0800bb;

    public static int app_modules_card_view_asset_mockverticalcard = 0x7f0800bc;

    public static int app_modules_card_view_asset_virtualcardoption = 0x7f0800bd;

    public static int app_modules_customer_views_assets_applicationresultpending = 0x7f0800be;

    public static int app_modules_customeronboarding_view_asset_aigradientblob = 0x7f0800bf;

    public static int app_modules_customeronboarding_view_asset_applicationresultsuccess = 0x7f0800c0;

    public static int app_modules_customeronboarding_view_asset_uspaiassistant = 0x7f0800c1;

    public static int app_modules_customeronboarding_view_asset_uspfastbanking = 0x7f0800c2;

    public static int app_modules_customeronboarding_view_asset_uspinterestrate = 0x7f0800c3;

    public static int app_modules_customeronboarding_view_asset_uspsecurity = 0x7f0800c4;

    public static int app_modules_deposit_view_asset_accountlock = 0x7f0800c5;

    public static int app_modules_depositaccount_view_asset_depositfunds = 0x7f0800c6;

    public static int app_modules_depositaccount_view_asset_money = 0x7f0800c7;

    public static int app_modules_depositactivation_view_asset_duit_now_online_banking_wallets = 0x7f0800c8;

    public static int app_modules_payment_view_asset_paymentaimarketingbanneroutline = 0x7f0800c9;

    public static int app_modules_physicalcardonboarding_view_asset_cardhorizontal = 0x7f0800ca;

    public static int app_modules_physicalcardonboarding_view_asset_envelopback = 0x7f0800cb;

    public static int app_modules_physicalcardonboarding_view_asset_envelopfold = 0x7f0800cc;

    public static int app_modules_physicalcardonboarding_view_asset_envelopfront = 0x7f0800cd;

    public static int app_modules_physicalcardonboarding_view_asset_envelopseal = 0x7f0800ce;

    public static int app_modules_physicalcardonboarding_view_asset_physicalcardoption = 0x7f0800cf;

    public static int app_modules_physicalcardonboarding_view_asset_smallphysicalcard = 0x7f0800d0;

    public static int app_modules_receipt_views_assets_appstoreblack = 0x7f0800d1;

    public static int app_modules_receipt_views_assets_googleplayblack = 0x7f0800d2;

    public static int app_modules_receipt_views_assets_headergradientbg = 0x7f0800d3;

    public static int app_modules_reward_view_asset_shopeetestlogo = 0x7f0800d4;

    public static int app_modules_reward_view_asset_shopeetestthumbnail = 0x7f0800d5;

    public static int app_modules_reward_view_asset_yestestlogo = 0x7f0800d6;

    public static int app_modules_reward_view_asset_yestestthumbnail = 0x7f0800d7;

    public static int app_modules_rewardcampaign_view_asset_rewardcampaignactivationbonusbackground = 0x7f0800d8;

    public static int app_modules_rewardcampaign_view_asset_rewardcampaignactivationbonusitem1a = 0x7f0800d9;

    public static int app_modules_rewardcampaign_view_asset_rewardcampaignactivationbonusitem1b = 0x7f0800da;

    public static int app_modules_rewardcampaign_view_asset_rewardcampaignactivationbonusitem2 = 0x7f0800db;

    public static int app_modules_rewardcampaign_view_asset_rewardcampaigninvitecodeherobackground = 0x7f0800dc;

    public static int app_modules_rewardcampaign_view_asset_rewardcampaigninvitecodeheroprop = 0x7f0800dd;

    public static int app_modules_rewardcampaign_view_asset_rewardinvitecodesharebackground = 0x7f0800de;

    public static int app_modules_virtualcardonboarding_view_asset_chromaticlimitedvideoplaceholder = 0x7f0800df;

    public static int app_modules_virtualcardonboarding_view_asset_chromaticvideoplaceholder = 0x7f0800e0;

    public static int app_modules_virtualcardonboarding_view_asset_mockcardbluefront = 0x7f0800e1;

    public static int app_modules_virtualcardonboarding_view_asset_storyacceptedeverywhere = 0x7f0800e2;

    public static int app_modules_virtualcardonboarding_view_asset_storyfeefreewithdrawals = 0x7f0800e3;

    public static int app_modules_virtualcardonboarding_view_asset_storyfreecard = 0x7f0800e4;

    public static int app_modules_virtualcardonboarding_view_asset_storyonecard = 0x7f0800e5;

    public static int app_modules_virtualcardonboarding_view_asset_storyzerofxfees = 0x7f0800e6;

    public static int app_modules_virtualcardonboarding_view_asset_uspstory = 0x7f0800e7;

    public static int app_platform_app_views_assets_rytbanklogo = 0x7f0800e8;

    public static int app_platform_commonassets_assets_alertclock = 0x7f0800e9;

    public static int app_platform_commonassets_assets_alertcross = 0x7f0800ea;

    public static int app_platform_commonassets_assets_alertexclaim = 0x7f0800eb;

    public static int app_platform_commonassets_assets_alerttick = 0x7f0800ec;

    public static int app_platform_commonassets_assets_duitnow = 0x7f0800ed;

    public static int app_platform_commonassets_assets_duitnowicon = 0x7f0800ee;

    public static int app_platform_commonassets_assets_transfertick = 0x7f0800ef;

    public static int bootsplash_logo = 0x7f0800fb;

    public static int ic_launcher_background = 0x7f0801a1;

    public static int node_modules_reactnativeuidatepicker_src_assets_images_arrow_left = 0x7f080242;

    public static int node_modules_reactnativeuidatepicker_src_assets_images_arrow_right = 0x7f080243;

    public static int node_modules_reactnavigation_elements_src_assets_backicon = 0x7f080244;

    public static int node_modules_reactnavigation_elements_src_assets_backiconmask = 0x7f080245;

    public static int node_modules_rnemojikeyboard_src_assets_funnel_funnel = 0x7f080246;

    public static int node_modules_rnemojikeyboard_src_assets_icons_backspace = 0x7f080247;

    public static int node_modules_rnemojikeyboard_src_assets_icons_ban = 0x7f080248;

    public static int node_modules_rnemojikeyboard_src_assets_icons_clock = 0x7f080249;

    public static int node_modules_rnemojikeyboard_src_assets_icons_close = 0x7f08024a;

    public static int node_modules_rnemojikeyboard_src_assets_icons_flag = 0x7f08024b;

    public static int node_modules_rnemojikeyboard_src_assets_icons_football = 0x7f08024c;

    public static int node_modules_rnemojikeyboard_src_assets_icons_lightbulb = 0x7f08024d;

    public static int node_modules_rnemojikeyboard_src_assets_icons_pizza = 0x7f08024e;

    public static int node_modules_rnemojikeyboard_src_assets_icons_plane = 0x7f08024f;

    public static int node_modules_rnemojikeyboard_src_assets_icons_questionmark = 0x7f080250;

    public static int node_modules_rnemojikeyboard_src_assets_icons_search = 0x7f080251;

    public static int node_modules_rnemojikeyboard_src_assets_icons_smile = 0x7f080252;

    public static int node_modules_rnemojikeyboard_src_assets_icons_trees = 0x7f080253;

    public static int node_modules_rnemojikeyboard_src_assets_icons_users = 0x7f080254;

    public static int notification_small_icon = 0x7f08025e;

    public static int rn_edit_text_material = 0x7f080269;

    public static int splashscreen_logo = 0x7f08026d;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f14000e;

    public static int BootTheme = 0x7f140125;

    public static int DatePickerDialogTheme = 0x7f14012d;

    public static int ResetEditText = 0x7f140181;

    public static int Theme_App_SplashScreen = 0x7f140255;

    public static int VIDALivenessTheme = 0x7f140358;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f130024;

    public static int blob_provider_authority = 0x7f13002b;

    public static int expo_runtime_version = 0x7f1300e1;

    public static int expo_system_ui_user_interface_style = 0x7f1300e2;

    public static int gcm_defaultSenderId = 0x7f1300f5;

    public static int google_api_key = 0x7f1300f9;

    public static int google_app_id = 0x7f1300fa;

    public static int google_crash_reporting_api_key = 0x7f1300fb;

    public static int google_storage_bucket = 0x7f1300fc;

    public static int project_id = 0x7f1301ce;

    public static int vida_camera_screen_instructions_text__multiple_face_detected = 0x7f13020c;

    public static int vida_camera_screen_instructions_text_eye_closed = 0x7f13020d;

    public static int vida_camera_screen_instructions_text_eye_occlude = 0x7f13020e;

    public static int vida_camera_screen_instructions_text_face_detected = 0x7f13020f;

    public static int vida_camera_screen_instructions_text_face_not_straight = 0x7f130210;

    public static int vida_camera_screen_instructions_text_face_out_of_bound = 0x7f130211;

    public static int vida_camera_screen_instructions_text_face_too_far = 0x7f130213;

    public static int vida_camera_screen_instructions_text_frame_your_face_out_of_box = 0x7f130214;

    public static int vida_camera_screen_instructions_text_image_too_dark = 0x7f130215;

    public static int vida_camera_screen_instructions_text_left_eye_closed = 0x7f130216;

    public static int vida_camera_screen_instructions_text_no_face = 0x7f130217;

    public static int vida_camera_screen_instructions_text_right_eye_closed = 0x7f130218;

    public static int vida_copied_to_clipboard = 0x7f13021f;

    public static int vida_general_network_error = 0x7f13022b;

    public static int vida_general_network_error_timeout = 0x7f13022c;

    public static int vida_permission_screen_description_text = 0x7f13023d;

    public static int vida_permission_screen_primary_cta_text = 0x7f13023e;

    public static int vida_permission_screen_secondary_cta_text = 0x7f13023f;

    public static int vida_permission_screen_title_text = 0x7f130240;

    public static int vida_review_screen_backend_error_message = 0x7f130241;

    public static int vida_review_screen_backend_error_message_1041 = 0x7f130242;

    public static int vida_review_screen_backend_error_message_1051 = 0x7f130243;

    public static int vida_review_screen_backend_error_message_1052 = 0x7f130244;

    public static int vida_review_screen_backend_error_message_1053 = 0x7f130245;

    public static int vida_review_screen_backend_error_message_1054 = 0x7f130246;

    public static int vida_review_screen_backend_error_message_1055 = 0x7f130247;

    public static int vida_review_screen_backend_error_message_1058 = 0x7f130248;

    public static int vida_review_screen_backend_error_message_1059 = 0x7f130249;

    public static int vida_review_screen_backend_error_message_1060 = 0x7f13024a;

    public static int vida_review_screen_backend_error_message_1062 = 0x7f13024b;

    public static int vida_review_screen_backend_error_message_1063 = 0x7f13024c;

    public static int vida_review_screen_backend_error_message_1064 = 0x7f13024d;

    public static int vida_review_screen_backend_error_message_1065 = 0x7f13024e;

    public static int vida_review_screen_backend_error_message_1066 = 0x7f13024f;

    public static int vida_review_screen_cta_text_retake = 0x7f130250;

    public static int vida_review_screen_cta_text_submit = 0x7f130251;

    public static int vida_review_screen_cta_text_try_again = 0x7f130252;

    public static int vida_review_screen_cta_text_try_later = 0x7f130253;

    public static int vida_review_screen_instruction_text = 0x7f130256;

    public static int vida_review_screen_title_text = 0x7f130257;

    public static int vida_sdk_general_error = 0x7f130258;

    public static int vida_tutorial_screen_instruction_text = 0x7f130261;

    public static int vida_tutorial_screen_primary_cta_text = 0x7f130262;

    public static int vida_tutorial_screen_title_text = 0x7f130263;

    public static int vida_tutorial_screen_transaction_id_text = 0x7f130264;

    public static int vida_tutorial_screen_warning_text = 0x7f130265;

    public static int vida_tutorial_screen_wearing_glass_text = 0x7f130266;

    public static int vida_tutorial_screen_wearing_hat_text = 0x7f130267;

    public static int vida_tutorial_screen_wearing_mask_text = 0x7f130268;

    public static int vida_tutorial_screen_wearing_scarf_text = 0x7f130269;
  }

  public static final class xml {
    private xml() {}

    public static int locales_config = 0x7f16000c;

    public static int merged_data_extraction_rules = 0x7f16000d;

    public static int merged_full_backup_content = 0x7f16000e;
  }

  public static final class raw {
    private raw() {}

    public static int app_modules_customeronboarding_view_asset_customeronboardingverificationfacialintroscreen = 0x7f120000;

    public static int app_modules_virtualcardonboarding_view_asset_chromatic = 0x7f120001;

    public static int app_modules_virtualcardonboarding_view_asset_chromaticlimited = 0x7f120002;

    public static int ryt_chime = 0x7f120007;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f100000;

    public static int ic_launcher_background = 0x7f100001;

    public static int ic_launcher_foreground = 0x7f100002;

    public static int ic_launcher_monochrome = 0x7f100003;

    public static int ic_launcher_round = 0x7f100004;
  }

  public static final class color {
    private color() {}

    public static int bootsplash_background = 0x7f06002f;

    public static int colorPrimary = 0x7f06004a;

    public static int datePicker_colorAccent = 0x7f06006e;

    public static int datePicker_colorControlActivated = 0x7f06006f;

    public static int datePicker_colorControlHighlight = 0x7f060070;

    public static int datePicker_textColor = 0x7f060071;

    public static int datePicker_textColorPrimary = 0x7f060072;

    public static int datePicker_textColorPrimaryInverse = 0x7f060073;

    public static int datePicker_textColorSecondary = 0x7f060074;

    public static int datePicker_textColorSecondaryInverse = 0x7f060075;

    public static int iconBackground = 0x7f0600d3;

    public static int notification_icon_color = 0x7f060395;

    public static int splashscreen_background = 0x7f0603ca;

    public static int vidaCameraScreenAnimationStrokeColor = 0x7f0603e7;

    public static int vidaPrimaryCTABackgroundColor = 0x7f0603e8;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0045;
  }
}
