/*
 * Lets the user type feedback of up to 200 characters and send it to the server. A text watcher
 * updates a remaining-characters hint after each edit, and the button runs submitFeedback. That
 * method rejects empty text or text over 200 characters with a toast, otherwise it sends the text
 * with the user id through UserRepository.feedback via an ApiHelper that forces a fresh request
 * and shows a loading indicator. On a successful reply the host activity is closed, while a
 * refused reply or an error only shows a message.
 */
package com.telravo.chinesehome.user.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.bean.BaseBeanWrap;
import com.telravo.chinesehome.library.base.cache.CachePloy;
import com.telravo.chinesehome.library.base.controller.fragment.BaseFragment;
import com.telravo.chinesehome.library.base.http.ApiHelper;
import com.telravo.chinesehome.library.base.http.HttpError;
import com.telravo.chinesehome.library.base.http.LoadingType;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.base.util.StringUtil;
import com.telravo.chinesehome.library.data.user.repository.UserRepository;

import io.reactivex.Observable;

public class FeedbackFragment extends BaseFragment {
    private EditText  feedbackText;
    private TextView feedbackhint;
    private Button feedback_btn,feedbtn;
    @Override
    public int getInflateLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // mToolBar comes from BaseFragment and must already exist after super.initView.
        mToolBar.setMainTitle("意见反馈");
        mToolBar.hideRightImage();
        feedbackText=(EditText)rootView.findViewById(R.id.feedback_msg);
        feedbackhint=(TextView)rootView.findViewById(R.id.feedback_hint);
        feedback_btn=(Button)rootView.findViewById(R.id.feedback_btn);
        feedbackText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint is rebuilt after every edit; with 180 characters typed it reports 20
                // left, and when the text is empty it shows the full 200.
                String text=s.toString();
                if(!StringUtil.isEmpty(text)){
                    int nums=200 - text.length();
                    feedbackhint.setText("(最多200字，剩余"+nums+"字)");
                }else{
                    feedbackhint.setText("(最多200字，剩余200字)");
                }
            }
        });

        feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
    }
    private  void  submitFeedback(){
         String feedContent=feedbackText.getText().toString();
         // Checked in order: empty text is refused first, then anything over 200 characters, so
         // exactly 200 is still sent.
         if(StringUtil.isEmpty(feedContent)){
             HmUtil.showToast("你填写的内容为空");
         }else{
             if(feedContent.length()>200){
                 HmUtil.showToast("您输入的内容超过200字");
             }else{
                 // Builds the request helper with a forced-update cache policy, so the server is
                 // always asked and no cached reply is used, plus a loading indicator tied to this
                 // fragment's context.
                 ApiHelper.Builder builder = new ApiHelper.Builder();
                 builder.cachePloy(CachePloy.FORCE_UPDAE);
                 builder.loadingType(LoadingType.IOS_LOADING_TYPE);
                 builder.context(getContext());
                 ApiHelper apiHelper = builder.build();
                 // Sends the stored user id string together with the typed content.
                 Observable<BaseBeanWrap> rep =( new UserRepository()).feedback(UserManager.getUserIdStr(), feedContent);
                 // The "FEED_BACK" string is passed to fetch as the key for this request.
                 apiHelper.fetch(rep, "FEED_BACK", new ApiHelper.OnFetchListener<BaseBeanWrap>() {

                     @Override
                     public void onError(HttpError error) {
                         // Only shows a toast when both the error and its message are present;
                         // otherwise the failure passes silently.
                         if (error != null && error.getErrorMessage() != null) {
                             HmUtil.showToast(error.getErrorMessage());
                         }
                     }

                     @Override
                     public void onSuccess(BaseBeanWrap bean) {
                         // A reply can arrive without transport error yet still be refused by the
                         // server; that case shows the server's reason and keeps the screen open.
                         if (bean.isRequestSuccess()) {
                             HmUtil.showToast("您的意见我们已经收到");
                             // Closing the host activity ends the feedback screen; this assumes
                             // the fragment is still attached when the reply arrives.
                             getActivity().finish();
                         } else {
                             HmUtil.showToast(bean.getReason());
                         }
                     }
                 });

             }
         }
    }
}
