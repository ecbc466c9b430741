/*
 * Loads a location-specific string table from a raw resource into one static Properties object and
 * answers lookups from it. getString returns an empty string until initLanguage has run, and
 * hasInit reports whether it has. The resource id comes from LoctionEnum.getLanguageIdByLocation,
 * so an unknown location loads the default language file.
 */
package com.beldelin.sns.channel.facebookCenter;

import android.annotation.SuppressLint;
import android.content.res.Resources;

import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.toolutils.DebugLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * 配置类,用来读取不同语言配置文件的内容
 * 例如: - Configs.initLanguage(Beldelin.SERVICE_LOCATION);
 *      - Configs.getString(StringEnum.LOADING_MSG)
 */
public class Configs {
	
	private static final String TAG = Configs.class.getSimpleName();
	
	/** 
	 * 所有的全代理的游戏的渠道id列表
	 */
	public final static List<String> allStarGamesLocation = Arrays.asList(
			"allstargames-en", "allstargames-de", "allstargames-fr", "allstargames-it");
	
	
	private static Properties stringProperties;			// 系统提示相关的配置property类
	
	
	/** 以渠道id来加载语言包 */
    @SuppressLint("NewApi")
	public static void initLanguage(String location) throws Exception {
    	DebugLog.e(TAG, "======================== 开始加载语言包 ========================");
    	DebugLog.e(TAG, "\t传入的location为: "+location);
    	Resources resource = GlobalDataCacheForMemorySingleton.getInstance.getApplication().getResources();
		InputStream is  = resource.openRawResource(LoctionEnum.getLanguageIdByLocation(location));
		// Reading through a UTF-8 Reader lets the file hold non-Latin text, because
		// Properties.load(InputStream) would decode bytes as ISO-8859-1.
		InputStreamReader reader = new InputStreamReader(is, "utf-8");
    	BufferedReader buffer = new BufferedReader(reader);
    	// A fresh Properties object replaces the old one before loading, so a second call drops
    	// every key from the previous language pack.
    	stringProperties = new Properties();
    	stringProperties.load(buffer);
    	is.close();
    	reader.close();
    	buffer.close();
		DebugLog.e(TAG, "======================== 语言包加载结束 ========================");
	}
	
	/** 获取字符串配置信息 */
	public static String getString(StringEnum config) {
		String returnString = "";
		if(stringProperties != null){
			// Keys are the exact enum constant names, case included, such as fB_SHARE_SUCCESS_MSG.
			// A key missing from the file yields an empty string.
			returnString = stringProperties.getProperty(config.name(), "");
		}
		return returnString;
	}

	public static boolean hasInit() {
		return stringProperties != null;
	}
	
}
