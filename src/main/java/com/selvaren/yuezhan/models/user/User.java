/*
 * Holds a user's profile together with team membership and playing statistics as plain fields with
 * getters and setters, and no logic. Because it is Serializable, an instance can be written with
 * Java serialization, but that succeeds only if each Team in teams is serializable too; otherwise
 * NotSerializableException is thrown. Counts are mixed: appearance_count and assist_count are
 * ints, while game_count, goal_count, assistant_count and invitation_count are strings.
 */
package com.selvaren.yuezhan.models.user;

import com.selvaren.yuezhan.models.home.Team;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 用户模型
 */
public class User implements Serializable{
	
	String nickname;
	
	String created_time;
	
	String last_status_pic;
	
	String game_count;
	
	/**
	 * A list of positions kept next to the single position string below; the setters keep no link
	 * between them.
	 */
	ArrayList<String> positions;
	
	/**
	 * Stored and returned as the same list object, so changes made through getTeams show up in
	 * this user.
	 */
	ArrayList<Team> teams;
	
	String position;
	
	int user_id;

	/**
	 * The count is an int that reads 0 until set, while the rate beside it is free text, so no
	 * arithmetic joins the two here.
	 */
	int appearance_count;
	String appearance_rate;// 出场率 

	int assist_count;

	boolean is_admin;

	boolean is_owner;

	boolean is_virtual;

	String number;//球衣号

	String player_id;

	String player_title;
	
	   

	/**
	 * A float that reads 0.0 until set, which cannot be told apart from a real score of zero.
	 */
	float avg_player_score;
	String avatar;
	
	   

	/**
	 * Held as strings, so a caller must parse a numeric total itself; null means the value was
	 * never set.
	 */
	String assistant_count;
	String goal_count;

	String invitation_count;

	public int getAppearance_count() {
		return appearance_count;
	}

	public void setAppearance_count(int appearance_count) {
		this.appearance_count = appearance_count;
	}

	public String getAppearance_rate() {
		return appearance_rate;
	}

	public void setAppearance_rate(String appearance_rate) {
		this.appearance_rate = appearance_rate;
	}

	public int getAssist_count() {
		return assist_count;
	}

	public void setAssist_count(int assist_count) {
		this.assist_count = assist_count;
	}

	/**
	 * Boolean reads use the field name itself, as in is_admin(), and pair with setIs_admin.
	 */
	public boolean is_admin() {
		return is_admin;
	}

	public void setIs_admin(boolean is_admin) {
		this.is_admin = is_admin;
	}

	public boolean is_owner() {
		return is_owner;
	}

	public void setIs_owner(boolean is_owner) {
		this.is_owner = is_owner;
	}

	public boolean is_virtual() {
		return is_virtual;
	}

	public void setIs_virtual(boolean is_virtual) {
		this.is_virtual = is_virtual;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPlayer_id() {
		return player_id;
	}

	public void setPlayer_id(String player_id) {
		this.player_id = player_id;
	}

	public String getPlayer_title() {
		return player_title;
	}

	public void setPlayer_title(String player_title) {
		this.player_title = player_title;
	}

	public ArrayList<String> getPositions() {
		return positions;
	}

	public void setPositions(ArrayList<String> positions) {
		this.positions = positions;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public ArrayList<Team> getTeams() {
		return teams;
	}

	public void setTeams(ArrayList<Team> teams) {
		this.teams = teams;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCreated_time() {
		return created_time;
	}

	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}

	public String getLast_status_pic() {
		return last_status_pic;
	}

	public void setLast_status_pic(String last_status_pic) {
		this.last_status_pic = last_status_pic;
	}

	public String getGame_count() {
		return game_count;
	}

	public void setGame_count(String game_count) {
		this.game_count = game_count;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getInvitation_count() {
		return invitation_count;
	}

	public void setInvitation_count(String invitation_count) {
		this.invitation_count = invitation_count;
	}

	public String getGoal_count() {
		return goal_count;
	}

	public void setGoal_count(String goal_count) {
		this.goal_count = goal_count;
	}

	public String getAssistant_count() {
		return assistant_count;
	}

	public void setAssistant_count(String assistant_count) {
		this.assistant_count = assistant_count;
	}

	public float getAvg_player_score() {
		return avg_player_score;
	}

	public void setAvg_player_score(float avg_player_score) {
		this.avg_player_score = avg_player_score;
	}
	
}
