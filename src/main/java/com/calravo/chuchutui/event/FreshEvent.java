/*
 * Serializable event carrying a raw query string that getModuleName parses as JSON on each call to
 * extract the "module" array.
 */
package com.calravo.chuchutui.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calravo.core.utils.string.StringUtils;

import java.io.Serializable;

public class FreshEvent implements Serializable
{
	private static final long serialVersionUID = -1067609749435781670L;
	private String queryContent;
	
	public String getQueryContent() {
		return queryContent;
	}
	public void setQueryContent(String queryContent) {
		this.queryContent = queryContent;
	}
	
	public FreshEvent(String queryContent) {
		super();
		this.queryContent = queryContent;
	}
	
	public String[] getModuleName() {

		// Returns null for empty content, when parsing gives null, or when the "module" key is
		// missing; e.g. {"module":["a","b"]} yields ["a","b"].
		if (StringUtils.isEmpty(queryContent)) {
			return null;
		}

		JSONObject queryJson = JSON.parseObject(queryContent);
		if (queryJson == null) {
			return null;
		}

		if (queryJson.getJSONArray("module") == null) {
			return null;
		}

		return queryJson.getJSONArray("module").toArray(new String[0]);
	}
}
