/*
 * Builds a JSON object of a QQ user's profile from an access token. The token is first resolved to
 * an OpenID, which the Qzone profile query then uses for nickname and gender, and the Weibo
 * profile query uses for location, introduction, verify info, tags and latest tweet text. Each
 * failed step is printed and skipped, so the result holds only the fields of queries that
 * succeeded.
 */
package so.xunta.user.info;

import com.qq.connect.QQConnectException;
import com.qq.connect.api.OpenID;
import com.qq.connect.api.qzone.UserInfo;
import com.qq.connect.javabeans.qzone.UserInfoBean;
import com.qq.connect.javabeans.weibo.Tag;
import com.qq.connect.utils.json.JSONException;
import com.qq.connect.utils.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class tencentUserInfo {
	 /**
	  * Prints every field that get may have filled, in the order the queries add them.
	  */
	 public static void main(String[] args) throws JSONException {  
	        JSONObject jsonObj = get("YOUR_ACCESS_TOKEN");  
	        System.out.println(jsonObj.get("nickname"));  
	        System.out.println(jsonObj.get("gender"));  
	        System.out.println(jsonObj.get("location"));  
	        System.out.println(jsonObj.get("description"));  
	        System.out.println(jsonObj.get("verified_reason"));  
	        System.out.println(jsonObj.get("tags")); 
	        System.out.println(jsonObj.get("content")); 
	    }  
    
	public static JSONObject get(String accessToken) {  
        JSONObject jsonObj = new JSONObject();  
        String openID;  
        try {  
            // 获取用户OpenID  
            OpenID openIDObj = new OpenID(accessToken);  
            // Both profile queries need this OpenID; if resolving it throws, the outer catch skips
            // them and an empty object is returned.
            openID = openIDObj.getUserOpenID();  
            try {  
                UserInfo qzoneUserInfo = new UserInfo(accessToken, openID);  
                UserInfoBean qzoneUserInfoBean = qzoneUserInfo.getUserInfo();  
                  
                // Only a ret of 0 adds fields; any other value leaves nickname and gender out
                // without an error.
                if (qzoneUserInfoBean.getRet() == 0) {  
                    jsonObj.put("nickname", qzoneUserInfoBean.getNickname());  
                    jsonObj.put("gender", qzoneUserInfoBean.getGender());   
                }  
            } catch (QQConnectException e) {  
                e.printStackTrace();  
            } catch (JSONException e) {  
                e.printStackTrace();  
            }  
              
            // This query has its own try, so a Qzone failure above does not stop the Weibo fields
            // from being added.
            try {  
                com.qq.connect.api.weibo.UserInfo weiboUserInfo = new com.qq.connect.api.weibo.UserInfo(accessToken, openID);  
                com.qq.connect.javabeans.weibo.UserInfoBean weiboUserInfoBean = weiboUserInfo.getUserInfo();  
                  
                if (weiboUserInfoBean.getRet() == 0) {  
                    jsonObj.put("location", weiboUserInfoBean.getLocation());   
                    jsonObj.put("description", weiboUserInfoBean.getIntroduction());          
                    jsonObj.put("verified_reason", weiboUserInfoBean.getVerifyInfo());   
                    jsonObj.put("tags", getTag(weiboUserInfoBean.getTags()));           
                    jsonObj.put("content", weiboUserInfoBean.getTweetInfo().getText()); 
                      
                }  
            } catch (QQConnectException e) {  
                e.printStackTrace();  
            } catch (JSONException e) {  
                e.printStackTrace();  
            }  
        } catch (QQConnectException e1) {  
            e1.printStackTrace();  
        }   
        return jsonObj;  
    }  
	
	/**
	 * Joins tag names with no separator: for example, tags "music" and "travel" give
	 * "musictravel", and an empty list gives "". Every element must be a Tag or the cast throws.
	 */
	public  static String getTag(ArrayList<?> tags) {  
        String tagNames = "";  
        Iterator<?> it = tags.iterator();  
        while (it.hasNext()) {  
            Tag tag = (Tag) it.next();  
            tagNames += tag.getName();  
        }  
        return tagNames;  
    } 
       
    
}
