package app.event;

/**
 * Boolean flag holder that, unlike the other state classes, can be changed after construction
 * through setFollowed.
 */
public class CheckedState{

    private boolean followed;

    public CheckedState(boolean state){
        this.followed=state;
    }

    public boolean getFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
