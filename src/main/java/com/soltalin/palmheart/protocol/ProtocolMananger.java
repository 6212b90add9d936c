/*
 * Static entry points, one for each API call, that turn caller arguments into a query map for GET
 * or a Gson-serialized JSON string for POST and PUT, fill the path templates from ProtocolConfig,
 * and pass everything to ProtocolSender along with the response model class and the caller's
 * ProtocolCallback. No method returns anything, and results reach the caller only through that
 * callback. The class holds no state, so calls can be made in any order. The list calls share one
 * paging scheme: optional top_paging and bottom_paging cursors plus a required is_bottom_slide
 * flag.
 */
package com.soltalin.palmheart.protocol;

import com.google.gson.Gson;
import com.soltalin.palmheart.model.ActionSC;
import com.soltalin.palmheart.model.ChangePasswordCS;
import com.soltalin.palmheart.model.ChangeUserInfoCS;
import com.soltalin.palmheart.model.ChangeUserInfoSC;
import com.soltalin.palmheart.model.GanyuDataSC;
import com.soltalin.palmheart.model.GetArticleDetailSC;
import com.soltalin.palmheart.model.GetArticleSC;
import com.soltalin.palmheart.model.GetCepingDetailSC;
import com.soltalin.palmheart.model.GetCodeSC;
import com.soltalin.palmheart.model.GetCourseDetailSC;
import com.soltalin.palmheart.model.GetCourseSC;
import com.soltalin.palmheart.model.GetExamSC;
import com.soltalin.palmheart.model.GetFenzhiSC;
import com.soltalin.palmheart.model.GetFileSC;
import com.soltalin.palmheart.model.GetMerchantSC;
import com.soltalin.palmheart.model.GetOrderInfoSC;
import com.soltalin.palmheart.model.GetTagsSC;
import com.soltalin.palmheart.model.GetTriansSC;
import com.soltalin.palmheart.model.GetUserCollectSC;
import com.soltalin.palmheart.model.GetUserWangkeSC;
import com.soltalin.palmheart.model.HomeDataSC;
import com.soltalin.palmheart.model.LoginSC;
import com.soltalin.palmheart.model.UserLoginBody;
import com.soltalin.palmheart.model.UserOrderBody;
import com.soltalin.palmheart.model.UserRegisterBody;
import com.soltalin.palmheart.model.UserUploadBody;
import com.soltalin.palmheart.model.WangkePlaySC;

import java.util.HashMap;
import java.util.Map;

public class ProtocolMananger {

  /**
   * Query keys of the paging scheme: a null cursor leaves its key out of the map, while
   * is_bottom_slide is always sent.
   */
  public final static String TOP_PAGING = "top_paging";
  public final static String BOTTOM_PAGING = "bottom_paging";
  public final static String IS_BOTTOM_SLIDE = "is_bottom_slide";

  /**
   * With null params ProtocolSender still appends a bare '?', so the request goes to host +
   * /v1/homepages/?.
   */
  public static void getHomePages(ProtocolCallback<HomeDataSC> p) {
    ProtocolSender.get(ProtocolConfig.PATH_HOMEPAGE, null, HomeDataSC.class, p);
  }

  /**
   * Both coordinates must be non-null, because ProtocolSender runs every map value through
   * URLEncoder.encode, which throws NullPointerException on null.
   */
  public static void getTiaojie(String longitude, String latitude, ProtocolCallback<GanyuDataSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    params.put("longitude", longitude);
    params.put("latitude", latitude);
    ProtocolSender.get(ProtocolConfig.PATH_TIAOJIE, params, GanyuDataSC.class, p);//交给ProtocolSender封装成RestMsg并发送
  }

  /**
   * kind is sent as text; kind 2 yields /v1/tags/?kind=2.
   */
  public static void getTags(int kind, ProtocolCallback<GetTagsSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    params.put("kind", String.valueOf(kind));//String.valueOf将任意类型转换成字符串/将布尔型转换为字符串
    ProtocolSender.get(ProtocolConfig.PATH_TAGS, params, GetTagsSC.class, p);
  }

