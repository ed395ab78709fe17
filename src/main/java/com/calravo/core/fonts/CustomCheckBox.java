/*
 * A CheckBox whose typeface is read from the Font attributes in XML by way of Fonts.readFontType,
 * stored for getFontType, and applied with setTypeface. Without attributes the type is DEFAULT. In
 * the layout editor no font is read, so getFontType returns null.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.calravo.core.fonts.Fonts.FontType;

public class CustomCheckBox extends CheckBox {

	private FontType fontType;

	/**
	 * Calls super with null attributes instead of chaining, and then applies the font itself.
	 */
	public CustomCheckBox(Context context) {
		super(context, null);
		applyFont(null, 0);
	}

	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads XML font settings from attrs, like the three-argument form.
		applyFont(attrs, 0);
	}

	public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

	private void applyFont(final AttributeSet attrs, int defStyle) {
		if (!isInEditMode()) {
			fontType = Fonts.readFontType(getContext(), attrs, defStyle);
			setFontType(fontType);
		}
	}

	public void setFontType(FontType fontType) {
		setTypeface(Fonts.getTypeface(getContext(), fontType));
	}

	public FontType getFontType() {
		return fontType;
	}
}
