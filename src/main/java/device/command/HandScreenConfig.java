/*
 * Immutable holder of an enable flag and a start and end hour-minute pair. The start is always
 * zero because the only constructor sets it that way.
 */
package device.command;

public final class HandScreenConfig {
   public final int enable;
   public final int startHour;
   public final int startMin;
   public final int endHour;
   public final int endMin;

   @Override
   public int hashCode() {
      // With the start fixed at 0, the hash reduces to enable * 923521 + endHour * 31 + endMin.
      // For example, enable 1 with an end of 22:30 gives 923521 + 682 + 30 = 924233.
      return (((this.enable * 31 + this.startHour) * 31 + this.startMin) * 31 + this.endHour) * 31 + this.endMin;
   }

   @Override
   public String toString() {
      return (new StringBuilder()).append("HandScreenBean(enable=").append(this.enable).append(", startHour=").append(this.startHour).append(", startMin=").append(this.startMin).append(", endHour=").append(this.endHour).append(", endMin=").append(this.endMin).append(')').toString();
   }

   /**
    * Takes only the end time and fixes startHour and startMin at 0. As a result, any two instances
    * with equal enable, endHour and endMin are equal.
    */
   public HandScreenConfig(int enable, int endHour, int endMin) {
      this.enable = enable;
      this.startHour = 0;
      this.startMin = 0;
      this.endHour = endHour;
      this.endMin = endMin;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof HandScreenConfig)) {
         return false;
      } else {
         HandScreenConfig that = (HandScreenConfig)o;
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
