package sdrw.cich.hxdwchy.entity;

/**
 * Tells the lists to reload: 1 the recordings, 3 the handwriting notes.
 */
public class RefshEvent {
    /**
     * Receivers compare this number, so a new list needs a value not already used.
     */
    private final int type;

    public RefshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
