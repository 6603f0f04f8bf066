/*
 * Maps HTTP status numbers to named int constants and pairs them with message strings.
 * SESSION_EXPIRED is a string code, unlike the ints.
 */
package com.ralretro.huiwallet.config;

/**
 * 访问码信息表
 */
public class HttpCode {

	public static final int HTTP_NO_NETWORK = 0;// 失败,没有网络
	public static final int HTTP_GET_SUCCESS = 200;// get访问成功
	public static final int HTTP_POST_SUCCESS = 201;// post访问成功
	public static final int HTTP_VERFIRY_FAILED = 422;// 验证码出错
	public static final int HTTP_NOT_FOUND = 404;// 不存在
	public static final int HTTP_FORBIN = 403;// 验证失败
	public static final int HTTP_TOKEN_EXPIRE = 401;// Token过期
	public static final int HTTP_SERVER_ERROR = 500;// 服务器连接失败


	public static final String SESSION_EXPIRED = "12403";// 失败,sessionid过期

	public static final String MSG_HTTP_FORBIN = "验证失败";// 验证失败
	public static final String MSG_HTTP_TOKEN_EXPIRE = "token 过期";// Token过期
	public static final String MSG_HTTP_NOT_FOUND = "访问不存在";// 不存在
	public static final String MSG_HTTP_VERFIRY_FAILED = "验证码不对";// 验证码出错
	public static final String MSG_HTTP_NO_NETWORK = "没有网络，请检查网路连接。";// 失败,没有网络
	public static final String MSG_HTTP_SERVER_ERROR = "服务器连接失败";// 服务器连接失败

	/**
	 * Every code gets the same generic message, because the switch has only a default branch.
	 */
	public static String getErrorMessage(int errorCode) {


		switch (errorCode) {
			default:
				return "网络不给力，请稍后再试";
		}

	}
}
