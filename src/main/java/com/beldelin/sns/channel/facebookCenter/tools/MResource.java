/*
 * Looks up resource ids by name at run time. Ordinary resource types go through
 * Resources.getIdentifier, which returns 0 when nothing matches. Styleable names are read by
 * reflection as static fields of the package's R$styleable class, and a missing field becomes an
 * IllegalArgumentException.
 */
package com.beldelin.sns.channel.facebookCenter.tools;

import android.content.Context;

/**
 * 按名字取资源id. styleable不能用getIdentifier取得, 从R$styleable反射读取.
 */
public final class MResource {

	public static int getIdByName(Context context, String className, String name) {
		if ("styleable".equals(className)) {
			return (Integer) getStyleableField(context, name);
		}
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}

	public static int[] getStyleable(Context context, String name) {
		return (int[]) getStyleableField(context, name);
	}

	private static Object getStyleableField(Context context, String name) {
		try {
			return Class.forName(context.getPackageName() + ".R$styleable").getField(name).get(null);
		} catch (Exception e) {
			throw new IllegalArgumentException("styleable " + name + " not found", e);
		}
	}
}
