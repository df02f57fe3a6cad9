/*
 * Lets the user build a list of "#"-prefixed tags in a span-aware edit text, either by typing
 * words and pressing an editor action or by tapping hot topics loaded into ll_tag. setCreateTag
 * splits the typed text into tags, rewrites the field and fills mTagList; removeLastText then
 * redraws the field from that list. mTagList is shared by the editor listener, the hot-topic taps
 * and the done button, and both setCreateTag and the done button replace it with a fresh list.
 * Tapping done posts the whole text plus one entry per span as an AddTagEvent and closes the
 * activity; cancel only closes it.
 */
package com.telravo.chinesehome.release.fragment;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.event.AddTagEvent;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;
import com.telravo.chinesehome.library.domain.inspiration.bean.Topic;
import com.telravo.chinesehome.library.domain.inspiration.bean.TopicWrap;
import com.sunhapper.spedittool.view.SpEditText;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSearchTagFragment extends BaseFragment {

    private SpEditText tag_content;
    private LinearLayout ll_tag;
    /**
     * Working tag list: reset by setCreateTag, rebuilt from the spans on done, and appended to
     * with "#"-prefixed titles by hot-topic taps.
     */
    ArrayList<String> mTagList = new ArrayList<>();

    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_releasesearchtag;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Requests the hot topic list; on success its rows are placed into ll_tag by
        // initSearchTag.
        initHotTag();
        // Turns the toolbar into a cancel, title and done bar: the left text closes the activity
        // and the right text submits the tags.
        mToolBar.hideMainTitle();
        mToolBar.showRightTextView();
        mToolBar.setRightTextView("完成");
        mToolBar.setMainTitle("添加标签");
        mToolBar.showMainTitle();
        mToolBar.hideRightImage();
        mToolBar.hideLeftImage();
        mToolBar.setLeftTextView("取消");
        mToolBar.showLeftTextView();
        mToolBar.setMLeftTextSize(14);
        tag_content = (SpEditText) view.findViewById(R.id.tag_content);
        ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);
        mToolBar.mLeftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        tag_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, search, send and none all turn the typed text into tags; a hardware Enter
                // key-down does the same when the IME reports any other action id.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NONE
                        ) {
                    setCreateTag();
                    removeLastText();
                } else if (event != null && KeyEvent.KEYCODE_ENTER == event
                        .getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    setCreateTag();
                    removeLastText();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the tags are rebuilt.
                return false;
            }
        });

        mToolBar.mTextRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // tags keeps the raw field text, spaces and "#" signs included, while mTagList
                // below is rebuilt with one entry per span's shown text from getSpDatas.
                String tags = tag_content.getText().toString();
                mTagList = new ArrayList<>();
                for (SpEditText.SpData mSpData : tag_content.getSpDatas()) {
                    mTagList.add(mSpData.getShowContent().toString());
                }
                AddTagEvent mAddTagEvent = new AddTagEvent();
                mAddTagEvent.setTags(tags);
                mAddTagEvent.setTagsList(mTagList);
                // Posts the event through HmUtil, then closes the hosting activity.
                HmUtil.sendEvent(mAddTagEvent);
                getActivity().finish();
            }
        });
        tag_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mTagList.size() > tag_content.getSpDatas().length) {
                }
            }
        });
    }

    // 按标签列表重新填充输入框
    private void removeLastText() {
        // Redraws the field from the mTagList that setCreateTag has just refilled; setTagListTag
        // decides the spacing each entry gets.
        setTagListTag();
    }

    // 初始化热门话题tag
    private void initHotTag() {
        // Uses the FORCE_UPDAE cache policy and the IOS loading indicator, and tags the topic-list
        // request "GET_TOPIC_LIST".
        ApiHelper helper = new ApiHelper.Builder()
                .cachePloy(CachePloy.FORCE_UPDAE)
                .loadingType(LoadingType.IOS_LOADING_TYPE)
                .context(getContext())
                .build();

        helper.fetch(new UserRepository().get_topic_list(), "GET_TOPIC_LIST",
                new ApiHelper.OnFetchListener<TopicWrap>() {
                    @Override
                    public void onSuccess(TopicWrap topicwrap) {
                        // Only a successful response with at least one topic rebuilds the rows; an
                        // empty result or a failed request leaves ll_tag as it was, and onError
                        // shows nothing.
                        if (topicwrap.isRequestSuccess() && topicwrap.getResultList().size() > 0) {
                            ArrayList<Topic> mtopiclist = topicwrap.getResultList();
                            //添加到热门标签
                            initSearchTag(mtopiclist);
                        }
                    }

                    @Override
                    public void onError(HttpError httpError) {
                        if (httpError != null && httpError.getErrorMessage() != null) {
                        }
                    }
                });
    }

    /**
     * Clears the existing rows first, so a repeat call replaces them rather than appending; a null
     * or empty list leaves ll_tag empty.
     */
    private void initSearchTag(List<Topic> list) {
        if (ll_tag != null) {
            ll_tag.removeAllViews();
        }
        if (list == null || list.size() <= 0) {
            return;
        }
        for (final Topic mtagBean : list) {
            // Inflating with a null parent means the item root's layout params are not resolved
            // against ll_tag.
            View data_view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_tag_view, null);
            TextView tv_tag_title = (TextView) data_view.findViewById(R.id.tv_tag_title);
            TextView tv_tag_num = (TextView) data_view.findViewById(R.id.tv_tag_num);
            RelativeLayout rl_tag_item = (RelativeLayout) data_view.findViewById(R.id.rl_tag_item);
            tv_tag_title.setText(mtagBean.getTitle());
            // Shows the topic's user_show_count followed by a fixed suffix, so a count of 12 gives
            // "12人参与".
            tv_tag_num.setText(mtagBean.getUser_show_count() + "人参与");
            rl_tag_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list entry always gets "#" added to the raw title, while the inserted
                    // span adds "#" only when the title lacks one; the title "#home" is listed as
                    // "##home" but shown as "#home ".
                    mTagList.add("#" + mtagBean.getTitle());
                    if (mtagBean.getTitle().startsWith("#")) {
                        tag_content.insertSpecialStr(mtagBean.getTitle() + " ", false, false, new ForegroundColorSpan(Color.parseColor("#84CBEC")));
                    }else {
                        tag_content.insertSpecialStr("#" +mtagBean.getTitle() + " ", false, false, new ForegroundColorSpan(Color.parseColor("#84CBEC")));
                    }
                    // Moves the cursor to the end so the next typed text follows the inserted tag.
                    tag_content.setSelection(tag_content.getText().toString().length());
                }
            });
            ll_tag.addView(data_view);
        }
    }

    /**
     * Trace for "#a #b c": the last space is at index 5, leftStr is "#a #b ", the trailing word
     * gives rightStr "#c ", and "#a #b #c ".split(" #") yields "#a", "b" and "c ". Those three
     * pieces become mTagList and are inserted as "#a ", "#b " and "#c  ", each coloured #84CBEC.
     */
    private void setCreateTag() {
        // Starts from an empty list, so titles appended by hot-topic taps are dropped and come
        // back only from what the field text now holds.
        mTagList = new ArrayList<>();
        String originalData = tag_content.getText().toString();
        // lastIndexOf(" ") > 0 needs a space after the first character; text with no space, or
        // only a leading space, falls through to the single-tag branch.
        if (originalData.length() > 0 && originalData.lastIndexOf(" ")>0) {
            String leftStr = originalData.substring(
                    0, originalData.lastIndexOf(" ") + 1);
            String rightStr = "";
            // A non-empty remainder after the last space is the word still being typed, so it gets
            // a "#" and a trailing space and is split out as its own tag; when the text ends in a
            // space, rightStr stays empty.
            if (originalData.substring(
                    originalData.lastIndexOf(" ") + 1, originalData.length()).length() > 0) {
                rightStr = "#" + originalData.substring(
                        originalData.lastIndexOf(" ") + 1, originalData.length()) + " ";
            }
            tag_content.setText("");
            // Splitting on " #" rather than " " keeps the first piece's own "#", strips the "#"
            // from later pieces, and leaves any trailing space on the last piece.
            String[] strList = (leftStr + rightStr).split(" #");
            for (int i = 0; i < strList.length; i++) {
                // Newlines are dropped from the list entry but kept in the inserted span text.
                mTagList.add(strList[i].replace("\n", ""));
                // Only the first piece still carries its "#", so each later piece gets one added
                // back.
                if (i == 0) {
                    tag_content.insertSpecialStr(strList[i] + " ", false, false, new ForegroundColorSpan(Color.parseColor("#84CBEC")));
                } else {
                    tag_content.insertSpecialStr("#" + strList[i] + " ", false, false, new ForegroundColorSpan(Color.parseColor("#84CBEC")));
                }
            }
            // Moves the cursor to the end of the rebuilt text.
            tag_content.setSelection(tag_content.getText().toString().length());
        } else if (originalData.length() > 0) {
            // A single word becomes one tag, with "#" added only when it lacks one.
            String tag = originalData.startsWith("#") ? originalData : "#" + originalData;
            tag_content.setText("");
            tag_content.insertSpecialStr(tag+" ", false, false, new ForegroundColorSpan(Color.parseColor("#84CBEC")));
            mTagList.add(tag+" ");
            tag_content.setSelection(tag_content.getText().toString().length());
        }
    }

    /**
     * Entries without a leading "#" get one added. Entries that already end in a space get a
     * second space appended. Entries without a trailing space get one.
     */
    private void setTagListTag() {
        // Clears the field so each entry is inserted once; every branch adds one space after the
        // entry, so "b" becomes "#b " and "c " becomes "#c  ".
        tag_content.setText("");
        for (int i = 0; i < mTagList.size(); i++) {
            if (!mTagList.get(i).startsWith("#")) {
                if(mTagList.get(i).endsWith(" ")) {
                                                      tag_content.insertSpecialStr("#" + mTagList.get(i) + " ", false, false, new ForegroundColorSpan(Color.parseColor
                                                              ("#84CBEC")));
                }else {
                    tag_content.insertSpecialStr("#" + mTagList.get(i) + " ", false, false, new ForegroundColorSpan(Color.parseColor
                            ("#84CBEC")));
                }
            } else {
                if(mTagList.get(i).endsWith(" ")) {
                                                      tag_content.insertSpecialStr( mTagList.get(i) + " ", false, false, new ForegroundColorSpan(Color.parseColor
                                                              ("#84CBEC")));
                }else {
                    tag_content.insertSpecialStr( mTagList.get(i) + " ", false, false, new ForegroundColorSpan(Color.parseColor
                            ("#84CBEC")));
                }
            }
        }
    }

}
