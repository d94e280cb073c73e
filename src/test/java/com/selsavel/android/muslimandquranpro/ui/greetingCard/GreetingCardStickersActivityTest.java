package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox;
import com.selsavel.android.muslimandquranpro.sticker.StickerView;
import com.selsavel.android.muslimandquranpro.sticker.TextSticker;

import app.dao.impl.ItemSearchBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The greeting card stickers screen: a sticker with a saved template opens that template, as saved. */
/* Native graphics: the card's text stickers measure their text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingCardStickersActivityTest {
    /** Each test starts on the bundled templates (the database is a process-wide singleton). */
    @org.junit.After
    public void closeDatabase() {
        com.selsavel.android.muslimandquranpro.data.db.greetingCard.GreetingCardTemplateDatabase.instance.close();
        com.selsavel.android.muslimandquranpro.data.db.greetingCard.GreetingCardTemplateDatabase.instance = null;
    }

    @Test
    public void aStickerOfASavedTemplateOpensTheEditorWithItsBackgroundTextBoxesAndFonts() {
        // Created only: the sticker list's art is not shipped, so the screen is not laid out.
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(org.robolectric.RuntimeEnvironment.getApplication());
        GreetingCardStickersActivity activity = Robolectric.buildActivity(GreetingCardStickersActivity.class).create().get();
        // Saved as the editor's save button saves a card: the template, then its sticker and text box.
        ItemSearchBinding dao = activity.templateViewModel.repository.templateDao;
        Template saved = new Template("Ameen_BG1", 5, "#FFFFFF", "#000000");
        saved.setType(1);   // a bundled template's card
        long templateId = dao.insertTemplate(saved);
        Sticker sticker = new Sticker();
        sticker.setName("Ameen_1");
        sticker.setColor("#FFFFFF");
        sticker.setTemplateId(templateId);
        dao.insertSticker(sticker);
        TextBox textBox = new TextBox();
        textBox.setText("AMEEN");
        textBox.setColor("#C0392B");   // coloured apart from the template's white
        textBox.setTemplateId(templateId);
        dao.insertTextBox(textBox);

        activity.onItemPicked(25, "Ameen_1");   // the sticker sheet's pick

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingCardActivity.class.getName(), editor.getComponent().getClassName());
        TemplateWithProperties template = (TemplateWithProperties) editor.getSerializableExtra("template");
        assertEquals("Ameen_BG1", template.template.getBackgroundImage());
        assertEquals("Ameen_1", template.stickers.get(0).getName());
        assertEquals("AMEEN", template.textBoxes.get(0).getText());

        // The editor draws the card on its bundled background; the text box's font tab lists the bundled fonts.
        GreetingCardActivity card = Robolectric.buildActivity(GreetingCardActivity.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StickerView cardView = card.findViewById(R.id.sticker_view);
        assertNotNull(cardView.getBackground());
        for (Object item : cardView.stickers) if (item instanceof TextSticker) cardView.setCurrentSticker((TextSticker) item);
        card.findViewById(R.id.tab_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GreetingCardFontFragment fonts = (GreetingCardFontFragment) card.getSupportFragmentManager().findFragmentById(R.id.text_tools_container);
        RecyclerView fontList = fonts.requireView().findViewById(R.id.rvFonts);
        assertEquals(3, fontList.getAdapter().getItemCount());
        // The card reopens with its text in the colour saved with it.
        TextSticker text = (TextSticker) cardView.stickers.stream()
                .filter(shown -> shown instanceof TextSticker).findFirst().get();
        assertEquals("#C0392B", text.color);

        // The font that the app doesn't bundle downloads as its list opens, and a tap then sets it on the text.
        File font = new File(card.getExternalFilesDir("Download"), "GreetingCardData/Fonts/02 - SansSerif Collections/DejaVuSansMono-Oblique.ttf");
        fontList.scrollToPosition(2);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> font.length() > 0 && fontList.findViewHolderForAdapterPosition(2) != null
                && fontList.findViewHolderForAdapterPosition(2).itemView.hasOnClickListeners());
        fontList.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("DejaVuSansMono-Oblique", text.fontName);
        assertNotNull(text.textPaint.getTypeface());

        // The colour tab's first swatch opens the picker, whose flag shows the picked colour's code in the window.
        card.findViewById(R.id.tab_text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView colours = card.findViewById(R.id.rvColors);
        colours.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView code = card.findViewById(R.id.flag_color_code);
        assertEquals("#C0392B", code.getText().toString());
        com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivityTest.assertShownInWindow(code);
    }

    /** The card editor's templates sheet downloads the template that the app doesn't bundle; its backgrounds sheet, the backgrounds. */
    @Test
    public void theEditorsSheetsDownloadTheTemplatesAndBackgroundsTheAppDoesNotBundle() {
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(org.robolectric.RuntimeEnvironment.getApplication());
        GreetingCardStickersActivity stickers = Robolectric.buildActivity(GreetingCardStickersActivity.class).create().get();
        // A bundled template, as the stickers screen opens it.
        Intent editor = new Intent(stickers, GreetingCardActivity.class).putExtra("template", stickers.templateViewModel.loadTemplate(1L));
        GreetingCardActivity card = Robolectric.buildActivity(GreetingCardActivity.class, editor).setup().get();
        // The templates sheet opens on its first category, and downloads the template there that the app doesn't bundle.
        card.binding.coverImage.performClick();
        File template = new File(card.getExternalFilesDir("Download"), "GreetingCardData/Templates/01_Ahlan Wasahlan/AhlanWasahlan_BG1.jpg");
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> template.length() > 0);
        card.binding.favoriteIcon.performClick();
        File background = new File(card.getExternalFilesDir("Download"), "GreetingCardData/BG/01_Mosques/MQP_CardBG_GC_Mosques_01.jpg");
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> background.length() > 0);
        assertEquals(true, template.length() > 0 && background.length() > 0);

        // The add sheet's shapes button opens the shapes sheet, each shape drawn from its drawable.
        card.findViewById(R.id.btn_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GreetingCardAddBottomSheet add = (GreetingCardAddBottomSheet) card.getSupportFragmentManager().findFragmentByTag("GreetingCardAddBottomSheet");
        add.requireView().findViewById(R.id.shapes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shapes = card.getSupportFragmentManager().findFragmentByTag("GreetingCardShapesBottomSheet").requireView().findViewById(R.id.rvData);
        assertEquals(173, shapes.getAdapter().getItemCount());
        assertNotNull(((android.widget.ImageView) shapes.getChildAt(0).findViewById(R.id.img)).getDrawable());
        // A category tapped lists only its shapes.
        RecyclerView shapeCategories = card.getSupportFragmentManager().findFragmentByTag("GreetingCardShapesBottomSheet").requireView().findViewById(R.id.rvCategories);
        shapeCategories.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shapes.getAdapter().getItemCount() > 0 && shapes.getAdapter().getItemCount() < 173);
    }

    /** The editor as the stickers screen opens it for a picked Ameen sticker: the sticker and its words on a card. */
    private static GreetingCardActivity openCard() {
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(org.robolectric.RuntimeEnvironment.getApplication());
        GreetingCardStickersActivity stickers = Robolectric.buildActivity(GreetingCardStickersActivity.class).create().get();
        stickers.onItemPicked(4, "Ameen1");   // the sticker sheet's pick
        GreetingCardActivity card = Robolectric.buildActivity(GreetingCardActivity.class, shadowOf(stickers).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return card;
    }

    /** A finger down and up on the card at the middle of the first sticker of the given kind; returns that sticker. */
    private static <T> T tapFirst(GreetingCardActivity card, Class<T> kind) {
        StickerView cardView = card.findViewById(R.id.sticker_view);
        com.selsavel.android.muslimandquranpro.sticker.Sticker2 sticker = cardView.stickers.stream().filter(kind::isInstance).findFirst().get();
        float[] middle = {sticker.getWidth() / 2f, sticker.getHeight2() / 2f};
        sticker.matrix.mapPoints(middle);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            cardView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, middle[0], middle[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return kind.cast(sticker);
    }

    /** A background picked in the backgrounds sheet (a bundled one here) is drawn as the card's background. */
    @Test
    public void aBackgroundPickedInTheBackgroundsSheetIsDrawnOnTheCard() {
        GreetingCardActivity card = openCard();
        card.binding.favoriteIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GreetingCardBackgroundsBottomSheet sheet = (GreetingCardBackgroundsBottomSheet) card.getSupportFragmentManager().findFragmentByTag("GreetingCardBackgroundsBottomSheet");
        RecyclerView backgrounds = sheet.requireView().findViewById(R.id.rvData);
        int nature05 = 0;
        while (!sheet.greetingBgAdapter.getDisplayItems().get(nature05).getName().equals("MQP_CardBG_GC_Nature_05")) nature05++;
        backgrounds.scrollToPosition(nature05);
        shadowOf(Looper.getMainLooper()).idle();
        backgrounds.findViewHolderForAdapterPosition(nature05).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("MQP_CardBG_GC_Nature_05", card.templateWithProperties.template.getBackgroundImage());
        assertNotNull(((StickerView) card.findViewById(R.id.sticker_view)).getBackground());
    }

    /** Left, centre and right align the selected text inside its box; the box stays where it is on the card. */
    @Test
    public void theAlignmentButtonsAlignTheTextWithoutMovingItsBox() {
        GreetingCardActivity card = openCard();
        TextSticker text = tapFirst(card, TextSticker.class);
        float[] before = new float[9];
        text.matrix.getValues(before);
        card.findViewById(R.id.tab_alignment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int button : new int[] {R.id.layoutLeftAlign, R.id.layoutCenterAlign, R.id.layoutRightAlign}) {
            card.findViewById(button).performClick();
            float[] after = new float[9];
            text.matrix.getValues(after);
            assertEquals(before[android.graphics.Matrix.MTRANS_X], after[android.graphics.Matrix.MTRANS_X], 0.01f);
            assertEquals(before[android.graphics.Matrix.MTRANS_Y], after[android.graphics.Matrix.MTRANS_Y], 0.01f);
        }
        assertEquals(android.text.Layout.Alignment.ALIGN_OPPOSITE, text.alignment);
    }

    /** A sticker on the card, tapped, shows the sticker tools with its colours; a swatch recolours it. */
    @Test
    public void aTappedStickerShowsItsColoursAndASwatchRecoloursIt() {
        GreetingCardActivity card = openCard();
        com.selsavel.android.muslimandquranpro.sticker.DrawableSticker sticker = tapFirst(card, com.selsavel.android.muslimandquranpro.sticker.DrawableSticker.class);

        assertEquals(android.view.View.VISIBLE, card.findViewById(R.id.sticker_tools_panel).getVisibility());
        GreetingCardStickerColorFragment colours = (GreetingCardStickerColorFragment) card.getSupportFragmentManager().findFragmentById(R.id.sticker_tools_container);
        RecyclerView swatches = colours.requireView().findViewById(R.id.rvColors);
        swatches.getChildAt(3).performClick();
        assertEquals(colours.getColors().get(3), sticker.getTintColor());
    }

    /** Taps the card's first text sticker and its font tab, as the user does, and returns the font tab. */
    private static GreetingCardFontFragment openFontTab(GreetingCardActivity card) {
        tapFirst(card, TextSticker.class);
        card.findViewById(R.id.tab_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (GreetingCardFontFragment) card.getSupportFragmentManager().findFragmentById(R.id.text_tools_container);
    }

    /** Each font row of the font tab shows a sample text in its font. */
    @Test
    public void eachFontRowShowsASampleTextInItsFont() {
        GreetingCardActivity card = openCard();
        GreetingCardFontFragment fonts = openFontTab(card);
        RecyclerView fontList = card.findViewById(R.id.rvFonts);
        android.widget.TextView preview = fontList.getChildAt(0).findViewById(R.id.font);
        assertEquals(true, preview.getText().length() > 0);
        assertNotNull(preview.getTypeface());

        // A family of four styles (the bundled faces) shows each style's sample in its card.
        java.util.ArrayList<font.Fonts> family = new java.util.ArrayList<>();
        family.add(new font.Fonts("Sans", new font.Medium("Gilroy-Medium", "Gilroy-Medium", "ttf", true, true),
                new font.Bold("ADAM.CGPRO", "ADAM.CGPRO", "otf", true, true), new font.Italic("Gilroy-Medium", "Gilroy-Medium", "ttf", true, true),
                new font.Regular("ADAM.CGPRO", "ADAM.CGPRO", "otf", true, true), null));
        fonts.populateFonts("SansSerif Collections", family);
        fontList.measure(1080, 1920);
        fontList.layout(0, 0, 1080, 1920);
        android.view.View styles = fontList.findViewHolderForAdapterPosition(0).itemView;
        android.widget.TextView italic = styles.findViewById(R.id.italic);
        assertEquals(true, italic.getText().length() > 0 && italic.getTypeface() != null);
        assertEquals(true, styles.findViewById(R.id.layoutItalic).getHeight() > italic.getHeight());
    }

    /** A second style tapped in the same family is the one the row shows as chosen when it is drawn again. */
    @Test
    public void aSecondStyleTappedInTheSameFamilyStaysChosenWhenTheRowIsRedrawn() {
        GreetingCardActivity card = openCard();
        GreetingCardFontFragment fonts = openFontTab(card);
        java.util.ArrayList<font.Fonts> family = new java.util.ArrayList<>();
        family.add(new font.Fonts("Sans", new font.Medium("ADAM.CGPRO", "ADAM.CGPRO", "otf", true, true),
                new font.Bold("Gilroy-Medium", "Gilroy-Medium", "ttf", true, true), new font.Italic("Gilroy-Medium", "Gilroy-Medium", "ttf", true, true),
                new font.Regular("ADAM.CGPRO", "ADAM.CGPRO", "otf", true, true), null));
        fonts.populateFonts("SansSerif Collections", family);
        RecyclerView fontList = card.findViewById(R.id.rvFonts);
        fontList.measure(1080, 1920);
        fontList.layout(0, 0, 1080, 1920);
        fontList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutRegular).performClick();
        fontList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutBold).performClick();
        fontList.getAdapter().notifyItemChanged(0);
        fontList.measure(1080, 1920);
        fontList.layout(0, 0, 1080, 1920);
        android.widget.TextView bold = fontList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bold);
        assertEquals(android.graphics.Color.WHITE, bold.getCurrentTextColor());
    }

    /** The templates sheet's tab titled "Eid ul-Fitr" lists the Eid ul-Fitr templates. */
    @Test
    public void eachTemplatesTabListsTheTemplatesItsTitleNames() {
        GreetingCardActivity card = openCard();
        card.binding.coverImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GreetingCardTemplatesSheet sheet = (GreetingCardTemplatesSheet) card.getSupportFragmentManager().findFragmentByTag("GreetingCardTemplatesSheet");
        RecyclerView tabs = sheet.requireView().findViewById(R.id.rvCategories);
        com.selsavel.android.muslimandquranpro.StartProgram.waitFor(() -> tabs.getAdapter() != null);
        int eidUlFitr = 0;
        while (!((com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCategory)
                ((GreetingCardAdapter) tabs.getAdapter()).getItems().get(eidUlFitr)).getName().equals("Eid ul-Fitr")) eidUlFitr++;
        tabs.scrollToPosition(eidUlFitr);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewHolderForAdapterPosition(eidUlFitr).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(false, sheet.greetingTemplateAdapter.getTemplates().isEmpty());
        for (com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateData template : sheet.greetingTemplateAdapter.getTemplates()) {
            assertEquals(template.getName(), true, template.getName().startsWith("EidUlFitar"));
        }
    }

    /** A dua shared as a card shows its words on the text view; the font size and opacity bars change the selected words there. */
    @Test
    public void theSizeAndOpacityBarsChangeTheSelectedWordsOfADuaSharedAsACard() {
        com.selsavel.android.muslimandquranpro.StartProgram.goOnline(org.robolectric.RuntimeEnvironment.getApplication());
        // As a dua's share-as-card item opens the editor: its words and reference, no template.
        Intent shared = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GreetingCardActivity.class)
                .putExtra("arabic", "\u0628\u0633\u0645 \u0627\u0644\u0644\u0647").putExtra("transliteration", "Bismillah")
                .putExtra("translation", "In the name of Allah").putExtra("reference", "Abu Dawud");
        GreetingCardActivity card = Robolectric.buildActivity(GreetingCardActivity.class, shared).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StickerView textView = card.findViewById(R.id.text_sticker_view);
        TextSticker words = (TextSticker) textView.stickers.get(0);
        textView.setCurrentSticker(words);

        card.findViewById(R.id.tab_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        float size = words.textSize;
        ((android.widget.SeekBar) card.findViewById(R.id.fontSize)).setProgress(50);
        assertTrue(words.textSize > size);
        card.findViewById(R.id.tab_text_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.SeekBar) card.findViewById(R.id.textOpacity)).setProgress(100);
        assertEquals(100, words.textPaint.getAlpha());
    }
}
