/*
 * Static entry points for the web service. Each method packs its arguments into loopj
 * RequestParams and posts them through HttpHelper to a relative path. The handler paired with each
 * request parses the reply and reports to the caller's ResultCallback. The choice methods use
 * handlers that discard the reply, so they give the caller no result.
 */
package com.torsabex.net;

import com.torsabex.MyApplication;
import com.torsabex.model.ConsultationItem;
import com.torsabex.model.Product2;
import com.torsabex.util.StringUtils;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class ApiService {

	public static void getProductsByIds(List<String> ids, ResultCallback<List<Product2>> callback) {
		RequestParams filter = new RequestParams();
		// add appends rather than replaces, so every id is sent under the same repeated "ids" key;
		// an empty list still sends the request, just with no ids.
		for (String id : ids) {
			filter.add("ids", id);
		}
		HttpHelper.postApi("productNew/getByIds", filter, new ProductsByIdsHandler(callback));
	}

	public static void choiceProduct(String productId) {
		RequestParams query = new RequestParams();
		query.put("id", productId);
		HttpHelper.postApi("productNew/choiceProduct", query, new ChoiceProductHandler());
	}

	public static void loadDetail(String productId, int start, int size, ResultCallback<List<Product2>> callback) {
		RequestParams query = new RequestParams();
		query.put("id", productId);
		query.put("offsetIndex", start);
		query.put("pageSize", size);
		HttpHelper.postApi("productElement/loadDetail", query, new LoadDetailHandler(callback));
	}

	public static void getProductById(String id, ResultCallback<Product2> callback) {
		RequestParams query = new RequestParams();
		query.put("id", id);
		HttpHelper.postApi("productNew/getById", query, new ProductByIdHandler(callback));
	}

	public static void findTimeline(int start, int size, ResultCallback<List<ConsultationItem>> callback) {
		RequestParams query = new RequestParams();
		// The user id is read from the application's user info at call time, so user info must be
		// set before the timeline is requested.
		query.put("userId", MyApplication.getInstance().getUserInfo().getId());
		query.put("offsetIndex", start);
		query.put("pageSize", size);
		HttpHelper.postApi("timeline/findPager", query, new TimelinePagerHandler(callback));
	}

	public static void getNewHeadLine(ResultCallback<List<ConsultationItem>> callback) {
		RequestParams query = new RequestParams();
		query.put("userId", MyApplication.getInstance().getUserInfo().getId());
		query.put("offsetIndex", 0);
		// Asks for up to 10000 entries from offset 0, fetching the headline list in a single page
		// instead of paging it like findTimeline.
		query.put("pageSize", 10000);
		HttpHelper.postApi("timeline/newHeadLine", query, new NewHeadLineHandler(callback));
	}

	public static void choiceElement(String eid) {
		RequestParams query = new RequestParams();
		query.put("id", eid);
		HttpHelper.postApi("productElement/choiceElement", query, new ChoiceElementHandler());
	}

	public static void getRelatedProducts(String brandId, ResultCallback<List<Product2>> callback) {
		RequestParams query = new RequestParams();
		query.add("id", brandId);
		HttpHelper.postApi("productNew/relatedProduct", query, new RelatedProductHandler(callback));
	}

	public static void choiceBrand(String brandId) {
		// When StringUtils.isEmpty reports the id as empty, no request is sent; the caller is not
		// told, since this method has no callback.
		if (!StringUtils.isEmpty(brandId)) {
			RequestParams query = new RequestParams();
			query.put("id", brandId);
			HttpHelper.postApi("product/brand/choiceBrand", query, new ChoiceBrandHandler());
		}
	}

}
