package viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.dispatch.DispatchingLambda;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties;

import java.util.List;

import workdb.WorkSpecTransaction;

/**
 * The greeting card screens' model: the template repository, every stored template with its text
 * boxes and stickers (refreshed when one of the three tables changes), and one template by id.
 */
public class TemplateViewModel extends AndroidViewModel {
    public final TemplateRepository repository;
    /** The repository under the name the home screen reads. */
    public final TemplateRepository holder;
    public final LiveData<List<TemplateWithProperties>> templates;

    public TemplateViewModel(@NonNull Application application) {
        super(application);
        repository = new TemplateRepository(application);
        holder = repository;
        templates = ((RoomDatabase) repository.templateDao.first).getInvalidationTracker()
                .createLiveData(new String[]{"TextBox", "Sticker", "Template"}, true, (kotlin.jvm.functions.Function1) new DispatchingLambda(repository.templateDao, 25));
    }

    /** The template with this id and its text boxes and stickers, or null when none is stored. */
    public TemplateWithProperties getTemplate(long id) {
        return (TemplateWithProperties) DBUtil.performBlocking((RoomDatabase) repository.templateDao.first, true, true,
                new WorkSpecTransaction(repository.templateDao, id));
    }

    public TemplateWithProperties loadTemplate(long id) { return getTemplate(id); }
}
