package app.event;

/**
 * Pairs an int red-point flag with an avatar url. Unlike most holders here, both fields have setters.
 */
public class CodedLabel {
    private int redPoint;
    private String avatarUrl;

    public CodedLabel(int redPoint, String avatarUrl) {
        this.redPoint = redPoint;
        this.avatarUrl = avatarUrl;
    }

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
