package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.a1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.accessibility.PageAction;
import app.bridge.ApplicationHolder;
import app.bridge.TaggedDelegate;
import app.bridge.ViewFinder;
import app.collection.SimpleMap;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Four untyped slots shared by unrelated uses: a view binding, pager accessibility setup and a
 * dependency graph. Each method casts the slots to the types it expects, so one instance serves
 * only the use it was built for.
 */
public final class ArticleVideoBinding {
    public java.lang.Object articleList;
    public java.lang.Object headerView;
    public java.lang.Object moreIcon;
    public java.lang.Object root;

    public ArticleVideoBinding(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3, java.lang.Object obj4) {
        this.root = obj;
        this.headerView = obj2;
        this.moreIcon = obj3;
        this.articleList = obj4;
    }

    /**
     * All four page action ids go through a1_2.k and a1_2.h before any checks, so that step runs
     * even when nothing is added back afterwards. No action is added without an adapter, with zero
     * items, or when r is false.
     */
    public void configurePager() {
        TaggedDelegate previousCommand = (TaggedDelegate) this.headerView;
        ApplicationHolder nextCommand = (ApplicationHolder) this.root;
        ViewPager2 viewPager2 = (ViewPager2) this.articleList;
        int i = android.R.id.accessibilityActionPageLeft;
        a1_2.k(android.R.id.accessibilityActionPageLeft, viewPager2);
        int i2 = 0;
        a1_2.h(0, viewPager2);
        a1_2.k(android.R.id.accessibilityActionPageRight, viewPager2);
        a1_2.h(0, viewPager2);
        a1_2.k(android.R.id.accessibilityActionPageUp, viewPager2);
        a1_2.h(0, viewPager2);
        a1_2.k(android.R.id.accessibilityActionPageDown, viewPager2);
        a1_2.h(0, viewPager2);
        if (viewPager2.getAdapter() != null) {
            int itemCount = viewPager2.getAdapter().getItemCount();
            if (itemCount != 0 && viewPager2.r) {
                if (viewPager2.getOrientation() == 0) {
                    // Layout direction 1 is right-to-left, which swaps the ids: nextCommand gets
                    // PageLeft and previousCommand PageRight; otherwise next is PageRight and
                    // previous is i, still PageLeft.
                    if (viewPager2.g.getLayoutDirection() == 1) {
                        i2 = 1;
                    }
                    int i3 = i2 != 0 ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
                    int i4 = i2 != 0 ? android.R.id.accessibilityActionPageRight : i;
                    // The forward action needs d below itemCount - 1; with 3 items, d of 2 gets
                    // none.
                    if (viewPager2.d < itemCount - 1) {
                        a1_2.l(viewPager2, new PageAction(i3, null), nextCommand);
                    }
                    // The backward action needs d above 0.
                    if (viewPager2.d > 0) {
                        a1_2.l(viewPager2, new PageAction(i4, null), previousCommand);
                        return;
                    }
                    return;
                }
                // Any orientation other than 0 uses Down for next and Up for previous.
                if (viewPager2.d < itemCount - 1) {
                    a1_2.l(viewPager2, new PageAction(android.R.id.accessibilityActionPageDown, null), nextCommand);
                }
                if (viewPager2.d > 0) {
                    a1_2.l(viewPager2, new PageAction(android.R.id.accessibilityActionPageUp, null), previousCommand);
                }
            }
        }
    }

    /**
     * Inflated without attaching to the parent. i holds the id looked up last, so the exception
     * names the first missing child.
     */
    public static ArticleVideoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(com.selsavel.android.muslimandquranpro.R.layout.layout_article_video, viewGroup, false);
        int i = com.selsavel.android.muslimandquranpro.R.id.header;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChild(com.selsavel.android.muslimandquranpro.R.id.header, inflate);
        if (linearLayout != null) {
            i = com.selsavel.android.muslimandquranpro.R.id.iv_more;
            ImageView imageView = (ImageView) ViewFinder.findChild(com.selsavel.android.muslimandquranpro.R.id.iv_more, inflate);
            if (imageView != null) {
                i = com.selsavel.android.muslimandquranpro.R.id.rv_article_videos;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(com.selsavel.android.muslimandquranpro.R.id.rv_article_videos, inflate);
                if (recyclerView != null) {
                    return new ArticleVideoBinding((LinearLayout) inflate, linearLayout, imageView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // Depth-first topological visit; throws when a cycle is found.
    public void visitDependency(java.lang.Object obj, ArrayList arrayList, HashSet hashSet) {
        // arrayList holds finished nodes in post-order, so each node follows all its dependencies;
        // a depending on b, b on c yields [c, b, a]. Finished nodes are skipped, so shared
        // dependencies appear once.
        if (arrayList.contains(obj)) {
            return;
        }
        // hashSet holds only the nodes on the current path; meeting one again means a cycle.
        if (hashSet.contains(obj)) {
            throw new java.lang.RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        // headerView must be a SimpleMap from a node to its ArrayList of dependencies; null means
        // none.
        ArrayList arrayList2 = (ArrayList) ((SimpleMap) this.headerView).get(obj);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visitDependency(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // Leaves the path first, then appends the node after all its dependencies are in.
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    /**
     * The ViewGroup argument is not stored.
     */
    public ArticleVideoBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4) {
        this.root = view;
        this.headerView = view2;
        this.moreIcon = view3;
        this.articleList = view4;
    }

    public ArticleVideoBinding() {
    }
}
