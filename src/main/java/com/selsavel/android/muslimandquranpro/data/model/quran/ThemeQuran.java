/*
 * Holds one color theme as a flat set of immutable values that Gson reads from JSON. Nearly every
 * field is a color string: '#' followed by eight hex digits in alpha, red, green, blue order. The
 * exceptions are two plain strings, headerImageName and pageBackgroundImage, and two Boolean
 * flags. Each field's @SerializedName fixes the JSON key it is read from and written to. The
 * no-argument constructor gives every field a default, so when Gson creates the object through it,
 * keys missing from the JSON keep those defaults and keys that are present overwrite them. Nothing
 * here parses or checks the color strings.
 */
package com.selsavel.android.muslimandquranpro.data.model.quran;

import androidx.annotation.NonNull;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements Serializable so a whole theme can go through Java serialization. Every field is a
 * String or a Boolean, and both types are serializable, so no field blocks it.
 */
public class ThemeQuran implements Serializable {

    /**
     * Java requires each blank final field to be assigned exactly once here. A new field that is
     * declared but not given a default below will not compile. The assignments do not follow
     * declaration order, and the order has no effect except at isStatusBarBlack, which reads a
     * field that is set earlier.
     */
    public ThemeQuran() {
        // Every color default here starts with FF in the alpha pair, so all are fully opaque. For
        // example, "#FF666666" is opaque with red, green and blue each 0x66.
        settingsTextColorSectionHeader = "#FF666666";
        wordByWordTextColorTranslation = "#FF666666";
        // The highlighted page content default is F2 per channel, just below quranBGPage at FF per
        // channel, so the two whites differ by 0x0D in each channel.
        quranBGHLPageContent = "#FFF2F2F2";
        // Pairs with quranTextColorSubTitle, which defaults to white, so the default subtitle is
        // light text on a 0x33 gray.
        quranBGSubTitle = "#FF333333";
        // "#FF476740" is the default for 28 fields across the Quran, settings, index screen,
        // obbetro and word-by-word groups. No shared constant holds it, so changing that shade in
        // the defaults means editing each of those lines.
        quranBGCellMenuPeek = "#FF476740";
        // In the read cell menu, the highlighted tint is white over the highlighted background
        // #FF476740. The plain state is a 0x66 tint over a 0x4D background.
        quranTintHLCellMenuRead = "#FFFFFFFF";
        wordByWordTextColorGrammarDescription = "#FF666666";
        // The placeholder default #FF52704B sits between the search bar background #FF3D5836 and
        // its white tint, so placeholder text is set apart from typed text.
        quranTintSearchBarPlaceHolders = "#FF52704B";
        quranSurahHeaderTextColorTitle = "#FF333333";
        quranTextColorContentArabic = "#FF1A1A1A";
        quranTextColorAudioPlayer = "#FF333333";
        generalPageViewVerseSelectionTextColor = "#FF3A5934";
        quranDisplayPanelSwitchThumb = "#FFFFFFFF";
        // Boolean.TRUE is the shared cached instance, so every theme built here points at the same
        // object for this default.
        isPageBackgroundColor = Boolean.TRUE;
        // Copies the value assigned on the line above, so both flags default to true. This line
        // must stay after that one, because reading a blank final before it is assigned is a
        // compile error. The link exists only at construction. JSON that sets
        // isPageBackgroundColor to false still leaves isStatusBarBlack true unless the JSON also
        // carries its own key.
        isStatusBarBlack = isPageBackgroundColor;
        generalActionSheetsTintSliderSwitchOn = "#FF476740";
        quranTextColorNotes = "#FF666666";
        quranBG2ColumnContentOutline = "#FFF7F7F7";
        quranTintCellMenuRead = "#FF666666";
        // The Quran nav bar defaults to the theme green with a white tint. The settings nav bar
        // uses the same pair, and its alternate form reverses them to a white background with a
        // green tint.
        quranBGNavBar = "#FF476740";
        settingsTintOptionsTick = "#FF476740";
        obbetroBGHeaderPill = "#FF476740";
        quranBGAutoScrollView = "#FF1A1A1A";
        settingsTintOptionsAccesoryIcons = "#FFB3B3B3";
        quranTintNavBar = "#FFFFFFFF";
        generalBGCardView = "#FFFFFFFF";
        generalTintNumberLb = "#FF808080";
        // Auto-scroll play cards default to white, with #FFE6E6E6 when highlighted and a 0x1A
        // tint. The highlight is 0x19 darker per channel than the plain card.
        quranAutoScrollBGHLPlayCards = "#FFE6E6E6";
        quranBG2ColumnSeperater = "#FFD9D9D9";
        // The search highlight border and generalBGSearchSelection share #FFFFCF3D.
        // generalBGSearchHL uses the much paler #FFFFF9E7, so the fill and the border of a search
        // hit differ.
        generalBorderSearchHL = "#FFFFCF3D";
        // The index screen tab bar reverses its colors when highlighted. The plain tab is white
        // text on #FF3A5534, and the highlighted tab is green text on white.
        indexScreenTextColorHLTabBarTab = "#FF476740";
        quranBGHLBottomBarButtonCard = "#FFF2F2F2";
        generalActionSheetsBGSeperaters = "#FFE7E7E7";
        quranTextColorContentSigns = "#FF808080";
        quranTextColorContentTranslation = "#FF666666";
        // This is not a color, and the default has no '#' prefix. Code that treats every String
        // field as a color string must skip this field and pageBackgroundImage.
        headerImageName = "quranv2header_01";
        quranSurahHeaderTintBismillahDetails = "#FF333333";
        // The Quran and settings card style options keep parallel defaults: grid #FF395333,
        // alternate #FFB1B1B1 and #FF859980, normal grid #FFDCDCDC, and backgrounds #FFF2F2F2 and
        // #FF476740 for both.
        quranTintSelectedCardStyleOptionGrid = "#FF395333";
        indexScreenTextColorTitle = "#FF476740";
        indexScreenTextColorTabBarTab = "#FFFFFFFF";
        quranBGNavBarSurahCard = "#FF4F7647";
        pageBackgroundImage = "";
        quranBGSearchTag = "#FFEDEDED";
        indexScreenTextColorArabic = "#FF1A1A1A";
        indexScreenTextColorReference = "#FF333333";
        generalDisableState = "#FFD9D9D9";
        indexScreenBGView = "#FFFFFFFF";
        settingTintNormalCardStyleOptionCaption = "#FF1A1A1A";
        quranTintNormalCardStyleOption = "#FF476740";
        indexScreenBGHLTabBarTab = "#FFFFFFFF";
        indexScreenTextColorMaccan = "#FFFFFFFF";
        quranAutoScrollBGPlayCards = "#FFFFFFFF";
        settingsBGSelectionLargeButton = "#FF1A1A1A";
        generalTextColorRecitationHL = "#FF6C4D11";
        quranAutoScrollBGHLBtnCards = "#FF262626";
        quranAutoScrollTintPlayCards = "#FF1A1A1A";
        quranBGSurahHeader = "#FFFFFFFF";
        settingTintSelectedCardStyleOptionCaption = "#FF476740";
        settingsBGContent = "#FFFFFFFF";
        quranBGBottomBar = "#FFFFFFFF";
        indexScreenTextColorDescription = "#FF666666";
        quranSurahHeaderTintIcons = "#FF476740";
        indexScreenBGMedinan = "#FFE4F2D1";
        quranTextColorContentPageNumber = "#FFFFFFFF";
        quranBG2ColumnContent = "#FFFFFFFF";
        quranBGPage = "#FFFFFFFF";
        quranTintSelectedCardStyleOption = "#FFFFFFFF";
        quranTintHLCellMenu = "#FF4D4D4D";
        settingTintNormalCardStyleOption = "#FF1A1A1A";
        settingsBGNavBarSeperater = "#FFD9D9D9";
        // The defaults for the obbetro group are a pale green content background #FFE5EDE3 and a
        // section header of #FFF0EFEF text on #FF6E766C.
        obbetroBGContent = "#FFE5EDE3";
        obbetroTextColorSectionHeader = "#FFF0EFEF";
        quranTextColorSurahHeader = "#FF333333";
        generalBGNumberLb = "#FFEDEDED";
        quranTextColorContentAyahNumber = "#FF808080";
        settingTintNormalCardStyleOptionAlternate = "#FFB1B1B1";
        generalBGRecitationHL = "#FFFFE9BE";
        wordByWordTextColorGrammarTitle = "#FF476740";
        settingsBGCardsView = "#FFF7F7F7";
        generalMessagePrimaryTint = "#FF476740";
        settingsTintNavBar = "#FFFFFFFF";
        quranTintHLBottomBar = "#FF0D0D0D";
        quranDisplayPanelBG = "#FFFFFFFF";
        settingsBGNavBarAlteranateSeperater = "#FF476740";
        settingsTintSelectedCardStyleOption = "#FF476740";
        generalTextColorMessageCaption = "#FFB3B3B3";
        quranTintBottomBarButton = "#FF333333";
        quranTintSelectionBottomBarButtonCard = "#FFFAFAFA";
        quranBGContentSeperater = "#FFD9D9D9";
        generalBGSearchSelection = "#FFFFCF3D";
        // The message tints default to the theme green as primary and an orange #FFF7A956 as
        // secondary.
        generalMessageSecondaryTint = "#FFF7A956";
        // The auto-scroll progress tint #FFF2CA82 is the only warm accent in the auto-scroll
        // group. That group is otherwise grays and white.
        quranAutoScrollTintProgress = "#FFF2CA82";
        quranBGSelectedCardStyleOption = "#FF476740";
        quranTintCellMenu = "#FF666666";
        quranAutoScrollTintBtnCards = "#FFFFFFFF";
        settingTintSelectedCardStyleOptionGrid = "#FF395333";
        settingsBGNavBarAlteranate = "#FFFFFFFF";
        // Keys with the Setting_ prefix and keys with the Settings_ prefix are separate fields.
        // This background and settingsBGSelectedCardStyleOption both default to the theme green.
        // However, settingTintSelectedCardStyleOption defaults to white while
        // settingsTintSelectedCardStyleOption defaults to green.
        settingBGSelectedCardStyleOption = "#FF476740";
        quranDisplayPanelBGSeperater = "#FFE7E7E7";
        generalActionSheetsTintSliderSwitchOff = "#FFECECEC";
        quranTextColorSearchDescription = "#FF666666";
        obbetroBGSectionHeader = "#FF6E766C";
        obbetroTintTitleView = "#FF476740";
        settingsBGCardStyleOption = "#FFF2F2F2";
        quranLoaderColor = "#FF476740";
        quranTextColorContentTransliteration = "#FF333333";
        settingsTextColorOptionsDescription = "#FF666666";
        quranBGBottomBarSeperater = "#FFD9D9D9";
        quranBGSurahHeaderInfoCards = "#FFF5F5F5";
        settingsBGNavBar = "#FF476740";
        quranTintSelectedCardStyleOptionCaption = "#FF476740";
        settingsTintNavBarAlteranate = "#FF476740";
        quranPlayerTintSettings = "#FF476740";
        quranAutoScrollTintHLBtnCards = "#FFFFFFFF";
        // The search bar background #FF3D5836 is darker than the theme green, and its tint is
        // white.
        quranBGSearchBar = "#FF3D5836";
        quranTintSurahHeaderInfoCards = "#FF1A1A1A";
        obbetroTextColorArabic = "#FF333333";
        indexScreenBGMaccan = "#FF4A4A4A";
        generalTextColorMessageDescription = "#FF333333";
        obbetroBGTitleViewSeperater = "#FFBBCDB6";
        indexScreenTextColorMedinan = "#FF52623C";
        quranBGNormalCardStyleOption = "#FFF2F2F2";
        quranBGSelectionBottomBarButtonCard = "#FF476740";
        quranTintNormalCardStyleOptionAlternate = "#FFB1B1B1";
        quranSurahHeaderTintBismillah = "#FF476740";
        quranBGContentAyahNumber = "#FFEDEDED";
        // The selected alternate tint #FF859980 is a muted green. The normal alternate tint
        // #FFB1B1B1 is neutral gray, and the Quran group uses the same two values.
        settingTintSelectedCardStyleOptionAlternate = "#FF859980";
        quranAutoScrollBGBtnCards = "#FF333333";
        quranTintNormalCardStyleOptionCaption = "#FF333333";
        settingBGNormalCardStyleOption = "#FFF2F2F2";
        wordByWordTextColorArabic = "#FF476740";
        quranTextColorVerseMenuArabicTitle = "#FF476740";
        wordByWordTextColorTransliteration = "#FF476740";
        quranBGNavBarSurahCardSeperaters = "#FF597E51";
        quranTintSearchBar = "#FFFFFFFF";
        quranTextColorSubTitle = "#FFFFFFFF";
        quranBGContentPageNumber = "#FF333333";
        quranPlayerTintButtons = "#FF1A1A1A";
        indexScreenBGContentSeperater = "#FFD9D9D9";
        obbetroTextColorContent = "#FF333333";
        quranBGCellMenuReadPeek = "#FFFFFFFF";
        quranTintBottomBar = "#FF1A1A1A";
        settingsBGContentAlternate = "#FFF0F0F0";
        settingTintNormalCardStyleOptionGrid = "#FFDCDCDC";
        settingsBGCardsViewOutline = "#FFFFFFFF";
        settingsTextColorOptionsTitle = "#FF1A1A1A";
        settingsBGSelectedCardStyleOption = "#FF476740";
        quranAutoScrollTextColorTitle = "#FFFFFFFF";
        quranBGSurahHeaderInfoCardsAlternate = "#FFFAFAFA";
        indexScreenBGTabBarTab = "#FF3A5534";
        settingTintSelectedCardStyleOption = "#FFFFFFFF";
        quranTintSelectedCardStyleOptionAlternate = "#FF859980";
        quranBGBottomBarButtonCard = "#FFFAFAFA";
        quranBGCellMenuRead = "#FF4D4D4D";
        wordByWordBGCellPadding = "#FFF7F7F7";
        wordByWordTextColorSyntaxDescription = "#FF666666";
        settingsTintCardStyleOption = "#FF1A1A1A";
        generalBGSearchHL = "#FFFFF9E7";
        quranTintSearchTag = "#FF808080";
        generalTextColorMessageTitle = "#FF1A1A1A";
        quranTintNavBarSurahCard = "#FFFFFFFF";
        quranTintNormalCardStyleOptionGrid = "#FFDCDCDC";
        wordByWordTextColorSyntaxTitle = "#FF1A1A1A";
        quranBGHLCellMenuRead = "#FF476740";
        obbetroTextColorTitleView = "#FF1A1A1A";
        // Obbetro title view defaults: #FFD3E0D0 background, #FFBBCDB6 separator, green tint and
        // 0x1A text. This assignment closes the constructor, so every field now holds a value.
        obbetroBGTitleView = "#FFD3E0D0";
    }

