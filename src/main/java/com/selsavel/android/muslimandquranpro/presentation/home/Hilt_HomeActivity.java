package com.selsavel.android.muslimandquranpro.presentation.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.a0_2;

import com.google.common.collect.ImmutableMap;
import com.selsavel.android.muslimandquranpro.AppComponent;

import app.data.query.ObjectHolder;

import java.util.Objects;

import uo.l_2;

/**
 * Base for HomeActivity that creates its component manager lazily and injects fields once, when
 * the context becomes available.
 */
public abstract class Hilt_HomeActivity extends AppCompatActivity implements am.b_2 {

   public volatile yl.b_2 componentManager;

   public final Object componentLock = new Object();

   public a0_2 extraStore;

   public boolean injected = false;

   public Hilt_HomeActivity() {
      // Index 0 selects the injection branch in HomeContextListener.
      this.addOnContextAvailableListener(new HomeContextListener(this, 0));
   }

   @Override
   public final Object B() {
      return this.componentManager().B();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      xl.a_2 entryPoint = (xl.a_2) l_2.g(xl.a_2.class, this);
      AppComponent component = (AppComponent) entryPoint;
      String homeViewModel = "com.selsavel.android.muslimandquranpro.presentation.home.i";
      String mosqueViewModel = "com.selsavel.android.muslimandquranpro.presentation.mosque.b";
      String prayerViewModel = "com.selsavel.android.muslimandquranpro.presentation.prayer.a";
      String topCardViewModel = "com.selsavel.android.muslimandquranpro.presentation.topcard.e";
      Boolean flag = Boolean.TRUE;
      // Class names of the view models offered through the injected factory; renaming one of these
      // classes needs the matching string changed here.
      ImmutableMap keys = ImmutableMap.of(homeViewModel, flag, mosqueViewModel, flag, prayerViewModel, flag, topCardViewModel, flag);
      bm.b_2 factory = new bm.b_2(keys, 0);
      ObjectHolder holder = new ObjectHolder(3, component.singletonComponent, component.retainedComponent);
      // The default factory must be non-null; it is passed on as the fallback.
      ViewModelProvider.Factory fallbackFactory = Objects.requireNonNull(defaultFactory);
      return new xl.e_2(factory, fallbackFactory, holder);
   }

   /**
    * Double-checked locking: the volatile field makes a manager published by one thread fully
    * visible to others, so only one is ever created.
    */
   public final yl.b_2 componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new yl.b_2(this, 0);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      yl.b_2 retainedManager = (yl.b_2) this.componentManager().d;
      a0_2 holder = ((yl.d_2) yl.b_2.b(retainedManager.b, (Hilt_HomeActivity) retainedManager.d).a(yl.d_2.class)).c;
      this.extraStore = holder;
      // Extras are set only when absent; onDestroy clears them so the next instance supplies its
      // own.
      if (holder.b == null) {
         k1.b_2 extras = this.getDefaultViewModelCreationExtras();
         // The holder accepts extras only when its a_5 flag is set; otherwise creation fails with
         // IllegalStateException.
         if (holder.a_5) {
            holder.b = extras;
         } else {
            String message = "setExtras should only be called for an Activity that extends ComponentActivity";
            throw new IllegalStateException(message);
         }
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Clearing on destroy keeps the retained holder from keeping this activity's creation
      // extras.
      a0_2 holder = this.extraStore;
      if (holder != null) {
         holder.b = null;
      }
   }
}
