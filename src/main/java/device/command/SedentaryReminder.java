/*
 * Immutable holder of eleven int settings: an enable flag, start and end hour-minute pairs, an
 * interval, a second start/end hour-minute pair and a step threshold. equals, hashCode and
 * toString each cover all eleven fields in declaration order, so changing any single setting makes
 * two instances unequal.
 */
package device.command;

public final class SedentaryReminder {
   public final int enable;
   public final int startHour;
   public final int startMin;
   public final int endHour;
   public final int endMin;
   public final int interval;
   /**
    * This second hour-minute pair is separate from startHour through endMin; nothing here checks
    * whether it lies inside or outside that range.
    */
   public final int notDisturbStartHour;
   public final int notDisturbStartMin;
   public final int notDisturbEndHour;
   public final int notDisturbEndMin;
   /**
    * The last field in every fold and comparison. It has no default and is stored as passed.
    */
   public final int stepThreshold;

   @Override
   public int hashCode() {
      // An eleven-step 31-multiplier fold. For example, stepThreshold 100 with all other fields 0
      // hashes to 100, while enable 1 alone gives 31^10, which wraps in int arithmetic.
      return (((((((((this.enable * 31 + this.startHour) * 31 + this.startMin) * 31 + this.endHour) * 31 + this.endMin) * 31 + this.interval) * 31 + this.notDisturbStartHour) * 31 + this.notDisturbStartMin) * 31 + this.notDisturbEndHour) * 31 + this.notDisturbEndMin) * 31 + this.stepThreshold;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("SedentaryReminderBean(enable=").append(this.enable).append(", startHour=").append(this.startHour).append(", startMin=").append(this.startMin).append(", endHour=").append(this.endHour).append(", endMin=").append(this.endMin).append(", interval=").append(this.interval).append(", notDisturbStartHour=").append(this.notDisturbStartHour).append(", notDisturbStartMin=").append(this.notDisturbStartMin).append(", notDisturbEndHour=").append(this.notDisturbEndHour).append(", notDisturbEndMin=").append(this.notDisturbEndMin).append(", stepThreshold=");
      return builder.append(this.stepThreshold).append(')').toString();
   }

   /**
    * Parameters map to fields one-to-one in declaration order. Nothing is range-checked, so
    * minutes above 59 or a zero interval are accepted.
    */
   public SedentaryReminder(int enable, int startHour, int startMin, int endHour, int endMin, int interval, int notDisturbStartHour, int notDisturbStartMin, int notDisturbEndHour, int notDisturbEndMin, int stepThreshold) {
      this.enable = enable;
      this.startHour = startHour;
      this.startMin = startMin;
      this.endHour = endHour;
      this.endMin = endMin;
      this.interval = interval;
      this.notDisturbStartHour = notDisturbStartHour;
      this.notDisturbStartMin = notDisturbStartMin;
      this.notDisturbEndHour = notDisturbEndHour;
      this.notDisturbEndMin = notDisturbEndMin;
      this.stepThreshold = stepThreshold;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof SedentaryReminder)) {
         return false;
      } else {
         SedentaryReminder that = (SedentaryReminder)o;
         // Each field is compared as an int, ending with stepThreshold, and the method returns
         // false at the first mismatch.
         if (this.enable != that.enable) {
            return false;
         } else if (this.startHour != that.startHour) {
            return false;
         } else if (this.startMin != that.startMin) {
            return false;
         } else if (this.endHour != that.endHour) {
            return false;
         } else if (this.endMin != that.endMin) {
            return false;
         } else if (this.interval != that.interval) {
            return false;
         } else if (this.notDisturbStartHour != that.notDisturbStartHour) {
            return false;
         } else if (this.notDisturbStartMin != that.notDisturbStartMin) {
            return false;
         } else if (this.notDisturbEndHour != that.notDisturbEndHour) {
            return false;
         } else if (this.notDisturbEndMin != that.notDisturbEndMin) {
            return false;
         } else {
            return this.stepThreshold == that.stepThreshold;
         }
      }
   }
}
