/*
 * Pairs a Name with a double score used for ranking.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;

// Sorts by score, highest first
public final class NameScore implements Comparable {
   public Name name;
   public double score;


   @Override
   public final int compareTo(Object o) {
      // A lower score returns 1, so an ascending sort places 0.9 before 0.4; NaN fails both tests
      // and counts as equal.
      if (score < ((NameScore)o).score) {
         return 1;
      } else return score > ((NameScore)o).score ? -1 : 0;
   }
}
