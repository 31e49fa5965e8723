/*
 * Turns JSON response text from the server into string maps, lists and model objects for callers.
 * Nearly every method has one shape: parse the text, read msg, and when msg is empty read obj,
 * result, content or pager.content; otherwise copy msg into an errorMsg entry. Map results share
 * the keys result, content, totalCount and errorMsg, so callers look for errorMsg or for the data
 * key. Every method catches every exception, prints it and returns what it had built so far, so a
 * missing required key or a type mismatch can leave a map with only some entries, or none. The
 * methods are static and share no state, so calls need no particular order.
 */
package com.torsabex.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torsabex.model.Activity2;
import com.torsabex.model.Comment;
import com.torsabex.model.CollectItem;
import com.torsabex.model.ConsultationItem;
import com.torsabex.model.Friend;
import com.torsabex.model.Ingredient;
import com.torsabex.model.KeywordItem;
import com.torsabex.model.Product;
import com.torsabex.model.Product2;
import com.torsabex.model.UserInfo2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only static methods and no fields; each call builds fresh collections, so no result is shared
 * between calls.
 */
public class ResponseParser {
	/*
	 * 结果是一个obj对象
	 */
	public static Map<String,String> parseObjResult(String data){
		// Returns obj as text under result when msg is empty, or msg under errorMsg otherwise; if
		// the text is not JSON or msg is missing, the map is empty, so callers must treat an empty
		// map as a third outcome.
		Map<String,String> resultMap=new HashMap<String,String>();
		JSONObject resultJson=null;
		try {
			resultJson = new JSONObject(data);
			// msg is read first because its emptiness alone decides success; getString throws when
			// the key is absent, which lands in the catch and returns the empty map.
			String msg=resultJson.getString("msg");
			if(StringUtils.isEmpty(msg)){//返回空字符表示成功返回结果
				// obj is read as a string rather than an object, so whatever the server put there
				// is handed back as text for the caller to interpret.
				String result=resultJson.getString("obj");
				resultMap.put("result", result);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析用户信息
	 */
	public static Map<String,String> parseUserInfo(String data){
		// Flattens the user object into six string entries; the server's id key is stored under
		// uid, the other five under their own names.
		Map<String,String> resultMap=new HashMap<String,String>();
		JSONObject resultJson=null;
		try {
			resultJson=new JSONObject(data);
			String msg=resultJson.getString("msg");
			if(StringUtils.isEmpty(msg)){//返回空字符表示成功返回结果
				JSONObject obj=resultJson.getJSONObject("obj");
				// The puts happen one by one, so if a later key such as latestSign is missing, the
				// exception leaves the earlier entries in the map with no errorMsg; finding uid
				// does not prove the profile is complete.
				resultMap.put("uid", obj.getString("id"));
				resultMap.put("username", obj.getString("username"));
				resultMap.put("mobileNo", obj.getString("mobileNo"));
				resultMap.put("nickname", obj.getString("nickname"));
				resultMap.put("headIcoUrl", obj.getString("headIcoUrl"));
				resultMap.put("latestSign", obj.getString("latestSign"));
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 得到data中{“result”:【待取出的字段】}
	 */
	public static Map<String, String> parseResultField(String data){
		// Same contract as parseObjResult, except the payload is a top-level result key instead of
		// obj.
		Map<String, String> resultMap=new HashMap<String, String>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				String result=json.getString("result");
				resultMap.put("result", result);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	
	/*
	 * 解析获取新闻详情的结果
	 */
	public static Map<String,Object> parseNewsDetail(String data){
		// Builds one CollectItem from obj and stores it under content. The id, title, coverPicUrl
		// and coverVideoUrl keys are required; every other field is guarded by has(), so when it
		// is absent the item keeps its default.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		CollectItem newsInfor =null;
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject obj=json.getJSONObject("obj");
				newsInfor=new CollectItem();
				newsInfor.setId(obj.getInt("id"));
				newsInfor.setTitle(obj.getString("title"));
				newsInfor.setImageUrl(obj.getString("coverPicUrl"));
				newsInfor.setVideoUrl(obj.getString("coverVideoUrl"));
				if(obj.has("hotCount")){
					// hotCount and replyCount are passed on as strings, matching the setters, so
					// no numeric parsing happens here.
					newsInfor.setLoveCount(obj.getString("hotCount"));
				}
				if(obj.has("replyCount")){
					newsInfor.setCommentCount(obj.getString("replyCount"));
				}
				if(obj.has("updateTime"))
					newsInfor.setTime(obj.getString("updateTime"));
				// The emptiness check runs before getDouble, so an empty duration string is
				// skipped instead of throwing and discarding the whole item.
				if(obj.has("duration")&&!StringUtils.isEmpty(obj.getString("duration"))){
					SimpleDateFormat simpleFormat = new SimpleDateFormat("mm:ss");    
					// DateFormat.format treats a Number as milliseconds since the epoch, so
					// duration is read as milliseconds; for example 90000 becomes 01:30 under the
					// mm:ss pattern.
					String duration=simpleFormat.format(obj.getDouble("duration"));
					newsInfor.setVideoTime(duration);
				}
				if(obj.has("productInfoId")){
					newsInfor.setProductInfoId(obj.getString("productInfoId"));
				}
				if(obj.has("favCount")){
					newsInfor.setFavCount(obj.getInt("favCount"));
				}
				if(obj.has("effect")){
					newsInfor.setEffects(obj.getString("effect"));
				}
				// Each productInfos entry becomes a Product with id, productName, brandName and
				// coverUrl, all required; one entry missing a key aborts the whole detail, so
				// content is never stored.
				if(obj.has("productInfos")&&!StringUtils.isEmpty(obj.getString("productInfos"))){
					JSONArray productArray=obj.getJSONArray("productInfos");
					List<Product> productList=new ArrayList<Product>();
					for(int i=0;i<productArray.length();i++){
						JSONObject productObj=productArray.getJSONObject(i);
						Product product=new Product();
						product.setId(productObj.getString("id"));
						product.setProductName(productObj.getString("productName"));
						product.setBrandName(productObj.getString("brandName"));
						product.setCoverUrl(productObj.getString("coverUrl"));
						productList.add(product);
					}
					newsInfor.setProducts(productList);
				}
				// isFavorite and isHot are read with getBoolean on this endpoint, so they must
				// arrive as booleans; the mixed feed parser reads the same keys as integers.
				if(obj.has("isFavorite")&&!StringUtils.isEmpty(obj.getString("isFavorite"))){
					newsInfor.setCollected(obj.getBoolean("isFavorite"));
				}
				
				if(obj.has("isHot")&&!StringUtils.isEmpty(obj.getString("isHot"))){
					newsInfor.setLiked(obj.getBoolean("isHot"));
				}
				// content is put only after every field is set, so after any exception the map
				// holds neither content nor errorMsg.
				resultMap.put("content", newsInfor);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	

	
	/*
	 * 解析获取活动详情的结果
	 */
	public static Map<String,Object> parseActivityDetail(String data){
		// Does for activities what parseNewsDetail does for news: type, startTime and endTime are
		// required, updateTime and duration are optional, and one productInfo object, not an
		// array, becomes the activity's product.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		Activity2 activityItem =null;
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject obj=json.getJSONObject("obj");
				activityItem=new Activity2();
				activityItem.setId(obj.getInt("id"));
				activityItem.setTitle(obj.getString("title"));
				activityItem.setImageUrl(obj.getString("coverPicUrl"));
				activityItem.setVideoUrl(obj.getString("coverVideoUrl"));
				activityItem.setType(obj.getInt("type"));
				if(obj.has("updateTime"))
					activityItem.setTime(obj.getString("updateTime"));
				activityItem.setStartTime(obj.getString("startTime"));
				activityItem.setEndTime(obj.getString("endTime"));
				if(obj.has("duration")&&!StringUtils.isEmpty(obj.getString("duration"))){
					SimpleDateFormat simpleFormat = new SimpleDateFormat("mm:ss");    
					// Uses the same milliseconds-to-mm:ss formatting as parseNewsDetail, but
					// stores the text as the activity's duration.
					String duration=simpleFormat.format(obj.getDouble("duration"));
					activityItem.setDuration(duration);
				}
				// productInfo is checked as a string first, so an empty value is skipped before
				// getJSONObject would throw on it.
				if(obj.has("productInfo")&&!StringUtils.isEmpty(obj.getString("productInfo"))){
					JSONObject productObj=obj.getJSONObject("productInfo");
					Product product=new Product();
					product.setId(productObj.getString("id"));
					product.setProductName(productObj.getString("productName"));
					product.setBrandName(productObj.getString("brandName"));
					product.setCoverUrl(productObj.getString("coverUrl"));
					activityItem.setProduct(product);
				}
				resultMap.put("content", activityItem);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	

	/*
	 * 解析获资讯分页
	 */
	public static Map<String, Object> parseFeedPage(String data){
		// Parses a page of feed entries whose kind is chosen per entry by which id key is filled.
		// It returns ConsultationItem objects under content and the pager's totalCount.
		Map<String, Object> resultMap=new HashMap<String, Object>();
		
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				// totalCount is stored before the loop, so a failure inside the loop leaves
				// totalCount in the map without content.
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray contentArray=pager.getJSONArray("content");
				List<ConsultationItem> consultations=new ArrayList<ConsultationItem>();
				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					ConsultationItem consultation =new ConsultationItem();
					// This entry id uses the upper-case ID key and is set only when non-empty;
					// otherwise the item keeps its default id.
					if(!StringUtils.isEmpty(obj.getString("ID")))
						consultation.setId(obj.getInt("ID"));
					// news_id is checked first, so an entry carrying both news_id and activite_id
					// counts as news, type 0. activite_id gives type 1. Neither gives type -1, a
					// plain link whose title, cover and url sit on the ConsultationItem itself.
					if(obj.has("news_id")&&!StringUtils.isEmpty(obj.getString("news_id"))){
						consultation.setType(0);
						CollectItem newsInfor = new CollectItem();
						newsInfor.setId(obj.getInt("news_id"));
						newsInfor.setTitle(obj.getString("title"));
						newsInfor.setImageUrl(obj.getString("cover_url"));
						consultation.setNews(newsInfor);
					}
					else if(obj.has("activite_id")&&!StringUtils.isEmpty(obj.getString("activite_id"))){
						consultation.setType(1);
						Activity2 activity = new Activity2();
						activity.setId(obj.getInt("activite_id"));
						activity.setTitle(obj.getString("title"));
						activity.setImageUrl(obj.getString("cover_url"));
						consultation.setActivity(activity);
					}
					else{
						consultation.setType(-1);
						// For type -1 the title, cover_url and url keys are all required; if any
						// is missing, the whole page is dropped.
						consultation.setTitle(obj.getString("title"));
						consultation.setImageUrl(obj.getString("cover_url"));
						consultation.setUrl(obj.getString("url"));
					}
					
					consultations.add(consultation);
				}
				resultMap.put("content", consultations);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析获新闻分页
	 */
	public static Map<String, Object> parseNewsPage(String data){
		// Parses a page of news items into CollectItem objects with counts, like and favourite
		// flags, category titles, effects and linked products.
		Map<String, Object> resultMap=new HashMap<String, Object>();
		
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray contentArray=pager.getJSONArray("content");
				List<CollectItem> newsInforlist=new ArrayList<CollectItem>();
				
				SimpleDateFormat simpleFormat = new SimpleDateFormat("mm:ss");    
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					CollectItem newsInfor =new CollectItem();
					// id is set only when its text is non-empty, so an entry with an empty id
					// still appears in the list with the default id.
					if(!StringUtils.isEmpty(obj.getString("id")))
						newsInfor.setId(obj.getInt("id"));
					newsInfor.setTitle(obj.getString("title"));
					newsInfor.setImageUrl(obj.getString("coverPicUrl"));
					newsInfor.setVideoUrl(obj.getString("coverVideoUrl"));
					if(obj.has("hotCount")){
						newsInfor.setLoveCount(obj.getString("hotCount"));
					}
					if(obj.has("replyCount")){
						newsInfor.setCommentCount(obj.getString("replyCount"));
					}
					// Only the part before the first space is kept, so a value shaped like
					// yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd.
					if(obj.has("createTime"))
						newsInfor.setTime(obj.getString("createTime").split(" ")[0]);
					if(obj.has("categoryTitles"))
						newsInfor.setTypeName(obj.getString("categoryTitles"));
					// The 0.1 threshold skips zero durations. The value is cut to a long before
					// formatting, so 12.7 is passed as 12.
					if(obj.has("duration")&&!StringUtils.isEmpty(obj.getString("duration"))&&obj.getDouble("duration")>0.1){
						String duration=DateUtils.formatDuration(Double.valueOf(obj.getDouble("duration")).longValue());
						newsInfor.setVideoTime(duration);
					}
					if(obj.has("isFavorite")&&!StringUtils.isEmpty(obj.getString("isFavorite"))){
						newsInfor.setCollected(obj.getBoolean("isFavorite"));
					}
					
					if(obj.has("isHot")&&!StringUtils.isEmpty(obj.getString("isHot"))){
						newsInfor.setLiked(obj.getBoolean("isHot"));
					}
					if(obj.has("effect")){
						newsInfor.setEffects(obj.getString("effect"));
					}
					// A single productInfo is wrapped in a one-item list. productInfos is handled
					// afterwards, so when both are present its list replaces this one.
					if(obj.has("productInfo")&&!StringUtils.isEmpty(obj.getString("productInfo"))){
						JSONObject productObj=obj.getJSONObject("productInfo");
						Product product=new Product();
						product.setId(productObj.getString("id"));
						product.setProductName(productObj.getString("productName"));
						product.setBrandName(productObj.getString("brandName"));
						product.setCoverUrl(productObj.getString("coverUrl"));
						List<Product> productList =new ArrayList<Product>();
						productList.add(product);
						newsInfor.setProducts(productList);
					}
					if(obj.has("productInfos")&&!StringUtils.isEmpty(obj.getString("productInfos"))){
						JSONArray productArray=obj.getJSONArray("productInfos");
						List<Product> productList=new ArrayList<Product>();
						for(int j=0;j<productArray.length();j++){
							JSONObject productObj=productArray.getJSONObject(j);
							Product product=new Product();
							product.setId(productObj.getString("id"));
							product.setProductName(productObj.getString("productName"));
							// Unlike the single productInfo path, each productInfos entry here
							// also needs companyName.
							product.setCompanyName(productObj.getString("companyName"));
							product.setBrandName(productObj.getString("brandName"));
							product.setCoverUrl(productObj.getString("coverUrl"));
							productList.add(product);
						}
						newsInfor.setProducts(productList);
					}
					newsInforlist.add(newsInfor);
				}
				resultMap.put("content", newsInforlist);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	

	

	
	/*
	 * 解析获资讯和活动混合的分页
	 */
	public static Map<String, Object> parseMixedFeedPage(String data){
		// Parses a mixed page where activiteMode chooses each entry's kind: 0 gives a news item
		// and any other value an activity. The mode is also copied into the ConsultationItem type.
		Map<String, Object> resultMap=new HashMap<String, Object>();
		
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray contentArray=pager.getJSONArray("content");
				List<ConsultationItem> consultations=new ArrayList<ConsultationItem>();

				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					ConsultationItem consultation =new ConsultationItem();
					// id is required and reused as the id of the inner news item or activity.
					consultation.setId(obj.getInt("id"));
					int activiteMode=obj.getInt("activiteMode");
					consultation.setType(activiteMode);
					if(activiteMode==0){
						CollectItem newsInfor = new CollectItem();
						newsInfor.setId(obj.getInt("id"));
						newsInfor.setTitle(obj.getString("title"));
						newsInfor.setImageUrl(obj.getString("coverPicUrl"));
						// The video key is snake case, cover_video_url, while the image key is
						// camel case, coverPicUrl; both spellings must match the server.
						if(obj.has("cover_video_url"))
							newsInfor.setVideoUrl(obj.getString("cover_video_url"));
						if(obj.has("hotCount")){
							newsInfor.setLoveCount(obj.getString("hotCount"));
						}
						if(obj.has("replyCount")){
							newsInfor.setCommentCount(obj.getString("replyCount"));
						}
						if(obj.has("createTime"))
							newsInfor.setTime(obj.getString("createTime").split(" ")[0]);
						if(obj.has("duration")&&!StringUtils.isEmpty(obj.getString("duration"))&&obj.getDouble("duration")>0.1){
							String duration=DateUtils.formatDuration(Double.valueOf(obj.getDouble("duration")).longValue());
							newsInfor.setVideoTime(duration);
						}
						if(obj.has("isFavorite")&&!StringUtils.isEmpty(obj.getString("isFavorite"))){
							// Flags on this endpoint are integers: 0 means false and any other
							// value true, so an isFavorite of 2 still marks the item collected.
							newsInfor.setCollected(obj.getInt("isFavorite")==0?false:true);
						}
						
						if(obj.has("isHot")&&!StringUtils.isEmpty(obj.getString("isHot"))){
							newsInfor.setLiked(obj.getInt("isHot")==0?false:true);
						}
						if(obj.has("effect")&&!StringUtils.isEmpty(obj.getString("effect"))){
							newsInfor.setEffects(obj.getString("effect"));
						}
						
						// typeTitle is required for news entries, while categoryId is optional and
						// skipped when empty.
						newsInfor.setTypeName(obj.getString("typeTitle"));
						
						if(obj.has("categoryId")&&!StringUtils.isEmpty(obj.getString("categoryId"))){
							newsInfor.setCategoryId(obj.getInt("categoryId"));
						}
						consultation.setNews(newsInfor);
					}
					else {
						Activity2 activity = new Activity2();
						activity.setId(obj.getInt("id"));
						activity.setTitle(obj.getString("title"));
						activity.setImageUrl(obj.getString("coverPicUrl"));
						if(obj.has("cover_video_url"))
							activity.setVideoUrl(obj.getString("cover_video_url"));
						if(obj.has("createTime"))
							activity.setTime(obj.getString("createTime").split(" ")[0]);
						
						if(obj.has("duration")&&!StringUtils.isEmpty(obj.getString("duration"))&&obj.getDouble("duration")>0.1){
							String duration=DateUtils.formatDuration(Double.valueOf(obj.getDouble("duration")).longValue());
							activity.setDuration(duration);
						}
						
						// type, startTime, endTime, useIntegral, status and isApply are all
						// required for activities, so one incomplete activity drops the whole
						// page.
						activity.setType(obj.getInt("type"));
						activity.setStartTime(obj.getString("startTime"));
						activity.setEndTime(obj.getString("endTime"));
						activity.setUseIntegral(obj.getInt("useIntegral"));
						// Status 2 marks the activity finished and any other status leaves it
						// open; isApply is read as 0 or non-zero, and isApplySuccess is optional.
						activity.setFinished(obj.getInt("status")==2? true:false);
						activity.setApplied(obj.getInt("isApply")==0?false:true);
						if(obj.has("isApplySuccess")&&!StringUtils.isEmpty(obj.getString("isApplySuccess"))){
							activity.setApproved(obj.getInt("isApplySuccess")==0?false:true);
						}
						consultation.setActivity(activity);
					}
					consultations.add(consultation);
				}
				resultMap.put("content", consultations);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	

	
	/*
	 * 解析获取收藏的news，有活动资讯等
	 */
	public static Map<String,Object> parseNewsInfoPage(String data){
		// Parses a page of saved entries, each wrapping the actual news in a newsInfo object; only
		// that inner object is read.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray contentArray=pager.getJSONArray("content");
				List<CollectItem> newsInforlist=new ArrayList<CollectItem>();
				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					// obj is reassigned to the nested newsInfo, so every key below comes from the
					// inner object and the outer entry's own fields are ignored.
					obj=obj.getJSONObject("newsInfo");//获取到newsInfo对象
					CollectItem newsInfor =new CollectItem();
					newsInfor.setId(obj.getInt("id"));
					newsInfor.setTitle(obj.getString("title"));
					newsInfor.setImageUrl(obj.getString("coverPicUrl"));
					newsInfor.setVideoUrl(obj.getString("coverVideoUrl"));
					if(obj.has("hotCount")){
						newsInfor.setLoveCount(obj.getString("hotCount"));
					}
					if(obj.has("replyCount")){
						newsInfor.setCommentCount(obj.getString("replyCount"));
					}
					// updateTime is kept whole here, unlike the list parsers that cut createTime
					// down to its date part.
					if(obj.has("updateTime"))
						newsInfor.setTime(obj.getString("updateTime"));

					if(obj.has("effect")){
						newsInfor.setEffects(obj.getString("effect"));
					}
					
					newsInforlist.add(newsInfor);
				}
				
				resultMap.put("content", newsInforlist);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析评论分页
	 */
	public static Map<String,Object> parseCommentPage(String data){
		// Parses a comment page into Comment objects. Each holds the author's id, avatar and
		// display name, the comment's pictures, and an optional parent comment that it replies to.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				JSONObject pager = json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));//评论数
				
				JSONArray contentArray = pager.getJSONArray("content");
				List<Comment> commentList = new ArrayList<Comment>();
				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj = contentArray.getJSONObject(i);
					Comment comment = new Comment();
					comment.setId(obj.getInt("id"));
					// replyUserId is this comment's author; the author's avatar and name come from
					// the nested replyUser object below.
					comment.setUserId(obj.getString("replyUserId"));
					comment.setContent(obj.getString("content"));
					if(obj.has("isHot")){
						comment.setHot(obj.getBoolean("isHot"));
					}
					if(obj.has("hotCount")){
						comment.setHotCount(obj.getInt("hotCount"));
					}
					
					// picUrls is required here, with no has() check as in the apply and report
					// parsers, and holds comma-separated URLs. "a.jpg,b.jpg" gives two entries,
					// and String.split drops trailing empty pieces, so "a.jpg," gives one.
					String picUrls = obj.getString("picUrls");
					if(!StringUtils.isEmpty(picUrls)){
						String[] urls = picUrls.split(",");
						ArrayList<String> urlList = new ArrayList<String>();
						for(String s:urls){
							urlList.add(s);
						}
						comment.setPics(urlList);
					}
					
					comment.setCreateTime(obj.getString("createTime"));
					
					JSONObject replyUser = obj.getJSONObject("replyUser");
					comment.setAvatar(replyUser.getString("headIcoUrl"));
					// An empty nickname falls back to username, so the author always gets a
					// display name; the parent's reply name below has no such fallback.
					String nick = replyUser.getString("nickname");
					if(StringUtils.isEmpty(nick))
						nick = replyUser.getString("username");
					comment.setNickname(nick);
					
					// parent is checked as a string first, so an empty value is skipped. A
					// non-empty parent must be an object with parentId, content, picUrls and
					// replyUser.nickname, or the whole page fails.
					if(!StringUtils.isEmpty(obj.getString("parent"))){//评论对象是回复的评论
						JSONObject parent = obj.getJSONObject("parent");
						comment.setParentId(parent.getString("parentId"));
						comment.setReplyContent(parent.getString("content"));
						String targetUrls = parent.getString("picUrls");
						if(!StringUtils.isEmpty(targetUrls)){
							String[] urls = targetUrls.split(",");
							ArrayList<String> targetUrl = new ArrayList<String>();
							for(String s:urls){
								targetUrl.add(s);
							}
							comment.setParentPicUrls(targetUrl);
						}
						comment.setReplyName(parent.getJSONObject("replyUser").getString("nickname"));
					}
					
					commentList.add(comment);
				}
				
				resultMap.put("content", commentList);
			}else{
				resultMap.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return resultMap;
	}
	
	/*
	 * 解析申请分页
	 */
	public static Map<String,Object> parseApplyPage(String data){
		// Reuses the Comment model for applications: applyUserId, applyReason and the nested
		// applyUser fill the user id, content, avatar and nickname.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				JSONObject pager = json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));//申请数
				
				JSONArray contentArray = pager.getJSONArray("content");
				List<Comment> commentList = new ArrayList<Comment>();
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj = contentArray.getJSONObject(i);
					Comment comment = new Comment();
					comment.setId(obj.getInt("id"));
					comment.setUserId(obj.getString("applyUserId"));
					comment.setContent(obj.getString("applyReason"));
					
					// Unlike comments, picUrls is optional for applications; if it is missing or
					// empty, pics stays unset.
					if(obj.has("picUrls")){
						String picUrls = obj.getString("picUrls");
						if(!StringUtils.isEmpty(picUrls)){
							String[] urls = picUrls.split(",");
							ArrayList<String> pictureList = new ArrayList<String>();
							for(String s:urls){
								pictureList.add(s);
							}
							comment.setPics(pictureList);
						}
					}
					
					comment.setCreateTime(obj.getString("createTime"));
					
					JSONObject applyUser = obj.getJSONObject("applyUser");
					comment.setAvatar(applyUser.getString("headIcoUrl"));
					comment.setNickname(applyUser.getString("nickname"));
					commentList.add(comment);
				}
				resultMap.put("content", commentList);
			}else{
				resultMap.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	
	/*
	 * 解析举报分页
	 */
	public static Map<String,Object> parseReportPage(String data){
		// Maps reports the same way parseApplyPage maps applications, but reads reportUserId,
		// content and the nested reportUser.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				JSONObject pager = json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));//举报数
				
				JSONArray contentArray = pager.getJSONArray("content");
				List<Comment> commentList = new ArrayList<Comment>();
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj = contentArray.getJSONObject(i);
					Comment comment = new Comment();
					comment.setId(obj.getInt("id"));
					comment.setUserId(obj.getString("reportUserId"));
					comment.setContent(obj.getString("content"));
					
					if(obj.has("picUrls")){
						String picUrls = obj.getString("picUrls");
						if(!StringUtils.isEmpty(picUrls)){
							String[] urls = picUrls.split(",");
							ArrayList<String> pictureList = new ArrayList<String>();
							for(String s:urls){
								pictureList.add(s);
							}
							comment.setPics(pictureList);
						}
					}
					
					comment.setCreateTime(obj.getString("createTime"));
					
					JSONObject reportUser = obj.getJSONObject("reportUser");
					comment.setAvatar(reportUser.getString("headIcoUrl"));
					comment.setNickname(reportUser.getString("nickname"));
					commentList.add(comment);
				}
				resultMap.put("content", commentList);
			}else{
				resultMap.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
    
	/*
	 * 解析消息发送的返回
	 */
	public static Map<String,String> parseMessageObj(String data){
		// Same steps as parseObjResult: obj goes back as text under result, or msg under errorMsg.
		Map<String,String> resultMap=new HashMap<String,String>();
		JSONObject resultJson=null;
		try {
			resultJson = new JSONObject(data);
			String msg=resultJson.getString("msg");
			if(StringUtils.isEmpty(msg)){//返回空字符表示成功
				resultMap.put("result", resultJson.getString("obj"));
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	
	/*
	 * 解析上传key
	 */
	public static Map<String,String> parseKeyResult(String data){
		// Success is judged by a non-empty key field, not by msg, and a failure is reported with
		// the fixed text error under errorMsg rather than a server message.
		Map<String,String> resultMap=new HashMap<String,String>();
		JSONObject resultJson=null;
		try {
			resultJson = new JSONObject(data);
			// If the key field is absent, getString throws and the map comes back empty instead of
			// holding errorMsg.
			String key=resultJson.getString("key");
			if(!StringUtils.isEmpty(key)){//key非空表示成功返回结果
				resultMap.put("result", key);
			}
			else {
				resultMap.put("errorMsg", "error");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	
	/*
	 * 解析获取产品ID
	 */
	public static Map<String,String> parseProductId(String data){
		// Returns only obj.id, under productId; the product's other fields are ignored.
		Map<String,String> result=new HashMap<String,String>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				JSONObject obj = json.getJSONObject("obj");
				result.put("productId", obj.getString("id"));
			}else{
				result.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/*
	 * 解析返回只包含结果的信息
	 */
	public static Map<String,String> parseResultText(String data){
		// Reads the top-level result key; parseResultStatus and parseResultField follow the same
		// steps, so all three give the same map for the same input.
		Map<String,String> result=new HashMap<String,String>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				result.put("result", json.getString("result"));
			}else{
				result.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;	
	}

	
	/*
	 * 解析返回只包含动作状态的信息
	 */
	public static Map<String,String> parseResultStatus(String data){
		// Identical in every step to parseResultText.
		Map<String,String> result=new HashMap<String,String>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				result.put("result", json.getString("result"));
			}else{
				result.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;	
	}
	
	/*
	 * 解析活动分页
	 */
	public static Map<String,Object> parseActivityPage(String data){
		// Parses an activity page into Activity2 objects; nearly every key is required, and only
		// isApplySuccess and productInfo are optional.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray contentArray=pager.getJSONArray("content");
				List<Activity2> activityList=new ArrayList<Activity2>();
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					Activity2 activityItem = new Activity2();
					activityItem.setId(obj.getInt("id"));
					activityItem.setTitle(obj.getString("title"));
					
					activityItem.setType(obj.getInt("type"));

					activityItem.setStartTime(obj.getString("startTime"));
					activityItem.setEndTime(obj.getString("endTime"));
					activityItem.setVideoUrl(obj.getString("coverVideoUrl"));
					// updateTime is kept whole here, without the date cut used in the mixed feed.
					activityItem.setTime(obj.getString("updateTime"));
					activityItem.setUseIntegral(obj.getInt("useIntegral"));
					// Status 2 means finished, as in parseMixedFeedPage.
					activityItem.setFinished(obj.getInt("status")==2?true:false);
					// isApply and isApplySuccess are read as booleans on this endpoint, whereas
					// parseMixedFeedPage reads the same keys as 0 or non-zero integers.
					activityItem.setApplied(obj.getBoolean("isApply"));
					activityItem.setImageUrl(obj.getString("coverPicUrl"));
					if(obj.has("isApplySuccess")&&!StringUtils.isEmpty(obj.getString("isApplySuccess"))){
						activityItem.setApproved(obj.getBoolean("isApplySuccess"));
					}
					if(obj.has("productInfo")&&!StringUtils.isEmpty(obj.getString("productInfo"))){
						JSONObject productObj=obj.getJSONObject("productInfo");
						Product product = new Product();
						product.setId(productObj.getString("id"));
						product.setProductName(productObj.getString("productName"));
						product.setBrandName(productObj.getString("brandName"));
						product.setCoverUrl(productObj.getString("coverUrl"));
						activityItem.setProduct(product);
					}
					activityList.add(activityItem);
				}
				
				resultMap.put("content", activityList);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	
	/*
	 * 解析图片分页
	 */
	public static Map<String,Object> parsePicturePage(String data){
		// Returns two parallel lists, picture URLs under content and their ids under contentId,
		// with index i in one matching index i in the other.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray contentArray=pager.getJSONArray("content");
				List<String> contentList=new ArrayList<String>();
				List<String> contentIdList=new ArrayList<String>();
				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					// picUrl is appended before id is read. A missing id throws before either list
					// is stored, so callers never see lists of different lengths.
					contentList.add(obj.getString("picUrl"));
					contentIdList.add(obj.getString("id"));
				}
				resultMap.put("content", contentList);
				resultMap.put("contentId", contentIdList);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析用户分页
	 */
	public static Map<String,Object> parseUserPage(String data){
		// Maps each user entry to a Friend from id, nickname, headIcoUrl and latestSign, all
		// required, and returns them under content with totalCount.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray contentArray=pager.getJSONArray("content");
				List<Friend> friendList=new ArrayList<Friend>();
				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					Friend friend=new Friend();
					friend.setUserId(obj.getString("id"));
					friend.setNickname(obj.getString("nickname"));
					friend.setAvatarUrl(obj.getString("headIcoUrl"));
					friend.setSignature(obj.getString("latestSign"));
					friendList.add(friend);
				}
				resultMap.put("content", friendList);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析产品详情
	 */
	public static Map<String,String> parseProductDetail(String data){
		// Copies product detail fields into a string map; only productName is required, and the
		// rest are added only when present.
		Map<String,String> resultMap=new HashMap<String,String>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				JSONObject obj = json.getJSONObject("obj");
				resultMap.put("productName", obj.getString("productName"));
				// The server's brandNames key is stored under the map key brandName.
				if(obj.has("brandNames"))
					resultMap.put("brandName", obj.getString("brandNames"));
				if(obj.has("brandIds"))
					resultMap.put("brandIds", obj.getString("brandIds"));
				if(obj.has("coverUrl"))
					resultMap.put("coverUrl", obj.getString("coverUrl"));
				// defalutGuaranteePeriod keeps the server's spelling as the map key, so callers
				// must use that exact spelling.
				if(obj.has("defalutGuaranteePeriod"))
					resultMap.put("defalutGuaranteePeriod", obj.getString("defalutGuaranteePeriod"));
			}else{
				resultMap.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析产品分页
	 */
	public static Map<String,Object> parseProductPage(String data){
		// Only id is required per product; productName, brandName, coverUrl and the default shelf
		// life are added when present.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				List<Product> productList=new ArrayList<Product>();
				JSONArray contentArray=pager.getJSONArray("content");
				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					Product product=new Product();
					product.setId(obj.getString("id"));
					if(obj.has("productName"))
						product.setProductName(obj.getString("productName"));
					if(obj.has("brandName"))
						product.setBrandName(obj.getString("brandName"));
					if(obj.has("coverUrl"))
						product.setCoverUrl(obj.getString("coverUrl"));
					// The server's defalutGuaranteePeriod fills the product's
					// openedGuaranteePeriod field.
					if(obj.has("defalutGuaranteePeriod"))
						product.setOpenedGuaranteePeriod(obj.getString("defalutGuaranteePeriod"));
					productList.add(product);
				}
				resultMap.put("content", productList);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}

	
	/*
	 * 解析品牌分页
	 */
	public static Map<String,Object> parseBrandPage(String data){
		// Brand entries also come back as Product objects: name goes into productName and img into
		// coverUrl, with brandId and brandName optional.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				List<Product> productList=new ArrayList<Product>();
				JSONArray contentArray=pager.getJSONArray("content");
				
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					Product product=new Product();
					product.setId(obj.getString("id"));
					if(obj.has("name"))
						product.setProductName(obj.getString("name"));
					if(obj.has("img"))
						product.setCoverUrl(obj.getString("img"));
					if(obj.has("brandId"))
						product.setBrandId(obj.getString("brandId"));
					if(obj.has("brandName"))
						product.setBrandName(obj.getString("brandName"));
					productList.add(product);
				}
				resultMap.put("content", productList);
			}
			else {
				resultMap.put("errorMsg", msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析产品列表
	 */
	public static Map<String, Object> parseProductNameList(String data) {
		// The result map holds content or errorMsg, never totalCount.
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				List<Product> productList = new ArrayList<Product>();
				JSONArray arr = json.getJSONArray("content");
				for(int i = 0;i<arr.length();i++){
					JSONObject obj =arr.getJSONObject(i);
					Product product = new Product();
					// The name is stored in productName, the row label. These entries sit in a top-level content
					// array, not under pager.
					product.setProductName(obj.getString("name"));
					// id is required along with name; one entry lacking either stops the loop
					// before content is stored.
					product.setId(obj.getString("id"));
					productList.add(product);
				}
				resultMap.put("content", productList);
			}else{
				resultMap.put("errorMsg", json.getString("msg"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	

	/**
	 * Parses a page of groups, each with a title and a userProducts array, into one flat product
	 * list plus the list of group titles. Each product also records its group title, so callers
	 * can rebuild the grouping from content alone.
	 */
	public static Map<String, Object> parseOwnedProductPage(String data) {
		Map<String,Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		// The lists are created outside the try but put in the map only after both loops finish,
		// so a failure in any product leaves neither group nor content in the result.
		List<String> groupList = new ArrayList<String>();
		List<Product> productList=new ArrayList<Product>();
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				JSONObject pager = json.getJSONObject("pager");
				resultMap.put("totalCount", pager.getInt("totalCount"));
				
				JSONArray groupArr = pager.getJSONArray("content");
				for(int i=0;i<groupArr.length();i++){
					JSONObject groupObj = groupArr.getJSONObject(i);
					
					groupList.add(groupObj.getString("title"));
					
					JSONArray secondTierArr = groupObj.getJSONArray("userProducts");
					for(int j=0;j<secondTierArr.length();j++){
						JSONObject secondTierObj = secondTierArr.getJSONObject(j);
						Product product = new Product();
						product.setId(secondTierObj.getString("id"));
						product.setGroupTitle(groupObj.getString("title"));
						// updateTime and createTime keep only the date part before the first
						// space.
						product.setUpdateTime(secondTierObj.getString("updateTime").split(" ")[0]);
						if(secondTierObj.has("productName"))
							product.setProductName(secondTierObj.getString("productName"));
						if(secondTierObj.has("brandName"))
							product.setBrandName(secondTierObj.getString("brandName"));
						product.setCategoryName(secondTierObj.getString("categoryName"));
						product.setCoverUrl(secondTierObj.getString("coverUrl"));
						// buyDate is stored only when it is non-empty and differs from the fixed
						// placeholder text; otherwise the product keeps its default buy date.
						if(!StringUtils.isEmpty(secondTierObj.getString("buyDate"))&&!secondTierObj.getString("buyDate").equals("请选择购买时间"))
							product.setBuyDate(secondTierObj.getString("buyDate"));
						product.setStatus(secondTierObj.getInt("status"));
						product.setOpenedGuaranteePeriod(secondTierObj.getString("openedGuaranteePeriod"));
						
						// price is parsed as a number only when its text is non-empty, and
						// openedDate is likewise stored only when non-empty.
						if(!StringUtils.isEmpty(secondTierObj.getString("price")))
							product.setPrice(secondTierObj.getDouble("price"));
						
						if(!StringUtils.isEmpty(secondTierObj.getString("openedDate")))
							product.setOpenedDate(secondTierObj.getString("openedDate"));
						
						product.setCreateTime(secondTierObj.getString("createTime").split(" ")[0]);
						product.setGuaranteePeriod(secondTierObj.getString("guaranteePeriod"));
						
						//status为2且开封保质期有限时，取两种计算中较小的天数
						if(product.getStatus()==2&&!product.getOpenedGuaranteePeriod().equals("∞")){
							// Removes M from the opened period, so 6M becomes 6, adds that many
							// months to openedDate read as yyyy-MM-dd, and counts days from today
							// to the result. A period that is not a number after removing M makes
							// parseInt throw and drops the whole page.
							int actualUsed = (int) DateUtils.daysFromToday(DateUtils.addMonths(DateUtils.parseDate(product.getOpenedDate(),"yyyy-MM-dd"), Integer.parseInt(product.getOpenedGuaranteePeriod().replace("M", ""))));
							int proposalUsed = (int) DateUtils.daysFromToday(product.getGuaranteePeriod());
							// The earlier deadline wins: if the opened limit is 20 days away and
							// guaranteePeriod is 45, remaining days is 20.
							if(actualUsed<=proposalUsed)
								proposalUsed = actualUsed;
							product.setRemainingDays(proposalUsed);
						}else
							product.setRemainingDays((int) DateUtils.daysFromToday(product.getGuaranteePeriod()));
						
						// markDelete is required and read as a boolean.
						product.setDeleted(secondTierObj.getBoolean("markDelete"));
						productList.add(product);
					}
				}
				resultMap.put("group", groupList);
				resultMap.put("content", productList);
			}else{
				resultMap.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	

	/*
	 * 解析用户个人信息，包含头像，签名等
	 */
	public static Map<String, Object> parseUserProfile(String data) {
		// Builds a UserInfo2 under content. Unlike parseUserInfo it also needs currIntegral and
		// inviteNo, and a missing one leaves the map empty, since content is put only at the end.
		Map<String, Object> resultMap=new HashMap<String,Object>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			if(StringUtils.isEmpty(json.getString("msg"))){
				JSONObject obj = json.getJSONObject("obj");
				UserInfo2 userInfo = new UserInfo2();
				userInfo.setId(obj.getString("id"));
				userInfo.setUsername(obj.getString("username"));
				userInfo.setPhone(obj.getString("mobileNo"));
				userInfo.setHeadIcoUrl(obj.getString("headIcoUrl"));
				userInfo.setNickname(obj.getString("nickname"));
				userInfo.setSign(obj.getString("latestSign"));
				userInfo.setCurrIntegral(obj.getInt("currIntegral"));
				userInfo.setInviteNo(obj.getString("inviteNo"));
				
				resultMap.put("content", userInfo);
			}else{
				resultMap.put("errorMsg", json.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 获取APP的exp，lot。因其加密了
	 */
	public static Map<String, String> parseExpLot(String data) {
		// Both exp and lot are decrypted with AesDecryptor before either is put, so a failure in
		// either decryption leaves the map with neither value.
		Map<String, String> resultMap=new HashMap<String,String>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			String message=json.getString("msg");
			
			if(StringUtils.isEmpty(message)){
				// json is reassigned to the nested content object, so msg must be read before this
				// line.
				json=json.getJSONObject("content");
				String exp = AesDecryptor.decrypt(json.getString("exp"));
				String lot = AesDecryptor.decrypt(json.getString("lot"));
				resultMap.put("exp", exp);
				resultMap.put("lot", lot);
			}
			else {
				resultMap.put("errorMsg", message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/*
	 * 解析带成分信息的产品分页
	 */
	public static List<Product2> parseIngredientPage(String data){
		// Returns a bare list with no error report: a non-empty msg gives an empty list, and a
		// failure partway returns the items parsed before it.
		List<Product2> productList=new ArrayList<Product2>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				JSONArray contentArray=pager.getJSONArray("content");
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					
					Product2 product=new Product2();
					product.setId(obj.getString("id"));
					product.setImageUrl(obj.getString("img"));
					product.setName(obj.getString("name"));
					product.setEffect(obj.getString("effect"));
					product.setRecordInfo(obj.getString("src"));
					// hasContent sets the unscramble flag only when it equals 1; 0 or any other
					// value gives false.
					product.setUnscramble(obj.getInt("hasContent")==1?true:false);
					
					productList.add(product);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return productList;
	}
	
	/*
	 * 解析成分列表
	 */
	public static List<Ingredient> parseSubstanceList(String data){
		// Returns a bare list: a non-empty msg gives an empty list, and a failure partway returns
		// the ingredients parsed so far.
		List<Ingredient> ingredientList=new ArrayList<Ingredient>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				JSONArray contentArray=pager.getJSONArray("content");
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					
					Ingredient ingredient= new Ingredient();
					ingredient.setId(obj.getString("id"));
					ingredient.setName(obj.getString("name"));
					// safe_level wins over safeLevel when both are present; if neither is
					// non-empty, the risk value keeps its default.
					if(obj.has("safe_level")&&!StringUtils.isEmpty(obj.getString("safe_level"))){
					ingredient.setRiskValue(obj.getInt("safe_level"));
					}else if(obj.has("safeLevel")&&!StringUtils.isEmpty(obj.getString("safeLevel"))){
						ingredient.setRiskValue(obj.getInt("safeLevel"));
					}
					// huoxing and zhidou are required integers, and only 1 counts as true.
					ingredient.setActive(obj.getInt("huoxing")==1?true:false);
					ingredient.setAcnegenic(obj.getInt("zhidou")==1?true:false);
					ingredient.setPurpose(obj.getString("purpose"));
					ingredient.setAlias(obj.getString("othername"));
					ingredient.setDescription(obj.getString("description"));
					ingredient.setEnglishName(obj.getString("enName"));
					ingredient.setCas(obj.getString("cas"));
					// usecount is optional, unlike the text fields above it.
					if(obj.has("usecount")){
					ingredient.setUseNumber(obj.getInt("usecount"));
					}
					ingredientList.add(ingredient);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return ingredientList;
	}	
	
	/*
	 *获取成分标签列表 
	 */
	public static List<KeywordItem> parseTagList(String data, int tagType){
		// Every tag gets the caller's tagType, because entries carry only a name.
		List<KeywordItem> targetList=new ArrayList<KeywordItem>();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject pager=json.getJSONObject("pager");
				JSONArray contentArray=pager.getJSONArray("content");
				for(int i=0;i<contentArray.length();i++){
					JSONObject obj =contentArray.getJSONObject(i);	
					
					KeywordItem keyword = new KeywordItem();
					keyword.setKeyword(obj.getString("name"));
					keyword.setType(tagType);
					targetList.add(keyword);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return targetList;
	}
	
	
	/*
	 * 解析单个产品的具体信息及其成分
	 */
	public static Product2 parseIngredientDetail(String data){
		// Always returns a Product2, never null. After a non-empty msg it is blank, and after a
		// failure it holds whatever fields were set first, so callers cannot tell an error from
		// sparse data by checking for null.
		Product2 product=new Product2();
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				JSONObject obj =json.getJSONObject("obj");
				

				product.setId(obj.getString("id"));
				product.setImageUrl(obj.getString("img"));
				product.setName(obj.getString("name"));
				product.setEffect(obj.getString("effect"));
				product.setRecordInfo(obj.getString("src"));
				
				
				// elements is required, and the list is attached only after the loop, so a failing
				// element leaves the product with no ingredient list at all.
				JSONArray elementArr = obj.getJSONArray("elements");
				
				List<Ingredient> elements=new ArrayList<Ingredient>();
				for(int i=0;i<elementArr.length();i++){
					JSONObject elementObj = elementArr.getJSONObject(i);
					
					Ingredient element = new Ingredient();
					element.setId(elementObj.getString("id"));
					element.setName(elementObj.getString("name"));
					if(elementObj.has("safe_level")&&!StringUtils.isEmpty(elementObj.getString("safe_level")))
						element.setRiskValue(elementObj.getInt("safe_level"));
					else if(elementObj.has("safeLevel")&&!StringUtils.isEmpty(elementObj.getString("safeLevel")))
						element.setRiskValue(elementObj.getInt("safeLevel"));
					
					element.setActive(elementObj.getInt("huoxing")==1?true:false);
					element.setAcnegenic(elementObj.getInt("zhidou")==1?true:false);
					element.setPurpose(elementObj.getString("purpose"));
					element.setAlias(elementObj.getString("othername"));
					element.setDescription(elementObj.getString("description"));
					// This response uses the lower-case enname key, while parseSubstanceList reads
					// enName.
					element.setEnglishName(elementObj.getString("enname"));
					element.setCas(elementObj.getString("cas"));
					// yunfu, ganguang, meibai, kanglao and baoshi are required 0/1 flags; gaowei
					// is optional and skipped when empty.
					element.setPregnancyUnsafe(elementObj.getInt("yunfu")==1?true:false);
					element.setPhotosensitizing(elementObj.getInt("ganguang")==1?true:false);
					element.setWhitening(elementObj.getInt("meibai")==1?true:false);
					element.setAntiAging(elementObj.getInt("kanglao")==1?true:false);
					element.setMoisturizing(elementObj.getInt("baoshi")==1?true:false);
					if(elementObj.has("gaowei")&&!StringUtils.isEmpty(elementObj.getString("gaowei")))
						element.setHighRisk(elementObj.getInt("gaowei")==1?true:false);

					elements.add(element);
				}
				
				product.setIngredients(elements);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return product;
	}
	
	
	/*
	 * 解析成分展示的相关产品
	 */
	public static List<Product2> parseIngredientProducts(String data){
		// Returns null for a non-empty msg and for any exception, and a list, possibly empty, only
		// on full success; the catch resets the list to null, so a partial list is never returned.
		List<Product2> targetList=null;
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				targetList=new ArrayList<Product2>();
				
				// Products come from obj.products here, while in parseIngredientWithElements obj
				// itself is the array.
				JSONObject obj =json.getJSONObject("obj");
				
				JSONArray productArr=obj.getJSONArray("products");
				
				
				for(int i=0;i<productArr.length();i++){
					JSONObject productObj=productArr.getJSONObject(i);
					
					Product2 product = new Product2();
					product.setId(productObj.getString("id"));
					product.setImageUrl(productObj.getString("img"));
					product.setName(productObj.getString("name"));
					product.setEffect(productObj.getString("effect"));
					product.setRecordInfo(productObj.getString("src"));
					
					targetList.add(product);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			targetList=null;
		}
		return targetList;
	}	
	

	/*
	 * 解析成分展示的具体成分
	 */
	public static List<Product2> parseIngredientWithElements(String data){
		// Same null-on-error contract as parseIngredientProducts. Each product also gets a hazard
		// level, three integer flags and an ingredient list built from the element text.
		List<Product2> targetList=null;
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				targetList=new ArrayList<Product2>();
				
				// In this response obj is an array of products, not an object.
				JSONArray productArr=json.getJSONArray("obj");
								
				for(int i=0;i<productArr.length();i++){
					JSONObject productObj=productArr.getJSONObject(i);
					
					Product2 product = new Product2();
					product.setId(productObj.getString("id"));
					product.setImageUrl(productObj.getString("img"));
					product.setName(productObj.getString("name"));
					product.setEffect(productObj.getString("effect"));
					product.setRecordInfo(productObj.getString("src"));
					
					if(productObj.has("safe_level")&&!StringUtils.isEmpty(productObj.getString("safe_level")))
						product.setHazardLevel(productObj.getDouble("safe_level"));
					else if(productObj.has("safeLevel")&&!StringUtils.isEmpty(productObj.getString("safeLevel")))
						product.setHazardLevel(productObj.getDouble("safeLevel"));
					
					// yunfu, meibai and kanglao are stored as raw integers in the primary,
					// secondary and tertiary flags, not turned into booleans.
					product.setPrimaryFlag(productObj.getInt("yunfu"));

					product.setSecondaryFlag(productObj.getInt("meibai"));

					product.setTertiaryFlag(productObj.getInt("kanglao"));
					
					
					// element holds ingredient names joined by ^, or the sentinel text 无 when
					// there are none; for the sentinel, ingredients stay unset.
					String elementText = productObj.getString("element");
					
					//拆开放到List中
					if(!elementText.equals("无")){
						// The caret is escaped because split takes a regular expression, where ^
						// is an anchor; "A^B^C" gives three ingredients that carry only names.
						String[] eleArr =elementText.split("\\^");
						List<Ingredient> elementList = new ArrayList<Ingredient>();
						
						for(int j=0;j<eleArr.length;j++){
							Ingredient element = new Ingredient();
							element.setName(eleArr[j]);
							
							elementList.add(element);
						}
						product.setIngredients(elementList);
					}

					targetList.add(product);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			targetList=null;
		}
		return targetList;
	}

	/*
	 * 解析简单信息，只含id和图片
	 */
	public static List<Product2> parseIngredientSimple(String data){
		// Reads only id and img per product, under the same null-on-error contract as
		// parseIngredientProducts.
		List<Product2> targetList=null;
		JSONObject json=null;
		try {
			json=new JSONObject(data);
			String msg=json.getString("msg");
			if(StringUtils.isEmpty(msg)){//msg为空字符串表示成功，否则返回错误信息
				targetList=new ArrayList<Product2>();
				
				JSONObject obj =json.getJSONObject("pager");
				
				JSONArray productArr=obj.getJSONArray("content");
				
				
				for(int i=0;i<productArr.length();i++){
					JSONObject productObj=productArr.getJSONObject(i);
					
					Product2 product = new Product2();
					product.setId(productObj.getString("id"));
					product.setImageUrl(productObj.getString("img"));
			
					
					targetList.add(product);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			targetList=null;
		}
		return targetList;
	}
	
	/*
	 * 解析粉丝列表
	 */
	public static List<Friend> parseFollowerList(String data){
		int length = 9;//最多取前9个用户信息
		
		List<Friend> friends = new ArrayList<Friend>();
		JSONObject json=null;
		try {
			json = new JSONObject(data);
			// There is no msg check here: content is read straight from the top level, and a
			// missing array returns an empty list.
			JSONArray contentArray = json.getJSONArray("content");
			// Keeps the smaller of 9 and the array size: 15 entries give 9, 4 give 4, and an empty
			// array gives an empty list.
			length=contentArray.length()>length?length:contentArray.length();
			for(int i=0;i<length;i++){
				JSONObject obj = contentArray.getJSONObject(i);
				Friend friend = new Friend();
				friend.setNickname(obj.getString("nickname"));
				// The avatar key is upper-case HEAD_ICO_URL in this response, unlike headIcoUrl
				// elsewhere.
				friend.setAvatarUrl(obj.getString("HEAD_ICO_URL"));
				// count is required; an entry without it stops the loop, and the friends collected
				// before it are returned.
				friend.setCount(obj.getInt("count"));
				friends.add(friend);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return friends;
	}
}
