/*
 * Immutable holder of two int codes and three strings, with field-wise equals, hashCode and
 * toString.
 */
package device.command;

import kotlin.jvm.internal.Intrinsics;

public final class FeatureConfig {
   public final int opCode;
   public final int enable;
   public final String clock;
   public final String audioMac;
   public final String phoneMac;

   @Override
   public int hashCode() {
      // clock is hashed directly because the constructor refuses null for it, while a null MAC
      // counts as 0. For example, opCode 1 and enable 0 with both MACs null give (961 +
      // clock.hashCode()) * 961.
      return (((this.opCode * 31 + this.enable) * 31 + this.clock.hashCode()) * 31 + (this.audioMac == null ? 0 : this.audioMac.hashCode())) * 31 + (this.phoneMac == null ? 0 : this.phoneMac.hashCode());
   }

   @Override
   public String toString() {
      // A null MAC is printed as the text null, because StringBuilder appends a null String that
      // way.
      return (new StringBuilder()).append("FeatureConfigBean(opCode=").append(this.opCode).append(", enable=").append(this.enable).append(", clock=").append(this.clock).append(", audioMac=").append(this.audioMac).append(", phoneMac=").append(this.phoneMac).append(')').toString();
   }

   /**
    * Only clock is checked for null. audioMac and phoneMac are stored as passed and may be
    * null; hashCode treats a null one as 0.
    */
   public FeatureConfig(int opCode, int enable, String clock, String audioMac, String phoneMac) {
      Intrinsics.checkNotNullParameter(clock, "clock");
      this.opCode = opCode;
      this.enable = enable;
      this.clock = clock;
      this.audioMac = audioMac;
      this.phoneMac = phoneMac;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof FeatureConfig)) {
         return false;
      } else {
         FeatureConfig that = (FeatureConfig)o;
         if (this.opCode != that.opCode) {
            return false;
         } else if (this.enable != that.enable) {
            return false;
         } else if (!Intrinsics.areEqual(this.clock, that.clock)) {
            return false;
         } else if (!Intrinsics.areEqual(this.audioMac, that.audioMac)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.phoneMac, that.phoneMac);
         }
      }
   }
}
