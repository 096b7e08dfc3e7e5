package app.event;

/**
 * Event carrying one joined flag, fixed by the constructor.
 */
public class EnabledState {

    private boolean joined;

    public EnabledState(boolean state){
        this.joined=state;
    }

    public boolean getJoined() {
        return joined;
    }
}
