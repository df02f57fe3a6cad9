/*
 * Binds message-center category rows whose icon and target depend only on row position: 0 is
 * orders, 1 is comments, and anything else is the shop list. Unread counts are kept in a
 * three-slot array set through setMessageCount rather than in the MessageBean. So the titles come
 * from the data, while the badges come from that array.
 */
package com.telravo.chinesehome.user.adapter;

import android.app.Activity;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.library.base.adapter.BaseVLayoutAdapter;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.bean.user.MessageBean;
import com.telravo.chinesehome.user.activity.MessageCommentsListActivity;
import com.telravo.chinesehome.user.activity.MessageOrderListActivity;
import com.telravo.chinesehome.user.activity.MessageShopListActivity;

/**
 * 消息中心顶部的三个分类入口: 订单消息、评论消息、店铺优惠提醒(按 MessageFragment 添加的顺序),
 * 每行显示分类名(message_body)和未读数,点击进入对应分类的消息列表。
 */
public class MessageTopAdapter extends BaseVLayoutAdapter<MessageBean> {

    /**
     * 未读数, 下标与行的顺序一致: 0 订单, 1 评论, 2 店铺
     */
    private final int[] mMessageCount = new int[3];

    /**
     * 设置三个分类的未读数并刷新
     */
    public void setMessageCount(int orderMsgCount, int commentMsgCount, int shopMsgCount) {
        mMessageCount[0] = orderMsgCount;
        mMessageCount[1] = commentMsgCount;
        mMessageCount[2] = shopMsgCount;
        notifyDataSetChanged();
    }

    @Override
    protected void bind(DefaultViewHolder holder, MessageBean bean, final int position) {
        super.bind(holder, bean, position);
        holder.setText(R.id.tv_title, bean.getMessage_body());
        switch (position) {
            case 0:
                holder.setImageSrc(R.id.img_draw_left, R.drawable.ic_message_order);
                break;
            case 1:
                holder.setImageSrc(R.id.img_draw_left, R.drawable.ic_message_comment);
                break;
            default:
                holder.setImageSrc(R.id.img_draw_left, R.drawable.ic_message_shop);
                break;
        }
        // Rows beyond the third show no badge. A count above 99 shows "99+" (150 gives "99+", 7
        // gives "7"), and 0 or a negative count hides the badge.
        int count = position < mMessageCount.length ? mMessageCount[position] : 0;
        if (count > 0) {
            holder.setVisiable(R.id.tv_message_count, View.VISIBLE);
            holder.setText(R.id.tv_message_count, count > 99 ? "99+" : String.valueOf(count));
        } else {
            holder.setVisiable(R.id.tv_message_count, View.GONE);
        }
        // The listener captures the position at bind time and is set again every time the row is
        // bound.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigate(v.getContext(), getTargetActivity(position));
            }
        });
    }

    /**
     * Mirrors the icon switch in bind: positions 0 and 1 map to the order and comment lists, and
     * every other position maps to the shop list.
     */
    private Class<? extends Activity> getTargetActivity(int position) {
        switch (position) {
            case 0:
                return MessageOrderListActivity.class;
            case 1:
                return MessageCommentsListActivity.class;
            default:
                return MessageShopListActivity.class;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout id as its view type.
        return R.layout.item_message_top;
    }
}
