package com.talriza.hdwallfullbg4k;

public final class R {

    public static final class anim {
        public static int blink_animation = 2130771980;

        private anim() {
        }
    }

    public static final class attr {
        public static int gnt_template_type = 2130903608;
        public static int riv_border_color = 2130904065;
        public static int riv_border_width = 2130904066;
        public static int riv_corner_radius = 2130904067;
        public static int riv_corner_radius_bottom_left = 2130904068;
        public static int riv_corner_radius_bottom_right = 2130904069;
        public static int riv_corner_radius_top_left = 2130904070;
        public static int riv_corner_radius_top_right = 2130904071;
        public static int riv_mutate_background = 2130904072;
        public static int riv_oval = 2130904073;
        public static int riv_tile_mode = 2130904074;
        public static int riv_tile_mode_x = 2130904075;
        public static int riv_tile_mode_y = 2130904076;
        public static int zoomage_animateOnReset = 2130904393;
        public static int zoomage_autoCenter = 2130904394;
        public static int zoomage_autoResetMode = 2130904395;
        public static int zoomage_doubleTapToZoom = 2130904396;
        public static int zoomage_doubleTapToZoomScaleFactor = 2130904397;
        public static int zoomage_maxScale = 2130904398;
        public static int zoomage_minScale = 2130904399;
        public static int zoomage_restrictBounds = 2130904400;
        public static int zoomage_translatable = 2130904401;
        public static int zoomage_zoomable = 2130904402;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131034145;
        public static int colorAccent = 2131034162;
        public static int colorAppDark = 2131034163;
        public static int colorBlackTransparent = 2131034164;
        public static int colorBottomSheetTransparent = 2131034165;
        public static int colorButtonBg = 2131034166;
        public static int colorDialogBg = 2131034167;
        public static int colorDrawerDeSelect = 2131034168;
        public static int colorDrawerSelect = 2131034169;
        public static int colorPrimary = 2131034170;
        public static int colorPrimaryDark = 2131034171;
        public static int colorTitleBar = 2131034172;
        public static int fabBackGroundColor = 2131034228;
        public static int gnt_ad_green = 2131034231;
        public static int gnt_black = 2131034232;
        public static int gnt_blue = 2131034233;
        public static int gnt_gray = 2131034234;
        public static int gnt_green = 2131034235;
        public static int gnt_outline = 2131034236;
        public static int gnt_red = 2131034237;
        public static int gnt_test_background_color = 2131034238;
        public static int gnt_test_background_color_2 = 2131034239;
        public static int gnt_white = 2131034240;
        public static int grayTextColor = 2131034241;
        public static int ic_launcher_background = 2131034244;
        public static int semi_darker_grey = 2131034913;
        public static int white = 2131034922;

        private color() {
        }
    }

    public static final class dimen {
        public static int app_toolbar_elevation = 2131100389;
        public static int app_toolbar_height = 2131100390;
        public static int app_toolbar_title = 2131100391;
        public static int drawer_text_size = 2131100457;
        public static int gnt_ad_indicator_bar_height = 2131100463;
        public static int gnt_ad_indicator_bottom_margin = 2131100464;
        public static int gnt_ad_indicator_height = 2131100465;
        public static int gnt_ad_indicator_text_size = 2131100466;
        public static int gnt_ad_indicator_top_margin = 2131100467;
        public static int gnt_ad_indicator_width = 2131100468;
        public static int gnt_default_margin = 2131100469;
        public static int gnt_media_view_weight = 2131100470;
        public static int gnt_medium_cta_button_height = 2131100471;
        public static int gnt_medium_template_bottom_weight = 2131100472;
        public static int gnt_medium_template_top_weight = 2131100473;
        public static int gnt_no_margin = 2131100474;
        public static int gnt_no_size = 2131100475;
        public static int gnt_small_cta_button_height = 2131100476;
        public static int gnt_text_row_weight = 2131100477;
        public static int gnt_text_size_large = 2131100478;
        public static int gnt_text_size_small = 2131100479;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background_dialog_header = 2131165331;
        public static int bg_drawer_deselect = 2131165333;
        public static int bg_drawer_select = 2131165334;
        public static int button_bg = 2131165343;
        public static int coffee = 2131165344;
        public static int dialog_bg = 2131165369;
        public static int gnt_outline_shape = 2131165371;
        public static int gnt_rounded_corners_shape = 2131165372;
        public static int gredient_button = 2131165375;
        public static int ic_ads = 2131165376;
        public static int ic_ads_loaded = 2131165377;
        public static int ic_advertisement = 2131165378;
        public static int ic_android_logo = 2131165379;
        public static int ic_bell = 2131165381;
        public static int ic_close = 2131165384;
        public static int ic_cross_sign = 2131165385;
        public static int ic_empty_favourite_gray = 2131165386;
        public static int ic_eye = 2131165387;
        public static int ic_facebook = 2131165388;
        public static int ic_favourite_drawer = 2131165389;
        public static int ic_folder = 2131165390;
        public static int ic_heart = 2131165391;
        public static int ic_heart_red = 2131165392;
        public static int ic_home = 2131165393;
        public static int ic_instagram = 2131165394;
        public static int ic_left_arrow = 2131165396;
        public static int ic_menu_icon = 2131165400;
        public static int ic_messenger = 2131165401;
        public static int ic_padlock = 2131165406;
        public static int ic_place_holder = 2131165407;
        public static int ic_rate = 2131165408;
        public static int ic_refresh = 2131165409;
        public static int ic_refreshing = 2131165410;
        public static int ic_save = 2131165411;
        public static int ic_search_magnifier_interface_symbol = 2131165413;
        public static int ic_share = 2131165414;
        public static int ic_share_gredient = 2131165415;
        public static int ic_share_option = 2131165416;
        public static int ic_snapchat = 2131165417;
        public static int ic_telegram = 2131165418;
        public static int ic_w = 2131165419;
        public static int ic_warning = 2131165420;
        public static int ic_whatsapp = 2131165421;
        public static int splash_background = 2131165498;
        public static int transparant_toolbar_bg = 2131165502;

