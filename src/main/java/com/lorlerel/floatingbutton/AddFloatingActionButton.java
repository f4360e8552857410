/*
 * Image button whose background is replaced in code by a solid pink oval drawable, so any
 * background set in the layout attributes is overridden.
 */
package com.lorlerel.floatingbutton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round floating button: a placeholder that shows one solid pink circle.
 */
public class AddFloatingActionButton extends ImageButton {

	public AddFloatingActionButton(Context context) {
		// Passes null attributes so both constructors run the same circle setup.
		this(context, null);
	}
	public AddFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		circle.getPaint().setColor(Color.parseColor("#E91E63"));
		setBackground(circle);
	}
}
