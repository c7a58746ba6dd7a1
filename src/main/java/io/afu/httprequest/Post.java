/*
 * Builds and sends a POST with Apache HttpClient, using the URL, params, headers and charset from
 * AfuRequest. useJsonToSend or userFormData turns the current params into a body held in
 * stringEntity, so params changed later are not sent unless one is called again. doPost then runs
 * the request on a fresh client and returns the response text, or null when a failure is caught.
 */
package io.afu.httprequest;

import com.alibaba.fastjson.JSON;

import io.afu.common.exception.BaseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * post请求
 */
public class Post<T> extends AfuRequest {

	private String postType;
	private StringEntity stringEntity;

	public String getPostType() {
		return postType;
	}

	public void setPostType(String postType) {
		this.postType = postType;
	}

	public static Post getInstance() {
		return new Post();
	}

	/**
	 * 以json格式传输数据
	 */
	public Post useJsonToSend() {
		this.addHeader("Content-Type", "application/json;charset=UTF-8");
		this.stringEntity = new StringEntity(JSON.toJSONString(this.getParams()), this.getCharset());
		return this;
	}

	/**
	 * 以form_data的格式传输数据
	 */
	public Post userFormData() {
		List<NameValuePair> clientParams = new ArrayList<NameValuePair>();
		for (Map.Entry<String, Object> entry : this.getParams().entrySet()) {
			// A null param value is left out, as it is from the JSON body.
			if (entry.getValue() == null) {
				continue;
			}
			clientParams.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
		}
		try {
			// UrlEncodedFormEntity is a StringEntity, so it fits this field; if building it fails,
			// any earlier body stays.
			this.stringEntity = new UrlEncodedFormEntity(clientParams, this.getCharset());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * 执行post请求，返回响应内容
	 */
	public String doPost() {
		this.setDefaultUserAgent();
		String result = null;
		// A new client is made for each call and closed in the outer finally.
		CloseableHttpClient httpClient = HttpClients.createDefault();
		try {
			//创建 post
			HttpPost httpPost = new HttpPost(this.getUrl());
			//设置 post 的内容
			if (this.stringEntity == null) {
				// When no body was chosen, the params go as JSON, and its content type header is
				// added before the headers are copied below.
				this.useJsonToSend();
			}
			//设置 header
			if (this.getHeaders() != null) {
				for (Map.Entry<String, String> entry : this.getHeaders().entrySet()) {
					httpPost.setHeader(entry.getKey(), entry.getValue());
				}
			}
			httpPost.setEntity(this.stringEntity);
			//执行
			CloseableHttpResponse response = httpClient.execute(httpPost);
			try {
				//获取结果
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity, this.getCharset());
			} finally {
				if (response != null) {
					try {
						response.close();
					} catch (Exception e) {
						e.printStackTrace();
						// This is caught by the outer catch, so doPost still returns, and result
						// keeps the body if it was read.
						throw new BaseException(e);
					}
				}
			}
		} catch (Exception e) {
			// Failures are printed and swallowed, leaving result null unless the body was already
			// read.
			e.printStackTrace();
		} finally {
			try {
				httpClient.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
