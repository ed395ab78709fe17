/*
 * Turns a FontType into a Typeface for the custom widgets. readFontType reads a type from widget
 * attributes. getTypeface loads the asset fonts the first time they are asked for and keeps them
 * in static fields for later calls. Any type without a loaded face falls back to Typeface.DEFAULT.
 * The FontType codes match the integer values of the Font attribute.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calravo.chuchutui.R;

/**
 * 字体管理器
 * 
 * 
 */
public class Fonts {

	public enum FontType {

		/** 中文字体 */
		CH(0),

		/** 英文字体 */
		EN(1),

		/** 默认字体 */
		DEFAULT(2);

		/* 字体类型常量 */
		private int mCode;

		/**
		 * 构造函数
		 * 
		 * @param code
		 *            字体类型常量
		 */
		private FontType(int code) {
			mCode = code;
		}

		/**
		 * 获取字体类型常量
		 * 
		 * @return 字体类型常量
		 */
		public int getValue() {
			return mCode;
		}

		/**
		 * 根据字体类型常量获取字体类型
		 * 
		 * @param code
		 *            字体类型常量
		 * @return 字体类型
		 */
		public static FontType setValue(int code) {
			// Linear search by code; a code with no match, such as 7, returns DEFAULT instead of
			// failing.
			for (FontType type : FontType.values()) {
				if (type.getValue() == code) {
					return type;
				}
			}
			return DEFAULT;
		}
	}

	private static Typeface chineseTypeface;
	private static Typeface englishTypeface;

	/**
	 * The font a widget's Font attributes name; DEFAULT without attributes or for an unknown code.
	 */
	public static FontType readFontType(Context ctx, AttributeSet attrs, int defStyle) {
		if (attrs == null) {
			return FontType.DEFAULT;
		}
		TypedArray typedArray = ctx.obtainStyledAttributes(attrs, R.styleable.Font, defStyle, 0);
		FontType type = FontType.setValue(typedArray.getInt(0, FontType.DEFAULT.getValue()));
		typedArray.recycle();
		return type;
	}

	/**
	 * 获取字体
	 * 
	 * @param ctx
	 *            上下文
	 * @param type
	 *            字体类型
	 * @return 字体
	 */
	public static Typeface getTypeface(Context ctx, FontType type) {
		Typeface typeface = null;
		// type must not be null, because a switch on a null enum throws NullPointerException.
		switch (type) {
		case CH:
			typeface = loadChineseTypeface(ctx);
			break;
		case EN:
			typeface = loadEnglishTypeface(ctx);
			break;
		case DEFAULT:
			typeface = Typeface.DEFAULT;
			break;
		}
		return typeface == null ? Typeface.DEFAULT : typeface;
	}

	/**
	 * 加载英文字体
	 */
	private static Typeface loadEnglishTypeface(Context ctx) {
		if (englishTypeface == null) {
			// Created once and cached in a static field. Both loaders read the same asset file, so
			// CH and EN give the same face, but each is cached on its own.
			englishTypeface = Typeface.createFromAsset(ctx.getApplicationContext()
					.getAssets(), "font/FZZZHONGHK.ttf");
		}

		return englishTypeface;
	}

	/**
	 * 加载中文字体
	 */
	private static Typeface loadChineseTypeface(Context ctx) {
		if (chineseTypeface == null) {
			chineseTypeface = Typeface.createFromAsset(ctx.getApplicationContext()
					.getAssets(), "font/FZZZHONGHK.ttf");
		}

		return chineseTypeface;
	}
}
