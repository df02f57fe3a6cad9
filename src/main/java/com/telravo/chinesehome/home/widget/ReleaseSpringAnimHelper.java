/*
 * Drives a publish overlay in an activity, made of a root layer, two option views, a close icon
 * and a publish icon. The constructor finds the views and sets up one rebound spring per option.
 * It also wires clicks: tapping the root dismisses, and each option asks Navigator for a
 * login-gated screen and then dismisses. show and dismiss each run a 500 ms fade-and-rotate set.
 * At its start, they move the options by changing each spring's end value. The isAnimRunning flag
 * drops calls made while a set is running.
 */
package com.telravo.chinesehome.home.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.callback.ICallback;
import com.telravo.chinesehome.library.base.manager.UserManager;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.RxViewUtil;
import com.telravo.chinesehome.release.acitvity.CreateWholeHouseOneStepActivity;
import com.telravo.chinesehome.release.acitvity.SelectContinueOrCreateActivity;
import com.telravo.chinesehome.release.acitvity.SelectPhotoWayActivity;
import com.telravo.chinesehome.user.activity.LoginActivity;
import com.tumblr.backboard.Actor;
import com.tumblr.backboard.MotionProperty;
import com.tumblr.backboard.performer.Performer;

public class ReleaseSpringAnimHelper{
    //弹簧效果
    final View[] mCircles = new View[2];
    /**
     * These arrays are indexed in step with mCircles: index 0 is the photo option and index 1 the
     * diary option.
     */
    final Spring[] springs = new Spring[2];
    final Actor[] actors = new Actor[2];

    private View mRootView;
    private View mShowView;
    private View mShowPictureView;
    private View mWriteHouseDiaryView;
    private View mCloseView;
    private View mPublishView;

    /**
     * Set when show or dismiss starts its set and cleared in onAnimationEnd, so a second call
     * during the 500 ms run is ignored.
     */
    private volatile boolean isAnimRunning = false;

    public ReleaseSpringAnimHelper(Activity activity) {
        mRootView = activity.findViewById(R.id.rl_rootview);
        mShowPictureView = activity.findViewById(R.id.tv_write_beafull);
        mWriteHouseDiaryView = activity.findViewById(R.id.tv_write_allhouse);
        mCloseView = activity.findViewById(R.id.img_close);
        mPublishView  = activity.findViewById(R.id.img_public);
        mCircles[0] = mShowPictureView;
        mCircles[1] = mWriteHouseDiaryView;
        initSpringAnim();

        RxViewUtil.setClick(mRootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RxViewUtil.setClick(mShowPictureView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigator gets the target screen as a callback together with LoginActivity;
                // dismiss follows right away, whatever the login state.
                Navigator.navigateNeedLogin(mRootView.getContext(), new ICallback() {
                    @Override
                    public void call() {
                        Navigator.DEFAULT.navigate(mRootView.getContext(), SelectPhotoWayActivity.class);
                    }
                }, LoginActivity.class);
                dismiss();
            }
        });

