/*
 * Loads and opens red packets for RedPacketActivity through one RedPacketRepository model. Both
 * requests receive the reply as an untyped Object, rebuild a JSONObject from its toString() text
 * and read fields from its data object before calling the activity. A JSONException from any
 * missing key becomes a showMessage call instead. The link load also parses the ranks array into
 * RedPacket beans with Gson.
 */
package app.presenter;

import app.api.RedPacketRepository;
import app.contract.RedPacketContract;
import app.base.model.BaseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallerex.feimooc.base.BasePresenter;
import com.jallerex.feimooc.base.DataView;
import com.jallerex.feimooc.bean.RedPacket;
import com.jallerex.feimooc.home.ui.RedPacketActivity;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketPresenter extends BasePresenter
        implements RedPacketContract.Presenter {

    @Override
    public BaseModel createModel() {
        return newModel();
    }

    public RedPacketRepository newModel() {
        return new RedPacketRepository();
    }

    @Override
    public void requestRedPacketLink(String randomNum, String userRedPacketRecordId) {

        ((RedPacketRepository) getModel()).loadRedPacketLink(randomNum, userRedPacketRecordId, new DataView<Object>() {
            @Override
            public void showData(Object data) {
                try {
                    // Relies on data.toString() producing JSON object text, such as a String or a
                    // JSONObject, whose data key holds ranks and packetWay.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    Gson gson = new Gson();
                    JSONObject data1 = jsonObject.getJSONObject("data");
                    JSONArray ranks = data1.getJSONArray("ranks");
                    String packetWay = data1.getString("packetWay");
                    // The anonymous TypeToken keeps the List<RedPacket> element type that erasure
                    // would otherwise lose, so Gson builds RedPacket objects.
                    List<RedPacket> redPackets = gson.fromJson
                            (ranks.toString(), new TypeToken<List<RedPacket>>() {
                            }.getType());
                    ((RedPacketActivity) getView()).showRedPackets(redPackets, packetWay);
                } catch (JSONException e) {
                    // A missing key stops here, and the activity is shown the parse message.
                    e.printStackTrace();
                    ((RedPacketActivity) getView()).showMessage(e.getMessage());
                }
            }

            @Override
            public void showError(int code, String error) {
                ((RedPacketActivity) getView()).showMessage(error);
            }
        });
    }

    /**
     * randomNum goes to openRedPacket unchanged; the result is read from data.redPacket and
     * data.user.
     */
    @Override
    public void requestOpenRedPacket(String randomNum) {

        ((RedPacketRepository) getModel()).openRedPacket(randomNum, new DataView<Object>() {
            @Override
            public void showData(Object data) {
                String money;
                String expiredDay;
                String nickname;
                String headPic;
                try {
                    JSONObject dataObject = new JSONObject(data.toString()).getJSONObject("data");

                    // Each getJSONObject call looks its object up again; all four keys must exist,
                    // or the catch shows the parse message.
                    money = dataObject.getJSONObject("redPacket").getString("money");
                    expiredDay = dataObject.getJSONObject("redPacket").getString("expiredDay");
                    nickname = dataObject.getJSONObject("user").getString("nickname");
                    headPic = dataObject.getJSONObject("user").getString("mediumAvatar");
                    ((RedPacketActivity) getView()).showRedPacketResult(money, nickname, headPic, expiredDay);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((RedPacketActivity) getView()).showMessage(e.getMessage());
                }
            }

            // A network failure keeps its code and goes to showError, while a parse failure above
            // uses showMessage.
            @Override
            public void showError(int code, String error) {
                ((RedPacketActivity) getView()).showError(code, error);
            }
        });
    }
}
