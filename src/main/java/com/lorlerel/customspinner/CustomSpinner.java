/*
 * Builds a compound numeric stepper: it inflates a layout into itself, and clicks on the up and
 * down images read the number from the text field, add or subtract one, and write the result back
 * only if it stays within the min and max bounds. Each step starts from the field's text, so a
 * value the user typed is what gets stepped, while curentvalue records the last value this class
 * wrote. The setters clamp the stored value to the bounds and refresh the field.
 */
package com.lorlerel.customspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.toolslibrary.R;

public class CustomSpinner extends LinearLayout {
	
	LayoutInflater inflater;
	View view;
	ImageView imgUp,imgDown;
	EditText edtvalue;
	
	private float maxvalue=3.0f;
	private float minvalue=-3.0f;
	private float curentvalue=0;
	
	public CustomSpinner(Context context) {
		super(context);
		initialize(context);
	}
	public CustomSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}
	private void initialize(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this with true attaches the inflated layout as a child of this LinearLayout, so
		// the findViewById calls below search that layout.
		view = inflater.inflate(R.layout.custom_spinner,this,true);
		
		imgUp = (ImageView) view.findViewById(R.id.imgUp);
		imgDown = (ImageView) view.findViewById(R.id.imgDown);
		edtvalue= (EditText) view.findViewById(R.id.edtvalue);

		imgUp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The step starts from the parsed text, not from curentvalue; with text 2.0 and
				// max 3.0 this gives 3.0, which is shown, and a second click gives 4.0, which is
				// rejected so nothing changes.
				float currentTempValue=getcurentvalue()+1;
				if(currentTempValue<=maxvalue){
					curentvalue=currentTempValue;
					edtvalue.setText(""+curentvalue);
				}
				
			}
		});
		
		imgDown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				float currentTempValue=getcurentvalue()-1;
				if(currentTempValue>=minvalue){
					curentvalue=currentTempValue;
					edtvalue.setText(""+curentvalue);
				}
				
			}
		});
		
	}
	/**
	 * Empty or non-numeric text falls back to 0 after the exception is logged, so a step from
	 * blank text starts at 0.
	 */
	private float getcurentvalue() {
		String convertString=edtvalue.getText().toString();
		float value=0;
		try {
			value=Float.parseFloat(convertString);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}
	public void setMaxvalue(float value) {
		maxvalue=value;
		if(curentvalue>maxvalue){
			curentvalue=maxvalue;
			edtvalue.setText(""+curentvalue);
		}
	}
	public void setMinvalue(float value) {
		minvalue=value;
		if(curentvalue<minvalue){
			curentvalue=minvalue;
			edtvalue.setText(""+curentvalue);
		}
	}
	/**
	 * The value is clamped to the max first and then to the min, so the min wins if it exceeds the
	 * max. The field is always rewritten; for example, 5 with bounds -3 to 3 shows 3.0.
	 */
	public void setCurentvalue(float value) {
		curentvalue=value;
		if(curentvalue>maxvalue){
			curentvalue=maxvalue;
		}
		if(curentvalue<minvalue){
			curentvalue=minvalue;
		}
		edtvalue.setText(""+curentvalue);
	}

}
