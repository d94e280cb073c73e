// Stand-in for BlurView's blur algorithm (eightbitlab.com.blurview, not served here): a renderer,
// so it holds only the context it was made with.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    public final Context context;

    public RenderScriptBlur(Context context) { this.context = context; }
}
