package com.ralretro.huiwallet.response;

/**
 * 服务端请求结果回调接口
 */
public interface CtmListener {
	/**
	 * 请求回调
	 * 
	 * @param id
	 *            指某个请求的code码
	 * @param response
	 *            请求的返回值
	 */
	void handleEvent(int id, CtmResponse response);

}
