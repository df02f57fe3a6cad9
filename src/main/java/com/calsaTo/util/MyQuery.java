/*
 * AQuery subclass that adds a cache-first image loader, rounded images with a placeholder, and
 * ListView and view helpers. The image overrides first look in the memory cache, then in AQuery's
 * file cache, and decode a cached file straight into the current view. Only when both miss do they
 * fall through to the library's loader with options. The image methods cast the selected view to
 * ImageView, so the selected view must be one, or a ClassCastException follows. Every helper
 * returns this so calls can be chained after id(...).
 */
package com.calsaTo.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.AbstractAQuery;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.callback.ImageOptions;
import com.telravo.chinesehome.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

public class MyQuery extends AbstractAQuery<MyQuery> {
	
	/**
	 * Only the Activity constructor sets this; every other constructor leaves it null.
	 */
	Activity mthis;
	
	public MyQuery(Activity act) {
        super(act);
        mthis = act;
    }

    public MyQuery(Context context) {
        super(context);
    }
    
    public MyQuery(Activity act, View root) {
    	super(act, root);
    }

    public MyQuery(View root) {
    	super(root);
    }
	
	public MyQuery imageRound(String urlorId){
		return imageRound(urlorId, R.drawable.default_icbig_img);
	}
	public MyQuery imageRound(String urlorId, int backimgId){
		ImageOptions cOptionsHDImg = new ImageOptions();
		cOptionsHDImg.fileCache = true;
		cOptionsHDImg.memCache = true;
		// A non-zero radius makes the image(String, ImageOptions) override skip its decoded-file
		// shortcut, so the library applies the rounding.
		cOptionsHDImg.round = 7;
		Bitmap backImgBtmap = BitmapFactory.decodeResource(getContext().getResources(), backimgId);
		// The resource is decoded on every call and shown as the preset while the URL loads.
		cOptionsHDImg.preset = backImgBtmap;
		id(view).getCachedImage(urlorId);
		id(view).image(urlorId, cOptionsHDImg);
		return this;
	}	
	/**
	 * Both imageil and imageaf just load a resource drawable through image(int).
	 */
	public MyQuery imageil(int imgid){
		return image(imgid);
	}
	public MyQuery imageaf(int imgid){
		return image(imgid);
	}
	
	
	
