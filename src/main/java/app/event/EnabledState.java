package app.event;

/**
 * Event carrying one enabled flag, fixed by the constructor.
 */
public class EnabledState {

    private boolean enabled;

    public EnabledState(boolean state){
        this.enabled=state;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
