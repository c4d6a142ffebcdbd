/*
 * Immutable pair of an int sample value and a long time, compared and hashed on both fields.
 */
package device.command;

public final class EcgSample {
   public final int ecg;
   public final long time;

   @Override
   public String toString() {
      return (new StringBuilder()).append("EcgBean(ecg=").append(this.ecg).append(", time=").append(this.time).append(')').toString();
   }

   public EcgSample(int ecg, long time) {
      this.ecg = ecg;
      this.time = time;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof EcgSample)) {
         return false;
      } else {
         EcgSample that = (EcgSample)o;
         if (this.ecg != that.ecg) {
            return false;
         } else {
            return this.time == that.time;
         }
      }
   }

   @Override
   public int hashCode() {
      // For example, ecg 2 and time 5: Long.hashCode(5) is 5, so the result is 2 * 31 + 5 = 67.
      return this.ecg * 31 + Long.hashCode(this.time);
   }
}
