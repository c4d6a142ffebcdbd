/*
 * Turns saved cycle settings into a phase label per calendar day and packs the labels into
 * calendar entries for display. loadHealthData reads or seeds the settings as JSON in shared
 * preferences. getPhaseForDate maps one date to "period", "type_easy_pregnancy", "security" or
 * "ovulation". buildMonthSchemes fills the shared schemes map for one month, and getSchemesAround
 * clears that map, then fills it for the previous, current and next month. cycleLength,
 * menstruationDays and beginTimeMillis are overwritten on each getPhaseForDate call, so they
 * reflect the last date computed.
 */
package sysario.picker;

import android.text.TextUtils;
import android.util.Log;

import com.haibin.calendarview.Calendar;
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import android.content.SharedPreferences;
import app.device2.AppPreferences;

import time.DateUtils;

import json.JsonUtils;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MenstrualCycleCalculator {
   public static MenstrualCycleCalculator instance;
   /**
    * Keyed by each Calendar's toString(). It is filled across buildMonthSchemes calls and returned
    * by reference, so callers share one live map.
    */
   public HashMap schemes = new HashMap();
   public int cycleLength;
   public int menstruationDays;
   public long beginTimeMillis;

   /**
    * Argument order is year, scheme, month, day, not year, month, day.
    */
   public static Calendar createCalendar(int year, String scheme, int month, int day) {
      Calendar calendar;
      (calendar = new Calendar()).setYear(year);
      calendar.setMonth(month);
      calendar.setDay(day);
      calendar.setScheme(scheme);
      return calendar;
   }

   /**
    * Returns the saved settings. When none are stored, it builds defaults (28-day cycle, 7-day
    * period, start today formatted yyyy-MM-dd in the US locale), saves them and returns them.
    */
   public static WomanHealthData loadHealthData() {
      WomanHealthData data;
      String json = AppPreferences.INSTANCE.getPreferences().getString("woman_health_data", "");
      if(TextUtils.isEmpty(json)) {
         data = new WomanHealthData();
         data.setDurationLat(Integer.toString(28));
         data.setMenstruationLast(Integer.toString(7));
         Date now = java.util.Calendar.getInstance().getTime();
         data.setBeginTime((new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(now));
         SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
         String serialized = JsonUtils.toJson(data);
         prefs.edit().putString("woman_health_data", serialized).apply();
      } else {
         if(TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串为空");
         }

         StringReader stringReader = new StringReader(json);

         JsonElement element;
         // Parsing is strict: trailing content after the first value, malformed text or a bad
         // number is rethrown as a Gson exception.
         try {
            JsonReader jsonReader = new JsonReader(stringReader);
            element = JsonParser.parseReader(jsonReader);
            if(!(element instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
               throw new JsonSyntaxException("Did not consume the entire document.");
            }
         } catch (MalformedJsonException malformed) {
            throw new JsonSyntaxException(malformed);
         } catch (IOException ioException) {
            throw new JsonIOException(ioException);
         } catch (NumberFormatException numberFormatException) {
            throw new JsonSyntaxException(numberFormatException);
         }

         // A JSON null root or a non-object root fails with a RuntimeException instead of
         // returning data.
         if(element instanceof JsonNull) {
            throw new RuntimeException("json字符串为空");
         } else if(!(element instanceof JsonObject)) {
            throw new RuntimeException("json不是一个对象");
         } else {
            Object parsed = new Gson().fromJson(new JsonTreeReader(element), WomanHealthData.class);
            data = (WomanHealthData)Primitives.wrap(WomanHealthData.class).cast(parsed);
         }
      }

      return data;
   }

   /**
    * A null argument is only logged; nothing is written, so the previously stored settings remain.
    */
   public static void saveHealthData(WomanHealthData data) {
      if(data == null) {
         Log.e("gg", "要存储的WomanHealthData对象为空");
      } else {
         SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
         String serialized = JsonUtils.toJson(data);
         prefs.edit().putString("woman_health_data", serialized).apply();
      }
   }

   /**
    * Both lengths take the first run of digits in the stored text, so "28 days" reads as 28. Text
    * with no digits gives 0, and a cycleLength of 0 makes the modulo below throw
    * ArithmeticException.
    */
   public final String getPhaseForDate(int year, int month, int day) {
      WomanHealthData data = loadHealthData();
      String beginTime = data.getBeginTime();
      if(TextUtils.isEmpty(beginTime)) {
         this.beginTimeMillis = System.currentTimeMillis();
      } else {
         this.beginTimeMillis = DateUtils.parseDate(beginTime);
      }

      Matcher durationMatcher = Pattern.compile("\\d+").matcher(data.getDurationLat());
      this.cycleLength = Integer.parseInt(durationMatcher.find() ? durationMatcher.group(0) : "0");
      Matcher lastMatcher = Pattern.compile("\\d+").matcher(data.getMenstruationLast());
      this.menstruationDays = Integer.parseInt(lastMatcher.find() ? lastMatcher.group(0) : "0");
      // The date string is built without zero padding, for example month 3 day 5 gives "-3-5".
      long dateMillis = DateUtils.parseDate(year + "-" + month + "-" + day);
      int dateSeconds = (int)(dateMillis / 1000L);
      int beginSeconds = (int)(this.beginTimeMillis / 1000L);
      // A positive value means the date falls before the cycle start and takes the second branch.
      int secondsUntilBegin = beginSeconds - dateSeconds;
      String phase = "ovulation";
      if(secondsUntilBegin <= 0) {
         // date is on or after the cycle start
         int dayInCycle = (int)Math.round((dateSeconds - beginSeconds) / 86400.0) % this.cycleLength;
         if(dayInCycle < this.menstruationDays) {
            phase = "period";
         } else if(dayInCycle >= 9 && dayInCycle <= 18) {
            if(dayInCycle != 14) {
               phase = "type_easy_pregnancy";
            }
         } else {
            phase = "security";
         }

         return phase;
      }

      // date lies before the cycle start: count back from the start to the day's place in its cycle
      int dayInCycle = (this.cycleLength - (int)Math.round(secondsUntilBegin / 86400.0) % this.cycleLength) % this.cycleLength;
      if(dayInCycle < this.menstruationDays) {
         phase = "period";
      } else if(dayInCycle >= 9 && dayInCycle <= 18) {
         if(dayInCycle != 14) {
            phase = "type_easy_pregnancy";
         }
      } else {
         phase = "security";
      }

      return phase;
   }

   /**
    * January pairs with December of the year before, and December with January of the year after.
    * Each builder writes into and returns this.schemes itself, so previous, current and next are
    * all that same map.
    */
   public final HashMap getSchemesAround(int year, int month) {
      this.schemes.clear();
      HashMap previous = month == 1 ? this.buildMonthSchemes(year - 1, 12) : this.buildMonthSchemes(year, month - 1);
      HashMap current = this.buildMonthSchemes(year, month);
      HashMap next = month == 12 ? this.buildMonthSchemes(year + 1, 1) : this.buildMonthSchemes(year, month + 1);
      this.schemes.putAll(previous);
      this.schemes.putAll(current);
      this.schemes.putAll(next);
      return this.schemes;
   }

   /**
    * Each day computes its phase twice, once for the key and once for the value, and each of those
    * calls reloads the settings from preferences.
    */
   public final HashMap buildMonthSchemes(int year, int month) {
      // Days 1 to 28 exist in every month, so they are always written.
      for(int day = 1; day < 29; ++day) {
         this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, day), month, day).toString(), createCalendar(year, this.getPhaseForDate(year, month, day), month, day));
      }

      if(month != 1) {
         if(month != 2) {
            // Months reaching here are 4, 6, 9 and 11, or any value outside 1 to 12, and they get
            // days 29 and 30.
            if(month != 3 && month != 5 && month != 10 && month != 12 && month != 7 && month != 8) {
               this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29).toString(), createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29));
               this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30).toString(), createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30));
            }
         } else if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29).toString(), createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29));
         }
      }

      // Days 29 to 31 are written only for the 31-day months.
      if(month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
      this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29).toString(), createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29));
      this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30).toString(), createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30));
      this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 31), month, 31).toString(), createCalendar(year, this.getPhaseForDate(year, month, 31), month, 31));
      }
      return this.schemes;
   }
}
