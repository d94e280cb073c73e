package app.ui.binding;

/**
 * The views of several sheets and bars, held under the names their screens read: the directions
 * sheet (close, steps list, address, distance, name twice), the greeting card backgrounds sheet
 * (close, categories and backgrounds lists, two separators) and the search bar of the elvolio
 * screen (cancel, clear icon, search field, search layout, tabs, toolbar). Six views fill the
 * same slots in the last two. inflate builds the baby names' picker sheet (characters and
 * gender: title, number picker, close and done).
 */
public final class DirectionStepsBinding implements SearchBar {
    public final Object root;
    public final Object close;
    public final Object rvSteps;
    public final Object tvAddress;
    public final Object tvDistance;
    public final Object tvName;
    public final Object tvName1;
    public final Object rvCategories;
    public final Object rvData;
    public final Object separator1;
    public final Object separator2;
    public final Object cancel;
    public final Object clearIcon;
    public final Object etSearch;
    public final Object layoutSearch;
    public final Object searchTabs;
    public final Object toolbarView;
    /** The search field, as the Quran search's click listener reads it. */
    public final Object editText;

    public DirectionStepsBinding(Object root, Object close, Object rvSteps, Object tvAddress, Object tvDistance, Object tvName, Object tvName1) {
        this.root = root;
        this.close = close;
        this.rvSteps = rvSteps;
        this.tvAddress = tvAddress;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.rvCategories = null;
        this.rvData = null;
        this.separator1 = null;
        this.separator2 = null;
        this.cancel = root;
        this.clearIcon = close;
        this.etSearch = null;
        this.layoutSearch = null;
        this.searchTabs = null;
        this.toolbarView = null;
        this.editText = null;
    }

    public DirectionStepsBinding(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.root = first;
        this.close = second;
        this.rvSteps = null;
        this.tvAddress = null;
        this.tvDistance = null;
        this.tvName = null;
        this.tvName1 = null;
        this.rvCategories = third;
        this.rvData = fourth;
        this.separator1 = fifth;
        this.separator2 = sixth;
        this.cancel = first;
        this.clearIcon = second;
        this.etSearch = third;
        this.layoutSearch = fourth;
        this.searchTabs = fifth;
        this.toolbarView = sixth;
        this.editText = third;
    }

    // The baby names' picker sheets (characters, gender), under both sheets' names.
    public Object tvTitle, numberPicker, ivClose, ivDone, titleText, picker, closeButton, doneButton;
    /** The characters sheet's picker, as its done button's listener (AnimationEndListener) reads it. */
    public android.widget.NumberPicker charactersPicker;

    public static DirectionStepsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        android.view.View root = inflater.inflate(com.selsavel.android.muslimandquranpro.R.layout.sheet_characters_picker, parent, false);
        DirectionStepsBinding binding = new DirectionStepsBinding(root, null, null, null, null, null, null);
        binding.tvTitle = root.findViewById(com.selsavel.android.muslimandquranpro.R.id.title);
        binding.numberPicker = root.findViewById(com.selsavel.android.muslimandquranpro.R.id.number_picker);
        binding.ivClose = root.findViewById(com.selsavel.android.muslimandquranpro.R.id.close);
        binding.ivDone = root.findViewById(com.selsavel.android.muslimandquranpro.R.id.done);
        binding.titleText = binding.tvTitle;
        binding.picker = binding.numberPicker;
        binding.charactersPicker = (android.widget.NumberPicker) binding.numberPicker;
        binding.closeButton = binding.ivClose;
        binding.doneButton = binding.ivDone;
        return binding;
    }

    // The Quran search's top bar.
    @Override
    public Object getSearchInput() { return etSearch; }

    @Override
    public Object getSearchIcon() { return clearIcon; }
}
