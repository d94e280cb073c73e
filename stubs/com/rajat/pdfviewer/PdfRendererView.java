// Stand-in for the PDF viewer library (io.github.afreakyelf:Pdf-Viewer; its build can't be resolved
// here): a view that shows a PDF file's pages one under another, drawn by android.graphics.pdf.
package com.rajat.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.io.IOException;

public class PdfRendererView extends FrameLayout {
    private final PinchZoomRecyclerView recyclerView;
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public PdfRendererView(Context context) { this(context, null); }

    public PdfRendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new PinchZoomRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the document at a file or content URI and shows its pages. */
    public void initWithUri(Uri uri) {
        closePdfRender();
        try {
            descriptor = getContext().getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) return;
            renderer = new PdfRenderer(descriptor);
            recyclerView.setAdapter(new PageAdapter(renderer));
        } catch (IOException | RuntimeException | LinkageError e) {
            // A renderer that fails to open has closed the descriptor (on a host with no PDF
            // engine, such as the tests' JVM, it always fails): the view stays empty.
            descriptor = null;
            Log.e("PdfRendererView", "Cannot open " + uri, e);
        }
    }

    public void closePdfRender() {
        recyclerView.setAdapter(null);
        try {
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (IOException ignored) {
        }
        renderer = null;
        descriptor = null;
    }

    private static final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final PdfRenderer renderer;

        PageAdapter(PdfRenderer renderer) { this.renderer = renderer; }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(image) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            int width = Math.max(image.getResources().getDisplayMetrics().widthPixels, 1);
            // Each page is rendered at display width on the UI thread while its row binds, with no
            // cache; the library renders pages in the background instead.
            synchronized (renderer) {
                PdfRenderer.Page page = renderer.openPage(position);
                int height = Math.max(1, width * page.getHeight() / Math.max(page.getWidth(), 1));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                image.setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() { return renderer.getPageCount(); }
    }
}
