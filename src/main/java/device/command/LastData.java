/*
 * Immutable snapshot of thirteen int measurements and one float, with equals, hashCode and
 * toString covering all fourteen fields in declaration order. The float is the only field with
 * special handling: hashCode uses its bit pattern and equals boxes it, so both agree on NaN and
 * signed zero.
 */
package device.command;

import kotlin.jvm.internal.Intrinsics;

public final class LastData {
   public final int step;
   public final int sleepTime;
   public final int ecg;
   public final int heartRate;
   public final int bloodOxygen;
   public final int bloodHighPressure;
   public final int bloodLowPressure;
   public final int sportType;
   public final int distance;
   public final int totalCalorie;
   public final int totalDistance;
   /**
    * Kept as a float, and equality on it is by bit pattern rather than by ==.
    */
   public final float bodyTemperature;
   public final int hrv;
   public final int pressure;

   @Override
   public int hashCode() {
      // The fold starts from step rather than 0, so a snapshot with every field zero and a
      // temperature of 0.0f hashes to 0.
      int result = this.step;
      // Float.floatToIntBits turns the temperature into its IEEE bit pattern before it joins the
      // 31-multiplier fold; for example, 36.5f becomes 0x42120000.
      result = ((((((((((((result * 31 + this.sleepTime) * 31 + this.ecg) * 31 + this.heartRate) * 31 + this.bloodOxygen) * 31 + this.bloodHighPressure) * 31 + this.bloodLowPressure) * 31 + this.sportType) * 31 + this.distance) * 31 + this.totalCalorie) * 31 + this.totalDistance) * 31 + Float.floatToIntBits(this.bodyTemperature)) * 31 + this.hrv) * 31 + this.pressure;
      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("LastDataBean(step=").append(this.step).append(", sleepTime=").append(this.sleepTime).append(", ecg=").append(this.ecg).append(", heartRate=").append(this.heartRate).append(", bloodOxygen=").append(this.bloodOxygen).append(", bloodHighPressure=").append(this.bloodHighPressure).append(", bloodLowPressure=").append(this.bloodLowPressure).append(", sportType=").append(this.sportType).append(", distance=").append(this.distance).append(", totalCalorie=").append(this.totalCalorie).append(", totalDistance=").append(this.totalDistance).append(", bodyTemperature=").append(this.bodyTemperature).append(", hrv=").append(this.hrv).append(", pressure=");
      return builder.append(this.pressure).append(')').toString();
   }

   /**
    * All fourteen values are stored as passed, with no range checks, and the float may be NaN or
    * negative zero.
    */
   public LastData(int step, int sleepTime, int ecg, int heartRate, int bloodOxygen, int bloodHighPressure, int bloodLowPressure, int sportType, int distance, int totalCalorie, int totalDistance, float bodyTemperature, int hrv, int pressure) {
      this.step = step;
      this.sleepTime = sleepTime;
      this.ecg = ecg;
      this.heartRate = heartRate;
      this.bloodOxygen = bloodOxygen;
      this.bloodHighPressure = bloodHighPressure;
      this.bloodLowPressure = bloodLowPressure;
      this.sportType = sportType;
      this.distance = distance;
      this.totalCalorie = totalCalorie;
      this.totalDistance = totalDistance;
      this.bodyTemperature = bodyTemperature;
      this.hrv = hrv;
      this.pressure = pressure;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof LastData)) {
         return false;
      } else {
         LastData that = (LastData)o;
         // Checks run in declaration order and return false at the first mismatch.
         if (this.step != that.step) {
            return false;
         } else if (this.sleepTime != that.sleepTime) {
            return false;
         } else if (this.ecg != that.ecg) {
            return false;
         } else if (this.heartRate != that.heartRate) {
            return false;
         } else if (this.bloodOxygen != that.bloodOxygen) {
            return false;
         } else if (this.bloodHighPressure != that.bloodHighPressure) {
            return false;
         } else if (this.bloodLowPressure != that.bloodLowPressure) {
            return false;
         } else if (this.sportType != that.sportType) {
            return false;
         } else if (this.distance != that.distance) {
            return false;
         } else if (this.totalCalorie != that.totalCalorie) {
            return false;
         } else if (this.totalDistance != that.totalDistance) {
            return false;
         } else if (!Intrinsics.areEqual(Float.valueOf(this.bodyTemperature), that.bodyTemperature)) {
            return false;
         } else if (this.hrv != that.hrv) {
            return false;
         } else {
            return this.pressure == that.pressure;
         }
      }
   }
}
