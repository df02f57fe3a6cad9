/*
 * Shows a bottom popup with one WeChat button that dismisses the popup and sends a webpage
 * message, built from the passed-in content, to the WeChat timeline. The static
 * jsShareToWeixinAndWeibo shares to WeChat or Weibo from a params array, then reports the share to
 * the server through shareGood or shareupate; both run a login gate and then a Volley POST. State
 * shared with other code lives in ShareManager.iShareFinishCallback and ShareManager.platform_type
 * (1 for WeChat, 2 for Weibo), set before each send so they are in place when the SDK result comes
 * back. The WeChat and Weibo handler methods turn the returned error codes into toasts.
 */
package com.calsaTo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telravo.chinesehome.R;
import com.calsaTo.common.utils.JsonUtils;
import com.calsaTo.interfaces.ICallBack;
import com.calsaTo.interfaces.ShareCallback;
import com.calsaTo.model.constant.ResultJson;
import com.calsaTo.model.zoe.entity.SaleOrderity;
import com.calsaTo.network.AppVolley;
import com.calsaTo.share.AccessTokenKeeper;
import com.calsaTo.util.HmUtil;
import com.calsaTo.util.ShareManager;
import com.lidroid.xutils.HttpUtils_2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SharePopWindow implements IWXAPIEventHandler, IWeiboHandler.Response
{
    /**
     * Holds the same object as mContext; kept as an Activity because runOnUiThread and the Weibo
     * sendRequest calls need one.
     */
    private Activity mActivity;

    private Context mContext;

    private PopupWindow mPopWindow;

    private String mShareContent;
    
    /**
     * Image for productShare and downloadImage; productShare replaces a null or empty value with a
     * default image URL.
     */
    private String mShareImageUrl;

    private ImageView image_weixi_share;

	private SaleOrderity mSaleOrderity;
	
	private String id;

	    /** 微信 AppID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    
    /**
     * Used by productShare's onComplete; the constructor also publishes it to ShareManager.
     */
    private ShareCallback mShareFinishCallback;

    public SharePopWindow(final Activity context, String content, String imageUrl, SaleOrderity saleOrderity, ShareCallback shareFinishCallback)
    {
    	
    	mShareFinishCallback = shareFinishCallback;
    	// Published statically so code outside this instance can call it after WeChat returns; a
    	// later jsShareToWeixinAndWeibo call overwrites it, so the last writer wins.
    	ShareManager.iShareFinishCallback = shareFinishCallback;

        mContext = context;
        mActivity = context;
        mShareContent = content;
        mShareImageUrl = imageUrl;
        mSaleOrderity = saleOrderity;

        // Inflated with a null root, so the popup's size comes from the PopupWindow constructor
        // below: full width, 80 dp tall.
        View popView = LayoutInflater.from(context).inflate(R.layout.share_pop_layout, null);

        mPopWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(80.0F, mContext.getResources()));

        // The popup is given a fully transparent background (color 0); PopupWindow needs a
        // background drawable to react to the outside-touch and back-key settings made in show.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));

        image_weixi_share = (ImageView) popView.findViewById(R.id.image_weixi_share);
        image_weixi_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // Dismissed first so the popup is already gone when WeChat comes to the front.
                dismiss();
                // 创建微信消息内容
                String url = "http://app.fairshare.example/";
                String title = "我在星河展会猜中 " + mShareContent + "的价格啦，免费获得该产品，太给力了!不要羡慕我，这件我收了，还有海量产品等你来猜，快来吧！" + url;
                
                // 向微信分享朋友圈
                ShareManager.platform_type = 1;
                // Flag 1 selects the timeline scene in wechatShare; the platform_type of 1 set
                // just above marks the share as WeChat for whatever reads ShareManager later.
                wechatShare(context, 1, title, url, mSaleOrderity);
            }
        });
    }
    
    /**
     * params must hold at least five entries: [0] activity id, [1] "2" for an order share and
     * anything else for a goods share, [2] "1" for WeChat and anything else for Weibo, [3] goods
     * id or order number, [4] share URL, which is also the Weibo redirect URL. shareFinishCallback
     * reaches the server report only on the Weibo path when the Weibo app is absent.
     */
    public static void jsShareToWeixinAndWeibo(final Activity activity, String content, String imageUrl, final ShareCallback shareFinishCallback, final String[] params) {
    	// Comparing from the literal side means a null params[2] falls through to Weibo instead of
    	// throwing.
    	if ("1".equals(params[2])) {
    		HmUtil.showTip(activity, "正在打开微信，请稍候");
    		String shareUrl = params[4];
       	 IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
            // The app must be registered with WeChat before sendReq.
            api.registerApp(APP_ID);

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;

            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = content;
            // The thumbnail comes from a bundled drawable, so it does not depend on imageUrl.
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.priceguest);
            msg.setThumbImage(thumb);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request its own transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;

            req.scene =  SendMessageToWX.Req.WXSceneTimeline;
            // Runs when something invokes ShareManager.iShareFinishCallback after WeChat returns;
            // the server report then gets a null callback, so nothing more is chained, and an
            // order share is reported with platform 1.
            ShareManager.iShareFinishCallback = new ShareCallback() {
				
				@Override
				public void OnCallBack(int platform_type) {
					if("2".equals(params[1])){
						shareupate(activity, params, null, 1);
					}else {
						shareGood(activity, params, null);
					}
				}
			};
            ShareManager.platform_type = 1;

            // Sent last so the callback and platform_type are already set when the result comes
            // back.
            api.sendReq(req);
		}else {
			HmUtil.showTip(activity, "正在打开微博，请稍候");
			// 创建微博分享接口
			IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");

			// Registering with Weibo is required before any sendRequest.
			mWeiboShareAPI.registerApp();
			
			
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); //初始化微博消息
		        
			TextObject textObject = new TextObject(); //初始化文本消息
			textObject.text = content; //设置文本内容
		    weiboMessage.textObject = textObject; //设置文本消息到微博消息

		    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest(); //初始化微博消息的请求对象
		    request.transaction = String.valueOf(System.currentTimeMillis());
		    request.multiMessage = weiboMessage;
		    
		    // Same hand-off as the WeChat branch, but order shares are reported with platform 2.
		    ShareManager.iShareFinishCallback = new ShareCallback() {
				
				@Override
				public void OnCallBack(int platform_type) {
					if("2".equals(params[1])){
						shareupate(activity, params, null, 2);
					}else {
						shareGood(activity, params, null);
					}
				}
			};
			ShareManager.platform_type = 2;
			
			  boolean isSinaInstall = mWeiboShareAPI.isWeiboAppInstalled();
			  // With the Weibo app installed the request goes straight to it; otherwise the SDK's
			  // web flow is used with an OAuth login.
			  if(isSinaInstall) {
				  mWeiboShareAPI.sendRequest(activity, request);
			  }else {			
					// The redirect URL here is params[4], the same URL that is being shared.
					AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", params[4], "email,direct_messages_read," +
							"direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
							"follow_app_official_microblog" + "," + "invitation_write");

					// The saved token is sent if one exists; otherwise an empty string is sent and
					// the SDK runs the login.
					Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
					String token = "";
					if (accessToken != null) {
						token = accessToken.getToken();
					}
					// On this path the server report is sent at once with the caller's callback,
					// before the web share finishes and without waiting on ShareManager.
					if("2".equals(params[1])){
						shareupate(activity, params, shareFinishCallback, 2);
					}else {
						shareGood(activity, params, shareFinishCallback);
					}
					mWeiboShareAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {

						@Override
						public void onWeiboException(WeiboException arg0) {
						
						}
						
						@Override
						public void onComplete(Bundle bundle) {
							// The token from a finished login is stored, so the next
							// readAccessToken returns it; exceptions and cancels are ignored.
							Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
							AccessTokenKeeper.writeAccessToken(activity, newToken);
						}
						
						@Override
						public void onCancel() {
						}
					});
			  }
		}
	}

