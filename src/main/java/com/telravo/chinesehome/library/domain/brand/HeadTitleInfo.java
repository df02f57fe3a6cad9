/*
 * Public-field bean that holds a name, a low_name and a neeedmore flag, which starts false.
 */
package com.telravo.chinesehome.library.domain.brand;

import com.telravo.chinesehome.library.base.bean.BaseBean;

public class HeadTitleInfo extends BaseBean{

    public String name;

    public String low_name;

    public boolean neeedmore=false;
}
