/*
 * Collects top card items from a flow. Each item is pushed into the view model's card state and
 * any pending refresh job is cancelled. A MosqueCard with a next update time then gets a fresh job
 * in the view model's scope.
 */
package com.selsavel.android.muslimandquranpro.presentation.topcard;

import androidx.lifecycle.v_2;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.flow.g_2;
import kotlinx.coroutines.j1;

import rm.o_2;

public final class TopCardStateCollector implements g_2 {

   public final TopCardViewModel viewModel;

   @Override
   public final Object emit(Object value, vm.c_2 continuation) {
      TopCardItem item = (TopCardItem) value;
      TopCardViewModel vm = this.viewModel;
      vm.cardState.j(item);
      Long updateAt = null;
      if (item instanceof MosqueCard) {
         updateAt = ((MosqueCard) item).nextUpdateTime;
      }
      j1 job = vm.timerJob;

      // Cancel any pending refresh before scheduling the next one
      if (job != null) {
         job.b(null);
      }

      // Otherwise timerJob keeps the cancelled job; only a MosqueCard with a non-null time
      // schedules a new one.
      if (updateAt != null) {
         vm.timerJob = b0_2.v(v_2.g(vm), null, null, new TopCardViewModel$scheduleNextUpdate$1(vm, updateAt, null), 3);
      }

      return o_2.a;
   }

   public TopCardStateCollector(TopCardViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
