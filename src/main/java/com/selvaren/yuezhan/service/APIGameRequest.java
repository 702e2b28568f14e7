package com.selvaren.yuezhan.service;

import android.content.Context;

import com.selvaren.yuezhan.Constants;
import com.selvaren.yuezhan.utils.Pref;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrappers for game endpoints: the game list, one game, cancelling, the score, comments, and the
 * per-team statistics (appearances, goals, assists, player ratings). Every call uses USER_AUTH. A
 * JSONException while building a payload is only printed, and the request still goes out with the
 * keys already added.
 */
public class APIGameRequest {

    // 比赛列表: teamId > 0 gives that team's games, otherwise the games of the current city
    public static void games(Context mContext, int teamId, int pageIndex,
                             ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            if (teamId > 0) {
                payload.put("team_id", teamId);
            } else {
                payload.put("city_id", Pref.getInt("city.cityId", mContext));
            }
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "games", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 比赛详情
    public static void gameDetail(Context mContext, int gameId, int messageId,
                                  ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            // message_id is sent only when positive: opening the game from a message marks it read.
            if (messageId > 0) {
                payload.put("message_id", messageId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId, ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 取消比赛
    public static void cancel(Context mContext, int gameId, ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/cancel", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 录入比分 (teamId: the side the user records for)
    public static void gameSetScore(Context mContext, int gameId, int teamId, int homeScore, int awayScore,
                                    ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("team_id", teamId);
            payload.put("home_score", homeScore);
            payload.put("away_score", awayScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/score", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 比赛评论列表
    public static void gameCommentList(Context mContext, int gameId, int pageIndex,
                                       ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("page_size", Constants.App.DEFAULT_PAGE_SIZE);
            payload.put("page_index", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/comments", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 评论比赛
    public static void comment(Context mContext, int gameId, String content, int replyToCommentId,
                               ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("content", content);
            // A replyToCommentId of zero or less means a top-level comment, and the key is omitted.
            if (replyToCommentId > 0) {
                payload.put("reply_to_comment_id", replyToCommentId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/comment", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 删除比赛评论
    public static void deleteComment(Context mContext, int gameId, int commentId,
                                     ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/comment/" + commentId, ICHttpManager.HttpMethod.HTTP_METHOD_DELETE,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 出场名单
    public static void gamePresentationList(Context mContext, int gameId,
                                            ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/presentations", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    /**
     * Records appearances by shirt number: numbers is a JSONArray of the numbers that played, sent
     * as "numbers". The overload below sends them by player id.
     */
    public static void gameAddPresentation(Context mContext, int gameId, int teamId, JSONArray numbers,
                                           ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("team_id", teamId);
            payload.put("numbers", numbers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/presentation", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    /**
     * Records appearances by player: appearances maps each player id (as text) to true or false,
     * sent as "appearances" to the same path as the overload above.
     */
    public static void gameAddPresentation(Context mContext, int gameId, int teamId, JSONObject appearances,
                                           ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("team_id", teamId);
            payload.put("appearances", appearances);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/presentation", ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }

    // 进球助攻列表
    public static void gameGoalAssistList(Context mContext, int gameId,
                                          ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/goal_assists", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 录入进球: goals maps player ids (as text) to goal counts, as the caller builds it
    public static void gameAddGoal(Context mContext, int gameId, int teamId, JSONObject goals,
                                   ICHttpManager.HttpServiceRequestCallBack callback) {
        statistics(mContext, "game/" + gameId + "/goal", teamId, "goals", goals, callback);
    }

    // 录入助攻: assists maps player ids (as text) to assist counts, as the caller builds it
    public static void gameAddAssist(Context mContext, int gameId, int teamId, JSONObject assists,
                                     ICHttpManager.HttpServiceRequestCallBack callback) {
        statistics(mContext, "game/" + gameId + "/assist", teamId, "assists", assists, callback);
    }

    // 球员评分列表
    public static void gamePlayerScoreList(Context mContext, int gameId,
                                           ICHttpManager.HttpServiceRequestCallBack callback) {
        ICHttpManager.getInstance(mContext)
                .request(mContext, "game/" + gameId + "/player_scores", ICHttpManager.HttpMethod.HTTP_METHOD_GET,
                        ICHttpManager.AUTH.USER_AUTH, null, callback);
    }

    // 球员评分: scores maps player ids (as text) to the rating given
    public static void gameAddPlayerScore(Context mContext, int gameId, int teamId, JSONObject scores,
                                          ICHttpManager.HttpServiceRequestCallBack callback) {
        statistics(mContext, "game/" + gameId + "/player_score", teamId, "scores", scores, callback);
    }

    // {team_id, key: values} POSTed to relPath
    private static void statistics(Context mContext, String relPath, int teamId, String key, JSONObject values,
                                   ICHttpManager.HttpServiceRequestCallBack callback) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("team_id", teamId);
            payload.put(key, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ICHttpManager.getInstance(mContext)
                .request(mContext, relPath, ICHttpManager.HttpMethod.HTTP_METHOD_POST,
                        ICHttpManager.AUTH.USER_AUTH, payload, callback);
    }
}