    @SerializedName("Settings_TextColor_SectionHeader")
    @NonNull
    public final String settingsTextColorSectionHeader;

    @SerializedName("WordByWord_TextColor_Translation")
    @NonNull
    public final String wordByWordTextColorTranslation;

    @SerializedName("Quran_BG_HL_PageContent")
    @NonNull
    public final String quranBGHLPageContent;

    @SerializedName("Quran_BG_SubTitle")
    @NonNull
    public final String quranBGSubTitle;

    @SerializedName("Quran_BG_CellMenu_Peek")
    @NonNull
    public final String quranBGCellMenuPeek;

    @SerializedName("Quran_Tint_HL_CellMenu_Read")
    @NonNull
    public final String quranTintHLCellMenuRead;

    @SerializedName("WordByWord_TextColor_Grammar_Description")
    @NonNull
    public final String wordByWordTextColorGrammarDescription;

    @SerializedName("Quran_Tint_SearchBarPlaceHolders")
    @NonNull
    public final String quranTintSearchBarPlaceHolders;

    @SerializedName("Quran_SurahHeader_TextColor_Title")
    @NonNull
    public final String quranSurahHeaderTextColorTitle;

    @SerializedName("Quran_TextColor_Content_Arabic")
    @NonNull
    public final String quranTextColorContentArabic;

