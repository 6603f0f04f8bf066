/*
 * Holds app-wide constants: network-type codes, the names of preference files and the keys stored
 * in them. The nested classes group them, so callers write, for example,
 * AppConfig.PreferenceUser.IS_FIRST_OPEN.
 */
package com.ralretro.huiwallet.config;

/**
 * 参数配置类
 */
public class AppConfig {

	// 移动网络
	public static final int APN_TYPE_MOBILE = 0;

	// WIFI
	public static final int APN_TYPE_WIFI = 1;

	// 网络未知
	public static final int APN_TYPE_NONE = -1;


	/** Preference 参数相关 */

	// 系统主配置文件
	public static class PreferenceModule {
		/**
		 * Names of separate preference files, one each for the application, BLE, message, GPS and
		 * user settings.
		 */
		public static final String STO_PREF_APPLICATION = "sto_system_property";

		public static final String STO_PREF_BLE = "sto_ble_property";

		public static final String STO_PREF_MESSAGE = "sto_message_property";

		public static final String STO_PREF_GPS = "sto_gps_property";

		public static final String STO_PREF_USER = "sto_user_property";

	}

	// 系统通知信息配置文件上名字
	public static class PreferenceQiyu {
		public static final String QIYU_SHORT_CUT_CREATED = "sto_short_cut_created";

		public static final String QIYU_LAST_NOTIFICATION_TIME = "sto_last_notification_time";

		public static final String LAST_TIME = "last_time";

		public static final String TIME_END = "time_end";

	}

	public static class PreferenceUser {

		/**
		 * Keys stored inside a preference file, as opposed to the file names held in
		 * PreferenceModule.
		 */
		public static final String LOGON_USER_PHONE = "logon_user_phone";

		public static final String LOGON_USER_PWD = "logon_user_pwd";

		public static final String IS_SELFMOTION_LOGIN = "is_selfMotion_login";

		public static final String IS_FIRST_OPEN = "is_first_open";

	}


	// 腾讯bug检测
	public static final String BUGLY_APPKEY = "BUGLY_APPKEY_PLACEHOLDER";

	public static final String XUNFEI_APPID = "XUNFEI_APPID_PLACEHOLDER";


}
