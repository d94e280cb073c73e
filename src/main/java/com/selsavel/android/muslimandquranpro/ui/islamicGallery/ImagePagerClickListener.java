/*
 * Handles the pager screen's buttons, choosing the action from the int passed at construction. 0
 * shares the current image, 1 pops the back stack to return to the grid, 2 moves to the previous
 * downloaded page, and any other value moves to the next one. Each action reads the static current
 * index that the page-change listener keeps up to date, so the buttons act on the page being
 * shown.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.tasks.StringUtils;

import java.io.File;

public final class ImagePagerClickListener implements View.OnClickListener {

    public final ImagePagerFragment fragment;
    public final int action;

    public ImagePagerClickListener(ImagePagerFragment f, int mode) {
        this.action = mode;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        ImagePagerFragment fragment;
        switch (action) {
            case 0: {
                // share the current image
                fragment = this.fragment;
                // Cleared here and not reset in this method, so more taps open nothing until
                // the page resumes again.
                if (fragment.resumed) {
                    fragment.resumed = false;
                    // Shares the item at the static currentIndex, which the page-change listener
                    // keeps in step with the pager.
                    GalleryItem item = (GalleryItem) fragment.items.get(IslamicGalleryMainActivity.currentIndex);
                    Uri uri;
                    // Asset images are shared through a content URI on the app's asset provider
                    // authority, because assets have no file path.
                    if (item.isLocal) {
                        uri = Uri.parse("content://com.selsavel.android.muslimandquranpro.assetprovider/islamicGallery/ig-" + item.name + ".jpg");
                    } else {
                        Context context = fragment.getContext();
                        Context context3 = fragment.requireContext();
                        String string = "IslamicGalleryImages/"
                                + StringUtils.join(new StringBuilder(), item.name, ".jpg");
                        File file = new File(context3.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                                string);
                        // getUriForFile throws IllegalArgumentException unless the authority
                        // matches a provider declared for the app and the file lies in a path that
                        // provider exposes.
                        uri = FileProvider.getUriForFile(context, "com.selsavel.android.muslimandquranpro.fileprovider", file);
                    }
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setFlags(1);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setType("image/*");
                    fragment.startActivity(intent);
                }
                break;
            }
            case 1: {
                fragment = this.fragment;
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                fragmentManager.popBackStack();
                break;
            }
            case 2: {
                fragment = this.fragment;
                // Index 0 has no earlier page; previousDownloadedIndex chooses the target page.
                if (IslamicGalleryMainActivity.currentIndex > 0) {
                    ViewPager viewPager = (ViewPager) fragment.binding.components;
                    int previousItem = fragment.previousDownloadedIndex();
                    // Smooth scroll; the page-change listener then runs for the new page.
                    viewPager.setCurrentItem(previousItem, true);
                    return;
                }
                break;
            }
            default: {
                fragment = this.fragment;
                // The last index has no later page. For example, with 10 items nothing happens at
                // index 9.
                if (IslamicGalleryMainActivity.currentIndex < fragment.items.size() - 1) {
                    ViewPager viewPager = (ViewPager) fragment.binding.components;
                    int nextItem = fragment.nextDownloadedIndex();
                    viewPager.setCurrentItem(nextItem, true);
                }
                break;
            }
        }
    }
}
