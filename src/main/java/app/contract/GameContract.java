package app.contract;

import com.jallerex.feimooc.bean.GameBean;
import com.jallerex.feimooc.bean.GameTag;
import com.jallerex.feimooc.base.DataView;
import app.base.model.BaseModel;

import java.util.List;

/**
 * Groups the roles for game tags and paged game lists.
 */
public interface GameContract {
    interface GameRequester{
        void requestGameTags();
        /**
         * Paging values are Strings here, unlike the int paging in CourseContract.
         */
        void requestGames(String tagId,String type,String pageNo,String pageSize,String tagName);
    }

    interface GameCallback{
        void onGamesLoaded(List<GameBean> data);
        void onGameTags(GameTag games);
        void onGameError(int code,String message);

        void onGameWarning(int code, String s);
    }

    interface GameModel extends BaseModel {
        void loadGameTags(DataView<GameTag> dataView);
        /**
         * The first parameter, gameId, takes the position of the requester's tagId.
         */
        void loadGames(String gameId, String type, String pageNo, String pageSize, String tagName, DataView<List<GameBean>> dataView);
    }
}