  /**
   * Cursors are added only when non-null, while isBottomSlide and tid are always sent. With
   * topPaging null, bottomPaging "20", isBottomSlide 1 and tid 3, ProtocolSender sorts the keys
   * and produces /v1/articles/?bottom_paging=20&is_bottom_slide=1&tid=3.
   */
  public static void getArticle(String topPaging, String bottomPaging, int isBottomSlide, int tid, ProtocolCallback<GetArticleSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    if(topPaging != null){
      params.put(TOP_PAGING, topPaging);
    }
    if(bottomPaging != null){
      params.put(BOTTOM_PAGING, bottomPaging);
    }
    params.put(IS_BOTTOM_SLIDE,  String.valueOf(isBottomSlide));
    params.put("tid",  String.valueOf(tid));
    ProtocolSender.get(ProtocolConfig.PATH_GET_ARTICLES, params, GetArticleSC.class, p);
  }

  /**
   * Same parameter scheme as getArticle, sent to the course list path.
   */
  public static void getCourse(String topPaging, String bottomPaging, int isBottomSlide, int tid, ProtocolCallback<GetCourseSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    if(topPaging != null){
      params.put(TOP_PAGING, topPaging);
    }
    if(bottomPaging != null){
      params.put(BOTTOM_PAGING, bottomPaging);
    }
    params.put(IS_BOTTOM_SLIDE,  String.valueOf(isBottomSlide));
    params.put("tid",  String.valueOf(tid));
    ProtocolSender.get(ProtocolConfig.PATH_GET_KECHENG, params, GetCourseSC.class, p);
  }

  /**
   * Same parameter scheme as getArticle, sent to the exam list path.
   */
  public static void getExam(String topPaging, String bottomPaging, int isBottomSlide, int tid, ProtocolCallback<GetExamSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    if(topPaging != null){
      params.put(TOP_PAGING, topPaging);
    }
    if(bottomPaging != null){
      params.put(BOTTOM_PAGING, bottomPaging);
    }
    params.put(IS_BOTTOM_SLIDE,  String.valueOf(isBottomSlide));
    params.put("tid",  String.valueOf(tid));
    ProtocolSender.get(ProtocolConfig.PATH_GET_TEST, params, GetExamSC.class, p);
  }

  /**
   * kind is always set, and each credential is set only when non-null. The body object is
   * serialized with a new Gson and POSTed as an application/json body; the reply is parsed into
   * LoginSC.
   */
  public static void login(int kind, String openid, String phone, String password, String access_token, ProtocolCallback<LoginSC> p) {
    UserLoginBody bodyModel = new UserLoginBody();
    bodyModel.setKind(kind);
    if(openid != null){
      bodyModel.setOpenid(openid);
    }
    if(phone != null){
      bodyModel.setPhone(phone);
    }
    if(password != null){
      bodyModel.setPassword(password);
    }
    if(access_token != null){
      bodyModel.setAccess_token(access_token);
    }
    Gson gson = new Gson();
    String body = gson.toJson(bodyModel);
    ProtocolSender.post(ProtocolConfig.PATH_LOGIN, body, LoginSC.class, p);
  }
  /**
   * Builds the same UserRegisterBody as bangdingPhone; the two differ only in path, /v1/users here
   * versus /v1/users/phone.
   */
  public static void register(String phone, String password, String code, ProtocolCallback<LoginSC> p) {
    UserRegisterBody bodyModel = new UserRegisterBody();
    if(phone != null){
      bodyModel.setPhone(phone);
    }
    if(password != null){
      bodyModel.setPassword(password);
    }
    if(code != null){
      bodyModel.setCode(code);
    }
    Gson gson = new Gson();
    String body = gson.toJson(bodyModel);  //将实体类转换成JSON字符串
    ProtocolSender.post(ProtocolConfig.PATH_REGISTER, body, LoginSC.class, p);
  }

