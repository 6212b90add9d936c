/*
 * Stand-in for the Qiyu customer-service SDK's ConsultSource (com.qiyukf.unicorn.api), which no
 * registry serves. A plain stand-in: nothing reads the source, so it keeps nothing.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public ConsultSource(String uri, String title, String custom) {
    }
}
