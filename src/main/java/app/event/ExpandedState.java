package app.event;

/**
 * Event carrying one logged-in flag, fixed by the constructor.
 */
public class ExpandedState {

    private boolean loggedIn;
    public ExpandedState(boolean state){
        this.loggedIn=state;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }
}
