package app.event;

/**
 * Boolean flag holder that, unlike the other state classes, can be changed after construction
 * through setChecked.
 */
public class CheckedState{

    private boolean checked;

    public CheckedState(boolean state){
        this.checked=state;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
