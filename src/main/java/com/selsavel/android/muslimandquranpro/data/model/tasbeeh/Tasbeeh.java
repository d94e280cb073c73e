/*
 * Serializable counter definition holding a title, target count, step size, sort order, type code
 * and an optional last-recited string. Its two constructors differ in defaults: the full one takes
 * every value except the id and last-recited text, and the empty one fills in fixed starting
 * values.
 */
package com.selsavel.android.muslimandquranpro.data.model.tasbeeh;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Tasbeeh implements Serializable {

    /**
     * Stays 0 until setId; neither constructor assigns it.
     */
    private int id = 0;

    @NonNull
    private String tasbeehTitle;

    @NonNull
    private int target;

    @NonNull
    private int stepSize;

    @NonNull
    private int order;

    @NonNull
    private int tasbeehType;

    /**
     * Never set by either constructor, so it is null until setLastRecited runs.
     */
    @Nullable
    private String lastRecited;

    public Tasbeeh(@NonNull String tasbeehTitle, int target, int stepSize, int order, int tasbeehType) {
        this.tasbeehTitle = tasbeehTitle;
        this.target = target;
        this.stepSize = stepSize;
        this.order = order;
        this.tasbeehType = tasbeehType;
    }

    /**
     * Defaults to an empty title, a target of 33, a step size of 1, and 0 for both order and type.
     */
    public Tasbeeh() {
        this.tasbeehTitle = "";
        target = 33;
        stepSize = 1;
        order = 0;
        tasbeehType = 0;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getLastRecited() {
        return lastRecited;
    }

    public int getOrder() {
        return order;
    }

    public int getStepSize() {
        return stepSize;
    }

    public int getTarget() {
        return target;
    }

    @NonNull
    public String getTasbeehTitle() {
        return tasbeehTitle;
    }

    public int getTasbeehType() {
        return tasbeehType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastRecited(@Nullable String lastRecited) {
        this.lastRecited = lastRecited;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTasbeehTitle(@NonNull String tasbeehTitle) {
        this.tasbeehTitle = tasbeehTitle;
    }

    public void setTasbeehType(int tasbeehType) {
        this.tasbeehType = tasbeehType;
    }
}
