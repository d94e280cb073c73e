// Stand-in for the PDF viewer library (see PinchZoomRecyclerView): the task posted when a pinch
// ends, which lays the pages out again at the new zoom.
package com.rajat.pdfviewer;

public final class d_2 implements Runnable {
    private final PinchZoomRecyclerView view;

    public d_2(PinchZoomRecyclerView view, int kind) {
        this.view = view;
    }

    @Override
    public void run() {
        view.c();
        view.requestLayout();
    }
}
