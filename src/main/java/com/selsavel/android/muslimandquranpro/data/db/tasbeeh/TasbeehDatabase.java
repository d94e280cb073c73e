/*
 * Lazily builds and caches the Room database stored in tasbeeh.db and exposes its two DAOs.
 */
package com.selsavel.android.muslimandquranpro.data.db.tasbeeh;

import android.app.Application;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import tasbeehdao.CategorySummaryBinding;
import tasbeehdao.DirectionStepBinding;

public abstract class TasbeehDatabase extends RoomDatabase {
    public static TasbeehDatabase instance;
    public abstract DirectionStepBinding getTasbeehDao();
    public abstract CategorySummaryBinding getTasbeehHistoryDao();

    /**
     * Unlike the Quran and reciter databases, there is no createFromAsset, so Room creates empty
     * tables on first open. Main-thread queries are allowed, and a missing migration drops and
     * rebuilds the file, losing its rows.
     */
    public static TasbeehDatabase getInstance(Application application){
        if(instance==null){
            synchronized (TasbeehDatabase.class){
                if(instance==null){
                    RoomDatabase.Builder builder = Room.databaseBuilder(application.getApplicationContext(),TasbeehDatabase.class,"tasbeeh.db");
                    builder.allowMainThreadQueries();
                    builder.fallbackToDestructiveMigration();
                    instance = (TasbeehDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
