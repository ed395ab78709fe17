/*
 * An EditText that reads its font type from the Font attributes, keeps it for getFontType, and
 * sets the matching typeface from Fonts. Constructors without attributes get DEFAULT. In the
 * layout editor preview nothing is applied and the stored type stays null.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calravo.core.fonts.Fonts.FontType;

public class CustomEditText extends EditText {

	private FontType fontType;

	public CustomEditText(Context context) {
		super(context);
		applyFont(null, 0);
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the XML font settings from attrs.
		applyFont(attrs, 0);
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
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
