package app.callbacks;

// One word of the word-by-word screen as the audio lookup sees it: its recitation address, filled
// by ResponseHandler kind 0 once the verse's word audio has been fetched.
public class WordItem {
    public String audioUrl;
}
