package com.selsavel.android.muslimandquranpro.ui.home;

public interface HomeView {
    public void hideProgress();

    public void onReset();

    public void onRetry();

    /**
     * Callers pass View visibility constants, for example 4 (INVISIBLE) or 8 (GONE).
     */
    public void setBannerVisibility(int visibility);

    public void setLoading(boolean loading);

    public void setProgressVisibility(int visibility);

    public void setStatusVisibility(int visibility);

    public void showItem(PlaceInfo placeInfo);

    public void showProgress();
}
