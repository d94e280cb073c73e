package com.selsavel.android.muslimandquranpro.ui.home;

public interface HomeView {
    public void hideProgress();

    public void onReset();

    public void onRetry();

    /**
     * Callers pass the index of a section to open, for example 4 (the duas).
     */
    public void setBannerVisibility(int visibility);

    public void setLoading(boolean loading);

    public void setProgressVisibility(int visibility);

    public void setStatusVisibility(int visibility);

    public void showItem(PlaceInfo placeInfo);

    public void showProgress();
}
