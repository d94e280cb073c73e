package app.spans;

/** What holds a text to show; TypedHolder gives the one its first slot holds. */
public interface AmountDisplay {
    Object getText();
}
