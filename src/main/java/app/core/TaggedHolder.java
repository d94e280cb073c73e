/*
 * Bundles several unrelated jobs into one holder whose final kind, set by the constructor, decides
 * what the untyped slots first, second and third contain; each method casts those slots back to
 * the types it needs. For the tab navigator, first maps a tab id to a fragment back stack, second
 * is the FragmentManager and third the container view, and push, pop and show calls keep each
 * stack's top equal to the fragment shown. For kind 13 the slots are 2-, 4- and 8-byte scratch
 * buffers reused by the little-endian writers and readLongLE.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase;

import app.bridge.EntityUpdateAdapter;
import app.bridge.ViewFinder;
import app.data.query.ColumnInfoFactory;
import app.quran.ui.ItemHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Stack;
import java.util.zip.Adler32;








// Multi-purpose holder; "kind" selects which role the three slots play.
public final class TaggedHolder {

    public static TaggedHolder instance;
    /**
     * Methods never check kind, so calling one meant for another kind fails on its slot cast.
     */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    /** The database of a DAO kind (the mood notes DAO keeps it in first). */
    public androidx.room.RoomDatabase getDb() { return (androidx.room.RoomDatabase) first; }
    /**
     * Same result as getDb, which throws ClassCastException when first is not a RoomDatabase.
     */
    public androidx.room.RoomDatabase getDatabase() { return getDb(); }

    /**
     * root, shareButton and cardLayout are copied only here, so later writes to first, second or
     * third don't reach them.
     */
    public TaggedHolder(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.root = first;
        this.shareButton = second;
        this.cardLayout = third;
    }

    /** The share card's slots (kind 9) under the names its row holder reads: root, more icon, share layout. */
    public Object root, shareButton, cardLayout;

    public TaggedHolder(ViewGroup viewPager, View ivMore, ViewGroup layoutShare, ViewGroup container, int kind) {
        this.kind = kind;
        this.first = viewPager;
        this.second = ivMore;
        this.third = layoutShare;
        // The views in their order: the onboarding screen (kind 5) reads its continue button,
        // upgrade row and list as second, third and fourth; the salah guide settings sheet (kind
        // 10) its ad container as second, its upgrade row as fourth and its settings page holder
        // as fragmentContainer.
        this.fourth = container;
        // fragmentContainer is the same view as third.
        this.fragmentContainer = layoutShare;
    }

    public Object fourth;
    public View fragmentContainer;

    /**
     * Inflates the share card without attaching it to viewPager and checks six child views in a
     * fixed order; the root, more icon and share layout are kept as kind 9, while the other three
     * only have to exist.
     */
    public static TaggedHolder inflate(LayoutInflater layoutInflater, ViewGroup viewPager) {
        View view = layoutInflater.inflate(R.layout.layout_share_app, viewPager, false);
        // i holds the id last looked up, so when a check fails the exception names the first
        // missing view, e.g. the icon's resource name for a layout without R.id.icon.
        int i = R.id.desc;

        TextView tv_desc = (TextView) ViewFinder.findView(i, view);
        if (tv_desc != null) {
            i = com.selsavel.android.muslimandquranpro.R.id.icon;
            ImageView iv_icon = (ImageView) ViewFinder.findView(i, view);
            if (iv_icon != null) {
                i = com.selsavel.android.muslimandquranpro.R.id.info;
                TextView tv_ass = (TextView) ViewFinder.findView(i, view);
                if (tv_ass != null) {
                    i = R.id.iv_more;
                    ImageView ivMore = (ImageView) ViewFinder.findView(i, view);
                    if (ivMore != null) {
                        i = R.id.layout_share;
                        RelativeLayout layoutShare = (RelativeLayout) ViewFinder.findView(i, view);
                        if (layoutShare != null) {
                            i = com.selsavel.android.muslimandquranpro.R.id.title;
                            TextView tv_name = (TextView) ViewFinder.findView(i, view);
                            if (tv_name != null) {
                                // A root that is not a LinearLayout throws ClassCastException
                                // rather than the missing-view error.
                                return new TaggedHolder((LinearLayout) view, ivMore, layoutShare, 9);
                            }
                        }
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(view.getResources().getResourceName(i)));
    }

    /**
     * The map needs a stack for tabId or this throws NullPointerException; sizes 0 and 1 do
     * nothing and size 2 goes through popTop. For [A, B, C, D] the loop pops D, removes and pops C
     * and B in their own transactions, leaving [A]; showFragment then removes the visible D and
     * shows A sliding back.
     */
    public void popToRoot(int tabId) {

        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;

        if (tabStacks.get(tabId).size() == 2) {
            popTop(tabId);
        } else if (tabStacks.get(tabId).size() > 2) {
            // The first pass skips removal because the top is the visible fragment, which
            // showFragment with b2 true removes itself.
            boolean b2 = true;
            while (tabStacks.get(tabId).size() > 1) {
                if (!b2) {
                    androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.second;
                    fragmentManager.getClass();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(tabStacks.get(tabId).peek());
                    transaction.commit();
                }
                b2 = false;
                tabStacks.get(tabId).pop();
            }

            showFragment(tabStacks.get(tabId).peek(), true, 2);
        }
    }

    /**
     * The argument is used only when the stack is empty, becoming its root; otherwise the current
     * top is shown again, in both cases without animation.
     */
    public void pushOrShow(Fragment fragment, int tabId) {

        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;

        if (tabStacks.get(tabId).isEmpty()) {
            tabStacks.get(tabId).push(fragment);
            showFragment(fragment, false, 0);
        } else {
            Fragment topFragment = tabStacks.get(tabId).peek();
            showFragment(topFragment, false, 0);
        }
    }

    /** The grand settings tabs: a tab change shows the tab (its root on first use). */
    public void showTab(Fragment fragment, int tabId) { pushOrShow(fragment, tabId); }

    /** A tap on the selected tab takes it back to its root page. */
    public void reselectTab(int tabId) { popToRoot(tabId); }

    /**
     * Slides in from the right; the old page is hidden rather than removed because b2 is false, so
     * popTop can show it again.
     */
    public void pushFragment(Fragment fragment, int tabId) {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        tabStacks.get(tabId).push(fragment);
        showFragment(fragment, false, 1);
    }

    /**
     * Peeks after popping, so a stack of one throws EmptyStackException; tryPop checks the size
     * first.
     */
    public void popTop(int tabId) {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        tabStacks.get(tabId).pop();
        Fragment topFragment = tabStacks.get(tabId).peek();
        showFragment(topFragment, true, 2);
    }

    /**
     * Returns false, changing nothing, when the tab's stack holds one fragment or none.
     */
    public boolean tryPop(int tabId) {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        if (tabStacks.get(tabId).size() > 1) {
            popTop(tabId);
            return true;
        }
        return false;
    }

    /**
     * Only the stacks are emptied; fragments stay in the FragmentManager, and the next pushOrShow
     * on a tab makes its argument the new root.
     */
    public void clearAll() {
        HashMap<Integer, Stack<Fragment>> tabStacks = (HashMap<Integer, Stack<Fragment>>) this.first;
        for (int tabId : tabStacks.keySet()) {
            tabStacks.get(tabId).clear();
        }
    }

    /**
     * The first visible fragment in the manager's list order, or null when none is visible.
     */
    public Fragment getVisibleFragment() {
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.second;
        List<Fragment> fragments = fragmentManager.getFragments();

        if (!fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment.isVisible()) return fragment;
            }
        }
        return null;
    }

    /**
     * Finds an existing fragment by simple class name, so two instances of one class share a tag
     * and the one already added is shown instead of the argument. direction 1 slides forward, 2
     * back, any other value sets no animation. A new fragment is added into third's view while the
     * visible one is removed; an existing one is shown while the visible one is removed if b2 is
     * true, else hidden.
     */
    public void showFragment(Fragment fragment, boolean b2, int direction) {

        Fragment fragmentVisible = getVisibleFragment();

        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) this.second;

        Fragment fragByTag =
                fragmentManager.findFragmentByTag(
                        fragment.getClass().getSimpleName());

        androidx.fragment.app.FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();

        if (direction == 1) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (direction == 2) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        if (fragByTag == null) {
            if (fragmentVisible != null) fragmentTransaction.remove(fragmentVisible);
            fragmentTransaction.add(((ViewGroup) this.third).getId(), fragment, fragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        } else {
            if (fragmentVisible != null) {
                if (b2) {
                    fragmentTransaction.remove(fragmentVisible);
                } else {
                    fragmentTransaction.hide(fragmentVisible);
                }
            }
            fragmentTransaction.show(fragByTag);
            fragmentTransaction.commit();
        }
    }

    /**
     * Builds kind 12 from an ItemHolder; the casts to HashMap, FragmentManager and ViewGroup throw
     * ClassCastException for other types.
     */
    public TaggedHolder(ItemHolder fragment) {
        kind = 12;
        this.first = (HashMap<Integer, Stack<Fragment>>) fragment.primary;
        this.second = (androidx.fragment.app.FragmentManager) fragment.secondary;
        this.third = (ViewGroup) fragment.tertiary;
    }

    public TaggedHolder(quran.FragmentContainer container) {
        this(container.toItemHolder());
    }

    /**
     * Kind 0 keeps the database in first for getDb.
     */
    public TaggedHolder(MoodSupplicationDatabase database) {
        kind = 0;
        this.first = database;
        second = new ColumnInfoFactory(8);
        third = new EntityUpdateAdapter(7);
    }

    /**
     * Kind 13 allocates the scratch buffers; kind 17 leaves every slot null; any other kind gets
     * an empty Stack in first.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.first = new Stack();
                return;
            case 13:
                this.first = new byte[2];
                this.second = new byte[4];
                this.third = new byte[8];
                return;
            case 17:
                return;
        }
    }


    /**
     * Writes only the low 16 bits, low byte first, through the 2-byte buffer: 0x1234 goes out as
     * 34 12.
     */
    public void writeShort(ByteArrayOutputStream stream, int st) throws IOException {
        byte[] buffer = (byte[]) this.first;

        buffer[1] = (byte) (st >>> 8);
        buffer[0] = (byte) (st & 255);

        stream.write(buffer);
    }

    /**
     * Fills the 4-byte buffer via writeIntLE; 1 goes out as 01 00 00 00.
     */
    public void writeInt(OutputStream stream, int value) throws IOException {
        byte[] buffer = (byte[]) this.second;
        writeIntLE(value, buffer);
        stream.write(buffer);
    }

    public void writeLong(OutputStream stream, long value) throws IOException {
        byte[] buffer = (byte[]) this.third;
        writeLongLE(value, buffer);
        stream.write(buffer);
    }

    /**
     * Reads up to 8 bytes from offset. When fewer remain, the buffer is zeroed first so missing
     * high bytes count as 0: bytes 01 02 at the array's end give 0x0201 = 513. An offset past the
     * end gives a negative copy length and arraycopy throws.
     */
    public long readLongLE(int offset, byte[] bArr) {

        byte[] buffer = (byte[]) this.third;

        if (bArr.length - offset < 8) Arrays.fill(buffer, (byte) 0);

        System.arraycopy(bArr, offset, buffer, 0, Math.min(bArr.length - offset, 8));

        // Builds from buffer[7] down to buffer[0]; masking with 0xff stops negative bytes
        // sign-extending.
        return
        ((((((
         (((long)  (0xff & buffer[7]) << 8
         | (0xff & buffer[6])) << 8
         | (0xff & buffer[5])) << 8
         | (0xff & buffer[4])) << 8
         | (0xff & buffer[3])) << 8
         | (0xff & buffer[2])) << 8
         | (0xff & buffer[1])) << 8)
         | (0xff & buffer[0]));
    }

    /**
     * Unsigned, so always 0 to 65535: 34 12 gives 4660.
     */
    public static int readShortLE(int offset, byte[] bArr) {
        return (bArr[offset] & 255) | ((bArr[offset + 1] & 255) << 8);
    }

    /**
     * The high half from bytes 2 and 3 is shifted over the low half; 01 00 00 80 gives 0x80000001,
     * a negative int.
     */
    public static int readIntLE(int offset, byte[] bArr) {
        return ((bArr[offset + 2] & 255) | ((bArr[offset + 3] & 255) << 8)) << 16
         | ((bArr[offset] & 255) | ((bArr[offset + 1] & 255) << 8));
    }

    /**
     * Writes indexes 0 to 3 whatever the array's length, so it needs at least 4 elements.
     */
    public static void writeIntLE(int i, byte[] bArr) {
        bArr[3] = (byte) (i >>> 24);
        bArr[2] = (byte) (i >>> 16);
        bArr[1] = (byte) (i >>> 8);
        bArr[0] = (byte) (i & 255);
    }

    /**
     * 0x0102 fills bArr with 02 01 and six zero bytes, the layout readLongLE reads back.
     */
    public static void writeLongLE(long j, byte[] bArr) {
        bArr[7] = (byte) ((int) (j >>> 56));
        bArr[6] = (byte) ((int) (j >>> 48));
        bArr[5] = (byte) ((int) (j >>> 40));
        bArr[4] = (byte) ((int) (j >>> 32));
        bArr[3] = (byte) ((int) (j >>> 24));
        bArr[2] = (byte) ((int) (j >>> 16));
        bArr[1] = (byte) ((int) (j >>> 8));
        bArr[0] = (byte) ((int) (j & 255));
    }


}