	//优先使用缓存中的图片显示到view上
	@Override
	public MyQuery image(String url, boolean memCache, boolean fileCache,final int targetWidth, final int fallbackId) {
		// 判断在存在或不存在情况下显示placeholder
		if (url != null && url.length() != 0) {
			// 获取缓存，如果存在缓存，不隐藏placeholder
			Bitmap bit = BitmapAjaxCallback.getMemoryCached(url, 0);
			// Reached only for a non-empty URL; a null or empty URL shows fallbackId instead. On a
			// memory miss the disk cache is tried next.
			if (bit == null) {
				File file = getCachedFile(url);
				if (file!=null) {
					try {
						// A cached file is decoded at full size, ignoring targetWidth and the
						// cache flags; a read or decode error is printed and the view is left as
						// it was.
						FileInputStream inputStream = new FileInputStream(file);
						// 从流中获取bitmap
						BufferedInputStream bis = new BufferedInputStream(
								inputStream);
						Bitmap bitmap = BitmapFactory.decodeStream(bis);
						((ImageView) view).setImageBitmap(bitmap);
						bis.close();
						inputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// Nothing is cached, so the library loads the URL with fallbackId decoded as
					// the preset bitmap and a ratio of 0.
					return image(url, memCache, fileCache,targetWidth, 0,BitmapFactory.decodeResource(getContext().getResources(), fallbackId), 0);
				}

			}else
				((ImageView) view).setImageBitmap(bit);

		} else
			return image(fallbackId);

		return this;
	}
	
	@Override
    public MyQuery image(String url, boolean memCache, boolean fileCache) {
        // Goes through the cache-first override with targetWidth 0 and fallbackId 0.
        return image(url, memCache, fileCache, 0, 0);
    }
	
	public MyQuery image(String url, BitmapAjaxCallback bcallback) {
    	// Uses the file cache only, without the memory cache, and reports the result through
    	// bcallback.
    	return image(url, false, true, 0, 0, bcallback);
    }
	
	/**
	 * public MyQuery image(int resId)
	 * 通过resid加载默认图片。通过resId加载的默认图片支持动画（AnimationDrawable）和图片
	 * （Bitmap）。
	 * 
	 * public MyQuery image(String url, boolean memCache, boolean fileCache)
	 * 加载网络图片。加载网络图片可选择是否使用内存（memCache）和filecache
	 * 
	 * public MyQuery image(String url, boolean memCache, boolean fileCache, int
	 * targetWidth, int fallbackId) targetWidth是允许存在内存中的大小。
	 * 
	 * public MyQuery image(String url, boolean memCache, boolean fileCache, int
	 * targetWidth, int fallbackId, Bitmap preset, float ratio)
	 * 
	 * ratio是压缩比例
	 * 
	 * public MyQuery image(String url, boolean memCache, boolean fileCache, int
	 * targetWidth, int animId, Bitmap preset, float ratio, float round)
	 * 
	 * round是圆角的半径
	 * 
	 * public MyQuery image(String url, boolean memCache, boolean fileCache, int
	 * targetWidth, int animId, Bitmap preset, float ratio, float round, float
	 * angle)
	 * 
	 * angle是旋转角度
	 */
	public MyQuery imageaq(String url, int loadingImage) {
    	// loadingImage is passed as fallbackId, so it is the preset during a download and what is
    	// shown when url is empty.
    	return image(url, false, true, 0, loadingImage);
    }
	
	public MyQuery imageaq(String url, int loadingImage, BitmapAjaxCallback bcallback) {
		return image(url, false, true, 0, loadingImage, bcallback);
	}

	@Override
	public MyQuery image(final String url, final ImageOptions options) {
		// 判断在存在或不存在情况下显示placeholder
		// 获取缓存，如果存在缓存，不隐藏placeholder
		Bitmap bit = BitmapAjaxCallback.getMemoryCached(url, 0);
		if (bit == null) {
			File file = getCachedFile(url);
			// Unlike the five-argument override, a null URL is not filtered here. A cached file is
			// used only when no corner radius is asked for; otherwise the library path handles
			// rounding.
			if (file!=null && options.round == 0) {
				try {
					FileInputStream inputStream = new FileInputStream(file);
					// 从流中获取bitmap
					BufferedInputStream bis = new BufferedInputStream(
							inputStream);
					Bitmap bitmap = BitmapFactory.decodeStream(bis);
					((ImageView) view).setImageBitmap(bitmap);
					bis.close();
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else
				return image(url, options, null);
			
		}else
			((ImageView) view).setImageBitmap(bit);

		return this;
	}

    
    
    /**
     * 判断是否显示出来
     * */
    public boolean isVisible()
    {
    	// Both INVISIBLE and GONE count as not visible.
    	if(view.getVisibility() == View.VISIBLE)
    	{
    		return true;
    	}else{
    		return false;
    	}
    }
    
    public MyQuery addHeaderView(int headviewid){
    	// The layout is inflated with no parent, and any view that is not a ListView is left
    	// unchanged.
    	if (view != null && view instanceof ListView) {
			((ListView) view).addHeaderView(inflate(null, headviewid, null));
		}
		return this;
    }
	/** 吧布局添加到headerview中 */
	public MyQuery addHeaderView(View hview) {
		if (view != null && view instanceof ListView) {
			((ListView) view).addHeaderView(hview,null,false);
		}
		return this;
	}
	/**
	 * 获取view在屏幕上的坐标 {x, y}，view为空时返回null
	 */
	public int[] getLocationOnScreen() {
		int[] parameters = null;
		if (this.view != null) {
			parameters = new int[2];
			this.view.getLocationOnScreen(parameters);
		}
		return parameters;
	}
    
    
	@Override
	public MyQuery clicked(View.OnClickListener listener) {
		// Delegates unchanged to the base listener binding.
		return super.clicked(listener);
	}
}
