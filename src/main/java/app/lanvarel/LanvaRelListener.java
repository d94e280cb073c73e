package app.lanvarel;

public interface LanvaRelListener {
    float offsetFor(int position, int size);
    void setListener(x0.d_2 listener);
    int indexOf(int position, int index);
    int fractionAt(float alpha, int offset);
    int resolveAnimation(int position, float offset, boolean menuOpen);
}