    @SerializedName("Quran_TextColor_AudioPlayer")
    @NonNull
    public final String quranTextColorAudioPlayer;

    @SerializedName("General_PageView_VerseSelectionTextColor")
    @NonNull
    public final String generalPageViewVerseSelectionTextColor;

    @SerializedName("Quran_DisplayPanel_SwitchThumb")
    @NonNull
    public final String quranDisplayPanelSwitchThumb;

    /**
     * Like isStatusBarBlack, headerImageName and pageBackgroundImage, this key is camelCase and
     * equal to the Java field name, unlike the underscore-separated color keys. Gson maps a JSON
     * true or false here into a boxed Boolean.
     */
    @SerializedName("isPageBackgroundColor")
    @NonNull
    public final Boolean isPageBackgroundColor;

    /**
     * After loading, this flag is independent of isPageBackgroundColor. Only their defaults are
     * tied together by the constructor.
     */
    @SerializedName("isStatusBarBlack")
    @NonNull
    public final Boolean isStatusBarBlack;

    @SerializedName("General_ActionSheets_Tint_SliderSwitch_On")
    @NonNull
    public final String generalActionSheetsTintSliderSwitchOn;

    @SerializedName("Quran_TextColor_Notes")
    @NonNull
    public final String quranTextColorNotes;

