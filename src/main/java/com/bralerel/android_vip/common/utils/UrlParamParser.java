/*
 * Splits query strings into key-value pairs kept in one shared map, which each parse call clears
 * first and getParam reads afterwards.
 */
package com.bralerel.android_vip.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * URL参数解析工具
 */

public class UrlParamParser {

    private Map<String, String> params = new HashMap<>();

    public void parseQuery(String query) {
        params.clear();
        if (!"".equals(query)) {
            // Everything after the first '?' is parsed; with no '?', indexOf gives -1, so the
            // whole string is used. For example, "a?x=1&y=2=3" yields x=1 and y=2=3.
            String url = query.substring(query.indexOf('?') + 1);
            String[] pairs = url.split("&");
            for (String pair : pairs) {
                // Pairs without '=' are skipped. Values are not URL-decoded, and a repeated
                // key keeps its last value.
                String[] keyAndValue = pair.split("=", 2);
                if (keyAndValue.length > 1)
                    params.put(keyAndValue[0], keyAndValue[1]);
            }
        }
    }
    public Map<String,String> parseWxParams(String query){
        params.clear();
        if(!"".equals(query)){
            query=query.replace("wxmp://","");
            String[] pairs = query.split("&&");
            for (String pair : pairs) {
                String[] keyAndValue = pair.split("=",2);
                if (keyAndValue.length > 1)
                    params.put(keyAndValue[0], keyAndValue[1]);
            }
        }
        return params;
    }

    public String getParam(String key) {
        return params.get(key);
    }

}
