package com.ixtevex.oper.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixtevex.oper.domain.Hours;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Opening hours: only today's entry counts, in either of its two periods. */
public class RestaurantUtilsTest {

  private TimeZone savedZone;
  private String offset;
  private String today;
  private String tomorrow;

  /** Moves the default zone to where it is now between noon and 1 pm. */
  @Before
  public void noonSomewhere() {
    savedZone = TimeZone.getDefault();
    int hours = 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour();
    TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", hours)));
    offset = String.format("%+03d00", hours);
    Calendar now = Calendar.getInstance();
    today = new SimpleDateFormat("EEEE", Locale.US).format(now.getTime());
    now.add(Calendar.DATE, 1);
    tomorrow = new SimpleDateFormat("EEEE", Locale.US).format(now.getTime());
  }

  @After
  public void restoreZone() {
    TimeZone.setDefault(savedZone);
  }

  @Test
  public void openOnlyWithinOneOfTodaysPeriods() {
    RestaurantUtils utils = new RestaurantUtils();
    assertFalse(utils.isOpened(Collections.<Hours>emptyList()));
    assertTrue(utils.isOpened(Arrays.asList(day(tomorrow, "00:00", "00:00"), day(today, "11:00", "15:00"))));
    assertTrue(utils.isOpened(Arrays.asList(day(today.toUpperCase(Locale.US), "09:00", "10:00", "11:00", "15:00"))));
    assertFalse(utils.isOpened(Arrays.asList(day(today, "09:00", "10:00", "15:00", "16:00"))));
    assertFalse(utils.isOpened(Arrays.asList(day(tomorrow, "11:00", "15:00"))));
    // A period closing before it opens runs past midnight.
    assertTrue(utils.isOpened(Arrays.asList(day(today, "11:00", "01:00"))));
    assertTrue(utils.isOpened(Arrays.asList(day(today, "09:00", "10:00", "11:00", "01:00"))));
    // Equal opening and closing times close the whole day, whatever its second period says.
    assertFalse(utils.isOpened(Arrays.asList(day(today, "00:00", "00:00", "11:00", "15:00"))));
  }

  /** One day's entry with times in the default zone, e.g. "11:00" as "11:00+0300". */
  private Hours day(String day, String... times) {
    String[] keys = {"openTime1", "closeTime1", "openTime2", "closeTime2"};
    JsonObject json = new JsonObject();
    json.addProperty("day", day);
    for (int i = 0; i < times.length; i++) {
      json.addProperty(keys[i], times[i] + offset);
    }
    return new Gson().fromJson(json, Hours.class);
  }
}
