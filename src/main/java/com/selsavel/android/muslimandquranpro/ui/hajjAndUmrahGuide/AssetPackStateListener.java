package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.assetpacks.bs;
import com.google.android.play.core.assetpacks.c_2;
import com.google.android.play.core.assetpacks.y1_2;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Mode picks the activity the cast expects: 0 card menu, 1 picture menu, 2 sub menu, anything else
 * web view. Pairing a mode with a different activity throws ClassCastException on the first
 * update.
 */
public final class AssetPackStateListener implements c_2 {

    public final int mode;
    public final AppCompatActivity activity;

    public AssetPackStateListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
    }

    /**
     * Runs on every state update. Status 0 is logged, status 2 drives the progress bar, status 4
     * opens the content, and every other status is ignored.
     */
    @Override
    public final void a(Object obj) {
        switch (this.mode) {
            case 0:
                bs cardState = (bs) obj;
                HajjAndUmrahGridCardMenuActivity hajjAndUmrahGridCardMenuActivity = (HajjAndUmrahGridCardMenuActivity) this.activity;
                int i = cardState.b;
                if (i != 0) {
                    if (i != 2) {
                        if (i == 4) {

                            // Without the web-view flag the card menu just lists the pack's items.
                            if (!hajjAndUmrahGridCardMenuActivity.openInWebView) {
                                hajjAndUmrahGridCardMenuActivity.showAssetPackMenu(hajjAndUmrahGridCardMenuActivity.assetPackName);
                                return;
                            } else {
                                ((LinearLayout) hajjAndUmrahGridCardMenuActivity.binding.downloadLayout).setVisibility(8);
                                ((LinearLayout) hajjAndUmrahGridCardMenuActivity.binding.contentLayout).setVisibility(0);
                                // The item holds a path relative to the pack; prefixing the pack's
                                // location makes it absolute. Calling this twice on the same item
                                // would prefix it twice.
                                String filePath = ((y1_2) hajjAndUmrahGridCardMenuActivity.assetPackManager).c(hajjAndUmrahGridCardMenuActivity.selectedItem.getDynamicAssetName()).c + hajjAndUmrahGridCardMenuActivity.selectedItem.getFilePath();
                                hajjAndUmrahGridCardMenuActivity.selectedItem.setFilePath(filePath);
                                // The path is updated before the item is put in the intent, so the
                                // web view gets the absolute path.
                                hajjAndUmrahGridCardMenuActivity.startActivity(new Intent(hajjAndUmrahGridCardMenuActivity.activity, HajjAndUmrahWebViewActivity.class).putExtra("item", hajjAndUmrahGridCardMenuActivity.selectedItem).putExtra("showLegends", hajjAndUmrahGridCardMenuActivity.showLegends));
                                return;
                            }

                        } else {
                            return;
                        }
                    } else {
                        ((CircularProgressBar) hajjAndUmrahGridCardMenuActivity.binding.progressBar).setProgress((float) ((cardState.d * 100.0) / cardState.e));
                        return;
                    }
                } else {
                    Log.wtf(hajjAndUmrahGridCardMenuActivity.tag, "Asset pack status unknown");
                    return;
                }


            case 1:
                bs pictureState = (bs) obj;
                HajjAndUmrahGridPictureMenuActivity hajjAndUmrahGridPictureMenuActivity = (HajjAndUmrahGridPictureMenuActivity) this.activity;
                int i2 = pictureState.b;
                if (i2 != 0) {
                    if (i2 != 2) {
                        if (i2 == 4) {
                            hajjAndUmrahGridPictureMenuActivity.showAssetPackMenu(hajjAndUmrahGridPictureMenuActivity.assetPackName);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        // Same percentage as the card menu, e.g. 45 of 180 gives 25.0.
                        double d = (pictureState.d * 100.0) / pictureState.e;
                        // Any exception while setting progress is dropped and the update is
                        // skipped.
                        try {
                            ((CircularProgressBar) hajjAndUmrahGridPictureMenuActivity.binding.progressBar).setProgress((float) d);
                            return;
                        } catch (Exception ignored) {
                            return;
                        }
                    }
                } else {
                    Log.wtf(hajjAndUmrahGridPictureMenuActivity.tag, "Asset pack status unknown");
                    return;
                }

            case 2:
                bs subMenuState = (bs) obj;
                HajjAndUmrahSubMenuActivity hajjAndUmrahSubMenuActivity = (HajjAndUmrahSubMenuActivity) this.activity;
                int i3 = subMenuState.b;
                if (i3 != 0) {
                    if (i3 != 2) {
                        if (i3 == 4) {
                            // The sub menu always loads its intro pack here, whichever pack
                            // reported.
                            hajjAndUmrahSubMenuActivity.loadSection(hajjAndUmrahSubMenuActivity.introAssetPack);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        ((CircularProgressBar) hajjAndUmrahSubMenuActivity.binding.progressBar).setProgress((float) ((subMenuState.d * 100.0) / subMenuState.e));
                        return;
                    }
                } else {
                    Log.wtf(hajjAndUmrahSubMenuActivity.tag, "Asset pack status unknown");
                    return;
                }


            default:
                bs webViewState = (bs) obj;
                HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity = (HajjAndUmrahWebViewActivity) this.activity;
                int i4 = webViewState.b;
                if (i4 != 0) {
                    if (i4 != 2) {
                        if (i4 == 4) {
                            hajjAndUmrahWebViewActivity.loadAssetPack(hajjAndUmrahWebViewActivity.assetPackName);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        // The web view keeps its own progress bar field instead of reading it
                        // through a binding.
                        hajjAndUmrahWebViewActivity.progressBar.setProgress((float) ((webViewState.d * 100.0) / webViewState.e));
                        return;
                    }
                } else {
                    Log.wtf("HajjAndUmrahWebView1122", "Asset pack status unknown");
                    return;
                }
        }
    }
}
