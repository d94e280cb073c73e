/*
 * Shows the guide books in a RecyclerView, one row per HajjBook. Each row gets a cover drawn with
 * Glide and a look chosen from the book's flags: download, in progress, or openable.
 * DownloadProgressObserver changes rows in place through updateBook. The list itself is assigned
 * to the public books field rather than passed to the constructor.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selsavel.android.muslimandquranpro.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.LinkedList;

import app.bridge.ViewFinder;

public final class HajjBookAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final HajjAndUmrahBooksActivity activity;
    /**
     * Joined directly to imageName and ".jpg" to form the cover path, so it must already end with
     * any separator it needs.
     */
    public final String imagePathPrefix;
    /**
     * Null until assigned from outside; getItemCount reports 0 meanwhile.
     */
    public LinkedList<HajjBook> books;

    /**
     * When false, updateBook drops changes entirely: neither the list entry nor the row is
     * touched.
     */
    public boolean updatesEnabled = true;

    public HajjBookAdapter(HajjAndUmrahBooksActivity context, HajjAndUmrahBooksActivity hajjAndUmrahBooksActivity, String imagePathPrefix) {
        this.context = context;
        this.activity = hajjAndUmrahBooksActivity;
        this.imagePathPrefix = imagePathPrefix;
    }

    /**
     * Replaces the entry and redraws only that row; position must be a valid index into a non-null
     * books list.
     */
    public final void updateBook(int position, HajjBook book) {
        if (updatesEnabled) {
            books.set(position, book);
            notifyItemChanged(position);
        }
    }

    @Override
    public final int getItemCount() {
        return books != null ? books.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_hajj_umrah_book, viewGroup, false);
        // Tracks the view that is looked up, so a missing one can be named in the exception
        int missingId = R.id.download_progress;
        CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findChildViewById(R.id.download_progress, view);
        if (downloadProgress != null) {
            missingId = R.id.iv_book_cover;
            ImageView bookCover = (ImageView) ViewFinder.findChildViewById(R.id.iv_book_cover, view);
            if (bookCover != null) {
                missingId = R.id.iv_download_book;
                ImageView downloadIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_download_book, view);
                if (downloadIcon != null) {
                    // The inflated view itself is cast to RelativeLayout and is passed twice into
                    // the binding.
                    RelativeLayout root = (RelativeLayout) view;
                    missingId = R.id.layout_progress;
                    RelativeLayout progressLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_progress, view);
                    if (progressLayout != null) {
                        missingId = R.id.tv_book_author;
                        TextView authorView = (TextView) ViewFinder.findChildViewById(R.id.tv_book_author, view);
                        if (authorView != null) {
                            missingId = R.id.tv_book_size;
                            TextView sizeView = (TextView) ViewFinder.findChildViewById(R.id.tv_book_size, view);
                            if (sizeView != null) {
                                missingId = R.id.tv_book_title;
                                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.tv_book_title, view);
                                if (titleView != null) {
                                    com.google.android.play.core.assetpacks.s_2 binding = new com.google.android.play.core.assetpacks.s_2(root,
                                            downloadProgress, bookCover, downloadIcon, root, progressLayout, authorView, sizeView, titleView, 7);
                                    return new BookViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BookViewHolder viewHolder2 = (BookViewHolder) viewHolder;
        // The size text puts progressText before size: while downloading it reads like "3.00 mb /
        // " followed by the size, otherwise just the size, since progressText is then empty.
        HajjBook book = viewHolder2.adapter.books.get(position);
        // A prefix P and imageName "guide1" load P + "guide1.jpg".
        Glide.with(viewHolder2.adapter.context).load(viewHolder2.adapter.imagePathPrefix + book.imageName + ".jpg").into((ImageView) viewHolder2.binding.d);
        ((TextView) viewHolder2.binding.c).setText(book.title);
        ((TextView) viewHolder2.binding.h).setText(book.author);
        ((TextView) viewHolder2.binding.i).setText(book.progressText + book.size);
        // Both branches set the same icon and clickable state, so a recycled holder keeps nothing
        // from the previous book. Downloadable books get the arrow resource and are clickable;
        // others get the download resource and are not.
        if (book.downloadable) {
            ((ImageView) viewHolder2.binding.e).setImageResource(R.drawable.ic_arrow_next);
            ((RelativeLayout) viewHolder2.binding.f).setClickable(true);
        } else {
            ((ImageView) viewHolder2.binding.e).setImageResource(R.drawable.ic_download);
            ((RelativeLayout) viewHolder2.binding.f).setClickable(false);
        }
        // While downloading, the ImageView is gone, the second RelativeLayout is visible and the
        // CircularProgressBar gets book.progress. Otherwise the visibility flips back and the bar
        // is left unchanged.
        if (book.downloading) {
            ((ImageView) viewHolder2.binding.e).setVisibility(View.GONE);
            ((RelativeLayout) viewHolder2.binding.g).setVisibility(View.VISIBLE);
            ((CircularProgressBar) viewHolder2.binding.b).setProgress(book.progress);
        } else {
            ((ImageView) viewHolder2.binding.e).setVisibility(View.VISIBLE);
            ((RelativeLayout) viewHolder2.binding.g).setVisibility(View.GONE);
        }
    }

}