  /**
   * The phone goes into the path without encoding, and because params is null the POST carries an
   * empty JSON body.
   */
  public static void getCode(String phone, ProtocolCallback<GetCodeSC> p) {
    String path = String.format(ProtocolConfig.PATH_GET_CODE, phone);
    ProtocolSender.post(path, null, GetCodeSC.class, p);
  }

  /**
   * POST with an empty body; the reply is parsed into LoginSC, as for login.
   */
  public static void zhuxiao(ProtocolCallback<LoginSC> p) {
    ProtocolSender.post(ProtocolConfig.PATH_ZHUXIAO, null, LoginSC.class, p);
  }

  /**
   * Each field is set only when non-null, then the body is sent with PUT rather than POST.
   */
  public static void changePaasword(String phone, String code, String new_password, ProtocolCallback<LoginSC> p) {
    ChangePasswordCS bodyModel = new ChangePasswordCS();
    if(code != null){
      bodyModel.setCode(code);
    }
    if(new_password != null){
      bodyModel.setNew_password(new_password);
    }
    if(phone != null){
      bodyModel.setPhone(phone);
    }
    Gson gson = new Gson();
    String body = gson.toJson(bodyModel);
    ProtocolSender.put(ProtocolConfig.PATH_CHANGE_PASSWORD, body, LoginSC.class, p);
  }

  /**
   * Strings are set only when non-null and the two status ints only when non-zero, so 0 means
   * leave unset. For example, job_status 0 and marriage_status 2 set only marriage_status. The PUT
   * goes to /v1/users/ with no id in the path.
   */
  public static void changeUserInfo(String code, String nickname, String phone, String portrait, int job_status, int marriage_status, ProtocolCallback<ChangeUserInfoSC> p) {
    ChangeUserInfoCS bodyModel = new ChangeUserInfoCS();
    if(code != null){
      bodyModel.setCode(code);
    }
    if(nickname != null){
      bodyModel.setNickname(nickname);
    }
    if(phone != null){
      bodyModel.setPhone(phone);
    }
    if(portrait != null){
      bodyModel.setPortrait(portrait);
    }
    if(job_status != 0){
      bodyModel.setJob_status(job_status);
    }
    if(marriage_status != 0){
      bodyModel.setMarriage_status(marriage_status);
    }
    Gson gson = new Gson();
    String body = gson.toJson(bodyModel);
    ProtocolSender.put(ProtocolConfig.PATH_CHANGE_USER, body, ChangeUserInfoSC.class, p);
  }

  /**
   * The long id fills %s directly: 42 gives /v1/articles/42, and the GET adds a trailing '?' to
   * that.
   */
  public static void getArticleDetail(long article_id, ProtocolCallback<GetArticleDetailSC> p) {
    String path = String.format(ProtocolConfig.PATH_ARTICLE_DETAIL, article_id);
    ProtocolSender.get(path, null, GetArticleDetailSC.class, p);
  }

  /**
   * POST with an empty body; cancleCollectArticle sends DELETE to the same path to undo it.
   */
  public static void collectArticle(long article_id, ProtocolCallback<ActionSC> p) {
    String path = String.format(ProtocolConfig.PATH_COLLECT_ARTICLE, article_id);
    ProtocolSender.post(path, null, ActionSC.class, p);
  }

  public static void cancleCollectArticle(long article_id, ProtocolCallback<ActionSC> p) {
    String path = String.format(ProtocolConfig.PATH_CANCLE_COLLECT_ARTICLE, article_id);
    ProtocolSender.delete(path, null, ActionSC.class, p);
  }

  /**
   * POST to like; cancleLikeArticle sends DELETE to the same path.
   */
  public static void likeArticle(long article_id, ProtocolCallback<ActionSC> p) {
    String path = String.format(ProtocolConfig.PATH_LIKE_ARTICLE, article_id);
    ProtocolSender.post(path, null, ActionSC.class, p);
  }

