/*
 * One RecyclerView adapter serving three lists, with the mode fixed by the constructor used. Mode
 * 0 shows direction steps with a turn icon, 1 shows book sections as heading and detail, and 2
 * shows prayer names from a calendar month activity with the selected one highlighted.
 * getItemCount, onCreateViewHolder and onBindViewHolder each switch on the same mode, so the
 * holder type built for a mode is the one cast back when binding. The data field holds the list
 * for modes 0 and 1 and the activity for mode 2.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quran.ui.ItemHolder;
import binding.DirectionStepBinding;
import app.model.BookSection;
import bookui.BookViewHolder;
import app.bridge.ViewFinder;
import app.calvivel.ui.PlaceEntryHolder;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;

import java.util.ArrayList;
import java.util.List;

public final class IslamicPlacesAdapter2 extends RecyclerView.Adapter {
    public final int mode;
    public Object data;

    public IslamicPlacesAdapter2(List list) {
        this.mode = 0;
        this.data = list;
    }

    /**
     * Leaves data null, so the adapter counts zero items until data is assigned.
     */
    public IslamicPlacesAdapter2() {
        this.mode = 1;
    }

    public IslamicPlacesAdapter2(CalviVelCalendarMonthActivity activity2, CalviVelCalendarMonthActivity activity) {
        this.mode = 2;
        this.data = activity2;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: {
                List list = (List)this.data;
                // A null list counts as empty rather than failing.
                return list == null ? 0 : list.size();
            }
            case 1: {
                List list = (List)this.data;
                return list == null ? 0 : list.size();
            }
        }
        // Any mode other than 0 or 1 counts the activity's prayer names, with a null list again
        // giving 0.
        ArrayList arrayList = ((CalviVelCalendarMonthActivity)this.data).prayerNames;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        switch (this.mode) {
            default: {
                PlaceEntryHolder holder = (PlaceEntryHolder)genericHolder;
                String mode = ((CalviVelCalendarMonthActivity)this.data).prayerNames.get(position);
                TextView textView = holder.titleView;
                textView.setText(mode);
                // The selected index is read through the holder's adapter. Both branches set
                // background tint and text colour, so a recycled row never keeps the highlight
                // from another position.
                if (position == ((CalviVelCalendarMonthActivity)holder.adapter.data).selectedPrayerIndex) {
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#4d4d4d")));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                    return;
                } else {
                    textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f2f2f2")));
                    textView.setTextColor(Color.parseColor("#666666"));
                    return;
                }
            }
            case 0: {
                DirectionStep item = (DirectionStep) ((List)this.data).get(position);
                DirectionStepBinding holder = ((DirectionStepViewHolder)genericHolder).binding;
                TextView textView2 = holder.tvDetail;
                ImageView imageView = holder.icon;
                textView2.setText(item.instruction);
                holder.tvDistance.setText(item.distance);
                Integer num = item.turn;
                // Turn codes match DirectionsParser: 0 head, 1 left, 2 right. A null turn clears
                // the icon with resource 0, while any other value returns and leaves the icon as
                // the recycled row had it.
                if (num != null) {
                    if (num == 0) {
                        imageView.setImageResource(R.drawable.ic_direction_head);
                        return;
                    } else if (item.turn == 1) {
                        imageView.setImageResource(R.drawable.ic_direction_left);
                        return;
                    } else if (item.turn == 2) {
                        imageView.setImageResource(R.drawable.ic_direction_right);
                        return;
                    } else {
                        return;
                    }
                } else {
                    imageView.setImageResource(0);
                    return;
                }
            }
            case 1: {
                BookViewHolder holder = (BookViewHolder)genericHolder;
                BookSection mode = (BookSection) ((List)this.data).get(position);
                // The section heading goes to the tertiary view and the detail to the secondary
                // view.
                ItemHolder binding = holder.binding;
                ((TextView) binding.tertiary).setText(mode.getHeading());
                ((TextView) binding.secondary).setText(mode.getDetail());
                return;
            }

        }


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int n) {
        switch (this.mode) {
            default: {
                // Modes other than 0 and 1 inflate item_prayer_log into a PlaceEntryHolder tied to
                // this adapter, which onBindViewHolder uses to reach the activity's selected
                // index.
                return new PlaceEntryHolder(this, c_2.g(root, R.layout.item_prayer_log, root, false));
            }
            case 0: {
                View root2 = c_2.g(root, R.layout.item_direction_step, root, false);
                // item_direction_step tracks the id currently being looked up, so when a view is
                // missing the exception names the first absent id. The inflated root must be a
                // LinearLayout for the cast below.
                int item_direction_step = R.id.icon;
                ImageView imageView = (ImageView) ViewFinder.findView(R.id.icon, root2);
                if (imageView != null) {
                    item_direction_step = R.id.tv_detail;
                    TextView tvDetail = (TextView) ViewFinder.findView(R.id.tv_detail, root2);
                    if (tvDetail != null) {
                        item_direction_step = R.id.tv_distance;
                        TextView tvDistance = (TextView) ViewFinder.findView(R.id.tv_distance, root2);
                        if (tvDistance != null) {
                            LinearLayout linearLayout = (LinearLayout)root2;
                            return new DirectionStepViewHolder(new DirectionStepBinding(linearLayout, imageView, tvDetail, tvDistance));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root2.getResources().getResourceName(item_direction_step)));
            }
            case 1: {
                View root3 = c_2.g(root, R.layout.item_book_about, root, false);
                // As in mode 0, item_book_about records the id being checked, so the error names
                // the missing view.
                int item_book_about = R.id.tv_detail;
                TextView tvDetail = (TextView) ViewFinder.findView(R.id.tv_detail, root3);
                if(tvDetail != null) {
                    item_book_about = R.id.tv_heading;
                    TextView tvHeading = (TextView) ViewFinder.findView(R.id.tv_heading, root3);
                    if (tvHeading != null) {
                        LinearLayout linearLayout = (LinearLayout)root3;
                        return new BookViewHolder(new ItemHolder(linearLayout, tvDetail, tvHeading));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(root3.getResources().getResourceName(item_book_about)));
            }
        }

    }
}
