package app.event;

/**
 * Event carrying one int tab index, fixed by the constructor.
 */
public class CountHolder {
    private int tabIndex;

    public CountHolder(int tabIndex){
        this.tabIndex=tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