  public static void cancleLikeArticle(long article_id, ProtocolCallback<ActionSC> p) {
    String path = String.format(ProtocolConfig.PATH_CANCLE_LIKE_ARTICLE, article_id);
    ProtocolSender.delete(path, null, ActionSC.class, p);
  }

  /**
   * The id is converted with String.valueOf before formatting, which gives the same path text as
   * passing the long directly, as the article methods do.
   */
  public static void getCourseDetail(long course_id, ProtocolCallback<GetCourseDetailSC> p) {
    String path = String.format(ProtocolConfig.PATH_WANGKE_DETAIL, String.valueOf(course_id));
    ProtocolSender.get(path, null, GetCourseDetailSC.class, p);
  }

  /**
   * PUT gets no query map, so lesson_id is appended by hand: course 5 and lesson 9 give
   * /v1/courses/5?lesson_id=9, sent with an empty JSON body.
   */
  public static void getWangkePlay(long course_id, long lesson_id, ProtocolCallback<WangkePlaySC> p) {
    String path = String.format(ProtocolConfig.PATH_WANGKE_PLAY, String.valueOf(course_id));
    path += "?lesson_id=" + String.valueOf(lesson_id);
    ProtocolSender.put(path, null, WangkePlaySC.class, p);
  }

  public static void collectWangke(long course_id, ProtocolCallback<ActionSC> p) {
    String path = String.format(ProtocolConfig.PATH_WANGKE_COLLECT, String.valueOf(course_id));
    ProtocolSender.post(path, null, ActionSC.class, p);
  }

  public static void cancleCollectWangke(long course_id, ProtocolCallback<ActionSC> p) {
    String path = String.format(ProtocolConfig.PATH_WANGKE_CANCLE_COLLECT, String.valueOf(course_id));
    ProtocolSender.delete(path, null, ActionSC.class, p);
  }

  /**
   * The id fills the exam detail path /v1/exams/%s.
   */
  public static void getCepingdetail(long course_id, ProtocolCallback<GetCepingDetailSC> p) {
    String path = String.format(ProtocolConfig.PATH_CEPING_DETAIL, String.valueOf(course_id));
    ProtocolSender.get(path, null, GetCepingDetailSC.class, p);
  }


  /**
   * kind and value are set even when zero, unlike the status fields in changeUserInfo.
   */
  public static void uploadScore(int kind, int value, ProtocolCallback<ActionSC> p) {
    UserUploadBody bodyModel = new UserUploadBody();
    bodyModel.setKind(kind);
    bodyModel.setValue(value);
    Gson gson = new Gson();
    String body = gson.toJson(bodyModel);
    ProtocolSender.post(ProtocolConfig.PATH_UPLOAD_SCORE, body, ActionSC.class, p);
  }

  /**
   * Adds kind to the usual paging keys. tid 1, kind 2, isBottomSlide 0 and no cursors give
   * ?is_bottom_slide=0&kind=2&tid=1 once the keys are sorted.
   */
  public static void getTrains(int tid, String topPaging, String bottomPaging, int isBottomSlide, int kind, ProtocolCallback<GetTriansSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    if(topPaging != null){
      params.put(TOP_PAGING, topPaging);
    }
    if(bottomPaging != null){
      params.put(BOTTOM_PAGING, bottomPaging);
    }
    params.put(IS_BOTTOM_SLIDE,  String.valueOf(isBottomSlide));
    params.put("tid",  String.valueOf(tid));
    params.put("kind",  String.valueOf(kind));
    ProtocolSender.get(ProtocolConfig.PATH_GET_TRAINS, params, GetTriansSC.class, p);
  }

  /**
   * These per-user lists send no tid, only the paging keys.
   */
  public static void getMyCollect(String topPaging, String bottomPaging, int isBottomSlide, ProtocolCallback<GetUserCollectSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    if(topPaging != null){
      params.put(TOP_PAGING, topPaging);
    }
    if(bottomPaging != null){
      params.put(BOTTOM_PAGING, bottomPaging);
    }
    params.put(IS_BOTTOM_SLIDE,  String.valueOf(isBottomSlide));
    ProtocolSender.get(ProtocolConfig.PATH_USER_COLLECT, params, GetUserCollectSC.class, p);
  }

