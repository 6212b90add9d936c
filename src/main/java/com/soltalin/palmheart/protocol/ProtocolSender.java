/*
 * Turns a relative path plus parameters into a RestMsg that carries the absolute URL, the relative
 * path, the response class and the callback, then queues it on RestClient under the matching
 * method. GET encodes its map into a query string with sorted keys. POST, PUT and DELETE wrap a
 * JSON string in an application/json body, which is empty when the string is null or empty. The
 * absolute URL is always getHost() followed by the path.
 */
package com.soltalin.palmheart.protocol;

import android.text.TextUtils;

import com.Config;
import com.soltalin.palmheart.network.RestClient;
import com.soltalin.palmheart.network.RestMsg;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import okhttp3.RequestBody;

public class ProtocolSender {
  private static final String ASK_METHOD_GET = "GET";
  private static final String ASK_METHOD_POST = "POST";
  private static final String ASK_METHOD_PUT = "PUT";
  private static final String ASK_METHOD_DELETE = "DELETE";

  /**
   * The query part is appended to getHost() + url. With null params the URL ends in a bare '?',
   * and the unprefixed url is also kept in the RestMsg.
   */
  public static void get(String url, Map<String, String> params, Class type, ProtocolCallback protocolCallback) { //这个地方传入的url是接口里面的url没有绝对路径
    String part = getJasonURLPart(ASK_METHOD_GET, params, url);
    RestMsg restMsg = new RestMsg(getHost() + url + part, url, type, protocolCallback); //这里把对象也传过去呢
    RestClient.addTask(RestClient.TaskMehod.GET, restMsg);
  }
  /**
   * Nothing is appended to the URL here. A null or empty params string still gives a zero-length
   * JSON body rather than no body.
   */
  public static void post(String url, String params, Class type, ProtocolCallback protocolCallback) {//这个地方传入的url是接口里面的url没有绝对路径
    OkHttpApplicationJsonBuilder builder = new OkHttpApplicationJsonBuilder();
    if(params != null && !TextUtils.isEmpty(params)){  //判空呢
      builder.add(params);
    }
    RequestBody requestBody = builder.build();
    RestMsg restMsg = new RestMsg(getHost() + url, url, type, protocolCallback, requestBody); //这里把对象也传过去呢
    RestClient.addTask(RestClient.TaskMehod.POST, restMsg);
  }

  public static void put(String url, String params, Class type, ProtocolCallback protocolCallback) {//这个地方传入的url是接口里面的url没有绝对路径
    String key = ProtocolSender.getJsonPostKey(ASK_METHOD_PUT, params,  url);
    OkHttpApplicationJsonBuilder builder = new OkHttpApplicationJsonBuilder();
    if(!TextUtils.isEmpty(params)){  //判空呢
      builder.add(params);
    }
    RequestBody requestBody = builder.build();
    RestMsg restMsg = new RestMsg(getHost() + url + key, url, type, protocolCallback, requestBody); //这里把对象也传过去呢
    RestClient.addTask(RestClient.TaskMehod.PUT, restMsg);
  }

  public static void delete(String url, String params, Class type, ProtocolCallback protocolCallback) {//这个地方传入的url是接口里面的url没有绝对路径
    String key = ProtocolSender.getJsonPostKey(ASK_METHOD_DELETE, params,  url);
    OkHttpApplicationJsonBuilder builder = new OkHttpApplicationJsonBuilder();
    if(!TextUtils.isEmpty(params)){  //判空呢
      builder.add(params);
    }
    RequestBody requestBody = builder.build();
    RestMsg restMsg = new RestMsg(getHost() + url + key, url, type, protocolCallback, requestBody); //这里把对象也传过去呢
    RestClient.addTask(RestClient.TaskMehod.DELETE, restMsg);
  }


  private static String getJsonPostKey(String method, String params, String url) {
    long time = System.currentTimeMillis() / 1000;
    String sign = ProtocolSender.getJsonPostSign(method, params, url, time);
    return "";//  没有 "?key="
  }

  /**
   * Config decides the host. In dev mode it comes from Config.getHost(); otherwise a fixed address
   * with no trailing slash is used, so every path must begin with '/'.
   */
  private static String getHost() {
    String url = "";

    if(Config.isDev()){
      url = Config.getHost();

    }else{
      url = "http://203.0.113.2:30004";
    }
    return  url;
  }

  /**
   * The '?' is always added. The encoded query is built twice, once for the emptiness test and
   * once to append; {tid=3, kind=2} gives ?kind=2&tid=3.
   */
  private static String getJasonURLPart(String method, Map<String, String> params, String url) {
    long sec = System.currentTimeMillis() / 1000;
    String queryString = getQueryString(params, false);
    String sign = getJsonSign(method, queryString, url, sec);
    StringBuilder sb = new StringBuilder();
    sb.append("?"); //  没有 "?key="
    if(!TextUtils.isEmpty(getQueryString(params, true))) {  //  判断空串和空值
      sb.append(getQueryString(params, true));
    }
    return sb.toString();
  }

  /**
   * Null params give an empty string. Only values are URL-encoded and keys go in as they are. If
   * UTF-8 encoding throws, the value stays unencoded. With encode true, {tid=3, q=a b} gives
   * q=a+b&tid=3.
   */
  private static String getQueryString(Map<String, String> params, boolean encode) {  //  String类型都是不可变的
    if (params == null) {
      return "";
    }
    StringBuffer qb = new StringBuffer();   //  StringBuffer类型是可变的
    Object[] keys = params.keySet().toArray();
    // Sorting makes the output the same whatever order the HashMap iterates in.
    Arrays.sort(keys);  //  keys按照字母表顺序排序了
    for (int i = 0; i < keys.length; i++) {
      String key = (String) keys[i];
      qb.append(key);
      qb.append("=");
      String value = params.get(key);
      if (encode) { //  encode
        try {
          value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      qb.append(value);
      // The separator goes only between entries, so there is no trailing '&', and an empty map
      // yields an empty string.
      if (i != keys.length - 1) {
        qb.append("&");
      }
    }
    return qb.toString();
  }

  private static String getJsonPostSign(String method, String params, String url, long sec) { // sec 秒
    StringBuilder sb = new StringBuilder();
    sb.append(method);
    sb.append(url);
    if(params != null){
      sb.append(params);
    }
    return sb.toString();
  }
  private static String getJsonSign(String method, String queryString, String url, long sec) { // sec 秒
    StringBuilder sb = new StringBuilder();
    sb.append(method);
    sb.append(url);
    sb.append(queryString);
    return sb.toString();
  }
}
