/*
 * Maps SDK endpoint URLs to their HTTP methods and starts a threaded request for a given URL,
 * returning the running task to the caller.
 */
package com.evvorix.api;

import com.evvorix.http.ApiRequestListener;
import com.evvorix.http.ApiRequestTask;
import com.evvorix.http.HttpRequestThread;

import java.util.HashMap;
import java.util.Map;

public class ApiRouter {
    /**
     * Raw map keyed by the full URL string; every entry below has the value "post", and all ten
     * URLs also appear among WebApi's constants.
     */
    public static Map urlHttpTypes = new HashMap();
    static {
        urlHttpTypes.put("https://api.gamesdk.example/Api/Common/SdkInit", "post");//初始化
        urlHttpTypes.put("https://api.gamesdk.example/Api/Common/SdkUpdate", "post");//升级
        urlHttpTypes.put("https://api.gamesdk.example/Api/Common/RequestSMS", "post");//发送短信验证码
        urlHttpTypes.put("https://api.gamesdk.example/Api/Common/Register", "post");//注册
        urlHttpTypes.put("https://api.gamesdk.example/Api/Common/Login", "post");//登陆
        urlHttpTypes.put("https://api.gamesdk.example/Api/Member/GetPay", "post");//支付
        urlHttpTypes.put("https://api.gamesdk.example/Api/Member/CenterToPay", "post");//会员中心支付
        urlHttpTypes.put("https://api.gamesdk.example/Api/Member/Loginout", "post");//退出登陆
        urlHttpTypes.put("https://api.gamesdk.example/Api/Common/ResetPwd", "post");//忘记密码
        urlHttpTypes.put("https://api.gamesdk.example/Api/Rolemember/Roleinfo", "post");//角色
    }
    public static ApiRequestTask startRequest(String url, ApiRequestListener listener, Map params, String type)
    {
        // The type argument goes to the thread unchanged, so the caller chooses the method, for
        // example by looking the URL up in urlHttpTypes.
        ApiRequestTask requestTask = new HttpRequestThread(url, listener, params, type);
        requestTask.start();
        return requestTask;
    }
}