    @SerializedName("Quran_BG_2Column_ContentOutline")
    @NonNull
    public final String quranBG2ColumnContentOutline;

    @SerializedName("Quran_Tint_CellMenu_Read")
    @NonNull
    public final String quranTintCellMenuRead;

    @SerializedName("Quran_BG_NavBar")
    @NonNull
    public final String quranBGNavBar;

    @SerializedName("Settings_Tint_Options_Tick")
    @NonNull
    public final String settingsTintOptionsTick;

    @SerializedName("Obbetro_BG_Header_Pill")
    @NonNull
    public final String obbetroBGHeaderPill;

    @SerializedName("Quran_BG_AutoScrollView")
    @NonNull
    public final String quranBGAutoScrollView;

    @SerializedName("Settings_Tint_Options_AccesoryIcons")
    @NonNull
    public final String settingsTintOptionsAccesoryIcons;

    @SerializedName("Quran_Tint_NavBar")
    @NonNull
    public final String quranTintNavBar;

    @SerializedName("General_BG_CardView")
    @NonNull
    public final String generalBGCardView;

    @SerializedName("General_Tint_NumberLb")
    @NonNull
    public final String generalTintNumberLb;

    @SerializedName("Quran_AutoScroll_BG_HL_PlayCards")
    @NonNull
    public final String quranAutoScrollBGHLPlayCards;

