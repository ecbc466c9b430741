/*
 * Maps each service location code to an API host and a raw language resource id. Both lookups scan
 * every constant and compare the stored code with equals. The language lookup falls back to the
 * default language resource, and the host lookup falls back to an empty string and logs which case
 * happened. Several codes share a host or file: vn and vn2 use the same pair.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.text.TextUtils;

import com.beldelin.sns.R;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

/**
 * 各个语区域名的枚举类
 *
 */
public enum LoctionEnum {
    /**
     * UrlForFacebookCenter passes this debug code when the SDK is in debug mode, which points
     * requests at the test host.
     */
    debug("debug", "test-api.sample-a.example", 9999999), 
    tw("tw", "api.sample-b.example", R.raw.language_tw), 
    jp("jp", "api.sample-c.example", R.raw.language), 
    kr("kr", "api.sample-d.example", R.raw.language_kr), 
    th("th", "api.sample-e.example", R.raw.language_th), 
    th_en("th-en", "api.sample-f.example", R.raw.language_en), 
    vn("vn", "api.sample-g.example", R.raw.language_vn), 
    vn2("vn2", "api.sample-g.example", R.raw.language_vn),
    en("en", "api.sample-f.example", R.raw.language_en),
    fr("fr", "api.sample-f.example", R.raw.language),
    de("de", "api.sample-f.example", R.raw.language),
    it("it", "api.sample-f.example", R.raw.language),
    allstargames_en("allstargames-en", "api.sample-f.example", R.raw.language_en),
    allstargames_fr("allstargames-fr", "api.sample-f.example", R.raw.language),
    allstargames_de("allstargames-de", "api.sample-f.example", R.raw.language),
    allstargames_it("allstargames-it", "api.sample-f.example", R.raw.language);
	
	/** 语区标识名 --> 语区别名一样 */
	private String loaction;
	/** 语区对应的域名 或 IP地址 */
	private String host;
	/** 语区对应的语言配置文件 */
	private int languageId;
	
	LoctionEnum(String loaction, String host, int languageId) {
		this.loaction = loaction;
		this.host = host;
		this.languageId = languageId;
	}
	
	/** 根据location获取对应的语言包的id */
	public static int getLanguageIdByLocation(String location) {
		int languageId = R.raw.language;
		for (LoctionEnum locEnum : LoctionEnum.values()) {
			// The stored code must match, not the constant name. For example, "th-en" matches
			// th_en but "th_en" does not. A null location calls equals(null), matches nothing and
			// leaves the default.
			if(locEnum.loaction.equals(location)) {
				languageId = locEnum.languageId;
			}
		}
		return languageId;
	}
	
	/** 根据location获取对应的域名或者IP地址 */
	public static String getHostByLocation(String location) {
		String host = "";
		for (LoctionEnum locEnum : LoctionEnum.values()) {
			if(locEnum.loaction.equals(location)) {
				host = locEnum.host;
			}
		}
		// An empty host is logged as a suspect location, but the caller still receives the empty
		// string.
		if(TextUtils.isEmpty(host)) {
			DebugLog.e(DebugLog.TAG, ">>>>>>>>>>>>>> host为空,  location:  " + location + "  请排查该值是否正确  <<<<<<<<<<<<<<");
		} else {
			DebugLog.e(DebugLog.TAG, "域名地址: " + host);
		}
		return host;
	}
}
