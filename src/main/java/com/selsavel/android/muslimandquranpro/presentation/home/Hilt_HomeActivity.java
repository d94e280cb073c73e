/*
 * Base for the home activity that builds its Hilt component manager on first use and exposes the
 * generated component. The constructor queues a context-available listener that performs
 * injection. The saved-state holder that onCreate takes from the manager is cleared again in
 * onDestroy.
 */
package com.selsavel.android.muslimandquranpro.presentation.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.Objects;

public abstract class Hilt_HomeActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

   /**
    * Created lazily by componentManager(); it is volatile so that the unlocked first null check
    * sees a fully built instance.
    */
   public volatile ActivityComponentManager componentManager;

   public final Object componentLock = new Object();

   /**
    * Null until onCreate stores the holder; onDestroy clears it.
    */
   public SavedStateHandleHolder extraStore;

   /**
    * Set by HomeContextListener so that injection happens at most once per instance.
    */
   public boolean injected = false;

   public Hilt_HomeActivity() {
      this.addOnContextAvailableListener(new HomeContextListener(this, 0));
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory for the activity: the view models that its component knows are built there,
      // the others by the default factory, which must be non-null.
      ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
      return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(defaultFactory));
   }

   /**
    * Double-checked locking: once the manager exists, the fast path skips the lock, and the second
    * check under componentLock stops two racing threads from each building one.
    */
   public final ActivityComponentManager componentManager() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
      this.extraStore = holder;
      // Extras are set only while the holder reports itself invalid, so a holder that already has
      // them is left alone.
      if (holder.isInvalid()) {
         CreationExtras extras = this.getDefaultViewModelCreationExtras();
         // The holder accepts extras only for a ComponentActivity; otherwise it throws
         // IllegalStateException.
         holder.setExtras(extras);
      }
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // The null check covers a destroy that happens without onCreate having stored the holder.
      SavedStateHandleHolder holder = this.extraStore;
      if (holder != null) {
         holder.clear();
      }
   }
}
