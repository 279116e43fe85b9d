/*
 * Checks UrlParamParser's query parsing and its mini-program link parsing.
 */
package com.bralerel.android_vip.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;
import org.junit.Test;

/** The link parsing that scanned codes and mini-program links rest on. */
public class UrlParamParserTest {

    @Test
    public void queryKeepsPairsWithValuesAndSkipsTheRest() {
        UrlParamParser parser = new UrlParamParser();
        // "flag" has no '=' and so no value; it is skipped rather than stored as empty.
        parser.parseQuery("https://host/door?deviceId=42&flag&type=open");
        assertEquals("42", parser.getParam("deviceId"));
        assertEquals("open", parser.getParam("type"));
        assertNull(parser.getParam("flag"));
    }

    @Test
    public void miniProgramLinkKeepsEqualsSignsInValues() {
        // Pairs are split on "&&", and each pair is split at its first '=' only, so
        // "path=pages/index?a=b" keeps "a=b".
        Map<String, String> params = new UrlParamParser().parseWxParams("wxmp://appId=gh_1&&path=pages/index?a=b");
        assertEquals("gh_1", params.get("appId"));
        assertEquals("pages/index?a=b", params.get("path"));
    }
}
