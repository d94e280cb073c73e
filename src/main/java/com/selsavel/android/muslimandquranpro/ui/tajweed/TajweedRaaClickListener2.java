/*
 * Handles taps on the audio controls of one raa rule row, using an action index fixed at
 * construction. Indexes 0 to 4 choose the audio at that index in the row's Element, taking the id
 * from getAudioIds and the path from getAudios. Any other index chooses the complete line audio
 * with id 0. The chosen path is compared against the adapter's imageBasePath1 and selectedAudioUrl
 * to build a flag. That flag is passed to playAudioItem on the activity held in the adapter's
 * imageBasePath2 field, along with whether the whole line was chosen.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import elements.Element;

public final class TajweedRaaClickListener2 implements View.OnClickListener {

    public final int action;
    public final TajweedRaaViewHolder holder;

    public TajweedRaaClickListener2(TajweedRaaViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0: {
                TajweedRaaViewHolder holder0 = this.holder;
                TajweedRuleAdapter adapter0 = holder0.adapter;
                // Nothing is played while the adapter holds no activity.
                if ((TajweedRuleOfRaaActivity) adapter0.imageBasePath2 != null) {
                    // The position is read at tap time, so the element matches the row as
                    // currently bound; the holder must still be bound, since NO_POSITION (-1)
                    // makes get throw.
                    Element element = (Element) adapter0.items.get(holder0.getAdapterPosition());
                    // The flag is true only when this clip equals neither imageBasePath1 nor
                    // selectedAudioUrl; for example, tapping the clip equal to selectedAudioUrl
                    // passes false.
                    boolean playing = !element.getAudios().get(0).equals(adapter0.imageBasePath1)
                            && !element.getAudios().get(0).equals(adapter0.selectedAudioUrl);
                    ((TajweedRuleOfRaaActivity) adapter0.imageBasePath2).playAudioItem(element,
                            element.getAudioIds().get(0), element.getAudios().get(0), false, playing);
                }
                break;
            }
            case 1: {
                TajweedRaaViewHolder holder1 = this.holder;
                TajweedRuleAdapter adapter1 = holder1.adapter;
                if ((TajweedRuleOfRaaActivity) adapter1.imageBasePath2 != null) {
                    Element element = (Element) adapter1.items.get(holder1.getAdapterPosition());
                    // Same as action 0 with index 1, so the element needs at least two entries in
                    // both getAudios and getAudioIds or get throws.
                    boolean playing = !element.getAudios().get(1).equals(adapter1.imageBasePath1)
                            && !element.getAudios().get(1).equals(adapter1.selectedAudioUrl);
                    ((TajweedRuleOfRaaActivity) adapter1.imageBasePath2).playAudioItem(element,
                            element.getAudioIds().get(1), element.getAudios().get(1), false, playing);
                }
                break;
            }
            case 2: {
                TajweedRaaViewHolder holder2 = this.holder;
                TajweedRuleAdapter adapter2 = holder2.adapter;
                if ((TajweedRuleOfRaaActivity) adapter2.imageBasePath2 != null) {
                    Element element = (Element) adapter2.items.get(holder2.getAdapterPosition());
                    // Index 2 requires at least three entries in each audio list.
                    boolean playing = !element.getAudios().get(2).equals(adapter2.imageBasePath1)
                            && !element.getAudios().get(2).equals(adapter2.selectedAudioUrl);
                    ((TajweedRuleOfRaaActivity) adapter2.imageBasePath2).playAudioItem(element,
                            element.getAudioIds().get(2), element.getAudios().get(2), false, playing);
                }
                break;
            }
            case 3: {
                TajweedRaaViewHolder holder3 = this.holder;
                TajweedRuleAdapter adapter3 = holder3.adapter;
                if ((TajweedRuleOfRaaActivity) adapter3.imageBasePath2 != null) {
                    Element element = (Element) adapter3.items.get(holder3.getAdapterPosition());
                    // Index 3 requires at least four entries in each audio list.
                    boolean playing = !element.getAudios().get(3).equals(adapter3.imageBasePath1)
                            && !element.getAudios().get(3).equals(adapter3.selectedAudioUrl);
                    ((TajweedRuleOfRaaActivity) adapter3.imageBasePath2).playAudioItem(element,
                            element.getAudioIds().get(3), element.getAudios().get(3), false, playing);
                }
                break;
            }
            case 4: {
                TajweedRaaViewHolder holder4 = this.holder;
                TajweedRuleAdapter adapter4 = holder4.adapter;
                if ((TajweedRuleOfRaaActivity) adapter4.imageBasePath2 != null) {
                    Element element = (Element) adapter4.items.get(holder4.getAdapterPosition());
                    // Index 4 requires at least five entries in each audio list.
                    boolean playing = !element.getAudios().get(4).equals(adapter4.imageBasePath1)
                            && !element.getAudios().get(4).equals(adapter4.selectedAudioUrl);
                    ((TajweedRuleOfRaaActivity) adapter4.imageBasePath2).playAudioItem(element,
                            element.getAudioIds().get(4), element.getAudios().get(4), false, playing);
                }
                break;
            }
            default: {
                TajweedRaaViewHolder holder5 = this.holder;
                TajweedRuleAdapter adapter5 = holder5.adapter;
                if ((TajweedRuleOfRaaActivity) adapter5.imageBasePath2 != null) {
                    Element element = (Element) adapter5.items.get(holder5.getAdapterPosition());
                    // Covers action 5 from the row's arrowImage and any other code; it uses the
                    // complete line audio, passes 0 as the audio id and true for the whole-line
                    // argument.
                    boolean playing = !element.getCompletLineAudio().equals(adapter5.imageBasePath1)
                            && !element.getCompletLineAudio().equals(adapter5.selectedAudioUrl);
                    ((TajweedRuleOfRaaActivity) adapter5.imageBasePath2).playAudioItem(element, 0,
                            element.getCompletLineAudio(), true, playing);
                }
                break;
            }
        }
    }
}