        private drawable() {
        }
    }

    public static final class id {
        public static int ALWAYS = 2131230721;
        public static int NEVER = 2131230727;
        public static int OVER = 2131230729;
        public static int UNDER = 2131230737;
        public static int ad_notification_view = 2131230795;
        public static int background = 2131230815;
        public static int body = 2131230822;
        public static int btnCancel = 2131230835;
        public static int btnRetry = 2131230836;
        public static int btnUpdate = 2131230837;
        public static int clamp = 2131230856;
        public static int content = 2131230867;
        public static int cta = 2131230875;
        public static int drawer_layout = 2131230910;
        public static int fabMenu = 2131230928;
        public static int fabMore = 2131230929;
        public static int fabSave = 2131230930;
        public static int fabSetAsWall = 2131230931;
        public static int fabShare = 2131230932;
        public static int fragment_holder = 2131230949;
        public static int headline = 2131230966;
        public static int icon = 2131230972;
        public static int ivAdsPopup = 2131230987;
        public static int ivBack = 2131230988;
        public static int ivCat = 2131230989;
        public static int ivClose = 2131230990;
        public static int ivDrawer = 2131230991;
        public static int ivFav = 2131230992;
        public static int ivFullImage = 2131230993;
        public static int ivRefresh = 2131230994;
        public static int ivRefreshSingle = 2131230995;
        public static int ivWallpaper = 2131230996;
        public static int ivWarning = 2131230997;
        public static int ll4kImage = 2131231011;
        public static int llAdsRemove = 2131231012;
        public static int llBanner = 2131231013;
        public static int llCatRow = 2131231014;
        public static int llCheckUpdate = 2131231015;
        public static int llCloseShareOption = 2131231016;
        public static int llEmptyList = 2131231017;
        public static int llFavourite = 2131231018;
        public static int llFullHDImage = 2131231019;
        public static int llHome = 2131231020;
        public static int llNotification = 2131231021;
        public static int llPrivacyPolicy = 2131231022;
        public static int llRateApp = 2131231023;
        public static int llShareApp = 2131231024;
        public static int llShareCommon = 2131231025;
        public static int llShareFacebook = 2131231026;
        public static int llShareFbMessenger = 2131231027;
        public static int llShareInstaStory = 2131231028;
        public static int llShareInstagram = 2131231029;
        public static int llShareSnapchat = 2131231030;
        public static int llShareTelegram = 2131231031;
        public static int llShareWhatsApp = 2131231032;
        public static int llWallpaperRow = 2131231033;
        public static int llytMain = 2131231034;
        public static int media_view = 2131231062;
        public static int middle = 2131231064;
        public static int mirror = 2131231066;
        public static int myGlowButton = 2131231098;
        public static int myNativTemplate = 2131231099;
        public static int native_ad_view = 2131231100;
        public static int primary = 2131231154;
        public static int rating_bar = 2131231158;
        public static int repeat = 2131231161;
        public static int row_two = 2131231170;
        public static int rvCategory = 2131231171;
        public static int rvFavList = 2131231172;
        public static int rvRandomWallpaper = 2131231173;
        public static int rvSingleCatWallpaperList = 2131231174;
        public static int rvWallpaperList = 2131231175;
        public static int secondary = 2131231196;
        public static int switchNotification = 2131231239;
        public static int tabs = 2131231241;
        public static int tvAppNameShort = 2131231287;
        public static int tvCancel = 2131231288;
        public static int tvCatName = 2131231289;
        public static int tvComingSoon = 2131231290;
        public static int tvDialogMessage = 2131231291;
        public static int tvEmptyHeader = 2131231292;
        public static int tvEmptyText = 2131231293;
        public static int tvOk = 2131231294;
        public static int tvPermissionText = 2131231295;
        public static int tvText = 2131231296;
        public static int tvTitle = 2131231297;
        public static int tvUpdateText = 2131231298;
        public static int tvVersion = 2131231299;
        public static int tvVersionName = 2131231300;
        public static int viewpager = 2131231313;
        public static int viewpager2 = 2131231314;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_full_wall_paper = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_single_category = 2131427358;
        public static int activity_single_wallpaper = 2131427359;
        public static int activity_splash = 2131427360;
        public static int activity_wall_paper_list = 2131427361;
        public static int app_bar_home = 2131427363;
        public static int custom_titlebar = 2131427367;
        public static int dialog_check_for_update = 2131427383;
        public static int dialog_close_popup = 2131427384;
        public static int dialog_custome_progressbar = 2131427385;
        public static int dialog_internrt_error = 2131427386;
        public static int dialog_permission_req = 2131427387;
        public static int fragment_category = 2131427389;
        public static int fragment_coming_soon = 2131427390;
        public static int fragment_download_option = 2131427391;
        public static int fragment_favourite = 2131427392;
        public static int fragment_home = 2131427393;
        public static int fragment_popular = 2131427394;
        public static int fragment_share_option = 2131427395;
        public static int gnt_medium_template_view = 2131427396;
        public static int gnt_small_template_view = 2131427397;
        public static int row_cat = 2131427464;
        public static int row_full_wallpaper_pager = 2131427465;
        public static int row_wallpaper = 2131427466;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int _4k_download_desc = 2131755008;
        public static int _4k_image = 2131755009;
        public static int adaptive_banner = 2131755037;
        public static int app_id_test = 2131755039;
        public static int app_name = 2131755040;
        public static int app_name_short = 2131755041;
        public static int app_open = 2131755042;
        public static int banner = 2131755044;
        public static int category = 2131755051;
        public static int check_for_update = 2131755055;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131755057;
        public static int default_web_client_id = 2131755077;
        public static int empty_list = 2131755078;
        public static int empty_list_text = 2131755079;
        public static int favourite = 2131755088;
        public static int firebase_database_url = 2131755090;
        public static int full_hd_image = 2131755091;
        public static int full_hd_image_desc = 2131755092;
        public static int gcm_defaultSenderId = 2131755093;
        public static int google_api_key = 2131755094;
        public static int google_app_id = 2131755095;
        public static int google_crash_reporting_api_key = 2131755096;
        public static int google_storage_bucket = 2131755097;
        public static int home = 2131755099;
        public static int interstitial = 2131755101;
        public static int interstitial_video = 2131755102;
        public static int native_advanced = 2131755204;
        public static int notification = 2131755208;
        public static int please_wait = 2131755224;
        public static int project_id = 2131755225;
        public static int remove_ads = 2131755226;
        public static int share_app = 2131755238;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int AppTheme_NoActionBar = 2131820556;
        public static int CustomBottomSheetDialogTheme = 2131820836;
        public static int CustomBottomSheetStyle = 2131820837;
        public static int MySwitch = 2131820858;
        public static int SplashTheme = 2131820952;

