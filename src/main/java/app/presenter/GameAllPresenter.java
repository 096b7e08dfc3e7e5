/*
 * Serves GameAllActivity with a filtered game list and the tag set used to build the filters, both
 * loaded from a GameApi created in createModel. Each request method hands the model an anonymous
 * DataView whose callbacks cast getView() to GameAllActivity. Games and tags have separate success
 * and failure callbacks, so one load can fail while the other still succeeds.
 */
package app.presenter;

import app.api.GameApi;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.home.ui.GameAllActivity;
import app.contract.GameContract;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Presenter for game requests.
 */
public class GameAllPresenter extends BasePresenter implements GameContract.GameRequester {
    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public GameApi newModel() {
        return new GameApi();
    }

    /**
     * All five filters travel as Strings, limit included, and reach loadGames unchanged; no
     * parsing or validation happens here.
     */
    @Override
    public void requestGames(String limit, String ageType, String scenesId, String directionId, String origin) {
        ((GameApi) getModel()).loadGames(limit, ageType, scenesId, directionId, origin, new DataView<List<GameBean>>() {
            @Override
            public void showData(List<GameBean> response) {
                ((GameAllActivity) getView()).onGamesLoaded(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((GameAllActivity) getView()).onGameError(code, msg);
            }
        });
    }

    /**
     * A failed tag load goes to onGameTagsError, while a failed game list goes to onGameError.
     */
    @Override
    public void requestGameTags() {
        ((GameApi) getModel()).loadGameTags(new DataView<GameTag>() {
            // The tags arrive as one GameTag object rather than a list and go straight to
            // onGameTags.
            @Override
            public void showData(GameTag response) {
                ((GameAllActivity) getView()).onGameTags(response);
            }

            @Override
            public void showError(int code, String msg) {
                ((GameAllActivity) getView()).onGameTagsError(code, msg);
            }
        });
    }
}
