/*
 * Holds one invitable social contact: icon, network id, screen name and an invite flag.
 */
package com.lordarel.bean;

public class InviteFriendsBean
{
	/**
	 * Backs getFaceIcon and setFaceIcon despite its shorter name.
	 */
	private String facIcon;
	private String snsId;
	private String screenName;
	private boolean invite;

	public String getFaceIcon()
	{
		return facIcon;
	}

	public String getScreenName()
	{
		return screenName;
	}

	public String getSnsId()
	{
		return snsId;
	}

	public boolean isInvite()
	{
		return invite;
	}

	public void setFaceIcon(String faceIcon)
	{
		this.facIcon = faceIcon;
	}

	public void setInvite(boolean invite)
	{
		this.invite = invite;
	}

	public void setScreenName(String screenName)
	{
		this.screenName = screenName;
	}

	public void setSnsId(String snsId)
	{
		this.snsId = snsId;
	}
}
