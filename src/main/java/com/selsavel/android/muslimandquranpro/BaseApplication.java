/*
 * Base Application that hands one shared component object to both dependency-injection entry
 * points. getComponent and generatedComponent read from the same holder built in the constructor,
 * so every caller gets the same object. onCreate fetches that component once, guarded by the
 * initialized flag, before calling the platform's onCreate.
 */
package com.selsavel.android.muslimandquranpro;

import android.app.Application;

import app.translation.ComponentHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import di.DependencyProvider;

import inject.Lazy;

public abstract class BaseApplication extends Application implements DependencyProvider, GeneratedComponentManager<Object> {
    public boolean initialized;
    public final Lazy component;

    public BaseApplication() {
        initialized = false;
        this.component = new Lazy(new ComponentHolder(this,6));
    }

    @Override
    public final Object getComponent() {
        return this.component.getComponent();
    }

    /** Hilt's activity managers reach the app's one component through this. */
    @Override
    public final Object generatedComponent() {
        return getComponent();
    }

    @Override
    public void onCreate() {
        if (!initialized) {
            initialized = true;
            // resolve the application component once before startup
            ApplicationComponent applicationComponent = (ApplicationComponent) this.component.getComponent();
            // This cast throws ClassCastException at startup if the running subclass is not
            // MyApplication.
            MyApplication application = (MyApplication) this;
            // getClass throws NullPointerException here if the holder returned null, so a missing
            // component fails at startup.
            applicationComponent.getClass();
        }
        super.onCreate();
    }
}
