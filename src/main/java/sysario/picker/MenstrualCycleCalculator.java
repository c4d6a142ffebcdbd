package sysario.picker;

import android.text.TextUtils;
import android.util.Log;

import com.haibin.calendarview.Calendar;
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData;

import j8.j_2;
import j8.o_2;
import j8.p_2;
import j8.q_2;
import j8.r_2;
import j8.t_2;
import j8.w_2;

import prefs.SharedPrefsHelper;

import time.DateUtils;

import util.JsonUtils;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every getPhaseForDate call overwrites the three numeric fields, and schemes is one map shared by
 * all calls.
 */
public final class MenstrualCycleCalculator {
   public static MenstrualCycleCalculator instance;
   public HashMap schemes = new HashMap();
   public int cycleLength;
   public int menstruationDays;
   public long beginTimeMillis;

   public static Calendar createCalendar(int year, String scheme, int month, int day) {
      Calendar calendar;
      (calendar = new Calendar()).setYear(year);
      calendar.setMonth(month);
      calendar.setDay(day);
      calendar.setScheme(scheme);
      return calendar;
   }

   public static WomanHealthData loadHealthData() {
      WomanHealthData data;
      String json = SharedPrefsHelper.getInstance("").preferences.getString("woman_health_data", "");
      // On first use, stores defaults: a 28-day cycle, 7 days of menstruation, and today as the
      // begin date. It then saves them so later loads read the same values.
      if(TextUtils.isEmpty(json)) {
         data = new WomanHealthData();
         data.setDurationLat(Integer.toString(28));
         data.setMenstruationLast(Integer.toString(7));
         // This changes the default locale for the whole process, not just the date format below.
         Locale.setDefault(Locale.US);
         Date now = java.util.Calendar.getInstance().getTime();
         data.setBeginTime((new SimpleDateFormat("yyyy-MM-dd")).format(now));
         SharedPrefsHelper prefs = SharedPrefsHelper.getInstance("");
         String serialized = JsonUtils.toJson(data);
         prefs.preferences.edit().putString("woman_health_data", serialized).apply();
      } else {
         if(TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串为空");
         }

         StringReader stringReader = new StringReader(json);

         o_2 element;
         try {
            q8.a_2 jsonReader = new q8.a_2(stringReader);
            element = t_2.a(jsonReader);
            if(!(element instanceof q_2) && jsonReader.W() != 10) {
               throw new w_2("Did not consume the entire document.");
            }
         } catch (q8.c_2 malformed) {
            throw new w_2(malformed);
         } catch (IOException ioException) {
            throw new p_2(ioException);
         } catch (NumberFormatException numberFormatException) {
            throw new w_2(numberFormatException);
         }

         if(element instanceof q_2) {
            throw new RuntimeException("json字符串为空");
         } else if(!(element instanceof r_2)) {
            throw new RuntimeException("json不是一个对象");
         } else {
            Object parsed = new j_2().d(new m8.e_2(element), WomanHealthData.class);
            data = (WomanHealthData)h6.a_2.g(WomanHealthData.class).cast(parsed);
         }
      }

      return data;
   }

   public static void saveHealthData(WomanHealthData data) {
      // A null value is only logged, and the stored data is left unchanged.
      if(data == null) {
         Log.e("gg", "要存储的WomanHealthData对象为空");
      } else {
         SharedPrefsHelper prefs = SharedPrefsHelper.getInstance("");
         String serialized = JsonUtils.toJson(data);
         // apply() writes to disk asynchronously, but a load right after this already sees the new
         // value.
         prefs.preferences.edit().putString("woman_health_data", serialized).apply();
      }
   }

   public final String getPhaseForDate(int year, int month, int day) {
      WomanHealthData data = loadHealthData();
      String beginTime = data.getBeginTime();
      if(TextUtils.isEmpty(beginTime)) {
         this.beginTimeMillis = System.currentTimeMillis() / 1000L;
      } else {
         this.beginTimeMillis = DateUtils.parseDate(beginTime);
      }

      Matcher durationMatcher = Pattern.compile("\\d+").matcher(data.getDurationLat());
      // Takes the first run of digits, so "28 days" gives 28. With no digits it gives 0, and the
      // modulo below then throws ArithmeticException.
      this.cycleLength = Integer.parseInt(durationMatcher.find() ? durationMatcher.group(0) : "0");
      Matcher lastMatcher = Pattern.compile("\\d+").matcher(data.getMenstruationLast());
      this.menstruationDays = Integer.parseInt(lastMatcher.find() ? lastMatcher.group(0) : "0");
      long dateMillis = DateUtils.parseDate(year + "-" + month + "-" + day);
      // Seconds are cast to int, which overflows once a date passes 2^31 seconds.
      int dateSeconds = (int)(dateMillis / 1000L);
      int beginSeconds = (int)(this.beginTimeMillis / 1000L);
      int secondsUntilBegin = beginSeconds - dateSeconds;
      String phase = "ovulation";
      if(secondsUntilBegin <= 0) {
         // date is on or after the cycle start
         int dayInCycle = (dateSeconds - beginSeconds) / 86400 % this.cycleLength;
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

      // date lies before the cycle start
      int dayInCycle = secondsUntilBegin / 86400 % this.cycleLength;
      if(dayInCycle >= 28 - this.menstruationDays) {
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

   public final HashMap getSchemesAround(int year, int month) {
      this.schemes.clear();
      // Each buildMonthSchemes call fills and returns this.schemes itself. All three maps are the
      // same object, so the putAll calls add nothing new.
      HashMap previous = this.buildMonthSchemes(year, month - 1);
      HashMap current = this.buildMonthSchemes(year, month);
      HashMap next = this.buildMonthSchemes(year, month + 1);
      this.schemes.putAll(previous);
      this.schemes.putAll(current);
      this.schemes.putAll(next);
      return this.schemes;
   }

   public final HashMap buildMonthSchemes(int year, int month) {
      // The key is the Calendar's string form, so writing the same date again replaces the earlier
      // entry. Each day calls getPhaseForDate twice, and each call reloads and parses the stored
      // JSON.
      for(int day = 1; day < 29; ++day) {
         this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, day), month, day).toString(), createCalendar(year, this.getPhaseForDate(year, month, day), month, day));
      }

      if(month != 1) {
         if(month != 2) {
            if(month != 3 && month != 5 && month != 10 && month != 12 && month != 7 && month != 8) {
               this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29).toString(), createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29));
               this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30).toString(), createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30));
            }
         } else if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29).toString(), createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29));
         }
      }

      // Days 29 to 31 are written here for every month, whatever the branches above did.
      this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29).toString(), createCalendar(year, this.getPhaseForDate(year, month, 29), month, 29));
      this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30).toString(), createCalendar(year, this.getPhaseForDate(year, month, 30), month, 30));
      this.schemes.put(createCalendar(year, this.getPhaseForDate(year, month, 31), month, 31).toString(), createCalendar(year, this.getPhaseForDate(year, month, 31), month, 31));
      return this.schemes;
   }
}