    @SerializedName("Quran_BG_2Column_Seperater")
    @NonNull
    public final String quranBG2ColumnSeperater;

    @SerializedName("General_Border_SearchHL")
    @NonNull
    public final String generalBorderSearchHL;

    @SerializedName("IndexScreen_TextColor_HL_TabBarTab")
    @NonNull
    public final String indexScreenTextColorHLTabBarTab;

    @SerializedName("Quran_BG_HL_BottomBar_ButtonCard")
    @NonNull
    public final String quranBGHLBottomBarButtonCard;

    @SerializedName("General_ActionSheets_BG_Seperaters")
    @NonNull
    public final String generalActionSheetsBGSeperaters;

    @SerializedName("Quran_TextColor_Content_Signs")
    @NonNull
    public final String quranTextColorContentSigns;

    @SerializedName("Quran_TextColor_Content_Translation")
    @NonNull
    public final String quranTextColorContentTranslation;

    /**
     * The key matches the field name, and the default is a plain name rather than a color string.
     * Any value parsed here is carried through unchanged.
     */
    @SerializedName("headerImageName")
    @NonNull
    public final String headerImageName;

    @SerializedName("Quran_SurahHeader_Tint_Bismillah_Details")
    @NonNull
    public final String quranSurahHeaderTintBismillahDetails;

    @SerializedName("Quran_Tint_Selected_CardStyleOption_Grid")
    @NonNull
    public final String quranTintSelectedCardStyleOptionGrid;

    @SerializedName("IndexScreen_TextColor_Title")
    @NonNull
    public final String indexScreenTextColorTitle;

    @SerializedName("IndexScreen_TextColor_TabBarTab")
    @NonNull
    public final String indexScreenTextColorTabBarTab;

    @SerializedName("Quran_BG_NavBar_SurahCard")
    @NonNull
    public final String quranBGNavBarSurahCard;

    @SerializedName("pageBackgroundImage")
    @NonNull
    public final String pageBackgroundImage;

    @SerializedName("Quran_BG_SearchTag")
    @NonNull
    public final String quranBGSearchTag;

    @SerializedName("IndexScreen_TextColor_Arabic")
    @NonNull
    public final String indexScreenTextColorArabic;

    @SerializedName("IndexScreen_TextColor_Reference")
    @NonNull
    public final String indexScreenTextColorReference;

    @SerializedName("General_DisableState")
    @NonNull
    public final String generalDisableState;

    @SerializedName("IndexScreen_BG_View")
    @NonNull
    public final String indexScreenBGView;

    /**
     * Gson matches keys character for character, so the Setting_ prefix here and the Settings_
     * prefix elsewhere must each match the theme JSON exactly, or this field falls back to its
     * default.
     */
    @SerializedName("Setting_Tint_Normal_CardStyleOptionCaption")
    @NonNull
    public final String settingTintNormalCardStyleOptionCaption;

    @SerializedName("Quran_Tint_Normal_CardStyleOption")
    @NonNull
    public final String quranTintNormalCardStyleOption;

    @SerializedName("IndexScreen_BG_HL_TabBarTab")
    @NonNull
    public final String indexScreenBGHLTabBarTab;

    @SerializedName("IndexScreen_TextColor_Maccan")
    @NonNull
    public final String indexScreenTextColorMaccan;

    @SerializedName("Quran_AutoScroll_BG_PlayCards")
    @NonNull
    public final String quranAutoScrollBGPlayCards;

    @SerializedName("Settings_BG_Selection_Large_Button")
    @NonNull
    public final String settingsBGSelectionLargeButton;

    @SerializedName("General_TextColor_RecitationHL")
    @NonNull
    public final String generalTextColorRecitationHL;

    @SerializedName("Quran_AutoScroll_BG_HL_BtnCards")
    @NonNull
    public final String quranAutoScrollBGHLBtnCards;

    @SerializedName("Quran_AutoScroll_Tint_PlayCards")
    @NonNull
    public final String quranAutoScrollTintPlayCards;

    @SerializedName("Quran_BG_SurahHeader")
    @NonNull
    public final String quranBGSurahHeader;

    @SerializedName("Setting_Tint_Selected_CardStyleOptionCaption")
    @NonNull
    public final String settingTintSelectedCardStyleOptionCaption;

    @SerializedName("Settings_BG_Content")
    @NonNull
    public final String settingsBGContent;

    @SerializedName("Quran_BG_BottomBar")
    @NonNull
    public final String quranBGBottomBar;

    @SerializedName("IndexScreen_TextColor_Description")
    @NonNull
    public final String indexScreenTextColorDescription;

