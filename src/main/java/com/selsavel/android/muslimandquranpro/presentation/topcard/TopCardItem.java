/*
 * Empty abstract base for top card items such as TopCardGradient.
 */
package com.selsavel.android.muslimandquranpro.presentation.topcard;

public abstract class TopCardItem {}
