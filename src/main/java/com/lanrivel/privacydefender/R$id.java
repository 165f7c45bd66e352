/*
 * Holds 1243 named int constants with values from 0x7f0a0000 to 0x7f0a04da, one per field, and no
 * logic, mutable state or methods. Fields are listed so that names and values rise together, one
 * step per field, with names ordered by character code. The position of a name in the list
 * therefore predicts its value. Each field is static final with a constant initializer, so Java
 * treats it as a constant expression. A class that uses one keeps its own copy of the number from
 * when that class was compiled, so a changed value here reaches a caller only after the caller is
 * recompiled.
 */
package com.lanrivel.privacydefender;

/**
 * Declared final with only a private constructor, so the type cannot be subclassed, and all access
 * goes through the static fields. The low 16 bits of each value equal the field's zero-based
 * position in the list. For example, TvLastTime is 0x7f0a001f, and 0x001f is 31, so it is the
 * thirty-second field. Because the values step by one from 0x7f0a0000 to 0x7f0a04da, no two fields
 * share a value. Any of them can therefore appear together as case labels in one switch without a
 * duplicate-label error.
 */
public final class R$id {
  /**
   * This is the first and smallest value, 0x7f0a0000, which is 2131361792 in decimal. Its top byte
   * 0x7f is below 0x80, so the sign bit is clear; this and each later value in the list is a
   * positive int. Capitalised names come first because the ordering follows character codes, in
   * which 'A' to 'Z' (65 to 90) sit below 'a' to 'z' (97 to 122).
   */
  public static final int ALT = 0x7f0a0000;

  public static final int AdultBlockingMain = 0x7f0a0001;

  public static final int ApplockMain = 0x7f0a0002;

  /**
   * Case decides order before later letters do. BOTTOM_END (3) and BOTTOM_START (4) sort ahead of
   * Bottom3Buttons (5) because their second character 'O' is 79 while 'o' is 111. Between the two
   * underscore names, 'E' (69) is below 'S' (83).
   */
  public static final int BOTTOM_END = 0x7f0a0003;

  public static final int BOTTOM_START = 0x7f0a0004;

  public static final int Bottom3Buttons = 0x7f0a0005;

  /**
   * CTRL (6) sorts ahead of CameraBlock (7) and Camera_logs (8) because its second letter 'T' (84)
   * is below 'a' (97). All-capital names are therefore not grouped apart: they interleave with
   * mixed-case names by the first character that differs. CameraBlock precedes Camera_logs because
   * 'B' (66) is below '_' (95).
   */
  public static final int CTRL = 0x7f0a0006;

  public static final int CameraBlock = 0x7f0a0007;

  public static final int Camera_logs = 0x7f0a0008;

  public static final int FUNCTION = 0x7f0a0009;

  public static final int Files_Detected_count = 0x7f0a000a;

  public static final int Files_Detected_layout = 0x7f0a000b;

  public static final int Files_Scanned_count = 0x7f0a000c;

  public static final int Files_Scanned_layout = 0x7f0a000d;

  public static final int GpsBlock = 0x7f0a000e;

  public static final int Gps_logs = 0x7f0a000f;

  /**
   * Language_text is 0x7f0a0010, position 16. It is a separate field from languageBox,
   * language_title and the other lower-case names near 0x7f0a024a. Java identifiers are
   * case-sensitive, so a reference must match the capital L exactly to get this value.
   */
  public static final int Language_text = 0x7f0a0010;

  public static final int META = 0x7f0a0011;

  public static final int MaliciousAppsOne = 0x7f0a0012;

  public static final int MaliciousAppsTwo = 0x7f0a0013;

  public static final int NO_DEBUG = 0x7f0a0014;

  public static final int SHIFT = 0x7f0a0015;

  public static final int SHOW_ALL = 0x7f0a0016;

  public static final int SHOW_PATH = 0x7f0a0017;

  public static final int SHOW_PROGRESS = 0x7f0a0018;

  public static final int SYM = 0x7f0a0019;

  public static final int TOP_END = 0x7f0a001a;

  public static final int TOP_START = 0x7f0a001b;

  public static final int Top3Buttons = 0x7f0a001c;

  public static final int Total_Files_Detected_layout = 0x7f0a001d;

  public static final int Total_Files_Scanned_layout = 0x7f0a001e;

  /**
   * TvLastTime is the last of the 32 names that start with a capital, with low half 0x001f (31).
   * The next field, above, opens the lower-case run at 0x7f0a0020. Keeping names and values rising
   * together means any field placed inside this first block shifts the positions, and so the
   * values, of all fields after it.
   */
  public static final int TvLastTime = 0x7f0a001f;

  public static final int above = 0x7f0a0020;

  public static final int accelerate = 0x7f0a0021;

  /**
   * accessibility_action_clickable_span (0x22) precedes the accessibility_custom_action_ group.
   * After the shared prefix "accessibility_", 'a' (97) is below 'c' (99).
   */
  public static final int accessibility_action_clickable_span = 0x7f0a0022;

  /**
   * The 32 names accessibility_custom_action_0 to _31 take 0x7f0a0023 to 0x7f0a0042 (low half 35
   * to 66), ordered as text, not as numbers. After _0 and _1 come _10 to _19, then _2, then _20 to
   * _29, then _3, _30, _31, and finally _4 to _9. This happens because the first differing digit
   * decides the order, whatever follows it.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0023;

  public static final int accessibility_custom_action_1 = 0x7f0a0024;

  /**
   * _10 is 0x7f0a0025, directly after _1 (0x7f0a0024) and before _2. Adding an index to the value
   * of _0 does not give the matching field: _0 plus 2 is 0x25, which is _10, not _2. Each of these
   * must be referenced by name.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0025;

  public static final int accessibility_custom_action_11 = 0x7f0a0026;

  public static final int accessibility_custom_action_12 = 0x7f0a0027;

  public static final int accessibility_custom_action_13 = 0x7f0a0028;

  public static final int accessibility_custom_action_14 = 0x7f0a0029;

  public static final int accessibility_custom_action_15 = 0x7f0a002a;

  public static final int accessibility_custom_action_16 = 0x7f0a002b;

  public static final int accessibility_custom_action_17 = 0x7f0a002c;

  public static final int accessibility_custom_action_18 = 0x7f0a002d;

  public static final int accessibility_custom_action_19 = 0x7f0a002e;

  /**
   * _2 lands at 0x7f0a002f (47), twelve steps after _0 (35). The eleven fields _1 and _10 to _19
   * sit between them.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a002f;

  public static final int accessibility_custom_action_20 = 0x7f0a0030;

  public static final int accessibility_custom_action_21 = 0x7f0a0031;

  public static final int accessibility_custom_action_22 = 0x7f0a0032;

  public static final int accessibility_custom_action_23 = 0x7f0a0033;

  public static final int accessibility_custom_action_24 = 0x7f0a0034;

  public static final int accessibility_custom_action_25 = 0x7f0a0035;

  public static final int accessibility_custom_action_26 = 0x7f0a0036;

  public static final int accessibility_custom_action_27 = 0x7f0a0037;

  public static final int accessibility_custom_action_28 = 0x7f0a0038;

  public static final int accessibility_custom_action_29 = 0x7f0a0039;

  public static final int accessibility_custom_action_3 = 0x7f0a003a;

  public static final int accessibility_custom_action_30 = 0x7f0a003b;

  public static final int accessibility_custom_action_31 = 0x7f0a003c;

  public static final int accessibility_custom_action_4 = 0x7f0a003d;

  public static final int accessibility_custom_action_5 = 0x7f0a003e;

  public static final int accessibility_custom_action_6 = 0x7f0a003f;

  public static final int accessibility_custom_action_7 = 0x7f0a0040;

  public static final int accessibility_custom_action_8 = 0x7f0a0041;

  /**
   * _9 closes the group at 0x7f0a0042 (66), even though 31 is the largest suffix. _31 sits
   * earlier, at 0x7f0a003c (60), right after _30.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0042;

  public static final int account_card = 0x7f0a0043;

  public static final int account_id = 0x7f0a0044;

  public static final int account_id_input = 0x7f0a0045;

  public static final int account_id_layout = 0x7f0a0046;

  /**
   * action0, actionButton, actionDown, actionDownUp and actionUp (0x7f0a0047 to 0x7f0a004b)
   * precede all names that begin "action_". Their sixth characters, '0' (48) and the capitals 'B',
   * 'D' and 'U' (66, 68, 85), are each below '_' (95).
   */
  public static final int action0 = 0x7f0a0047;

  public static final int actionButton = 0x7f0a0048;

  public static final int actionDown = 0x7f0a0049;

  /**
   * actionDownUp (0x4a) follows actionDown (0x49) because a name that is a prefix of another sorts
   * first. It precedes actionUp (0x4b) because 'D' (68) is below 'U' (85).
   */
  public static final int actionDownUp = 0x7f0a004a;

  public static final int actionUp = 0x7f0a004b;

  /**
   * This starts the run of names beginning "action_", which ends at 0x7f0a0085 with
   * action_verifyMasterKeyFragment2_to_createPinFragment2. 0x85 minus 0x4c is 57, so 58 fields
   * share the prefix. Ordering inside the run still goes character by character. For example,
   * action_bar_title (0x52) precedes action_block_traffic_fragment_to_block_apps_fragment (0x53),
   * which precedes action_btn (0x54), since 'a' < 'l' < 't' at the ninth character.
   */
  public static final int action_bar = 0x7f0a004c;

  public static final int action_bar_activity_content = 0x7f0a004d;

  public static final int action_bar_container = 0x7f0a004e;

  public static final int action_bar_root = 0x7f0a004f;

  public static final int action_bar_spinner = 0x7f0a0050;

  public static final int action_bar_subtitle = 0x7f0a0051;

  public static final int action_bar_title = 0x7f0a0052;

  /**
   * This long name is ordered only by its characters, so it sits between action_bar_title and
   * action_btn. It does not sit next to any other name that shares words with it further along.
   */
  public static final int action_block_traffic_fragment_to_block_apps_fragment = 0x7f0a0053;

  public static final int action_btn = 0x7f0a0054;

  public static final int action_container = 0x7f0a0055;

  public static final int action_context_bar = 0x7f0a0056;

  public static final int action_createMasterPasswordFragment2_to_createPinFragment2 = 0x7f0a0057;

  public static final int action_createPinFragment2_to_appLockFragment2 = 0x7f0a0058;

  public static final int action_createPinFragment2_to_securityVaultFragment2 = 0x7f0a0059;

  public static final int action_createPinFragment2_to_settingsFragment2 = 0x7f0a005a;

  public static final int action_divider = 0x7f0a005b;

