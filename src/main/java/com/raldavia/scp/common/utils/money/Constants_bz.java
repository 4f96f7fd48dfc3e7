/*
 * Holds one shared lookup from integer codes to Chinese currency display names, filled once by a
 * static initializer when the class loads. Because it is a LinkedHashMap, iteration returns
 * entries in insertion order, starting with the code 156 entry. That order matters to anything
 * that lists these options for display.
 */
package com.raldavia.scp.common.utils.money;

import java.util.LinkedHashMap;
import java.util.Map;

public class Constants_bz {
	 /**
	  * Only the reference is final; the map itself can still be changed by any caller, and every
	  * user sees the change. Calling get with a code not listed returns null.
	  */
	 public final static Map<Integer,String> mapRegisteredFundsType = new LinkedHashMap<Integer,String>();
	    /**
	     * Runs once during class initialization, before any access through mapRegisteredFundsType,
	     * so readers see the full table. Each key is distinct, so each put adds an entry; a
	     * repeated key would replace the earlier name but keep its first position.
	     */
	    static
	    {
	    	mapRegisteredFundsType.put(156,"人民币");   	
	    	mapRegisteredFundsType.put(840,"美元");
	    	mapRegisteredFundsType.put(410,"韩元");
	    	mapRegisteredFundsType.put(344,"港币");
	    	mapRegisteredFundsType.put(978,"欧元");	
	    	// The space before the comma in these two-digit keys only aligns the source; the keys
	    	// are plain int literals.
	    	mapRegisteredFundsType.put(30 ,"澳大利亚元");	                
	    	mapRegisteredFundsType.put(46 ,"比利时法郎");	                
	    	mapRegisteredFundsType.put(124,"加拿大元");	                  
	    	mapRegisteredFundsType.put(756,"瑞士法郎");	                  
	    	mapRegisteredFundsType.put(276,"德国马克");	                  
	    	mapRegisteredFundsType.put(208,"丹麦克朗");	                  
	    	mapRegisteredFundsType.put(10 ,"阿尔及利亚第纳尔");	                
	    	mapRegisteredFundsType.put(818,"埃及镑");	                  
	    	mapRegisteredFundsType.put(724,"西班牙比赛塔");	                
	    	mapRegisteredFundsType.put(246,"芬兰马克");	                  
	    	mapRegisteredFundsType.put(144,"斯里兰卡卢比");	                
	    	mapRegisteredFundsType.put(364,"伊朗里亚尔");	                  
	    	mapRegisteredFundsType.put(414,"科威特第纳尔");	                
	    	mapRegisteredFundsType.put(446,"澳门元");	                  
	    	mapRegisteredFundsType.put(458,"马来西亚林吉特");	              
	    	mapRegisteredFundsType.put(528,"荷兰盾");	                  
	    	mapRegisteredFundsType.put(578,"挪威克朗");	                  
	    	mapRegisteredFundsType.put(554,"新西兰元");	                  
	    	mapRegisteredFundsType.put(608,"菲律宾比索");	                 
	    	mapRegisteredFundsType.put(586,"巴基斯坦卢比");	               
	    	mapRegisteredFundsType.put(810,"俄国卢布");	                  
	    	mapRegisteredFundsType.put(752,"瑞典克朗");	                  
	    	mapRegisteredFundsType.put(702,"新加坡元");	                  
	    	mapRegisteredFundsType.put(764,"泰国铢");	                   
	    	mapRegisteredFundsType.put(901,"台币");	                    
	    	mapRegisteredFundsType.put(250,"法国法郎");	                  
	    	mapRegisteredFundsType.put(32 ,"奥地利");	                  
	    	mapRegisteredFundsType.put(40 ,"孟加拉塔卡");	                
	    	mapRegisteredFundsType.put(826,"英镑");	                    
	    	mapRegisteredFundsType.put(372,"爱尔兰镑");	                  
	    	mapRegisteredFundsType.put(380,"意大利元");	      
	    	// As the last insertion, this entry comes out last when the map is iterated.
	    	mapRegisteredFundsType.put(360,"印尼卢比");	
	    }
}
