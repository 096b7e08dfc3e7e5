package app.model;

/**
 * List entry whose identity is its key alone; the other fields never affect equality.
 */
public class Item {

    private int key;
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;
    private String author;
    private int count;
    private int status;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Item item = (Item) o;
        // Items with the same key are equal even when their titles or counts differ, which is what
        // lets ListNavigator's indexOf find them.
        return key == item.key;
    }

    @Override
    public int hashCode() {
        // Returns the key itself, which stays consistent with equals: equal keys give equal
        // hashes.
        return key;
    }
}