  /**
   * The thirteen names beginning action_homeFragment2_to_ run from 0x7f0a005c to 0x7f0a0068. They
   * are ordered by the text after "_to_", so the one ending blockTrafficFragment is first (0x5c)
   * and the one ending whiteListFragment is last (0x68). Their values are unrelated to the value
   * of homeFragment2 (0x7f0a021c).
   */
  public static final int action_homeFragment2_to_blockTrafficFragment = 0x7f0a005c;

  public static final int action_homeFragment2_to_createMasterPasswordFragment2 = 0x7f0a005d;

  public static final int action_homeFragment2_to_dialogFragment = 0x7f0a005e;

  public static final int action_homeFragment2_to_insecureTrafficFragment = 0x7f0a005f;

  public static final int action_homeFragment2_to_newsFragment = 0x7f0a0060;

  public static final int action_homeFragment2_to_notificationDetail = 0x7f0a0061;

  public static final int action_homeFragment2_to_paymentDetailsFragment3 = 0x7f0a0062;

  public static final int action_homeFragment2_to_permissionFragmentV4 = 0x7f0a0063;

  public static final int action_homeFragment2_to_permissionListingFragment = 0x7f0a0064;

  public static final int action_homeFragment2_to_securityScanFragment = 0x7f0a0065;

  public static final int action_homeFragment2_to_surveillanceAdvOptionFragment = 0x7f0a0066;

  public static final int action_homeFragment2_to_usageAccessFragment = 0x7f0a0067;

  public static final int action_homeFragment2_to_whiteListFragment = 0x7f0a0068;

  public static final int action_image = 0x7f0a0069;

  public static final int action_insecureTrafficFragment_to_paymentDetailsFragment3 = 0x7f0a006a;

  public static final int action_insecureTrafficFragment_to_usageAccessFragment = 0x7f0a006b;

  public static final int action_menu_divider = 0x7f0a006c;

  public static final int action_menu_presenter = 0x7f0a006d;

  public static final int action_mode_bar = 0x7f0a006e;

  public static final int action_mode_bar_stub = 0x7f0a006f;

  public static final int action_mode_close_button = 0x7f0a0070;

  /**
   * The six names beginning action_notificationFragment2_to_ occupy 0x71 to 0x76. Within them, 'S'
   * (83) in SecurityIssueScanFragment sorts below every lower-case letter, so that name comes
   * first.
   */
  public static final int action_notificationFragment2_to_SecurityIssueScanFragment = 0x7f0a0071;

  public static final int action_notificationFragment2_to_blockTrafficFragment = 0x7f0a0072;

  public static final int action_notificationFragment2_to_homeFragment2 = 0x7f0a0073;

  public static final int action_notificationFragment2_to_insecureTrafficFragment = 0x7f0a0074;

  public static final int action_notificationFragment2_to_notificationDetailFragment2 = 0x7f0a0075;

  public static final int action_notificationFragment2_to_paymentDetailsFragment3 = 0x7f0a0076;

  public static final int action_paymentdetailsFragment_to_otpVerificationFragment = 0x7f0a0077;

  public static final int action_paymentdetailsFragment_to_stripeFragment = 0x7f0a0078;

  public static final int action_permissionFragmentV4_to_usageAccessFragment = 0x7f0a0079;

  public static final int action_permissionListingFragment_to_permissionDetailsFragment = 0x7f0a007a;

  public static final int action_securityScanFragment_to_notificationDetailFragment2 = 0x7f0a007b;

  public static final int action_securityScanFragment_to_scanIssueDialogFragment2 = 0x7f0a007c;

  public static final int action_securityVaultFragment2_to_pdfViewerFragment2 = 0x7f0a007d;

  public static final int action_securityVaultFragment2_to_vaultDetailFragment2 = 0x7f0a007e;

  public static final int action_settingsFragment2_to_notificationSettingFragment = 0x7f0a007f;

  public static final int action_settingsFragment2_to_paymentDetailsFragment3 = 0x7f0a0080;

  public static final int action_settingsFragment2_to_verifyMasterKeyFragment2 = 0x7f0a0081;

  public static final int action_surveillanceAdvOptionFragment_to_permissionFragmentV4 = 0x7f0a0082;

  public static final int action_text = 0x7f0a0083;

  public static final int action_vaultDetailFragment2_to_pdfViewerFragment2 = 0x7f0a0084;

  public static final int action_verifyMasterKeyFragment2_to_createPinFragment2 = 0x7f0a0085;

  /**
   * actions (0x7f0a0086) follows the whole "action_" run because 's' (115) is above '_' (95). It
   * is a different field from action0 and from action_text (0x83).
   */
  public static final int actions = 0x7f0a0086;

  public static final int activate_secure_vault = 0x7f0a0087;

  public static final int activate_surveillance = 0x7f0a0088;

  public static final int activate_web_guard = 0x7f0a0089;

  public static final int activate_web_guard_img = 0x7f0a008a;

  public static final int activity_chooser_view_content = 0x7f0a008b;

  public static final int add = 0x7f0a008c;

  public static final int addBlocking = 0x7f0a008d;

  public static final int addBlockingMain = 0x7f0a008e;

  public static final int addBlockingMainT = 0x7f0a008f;

  public static final int addMedia = 0x7f0a0090;

  public static final int adjust_height = 0x7f0a0091;

  public static final int adjust_width = 0x7f0a0092;

  /**
   * ads_Img (0x7f0a0093) and ads_img on the next line (0x7f0a0094) differ only in the case of one
   * letter and hold different values. Writing one where the other was meant still compiles and
   * yields the neighbouring id.
   */
  public static final int ads_Img = 0x7f0a0093;

  public static final int ads_img = 0x7f0a0094;

  public static final int ads_text = 0x7f0a0095;

  public static final int ads_tracker_card = 0x7f0a0096;

  public static final int adultBlocking = 0x7f0a0097;

  public static final int adult_Img = 0x7f0a0098;

  public static final int adult_text = 0x7f0a0099;

  public static final int adult_tracker_card = 0x7f0a009a;

  public static final int adulttextnImgView = 0x7f0a009b;

  public static final int advance_options = 0x7f0a009c;

  public static final int alertTitle = 0x7f0a009d;

  public static final int aligned = 0x7f0a009e;

  public static final int all = 0x7f0a009f;

  public static final int allStates = 0x7f0a00a0;

  public static final int allowed = 0x7f0a00a1;

  public static final int always = 0x7f0a00a2;

  public static final int androidx_window_activity_scope = 0x7f0a00a3;

  public static final int animateToEnd = 0x7f0a00a4;

  public static final int animateToStart = 0x7f0a00a5;

  public static final int animationView = 0x7f0a00a6;

  public static final int announcementNavigation = 0x7f0a00a7;

  public static final int announcement_include = 0x7f0a00a8;

  public static final int antiClockwise = 0x7f0a00a9;

  public static final int anticipate = 0x7f0a00aa;

  /**
   * appBar (0x7f0a00ab) and app_bar (0x7f0a00c2) are separate fields, 23 apart. Names with a
   * capital right after "app" sort before "app_" because capitals are below '_'. appwise_radio
   * (0xcc) sorts after app_wise_status_card (0xca) because 'w' (119) is above '_'.
   */
  public static final int appBar = 0x7f0a00ab;

  public static final int appData = 0x7f0a00ac;

  public static final int appIcon = 0x7f0a00ad;

  public static final int appIconNotify = 0x7f0a00ae;

  public static final int appImg = 0x7f0a00af;

  public static final int appList = 0x7f0a00b0;

  public static final int appLockFragment2 = 0x7f0a00b1;

  public static final int appLockToggle = 0x7f0a00b2;

  /**
   * appLogs, appLogsL, appLogsMain, appLogs_img and appLogs_text run from 0xb3 to 0xb7. The bare
   * prefix comes first, then 'L' (76), 'M' (77) and '_' (95) in rising code order.
   */
  public static final int appLogs = 0x7f0a00b3;

  public static final int appLogsL = 0x7f0a00b4;

  public static final int appLogsMain = 0x7f0a00b5;

  public static final int appLogs_img = 0x7f0a00b6;

  public static final int appLogs_text = 0x7f0a00b7;

  public static final int appName = 0x7f0a00b8;

  public static final int appNameNotify = 0x7f0a00b9;

  public static final int appPaymentView = 0x7f0a00ba;

  public static final int appPaymentViewParent = 0x7f0a00bb;

  public static final int appPaymentViewRenew = 0x7f0a00bc;

  public static final int appPermissionMain = 0x7f0a00bd;

  public static final int appRepu = 0x7f0a00be;

  public static final int appSourceIcon = 0x7f0a00bf;

  public static final int appUsage = 0x7f0a00c0;

  public static final int appUsageMain = 0x7f0a00c1;

  public static final int app_bar = 0x7f0a00c2;

  public static final int app_bar_main_activity_v4 = 0x7f0a00c3;

  public static final int app_detail_message = 0x7f0a00c4;

  public static final int app_icon = 0x7f0a00c5;

  public static final int app_image = 0x7f0a00c6;

  public static final int app_lockBtn = 0x7f0a00c7;

  public static final int app_name = 0x7f0a00c8;

  public static final int app_reputation_note = 0x7f0a00c9;

  public static final int app_wise_status_card = 0x7f0a00ca;

  public static final int apps_number = 0x7f0a00cb;

  public static final int appwise_radio = 0x7f0a00cc;

  public static final int appwise_whiteList_card_count = 0x7f0a00cd;

  public static final int arc = 0x7f0a00ce;

  public static final int arrow_icon = 0x7f0a00cf;

  public static final int asConfigured = 0x7f0a00d0;

  public static final int askOnce = 0x7f0a00d1;

  public static final int async = 0x7f0a00d2;

  public static final int auto = 0x7f0a00d3;

  public static final int autoComplete = 0x7f0a00d4;

  public static final int autoCompleteToEnd = 0x7f0a00d5;

  public static final int autoCompleteToStart = 0x7f0a00d6;

  public static final int automatic = 0x7f0a00d7;

  public static final int axisRelative = 0x7f0a00d8;

  public static final int back = 0x7f0a00d9;

  public static final int badApp = 0x7f0a00da;

  public static final int bad_apps_layout = 0x7f0a00db;

  public static final int bad_count = 0x7f0a00dc;

  public static final int barrier = 0x7f0a00dd;

  public static final int baseline = 0x7f0a00de;

  public static final int basket = 0x7f0a00df;

  public static final int beginOnFirstDraw = 0x7f0a00e0;

  public static final int beginning = 0x7f0a00e1;

  public static final int below = 0x7f0a00e2;

  public static final int bestChoice = 0x7f0a00e3;

  public static final int biometric_switch = 0x7f0a00e4;

  public static final int block = 0x7f0a00e5;

