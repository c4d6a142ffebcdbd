/*
 * Immutable holder of the same nine scalar fields as SleepHeader plus a list of SleepDetail
 * entries, with equals, hashCode and toString covering all ten fields. The list takes part in both
 * equals and hashCode. So two records with equal scalars but detail lists of different order or
 * size are unequal.
 */
package device.command;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class SleepRecord {
   public final long statisticTime;
   public final int startSleepHour;
   public final int startSleepMinute;
   public final int endSleepHour;
   public final int endSleepMinute;
   public final int totalTimes;
   public final int deepSleepTimes;
   public final int lightSleepTimes;
   public final int wakeupTimes;
   /**
    * Holds the very list passed to the constructor, not a copy. Adding to or removing from that
    * list afterwards changes this record's equals and hashCode results.
    */
   public final List<SleepDetail> sleepDetailList;

   @Override
   public int hashCode() {
      // Ends by folding in sleepDetailList.hashCode, so the list must be non-null for hashing. An
      // empty list contributes 1, per the List.hashCode contract.
      return ((((((((Long.hashCode(this.statisticTime) * 31 + this.startSleepHour) * 31 + this.startSleepMinute) * 31 + this.endSleepHour) * 31 + this.endSleepMinute) * 31 + this.totalTimes) * 31 + this.deepSleepTimes) * 31 + this.lightSleepTimes) * 31 + this.wakeupTimes) * 31 + this.sleepDetailList.hashCode();
   }

   @Override
   public String toString() {
      // Printing the record also prints every SleepDetail through the list's own toString.
      return (new StringBuilder()).append("SleepBean(statisticTime=").append(this.statisticTime).append(", startSleepHour=").append(this.startSleepHour).append(", startSleepMinute=").append(this.startSleepMinute).append(", endSleepHour=").append(this.endSleepHour).append(", endSleepMinute=").append(this.endSleepMinute).append(", totalTimes=").append(this.totalTimes).append(", deepSleepTimes=").append(this.deepSleepTimes).append(", lightSleepTimes=").append(this.lightSleepTimes).append(", wakeupTimes=").append(this.wakeupTimes).append(", sleepDetailList=").append(this.sleepDetailList).append(')').toString();
   }

   /**
    * Accepts a raw ArrayList and stores it without a null check.
    */
   public SleepRecord(long statisticTime, int startSleepHour, int startSleepMinute, int endSleepHour, int endSleepMinute, int totalTimes, int deepSleepTimes, int lightSleepTimes, int wakeupTimes, ArrayList sleepDetailList) {
      this.statisticTime = statisticTime;
      this.startSleepHour = startSleepHour;
      this.startSleepMinute = startSleepMinute;
      this.endSleepHour = endSleepHour;
      this.endSleepMinute = endSleepMinute;
      this.totalTimes = totalTimes;
      this.deepSleepTimes = deepSleepTimes;
      this.lightSleepTimes = lightSleepTimes;
      this.wakeupTimes = wakeupTimes;
      this.sleepDetailList = sleepDetailList;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SleepRecord)) {
         return false;
      } else {
         SleepRecord that = (SleepRecord)o;
         if (this.statisticTime != that.statisticTime) {
            return false;
         } else if (this.startSleepHour != that.startSleepHour) {
            return false;
         } else if (this.startSleepMinute != that.startSleepMinute) {
            return false;
         } else if (this.endSleepHour != that.endSleepHour) {
            return false;
         } else if (this.endSleepMinute != that.endSleepMinute) {
            return false;
         } else if (this.totalTimes != that.totalTimes) {
            return false;
         } else if (this.deepSleepTimes != that.deepSleepTimes) {
            return false;
         } else if (this.lightSleepTimes != that.lightSleepTimes) {
            return false;
         } else if (this.wakeupTimes != that.wakeupTimes) {
            return false;
         } else {
            // Null-safe list equality: two null lists are equal, and otherwise List.equals
            // compares the elements in order using SleepDetail.equals.
            return Intrinsics.areEqual(this.sleepDetailList, that.sleepDetailList);
         }
      }
   }
}
