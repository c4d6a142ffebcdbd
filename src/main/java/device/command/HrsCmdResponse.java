/*
 * Immutable holder of an int action and three long readings, compared and hashed on all four.
 */
package device.command;

public final class HrsCmdResponse {
   public final int action;
   public final long greenLed;
   public final long redLed;
   public final long irLed;

   @Override
   public String toString() {
      return (new StringBuilder()).append("HRSCmdResponse(action=").append(this.action).append(", greeenLed=").append(this.greenLed).append(", redLed=").append(this.redLed).append(", irLed=").append(this.irLed).append(')').toString();
   }

   public HrsCmdResponse(int action, long greenLed, long redLed, long irLed) {
      this.action = action;
      this.greenLed = greenLed;
      this.redLed = redLed;
      this.irLed = irLed;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof HrsCmdResponse)) {
         return false;
      } else {
         HrsCmdResponse that = (HrsCmdResponse)o;
         // The long readings are compared exactly, with no tolerance.
         if (this.action != that.action) {
            return false;
         } else if (this.greenLed != that.greenLed) {
            return false;
         } else if (this.redLed != that.redLed) {
            return false;
         } else {
            return this.irLed == that.irLed;
         }
      }
   }

   @Override
   public int hashCode() {
      // Each long is folded through Long.hashCode, the XOR of its high and low 32 bits. So a
      // reading of 0x1_00000001 hashes to 0 and collides with a reading of 0.
      return ((this.action * 31 + Long.hashCode(this.greenLed)) * 31 + Long.hashCode(this.redLed)) * 31 + Long.hashCode(this.irLed);
   }
}
