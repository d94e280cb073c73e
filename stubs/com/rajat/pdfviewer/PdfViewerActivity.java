// Stand-in for the PDF viewer library (io.github.afreakyelf:Pdf-Viewer; its build can't be resolved
// here): the library's own screen, which shows the PDF file named by the intent's data.
package com.rajat.pdfviewer;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class PdfViewerActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PdfRendererView view = new PdfRendererView(this);
        setContentView(view);
        if (getIntent().getData() != null) view.initWithUri(getIntent().getData());
    }
}
