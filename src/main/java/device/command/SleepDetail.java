/*
 * Immutable holder of a start and end time and an int type, with equals and hashCode over all
 * three fields.
 */
package device.command;

public final class SleepDetail {
   public final long startTime;
   public final long endTime;
   public final int sleepType;

   @Override
   public String toString() {
      return (new StringBuilder()).append("SleepDetailBean(startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", sleepType=").append(this.sleepType).append(')').toString();
   }

   /**
    * Times are stored as passed, and no check keeps endTime at or after startTime.
    */
   public SleepDetail(long startTime, long endTime, int sleepType) {
      this.startTime = startTime;
      this.endTime = endTime;
      this.sleepType = sleepType;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SleepDetail)) {
         return false;
      } else {
         SleepDetail that = (SleepDetail)o;
         if (this.startTime != that.startTime) {
            return false;
         } else if (this.endTime != that.endTime) {
            return false;
         } else {
            return this.sleepType == that.sleepType;
         }
      }
   }

   @Override
   public int hashCode() {
      // Starts from Long.hashCode(startTime). For example, startTime 1, endTime 2 and sleepType 3
      // give (1 * 31 + 2) * 31 + 3 = 1026.
      return (Long.hashCode(this.startTime) * 31 + Long.hashCode(this.endTime)) * 31 + this.sleepType;
   }
}
