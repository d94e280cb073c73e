package elvolio.engine;

import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import java.util.ArrayList;

public final class ElvoLioState
{
    public final ArrayList<ElvoLioItem> items = new ArrayList<>();
    public final ArrayList<ElvoLioItem> results = new ArrayList<>();
    public ElvoLioTask task;
    public String query;
    public int resultCount;
    public ElvoLioActivity activity;
    public ArrayList<ObbetroModel> obbetroModels;
    public boolean finished;

    public static ElvoLioState instance;

    /**
     * Clears the query, the count and both lists. task, activity and obbetroModels are kept, so
     * the next search reuses them.
     */
    public final void reset()
    {
        resultCount = 0;
        finished = false;
        query = "";
        items.clear();
        results.clear();
    }

    /** reset under the name the Quran reader calls. */
    public final void clear() { reset(); }
}
