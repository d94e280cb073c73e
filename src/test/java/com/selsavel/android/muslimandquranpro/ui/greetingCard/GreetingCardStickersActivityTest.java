package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

    @Test
    public void aStickerOfASavedTemplateOpensTheEditorWithItsTextBoxesAndStickers() {
        // Created only: the sticker list's art is not shipped, so the screen is not laid out.
        GreetingCardStickersActivity activity = Robolectric.buildActivity(GreetingCardStickersActivity.class).create().get();
        // Saved as the editor's save button saves a card: the template, then its sticker and text box.
        ItemSearchBinding dao = activity.templateViewModel.repository.templateDao;
        long templateId = dao.insertTemplate(new Template("Ameen_BG1", 5, "#FFFFFF", "#000000"));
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

        // The card reopens with its text in the colour saved with it.
        GreetingCardActivity card = Robolectric.buildActivity(GreetingCardActivity.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextSticker text = (TextSticker) ((StickerView) card.binding.dividerThirteen).stickers.stream()
                .filter(shown -> shown instanceof TextSticker).findFirst().get();
        assertEquals("#C0392B", text.color);
    }
}
