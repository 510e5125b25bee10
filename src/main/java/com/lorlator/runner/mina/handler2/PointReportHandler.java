/*
 * Supplies the MINA keep-alive messages for a runner's location reporting. Incoming JSON strings
 * are classed as heartbeat requests or responses by their msgType. Each outgoing heartbeat is
 * built from stored login and profile data plus the location shared in MsgService. getRequest
 * reads the ticket first: with no ticket it broadcasts a no-login intent and returns null; with no
 * usable location it returns a type-2 message holding only the ticket; otherwise it returns a
 * type-33 message carrying a Point. getResponse returns null, so this factory supplies no reply to
 * an incoming request.
 */
package com.lorlator.runner.mina.handler2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorlator.runner.applib.bean.UserBean;
import com.lorlator.runner.bean.Point;
import com.lorlator.runner.mina.MsgService;
import com.lorlator.runner.mina.MsgBuilder;
import com.lorlator.runner.mina.msg.Msg;
import com.lorlator.runner.prefs.PrefsHelper;
import com.lorlator.runner.utils.BroadcastUtil;
import com.lorlator.runner.utils.Logger;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

/**
 * @Description: 跑手上报点
 */
public class PointReportHandler implements KeepAliveMessageFactory {
    private Context context;

    public PointReportHandler(Context context) {
        this.context = context;
    }

    /**
     * A message is a keep-alive request only when the string parses as a Msg whose msgType is 2.
     * Non-strings, empty strings and parse failures all yield false.
     */
    @Override
    public boolean isRequest(IoSession session, Object o) {
        boolean val = false;
        if (o instanceof String && !TextUtils.isEmpty((String) o)) {
            String msgStr = (String) o;
            if (!TextUtils.isEmpty(msgStr)) {
                Msg msg = null;
                try {
                    // A parse exception is printed and swallowed, leaving msg null, so malformed
                    // text is simply treated as not a heartbeat.
                    msg = JSON.parseObject(msgStr, Msg.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msg != null && msg.getMsgType() == 2) {
                    val = true;
                }
            }
        }
        return val;
    }

    /**
     * Same test as isRequest, but it matches msgType 3.
     */
    @Override
    public boolean isResponse(IoSession session, Object o) {
        boolean val = false;
        if (o instanceof String && !TextUtils.isEmpty((String) o)) {
            String msgStr = (String) o;
            if (!TextUtils.isEmpty(msgStr)) {
                Msg msg = null;
                try {
                    msg = JSON.parseObject(msgStr, Msg.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msg != null && msg.getMsgType() == 3) {
                    val = true;
                }
            }
        }
        return val;
    }

    @Override
    public Object getResponse(IoSession session, Object o) {
        return null;
    }

    /**
     * Returns the JSON heartbeat text, or null when there is no ticket or no stored user.
     */
    @Override
    public Object getRequest(IoSession session) {
        Object msgResult = null;
        String ticket = PrefsHelper.getInstance(context).getString("ticket_key", "");
        if (TextUtils.isEmpty(ticket)) {
            Logger.logError("no login.");
            Intent noLoginIntent = new Intent("com.lorlator.runner.noLogin");
            BroadcastUtil.sendBroadcast(context, noLoginIntent);
            return msgResult;
        } else {
            // An error code of 0 marks a successful fix. A missing or failed location sends the
            // bare type-2 message instead of coordinates, which the inline note calls going to
            // re-locate.
            if (MsgService.lastLocation == null || MsgService.lastLocation.getErrorCode() != 0) {//定位有问题,去定位
                Msg reLocationMsg = MsgBuilder.buildMsg(2, ticket, null);
                msgResult = JSON.toJSONString(reLocationMsg);
                return msgResult;
            } else {
                UserBean loadUser = loadUser();
                // The online flag defaults to true when it was never stored.
                boolean isOnline = PrefsHelper.getInstance(context).getBoolean("user_online_status", true);
                // If user_info is empty or parses to null, msgResult stays null and no heartbeat
                // is built.
                if (loadUser != null) {
                    Point point = new Point();
                    point.setLon(MsgService.lastLocation.getLongitude());
                    point.setLat(MsgService.lastLocation.getLatitude());
                    point.setMemberId(loadUser.getMemberId());
                    point.setMb(loadUser.getMobile());
                    point.setNa(loadUser.getName());
                    point.setLv(loadUser.getRunnerLevel());
                    point.setOnline(isOnline);
                    point.setChannel(2);
                    Msg msg = MsgBuilder.buildMsg(33, ticket, point);
                    msgResult = JSON.toJSONString(msg);
                }
            }
        }
        return msgResult;
    }


    /**
     * Rebuilds the user from the JSON in user_info. Its memberId and ticket are then overwritten
     * with the values under their own preference keys, or empty strings if those are absent.
     */
    private UserBean loadUser() {
        UserBean userBean = null;
        String userInfoJson = PrefsHelper.getInstance(context).getString("user_info", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            // The anonymous TypeReference gives fastjson the target type for parsing.
            userBean = JSON.parseObject(userInfoJson, new TypeReference<UserBean>() {
            }.getType());
        }
        if (userBean != null) {
            String memberId = PrefsHelper.getInstance(context).getString("member_id_key", "");
            String ticket = PrefsHelper.getInstance(context).getString("ticket_key", "");
            userBean.setMemberId(memberId);
            userBean.setTicket(ticket);
        }
        return userBean;
    }
}