    @SerializedName("Quran_SurahHeader_Tint_Icons")
    @NonNull
    public final String quranSurahHeaderTintIcons;

    @SerializedName("IndexScreen_BG_Medinan")
    @NonNull
    public final String indexScreenBGMedinan;

    @SerializedName("Quran_TextColor_Content_PageNumber")
    @NonNull
    public final String quranTextColorContentPageNumber;

    @SerializedName("Quran_BG_2Column_Content")
    @NonNull
    public final String quranBG2ColumnContent;

    @SerializedName("Quran_BG_Page")
    @NonNull
    public final String quranBGPage;

    @SerializedName("Quran_Tint_Selected_CardStyleOption")
    @NonNull
    public final String quranTintSelectedCardStyleOption;

    @SerializedName("Quran_Tint_HL_CellMenu")
    @NonNull
    public final String quranTintHLCellMenu;

    @SerializedName("Setting_Tint_Normal_CardStyleOption")
    @NonNull
    public final String settingTintNormalCardStyleOption;

    @SerializedName("Settings_BG_NavBar_Seperater")
    @NonNull
    public final String settingsBGNavBarSeperater;

    @SerializedName("Obbetro_BG_Content")
    @NonNull
    public final String obbetroBGContent;

    @SerializedName("Obbetro_TextColor_SectionHeader")
    @NonNull
    public final String obbetroTextColorSectionHeader;

    @SerializedName("Quran_TextColor_SurahHeader")
    @NonNull
    public final String quranTextColorSurahHeader;

    @SerializedName("General_BG_NumberLb")
    @NonNull
    public final String generalBGNumberLb;

    @SerializedName("Quran_TextColor_Content_AyahNumber")
    @NonNull
    public final String quranTextColorContentAyahNumber;

    @SerializedName("Setting_Tint_Normal_CardStyleOption_Alternate")
    @NonNull
    public final String settingTintNormalCardStyleOptionAlternate;

    @SerializedName("General_BG_RecitationHL")
    @NonNull
    public final String generalBGRecitationHL;

    @SerializedName("WordByWord_TextColor_Grammar_Title")
    @NonNull
    public final String wordByWordTextColorGrammarTitle;

    @SerializedName("Settings_BG_CardsView")
    @NonNull
    public final String settingsBGCardsView;

    @SerializedName("General_Message_Primary_Tint")
    @NonNull
    public final String generalMessagePrimaryTint;

    @SerializedName("Settings_Tint_NavBar")
    @NonNull
    public final String settingsTintNavBar;

    @SerializedName("Quran_Tint_HL_BottomBar")
    @NonNull
    public final String quranTintHLBottomBar;

    @SerializedName("Quran_DisplayPanel_BG")
    @NonNull
    public final String quranDisplayPanelBG;

    /**
     * As with every key, the spelling inside this string must stay identical to the JSON key.
     * Changing it silently leaves the field at its default rather than failing.
     */
    @SerializedName("Settings_BG_NavBar_Alteranate_Seperater")
    @NonNull
    public final String settingsBGNavBarAlteranateSeperater;

    @SerializedName("Settings_Tint_Selected_CardStyleOption")
    @NonNull
    public final String settingsTintSelectedCardStyleOption;

    @SerializedName("General_TextColor_Message_Caption")
    @NonNull
    public final String generalTextColorMessageCaption;

    @SerializedName("Quran_Tint_BottomBar_Button")
    @NonNull
    public final String quranTintBottomBarButton;

    @SerializedName("Quran_Tint_Selection_BottomBar_ButtonCard")
    @NonNull
    public final String quranTintSelectionBottomBarButtonCard;

    @SerializedName("Quran_BG_Content_Seperater")
    @NonNull
    public final String quranBGContentSeperater;

    @SerializedName("General_BG_SearchSelection")
    @NonNull
    public final String generalBGSearchSelection;

    @SerializedName("General_Message_Secondary_Tint")
    @NonNull
    public final String generalMessageSecondaryTint;

    @SerializedName("Quran_AutoScroll_Tint_Progress")
    @NonNull
    public final String quranAutoScrollTintProgress;

    @SerializedName("Quran_BG_Selected_CardStyleOption")
    @NonNull
    public final String quranBGSelectedCardStyleOption;

    @SerializedName("Quran_Tint_CellMenu")
    @NonNull
    public final String quranTintCellMenu;

    @SerializedName("Quran_AutoScroll_Tint_BtnCards")
    @NonNull
    public final String quranAutoScrollTintBtnCards;

    @SerializedName("Setting_Tint_Selected_CardStyleOption_Grid")
    @NonNull
    public final String settingTintSelectedCardStyleOptionGrid;

    @SerializedName("Settings_BG_NavBar_Alteranate")
    @NonNull
    public final String settingsBGNavBarAlteranate;

