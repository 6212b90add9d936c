/*
 * Collects JSON text fragments in call order and wraps their concatenation as an OkHttp request
 * body typed application/json. A builder with nothing added yields an empty body.
 */
package com.soltalin.palmheart.protocol;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OkHttpApplicationJsonBuilder {
  private static final MediaType CONTENT_TYPE = MediaType.parse("application/json");
  private final StringBuffer sb = new StringBuffer();

  public void add(String value) {
    sb.append(value);
  }

  public RequestBody build() {
    String json = sb.toString();
    byte[] bytes = json.getBytes();
    return RequestBody.create(CONTENT_TYPE, bytes);
  }
}
