/*
 * Mutable holder that pairs a prayer name with two int values, a correction value and an index.
 * The constructor sets all three, and each has its own setter. It implements Serializable, so
 * instances can go through Java serialization.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

public class PrayerTimeCorrection implements java.io.Serializable {

   String prayerName;
   int correctValue;
   int correctedValueIndex;

   /**
    * No checks are made: a null name or any int, negative ones included, is stored exactly as
    * given.
    */
   public PrayerTimeCorrection(String prayerName, int correctValue, int correctedValueIndex) {
      this.prayerName = prayerName;
      this.correctValue = correctValue;
      this.correctedValueIndex = correctedValueIndex;
   }

   public int getCorrectValue() {
      return correctValue;
   }


   public int getCorrectedValueIndex() {
      return correctedValueIndex;
   }

   public String getPrayerName() {
      return prayerName;
   }

   public void setCorrectValue(int correctValue) {
      this.correctValue = correctValue;
   }

   public void setCorrectedValueIndex(int correctedValueIndex) {
      this.correctedValueIndex = correctedValueIndex;
   }

   public void setPrayerName(String prayerName) {
      this.prayerName = prayerName;
   }

}
