/*
 * Relative API paths that ProtocolMananger passes to ProtocolSender, which puts the host in front
 * of each one. Entries that contain %s are templates, filled by String.format before sending.
 * Several entries hold the same path and are told apart only by the HTTP method the caller sends
 * with.
 */
package com.soltalin.palmheart.protocol;

public interface ProtocolConfig { // 接口里面定义的参数和方法都有public的标识，所以接口是全局的
  /**
   * %s receives the phone string as given, with no URL encoding; phone 12345 gives
   * /v1/thirds/phone/12345/code.
   */
  String PATH_GET_CODE = "/v1/thirds/phone/%s/code";//获取验证码
  String PATH_REGISTER = "/v1/users"; //注册
  String PATH_LOGIN = "/v1/users/login";//登录
  String PATH_ZHUXIAO = "/v1/users/logout";//注销
  String PATH_CHANGE_PASSWORD = "/v1/users/password";//修改密码
  /**
   * Used with PUT exactly as written, trailing slash included and no user id appended.
   */
  String PATH_CHANGE_USER = "/v1/users/";//修改用户基本信息
  String PATH_HOMEPAGE = "/v1/homepages/";//首页
  String PATH_TIAOJIE = "/v1/meddles/";//调节
  String PATH_TAGS = "/v1/tags/";//文章分类
  String PATH_GET_ARTICLES = "/v1/articles/";//获取文章列表
  String PATH_GET_KECHENG = "/v1/courses/";//获取课程(万课)
  String PATH_GET_TEST = "/v1/exams/";//获取测评
  String PATH_ARTICLE_DETAIL = "/v1/articles/%s";//文章详情
  /**
   * Same string as the cancel entry below; ProtocolMananger sends POST to this path and DELETE to
   * the cancel path, so the method alone picks the action.
   */
  String PATH_COLLECT_ARTICLE = "/v1/articles/%s/favorite";//收藏文章
  String PATH_CANCLE_COLLECT_ARTICLE = "/v1/articles/%s/favorite";//取消收藏文章
  /**
   * Like the favorite pair, the like and cancel-like entries differ only in the method used: POST
   * to like, DELETE to cancel.
   */
  String PATH_LIKE_ARTICLE = "/v1/articles/%s/like";//点赞文章
  String PATH_CANCLE_LIKE_ARTICLE = "/v1/articles/%s/like";//取消点赞文章
  String PATH_WANGKE_DETAIL = "/v1/courses/%s";//课程详情
  /**
   * Identical to PATH_WANGKE_DETAIL; getCourseDetail sends GET to it, while getWangkePlay sends
   * PUT and appends ?lesson_id=... by hand.
   */
  String PATH_WANGKE_PLAY = "/v1/courses/%s";//播放课程，参加课程
  String PATH_WANGKE_COLLECT = "/v1/courses/%s/favorite";//收藏课程
  String PATH_WANGKE_CANCLE_COLLECT = "/v1/courses/%s/favorite";//取消收藏课程
  String PATH_CEPING_DETAIL = "/v1/exams/%s";//测评详情
  String PATH_UPLOAD_SCORE = "/v1/users/upload";//上传数据
  String PATH_GET_TRAINS = "/v1/trains/";//活动
  String PATH_USER_COLLECT = "/v1/users/favorite";//个人中心收藏
  String PATH_USER_WANGKE = "/v1/users/courses";//个人中心课程
  String PATH_USER_BANGDING_PHONE = "/v1/users/phone";//绑定手机号
  String PATH_USER_ADD_ORDER = "/v1/users/orders";//购买课程
  String PATH_GET_MERCHANTS = "/v1/merchants/";//获取商家
  String PATH_GET_FENZHI = "/v1/users/baby/scores";//获取宝宝分值
  String PATH_GET_USER_FILE = "/v1/users/files";//获取文件信息
  /**
   * %s is the parent tag id; 7 gives /v1/tags/parent/7/tags.
   */
  String PATH_GET_PARENT_TAGS = "/v1/tags/parent/%s/tags";//获取某一个分类下的二级分类
}
