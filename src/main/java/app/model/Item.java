/*
 * Holds one entry's url, texts, cover, position and duration behind plain accessors, with its
 * identity taken from the integer key alone. Because equals and hashCode use only key, list
 * searches and hash-based collections treat two Items with the same key as the same entry.
 */
package app.model;

public class Item {

    /**
     * This is the only field that equals and hashCode read, so changing it while the Item sits in
     * a HashSet or as a HashMap key leaves it under the old hash and out of reach.
     */
    private int key;
    private String url;
    private String subtitle;
    private String description;
    private String length;
    private String coverUrl;
    private int position;
    private int duration;
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain Item, even with the same key.
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;
        // Items with the same key are equal even when their urls or positions differ, which is what
        // lets ListNavigator's indexOf find them.
        return key == item.key;
    }

    /**
     * Returning key itself keeps equal Items hashing alike: two Items with key 7 both hash to 7.
     */
    @Override
    public int hashCode() {
        return key;
    }
}