  public static final int blockAppsFragment = 0x7f0a00e6;

  public static final int blockMalicious = 0x7f0a00e7;

  public static final int blockMaliciousMain = 0x7f0a00e8;

  public static final int blockMaliciousMainT = 0x7f0a00e9;

  public static final int blockSwitch = 0x7f0a00ea;

  public static final int blockSwitch_text = 0x7f0a00eb;

  public static final int blockTrafficFragment = 0x7f0a00ec;

  public static final int block_all_notification_include = 0x7f0a00ed;

  public static final int block_count_status = 0x7f0a00ee;

  public static final int block_count_status_include = 0x7f0a00ef;

  public static final int block_icon = 0x7f0a00f0;

  public static final int blockedList = 0x7f0a00f1;

  public static final int blockedLogs = 0x7f0a00f2;

  public static final int blockedSites = 0x7f0a00f3;

  public static final int blocked_ads_count = 0x7f0a00f4;

  public static final int blocked_adult_count = 0x7f0a00f5;

  public static final int blocked_apps = 0x7f0a00f6;

  public static final int blocked_count = 0x7f0a00f7;

  public static final int blocking = 0x7f0a00f8;

  public static final int bottom = 0x7f0a00f9;

  public static final int bottomSheet = 0x7f0a00fa;

  public static final int bounce = 0x7f0a00fb;

  public static final int bounceBoth = 0x7f0a00fc;

  public static final int bounceEnd = 0x7f0a00fd;

  public static final int bounceStart = 0x7f0a00fe;

  public static final int btn_add_to_block = 0x7f0a00ff;

  public static final int btn_cancel_bottom_sheet = 0x7f0a0100;

  public static final int btn_last_scan = 0x7f0a0101;

  public static final int btn_resolve = 0x7f0a0102;

  public static final int btn_resolve_scan_issue = 0x7f0a0103;

  public static final int btn_resolved = 0x7f0a0104;

  public static final int btn_runInBackground = 0x7f0a0105;

  public static final int buttonPanel = 0x7f0a0106;

  public static final int cache_measures = 0x7f0a0107;

  public static final int callMeasure = 0x7f0a0108;

  public static final int camera_count = 0x7f0a0109;

  public static final int cancelStoreSubscription = 0x7f0a010a;

  public static final int cancel_action = 0x7f0a010b;

  /**
   * cancel_btn (0x7f0a010c) and cancel_button (0x7f0a010d) are two fields with adjacent values.
   * "btn" sorts before "button" because at their second letter 't' (116) is below 'u' (117).
   */
  public static final int cancel_btn = 0x7f0a010c;

  public static final int cancel_button = 0x7f0a010d;

  public static final int carryVelocity = 0x7f0a010e;

  public static final int category = 0x7f0a010f;

  public static final int center = 0x7f0a0110;

  public static final int centerCrop = 0x7f0a0111;

  public static final int centerInside = 0x7f0a0112;

  public static final int center_horizontal = 0x7f0a0113;

  public static final int center_vertical = 0x7f0a0114;

  public static final int chain = 0x7f0a0115;

  public static final int chain2 = 0x7f0a0116;

  public static final int chains = 0x7f0a0117;

  /**
   * char_1 to char_6 hold 0x7f0a0118 to 0x7f0a011d, so within these six a field's value minus
   * char_1's value is its suffix minus one. For example, char_4 is 0x011b, three above 0x0118.
   * char_check (0x011e) follows them because 'c' (99) is above each digit.
   */
  public static final int char_1 = 0x7f0a0118;

  public static final int char_2 = 0x7f0a0119;

  public static final int char_3 = 0x7f0a011a;

  public static final int char_4 = 0x7f0a011b;

  public static final int char_5 = 0x7f0a011c;

  public static final int char_6 = 0x7f0a011d;

  public static final int char_check = 0x7f0a011e;

  public static final int checkbox = 0x7f0a011f;

  public static final int checked = 0x7f0a0120;

  public static final int chronometer = 0x7f0a0121;

  public static final int circle_center = 0x7f0a0122;

  public static final int clearAll = 0x7f0a0123;

  public static final int clear_btn = 0x7f0a0124;

  public static final int clear_text = 0x7f0a0125;

  public static final int clip_horizontal = 0x7f0a0126;

  public static final int clip_vertical = 0x7f0a0127;

  public static final int clockwise = 0x7f0a0128;

  public static final int close = 0x7f0a0129;

  public static final int closest = 0x7f0a012a;

  public static final int collapseActionView = 0x7f0a012b;

  public static final int compress = 0x7f0a012c;

  public static final int confirm = 0x7f0a012d;

  public static final int confirmPassword = 0x7f0a012e;

  public static final int confirm_button = 0x7f0a012f;

  public static final int constraint = 0x7f0a0130;

  public static final int constraintLayout = 0x7f0a0131;

  public static final int constraintLayout2 = 0x7f0a0132;

  public static final int container = 0x7f0a0133;

  public static final int content = 0x7f0a0134;

  public static final int contentPanel = 0x7f0a0135;

  public static final int content_layout = 0x7f0a0136;

  public static final int contiguous = 0x7f0a0137;

  public static final int continuousVelocity = 0x7f0a0138;

  public static final int coordinator = 0x7f0a0139;

  public static final int copy_icon = 0x7f0a013a;

  public static final int cos = 0x7f0a013b;

  public static final int count = 0x7f0a013c;

  public static final int counterclockwise = 0x7f0a013d;

  public static final int cradle = 0x7f0a013e;

  public static final int createMasterPasswordFragment2 = 0x7f0a013f;

  public static final int createPinFragment2 = 0x7f0a0140;

  public static final int cross_button = 0x7f0a0141;

  public static final int currentState = 0x7f0a0142;

  public static final int custom = 0x7f0a0143;

  public static final int customPanel = 0x7f0a0144;

  public static final int cut = 0x7f0a0145;

  public static final int dark = 0x7f0a0146;

  public static final int dataBinding = 0x7f0a0147;

  public static final int date = 0x7f0a0148;

  public static final int date_picker_actions = 0x7f0a0149;

  public static final int decelerate = 0x7f0a014a;

  public static final int decelerateAndComplete = 0x7f0a014b;

  public static final int decor_content_parent = 0x7f0a014c;

  public static final int default_activity_button = 0x7f0a014d;

  public static final int delete_button = 0x7f0a014e;

  public static final int delete_icon = 0x7f0a014f;

  public static final int delete_ion = 0x7f0a0150;

  public static final int delete_layout = 0x7f0a0151;

  public static final int delete_media = 0x7f0a0152;

  public static final int deltaRelative = 0x7f0a0153;

  public static final int dependency_ordering = 0x7f0a0154;

  public static final int description = 0x7f0a0155;

  public static final int design_bottom_sheet = 0x7f0a0156;

  public static final int design_menu_item_action_area = 0x7f0a0157;

  public static final int design_menu_item_action_area_stub = 0x7f0a0158;

  public static final int design_menu_item_text = 0x7f0a0159;

  public static final int design_navigation_view = 0x7f0a015a;

  public static final int detail_message = 0x7f0a015b;

  public static final int details_text = 0x7f0a015c;

  public static final int detected_file_scan_count = 0x7f0a015d;

  public static final int dialogFragment = 0x7f0a015e;

  public static final int dialog_button = 0x7f0a015f;

  public static final int dialog_title = 0x7f0a0160;

  public static final int digit_check = 0x7f0a0161;

  public static final int dimensions = 0x7f0a0162;

  public static final int direct = 0x7f0a0163;

  public static final int disableHome = 0x7f0a0164;

  public static final int disableIntraAutoTransition = 0x7f0a0165;

  public static final int disablePostScroll = 0x7f0a0166;

  public static final int disableScroll = 0x7f0a0167;

  public static final int disabled = 0x7f0a0168;

  public static final int discount_percent = 0x7f0a0169;

  public static final int discountedCard = 0x7f0a016a;

  public static final int disjoint = 0x7f0a016b;

  public static final int divider = 0x7f0a016c;

  public static final int domain = 0x7f0a016d;

  public static final int dragAnticlockwise = 0x7f0a016e;

  public static final int dragClockwise = 0x7f0a016f;

  public static final int dragDown = 0x7f0a0170;

  public static final int dragEnd = 0x7f0a0171;

  public static final int dragLeft = 0x7f0a0172;

  public static final int dragRight = 0x7f0a0173;

  public static final int dragStart = 0x7f0a0174;

  public static final int dragUp = 0x7f0a0175;

  public static final int drawer = 0x7f0a0176;

  public static final int drawer_layout = 0x7f0a0177;

  public static final int drop_down_icon = 0x7f0a0178;

  public static final int drop_down_layout = 0x7f0a0179;

  public static final int dropdown_menu = 0x7f0a017a;

  public static final int duration_spinner = 0x7f0a017b;

  public static final int duration_spinner_text = 0x7f0a017c;

  public static final int easeIn = 0x7f0a017d;

  public static final int easeInOut = 0x7f0a017e;

  public static final int easeOut = 0x7f0a017f;

  public static final int east = 0x7f0a0180;

  public static final int edge = 0x7f0a0181;

  public static final int edit_icon = 0x7f0a0182;

  public static final int edit_query = 0x7f0a0183;

  public static final int edit_text_id = 0x7f0a0184;

  public static final int edtQuery = 0x7f0a0185;

  /**
   * The spelled-out number names are placed by spelling, not by the numbers they name. eight is
   * 0x7f0a0186, five 0x7f0a01e7, four 0x7f0a01f2, nine 0x7f0a02eb, one 0x7f0a030b, seven
   * 0x7f0a03b7, six 0x7f0a03c2, three 0x7f0a045f, two 0x7f0a0493 and zero 0x7f0a04d9. No
   * arithmetic on these values recovers the numbers in the words.
   */
  public static final int eight = 0x7f0a0186;

  public static final int elastic = 0x7f0a0187;

  public static final int embed = 0x7f0a0188;

  public static final int enabled = 0x7f0a0189;

  public static final int end = 0x7f0a018a;

  public static final int endTime = 0x7f0a018b;

  public static final int endToStart = 0x7f0a018c;

  public static final int endUser = 0x7f0a018d;

  public static final int endUserLink = 0x7f0a018e;

  public static final int end_padder = 0x7f0a018f;

  public static final int enterAlways = 0x7f0a0190;

  public static final int enterAlwaysCollapsed = 0x7f0a0191;

  public static final int erase = 0x7f0a0192;

  public static final int escape = 0x7f0a0193;

  public static final int et_feedback = 0x7f0a0194;

  public static final int exitUntilCollapsed = 0x7f0a0195;

