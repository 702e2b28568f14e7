package com.selvaren.yuezhan;

/**
 * App-wide constants: paging, fixed URLs and file names, and the request codes that screens pass to
 * startActivityForResult (through ordinal()).
 */
public class Constants {
    public static int PageSize = 10;

    public static class App {
        public static final int DEFAULT_PAGE_SIZE = 10;
        // The user agreement ships with the app as an asset.
        public static final String URL_AGREEMENT = "file:///android_asset/agreement.html";
        // user/sms_verify type for a password reset
        public static final int SMS_VERIFY_TYPE_RESET = 2;
        public static final String app_cache_file = "yuezhan";
        public static final String small_picture_url_end = "?size=small";
        public static final String middle_picture_url_end = "?size=middle";
    }

    public enum RequestCode {
        ADD_FINANCE,
        CREATE_COURT,
        CREATE_INVITATION,
        CREATE_STATUS,
        EDIT_PLAYER,
        GAME_DETAIL,
        INVITATION_CHALLEGE,
        INVITATION_DETAIL,
        PLAYER_INFO,
        REQUEST_IMAGE,
        RESET_PASSWORD,
        SCAN_QR_CODE,
        SELECT_CITY,
        STATUS_DETAIL,
        TEAM_LIST
    }
}
