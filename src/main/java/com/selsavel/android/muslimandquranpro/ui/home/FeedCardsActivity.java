/*
 * Screen for choosing and ordering home feed cards. It builds one list of HomeItem rows: a blank
 * header, the enabled cards in their saved order, a blank divider row, then the disabled cards.
 * The card indices come from two preference lists and refer to the entries built by
 * HomeUtils.buildQuickAccessItems. That list goes to HomeAdapter4, and attachSwipeHelper gives
 * ItemMoveCallback the divider's position so drag handling knows where the enabled section ends.
 * The close and done images get FeedCardsClickListener codes 0 and 1.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import core.HomeUtils;
import app.dao.welverex.TaggedHolder;
import app.ui.binding.ImagePairBinding;
import recycler.RecyclerViewUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.ArrayList;

public class FeedCardsActivity extends AppCompatActivity {

    public static final int NO_SELECTION = 0;

    public HomeAdapter4 adapter;
    public AppSharedPreferences preferences;
    public ItemTouchHelper itemTouchHelper;
    public ImagePairBinding binding;

    /**
     * Layout: index 0 is a placeholder, then enabled cards, then a placeholder divider, then
     * disabled cards.
     */
    public ArrayList<HomeItem> items;
    public ArrayList<Integer> savedIndices;
    public ArrayList<Integer> removedIndices;
    /**
     * Separate copy of the saved indices taken at load time; later changes to savedIndices do not
     * reach it.
     */
    public ArrayList<Integer> savedItems;

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.activity_feed_cards, null, false);
            // Tracks the view id whose lookup failed, for the error message below.
            int missingId = R.id.action_close;
            ImageView closeView = (ImageView) ViewFinder.findChildViewById(R.id.action_close, view);
            if (closeView != null) {
                missingId = R.id.action_done;
                ImageView doneView = (ImageView) ViewFinder.findChildViewById(R.id.action_done, view);
                if (doneView != null) {
                    LinearLayout root = (LinearLayout) view;
                    missingId = R.id.rv_data;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
                    if (recyclerView != null) {
                        missingId = R.id.sub_title;
                        if (ViewFinder.findChildViewById(R.id.sub_title, view) != null) {
                            missingId = R.id.title;
                            if (ViewFinder.findChildViewById(R.id.title, view) != null) {
                                missingId = R.id.toolbar;
                                if (ViewFinder.findChildViewById(R.id.toolbar, view) != null) {
                                    binding = new ImagePairBinding(root, closeView, doneView, recyclerView);
                                    // The content view is set only after every required child view
                                    // has been found.
                                    setContentView(root);
                                    preferences = new AppSharedPreferences(this, 0);
                                    adapter = new HomeAdapter4(this);
                                    RecyclerViewUtils.setupRecyclerView(binding.recyclerView);
                                    binding.recyclerView.setAdapter(adapter);

                                    adapter.primaryData =new TaggedHolder(this, 4);
                                    items =new ArrayList<>();
                                    // Placeholder rows have a null day, which attachSwipeHelper
                                    // uses to find the divider.
                                    items.add(new HomeItem(null, null, null, null));

                                    savedIndices=preferences.getFeedCards();
                                    savedItems=new ArrayList<Integer>();
                                    savedItems.addAll(savedIndices);
                                    ArrayList<HomeItem> entries = HomeUtils.buildQuickAccessItems(this);
                                    // Each saved index must be a valid position in entries, or get
                                    // throws IndexOutOfBoundsException.
                                    for (int index : savedIndices) {
                                        entries.get(index).enabled=true;
                                        items.add(entries.get(index));
                                    }

                                    items.add(new HomeItem(null, null, null, null));
                                    removedIndices=preferences.getFeedCardsDisable();
                                    // A null or empty disabled list becomes a new empty list, so
                                    // removedIndices is never null after this.
                                    if(removedIndices!=null&&removedIndices.size()>0){
                                        for (int index : removedIndices) {
                                            entries.get(index).enabled=false;
                                            items.add(entries.get(index));
                                        }
                                    }else {
                                        removedIndices =new ArrayList<Integer>();
                                    }
                                    adapter.items = items;
                                    // The adapter gets the same list object as savedIndices, not
                                    // the savedItems copy.
                                    adapter.secondaryData = savedIndices;
                                    adapter.notifyDataSetChanged();
                                    attachSwipeHelper();

                                    binding.firstImage.setOnClickListener(new FeedCardsClickListener(this, 0));
                                    binding.secondImage.setOnClickListener(new FeedCardsClickListener(this, 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        /**
         * Finds the first null-day row after index 0, which is the divider. For example, with a
         * header, three enabled cards and then the divider, the loop stops at 4. If no such row
         * exists, the value stays 0.
         */
        public final void attachSwipeHelper() {
            int encoded;
            int first = 0;
            for ( encoded = 1; encoded < items.size(); encoded++) {
                if (items.get(encoded).day == null) {
                    first = encoded;
                    break;
                }
            }
            encoded =first;
            // Any earlier helper is detached first, so repeated calls leave only one helper on the
            // list.
            if (itemTouchHelper != null) {
                itemTouchHelper.attachToRecyclerView(null);
            }
            ItemMoveCallback callback = new ItemMoveCallback(adapter , encoded);
            itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        }
}
