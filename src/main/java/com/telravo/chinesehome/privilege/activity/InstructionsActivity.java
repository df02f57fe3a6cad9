/*
 * Shows a title in the toolbar and an HTML body in a WebView, both passed in as intent extras by
 * navigate. parseIntent stores the extras in fields and initView reads them, so parseIntent must
 * run first. Before loading, the HTML is rewritten with Jsoup so that images carrying a class
 * attribute stretch to full width, and the result is loaded as inline data with no base URL.
 */
package com.telravo.chinesehome.privilege.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.controller.activity.BaseActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class InstructionsActivity extends BaseActivity {
  /**
   * Found in initView and null until then, so setWebView and getTextWidth depend on that lookup
   * having run.
   */
  private WebView tv_nstructions;
  private String title;
  private String  content;
  public static final String TITLE_FLAG = "title_flag";
  public static final String CONTENT_FLAG = "content_flag";

  /**
   * Packs title and content into a Bundle under TITLE_FLAG and CONTENT_FLAG; parseIntent reads
   * them back with the same keys.
   */
  public static void navigate(Context context, String title, String  content) {
    Intent intent = new Intent(context, InstructionsActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString(TITLE_FLAG, title);
    bundle.putString(CONTENT_FLAG, content);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override protected boolean needToolbar() {
    return true;
  }
  @Override public void parseIntent(Intent intent) {
    super.parseIntent(intent);
    Bundle bundle = intent.getExtras();
    // With no extras at all, title and content stay null.
    if (bundle != null) {
      title = bundle.getString(TITLE_FLAG);
      content = bundle.getString(CONTENT_FLAG);
    }
  }

  private void setWebView(String content) {
    tv_nstructions.getSettings().setJavaScriptEnabled(true);
    tv_nstructions.getSettings().setBuiltInZoomControls(true);
    tv_nstructions.getSettings().setDisplayZoomControls(false);
    tv_nstructions.setHorizontalScrollBarEnabled(false);//水平不显示
    tv_nstructions.setVerticalScrollBarEnabled(false); //垂直不显示
    tv_nstructions.setWebChromeClient(new WebChromeClient());
    tv_nstructions.setWebViewClient(new WebViewClient());
    tv_nstructions.getSettings().setDefaultTextEncodingName("UTF-8");
    tv_nstructions.getSettings().setBlockNetworkImage(false);
    // setMixedContentMode exists only from API level 21, so older devices skip this step.
    if (Build.VERSION.SDK_INT >= 21) {
      tv_nstructions.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    // The content goes through getNewContent first: an img with class "pic" gains width="100%" and
    // height="auto", while an img with no class is left as it was.
    tv_nstructions.loadDataWithBaseURL(null, getNewContent(content), "text/html", "UTF-8", null);
  }

  // 将html文本内容中带class的img标签的图片宽度变为充满屏幕
  private String getNewContent(String htmltext) {

    Document doc = Jsoup.parse(htmltext);
    Elements elements = doc.getElementsByTag("img");
    for (Element element : elements) {

      // className() gives an empty string when there is no class attribute, so only images with a
      // non-empty class are resized.
      if (element.className() != null && element.className().length() > 0) {
        element.attr("width", "100%")
            .attr("height", "auto");
      }
    }

    // Returns the whole parsed document, including the html, head and body wrappers that Jsoup
    // adds while parsing.
    return doc.toString();
  }
  @Override public void initView(View view) {
    super.initView(view);
    // Uses the title that parseIntent stored, then looks up the WebView and fills it.
    mToolbar.setMainTitle(title);
    tv_nstructions = (WebView) findViewById(R.id.instructions_tv);
    setWebView(content);
  }

  @Override public int getInflateLayoutId() {
    return R.layout.activity_instructions;
  }

  // 屏幕宽度 减去 左右padding值
  private int getTextWidth() {
    DisplayMetrics dm = getResources().getDisplayMetrics();
    // For example, a widthPixels of 1080 with 30 px of padding on each side gives 1020.
    return dm.widthPixels - tv_nstructions.getPaddingLeft() - tv_nstructions.getPaddingRight();
  }
}
