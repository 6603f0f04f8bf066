package com.ralretro.huiwallet.manager;

import java.io.Serializable;

/**
 * 请求时附带、回调时带回的值
 */
public class CallBackValues implements Serializable {
}
