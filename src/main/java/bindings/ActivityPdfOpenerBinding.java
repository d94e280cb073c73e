/*
 * Holds the PDF opener screen's views in final fields that the constructor sets once. These are
 * the toolbar with its title and back button, the PdfRendererView that shows the document, the ad
 * container and the upgrade layout.
 */
package bindings;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.rajat.pdfviewer.PdfRendererView;

/**
 * The views of activity_pdf_opener.
 */
public final class ActivityPdfOpenerBinding {
    public final RelativeLayout root;
    public final ImageButton actionBack;
    public final RelativeLayout adContainerView;
    public final ConstraintLayout layoutUpgrade;
    public final PdfRendererView pdfView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    /**
     * Stores each argument as given and checks none of them, so the caller must pass views already
     * found in the layout.
     */
    public ActivityPdfOpenerBinding(RelativeLayout root, ImageButton actionBack, RelativeLayout adContainerView, ConstraintLayout layoutUpgrade, PdfRendererView pdfView, Toolbar toolbar, TextView toolbarTitle) {
        this.root = root;
        this.actionBack = actionBack;
        this.adContainerView = adContainerView;
        this.layoutUpgrade = layoutUpgrade;
        this.pdfView = pdfView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }
}
