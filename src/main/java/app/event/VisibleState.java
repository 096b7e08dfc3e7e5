package app.event;

/**
 * Event carrying one paid flag, fixed by the constructor.
 */
public class VisibleState {

    private boolean paid;

    public VisibleState(boolean state){
        this.paid=state;
    }

    public boolean getPaid() {
        return paid;
    }
}
