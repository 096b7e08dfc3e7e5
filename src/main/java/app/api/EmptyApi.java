/*
 * Implements the text model with a submitText that sends nothing and never calls the view.
 */
package app.api;

import com.jallerex.feimooc.base.DataView;
import app.contract.TextContract;

public class EmptyApi implements TextContract.TextModel{

    @Override
    public void submitText(String packageId, String lessonId, DataView<String> dataView) {
        // No request is made.
    }
}
