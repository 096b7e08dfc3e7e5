package app.event;

/**
 * Event carrying one selected flag, fixed by the constructor.
 */
public class SelectedState {

    private boolean selected;

    public SelectedState(boolean state){
        this.selected=state;
    }
    public boolean getSelected() {
        return selected;
    }
}
