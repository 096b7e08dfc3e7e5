package app.event;

/**
 * Event carrying one purchased flag, fixed by the constructor.
 */
public class SelectedState {

    private boolean purchased;

    public SelectedState(boolean state){
        this.purchased=state;
    }
    public boolean getPurchased() {
        return purchased;
    }
}
