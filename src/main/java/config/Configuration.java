/*
 * Holds the application's constants as public static strings and one int. They cover REST endpoint
 * URLs built from one root, bare path segments, keys for locally stored values, custom response
 * header names, request parameter names, placeholder UI text and image resource paths. The fields
 * are static but not final, so any code can reassign them, and every reader then sees the new
 * value.
 */
package config;

public class Configuration {

    public static String ROOT_URL="http://www.chat-host.example/rest/";
    /**
     * Concatenated once during class initialization, so reassigning ROOT_URL later leaves
     * CHANNEL_URL and AUTHEN_SESSION_URL pointing at the old root.
     */
    public static String CHANNEL_URL = ROOT_URL + "channels";
    public static String AUTHEN_SESSION_URL = ROOT_URL + "users/auth";

    /**
     * These segments carry no leading or trailing slash, unlike ROOT_URL, which ends with one.
     */
    public static String TOPIC_URL_TOPIC_NAME = "topics";
    public static String BOOKMARK_URL_BOOKMARK_NAME= "fav";
    public static String CHATROOM_URL_MESSAGE_NAME= "msgs";
    public static String TOPIC_URL_REGISTER = "register";

    //----- Reserver Data ------//
    public static String RMSCHANNEL_ID= "ChannelId";
    public static String RMSCHANNEL_TITLE= "ChannelTitle";
    public static String RMSTOPIC_ID= "TopicId";
    public static String RMSTOPIC_TITLE= "TopicTitle";
    public static String RMSUSR_ID= "UsrId";
    public static String RMSUSR_PWD= "UsrPwd";
    public static String RMSUSR_NICK= "UsrNick";
    public static String RMSBOOKMARKED_TOPIC= "BookmarkedTopic";
    public static String RMS_FIRST_TIME = "firsttime";
    /**
     * These two names match the literal form field names that the test screen posts to the
     * authentication URL.
     */
    public static String UNIQUE_USER_ID_NAME = "usr_id";
    public static String UNIQUE_PASSWORD_NAME = "secret";
    public static String SESSION_ID_NAME = "session_id";

    //----- Header Data -------//
    public static String NOTIFICATION = "X-Notice";
    /**
     * Names of nonstandard HTTP response headers, each marked by the X- prefix.
     */
    public static String ALERT = "X-Alert";
    public static String TOTAL_PAGE = "X-Total-Page";
    public static String STATE = "X-State";
    public static String ADS_TEXT = "X-Ads-Text";
    public static String ADS_DESC = "X-Ads-Desc";
    public static String ADS_LINK = "X-Ads-Link";
    public static String REFRESH = "X-Refresh";

    //------ URL PARAM -------//
    public static String PUT_TOPIC_PARAM_SUBJECT_NAME = "subject";
    public static String TOPIC_URL_PARAM_PAGE_NAME = "page";
    public static String BOOKMARK_URL_PARAM_FAV_NAME = "set";
    public static String MESSAGE_URL_PARAM_MSG_NAME = "msg";
    public static String MESSAGE_URL_PARAM_STATE_NAME = "st";

    //--------- Parameters -----------//
    public static int SHOW_CHAT_VECTOR_SIZE = 30;

    //------ Static Data -----//
    public static String channelTitle = "Please Select Channel";
    public static String topicTitle = "Please Select Topic";
    public static String noDataMessage = "No topic in this channel";

    //------ Image --------------//
    public static String imageLogo = "/images/logo.png";
    /**
     * Each path starts with a slash, so it resolves from the root of the packaged resources rather
     * than relative to a class.
     */
    public static String imageIcon = "/images/icon.png";
    public static String imageMainHeaderBackground = "/images/mainHeader_image.png";
    public static String imageMessageBackgroundMe = "/images/blue_backgroup1.png";
    public static String imageMessageBackgroundThem = "/images/grey_backgroup.png";
}
