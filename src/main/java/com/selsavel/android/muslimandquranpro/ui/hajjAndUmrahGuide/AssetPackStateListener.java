/*
 * Relays Play Asset Delivery updates for one asset pack to the Hajj and Umrah screen that created
 * the listener, with the mode choosing the screen type: 0 card menu, 1 picture menu, 2 sub menu,
 * and any other value the web view. Each update is sorted by its status code: 0 (unknown) is
 * logged, 2 (downloading) becomes a percentage on that screen's progress bar, and 4 (completed)
 * hands over to the screen's loading method. Every other status is ignored. The listener reads and
 * writes the screen's public fields directly, so those fields must be set before updates arrive.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.AssetPackStateUpdateListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class AssetPackStateListener implements AssetPackStateUpdateListener {

    /**
     * Picks the branch in onStateUpdate; it must match the concrete class of activity, or the cast
     * there throws ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity activity;

    public AssetPackStateListener(AppCompatActivity appCompatActivity, int i) {
        this.mode = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onStateUpdate(AssetPackState obj) {
        switch (this.mode) {
            case 0:
                AssetPackState cardState = obj;
                HajjAndUmrahGridCardMenuActivity hajjAndUmrahGridCardMenuActivity = (HajjAndUmrahGridCardMenuActivity) this.activity;
                int i = cardState.status();
                if (i != 0) {
                    // Status 2 (downloading) drops to the else branch, which sets progress to
                    // bytesDownloaded * 100.0 / totalBytesToDownload; for example, 30,000,000 of
                    // 120,000,000 bytes gives 25.0. Because this is double arithmetic, a zero
                    // total yields NaN or Infinity rather than an exception.
                    if (i != 2) {
                        if (i == 4) {

                            // When no item is waiting to be opened, the finished pack just loads
                            // its content; otherwise the pending selection is opened at once.
                            if (!hajjAndUmrahGridCardMenuActivity.awaitingSelection) {
                                hajjAndUmrahGridCardMenuActivity.loadContent(hajjAndUmrahGridCardMenuActivity.assetPackName);
                                return;
                            } else {
                                ((LinearLayout) hajjAndUmrahGridCardMenuActivity.binding.topLeftSize).setVisibility(View.GONE);
                                ((LinearLayout) hajjAndUmrahGridCardMenuActivity.binding.topRightSize).setVisibility(View.VISIBLE);
                                // Turns the item's pack-relative path into a full one by prefixing
                                // the installed pack's assets folder. The result is stored back on
                                // the item, so the web view receives the resolved path inside the
                                // serialized extra.
                                String filePath = hajjAndUmrahGridCardMenuActivity.assetPackManager.getPackLocation(hajjAndUmrahGridCardMenuActivity.selectedItem.getDynamicAssetName()).assetsPath() + hajjAndUmrahGridCardMenuActivity.selectedItem.getFilePath();
                                hajjAndUmrahGridCardMenuActivity.selectedItem.setFilePath(filePath);
                                hajjAndUmrahGridCardMenuActivity.startActivity(new Intent(hajjAndUmrahGridCardMenuActivity.activity, HajjAndUmrahWebViewActivity.class).putExtra("item", hajjAndUmrahGridCardMenuActivity.selectedItem).putExtra("showLegends", hajjAndUmrahGridCardMenuActivity.showLegends));
                                return;
                            }

                        } else {
                            // Statuses other than 0, 2 and 4, such as pending, transferring or
                            // failed, change nothing.
                            return;
                        }
                    } else {
                        ((CircularProgressBar) hajjAndUmrahGridCardMenuActivity.binding.bottomLeftCorner).setProgress((float) ((cardState.bytesDownloaded() * 100.0) / cardState.totalBytesToDownload()));
                        return;
                    }
                } else {
                    // Status 0 is the library's unknown state, reported through Log.wtf under the
                    // screen's own tag.
                    Log.wtf(hajjAndUmrahGridCardMenuActivity.tag, "Asset pack status unknown");
                    return;
                }


            case 1:
                AssetPackState pictureState = obj;
                HajjAndUmrahGridPictureMenuActivity hajjAndUmrahGridPictureMenuActivity = (HajjAndUmrahGridPictureMenuActivity) this.activity;
                int i2 = pictureState.status();
                if (i2 != 0) {
                    if (i2 != 2) {
                        if (i2 == 4) {
                            hajjAndUmrahGridPictureMenuActivity.showAssetPackMenu(hajjAndUmrahGridPictureMenuActivity.assetPackName);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        double d = (pictureState.bytesDownloaded() * 100.0) / pictureState.totalBytesToDownload();
                        // Only this branch guards the progress update; any exception from the cast
                        // or the call is swallowed and the update is dropped.
                        try {
                            ((CircularProgressBar) hajjAndUmrahGridPictureMenuActivity.binding.c).setProgress((float) d);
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
                AssetPackState subMenuState = obj;
                HajjAndUmrahSubMenuActivity hajjAndUmrahSubMenuActivity = (HajjAndUmrahSubMenuActivity) this.activity;
                int i3 = subMenuState.status();
                if (i3 != 0) {
                    if (i3 != 2) {
                        if (i3 == 4) {
                            // Loads the section from introAssetPack, whatever pack this listener
                            // was registered for.
                            hajjAndUmrahSubMenuActivity.loadSection(hajjAndUmrahSubMenuActivity.introAssetPack);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        hajjAndUmrahSubMenuActivity.binding.downloadProgress.setProgress((float) ((subMenuState.bytesDownloaded() * 100.0) / subMenuState.totalBytesToDownload()));
                        return;
                    }
                } else {
                    Log.wtf(hajjAndUmrahSubMenuActivity.tag, "Asset pack status unknown");
                    return;
                }


            default:
                AssetPackState webViewState = obj;
                HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity = (HajjAndUmrahWebViewActivity) this.activity;
                int i4 = webViewState.status();
                if (i4 != 0) {
                    if (i4 != 2) {
                        if (i4 == 4) {
                            hajjAndUmrahWebViewActivity.loadAssetPack(hajjAndUmrahWebViewActivity.assetPackName);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        hajjAndUmrahWebViewActivity.progressBar.setProgress((float) ((webViewState.bytesDownloaded() * 100.0) / webViewState.totalBytesToDownload()));
                        return;
                    }
                } else {
                    // The web view branch logs under a fixed tag instead of a field of the screen.
                    Log.wtf("HajjAndUmrahWebView1122", "Asset pack status unknown");
                    return;
                }
        }
    }
}
