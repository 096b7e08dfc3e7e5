/*
 * Declares game loading. A requester asks for tags or a filtered game list, a model loads each
 * through a DataView, and a callback receives the games, the tags, or an int code and message on a
 * separate error path for each.
 */
package app.contract;

import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

public interface GameContract {
    interface GameRequester{
        void requestGameTags();
        /**
         * All five filters, limit included, are passed as Strings.
         */
        void requestGames(String limit,String ageType,String scenesId,String directionId,String origin);
    }

    interface GameCallback{
        void onGamesLoaded(List<GameBean> data);
        void onGameTags(GameTag games);
        void onGameError(int code,String message);

        void onGameTagsError(int code, String s);
    }

    interface GameModel extends BaseModel {
        void loadGameTags(DataView<GameTag> dataView);
        /**
         * The first parameter, limit, takes the position of the requester's limit.
         */
        void loadGames(String limit, String ageType, String scenesId, String directionId, String origin, DataView<List<GameBean>> dataView);
    }
}
