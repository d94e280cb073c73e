/*
 * Reacts to a view being attached to or detached from its window, with kind choosing both the
 * owner's type and what is done. Kind 0 unregisters itself from the owner view on the first attach
 * and hands the view to p0_2.c. Kinds 1 and 2 do nothing on attach; on detach they remove the
 * owner's global layout listener and then unregister themselves. Kinds 3 and 4 remove and clear an
 * owner's touch exploration listener on detach. Any other kind adds the owner's listener on attach
 * and removes it on detach.
 */
package com.selsavel.android.muslimandquranpro.presentation.home;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.a1_2;
import androidx.core.view.p0_2;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

import java.util.WeakHashMap;

import l.c0_2;

import la.n_2;

public final class AttachStateListener implements View.OnAttachStateChangeListener {

   public final int kind;

   public final Object owner;

   public AttachStateListener(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   private void onPopupAttached(View view) {
   }

   private void onPopupMenuAttached(View view) {
   }

   private void onBottomBehaviorAttached(View view) {
   }

   private void onBehaviorAttached(View view) {
   }

   private void onAnchorDetached(View view) {
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
      int kind = this.kind;
      Object owner = this.owner;
      switch (kind) {
         // Because this branch removes itself from the owner view first, it runs only for the
         // first attach.
         case 0:
            ((View) owner).removeOnAttachStateChangeListener(this);
            // Reading the static map makes sure the helper class is initialized
            WeakHashMap map = a1_2.a;
            p0_2.c(view);
            return;
         case 1:
         case 2:
         case 3:
         case 4:
            break;
         default:
            n_2 layout = (n_2) owner;
            AccessibilityManager manager = layout.t;
            // The listener is added only when u and the manager t are set and the owner is still
            // attached, so a callback that arrives after detaching registers nothing.
            if (layout.u != null && manager != null && layout.isAttachedToWindow()) {
               manager.addTouchExplorationStateChangeListener(layout.u);
            }
            break;
      }
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      switch (kind) {
         case 0:
            break;
         case 1:
            // A ViewTreeObserver that is no longer alive throws on use, so it is replaced by the
            // view's current observer before listener i is removed.
            l.f_2 popup = (l.f_2) owner;
            ViewTreeObserver observer = popup.x;
            if (observer != null) {
               if (!observer.isAlive()) {
                  popup.x = view.getViewTreeObserver();
               }

               popup.x.removeGlobalOnLayoutListener(popup.i);
            }

            // Unregistering here keeps a later detach of the same view from repeating the cleanup.
            view.removeOnAttachStateChangeListener(this);
            break;
         case 2:
            c0_2 menuPopup = (c0_2) this.owner;
            ViewTreeObserver menuObserver = menuPopup.o;
            if (menuObserver != null) {
               if (!menuObserver.isAlive()) {
                  menuPopup.o = view.getViewTreeObserver();
               }

               menuPopup.o.removeGlobalOnLayoutListener(menuPopup.i);
            }

            view.removeOnAttachStateChangeListener(this);
            return;
         case 3:
            HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) this.owner;
            l9.a_2 bottomListener = bottomBehavior.h;
            if (bottomListener != null) {
               // h is cleared only when a manager exists to remove it from; with a null manager it
               // stays set.
               AccessibilityManager bottomManager = bottomBehavior.g;
               if (bottomManager != null) {
                  bottomManager.removeTouchExplorationStateChangeListener(bottomListener);
                  bottomBehavior.h = null;
               }
            }
            return;
         case 4:
            HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) this.owner;
            l9.a_2 listener = behavior.c;
            if (listener != null) {
               AccessibilityManager manager = behavior.b;
               if (manager != null) {
                  manager.removeTouchExplorationStateChangeListener(listener);
                  behavior.c = null;
               }
            }
            return;
         default:
            // Unlike kinds 3 and 4, this branch keeps u, so the attach branch can add it again on
            // the next attach.
            n_2 layout = (n_2) this.owner;
            AccessibilityManager.TouchExplorationStateChangeListener explorationListener = layout.u;
            if (explorationListener != null) {
               AccessibilityManager layoutManager = layout.t;
               if (layoutManager != null) {
                  layoutManager.removeTouchExplorationStateChangeListener(explorationListener);
               }
            }
            return;
      }
   }
}
