/*
 * Gathers a group ID from param 1 and the user IDs and names carried in numbered per-ssid props.
 */
package com.bellelin.basdk.cmd.response;

import java.util.ArrayList;
import java.util.List;

public class BAResponseNTE_GROUP_EUA extends BAResponseBaseNte
{

	public static final String SSID = "ssid";
	private String groupID;
	private List<String> userIDs;
	private List<String> userNames;

	public BAResponseNTE_GROUP_EUA(BAResponse res)
	{
		super(res);
	}

	@Override
	protected void transResponse(BAResponse res)
	{
		super.transResponse(res);
		this.groupID = res.getParam(1);
		userIDs = new ArrayList<String>();
		userNames = new ArrayList<String>();
		String ssids = res.getProp(SSID); 
		// Only the count of comma-separated entries matters: "a,b" leads to the props
		// ssid1_userinfos and ssid2_userinfos, whatever a and b are.
		String[] ssidArr = ssids.split(",");
		for ( int i = 0; i < ssidArr.length; i++ ) {
			  String key = SSID+(i+1)+"_userinfos";
			  String users = res.getProp(key);
			  // Users are "|"-separated id;name pairs: "u1;Ann|u2" adds u1 and u2 to userIDs but
			  // only Ann to userNames, so the lists can differ in length and positions need not
			  // line up.
			  String[] userArr = users.split("\\|");
			  for ( String user : userArr) {
				  String[] userInfo = user.split(";");
				  userIDs.add(userInfo[0]);
				  if (userInfo.length > 1 ) {
					  userNames.add(userInfo[1]);
				  } 
				} 
		  }
	}

	public String getGroupID()
	{
		return groupID;
	}

	public List<String> getUserIDs()
	{
		return userIDs;
	}
	
	public List<String> getUserNames()
	{
		return userNames;
	}
	
}