  /**
   * The names beginning "exo_" form one run from 0x7f0a0196 to 0x7f0a01c6. 0x1c6 minus 0x196 is
   * 48, plus one for the first, giving 49 fields. Inside it, exo_ffwd (0x1a6) precedes
   * exo_ffwd_with_amount (0x1a7) and exo_rew (0x1ba) precedes exo_rew_with_amount (0x1bb), since a
   * prefix sorts first.
   */
  public static final int exo_ad_overlay = 0x7f0a0196;

  public static final int exo_artwork = 0x7f0a0197;

  public static final int exo_audio_track = 0x7f0a0198;

  public static final int exo_basic_controls = 0x7f0a0199;

  public static final int exo_bottom_bar = 0x7f0a019a;

  public static final int exo_buffering = 0x7f0a019b;

  public static final int exo_center_controls = 0x7f0a019c;

  public static final int exo_check = 0x7f0a019d;

  public static final int exo_content_frame = 0x7f0a019e;

  public static final int exo_controller = 0x7f0a019f;

  public static final int exo_controller_placeholder = 0x7f0a01a0;

  public static final int exo_controls_background = 0x7f0a01a1;

  public static final int exo_duration = 0x7f0a01a2;

  public static final int exo_error_message = 0x7f0a01a3;

  public static final int exo_extra_controls = 0x7f0a01a4;

  public static final int exo_extra_controls_scroll_view = 0x7f0a01a5;

  public static final int exo_ffwd = 0x7f0a01a6;

  public static final int exo_ffwd_with_amount = 0x7f0a01a7;

  public static final int exo_fullscreen = 0x7f0a01a8;

  public static final int exo_icon = 0x7f0a01a9;

  public static final int exo_main_text = 0x7f0a01aa;

  public static final int exo_minimal_controls = 0x7f0a01ab;

  public static final int exo_minimal_fullscreen = 0x7f0a01ac;

  public static final int exo_next = 0x7f0a01ad;

  public static final int exo_overflow_hide = 0x7f0a01ae;

  public static final int exo_overflow_show = 0x7f0a01af;

  public static final int exo_overlay = 0x7f0a01b0;

  public static final int exo_pause = 0x7f0a01b1;

  public static final int exo_play = 0x7f0a01b2;

  public static final int exo_play_pause = 0x7f0a01b3;

  public static final int exo_playback_speed = 0x7f0a01b4;

  public static final int exo_position = 0x7f0a01b5;

  public static final int exo_prev = 0x7f0a01b6;

  public static final int exo_progress = 0x7f0a01b7;

  public static final int exo_progress_placeholder = 0x7f0a01b8;

  public static final int exo_repeat_toggle = 0x7f0a01b9;

  public static final int exo_rew = 0x7f0a01ba;

  public static final int exo_rew_with_amount = 0x7f0a01bb;

  public static final int exo_settings = 0x7f0a01bc;

  public static final int exo_settings_listview = 0x7f0a01bd;

  public static final int exo_shuffle = 0x7f0a01be;

  public static final int exo_shutter = 0x7f0a01bf;

  public static final int exo_sub_text = 0x7f0a01c0;

  public static final int exo_subtitle = 0x7f0a01c1;

  public static final int exo_subtitles = 0x7f0a01c2;

  public static final int exo_text = 0x7f0a01c3;

  public static final int exo_time = 0x7f0a01c4;

  public static final int exo_track_selection_view = 0x7f0a01c5;

  /**
   * exo_vr ends the run. The next field, expand_activities_button (0x7f0a01c7), also starts with
   * "ex" but is not part of it; 'p' (112) is above 'o' (111), which places all "exp" names after
   * all "exo_" names.
   */
  public static final int exo_vr = 0x7f0a01c6;

  public static final int expand_activities_button = 0x7f0a01c7;

  public static final int expanded_menu = 0x7f0a01c8;

  public static final int explore_btn = 0x7f0a01c9;

  public static final int export = 0x7f0a01ca;

  public static final int extended_view = 0x7f0a01cb;

  public static final int fab = 0x7f0a01cc;

  public static final int fade = 0x7f0a01cd;

  public static final int feedback = 0x7f0a01ce;

  public static final int feedback_ic = 0x7f0a01cf;

  public static final int fileNote = 0x7f0a01d0;

  public static final int fileRecycler = 0x7f0a01d1;

  public static final int file_name_card = 0x7f0a01d2;

  public static final int files = 0x7f0a01d3;

  public static final int fill = 0x7f0a01d4;

  public static final int fill_horizontal = 0x7f0a01d5;

  public static final int fill_vertical = 0x7f0a01d6;

  public static final int filled = 0x7f0a01d7;

  public static final int finger_print_img = 0x7f0a01d8;

  public static final int fingerprint_description = 0x7f0a01d9;

  public static final int fingerprint_error = 0x7f0a01da;

  public static final int fingerprint_icon = 0x7f0a01db;

  public static final int fingerprint_subtitle = 0x7f0a01dc;

  public static final int firewall_card = 0x7f0a01dd;

  public static final int firewall_include = 0x7f0a01de;

  public static final int firewall_toggle = 0x7f0a01df;

  public static final int firewall_toggle_img = 0x7f0a01e0;

  public static final int fit = 0x7f0a01e1;

  public static final int fitCenter = 0x7f0a01e2;

  public static final int fitEnd = 0x7f0a01e3;

  public static final int fitStart = 0x7f0a01e4;

  public static final int fitToContents = 0x7f0a01e5;

  public static final int fitXY = 0x7f0a01e6;

  public static final int five = 0x7f0a01e7;

  public static final int fixed = 0x7f0a01e8;

  public static final int fixed_height = 0x7f0a01e9;

  public static final int fixed_width = 0x7f0a01ea;

  public static final int flip = 0x7f0a01eb;

  public static final int floating = 0x7f0a01ec;

  public static final int folder_icon = 0x7f0a01ed;

  public static final int folder_name_layout = 0x7f0a01ee;

  public static final int footer_layout = 0x7f0a01ef;

  public static final int forever = 0x7f0a01f0;

  public static final int forgotPin = 0x7f0a01f1;

  public static final int four = 0x7f0a01f2;

  public static final int fragment_container_view_tag = 0x7f0a01f3;

  public static final int front_layout = 0x7f0a01f4;

  public static final int frost = 0x7f0a01f5;

  public static final int fullscreen_header = 0x7f0a01f6;

  public static final int ghost_view = 0x7f0a01f7;

  public static final int ghost_view_holder = 0x7f0a01f8;

  public static final int give_us_a_review_landmine_button = 0x7f0a01f9;

  public static final int give_us_a_review_landmine_main_layout = 0x7f0a01fa;

  public static final int give_us_a_review_landmine_text_1 = 0x7f0a01fb;

  public static final int give_us_a_review_landmine_text_2 = 0x7f0a01fc;

  public static final int glide_custom_view_target_tag = 0x7f0a01fd;

  public static final int global_radio = 0x7f0a01fe;

  public static final int gone = 0x7f0a01ff;

  public static final int gps_count = 0x7f0a0200;

  public static final int graph = 0x7f0a0201;

  public static final int graph_wrap = 0x7f0a0202;

  public static final int group_divider = 0x7f0a0203;

  public static final int grouping = 0x7f0a0204;

  public static final int groups = 0x7f0a0205;

  /**
   * The ten guideline names take 0x7f0a0206 to 0x7f0a020f in text order. guideline15, 16, 17, 18,
   * 24, 25 and 50V therefore sit between guideline1 and guideline6, because the first digit after
   * "guideline" decides before the second. guideline50V (0x20d) comes after guideline25 (0x20c)
   * because '5' is above '2'.
   */
  public static final int guideline1 = 0x7f0a0206;

  public static final int guideline15 = 0x7f0a0207;

  public static final int guideline16 = 0x7f0a0208;

  public static final int guideline17 = 0x7f0a0209;

  public static final int guideline18 = 0x7f0a020a;

  public static final int guideline24 = 0x7f0a020b;

  public static final int guideline25 = 0x7f0a020c;

  public static final int guideline50V = 0x7f0a020d;

  public static final int guideline6 = 0x7f0a020e;

  public static final int guideline7 = 0x7f0a020f;

  public static final int h1 = 0x7f0a0210;

  public static final int h2 = 0x7f0a0211;

  public static final int hardware = 0x7f0a0212;

  public static final int header_card = 0x7f0a0213;

  public static final int header_icon = 0x7f0a0214;

  public static final int header_title = 0x7f0a0215;

  public static final int heading_text = 0x7f0a0216;

  public static final int hide = 0x7f0a0217;

  public static final int hide_ime_id = 0x7f0a0218;

  public static final int hideable = 0x7f0a0219;

  public static final int home = 0x7f0a021a;

  public static final int homeAsUp = 0x7f0a021b;

  public static final int homeFragment2 = 0x7f0a021c;

  public static final int honorRequest = 0x7f0a021d;

  public static final int horizontal = 0x7f0a021e;

  public static final int horizontal_only = 0x7f0a021f;

  public static final int howTo = 0x7f0a0220;

  public static final int ic_scan_result_issue_icon = 0x7f0a0221;

  /**
   * icon (0x222) comes first, then icon1 to icon3 (0x223 to 0x225), then icon_group (0x226) and
   * icon_only (0x227). The digits '1' to '3' (49 to 51) are below '_' (95).
   */
  public static final int icon = 0x7f0a0222;

  public static final int icon1 = 0x7f0a0223;

  public static final int icon2 = 0x7f0a0224;

  public static final int icon3 = 0x7f0a0225;

  public static final int icon_group = 0x7f0a0226;

  public static final int icon_only = 0x7f0a0227;

  public static final int ifRoom = 0x7f0a0228;

  public static final int ignore = 0x7f0a0229;

  public static final int ignoreRequest = 0x7f0a022a;

  public static final int image = 0x7f0a022b;

  /**
   * imageView (0x22c), imageView12, imageView2, imageView3, imageView5 and image_view (0x231) are
   * six distinct values. imageView12 (0x22d) precedes imageView2 (0x22e) under the same
   * digit-as-text ordering seen in the numbered accessibility names.
   */
  public static final int imageView = 0x7f0a022c;

  public static final int imageView12 = 0x7f0a022d;

  public static final int imageView2 = 0x7f0a022e;

  public static final int imageView3 = 0x7f0a022f;

  public static final int imageView5 = 0x7f0a0230;

  public static final int image_view = 0x7f0a0231;

  public static final int immediateStop = 0x7f0a0232;

  public static final int import_media = 0x7f0a0233;

  public static final int included = 0x7f0a0234;

  public static final int indeterminate = 0x7f0a0235;

  public static final int info = 0x7f0a0236;

  public static final int insecureLogs = 0x7f0a0237;

  public static final int insecureRecycler = 0x7f0a0238;

