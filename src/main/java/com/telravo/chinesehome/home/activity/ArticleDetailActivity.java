/*
 * Opens an article's detail screen: jump stores the article id under the extras key the base class
 * reads, and the base class passes that id to the ArticleDetailFragment built here.
 */
package com.telravo.chinesehome.home.activity;

import android.content.Context;
import android.os.Bundle;

import com.telravo.chinesehome.home.fragment.ArticleDetailFragment;
import com.telravo.chinesehome.library.base.navigator.Navigator;

/**
 * 文章详情界面
 */
public class ArticleDetailActivity extends BaseFeedDetailActivity<ArticleDetailFragment> {


    public static void jump(Context context, String article_id) {
        Bundle args = new Bundle();
        args.putString("home_express_pojo_flag", article_id);
        Navigator.DEFAULT.navigate(context, args, ArticleDetailActivity.class);
    }

    @Override
    protected ArticleDetailFragment buildFragment() {
        return new ArticleDetailFragment();
    }

    @Override
    protected String getNoFeedIdTips() {
        // The base class shows this text as a toast before closing the screen when no id arrived.
        return "没有找到文章";
    }
}
