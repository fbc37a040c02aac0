/*
 * Event object whose kind is one of three fixed flag strings. It is created only through the
 * static factories, since both constructors are private, and receivers test the kind with the is
 * methods.
 */
package sdrw.cich.hxdwchy.entity;

public class MessageEvent {
    private static final String flagRefreshMain2 = "refreshMain2";
    private static final String flagSoundRecordTurn = "soundRecordTurn";
    private static final String flagRefreshUser = "refreshUser";

    public static MessageEvent refreshMain2Event(boolean hasPermissions) {
        return new MessageEvent(flagRefreshMain2, hasPermissions);
    }

    public static MessageEvent soundRecordTurnEvent() {
        return new MessageEvent(flagSoundRecordTurn);
    }

    /**
     * Set only by refreshMain2Event; the other two kinds leave it false.
     */
    private boolean hasPermissions;

    private final String flag;

    private MessageEvent(String flag) {
        this.flag = flag;
    }
    public static MessageEvent refreshUserEvent() {
        return new MessageEvent(flagRefreshUser);
    }

    private MessageEvent(String flag, boolean hasPermissions) {
        this.flag = flag;
        this.hasPermissions = hasPermissions;
    }

    public boolean isHasPermissions() {
        return hasPermissions;
    }

    public boolean isRefreshMain2() {
        // flag is always one of the three constants, so equals never meets null here.
        return flag.equals(flagRefreshMain2);
    }

    public boolean isSoundRecordTurn() {
        return flag.equals(flagSoundRecordTurn);
    }

    public boolean isRefreshUser() {
        return flag.equals(flagRefreshUser);
    }
}
