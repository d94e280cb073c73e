/*
 * Runs when an activity's context becomes available, with index choosing the work. Index 0 injects
 * the session manager into a HomeActivity through the Hilt component. Other indexes install
 * AppCompat's view factory and start its delegate from the restored state.
 */
package com.selsavel.android.muslimandquranpro.presentation.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.AppComponent;

import app.local.SessionManager;

public final class HomeContextListener implements OnContextAvailableListener {

   public final int index;

   public final AppCompatActivity activity;

   public HomeContextListener(AppCompatActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      switch (index) {
         case 0:
            Hilt_HomeActivity homeActivity = (Hilt_HomeActivity) this.activity;
            // Inject dependencies only once per activity instance
            if (!homeActivity.injected) {
               homeActivity.injected = true;
               // generatedComponent() returns the component, an AppComponent that also implements
               // HomeEntryPoint.
               HomeEntryPoint entryPoint = (HomeEntryPoint) homeActivity.generatedComponent();
               AppComponent component = (AppComponent) entryPoint;
               // Index 0 requires the activity to be a HomeActivity; otherwise this cast throws
               // ClassCastException.
               HomeActivity home = (HomeActivity) homeActivity;
               home.sessionManager = (SessionManager) component.singletonComponent.sessionManagerProvider.get();
            }
            break;
         default:
            AppCompatActivity appCompatActivity = this.activity;
            AppCompatDelegate delegate = appCompatActivity.getDelegate();
            delegate.installViewFactory();
            // The view factory is installed before the delegate's onCreate. Consuming the key
            // removes that saved bundle, and the bundle is null when nothing was saved.
            delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
      }
   }
}
