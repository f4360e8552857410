/*
 * Counts the whole days from one date string to another, parsing both with the given pattern, and
 * returns -1000 when it cannot.
 */
package com.lorlerel.popular;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

@SuppressLint("SimpleDateFormat")
public class DiffDate {

	
	@SuppressLint("SimpleDateFormat")
	public static int diffdateexplicense(String now_date, String exp_date, String format_date) {
	    int di=0;
	    String dateStart=now_date;
	    String dateStop=exp_date;
	    SimpleDateFormat format ;
		try {
			format = new SimpleDateFormat(format_date);
			try {
		        Date d1 = format.parse(dateStart);
		        Date d2 = format.parse(dateStop);
		        DateTime dt1 = new DateTime(d1);
		        DateTime dt2 = new DateTime(d2);
		        // The result is negative when exp_date is before now_date; a stop date nine days
		        // after the start gives 9.
		        di = Days.daysBetween(dt1, dt2).getDays();
		    } catch (Exception e) {  
		         // retry with the current date in the same format
		         Calendar c = Calendar.getInstance();
		         SimpleDateFormat df = new SimpleDateFormat(format_date);
		         String nowdate=df.format(c.getTime());
		         // If parsing fails, the call retries once with today's date in the same pattern.
		         // That retry's now_date equals the formatted today, so a second failure returns
		         // -1000 instead of recursing again.
		         di=-1000;
		         if(!nowdate.equals(now_date)){
		        	 try{
		        		 di=diffdateexplicense(nowdate, exp_date, format_date);
		        	 }catch (Exception e1) {
		        	 }
		         }
		    }
		} catch (Exception e2) {
			// This is reached when SimpleDateFormat rejects the pattern itself.
			e2.printStackTrace();
			di=-1000;
		}

	    return di;
	}
	
}
