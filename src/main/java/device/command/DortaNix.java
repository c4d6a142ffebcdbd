/*
 * Immutable value holder for a typed time span with step, distance and calorie totals plus a list
 * of detail entries. equals, hashCode and toString each cover all seven fields in declaration
 * order, so two instances with matching fields and equal lists compare equal and hash alike.
 */
package device.command;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;

public final class DortaNix {
   public final int type;
   public final long startTime;
   public final long endTime;
   public final int totalStep;
   public final int totalDistance;
   public final int totalCalories;
   /**
    * Raw List holding whatever the constructor received. It is stored by reference, so changing
    * that list later changes the equals and hashCode results.
    */
   public final List sportDetailList;

   @Override
   public int hashCode() {
      int result = this.type;
      // A 31-multiplier fold over the fields in declaration order. Longs go through Long.hashCode,
      // which XORs the high and low 32 bits, so a startTime of 5 contributes 5.
      result = (((((result * 31 + Long.hashCode(this.startTime)) * 31 + Long.hashCode(this.endTime)) * 31 + this.totalStep) * 31 + this.totalDistance) * 31 + this.totalCalories) * 31 + this.sportDetailList.hashCode();
      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder()).append("SportBean(type=").append(this.type).append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", totalStep=").append(this.totalStep).append(", totalDistance=").append(this.totalDistance).append(", totalCalories=").append(this.totalCalories).append(", sportDetailList=");
      return builder.append(this.sportDetailList).append(')').toString();
   }

   public DortaNix(int type, long startTime, long endTime, int totalStep, int totalDistance, int totalCalories, ArrayList sportDetailList) {
      // A null list is rejected here, which lets hashCode call sportDetailList.hashCode without a
      // check.
      Intrinsics.checkNotNullParameter(sportDetailList, "sportDetailList");
      this.type = type;
      this.startTime = startTime;
      this.endTime = endTime;
      this.totalStep = totalStep;
      this.totalDistance = totalDistance;
      this.totalCalories = totalCalories;
      this.sportDetailList = sportDetailList;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DortaNix)) {
         return false;
      } else {
         DortaNix that = (DortaNix)o;
         if (this.type != that.type) {
            return false;
         } else if (this.startTime != that.startTime) {
            return false;
         } else if (this.endTime != that.endTime) {
            return false;
         } else if (this.totalStep != that.totalStep) {
            return false;
         } else if (this.totalDistance != that.totalDistance) {
            return false;
         } else if (this.totalCalories != that.totalCalories) {
            return false;
         } else {
            // The last check is null-safe list equality, so the lists are compared element by
            // element through List.equals.
            return Intrinsics.areEqual(this.sportDetailList, that.sportDetailList);
         }
      }
   }
}
