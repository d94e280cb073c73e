/*
 * Holds two lazily created IslamicMediaService instances, each built on first access through
 * LazyKt.lazy from a factory given 2 or 3.
 */
package app.api;

import sqlite.AnimationEndListener;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyValues {

    public static final Lazy<IslamicMediaService> first = LazyKt.lazy(new AnimationEndListener(2));

    public static final Lazy<IslamicMediaService> second = LazyKt.lazy(new AnimationEndListener(3));
}
