/*
 * Groups references to a large set of views so each can be reached through a named final field: a
 * LinearLayout root, many RelativeLayout panels, ConstraintLayouts, rows, icons, labels and
 * dividers. Its single constructor copies every argument into the field of the same name, and its
 * parameters follow the field declarations in order. There are no methods, so all behaviour lives
 * in the code that builds and reads it. Every field is final, so the set of views is fixed for the
 * object's life, while the views themselves stay mutable.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Declared final with public final fields and no setters. Adding a view therefore means adding a
 * field, a parameter at the matching position in the constructor, and one assignment.
 */
public final class BookListManager {
    /**
     * Apart from the four row fields, this is the only LinearLayout. Its type is narrower than
     * View, so LinearLayout calls such as setOrientation need no cast.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView headerIcon;

    /**
     * topPanel through thirdPanel form a run of four RelativeLayout parameters. Inside such a run
     * only argument position tells the fields apart, whereas a shift across a boundary to an
     * ImageView run fails to compile.
     */
    @NonNull
    public final RelativeLayout topPanel;

    @NonNull
    public final RelativeLayout firstPanel;

    @NonNull
    public final RelativeLayout secondPanel;

    @NonNull
    public final RelativeLayout thirdPanel;

    /**
     * The ordinals in panel and icon names run independently: fourthPanel follows fifthIcon.
     * Numbers in names cannot be used to pair a panel with an icon or to find a parameter's
     * position.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final RelativeLayout fourthPanel;

    @NonNull
    public final RelativeLayout fifthPanel;

    @NonNull
    public final RelativeLayout sixthPanel;

    @NonNull
    public final RelativeLayout seventhPanel;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final ImageView ninthIcon;

    @NonNull
    public final RelativeLayout eighthPanel;

    @NonNull
    public final RelativeLayout ninthPanel;

    @NonNull
    public final RelativeLayout tenthPanel;

    @NonNull
    public final RelativeLayout eleventhPanel;

    /**
     * tenthIcon through seventeenthIcon are eight consecutive ImageView parameters, the longest
     * run of icons. A swap among them compiles silently.
     */
    @NonNull
    public final ImageView tenthIcon;

    @NonNull
    public final ImageView eleventhIcon;

    @NonNull
    public final ImageView twelfthIcon;

    @NonNull
    public final ImageView thirteenthIcon;

    @NonNull
    public final ImageView fourteenthIcon;

    @NonNull
    public final ImageView fifteenthIcon;

    @NonNull
    public final ImageView sixteenthIcon;

    @NonNull
    public final ImageView seventeenthIcon;

    /**
     * From here panels and icons alternate in short runs of one to three icons. Two neighbouring
     * arguments swapped across a panel/icon boundary give a type error, unlike a swap inside a
     * run.
     */
    @NonNull
    public final RelativeLayout twelfthPanel;

    @NonNull
    public final ImageView eighteenthIcon;

    @NonNull
    public final ImageView nineteenthIcon;

    @NonNull
    public final ImageView twentiethIcon;

    @NonNull
    public final RelativeLayout thirteenthPanel;

    @NonNull
    public final ImageView twentyFirstIcon;

    @NonNull
    public final RelativeLayout fourteenthPanel;

    @NonNull
    public final ImageView twentySecondIcon;

    @NonNull
    public final ImageView twentyThirdIcon;

    @NonNull
    public final RelativeLayout fifteenthPanel;

    @NonNull
    public final ImageView twentyFourthIcon;

    @NonNull
    public final ImageView twentyFifthIcon;

    @NonNull
    public final ImageView twentySixthIcon;

    @NonNull
    public final RelativeLayout sixteenthPanel;

    /**
     * ConstraintLayout and RelativeLayout fields alternate from sixteenthPanel to twentiethLayout.
     * Both extend ViewGroup but not each other, so passing one where the other is expected does
     * not compile. eighteenthPanel and eighteenthLayout are distinct fields that share an ordinal,
     * as are the nineteenth and twentieth pairs.
     */
    @NonNull
    public final ConstraintLayout seventeenthLayout;

    @NonNull
    public final RelativeLayout eighteenthPanel;

    @NonNull
    public final ConstraintLayout eighteenthLayout;

    @NonNull
    public final RelativeLayout nineteenthPanel;

    @NonNull
    public final ConstraintLayout nineteenthLayout;

    @NonNull
    public final RelativeLayout twentiethPanel;

    @NonNull
    public final ConstraintLayout twentiethLayout;

