/*
 * Wraps the team endpoints, covering player profiles and roles, game history and lists, team
 * statuses, finances, invite codes and membership requests, as static methods that each join a
 * path from the ids given, optionally fill a JSONObject, and pass everything to ICHttpManager with
 * USER_AUTH. Calls share no state and return void, so results reach the caller only through the
 * callback passed in. Several paths are reused with different HTTP methods, so the verb alone
 * picks the action, as with the admin path under a player or the invite_code path. A JSONException
 * while filling a payload is printed and does not stop the request.
 */
package com.selvaren.yuezhan.service;

import android.content.Context;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.models.invitation.InvitationData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APITeamRequest {

    public static void editPlayerInfo(Context mContext, int teamId, int userId, String number, JSONArray positions, ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();

        try {
            // number is sent as the caller's string and positions as the caller's JSONArray nested
            // under one key, so the array's element format is whatever the caller built; the whole
            // update goes out as PUT on the player path.
            payload.put("number", number);
            payload.put("positions", positions);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/player/" + userId, ICHttpManager.HttpMethod.HTTP_METHOD_PUT,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    public static void fetchUserInfo(Context mContext, int teamId, int userId, ICHttpManager.HttpServiceRequestCallBack callback) {
        // Issues the same GET on team/{teamId}/player/{userId} as getTeamPlayer below; the two
        // differ only in parameter names.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/player/" + userId, ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    public static void addHistoryGame(Context mContext, InvitationData historyGame, ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();

        try {
            // All five fields and the team id used in the path come from the one InvitationData
            // object; a null historyGame throws NullPointerException here, which the JSONException
            // catch does not handle.
            payload.put("home_score", historyGame.getHome_score());
            payload.put("away_score", historyGame.getAway_score());
            payload.put("is_home", historyGame.is_home());
            payload.put("open_time", historyGame.getOpen_time());
            payload.put("opposite_team_name", historyGame.getOpposite_team_name());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The target team is taken from historyGame.getTeam_id(), not from a separate argument, so
        // the object must already carry the right team.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + historyGame.getTeam_id() + "/game/history",
                        ICHttpManager.HttpMethod.HTTP_METHOD_POST, ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 取得动态
    public static void teamStatus(Context mContext, int teamId, int pageIndex, ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // This builds the same request as APIStatusRequest.getStatusList: the same team
            // statuses path, the default page size and the caller's page index.
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/statuses", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 获取game列表
    public static void games(Context mContext, int teamId, int pageIndex, ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // Games are paged with the shared default page size; pageIndex is passed through
            // unchecked, so its numbering base is whatever the server uses.
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/games", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 创建球队
    public static void createTeam(Context mContext, JSONObject info, ICHttpManager.HttpServiceRequestCallBack callBack) {
        // The caller's JSONObject is sent unchanged as the body; this method adds and checks no
        // fields.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, info, callBack);
    }

    // 获取城市内球队列表
    public static void getTeams(Context mContext, int cityId, int page, ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();

        try {
            // cityId comes from the argument here, whereas APIStatusRequest.cityStatuses reads the
            // city from preferences.
            payload.put("city_id", cityId);
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "teams", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    // 获取球队信息
    public static void getTeamInfo(Context mContext, int teamId, ICHttpManager.HttpServiceRequestCallBack callBack) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId, ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 球队成员列表
    public static void getTeamPlayers(Context mContext, int teamId,
                                      ICHttpManager.HttpServiceRequestCallBack callBack) {
        // The full player list is requested with no paging fields and no payload.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/players", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 获取球队成员
    public static void getTeamPlayer(Context mContext, int teamId, int palyer_id,
                                     ICHttpManager.HttpServiceRequestCallBack callBack) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/player/" + palyer_id, ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 申请/邀请加入球队
    public static void joinTeam(Context mContext, int teamId, String invite_code, String reason,
                                ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();

        try {
            // Each field is added only when non-null, so a call may send reason, invite_code,
            // both, or an empty body; an empty string is still sent, unlike joinReply, which drops
            // an empty reason.
            if (reason != null) {
                payload.put("reason", reason);
            }
            if (invite_code != null) {
                payload.put("invite_code", invite_code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/join", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);

    }

    // 获取球队财务列表
    public static void getTeamMoneyList(Context mContext, int teamId, ICHttpManager.HttpServiceRequestCallBack callBack) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/finance", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 添加财务记录
    public static void addFinance(Context mContext, int teamId, JSONObject info, ICHttpManager.HttpServiceRequestCallBack callBack) {
        // Like createTeam, the finance record is the caller's JSONObject sent unchanged; only the
        // team id is added, in the path.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/finance", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, info, callBack);
    }

    // 获取用户账单
    public static void getPlayerMoneyInfo(Context mContext, int page, int teamId, int playerId,
                                          ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();
        try {
            // Player finance pages are fixed at ten rows here rather than the shared default page
            // size.
            payload.put("page_size", 10);
            payload.put("page_index", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/player/" + playerId + "/finance",
                        ICHttpManager.HttpMethod.HTTP_METHOD_GET, ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    // 创建虚拟球员Id
    public static void createPlayerID(Context mContext, int teamId, String nickname, String balance,
                                      ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();

        try {
            // balance is sent as the caller's string, with no parsing or range check in this
            // method.
            payload.put("nickname", nickname);
            payload.put("balance", balance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/virtual_player", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    /**
     * 获取球队QR 二维码，显示二维码，用来邀请成员加入球队
     */
    public static void getQrcode(Context mContext, int teamId, ICHttpManager.HttpServiceRequestCallBack callBack) {

        // The QR code is fetched by a plain GET with no payload; only the team id in the path
        // varies.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/qrcode", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    /**
     * 获取球队邀请码 invite_code
     */
    public static void getInviteQrcode(Context mContext, int teamId, ICHttpManager.HttpServiceRequestCallBack callBack) {
        // This reads the invite_code path with GET; changeInviteCode below sends PUT to the same
        // path.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/invite_code", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 修改球队信息 POST
    public static void updateTeam(Context mContext, JSONObject payload, ICHttpManager.HttpServiceRequestCallBack callBack) {
        // The path carries no team id, and the payload is passed on exactly as the caller built
        // it.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/update", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    // 答复加入申请 POST /team/:team_id/join_reply
    public static void joinReply(Context mContext, int team_id, int agree, Integer message_id, String reason,
                                 ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();

        try {
            // agree is sent as the raw int; this method gives no meaning to particular values.
            payload.put("agree", agree);
            if (message_id != null) {
                payload.put("message_id", message_id);
            }
            // The null check must come before equals so a null reason is skipped rather than
            // throwing; both null and empty reasons leave the key out, while a null message_id
            // likewise omits message_id.
            if (reason != null && !reason.equals("")) {
                payload.put("reason", reason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + team_id + "/join_reply", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    // 发送球队通知
    public static void sendNotice(Context mContext, String teamId, String notice,
                                  ICHttpManager.HttpServiceRequestCallBack callBack) {
        JSONObject payload = new JSONObject();

        try {
            // teamId arrives here as a String and is joined into the path unchanged, with no
            // numeric check, unlike the int ids of the other methods.
            payload.put("notice", notice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/notice", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callBack);
    }

    // 升级为管理员 POST /team/:team_id/player/:user_id/admin
    public static void setAdmin(Context mContext, int teamId, int playerId,
                                ICHttpManager.HttpServiceRequestCallBack callBack) {
        // Shares its path with unsetAdmin below; only POST here versus DELETE there tells the
        // server which action is meant, and neither sends a body.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/player/" + playerId + "/admin",
                        ICHttpManager.HttpMethod.HTTP_METHOD_POST, ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 取消管理员 DELETE /team/:team_id/player/:user_id/admin
    public static void unsetAdmin(Context mContext, int teamId, int playerId,
                                  ICHttpManager.HttpServiceRequestCallBack callBack) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/player/" + playerId + "/admin",
                        ICHttpManager.HttpMethod.HTTP_METHOD_DELETE, ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 管理虚拟球员 删除虚拟球员
    public static void deleteVirtualPlayer(Context mContext, int teamId, int financeId,
                                           ICHttpManager.HttpServiceRequestCallBack callBack) {
        // The id placed in the path is the financeId argument under team/{teamId}/finance/, so no
        // player id is sent by this call.
        ICHttpManager.getInstance(mContext)
                .request(mContext, "team/" + teamId + "/finance/" + financeId,
                        ICHttpManager.HttpMethod.HTTP_METHOD_DELETE, ICHttpManager.AUTH.USER_AUTH, null, callBack);
    }

    // 修改邀请码
    public static void changeInviteCode(Context context, int teamId, ICHttpManager.HttpServiceRequestCallBack callback) {
        // PUT with no body, so the request carries nothing but the team id in the path.
        ICHttpManager.getInstance(context)
                .request(context, "team/" + teamId + "/invite_code",
                        ICHttpManager.HttpMethod.HTTP_METHOD_PUT, ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    public static void fetchLeaderBoard(Context context, int teamId, ICHttpManager.HttpServiceRequestCallBack callback) {
        // The leaderboard is fetched by a GET with no payload and no paging fields.
        ICHttpManager.getInstance(context)
                .request(context, "team/" + teamId + "/leaderboard",
                        ICHttpManager.HttpMethod.HTTP_METHOD_GET, ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

}
