/*
 * Handles the clicks on the name card bottom sheet, one listener per button, chosen by the action
 * code given at construction. Codes 0 and 1 close the sheet or start playback, and codes 2 and 3
 * step to the previous or next name. Any other code turns the shown name into a greeting card.
 * Stepping keeps currentIndex between 0 and nameItems.size() - 1, redraws the name, and resets the
 * audio fetcher and playback for the new index. The card path reads the sheet's "bgData" argument
 * and two name sources through AudioFileUtils, builds a TemplateWithProperties, hands it to
 * GreetingCardActivity and then dismisses the sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import recycler.RecyclerViewUtils;
import audio.AudioFileUtils;

public final class DisplayCardClickListener implements View.OnClickListener {
   /**
    * Set by whoever creates this listener; every value above 3 takes the greeting-card branch.
    */
   public final int action;
   public final DisplayCardBottomSheet sheet;

   public DisplayCardClickListener(DisplayCardBottomSheet displayCardBottomSheet, int i) {
      this.action = i;
      this.sheet = displayCardBottomSheet;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      switch(this.action) {
         case 0:
            this.sheet.dismiss();
            return;

         case 1:
            this.sheet.play();
            return;

         case 2:
            DisplayCardBottomSheet displayCardBottomSheet = this.sheet;
            int i = displayCardBottomSheet.currentIndex;
            // At the first name (index 0) the click does nothing.
            if (i > 0) {
               i--;
               displayCardBottomSheet.currentIndex = i;
               displayCardBottomSheet.showName(i);
               // Runs after the index changes, so a later play starts for the new name and not
               // from the old name's state.
               displayCardBottomSheet.audioFetcher.reset();
               displayCardBottomSheet.stopPlayback();
            }
            return;

         case 3:
            DisplayCardBottomSheet displayCardBottomSheet2 = this.sheet;
            // At the last name the click does nothing; with an empty list the bound is -1, so
            // index 0 also does nothing.
            if (displayCardBottomSheet2.currentIndex < displayCardBottomSheet2.nameItems.size() - 1) {
               int i2 = ++displayCardBottomSheet2.currentIndex;
               displayCardBottomSheet2.showName(i2);
               displayCardBottomSheet2.audioFetcher.reset();
               displayCardBottomSheet2.stopPlayback();
            }
            return;

         default:
            DisplayCardBottomSheet displayCardBottomSheet3 = this.sheet;
            Intent intent = new Intent(displayCardBottomSheet3.context, GreetingCardActivity.class);
            // The shown index is zero-based into both the meaning lines and the names JSON. Both
            // sources must list the names in the same order.
            int i3 = displayCardBottomSheet3.currentIndex;
            Bg greetingCardBackground = (Bg) displayCardBottomSheet3.requireArguments().getSerializable("bgData");
            ArrayList meaningLines = AudioFileUtils.readNameLines(displayCardBottomSheet3.context, "en");
            JSONArray namesJson = AudioFileUtils.loadNamesJson(displayCardBottomSheet3.context);
            // Lines look like: key = "meaning";
            String meaning = ((String) meaningLines.get(i3)).split("=")[1].replace("\"", "").replace(";", "").substring(1);
            try {
               // getString throws JSONException if the entry has no transliteration; the catch
               // below rethrows it unchecked, so the click fails instead of building a card.
               String transliteration = ((JSONObject) namesJson.get(i3)).getString("transliteration");

               TemplateWithProperties templateWithProperties = new TemplateWithProperties();
               // The category comes from the background name, tested in the order Mosques 1, Quran
               // 2, Patterns 3, else 0. A name containing both Mosques and Quran gets 1 because
               // the first match wins.
               Template template = new Template(greetingCardBackground.getName(), greetingCardBackground.getName().contains("Mosques") ? 1 : greetingCardBackground.getName().contains("Quran") ? 2 : greetingCardBackground.getName().contains("Patterns") ? 3 : 0, greetingCardBackground.getColor(), greetingCardBackground.getOverlayColor());
               templateWithProperties.template = template;
               // Every card made here gets type 2, whatever the background.
               template.setType(2);
               templateWithProperties.template.setOverlayOpacity(greetingCardBackground.getOverlayOpcacity());
               Sticker sticker = new Sticker();
               sticker.setColor(greetingCardBackground.getColor());
               // The sticker uses the one-based number, and numbers 1 to 9 take the extra 0
               // prefix. For example, index 4 gives allah_name_0 with 5, and index 20 gives
               // allah_name_ with 21, the same split the adapter uses for its name images.
               sticker.setName(RecyclerViewUtils.withNumber(i3 + 1 < 10 ? "allah_name_0" : "allah_name_", i3 + 1));
               ArrayList<Sticker> arrayList = new ArrayList<>();
               templateWithProperties.stickers = arrayList;
               arrayList.add(sticker);
               templateWithProperties.textBoxes = new ArrayList<>();
               // Both text boxes use the background color and size 33; the transliteration goes to
               // position 0 and the meaning to position 2.
               TextBox textBox = new TextBox();
               textBox.setText(transliteration);
               textBox.setColor(greetingCardBackground.getColor());
               textBox.setFontSize(33);
               textBox.setPosition(0);
               templateWithProperties.textBoxes.add(textBox);
               TextBox textBox2 = new TextBox();
               textBox2.setText(meaning);
               textBox2.setColor(greetingCardBackground.getColor());
               textBox2.setFontSize(33);
               textBox2.setPosition(2);
               templateWithProperties.textBoxes.add(textBox2);
               // The whole template travels as the "template" intent extra; the sheet closes only
               // after the activity start is requested.
               displayCardBottomSheet3.startActivity(intent.putExtra("template", templateWithProperties));
               displayCardBottomSheet3.dismiss();
               return;
            } catch (JSONException e) {
               throw new RuntimeException(e);
            }
      }
   }
}
