/*
 * Immutable holder of ten int settings: an enable flag, a start and end time as hour and minute
 * pairs, an interval, and a second start/end hour-minute pair. equals, hashCode and toString all
 * cover the ten fields in the same order. No value is range-checked, so hours and minutes are kept
 * exactly as passed.
 */
package device.command;

public final class DrinkWaterReminder {
   public final int enable;
   public final int startHour;
   public final int startMin;
   public final int endHour;
   public final int endMin;
   public final int interval;
   /**
    * The notDisturb pair is a second window, separate from the start/end pair; nothing here checks
    * that it lies inside that pair.
    */
   public final int notDisturbStartHour;
   public final int notDisturbStartMin;
   public final int notDisturbEndHour;
   public final int notDisturbEndMin;

   @Override
   public int hashCode() {
      // Folds the ten fields left to right with multiplier 31. For example, enable 1 with every
      // other field 0 gives 1 * 31^9, which wraps in int arithmetic.
      return ((((((((this.enable * 31 + this.startHour) * 31 + this.startMin) * 31 + this.endHour) * 31 + this.endMin) * 31 + this.interval) * 31 + this.notDisturbStartHour) * 31 + this.notDisturbStartMin) * 31 + this.notDisturbEndHour) * 31 + this.notDisturbEndMin;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("DrinkWaterReminderBean(enable=").append(this.enable).append(", startHour=").append(this.startHour).append(", startMin=").append(this.startMin).append(", endHour=").append(this.endHour).append(", endMin=").append(this.endMin).append(", interval=").append(this.interval).append(", notDisturbStartHour=").append(this.notDisturbStartHour).append(", notDisturbStartMin=").append(this.notDisturbStartMin).append(", notDisturbEndHour=").append(this.notDisturbEndHour).append(", notDisturbEndMin=");
      return builder.append(this.notDisturbEndMin).append(')').toString();
   }

   /**
    * Parameters map one-to-one to fields in declaration order. None are validated, so an end time
    * earlier than the start time is accepted.
    */
   public DrinkWaterReminder(int enable, int startHour, int startMin, int endHour, int endMin, int interval, int notDisturbStartHour, int notDisturbStartMin, int notDisturbEndHour, int notDisturbEndMin) {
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
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DrinkWaterReminder)) {
         return false;
      } else {
         DrinkWaterReminder that = (DrinkWaterReminder)o;
         // Comparisons stop at the first differing field. The order matches hashCode but does not
         // affect the result.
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
         } else {
            return this.notDisturbEndMin == that.notDisturbEndMin;
         }
      }
   }
}