    /**
     * The four row fields follow the last ConstraintLayout, and their LinearLayout type separates
     * them from the RelativeLayout run that comes next.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final RelativeLayout twentyFirstPanel;

    @NonNull
    public final RelativeLayout twentySecondPanel;

    @NonNull
    public final RelativeLayout twentyThirdPanel;

    @NonNull
    public final RelativeLayout twentyFourthPanel;

    /**
     * twentyFifthIconB and twentySixthIconB are separate fields from twentyFifthIcon and
     * twentySixthIcon, which are declared much earlier. Reading one of a pair gives a different
     * view than the other, so check the suffix when choosing a field.
     */
    @NonNull
    public final ImageView twentyFifthIconB;

    @NonNull
    public final ImageView twentySixthIconB;

    @NonNull
    public final ImageView twentySeventhIcon;

    @NonNull
    public final ImageView twentyEighthIcon;

    @NonNull
    public final RelativeLayout twentyFifthPanel;

    @NonNull
    public final RelativeLayout twentySixthPanel;

    @NonNull
    public final RelativeLayout twentySeventhPanel;

    @NonNull
    public final RelativeLayout twentyEighthPanel;

    @NonNull
    public final ImageView twentyNinthIcon;

    @NonNull
    public final ImageView thirtiethIcon;

    @NonNull
    public final ImageView thirtyFirstIcon;

    @NonNull
    public final ImageView thirtySecondIcon;

    /**
     * Four TextView labels precede six dividers typed as View. Because TextView is a View, a label
     * passed into a divider slot compiles, while a divider passed into a label slot does not.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    /**
     * Typed as View, so readers can rely only on View methods. Anything widget-specific needs a
     * cast that matches whatever the builder passed.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final View fourthDivider;

    @NonNull
    public final View fifthDivider;

    @NonNull
    public final View sixthDivider;

    /**
     * From thirtyThirdPanel to fortiethIcon, panel and icon ordinals match in runs of four:
     * thirtyThird to thirtySixth, then thirtySeventh to fortieth.
     */
    @NonNull
    public final RelativeLayout thirtyThirdPanel;

    @NonNull
    public final RelativeLayout thirtyFourthPanel;

    @NonNull
    public final RelativeLayout thirtyFifthPanel;

    @NonNull
    public final RelativeLayout thirtySixthPanel;

    @NonNull
    public final ImageView thirtyThirdIcon;

    @NonNull
    public final ImageView thirtyFourthIcon;

    @NonNull
    public final ImageView thirtyFifthIcon;

    @NonNull
    public final ImageView thirtySixthIcon;

    @NonNull
    public final RelativeLayout thirtySeventhPanel;

    @NonNull
    public final RelativeLayout thirtyEighthPanel;

    @NonNull
    public final RelativeLayout thirtyNinthPanel;

    @NonNull
    public final RelativeLayout fortiethPanel;

    @NonNull
    public final ImageView thirtySeventhIcon;

    @NonNull
    public final ImageView thirtyEighthIcon;

    @NonNull
    public final ImageView thirtyNinthIcon;

    @NonNull
    public final ImageView fortiethIcon;

    /**
     * fortyFirstLabel through fiftyFourthLabel are fourteen consecutive TextView fields, the
     * longest same-typed run in the constructor. Argument position is the only thing that binds
     * each argument to its field.
     */
    @NonNull
    public final TextView fortyFirstLabel;

    @NonNull
    public final TextView fortySecondLabel;

    @NonNull
    public final TextView fortyThirdLabel;

    @NonNull
    public final TextView fortyFourthLabel;

    @NonNull
    public final TextView fortyFifthLabel;

    @NonNull
    public final TextView fortySixthLabel;

    @NonNull
    public final TextView fortySeventhLabel;

    @NonNull
    public final TextView fortyEighthLabel;

    @NonNull
    public final TextView fortyNinthLabel;

    @NonNull
    public final TextView fiftiethLabel;

    @NonNull
    public final TextView fiftyFirstLabel;

    @NonNull
    public final TextView fiftySecondLabel;

    @NonNull
    public final TextView fiftyThirdLabel;

    @NonNull
    public final TextView fiftyFourthLabel;

    /**
     * Declared as AppCompatTextView, a TextView subclass. These two slots reject a plain TextView
     * argument, while the TextView slots around them accept an AppCompatTextView, so a swap here
     * compiles in only one direction.
     */
    @NonNull
    public final AppCompatTextView fiftyFifthText;

    @NonNull
    public final AppCompatTextView fiftySixthText;

    @NonNull
    public final TextView fiftySeventhLabel;

    @NonNull
    public final TextView fiftyEighthLabel;

