/*
 * A Button whose typeface comes from the Font attributes in XML. The constructors hand the
 * attributes to applyFont, which asks Fonts for the font type, stores it and sets the matching
 * typeface. The one-argument constructor chains with null attributes, which gives DEFAULT. In the
 * layout editor nothing is applied and getFontType returns null.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomButton extends Button {

	private Fonts.FontType fontType;

	public CustomButton(Context context) {
		this(context, null);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read here, so a font set in XML through this constructor takes effect.
		applyFont(attrs, 0);
	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

	private void applyFont(final AttributeSet attrs, int defStyle) {
		if (!isInEditMode()) {
			fontType = Fonts.readFontType(getContext(), attrs, defStyle);
			setFontType(fontType);
		}
	}

	public void setFontType(Fonts.FontType fontType) {
		setTypeface(Fonts.getTypeface(getContext(), fontType));
	}

	public Fonts.FontType getFontType() {
		return fontType;
	}
}
