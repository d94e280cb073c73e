/*
 * Lets the user pick one of four map types in a bottom sheet and applies the choice to the
 * IslamicPlacesActivity's map. onCreateView binds the views, loads two fonts and sizes the four
 * previews and their labels from the screen width. It then highlights the option named by the
 * mapType argument without changing anything. A tap on an option calls highlightMapType with
 * change set; that restyles the options, writes the choice to the activity's mapPadding, switches
 * the map type and dismisses the sheet. The fonts are loaded before the first highlightMapType
 * call, which applies them.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

import app.media.DimensionUtils;
import androidx.core.content.res.ResourcesCompat;
import app.ui.binding.HajjAndUmrahBinding;
import app.bridge.ViewFinder;

public class GoogleMapTypesBottomSheet extends BottomSheetDialogFragment {
    public Context context;
    /**
     * Set only when the context is an IslamicPlaceMarker. highlightMapType casts it to
     * IslamicPlacesActivity to reach mapPadding and map.
     */
    public IslamicPlaceMarker mapTypeListener;
    public HajjAndUmrahBinding binding;
    /**
     * Loaded in onCreateView. boldFont marks the selected option and regularFont the others, and
     * regularFont is loaded from the semi-bold font resource.
     */
    public Typeface boldFont;
    public Typeface regularFont;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

        if (context instanceof IslamicPlaceMarker) {
            mapTypeListener = (IslamicPlaceMarker) context;
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sheet_google_map_types, container, false);
        // missingId tracks the lookup in progress, so the exception reports the first missing
        // view. The order is close, image1 to image4, layout1 to layout4, title, toobar, tv1 to
        // tv4, view, then view1 to view4.
        int missingId = R.id.close;
        ImageButton close = (ImageButton) ViewFinder.findView(R.id.close, v);
        if (close != null) {
            missingId = R.id.image1;
            ImageView image1 = (ImageView) ViewFinder.findView(R.id.image1, v);
            if (image1 != null) {
                missingId = R.id.image2;
                ImageView image2 = (ImageView) ViewFinder.findView(R.id.image2, v);
                if (image2 != null) {
                    missingId = R.id.image3;
                    ImageView image3 = (ImageView) ViewFinder.findView(R.id.image3, v);
                    if (image3 != null) {
                        missingId = R.id.image4;
                        ImageView image4 = (ImageView) ViewFinder.findView(R.id.image4, v);
                        if (image4 != null) {
                            missingId = R.id.layout1;
                            LinearLayout layout1 = (LinearLayout) ViewFinder.findView(R.id.layout1, v);
                            if (layout1 != null) {
                                missingId = R.id.layout2;
                                LinearLayout layout2 = (LinearLayout) ViewFinder.findView(R.id.layout2, v);
                                if (layout2 != null) {
                                    missingId = R.id.layout3;
                                    LinearLayout layout3 = (LinearLayout) ViewFinder.findView(R.id.layout3, v);
                                    if (layout3 != null) {
                                        missingId = R.id.layout4;
                                        LinearLayout layout4 = (LinearLayout) ViewFinder.findView(R.id.layout4, v);
                                        if (layout4 != null) {
                                            missingId = R.id.title;
                                            // title and toobar are only checked for presence and
                                            // are not passed to the binding.
                                            if ((TextView) ViewFinder.findView(R.id.title, v) != null) {
                                                missingId = R.id.toobar;
                                                if ((RelativeLayout) ViewFinder.findView(R.id.toobar, v) != null) {
                                                    missingId = R.id.tv1;
                                                    TextView tv1 = (TextView) ViewFinder.findView(R.id.tv1, v);
                                                    if (tv1 != null) {
                                                        missingId = R.id.tv2;
                                                        TextView tv2 = (TextView) ViewFinder.findView(R.id.tv2, v);
                                                        if (tv2 != null) {
                                                            missingId = R.id.tv3;
                                                            TextView tv3 = (TextView) ViewFinder.findView(R.id.tv3, v);
                                                            if (tv3 != null) {
                                                                missingId = R.id.tv4;
                                                                TextView tv4 = (TextView) ViewFinder.findView(R.id.tv4, v);
                                                                if (tv4 != null) {
                                                                    missingId = R.id.view;
                                                                    View divider = ViewFinder.findView(R.id.view, v);
                                                                    if (divider != null) {
                                                                        missingId = R.id.view1;
                                                                        LinearLayout view1 = (LinearLayout) ViewFinder.findView(R.id.view1, v);
                                                                        if (view1 != null) {
                                                                            missingId = R.id.view2;
                                                                            LinearLayout view2 = (LinearLayout) ViewFinder.findView(R.id.view2, v);
                                                                            if (view2 != null) {
                                                                                missingId = R.id.view3;
                                                                                LinearLayout view3 = (LinearLayout) ViewFinder.findView(R.id.view3, v);
                                                                                if (view3 != null) {
                                                                                    missingId = R.id.view4;
                                                                                    LinearLayout view4 = (LinearLayout) ViewFinder.findView(R.id.view4, v);
                                                                                    if (view4 != null) {
                                                                                        LinearLayout root = (LinearLayout) v;
                                                                                        // The code below reaches these views through the
                                                                                        // binding's option and optionBackground fields
                                                                                        // rather than by the layout ids.
                                                                                        binding = new HajjAndUmrahBinding(root,
                                                                                                close, image1, image2, image3, image4,
                                                                                                layout1, layout2, layout3, layout4,
                                                                                                tv1, tv2, tv3, tv4, divider,
                                                                                                view1, view2, view3, view4);

                                                                                        // Both fonts are set here, before highlightMapType
                                                                                        // runs below and applies them.
                                                                                        boldFont = ResourcesCompat.getFont(getActivity(), R.font.sf_pro_text_bold);
                                                                                        regularFont = ResourcesCompat.getFont(getActivity(), R.font.sf_pro_text_semi_bold);

                                                                                        // Size the previews and labels to the screen width
                                                                                        Resources resources = context.getResources();
                                                                                        DisplayMetrics metrics = resources.getDisplayMetrics();
                                                                                        int width = metrics.widthPixels;
                                                                                        // The four previews share the screen width after 66
                                                                                        // dp is set aside. For example, if the screen is
                                                                                        // 1080 px wide and dpToPx(context, 66) returns 198,
                                                                                        // imageWidth is Math.round(882 / 4f) =
                                                                                        // Math.round(220.5) = 221 px.
                                                                                        int imageWidth = Math.round((width - DimensionUtils.dpToPx(context, 66)) / 4f);

                                                                                        // Label size grows in proportion to the preview and
                                                                                        // is 10 sp when a preview is exactly 79 dp wide.
                                                                                        // Continuing the example, if dpToPx(context, 79.0F)
                                                                                        // returns 237, scale is 221 / 237 * 10, about 9.32
                                                                                        // sp.
                                                                                        float scale = imageWidth / DimensionUtils.dpToPx(context, 79.0F) * 10f;

                                                                                        // Each preview becomes an imageWidth square, and
                                                                                        // requestLayout makes the new size take effect on
                                                                                        // the next layout pass.
                                                                                        binding.image1.getLayoutParams().width = imageWidth;
                                                                                        binding.image1.getLayoutParams().height = imageWidth;
                                                                                        binding.image1.requestLayout();
                                                                                        binding.image2.getLayoutParams().width = imageWidth;
                                                                                        binding.image2.getLayoutParams().height = imageWidth;
                                                                                        binding.image2.requestLayout();
                                                                                        binding.image3.getLayoutParams().width = imageWidth;
                                                                                        binding.image3.getLayoutParams().height = imageWidth;
                                                                                        binding.image3.requestLayout();
                                                                                        binding.image4.getLayoutParams().width = imageWidth;
                                                                                        binding.image4.getLayoutParams().height = imageWidth;
                                                                                        binding.image4.requestLayout();

                                                                                        // The size is given in scaled pixels, so the user's
                                                                                        // font scale still multiplies the computed value.
                                                                                        binding.tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
                                                                                        binding.tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
                                                                                        binding.tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);
                                                                                        binding.tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale);

                                                                                        Bundle args = getArguments();

                                                                                        // If the key is absent this is 0, which matches no
                                                                                        // case, so every option stays in its default style.
                                                                                        int mapType = args.getInt("mapType");
                                                                                        // change is false, so opening the sheet only shows
                                                                                        // the current choice; it does not touch the map or
                                                                                        // dismiss.
                                                                                        highlightMapType(mapType, false);

                                                                                        // Each option passes its fixed position, 1 to 4,
                                                                                        // with change set. A tap therefore applies that type
                                                                                        // and closes the sheet, even when that option is
                                                                                        // already selected.
                                                                                        binding.option1.setOnClickListener(v1 -> highlightMapType(1, true));
                                                                                        binding.option2.setOnClickListener(v1 -> highlightMapType(2, true));
                                                                                        binding.option3.setOnClickListener(v1 -> highlightMapType(3, true));
                                                                                        binding.option4.setOnClickListener(v1 -> highlightMapType(4, true));
                                                                                        binding.close.setOnClickListener(view -> dismiss());
                                                                                        return root;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Report the first required view that is missing from the layout
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this, highlightMapType would fail, since it dereferences binding.
        binding = null;
    }

    /**
     * Resets all four options to the default colour, background and regular font. Then it restyles
     * the one matching type with the islamic_places1 colour, the selected background and the bold
     * font; a type outside 1 to 4 leaves all four in the default style. With change true it also
     * records the type on the activity, sets the matching map type and dismisses. It needs a live
     * binding and the context saved in onAttach.
     */
    public final void highlightMapType(int type, boolean change) {
        binding.tv1.setTextColor(Color.parseColor("#333333"));
        binding.optionBackground1.setBackgroundResource(R.drawable.bg_islamic_places_map_type_default);
        binding.tv1.setTypeface(regularFont);

        binding.tv2.setTextColor(Color.parseColor("#333333"));
        binding.optionBackground2.setBackgroundResource(R.drawable.bg_islamic_places_map_type_default);
        binding.tv2.setTypeface(regularFont);

        binding.tv3.setTextColor(Color.parseColor("#333333"));
        binding.optionBackground3.setBackgroundResource(R.drawable.bg_islamic_places_map_type_default);
        binding.tv3.setTypeface(regularFont);

        binding.tv4.setTextColor(Color.parseColor("#333333"));
        binding.optionBackground4.setBackgroundResource(R.drawable.bg_islamic_places_map_type_default);
        binding.tv4.setTypeface(regularFont);

        // Only one case runs, so at most one option ends up highlighted.
        switch (type) {
            case 1:
                binding.tv1.setTextColor(context.getColor(R.color.islamic_places1));
                binding.optionBackground1.setBackgroundResource(R.drawable.bg_islamic_places_map_type);
                binding.tv1.setTypeface(boldFont);
                break;
            case 2:
                binding.tv2.setTextColor(context.getColor(R.color.islamic_places1));
                binding.optionBackground2.setBackgroundResource(R.drawable.bg_islamic_places_map_type);
                binding.tv2.setTypeface(boldFont);
                break;
            case 3:
                binding.tv3.setTextColor(context.getColor(R.color.islamic_places1));
                binding.optionBackground3.setBackgroundResource(R.drawable.bg_islamic_places_map_type);
                binding.tv3.setTypeface(boldFont);
                break;
            case 4:
                binding.tv4.setTextColor(context.getColor(R.color.islamic_places1));
                binding.optionBackground4.setBackgroundResource(R.drawable.bg_islamic_places_map_type);
                binding.tv4.setTypeface(boldFont);
                break;
        }

        // Runs only for taps; the initial call from onCreateView skips it.
        if (change) {
            // These writes assume mapTypeListener was set in onAttach.
            switch (type) {
                // mapPadding keeps the option picked, which the sheet highlights when it opens next.
                // The GoogleMap constants differ: NORMAL 1, TERRAIN 3, SATELLITE 2, HYBRID 4.
                case 1:
                    ((IslamicPlacesActivity) mapTypeListener).mapPadding = 1;
                    ((IslamicPlacesActivity) mapTypeListener).map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
                case 2:
                    ((IslamicPlacesActivity) mapTypeListener).mapPadding = 2;
                    ((IslamicPlacesActivity) mapTypeListener).map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
                case 3:
                    ((IslamicPlacesActivity) mapTypeListener).mapPadding = 3;
                    ((IslamicPlacesActivity) mapTypeListener).map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case 4:
                    ((IslamicPlacesActivity) mapTypeListener).mapPadding = 4;
                    ((IslamicPlacesActivity) mapTypeListener).map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
            }

            // Reached for every call with change true, so the sheet closes even for a type outside
            // 1 to 4, which leaves the map unchanged.
            dismiss();
        }
    }
}
