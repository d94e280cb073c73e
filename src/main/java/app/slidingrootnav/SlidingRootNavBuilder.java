/*
 * Gathers settings for a sliding root navigation layout and, in build, moves the activity's single
 * content view into a new SlidingRootNavLayout together with the menu view and a MenuHostView. The
 * constructor sets the defaults: left gravity, a 180dp drag distance in pixels and clickable
 * content. build reads the fields once, so they must be set first. It throws IllegalStateException
 * when the content root does not hold exactly one child, or when neither a menu view nor a layout
 * is given.
 */
package app.slidingrootnav;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.slidingrootnav.transform.CompositeTransformation;
import app.slidingrootnav.transform.DefaultTransformation;
import app.slidingrootnav.transform.ElevationTransformation;
import app.slidingrootnav.transform.RootTransformation;
import app.slidingrootnav.view.MenuHostView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivityHolder;
import com.yarolegovich.slidingrootnav.SlideGravity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * A builder for {@link SlidingRootNavLayout} objects.
 */
public final class SlidingRootNavBuilder {
    public final AppCompatActivity activity;
    public final ArrayList rootTransformations;
    public final ArrayList menuItems;
    public final ArrayList menuHeaders;
    public final SlideGravity gravity;
    public int maxDragDistance;
    public boolean contentClickable;
    public ViewGroup contentRoot;
    public View menuView;
    /**
     * Zero means no layout was given; build then needs menuView.
     */
    public int menuLayoutRes;

    public SlidingRootNavBuilder(AppCompatActivity activity) {
        this.activity = activity;
        rootTransformations = new ArrayList();
        menuItems = new ArrayList();
        menuHeaders = new ArrayList();
        gravity = SlideGravity.LEFT;
        // The distance is converted from dp to pixels: at density 2.0 this is 360.
        maxDragDistance = Math.round(activity.getResources().getDisplayMetrics().density * 180);
        contentClickable = true;
    }

    public final SlidingRootNavLayout build() {
        if (contentRoot == null) {
            contentRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        }

        // Exactly one child is needed because that child becomes the layout's root view.
        if (contentRoot.getChildCount() != 1) {
            String msg = activity.getString(R.string.srn_ex_bad_content_view);
            throw new IllegalStateException(msg);
        } else {
            ViewGroup mContentRoot = contentRoot;
            View contentView = mContentRoot.getChildAt(0);
            // Removing the children detaches contentView so it can be added to the new layout,
            // since a view may have only one parent.
            mContentRoot.removeAllViews();
            SlidingRootNavLayout sdr = new SlidingRootNavLayout(activity);
            sdr.setId(R.id.srn_root_layout);
            CompositeTransformation transformation;
            // With no transformations given, the default pairs DefaultTransformation with an 8dp
            // elevation, which is 16 px at density 2.0.
            if (rootTransformations.isEmpty()) {
                List transformationList = Arrays.asList(
                    new RootTransformation[]{
                        new DefaultTransformation(),
                        new ElevationTransformation(Math.round(activity.getResources().getDisplayMetrics().density * (float)8))
                    }
                );
                transformation = new CompositeTransformation(transformationList);
            } else {
                transformation = new CompositeTransformation(rootTransformations);
            }

            sdr.setRootTransformation(transformation);
            sdr.setMaxDragDistance(maxDragDistance);
            sdr.setGravity(gravity);
            sdr.setRootView(contentView);
            sdr.setContentClickableWhenMenuOpened(contentClickable);
            Iterator itr = menuItems.iterator();

            // The outer loop runs once, since its body ends in a return or a throw.
            while(true) {
                while(itr.hasNext()) {
                    Object next = itr.next();
                    HomeActivityHolder item = (HomeActivityHolder)next;
                    // Entries must be HomeActivityHolder; any other type throws
                    // ClassCastException.
                    ArrayList mItems = sdr.holders;
                    mItems.add(item);
                }

                itr = menuHeaders.iterator();

                while(true) {
                    while(itr.hasNext()) {
                        Object next = itr.next();
                        // Only null header entries are accepted.
                        if (null != next) {
                            throw new ClassCastException();
                        } else {
                            ArrayList mHeaders = sdr.listeners;
                            mHeaders.add(null);
                        }
                    }
                    break;
                }

                // A set menuView takes precedence over menuLayoutRes.
                if (menuView == null) {
                    if (menuLayoutRes == 0) {
                        String msg = activity.getString(R.string.srn_ex_no_menu_view);
                        throw new IllegalStateException(msg);
                    }

                    // Passing sdr with attachToRoot false gives the view layout params from sdr
                    // without attaching it; the view is added below.
                    menuView = LayoutInflater.from(activity).inflate(menuLayoutRes, sdr, false);
                }

                View mMenuView = menuView;
                MenuHostView adapter = new MenuHostView(activity);
                adapter.setMenuHost(sdr);
                // Children are drawn in the order added, so the menu is at the bottom, the
                // MenuHostView is above it and the content is on top.
                sdr.addView(mMenuView);
                sdr.addView(adapter);
                sdr.addView(contentView);
                mContentRoot.addView(sdr);
                sdr.setMenuLocked(false);
                return sdr;
            }
        }
    }
}