  public static final int insecureTraffic = 0x7f0a0239;

  public static final int insecureTrafficFragment = 0x7f0a023a;

  public static final int insecureTrafficMain = 0x7f0a023b;

  public static final int insecureTrafficMainT = 0x7f0a023c;

  public static final int insecure_img = 0x7f0a023d;

  public static final int insecure_text = 0x7f0a023e;

  public static final int insecure_text3 = 0x7f0a023f;

  public static final int instance_blocking = 0x7f0a0240;

  public static final int invisible = 0x7f0a0241;

  public static final int inward = 0x7f0a0242;

  public static final int is_pooling_container_tag = 0x7f0a0243;

  public static final int issueCountIcon = 0x7f0a0244;

  public static final int italic = 0x7f0a0245;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0246;

  public static final int jumpToEnd = 0x7f0a0247;

  public static final int jumpToStart = 0x7f0a0248;

  public static final int labeled = 0x7f0a0249;

  public static final int languageBox = 0x7f0a024a;

  public static final int languageChangeBox = 0x7f0a024b;

  public static final int language_ic = 0x7f0a024c;

  public static final int language_title = 0x7f0a024d;

  public static final int languagelayout = 0x7f0a024e;

  public static final int languagelayoutCheckBox = 0x7f0a024f;

  public static final int lastHit = 0x7f0a0250;

  public static final int lastHitTextView = 0x7f0a0251;

  public static final int layEdt1 = 0x7f0a0252;

  public static final int layout = 0x7f0a0253;

  public static final int layoutFileLocation = 0x7f0a0254;

  public static final int layoutOne = 0x7f0a0255;

  public static final int layoutScanResultVirusCheck = 0x7f0a0256;

  public static final int layoutTwo = 0x7f0a0257;

  public static final int layout_delete_infected_file = 0x7f0a0258;

  public static final int layout_scan_result_root_device_check = 0x7f0a0259;

  public static final int layout_scan_result_usb_debug = 0x7f0a025a;

  public static final int layout_scan_result_virus_check = 0x7f0a025b;

  public static final int layout_scan_result_wifi_scan = 0x7f0a025c;

  public static final int layout_top = 0x7f0a025d;

  public static final int learn_more = 0x7f0a025e;

  public static final int learn_more_ic = 0x7f0a025f;

  public static final int left = 0x7f0a0260;

  public static final int leftToRight = 0x7f0a0261;

  public static final int legacy = 0x7f0a0262;

  public static final int legal = 0x7f0a0263;

  public static final int legal_ic = 0x7f0a0264;

  public static final int legal_title = 0x7f0a0265;

  public static final int lib_feedback_button = 0x7f0a0266;

  public static final int lib_rate_button = 0x7f0a0267;

  public static final int light = 0x7f0a0268;

  public static final int line1 = 0x7f0a0269;

  public static final int line3 = 0x7f0a026a;

  public static final int line_with_text = 0x7f0a026b;

  public static final int linear = 0x7f0a026c;

  public static final int linearLayout = 0x7f0a026d;

  public static final int linerarlayout_main_header_camera = 0x7f0a026e;

  public static final int linerarlayout_main_header_gps = 0x7f0a026f;

  public static final int linerarlayout_main_header_mic = 0x7f0a0270;

  public static final int list = 0x7f0a0271;

  public static final int listMode = 0x7f0a0272;

  public static final int list_filter = 0x7f0a0273;

  public static final int list_filter_dialogue = 0x7f0a0274;

  public static final int list_header = 0x7f0a0275;

  public static final int list_item = 0x7f0a0276;

  public static final int list_only = 0x7f0a0277;

  public static final int littieAnim = 0x7f0a0278;

  public static final int loader = 0x7f0a0279;

  public static final int loader_main_activity = 0x7f0a027a;

  public static final int loading_layout = 0x7f0a027b;

  public static final int locale = 0x7f0a027c;

  public static final int longTapMenu = 0x7f0a027d;

  public static final int lottieAnimationView2 = 0x7f0a027e;

  public static final int lottieAnimationView2Image = 0x7f0a027f;

  public static final int lottie_layer_name = 0x7f0a0280;

  public static final int lowerCase_check = 0x7f0a0281;

  public static final int ltr = 0x7f0a0282;

  public static final int m3_side_sheet = 0x7f0a0283;

  public static final int main = 0x7f0a0284;

  public static final int mainLayout = 0x7f0a0285;

  public static final int main_imageView = 0x7f0a0286;

  public static final int main_layout = 0x7f0a0287;

  public static final int maliciousCardView = 0x7f0a0288;

  public static final int malicious_card = 0x7f0a0289;

  public static final int malicious_img = 0x7f0a028a;

  public static final int malicious_text = 0x7f0a028b;

  public static final int malicioustextnImgView = 0x7f0a028c;

  public static final int malware_card = 0x7f0a028d;

  public static final int malware_d = 0x7f0a028e;

  public static final int malware_protect_include = 0x7f0a028f;

  public static final int marquee = 0x7f0a0290;

  public static final int masked = 0x7f0a0291;

  public static final int match_constraint = 0x7f0a0292;

  public static final int match_parent = 0x7f0a0293;

  /**
   * materialCardView (0x294) and materialCardView2 (0x295) precede the "material_" names because
   * 'C' (67) is below '_'. That run goes from material_clock_display at 0x7f0a0296 to
   * material_value_index at 0x7f0a02a9, which is 20 fields. matrix (0x2aa) follows it because 'e'
   * is below 'r' at the fifth letter.
   */
  public static final int materialCardView = 0x7f0a0294;

  public static final int materialCardView2 = 0x7f0a0295;

  public static final int material_clock_display = 0x7f0a0296;

  public static final int material_clock_display_and_toggle = 0x7f0a0297;

  public static final int material_clock_face = 0x7f0a0298;

  public static final int material_clock_hand = 0x7f0a0299;

  public static final int material_clock_level = 0x7f0a029a;

  public static final int material_clock_period_am_button = 0x7f0a029b;

  public static final int material_clock_period_pm_button = 0x7f0a029c;

  public static final int material_clock_period_toggle = 0x7f0a029d;

  public static final int material_hour_text_input = 0x7f0a029e;

  public static final int material_hour_tv = 0x7f0a029f;

  public static final int material_label = 0x7f0a02a0;

  public static final int material_minute_text_input = 0x7f0a02a1;

  public static final int material_minute_tv = 0x7f0a02a2;

  public static final int material_textinput_timepicker = 0x7f0a02a3;

  public static final int material_timepicker_cancel_button = 0x7f0a02a4;

  public static final int material_timepicker_container = 0x7f0a02a5;

  public static final int material_timepicker_mode_button = 0x7f0a02a6;

  public static final int material_timepicker_ok_button = 0x7f0a02a7;

  public static final int material_timepicker_view = 0x7f0a02a8;

  public static final int material_value_index = 0x7f0a02a9;

  public static final int matrix = 0x7f0a02aa;

  public static final int mediaRecyclerView = 0x7f0a02ab;

  public static final int media_actions = 0x7f0a02ac;

  public static final int media_controller_compat_view_tag = 0x7f0a02ad;

  public static final int menu_icon = 0x7f0a02ae;

  public static final int message = 0x7f0a02af;

  public static final int mic_count = 0x7f0a02b0;

  public static final int mic_logs = 0x7f0a02b1;

  public static final int mic_logs_Main = 0x7f0a02b2;

  public static final int mic_status = 0x7f0a02b3;

  public static final int middle = 0x7f0a02b4;

  public static final int mini = 0x7f0a02b5;

  /**
   * mobileData (0x2b6) precedes mobile_data_all (0x2b7) because 'D' (68) is below '_' (95). The
   * two names differ in more than spelling style and hold different values.
   */
  public static final int mobileData = 0x7f0a02b6;

  public static final int mobile_data_all = 0x7f0a02b7;

  public static final int mobile_navigation2 = 0x7f0a02b8;

  public static final int month_grid = 0x7f0a02b9;

  public static final int month_navigation_bar = 0x7f0a02ba;

  public static final int month_navigation_fragment_toggle = 0x7f0a02bb;

  public static final int month_navigation_next = 0x7f0a02bc;

  public static final int month_navigation_previous = 0x7f0a02bd;

  public static final int month_title = 0x7f0a02be;

  public static final int motion_base = 0x7f0a02bf;

  /**
   * Twenty-three fields beginning "mtrl_" follow, from 0x7f0a02c0 to 0x7f0a02d6. Inside them,
   * mtrl_picker_header (0x2ce) precedes mtrl_picker_header_selection_text (0x2cf) and
   * mtrl_picker_header_title_and_selection (0x2d0), because a prefix sorts first and 's' is below
   * 't'.
   */
  public static final int mtrl_anchor_parent = 0x7f0a02c0;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a02c1;

  public static final int mtrl_calendar_days_of_week = 0x7f0a02c2;

  public static final int mtrl_calendar_frame = 0x7f0a02c3;

  public static final int mtrl_calendar_main_pane = 0x7f0a02c4;

  public static final int mtrl_calendar_months = 0x7f0a02c5;

  public static final int mtrl_calendar_selection_frame = 0x7f0a02c6;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a02c7;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a02c8;

  public static final int mtrl_card_checked_layer_id = 0x7f0a02c9;

  public static final int mtrl_child_content_container = 0x7f0a02ca;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a02cb;

  public static final int mtrl_motion_snapshot_view = 0x7f0a02cc;

  public static final int mtrl_picker_fullscreen = 0x7f0a02cd;

  public static final int mtrl_picker_header = 0x7f0a02ce;

  public static final int mtrl_picker_header_selection_text = 0x7f0a02cf;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a02d0;

  public static final int mtrl_picker_header_toggle = 0x7f0a02d1;

  public static final int mtrl_picker_text_input_date = 0x7f0a02d2;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a02d3;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a02d4;

  public static final int mtrl_picker_title_text = 0x7f0a02d5;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a02d6;

  public static final int multiply = 0x7f0a02d7;

  public static final int name = 0x7f0a02d8;

  public static final int nav_controller_view_tag = 0x7f0a02d9;

  public static final int nav_host_fragment_container = 0x7f0a02da;

  public static final int nav_host_fragment_content_main_activity_v4 = 0x7f0a02db;

  public static final int nav_view = 0x7f0a02dc;

  public static final int navigateExplorer = 0x7f0a02dd;

