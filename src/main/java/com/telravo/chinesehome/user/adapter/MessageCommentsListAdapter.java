/*
 * Routes taps on comment and like messages to the screen of the item they refer to; binding is
 * left to the base class. Order comments open the user's comments screen with a bundle and return
 * early. Other comments go to the case comment screen when their type is 5 to 9. A like message is
 * routed separately by its own type. Because the comment and like checks are independent, a
 * non-order comment that also carries a like can start two screens in one tap.
 */
package com.telravo.chinesehome.user.adapter;

import android.content.Context;
import android.os.Bundle;

import com.telravo.chinesehome.comment.activity.CaseCommentActivity;
import com.telravo.chinesehome.home.activity.ArticleDetailActivity;
import com.telravo.chinesehome.inspiration.activity.FeedUseCaseDetailActivity;
import com.telravo.chinesehome.inspiration.activity.HouseDiaryDetailsActivity;
import com.telravo.chinesehome.inspiration.activity.ShowPictureDetailActivity;
import com.telravo.chinesehome.inspiration.activity.TopicDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.library.base.bean.user.MessageComment;
import com.telravo.chinesehome.library.base.bean.user.MessageFavorite;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.user.activity.MyCommentsActivity;

public class MessageCommentsListAdapter extends BaseMessageAdapter {

    @Override
    protected String getTipTitle() {
        return "评论消息";
    }

    @Override
    protected void bind(DefaultViewHolder holder, MessageBean bean, int position) {
        super.bind(holder, bean, position);
        // The returned context is discarded; all row binding comes from the base class.
        holder.getContext();

    }

    @Override
    protected void jumpWhenClick(Context context, MessageBean bean) {
        super.jumpWhenClick(context, bean);

        // 评论
        MessageComment comment = bean.getComment();
        if (comment != null) {

            // 判断是否订单评论
            if (comment.isOrderMessage()) {
                // The source id becomes a string because the bundle stores it with putString.
                String comment_source_id = comment.getSource_id() + "";
                String comment_type_flag = "1";

                // Type mapping: type_id 1 gives flag "3", 2 gives "2", and any other value,
                // including 0, gives "1". The initial "1" is overwritten in every branch.
                if (comment.getType_id() == 1) {
                    // 装修工程
                    comment_type_flag = "3";
                } else if (comment.getType_id() == 2) {
                    // 装修商品
                    comment_type_flag = "2";
                } else {
                    // 装修服务
                    comment_type_flag = "1";
                }

                Bundle bundle = new Bundle();
                bundle.putString("comment_type_flag", comment_type_flag);
                bundle.putString("comment_source_id", comment_source_id);
                // The count is always 1 for a single message.
                bundle.putInt("comment_nums", 1);
                Navigator.DEFAULT.navigate(context, bundle, MyCommentsActivity.class);
                // Returning here keeps order comments out of both the type switch and the like
                // handling below.
                return;
            }

            // The type is turned into a string so the switch can match string cases. A type
            // outside 5–9 matches no case and opens nothing.
            String type_id = comment.getType_id() + "";

            int comment_source_id = comment.getSource_id();

            switch (type_id) {
                case "5":
                    // This uses the adapter's mContext field, not the context parameter. The
                    // numeric type passed on equals the matched case.
                    CaseCommentActivity.jump(mContext, comment_source_id, 5, comment.getLandlord_id());
                    break;
                case "6":
                    CaseCommentActivity.jump(mContext, comment_source_id, 6, comment.getLandlord_id());
                    break;
                case "7":
                    CaseCommentActivity.jump(mContext, comment_source_id, 7, comment.getLandlord_id());
                    break;
                case "8":
                    CaseCommentActivity.jump(mContext, comment_source_id, 8, comment.getLandlord_id());
                    break;
                case "9":
                    CaseCommentActivity.jump(mContext, comment_source_id, 9, comment.getLandlord_id());
                    break;
            }
        }
        // 点赞
        MessageFavorite favorite = bean.getFavorite();
        if (favorite != null) {
            int type_id = favorite.getType_id();
            int source_id = favorite.getSource_id();
            // Any type not listed here, for example 13, leads to no navigation.
            switch (type_id) {
                case 11:
                    //文章
                    ArticleDetailActivity.jump(context, source_id + "");
                    break;
                case 12:
                    //使用案例

                    FeedUseCaseDetailActivity.jump(context, source_id + "");
                    break;
                case 14:
                    //效果图

                    ShowPictureDetailActivity.jump(context, source_id + "", source_id + "", 5);

                    break;
                case 15:
                    //实景图

                    ShowPictureDetailActivity.jump(context, source_id + "", source_id + "", 4);

                    break;
                case 16:
                    //房屋日记

                    HouseDiaryDetailsActivity.jump(context, source_id);

                    break;
                case 17:
                    //话题
                    TopicDetailsActivity.jump(context, source_id);
                    break;
            }
        }
    }

}