    @NonNull
    public final TextView fiftyNinthLabel;

    @NonNull
    public final TextView sixtiethLabel;

    @NonNull
    public final TextView sixtyFirstLabel;

    @NonNull
    public final TextView sixtySecondLabel;

    @NonNull
    public final TextView sixtyThirdLabel;

    /**
     * thirtyFirstPanel and thirtySecondPanel come after sixtyThirdLabel and start a run of six
     * RelativeLayout parameters that ends at sixtySeventhPanel. Count positions, not name
     * ordinals, when matching arguments.
     */
    @NonNull
    public final RelativeLayout thirtyFirstPanel;

    @NonNull
    public final RelativeLayout thirtySecondPanel;

    @NonNull
    public final RelativeLayout sixtyFourthPanel;

    @NonNull
    public final RelativeLayout sixtyFifthPanel;

    @NonNull
    public final RelativeLayout sixtySixthPanel;

    @NonNull
    public final RelativeLayout sixtySeventhPanel;

    /**
     * The last four ImageView parameters close the constructor, and their ordinals match the four
     * panels just before them.
     */
    @NonNull
    public final ImageView sixtyFourthIcon;

    @NonNull
    public final ImageView sixtyFifthIcon;

    @NonNull
    public final ImageView sixtySixthIcon;

    @NonNull
    public final ImageView sixtySeventhIcon;

