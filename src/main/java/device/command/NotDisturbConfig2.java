/*
 * Immutable holder of an enable flag and a start and end hour-minute pair, with field-wise equals,
 * hashCode and toString.
 */
package device.command;

public final class NotDisturbConfig2 {
   public final int enable;
   public final int startHour;
   public final int startMin;
   public final int endHour;
   public final int endMin;

   @Override
   public int hashCode() {
      // For example, enable 1 with a start of 22:00 and an end of 7:00 gives 1579140: 31 + 22 =
      // 53, then 1643, then 50933 + 7 = 50940, then 1579140.
      return (((this.enable * 31 + this.startHour) * 31 + this.startMin) * 31 + this.endHour) * 31 + this.endMin;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("NotDisturbBean(enable=").append(this.enable).append(", startHour=").append(this.startHour).append(", startMin=").append(this.startMin).append(", endHour=").append(this.endHour).append(", endMin=").append(this.endMin).append(')').toString();
   }

   /**
    * Nothing ties the end to the start, so an end earlier than the start is stored unchanged.
    */
   public NotDisturbConfig2(int enable, int startHour, int startMin, int endHour, int endMin) {
      this.enable = enable;
      this.startHour = startHour;
      this.startMin = startMin;
      this.endHour = endHour;
      this.endMin = endMin;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof NotDisturbConfig2)) {
         return false;
      } else {
         NotDisturbConfig2 that = (NotDisturbConfig2)o;
         // Uses the same field order as hashCode and returns false at the first mismatch.
         if (this.enable != that.enable) {
            return false;
         } else if (this.startHour != that.startHour) {
            return false;
         } else if (this.startMin != that.startMin) {
            return false;
         } else if (this.endHour != that.endHour) {
            return false;
         } else {
            return this.endMin == that.endMin;
         }
      }
   }
}
