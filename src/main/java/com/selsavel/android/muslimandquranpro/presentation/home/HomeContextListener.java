package com.selsavel.android.muslimandquranpro.presentation.home;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.AppComponent;

import g.k_2;

import app.local.SessionManager;

/**
 * Context-available callback shared by activities: index 0 injects HomeActivity fields, and any
 * other index runs the AppCompat delegate steps.
 */
public final class HomeContextListener implements c.b_2 {

   public final int index;

   public final AppCompatActivity activity;

   public HomeContextListener(AppCompatActivity activity, int index) {
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final void a(ComponentActivity contextActivity) {
      switch (index) {
         case 0:
            Hilt_HomeActivity homeActivity = (Hilt_HomeActivity) this.activity;
            // Inject dependencies only once per activity instance
            if (!homeActivity.injected) {
               homeActivity.injected = true;
               // B() returns the component, which is an AppComponent that also implements
               // HomeEntryPoint.
               HomeEntryPoint entryPoint = (HomeEntryPoint) homeActivity.B();
               AppComponent component = (AppComponent) entryPoint;
               HomeActivity home = (HomeActivity) homeActivity;
               home.sessionManager = (SessionManager) component.singletonComponent.sessionManagerProvider.get();
            }
            break;
         default:
            AppCompatActivity appCompatActivity = this.activity;
            k_2 delegate = appCompatActivity.f0();
            delegate.a();
            appCompatActivity.getSavedStateRegistry().a("androidx:appcompat");
            delegate.d();
      }
   }
}
