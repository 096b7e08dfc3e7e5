/*
 * Holds one String, fixed by the constructor and read through getText.
 */
package app.event;

public class TextHolder {

    private String text;
    public TextHolder(String s){
        this.text=s;
    }

    public String getText() {
        return text;
    }
}
