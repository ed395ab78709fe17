/*
 * A TextView that reads the Font attributes itself, including a price flag and a symbol size.
 * While the flag is set, each non-null setText goes through SymbolSpanBuilder, which is given an
 * AbsoluteSizeSpan of symbolSize dip. Text set in XML passes through setText during the TextView
 * constructor, before applyFont has read the flag, so that text is not rebuilt.
 */
package com.calravo.core.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.calravo.chuchutui.R;
import com.calravo.core.fonts.Fonts.FontType;

public class CustomTextView extends TextView {

	private FontType fontType;

	private boolean hasPrice;
	private int symbolSize;

	public CustomTextView(Context context) {
		super(context);
		applyFont(null, 0);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs, 0);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs, defStyle);
	}

	private void applyFont(final AttributeSet attrs, int defStyle) {
		if (!isInEditMode()) {
			if (attrs == null) {
				fontType = Fonts.FontType.DEFAULT;
			} else {
				TypedArray typedArray = getContext().obtainStyledAttributes(
						attrs, R.styleable.Font, defStyle, 0);
				// The indexes 0, 1 and 2 are positions in R.styleable.Font: the font code, the
				// price flag and the symbol size. An unknown font code maps to DEFAULT.
				fontType = Fonts.FontType.setValue(typedArray.getInt(0,
						Fonts.FontType.DEFAULT.getValue()));
				hasPrice = typedArray.getBoolean(1, false);
				// The default of 11 becomes an 11dp symbol, because the span is created with dip
				// set to true.
				symbolSize = typedArray.getInteger(2, 11);
				typedArray.recycle();
			}
			setFontType(fontType);
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		// When the text is null it goes straight to super, whatever the flag says.
		if (hasPrice && text != null) {
			SymbolSpanBuilder symbolSpanBuilder = new SymbolSpanBuilder(
					getContext());
			symbolSpanBuilder
					.setSizeSpan(new AbsoluteSizeSpan(symbolSize, true));
			super.setText(symbolSpanBuilder.buildText(text.toString()), type);
		} else {
			super.setText(text, type);
		}
	}

	public void setFontType(FontType fontType) {
		setTypeface(Fonts.getTypeface(getContext(), fontType));
	}

	public FontType getFontType() {
		return fontType;
	}

	public void setHasPrice(boolean hasPrice) {
		this.hasPrice = hasPrice;
		// Only redraws; text already shown is rebuilt with the new flag on the next setText call.
		postInvalidate();
	}

	public int getSymbolSize() {
		return symbolSize;
	}

	public void setSymbolSize(int symbolSize) {
		this.symbolSize = symbolSize;
		postInvalidate();
	}
}
