/*
 * Event carrying two strings that are set once in the constructor. There are no setters, so a
 * receiver cannot change what the sender put in.
 */
package com.soltalin.palmheart.model;

/**
 * 微信授权换到 open_id 和 access token 后发出的 EventBus 事件。
 */
public class GetWeixinOpenidSucEvent {
    private String open_id;
    private String token;

    public GetWeixinOpenidSucEvent(String open_id, String token) {
        this.open_id = open_id;
        this.token = token;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getToken() {
        return token;
    }
}
