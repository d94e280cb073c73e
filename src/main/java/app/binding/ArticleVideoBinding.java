/*
 * Holds four Object slots that inflate fills with the layout's root, header, more icon and article
 * list, or that the constructors fill with any objects. Other methods reuse the same slots as
 * other types. configurePager reads articleList as a ViewPager2 and root and headerView as page
 * commands, and visitDependency reads headerView as a dependency map. Each method casts its slots,
 * so the object must have been built with the types that method expects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.SimpleArrayMap;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.bridge.ViewFinder;

import java.util.ArrayList;
import java.util.HashSet;

public final class ArticleVideoBinding {
    public java.lang.Object articleList;
    public java.lang.Object headerView;
    public java.lang.Object moreIcon;
    public java.lang.Object root;
    public java.lang.Object container, searchLayout, noResultView, recyclerView;

    /**
     * Stores its arguments in the order root, headerView, moreIcon, articleList, and leaves
     * container, searchLayout, noResultView and recyclerView null.
     */
    public ArticleVideoBinding(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3, java.lang.Object obj4) {
        this.root = obj;
        this.headerView = obj2;
        this.moreIcon = obj3;
        this.articleList = obj4;
    }

    /**
     * All four page actions are removed before any checks, so that step runs
     * even when nothing is added back afterwards. No action is added without an adapter, with zero
     * items, or when user input is disabled.
     */
    public void configurePager() {
        // headerView must hold the command run for the backward page action and root the one for
        // the forward action, and articleList must be a ViewPager2, or these casts throw
        // ClassCastException.
        AccessibilityViewCommand previousCommand = (AccessibilityViewCommand) this.headerView;
        AccessibilityViewCommand nextCommand = (AccessibilityViewCommand) this.root;
        ViewPager2 viewPager2 = (ViewPager2) this.articleList;
        int i = android.R.id.accessibilityActionPageLeft;
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageLeft);
        int i2 = 0;
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageDown);
        if (viewPager2.getAdapter() != null) {
            int itemCount = viewPager2.getAdapter().getItemCount();
            if (itemCount != 0 && viewPager2.isUserInputEnabled()) {
                // Orientation 0 is ViewPager2's horizontal mode; any other value is handled as
                // vertical after this block.
                if (viewPager2.getOrientation() == 0) {
                    // Layout direction 1 is right-to-left, which swaps which side counts as
                    // forward.
                    if (viewPager2.getLayoutDirection() == 1) {
                        i2 = 1;
                    }
                    // Forward is page left in right-to-left and page right otherwise; backward
                    // (i4) is the opposite and uses i, which still holds page left.
                    int i3 = i2 != 0 ? android.R.id.accessibilityActionPageLeft : android.R.id.accessibilityActionPageRight;
                    int i4 = i2 != 0 ? android.R.id.accessibilityActionPageRight : i;
                    // The forward action needs the current item below itemCount - 1; with 3 items, item 2 gets
                    // none.
                    if (viewPager2.getCurrentItem() < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionCompat(i3, null), null, nextCommand);
                    }
                    // The backward action needs the current item above 0.
                    if (viewPager2.getCurrentItem() > 0) {
                        ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionCompat(i4, null), null, previousCommand);
                        return;
                    }
                    return;
                }
                // In a vertical pager forward is page down and backward is page up, with the same
                // bounds as the horizontal case, so a single item gets neither action.
                if (viewPager2.getCurrentItem() < itemCount - 1) {
                    ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, null), null, nextCommand);
                }
                if (viewPager2.getCurrentItem() > 0) {
                    ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, null), null, previousCommand);
                }
            }
        }
    }

    /**
     * Inflates the article video layout without attaching it to viewGroup, then looks up the
     * header, more icon and list children in that order. i always holds the id being looked up, so
     * a null result throws with the first missing id in the message. The root itself is cast to
     * LinearLayout.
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
        // arrayList is the output order and hashSet holds the nodes on the current path; a node
        // already in the output is skipped, so a shared dependency appears only once.
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new java.lang.RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        // headerView must be a SimpleArrayMap from a node to its ArrayList of dependencies; null means
        // none.
        ArrayList arrayList2 = (ArrayList) ((SimpleArrayMap) this.headerView).get(obj);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visitDependency(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // The node leaves the path and is appended only after all its dependencies, so with A
        // depending on B and B on C the output is C, B, A. If A depends on B and B depends on A,
        // the visit throws when it reaches A again while A is still on the path.
        hashSet.remove(obj);
        arrayList.add(obj);
    }

    public ArticleVideoBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4) {
        this.root = view;
        this.headerView = view2;
        this.moreIcon = view3;
        this.articleList = view4;
        // The obbetro book page reads the same views as back, close, book list and language list.
        this.container = view;
        this.searchLayout = view2;
        this.noResultView = view3;
        this.recyclerView = view4;
    }

    /**
     * Leaves every field null, so the slots must be assigned before calling any method that casts
     * them.
     */
    public ArticleVideoBinding() {
    }
}
