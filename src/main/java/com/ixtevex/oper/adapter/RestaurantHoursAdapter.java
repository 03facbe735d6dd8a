/*
 * Feeds a sticky-header list of opening hours. Each Hours entry is a row showing its day and up to
 * two time ranges, and getHeaderId maps the entry's type to a number so the library draws one
 * header per run of equal types. Times arrive as "HH:mm" strings with a zone offset and are
 * re-formatted to a 12-hour clock with AM/PM. Header and row use the same layout and ViewHolder;
 * the header puts the type in the day field and hides both hour fields.
 */
package com.ixtevex.oper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtevex.oper.R;
import com.ixtevex.oper.domain.Constants;
import com.ixtevex.oper.domain.Hours;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RestaurantHoursAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private List<Hours> hoursList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Parses a 24-hour time with a numeric zone offset, for example "09:30-0500".
     */
    private DateFormat sdf;
    /**
     * Formats in the device's default time zone. Example: on a device set to UTC, "09:30-0500"
     * parses to 14:30 UTC and shows as "02:30 PM".
     */
    private DateFormat dateFormatter;
    private Locale locale;


    public RestaurantHoursAdapter(Context context, List<Hours> hoursList) {
        this.hoursList = hoursList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.sdf = new SimpleDateFormat("HH:mmZ");
        this.dateFormatter = new SimpleDateFormat("hh:mm a");
        this.locale = Locale.getDefault();

    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.restaurant_hours_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.day = (TextView) convertView.findViewById(R.id.day);
            viewHolder.hours1 = (TextView) convertView.findViewById(R.id.hours1);
            viewHolder.hours2 = (TextView) convertView.findViewById(R.id.hours2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The header reuses the row layout, so both hour fields are hidden and only the type text
        // shows.
        Hours hours = getItem(position);
        if (hours != null) {
            viewHolder.day.setText(hours.getType());
            viewHolder.hours1.setVisibility(View.GONE);
            viewHolder.hours2.setVisibility(View.GONE);
        }
        // Light gray marks header views, and getView sets rows back to transparent.
        convertView.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // A type matching none of the cases keeps id 0, so all such entries share one header. A
        // null type makes the string switch throw NullPointerException.
        long id = 0;
        Hours h = getItem(position);
        switch (h.getType()) {
            case Constants.BUSINESS:
                id = 1;
                break;
            case Constants.PICKUP:
                id = 2;
                break;
            case Constants.DELIVERY:
                id = 3;
                break;
            case Constants.DINEIN:
                id = 4;
                break;
            case Constants.CURBSIDE:
                id = 5;
                break;
        }
        return id;
    }

    @Override
    public int getCount() {
        // hoursList must be non-null.
        return hoursList.size();
    }

    @Override
    public Hours getItem(int position) {
        return hoursList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.restaurant_hours_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.day = (TextView) convertView.findViewById(R.id.day);
            viewHolder.hours1 = (TextView) convertView.findViewById(R.id.hours1);
            viewHolder.hours2 = (TextView) convertView.findViewById(R.id.hours2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Hours hours = getItem(position);
        Date openTime1 = null, closeTime1 = null, openTime2 = null, closeTime2 = null;

        // The four parses share one try block, so a ParseException stops the remaining parses and
        // leaves those times null. Example: a bad openTime1 leaves all four null and hides both
        // ranges, while a bad closeTime2 still shows the first range.
        try {
            openTime1 = hours.getOpenTime1() != null ? sdf.parse(hours.getOpenTime1()) : null;
            closeTime1 = hours.getCloseTime1() != null ? sdf.parse(hours.getCloseTime1()) : null;
            openTime2 = hours.getOpenTime2() != null ? sdf.parse(hours.getOpenTime2()) : null;
            closeTime2 = hours.getCloseTime2() != null ? sdf.parse(hours.getCloseTime2()) : null;

        } catch (ParseException ignored) {

        }
        if (hours != null) {
            viewHolder.day.setText(hours.getDay());
            // A range is shown only when both its ends parsed; otherwise its view is hidden so a
            // reused row does not show old text.
            if (openTime1 != null && closeTime1 != null) {
                viewHolder.hours1.setText(dateFormatter.format(openTime1) + " - " + dateFormatter.format(closeTime1));
                viewHolder.hours1.setVisibility(View.VISIBLE);
            } else {
                viewHolder.hours1.setVisibility(View.GONE);
            }
            if (openTime2 != null && closeTime2 != null) {
                viewHolder.hours2.setText(dateFormatter.format(openTime2) + " - " + dateFormatter.format(closeTime2));
                viewHolder.hours2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.hours2.setVisibility(View.GONE);
            }
        }
        // Undoes the header's gray background on a reused view.
        convertView.setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }

    private static class ViewHolder {
        private TextView day;
        private TextView hours1;
        private TextView hours2;


    }
}
