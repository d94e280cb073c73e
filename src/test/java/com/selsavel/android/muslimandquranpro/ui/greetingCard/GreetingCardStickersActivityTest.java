package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox;

import app.dao.impl.ItemSearchBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The greeting card stickers screen: a sticker with a saved template opens that template. */
@RunWith(RobolectricTestRunner.class)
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
        textBox.setColor("#FFFFFF");
        textBox.setTemplateId(templateId);
        dao.insertTextBox(textBox);

        activity.onItemPicked(25, "Ameen_1");   // the sticker sheet's pick

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(GreetingCardActivity.class.getName(), editor.getComponent().getClassName());
        TemplateWithProperties template = (TemplateWithProperties) editor.getSerializableExtra("template");
        assertEquals("Ameen_BG1", template.template.getBackgroundImage());
        assertEquals("Ameen_1", template.stickers.get(0).getName());
        assertEquals("AMEEN", template.textBoxes.get(0).getText());
    }
}
