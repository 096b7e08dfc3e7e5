package app.event;

/**
 * Pairs an int code with a label. Unlike most holders here, both fields have setters.
 */
public class CodedLabel {
    private int code;
    private String label;

    public CodedLabel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
