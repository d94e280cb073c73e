/*
 * Holds references to the views of a fasting card, and inflate is the path that builds one from
 * the layout. inflate inflates the card layout, finds each required view by id and throws a
 * NullPointerException naming the first one that is absent. It then passes the found views to the
 * seventeen-view constructor. The other constructors accept very different widget mixes and store
 * them in the same fields, which is why most of them are typed View. A few constructors also fill
 * non-final fields that alias the stored views under other names; those fields stay null after the
 * remaining constructors. All seventeen final fields must be assigned by every constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.calviVel.RoundedBarChart;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.bridge.ViewFinder;

public final class FastingCardBinding {
    /**
     * Receives each constructor's suhoorCounterLayout argument. From inflate this is the
     * layout_suhoor_counter LinearLayout, while other constructors put an ImageView,
     * RelativeLayout, ImageButton or NumberPicker here.
     */
    public final View ivMoreCounterUnused;
    public final View ivMore;
    public final View tvFastingTitle;
    public final View tvIftarCounter;
    public final View tvIftarTime;
    public final View tvSuhoorTime;
    public final View root;
    public final View header;
    public final View fastingDua;
    public final View iftarCounterLayout;
    public final View tvViewAllFasting;
    /**
     * Receives each constructor's tvSuhoorCounter argument. Its type varies by constructor, from a
     * TextView in inflate to a RecyclerView, RelativeLayout or SwitchMaterial elsewhere.
     */
    public final View suhoorCounterTv;
    /**
     * fastingDuaTitle, tvFasting, tvFastingDate and tvFastingDuaArabic are typed TextView because
     * every constructor passes a TextView for them. tvFastingDuaTranslation stays View because
     * some constructors pass an ImageView or an AppCompatButton for it.
     */
    public final TextView fastingDuaTitle;
    public final View tvFastingDuaTranslation;
    public final TextView tvFasting;
    public final TextView tvFastingDate;

    /** The prayer sound page's names (set by its constructor, the one taking the page's RelativeLayout and 17 views). */
    public View tvPremium, ivPlayPause, playerLayout, seekBar;
    /**
     * When set, these point at the same TextViews as fastingDuaTitle and tvFasting respectively,
     * so text written through either name lands on the same view.
     */
    public TextView elapsedText, durationText;
    public final TextView tvFastingDuaArabic;

    /**
     * Keeps seventeen views, with no separate unstored layout argument. header holds an
     * AppCompatSeekBar, tvIftarTime a SwitchCompat and suhoorCounterTv a RecyclerView.
     * tvFastingTitle and tvIftarCounter are RelativeLayouts, and the alias fields stay null.
     */
    public FastingCardBinding(LinearLayout root, RelativeLayout tvFastingTitle, ImageView ivMore,
                              ImageView suhoorCounterLayout, RelativeLayout tvIftarCounter, RecyclerView tvSuhoorCounter,
                              AppCompatSeekBar header, View fastingDua, View iftarCounterLayout, SwitchCompat tvIftarTime,
                              TextView fastingDuaTitle, TextView tvFasting, TextView tvFastingDate,
                              TextView tvFastingDuaArabic, TextView tvFastingDuaTranslation, TextView tvSuhoorTime,
                              TextView tvViewAllFasting) {
        this.root = root;
        this.tvFastingTitle = tvFastingTitle;
        this.ivMore = ivMore;
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvIftarCounter = tvIftarCounter;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.header = header;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.tvIftarTime = tvIftarTime;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvViewAllFasting = tvViewAllFasting;
    }

    /**
     * Passing false as the last argument leaves the new view unattached, so parent only supplies
     * layout parameters and the caller decides when to add the card. Eighteen ids are checked, and
     * sixteen of the views found plus the root end up in the binding.
     */
    public static FastingCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_fasting_card, parent, false);
        // id is reassigned before each lookup so that the message in the throw below names the id
        // that just failed. Because the checks run in this fixed order, only the first missing
        // view is ever reported.
        int id = R.id.fasting_dua_title;
        // If a view with this id exists but is not a TextView, the cast throws ClassCastException
        // before the null check runs.
        TextView fastingDuaTitle = (TextView) ViewFinder.findView(id, view);
        if (fastingDuaTitle == null) {
            // getResourceName turns the int id into its resource name (of the form
            // package:id/name), so the message says which layout entry is absent instead of
            // printing a bare number.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.header;
        LinearLayout header = (LinearLayout) ViewFinder.findView(id, view);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.iv_more;
        ImageView ivMore = (ImageView) ViewFinder.findView(id, view);
        if (ivMore == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.layout_fasting_dua;
        LinearLayout fastingDua = (LinearLayout) ViewFinder.findView(id, view);
        if (fastingDua == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Required to be present, but not kept in the binding.
        id = R.id.layout_iftar;
        LinearLayout iftarLayout = (LinearLayout) ViewFinder.findView(id, view);
        if (iftarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.layout_iftar_counter;
        LinearLayout iftarCounterLayout = (LinearLayout) ViewFinder.findView(id, view);
        if (iftarCounterLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Required to be present, but not kept in the binding.
        id = R.id.layout_suhoor;
        LinearLayout suhoorLayout = (LinearLayout) ViewFinder.findView(id, view);
        if (suhoorLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.layout_suhoor_counter;
        // This LinearLayout is kept, but under the field ivMoreCounterUnused, through the
        // constructor's suhoorCounterLayout parameter.
        LinearLayout suhoorCounterLayout = (LinearLayout) ViewFinder.findView(id, view);
        if (suhoorCounterLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_fasting;
        TextView tvFasting = (TextView) ViewFinder.findView(id, view);
        if (tvFasting == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_fasting_date;
        TextView tvFastingDate = (TextView) ViewFinder.findView(id, view);
        if (tvFastingDate == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_fasting_dua_arabic;
        TextView tvFastingDuaArabic = (TextView) ViewFinder.findView(id, view);
        if (tvFastingDuaArabic == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_fasting_dua_translation;
        TextView tvFastingDuaTranslation = (TextView) ViewFinder.findView(id, view);
        if (tvFastingDuaTranslation == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_fasting_title;
        TextView tvFastingTitle = (TextView) ViewFinder.findView(id, view);
        if (tvFastingTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_iftar_counter;
        TextView tvIftarCounter = (TextView) ViewFinder.findView(id, view);
        if (tvIftarCounter == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_iftar_time;
        TextView tvIftarTime = (TextView) ViewFinder.findView(id, view);
        if (tvIftarTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_suhoor_counter;
        TextView tvSuhoorCounter = (TextView) ViewFinder.findView(id, view);
        if (tvSuhoorCounter == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_suhoor_time;
        TextView tvSuhoorTime = (TextView) ViewFinder.findView(id, view);
        if (tvSuhoorTime == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = R.id.tv_view_all_fasting;
        TextView tvViewAllFasting = (TextView) ViewFinder.findView(id, view);
        if (tvViewAllFasting == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast assumes the inflated layout's top view is a LinearLayout. The argument types in
        // order (LinearLayout, TextView, LinearLayout, ImageView, three LinearLayouts, ten
        // TextViews) match only the constructor that follows, which is how Java chooses it among
        // the overloads.
        return new FastingCardBinding((LinearLayout) view, fastingDuaTitle, header, ivMore,
                fastingDua, iftarCounterLayout, suhoorCounterLayout, tvFasting, tvFastingDate,
                tvFastingDuaArabic, tvFastingDuaTranslation, tvFastingTitle, tvIftarCounter,
                tvIftarTime, tvSuhoorCounter, tvSuhoorTime, tvViewAllFasting);
    }

    /**
     * Used by inflate. Each parameter goes to the field of its own name, except
     * suhoorCounterLayout, which goes to ivMoreCounterUnused, and tvSuhoorCounter, which goes to
     * suhoorCounterTv. All player and chart alias fields stay null.
     */
    public FastingCardBinding(LinearLayout root, TextView fastingDuaTitle, LinearLayout header, ImageView ivMore,
                              LinearLayout fastingDua, LinearLayout iftarCounterLayout, LinearLayout suhoorCounterLayout,
                              TextView tvFasting, TextView tvFastingDate, TextView tvFastingDuaArabic,
                              TextView tvFastingDuaTranslation, TextView tvFastingTitle, TextView tvIftarCounter,
                              TextView tvIftarTime, TextView tvSuhoorCounter, TextView tvSuhoorTime,
                              TextView tvViewAllFasting) {
        this.root = root;
        this.fastingDuaTitle = fastingDuaTitle;
        this.header = header;
        this.ivMore = ivMore;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.tvFastingTitle = tvFastingTitle;
        this.tvIftarCounter = tvIftarCounter;
        this.tvIftarTime = tvIftarTime;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvViewAllFasting = tvViewAllFasting;
    }

    /**
     * fastingDua holds a LottieAnimationView here, tvSuhoorTime a Space, and header,
     * tvIftarCounter and iftarCounterLayout hold ImageViews. Because tvSuhoorTime is a Space, code
     * that sets text on it after a cast to TextView would fail for objects built this way.
     */
    public FastingCardBinding(LinearLayout root, RelativeLayout tvFastingTitle, ImageView ivMore,
                              RelativeLayout suhoorCounterLayout, ImageView tvIftarCounter, ImageView header,
                              LottieAnimationView fastingDua, ImageView iftarCounterLayout, RelativeLayout tvIftarTime,
                              RelativeLayout tvSuhoorCounter, Space tvSuhoorTime, RelativeLayout tvViewAllFasting,
                              TextView fastingDuaTitle, TextView tvFasting, TextView tvFastingDate,
                              TextView tvFastingDuaArabic, TextView tvFastingDuaTranslation) {
        this.root = root;
        this.tvFastingTitle = tvFastingTitle;
        this.ivMore = ivMore;
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvIftarCounter = tvIftarCounter;
        this.header = header;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.tvIftarTime = tvIftarTime;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvViewAllFasting = tvViewAllFasting;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
    }

    /**
     * layout is not stored. root holds an ImageView rather than the card's root, header a
     * ProgressBar, suhoorCounterTv a PinchRecyclerView, tvSuhoorTime an AppCompatSeekBar and
     * tvViewAllFasting a Toolbar.
     */
    public FastingCardBinding(RelativeLayout layout, ImageButton suhoorCounterLayout, ImageButton tvIftarCounter,
                              RelativeLayout tvFastingTitle, ImageView ivMore, ImageView root, ProgressBar header,
                              ImageView fastingDua, RelativeLayout iftarCounterLayout, ImageView tvIftarTime,
                              PinchRecyclerView tvSuhoorCounter, AppCompatSeekBar tvSuhoorTime,
                              TextView fastingDuaTitle, Toolbar tvViewAllFasting, ImageView tvFastingDuaTranslation,
                              TextView tvFasting, TextView tvFastingDate, TextView tvFastingDuaArabic) {
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvIftarCounter = tvIftarCounter;
        this.tvFastingTitle = tvFastingTitle;
        this.ivMore = ivMore;
        this.root = root;
        this.header = header;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.tvIftarTime = tvIftarTime;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvSuhoorTime = tvSuhoorTime;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvViewAllFasting = tvViewAllFasting;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
    }

    /**
     * layout is not stored. ivMoreCounterUnused, tvFastingTitle and tvIftarCounter hold
     * NumberPickers here, and tvViewAllFasting may be any View.
     */
    public FastingCardBinding(RelativeLayout layout, ImageView ivMore, LinearLayout root, LinearLayout header,
                              LinearLayout fastingDua, LinearLayout iftarCounterLayout,
                              NumberPicker suhoorCounterLayout, NumberPicker tvFastingTitle,
                              NumberPicker tvIftarCounter, TextView fastingDuaTitle, ImageView tvIftarTime,
                              TextView tvFasting, TextView tvFastingDate, TextView tvFastingDuaArabic,
                              TextView tvFastingDuaTranslation, TextView tvSuhoorCounter, TextView tvSuhoorTime,
                              View tvViewAllFasting) {
        // tvIftarTime receives an ImageView in this constructor. No alias field is set, so
        // tvPremium, playerLayout, barChart and the others remain null.
        this.ivMore = ivMore;
        this.root = root;
        this.header = header;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvFastingTitle = tvFastingTitle;
        this.tvIftarCounter = tvIftarCounter;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvIftarTime = tvIftarTime;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvViewAllFasting = tvViewAllFasting;
    }

    /**
     * layout is not stored. Here root, header and fastingDua hold RadioButtons, iftarCounterLayout
     * and tvIftarTime hold RadioGroups, and suhoorCounterTv holds a SwitchMaterial.
     */
    public FastingCardBinding(LinearLayout layout, ImageView ivMore, RelativeLayout tvFastingTitle,
                              RelativeLayout suhoorCounterLayout, RadioButton tvIftarCounter, RadioButton root,
                              RadioButton header, RadioButton fastingDua, RadioGroup iftarCounterLayout,
                              RadioGroup tvIftarTime, SwitchMaterial tvSuhoorCounter, TextView fastingDuaTitle,
                              TextView tvFasting, TextView tvFastingDate, TextView tvFastingDuaArabic,
                              TextView tvFastingDuaTranslation, TextView tvSuhoorTime, TextView tvViewAllFasting) {
        // tvIftarCounter is a fourth RadioButton alongside root, header and fastingDua, and
        // tvFastingTitle and ivMoreCounterUnused are RelativeLayouts. No alias field is set.
        this.ivMore = ivMore;
        this.tvFastingTitle = tvFastingTitle;
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvIftarCounter = tvIftarCounter;
        this.root = root;
        this.header = header;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.tvIftarTime = tvIftarTime;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvViewAllFasting = tvViewAllFasting;
    }

    /**
     * layout is not stored. tvIftarTime holds a seek bar here, and suhoorCounterTv and
     * tvSuhoorTime both hold RecyclerViews.
     */
    public FastingCardBinding(RelativeLayout layout, ImageView ivMore, ImageView suhoorCounterLayout,
                              RelativeLayout tvFastingTitle, ImageView tvIftarCounter, ImageView root,
                              RelativeLayout header, RelativeLayout fastingDua, ImageView iftarCounterLayout,
                              RecyclerView tvSuhoorCounter, RecyclerView tvSuhoorTime, AppCompatSeekBar tvIftarTime,
                              View tvViewAllFasting, ImageView tvFastingDuaTranslation, TextView fastingDuaTitle,
                              TextView tvFasting, TextView tvFastingDate, TextView tvFastingDuaArabic) {
        // ivMoreCounterUnused, tvIftarCounter, root and iftarCounterLayout all hold ImageViews.
        // header and fastingDua are RelativeLayouts here.
        this.ivMore = ivMore;
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvFastingTitle = tvFastingTitle;
        this.tvIftarCounter = tvIftarCounter;
        this.root = root;
        this.header = header;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvIftarTime = tvIftarTime;
        this.tvViewAllFasting = tvViewAllFasting;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        // The next six lines give the prayer sound page its own names for views already stored
        // above. For example, seekBar and tvIftarTime end up referencing the same
        // AppCompatSeekBar, and ivPlayPause and root the same ImageView. A listener set through
        // one name is therefore visible through the other. This is the only constructor that sets
        // tvPremium, ivPlayPause, seekBar, elapsedText and durationText.
        this.tvPremium = tvFastingDate;
        this.ivPlayPause = root;
        this.playerLayout = fastingDua;
        this.seekBar = tvIftarTime;
        this.elapsedText = fastingDuaTitle;
        this.durationText = tvFasting;
    }

    /**
     * layout is not stored. tvFastingTitle holds a NestedScrollView and tvIftarCounter a
     * ProgressBar, while iftarCounterLayout and tvIftarTime are TextViews. No alias field is set.
     */
    public FastingCardBinding(LinearLayout layout, ImageView ivMore, ImageView suhoorCounterLayout, LinearLayout root,
                              LinearLayout header, LinearLayout fastingDua, NestedScrollView tvFastingTitle,
                              ProgressBar tvIftarCounter, TextView fastingDuaTitle, TextView tvFasting,
                              TextView tvFastingDate, TextView tvFastingDuaArabic, TextView tvFastingDuaTranslation,
                              TextView iftarCounterLayout, TextView tvIftarTime, TextView tvSuhoorCounter,
                              View tvSuhoorTime, View tvViewAllFasting) {
        this.ivMore = ivMore;
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.root = root;
        this.header = header;
        this.fastingDua = fastingDua;
        this.tvFastingTitle = tvFastingTitle;
        this.tvIftarCounter = tvIftarCounter;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.iftarCounterLayout = iftarCounterLayout;
        this.tvIftarTime = tvIftarTime;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvViewAllFasting = tvViewAllFasting;
    }

    /**
     * layout is not stored. Here tvIftarCounter holds a CircularProgressBar,
     * tvFastingDuaTranslation an AppCompatButton and tvViewAllFasting a seek bar; playerLayout
     * is the combined letters screen's player (tvFastingTitle).
     */
    public FastingCardBinding(ConstraintLayout layout, ImageButton suhoorCounterLayout, ImageButton iftarCounterLayout,
                              CircularProgressBar tvIftarCounter, LinearLayout root, TextView fastingDuaTitle,
                              ConstraintLayout tvIftarTime, LinearLayout header, LinearLayout fastingDua,
                              ProgressBar tvSuhoorTime, ImageView ivMore, RelativeLayout tvFastingTitle,
                              RecyclerView tvSuhoorCounter, AppCompatSeekBar tvViewAllFasting, TextView tvFasting,
                              AppCompatButton tvFastingDuaTranslation, TextView tvFastingDate,
                              TextView tvFastingDuaArabic) {
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.iftarCounterLayout = iftarCounterLayout;
        this.tvIftarCounter = tvIftarCounter;
        this.root = root;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvIftarTime = tvIftarTime;
        this.header = header;
        this.fastingDua = fastingDua;
        this.tvSuhoorTime = tvSuhoorTime;
        this.ivMore = ivMore;
        this.tvFastingTitle = tvFastingTitle;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvViewAllFasting = tvViewAllFasting;
        this.tvFasting = tvFasting;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        // Only playerLayout is aliased here. tvPremium, ivPlayPause, seekBar, elapsedText and
        // durationText stay null after this constructor, so code written for the sound page's
        // binding cannot rely on them for objects built this way.
        this.playerLayout = tvFastingTitle;
    }

    /**
     * layout is not stored. tvIftarCounter holds a CircularProgressBar, tvIftarTime a
     * ConstraintLayout and tvViewAllFasting a Toolbar. suhoorCounterTv and tvSuhoorTime are both
     * RecyclerViews, and no alias field is set.
     */
    public FastingCardBinding(RelativeLayout layout, ImageButton suhoorCounterLayout, RelativeLayout tvFastingTitle,
                              CircularProgressBar tvIftarCounter, ImageView ivMore, LinearLayout root,
                              LinearLayout header, ConstraintLayout tvIftarTime, LinearLayout fastingDua,
                              LinearLayout iftarCounterLayout, RecyclerView tvSuhoorCounter, RecyclerView tvSuhoorTime,
                              Toolbar tvViewAllFasting, TextView fastingDuaTitle, TextView tvFasting,
                              TextView tvFastingDate, TextView tvFastingDuaArabic, TextView tvFastingDuaTranslation) {
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvFastingTitle = tvFastingTitle;
        this.tvIftarCounter = tvIftarCounter;
        this.ivMore = ivMore;
        this.root = root;
        this.header = header;
        this.tvIftarTime = tvIftarTime;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvSuhoorTime = tvSuhoorTime;
        this.tvViewAllFasting = tvViewAllFasting;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
    }

    /**
     * layout is not stored. tvFastingTitle holds an AppCompatButton. tvIftarCounter, tvIftarTime,
     * tvSuhoorTime, tvViewAllFasting and tvFastingDuaTranslation all hold ImageViews, and no alias
     * field is set.
     */
    public FastingCardBinding(LinearLayout layout, ImageButton suhoorCounterLayout, ImageView ivMore,
                              AppCompatButton tvFastingTitle, ImageView tvIftarCounter, ImageView tvIftarTime,
                              ImageView tvSuhoorTime, LinearLayout root, LinearLayout header, LinearLayout fastingDua,
                              LinearLayout iftarCounterLayout, ImageView tvViewAllFasting, RecyclerView tvSuhoorCounter,
                              TextView fastingDuaTitle, ImageView tvFastingDuaTranslation, TextView tvFasting,
                              TextView tvFastingDate, TextView tvFastingDuaArabic) {
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.ivMore = ivMore;
        this.tvFastingTitle = tvFastingTitle;
        this.tvIftarCounter = tvIftarCounter;
        this.tvIftarTime = tvIftarTime;
        this.tvSuhoorTime = tvSuhoorTime;
        this.root = root;
        this.header = header;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.tvViewAllFasting = tvViewAllFasting;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
    }

    /**
     * layout is not stored. ivMore holds a RoundedBarChart and fastingDua a LineChart, and the
     * last three assignments expose those two and the fastingDuaTitle TextView again as barChart,
     * lineChart and graphToggle.
     */
    public FastingCardBinding(CoordinatorLayout layout, ImageButton suhoorCounterLayout, ImageButton tvIftarCounter,
                              ConstraintLayout tvIftarTime, RoundedBarChart ivMore, LineChart fastingDua,
                              View iftarCounterLayout, LinearLayout root, RelativeLayout tvFastingTitle,
                              LinearLayout header, RelativeLayout tvSuhoorTime, RecyclerView tvSuhoorCounter,
                              View tvViewAllFasting, TextView fastingDuaTitle, TextView tvFasting,
                              TextView tvFastingDate, TextView tvFastingDuaArabic, TextView tvFastingDuaTranslation) {
        this.ivMoreCounterUnused = suhoorCounterLayout;
        this.tvIftarCounter = tvIftarCounter;
        this.tvIftarTime = tvIftarTime;
        this.ivMore = ivMore;
        this.fastingDua = fastingDua;
        this.iftarCounterLayout = iftarCounterLayout;
        this.root = root;
        this.tvFastingTitle = tvFastingTitle;
        this.header = header;
        this.tvSuhoorTime = tvSuhoorTime;
        this.suhoorCounterTv = tvSuhoorCounter;
        this.tvViewAllFasting = tvViewAllFasting;
        this.fastingDuaTitle = fastingDuaTitle;
        this.tvFasting = tvFasting;
        this.tvFastingDate = tvFastingDate;
        this.tvFastingDuaArabic = tvFastingDuaArabic;
        this.tvFastingDuaTranslation = tvFastingDuaTranslation;
        this.barChart = ivMore;
        this.lineChart = fastingDua;
        this.graphToggle = fastingDuaTitle;
    }

    /** The prayer log stats screen's names (set by the CoordinatorLayout constructor above). */
    public View barChart, lineChart;
    /**
     * When set, this is the same TextView object as fastingDuaTitle. No other constructor assigns
     * it, so it is null unless set from outside.
     */
    public TextView graphToggle;
}
