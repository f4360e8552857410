package com.lorlerel.floatingbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Round floating button that shows a plus.
 */
public class AddFloatingActionButton extends ImageButton {
	private final Paint plus = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AddFloatingActionButton(Context context) {
		this(context, null);
	}
	public AddFloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		ShapeDrawable circle = new ShapeDrawable(new OvalShape());
		circle.getPaint().setColor(Color.parseColor("#E91E63"));
		setBackground(circle);
		plus.setColor(Color.WHITE);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f, cy = getHeight() / 2f, arm = Math.min(cx, cy) / 2f;
		plus.setStrokeWidth(arm / 3f);
		canvas.drawLine(cx - arm, cy, cx + arm, cy, plus);
		canvas.drawLine(cx, cy - arm, cx, cy + arm, plus);
	}
}
