/*
 * Handles the two buttons of the tasbeeh edit screen: action 0 goes back, and any other action
 * writes the edits and closes the screen. Saving first runs one TasbeehWriteTask per adapter item
 * against the view model's repository target. It then passes each entry of tasbeehList to the view
 * model's update, and only then calls finish.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.view.View;

import androidx.annotation.NonNull;

import app.adapter.CallbackAdapter;
import app.tasks.TasbeehWriteTask;
import tasbeehdao.DirectionStepBinding;

import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;

import java.util.ArrayList;

/**
 * A class to handle clicking events
 *
 */

public final class EditTasbeehClickListener implements View.OnClickListener
{
    public final EditTasbeehActivity activity;
    public final int action;

    /**
     * The constructor method
     *
     */
    public EditTasbeehClickListener(@NonNull EditTasbeehActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    /**
     * A method invoked when a view is clicked
     *
     * @param view the clicked view
     */
    @Override
    public final void onClick(View view)
    {
        switch (action){
            case 0:
                activity.onBackPressed();
                break;
            default:
                // Each item gets its own task with a one-element array, built from the repository
                // target cast to DirectionStepBinding and mode 0.
                ArrayList<Tasbeeh> items = (ArrayList<Tasbeeh>) activity.adapter.items;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    Tasbeeh[] tasbeehs = new Tasbeeh[1];
                    tasbeehs[0] = items.get(i);
                    CallbackAdapter repository = activity.viewModel.repository;
                    new TasbeehWriteTask((DirectionStepBinding) repository.target, 0).execute(tasbeehs);
                }

                for (int i = 0; i < activity.tasbeehList.size(); i++){
                    activity.viewModel.update(activity.tasbeehList.get(i));
                }

                activity.finish();
                break;
        }

    }
}
