package app.event;

/**
 * Event carrying one int count, fixed by the constructor.
 */
public class CountHolder {
    private int count;

    public CountHolder(int count){
        this.count=count;
    }

    public int getCount() {
        return count;
    }
}
