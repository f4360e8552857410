package com.rentatra.myclass;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button of the payment and description dialogs.
 */
public class FButton extends Button {
	public FButton(Context context) {
		super(context);
	}
	/**
	 * The two-argument constructor lets layout XML inflate this button.
	 */
	public FButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
