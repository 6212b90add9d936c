/*
 * Stand-in for the Qiyu customer-service SDK's ConsultSource (com.qiyukf.unicorn.api), which no
 * registry serves. A plain stand-in: it only keeps what the caller passes.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
