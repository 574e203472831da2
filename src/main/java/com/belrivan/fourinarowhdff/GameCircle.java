/*
 * Static hooks for leaderboard, score and achievement calls; the public methods have empty bodies
 * and IsGameCircleActive returns false, so calling any of them changes nothing. getAchievement
 * turns an achievement number into its string id.
 */
package com.belrivan.fourinarowhdff;

public class GameCircle
{
	private static String leaderboardId 		= "Leaderboard";
	private static String userData 				= "user data";

	public static void InitGameCircle()
	{
    }

	public static void releaseAGSClient() 
	{
    }
	
	public static boolean IsGameCircleActive()
	{
		return false;
	}
	
	public static void ShowLeaderboard()
	{
	}
	
	public static void SendScore(long score)
	{	
	}
	
	public static void ShowAchievements()
	{
	}
	
	public static void UpdateAchievement(int ach,float percent)
	{
	}
			
	/**
	 * Numbers 0–3, 4–7 and 8–11 cover easy, medium and hard, each ordered champion, hero, veteran,
	 * untouchable, so 6 gives the medium veteran id; 12 is the one expert id. Any other number
	 * matches no case and returns achValue unchanged.
	 */
	private static String getAchievement(int achNumber)
	{
		String achValue = "";
		switch(achNumber)
		{
				case 0: achValue = "4InARowChampionEasyLevel"; break;
				case 1: achValue = "4InARowHeroEasyLevel"; break;
				case 2: achValue = "4InARowVeteranEasyLevel"; break;
				case 3: achValue = "4InARowUntouchableEasyLevel"; break;
				case 4: achValue = "4InARowChampionMediumLevel"; break;
				case 5: achValue = "4InARowHeroMediumLevel"; break;
				case 6: achValue = "4InARowVeteranMediumLevel"; break;
				case 7: achValue = "4InARowUntouchableMediumLevel"; break;
				case 8: achValue = "4InARowChampionHardLevel"; break;
				case 9: achValue = "4InARowHeroHardLevel"; break;		
                case 10: achValue = "4InARowVeteranHardLevel"; break;
                case 11: achValue = "4InARowUntouchableHardLevel"; break;		
				case 12: achValue = "4InARowSuperUntouchable-ExpertLevel"; break;		
		}	
		return achValue;
	}
	
}
