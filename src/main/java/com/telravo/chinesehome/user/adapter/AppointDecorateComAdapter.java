/*
 * Fills each row of a decoration company reservation list with the shop name, a logo thumbnail,
 * the reservation time, a status area and comment entry points. The status area is drawn by
 * AppointHandler, which is built around mPostHandler. An AppointMessage that reaches that handler
 * carries a reservation id and a new status. The handler writes the status into the matching item
 * and redraws only that row, or redraws the whole list when no item matches. A row tap opens the
 * shop page, and the two review views open the comment-writing screen or the user's comments.
 */
package com.telravo.chinesehome.user.adapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telravo.chinesehome.R;
import com.telravo.chinesehome.brand.activity.SimpleShopDetailsActivity;
import com.telravo.chinesehome.library.base.adapter.BaseAdapterPro;
import com.telravo.chinesehome.library.base.adapter.DefaultViewHolder;
import com.telravo.chinesehome.library.base.navigator.Navigator;
import com.telravo.chinesehome.library.base.util.HmUtil;
import com.telravo.chinesehome.library.domain.user.bean.DecorateAppoint;
import com.telravo.chinesehome.user.activity.MyCommentsActivity;
import com.telravo.chinesehome.user.activity.PublishCommentsActivity;
import com.telravo.chinesehome.user.base.AppointMessage;
import com.telravo.chinesehome.user.util.AppointHandler;

/**
 *  预约装修公司
 */

public class AppointDecorateComAdapter extends BaseAdapterPro<DecorateAppoint> {

    @Override
    protected int getInflateLayoutId(int position) {
        return R.layout.my_decorate_appoint_item_layout;
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * adapter, so handleMessage and its notify calls run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mPostHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Object o = msg.obj;
            // A null obj or an obj of any other type is ignored, and no refresh happens.
            if (o != null && o instanceof AppointMessage) {
                AppointMessage appointMessage = (AppointMessage) o;
                String appointId = appointMessage.getAppointId();
                int status = appointMessage.getStatus();

                // For example, with item ids [11, 12, 15] and a message id of "12", the index is
                // 1. Item 1's status is set, and only row 1 is rebound.
                int modifyIndex = queryIndexByAppointId(appointId);
                if (modifyIndex >= 0) {
                    getDataList().get(modifyIndex).setStatus(status);
                    notifyItemChanged(modifyIndex);
                } else {
                    // An id that is not in the current list causes a full redraw instead of an
                    // update to one row.
                    notifyDataSetChanged();
                }

            }
        }
    };

    /**
     * Field initializers run in the order they are written, so mPostHandler already exists when it
     * is passed in here.
     */
    private AppointHandler mAppointHandler = new AppointHandler(mPostHandler);

    private int queryIndexByAppointId(String appointId) {
        int index = -1;
        for (int i = 0; i < getDataList().size(); i++) {
            // Each numeric id is turned into a string by appending it to "", the same form bind
            // passes to processStatus. The first matching row wins.
            if (appointId.equals("" + getDataList().get(i).getId())) {
                return i;
            }
        }
        return index;
    }

    /**
     * The reservation id is passed to processStatus as a string, which is the key that
     * queryIndexByAppointId later searches for when a status update arrives.
     */
    @Override
    protected void bind(final DefaultViewHolder holder, final DecorateAppoint data, int position) {

        //商家名称
        holder.setText(R.id.tv_shop_name, data.getShop_name());
        //商家logo
        holder.loadImage(R.id.img_brand_logo, data.getShop_logo() + "?imageView2/2/w/100/h/80", R.drawable.default_img_rectangle);
        //同包集团预约-预约时间
        holder.setText(R.id.tv_valid_use_time, "预约时间:" + HmUtil.formatTime(null, data.getCreate_time()));


        /**
         * 修改预约状态 数据
         */

        mAppointHandler.processStatus(holder.getContext(), holder.getConvertView(), data.getId() + "", data.getReserve_number(), data.getStatus());

        /**==== R e v i e w （评论） ====*/
        if (data.getComment_flag() == 1) {  //0：未评论，1：已评
            // Exactly one of the two review entries is visible on each row: view_review once a
            // comment exists, and tv_review otherwise.
            holder.setVisiable(R.id.tv_review, View.GONE);
            holder.setVisiable(R.id.view_review, View.VISIBLE);
        } else {
            holder.setVisiable(R.id.tv_review, View.VISIBLE);
            holder.setVisiable(R.id.view_review, View.GONE);
        }

        // A tap on the whole row opens the shop page, passing 1 as the third argument.
        // AppointJCAdapter passes 2 in the same place.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转商家页
                SimpleShopDetailsActivity.jump(holder.getContext(),data.getShop_id(),1);
            }
        });

        //去评论
        holder.setOnClickListener(R.id.tv_review, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();// 数据的转载
                bundle.putString("comment_type_flag", "1"); //1:同包集团，2：产品,3:全景精品，4：场景，5：100元住宅，6：效果图，7：有奖点评
                bundle.putString("comment_source_id", data.getId() + "");
                bundle.putString("comment_shop_id", data.getShop_id() + "");
                // Only the publish screen receives the city id, while the my-comments screen
                // receives comment_nums instead.
                bundle.putInt("comment_city_id", data.getCity_id());
                new Navigator().navigate(holder.getContext(), bundle, PublishCommentsActivity.class);
            }
        });
        holder.setOnClickListener(R.id.view_review, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();// 数据的转载
                bundle.putString("comment_type_flag", "1"); //1:同包集团，2：产品,3:全景精品，4：场景，5：100元住宅，6：效果图，7：有奖点评
                bundle.putString("comment_source_id", data.getId() + "");
                // The same type flag and source id as the publish bundle are used here, so both
                // screens refer to the same reservation.
                bundle.putInt("comment_nums", 1);
                bundle.putString("comment_shop_id", data.getShop_id() + "");
                new Navigator().navigate(holder.getContext(), bundle, MyCommentsActivity.class);
            }
        });

    }

    /**
     * Maps the four AppointHandler status constants to labels. Any other value falls through to
     * the closed label, so a status of 99, for example, reads as closed.
     */
    private String getStringByStatus(int status) {
        /**
         * 1 预约  2量房   3签约-订单审核中   4签约  5.已关闭
         */
        return status == AppointHandler.STATUS_APPOINTED ? "已预约" : (status == AppointHandler.STATUS_MEASURED ? "已量房" : (status == AppointHandler.STATUS_VERFRING ? "已签约-订单审核中" : (status == AppointHandler.STATUS_SIGNED ? "已签约" : "已关闭")));
    }
}
