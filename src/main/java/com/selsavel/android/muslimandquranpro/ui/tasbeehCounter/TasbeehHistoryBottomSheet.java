package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedListAdapter;
import app.bridge.ViewFinder;
import app.binding.ArticleVideoBinding;
import app.viewmodel.ItemViewModel;

import java.util.List;

/**
 * Sheet listing the history of one tasbeeh, which it receives under the "tasbeehId" argument.
 */
public class TasbeehHistoryBottomSheet extends BottomSheetDialogFragment {
    public TajweedListAdapter tajweedAdapter;
    public ArticleVideoBinding mBinding;
    public Context context;
    public ItemViewModel viewModel;

    public List items;
    public SwipeToDeleteCallBack adapter;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_tasbeeh_history, container, false);
        int id;
        // Every child view the sheet relies on must be present; a missing one is reported by name
        lookup: {
            id = R.id.cancel;
            ImageButton cancelButton = (ImageButton) ViewFinder.findChildView(id, view);
            if (cancelButton == null) break lookup;
            id = R.id.rv_data;
            RecyclerView dataList = (RecyclerView) ViewFinder.findChildView(id, view);
            if (dataList == null) break lookup;
            id = R.id.tv_clear_all;
            TextView clearAllText = (TextView) ViewFinder.findChildView(id, view);
            if (clearAllText == null) break lookup;
            id = R.id.view_separator;
            View separator = ViewFinder.findChildView(id, view);
            if (separator == null) break lookup;

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            mBinding = new ArticleVideoBinding(root, cancelButton, dataList, clearAllText, separator);

            // getDialog() is only non-null when the fragment is shown as a dialog, so this sheet
            // cannot be embedded as a plain fragment.
            getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_TASBEEH_HISTORY));
            ((ImageButton) mBinding.root).setOnClickListener(new TasbeehHistoryClickListener(this, 0));
            ((TextView) mBinding.moreIcon).setOnClickListener(new TasbeehHistoryClickListener(this, 1));

            return root;
        }
        // Reached only through a break, so id is the first view the layout lacks.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * The views are destroyed, so the binding is released with them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

}
