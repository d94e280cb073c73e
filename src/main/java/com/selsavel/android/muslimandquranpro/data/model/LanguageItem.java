package com.selsavel.android.muslimandquranpro.data.model;

/**
 * A language row of the language and translation lists: its position id, the flag image's name
 * under assets/languages/flags, the title shown in the language itself, the English name, and
 * the language code.
 */
public class LanguageItem {
    private final int id;
    private final String flag;
    private final String title;
    private final String name;
    private final String code;

    public LanguageItem(int id, String flag, String title, String name, String code) {
        this.id = id;
        this.flag = flag;
        this.title = title;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getFlag() {
        return flag;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
