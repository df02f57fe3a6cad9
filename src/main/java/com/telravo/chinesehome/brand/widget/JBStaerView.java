/*
 * Shows up to four fixed icons. Each icon is visible only if the list given to setProtection_list
 * contains that icon's code in tips. Icons switch between VISIBLE and GONE, so hidden ones take no
 * space. The list is stored before the icons are updated because checkTip reads the field.
 */
package com.telravo.chinesehome.brand.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telravo.chinesehome.R;

import java.util.List;

public class JBStaerView extends LinearLayout {

    private Context mContext;

    private ImageView jbb_iv;

    private ImageView jbm_iv;

    private ImageView jbn_iv;

    private ImageView jbd_iv;

    /**
     * The last list passed in; a null or empty list hides all four icons.
     */
    private List<String> protection_list; 

    public JBStaerView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public JBStaerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public JBStaerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_jb_staer,this,true);
        jbb_iv = (ImageView) view.findViewById(R.id.jb_staer_b);
        jbm_iv = (ImageView) view.findViewById(R.id.jb_staer_m);
        jbn_iv = (ImageView) view.findViewById(R.id.jb_staer_n);
        jbd_iv = (ImageView) view.findViewById(R.id.jb_staer_d);
    }

    /**
     * Recomputes all four icons on each call. For example, ["2","4"] makes jbm_iv and jbd_iv
     * VISIBLE and sets the other two to GONE.
     */
    public void setProtection_list(List<String> protection_list) {
        this.protection_list = protection_list;
        jbb_iv.setVisibility(checkTip(0)?VISIBLE:GONE);
        jbm_iv.setVisibility(checkTip(1)?VISIBLE:GONE);
        jbn_iv.setVisibility(checkTip(2)?VISIBLE:GONE);
        jbd_iv.setVisibility(checkTip(3)?VISIBLE:GONE);
    }



   /**
    * The code for each icon by index: 0 for jbb_iv, 1 for jbm_iv, 2 for jbn_iv and 3 for jbd_iv.
    * Matching uses String.equals, so an entry must equal the code exactly.
    */
   private String[] tips = {
           "1",
           "2",
           "3",
           "4"
   };

   /**
    * Returns true at the first matching entry, so duplicates change nothing. The index must be 0
    * to 3, or the tips access throws; that only happens for a non-empty list, because a null or
    * empty list returns false before tips is read.
    */
   public boolean checkTip(int index){
       boolean isVisible = false;
       if(protection_list==null||protection_list.isEmpty()){
           return isVisible;
       }else{
           for (String sub:protection_list){
               if (tips[index].equals(sub)){
                   isVisible = true;
                   return isVisible;
               }
           }
       }
       return isVisible;
   }
}
