package com.fennemex.app.util;

public class BuildConfig {
	
	public static final String FROM = "APP应用汇2";

}