  /**
   * The six navigation_bar_item_ fields, 0x7f0a02de to 0x7f0a02e3, come after navigateExplorer
   * (0x2dd) because, after the shared "navigat", 'e' (101) is below 'i' (105).
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f0a02de;

  public static final int navigation_bar_item_icon_container = 0x7f0a02df;

  public static final int navigation_bar_item_icon_view = 0x7f0a02e0;

  public static final int navigation_bar_item_labels_group = 0x7f0a02e1;

  public static final int navigation_bar_item_large_label_view = 0x7f0a02e2;

  public static final int navigation_bar_item_small_label_view = 0x7f0a02e3;

  public static final int navigation_header_container = 0x7f0a02e4;

  public static final int negative_button = 0x7f0a02e5;

  public static final int never = 0x7f0a02e6;

  public static final int neverCompleteToEnd = 0x7f0a02e7;

  public static final int neverCompleteToStart = 0x7f0a02e8;

  public static final int newsFragment = 0x7f0a02e9;

  public static final int news_alert_include = 0x7f0a02ea;

  public static final int nine = 0x7f0a02eb;

  public static final int noScroll = 0x7f0a02ec;

  public static final int noState = 0x7f0a02ed;

  public static final int no_data_basket = 0x7f0a02ee;

  public static final int no_data_view = 0x7f0a02ef;

  public static final int no_virus_found = 0x7f0a02f0;

  public static final int none = 0x7f0a02f1;

  public static final int normal = 0x7f0a02f2;

  public static final int normalLayout = 0x7f0a02f3;

  public static final int north = 0x7f0a02f4;

  public static final int note = 0x7f0a02f5;

  public static final int note_details = 0x7f0a02f6;

  public static final int note_text = 0x7f0a02f7;

  public static final int notificationDetailFragment2 = 0x7f0a02f8;

  public static final int notificationFragment2 = 0x7f0a02f9;

  public static final int notificationRecyclerView = 0x7f0a02fa;

  public static final int notificationSettingFragment = 0x7f0a02fb;

  public static final int notification_area = 0x7f0a02fc;

  public static final int notification_background = 0x7f0a02fd;

  public static final int notification_card = 0x7f0a02fe;

  public static final int notification_icon = 0x7f0a02ff;

  public static final int notification_main_column = 0x7f0a0300;

  public static final int notification_main_column_container = 0x7f0a0301;

  public static final int notification_switch = 0x7f0a0302;

  public static final int notification_tag = 0x7f0a0303;

  public static final int off = 0x7f0a0304;

  public static final int ok = 0x7f0a0305;

  public static final int ok_button = 0x7f0a0306;

  public static final int on = 0x7f0a0307;

  public static final int onAttachStateChangeListener = 0x7f0a0308;

  public static final int onDateChanged = 0x7f0a0309;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a030a;

  public static final int one = 0x7f0a030b;

  public static final int oneMonthView = 0x7f0a030c;

  public static final int oneYearView = 0x7f0a030d;

  /**
   * open_search_bar_text_view (0x30e) leads its group because 'b' is below 'v'. The thirteen
   * open_search_view_ fields follow it at 0x30f to 0x31b.
   */
  public static final int open_search_bar_text_view = 0x7f0a030e;

  public static final int open_search_view_background = 0x7f0a030f;

  public static final int open_search_view_clear_button = 0x7f0a0310;

  public static final int open_search_view_content_container = 0x7f0a0311;

  public static final int open_search_view_divider = 0x7f0a0312;

  public static final int open_search_view_dummy_toolbar = 0x7f0a0313;

  public static final int open_search_view_edit_text = 0x7f0a0314;

  public static final int open_search_view_header_container = 0x7f0a0315;

  public static final int open_search_view_root = 0x7f0a0316;

  public static final int open_search_view_scrim = 0x7f0a0317;

  public static final int open_search_view_search_prefix = 0x7f0a0318;

  public static final int open_search_view_status_bar_spacer = 0x7f0a0319;

  public static final int open_search_view_toolbar = 0x7f0a031a;

  public static final int open_search_view_toolbar_container = 0x7f0a031b;

  public static final int option_heading = 0x7f0a031c;

  public static final int original_price = 0x7f0a031d;

  public static final int otpFragment = 0x7f0a031e;

  public static final int otp_edittext = 0x7f0a031f;

  public static final int outline = 0x7f0a0320;

  public static final int outward = 0x7f0a0321;

  public static final int overlay = 0x7f0a0322;

  public static final int overshoot = 0x7f0a0323;

  public static final int package_name = 0x7f0a0324;

  public static final int packed = 0x7f0a0325;

  public static final int parallax = 0x7f0a0326;

  public static final int parent = 0x7f0a0327;

  public static final int parentPanel = 0x7f0a0328;

  public static final int parentRelative = 0x7f0a0329;

  public static final int parent_matrix = 0x7f0a032a;

  public static final int password = 0x7f0a032b;

  public static final int password_outLine = 0x7f0a032c;

  public static final int password_toggle = 0x7f0a032d;

  public static final int path = 0x7f0a032e;

  public static final int pathRelative = 0x7f0a032f;

  public static final int paymentAmount = 0x7f0a0330;

  public static final int paymentAmount1 = 0x7f0a0331;

  public static final int paymentDetailsFragment3 = 0x7f0a0332;

  public static final int paymentMonth = 0x7f0a0333;

  public static final int paymentTitle = 0x7f0a0334;

  public static final int paymentTitle1 = 0x7f0a0335;

  public static final int paymentTitleSub = 0x7f0a0336;

  public static final int payment_view = 0x7f0a0337;

  public static final int pdfView = 0x7f0a0338;

  public static final int pdfViewerFragment2 = 0x7f0a0339;

  public static final int pdf_count = 0x7f0a033a;

  public static final int peekHeight = 0x7f0a033b;

  public static final int percent = 0x7f0a033c;

  public static final int permission = 0x7f0a033d;

  public static final int permissionDetailsFragment = 0x7f0a033e;

  public static final int permissionFragmentV4 = 0x7f0a033f;

  public static final int permissionListingFragment = 0x7f0a0340;

  public static final int permission_btn = 0x7f0a0341;

  public static final int permission_count = 0x7f0a0342;

  public static final int permission_des = 0x7f0a0343;

  public static final int permission_details = 0x7f0a0344;

  public static final int permission_img = 0x7f0a0345;

  public static final int permission_list = 0x7f0a0346;

  public static final int permission_listing = 0x7f0a0347;

  public static final int permission_loading_layout = 0x7f0a0348;

  public static final int permission_name = 0x7f0a0349;

  public static final int permission_title = 0x7f0a034a;

  public static final int photoNote = 0x7f0a034b;

  public static final int photoRecycler = 0x7f0a034c;

  public static final int photoVideoPlayer = 0x7f0a034d;

  public static final int photo_count = 0x7f0a034e;

  public static final int photos = 0x7f0a034f;

  public static final int pin = 0x7f0a0350;

  public static final int pooling_container_listener_holder_tag = 0x7f0a0351;

  public static final int position = 0x7f0a0352;

  public static final int positive_button = 0x7f0a0353;

  public static final int postLayout = 0x7f0a0354;

  public static final int pressed = 0x7f0a0355;

  public static final int privacy = 0x7f0a0356;

  public static final int privacyPolicyLink = 0x7f0a0357;

  public static final int privacy_ic = 0x7f0a0358;

  public static final int privacy_lock = 0x7f0a0359;

  public static final int privacy_title = 0x7f0a035a;

  public static final int progress = 0x7f0a035b;

  public static final int progressBar = 0x7f0a035c;

  public static final int progressNumbers = 0x7f0a035d;

  public static final int progress_circular = 0x7f0a035e;

  public static final int progress_horizontal = 0x7f0a035f;

  public static final int query = 0x7f0a0360;

  public static final int radio = 0x7f0a0361;

  /**
   * radioButton1 (0x362) precedes the twelve radioButton names with a capitalised suffix, 0x363 to
   * 0x36e, because '1' (49) is below each capital. Those twelve follow their suffixes' spelling,
   * from Chines through Turkish, and none of them is linked by value to any language code.
   */
  public static final int radioButton1 = 0x7f0a0362;

  public static final int radioButtonChines = 0x7f0a0363;

  public static final int radioButtonEnglish = 0x7f0a0364;

  public static final int radioButtonFrench = 0x7f0a0365;

  public static final int radioButtonGerman = 0x7f0a0366;

  public static final int radioButtonIndonesian = 0x7f0a0367;

  public static final int radioButtonItalian = 0x7f0a0368;

  public static final int radioButtonJapanese = 0x7f0a0369;

  public static final int radioButtonKorean = 0x7f0a036a;

  public static final int radioButtonPortuguese = 0x7f0a036b;

  public static final int radioButtonSpanish = 0x7f0a036c;

  public static final int radioButtonThai = 0x7f0a036d;

  public static final int radioButtonTurkish = 0x7f0a036e;

  /**
   * radioGroup (0x7f0a036f) and radio_group (0x7f0a0370) are adjacent but distinct values. radio
   * (0x361) sorts before both because a prefix sorts first.
   */
  public static final int radioGroup = 0x7f0a036f;

  public static final int radio_group = 0x7f0a0370;

  /**
   * rateUs (0x7f0a0371) and rate_us (0x7f0a0376) are five apart, with rate_emoji,
   * rate_hand_layout, rate_result_tip and rate_result_title between them. After "rate", 'U' (85)
   * is below '_' (95), and "_e", "_h" and "_r" are each below "_u".
   */
  public static final int rateUs = 0x7f0a0371;

  public static final int rate_emoji = 0x7f0a0372;

  public static final int rate_hand_layout = 0x7f0a0373;

  public static final int rate_result_tip = 0x7f0a0374;

  public static final int rate_result_title = 0x7f0a0375;

  public static final int rate_us = 0x7f0a0376;

  public static final int rate_us_ic = 0x7f0a0377;

  public static final int ratio = 0x7f0a0378;

  public static final int reason = 0x7f0a0379;

  public static final int rectangles = 0x7f0a037a;

  public static final int recyclerView = 0x7f0a037b;

  public static final int recyclerView_scan_issues_list = 0x7f0a037c;

  public static final int refresh = 0x7f0a037d;

  public static final int refresh_btn = 0x7f0a037e;

  public static final int report_drawn = 0x7f0a037f;

  public static final int restart = 0x7f0a0380;

  public static final int restore_subscriptions = 0x7f0a0381;

  public static final int restore_subscriptions_ic = 0x7f0a0382;

  public static final int restore_subscriptions_title = 0x7f0a0383;

  public static final int reverse = 0x7f0a0384;

  public static final int reverseSawtooth = 0x7f0a0385;

  public static final int right = 0x7f0a0386;

  public static final int rightToLeft = 0x7f0a0387;

  public static final int right_icon = 0x7f0a0388;

  public static final int right_side = 0x7f0a0389;

  public static final int rootView = 0x7f0a038a;

  public static final int rounded = 0x7f0a038b;

  public static final int row_index_key = 0x7f0a038c;

  public static final int rtb = 0x7f0a038d;

