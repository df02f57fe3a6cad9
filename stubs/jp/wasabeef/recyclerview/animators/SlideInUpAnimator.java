// Stand-in for jp.wasabeef:recyclerview-animators (not served by any registry): the members this app calls.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * 新增条目从自身高度的下方滑入并淡入，使用调用方给的插值器；
 * 删除 / 移动 / 变化沿用 DefaultItemAnimator。与父类一样，新增动画排在删除、移动之后。
 */
public class SlideInUpAnimator extends DefaultItemAnimator {

    private final Interpolator mInterpolator;
    private final ArrayList<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();

    /**
     * Removals here fall back to DefaultItemAnimator's fade, while the library's SlideInUpAnimator
     * slides a removed item down by its own height as it fades out.
     */
    public SlideInUpAnimator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        View view = holder.itemView;
        view.setTranslationY(view.getHeight());
        view.setAlpha(0f);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // 父类还有待执行的删除 / 移动 / 变化时，新增在它们之后开始
        boolean othersPending = super.isRunning();
        super.runPendingAnimations();
        if (mPendingAdditions.isEmpty()) {
            return;
        }
        final ArrayList<RecyclerView.ViewHolder> additions = new ArrayList<>(mPendingAdditions);
        mPendingAdditions.clear();
        Runnable adder = new Runnable() {
            @Override
            public void run() {
                for (RecyclerView.ViewHolder holder : additions) {
                    animateAddImpl(holder);
                }
            }
        };
        if (othersPending) {
            long delay = getRemoveDuration() + Math.max(getMoveDuration(), getChangeDuration());
            ViewCompat.postOnAnimationDelayed(additions.get(0).itemView, adder, delay);
        } else {
            adder.run();
        }
    }

    private void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        mAddAnimations.add(holder);
        if (mInterpolator != null) {
            animation.setInterpolator(mInterpolator);
        }
        animation.translationY(0f).alpha(1f).setDuration(getAddDuration())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchAddStarting(holder);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        view.setTranslationY(0f);
                        view.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        animation.setListener(null);
                        view.setTranslationY(0f);
                        view.setAlpha(1f);
                        dispatchAddFinished(holder);
                        mAddAnimations.remove(holder);
                        dispatchFinishedWhenDone();
                    }
                }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        if (mPendingAdditions.remove(item)) {
            item.itemView.setTranslationY(0f);
            item.itemView.setAlpha(1f);
            dispatchAddFinished(item);
        }
        // 父类会 cancel 该 View 的 ViewPropertyAnimator，进行中的新增动画由其监听收尾
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        for (int i = mPendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = mPendingAdditions.get(i);
            item.itemView.setTranslationY(0f);
            item.itemView.setAlpha(1f);
            dispatchAddFinished(item);
        }
        mPendingAdditions.clear();
        for (int i = mAddAnimations.size() - 1; i >= 0; i--) {
            mAddAnimations.get(i).itemView.animate().cancel();
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdditions.isEmpty() || !mAddAnimations.isEmpty() || super.isRunning();
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
