package app.event;

/**
 * Event carrying one int index, fixed by the constructor.
 */
public class IndexHolder {

    private int index;

    public IndexHolder(int index){
        this.index=index;
    }

    public int getIndex() {
        return index;
    }

}