  public static final int rtl = 0x7f0a038e;

  public static final int same_level = 0x7f0a038f;

  public static final int save_btn = 0x7f0a0390;

  public static final int save_non_transition_alpha = 0x7f0a0391;

  public static final int save_overlay_view = 0x7f0a0392;

  public static final int save_upto = 0x7f0a0393;

  public static final int sawtooth = 0x7f0a0394;

  public static final int scale = 0x7f0a0395;

  public static final int scanIssueDialogFragment2 = 0x7f0a0396;

  public static final int scanNowTV = 0x7f0a0397;

  public static final int scan_alert_include = 0x7f0a0398;

  public static final int scan_issue_title = 0x7f0a0399;

  public static final int scanning_lottie_animation = 0x7f0a039a;

  public static final int screen = 0x7f0a039b;

  public static final int scroll = 0x7f0a039c;

  public static final int scrollIndicatorDown = 0x7f0a039d;

  public static final int scrollIndicatorUp = 0x7f0a039e;

  public static final int scrollView = 0x7f0a039f;

  public static final int scrollable = 0x7f0a03a0;

  public static final int search_badge = 0x7f0a03a1;

  public static final int search_bar = 0x7f0a03a2;

  public static final int search_button = 0x7f0a03a3;

  public static final int search_close_btn = 0x7f0a03a4;

  public static final int search_edit_frame = 0x7f0a03a5;

  public static final int search_go_btn = 0x7f0a03a6;

  public static final int search_mag_icon = 0x7f0a03a7;

  public static final int search_plate = 0x7f0a03a8;

  public static final int search_src_text = 0x7f0a03a9;

  public static final int search_voice_btn = 0x7f0a03aa;

  /**
   * secureVaultParent (0x3ab) precedes secure_vault (0x3ac) because 'V' (86) is below '_'. The two
   * names hold different values even though they share the same words.
   */
  public static final int secureVaultParent = 0x7f0a03ab;

  public static final int secure_vault = 0x7f0a03ac;

  public static final int securityScanFragment = 0x7f0a03ad;

  public static final int securityVaultFragment2 = 0x7f0a03ae;

  public static final int security_scan = 0x7f0a03af;

  public static final int select_dialog_listview = 0x7f0a03b0;

  public static final int selected = 0x7f0a03b1;

  public static final int selected_url = 0x7f0a03b2;

  public static final int selection_type = 0x7f0a03b3;

  public static final int sensor_list = 0x7f0a03b4;

  public static final int settings = 0x7f0a03b5;

  public static final int settingsFragment2 = 0x7f0a03b6;

  public static final int seven = 0x7f0a03b7;

  public static final int share = 0x7f0a03b8;

  public static final int share_app = 0x7f0a03b9;

  public static final int share_app_ic = 0x7f0a03ba;

  public static final int sharedValueSet = 0x7f0a03bb;

  public static final int sharedValueUnset = 0x7f0a03bc;

  public static final int shortcut = 0x7f0a03bd;

  public static final int showCustom = 0x7f0a03be;

  public static final int showHome = 0x7f0a03bf;

  public static final int showTitle = 0x7f0a03c0;

  public static final int sin = 0x7f0a03c1;

  public static final int six = 0x7f0a03c2;

  public static final int sixMonthsView = 0x7f0a03c3;

  public static final int skipCollapsed = 0x7f0a03c4;

  public static final int skipped = 0x7f0a03c5;

  public static final int slide = 0x7f0a03c6;

  public static final int sliding_pane_detail_container = 0x7f0a03c7;

  public static final int sliding_pane_layout = 0x7f0a03c8;

  public static final int snackbar_action = 0x7f0a03c9;

  public static final int snackbar_text = 0x7f0a03ca;

  public static final int snap = 0x7f0a03cb;

  public static final int snapMargins = 0x7f0a03cc;

  public static final int software = 0x7f0a03cd;

  public static final int south = 0x7f0a03ce;

  public static final int spacer = 0x7f0a03cf;

  public static final int special_effects_controller_view_tag = 0x7f0a03d0;

  public static final int spherical_gl_surface_view = 0x7f0a03d1;

  public static final int spline = 0x7f0a03d2;

  public static final int split_action_bar = 0x7f0a03d3;

  public static final int spread = 0x7f0a03d4;

  public static final int spread_inside = 0x7f0a03d5;

  public static final int spring = 0x7f0a03d6;

  public static final int square = 0x7f0a03d7;

  public static final int src_atop = 0x7f0a03d8;

  public static final int src_in = 0x7f0a03d9;

  public static final int src_over = 0x7f0a03da;

  public static final int standard = 0x7f0a03db;

  public static final int standardBottomSheet = 0x7f0a03dc;

  public static final int start = 0x7f0a03dd;

  public static final int startHorizontal = 0x7f0a03de;

  public static final int startTime = 0x7f0a03df;

  public static final int startToEnd = 0x7f0a03e0;

  public static final int startVertical = 0x7f0a03e1;

  public static final int staticLayout = 0x7f0a03e2;

  public static final int staticPostLayout = 0x7f0a03e3;

  public static final int status = 0x7f0a03e4;

  public static final int status1 = 0x7f0a03e5;

  public static final int status_bar_latest_event_content = 0x7f0a03e6;

  public static final int stop = 0x7f0a03e7;

  public static final int stretch = 0x7f0a03e8;

  public static final int stripeFragment = 0x7f0a03e9;

  public static final int sub_icon = 0x7f0a03ea;

  public static final int sub_text = 0x7f0a03eb;

  public static final int submenuarrow = 0x7f0a03ec;

  public static final int submit_area = 0x7f0a03ed;

  public static final int subscribe_otp_button = 0x7f0a03ee;

  public static final int subscribe_otp_layout = 0x7f0a03ef;

  public static final int subscribe_otp_view = 0x7f0a03f0;

  public static final int subscribed_layout = 0x7f0a03f1;

  public static final int subscriptions = 0x7f0a03f2;

  public static final int subscriptions_cancel_ic = 0x7f0a03f3;

  public static final int subscriptions_cancel_title = 0x7f0a03f4;

  public static final int subscriptions_image = 0x7f0a03f5;

  public static final int supportScrollUp = 0x7f0a03f6;

  public static final int surface_view = 0x7f0a03f7;

  public static final int surveillanceAdvOptionFragment = 0x7f0a03f8;

  public static final int surveillance_card = 0x7f0a03f9;

  public static final int surveillance_header = 0x7f0a03fa;

  public static final int surveillance_protect_include = 0x7f0a03fb;

  public static final int surveillance_switch = 0x7f0a03fc;

  public static final int surveillance_switch_img = 0x7f0a03fd;

  public static final int surveillance_title = 0x7f0a03fe;

  public static final int suspicious_apps_layout = 0x7f0a03ff;

  public static final int suspicious_count = 0x7f0a0400;

  public static final int swipeContainer = 0x7f0a0401;

  public static final int swipeReveal = 0x7f0a0402;

  public static final int tabLayout = 0x7f0a0403;

  public static final int tabMode = 0x7f0a0404;

  /**
   * The thirteen fields beginning "tag_" run from 0x7f0a0405 to 0x7f0a0411.
   * tag_on_receive_content_listener (0x40a) sorts before tag_on_receive_content_mime_types (0x40b)
   * because 'l' (108) is below 'm' (109).
   */
  public static final int tag_accessibility_actions = 0x7f0a0405;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0406;

  public static final int tag_accessibility_heading = 0x7f0a0407;

  public static final int tag_accessibility_pane_title = 0x7f0a0408;

  public static final int tag_on_apply_window_listener = 0x7f0a0409;

  public static final int tag_on_receive_content_listener = 0x7f0a040a;

  public static final int tag_on_receive_content_mime_types = 0x7f0a040b;

  public static final int tag_screen_reader_focusable = 0x7f0a040c;

  public static final int tag_state_description = 0x7f0a040d;

  public static final int tag_transition_group = 0x7f0a040e;

  public static final int tag_unhandled_key_event_manager = 0x7f0a040f;

  public static final int tag_unhandled_key_listeners = 0x7f0a0410;

  public static final int tag_window_insets_animation_callback = 0x7f0a0411;

  public static final int termsAndConditions = 0x7f0a0412;

  public static final int test = 0x7f0a0413;

  /**
   * text (0x414) is followed by text2, textEnd, textInputLayout and the other names that continue
   * with a digit or capital. text_1 (0x448) and the other "text_" names come only after every
   * textView and textWatcher name, because '_' is above both digits and capitals.
   */
  public static final int text = 0x7f0a0414;

  public static final int text2 = 0x7f0a0415;

  public static final int textEnd = 0x7f0a0416;

  public static final int textInputLayout = 0x7f0a0417;

  public static final int textSpacerNoButtons = 0x7f0a0418;

  public static final int textSpacerNoTitle = 0x7f0a0419;

  public static final int textStart = 0x7f0a041a;

  public static final int textTop = 0x7f0a041b;

  /**
   * The textView names, from textView (0x41c) to textView9 (0x433), number 24, and their digits
   * sort as text. textView1 (0x41d) is followed by textView10, 11, 12, 121 and 13 before
   * textView16. That places textView121 (0x421) between textView12 (0x420) and textView13 (0x422).
   */
  public static final int textView = 0x7f0a041c;

  public static final int textView1 = 0x7f0a041d;

  public static final int textView10 = 0x7f0a041e;

  public static final int textView11 = 0x7f0a041f;

  public static final int textView12 = 0x7f0a0420;

  public static final int textView121 = 0x7f0a0421;

  public static final int textView13 = 0x7f0a0422;

  public static final int textView16 = 0x7f0a0423;

  public static final int textView17 = 0x7f0a0424;

  public static final int textView18 = 0x7f0a0425;

  public static final int textView2 = 0x7f0a0426;

  public static final int textView26 = 0x7f0a0427;

  public static final int textView27 = 0x7f0a0428;

  public static final int textView28 = 0x7f0a0429;

  public static final int textView3 = 0x7f0a042a;

  public static final int textView31 = 0x7f0a042b;

  public static final int textView32 = 0x7f0a042c;

  public static final int textView33 = 0x7f0a042d;

  public static final int textView4 = 0x7f0a042e;

  public static final int textView5 = 0x7f0a042f;

  public static final int textView6 = 0x7f0a0430;

  public static final int textView7 = 0x7f0a0431;

  public static final int textView8 = 0x7f0a0432;

  public static final int textView9 = 0x7f0a0433;

  /**
   * The names with a capital right after "textView" (0x434 to 0x437) come after textView9 because
   * capitals (65 to 90) are above digits (48 to 57). textView_Wifi_Status (0x438) follows them
   * because '_' (95) is above the capitals.
   */
  public static final int textViewAnnouncementCount = 0x7f0a0434;

