/*
 * String keys and values for theme data reporting, grouped by blank lines; each group opens with a
 * beautify_ name followed by lowercase keys used alongside it. Every constant is a compile-time
 * literal, so callers embed the value when they are compiled and must be rebuilt after any change
 * here.
 */
package com.telbenex.base.theme;

/**
 * 主题数据汇报的key
 */
public class ReportKeys {
    
    public static final String BEAUTIFY_PRIVACY = "beautify_privacy";
    public static final String LOADTIME = "loadtime";
    public static final String CONTEXT = "context";
    public static final String STATUS = "status";
    public static final String IS_SHOW = "isshow";
    public static final String IS_CLICK = "isclick";
    
    public static final String BEAUTIFY_PRIVACY_REQUEST = "beautify_privacyrequest";
    public static final String CLASS = "class";
    
    public static final String BEAUTIFY_THEME_SOURCE = "beautify_theme_source";
    public static final String INLET = "inlet";
    public static final String BIG_THEME = "bigtheme";
    public static final String FIRST_CLICK = "firstclick";
    public static final String SECOND_CLICK = "secondclick";
    /**
     * EVENT_4 sits in this group rather than in the numeric run further down; every EVENT value in
     * the class is distinct, so a new code must not reuse any of them.
     */
    public static final String EVENT_4 = "4";
    public static final String SHOW_LINE = "showline";
    
    public static final String BEAUTIFY_THEME_BACK_CLICK = "beautify_theme_back_click";
    public static final String THEME_ID = "themeid";
    public static final String SRC = "source";
    public static final String VALUE = "value";
    public static final String BEAUTIFY_THEME_OPEN = "beautify_theme_open";
    
    public static final String BEAUTIFY_THEMEAPK_RESULT_POPUPS = "beautify_themeapk_result_popups";
    /**
     * EVENT_26 and EVENT_27 fill the gap between 25 and 28 in the numeric run below, and EVENT_40
     * lies beyond that run's highest value of 32.
     */
    public static final String EVENT_26 = "26";
    public static final String EVENT_27 = "27";
    public static final String PLACE = "place";
    public static final String RESULT = "result";
    public static final String RETENTION_SHOW = "retentionshow";
    public static final String RETENTION_CLICK = "retentionclick";
    public static final String EVENT_40 = "40";
    
    public static final String LOCKER_INSTALLED = "lockerinstalled";
    public static final String CM_INSTALLED = "cminstalled";
    public static final String CML_INSTALLED = "cmlinstalled";
    public static final String HD_INSTALLED = "hdinstalled";
    public static final String ACTION = "action";
    
    /**
     * Numeric codes stored as decimal strings and compared as text, so "5" and "05" would not
     * match; the run skips 4, 26 and 27, which are defined above, and 19 to 21, which have no
     * constant at all.
     */
    public static final String EVENT_0 = "0";
    public static final String EVENT_1 = "1";
    public static final String EVENT_2 = "2";
    public static final String EVENT_3 = "3";
    public static final String EVENT_5 = "5";
    public static final String EVENT_6 = "6";
    public static final String EVENT_7 = "7";
    public static final String EVENT_8 = "8";
    public static final String EVENT_9 = "9";
    public static final String EVENT_10 = "10";
    public static final String EVENT_11 = "11";
    public static final String EVENT_12 = "12";
    public static final String EVENT_13 = "13";
    public static final String EVENT_14 = "14";
    public static final String EVENT_15 = "15";
    public static final String EVENT_16 = "16";
    public static final String EVENT_17 = "17";
    public static final String EVENT_18 = "18";
    public static final String EVENT_22 = "22";
    public static final String EVENT_23 = "23";
    public static final String EVENT_24 = "24";
    public static final String EVENT_25 = "25";
    public static final String EVENT_28 = "28";
    public static final String EVENT_29 = "29";
    public static final String EVENT_30 = "30";
    public static final String EVENT_31 = "31";
    public static final String EVENT_32 = "32";
    
    /**
     * CLICK's value is also contained in isclick, firstclick, secondclick and retentionclick, so
     * prefix or substring matching on these keys would confuse them; only exact comparison tells
     * them apart.
     */
    public static final String CLICK = "click";
    public static final String SHOW_CASE = "showcase";
    public static final String WINDOW_SHOW = "windowshow";
    public static final String SHOW_RESULT = "showresult";
    
    public static final String BEAUTIFY_THEME_DETAIL = "beautify_theme_detail";
    public static final String BEAUTIFY_THEME_RESULT_LINE = "beautify_theme_result_line";
    public static final String BEAUTIFY_THEME_RESULT = "beautify_theme_result";
    public static final String BEAUTIFY_THEME_SHOW_RESULT = "beautify_theme_showresult";
    public static final String BEAUTIFY_THEME_SET = "beautify_theme_set";
    /**
     * The ad SDK values keep mixed case, such as adSDK and LoadAD, so comparing them against an
     * all-lowercase spelling would not match.
     */
    public static final String BEAUTIFY_THEME_AD_SDK_LOAD_AD = "beautify_theme_adSDK_LoadAD";
    public static final String BEAUTIFY_THEME_AD_SDK_RETURN_AD = "beautify_theme_adSDK_ReturnAD";
    public static final String BEAUTIFY_THEME_AD_SDK_SHOW_AD = "beautify_theme_adSDK_showAD";
    public static final String BEAUTIFY_THEME_AD_SDK_CLICK_AD = "beautify_theme_adSDK_clickAD";
    
}
