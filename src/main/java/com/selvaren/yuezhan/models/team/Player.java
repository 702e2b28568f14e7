/*
 * Holds one player's profile and counts as plain fields with a getter and setter for each, and no
 * logic of its own. Because it is Serializable, a whole instance, positions list included, can be
 * written with Java serialization. Counts such as game_count and goal are kept as strings, while
 * user_id is an int that reads 0 until it is set.
 */
package com.selvaren.yuezhan.models.team;

import java.io.Serializable;
import java.util.ArrayList;

public class Player implements Serializable{
	String assistant;
	String avatar;
	String game_count;
	String goal;
	boolean is_admin;
	boolean is_owner;
	boolean is_virtual;
	String nickname;
	String number;//球衣号
	String player_id;
	String player_title;
	String position;//位置
	/**
	 * Kept alongside the single position string, and neither setter touches the other, so the two
	 * can disagree.
	 */
	ArrayList<String> positions;
	int user_id;
	/**
	 * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
	 * this player.
	 */
	public ArrayList<String> getPositions() {
		return positions;
	}
	public void setPositions(ArrayList<String> positions) {
		this.positions = positions;
	}
	/**
	 * Boolean reads are named after the field, so callers use is_owner() rather than a getX or isX
	 * form.
	 */
	public boolean is_owner() {
		return is_owner;
	}
	public void setIs_owner(boolean is_owner) {
		this.is_owner = is_owner;
	}
	public String getAssistant() {
		return assistant;
	}
	public void setAssistant(String assistant) {
		this.assistant = assistant;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public String getGame_count() {
		return game_count;
	}
	public void setGame_count(String game_count) {
		this.game_count = game_count;
	}
	public String getGoal() {
		return goal;
	}
	public void setGoal(String goal) {
		this.goal = goal;
	}
	public boolean is_admin() {
		return is_admin;
	}
	public void setIs_admin(boolean is_admin) {
		this.is_admin = is_admin;
	}
	public boolean is_virtual() {
		return is_virtual;
	}
	public void setIs_virtual(boolean is_virtual) {
		this.is_virtual = is_virtual;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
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

}