  public static void getMyWangke(String topPaging, String bottomPaging, int isBottomSlide, ProtocolCallback<GetUserWangkeSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    if(topPaging != null){
      params.put(TOP_PAGING, topPaging);
    }
    if(bottomPaging != null){
      params.put(BOTTOM_PAGING, bottomPaging);
    }
    params.put(IS_BOTTOM_SLIDE,  String.valueOf(isBottomSlide));
    ProtocolSender.get(ProtocolConfig.PATH_USER_WANGKE, params, GetUserWangkeSC.class, p);
  }

  /**
   * POSTs the register-style body to /v1/users/phone and parses the reply as LoginSC.
   */
  public static void bangdingPhone(String phone, String password, String code, ProtocolCallback<LoginSC> p) {
    UserRegisterBody bodyModel = new UserRegisterBody();
    if(phone != null){
      bodyModel.setPhone(phone);
    }
    if(password != null){
      bodyModel.setPassword(password);
    }
    if(code != null){
      bodyModel.setCode(code);
    }
    Gson gson = new Gson();
    String body = gson.toJson(bodyModel);
    ProtocolSender.post(ProtocolConfig.PATH_USER_BANGDING_PHONE, body, LoginSC.class, p);
  }

  /**
   * Every field is set without a null or zero check, so a null subject_name reaches the setter as
   * null; the reply is parsed into GetOrderInfoSC.
   */
  public static void addOrder(int kind, long object_id, int object_type, String subject_name, ProtocolCallback<GetOrderInfoSC> p) {
    UserOrderBody bodyModel = new UserOrderBody();
    bodyModel.setKind(kind);
    bodyModel.setObject_id(object_id);
    bodyModel.setObject_type(object_type);
    bodyModel.setSubject_name(subject_name);
    Gson gson = new Gson();
    String body = gson.toJson(bodyModel);
    ProtocolSender.post(ProtocolConfig.PATH_USER_ADD_ORDER, body, GetOrderInfoSC.class, p);
  }

  /**
   * Same coordinate map, and the same non-null requirement, as getTiaojie, sent to the merchant
   * path.
   */
  public static void getMerchants(String longitude, String latitude, ProtocolCallback<GetMerchantSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    params.put("longitude", longitude);
    params.put("latitude", latitude);
    ProtocolSender.get(ProtocolConfig.PATH_GET_MERCHANTS, params, GetMerchantSC.class, p);
  }

  /**
   * Same paging-only scheme as getMyCollect, sent to the baby score path.
   */
  public static void getFenzhi(String topPaging, String bottomPaging, int isBottomSlide, ProtocolCallback<GetFenzhiSC> p) {
    Map<String, String> params = new HashMap<String, String>(); //HashMap，没有顺序的
    if(topPaging != null){
    params.put(TOP_PAGING, topPaging);
  }
    if(bottomPaging != null){
    params.put(BOTTOM_PAGING, bottomPaging);
  }
    params.put(IS_BOTTOM_SLIDE,  String.valueOf(isBottomSlide));
    ProtocolSender.get(ProtocolConfig.PATH_GET_FENZHI, params, GetFenzhiSC.class, p);

  }

  /**
   * No parameters, so the URL becomes host + /v1/users/files?.
   */
  public static void getFileInfo(ProtocolCallback<GetFileSC> p) {
    ProtocolSender.get(ProtocolConfig.PATH_GET_USER_FILE, null, GetFileSC.class, p);
  }

  public static void getChildTags(int pid, ProtocolCallback<GetTagsSC> p) {
    String path = String.format(ProtocolConfig.PATH_GET_PARENT_TAGS, String.valueOf(pid));
    ProtocolSender.get(path, null, GetTagsSC.class, p);
  }
}