    public BookListManager(@NonNull LinearLayout rootLayout, @NonNull ImageView headerIcon,
            @NonNull RelativeLayout topPanel, @NonNull RelativeLayout firstPanel,
            @NonNull RelativeLayout secondPanel, @NonNull RelativeLayout thirdPanel,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
            @NonNull ImageView fifthIcon, @NonNull RelativeLayout fourthPanel,
            @NonNull RelativeLayout fifthPanel, @NonNull RelativeLayout sixthPanel,
            @NonNull RelativeLayout seventhPanel, @NonNull ImageView sixthIcon,
            @NonNull ImageView seventhIcon, @NonNull ImageView eighthIcon,
            @NonNull ImageView ninthIcon, @NonNull RelativeLayout eighthPanel,
            @NonNull RelativeLayout ninthPanel, @NonNull RelativeLayout tenthPanel,
            @NonNull RelativeLayout eleventhPanel, @NonNull ImageView tenthIcon,
            @NonNull ImageView eleventhIcon, @NonNull ImageView twelfthIcon,
            @NonNull ImageView thirteenthIcon, @NonNull ImageView fourteenthIcon,
            @NonNull ImageView fifteenthIcon, @NonNull ImageView sixteenthIcon,
            @NonNull ImageView seventeenthIcon, @NonNull RelativeLayout twelfthPanel,
            @NonNull ImageView eighteenthIcon, @NonNull ImageView nineteenthIcon,
            @NonNull ImageView twentiethIcon, @NonNull RelativeLayout thirteenthPanel,
            @NonNull ImageView twentyFirstIcon, @NonNull RelativeLayout fourteenthPanel,
            @NonNull ImageView twentySecondIcon, @NonNull ImageView twentyThirdIcon,
            @NonNull RelativeLayout fifteenthPanel, @NonNull ImageView twentyFourthIcon,
            @NonNull ImageView twentyFifthIcon, @NonNull ImageView twentySixthIcon,
            @NonNull RelativeLayout sixteenthPanel, @NonNull ConstraintLayout seventeenthLayout,
            @NonNull RelativeLayout eighteenthPanel, @NonNull ConstraintLayout eighteenthLayout,
            @NonNull RelativeLayout nineteenthPanel, @NonNull ConstraintLayout nineteenthLayout,
            @NonNull RelativeLayout twentiethPanel, @NonNull ConstraintLayout twentiethLayout,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
            @NonNull RelativeLayout twentyFirstPanel, @NonNull RelativeLayout twentySecondPanel,
            @NonNull RelativeLayout twentyThirdPanel, @NonNull RelativeLayout twentyFourthPanel,
            @NonNull ImageView twentyFifthIconB, @NonNull ImageView twentySixthIconB,
            @NonNull ImageView twentySeventhIcon, @NonNull ImageView twentyEighthIcon,
            @NonNull RelativeLayout twentyFifthPanel, @NonNull RelativeLayout twentySixthPanel,
            @NonNull RelativeLayout twentySeventhPanel, @NonNull RelativeLayout twentyEighthPanel,
            @NonNull ImageView twentyNinthIcon, @NonNull ImageView thirtiethIcon,
            @NonNull ImageView thirtyFirstIcon, @NonNull ImageView thirtySecondIcon,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel, @NonNull TextView fourthLabel, @NonNull View firstDivider,
            @NonNull View secondDivider, @NonNull View thirdDivider, @NonNull View fourthDivider,
            @NonNull View fifthDivider, @NonNull View sixthDivider,
            @NonNull RelativeLayout thirtyThirdPanel, @NonNull RelativeLayout thirtyFourthPanel,
            @NonNull RelativeLayout thirtyFifthPanel, @NonNull RelativeLayout thirtySixthPanel,
            @NonNull ImageView thirtyThirdIcon, @NonNull ImageView thirtyFourthIcon,
            @NonNull ImageView thirtyFifthIcon, @NonNull ImageView thirtySixthIcon,
            @NonNull RelativeLayout thirtySeventhPanel, @NonNull RelativeLayout thirtyEighthPanel,
            @NonNull RelativeLayout thirtyNinthPanel, @NonNull RelativeLayout fortiethPanel,
            @NonNull ImageView thirtySeventhIcon, @NonNull ImageView thirtyEighthIcon,
            @NonNull ImageView thirtyNinthIcon, @NonNull ImageView fortiethIcon,
            @NonNull TextView fortyFirstLabel, @NonNull TextView fortySecondLabel,
            @NonNull TextView fortyThirdLabel, @NonNull TextView fortyFourthLabel,
            @NonNull TextView fortyFifthLabel, @NonNull TextView fortySixthLabel,
            @NonNull TextView fortySeventhLabel, @NonNull TextView fortyEighthLabel,
            @NonNull TextView fortyNinthLabel, @NonNull TextView fiftiethLabel,
            @NonNull TextView fiftyFirstLabel, @NonNull TextView fiftySecondLabel,
            @NonNull TextView fiftyThirdLabel, @NonNull TextView fiftyFourthLabel,
            @NonNull AppCompatTextView fiftyFifthText, @NonNull AppCompatTextView fiftySixthText,
            @NonNull TextView fiftySeventhLabel, @NonNull TextView fiftyEighthLabel,
            @NonNull TextView fiftyNinthLabel, @NonNull TextView sixtiethLabel,
            @NonNull TextView sixtyFirstLabel, @NonNull TextView sixtySecondLabel,
            @NonNull TextView sixtyThirdLabel, @NonNull RelativeLayout thirtyFirstPanel,
            @NonNull RelativeLayout thirtySecondPanel, @NonNull RelativeLayout sixtyFourthPanel,
            @NonNull RelativeLayout sixtyFifthPanel, @NonNull RelativeLayout sixtySixthPanel,
            @NonNull RelativeLayout sixtySeventhPanel, @NonNull ImageView sixtyFourthIcon,
            @NonNull ImageView sixtyFifthIcon, @NonNull ImageView sixtySixthIcon,
            @NonNull ImageView sixtySeventhIcon) {
        // Java requires every final field to be assigned exactly once here, or the class will not
        // compile. The order of these assignments has no effect, since none of them reads another
        // field.
        this.rootLayout = rootLayout;
        this.headerIcon = headerIcon;
        this.topPanel = topPanel;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.fourthPanel = fourthPanel;
        this.fifthPanel = fifthPanel;
        this.sixthPanel = sixthPanel;
        this.seventhPanel = seventhPanel;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.eighthPanel = eighthPanel;
        this.ninthPanel = ninthPanel;
        this.tenthPanel = tenthPanel;
        this.eleventhPanel = eleventhPanel;
        this.tenthIcon = tenthIcon;
        this.eleventhIcon = eleventhIcon;
        this.twelfthIcon = twelfthIcon;
        this.thirteenthIcon = thirteenthIcon;
        this.fourteenthIcon = fourteenthIcon;
        this.fifteenthIcon = fifteenthIcon;
        this.sixteenthIcon = sixteenthIcon;
        this.seventeenthIcon = seventeenthIcon;
        this.twelfthPanel = twelfthPanel;
        this.eighteenthIcon = eighteenthIcon;
        this.nineteenthIcon = nineteenthIcon;
        this.twentiethIcon = twentiethIcon;
        this.thirteenthPanel = thirteenthPanel;
        this.twentyFirstIcon = twentyFirstIcon;
        this.fourteenthPanel = fourteenthPanel;
        this.twentySecondIcon = twentySecondIcon;
        this.twentyThirdIcon = twentyThirdIcon;
        this.fifteenthPanel = fifteenthPanel;
        this.twentyFourthIcon = twentyFourthIcon;
        this.twentyFifthIcon = twentyFifthIcon;
        this.twentySixthIcon = twentySixthIcon;
        this.sixteenthPanel = sixteenthPanel;
        this.seventeenthLayout = seventeenthLayout;
        this.eighteenthPanel = eighteenthPanel;
        this.eighteenthLayout = eighteenthLayout;
        this.nineteenthPanel = nineteenthPanel;
        this.nineteenthLayout = nineteenthLayout;
        this.twentiethPanel = twentiethPanel;
        this.twentiethLayout = twentiethLayout;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.twentyFirstPanel = twentyFirstPanel;
        this.twentySecondPanel = twentySecondPanel;
        this.twentyThirdPanel = twentyThirdPanel;
        this.twentyFourthPanel = twentyFourthPanel;
        this.twentyFifthIconB = twentyFifthIconB;
        this.twentySixthIconB = twentySixthIconB;
        this.twentySeventhIcon = twentySeventhIcon;
        this.twentyEighthIcon = twentyEighthIcon;
        this.twentyFifthPanel = twentyFifthPanel;
        this.twentySixthPanel = twentySixthPanel;
        this.twentySeventhPanel = twentySeventhPanel;
        this.twentyEighthPanel = twentyEighthPanel;
        this.twentyNinthIcon = twentyNinthIcon;
        this.thirtiethIcon = thirtiethIcon;
        this.thirtyFirstIcon = thirtyFirstIcon;
        this.thirtySecondIcon = thirtySecondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.fourthDivider = fourthDivider;
        this.fifthDivider = fifthDivider;
        this.sixthDivider = sixthDivider;
        this.thirtyThirdPanel = thirtyThirdPanel;
        this.thirtyFourthPanel = thirtyFourthPanel;
        this.thirtyFifthPanel = thirtyFifthPanel;
        this.thirtySixthPanel = thirtySixthPanel;
        this.thirtyThirdIcon = thirtyThirdIcon;
        this.thirtyFourthIcon = thirtyFourthIcon;
        this.thirtyFifthIcon = thirtyFifthIcon;
        this.thirtySixthIcon = thirtySixthIcon;
        this.thirtySeventhPanel = thirtySeventhPanel;
        this.thirtyEighthPanel = thirtyEighthPanel;
        this.thirtyNinthPanel = thirtyNinthPanel;
        this.fortiethPanel = fortiethPanel;
        this.thirtySeventhIcon = thirtySeventhIcon;
        this.thirtyEighthIcon = thirtyEighthIcon;
        this.thirtyNinthIcon = thirtyNinthIcon;
        this.fortiethIcon = fortiethIcon;
        this.fortyFirstLabel = fortyFirstLabel;
        this.fortySecondLabel = fortySecondLabel;
        this.fortyThirdLabel = fortyThirdLabel;
        this.fortyFourthLabel = fortyFourthLabel;
        this.fortyFifthLabel = fortyFifthLabel;
        this.fortySixthLabel = fortySixthLabel;
        this.fortySeventhLabel = fortySeventhLabel;
        this.fortyEighthLabel = fortyEighthLabel;
        this.fortyNinthLabel = fortyNinthLabel;
        this.fiftiethLabel = fiftiethLabel;
        this.fiftyFirstLabel = fiftyFirstLabel;
        this.fiftySecondLabel = fiftySecondLabel;
        this.fiftyThirdLabel = fiftyThirdLabel;
        this.fiftyFourthLabel = fiftyFourthLabel;
        this.fiftyFifthText = fiftyFifthText;
        this.fiftySixthText = fiftySixthText;
        this.fiftySeventhLabel = fiftySeventhLabel;
        this.fiftyEighthLabel = fiftyEighthLabel;
        this.fiftyNinthLabel = fiftyNinthLabel;
        this.sixtiethLabel = sixtiethLabel;
        this.sixtyFirstLabel = sixtyFirstLabel;
        this.sixtySecondLabel = sixtySecondLabel;
        this.sixtyThirdLabel = sixtyThirdLabel;
        this.thirtyFirstPanel = thirtyFirstPanel;
        this.thirtySecondPanel = thirtySecondPanel;
        this.sixtyFourthPanel = sixtyFourthPanel;
        this.sixtyFifthPanel = sixtyFifthPanel;
        this.sixtySixthPanel = sixtySixthPanel;
        this.sixtySeventhPanel = sixtySeventhPanel;
        this.sixtyFourthIcon = sixtyFourthIcon;
        this.sixtyFifthIcon = sixtyFifthIcon;
        this.sixtySixthIcon = sixtySixthIcon;
        this.sixtySeventhIcon = sixtySeventhIcon;
    }
}
