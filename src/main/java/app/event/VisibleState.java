package app.event;

/**
 * Event carrying one visible flag, fixed by the constructor.
 */
public class VisibleState {

    private boolean visible;

    public VisibleState(boolean state){
        this.visible=state;
    }

    public boolean getVisible() {
        return visible;
    }
}
