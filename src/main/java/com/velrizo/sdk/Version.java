package com.velrizo.sdk;

/**
 * GHome-SDK-Version
 */
public class Version {
	/**
	 * 游戏集成平台SDK的版本号
	 */
	public static final String VERSION = "5.0.0.12";

}
