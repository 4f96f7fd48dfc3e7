/*
 * Static helpers that split path text on one separator and take the last segment or everything
 * before the last "/".
 */
package com.raldavia.scp.common.eic.excelimport.top;

/** 
 * @ClassName ContentUtils 
 * @Description Top数据解析工具类
 * 
 */
public class ContentUtils {
    /**
     * 获取分割后的最后一位
     * @param fullPath
     * @return
     */
    public static String getEndPath(String fullPath){
        String[] temp = ContentUtils.getSplitPath(fullPath, "/");
        // "A/B/C" gives "C".
        return temp[temp.length-1];
    }
    
    public static String[] getSplitPath(String nameFullPath,String regex){
        // The separator is escaped, so "/" or ";" is matched literally.
        return nameFullPath.split("\\"+regex);
    }
    
    public static String getExcludeEndPath(String fullPath){
        int index = fullPath.lastIndexOf("/");
        // "A/B/C" gives "A/B"; text without "/" makes substring throw.
        return fullPath.substring(0, index);
    }
    
}
