/*
 * Immutable holder of step and calorie counts over a start and end time, compared and hashed on
 * all four fields.
 */
package device.command;

public final class SegmentStep {
   public final int step;
   public final int calories;
   public final long startTime;
   public final long endTime;

   @Override
   public int hashCode() {
      int result = this.step;
      // For example, step 10, calories 2, startTime 0 and endTime 0 give ((10 * 31 + 2) * 31) * 31
      // = 299832.
      result = ((result * 31 + this.calories) * 31 + Long.hashCode(this.startTime)) * 31 + Long.hashCode(this.endTime);
      return result;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("SegmentStepBean(step=").append(this.step).append(", calories=").append(this.calories).append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(')').toString();
   }

   /**
    * startTime comes first in the parameters but third in field order, while endTime is last in
    * both. No check keeps endTime at or after startTime.
    */
   public SegmentStep(long startTime, int step, int calories, long endTime) {
      this.step = step;
      this.calories = calories;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SegmentStep)) {
         return false;
      } else {
         SegmentStep that = (SegmentStep)o;
         if (this.step != that.step) {
            return false;
         } else if (this.calories != that.calories) {
            return false;
         } else if (this.startTime != that.startTime) {
            return false;
         } else {
            return this.endTime == that.endTime;
         }
      }
   }
}