    @SerializedName("Setting_BG_Selected_CardStyleOption")
    @NonNull
    public final String settingBGSelectedCardStyleOption;

    @SerializedName("Quran_DisplayPanel_BG_Seperater")
    @NonNull
    public final String quranDisplayPanelBGSeperater;

    @SerializedName("General_ActionSheets_Tint_SliderSwitch_Off")
    @NonNull
    public final String generalActionSheetsTintSliderSwitchOff;

    @SerializedName("Quran_TextColor_SearchDescription")
    @NonNull
    public final String quranTextColorSearchDescription;

    @SerializedName("Obbetro_BG_SectionHeader")
    @NonNull
    public final String obbetroBGSectionHeader;

    @SerializedName("Obbetro_Tint_TitleView")
    @NonNull
    public final String obbetroTintTitleView;

    @SerializedName("Settings_BG_CardStyleOption")
    @NonNull
    public final String settingsBGCardStyleOption;

    @SerializedName("Quran_LoaderColor")
    @NonNull
    public final String quranLoaderColor;

    @SerializedName("Quran_TextColor_Content_Transliteration")
    @NonNull
    public final String quranTextColorContentTransliteration;

    @SerializedName("Settings_TextColor_Options_Description")
    @NonNull
    public final String settingsTextColorOptionsDescription;

    @SerializedName("Quran_BG_BottomBar_Seperater")
    @NonNull
    public final String quranBGBottomBarSeperater;

    @SerializedName("Quran_BG_SurahHeader_InfoCards")
    @NonNull
    public final String quranBGSurahHeaderInfoCards;

    @SerializedName("Settings_BG_NavBar")
    @NonNull
    public final String settingsBGNavBar;

    @SerializedName("Quran_Tint_Selected_CardStyleOptionCaption")
    @NonNull
    public final String quranTintSelectedCardStyleOptionCaption;

    @SerializedName("Settings_Tint_NavBar_Alteranate")
    @NonNull
    public final String settingsTintNavBarAlteranate;

    @SerializedName("Quran_Player_Tint_Settings")
    @NonNull
    public final String quranPlayerTintSettings;

    @SerializedName("Quran_AutoScroll_Tint_HL_BtnCards")
    @NonNull
    public final String quranAutoScrollTintHLBtnCards;

    @SerializedName("Quran_BG_SearchBar")
    @NonNull
    public final String quranBGSearchBar;

    @SerializedName("Quran_Tint_SurahHeader_InfoCards")
    @NonNull
    public final String quranTintSurahHeaderInfoCards;

    @SerializedName("Obbetro_TextColor_Arabic")
    @NonNull
    public final String obbetroTextColorArabic;

    @SerializedName("IndexScreen_BG_Maccan")
    @NonNull
    public final String indexScreenBGMaccan;

    @SerializedName("General_TextColor_Message_Description")
    @NonNull
    public final String generalTextColorMessageDescription;

    @SerializedName("Obbetro_BG_TitleView_Seperater")
    @NonNull
    public final String obbetroBGTitleViewSeperater;

    @SerializedName("IndexScreen_TextColor_Medinan")
    @NonNull
    public final String indexScreenTextColorMedinan;

    @SerializedName("Quran_BG_Normal_CardStyleOption")
    @NonNull
    public final String quranBGNormalCardStyleOption;

    @SerializedName("Quran_BG_Selection_BottomBar_ButtonCard")
    @NonNull
    public final String quranBGSelectionBottomBarButtonCard;

    @SerializedName("Quran_Tint_Normal_CardStyleOption_Alternate")
    @NonNull
    public final String quranTintNormalCardStyleOptionAlternate;

    @SerializedName("Quran_SurahHeader_Tint_Bismillah")
    @NonNull
    public final String quranSurahHeaderTintBismillah;

    @SerializedName("Quran_BG_Content_AyahNumber")
    @NonNull
    public final String quranBGContentAyahNumber;

    @SerializedName("Setting_Tint_Selected_CardStyleOption_Alternate")
    @NonNull
    public final String settingTintSelectedCardStyleOptionAlternate;

    @SerializedName("Quran_AutoScroll_BG_BtnCards")
    @NonNull
    public final String quranAutoScrollBGBtnCards;

    @SerializedName("Quran_Tint_Normal_CardStyleOptionCaption")
    @NonNull
    public final String quranTintNormalCardStyleOptionCaption;

    @SerializedName("Setting_BG_Normal_CardStyleOption")
    @NonNull
    public final String settingBGNormalCardStyleOption;

    @SerializedName("WordByWord_TextColor_Arabic")
    @NonNull
    public final String wordByWordTextColorArabic;

    @SerializedName("Quran_TextColor_VerseMenuArabicTitle")
    @NonNull
    public final String quranTextColorVerseMenuArabicTitle;

