package app.callbacks;

// A word row of WordAndDuaAdapter: texts, grammar and syntax HTML, the word image and its load
// state (1 loads the image, 0 shows the retry icon after a failed load).
public class AudioWord extends WordItem {
    public String transliteration;
    public String translation;
    public String meaning;
    public String grammarHtml;
    public String syntaxHtml;
    public String srcImgUrl;
    public int state = 1;
}