  public static final int textViewHashType = 0x7f0a0435;

  public static final int textViewThreatAlertCount = 0x7f0a0436;

  public static final int textViewThreatNewsCount = 0x7f0a0437;

  public static final int textView_Wifi_Status = 0x7f0a0438;

  public static final int textView_file_detected = 0x7f0a0439;

  public static final int textView_file_scan = 0x7f0a043a;

  public static final int textView_hash = 0x7f0a043b;

  public static final int textView_infected_file_health = 0x7f0a043c;

  public static final int textView_infected_file_location = 0x7f0a043d;

  public static final int textView_infected_file_name = 0x7f0a043e;

  public static final int textView_malicious = 0x7f0a043f;

  public static final int textView_scan_completed = 0x7f0a0440;

  public static final int textView_scan_heading = 0x7f0a0441;

  public static final int textView_scan_subheading = 0x7f0a0442;

  public static final int textView_score = 0x7f0a0443;

  public static final int textView_total = 0x7f0a0444;

  public static final int textView_virus_category = 0x7f0a0445;

  public static final int textView_virus_category1 = 0x7f0a0446;

  public static final int textWatcher = 0x7f0a0447;

  public static final int text_1 = 0x7f0a0448;

  public static final int text_details = 0x7f0a0449;

  public static final int text_how_to_turn_off_nfc = 0x7f0a044a;

  public static final int text_input_end_icon = 0x7f0a044b;

  public static final int text_input_error_icon = 0x7f0a044c;

  public static final int text_input_start_icon = 0x7f0a044d;

  public static final int text_nfc_def = 0x7f0a044e;

  public static final int text_reason_to_turn_off_nfc = 0x7f0a044f;

  public static final int text_turn_off_nfc = 0x7f0a0450;

  public static final int text_what_is_nfc = 0x7f0a0451;

  public static final int text_why_nfc_off = 0x7f0a0452;

  public static final int textinput_counter = 0x7f0a0453;

  public static final int textinput_error = 0x7f0a0454;

  public static final int textinput_helper_text = 0x7f0a0455;

  public static final int textinput_placeholder = 0x7f0a0456;

  public static final int textinput_prefix_text = 0x7f0a0457;

  public static final int textinput_suffix_text = 0x7f0a0458;

  public static final int texture_view = 0x7f0a0459;

  public static final int textview_deep_scan = 0x7f0a045a;

  public static final int threatAlert = 0x7f0a045b;

  public static final int threatNews = 0x7f0a045c;

  public static final int threat_icon = 0x7f0a045d;

  public static final int threat_news_layout = 0x7f0a045e;

  public static final int three = 0x7f0a045f;

  public static final int time = 0x7f0a0460;

  public static final int timeTab = 0x7f0a0461;

  public static final int time_minute = 0x7f0a0462;

  public static final int title = 0x7f0a0463;

  public static final int title1 = 0x7f0a0464;

  public static final int title2 = 0x7f0a0465;

  public static final int title3 = 0x7f0a0466;

  public static final int titleDividerNoCustom = 0x7f0a0467;

  public static final int titleView = 0x7f0a0468;

  public static final int titleViewT = 0x7f0a0469;

  public static final int titleViewTN = 0x7f0a046a;

  public static final int title_template = 0x7f0a046b;

  public static final int title_text = 0x7f0a046c;

  public static final int title_top = 0x7f0a046d;

  public static final int toggle = 0x7f0a046e;

  public static final int toggleSwitch = 0x7f0a046f;

  public static final int toolbarlayout = 0x7f0a0470;

  public static final int top = 0x7f0a0471;

  public static final int topPanel = 0x7f0a0472;

  public static final int top_header = 0x7f0a0473;

  public static final int topbar = 0x7f0a0474;

  public static final int totalNetworkCountsTV = 0x7f0a0475;

  public static final int totalSites = 0x7f0a0476;

  public static final int totalTime = 0x7f0a0477;

  public static final int total_apps = 0x7f0a0478;

  public static final int total_count = 0x7f0a0479;

  public static final int total_file_scan_count = 0x7f0a047a;

  public static final int total_hits = 0x7f0a047b;

  public static final int total_issue_found_card = 0x7f0a047c;

  public static final int touch_outside = 0x7f0a047d;

  /**
   * transitionToEnd and transitionToStart (0x47e, 0x47f) precede the eight transition_ fields
   * (0x480 to 0x487) because 'T' (84) is below '_' (95).
   */
  public static final int transitionToEnd = 0x7f0a047e;

  public static final int transitionToStart = 0x7f0a047f;

  public static final int transition_clip = 0x7f0a0480;

  public static final int transition_current_scene = 0x7f0a0481;

  public static final int transition_image_transform = 0x7f0a0482;

  public static final int transition_layout_save = 0x7f0a0483;

  public static final int transition_pause_alpha = 0x7f0a0484;

  public static final int transition_position = 0x7f0a0485;

  public static final int transition_scene_layoutid_cache = 0x7f0a0486;

  public static final int transition_transform = 0x7f0a0487;

  public static final int triangle = 0x7f0a0488;

  public static final int tvDeleteDescription = 0x7f0a0489;

  public static final int tvNote = 0x7f0a048a;

  public static final int tv_ads_card_title = 0x7f0a048b;

  public static final int tv_category = 0x7f0a048c;

  public static final int tv_file_name = 0x7f0a048d;

  public static final int tv_folder_name = 0x7f0a048e;

  public static final int tv_sub_category = 0x7f0a048f;

  public static final int tv_total_issues_count = 0x7f0a0490;

  public static final int tv_unsubscribed = 0x7f0a0491;

  public static final int tvhash = 0x7f0a0492;

  public static final int two = 0x7f0a0493;

  /**
   * un_block_btn (0x7f0a0494) and unblock_btn (0x7f0a0495) differ only by one underscore and hold
   * different values. '_' (95) is below 'b' (98), which puts un_block_btn first.
   */
  public static final int un_block_btn = 0x7f0a0494;

  public static final int unblock_btn = 0x7f0a0495;

  public static final int unchecked = 0x7f0a0496;

  public static final int uniform = 0x7f0a0497;

  public static final int unknown_apps_layout = 0x7f0a0498;

  public static final int unknown_count = 0x7f0a0499;

  public static final int unlabeled = 0x7f0a049a;

  public static final int unsubscribeb_layout = 0x7f0a049b;

  public static final int up = 0x7f0a049c;

  public static final int upperCase_check = 0x7f0a049d;

  public static final int url = 0x7f0a049e;

  public static final int url_blacklist_card_count = 0x7f0a049f;

  public static final int usage = 0x7f0a04a0;

  public static final int usageAccessCard = 0x7f0a04a1;

  public static final int usageAccessFragment = 0x7f0a04a2;

  public static final int usageRecycler = 0x7f0a04a3;

  public static final int usage_img = 0x7f0a04a4;

  public static final int usage_text = 0x7f0a04a5;

  public static final int useLogo = 0x7f0a04a6;

  public static final int user_blackList_card = 0x7f0a04a7;

  public static final int user_whiteList_card = 0x7f0a04a8;

  public static final int usingDefinedTextView = 0x7f0a04a9;

  public static final int vaultDetailFragment2 = 0x7f0a04aa;

  public static final int verifyMasterKeyFragment2 = 0x7f0a04ab;

  public static final int verify_otp_button = 0x7f0a04ac;

  public static final int version_name = 0x7f0a04ad;

  public static final int vertical = 0x7f0a04ae;

  public static final int vertical_only = 0x7f0a04af;

  public static final int videoNote = 0x7f0a04b0;

  public static final int videoRecycler = 0x7f0a04b1;

  public static final int video_count = 0x7f0a04b2;

  public static final int video_decoder_gl_surface_view = 0x7f0a04b3;

  public static final int videos = 0x7f0a04b4;

  public static final int view = 0x7f0a04b5;

  public static final int view1 = 0x7f0a04b6;

  public static final int view3 = 0x7f0a04b7;

  public static final int view4 = 0x7f0a04b8;

  public static final int view5 = 0x7f0a04b9;

  public static final int view6 = 0x7f0a04ba;

  public static final int view_below = 0x7f0a04bb;

  public static final int view_logs = 0x7f0a04bc;

  public static final int view_offset_helper = 0x7f0a04bd;

  public static final int view_sub = 0x7f0a04be;

  public static final int view_transition = 0x7f0a04bf;

  /**
   * The four view_tree_ fields take 0x7f0a04c0 to 0x7f0a04c3, ordered by their next letters 'l',
   * 'o', 's' and 'v'. view_tree_on_back_pressed_dispatcher_owner therefore sits at 0x4c1, between
   * the lifecycle and saved-state names.
   */
  public static final int view_tree_lifecycle_owner = 0x7f0a04c0;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a04c1;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a04c2;

  public static final int view_tree_view_model_store_owner = 0x7f0a04c3;

  public static final int visible = 0x7f0a04c4;

  public static final int visible_removing_fragment_view_tag = 0x7f0a04c5;

  public static final int webView = 0x7f0a04c6;

  public static final int web_guard_include = 0x7f0a04c7;

  public static final int webguard_card = 0x7f0a04c8;

  public static final int west = 0x7f0a04c9;

  public static final int when_playing = 0x7f0a04ca;

  public static final int whiteList = 0x7f0a04cb;

  public static final int whiteListFragment = 0x7f0a04cc;

  public static final int whiteListTab = 0x7f0a04cd;

  public static final int wide = 0x7f0a04ce;

  public static final int wifi = 0x7f0a04cf;

  public static final int wifi_all = 0x7f0a04d0;

  public static final int withText = 0x7f0a04d1;

  public static final int with_icon = 0x7f0a04d2;

  public static final int withinBounds = 0x7f0a04d3;

  /**
   * wrap, wrap_content and wrap_content_constrained take 0x4d4, 0x4d5 and 0x4d6. Each name is a
   * prefix of the next, and a prefix sorts before any longer name that starts with it.
   */
  public static final int wrap = 0x7f0a04d4;

  public static final int wrap_content = 0x7f0a04d5;

  public static final int wrap_content_constrained = 0x7f0a04d6;

  public static final int x_left = 0x7f0a04d7;

  public static final int x_right = 0x7f0a04d8;

  public static final int zero = 0x7f0a04d9;

  /**
   * Largest value: 0x7f0a04da is 2131363034. That is 2131361792 plus 1242, the zero-based position
   * of this 1243rd field. It remains far below Integer.MAX_VALUE (2147483647).
   */
  public static final int zoom = 0x7f0a04da;

  /**
   * Private, so code outside this class cannot create an instance. There is no per-instance state
   * for a constructor to set up.
   */
  private R$id() {}
}