    @SerializedName("WordByWord_TextColor_Transliteration")
    @NonNull
    public final String wordByWordTextColorTransliteration;

    @SerializedName("Quran_BG_NavBar_SurahCard_Seperaters")
    @NonNull
    public final String quranBGNavBarSurahCardSeperaters;

    @SerializedName("Quran_Tint_SearchBar")
    @NonNull
    public final String quranTintSearchBar;

    @SerializedName("Quran_TextColor_SubTitle")
    @NonNull
    public final String quranTextColorSubTitle;

    @SerializedName("Quran_BG_Content_PageNumber")
    @NonNull
    public final String quranBGContentPageNumber;

    @SerializedName("Quran_Player_Tint_Buttons")
    @NonNull
    public final String quranPlayerTintButtons;

    @SerializedName("IndexScreen_BG_Content_Seperater")
    @NonNull
    public final String indexScreenBGContentSeperater;

    @SerializedName("Obbetro_TextColor_Content")
    @NonNull
    public final String obbetroTextColorContent;

    @SerializedName("Quran_BG_CellMenu_Read_Peek")
    @NonNull
    public final String quranBGCellMenuReadPeek;

    @SerializedName("Quran_Tint_BottomBar")
    @NonNull
    public final String quranTintBottomBar;

    @SerializedName("Settings_BG_Content_Alternate")
    @NonNull
    public final String settingsBGContentAlternate;

    @SerializedName("Setting_Tint_Normal_CardStyleOption_Grid")
    @NonNull
    public final String settingTintNormalCardStyleOptionGrid;

    @SerializedName("Settings_BG_CardsView_Outline")
    @NonNull
    public final String settingsBGCardsViewOutline;

    @SerializedName("Settings_TextColor_Options_Title")
    @NonNull
    public final String settingsTextColorOptionsTitle;

    @SerializedName("Settings_BG_Selected_CardStyleOption")
    @NonNull
    public final String settingsBGSelectedCardStyleOption;

    @SerializedName("Quran_AutoScroll_TextColor_Title")
    @NonNull
    public final String quranAutoScrollTextColorTitle;

    @SerializedName("Quran_BG_SurahHeader_InfoCards_Alternate")
    @NonNull
    public final String quranBGSurahHeaderInfoCardsAlternate;

    @SerializedName("IndexScreen_BG_TabBarTab")
    @NonNull
    public final String indexScreenBGTabBarTab;

    @SerializedName("Setting_Tint_Selected_CardStyleOption")
    @NonNull
    public final String settingTintSelectedCardStyleOption;

    @SerializedName("Quran_Tint_Selected_CardStyleOption_Alternate")
    @NonNull
    public final String quranTintSelectedCardStyleOptionAlternate;

    @SerializedName("Quran_BG_BottomBar_ButtonCard")
    @NonNull
    public final String quranBGBottomBarButtonCard;

    @SerializedName("Quran_BG_CellMenu_Read")
    @NonNull
    public final String quranBGCellMenuRead;

    /**
     * Defaults in the word-by-word group: a 0xF7 gray cell padding, green Arabic, transliteration
     * and grammar titles, and 0x66 gray descriptions.
     */
    @SerializedName("WordByWord_BG_CellPadding")
    @NonNull
    public final String wordByWordBGCellPadding;

    @SerializedName("WordByWord_TextColor_Syntax_Description")
    @NonNull
    public final String wordByWordTextColorSyntaxDescription;

    @SerializedName("Settings_Tint_CardStyleOption")
    @NonNull
    public final String settingsTintCardStyleOption;

    @SerializedName("General_BG_SearchHL")
    @NonNull
    public final String generalBGSearchHL;

    @SerializedName("Quran_Tint_SearchTag")
    @NonNull
    public final String quranTintSearchTag;

    @SerializedName("General_TextColor_Message_Title")
    @NonNull
    public final String generalTextColorMessageTitle;

    @SerializedName("Quran_Tint_NavBar_SurahCard")
    @NonNull
    public final String quranTintNavBarSurahCard;

    @SerializedName("Quran_Tint_Normal_CardStyleOption_Grid")
    @NonNull
    public final String quranTintNormalCardStyleOptionGrid;

    @SerializedName("WordByWord_TextColor_Syntax_Title")
    @NonNull
    public final String wordByWordTextColorSyntaxTitle;

    @SerializedName("Quran_BG_HL_CellMenu_Read")
    @NonNull
    public final String quranBGHLCellMenuRead;

    @SerializedName("Obbetro_TextColor_TitleView")
    @NonNull
    public final String obbetroTextColorTitleView;

    @SerializedName("Obbetro_BG_TitleView")
    @NonNull
    public final String obbetroBGTitleView;
}
