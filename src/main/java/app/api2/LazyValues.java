package app.api2;

import sqlite.AnimationEndListener;

import runtime.LazyValue;

/**
 * Both fields are static finals, so each is created once, when LazyValues is first initialized.
 */
public abstract class LazyValues {

    public static final LazyValue first = kotlin.a_2.a(new AnimationEndListener(2));

    public static final LazyValue second = kotlin.a_2.a(new AnimationEndListener(3));
}
