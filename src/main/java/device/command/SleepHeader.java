/*
 * Immutable holder of a long time, a start and end hour-minute pair and four int counts, with
 * equals, hashCode and toString covering all nine fields in declaration order. It carries the same
 * scalar fields as SleepRecord but no detail list. Because equals requires a SleepHeader, the two
 * types never compare equal even when their values match.
 */
package device.command;

public final class SleepHeader {
   public final long statisticTime;
   /**
    * Hour and minute are kept as separate ints rather than as a combined minute count.
    */
   public final int startSleepHour;
   public final int startSleepMinute;
   public final int endSleepHour;
   public final int endSleepMinute;
   /**
    * totalTimes is stored on its own; nothing checks that it matches deepSleepTimes plus
    * lightSleepTimes plus wakeupTimes.
    */
   public final int totalTimes;
   public final int deepSleepTimes;
   public final int lightSleepTimes;
   public final int wakeupTimes;

   @Override
   public int hashCode() {
      // Folds from Long.hashCode(statisticTime), which XORs its upper and lower 32 bits. For
      // example, statisticTime 0x1_00000000 hashes to 1 before the eight int fields join.
      return (((((((Long.hashCode(this.statisticTime) * 31 + this.startSleepHour) * 31 + this.startSleepMinute) * 31 + this.endSleepHour) * 31 + this.endSleepMinute) * 31 + this.totalTimes) * 31 + this.deepSleepTimes) * 31 + this.lightSleepTimes) * 31 + this.wakeupTimes;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("SleepHeaderBean(statisticTime=").append(this.statisticTime).append(", startSleepHour=").append(this.startSleepHour).append(", startSleepMinute=").append(this.startSleepMinute).append(", endSleepHour=").append(this.endSleepHour).append(", endSleepMinute=").append(this.endSleepMinute).append(", totalTimes=").append(this.totalTimes).append(", deepSleepTimes=").append(this.deepSleepTimes).append(", lightSleepTimes=").append(this.lightSleepTimes).append(", wakeupTimes=").append(this.wakeupTimes).append(')').toString();
   }

   /**
    * Nine parameters in declaration order, stored without validation.
    */
   public SleepHeader(long statisticTime, int startSleepHour, int startSleepMinute, int endSleepHour, int endSleepMinute, int totalTimes, int deepSleepTimes, int lightSleepTimes, int wakeupTimes) {
      this.statisticTime = statisticTime;
      this.startSleepHour = startSleepHour;
      this.startSleepMinute = startSleepMinute;
      this.endSleepHour = endSleepHour;
      this.endSleepMinute = endSleepMinute;
      this.totalTimes = totalTimes;
      this.deepSleepTimes = deepSleepTimes;
      this.lightSleepTimes = lightSleepTimes;
      this.wakeupTimes = wakeupTimes;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SleepHeader)) {
         return false;
      } else {
         SleepHeader that = (SleepHeader)o;
         // The long time is compared first, then the eight ints in declaration order, stopping at
         // the first mismatch.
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
         } else {
            return this.wakeupTimes == that.wakeupTimes;
         }
      }
   }
}
