// Stand-in for the PDF viewer library (io.github.afreakyelf:Pdf-Viewer; its build can't be resolved
// here): the list that shows a document's pages.
package com.rajat.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class PinchZoomRecyclerView extends RecyclerView {
    public PinchZoomRecyclerView(Context context) { super(context); }

    public PinchZoomRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }
}
