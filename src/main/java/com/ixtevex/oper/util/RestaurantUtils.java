package com.ixtevex.oper.util;

import android.util.Log;

import com.ixtevex.oper.domain.Hours;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Used to indicate whether a restaurant is opening or closing.
 * <p>
 * Restaurant open hours are divided into two portions: Open Time 1 / Close
 * Time 1 and Open Time 2 / Close Time 2.
 * 
 * <pre>
 * Open Day	Open Time 1	Close Time 1	Open Time 2	Close Time 2	
 * Monday	8:00 AM		1:00 PM			6:00 PM		11:00 PM
 * </pre>
 * 
 * In some cases, a restaurant may have only one combination of open/close time
 * per day. Just leave the Open Time 2 / Close Time 2 fields blank to signify no
 * second combination.
 * </p>
 */
public class RestaurantUtils {
	private SimpleDateFormat sdf;
	private Calendar now;
	private String day;

	public RestaurantUtils() {
		// Times look like "08:00-0500": 24-hour hour, minutes and a numeric zone offset.
		sdf = new SimpleDateFormat("HH:mmZ");
		// Captured once, so an instance always judges against its creation time.
		now = Calendar.getInstance();
		// English day name, e.g. "Monday", matched case-insensitively against Hours.getDay().
		day = new SimpleDateFormat("EEEE", Locale.US).format(now.getTime());
	}

	public boolean isOpened(List<Hours> hoursList) {
		boolean isOpen = false;
		Date openDate1 = null;
		Date closeDate1 = null;
		Date openDate2 = null;
		Date closeDate2 = null;

		for (Hours hour : hoursList) {
			if (day.toLowerCase().equals(hour.getDay().toLowerCase())) {
				try {	
					if (!isEmpty(hour.getOpenTime1())) {
						openDate1 = sdf.parse(hour.getOpenTime1());
					}
					if (!isEmpty(hour.getCloseTime1())) {
						closeDate1 = sdf.parse(hour.getCloseTime1());
					}
					if (!isEmpty(hour.getOpenTime2())) {
						openDate2 = sdf.parse(hour.getOpenTime2());
					}
					if (!isEmpty(hour.getCloseTime2())) {
						closeDate2 = sdf.parse(hour.getCloseTime2());
					}
				} catch (ParseException e) {
					Log.d("RestaurantUtils", "Parsing error: OpenTime1"
							+ hour.getOpenTime1() + " CloseTime1: "
							+ hour.getCloseTime1() + " OpenTime2: "
							+ hour.getOpenTime2() + " CloseTime2: "
							+ hour.getCloseTime2());
				}
			}
			
			// Parsed times fall on 1 January 1970; this moves them to today, keeping the time of
			// day.
			openDate1 = setCurrentDate(now, openDate1);
			closeDate1 = setCurrentDate(now, closeDate1);
			openDate2 = setCurrentDate(now, openDate2);
			closeDate2 = setCurrentDate(now, closeDate2);
			// A closing time before the opening time, e.g. 18:00 to 02:00, falls on the next day.
			closeDate1 = setNextDate(openDate1, closeDate1);
			closeDate2 = setNextDate(openDate2, closeDate2);
			
			// if open time == close time, the restaurant is closed
			if (openDate1 != null && closeDate1 != null && openDate1.equals(closeDate1)) {
				// Ends the search, so the second period is never checked.
				break;
			}

			// Both comparisons are strict, so the exact opening or closing instant counts as
			// closed.
			if ((openDate1 != null && closeDate1 != null)
					&& (now.getTime().after(openDate1) && now.getTime()
							.before(closeDate1))) {
				isOpen = true;
				break;
			} else if ((openDate2 != null && closeDate2 != null)
					&& (now.getTime().after(openDate2) && now.getTime()
							.before(closeDate2))) {
				isOpen = true;
				break;
			}
		}
		
		return isOpen;
	}
	
	// Set the date is equal to current date
	private Date setCurrentDate(Calendar current, Date date) {
		Date time = null;
		
		if (date != null) {
			Calendar calendar = Calendar.getInstance();
			
			calendar.setTime(date);
			calendar.set(current.get(Calendar.YEAR),
					current.get(Calendar.MONTH),
					current.get(Calendar.DATE));
			
			time = calendar.getTime();
		}
		
		return time;
	}
	
	// Moves a closing time that comes before the opening time to the next day
	private Date setNextDate(Date open, Date close) {
		if (open != null && close != null && close.before(open)) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(close);
			calendar.add(Calendar.DATE, 1);
			return calendar.getTime();
		}
		return close;
	}
	
	private boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}
}
