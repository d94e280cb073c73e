/*
 * Feeds the article or video list of the article and video screen, with the mode fixed at
 * construction choosing one row type for every item. onCreateViewHolder takes the row view for its
 * layout, looks up each required child and wraps them in a binding inside a holder.
 * onBindViewHolder then fills that binding from the item at the position, loading the image with
 * Glide, and sets a ClickDispatcher on the row. items is set from outside and must hold
 * ArticleItem objects in mode 0 and VideoItem objects otherwise, matching the holders created in
 * the same mode.
 */
package app.articles;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.util.List;

import app.bridge.ViewFinder;

import app.quran.ui.QuranFragmentBinding;

import app.binding.ActivityCategoryBinding;

// Mode 0 shows articles, any other mode shows videos.
public final class ArticleAndVideoAdapter extends RecyclerView.Adapter {
    public final int mode;
    /**
     * Glide requests start with this activity, so they follow its lifecycle.
     */
    public final ArticleAndVideosActivity context;
    public final ArticleAndVideosActivity owner;
    /**
     * Rows to show; it stays null until set, and getItemCount reports that as zero rows.
     */
    public List items;

    public ArticleAndVideoAdapter(ArticleAndVideosActivity context, ArticleAndVideosActivity owner, int mode) {
        this.mode = mode;
        this.context = context;
        this.owner = owner;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same way, and an unset list gives 0, so the list draws nothing
        // rather than failing.
        switch (this.mode) {
            case 0 -> {
                List list = this.items;
                return list != null ? list.size() : 0;
            }
            default -> {
                List list = this.items;
                return list != null ? list.size() : 0;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0 -> {
                ArticleViewHolder holder = (ArticleViewHolder) viewHolder;
                List<ArticleItem> articleItems = this.items;
                // The text fields below go through String.valueOf, so a null category, source or
                // title shows as the text "null" instead of throwing.
                ArticleItem item = articleItems.get(position);

                // The picture loads into the rounded image view, and ThumbnailLoadCallback updates
                // the holder's thumbnail view when that load finishes or fails.
                com.bumptech.glide.Glide.with(this.context).load(item.imageUrl)
                        .listener(new ThumbnailLoadCallback(holder))
                        .into((RoundedImageView) holder.binding.imageView);

                ((TextView) holder.binding.categoryText).setText(String.valueOf(item.category));
                ((TextView) holder.binding.sourceText).setText(String.valueOf(item.source));
                ((TextView) holder.binding.titleText).setText(String.valueOf(item.title));
                ((LinearLayout) holder.binding.clickableLayout).setOnClickListener(new ClickDispatcher(0, this, holder));
            }
            default -> {
                // Video rows load their image without a load listener and pass code 1 to
                // ClickDispatcher, where article rows pass 0, each with this adapter and the
                // holder.
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;

                // The cast throws ClassCastException if items holds articles while the mode is not
                // 0.
                VideoItem videoItem = (VideoItem) this.items.get(position);

                // The row's views sit in the binding's six slots in the order the row built them:
                // layout, layout, image, category, source, title.
                com.bumptech.glide.Glide.with(this.context).load(videoItem.imageUrl).into((RoundedImageView) videoViewHolder.binding.noResultView);
                ((TextView) videoViewHolder.binding.recyclerView).setText(String.valueOf(videoItem.category));
                ((TextView) videoViewHolder.binding.topButton).setText(String.valueOf(videoItem.source));
                ((TextView) videoViewHolder.binding.components).setText(String.valueOf(videoItem.title));
                ((RelativeLayout) videoViewHolder.binding.searchLayout).setOnClickListener(new ClickDispatcher(1, this, videoViewHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored: the mode alone picks the layout, so one adapter never mixes row
        // types.
        switch (this.mode) {
            case 0 -> {
                View view = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_article, viewGroup, false);
                // resId always holds the ID currently being looked up, so a null result falls
                // through to the throw naming that ID. For example, a layout lacking
                // tv_article_source leaves resId at R.id.tv_article_source, and the message ends
                // with its resource name.
                int resId = R.id.article_thumbnail;
                ImageView articleThumbnail = (ImageView) ViewFinder.findChildViewById(R.id.article_thumbnail, view);

                if (articleThumbnail != null) {
                    // The root of item_article must be a LinearLayout; it is passed twice to the
                    // binding, as the root and as the layout that receives the row click.
                    LinearLayout layoutArticle = (LinearLayout) view;
                    resId = R.id.iv_article;
                    RoundedImageView ivArticle = (RoundedImageView) ViewFinder.findChildViewById(R.id.iv_article, view);

                    if (ivArticle != null) {
                        resId = R.id.tv_article_category;
                        TextView tvArticleCategory = (TextView) ViewFinder.findChildViewById(R.id.tv_article_category, view);

                        if (tvArticleCategory != null) {
                            resId = R.id.tv_article_source;
                            TextView tvArticleSource = (TextView) ViewFinder.findChildViewById(R.id.tv_article_source, view);

                            if (tvArticleSource != null) {
                                resId = R.id.tv_article_title;
                                TextView tvArticleTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_article_title, view);

                                if (tvArticleTitle != null) {
                                    ActivityCategoryBinding binding = new ActivityCategoryBinding(layoutArticle, articleThumbnail, layoutArticle, ivArticle, tvArticleCategory, tvArticleSource, tvArticleTitle);
                                    return new ArticleViewHolder(binding);
                                }
                            }
                        }
                    }
                }

                // Reached only when some lookup returned null; getResourceName supplies the full
                // resource name for the message.
                String missingId = view.getResources().getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            default -> {
                View view = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_video, viewGroup, false);
                // The root of item_video must be a RelativeLayout and is cast before any lookup;
                // it also fills two binding slots.
                RelativeLayout layoutVideo = (RelativeLayout) view;
                int resId = R.id.iv_video;
                RoundedImageView ivVideo = (RoundedImageView) ViewFinder.findChildViewById(R.id.iv_video, view);

                if (ivVideo != null) {
                    resId = R.id.layout_video_image;
                    // layout_video_image is required like the other children, and its absence also
                    // throws.
                    RelativeLayout layoutVideoImage = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_video_image, view);

                    if (layoutVideoImage != null) {
                        resId = R.id.tv_video_category;
                        TextView tvVideoCategory = (TextView) ViewFinder.findChildViewById(R.id.tv_video_category, view);

                        if (tvVideoCategory != null) {
                            resId = R.id.tv_video_source;
                            TextView tvVideoSource = (TextView) ViewFinder.findChildViewById(R.id.tv_video_source, view);

                            if (tvVideoSource != null) {
                                resId = R.id.tv_video_title;
                                TextView tvVideoTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_video_title, view);

                                if (tvVideoTitle != null) {
                                    QuranFragmentBinding binding = new QuranFragmentBinding(layoutVideo, layoutVideo, ivVideo, tvVideoCategory, tvVideoSource, tvVideoTitle);
                                    return new VideoViewHolder(binding);
                                }
                            }
                        }
                    }
                }

                String missingId = view.getResources().getResourceName(resId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
    }
}
