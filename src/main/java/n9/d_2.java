package n9;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Material's BottomSheetDialog under the short name that its callers create it by.
 */
public class d_2 extends BottomSheetDialog {
    public d_2(Context context) {
        super(context);
    }
}