        private style() {
        }
    }

    public static final class styleable {
        public static int RoundedImageView_android_scaleType = 0;
        public static int RoundedImageView_riv_border_color = 1;
        public static int RoundedImageView_riv_border_width = 2;
        public static int RoundedImageView_riv_corner_radius = 3;
        public static int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static int RoundedImageView_riv_corner_radius_top_left = 6;
        public static int RoundedImageView_riv_corner_radius_top_right = 7;
        public static int RoundedImageView_riv_mutate_background = 8;
        public static int RoundedImageView_riv_oval = 9;
        public static int RoundedImageView_riv_tile_mode = 10;
        public static int RoundedImageView_riv_tile_mode_x = 11;
        public static int RoundedImageView_riv_tile_mode_y = 12;
        public static int TemplateView_gnt_template_type = 0;
        public static int ZoomageView_zoomage_animateOnReset = 0;
        public static int ZoomageView_zoomage_autoCenter = 1;
        public static int ZoomageView_zoomage_autoResetMode = 2;
        public static int ZoomageView_zoomage_doubleTapToZoom = 3;
        public static int ZoomageView_zoomage_doubleTapToZoomScaleFactor = 4;
        public static int ZoomageView_zoomage_maxScale = 5;
        public static int ZoomageView_zoomage_minScale = 6;
        public static int ZoomageView_zoomage_restrictBounds = 7;
        public static int ZoomageView_zoomage_translatable = 8;
        public static int ZoomageView_zoomage_zoomable = 9;
        public static int[] RoundedImageView = {16843037, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076};
        public static int[] TemplateView = {2130903608};
        public static int[] ZoomageView = {2130904393, 2130904394, 2130904395, 2130904396, 2130904397, 2130904398, 2130904399, 2130904400, 2130904401, 2130904402};

        private styleable() {
        }
    }

    public static final class xml {
        public static int filepaths = 2131951616;
        public static int network_security_config = 2131951620;

        private xml() {
        }
    }

    private R() {
    }
}
