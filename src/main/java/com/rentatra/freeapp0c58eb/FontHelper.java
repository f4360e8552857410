/*
 * Walks a view tree depth first and sets ActivityMain.typeface on every TextView and its
 * subclasses, recursing into nested groups.
 */
package com.rentatra.freeapp0c58eb;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentatra.myclass.G;

public class FontHelper {
	public static void persianizer(ViewGroup viewGroup) {
		try {
			int childcount = viewGroup.getChildCount();
			for (int i = 0; i < childcount; i++) {
				View view = viewGroup.getChildAt(i);
				if (view instanceof ViewGroup) {
					persianizer((ViewGroup) view);
				} else if (view instanceof TextView) {
					((TextView) view).setTypeface(ActivityMain.typeface);
				}
			}
		} catch (Exception e) {
			// Any failure is only logged; views already set keep the new font.
			Log.e(G.APP_LOG,"Exception in FontHelper");
		}
	}
}
