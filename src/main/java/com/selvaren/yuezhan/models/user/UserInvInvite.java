/*
 * Describes one invitation: the inviting team, the court, the game and invitation ids, a numeric
 * type and a status with a text description, and creation and open times kept as strings. It is a
 * plain Serializable holder with no logic, so serializing it needs Team and Court to be
 * serializable as well.
 */
package com.selvaren.yuezhan.models.user;

import com.selvaren.yuezhan.models.Court;
import com.selvaren.yuezhan.models.home.Team;

import java.io.Serializable;

public class UserInvInvite implements Serializable{
	
	Team inviter_team;
	Court court;
	String created_time;
	int game_id;
	int invitation_id;
	int invitation_type;
	String open_time;
	/**
	 * status is a bare int whose readable form travels separately in status_desc, and nothing here
	 * keeps the two in step.
	 */
	int status;
	String status_desc;
	public Court getCourt() {
		return court;
	}
	public void setCourt(Court court) {
		this.court = court;
	}
	public Team getInviter_team() {
		return inviter_team;
	}
	public void setInviter_team(Team inviter_team) {
		this.inviter_team = inviter_team;
	}
	public int getInvitation_type() {
		return invitation_type;
	}
	public void setInvitation_type(int invitation_type) {
		this.invitation_type = invitation_type;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getInvitation_id() {
		return invitation_id;
	}
	public void setInvitation_id(int invitation_id) {
		this.invitation_id = invitation_id;
	}
	public int getGame_id() {
		return game_id;
	}
	public void setGame_id(int game_id) {
		this.game_id = game_id;
	}
	public String getStatus_desc() {
		return status_desc;
	}
	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}
	public String getCreated_time() {
		return created_time;
	}
	public void setCreated_time(String created_time) {
		this.created_time = created_time;
	}
	public String getOpen_time() {
		return open_time;
	}
	public void setOpen_time(String open_time) {
		this.open_time = open_time;
	}
	
	
}