        RxViewUtil.setClick(mWriteHouseDiaryView, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Navigator.navigateNeedLogin(mRootView.getContext(), new ICallback() {
                    @Override
                    public void call() {
                        // A user with isRealsed true and a non-null, non-empty case id goes to
                        // SelectContinueOrCreateActivity; anyone else goes to
                        // CreateWholeHouseOneStepActivity. The empty check comes first, but
                        // "".equals(null) is false, so a null id still reaches the null check and
                        // takes the else branch.
                        if (UserManager.getUser(mRootView.getContext()).isRealsed() && !"".equals(UserManager.getUser(mRootView.getContext()).getCase_id()) && UserManager.getUser(mRootView.getContext()).getCase_id() != null) {
                            // 进入自己的案例

                            Navigator.DEFAULT.navigate(mRootView.getContext(), SelectContinueOrCreateActivity.class);
                        } else {
                            Navigator.DEFAULT.navigate(mRootView.getContext(), CreateWholeHouseOneStepActivity.class);
                            // 开始发布自己的案例
                        }
                    }
                }, LoginActivity.class);
                dismiss();
            }
        });
    }




    private void initSpringAnim() {
        SpringSystem springSystem = SpringSystem.create();
        for (int i = 0; i < mCircles.length; i++) {
            springs[i] = springSystem.createSpring();
            // SpringConfig takes tension and then friction. Option 0 gets 300 and 25, and option 1
            // gets 330 and 20, so the second option is stiffer, less damped and overshoots more.
            springs[i].setSpringConfig(new SpringConfig(300 + i * 30, 25 - i * 5));
            // The Performer copies the spring's current value into the view's TRANSLATION_Y, so
            // the spring value is the vertical offset in pixels from the laid-out position.
            springs[i].addListener(new Performer(mCircles[i], View.TRANSLATION_Y) {
            });
            // Activate the spring.
            springs[i].setEndValue(1000);
            // Each option view carries its own spring as its tag.
            mCircles[i].setTag(springs[i]);
            mCircles[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            actors[i] = new Actor.Builder(springSystem, mCircles[i])
                    .addTranslateMotion(MotionProperty.X)
                    .addTranslateMotion(MotionProperty.Y)
                    .build();
            // With touch disabled, the actors do not drag the views under a finger.
            actors[i].setTouchEnabled(false);
        }
    }



    public void show() {
        if(!isAnimRunning) {
            isAnimRunning = true;
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mCloseView,"rotation",-45,90);
            rotateAnim.setDuration(500);
            ObjectAnimator rootAnim = ObjectAnimator.ofFloat(mRootView,"alpha",0,1);
            rootAnim.setDuration(500);
            ObjectAnimator publishAnim = ObjectAnimator.ofFloat(mPublishView,"alpha",1,0);
            rootAnim.setDuration(500);
            AnimatorSet anims = new AnimatorSet();
            // The set's own setDuration(500) and interpolator apply to all three child animators,
            // so they run together for 500 ms.
            anims.play(rootAnim).with(rotateAnim).with(publishAnim);
            anims.setInterpolator(new AccelerateDecelerateInterpolator());
            anims.setDuration(500);
            anims.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The root is made visible at the start so that its fade from 0 and the spring
                    // motion can be seen.
                    mRootView.setVisibility(View.VISIBLE);
                    showSpring();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimRunning = false;

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anims.start();
        }
    }


    public void dismiss() {
        if(!isAnimRunning) {
            isAnimRunning = true;
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(mCloseView,"rotation",90,-45);
            ObjectAnimator rootAnim = ObjectAnimator.ofFloat(mRootView,"alpha",1,0);
            ObjectAnimator publishAnim = ObjectAnimator.ofFloat(mPublishView,"alpha",0,1);
            rootAnim.setDuration(500);
            AnimatorSet anims = new AnimatorSet();
            anims.play(rootAnim).with(rotateAnim).with(publishAnim);
            anims.setDuration(500);
            anims.setInterpolator(new AccelerateDecelerateInterpolator());
            anims.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    hideSpring();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The root is hidden only after its fade to 0 finishes, and the flag is
                    // cleared at the same time.
                    mRootView.setVisibility(View.GONE);
                    isAnimRunning = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            anims.start();
        }
    }

    private void showSpring() {
        int[] rootviewPosition = new int[2];
        mRootView.getLocationInWindow(rootviewPosition);
        int[] curentPositon = new int[2];
        for (int i = 0; i < mCircles.length; i++) {
            // The end value acts as a toggle. A value of 0 means the option is in place, so it
            // gets an off-screen target; any other value is set back to 0. The constructor's end
            // value of 1000 makes the first show bring the options to 0. hideSpring has the same
            // code, so show and dismiss must alternate to keep each option in step.
            if (springs[i].getEndValue() == 0) {
                mCircles[i].getLocationInWindow(curentPositon);
                // The target is the distance from the option's top to the bottom of the root, plus
                // a random extra below twice the option's height. For example, with the root at
                // window y 0 and 1800 tall, and the option at y 1200 and 200 tall: 1800 − 1200 + 0
                // + [0, 400) gives 600 to just under 1000 px.
                springs[i].setEndValue(mRootView.getMeasuredHeight() - curentPositon[1] + rootviewPosition[1] + 2 * Math.random() * mCircles[i].getMeasuredHeight());
            } else
                springs[i].setEndValue(0);
        }

    }

    private void hideSpring() {
        int[] rootviewPosition = new int[2];
        mRootView.getLocationInWindow(rootviewPosition);
        int[] curentPositon = new int[2];
        for (int i = 0; i < mCircles.length; i++) {
            // Same toggle as showSpring. On dismiss the options are normally in place with an end
            // value of 0, so they are sent below the root.
            if (springs[i].getEndValue() == 0) {
                mCircles[i].getLocationInWindow(curentPositon);
                springs[i].setEndValue(mRootView.getMeasuredHeight() - curentPositon[1] + rootviewPosition[1] + 2 * Math.random() * mCircles[i].getMeasuredHeight());
            } else
                springs[i].setEndValue(0);
        }

    }

}
