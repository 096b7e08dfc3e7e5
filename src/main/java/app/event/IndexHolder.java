package app.event;

/**
 * Event carrying one int news count, fixed by the constructor.
 */
public class IndexHolder {

    private int newsCount;

    public IndexHolder(int newsCount){
        this.newsCount=newsCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

}
