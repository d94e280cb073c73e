package viewmodel;

import android.content.Context;

import androidx.room.Room;

import app.dao.impl.ItemSearchBinding;

import com.selsavel.android.muslimandquranpro.data.db.greetingCard.GreetingCardTemplateDatabase;

/**
 * The greeting card templates' data: the template DAO of one shared GreetingCardTemplateDatabase,
 * which is built on first use from the application context and kept in its instance.
 */
public final class TemplateRepository {
    public final ItemSearchBinding templateDao;
    /** The same DAO under the other names its callers read. */
    public final ItemSearchBinding dao, item;

    public TemplateRepository(Context context) {
        templateDao = database(context).getTemplateDao();
        dao = templateDao;
        item = templateDao;
    }

    private static GreetingCardTemplateDatabase database(Context context) {
        synchronized (GreetingCardTemplateDatabase.class) {
            if (GreetingCardTemplateDatabase.instance == null) {
                GreetingCardTemplateDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                        GreetingCardTemplateDatabase.class, "greeting_card_templates.db").createFromAsset("greeting_card_templates.db").allowMainThreadQueries().build();
            }
            return GreetingCardTemplateDatabase.instance;
        }
    }
}
