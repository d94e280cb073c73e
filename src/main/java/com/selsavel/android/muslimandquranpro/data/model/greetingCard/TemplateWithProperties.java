/*
 * Groups a Template with its TextBox and Sticker lists; all three public fields start null.
 */
package com.selsavel.android.muslimandquranpro.data.model.greetingCard;

import java.io.Serializable;
import java.util.List;

public class TemplateWithProperties implements Serializable {
    public Template template;

    public List<TextBox> textBoxes;

    public List<Sticker> stickers;
}
