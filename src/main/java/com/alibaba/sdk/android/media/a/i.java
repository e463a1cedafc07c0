/*
 * Declares one method that receives a map of string keys to string values.
 */
package com.alibaba.sdk.android.media.a;

import java.util.Map;

/**
 * report interface
 */
interface i {

    void a(Map<String, String> params);
}
