package app.event;

/**
 * Event carrying one expanded flag, fixed by the constructor.
 */
public class ExpandedState {

    private boolean expanded;
    public ExpandedState(boolean state){
        this.expanded=state;
    }

    public boolean getExpanded() {
        return expanded;
    }
}
