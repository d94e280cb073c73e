/*
 * Binds a list of QiblaThemeItem compass themes into preview rows, each built from a fixed set of
 * child views found in onCreateViewHolder. Binding loads five images per item with Glide and
 * resets three rotations to a resting pose. It shows at most one of seven overlays, chosen by the
 * item's compass number, and draws the row border. The highlighted row is tracked by
 * selectedPosition, which starts at defaultPosition. All visual state is set only in
 * onBindViewHolder, so a row must be rebound before a border, badge or divider change shows.
 */
package app.qibla.theme;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.qiblatheme.QiblaThemeActivity;

import app.media.DimensionUtils;
import app.ui.binding.ScreenLayoutBinding;
import app.bridge.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public final class QiblaThemeAdapter extends RecyclerView.Adapter {
    public final QiblaThemeActivity activity;
    public final QiblaThemeActivity context;
    public final List items;
    /**
     * Row whose divider view is shown, and the initial value of selectedPosition.
     */
    public final int defaultPosition;
    /**
     * Row drawn with the highlighted border, compared with the position each time a row is bound.
     */
    public int selectedPosition;
    /**
     * When true, the iconView badge is hidden on every row. When false, it shows on all rows
     * except position 0.
     */
    public boolean premium;

    public QiblaThemeAdapter(QiblaThemeActivity activity, QiblaThemeActivity context, ArrayList items, int defaultPosition, boolean premium) {
        this.activity = activity;
        this.context = context;
        this.items = items;
        this.defaultPosition = defaultPosition;
        this.selectedPosition = defaultPosition;
        this.premium = premium;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        QiblaThemeViewHolder viewHolder = (QiblaThemeViewHolder) holder;
        QiblaThemeItem item = (QiblaThemeItem) items.get(position);
        // Premium, positions and context are read from the holder's own adapter, which is this
        // adapter for holders made by onCreateViewHolder.
        QiblaThemeAdapter adapter = viewHolder.adapter;
        ScreenLayoutBinding binding = viewHolder.binding;
        // Row 0 never shows the badge. This matches QiblaThemeClickListener, which lets position 0
        // be confirmed without themesUnlocked.
        if (position == 0) {
            ((ImageView) binding.iconView).setVisibility(View.GONE);
        } else if (adapter.premium) {
            ((ImageView) binding.iconView).setVisibility(View.GONE);
        } else {
            ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
        }

        QiblaThemeActivity context = adapter.context;
        if (position == adapter.defaultPosition) {
            ((ImageView) binding.divider).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) binding.divider).setVisibility(View.GONE);
        }


        // dontAnimate turns off Glide's transition, so a recycled row switches to its new images
        // at once instead of fading from the old item's.
        RequestBuilder mainImageRequest = Glide.with(context).load(item.mainImage).dontAnimate();

        ImageView cardView = (ImageView) binding.cardView;
        TextView footerView = (TextView) binding.footerView;
        TextView animationView = (TextView) binding.animationView;
        TextView menuButton = (TextView) binding.menuButton;
        View subtitleView = binding.subtitleView;
        TextView pinnedView = (TextView) binding.pinnedView;
        View titleView = binding.titleView;
        ImageView bottomBar = (ImageView) binding.bottomBar;
        ImageView listener = (ImageView) binding.listener;
        ImageView imgNorth = (ImageView) binding.imageThree;
        ImageView imgQibla = (ImageView) binding.imageTwo;

        // Images go by binding field, not by field name: imageTwo gets mainImage, imageThree
        // northImage, bottomBar sunImage, listener qiblaImage and cardView fixImage.
        mainImageRequest.into(imgQibla);
        Glide.with(context).load(item.northImage).dontAnimate().into(imgNorth);
        Glide.with(context).load(item.sunImage).dontAnimate().into(bottomBar);
        Glide.with(context).load(item.qiblaImage).dontAnimate().into(listener);
        Glide.with(context).load(item.fixImage).dontAnimate().into(cardView);

        // These rotations equal the rest values that CompassAnimationRunnable's default action
        // animates to (-23, 75 and 0).
        imgNorth.setRotation(-23);
        bottomBar.setRotation(75);
        listener.setRotation(0);

        // Every overlay is hidden first because holders are recycled. Without this, a row could
        // keep an overlay from the item it showed before.
        cardView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        pinnedView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
        animationView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);

        // At most one overlay becomes visible, and a compass value outside 1, 2, 5, 12, 15, 17 and
        // 20 leaves all of them hidden. For example, compass 5 shows the fix image and resets its
        // rotation to 0.
        switch (item.compass) {
            case 1:
                titleView.setVisibility(View.VISIBLE);
                break;
            case 2:
                pinnedView.setVisibility(View.VISIBLE);
                break;
            case 5:
                cardView.setVisibility(View.VISIBLE);
                cardView.setRotation(0);
                break;
            case 12:
                subtitleView.setVisibility(View.VISIBLE);
                break;
            case 15:
                menuButton.setVisibility(View.VISIBLE);
                break;
            case 17:
                animationView.setVisibility(View.VISIBLE);
                break;
            case 20:
                footerView.setVisibility(View.VISIBLE);
                break;
        }


        // mutate() gives this row its own drawable state. Without it, setStroke could change the
        // border of other rows sharing the same background resource.
        GradientDrawable border = (GradientDrawable) ((RelativeLayout) binding.backButton).getBackground().mutate();

        // Both branches draw a 1 dp stroke converted to pixels and differ only in color: one for
        // the selected row, another for the rest.
        if (position == adapter.selectedPosition) {
            border.setStroke((int) DimensionUtils.dpToPx(context, 1f),
                    ColorStateList.valueOf(Color.parseColor("#047fc4")));
        } else {
            border.setStroke((int) DimensionUtils.dpToPx(context, 1f),
                    ColorStateList.valueOf(Color.parseColor("#e6e6e6")));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = com.google.android.gms.internal.ads.c_2.g(group, R.layout.item_qibla_theme, group, false);

        // Each required child is looked up in turn, and id always holds the one being tried. When
        // any lookup returns null, control falls through to the throw with that id still set.
        int id = R.id.angle1;
        TextView angle1 = (TextView) ViewFinder.find(id, view);
        if (angle1 != null) {
            id = R.id.angle12;
            TextView angle12 = (TextView) ViewFinder.find(id, view);
            if (angle12 != null) {
                id = R.id.angle15;
                TextView angle15 = (TextView) ViewFinder.find(id, view);
                if (angle15 != null) {
                    id = R.id.angle17;
                    TextView angle17 = (TextView) ViewFinder.find(id, view);
                    if (angle17 != null) {
                        id = R.id.angle2;
                        TextView angle2 = (TextView) ViewFinder.find(id, view);
                        if (angle2 != null) {
                            id = R.id.angle20;
                            TextView angle20 = (TextView) ViewFinder.find(id, view);
                            if (angle20 != null) {
                                id = R.id.ic_premium;
                                ImageView icPremium = (ImageView) ViewFinder.find(id, view);
                                if (icPremium != null) {
                                    id = R.id.img_fix;
                                    ImageView imgFix = (ImageView) ViewFinder.find(id, view);
                                    if (imgFix != null) {
                                        id = R.id.img_north;
                                        ImageView imgNorth = (ImageView) ViewFinder.find(id, view);
                                        if (imgNorth != null) {
                                            id = R.id.img_qibla;
                                            ImageView imgQibla = (ImageView) ViewFinder.find(id, view);
                                            if (imgQibla != null) {
                                                id = R.id.img_qibla1;
                                                ImageView imgQibla1 = (ImageView) ViewFinder.find(id, view);
                                                if (imgQibla1 != null) {
                                                    id = R.id.img_sun;
                                                    ImageView imgSun = (ImageView) ViewFinder.find(id, view);
                                                    if (imgSun != null) {
                                                        // The root must be a RelativeLayout; it is passed to
                                                        // ScreenLayoutBinding twice, first and second to
                                                        // last.
                                                        RelativeLayout layout = (RelativeLayout) view;
                                                        id = R.id.tick;
                                                        ImageView tick = (ImageView) ViewFinder.find(id, view);
                                                        if (tick != null) {
                                                            ScreenLayoutBinding binding = new ScreenLayoutBinding(layout, angle1, angle12, angle15, angle17, angle2, angle20, icPremium, imgFix, imgNorth, imgQibla, imgQibla1, imgSun, layout, tick);
                                                            return new QiblaThemeViewHolder(this, binding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The error names the first missing view by resource name. For example, a layout lacking
        // the tick view reports the tick id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