/**
 * Runs only after HmUtil.jumpNeedLogin calls back, then posts user_id, goods_id (params[3]),
 * activity_id (params[0]), platform_type_id (params[2]) and url (params[4]) to the goods-share
 * endpoint; each call builds its own RequestQueue.
 */
public static void shareGood(final Context context, final String[] params,  final ShareCallback shareFinishCallback) {
   		HmUtil.jumpNeedLogin(context, new ICallBack() {
   			@Override
   			public void OnCallBack() {
   				
   				  RequestQueue mQueue = Volley.newRequestQueue(context);

					final Map<String, String> map = new HashMap<String, String>();
					map.put("user_id", HmUtil.getUserId(context));
					map.put("goods_id", params[3]);
					map.put("activity_id", params[0]);
					map.put("platform_type_id", params[2]);
					map.put("url", params[4]);

					StringRequest getconfig = AppVolley.httpPost(
							context,"https://api.fairshare.example/order/v1.0/share_goods.do",
							map, new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									System.out.println("分享"+response);

									// A response that isRequestSuccess accepts is parsed into
									// ResultJson and its verify fields are read; either way a
									// non-null callback gets 1, so the callback alone does not
									// show the outcome.
									if (AppVolley.isRequestSuccess(response)) {
										ResultJson msgfresh = JsonUtils.fromJson(
												new ByteArrayInputStream(
														response.getBytes()),
												ResultJson.class);
										Map<String, Object> infoMap = msgfresh.getInfoMap();
										 HmUtil.getStr(infoMap.get("verify_code"));
										 HmUtil.getStr(infoMap.get("verify_code_desc"));
								            
										 if (shareFinishCallback != null)
											{
												shareFinishCallback.OnCallBack(1);
											}
									} else {
										if (shareFinishCallback != null)
										{
											shareFinishCallback.OnCallBack(1);
										}
									}
								}
							}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError eror) {
							// A network or Volley error also reports 1, so the caller continues
							// the same way as after a response.
							if (shareFinishCallback != null)
							{
								shareFinishCallback.OnCallBack(1);
							}

						}
					});
					// Adding the request to the queue is what starts it.
					mQueue.add(getconfig);
   				

   			}
   		});
   	
   }

	/**
	 * Order variant of shareGood: it posts order_number from params[3], and platform_type_id comes
	 * from the platform argument (1 WeChat, 2 Weibo) instead of params[2]; the callback handling
	 * is the same.
	 */
	public static void shareupate(final Context context,
			final String[] params,  final ShareCallback shareFinishCallback, final int platform) {
		HmUtil.jumpNeedLogin(context, new ICallBack() {
   			@Override
   			public void OnCallBack() {
   				
   				  RequestQueue mQueue = Volley.newRequestQueue(context);

					final Map<String, String> map = new HashMap<String, String>();
					map.put("user_id", HmUtil.getUserId(context));
					map.put("order_number", params[3]);
					map.put("platform_type_id", platform + "");

					StringRequest getconfig = AppVolley.httpPost(
							context,"https://api.fairshare.example/order/v1.0/share_order.do",
							map, new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									System.out.println("分享"+response);

									if (AppVolley.isRequestSuccess(response)) {
										ResultJson msgfresh = JsonUtils.fromJson(
												new ByteArrayInputStream(
														response.getBytes()),
												ResultJson.class);
										Map<String, Object> infoMap = msgfresh.getInfoMap();
										 HmUtil.getStr(infoMap.get("verify_code"));
										 HmUtil.getStr(infoMap.get("verify_code_desc"));
								            
										 if (shareFinishCallback != null)
											{
												shareFinishCallback.OnCallBack(1);
											}
									} else {
										if (shareFinishCallback != null)
										{
											shareFinishCallback.OnCallBack(1);
										}
									}
								}
							}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError eror) {
							if (shareFinishCallback != null)
							{
								shareFinishCallback.OnCallBack(1);
							}

						}
					});
					mQueue.add(getconfig);
   				

   			}
   		});
		
	}
	
	/**
	 * Short toast placed in the centre of the screen instead of the default bottom position.
	 */
	public static void toastShortMsg(Context context, String msgStr)
	{
		Toast toast = Toast.makeText(context, msgStr, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
    /**
     * Sends a plain-text message to the timeline; mActivity must implement IWXAPIEventHandler or
     * the cast in handleIntent throws ClassCastException.
     */
    private void shareToWeixinStandard(Context context)
    {

        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);

        WXTextObject textObject = new WXTextObject();
        
        textObject.text = "text";

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = "description";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.handleIntent(mActivity.getIntent(), (IWXAPIEventHandler) mActivity);
        api.sendReq(req);
    }

    /**
     * Shares through ShareSDK's WechatMoments platform; the SDK must be initialised before the
     * platform is looked up.
     */
    private void productShare()
    {
        Toast.makeText(mContext, "正在打开微信，请稍等...", Toast.LENGTH_SHORT).show();

        // 初始化 ShareSDK
        ShareSDK.initSDK(mContext);

        Platform.ShareParams wechatMoments = new Platform.ShareParams();
        wechatMoments.setText("我在星河展会猜中 " + mShareContent + "的价格啦，免费获得该产品，太给力了!不要羡慕我，这件我收了，还有海量产品等你来猜，快来吧！" + "http://app.fairshare.example/");
        // For example, a null or "" mShareImageUrl falls back to the fixed default image URL, and
        // any other value is used as given.
        if ("".equals(mShareImageUrl) || mShareImageUrl == null)
        {
            wechatMoments.setImageUrl("http://img.fairshare.example/uploadimg/2015-07-14/1436866903834.png");
        }
        else
        {
            wechatMoments.setImageUrl(mShareImageUrl);
        }
        wechatMoments.setShareType(2);
        Platform weixin = ShareSDK.getPlatform(mActivity, WechatMoments.NAME);
        weixin.setPlatformActionListener(new PlatformActionListener()
        {
            @Override
            public void onComplete(Platform platform, final int i, HashMap<String, Object> stringObjectHashMap)
            {
                // SDK results are moved to the UI thread with runOnUiThread before touching the
                // callback or showing a toast; completion reports 1, while errors and cancels only
                // show a toast.
                if (mShareFinishCallback != null)
                {
                    mActivity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            System.out.println("weixin share complete!： action:" + i);
                            mShareFinishCallback.OnCallBack(1);
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable)
            {
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onCancel(Platform platform, int i)
            {
                mActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        Toast.makeText(mContext, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        weixin.share(wechatMoments);
    }


    /**
     * Sends a webpage message whose title is the share text; it builds the API from mContext, not
     * the context argument.
     */
    private void wechatShare(Context context, int flag, String title, String url, SaleOrderity saleOrderity)
    {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(mContext, APP_ID);
        wxApi.registerApp(APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.priceguest);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 sends to a chat (WXSceneSession) and any other value posts to the timeline, so
        // the popup's flag 1 goes to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        wxApi.sendReq(req);
    }

    /**
     * Builds the same message text as the popup button, for the Weibo text part.
     */
    private TextObject getTextObj()
    {
        TextObject textObject = new TextObject();
        textObject.text = "我在星河展会猜中 " + mShareContent + "的价格啦，免费获得该产品，太给力了!不要羡慕我，这件我收了，还有海量产品等你来猜，快来吧！" + "http://app.fairshare.example/";
        
        return textObject;
    }
    
	private void downloadImage() {
		// Always writes to the same file in external storage, so each download replaces the last
		// image.
		final String targetFilePath = Environment.getExternalStorageDirectory() + "/hxzb_sina_share.jpg";
		HttpUtils_2 http = new HttpUtils_2();
		http.download(mShareImageUrl,
				targetFilePath, 
				true,
				true,
			    new RequestCallBack<File>() {

			    @Override
			    public void onStart() {
			    }

			    @Override
			    public void onLoading(long total, long current, boolean isUploading) {
			    }

			    @Override
			    public void onSuccess(ResponseInfo<File> responseInfo) {
					IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, "YOUR_WEIBO_APP_KEY");
					
					WeiboMultiMessage weiboMessage = new WeiboMultiMessage(); //初始化微博消息
				    
				    weiboMessage.textObject = getTextObj();
				    weiboMessage.imageObject = getImageObj(targetFilePath);
				    
				    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest(); //初始化微博的分享消息
				    request.transaction = String.valueOf(System.currentTimeMillis());
				    request.multiMessage = weiboMessage;
				    
				    boolean isSinaInstall = mWeiboShareAPI.isWeiboAppInstalled();
				    if(isSinaInstall) {
						  mWeiboShareAPI.sendRequest(mActivity, request);
				    }else {
						// Unlike the static path, the redirect here is the SDK's default OAuth
						// page and not a caller-supplied URL.
						AuthInfo authInfo = new AuthInfo(mContext, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read," +
						"direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
						"follow_app_official_microblog" + "," + "invitation_write");

						Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(mContext);
						String token = "";
						if (accessToken != null) {
							token = accessToken.getToken();
						}

						mWeiboShareAPI.sendRequest(mActivity, request, authInfo, token, new WeiboAuthListener() {

							@Override
							public void onWeiboException(WeiboException arg0) {
							
							}
							
							@Override
							public void onComplete(Bundle bundle) {
								Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
								AccessTokenKeeper.writeAccessToken(mContext, newToken);
							}
							
							@Override
							public void onCancel() {
							}
						});		
				    }
				    
			    }


			    @Override
			    public void onFailure(HttpException error, String msg) {
			    }
		});
	}
    /**
     * 从本地图片文件构造微博图片消息。
     */
    private ImageObject getImageObj(String url)
    {
        ImageObject imageObject = new ImageObject();
        // decodeFile returns null when the file is missing or cannot be decoded, and that null
        // goes into the image object.
        Bitmap bmp = BitmapFactory.decodeFile(url);
        imageObject.setImageObject(bmp);
        return imageObject;
    }

    public void show(View parent)
    {
        // The negative y offset of 120 dp lifts the popup from below the anchor up over it.
        mPopWindow.showAsDropDown(parent, 0, Utils.dpToPx(-120.0F, mContext.getResources()));

        // Focus and outside touch are set after showing, so update() is needed to apply them to
        // the open window.
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();
    }

    public void dismiss()
    {
        mPopWindow.dismiss();
    }

    @Override
    public void onReq(BaseReq baseReq)
    {
        // Incoming WeChat requests are ignored; every type reaches the default branch.
        switch (baseReq.getType())
        {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp baseResp)
    {
        int result;

        // For example, a user cancel (ERR_USER_CANCEL) shows the errcode_cancel string; codes not
        // listed show errcode_unknown.
        switch (baseResp.errCode)
        {
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        Toast.makeText(mActivity, result, Toast.LENGTH_LONG).show();
    }

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Weibo codes 0, 1 and 2 mean success, cancel and failure, and only a failure adds the
		// SDK's errMsg; any other code shows nothing.
		switch (baseResp.errCode) {
		case 0:
			Toast.makeText(mActivity, "weibosdk_demo_toast_share_success", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(mActivity, "weibosdk_demo_toast_share_canceled", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(mActivity, "weibosdk_demo_toast_share_failed" + "Error Message: " + baseResp.errMsg, 
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
