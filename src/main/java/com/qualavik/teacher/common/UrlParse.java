/*
 * Builds a full image URL. It returns null for null or empty input and returns the input unchanged
 * if it starts with "http". Any other input gets the current base URL put in front.
 */
package com.qualavik.teacher.common;

import com.qualavik.teacher.constants.NetConstants;
import com.qualavik.teacher.utils.StringUtils;

/**
 * Url解析,不为http开头的url拼接BaseUrl
 */
public class UrlParse {

    public static String parseImg(String url) {
        if (StringUtils.isEmpty(url)){
            return null;
        }
        return url.startsWith("http") ? url : NetConstants.getBaseUrl() + url;
    }
}
